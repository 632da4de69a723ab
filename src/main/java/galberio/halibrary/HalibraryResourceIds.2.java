package galberio.halibrary;

/*
 * Holds the nested Id class, which declares resource identifier constants for the
 * smart algorithm, smart control, smart schedule, suitable, surface, tab, video and zoom views.
 */
public final class HalibraryResourceIds {
	/**
	 * Holds only int constants and no methods. Both this class and its outer class are final, so
	 * neither can be extended.
	 */
	public static final class Id {
		public static final int smartalgorithm_error;
		public static final int smartcondition_error;
		public static final int smartalgorithm_device_spinner;
		/**
		 * A constant with an initializer is a compile-time constant, so the compiler copies its
		 * value into every class that reads it. Editing a value here does not reach callers
		 * compiled earlier until they are recompiled too. Such constants can also be used as case
		 * labels in a switch. Every initialized value in this class is distinct.
		 */
		public static final int smartcontrol_no_items = 0x7f060377;
		public static final int smartcontrol_progressbar = 0x7f060379;
		public static final int smartcontrol_info = 0x7f06036f;
		public static final int smartcontrol_caption = 0x7f060368;
		public static final int smartcontrol_top_line = 0x7f06037c;
		public static final int smartcontrol_details_conditions_caption = 0x7f06036d;
		public static final int smartcontrol_list = 0x7f060373;
		
		public static final int smartcontrol_condiions_list = 0x7f060369;
		public static final int smartcontrol_condiions_no_lbl = 0x7f06036a;
		public static final int smartcontrol_details_actions_caption = 0x7f06036c;
		public static final int smartcontrol_nextexecutiondate_caption = 0x7f060375;
		public static final int smartcontrol_nextexecutiondate_value = 0x7f060376;
		
		public static final int smartcontrol_layer_actions = 0x7f060370;
		public static final int smartalgorithm_enable_chkbox = 0x7f060331;
		public static final int smartcontrol_details_schedules_caption = 0x7f06036e;
		public static final int smartschedule_date_val;
		public static final int smartschedule_begintime_val;
		public static final int smartschedule_endtime_val;
		public static final int smartschedule_begindate_val;
		public static final int smartschedule_enddate_val;
		public static final int smartalgorithm_period_val;
		public static final int smartalgorithm_type_spinner;
		public static final int smartalgorithm_dev_spinner;
		public static final int smartalgorithm_cluster_and_attribute_spinner;
		public static final int smartalgorithm_scene_spinner;
		public static final int smartalgorithm_compare_condition_spinner;
		public static final int smartalgorithm_compare_value_panel = 0x7f060321;
		public static final int smartalgorithm_condition_metering_val1;
		public static final int smartalgorithm_condition_metering_val2;
		public static final int smartalgorithm_condition_value_spinner;
		public static final int smartalgorithm_command_spinner;
		public static final int smartalgorithm_param_spinner;
		
		public static final int smartalgorithm_param_button;
		public static final int smartalgorithm_param_siren_spinner;
		public static final int smartalgorithm_param_siren_chkbox;
		public static final int smartalgorithm_param_siren_button;
		
		public static final int smartalgorithm_no_devices_label;
		
		public static final int smartalgorithm_param_multislider_cap;
		public static final int smartalgorithm_param_multislider_cap2;
		public static final int smartalgorithm_condition_metering_and;
		public static final int smartalgorithm_condition_metering_unit;
		
		public static final int smartalgorithm_condition_value_multiSlider_tv_layout;
		public static final int smartalgorithm_condition_value_multiSlider_tv_layout2;
		
		public static final int smartalgorithm_info;
		public static final int smartalgorithm_inschedule_chkbox;
		public static final int smartalgorithm_hasdelay_chkbox;
		public static final int smartalgorithm_help_cap;
		public static final int smartalgorithm_help_value;
		public static final int smartalgorithm_param_button_cap;
		public static final int smartalgorithm_param_spinner_cap;
		public static final int smartalgorithm_param_multislider_layout;
		public static final int smartalgorithm_param_multislider_layout2;
		public static final int smartalgorithm_param_spinner_layout;
		public static final int smartalgorithm_param_button_layout;
		public static final int smartalgorithm_param_siren_layout;
		public static final int smartalgorithm_wizard_image;
		
		public static final int smartalgorithm_condition_alarm_panel;
		public static final int smartalgorithm_hasdelay_panel = 0x7f060334;
		public static final int smartcontrol_button_advanced_actions = 0x7f060362;
		public static final int smartschedule_time_val;
		public static final int smartschedule_time_cap = 0x7f060387;
		public static final int smartschedule_date_cap = 0x7f060381;
		public static final int smartschedule_begintime_cap;
		public static final int smartschedule_endtime_cap;
		public static final int smartschedule_begindate_cap;
		public static final int smartschedule_enddate_cap;
		/**
		 * typeSpinnerPanel (0x7f0603a4) follows tv_layout (0x7f0603a3) and comes before unpressed
		 * (0x7f0603a5). Uppercase letters sort before lowercase here, as in plain character order,
		 * so "typeS" comes after "tv_".
		 */
		public static final int typeSpinnerPanel = 0x7f0603a4;
		
		public static final int zoneSpinnerPanel;
		public static final int smartalgorithm_command_cap = 0x7f06031e;
		/**
		 * smartcontrol_add (0x7f06035b) and smartcontrol_del (0x7f06036b) are 16 apart. Every
		 * value between them that is listed here belongs to a name that sorts between "add" and
		 * "del", from smartcontrol_button_activate (0x7f06035d) to smartcontrol_condiions_no_lbl
		 * (0x7f06036a). The order holds even when such names sit far apart in this file. Not every
		 * value in a run is used: no constant here has 0x7f06035c.
		 */
		public static final int smartcontrol_add = 0x7f06035b;
		public static final int smartcontrol_del = 0x7f06036b;
		public static final int smartalgorithm_dev_cap = 0x7f06032d;
		
		public static final int smartcontrol_actions_list = 0x7f060358;
		public static final int smartcontrol_actions_no_lbl = 0x7f060359;
		
		public static final int smartcontrol_button_advanced_conditions = 0x7f060363;
		public static final int smartcontrol_button_edit = 0x7f060366;
		public static final int smartcontrol_button_delete = 0x7f060365;
		public static final int smartcontrol_button_activate = 0x7f06035d;
		public static final int smartcontrol_buttons = 0x7f060367;
		public static final int smartcontrol_parent = 0x7f060378;
		public static final int smartcontrol_button_activate_prbar = 0x7f06035e;
		public static final int smartcontrol_activate_prbar = 0x7f06035a;
		public static final int surfaceViewParent = 0x7f060392;
		public static final int suitable_caption = 0x7f06038a;
		public static final int suitable_info = 0x7f06038e;
		public static final int suitable_img = 0x7f06038d;
		public static final int suitable_cluster = 0x7f06038b;
		public static final int suitable_cluster_lbl = 0x7f06038c;
		
		public static final int smartcontrol_layer_conditions = 0x7f060371;
		
		public static final int smartcontrol_layer_schedules = 0x7f060372;
		
		public static final int suitable_status = 0x7f06038f;
		public static final int suitable_status_lbl = 0x7f060390;
		public static final int smartalgorithm_type = 0x7f060351;
		public static final int smartalgorithm_condition_value_multiSlider;
		public static final int smartalgorithm_condition_value_multiSlider2;
		
		public static final int smartcontrol_button_add_actions = 0x7f06035f;
		public static final int smartcontrol_button_add_conditions = 0x7f060360;
		public static final int smartcontrol_button_advanced_schedules = 0x7f060364;
		

		public static final int smartcontrol_button_add_schedules = 0x7f060361;
		public static final int smartcontrol_schedules_list = 0x7f06037a;
		
		public static final int smartcontrol_schedules_no_lbl = 0x7f06037b;
		
		public static final int tabsLayout = 0x7f060399;
		/**
		 * The values rise with the alphabetical order of the names, not with their order in this
		 * file: tab0 = 0x7f060394, tab0_1 = 0x7f060395, tab0_2 = 0x7f060396, tab0_logo =
		 * 0x7f060397, tab1 = 0x7f060398 and tabsLayout = 0x7f060399.
		 */
		public static final int tab0 = 0x7f060394;
		public static final int tab0_1 = 0x7f060395;
		public static final int tab0_2 = 0x7f060396;
		public static final int tab1 = 0x7f060398;
		public static final int webview = 0x7f0603bb;
		public static final int textView1 = 0x7f06039b;
		public static final int textSearch = 0x7f06039a;
		public static final int surfaceView = 0x7f060391;
		public static final int zoomLayout = 0x7f0603c1;
		public static final int zoomFit = 0x7f0603bf;
		public static final int zoomIn = 0x7f0603c0;
		public static final int zoomOut = 0x7f0603c2;
		public static final int zoom = 0x7f0603be;
		public static final int titleTab0 = 0x7f06039e;
		public static final int titleTab1 = 0x7f06039f;
		public static final int titleTab2 = 0x7f0603a0;
		public static final int titleTab3 = 0x7f0603a1;
		public static final int titleTab4 = 0x7f0603a2;
		public static final int tab0_logo = 0x7f060397;
		
		public static final int unpressed = 0x7f0603a5;
		public static final int video_data = 0x7f0603b7;
		public static final int video_no_data = 0x7f0603b8;
		public static final int valuePicker;
		public static final int switch_enable;
		
		public static final int tv_layout = 0x7f0603a3;
		
		public static final int updButton;
		
		public static final int value_0;
		public static final int value_1;
		public static final int value_2;
		public static final int value_3;
		public static final int value_4;
		public static final int value_5;
		public static final int value_6;
		public static final int value_7;
		
		public static final int video_container1 = 0x7f0603b3;
		public static final int video_container2 = 0x7f0603b4;
		public static final int video_container3 = 0x7f0603b5;
		public static final int video_container4 = 0x7f0603b6;
		
		public static final int video_progressbar = 0x7f0603b9;
		public static final int waiting_for_data = 0x7f0603ba;
		
		public static final int video_btnNext = 0x7f0603b1;
		public static final int video_btnPrev = 0x7f0603b2;
		
		
		public static final int smartalgorithm_condition_cap = 0x7f060323;
		public static final int smartalgorithm_options_cap = 0x7f06033e;
		public static final int smartalgorithm_type_cap = 0x7f060352;
		public static final int smartalgorithm_params_cap = 0x7f06034d;
		public static final int smartalgorithm_zone_cap = 0x7f060355;
		public static final int smartalgorithm_zone_spinner;
		public static final int smartalgorithm_scene_cap = 0x7f06034f;
		public static final int smartalgorithm_device_cap = 0x7f06032f;
		public static final int smartalgorithm_notification_send_message_cap = 0x7f06033b;
		public static final int smartalgorithm_notification_send_to_cap = 0x7f06033d;
		public static final int smartalgorithm_notification_send_to;
		public static final int smartalgorithm_notification_send_message;
		
	}
	
}
