/*
 * Holds a fixed table of int identifiers, one public static final field per name, all inside the
 * nested Id class, with no methods, so other code only reads these fields. Some values are written
 * as literals in their declarations. The rest are declared blank on one long line and then
 * assigned in a static initializer, which runs once when Id is first initialized. Within each
 * part, values rise in the character order of the names, with gaps. Across the whole class no two
 * fields share a value, so any field can serve as a distinct key.
 */
package galberio.halibrary;

/**
 * Only a container for the nested Id class. No constructor is declared, so the implicit public
 * no-argument constructor exists, but an instance holds nothing because every field lives in Id as
 * a static.
 */
public final class ResIds {

	/**
	 * Static nested, so callers reach a value as ResIds.Id.name with no enclosing ResIds instance.
	 * Every field is read-only after class initialization; code that needs a different value must
	 * change it here.
	 */
	public static final class Id {

		/**
		 * Lowest value in Id, and the only name starting with an uppercase letter. Uppercase sorts
		 * before lowercase in character order, which is why it precedes action_button_activate
		 * (…649) by exactly one. Fields like this, final with a literal initializer, are
		 * compile-time constants: javac copies the number into each caller's class file. Changing
		 * a value here therefore requires recompiling the callers as well.
		 */
		public static final int NewConditionPanel = 2131099648;

		/**
		 * The eight action_ names take consecutive values from …649 to …656. Within this run, each
		 * name is one above the name sorted just before it.
		 */
		public static final int action_button_activate = 2131099649;
		public static final int action_button_activate_prbar = 2131099650;
		public static final int action_button_delete = 2131099651;
		public static final int action_button_edit = 2131099652;
		public static final int action_caption = 2131099653;
		public static final int action_caption_dev = 2131099654;
		public static final int action_info = 2131099655;
		public static final int action_info_dev = 2131099656;

		/**
		 * addButton is …657, but the next field, alive_layout, is …724. Values in Id are not
		 * dense, so never derive an identifier by adding one to a neighbour; read the field
		 * itself.
		 */
		public static final int addButton = 2131099657;

		/**
		 * alive_layout (…724) and layout_alive (…100233) are separate fields with separate values.
		 * Code looking up one of them will not match the other.
		 */
		public static final int alive_layout = 2131099724;

		/**
		 * The three button_ names are consecutive, …737 to …739, and are ordered discoverEndpoint,
		 * discoverNode, info by character order.
		 */
		public static final int button_discoverEndpoint = 2131099737;
		public static final int button_discoverNode = 2131099738;
		public static final int button_info = 2131099739;
		
		/**
		 * Single field between the button_ and checkbox_ runs. The values on either side jump
		 * (…739 to …758 to …763), so surrounding names give no way to compute it.
		 */
		public static final int camera_toggle_button = 2131099758;
		
		/**
		 * checkbox_new_condition and checkbox_new_schedule are one apart, …763 and …764.
		 */
		public static final int checkbox_new_condition = 2131099763;
		public static final int checkbox_new_schedule = 2131099764;
		
		/**
		 * Names from here to cluster_0201_progressbar_occupated_heat share a cluster_ prefix
		 * followed by a four-digit group. Within a group, values ascend with the suffix in
		 * character order.
		 */
		public static final int cluster_0000_advanced_btn = 2131099775;
		public static final int cluster_0000_caption = 2131099776;
		
		/**
		 * cluster_0001_2 (…777) sorts before cluster_0001_caption (…778) because a digit comes
		 * before any lowercase letter in character order.
		 */
		public static final int cluster_0001_2 = 2131099777;
		public static final int cluster_0001_caption = 2131099778;
		public static final int cluster_0001_device_progressbar2 = 2131099779;
		public static final int cluster_0001_img_button_clear = 2131099780;
		/**
		 * The value after cluster_0001_img_button_clear (…780) is not used in Id; this field is
		 * …782. Neighbours here differ by two, not one.
		 */
		public static final int cluster_0001_progressbar_refresh = 2131099782;
		public static final int cluster_0001_refresh_btn = 2131099783;
		public static final int cluster_0001_status = 2131099784;
		public static final int cluster_0001_statusDate = 2131099785;
		public static final int cluster_0001_text_date1 = 2131099786;
		public static final int cluster_0001_text_date2 = 2131099787;
		public static final int cluster_0001_text_view1 = 2131099788;
		public static final int cluster_0001_text_view2 = 2131099789;
		
		/**
		 * cluster_0003_ has three names, …791 to …793. They sit between the 0001 run, ending at
		 * …789, and the 0006 run, starting at …796.
		 */
		public static final int cluster_0003_caption = 2131099791;
		public static final int cluster_0003_device_progressbar = 2131099792;
		public static final int cluster_0003_img_button_identify = 2131099793;
		
		public static final int cluster_0006_caption = 2131099796;
		public static final int cluster_0006_device_progressbar = 2131099797;
		public static final int cluster_0006_img_button_off = 2131099798;
		public static final int cluster_0006_img_button_on = 2131099799;
		/**
		 * Three image-button names for cluster_0006 (off, on, toggle) are consecutive, …798 to
		 * …800.
		 */
		public static final int cluster_0006_img_button_toggle = 2131099800;
		public static final int cluster_0006_progressbar_refresh = 2131099801;
		public static final int cluster_0006_refresh_btn = 2131099802;
		public static final int cluster_0006_status = 2131099803;
		/**
		 * …804 is skipped, so cluster_0006_toggle_button is …805 while cluster_0006_status is
		 * …803.
		 */
		public static final int cluster_0006_toggle_button = 2131099805;
		
		public static final int cluster_0008_caption = 2131099807;
		public static final int cluster_0008_device_progressbar = 2131099808;
		public static final int cluster_0008_layout = 2131099809;
		public static final int cluster_0008_progressBar = 2131099810;
		public static final int cluster_0008_progressbar_refresh = 2131099811;
		public static final int cluster_0008_refresh_btn = 2131099812;
		/**
		 * cluster_0008_seekBar (…813) and cluster_0008_seek_bar (…814) are two distinct fields.
		 * Uppercase B sorts before underscore, which sets their order.
		 */
		public static final int cluster_0008_seekBar = 2131099813;
		public static final int cluster_0008_seek_bar = 2131099814;
		
		/**
		 * cluster_0100_ takes values from …816 to …833. …823 is skipped between mode (…822) and
		 * normal (…824).
		 */
		public static final int cluster_0100_advanced_btn = 2131099816;
		public static final int cluster_0100_caption = 2131099817;
		public static final int cluster_0100_change_direction = 2131099818;
		public static final int cluster_0100_configure = 2131099819;
		public static final int cluster_0100_device_progressbar = 2131099820;
		public static final int cluster_0100_device_progressbar2 = 2131099821;
		public static final int cluster_0100_mode = 2131099822;
		public static final int cluster_0100_normal = 2131099824;
		public static final int cluster_0100_progressbar_refresh = 2131099825;
		public static final int cluster_0100_refresh_btn = 2131099826;
		/**
		 * The four status fields rise by two each, not one: …827, …829, …831, …833. status_k
		 * therefore equals status_0 plus 2k within this run, though nothing in the code enforces
		 * that pattern.
		 */
		public static final int cluster_0100_status_0 = 2131099827;
		public static final int cluster_0100_status_1 = 2131099829;
		public static final int cluster_0100_status_2 = 2131099831;
		public static final int cluster_0100_status_3 = 2131099833;
		
		/**
		 * cluster_0101_ runs from …836 to …846. …844 and …845 are skipped before toggle_button.
		 */
		public static final int cluster_0101_caption = 2131099836;
		public static final int cluster_0101_device_progressbar = 2131099837;
		public static final int cluster_0101_door_status = 2131099838;
		public static final int cluster_0101_img_button_off = 2131099839;
		public static final int cluster_0101_img_button_on = 2131099840;
		public static final int cluster_0101_progressbar_refresh = 2131099841;
		public static final int cluster_0101_refresh_btn = 2131099842;
		public static final int cluster_0101_status = 2131099843;
		public static final int cluster_0101_toggle_button = 2131099846;
		
		/**
		 * cluster_0201_btn names, Auto through Sleep, take consecutive values from …847 to …856.
		 * They sort by the letter after btn.
		 */
		public static final int cluster_0201_btnAuto = 2131099847;
		public static final int cluster_0201_btnCool = 2131099848;
		public static final int cluster_0201_btnDry = 2131099849;
		public static final int cluster_0201_btnEmergency = 2131099850;
		public static final int cluster_0201_btnFan = 2131099851;
		public static final int cluster_0201_btnHeat = 2131099852;
		public static final int cluster_0201_btnMore = 2131099853;
		public static final int cluster_0201_btnOff = 2131099854;
		public static final int cluster_0201_btnPrecool = 2131099855;
		public static final int cluster_0201_btnSleep = 2131099856;
		public static final int cluster_0201_calibration_btn = 2131099857;
		public static final int cluster_0201_calibration_lbl = 2131099858;
		public static final int cluster_0201_calibration_view = 2131099859;
		public static final int cluster_0201_caption = 2131099860;
		public static final int cluster_0201_date = 2131099861;
		/**
		 * The cluster_0201_layout_ fields are not consecutive: …863, …865, …867, …870, …872. A
		 * value is skipped between each, and two are skipped before layout_btnPrecool.
		 */
		public static final int cluster_0201_layout_btnCool = 2131099863;
		public static final int cluster_0201_layout_btnEmergency = 2131099865;
		public static final int cluster_0201_layout_btnHeat = 2131099867;
		public static final int cluster_0201_layout_btnPrecool = 2131099870;
		public static final int cluster_0201_layout_buttons = 2131099872;
		public static final int cluster_0201_lbl = 2131099873;
		public static final int cluster_0201_occupated_cool_btn = 2131099874;
		public static final int cluster_0201_occupated_cool_lbl = 2131099875;
		public static final int cluster_0201_occupated_cool_view = 2131099876;
		public static final int cluster_0201_occupated_heat_btn = 2131099877;
		public static final int cluster_0201_occupated_heat_lbl = 2131099878;
		public static final int cluster_0201_occupated_heat_view = 2131099879;
		public static final int cluster_0201_occupated_target_lbl = 2131099880;
		public static final int cluster_0201_occupated_view = 2131099881;
		public static final int cluster_0201_outdoor_view = 2131099882;
		public static final int cluster_0201_progressbar_btnClick = 2131099883;
		public static final int cluster_0201_progressbar_calibration = 2131099884;
		public static final int cluster_0201_progressbar_occupated_cool = 2131099885;
		/**
		 * Last cluster_0201 field given a literal (…886). The remaining cluster_0201 names
		 * continue at …887 in the static initializer, so this group is split between compile-time
		 * constants and run-time assigned fields.
		 */
		public static final int cluster_0201_progressbar_occupated_heat = 2131099886;
		
		/**
		 * cncButton appears after the cluster_0201 literals, but its value (…100002) lies between
		 * cluster_netvox_caption (…100001) and commandSpinnerPanel (…100004), matching its sorted
		 * place rather than its position in the source. It is still a compile-time constant.
		 */
		public static final int cncButton = 2131100002;

		/**
		 * Each name on this declaration is a blank final static field, so the static initializer
		 * below must assign it exactly once or compilation fails. Adding a name here requires
		 * adding its assignment, and the reverse also holds. These fields are not compile-time
		 * constants: callers read them at run time rather than embedding the number, and they
		 * cannot be used as case labels in a switch statement.
		 */
		public static final int cluster_0201_progressbar_refresh, cluster_0201_progressbar_unoccupated_cool,
				cluster_0201_progressbar_unoccupated_heat, cluster_0201_refresh_btn, cluster_0201_statusDate_local,
				cluster_0201_statusDate_outdoor, cluster_0201_status_local, cluster_0201_status_local_chart,
				cluster_0201_status_occupated, cluster_0201_status_outdoor, cluster_0201_status_outdoor_chart,
				cluster_0201_status_outdoor_lbl, cluster_0201_status_system_mode, cluster_0201_toggle_button,
				cluster_0201_unoccupated_cool_btn, cluster_0201_unoccupated_cool_lbl, cluster_0201_unoccupated_cool_view,
				cluster_0201_unoccupated_heat_btn, cluster_0201_unoccupated_heat_lbl, cluster_0201_unoccupated_heat_view,
				cluster_0201_unoccupated_target_lbl, cluster_0201_unoccupated_view, cluster_0201_value,
				cluster_0300_0000_device_progressbar, cluster_0300_0000_seek_bar,
				cluster_0300_0001_device_progressbar, cluster_0300_0001_device_progressbar2, cluster_0300_0001_seek_bar,
				cluster_0300_0001_seek_bar2, cluster_0300_0003_device_progressbar, cluster_0300_0003_seek_bar,
				cluster_0300_0004_device_progressbar, cluster_0300_0004_seek_bar,
				cluster_0300_0007_device_progressbar, cluster_0300_0007_seek_bar, cluster_0300_007_status,
				cluster_0300_4000_device_progressbar, cluster_0300_4000_seek_bar, cluster_0300_caption,
				cluster_0300_loop_progressbar, cluster_0300_loop_settings, cluster_0300_loop_start, cluster_0300_loop_stop,
				cluster_0300_progressbar_refresh, cluster_0300_refresh_btn,
				cluster_0402_caption, cluster_0402_date, cluster_0402_progressbar_refresh, cluster_0402_refresh_btn,
				cluster_0402_status, cluster_0402_statusDate, cluster_0402_value,
				cluster_0500_1, cluster_0500_2, cluster_0500_button_clear, cluster_0500_caption, cluster_0500_date,
				cluster_0500_device_progressbar, cluster_0500_device_progressbar2, cluster_0500_img_button_clear,
				cluster_0500_img_button_off, cluster_0500_img_button_on, cluster_0500_state, cluster_0500_status,
				cluster_0500_text_date1, cluster_0500_text_date2, cluster_0500_text_view1, cluster_0500_text_view2,
				cluster_0500_toggle_button,
				cluster_0702_2, cluster_0702_caption, cluster_0702_current, cluster_0702_current_lbl,
				cluster_0702_device_progressbar, cluster_0702_device_progressbar2, cluster_0702_img_button_clear,
				cluster_0702_img_button_off, cluster_0702_img_button_on, cluster_0702_layout_current,
				cluster_0702_layout_total, cluster_0702_lbl, cluster_0702_progressbar_refresh, cluster_0702_refresh_btn,
				cluster_0702_status, cluster_0702_text_date1, cluster_0702_text_date2, cluster_0702_text_view1,
				cluster_0702_text_view2, cluster_0702_total, cluster_0702_total_lbl, cluster_0702_value,
				cluster_camera_advanced_btn, cluster_camera_caption, cluster_camera_ethernet,
				cluster_camera_play_multiplecameras, cluster_camera_play_records, cluster_camera_play_streaming,
				cluster_camera_wifi, cluster_netvox_advanced_btn, cluster_netvox_caption, commandSpinnerPanel,
				condition_0, condition_1, condition_2, condition_3, condition_button_delete, condition_button_edit,
				condition_caption, condition_condition, condition_event_val, condition_functionality,
				condition_image, condition_info, condition_inschedule_val, condition_period_val, condition_val,
				condition_value, day_0, day_1, day_2, day_3, day_4, day_5, day_6,
				devSpinnerPanel, deviceSpinnerPanel, device_image, device_img, device_img_ac_mains,
				device_img_alarm, device_img_battery, device_img_fail, device_img_fail_big, device_img_fail_prbar,
				device_img_missing_svr, device_img_tamper, device_img_trouble,
				device_name, device_progressbar, device_room, devicecondition_name, dialog_activate_msg,
				dialog_activate_noButton, dialog_activate_yesButton, dialog_checkbox, dialog_cluster_0300_loop_direction,
				dialog_cluster_0300_loop_direction_00, dialog_cluster_0300_loop_direction_01,
				dialog_cluster_0300_loop_error, dialog_cluster_0300_loop_transitiontime, dialog_counter,
				dialog_description, dialog_remove_device_msg, dialog_remove_smartalgorithm_help,
				dialog_remove_smartalgorithm_msg, endpoints_caption, endpoints_discover_info, endpoints_info,
				ep_details_btn_view_chart, ep_details_btn_view_chart_current, ep_details_camera_psw_btn_change_psw,
				ep_details_chkbox_camera_motiondetect, ep_details_chkbox_camera_sounddetect,
				ep_details_chkbox_camera_useFTP, ep_details_netvoxZBtoIR_list, ep_details_netvox_ir_to_zb,
				ep_details_netvox_no_data, ep_details_netvox_zb_to_ir,
				layout, layout1, layout_0300_0000, layout_0300_0001, layout_0300_0001_2, layout_0300_4000,
				layout_alarm, layout_alive, layout_buttons, layout_checkBoxes, layout_config, layout_list,
				layout_mode_00, layout_mode_01, layout_mode_02, layout_mode_03,
				multislider_picker_error, multislider_unit, multislider_value, netvoxir_cell_zbtoir_button_exec,
				netvoxir_cell_zbtoir_caption, nextButton, notificationPanel, notificationPanel_send_to, okButton,
				paramsPanel, report_dialog_date_picker, report_dialog_picker_error, report_dialog_picker_hint,
				report_dialog_picker_lab, report_dialog_time_picker, sceneSpinnerPanel,
				schedulePanel, schedulePanel_onetime, schedulePanel_period,
				schedule_button_delete, schedule_button_edit, schedule_date_cap, schedule_date_val,
				schedule_daysofweek, schedule_daysofweek_cap, schedule_period_cap, schedule_period_val,
				schedule_time_cap, schedule_time_val, schedule_type, schedule_type_0, schedule_type_1,
				smartaction_condition_radiogroup, smartalgorithm_DaysOfWeek, smartalgorithm_DelayPeriod_val,
				smartalgorithm_Description_val, smartalgorithm_Name_val,
				smartalgorithm_checkbox_new_condition_help_value, smartalgorithm_checkbox_new_schedule_help_value,
				smartalgorithm_checkonchange_chkbox, smartalgorithm_cluster_and_attribute_spinner,
				smartalgorithm_command_spinner, smartalgorithm_compare_condition_spinner,
				smartalgorithm_condition_alarm_panel, smartalgorithm_condition_metering_and,
				smartalgorithm_condition_metering_unit, smartalgorithm_condition_metering_val1,
				smartalgorithm_condition_metering_val2, smartalgorithm_condition_value_multiSlider,
				smartalgorithm_condition_value_multiSlider2, smartalgorithm_condition_value_multiSlider_tv_layout,
				smartalgorithm_condition_value_multiSlider_tv_layout2, smartalgorithm_condition_value_spinner,
				smartalgorithm_dev_spinner, smartalgorithm_device_spinner,
				smartalgorithm_error, smartalgorithm_hasdelay_chkbox, smartalgorithm_help_cap, smartalgorithm_help_value,
				smartalgorithm_info, smartalgorithm_inschedule_chkbox, smartalgorithm_no_devices_label,
				smartalgorithm_notification_send_message, smartalgorithm_notification_send_to,
				smartalgorithm_param_button, smartalgorithm_param_button_cap, smartalgorithm_param_button_layout,
				smartalgorithm_param_multislider_cap, smartalgorithm_param_multislider_cap2,
				smartalgorithm_param_multislider_layout, smartalgorithm_param_multislider_layout2,
				smartalgorithm_param_siren_button, smartalgorithm_param_siren_chkbox, smartalgorithm_param_siren_layout,
				smartalgorithm_param_siren_spinner, smartalgorithm_param_spinner, smartalgorithm_param_spinner_cap,
				smartalgorithm_param_spinner_layout, smartalgorithm_period_val, smartalgorithm_scene_spinner,
				smartalgorithm_type_spinner, smartalgorithm_wizard_image, smartalgorithm_zone_spinner,
				smartcondition_error, smartschedule_begindate_cap, smartschedule_begindate_val,
				smartschedule_begintime_cap, smartschedule_begintime_val, smartschedule_date_val,
				smartschedule_enddate_cap, smartschedule_enddate_val, smartschedule_endtime_cap,
				smartschedule_endtime_val, smartschedule_time_val, switch_enable, updButton, valuePicker,
				value_0, value_1, value_2, value_3, value_4, value_5, value_6, value_7, zoneSpinnerPanel;

		static {
			// Runs once, when Id is initialized, which the first read of any of these fields
			// triggers. Reading only the literal-initialized constants does not trigger it.
			// Assignments continue the ascending order from …887.
			cluster_0201_progressbar_refresh = 2131099887;
			cluster_0201_progressbar_unoccupated_cool = 2131099888;
			cluster_0201_progressbar_unoccupated_heat = 2131099889;
			cluster_0201_refresh_btn = 2131099890;
			cluster_0201_statusDate_local = 2131099891;
			cluster_0201_statusDate_outdoor = 2131099892;
			cluster_0201_status_local = 2131099893;
			cluster_0201_status_local_chart = 2131099894;
			cluster_0201_status_occupated = 2131099895;
			cluster_0201_status_outdoor = 2131099896;
			cluster_0201_status_outdoor_chart = 2131099897;
			cluster_0201_status_outdoor_lbl = 2131099898;
			cluster_0201_status_system_mode = 2131099899;
			cluster_0201_toggle_button = 2131099900;
			cluster_0201_unoccupated_cool_btn = 2131099901;
			cluster_0201_unoccupated_cool_lbl = 2131099902;
			cluster_0201_unoccupated_cool_view = 2131099903;
			cluster_0201_unoccupated_heat_btn = 2131099904;
			cluster_0201_unoccupated_heat_lbl = 2131099905;
			cluster_0201_unoccupated_heat_view = 2131099906;
			cluster_0201_unoccupated_target_lbl = 2131099907;
			cluster_0201_unoccupated_view = 2131099908;
			cluster_0201_value = 2131099909;
			
			// cluster_0300_ names carry a second four-digit group. Value …910 is skipped before
			// cluster_0300_0000_device_progressbar (…911).
			cluster_0300_0000_device_progressbar = 2131099911;
			cluster_0300_0000_seek_bar = 2131099912;
			
			// cluster_0300_0001 has four consecutive fields, …913 to …916. The second progress bar
			// and seek bar each follow their base name.
			cluster_0300_0001_device_progressbar = 2131099913;
			cluster_0300_0001_device_progressbar2 = 2131099914;
			cluster_0300_0001_seek_bar = 2131099915;
			cluster_0300_0001_seek_bar2 = 2131099916;
			
			cluster_0300_0003_device_progressbar = 2131099917;
			cluster_0300_0003_seek_bar = 2131099918;
			
			cluster_0300_0004_device_progressbar = 2131099919;
			cluster_0300_0004_seek_bar = 2131099920;
			
			cluster_0300_0007_device_progressbar = 2131099921;
			cluster_0300_0007_seek_bar = 2131099922;
			
			// cluster_0300_007_status (…923) comes after cluster_0300_0007_seek_bar (…922).
			// Comparing 0300_0007 with 0300_007_, the first difference is 0 against 7, so the
			// four-digit name sorts first.
			cluster_0300_007_status = 2131099923;
			
			// cluster_0300_4000 follows all 00xx subgroups because the digit 4 sorts after 0.
			cluster_0300_4000_device_progressbar = 2131099924;
			cluster_0300_4000_seek_bar = 2131099925;
			
			cluster_0300_caption = 2131099926;
			
			// …927 and …928 are skipped after cluster_0300_caption (…926). The loop_ fields run
			// consecutively from …929 to …932.
			cluster_0300_loop_progressbar = 2131099929;
			cluster_0300_loop_settings = 2131099930;
			cluster_0300_loop_start = 2131099931;
			cluster_0300_loop_stop = 2131099932;
			cluster_0300_progressbar_refresh = 2131099933;
			cluster_0300_refresh_btn = 2131099934;
			
			// cluster_0402_ spans …936 to …943. …942 is skipped between statusDate and value.
			cluster_0402_caption = 2131099936;
			cluster_0402_date = 2131099937;
			cluster_0402_progressbar_refresh = 2131099938;
			cluster_0402_refresh_btn = 2131099939;
			cluster_0402_status = 2131099940;
			cluster_0402_statusDate = 2131099941;
			cluster_0402_value = 2131099943;
			
			// cluster_0500_1 and cluster_0500_2 open the group at …945 and …946, before
			// button_clear, since digits sort before letters.
			cluster_0500_1 = 2131099945;
			cluster_0500_2 = 2131099946;
			cluster_0500_button_clear = 2131099947;
			cluster_0500_caption = 2131099948;
			cluster_0500_date = 2131099949;
			cluster_0500_device_progressbar = 2131099950;
			cluster_0500_device_progressbar2 = 2131099951;
			cluster_0500_img_button_clear = 2131099952;
			cluster_0500_img_button_off = 2131099953;
			cluster_0500_img_button_on = 2131099954;
			cluster_0500_state = 2131099956;
			cluster_0500_status = 2131099957;
			// …958 is skipped after status (…957), so the text_ fields start at …959.
			cluster_0500_text_date1 = 2131099959;
			cluster_0500_text_date2 = 2131099960;
			cluster_0500_text_view1 = 2131099961;
			cluster_0500_text_view2 = 2131099962;
			cluster_0500_toggle_button = 2131099963;
			
			// cluster_0702_ spans …965 to …990, with several skipped values. For example, total
			// (…988) comes three after text_view2 (…985).
			cluster_0702_2 = 2131099965;
			cluster_0702_caption = 2131099966;
			cluster_0702_current = 2131099967;
			cluster_0702_current_lbl = 2131099968;
			cluster_0702_device_progressbar = 2131099969;
			cluster_0702_device_progressbar2 = 2131099970;
			cluster_0702_img_button_clear = 2131099971;
			cluster_0702_img_button_off = 2131099972;
			cluster_0702_img_button_on = 2131099973;
			cluster_0702_layout_current = 2131099974;
			cluster_0702_layout_total = 2131099975;
			cluster_0702_lbl = 2131099976;
			cluster_0702_progressbar_refresh = 2131099977;
			cluster_0702_refresh_btn = 2131099978;
			cluster_0702_status = 2131099979;
			cluster_0702_text_date1 = 2131099981;
			cluster_0702_text_date2 = 2131099982;
			cluster_0702_text_view1 = 2131099984;
			cluster_0702_text_view2 = 2131099985;
			cluster_0702_total = 2131099988;
			cluster_0702_total_lbl = 2131099989;
			cluster_0702_value = 2131099990;
			
			// Seven cluster_camera_ fields are consecutive, …992 to …998. The two cluster_netvox_
			// fields follow after …999 is skipped.
			cluster_camera_advanced_btn = 2131099992;
			cluster_camera_caption = 2131099993;
			cluster_camera_ethernet = 2131099994;
			cluster_camera_play_multiplecameras = 2131099995;
			cluster_camera_play_records = 2131099996;
			cluster_camera_play_streaming = 2131099997;
			cluster_camera_wifi = 2131099998;
			
			cluster_netvox_advanced_btn = 2131100000;
			cluster_netvox_caption = 2131100001;
			
			// commandSpinnerPanel is …100004, two above cncButton (…100002), which is declared
			// with a literal in the first part.
			commandSpinnerPanel = 2131100004;
			
			// condition_0 to condition_3 take consecutive values …100005 to …100008, so
			// condition_k equals condition_0 plus k for k from 0 to 3.
			condition_0 = 2131100005;
			condition_1 = 2131100006;
			condition_2 = 2131100007;
			condition_3 = 2131100008;
			condition_button_delete = 2131100009;
			condition_button_edit = 2131100010;
			condition_caption = 2131100011;
			condition_condition = 2131100012;
			// …100013 is skipped between condition_condition (…100012) and condition_event_val
			// (…100014).
			condition_event_val = 2131100014;
			condition_functionality = 2131100015;
			
			condition_image = 2131100016;
			condition_info = 2131100017;
			// Gaps appear here: condition_inschedule_val is …100019 and condition_period_val is
			// …100022, so …100020 and …100021 are skipped.
			condition_inschedule_val = 2131100019;
			condition_period_val = 2131100022;
			condition_val = 2131100023;
			condition_value = 2131100024;
			
			// day_0 to day_6 are seven consecutive values, …100034 to …100040. For example, day_3
			// is day_0 plus 3 (…100037). Code indexing days by offset from day_0 relies on this
			// run staying unbroken.
			day_0 = 2131100034;
			day_1 = 2131100035;
			day_2 = 2131100036;
			day_3 = 2131100037;
			day_4 = 2131100038;
			day_5 = 2131100039;
			day_6 = 2131100040;
			
			// devSpinnerPanel (…100041) and deviceSpinnerPanel (…100042) are distinct fields. v
			// sorts before i at the fourth character.
			devSpinnerPanel = 2131100041;
			deviceSpinnerPanel = 2131100042;
			
			// device_image (…100045) and device_img (…100046) are distinct fields one apart. The
			// device_img_ suffixed names follow through …100055.
			device_image = 2131100045;
			device_img = 2131100046;
			device_img_ac_mains = 2131100047;
			
			device_img_alarm = 2131100048;
			device_img_battery = 2131100049;
			device_img_fail = 2131100050;
			device_img_fail_big = 2131100051;
			device_img_fail_prbar = 2131100052;
			device_img_missing_svr = 2131100053;
			device_img_tamper = 2131100054;
			device_img_trouble = 2131100055;
			
			device_name = 2131100056;
			device_progressbar = 2131100057;
			device_room = 2131100058;
			devicecondition_name = 2131100059;
			// The dialog_ fields are scattered across …100062 to …100082, with gaps such as
			// …100065 and …100070.
			dialog_activate_msg = 2131100062;
			dialog_activate_noButton = 2131100063;
			dialog_activate_yesButton = 2131100064;
			dialog_checkbox = 2131100066;
			dialog_cluster_0300_loop_direction = 2131100067;
			dialog_cluster_0300_loop_direction_00 = 2131100068;
			dialog_cluster_0300_loop_direction_01 = 2131100069;
			dialog_cluster_0300_loop_error = 2131100071;
			dialog_cluster_0300_loop_transitiontime = 2131100072;
			dialog_counter = 2131100074;
			dialog_description = 2131100075;
			dialog_remove_device_msg = 2131100080;
			dialog_remove_smartalgorithm_help = 2131100081;
			dialog_remove_smartalgorithm_msg = 2131100082;
			// Values jump from …100082 to …100103 here. endpoints_ then takes three consecutive
			// values.
			endpoints_caption = 2131100103;
			endpoints_discover_info = 2131100104;
			endpoints_info = 2131100105;
			
			// ep_details_ fields are sparse: …100117 and …100118, then …100126, then …100142 to
			// …100144, then …100156 to …100160.
			ep_details_btn_view_chart = 2131100117;
			ep_details_btn_view_chart_current = 2131100118;
			
			ep_details_camera_psw_btn_change_psw = 2131100126;
			
			ep_details_chkbox_camera_motiondetect = 2131100142;
			ep_details_chkbox_camera_sounddetect = 2131100143;
			ep_details_chkbox_camera_useFTP = 2131100144;
			
			// ep_details_netvoxZBtoIR_list (…100156) precedes ep_details_netvox_ir_to_zb (…100158)
			// because uppercase Z sorts before underscore.
			ep_details_netvoxZBtoIR_list = 2131100156;
			ep_details_netvox_ir_to_zb = 2131100158;
			ep_details_netvox_no_data = 2131100159;
			ep_details_netvox_zb_to_ir = 2131100160;
			
			// layout (…100226) sorts before layout1 and every layout_ name, since a shorter prefix
			// sorts first.
			layout = 2131100226;
			layout1 = 2131100227;
			layout_0300_0000 = 2131100228;
			layout_0300_0001 = 2131100229;
			layout_0300_0001_2 = 2131100230;
			layout_0300_4000 = 2131100231;
			layout_alarm = 2131100232;
			
			layout_alive = 2131100233;
			
			layout_buttons = 2131100237;
			layout_checkBoxes = 2131100239;
			layout_config = 2131100240;
			layout_list = 2131100241;
			// layout_mode_00 to layout_mode_03 are four consecutive values, …100244 to …100247.
			layout_mode_00 = 2131100244;
			layout_mode_01 = 2131100245;
			layout_mode_02 = 2131100246;
			layout_mode_03 = 2131100247;
			
			// multislider_ fields are consecutive, …100267 to …100269. Two values are skipped
			// before the netvoxir_ fields.
			multislider_picker_error = 2131100267;
			multislider_unit = 2131100268;
			multislider_value = 2131100269;
			netvoxir_cell_zbtoir_button_exec = 2131100272;
			
			netvoxir_cell_zbtoir_caption = 2131100273;
			
			// nextButton through paramsPanel run from …100274 to …100280. …100275 and …100277 are
			// skipped.
			nextButton = 2131100274;
			notificationPanel = 2131100276;
			notificationPanel_send_to = 2131100278;
			okButton = 2131100279;
			paramsPanel = 2131100280;
			
			// report_dialog_ fields are five consecutive values, …100349 to …100353.
			report_dialog_date_picker = 2131100349;
			report_dialog_picker_error = 2131100350;
			report_dialog_picker_hint = 2131100351;
			report_dialog_picker_lab = 2131100352;
			report_dialog_time_picker = 2131100353;
			
			sceneSpinnerPanel = 2131100394;
			
			// schedulePanel (…100410) precedes schedulePanel_onetime and schedulePanel_period,
			// since the bare name is a prefix of both.
			schedulePanel = 2131100410;
			
			schedulePanel_onetime = 2131100411;
			
			schedulePanel_period = 2131100412;
			
			schedule_button_delete = 2131100413;
			schedule_button_edit = 2131100414;
			schedule_date_cap = 2131100415;
			schedule_date_val = 2131100416;
			
			schedule_daysofweek = 2131100417;
			schedule_daysofweek_cap = 2131100418;
			schedule_period_cap = 2131100419;
			schedule_period_val = 2131100420;
			schedule_time_cap = 2131100421;
			schedule_time_val = 2131100422;
			schedule_type = 2131100423;
			// schedule_type_0 and schedule_type_1 are consecutive (…100424, …100425), directly
			// after schedule_type (…100423).
			schedule_type_0 = 2131100424;
			schedule_type_1 = 2131100425;
			
			smartaction_condition_radiogroup = 2131100433;
			// smartalgorithm_DaysOfWeek, DelayPeriod_val, Description_val and Name_val precede the
			// lowercase smartalgorithm_ names because uppercase letters sort first. Their values
			// still skip: …100434, …100437, …100439, …100441.
			smartalgorithm_DaysOfWeek = 2131100434;
			smartalgorithm_DelayPeriod_val = 2131100437;
			smartalgorithm_Description_val = 2131100439;
			smartalgorithm_Name_val = 2131100441;
			
			smartalgorithm_checkbox_new_condition_help_value = 2131100442;
			smartalgorithm_checkbox_new_schedule_help_value = 2131100443;
			
			smartalgorithm_checkonchange_chkbox = 2131100444;
			
			smartalgorithm_cluster_and_attribute_spinner = 2131100445;
			smartalgorithm_command_spinner = 2131100447;
			smartalgorithm_compare_condition_spinner = 2131100448;
			
			smartalgorithm_condition_alarm_panel = 2131100450;
			smartalgorithm_condition_metering_and = 2131100452;
			smartalgorithm_condition_metering_unit = 2131100453;
			smartalgorithm_condition_metering_val1 = 2131100454;
			smartalgorithm_condition_metering_val2 = 2131100455;
			smartalgorithm_condition_value_multiSlider = 2131100456;
			smartalgorithm_condition_value_multiSlider2 = 2131100457;
			smartalgorithm_condition_value_multiSlider_tv_layout = 2131100458;
			smartalgorithm_condition_value_multiSlider_tv_layout2 = 2131100459;
			smartalgorithm_condition_value_spinner = 2131100460;
			
			// smartalgorithm_dev_spinner (…100462) and smartalgorithm_device_spinner (…100464) are
			// separate fields, with …100463 skipped between them.
			smartalgorithm_dev_spinner = 2131100462;
			smartalgorithm_device_spinner = 2131100464;
			
			smartalgorithm_error = 2131100466;
			smartalgorithm_hasdelay_chkbox = 2131100467;
			smartalgorithm_help_cap = 2131100469;
			smartalgorithm_help_value = 2131100470;
			smartalgorithm_info = 2131100471;
			smartalgorithm_inschedule_chkbox = 2131100472;
			smartalgorithm_no_devices_label = 2131100473;
			
			smartalgorithm_notification_send_message = 2131100474;
			
			smartalgorithm_notification_send_to = 2131100476;
			
			// The fourteen smartalgorithm_param_ fields are consecutive, …100479 to …100492.
			smartalgorithm_param_button = 2131100479;
			smartalgorithm_param_button_cap = 2131100480;
			smartalgorithm_param_button_layout = 2131100481;
			smartalgorithm_param_multislider_cap = 2131100482;
			smartalgorithm_param_multislider_cap2 = 2131100483;
			smartalgorithm_param_multislider_layout = 2131100484;
			smartalgorithm_param_multislider_layout2 = 2131100485;
			smartalgorithm_param_siren_button = 2131100486;
			smartalgorithm_param_siren_chkbox = 2131100487;
			smartalgorithm_param_siren_layout = 2131100488;
			smartalgorithm_param_siren_spinner = 2131100489;
			smartalgorithm_param_spinner = 2131100490;
			smartalgorithm_param_spinner_cap = 2131100491;
			smartalgorithm_param_spinner_layout = 2131100492;
			
			smartalgorithm_period_val = 2131100494;
			
			smartalgorithm_scene_spinner = 2131100496;
			
			smartalgorithm_type_spinner = 2131100499;
			smartalgorithm_wizard_image = 2131100500;
			
			smartalgorithm_zone_spinner = 2131100502;
			
			// After smartcondition_error (…100503) values jump to …100541 for the smartschedule_
			// fields.
			smartcondition_error = 2131100503;
			
			smartschedule_begindate_cap = 2131100541;
			smartschedule_begindate_val = 2131100542;
			smartschedule_begintime_cap = 2131100543;
			smartschedule_begintime_val = 2131100544;
			// …100545 is skipped before smartschedule_date_val. …100551 is skipped before
			// smartschedule_time_val (…100552).
			smartschedule_date_val = 2131100546;
			smartschedule_enddate_cap = 2131100547;
			smartschedule_enddate_val = 2131100548;
			smartschedule_endtime_cap = 2131100549;
			smartschedule_endtime_val = 2131100550;
			
			smartschedule_time_val = 2131100552;
			
			// switch_enable (…100563) and updButton (…100582) are far apart in value though few
			// names lie between them here.
			switch_enable = 2131100563;
			
			updButton = 2131100582;
			valuePicker = 2131100584;
			// value_0 to value_7 are eight consecutive values, …100585 to …100592. value_k equals
			// value_0 plus k for k from 0 to 7, and valuePicker (…100584) sits one below value_0.
			value_0 = 2131100585;
			value_1 = 2131100586;
			value_2 = 2131100587;
			value_3 = 2131100588;
			value_4 = 2131100589;
			value_5 = 2131100590;
			value_6 = 2131100591;
			value_7 = 2131100592;
			
			// Highest value in Id, and the last assignment in the static initializer. Every blank
			// final declared above has been assigned once by this point, which the compiler
			// requires.
			zoneSpinnerPanel = 2131100605;
		}
	}
}
