/*
 * Shows and drives the color control cluster (ID 768, 0x0300) of one endpoint. bindView finds the
 * widgets in the inflated layout, shows the group of controls that matches the cluster's color
 * mode, and sets each seek bar from the cached cluster values. Releasing a seek bar builds a ZCL
 * cluster command from that bar and its partner bar, can add a database write of the new attribute
 * value, and sends both through sendSpecWithAttrs. After a successful send the control is swapped
 * for a spinner, and a delayed message to the main-thread handler restores it ten seconds later,
 * reloading the bar from the cluster. Busy flags remember the spinner state so a later bindView
 * can redraw it.
 */
package galberio.halibrary.dbclasses.clusters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.HostActivity;
import galberio.halibrary.dialogs.WaitDialog;
import galberio.halibrary.bytes.ConversionUtils;
import galberio.halibrary.dbclasses.myMobileEndPoint;
import galberio.halibrary.network.exec_DB_ATTR_SET_VALUE;

import java.util.ArrayList;

/**
 * Each instance belongs to one endpoint and reads that endpoint's cluster_0300 object for the
 * color mode and the current values shown on the bars.
 */
public class ColorControlView extends Cluster {

    private TextView caption;

    private LinearLayout modeLayout00;
    private LinearLayout modeLayout01;
    private LinearLayout modeLayout02;
    private LinearLayout modeLayout03;

    private RelativeLayout hueLayout;
    private RelativeLayout saturationLayout;
    private SeekBar hueSeekBar;
    private ProgressBar hueProgress;
    /**
     * Set only after a hue send succeeds while a spinner exists, and cleared by MESSAGE_hue.
     * bindView reads it so that a view rebound within the ten-second window shows the spinner
     * instead of the hue row; the other busy flags below work the same way for their own controls.
     */
    private boolean hueBusy = false;
    private SeekBar saturationSeekBar;
    private ProgressBar saturationProgress;
    private boolean saturationBusy = false;

    private SeekBar xSeekBar;
    private ProgressBar xProgress;
    private boolean xBusy = false;
    private SeekBar ySeekBar;
    private ProgressBar yProgress;
    private boolean yBusy = false;

    private TextView colorTempStatus;
    private SeekBar colorTempSeekBar;
    private ProgressBar colorTempProgress;
    private boolean colorTempBusy = false;

    private RelativeLayout enhancedHueLayout;
    private RelativeLayout saturationLayout2; // saturation layout for color mode 3
    private SeekBar enhancedHueSeekBar;
    private ProgressBar enhancedHueProgress;
    private boolean enhancedHueBusy = false;
    private SeekBar saturationSeekBar2; // saturation seek bar for color mode 3
    private ProgressBar saturationProgress2;
    private boolean saturationBusy2 = false;

    private Button loopStartButton;
    private Button loopStopButton;
    private Button loopSettingsButton;
    private ProgressBar prBar;
    /**
     * Plays the same role for the three color loop buttons: true from a successful loop start or
     * stop until MESSAGE_loop restores the buttons.
     */
    private boolean isPrBarActive = false;

    private ImageButton refreshButton;
    private ProgressBar refreshProgress;

    /**
     * Stays null until bindView runs; loopSettingsClickListener checks it before showing its
     * dialog.
     */
    FragmentManager fragmentManager = null;

    /**
     * 768 is 0x0300. The constructor copies it into the inherited ClusterID, and each listener
     * keeps its own copy for the database record it builds.
     */
    final short ClusterId = 768;
    /**
     * Cached cluster state taken from the endpoint at construction. bindView stops early when it
     * is null, and every listener and handler branch reads it for current values.
     */
    myCluster_0300 cluster_0300;

    /**
     * Takes the cluster object from the endpoint once, so later changes to mendPoint.cluster_0300
     * are not seen by this view.
     */
    public ColorControlView(myMobileEndPoint mendPoint) {
        super();
        endPoint = mendPoint;
        ClusterID = ClusterId;
        cluster_0300 = mendPoint.cluster_0300;
    }

    @Override
    public View createView(ViewGroup viewgroup, ClusterState ucontext) {
        View view = LayoutInflater.from(viewgroup.getContext())
                .inflate(HalibraryResourceIds.LayoutIds.cluster_0300, viewgroup, false);
        captureContext(view);
        return view;
    }

    @Override
    public void bindView(View view, HostActivity host, ClusterState content) {
        this.host = host;
        Context applicationContext = this.host.getApplicationContext();
        // Without cached cluster state there are no values to show, so no widget is looked up or
        // wired. host has already been stored at this point.
        if (cluster_0300 == null) return;

        fragmentManager = this.host.getSupportFragmentManager();

        caption = (TextView) view.findViewById(HalibraryResourceIds.Id.cluster_0300_caption);
        if (caption != null)
            caption.setText(applicationContext.getResources().getString(HalibraryResourceIds.StringIds.cluster_0300));

        loopStartButton = (Button) view.findViewById(HalibraryResourceIds.Id.cluster_0300_loop_start);
        if (loopStartButton != null)
            loopStartButton.setOnClickListener(loopStartClickListener);
        loopStopButton = (Button) view.findViewById(HalibraryResourceIds.Id.cluster_0300_loop_stop);
        if (loopStopButton != null)
            loopStopButton.setOnClickListener(loopStopClickListener);
        loopSettingsButton = (Button) view.findViewById(HalibraryResourceIds.Id.cluster_0300_loop_settings);
        if (loopSettingsButton != null)
            loopSettingsButton.setOnClickListener(loopSettingsClickListener);
        prBar = (ProgressBar) view.findViewById(HalibraryResourceIds.Id.cluster_0300_loop_progressbar);
        // The loop row shows either the spinner or the three buttons, never both, following the
        // flag set by the loop start and stop listeners.
        if (prBar != null) {
            if (isPrBarActive) {
                prBar.setVisibility(View.VISIBLE);
                loopStartButton.setVisibility(View.GONE);
                loopStopButton.setVisibility(View.GONE);
                loopSettingsButton.setVisibility(View.GONE);
            } else {
                prBar.setVisibility(View.GONE);
                loopStartButton.setVisibility(View.VISIBLE);
                loopStopButton.setVisibility(View.VISIBLE);
                loopSettingsButton.setVisibility(View.VISIBLE);
            }
        }

        // Only one of these four mode groups is made visible by the switch below. The others are
        // set to GONE.
        modeLayout00 = (LinearLayout) view.findViewById(HalibraryResourceIds.Id.layout_mode_00);
        modeLayout01 = (LinearLayout) view.findViewById(HalibraryResourceIds.Id.layout_mode_01);
        modeLayout02 = (LinearLayout) view.findViewById(HalibraryResourceIds.Id.layout_mode_02);
        modeLayout03 = (LinearLayout) view.findViewById(HalibraryResourceIds.Id.layout_mode_03);

        hueLayout = (RelativeLayout) view.findViewById(HalibraryResourceIds.Id.layout_0300_0000);
        saturationLayout = (RelativeLayout) view.findViewById(HalibraryResourceIds.Id.layout_0300_0001);
        enhancedHueLayout = (RelativeLayout) view.findViewById(HalibraryResourceIds.Id.layout_0300_4000);
        saturationLayout2 = (RelativeLayout) view.findViewById(HalibraryResourceIds.Id.layout_0300_0001_2);

        hueSeekBar = (SeekBar) view.findViewById(HalibraryResourceIds.Id.cluster_0300_0000_seek_bar);
        saturationSeekBar = (SeekBar) view.findViewById(HalibraryResourceIds.Id.cluster_0300_0001_seek_bar);
        xSeekBar = (SeekBar) view.findViewById(HalibraryResourceIds.Id.cluster_0300_0003_seek_bar);
        ySeekBar = (SeekBar) view.findViewById(HalibraryResourceIds.Id.cluster_0300_0004_seek_bar);
        colorTempSeekBar = (SeekBar) view.findViewById(HalibraryResourceIds.Id.cluster_0300_0007_seek_bar);
        enhancedHueSeekBar = (SeekBar) view.findViewById(HalibraryResourceIds.Id.cluster_0300_4000_seek_bar);
        saturationSeekBar2 = (SeekBar) view.findViewById(HalibraryResourceIds.Id.cluster_0300_0001_seek_bar2);

        // Only the selected mode's bars get listeners and starting values, and only that mode's
        // spinners are looked up. A mode value outside 0 to 3 changes no group's visibility and
        // wires no bar.
        switch (cluster_0300.getColorMode()) {
            case 0:
                modeLayout00.setVisibility(View.VISIBLE);
                modeLayout01.setVisibility(View.GONE);
                modeLayout02.setVisibility(View.GONE);
                modeLayout03.setVisibility(View.GONE);

                if (hueSeekBar != null) {
                    hueSeekBar.setOnSeekBarChangeListener(hueListener);
                    // setProgress from code reports fromUser false, so this also resets the
                    // listener's userChanged and cannot cause a send on its own.
                    int progress = cluster_0300.getCurrentHueProgress();
                    hueSeekBar.setProgress(progress);
                }

                hueProgress = (ProgressBar) view.findViewById(HalibraryResourceIds.Id.cluster_0300_0000_device_progressbar);
                if (hueProgress != null) {
                    // For hue and saturation the whole surrounding row is hidden while busy, not
                    // just the bar.
                    if (hueBusy) {
                        hueProgress.setVisibility(View.VISIBLE);
                        hueLayout.setVisibility(View.GONE);
                    } else {
                        hueProgress.setVisibility(View.GONE);
                        hueLayout.setVisibility(View.VISIBLE);
                    }
                }

                if (saturationSeekBar != null) {
                    saturationSeekBar.setOnSeekBarChangeListener(saturationListener);
                    int progress = cluster_0300.getCurrentSaturationProgress();
                    saturationSeekBar.setProgress(progress);
                }

                saturationProgress = (ProgressBar) view.findViewById(HalibraryResourceIds.Id.cluster_0300_0001_device_progressbar);
                if (saturationProgress != null) {
                    if (saturationBusy) {
                        saturationProgress.setVisibility(View.VISIBLE);
                        saturationLayout.setVisibility(View.GONE);
                    } else {
                        saturationProgress.setVisibility(View.GONE);
                        saturationLayout.setVisibility(View.VISIBLE);
                    }
                }

                break;
            case 1:
                modeLayout00.setVisibility(View.GONE);
                modeLayout01.setVisibility(View.VISIBLE);
                modeLayout02.setVisibility(View.GONE);
                modeLayout03.setVisibility(View.GONE);

                if (xSeekBar != null) {
                    xSeekBar.setOnSeekBarChangeListener(xListener);
                    int progress = cluster_0300.getCurrentXProgress();
                    xSeekBar.setProgress(progress);
                }

                xProgress = (ProgressBar) view.findViewById(HalibraryResourceIds.Id.cluster_0300_0003_device_progressbar);
                if (xProgress != null) {
                    if (xBusy) {
                        xProgress.setVisibility(View.VISIBLE);
                        // For x and y only the seek bar itself is swapped with the spinner, not a
                        // surrounding row.
                        xSeekBar.setVisibility(View.GONE);
                    } else {
                        xProgress.setVisibility(View.GONE);
                        xSeekBar.setVisibility(View.VISIBLE);
                    }
                }

                if (ySeekBar != null) {
                    ySeekBar.setOnSeekBarChangeListener(yListener);
                    int progress = cluster_0300.getCurrentYProgress();
                    ySeekBar.setProgress(progress);
                }

                yProgress = (ProgressBar) view.findViewById(HalibraryResourceIds.Id.cluster_0300_0004_device_progressbar);
                if (yProgress != null) {
                    if (yBusy) {
                        yProgress.setVisibility(View.VISIBLE);
                        ySeekBar.setVisibility(View.GONE);
                    } else {
                        yProgress.setVisibility(View.GONE);
                        ySeekBar.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 2:
                modeLayout00.setVisibility(View.GONE);
                modeLayout01.setVisibility(View.GONE);
                modeLayout02.setVisibility(View.VISIBLE);
                modeLayout03.setVisibility(View.GONE);

                colorTempStatus = (TextView) view.findViewById(HalibraryResourceIds.Id.cluster_0300_007_status);
                // The status text is written once per bind. The color temperature listener does
                // not update it after a send.
                colorTempStatus.setText(cluster_0300.getColorTemperatureMiredsDescription());

                if (colorTempSeekBar != null) {
                    // The maximum must be set before setProgress. A SeekBar's default maximum is
                    // 100, so setting progress first would clamp any larger value.
                    colorTempSeekBar.setMax(
                            cluster_0300.getColorTempMiredsRange());
                    colorTempSeekBar.setOnSeekBarChangeListener(colorTempListener);
                    // The progress value comes from the cluster object and is offset from the
                    // physical minimum, matching the addition done in colorTempListener.
                    int progress = cluster_0300.getColorTemperatureMiredsProgress();
                    colorTempSeekBar.setProgress(progress);
                }

                colorTempProgress = (ProgressBar) view.findViewById(HalibraryResourceIds.Id.cluster_0300_0007_device_progressbar);
                if (colorTempProgress != null) {
                    if (colorTempBusy) {
                        colorTempProgress.setVisibility(View.VISIBLE);
                        colorTempSeekBar.setVisibility(View.GONE);
                    } else {
                        colorTempProgress.setVisibility(View.GONE);
                        colorTempSeekBar.setVisibility(View.VISIBLE);
                    }
                }

                break;
            case 3:
                modeLayout00.setVisibility(View.GONE);
                modeLayout01.setVisibility(View.GONE);
                modeLayout02.setVisibility(View.GONE);
                modeLayout03.setVisibility(View.VISIBLE);

                if (enhancedHueSeekBar != null) {
                    enhancedHueSeekBar.setOnSeekBarChangeListener(enhancedHueListener);
                    int progress = cluster_0300.getEnhancedCurrentHueProgress();
                    enhancedHueSeekBar.setProgress(progress);
                }

                enhancedHueProgress = (ProgressBar) view.findViewById(HalibraryResourceIds.Id.cluster_0300_4000_device_progressbar);
                if (enhancedHueProgress != null) {
                    if (enhancedHueBusy) {
                        enhancedHueProgress.setVisibility(View.VISIBLE);
                        enhancedHueLayout.setVisibility(View.GONE);
                    } else {
                        enhancedHueProgress.setVisibility(View.GONE);
                        enhancedHueLayout.setVisibility(View.VISIBLE);
                    }
                }

                if (saturationSeekBar2 != null) {
                    saturationSeekBar2.setOnSeekBarChangeListener(saturationListener2);
                    // The mode 3 saturation bar starts from the same cached saturation as the mode
                    // 0 bar.
                    int progress = cluster_0300.getCurrentSaturationProgress();
                    saturationSeekBar2.setProgress(progress);
                }

                saturationProgress2 = (ProgressBar) view.findViewById(HalibraryResourceIds.Id.cluster_0300_0001_device_progressbar2);
                if (saturationProgress2 != null) {
                    if (saturationBusy2) {
                        saturationProgress2.setVisibility(View.VISIBLE);
                        saturationLayout2.setVisibility(View.GONE);
                    } else {
                        saturationProgress2.setVisibility(View.GONE);
                        saturationLayout2.setVisibility(View.VISIBLE);
                    }
                }

                break;
            default:
                break;
        }

        refreshButton = (ImageButton) view.findViewById(HalibraryResourceIds.Id.cluster_0300_refresh_btn);
        refreshButton.setOnClickListener(refreshClickListener);
        // Sleeping devices get no visible refresh button, though the click listener is attached
        // either way.
        if (endPoint.params.SLEEPING_DEVICE)
            refreshButton.setVisibility(View.GONE);
        else
            refreshButton.setVisibility(View.VISIBLE);
        // This spinner is only toggled by refreshClickListener and MESSAGE_refresh, so its
        // starting visibility comes from the layout.
        refreshProgress = (ProgressBar) view.findViewById(HalibraryResourceIds.Id.cluster_0300_progressbar_refresh);
    }

    /**
     * Any exception from readAttrs is swallowed and reported as false, so the caller gets a single
     * failure signal and only shows its spinner on true.
     */
    public boolean requestAttributes(Short groupId, short[] attrIds) {
        try {
            return readAttrs(groupId, attrIds);
        } catch (Exception e) { }
        return false;
    }

    @Override
    public boolean handleCommand(short ClusterId, byte[] data) {
        return false;
    }

    @Override
    public void setState(ClusterState ucontext) {
    }

    @Override
    public void onStatus(boolean isServerCommand, int commandId, int status, boolean isDefault_respone) { }

    /**
     * Each listener keeps its own state. level holds the latest progress, and userChanged records
     * whether the latest change came from a touch, so onStopTrackingTouch can tell a drag apart
     * from a value set by code.
     */
    private SeekBar.OnSeekBarChangeListener hueListener = new SeekBar.OnSeekBarChangeListener() {
        // Command 6 in the ZCL Color Control cluster is Move to Hue and Saturation. Its payload is
        // one byte of hue, one byte of saturation and a two-byte transition time.
        byte commandId = 6;
        short ClusterId = 768;
        int level = 0;
        boolean userChanged = false;
        short AttributeId = 0x0000;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            userChanged = fromUser;
            level = progress;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) { }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Sends only when the last progress change came from the user. Restores through the
            // handler call setProgress with fromUser false, which clears this flag.
            if (userChanged) {
                // prepare command
                byte[] nargs = new byte[4];
                // The inline comments elsewhere show that index 3 of intToBytes is the low byte.
                // For progress 200 the hue byte is 0xC8; bits above the low byte are dropped.
                byte[] arg = ConversionUtils.intToBytes(level);
                nargs[0] = arg[3];
                // Saturation is read from the other bar, because the command always carries both
                // values.
                nargs[1] = ConversionUtils.intToBytes(saturationSeekBar.getProgress())[3];
                // Bytes 2 and 3 form a transition time of 1, low byte first.
                nargs[2] = 1;
                nargs[3] = 0;
                // prepare spec
                galberio.ha.cc2530znp.zcl.ZCL_CLUST_SPEC spec = new
                        galberio.ha.cc2530znp.zcl.ZCL_CLUST_SPEC(
                        galberio.ha.cc2530znp.zclcodes.FRM_DIR.ZCL_FRM_DIR_TO_SRVR, false,
                        commandId, nargs);
                // update device attribute's value
                ArrayList<exec_DB_ATTR_SET_VALUE> attrs = null;
                // When the endpoint does not ask for database updates, attrs stays null and
                // sendSpecWithAttrs gets only the command.
                if (endPoint.updAttrValueInDB()) {
                    attrs = new ArrayList<>();
                    // The record stores the reversed bytes of level under attribute 0x0000 of this
                    // endpoint.
                    attrs.add(new exec_DB_ATTR_SET_VALUE(endPoint.Id,
                            endPoint.NwkAddress, endPoint.EndPoint, ClusterId,
                            AttributeId, null, ConversionUtils.reverseBytes(arg)));
                }
                // send spec
                if (sendSpecWithAttrs(spec, attrs) ) {
                    // The row is hidden even when no spinner exists, but hueBusy is set only when
                    // the spinner is there, so bindView redraws it only in that case.
                    hueLayout.setVisibility(View.GONE);
                    if (hueProgress != null) {
                        hueBusy = true;
                        hueProgress.setVisibility(View.VISIBLE);
                    }
                    // restore the controls after a timeout
                    mHandler.sendEmptyMessageDelayed(MESSAGE_hue, 10000L);
                }
            }
        }
    };

    private SeekBar.OnSeekBarChangeListener saturationListener = new SeekBar.OnSeekBarChangeListener() {
        // Uses the same command 6 as the hue bar, so a saturation change also resends the current
        // hue.
        byte commandId = 6;
        short ClusterId = 768;
        int level = 0;
        boolean userChanged = false;
        short AttributeId = 0x0001;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            userChanged = fromUser;
            level = progress;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) { }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (userChanged) {
                // prepare command
                byte[] nargs = new byte[4];
                // Hue comes from the hue bar and takes the first payload byte, as the command
                // layout needs.
                byte[] arg = ConversionUtils.intToBytes(hueSeekBar.getProgress());
                nargs[0] = arg[3];
                // arg is reassigned to the saturation level last, so the database write below
                // carries saturation, not hue.
                arg = ConversionUtils.intToBytes(level);
                nargs[1] = arg[3];
                nargs[2] = 1;
                nargs[3] = 0;
                // prepare spec
                galberio.ha.cc2530znp.zcl.ZCL_CLUST_SPEC spec = new
                        galberio.ha.cc2530znp.zcl.ZCL_CLUST_SPEC(
                        galberio.ha.cc2530znp.zclcodes.FRM_DIR.ZCL_FRM_DIR_TO_SRVR, false,
                        commandId, nargs);
                // update device attribute's value
                ArrayList<exec_DB_ATTR_SET_VALUE> attrs = null;
                if (endPoint.updAttrValueInDB()) {
                    attrs = new ArrayList<>();
                    attrs.add(new exec_DB_ATTR_SET_VALUE(endPoint.Id,
                            endPoint.NwkAddress, endPoint.EndPoint, ClusterId,
                            AttributeId, null, ConversionUtils.reverseBytes(arg)));
                }
                // send spec
                if (sendSpecWithAttrs(spec, attrs) ) {
                    saturationLayout.setVisibility(View.GONE);
                    if (saturationProgress != null) {
                        saturationBusy = true;
                        saturationProgress.setVisibility(View.VISIBLE);
                    }
                    // restore the controls after a timeout
                    mHandler.sendEmptyMessageDelayed(MESSAGE_saturation, 10000L);
                }
            }
        }
    };

    private SeekBar.OnSeekBarChangeListener xListener = new SeekBar.OnSeekBarChangeListener() {
        // Command 7 is Move to Color: color X and color Y, two bytes each with the low byte first,
        // then a two-byte transition time. For example, X progress 24939 (0x616B) is sent as 0x6B
        // then 0x61.
        byte commandId = 7;
        short ClusterId = 768;
        int level = 0;
        boolean userChanged = false;
        short AttributeId = 0x0003;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            userChanged = fromUser;
            level = progress;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) { }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (userChanged) {
                // prepare command
                byte[] nargs = new byte[6];
                byte[] arg = ConversionUtils.intToBytes(level);
                nargs[0] = arg[3]; // Color X: low byte
                nargs[1] = arg[2]; // Color X: high byte
                // Y is read from the other bar so that both coordinates go out together.
                byte[] argY = ConversionUtils.intToBytes(ySeekBar.getProgress());
                nargs[2] = argY[3]; // Color Y: low byte
                nargs[3] = argY[2]; // Color Y: high byte
                // Bytes 4 and 5 form a transition time of 1.
                nargs[4] = 1;
                nargs[5] = 0;
                // prepare spec
                galberio.ha.cc2530znp.zcl.ZCL_CLUST_SPEC spec = new
                        galberio.ha.cc2530znp.zcl.ZCL_CLUST_SPEC(
                        galberio.ha.cc2530znp.zclcodes.FRM_DIR.ZCL_FRM_DIR_TO_SRVR, false,
                        commandId, nargs);
                // update device attribute's value
                ArrayList<exec_DB_ATTR_SET_VALUE> attrs = null;
                if (endPoint.updAttrValueInDB()) {
                    attrs = new ArrayList<>();
                    // Only X is written to the database, from arg, which still holds level.
                    attrs.add(new exec_DB_ATTR_SET_VALUE(endPoint.Id,
                            endPoint.NwkAddress, endPoint.EndPoint, ClusterId,
                            AttributeId, null, ConversionUtils.reverseBytes(arg)));
                }
                // send spec
                if (sendSpecWithAttrs(spec, attrs) ) {
                    xSeekBar.setVisibility(View.GONE);
                    if (xProgress != null) {
                        xBusy = true;
                        xProgress.setVisibility(View.VISIBLE);
                    }
                    // restore the controls after a timeout
                    mHandler.sendEmptyMessageDelayed(MESSAGE_x, 10000L);
                }
            }
        }
    };

    private SeekBar.OnSeekBarChangeListener yListener = new SeekBar.OnSeekBarChangeListener() {
        // Shares command 7 with the X bar: the Y bar sends the current X from xSeekBar along with
        // its own value.
        byte commandId = 7;
        short ClusterId = 768;
        int level = 0;
        boolean userChanged = false;
        short AttributeId = 0x0004;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            userChanged = fromUser;
            level = progress;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) { }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (userChanged) {
                // prepare command
                byte[] nargs = new byte[6];
                byte[] arg = ConversionUtils.intToBytes(xSeekBar.getProgress());
                nargs[0] = arg[3]; // Color X: low byte
                nargs[1] = arg[2]; // Color X: high byte
                // arg now holds the Y level, so both the payload bytes 2 and 3 and the database
                // write below carry Y.
                arg = ConversionUtils.intToBytes(level);
                nargs[2] = arg[3]; // Color Y: low byte
                nargs[3] = arg[2]; // Color Y: high byte
                nargs[4] = 1;
                nargs[5] = 0;
                // prepare spec
                galberio.ha.cc2530znp.zcl.ZCL_CLUST_SPEC spec = new
                        galberio.ha.cc2530znp.zcl.ZCL_CLUST_SPEC(
                        galberio.ha.cc2530znp.zclcodes.FRM_DIR.ZCL_FRM_DIR_TO_SRVR, false,
                        commandId, nargs);
                // update device attribute's value
                ArrayList<exec_DB_ATTR_SET_VALUE> attrs = null;
                if (endPoint.updAttrValueInDB()) {
                    attrs = new ArrayList<>();
                    attrs.add(new exec_DB_ATTR_SET_VALUE(endPoint.Id,
                            endPoint.NwkAddress, endPoint.EndPoint, ClusterId,
                            AttributeId, null, ConversionUtils.reverseBytes(arg)));
                }
                // send spec
                if (sendSpecWithAttrs(spec, attrs) ) {
                    ySeekBar.setVisibility(View.GONE);
                    if (yProgress != null) {
                        yBusy = true;
                        yProgress.setVisibility(View.VISIBLE);
                    }
                    // restore the controls after a timeout
                    mHandler.sendEmptyMessageDelayed(MESSAGE_y, 10000L);
                }
            }
        }
    };

    private SeekBar.OnSeekBarChangeListener colorTempListener = new SeekBar.OnSeekBarChangeListener() {
        // Command 10 is Move to Color Temperature: a two-byte mireds value with the low byte
        // first, then a two-byte transition time.
        byte commandId = 10;
        short ClusterId = 768;
        int level = 0;
        boolean userChanged = false;
        short AttributeId = 0x0007;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            userChanged = fromUser;
            level = progress;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) { }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (userChanged) {
                // prepare command
                byte[] nargs = new byte[4];
                // the seek bar starts at the physical minimum
                int mireds = level + cluster_0300.getColorTempPhysicalMinMireds();
                // mireds holds the device value rather than the bar position. With a physical
                // minimum of 153 and progress 217 the value is 370 (0x0172), sent as 0x72 then
                // 0x01 and also written to the database.
                byte[] arg = ConversionUtils.intToBytes(mireds);
                nargs[0] = arg[3]; // Color Temperature Mireds: low byte
                nargs[1] = arg[2]; // Color Temperature Mireds: high byte
                // Transition time of 1, as for the other commands.
                nargs[2] = 1;
                nargs[3] = 0;
                // prepare spec
                galberio.ha.cc2530znp.zcl.ZCL_CLUST_SPEC spec = new
                        galberio.ha.cc2530znp.zcl.ZCL_CLUST_SPEC(
                        galberio.ha.cc2530znp.zclcodes.FRM_DIR.ZCL_FRM_DIR_TO_SRVR, false,
                        commandId, nargs);
                // update device attribute's value
                ArrayList<exec_DB_ATTR_SET_VALUE> attrs = null;
                if (endPoint.updAttrValueInDB()) {
                    attrs = new ArrayList<>();
                    // The database value is built from the offset mireds value, not the raw bar
                    // position, so stored and sent values agree.
                    attrs.add(new exec_DB_ATTR_SET_VALUE(endPoint.Id,
                            endPoint.NwkAddress, endPoint.EndPoint, ClusterId,
                            AttributeId, null, ConversionUtils.reverseBytes(arg)));
                }
                // send spec
                if (sendSpecWithAttrs(spec, attrs) ) {
                    colorTempSeekBar.setVisibility(View.GONE);
                    if (colorTempProgress != null) {
                        colorTempBusy = true;
                        colorTempProgress.setVisibility(View.VISIBLE);
                    }
                    // restore the controls after a timeout
                    mHandler.sendEmptyMessageDelayed(MESSAGE_temp, 10000L);
                }
            }
        }
    };

    private SeekBar.OnSeekBarChangeListener enhancedHueListener = new SeekBar.OnSeekBarChangeListener() {
        // Command 67 (0x43) is Enhanced Move to Hue and Saturation: a two-byte enhanced hue with
        // the low byte first, one byte of saturation, and a two-byte transition time, five bytes
        // in all.
        byte commandId = 67;
        short ClusterId = 768;
        int level = 0;
        boolean userChanged = false;
        short AttributeId = (short) 0x4000;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            userChanged = fromUser;
            level = progress;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) { }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (userChanged) {
                // prepare command
                byte[] nargs = new byte[5];
                // The enhanced hue uses two bytes, unlike the one-byte hue of command 6. For
                // example, progress 40000 (0x9C40) is sent as 0x40 then 0x9C.
                byte[] arg = ConversionUtils.intToBytes(level);
                nargs[0] = arg[3]; // Enhanced Hue: low byte
                nargs[1] = arg[2]; // Enhanced Hue: high byte
                // arg is reused for the saturation from the mode 3 saturation bar. Only its low
                // byte is sent.
                arg = ConversionUtils.intToBytes(saturationSeekBar2.getProgress());
                nargs[2] = arg[3];
                nargs[3] = 1;
                nargs[4] = 0;
                // prepare spec
                galberio.ha.cc2530znp.zcl.ZCL_CLUST_SPEC spec = new
                        galberio.ha.cc2530znp.zcl.ZCL_CLUST_SPEC(
                        galberio.ha.cc2530znp.zclcodes.FRM_DIR.ZCL_FRM_DIR_TO_SRVR, false,
                        commandId, nargs);
                // update device attribute's value
                ArrayList<exec_DB_ATTR_SET_VALUE> attrs = null;
                if (endPoint.updAttrValueInDB()) {
                    attrs = new ArrayList<>();
                    // Because arg now holds saturation, the enhanced hue is copied from the first
                    // two payload bytes, which are already low byte first, to build the database
                    // value for attribute 0x4000.
                    byte[] rt = new byte[2];
                    rt[0] = nargs[0]; rt[1] = nargs[1];
                    attrs.add(new exec_DB_ATTR_SET_VALUE(endPoint.Id,
                            endPoint.NwkAddress, endPoint.EndPoint, ClusterId,
                            AttributeId, null, rt));
                }
                // send spec
                if (sendSpecWithAttrs(spec, attrs) ) {
                    enhancedHueLayout.setVisibility(View.GONE);
                    if (enhancedHueProgress != null) {
                        enhancedHueBusy = true;
                        enhancedHueProgress.setVisibility(View.VISIBLE);
                    }
                    // restore the controls after a timeout
                    mHandler.sendEmptyMessageDelayed(MESSAGE_enhancedHue, 10000L);
                }
            }
        }
    };

    private SeekBar.OnSeekBarChangeListener saturationListener2 = new SeekBar.OnSeekBarChangeListener() {
        // Uses the same command 67 as the enhanced hue bar, so a saturation change in mode 3
        // resends the current enhanced hue.
        byte commandId = 67;
        short ClusterId = 768;
        int level = 0;
        boolean userChanged = false;
        short AttributeId = 0x0001;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            userChanged = fromUser;
            level = progress;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) { }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (userChanged) {
                // prepare command
                byte[] nargs = new byte[5];
                // The enhanced hue is taken from the other bar, low byte first, to fill the first
                // two payload bytes.
                byte[] arg = ConversionUtils.intToBytes(enhancedHueSeekBar.getProgress());
                nargs[0] = arg[3]; // Enhanced Hue: low byte
                nargs[1] = arg[2]; // Enhanced Hue: high byte
                arg = ConversionUtils.intToBytes(level);
                nargs[2] = arg[3];
                nargs[3] = 1;
                nargs[4] = 0;
                // prepare spec
                galberio.ha.cc2530znp.zcl.ZCL_CLUST_SPEC spec = new
                        galberio.ha.cc2530znp.zcl.ZCL_CLUST_SPEC(
                        galberio.ha.cc2530znp.zclcodes.FRM_DIR.ZCL_FRM_DIR_TO_SRVR, false,
                        commandId, nargs);
                // update device attribute's value
                ArrayList<exec_DB_ATTR_SET_VALUE> attrs = null;
                if (endPoint.updAttrValueInDB()) {
                    attrs = new ArrayList<>();
                    byte[] rt = new byte[2];
                    rt[0] = nargs[0]; rt[1] = nargs[1];
                    // The database record uses arg, which at this point holds the saturation
                    // level, under attribute 0x0001.
                    attrs.add(new exec_DB_ATTR_SET_VALUE(endPoint.Id,
                            endPoint.NwkAddress, endPoint.EndPoint, ClusterId,
                            AttributeId, null, ConversionUtils.reverseBytes(arg)));
                }
                // send spec
                if (sendSpecWithAttrs(spec, attrs) ) {
                    // Hides the mode 3 saturation row and, when its spinner exists, marks it busy,
                    // as the mode 0 saturation listener does.
                    saturationLayout2.setVisibility(View.GONE);
                    if (saturationProgress2 != null) {
                        saturationBusy2 = true;
                        saturationProgress2.setVisibility(View.VISIBLE);
                    }
                    // restore the controls after a timeout
                    mHandler.sendEmptyMessageDelayed(MESSAGE_saturation2, 10000L);
                }
            }
        }
    };

    private View.OnClickListener refreshClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The same six attributes the seek bars write, covering all four color modes. The
            // spinner is shown only if requestAttributes sent them.
            short[] attrsId = {0x0000, 0x0001, 0x0003, 0x0004, 0x0007, 0x4000};
            if (!requestAttributes(null, attrsId)) return;
            refreshButton.setVisibility(View.GONE);
            refreshProgress.setVisibility(View.VISIBLE);
            // Removing any pending restore first means a second tap restarts the full ten seconds
            // instead of the spinner ending early.
            mHandler.removeMessages(MESSAGE_refresh);
            mHandler.sendEmptyMessageDelayed(MESSAGE_refresh, 10000L);
        }
    };

    /**
     * Command 68 (0x44) is Color Loop Set. Its seven bytes are update flags, action, direction, a
     * two-byte loop time and a two-byte start enhanced hue.
     */
    private View.OnClickListener loopStartClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // prepare command
            byte[] nargs = new byte[7];
            // The loop direction comes from the host's settings through ConversionUtils and is cut
            // to one byte.
            byte arg = (byte) ConversionUtils.getColorLoopDirection(host);
            // Flags 0x0F mark all four fields (action, direction, time, start hue) as ones the
            // device should apply.
            nargs[0] = (byte)0x0F;
            // Action 1 starts the loop from the start enhanced hue field carried in the last two
            // bytes.
            nargs[1] = (byte)0x01;
            nargs[2] = arg;
            // The loop time also comes from the host's settings. It is converted to two bytes and
            // reversed, so it goes out in the same low-first order as the other multi-byte fields.
            byte[] t = ConversionUtils.intToShortBytes(ConversionUtils.getColorLoopTime(host));
            byte[] t2 = ConversionUtils.reverseBytes(t);
            nargs[3] = t2[0]; // loop time
            nargs[4] = t2[1]; // loop time
            t = new byte[]{0, 0};
            // Without a cached enhanced hue the start hue falls back to zero.
            if (cluster_0300.enhancedCurrentHue != null) {
                t = ConversionUtils.shortToBytes(cluster_0300.enhancedCurrentHue.shortValue());
            }
            t2 = ConversionUtils.reverseBytes(t);
            nargs[5] = t2[0]; // loop start enhanced hue
            nargs[6] = t2[1]; // loop start enhanced hue
            // prepare spec
            galberio.ha.cc2530znp.zcl.ZCL_CLUST_SPEC spec = new
                    galberio.ha.cc2530znp.zcl.ZCL_CLUST_SPEC(
                    galberio.ha.cc2530znp.zclcodes.FRM_DIR.ZCL_FRM_DIR_TO_SRVR, false,
                    (byte) 68, nargs);
            // send spec
            if (sendSpecWithAttrs(spec, null) ) {
                loopStartButton.setVisibility(View.GONE);
                loopStopButton.setVisibility(View.GONE);
                loopSettingsButton.setVisibility(View.GONE);
                if (prBar != null) {
                    isPrBarActive = true;
                    prBar.setVisibility(View.VISIBLE);
                }
                // restore the controls after a timeout
                mHandler.sendEmptyMessageDelayed(MESSAGE_loop, 10000L);
            }
        }
    };

    private View.OnClickListener loopStopClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // prepare command
            byte[] nargs = new byte[7];
            // Flags 0x01 ask the device to apply only the action field, and action 0 stops the
            // loop. The remaining fields still fill the fixed seven-byte layout.
            nargs[0] = (byte)0x01;
            nargs[1] = (byte)0x00;
            // Direction byte; with only the action flag set it is not meant to be applied.
            nargs[2] = (byte)0x01;
            byte[] t = new byte[]{0, 0};
            byte[] t2 = ConversionUtils.reverseBytes(t);
            nargs[3] = t2[0]; // loop time
            nargs[4] = t2[1]; // loop time
            t = new byte[]{0, 0};
            // The start hue is filled the same way as in loopStartClickListener, falling back to
            // zero when nothing is cached.
            if (cluster_0300.enhancedCurrentHue != null) {
                t = ConversionUtils.shortToBytes(cluster_0300.enhancedCurrentHue.shortValue());
            }
            t2 = ConversionUtils.reverseBytes(t);
            nargs[5] = t2[0]; // loop start enhanced hue
            nargs[6] = t2[1]; // loop start enhanced hue
            // prepare spec
            galberio.ha.cc2530znp.zcl.ZCL_CLUST_SPEC spec = new
                    galberio.ha.cc2530znp.zcl.ZCL_CLUST_SPEC(
                    galberio.ha.cc2530znp.zclcodes.FRM_DIR.ZCL_FRM_DIR_TO_SRVR, false,
                    (byte) 68, nargs);
            // send spec
            if (sendSpecWithAttrs(spec, null) ) {
                // Stopping uses the same spinner, flag and MESSAGE_loop timeout as starting, so
                // both buttons share one restore path.
                loopStartButton.setVisibility(View.GONE);
                loopStopButton.setVisibility(View.GONE);
                loopSettingsButton.setVisibility(View.GONE);
                if (prBar != null) {
                    isPrBarActive = true;
                    prBar.setVisibility(View.VISIBLE);
                }
                // restore the controls after a timeout
                mHandler.sendEmptyMessageDelayed(MESSAGE_loop, 10000L);
            }
        }
    };

    private View.OnClickListener loopSettingsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Shows a WaitDialog that the user cannot dismiss by back press or an outside tap. It
            // is shown only after bindView has set fragmentManager; before that the tap does
            // nothing.
            WaitDialog fragment = new WaitDialog();
            fragment.setCancelable(false);
            if(fragmentManager!=null) {
                fragment.show(fragmentManager, "dialog");
            }
        }
    };

    /**
     * The codes only need to be distinct within mHandler, and each names the control its message
     * restores.
     */
    private static final int MESSAGE_hue = 61;
    private static final int MESSAGE_saturation = 62;
    private static final int MESSAGE_x = 71;
    private static final int MESSAGE_y = 72;
    private static final int MESSAGE_temp = 10;
    private static final int MESSAGE_enhancedHue = 671;
    private static final int MESSAGE_saturation2 = 672;
    private static final int MESSAGE_loop = 44;
    private static final int MESSAGE_refresh = 444;
    /**
     * Bound to the main looper, so restores always touch the views on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_hue:
                    // Several sends within ten seconds queue several messages with the same code.
                    // The first one handled removes the rest, so the control is restored once, ten
                    // seconds after the earliest send.
                    mHandler.removeMessages(msg.what);
                    hueLayout.setVisibility(View.VISIBLE);
                    hueBusy = false;
                    hueProgress.setVisibility(View.GONE);
                    // refresh hue seeker
                    int progress = cluster_0300.getCurrentHueProgress();
                    hueSeekBar.setProgress(progress);
                    break;
                case MESSAGE_saturation:
                    mHandler.removeMessages(msg.what);
                    saturationLayout.setVisibility(View.VISIBLE);
                    saturationBusy = false;
                    saturationProgress.setVisibility(View.GONE);
                    // The local progress declared in the hue case is in scope for all later cases
                    // of this switch and is reused here.
                    progress = cluster_0300.getCurrentSaturationProgress();
                    saturationSeekBar.setProgress(progress);
                    break;
                case MESSAGE_x:
                    mHandler.removeMessages(msg.what);
                    xSeekBar.setVisibility(View.VISIBLE);
                    xBusy = false;
                    xProgress.setVisibility(View.GONE);
                    progress = cluster_0300.getCurrentXProgress();
                    xSeekBar.setProgress(progress);
                    break;
                case MESSAGE_y:
                    mHandler.removeMessages(msg.what);
                    ySeekBar.setVisibility(View.VISIBLE);
                    yBusy = false;
                    yProgress.setVisibility(View.GONE);
                    progress = cluster_0300.getCurrentYProgress();
                    ySeekBar.setProgress(progress);
                    break;
                case MESSAGE_temp:
                    mHandler.removeMessages(msg.what);
                    colorTempSeekBar.setVisibility(View.VISIBLE);
                    colorTempBusy = false;
                    colorTempProgress.setVisibility(View.GONE);
                    // Uses the same offset progress getter as bindView, so the position matches
                    // the bar's maximum set from the mired range.
                    progress = cluster_0300.getColorTemperatureMiredsProgress();
                    colorTempSeekBar.setProgress(progress);
                    break;
                case MESSAGE_enhancedHue:
                    mHandler.removeMessages(msg.what);
                    enhancedHueLayout.setVisibility(View.VISIBLE);
                    enhancedHueBusy = false;
                    enhancedHueProgress.setVisibility(View.GONE);
                    progress = cluster_0300.getEnhancedCurrentHueProgress();
                    enhancedHueSeekBar.setProgress(progress);
                    break;
                case MESSAGE_saturation2:
                    mHandler.removeMessages(msg.what);
                    saturationLayout2.setVisibility(View.VISIBLE);
                    saturationBusy2 = false;
                    saturationProgress2.setVisibility(View.GONE);
                    // Reloads from the same saturation getter as the mode 0 bar, so both
                    // saturation bars show the same cached value.
                    progress = cluster_0300.getCurrentSaturationProgress();
                    saturationSeekBar2.setProgress(progress);
                    break;
                case MESSAGE_loop:
                    mHandler.removeMessages(msg.what);
                    loopStartButton.setVisibility(View.VISIBLE);
                    loopStopButton.setVisibility(View.VISIBLE);
                    loopSettingsButton.setVisibility(View.VISIBLE);
                    // Clearing the flag here lets a later bindView show the buttons instead of the
                    // spinner.
                    isPrBarActive = false;
                    prBar.setVisibility(View.GONE);
                    break;
                case MESSAGE_refresh:
                    // Only the button and spinner are swapped back here; no seek bar is reloaded
                    // when the refresh times out.
                    mHandler.removeMessages(msg.what);
                    refreshButton.setVisibility(View.VISIBLE);
                    refreshProgress.setVisibility(View.GONE);
                    break;
                // Any other message code is ignored.
                default:
            }
        }
    };
}
