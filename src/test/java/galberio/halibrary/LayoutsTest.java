/*
 * Runs under Robolectric so the library's real layout resources can be inflated on the JVM.
 * LAYOUTS pairs each layout name with space-separated "id:Class" entries. ROW, THERMOSTAT and STEP
 * are shared fragments that begin with a space, so concatenating them keeps the entries apart. The
 * single test resolves each layout by name and inflates it in a themed context. For every entry it
 * then resolves the id, finds the view under the inflated root, and checks its class. Every
 * failure message carries "layout/id", so a broken row can be found without a debugger. Rows whose
 * entry string is empty only check that the layout exists and inflates.
 */
package galberio.halibrary;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import galberio.halibrary.slider.MultiSlider;

/**
 * Every layout the library inflates opens in the app's theme, and holds each view id its classes
 * look up, of the class they cast it to.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    // the views every device-list row holds after its own
    private static final String ROW =
            " endpoints_caption:TextView endpoints_info:TextView device_img_fail:ImageView " +
            "device_img_fail_prbar:ProgressBar device_img_alarm:ImageView device_img_battery:ImageView " +
            "device_img_tamper:ImageView device_img_ac_mains:ImageView device_img_trouble:ImageView " +
            "device_img_missing_svr:ImageView button_info:ImageButton";

    // the thermostat views, in the plain and the Climax layout alike but for one button
    private static final String THERMOSTAT =
            " cluster_0201_caption:TextView cluster_0201_status_local:TextView cluster_0201_statusDate_local:TextView " +
            "cluster_0201_status_local_chart:ImageButton cluster_0201_outdoor_view:LinearLayout " +
            "cluster_0201_status_outdoor_lbl:TextView cluster_0201_status_outdoor:TextView " +
            "cluster_0201_statusDate_outdoor:TextView cluster_0201_status_outdoor_chart:ImageButton " +
            "cluster_0201_calibration_view:LinearLayout cluster_0201_calibration_lbl:TextView " +
            "cluster_0201_calibration_btn:Button cluster_0201_progressbar_calibration:ProgressBar " +
            "cluster_0201_status_system_mode:TextView cluster_0201_status_occupated:TextView " +
            "cluster_0201_occupated_view:LinearLayout cluster_0201_occupated_heat_view:LinearLayout " +
            "cluster_0201_occupated_cool_view:LinearLayout cluster_0201_occupated_target_lbl:TextView " +
            "cluster_0201_occupated_heat_lbl:TextView cluster_0201_occupated_heat_btn:Button " +
            "cluster_0201_progressbar_occupated_heat:ProgressBar cluster_0201_occupated_cool_lbl:TextView " +
            "cluster_0201_occupated_cool_btn:Button cluster_0201_progressbar_occupated_cool:ProgressBar " +
            "cluster_0201_unoccupated_view:LinearLayout cluster_0201_unoccupated_heat_view:LinearLayout " +
            "cluster_0201_unoccupated_cool_view:LinearLayout cluster_0201_unoccupated_target_lbl:TextView " +
            "cluster_0201_unoccupated_heat_lbl:TextView cluster_0201_unoccupated_heat_btn:Button " +
            "cluster_0201_progressbar_unoccupated_heat:ProgressBar cluster_0201_unoccupated_cool_lbl:TextView " +
            "cluster_0201_unoccupated_cool_btn:Button cluster_0201_progressbar_unoccupated_cool:ProgressBar " +
            "cluster_0201_layout_buttons:LinearLayout cluster_0201_layout_btnHeat:LinearLayout " +
            "cluster_0201_layout_btnCool:LinearLayout cluster_0201_btnHeat:Button cluster_0201_btnCool:Button " +
            "cluster_0201_btnOff:Button cluster_0201_progressbar_btnClick:ProgressBar " +
            "cluster_0201_refresh_btn:ImageButton cluster_0201_progressbar_refresh:ProgressBar";

    // the buttons and help of each step dialog of the rule editor
    private static final String STEP =
            " cncButton:Button updButton:Button addButton:Button nextButton:Button smartalgorithm_help_cap:TextView " +
            "smartalgorithm_help_value:TextView smartalgorithm_wizard_image:ImageView";

    // layout name, then "id:Class" pairs (android.widget classes, or MultiSlider)
    private static final String[][] LAYOUTS = {
            {"cluster_0000",
                    "cluster_0000_caption:TextView value_0:TextView value_1:TextView value_2:TextView value_3:TextView " +
                    "value_4:TextView value_5:TextView value_6:TextView value_7:TextView layout:LinearLayout " +
                    "cluster_0000_advanced_btn:ImageButton"},
            {"cluster_0001",
                    "cluster_0001_caption:TextView cluster_0001_status:TextView cluster_0001_statusDate:TextView " +
                    "layout1:LinearLayout value_0:TextView layout:LinearLayout cluster_0001_2:LinearLayout " +
                    "layout_alive:LinearLayout cluster_0001_text_view2:TextView cluster_0001_text_date2:TextView " +
                    "layout_alarm:LinearLayout cluster_0001_text_view1:TextView cluster_0001_text_date1:TextView " +
                    "cluster_0001_img_button_clear:ImageButton cluster_0001_device_progressbar2:ProgressBar " +
                    "cluster_0001_refresh_btn:ImageButton cluster_0001_progressbar_refresh:ProgressBar"},
            {"cluster_0003",
                    "cluster_0003_caption:TextView cluster_0003_img_button_identify:Button " +
                    "cluster_0003_device_progressbar:ProgressBar"},
            {"cluster_0006",
                    "cluster_0006_caption:TextView cluster_0006_status:TextView cluster_0006_img_button_on:Button " +
                    "cluster_0006_img_button_off:Button cluster_0006_img_button_toggle:Button " +
                    "cluster_0006_device_progressbar:ProgressBar cluster_0006_refresh_btn:ImageButton " +
                    "cluster_0006_progressbar_refresh:ProgressBar"},
            {"cluster_0008",
                    "cluster_0008_caption:TextView cluster_0008_seek_bar:SeekBar " +
                    "cluster_0008_device_progressbar:ProgressBar cluster_0008_refresh_btn:ImageButton " +
                    "cluster_0008_progressbar_refresh:ProgressBar"},
            {"cluster_0100",
                    "cluster_0100_caption:TextView cluster_0100_status_0:TextView cluster_0100_status_1:TextView " +
                    "cluster_0100_status_2:TextView cluster_0100_status_3:TextView cluster_0100_mode:TextView " +
                    "cluster_0100_change_direction:Button cluster_0100_device_progressbar:ProgressBar " +
                    "cluster_0100_normal:Button cluster_0100_configure:Button " +
                    "cluster_0100_device_progressbar2:ProgressBar cluster_0100_refresh_btn:ImageButton " +
                    "cluster_0100_progressbar_refresh:ProgressBar cluster_0100_advanced_btn:ImageButton " +
                    "layout_config:LinearLayout"},
            {"cluster_0101",
                    "cluster_0101_caption:TextView cluster_0101_status:TextView cluster_0101_door_status:TextView " +
                    "cluster_0101_img_button_off:Button cluster_0101_img_button_on:Button " +
                    "cluster_0101_device_progressbar:ProgressBar cluster_0101_refresh_btn:ImageButton " +
                    "cluster_0101_progressbar_refresh:ProgressBar"},
            {"cluster_0201", THERMOSTAT + " cluster_0201_btnMore:Button"},
            {"cluster_0201_climax", THERMOSTAT + " cluster_0201_btnEmergency:Button"},
            {"cluster_0300",
                    "cluster_0300_caption:TextView cluster_0300_loop_start:Button cluster_0300_loop_stop:Button " +
                    "cluster_0300_loop_settings:Button cluster_0300_loop_progressbar:ProgressBar " +
                    "layout_mode_00:LinearLayout layout_mode_01:LinearLayout layout_mode_02:LinearLayout " +
                    "layout_mode_03:LinearLayout layout_0300_0000:RelativeLayout layout_0300_0001:RelativeLayout " +
                    "layout_0300_4000:RelativeLayout layout_0300_0001_2:RelativeLayout cluster_0300_0000_seek_bar:SeekBar " +
                    "cluster_0300_0001_seek_bar:SeekBar cluster_0300_0003_seek_bar:SeekBar " +
                    "cluster_0300_0004_seek_bar:SeekBar cluster_0300_0007_seek_bar:SeekBar " +
                    "cluster_0300_4000_seek_bar:SeekBar cluster_0300_0001_seek_bar2:SeekBar " +
                    "cluster_0300_0000_device_progressbar:ProgressBar cluster_0300_0001_device_progressbar:ProgressBar " +
                    "cluster_0300_0003_device_progressbar:ProgressBar cluster_0300_0004_device_progressbar:ProgressBar " +
                    "cluster_0300_007_status:TextView cluster_0300_0007_device_progressbar:ProgressBar " +
                    "cluster_0300_4000_device_progressbar:ProgressBar cluster_0300_0001_device_progressbar2:ProgressBar " +
                    "cluster_0300_refresh_btn:ImageButton cluster_0300_progressbar_refresh:ProgressBar"},
            {"cluster_0402",
                    "cluster_0402_caption:TextView cluster_0402_status:TextView cluster_0402_statusDate:TextView " +
                    "ep_details_btn_view_chart:Button cluster_0402_refresh_btn:ImageButton " +
                    "cluster_0402_progressbar_refresh:ProgressBar"},
            {"cluster_0500",
                    "cluster_0500_caption:TextView cluster_0500_1:LinearLayout cluster_0500_status:TextView " +
                    "cluster_0500_img_button_on:Button cluster_0500_img_button_off:Button " +
                    "cluster_0500_device_progressbar:ProgressBar cluster_0500_2:LinearLayout " +
                    "cluster_0500_text_view2:TextView cluster_0500_text_date2:TextView alive_layout:LinearLayout " +
                    "cluster_0500_text_view1:TextView cluster_0500_text_date1:TextView " +
                    "cluster_0500_img_button_clear:ImageButton cluster_0500_device_progressbar2:ProgressBar"},
            {"cluster_0702",
                    "cluster_0702_caption:TextView cluster_0702_status:TextView cluster_0702_total_lbl:TextView " +
                    "cluster_0702_total:TextView cluster_0702_layout_total:LinearLayout cluster_0702_current_lbl:TextView " +
                    "cluster_0702_current:TextView cluster_0702_layout_current:LinearLayout " +
                    "cluster_0702_img_button_on:Button cluster_0702_img_button_off:Button " +
                    "cluster_0702_device_progressbar:ProgressBar ep_details_btn_view_chart:ImageButton " +
                    "ep_details_btn_view_chart_current:ImageButton cluster_0702_2:LinearLayout layout_alive:LinearLayout " +
                    "cluster_0702_text_view2:TextView cluster_0702_text_date2:TextView layout_alarm:LinearLayout " +
                    "cluster_0702_text_view1:TextView cluster_0702_text_date1:TextView " +
                    "cluster_0702_img_button_clear:ImageButton cluster_0702_device_progressbar2:ProgressBar " +
                    "cluster_0702_refresh_btn:ImageButton cluster_0702_progressbar_refresh:ProgressBar"},
            {"cluster_foscamera",
                    "cluster_camera_caption:TextView ep_details_chkbox_camera_motiondetect:CheckBox " +
                    "ep_details_chkbox_camera_sounddetect:CheckBox ep_details_chkbox_camera_useFTP:CheckBox " +
                    "cluster_camera_advanced_btn:ImageButton cluster_camera_play_multiplecameras:Button " +
                    "cluster_camera_play_streaming:Button cluster_camera_play_records:Button " +
                    "cluster_camera_ethernet:Button cluster_camera_wifi:Button " +
                    "ep_details_camera_psw_btn_change_psw:Button layout_config:LinearLayout " +
                    "layout_checkBoxes:LinearLayout"},
            {"cluster_netvox_ir",
                    "cluster_netvox_caption:TextView cluster_netvox_advanced_btn:ImageButton " +
                    "ep_details_netvox_zb_to_ir:Button ep_details_netvox_ir_to_zb:Button " +
                    "ep_details_netvox_no_data:TextView ep_details_netvoxZBtoIR_list:ListView layout_buttons:LinearLayout " +
                    "layout_list:LinearLayout"},
            {"tab1_netvoxir_cell_zbtoir",
                    "netvoxir_cell_zbtoir_caption:TextView netvoxir_cell_zbtoir_button_exec:ImageButton"},
            {"endpoint_0006",
                    "cluster_0006_toggle_button:ToggleButton device_progressbar:ProgressBar" + ROW},
            {"endpoint_0006_0008",
                    "cluster_0006_toggle_button:ToggleButton device_progressbar:ProgressBar " +
                    "cluster_0008_layout:LinearLayout cluster_0008_seekBar:SeekBar cluster_0008_progressBar:ProgressBar" +
                    ROW},
            {"endpoint_0006_0702",
                    "cluster_0006_toggle_button:ToggleButton device_progressbar:ProgressBar cluster_0702_lbl:TextView " +
                    "cluster_0702_value:TextView" + ROW},
            {"endpoint_0101",
                    "cluster_0101_toggle_button:ToggleButton device_progressbar:ProgressBar cluster_0101_status:TextView " +
                    "cluster_0101_door_status:TextView" + ROW},
            {"endpoint_0201",
                    "cluster_0201_toggle_button:ToggleButton device_img:ImageView device_progressbar:ProgressBar " +
                    "cluster_0201_lbl:TextView cluster_0201_value:TextView cluster_0201_date:TextView" + ROW},
            {"endpoint_0500",
                    "cluster_0500_toggle_button:ToggleButton device_progressbar:ProgressBar cluster_0500_state:TextView " +
                    "cluster_0500_date:TextView cluster_0500_button_clear:ImageButton " +
                    "cluster_0500_device_progressbar2:ProgressBar" + ROW},
            {"endpoint_def",
                    "device_img:ImageView" + ROW},
            {"endpoint_def_0402",
                    "device_img:ImageView cluster_0402_value:TextView cluster_0402_date:TextView" + ROW},
            {"endpoint_def_0702",
                    "device_img:ImageView cluster_0702_lbl:TextView cluster_0702_value:TextView" + ROW},
            {"endpoint_foscamera",
                    "camera_toggle_button:ToggleButton device_progressbar:ProgressBar cluster_0500_state:TextView " +
                    "cluster_0500_date:TextView cluster_0500_button_clear:ImageButton " +
                    "cluster_0500_device_progressbar2:ProgressBar" + ROW},
            {"endpoint_undiscovered",
                    "device_img_fail_big:ImageView device_progressbar:ProgressBar endpoints_discover_info:TextView " +
                    "button_discoverNode:Button button_discoverEndpoint:Button" + ROW},
            {"smartcontrol_actions_cell",
                    "action_caption:TextView action_info:TextView action_caption_dev:TextView device_image:ImageView " +
                    "action_info_dev:TextView condition_image:ImageView condition_val:TextView " +
                    "action_button_activate:ImageButton action_button_activate_prbar:ProgressBar switch_enable:Switch " +
                    "action_button_edit:Button action_button_delete:Button"},
            {"smartcontrol_conditions_cell",
                    "device_image:ImageView condition_caption:TextView condition_info:TextView " +
                    "condition_functionality:TextView condition_condition:TextView condition_value:TextView " +
                    "condition_period_val:TextView condition_event_val:TextView condition_inschedule_val:TextView " +
                    "switch_enable:Switch condition_button_edit:Button condition_button_delete:Button"},
            {"smartcontrol_schedules_cell",
                    "schedule_period_cap:TextView schedule_period_val:TextView schedule_date_cap:TextView " +
                    "schedule_time_cap:TextView schedule_daysofweek_cap:TextView schedule_date_val:TextView " +
                    "schedule_time_val:TextView schedule_daysofweek:LinearLayout day_0:CheckBox day_1:CheckBox " +
                    "day_2:CheckBox day_3:CheckBox day_4:CheckBox day_5:CheckBox day_6:CheckBox switch_enable:Switch " +
                    "schedule_button_edit:Button schedule_button_delete:Button"},
            {"smartalgorithm_smartcondition_deviceconditions_listviewitem",
                    "devicecondition_name:TextView"},
            {"smartalgorithm_smartcondition_devices_listviewitem",
                    "device_image:ImageView device_name:TextView device_room:TextView"},
            {"cluster_0300_loop_settings",
                    "dialog_description:TextView dialog_cluster_0300_loop_direction:RadioGroup " +
                    "dialog_cluster_0300_loop_direction_00:RadioButton dialog_cluster_0300_loop_direction_01:RadioButton " +
                    "dialog_cluster_0300_loop_transitiontime:EditText cncButton:Button okButton:Button " +
                    "dialog_cluster_0300_loop_error:TextView"},
            {"dialog_0201_buttons",
                    "dialog_description:TextView cluster_0201_layout_btnEmergency:LinearLayout " +
                    "cluster_0201_layout_btnPrecool:LinearLayout cluster_0201_btnEmergency:Button " +
                    "cluster_0201_btnPrecool:Button cluster_0201_btnAuto:Button cluster_0201_btnFan:Button " +
                    "cluster_0201_btnDry:Button cluster_0201_btnSleep:Button"},
            {"dialog_activate_iaszone",
                    "dialog_activate_msg:TextView dialog_activate_yesButton:Button dialog_activate_noButton:Button"},
            {"dialog_add_device",
                    "dialog_counter:TextView"},
            {"dialog_chose_date_or_time_value",
                    "report_dialog_picker_hint:TextView report_dialog_picker_error:TextView cncButton:Button " +
                    "okButton:Button report_dialog_picker_lab:TextView report_dialog_date_picker:DatePicker " +
                    "report_dialog_time_picker:TimePicker"},
            {"dialog_message_yes_no_remove_device",
                    "dialog_remove_device_msg:TextView"},
            {"dialog_message_yes_no_remove_smart_action", ""},
            {"dialog_message_yes_no_remove_smart_algorithm",
                    "dialog_remove_smartalgorithm_msg:TextView dialog_remove_smartalgorithm_help:TextView"},
            {"dialog_message_yes_no_remove_smart_condition", ""},
            {"dialog_message_yes_no_remove_smart_schedule", ""},
            {"dialog_missing_device_warnning",
                    "dialog_checkbox:CheckBox"},
            {"dialog_multislider_set_value",
                    "multislider_value:EditText multislider_unit:TextView cncButton:Button okButton:Button " +
                    "multislider_picker_error:TextView"},
            {"dialog_smart_algorithm_add_smart_action",
                    "smartalgorithm_type_spinner:Spinner notificationPanel:LinearLayout " +
                    "notificationPanel_send_to:LinearLayout smartalgorithm_notification_send_to:EditText " +
                    "smartalgorithm_notification_send_message:EditText devSpinnerPanel:LinearLayout " +
                    "smartalgorithm_dev_spinner:Spinner sceneSpinnerPanel:LinearLayout " +
                    "smartalgorithm_scene_spinner:Spinner zoneSpinnerPanel:LinearLayout " +
                    "smartalgorithm_zone_spinner:Spinner commandSpinnerPanel:LinearLayout " +
                    "smartalgorithm_command_spinner:Spinner paramsPanel:LinearLayout smartalgorithm_param_spinner:Spinner " +
                    "smartalgorithm_param_multislider_layout:LinearLayout " +
                    "smartalgorithm_param_multislider_layout2:LinearLayout " +
                    "smartalgorithm_param_spinner_layout:LinearLayout smartalgorithm_param_button_layout:LinearLayout " +
                    "smartalgorithm_param_siren_layout:LinearLayout smartalgorithm_param_multislider_cap:TextView " +
                    "smartalgorithm_param_multislider_cap2:TextView smartalgorithm_param_spinner_cap:TextView " +
                    "smartalgorithm_param_button_cap:TextView smartalgorithm_param_button:Button " +
                    "smartalgorithm_param_siren_chkbox:CheckBox smartalgorithm_param_siren_button:Button " +
                    "smartalgorithm_param_siren_spinner:Spinner " +
                    "smartalgorithm_condition_value_multiSlider_tv_layout:RelativeLayout " +
                    "smartalgorithm_condition_value_multiSlider_tv_layout2:RelativeLayout " +
                    "smartalgorithm_condition_value_multiSlider:MultiSlider " +
                    "smartalgorithm_condition_value_multiSlider2:MultiSlider smartaction_condition_radiogroup:RadioGroup " +
                    "condition_0:RadioButton condition_1:RadioButton condition_2:RadioButton condition_3:RadioButton" +
                    STEP},
            {"dialog_smart_algorithm_add_smart_algorithm",
                    "smartalgorithm_Name_val:TextView smartalgorithm_Description_val:TextView cncButton:Button " +
                    "updButton:Button nextButton:Button smartalgorithm_help_cap:TextView " +
                    "smartalgorithm_help_value:TextView smartalgorithm_wizard_image:ImageView"},
            {"dialog_smart_algorithm_add_smart_condition",
                    "checkbox_new_condition:CheckBox smartalgorithm_checkbox_new_condition_help_value:TextView " +
                    "deviceSpinnerPanel:LinearLayout smartalgorithm_device_spinner:Spinner " +
                    "smartalgorithm_no_devices_label:TextView NewConditionPanel:LinearLayout " +
                    "smartalgorithm_cluster_and_attribute_spinner:Spinner " +
                    "smartalgorithm_compare_condition_spinner:Spinner " +
                    "smartalgorithm_condition_value_multiSlider_tv_layout:RelativeLayout " +
                    "smartalgorithm_condition_value_multiSlider:MultiSlider " +
                    "smartalgorithm_condition_alarm_panel:LinearLayout smartalgorithm_condition_value_spinner:Spinner " +
                    "smartalgorithm_hasdelay_chkbox:CheckBox smartalgorithm_DelayPeriod_val:EditText " +
                    "smartalgorithm_checkonchange_chkbox:CheckBox smartalgorithm_inschedule_chkbox:CheckBox " +
                    "smartalgorithm_condition_metering_val1:Button smartalgorithm_condition_metering_val2:Button " +
                    "smartalgorithm_condition_metering_and:TextView smartalgorithm_condition_metering_unit:TextView " +
                    "smartcondition_error:TextView" + STEP},
            {"dialog_smart_algorithm_add_smart_schedule",
                    "checkbox_new_schedule:CheckBox smartalgorithm_checkbox_new_schedule_help_value:TextView " +
                    "schedulePanel:LinearLayout smartschedule_begindate_val:Button smartschedule_enddate_val:Button " +
                    "smartschedule_begintime_val:Button smartschedule_endtime_val:Button " +
                    "smartschedule_begindate_cap:CheckBox smartschedule_enddate_cap:CheckBox " +
                    "smartschedule_begintime_cap:CheckBox smartschedule_endtime_cap:CheckBox " +
                    "smartalgorithm_DaysOfWeek:CheckBox day_0:CheckBox day_1:CheckBox day_2:CheckBox day_3:CheckBox " +
                    "day_4:CheckBox day_5:CheckBox day_6:CheckBox smartalgorithm_error:TextView " +
                    "smartalgorithm_info:TextView smartalgorithm_period_val:EditText schedule_type:RadioGroup " +
                    "schedule_type_0:RadioButton schedule_type_1:RadioButton schedulePanel_onetime:LinearLayout " +
                    "schedulePanel_period:LinearLayout smartschedule_date_val:Button smartschedule_time_val:Button" + STEP},
            {"dialog_write_attribute_value_float",
                    "dialog_description:TextView valuePicker:NumberPicker"},
    };

    /**
     * All rows run in one test method, so the first failing assertion stops the loop and hides
     * problems in later rows until that one passes. The order of LAYOUTS therefore decides which
     * failure shows first, and a row added at the end is checked only once every earlier row
     * passes.
     */
    @Test
    public void layoutsInflateWithTheViewsTheCodeLooksUp() throws Exception {
        // The ContextThemeWrapper makes any theme attribute that a layout refers to resolve
        // against R.style.AppTheme during inflation, so a layout relying on an attribute that the
        // theme does not define fails here. Both the identifier lookups and the LayoutInflater use
        // this same context, so the resources and the theme come from one place.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // Resources.getIdentifier looks names up within a package, so both the layout and id
        // lookups below use the package of the context the test builds.
        String pkg = context.getPackageName();
        for (String[] row : LAYOUTS) {
            // getIdentifier returns 0 when no resource of that name and type exists. Resolving by
            // name turns a renamed or removed layout into a plain assertion at 877, with no
            // compile error or exception from inflate. For example, a row spelled "cluster_006"
            // would stop there with the message "no layout cluster_006".
            int layoutId = context.getResources().getIdentifier(row[0], "layout", pkg);
            assertTrue("no layout " + row[0], layoutId != 0);
            // The FrameLayout parent with attachToRoot false lets the inflater build LayoutParams
            // for the root from its layout_width and layout_height, as it does when a list adapter
            // or dialog inflates these layouts. The root is not added to the parent, so the parent
            // is thrown away after each row.
            View root = LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
            // trim strips the leading space that a row starting with a fragment would otherwise
            // leave. Splitting on " +" then treats runs of spaces as one separator, so joins such
            // as "device_img:ImageView" + ROW come apart into whole pairs. An empty string still
            // splits into one empty element, which the next line skips.
            for (String pair : row[1].trim().split(" +")) {
                // This skip covers rows with an empty entry string, such as the smart action,
                // condition and schedule removal dialogs. For those rows the layout must still
                // resolve and inflate, but no view is looked up inside it.
                if (pair.isEmpty()) continue;
                // Each pair splits into the id name and the simple class name, for example
                // "cluster_0006_status:TextView" into "cluster_0006_status" and "TextView". An
                // entry without a colon would leave no second element, and reading idAndClass[1]
                // below would throw rather than assert.
                String[] idAndClass = pair.split(":");
                // Builds the label used in every message below, for example
                // "cluster_0006/cluster_0006_img_button_on", so a failure names both the layout
                // and the id.
                String where = row[0] + "/" + idAndClass[0];
                int id = context.getResources().getIdentifier(idAndClass[0], "id", pkg);
                assertTrue("no id " + where, id != 0);
                // findViewById searches the root and its descendants depth-first and returns the
                // first match, so if an id appears twice in one layout only the first view found
                // is type-checked. Included layouts are searched too, because by this point they
                // are part of the inflated tree.
                View view = root.findViewById(id);
                assertNotNull("not found: " + where, view);
                // MultiSlider is the one class outside android.widget that the rows use, so it is
                // mapped directly. Every other name gets the android.widget prefix; a name not
                // found there throws ClassNotFoundException, which the method's throws clause
                // turns into a test error rather than an assertion failure.
                Class<?> type = idAndClass[1].equals("MultiSlider")
                        ? MultiSlider.class : Class.forName("android.widget." + idAndClass[1]);
                // isInstance also accepts subclasses, so the check matches a cast in the calling
                // code: an ImageButton passes as an ImageView, and a Button passes as a TextView.
                // A view of an unrelated class fails, and the message adds the view's actual class
                // name after the "layout/id" label.
                assertTrue(where + " is a " + view.getClass().getName(), type.isInstance(view));
            }
        }
    }
}
