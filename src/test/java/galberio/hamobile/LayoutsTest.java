/*
 * Checks that the app's layouts inflate and hold the views the code looks up. It parses each row
 * of LAYOUTS, inflates that layout once under AppTheme without attaching it, and resolves each
 * listed id against that root. Failures are gathered into one list instead of asserting at the
 * first, so a single run names each missing layout, inflation error, missing id and wrong class it
 * finds, and the final assert prints them together. viewClass turns the short class names of the
 * rows into Class objects.
 */
package galberio.hamobile;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every layout galberio.hamobile inflates inflates in the app's theme, and holds each view id the
 * code looks up, of the class the code casts it to. A row is "layout: id:Class ...". An id "." is
 * the root view; "android:id/x" is a framework id. A class without a package is looked up in
 * android.widget, android.view and android.webkit.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /**
     * Each continuation string starts with a space. Without it, the last token of one piece would
     * join the first token of the next and be read as one malformed token. Layouts are matched by
     * resource name, so a renamed layout shows up as "no such layout". The same id may appear in
     * several rows, since each row is checked only against its own inflated root.
     */
    private static final String[] LAYOUTS = {
        "activity_main: android:id/tabhost:TabHost android:id/tabs:TabWidget android:id/tabcontent:FrameLayout"
            + " realtabcontent:ViewGroup textView_timer:TextView",
        "tablabel_tab0: titleTab0:TextView",
        "tablabel_tab1: titleTab1:TextView",
        "tablabel_tab2: titleTab2:TextView",
        "tablabel_tab3: titleTab3:TextView cntBudgeTab3:TextView",
        "tablabel_tab4: titleTab4:TextView",

        "tab0_home: button_1:Button button_2:Button button_3:Button button_4:Button tab0:LinearLayout"
            + " tab0_1:LinearLayout tab0_2:LinearLayout",
        "tab0_recentactions: recentactions_no_scenes:TextView recentactions_progressbar:ProgressBar"
            + " recentactions_list:ListView",
        "tab0_recentactions_cell: recent_caption:TextView recent_info:TextView recent_action:TextView"
            + " recent_button_activate:ImageButton recent_more:ImageButton",
        "tab0_recent_details: recent_details_button_delete:Button recent_details_descr:LinearLayout"
            + " recent_details_val_name:TextView recent_details_val_info:TextView recent_details_lbl_info:TextView"
            + " recent_details_val_type:TextView recent_details_val_action:TextView recent_details_val_lastdate:TextView",
        "tab0_report_electro: reports_period_1_button_fromdate:Button reports_period_1_button_date:Button"
            + " reports_period_1_button_settings:ImageButton reports1_legend1_btn_more:ImageButton"
            + " reports_no_data:TextView reports_progressbar:ProgressBar reports_period_1_footer:LinearLayout"
            + " zoom:ImageButton zoomIn:ImageButton zoomOut:ImageButton zoomFit:ImageButton zoomLayout:LinearLayout"
            + " chart1:com.github.mikephil.charting.charts.LineChart chartLayout:LinearLayout"
            + " chart1_yTitle:galberio.halibrary.VerticalTextView reports1_details:LinearLayout"
            + " reports1_legend4:LinearLayout"
            + " reports1_legend1_caption:TextView reports1_legend1_kwh:TextView reports1_legend1_price:TextView"
            + " reports1_legend2_caption:TextView reports1_legend2_kwh:TextView reports1_legend2_price:TextView"
            + " reports1_legend3_caption:TextView reports1_legend3_kwh:TextView reports1_legend3_price:TextView"
            + " reports1_legend4_caption:TextView reports1_legend4_kwh:TextView reports1_legend4_price:TextView",

        "tab1_endpoints: textView1:TextView devices_progressbar:ProgressBar waiting_for_data:TextView"
            + " myEndPointsList:ListView textSearch:EditText endpoint_toggle_button:ToggleButton",
        "tab1_endpoints_details: ep_details_parent:View device_img_fail:ImageView device_img_fail_prbar:ProgressBar"
            + " ep_details_cluster_advanced_btn:ToggleButton ep_details_cluster_list:ListView"
            + " ep_details_bindings:LinearLayout ep_details_advanced_btn:ToggleButton"
            + " ep_details_advanced_btn_config:ToggleButton layout_config:LinearLayout"
            + " ep_details_is_sleeping_layout:LinearLayout ep_details_is_sleeping:CheckBox"
            + " ep_details_progressbar_sleeping:ProgressBar ep_details_is_hidden:CheckBox"
            + " ep_details_progressbar:ProgressBar ep_details_btn_leave_nwk:Button"
            + " ep_details_btn_leave_nwk_progressbar:ProgressBar ep_details_button_name_edit:ImageButton"
            + " ep_details_button_room_edit:ImageButton ep_details_button_nwk_edit:ImageButton"
            + " ep_details_caption:TextView ep_details_caption_name:TextView ep_details_caption_device:TextView"
            + " ep_details_caption_group:TextView ep_details_caption_profile:TextView"
            + " ep_details_caption_router:TextView ep_details_caption_mac:TextView ep_details_caption_nwk:TextView"
            + " ep_details_caption_ep:TextView device_functionality_lbl:TextView"
            + " ep_details_attr_output_caption:TextView device_img_alarm:ImageView device_img_battery:ImageView"
            + " device_img_tamper:ImageView device_img_ac_mains:ImageView device_img_trouble:ImageView"
            + " device_img_missing_svr:ImageView ep_details_value_name:TextView ep_details_value_device:TextView"
            + " ep_details_value_group:TextView ep_details_value_profile:TextView ep_details_value_router:TextView"
            + " ep_details_value_mac:TextView ep_details_value_nwk:TextView ep_details_value_ep:TextView"
            + " ep_details_value_room:TextView ep_details_group:LinearLayout ep_details_profile:LinearLayout"
            + " ep_details_ep:LinearLayout ep_details_functionality:LinearLayout",
        "tab1_endpoints_report: reports_period_button_date:Button reports_period_button_prev:ImageButton"
            + " reports_period_button_next:ImageButton reports_no_data:TextView reports_progressbar:ProgressBar"
            + " chart1:com.github.mikephil.charting.charts.LineChart zoom:ImageButton zoomIn:ImageButton"
            + " zoomOut:ImageButton zoomFit:ImageButton zoomLayout:LinearLayout chartLayout:LinearLayout"
            + " chart1_yTitle:galberio.halibrary.VerticalTextView chart:LinearLayout",
        "tab1_camera_records_explorer: camera_explorer:LinearLayout camera_explorer_dir:LinearLayout"
            + " camera_explorer_dir_list_load:LinearLayout camera_explorer_dir_list:ListView"
            + " camera_explorer_dir_up:ImageButton camera_explorer_dir_refresh:ImageButton"
            + " camera_explorer_clear_cache:Button camera_explorer_delete_all:Button"
            + " ep_details_camera_file_player:ViewGroup",
        "tab1_camera_records_explorer_cell: camera_explorer_cell_caption:TextView camera_explorer_cell_info:TextView"
            + " camera_explorer_cell_size:TextView camera_explorer_cell_icon:ImageView"
            + " camera_explorer_cell_btn_delete:ImageButton camera_explorer_cell_btn_save:ImageButton",
        "tab1_vlc_fileplayer: player_button_next:ImageButton player_button_prev:ImageButton"
            + " player_button_playlist:ToggleButton player_button_fullscrean:ToggleButton"
            + " player_buttons_1:LinearLayout player_button_playPause:ToggleButton player_text_currentLoc:TextView"
            + " player_seekBar:SeekBar player_text_duration:TextView ep_details_camera_file_progress:RelativeLayout"
            + " ep_details_camera_file_name:TextView imageView:ImageView surfaceView:SurfaceView"
            + " surfaceViewParent:RelativeLayout",
        "tab1_vlc_multiple_cameras: video_btnPrev:ImageButton video_btnNext:ImageButton video_data:LinearLayout"
            + " video_progressbar:ProgressBar video_no_data:TextView video_container1:ViewGroup"
            + " video_container2:ViewGroup video_container3:ViewGroup video_container4:ViewGroup",
        "tab1_vlc_streamplayer: ep_details_camera_streaming:View plMovContr_Center:ImageButton plZoomIn:ImageButton"
            + " plZoomOut:ImageButton ep_details_camera_streaming_pause:ImageButton"
            + " ep_details_camera_streaming_play:ImageButton ep_details_camera_streaming_close:ImageButton"
            + " ep_details_camera_streaming_fullscrean:ToggleButton playerControls:LinearLayout"
            + " surfaceView:SurfaceView progress_load_media:ProgressBar surfaceViewParent:RelativeLayout",
        "fragment_video: fragment_videoview_surface:SurfaceView surfaceViewParent:RelativeLayout"
            + " fragment_videoview_progress_load_media:ProgressBar",
        "tab1_endpoint_settings: endpoint_settings_caption:TextView",

        "tab2_scenes: scenes_no_scenes:TextView scenes_progressbar:ProgressBar scenes_list:ListView",
        "tab2_scenes_cell: scene_caption:TextView scene_info:TextView scene_button_activate:ImageButton",
        "tab3_alarms: iaszone_header:LinearLayout iaszones_list:ListView iaszones_progressbar:ProgressBar"
            + " iaszones_no_log:TextView iaszone_header_text_view1:TextView iaszone_header_text_view2:TextView"
            + " iaszone_header_caption:TextView",
        "tab3_alarmslog: iaszone_filter:ImageButton iaszone_title_label:TextView iaszone_header:LinearLayout"
            + " iaszones_list:ListView iaszones_progressbar:ProgressBar iaszones_no_log:TextView"
            + " layout_loadmore:LinearLayout iaszone_header_text_view1:TextView iaszone_header_text_view2:TextView"
            + " iaszone_header_caption:TextView",
        "tab3_alarms_cell: iaszone_caption:TextView iaszone_info:TextView iaszone_0500_text_view1:TextView"
            + " iaszone_0500_text_view2:TextView iaszone_0500_imgbutton_clear:ImageButton"
            + " device_img_alarm:ImageView device_img_battery:ImageView device_img_tamper:ImageView"
            + " device_img_ac_mains:ImageView device_img_trouble:ImageView device_img_missing_svr:ImageView",
        "tab3_alarmslog_cell: iaszone_caption:TextView iaszone_info:TextView iaszone_0500_text_view1:TextView"
            + " iaszone_0500_text_view2:TextView iaszone_button_delete:ImageButton"
            + " device_img_alarm:ImageView device_img_battery:ImageView device_img_tamper:ImageView"
            + " device_img_ac_mains:ImageView device_img_trouble:ImageView device_img_missing_svr:ImageView",

        "tab4: configtab_btn_remote:Button configtab_btn_add_device:Button smartcontrol_algorithm:Button"
            + " smartcontrol_log:Button configtab_btn_chk_notifications:Button configtab_btn_clear_reg_id:Button"
            + " configtab_btn_system_info:Button languageButton:Button payments:Button"
            + " use_controler_time_zone:CheckBox configtab_value_gcn_status:TextView",
        "tab4_iaszones: iaszones_no_iaszones:TextView iaszones_progressbar:ProgressBar iaszones_list:ListView",
        "tab4_iaszones_cell: iaszone_caption:TextView iaszone_info:TextView iaszone_more_caption:TextView"
            + " iaszone_more:TextView iaszone_button_activate:ImageButton iaszone_button_disactivate:ImageButton",
        "tab4_payments: webview:WebView progressbar:ProgressBar btn_back:ImageButton btn_forward:ImageButton"
            + " btn_home:ImageButton",
        "tab4_remote: mobile_btn_disconnect:Button mobile_button_info:ImageButton mobile_choose__button_other:Button"
            + " mobile_btn_progressbar:ProgressBar mobile_connected_img:ImageView mobile_connected_name:TextView"
            + " mobile_choose_listview:ListView",
        "tab4_remote_cell: remote_caption:TextView remote_button_register:Button remote_button_connect:ImageButton"
            + " remote_button_connect_internet:ImageButton remote_button_info:ImageButton",
        "tab4_remote_details: remote_details_chkBox_WiFiToWiFi:CheckBox remote_details_chkBox_3GToWiFi:CheckBox"
            + " remote_details__button_delete:Button remote_details_val_deviceid:TextView"
            + " remote_details_val_name:TextView remote_details_val_date:TextView remote_details_val_type:TextView"
            + " remote_details_val_ip:TextView remote_details_val_port:TextView remote_details_val_remoteIP:TextView"
            + " remote_details_val_remotePort:TextView",
        "tab4_system_info: si_details_caption:TextView si_details_androidid_cap:TextView"
            + " si_details_appversion_cap:TextView si_details_androidid:TextView si_details_appversion:TextView",
        "tab4_chose_box_cell: chose_box_caption:TextView chose_box_ok:ImageButton",
        "smartcontrol_algorithm: smartcontrol_add:Button smartcontrol_del:Button smartcontrol_buttons:LinearLayout"
            + " smartcontrol_no_items:TextView smartcontrol_list:ListView",
        "smartcontrol_algorithm_cell: smartcontrol_caption:TextView smartcontrol_info:TextView"
            + " smartcontrol_nextexecutiondate_caption:TextView smartcontrol_nextexecutiondate_value:TextView"
            + " button_more:Button smartcontrol_button_activate:ImageButton smartcontrol_activate_prbar:ProgressBar"
            + " switch_enable:Switch",
        "smartcontrol_details: smartcontrol_button_activate:ImageButton smartcontrol_button_activate_prbar:ProgressBar"
            + " smartcontrol_button_edit:Button smartcontrol_button_delete:Button"
            + " smartcontrol_button_add_conditions:ImageButton smartcontrol_button_add_actions:ImageButton"
            + " smartcontrol_button_add_schedules:ImageButton smartcontrol_button_advanced_conditions:ToggleButton"
            + " smartcontrol_button_advanced_actions:ToggleButton smartcontrol_button_advanced_schedules:ToggleButton"
            + " smartcontrol_condiions_list:ListView smartcontrol_actions_list:ListView"
            + " smartcontrol_schedules_list:ListView smartcontrol_layer_conditions:LinearLayout"
            + " smartcontrol_layer_actions:LinearLayout smartcontrol_layer_schedules:LinearLayout"
            + " smartcontrol_condiions_no_lbl:TextView smartcontrol_actions_no_lbl:TextView"
            + " smartcontrol_schedules_no_lbl:TextView smartcontrol_caption:TextView smartcontrol_info:TextView"
            + " smartcontrol_nextexecutiondate_caption:TextView smartcontrol_nextexecutiondate_value:TextView"
            + " switch_enable:Switch smartcontrol_details_conditions_caption:TextView"
            + " smartcontrol_details_actions_caption:TextView smartcontrol_details_schedules_caption:TextView",

        "dialog_activate_iaszone: dialog_activate_msg:TextView dialog_activate_yesButton:Button"
            + " dialog_activate_noButton:Button",
        "dialog_alarmlog_filter: dialog_camera_add_interface_val:Spinner alarmlog_status:RadioGroup"
            + " alarmlog_status_all:RadioButton alarmlog_status_alive:RadioButton alarmlog_status_alarm:RadioButton"
            + " cncButton:Button addButton:Button",
        "dialog_check_notifications: allow_intranet_dialog_progressbar:ProgressBar"
            + " allow_intranet_dialog_textview_val:TextView cncButton:Button",
        "dialog_chose_box: scene_dialog_devices_list_no_data:TextView scene_dialog_devices_list:ListView"
            + " dialog_msg_noButton:Button",
        "dialog_chose_date_electroreport: chosedate_electro_dialog_from_picker:DatePicker"
            + " chosedate_electro_dialog_to_picker:DatePicker",
        "dialog_chose_date_report: report_dialog_date_picker:DatePicker",
        "dialog_chose_language: chose_language_spinner:Spinner",
        "dialog_config_electroreport: electro_dialog_type:RadioGroup electro_dialog_type_0:RadioButton"
            + " electro_dialog_type_1:RadioButton electro_dialog_type_2:RadioButton electro_dialog_measure:RadioGroup"
            + " electro_dialog_measure_0:RadioButton electro_dialog_measure_1:RadioButton",
        "dialog_remote_manual_hosts: dialog_remute_manual_chkBox_WiFiToWiFi:CheckBox"
            + " dialog_remute_manual_chkBox_3GToWiFi:CheckBox dialog_remute_manual_val_ip:EditText"
            + " dialog_remute_manual_val_port:EditText",
        "dialog_remote_registration_failed: dialog_remote_registration_failed:TextView",
        "dialog_remote_registration_succeed: dialog_remute_manual_description:TextView"
            + " dialog_remute_manual_chkBox_WiFiToWiFi:CheckBox dialog_remute_manual_chkBox_3GToWiFi:CheckBox",
        "dialog_welcome: dialog_instructions_chkbox:CheckBox",
        "spinner_item: .:TextView",
        "simple_spinner_dropdown_item: .:TextView",
    };

    /**
     * All rows are checked before the single assert, so one failing layout does not hide problems
     * in the layouts listed after it.
     */
    @Test
    public void everyLayoutHoldsTheViewsTheCodeLooksUp() {
        // Wrapping the application in AppTheme lets theme attributes referenced by the layouts
        // resolve during inflation as they would in the app. The wrapper's resources are then used
        // for every identifier lookup below.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        Resources res = context.getResources();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Each entry becomes one line of the failure message, prefixed with the layout name so the
        // row in question is clear.
        List<String> errors = new ArrayList<>();

        for (String row : LAYOUTS) {
            // Rows start with the layout token, so parts[0] is for example "tab2_scenes_cell:" and
            // the rest are id tokens. A row with leading whitespace would give an empty parts[0]
            // and make the substring below throw.
            String[] parts = row.split("\\s+");
            // The last character is dropped without checking it, relying on each layout token
            // ending in ':'; "tab2_scenes_cell:" becomes "tab2_scenes_cell".
            String layout = parts[0].substring(0, parts[0].length() - 1);
            // getIdentifier returns 0 when the app package has no layout resource of that name.
            int layoutId = res.getIdentifier(layout, "layout", context.getPackageName());
            // With no layout there is nothing to inflate, so the row's id tokens are skipped and a
            // single error is recorded for it.
            if (layoutId == 0) {
                errors.add(layout + ": no such layout");
                continue;
            }
            View root;
            try {
                // The FrameLayout is passed as parent with attachToRoot false. The root's layout_
                // attributes are then read against FrameLayout parameters, while the returned view
                // stays the layout's own root rather than a wrapper. The parent is never used
                // again.
                root = inflater.inflate(layoutId, new FrameLayout(context), false);
            } catch (RuntimeException e) {
                // Inflation errors such as an unknown view class surface as RuntimeException, of
                // which InflateException is one. The layout is recorded with the exception text,
                // and its ids are not checked.
                errors.add(layout + ": does not inflate: " + e);
                continue;
            }
            // Index 0 is the layout token, so checking starts at 1.
            for (int i = 1; i < parts.length; i++) {
                // The last colon is the separator because framework ids contain one themselves:
                // "android:id/tabs:TabWidget" splits into name "android:id/tabs" and class
                // "TabWidget". A token with no colon gives sep -1, and substring(0, -1) throws,
                // ending the test with an exception instead of a listed error.
                int sep = parts[i].lastIndexOf(':');
                String name = parts[i].substring(0, sep);
                String className = parts[i].substring(sep + 1);
                View view;
                // The "." name checks the inflated root itself, as in spinner_item, whose root
                // must be a TextView. This works even when the root has no id to look up.
                if (name.equals(".")) {
                    view = root;
                } else {
                    // A framework name is passed whole, since getIdentifier accepts a qualified
                    // "package:type/entry" name with null type and package; "android:id/tabhost"
                    // therefore resolves to the platform's id. Other names are looked up as ids in
                    // the app package.
                    int id = name.startsWith("android:")
                            ? res.getIdentifier(name, null, null)
                            : res.getIdentifier(name, "id", context.getPackageName());
                    // An id name unknown to the resources gives 0. It is treated like an id that
                    // exists but is absent from this layout, and both are reported as "no view".
                    // findViewById also matches the root itself.
                    view = (id == 0) ? null : root.findViewById(id);
                }
                // The class is resolved even when the view is missing, but it is used only in the
                // type check below.
                Class<?> expected = viewClass(className);
                if (view == null) {
                    errors.add(layout + ": no view " + name);
                } else if (expected == null || !expected.isInstance(view)) {
                    errors.add(layout + ": " + name + " is " + view.getClass().getName() + ", not " + className);
                }
            }
        }
        // The message is the errors joined with newlines, so the failure output lists one problem
        // per line.
        assertTrue(String.join("\n", errors), errors.isEmpty());
    }

    /**
     * Returns the first class found for the name, or null.
     */
    private static Class<?> viewClass(String name) {
        // A dotted name is taken as fully qualified and tried once with an empty prefix, as for
        // com.github.mikephil.charting.charts.LineChart or galberio.halibrary.VerticalTextView. A
        // bare name is tried in three platform packages.
        String[] prefixes = name.contains(".")
                ? new String[] { "" }
                : new String[] { "android.widget.", "android.view.", "android.webkit." };
        // Order matters only when a simple name exists in more than one package, where the first
        // one wins. "TextView" is found in android.widget. "SurfaceView" and "ViewGroup" fail
        // there and are found in android.view. "WebView" is found only in android.webkit.
        for (String prefix : prefixes) {
            try {
                return Class.forName(prefix + name);
            } catch (ClassNotFoundException e) {
                // try the next package
            }
        }
        // null tells the caller the name matched no class, and the caller reports that as a type
        // mismatch.
        return null;
    }
}
