/*
 * Builds and binds the settings panel for an endpoint's camera. createView inflates the layout,
 * records the package name and keeps the ClusterState. bindView then looks up each widget, hides
 * the controls whose camera value is null or whose feature the camera does not support, and wires
 * the rest to listeners. The listeners forward to Cluster's helpers, which hand the endpoint or
 * its Id to the HostActivity. The advanced button opens or closes the checkbox and config
 * sections, stores cameraMenuOpen in the shared state and notifies the host. createView must run
 * before bindView, because the package checks read the name it records.
 */
package galberio.halibrary.dbclasses.clusters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import galberio.halibrary.HalibraryResourceIds.Drawable2;
import galberio.halibrary.HalibraryResourceIds.Id;
import galberio.halibrary.HalibraryResourceIds.LayoutIds;
import galberio.halibrary.HalibraryResourceIds.StringIds;
import galberio.halibrary.HostActivity;
import galberio.halibrary.dbclasses.myMobileEndPoint;
import galberio.halibrary.dbclasses.myMobileFosCamera;

public class CameraCluster extends Cluster {

    /**
     * Taken from the endpoint when the cluster is constructed. bindView returns early when it is
     * null, and advancedListener reads it without a null check.
     */
    myMobileFosCamera camera;
    /**
     * Set by createView and by setState, and read by advancedListener. bindView's parameter of the
     * same name hides this field, so the menu layout at bind time follows the state passed to
     * bindView.
     */
    ClusterState state;


    /**
     * Copied into the inherited ClusterID, which the ZCL helpers in Cluster put into every command
     * they build for this cluster.
     */
    final short ClusterId = -1;

    public CameraCluster(myMobileEndPoint ep) {
        endPoint = ep;
        ClusterID = ClusterId;
        camera = ep.fosCamera;
    }


    @Override
    public View createView(ViewGroup parent, ClusterState clusterState) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(LayoutIds.cluster_foscamera, parent, false);
        // Records the package name that isHamobile and isHaservice compare against. If this step
        // is skipped, both checks return false and the config section is never hidden or shown.
        captureContext(view);

        // Kept so that advancedListener can flip cameraMenuOpen on this same object later.
        state = clusterState;

        return view;
    }

    private TextView caption;
    private CheckBox motionDetectBox;
    private CheckBox soundDetectBox;
    private Button playMultipleButton, playStreamingButton, playRecordsButton;
    private Button wifiButton, ethernetButton, changePswButton;
    private CheckBox ftpBox;
    private ImageButton advancedButton;
    private LinearLayout configLayout;
    private LinearLayout checkBoxLayout;

    @Override
    public void bindView(View view, HostActivity host_, ClusterState state) {

        host = host_;
        // host must be non-null here, because getApplicationContext is called on it without a
        // check.
        Context context = host.getApplicationContext();

        final myMobileFosCamera camera1 = camera;
        // With no camera, no widget is looked up or wired, so the inflated layout keeps its
        // default visibility and has no listeners.
        if (camera1==null) return;

        caption  = (TextView) view.findViewById(Id.cluster_camera_caption);
        if (caption!=null) {
            caption.setText(context.getResources().getString(StringIds.cluster_camera));
        }


        motionDetectBox = (CheckBox) view.findViewById(Id.ep_details_chkbox_camera_motiondetect);
        if (motionDetectBox!=null) {
            // A null value means the camera reports no motion-detect setting, so the box is
            // hidden. Otherwise the Boolean is unboxed into setChecked.
            if (camera1.motionDetect()==null) motionDetectBox.setVisibility(View.GONE);
            else {
                // Any earlier listener is removed and the checked state is set before the listener
                // is attached, so binding does not send a motion-detect change back to the host.
                // The same order is used for the sound and FTP boxes.
                motionDetectBox.setOnCheckedChangeListener(null);
                motionDetectBox.setChecked(camera1.motionDetect());
                motionDetectBox.setOnCheckedChangeListener(motionListener);
            }
        }

        soundDetectBox = (CheckBox) view.findViewById(Id.ep_details_chkbox_camera_sounddetect);
        if (soundDetectBox!=null) {
            // Sound detection follows the same rule: a null value hides the box.
            if (camera1.soundDetect()==null) soundDetectBox.setVisibility(View.GONE);
            else {
                soundDetectBox.setOnCheckedChangeListener(null);
                soundDetectBox.setChecked(camera1.soundDetect());
                soundDetectBox.setOnCheckedChangeListener(soundListener);
            }
        }



        ftpBox = (CheckBox) view.findViewById(Id.ep_details_chkbox_camera_useFTP);
        if (ftpBox!=null) {
            // FTP use follows the same rule: a null value hides the box.
            if (camera1.useFTP()==null) ftpBox.setVisibility(View.GONE);
            else {
                ftpBox.setOnCheckedChangeListener(null);
                ftpBox.setChecked(camera1.useFTP());
                ftpBox.setOnCheckedChangeListener(ftpListener);
            }
        }



        advancedButton = (ImageButton) view.findViewById(Id.cluster_camera_advanced_btn);
        if (advancedButton!=null) {
            // The advanced button is wired even when the sections it toggles are missing; its
            // listener then returns without doing anything.
            advancedButton.setOnClickListener(advancedListener);
        }




        playMultipleButton = (Button) view.findViewById(Id.cluster_camera_play_multiplecameras);
        if (playMultipleButton!=null) {
           // The multi-camera button and the streaming button below both depend on suppRTSP.
           // Without RTSP support, both are removed from the layout.
           if (camera1.suppRTSP()) playMultipleButton.setOnClickListener(playMultipleListener);
            else playMultipleButton.setVisibility(View.GONE);
        }

        playStreamingButton = (Button) view.findViewById(Id.cluster_camera_play_streaming);
        if (playStreamingButton!=null) {
            if (camera1.suppRTSP()) {
                playStreamingButton.setOnClickListener(this.playStreamingListener);
            }
            else {
                playStreamingButton.setVisibility(View.GONE);
            }
        }


        playRecordsButton = (Button) view.findViewById(Id.cluster_camera_play_records);
        if (playRecordsButton!=null) {
            // The records button depends on the camera's own showPlayRecordsButton flag. When
            // clicked, it opens the endpoint info screen through playRecords.
            if (!camera1.showPlayRecordsButton()) {
                playRecordsButton.setVisibility(View.GONE);
            }
            else {
                playRecordsButton.setOnClickListener(playRecordsListener);
            }
        }


        ethernetButton = (Button) view.findViewById(Id.cluster_camera_ethernet);
        if (ethernetButton!=null) {
            // The Ethernet and Wi-Fi buttons are hidden independently, according to suppLAN and
            // suppWiFi.
            if (camera1.suppLAN()) ethernetButton.setOnClickListener(ethernetListener);
            else ethernetButton.setVisibility(View.GONE);
        }

        wifiButton = (Button) view.findViewById(Id.cluster_camera_wifi);
        if (wifiButton!=null) {
            if (camera1.suppWiFi()) wifiButton.setOnClickListener(wifiListener);
            else wifiButton.setVisibility(View.GONE);
        }


        changePswButton = (Button) view.findViewById(Id.ep_details_camera_psw_btn_change_psw);
        if (changePswButton!=null) {
            changePswButton.setOnClickListener(changePasswordListener);
        }


        configLayout = (LinearLayout) view.findViewById(Id.layout_config);
        // In the hamobile package the config section is hidden here for good. The menu block below
        // touches it only for haservice, so opening the menu never brings it back.
        if (configLayout!=null && isHamobile()) configLayout.setVisibility(View.GONE);


        checkBoxLayout = (LinearLayout) view.findViewById(Id.layout_checkBoxes);

        // This reads the bindView parameter, not the field. If any of these four is null, the menu
        // is not applied and both sections keep the visibility the layout gives them.
        if (checkBoxLayout!=null && configLayout!=null && advancedButton!=null && state!=null) {
            if (state.cameraMenuOpen==false) {
                advancedButton.setImageDrawable(view.getResources().getDrawable(Drawable2.icon_menu_closed));
                checkBoxLayout.setVisibility(View.GONE);
                if (isHaservice()) {
                    configLayout.setVisibility(View.GONE);
                }
            }
            else {
                advancedButton.setImageDrawable(view.getResources().getDrawable(Drawable2.icon_menu_open));
                // When showCheckBoxes is false, the checkbox layout keeps whatever visibility it
                // already has, so an open menu can show only the config section.
                if (camera1.showCheckBoxes()) checkBoxLayout.setVisibility(View.VISIBLE);
                if (isHaservice()) {
                    configLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * The listeners are fields, so every bind attaches the same instance. The null-then-set order
     * in bindView depends on that.
     */
    private CompoundButton.OnCheckedChangeListener motionListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            sendMotionDetect(isChecked);
        }
    };

    private CompoundButton.OnCheckedChangeListener soundListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            sendSoundDetect(isChecked);
        }
    };

    private CompoundButton.OnCheckedChangeListener ftpListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            sendFtpUse(isChecked);
        }
    };


    private View.OnClickListener playMultipleListener  = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            playMultiple();
        }
    };

    private View.OnClickListener playStreamingListener  = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            playStreaming();
        }
    };

    private View.OnClickListener playRecordsListener  = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            playRecords();
        }
    };


    private View.OnClickListener wifiListener  = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectWifi();
        }
    };

    private View.OnClickListener ethernetListener  = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectEthernet();
        }
    };


    private View.OnClickListener changePasswordListener  = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            changePassword();
        }
    };

    private View.OnClickListener advancedListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // These widgets come from the most recent bindView, and state is the field set by
            // createView or setState.
            if (checkBoxLayout==null || advancedButton==null || configLayout==null || state==null) return;

            // The current open or closed state is read from ClusterState, not from widget
            // visibility, so the host's stored flag decides which way the toggle goes.
            if (state.cameraMenuOpen) {
                advancedButton.setImageDrawable(view.getResources().getDrawable(Drawable2.icon_menu_closed));
                checkBoxLayout.setVisibility(View.GONE);
                if (isHaservice()) {
                    configLayout.setVisibility(View.GONE);
                }

                if (state!=null) {
                    state.cameraMenuOpen = false;
                    // notifyState hands the changed state, keyed by the endpoint Id, to the host,
                    // so the menu can be restored when the panel is rebuilt.
                    notifyState(state);
                }
            }
            else {
                advancedButton.setImageDrawable(view.getResources().getDrawable(Drawable2.icon_menu_open));

                // The same showCheckBoxes rule as in bindView applies: the checkbox layout is
                // shown only when the camera allows it.
                if (camera.showCheckBoxes()) checkBoxLayout.setVisibility(View.VISIBLE);

                if (isHaservice()) {
                    configLayout.setVisibility(View.VISIBLE);
                }

                if (state!=null) {
                    state.cameraMenuOpen = true;
                    notifyState(state);
                }
            }

        }
    };





    @Override
    public boolean handleCommand(short cid, byte[] Message) {
        // The camera panel handles no cluster commands; returning false tells the caller the
        // command was not consumed.
        return false;
    }





    @Override
    public void onStatus(boolean Online, int nodeId, int endPointId, boolean deleted) {
    }


    @Override
    public void setState(ClusterState state_) {
        // Only the field changes. The visible menu is not redrawn until the next bindView, but the
        // next advanced-button click uses this state.
        state = state_;
    }



}
