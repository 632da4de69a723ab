/*
 * Shows and edits one endpoint's thermostat cluster (id 513, which is 0x0201). createView inflates
 * the layout, and bindView fills it from the shared myCluster_0201 data and wires the click
 * listeners. Setpoint and calibration buttons open AttributeFloatDialog, while mode buttons call
 * handleCommand directly; handleCommand turns a command id and payload into one ZCL
 * write-attribute request, optionally paired with a database record. While a write or refresh is
 * pending, the button is replaced by a progress bar and a busy flag is set. A main-thread Handler
 * undoes both when a message keyed by the same id arrives, so bindView re-applies the flags each
 * time a view is bound.
 */
package galberio.halibrary.dbclasses.clusters;

import android.content.Context;
import android.os.Bundle;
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
import android.widget.TextView;

import galberio.ha.cc2530znp.zcl.ZCL_ATTR;
import galberio.ha.cc2530znp.zcl_standard.ZCL_WRITE_ATTR;
import galberio.ha.cc2530znp.zclcodes.FRM_DIR;
import galberio.ha.cc2530znp.zclcodes.ZCL_ATTRIB_TYPE;
import galberio.halibrary.HostActivity;
import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.bytes.ConversionUtils;
import galberio.halibrary.dbclasses.myMobileEndPoint;
import galberio.halibrary.dialogs.AttributeFloatDialog;
import galberio.halibrary.network.exec_DB_ATTR_SET_VALUE;

import java.util.ArrayList;

/**
 * The fields endPoint, host and ClusterID, and the helpers setDbAttr, captureContext, readAttrs
 * and writeAttrsClimax, are not declared here and are inherited from Cluster.
 */
public class ClimaxClusterView extends Cluster {

    /**
     * Keeps the endpoint's cluster data reference taken at construction. 513 is the decimal form
     * of 0x0201, the cluster id also written into the database record built in handleCommand.
     */
    public ClimaxClusterView(myMobileEndPoint endPoint){
        this.endPoint = endPoint;
        ClusterID = 513;
        cluster_0201 = endPoint.cluster_0201;
    }

    private TextView caption;
    final short ClusterId = 513;
    private ImageButton localChartButton;
    private TextView localStatusText;
    private TextView localStatusDateText;
    private TextView outdoorLabel;
    private TextView outdoorStatusText;
    private TextView outdoorStatusDateText;
    private ImageButton outdoorChartButton;
    private TextView calibrationLabel;
    private Button calibrationButton;
    FragmentManager fragmentManager = null;
    /**
     * This flag and the other busy flags below outlive any single view: bindView shows the
     * progress bar instead of the button while a flag is true, and the Handler sets it back to
     * false.
     */
    private boolean calibrating = false;
    private ProgressBar calibrationProgress;
    private TextView systemModeText;
    private TextView occupiedTargetLabel;
    private TextView occupiedHeatLabel;
    private Button occupiedHeatButton;
    private ProgressBar occupiedHeatProgress;
    private boolean occupiedHeating = false;
    private TextView occupiedCoolLabel;
    private Button occupiedCoolButton;
    private ProgressBar occupiedCoolProgress;
    private boolean occupiedCooling = false;
    private Button emergencyButton;
    private TextView unoccupiedTargetLabel;
    private TextView unoccupiedHeatLabel;
    private Button unoccupiedHeatButton;
    private ProgressBar unoccupiedHeatProgress;
    private boolean unoccupiedHeating = false;
    private TextView unoccupiedCoolLabel;
    private Button unoccupiedCoolButton;
    private ProgressBar unoccupiedCoolProgress;
    private boolean unoccupiedCooling = false;
    private Button heatModeButton;
    private Button coolModeButton;
    private Button offModeButton;
    private ProgressBar buttonsProgress;
    // setpoint bounds used when the device reports no limits, in hundredths of a degree
    short defaultMinSetpoint = -27315;
    /**
     * 0x7fff is 32767, the largest short; read in hundredths that is 327.67 degrees, while the
     * minimum above, -27315, is -273.15 degrees.
     */
    short defaultMaxSetpoint = 0x7fff;
    /**
     * True while a mode write is pending. It is set only when a mode progress bar exists, and
     * bindView reads it to choose between that bar and the button row.
     */
    private boolean buttonsBusy = false;
    LinearLayout buttonsLayout;
    private ImageButton refreshButton;
    private ProgressBar refreshProgress;
    LinearLayout outdoorView;
    LinearLayout calibrationView;
    private TextView occupationText;

    /**
     * Source of every attribute value and description the listeners and bindView read; bindView
     * binds nothing when it is null.
     */
    myCluster_0201 cluster_0201;

    private View.OnClickListener localChartListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Passes attribute 0x0000 of cluster 513 to setDbAttr with all other arguments null;
            // the outdoor chart listener below does the same with 0x0001.
            setDbAttr((short) 513, (short) 0x0, null, null, null, null);
        }
    };

    private View.OnClickListener outdoorChartListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            setDbAttr((short) 513, (short) 0x01, null, null, null, null);
        }
    };

    /**
     * Builds the allowed range for the occupied heating setpoint. The upper bound is also capped
     * so heating stays at least the deadband below the occupied cooling setpoint.
     */
    private View.OnClickListener occupiedHeatListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int unsignedDefaultMinSetpoint = defaultMinSetpoint;

            // Each bound falls back in two steps: the device's min/max limit if present, else its
            // absolute limit, else the class default.
            int unsignedAbsMinHeatSetpointLimit = (cluster_0201.absMinHeatSetpointLimit == null ?
                    unsignedDefaultMinSetpoint :
                    cluster_0201.absMinHeatSetpointLimit);
            int unsignedMinHeatSetpointLimit = (cluster_0201.minHeatSetpointLimit == null ?
                    unsignedAbsMinHeatSetpointLimit :
                    cluster_0201.minHeatSetpointLimit);
            int unsignedDefaultMaxSetpoint = defaultMaxSetpoint;
            int unsignedAbsMaxHeatSetpointLimit = (cluster_0201.absMaxHeatSetpointLimit == null ?
                    unsignedDefaultMaxSetpoint :
                    cluster_0201.absMaxHeatSetpointLimit);
            int unsignedMaxHeatSetpointLimit = (cluster_0201.maxHeatSetpointLimit == null ?
                    unsignedAbsMaxHeatSetpointLimit :
                    cluster_0201.maxHeatSetpointLimit);
            int maxValue = unsignedMaxHeatSetpointLimit;
            // The cap applies only when both values are known. Example: max limit 3000, cooling
            // setpoint 2600 and deadband 200 give coolMax 2400, so the dialog allows at most 2400;
            // if either is null, 3000 stands.
            if (cluster_0201.occupiedCoolingSetpoint != null && cluster_0201.minSetpointDeadBand != null) {
                int coolMax = cluster_0201.occupiedCoolingSetpoint
                        - cluster_0201.minSetpointDeadBand;
                if (coolMax < maxValue) {
                    maxValue = coolMax;
                }
            }

            // 0x0012 goes into the bundle as attributeId and is one of the ids handleCommand
            // writes as a 16-bit value. Step 10 and divider 100 are passed unchanged.
            showSetpointDialog(
                    (short) 0x0012,
                    cluster_0201.occupiedHeatingSetpoint,
                    unsignedMinHeatSetpointLimit,
                    maxValue,
                    10,
                    "%.1f C°",
                    100.0f);
        }
    };

    /**
     * Mirrors the occupied heat case for cooling: the lower bound is raised so cooling stays at
     * least the deadband above the occupied heating setpoint.
     */
    private View.OnClickListener occupiedCoolListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int unsignedDefaultMinSetpoint = defaultMinSetpoint;
            int unsignedDefaultMaxSetpoint = defaultMaxSetpoint;

            int unsignedAbsMinCoolSetpointLimit = (cluster_0201.absMinCoolSetpointLimit == null ?
                    unsignedDefaultMinSetpoint :
                    cluster_0201.absMinCoolSetpointLimit);
            int unsignedMinCoolSetpointLimit = (cluster_0201.minCoolSetpointLimit == null ?
                    unsignedAbsMinCoolSetpointLimit :
                    cluster_0201.minCoolSetpointLimit);
            int unsignedAbsMaxCoolSetpointLimit = (cluster_0201.absMaxCoolSetpointLimit == null ?
                    unsignedDefaultMaxSetpoint :
                    cluster_0201.absMaxCoolSetpointLimit);
            int unsignedMaxCoolSetpointLimit = (cluster_0201.maxCoolSetpointLimit == null ?
                    unsignedAbsMaxCoolSetpointLimit :
                    cluster_0201.maxCoolSetpointLimit);
            int minValue = unsignedMinCoolSetpointLimit;
            // Example: heating setpoint 2000 and deadband 200 give heatMin 2200, which replaces a
            // min cool limit of 1600; a min limit of 2500 would be kept instead.
            if(cluster_0201.occupiedHeatingSetpoint != null && cluster_0201.minSetpointDeadBand != null) {
                int heatMin = cluster_0201.occupiedHeatingSetpoint
                        + cluster_0201.minSetpointDeadBand;
                if (heatMin > minValue) {
                    minValue = heatMin;
                }
            }

            showSetpointDialog(
                    (short) 0x0011,
                    cluster_0201.occupiedCoolingSetpoint,
                    minValue,
                    unsignedMaxCoolSetpointLimit,
                    10,
                    "%.1f C°",
                    100.0f);
        }
    };

    /**
     * Uses the same range rules as the occupied heat listener, but caps against the unoccupied
     * cooling setpoint and targets attribute 0x0014.
     */
    private View.OnClickListener unoccupiedHeatListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int unsignedDefaultMinSetpoint = defaultMinSetpoint;

            int unsignedAbsMinHeatSetpointLimit = (cluster_0201.absMinHeatSetpointLimit == null ?
                    unsignedDefaultMinSetpoint :
                    cluster_0201.absMinHeatSetpointLimit);
            int unsignedMinHeatSetpointLimit = (cluster_0201.minHeatSetpointLimit == null ?
                    unsignedAbsMinHeatSetpointLimit :
                    cluster_0201.minHeatSetpointLimit);
            int unsignedDefaultMaxSetpoint = defaultMaxSetpoint;
            int unsignedAbsMaxHeatSetpointLimit = (cluster_0201.absMaxHeatSetpointLimit == null ?
                    unsignedDefaultMaxSetpoint :
                    cluster_0201.absMaxHeatSetpointLimit);
            int unsignedMaxHeatSetpointLimit = (cluster_0201.maxHeatSetpointLimit == null ?
                    unsignedAbsMaxHeatSetpointLimit :
                    cluster_0201.maxHeatSetpointLimit);
            int maxValue = unsignedMaxHeatSetpointLimit;
            if (cluster_0201.unoccupiedCoolingSetpoint != null && cluster_0201.minSetpointDeadBand != null) {
                int coolMax = cluster_0201.unoccupiedCoolingSetpoint
                        - cluster_0201.minSetpointDeadBand;
                if (coolMax < maxValue) {
                    maxValue = coolMax;
                }
            }

            showSetpointDialog(
                    (short) 0x0014,
                    cluster_0201.unoccupiedHeatingSetpoint,
                    unsignedMinHeatSetpointLimit,
                    maxValue,
                    10,
                    "%.1f C°",
                    100.0f);
        }
    };

    /**
     * Uses the same range rules as the occupied cool listener, but raises the lower bound from the
     * unoccupied heating setpoint and targets attribute 0x0013.
     */
    private View.OnClickListener unoccupiedCoolListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int unsignedDefaultMinSetpoint = defaultMinSetpoint;
            int unsignedDefaultMaxSetpoint = defaultMaxSetpoint;

            int unsignedAbsMinCoolSetpointLimit = (cluster_0201.absMinCoolSetpointLimit == null ?
                    unsignedDefaultMinSetpoint :
                    cluster_0201.absMinCoolSetpointLimit);
            int unsignedMinCoolSetpointLimit = (cluster_0201.minCoolSetpointLimit == null ?
                    unsignedAbsMinCoolSetpointLimit :
                    cluster_0201.minCoolSetpointLimit);
            int unsignedAbsMaxCoolSetpointLimit = (cluster_0201.absMaxCoolSetpointLimit == null ?
                    unsignedDefaultMaxSetpoint :
                    cluster_0201.absMaxCoolSetpointLimit);
            int unsignedMaxCoolSetpointLimit = (cluster_0201.maxCoolSetpointLimit == null ?
                    unsignedAbsMaxCoolSetpointLimit :
                    cluster_0201.maxCoolSetpointLimit);
            int minValue = unsignedMinCoolSetpointLimit;
            if(cluster_0201.unoccupiedHeatingSetpoint != null && cluster_0201.minSetpointDeadBand != null) {
                int heatMin = cluster_0201.unoccupiedHeatingSetpoint
                        + cluster_0201.minSetpointDeadBand;
                if (heatMin > minValue) {
                    minValue = heatMin;
                }
            }

            showSetpointDialog(
                    (short) 0x0013,
                    cluster_0201.unoccupiedCoolingSetpoint,
                    minValue,
                    unsignedMaxCoolSetpointLimit,
                    10,
                    "%.1f C°",
                    100.0f);
        }
    };

    private View.OnClickListener calibrationListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The calibration value is stored as a boxed byte and is converted to a signed int
            // before it becomes the dialog's current value.
            int currentValue = ConversionUtils.boxedByteToSigned(cluster_0201.locTempCalibration);
            // Unlike the 16-bit setpoints, the range is -25 to 25 in steps of 1, with 10 as the
            // divider instead of 100.
            showSetpointDialog(
                    (short) 0x0010,
                    currentValue,
                    -25,
                    25,
                    1,
                    "%.1f C°",
                    10.0f);
        }
    };

    /**
     * Hands every value to the dialog as a raw integer in its arguments, together with a
     * back-reference to this cluster. The dialog cannot be dismissed by cancelling.
     */
    public void showSetpointDialog(short attributeId, int currentValue, int minValue, int maxValue, int step, String format, float divider) {
        AttributeFloatDialog newFragment = new AttributeFloatDialog();
        newFragment.cluster = this;
        Bundle b = new Bundle();
        b.putInt("currentValue", currentValue);
        b.putInt("minValue", minValue);
        b.putInt("maxValue", maxValue);
        b.putInt("step", step);
        b.putShort("attributeId", attributeId);
        b.putString("format", format);
        b.putFloat("divider", divider);
        newFragment.setArguments(b);
        newFragment.setCancelable(false);
        // fragmentManager is assigned only by bindView, after its cluster_0201 null check, so
        // before that nothing is shown and the click has no effect.
        if(fragmentManager != null)
            newFragment.show(fragmentManager, "dialog");
    }


    private View.OnClickListener heatModeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Writes system mode byte 0x04. Progress is shown only when handleCommand returns
            // true, so a rejected write leaves the buttons usable; the cool, off and emergency
            // listeners follow the same path with 0x03, 0x00 and 0xf2.
            if(handleCommand((short)0x001c, new byte[]{(byte)0x04}))
                showModeProgress();
        }
    };

    private View.OnClickListener coolModeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(handleCommand((short)0x001c, new byte[]{(byte)0x03}))
                showModeProgress();
        }
    };

    private View.OnClickListener offModeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(handleCommand((short)0x001c, new byte[]{(byte)0x00}))
                showModeProgress();
        }
    };

    private View.OnClickListener emergencyListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(handleCommand((short)0x001c, new byte[]{(byte)0xf2}))
                showModeProgress();
        }
    };

    /**
     * Requires bindView to have assigned buttonsLayout, since the whole mode row is hidden without
     * a null check.
     */
    public void showModeProgress(){
        buttonsLayout.setVisibility(View.GONE);
        // Without a progress bar the row is still hidden, but buttonsBusy stays false, so a later
        // bindView shows the row again.
        if(buttonsProgress != null) {
            buttonsBusy = true;
            buttonsProgress.setVisibility(View.VISIBLE);
        }
        // Removing a queued 0x001c before posting a new one restarts the 10-second fallback rather
        // than stacking timers, so repeated clicks end 10 s after the last one.
        mHandler.removeMessages(0x001c);
        mHandler.sendEmptyMessageDelayed(0x001c, 10000);
    }

    private View.OnClickListener refreshListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Local and outdoor temperatures, calibration, the four setpoints and two more ids are
            // re-read in one request.
            short[] refreashAttributes = new short[]{0x0000,0x0001,0x0002,0x0010,0x0011,0x0012,0x0013,0x0014,0x001c, 0x001e};
            // If the read cannot be issued, the button stays visible and no timer is started.
            if (!readAttributes(null, refreashAttributes)) return;
            refreshButton.setVisibility(View.GONE);
            refreshProgress.setVisibility(View.VISIBLE);
            // 0x01bc is the refresh key; it differs from every attribute id used as a Handler
            // code, so the timeout cannot be confused with a write completion.
            mHandler.removeMessages(0x01bc);
            mHandler.sendEmptyMessageDelayed(0x01bc, 10000);
        }
    };

    /**
     * Bound to the main looper so all view changes run on the UI thread. Message codes reuse the
     * attribute ids 0x0010 to 0x0014 and 0x001c, plus 0x01bc for refresh.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message inputMessage) {
            switch (inputMessage.what) {
                case 0x0010:
                    // Each case first drops further queued messages with the same code, so a
                    // pending timeout cannot run again after the UI was already restored. Every
                    // case needs its views to have been assigned by bindView.
                    mHandler.removeMessages(inputMessage.what);
                    calibrationButton.setVisibility(View.VISIBLE);
                    calibrating = false;
                    calibrationProgress.setVisibility(View.GONE);
                    break;
                case 0x0011:
                    mHandler.removeMessages(inputMessage.what);
                    occupiedCoolButton.setVisibility(View.VISIBLE);
                    occupiedCooling = false;
                    occupiedCoolProgress.setVisibility(View.GONE);
                    break;
                case 0x0012:
                    mHandler.removeMessages(inputMessage.what);
                    occupiedHeatButton.setVisibility(View.VISIBLE);
                    occupiedHeating = false;
                    occupiedHeatProgress.setVisibility(View.GONE);
                    break;
                case 0x0013:
                    mHandler.removeMessages(inputMessage.what);
                    unoccupiedCoolButton.setVisibility(View.VISIBLE);
                    unoccupiedCooling = false;
                    unoccupiedCoolProgress.setVisibility(View.GONE);
                    break;
                case 0x0014:
                    mHandler.removeMessages(inputMessage.what);
                    unoccupiedHeatButton.setVisibility(View.VISIBLE);
                    unoccupiedHeating = false;
                    unoccupiedHeatProgress.setVisibility(View.GONE);
                    break;
                case 0x001c:
                    mHandler.removeMessages(inputMessage.what);
                    buttonsLayout.setVisibility(View.VISIBLE);
                    buttonsBusy = false;
                    if(buttonsProgress != null) buttonsProgress.setVisibility(View.GONE);
                    break;
                case 0x01bc:
                    mHandler.removeMessages(inputMessage.what);
                    refreshButton.setVisibility(View.VISIBLE);
                    refreshProgress.setVisibility(View.GONE);
                    break;
            }

        }
    };

    @Override
    public View createView(ViewGroup parent, ClusterState state) {
        // attachToRoot is false, so parent only supplies layout parameters. No cluster data is
        // bound here.
        View view = LayoutInflater.from(parent.getContext()).inflate(HalibraryResourceIds.LayoutIds.cluster_0201_climax, parent,false);
        captureContext(view);
        return view;
    }

    @Override
    public void bindView(View view, HostActivity host, ClusterState state) {
        this.host = host;
        Context context = this.host.getApplicationContext();
        // When cluster data is missing, host is already stored but no views are looked up or
        // wired.
        if(cluster_0201 == null) return;

        fragmentManager = this.host.getSupportFragmentManager();
        caption = (TextView) view.findViewById(HalibraryResourceIds.Id.cluster_0201_caption);
        if(caption != null)caption.setText(context.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201));
        
        localStatusText = (TextView) view.findViewById(HalibraryResourceIds.Id.cluster_0201_status_local);
        if(localStatusText != null) localStatusText.setText(cluster_0201.getLocalTempValueDescription(context));
        localStatusDateText = (TextView) view.findViewById(HalibraryResourceIds.Id.cluster_0201_statusDate_local);
        if(localStatusDateText != null) localStatusDateText.setText(cluster_0201.getlocalValueDateDescription(context));
        localChartButton = (ImageButton) view.findViewById(HalibraryResourceIds.Id.cluster_0201_status_local_chart);
        if(localChartButton != null) localChartButton.setOnClickListener(localChartListener);

        // The outdoor section is hidden entirely when its description is empty, and its chart
        // listener is attached only when there is something to show.
        String outdoorDesc = cluster_0201.getOutTempValueDescription(context);
        outdoorView = (LinearLayout) view.findViewById(HalibraryResourceIds.Id.cluster_0201_outdoor_view);
        outdoorLabel =  (TextView) view.findViewById(HalibraryResourceIds.Id.cluster_0201_status_outdoor_lbl);
        outdoorStatusText = (TextView) view.findViewById(HalibraryResourceIds.Id.cluster_0201_status_outdoor);
        outdoorStatusDateText = (TextView) view.findViewById(HalibraryResourceIds.Id.cluster_0201_statusDate_outdoor);
        outdoorChartButton = (ImageButton) view.findViewById(HalibraryResourceIds.Id.cluster_0201_status_outdoor_chart);
        if (outdoorDesc.isEmpty()) {
            outdoorView.setVisibility(View.GONE);
        } else {
            outdoorLabel.setText(HalibraryResourceIds.StringIds.cluster_0201_outdoor_lbl);
            outdoorStatusText.setText(outdoorDesc);
            outdoorStatusDateText.setText(cluster_0201.getOutValueDateDescription(context));
            if(outdoorChartButton != null) outdoorChartButton.setOnClickListener(outdoorChartListener);
        }

        // The calibration row follows the same empty-description rule. Its button text is the
        // description itself, and the calibrating flag picks between button and spinner.
        String calibrationDesc = cluster_0201.getTempCalibrationDescription(context);
        calibrationView = (LinearLayout) view.findViewById(HalibraryResourceIds.Id.cluster_0201_calibration_view);
        calibrationLabel = (TextView) view.findViewById(HalibraryResourceIds.Id.cluster_0201_calibration_lbl);
        calibrationButton = (Button) view.findViewById(HalibraryResourceIds.Id.cluster_0201_calibration_btn);
        calibrationProgress = (ProgressBar) view.findViewById(HalibraryResourceIds.Id.cluster_0201_progressbar_calibration);
        if (calibrationDesc.isEmpty()) {
            calibrationView.setVisibility(View.GONE);
        } else {
            calibrationLabel.setText(HalibraryResourceIds.StringIds.cluster_0201_calibration_lbl);
            calibrationButton.setText(cluster_0201.getTempCalibrationDescription(context));
            calibrationButton.setOnClickListener(calibrationListener);
            if (calibrationProgress != null) {
                if(calibrating){
                    calibrationProgress.setVisibility(View.VISIBLE);
                    calibrationButton.setVisibility(View.GONE);
                } else {
                    calibrationProgress.setVisibility(View.GONE);
                    calibrationButton.setVisibility(View.VISIBLE);
                }
            }
        }

        // The occupation text is hidden when empty; the system mode text uses the Climax-specific
        // description.
        String occupiedDesc = cluster_0201.getOccupationDescription(context);
        systemModeText = (TextView) view.findViewById(HalibraryResourceIds.Id.cluster_0201_status_system_mode);
        if(systemModeText != null) systemModeText.setText(cluster_0201.getSystemModeDescription_Climax(context));

        occupationText = (TextView) view.findViewById(HalibraryResourceIds.Id.cluster_0201_status_occupated);
        if (occupiedDesc.isEmpty()) {
            occupationText.setVisibility(View.GONE);
        } else {
            occupationText.setText(occupiedDesc);
        }
        
        LinearLayout occupated = (LinearLayout) view.findViewById(HalibraryResourceIds.Id.cluster_0201_occupated_view);

        LinearLayout occupatedHeat = (LinearLayout) view.findViewById(HalibraryResourceIds.Id.cluster_0201_occupated_heat_view);
        LinearLayout occupatedCool = (LinearLayout) view.findViewById(HalibraryResourceIds.Id.cluster_0201_occupated_cool_view);

        occupiedTargetLabel = (TextView) view.findViewById(HalibraryResourceIds.Id.cluster_0201_occupated_target_lbl);

        occupiedHeatLabel = (TextView) view.findViewById(HalibraryResourceIds.Id.cluster_0201_occupated_heat_lbl);
        occupiedHeatButton = (Button) view.findViewById(HalibraryResourceIds.Id.cluster_0201_occupated_heat_btn);
        occupiedHeatProgress = (ProgressBar) view.findViewById(HalibraryResourceIds.Id.cluster_0201_progressbar_occupated_heat);

        occupiedCoolLabel = (TextView) view.findViewById(HalibraryResourceIds.Id.cluster_0201_occupated_cool_lbl);
        occupiedCoolButton = (Button) view.findViewById(HalibraryResourceIds.Id.cluster_0201_occupated_cool_btn);
        occupiedCoolProgress = (ProgressBar) view.findViewById(HalibraryResourceIds.Id.cluster_0201_progressbar_occupated_cool);

        String heatingSetpoint_occupated = cluster_0201.getHeatingSetpoint_occupated(context);
        String coolingSetpoint_occupated = cluster_0201.getCoolingSetpoint_occupated(context);

        LinearLayout unoccupated = (LinearLayout) view.findViewById(HalibraryResourceIds.Id.cluster_0201_unoccupated_view);

        LinearLayout unoccupatedHeat = (LinearLayout) view.findViewById(HalibraryResourceIds.Id.cluster_0201_unoccupated_heat_view);
        LinearLayout unoccupatedCool = (LinearLayout) view.findViewById(HalibraryResourceIds.Id.cluster_0201_unoccupated_cool_view);

        unoccupiedTargetLabel = (TextView) view.findViewById(HalibraryResourceIds.Id.cluster_0201_unoccupated_target_lbl);

        unoccupiedHeatLabel = (TextView) view.findViewById(HalibraryResourceIds.Id.cluster_0201_unoccupated_heat_lbl);
        unoccupiedHeatButton = (Button) view.findViewById(HalibraryResourceIds.Id.cluster_0201_unoccupated_heat_btn);
        unoccupiedHeatProgress = (ProgressBar) view.findViewById(HalibraryResourceIds.Id.cluster_0201_progressbar_unoccupated_heat);

        unoccupiedCoolLabel = (TextView) view.findViewById(HalibraryResourceIds.Id.cluster_0201_unoccupated_cool_lbl);
        unoccupiedCoolButton = (Button) view.findViewById(HalibraryResourceIds.Id.cluster_0201_unoccupated_cool_btn);
        unoccupiedCoolProgress= (ProgressBar) view.findViewById(HalibraryResourceIds.Id.cluster_0201_progressbar_unoccupated_cool);

        String heatingSetpoint_unoccupated = cluster_0201.getHeatingSetpoint_unoccupated(context);
        String coolingSetpoint_unoccupated = cluster_0201.getCoolingSetpoint_unoccupated(context);

        // With no occupancy value, or no unoccupied setpoint to show, the unoccupied block and the
        // occupied heading are hidden, leaving one unlabeled set of setpoints.
        if(cluster_0201.occupancy == null || (heatingSetpoint_unoccupated.isEmpty() && coolingSetpoint_unoccupated.isEmpty())){
            unoccupated.setVisibility(View.GONE);
            occupiedTargetLabel.setVisibility(View.GONE);
        } else {
            // In the two-block case, the occupied block is hidden only when both of its setpoints
            // are empty. Example: occupancy present, unoccupied heat non-empty and both occupied
            // values empty shows just the unoccupied block with its heading.
            if(heatingSetpoint_occupated.isEmpty() && coolingSetpoint_occupated.isEmpty()) {
                occupated.setVisibility(View.GONE);
            } else {
                occupiedTargetLabel.setText(HalibraryResourceIds.StringIds.cluster_0201_occupated_lbl);
            }
            unoccupiedTargetLabel.setText(HalibraryResourceIds.StringIds.cluster_0201_unoccupated_lbl);
            if (heatingSetpoint_unoccupated.isEmpty()) {
                unoccupatedHeat.setVisibility(View.GONE);
            } else {
                unoccupiedHeatLabel.setText(HalibraryResourceIds.StringIds.cluster_0201_heat_lbl);
                unoccupiedHeatButton.setText(heatingSetpoint_unoccupated);
                unoccupiedHeatButton.setOnClickListener(unoccupiedHeatListener);
                if (unoccupiedHeatProgress != null) {
                    if(unoccupiedHeating){
                        unoccupiedHeatProgress.setVisibility(View.VISIBLE);
                        unoccupiedHeatButton.setVisibility(View.GONE);
                    } else {
                        unoccupiedHeatProgress.setVisibility(View.GONE);
                        unoccupiedHeatButton.setVisibility(View.VISIBLE);
                    }
                }
            }

            if (coolingSetpoint_unoccupated.isEmpty()) {
                unoccupatedCool.setVisibility(View.GONE);
            } else {
                unoccupiedCoolLabel.setText(HalibraryResourceIds.StringIds.cluster_0201_cool_lbl);
                unoccupiedCoolButton.setText(coolingSetpoint_unoccupated);
                unoccupiedCoolButton.setOnClickListener(unoccupiedCoolListener);
                if (unoccupiedCoolProgress != null) {
                    if(unoccupiedCooling){
                        unoccupiedCoolProgress.setVisibility(View.VISIBLE);
                        unoccupiedCoolButton.setVisibility(View.GONE);
                    } else {
                        unoccupiedCoolProgress.setVisibility(View.GONE);
                        unoccupiedCoolButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // The occupied rows are configured whatever the branch above chose, so their text and
        // listeners are set even when their parent block is hidden.
        if (heatingSetpoint_occupated.isEmpty()) {
            occupatedHeat.setVisibility(View.GONE);
        } else {
            occupiedHeatLabel.setText(HalibraryResourceIds.StringIds.cluster_0201_heat_lbl);
            occupiedHeatButton.setText(heatingSetpoint_occupated);
            occupiedHeatButton.setOnClickListener(occupiedHeatListener);
            if (occupiedHeatProgress != null) {
                if(occupiedHeating){
                    occupiedHeatProgress.setVisibility(View.VISIBLE);
                    occupiedHeatButton.setVisibility(View.GONE);
                } else {
                    occupiedHeatProgress.setVisibility(View.GONE);
                    occupiedHeatButton.setVisibility(View.VISIBLE);
                }
            }
        }

        if (coolingSetpoint_occupated.isEmpty()) {
            occupatedCool.setVisibility(View.GONE);
        } else {
            occupiedCoolLabel.setText(HalibraryResourceIds.StringIds.cluster_0201_cool_lbl);
            occupiedCoolButton.setText(coolingSetpoint_occupated);
            occupiedCoolButton.setOnClickListener(occupiedCoolListener);
            if (occupiedCoolProgress != null) {
                if(occupiedCooling){
                    occupiedCoolProgress.setVisibility(View.VISIBLE);
                    occupiedCoolButton.setVisibility(View.GONE);
                } else {
                    occupiedCoolProgress.setVisibility(View.GONE);
                    occupiedCoolButton.setVisibility(View.VISIBLE);
                }
            }
        }

        // Heat and cool mode rows are hidden per device capability. The heat, cool and off buttons
        // are required in the layout, while the emergency button and the progress bar are
        // optional.
        buttonsLayout = (LinearLayout) view.findViewById(HalibraryResourceIds.Id.cluster_0201_layout_buttons);
        LinearLayout heat = (LinearLayout) view.findViewById(HalibraryResourceIds.Id.cluster_0201_layout_btnHeat);
        if(heat != null && cluster_0201.supportHeat() == false) heat.setVisibility(View.GONE);
        LinearLayout cool = (LinearLayout) view.findViewById(HalibraryResourceIds.Id.cluster_0201_layout_btnCool);
        if(cool != null && cluster_0201.supportCool() == false) cool.setVisibility(View.GONE);
        heatModeButton = (Button) view.findViewById(HalibraryResourceIds.Id.cluster_0201_btnHeat);
        heatModeButton.setOnClickListener(heatModeListener);
        coolModeButton = (Button) view.findViewById(HalibraryResourceIds.Id.cluster_0201_btnCool);
        coolModeButton.setOnClickListener(coolModeListener);
        offModeButton = (Button) view.findViewById(HalibraryResourceIds.Id.cluster_0201_btnOff);
        offModeButton.setOnClickListener(offModeListener);
        emergencyButton = (Button) view.findViewById(HalibraryResourceIds.Id.cluster_0201_btnEmergency);
        if(emergencyButton != null) emergencyButton.setOnClickListener(emergencyListener);
        buttonsProgress = (ProgressBar) view.findViewById(HalibraryResourceIds.Id.cluster_0201_progressbar_btnClick);
        // Restores the pending-mode state across rebinding; with no progress bar, the row keeps
        // its inflated visibility.
        if(buttonsProgress != null) {
            if(buttonsBusy){
                buttonsProgress.setVisibility(View.VISIBLE);
                buttonsLayout.setVisibility(View.GONE);
            } else {
                buttonsProgress.setVisibility(View.GONE);
                buttonsLayout.setVisibility(View.VISIBLE);
            }
        }

        refreshButton = (ImageButton) view.findViewById(HalibraryResourceIds.Id.cluster_0201_refresh_btn);
        refreshButton.setOnClickListener(refreshListener);
        // Hidden for endpoints flagged SLEEPING_DEVICE, though its listener is attached either
        // way.
        if(endPoint.params.SLEEPING_DEVICE)
            refreshButton.setVisibility(View.GONE);
        else
            refreshButton.setVisibility(View.VISIBLE);
        refreshProgress = (ProgressBar) view.findViewById(HalibraryResourceIds.Id.cluster_0201_progressbar_refresh);
    }

    /**
     * Does nothing; ClusterState is ignored here as it is in createView and bindView.
     */
    @Override
    public void setState(ClusterState state) {
    }

    /**
     * Does nothing, so status callbacks do not clear any busy flag; pending states end through
     * Handler messages.
     */
    @Override
    public void onStatus(boolean status, int msgType, int command, boolean payloadType) {
    }

    /**
     * The command id doubles as the attribute id of a single write sent in the to-server
     * direction. Ids it does not handle return false, and so does any exception, including a null
     * payload or one too short for the indices read.
     */
    @Override
    public boolean handleCommand( short command, byte[] payload){
            ZCL_ATTRIB_TYPE attrType = null;
            byte[] attrValue = null;
            // Passed to writeAttrsClimax; true for setpoints and system mode, false for
            // calibration.
            boolean blockAndReadOnSend = false;
            try {
                switch (command) {
                    case 0x0010:
                        attrType = ZCL_ATTRIB_TYPE.ZT_8BIT;
                        // Calibration takes payload[3], the lowest byte if the payload holds a
                        // 4-byte big-endian int.
                        attrValue = new byte[]{payload[3]};
                        break;
                    case 0x0011:
                    case 0x0012:
                    case 0x0013:
                    case 0x0014:
                        attrType = ZCL_ATTRIB_TYPE.ZT_16BIT;
                        // Setpoints take the two low bytes and store them low byte first. Example:
                        // 2150 = 0x00000866, sent as {0x00,0x00,0x08,0x66}, becomes {0x66,0x08}.
                        attrValue = new byte[]{payload[3],payload[2]};
                        blockAndReadOnSend = true;
                        break;
                    case 0x001c:
                        attrType = ZCL_ATTRIB_TYPE.ZT_8BIT_ENUM;
                        // System mode reads only payload[0], matching the one-byte arrays the mode
                        // listeners build.
                        attrValue = new byte[]{payload[0]};
                        blockAndReadOnSend = true;
                        break;
                }
                // Both values stay null for unhandled ids, which skips the write and returns
                // false.
                if (attrType != null && attrValue != null) {
                    ZCL_ATTR attr = new ZCL_ATTR(command, attrType, attrValue);
                    ZCL_WRITE_ATTR writeAttrCommand = new ZCL_WRITE_ATTR(new ZCL_ATTR[]{attr}, FRM_DIR.ZCL_FRM_DIR_TO_SRVR);
                    ArrayList<exec_DB_ATTR_SET_VALUE> dbAttrValues = null;
                    // When the endpoint asks for database updates, one record carries the same
                    // bytes for cluster 0x0201 and this attribute; otherwise a null list is
                    // passed.
                    if (endPoint.updAttrValueInDB()) {
                        dbAttrValues = new ArrayList<>();
                        dbAttrValues.add(new exec_DB_ATTR_SET_VALUE(endPoint.Id, endPoint.NwkAddress, endPoint.EndPoint, (short) 0x0201, attr.m_attr_id, null, attrValue));
                    }
                    // The result of writeAttrsClimax is what the mode listeners use to decide
                    // whether to show progress.
                    return writeAttrsClimax(writeAttrCommand, dbAttrValues, blockAndReadOnSend);
                }
            } catch (Exception ignored) {
            }
        return false;
    }

    public boolean readAttributes(Short command, short[] attributes){
        try {
            // Any exception is turned into false, so callers such as the refresh listener treat it
            // like a refused read; the command argument is passed through as is, null in the
            // refresh case.
            return readAttrs(command, attributes);
        } catch (Exception ignore){
            return false;
        }
    }
}
