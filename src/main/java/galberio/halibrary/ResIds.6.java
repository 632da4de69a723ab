/*
 * Gives Android resource ids fixed Java names by copying values from the generated R class into
 * static int fields. LayoutIds holds layout ids read from R.layout, and Id holds view ids read
 * from R.id; the outer class has no fields of its own. No method, shared mutable state or call
 * order is involved: each field is set once from its R counterpart and never changes afterwards.
 * Callers reach a value through its nested class, such as ResIds.Id.cluster_0006_status. This
 * matters because several names appear in both nested classes with unrelated values.
 */
package galberio.halibrary;

/**
 * Only scopes the two nested classes, so every value is named as ResIds.LayoutIds.x or ResIds.Id.x
 * and never through an instance.
 */
public final class ResIds {

	// layout resources
	public static final class LayoutIds {

		/**
		 * Each field copies the int the resource compiler generated in R.layout for the layout of
		 * the same name, so the number is assigned by the build rather than written here. Whether
		 * these fields are compile-time constants depends on how R declares its fields. Where R's
		 * fields are not final, as in Android library modules, the values are set when LayoutIds
		 * is initialized and cannot be used as switch case labels.
		 */
		public static final int cluster_netvox_ir = R.layout.cluster_netvox_ir;
		/**
		 * LayoutIds.cluster_0000 is a layout id, while Id.cluster_0000 further down is a view id
		 * from R.id. The two share a name but hold unrelated values. If both are statically
		 * imported, the bare name becomes ambiguous and will not compile.
		 */
		public static final int cluster_0000 = R.layout.cluster_0000;
		public static final int cluster_0001 = R.layout.cluster_0001;
		public static final int cluster_0003 = R.layout.cluster_0003;
		public static final int cluster_0006 = R.layout.cluster_0006;
		public static final int cluster_0008 = R.layout.cluster_0008;
		public static final int cluster_0100 = R.layout.cluster_0100;
		public static final int cluster_0101 = R.layout.cluster_0101;
		public static final int cluster_0201 = R.layout.cluster_0201;
		/**
		 * This is a second layout for the 0201 name, separate from cluster_0201 above. Both files
		 * must exist for this class to compile, and the choice of which one to inflate is made by
		 * callers, not here.
		 */
		public static final int cluster_0201_climax = R.layout.cluster_0201_climax;
		public static final int cluster_0300 = R.layout.cluster_0300;
		public static final int cluster_0500 = R.layout.cluster_0500;
		public static final int cluster_0702 = R.layout.cluster_0702;
		public static final int cluster_foscamera = R.layout.cluster_foscamera;

		/**
		 * The tabN_ prefixes group layouts by tab in name only. Nothing in this class ties a field
		 * to a tab index, and the grouping has no effect on any value.
		 */
		public static final int tab0_home = R.layout.tab0_home;
		public static final int tab0_recent_details = R.layout.tab0_recent_details;
		public static final int tab0_recentactions = R.layout.tab0_recentactions;
		public static final int tab0_recentactions_cell = R.layout.tab0_recentactions_cell;
		/**
		 * Both the _old layout and the current one stay referenced, so both layout files must
		 * exist. Deleting the old file removes its R.layout field and breaks this line until the
		 * field is deleted too.
		 */
		public static final int tab0_report_electro_old = R.layout.tab0_report_electro_old;
		public static final int tab0_report_electro = R.layout.tab0_report_electro;
		
		public static final int tab1_endpoints = R.layout.tab1_endpoints;
		/**
		 * The same pairing as the tab0 report: the _old and current endpoint report layouts are
		 * separate files with separate ids. Editing one leaves the other unchanged.
		 */
		public static final int tab1_endpoints_report_old = R.layout.tab1_endpoints_report_old;
		public static final int tab1_endpoints_report = R.layout.tab1_endpoints_report;
		public static final int tab1_camera_records_explorer = R.layout.tab1_camera_records_explorer;
		public static final int tab1_camera_records_explorer_cell = R.layout.tab1_camera_records_explorer_cell;
		public static final int tab1_vlc_fileplayer = R.layout.tab1_vlc_fileplayer;
		public static final int tab1_vlc_multiple_cameras = R.layout.tab1_vlc_multiple_cameras;
		public static final int tab1_vlc_streamplayer = R.layout.tab1_vlc_streamplayer;
		public static final int tab1_endpoints_details = R.layout.tab1_endpoints_details;
		public static final int tab1_netvoxir_cell_zbtoir = R.layout.tab1_netvoxir_cell_zbtoir;

		/**
		 * The field name mirrors the layout file name exactly. Renaming the file therefore means
		 * renaming both this field and every use of it.
		 */
		public static final int tab1_endpoints_details_cell_mydevices_suitable_for_binding = R.layout.tab1_endpoints_details_cell_mydevices_suitable_for_binding;

		public static final int tab2_scenes = R.layout.tab2_scenes;
		public static final int tab2_scenes_cell = R.layout.tab2_scenes_cell;
		public static final int tab2_scenes_devices = R.layout.tab2_scenes_devices;
		public static final int tab2_scenes_devices_cell = R.layout.tab2_scenes_devices_cell;
		
		public static final int tab3_alarms = R.layout.tab3_alarms;
		public static final int tab3_alarms_cell = R.layout.tab3_alarms_cell;
		/**
		 * Here the field name and the layout name differ. The field drops the underscore of
		 * tab3_alarms_log, so a search for the layout's own name will not find code that reaches
		 * it through tab3_alarmslog.
		 */
		public static final int tab3_alarmslog = R.layout.tab3_alarms_log;
		/**
		 * The same underscore difference holds for the cell layout: tab3_alarmslog_cell yields
		 * R.layout.tab3_alarms_log_cell.
		 */
		public static final int tab3_alarmslog_cell = R.layout.tab3_alarms_log_cell;
		
		public static final int tab4_rooms = R.layout.tab4_rooms;
		public static final int tab4_rooms_cell = R.layout.tab4_rooms_cell;
		public static final int tab4_iaszones = R.layout.tab4_iaszones;
		public static final int tab4_iaszones_cell = R.layout.tab4_iaszones_cell;
		public static final int tab4_iaszones_details = R.layout.tab4_iaszones_details;
		public static final int tab4_iaszones_details_cell = R.layout.tab4_iaszones_details_cell;
		/**
		 * The field name leaves out the _test suffix of the layout it points to. Code using
		 * tab4_payments therefore inflates R.layout.tab4_payments_test, and pointing it at another
		 * layout only means changing the right-hand side.
		 */
		public static final int tab4_payments = R.layout.tab4_payments_test;
		public static final int tab4_alarm_config = R.layout.tab4_alarm_config;
		public static final int tab4_alarm_config_cell = R.layout.tab4_alarm_config_cell;
		
		/**
		 * There are five tab label layouts, one for each tabN prefix used above. Adding a tab
		 * means adding both the layout file and a field here.
		 */
		public static final int tablabel_tab0 = R.layout.tablabel_tab0;
		public static final int tablabel_tab1 = R.layout.tablabel_tab1;
		public static final int tablabel_tab2 = R.layout.tablabel_tab2;
		public static final int tablabel_tab3 = R.layout.tablabel_tab3;
		public static final int tablabel_tab4 = R.layout.tablabel_tab4;
		
		/**
		 * A layout id like this one is what Android's LayoutInflater.inflate and a fragment's view
		 * creation take. It does not name a Fragment class.
		 */
		public static final int fragment_video = R.layout.fragment_video;
		
	/**
	 * Despite the shallower indentation, this field and those below it are still members of
	 * LayoutIds, whose closing brace comes after dialog_alarmlog_filter. They are reached as
	 * ResIds.LayoutIds.multi_slider and so on.
	 */
	public static final int multi_slider=R.layout.multi_slider;		
	public static final int smartcontrol_conditions_cell=R.layout.smartcontrol_conditions_cell;
	public static final int smartcontrol_actions_cell=R.layout.smartcontrol_actions_cell;
	public static final int smartcontrol_schedules_cell=R.layout.smartcontrol_schedules_cell;
	public static final int smartcontrol_algorithm_cell=R.layout.smartcontrol_algorithm_cell;
	public static final int smartcontrol_algorithm=R.layout.smartcontrol_algorithm;
	public static final int smartcontrol_details=R.layout.smartcontrol_details;
	/**
	 * These long names match their layout files character for character. Here too, a rename on
	 * either side must be mirrored on the other or the build fails.
	 */
	public static final int smartalgorithm_smartcondition_deviceconditions_listviewitem=R.layout.smartalgorithm_smartcondition_deviceconditions_listviewitem;
	public static final int smartalgorithm_smartcondition_devices_listviewitem=R.layout.smartalgorithm_smartcondition_devices_listviewitem;

// dialogs

	public static final int dialog_0201_buttons=R.layout.dialog_0201_buttons;
	/**
	 * Dialog layout ids are handed to inflate or setContentView like any other layout. This class
	 * makes no difference between dialog and screen layouts beyond the names.
	 */
	public static final int dialog_activate_iaszone=R.layout.dialog_activate_iaszone;
	public static final int dialog_add_device=R.layout.dialog_add_device;
	public static final int dialog_missing_device_warnning=R.layout.dialog_missing_device_warnning;
	public static final int dialog_multislider_set_value=R.layout.dialog_multislider_set_value;
	public static final int dialog_write_attribute_value_float=R.layout.dialog_write_attribute_value_float;
	
	/**
	 * Each add-dialog layout in this run has a _for_del twin. Each twin is its own layout file
	 * with its own id, so a change to one layout is not seen through the other field.
	 */
	public static final int dialog_smart_algorithm_add_smart_algorithm=R.layout.dialog_smart_algorithm_add_smart_algorithm;
	public static final int dialog_smart_algorithm_add_smart_algorithm_for_del=R.layout.dialog_smart_algorithm_add_smart_algorithm_for_del;
	public static final int dialog_smart_algorithm_add_smart_schedule=R.layout.dialog_smart_algorithm_add_smart_schedule;
	public static final int dialog_smart_algorithm_add_smart_schedule_for_del=R.layout.dialog_smart_algorithm_add_smart_schedule_for_del;
	public static final int dialog_smart_algorithm_add_smart_condition=R.layout.dialog_smart_algorithm_add_smart_condition;
	public static final int dialog_smart_algorithm_add_smart_condition_for_del=R.layout.dialog_smart_algorithm_add_smart_condition_for_del;
	public static final int dialog_smart_algorithm_add_smart_action=R.layout.dialog_smart_algorithm_add_smart_action;
	public static final int dialog_smart_algorithm_add_smart_action_for_del=R.layout.dialog_smart_algorithm_add_smart_action_for_del;
	public static final int dialog_chose_date_or_time_value=R.layout.dialog_chose_date_or_time_value;
	/**
	 * The yes/no removal dialogs follow the same rule: five separate layout files, one per removed
	 * kind. This is not one shared layout chosen by a parameter.
	 */
	public static final int dialog_message_yes_no_remove_smart_algorithm=R.layout.dialog_message_yes_no_remove_smart_algorithm;
	public static final int dialog_message_yes_no_remove_smart_schedule=R.layout.dialog_message_yes_no_remove_smart_schedule;
	public static final int dialog_message_yes_no_remove_smart_condition=R.layout.dialog_message_yes_no_remove_smart_condition;
	public static final int dialog_message_yes_no_remove_smart_action=R.layout.dialog_message_yes_no_remove_smart_action;
	public static final int dialog_message_yes_no_remove_device=R.layout.dialog_message_yes_no_remove_device;
	
		/**
		 * These follow the dialogs marker but are cluster and endpoint layouts, not dialogs. The
		 * marker only labels the run right after it, and grouping has no effect on values.
		 */
		public static final int cluster_0402 = R.layout.cluster_0402;
		/**
		 * Combined names such as endpoint_0006_0008 are separate layouts from endpoint_0006. Each
		 * R.layout name gets its own id, so there is no composition of the two.
		 */
		public static final int endpoint_0006 = R.layout.endpoint_0006;
		public static final int endpoint_0006_0008 = R.layout.endpoint_0006_0008;
		public static final int endpoint_0006_0702 = R.layout.endpoint_0006_0702;
		public static final int endpoint_0101 = R.layout.endpoint_0101;
		public static final int endpoint_0201 = R.layout.endpoint_0201;
		public static final int endpoint_0500 = R.layout.endpoint_0500;
		public static final int endpoint_foscamera = R.layout.endpoint_foscamera;
	
		/**
		 * The endpoint_def_ variants and the plain endpoint_def below are distinct files. Which
		 * one a caller picks for a given endpoint is decided outside this class.
		 */
		public static final int endpoint_def_0402 = R.layout.endpoint_def_0402;
		public static final int endpoint_def_0702 = R.layout.endpoint_def_0702;

		/**
		 * Like every field here, this one holds only the id. Inflating it and filling its views
		 * happen elsewhere.
		 */
		public static final int endpoint_undiscovered = R.layout.endpoint_undiscovered;
		public static final int endpoint_def = R.layout.endpoint_def;
		
		/**
		 * The last run of LayoutIds mixes a cluster settings layout with four dialog layouts.
		 * Their position after the endpoint entries has no meaning, since no initializer reads
		 * another field.
		 */
		public static final int cluster_0300_loop_settings = R.layout.cluster_0300_loop_settings;
		public static final int dialog_notification_sound = R.layout.dialog_notification_sound;
		public static final int dialog_send_sms_failed = R.layout.dialog_send_sms_failed;
		public static final int dialog_instructions = R.layout.dialog_instructions;
		public static final int dialog_alarmlog_filter = R.layout.dialog_alarmlog_filter;
	}
	
	// view ids
	public static final class Id {
		/**
		 * Each Id field copies an R.id value. Android assigns one id per name across the whole
		 * app, so the same id can match views in several layouts. findViewById returns null when
		 * the inflated view tree has no view with that id. These fields follow the same
		 * compile-time constant rule as the layout ids.
		 */
		public static final int alarm_0001_advanced_btn=R.id.alarm_0001_advanced_btn;
		public static final int alarm_0001_caption=R.id.alarm_0001_caption;
		public static final int alarm_0500_advanced_btn=R.id.alarm_0500_advanced_btn;
		public static final int alarm_0500_caption=R.id.alarm_0500_caption;
		public static final int alarm_0501_advanced_btn=R.id.alarm_0501_advanced_btn;
		public static final int alarm_0501_caption=R.id.alarm_0501_caption;
		public static final int alarm_0702_advanced_btn=R.id.alarm_0702_advanced_btn;
		public static final int alarm_0702_caption=R.id.alarm_0702_caption;
		public static final int alarm_alive_advanced_btn=R.id.alarm_alive_advanced_btn;
		public static final int alarm_alive_caption=R.id.alarm_alive_caption;
		public static final int alarm_arm_disarm_advanced_btn=R.id.alarm_arm_disarm_advanced_btn;
		public static final int alarm_arm_disarm_caption=R.id.alarm_arm_disarm_caption;
		public static final int alarm_armed_siren=R.id.alarm_armed_siren;
		public static final int alarm_controller_advanced_btn=R.id.alarm_controller_advanced_btn;
		public static final int alarm_controller_caption=R.id.alarm_controller_caption;
		public static final int alarm_disarmed_siren=R.id.alarm_disarmed_siren;
		public static final int alarm_header=R.id.alarm_header;
		public static final int alarm_header_armed_siren=R.id.alarm_header_armed_siren;
		public static final int alarm_header_disarmed_siren=R.id.alarm_header_disarmed_siren;
		public static final int alarm_header_mail=R.id.alarm_header_mail;
		public static final int alarm_header_name=R.id.alarm_header_name;
		public static final int alarm_header_notif=R.id.alarm_header_notif;
		public static final int alarm_img=R.id.alarm_img;
		public static final int alarm_info=R.id.alarm_info;
		public static final int alarm_mail=R.id.alarm_mail;
		public static final int alarm_missing_device_advanced_btn=R.id.alarm_missing_device_advanced_btn;
		public static final int alarm_missing_device_caption=R.id.alarm_missing_device_caption;
		public static final int alarm_name=R.id.alarm_name;
		public static final int alarm_notif=R.id.alarm_notif;
		public static final int alarm_restore_options_caption=R.id.alarm_restore_options_caption;
		public static final int alarm_restore_options_def=R.id.alarm_restore_options_def;
		public static final int alarm_restore_options_never=R.id.alarm_restore_options_never;
		public static final int alarm_restore_options_radiogroup=R.id.alarm_restore_options_radiogroup;

		/**
		 * This field shares its name with LayoutIds.cluster_0000 but holds a view id, not a layout
		 * id. Passing it to inflate, or the layout one to findViewById, gives a type mismatch that
		 * the compiler cannot catch because both are plain ints.
		 */
		public static final int cluster_0000=R.id.cluster_0000;
		public static final int cluster_0000_caption=R.id.cluster_0000_caption;
		public static final int cluster_0000_advanced_btn=R.id.cluster_0000_advanced_btn;
	
		/**
		 * Odd-looking names such as cluster_0001_2 are copied exactly as R declares them. Only the
		 * R side fixes what they refer to.
		 */
		public static final int cluster_0001_2=R.id.cluster_0001_2;
		public static final int cluster_0001_caption=R.id.cluster_0001_caption;
		public static final int cluster_0001_lbl=R.id.cluster_0001_lbl;
		public static final int cluster_0001_statusDate=R.id.cluster_0001_statusDate;
		public static final int cluster_0001_refresh_btn=R.id.cluster_0001_refresh_btn;
		public static final int cluster_0001_progressbar_refresh=R.id.cluster_0001_progressbar_refresh;
		public static final int cluster_0001_status=R.id.cluster_0001_status;
		public static final int cluster_0001_img_button_clear=R.id.cluster_0001_img_button_clear;
		public static final int cluster_0001_device_progressbar2=R.id.cluster_0001_device_progressbar2;
		/**
		 * The numbered date and view pairs are four independent ids. The shared digits in their
		 * names create no link the code can rely on.
		 */
		public static final int cluster_0001_text_date1=R.id.cluster_0001_text_date1;
		public static final int cluster_0001_text_view1=R.id.cluster_0001_text_view1;
		public static final int cluster_0001_text_date2=R.id.cluster_0001_text_date2;
		public static final int cluster_0001_text_view2=R.id.cluster_0001_text_view2;
		public static final int cluster_0003=R.id.cluster_0003;
		public static final int cluster_0003_caption=R.id.cluster_0003_caption;
		public static final int cluster_0003_img_button_identify=R.id.cluster_0003_img_button_identify;
		public static final int cluster_0003_device_progressbar=R.id.cluster_0003_device_progressbar;
		
		public static final int cluster_0006=R.id.cluster_0006;
		public static final int cluster_0006_buttonsLayout=R.id.cluster_0006_buttonsLayout;
		public static final int cluster_0006_caption=R.id.cluster_0006_caption;
		public static final int cluster_0006_progressbar_refresh=R.id.cluster_0006_progressbar_refresh;
		public static final int cluster_0006_refresh_btn=R.id.cluster_0006_refresh_btn;
		/**
		 * toggle_button and img_button_toggle are two different ids. A layout may declare either
		 * or both, and a lookup with the wrong one returns null.
		 */
		public static final int cluster_0006_toggle_button=R.id.cluster_0006_toggle_button;
		public static final int cluster_0006_img_button_on=R.id.cluster_0006_img_button_on;
		public static final int cluster_0006_img_button_off=R.id.cluster_0006_img_button_off;
		public static final int cluster_0006_img_button_toggle=R.id.cluster_0006_img_button_toggle;
		public static final int cluster_0006_status=R.id.cluster_0006_status;
		public static final int cluster_0006_status_lbl=R.id.cluster_0006_status_lbl;
		public static final int cluster_0006_device_progressbar=R.id.cluster_0006_device_progressbar;
	
		
		public static final int cluster_0008=R.id.cluster_0008;
		public static final int cluster_0008_device_progressbar=R.id.cluster_0008_device_progressbar;
		/**
		 * cluster_0008_seek_bar and cluster_0008_seekBar are distinct R.id names and so distinct
		 * ids. A view declared with one is not found with the other.
		 */
		public static final int cluster_0008_seek_bar=R.id.cluster_0008_seek_bar;
		public static final int cluster_0008_seekBar=R.id.cluster_0008_seekBar;
		/**
		 * progressBar, device_progressbar and progressbar_refresh in this block are three separate
		 * ids. Their differing spellings must be kept exactly as R declares them.
		 */
		public static final int cluster_0008_progressBar=R.id.cluster_0008_progressBar;
		public static final int cluster_0008_layout=R.id.cluster_0008_layout;
		public static final int cluster_0008_refresh_btn=R.id.cluster_0008_refresh_btn;
		public static final int cluster_0008_progressbar_refresh=R.id.cluster_0008_progressbar_refresh;
		public static final int cluster_0008_caption=R.id.cluster_0008_caption;
		public static final int cluster_0008_status_lbl=R.id.cluster_0008_status_lbl;
		
		public static final int cluster_0100_caption=R.id.cluster_0100_caption;
		public static final int cluster_0100_advanced_btn=R.id.cluster_0100_advanced_btn;
		public static final int cluster_0100_refresh_btn=R.id.cluster_0100_refresh_btn;
		public static final int cluster_0100_progressbar_refresh=R.id.cluster_0100_progressbar_refresh;
		public static final int cluster_0100_device_progressbar2=R.id.cluster_0100_device_progressbar2;
		public static final int cluster_0100_normal=R.id.cluster_0100_normal;
		public static final int cluster_0100_change_direction=R.id.cluster_0100_change_direction;
		public static final int cluster_0100_configure=R.id.cluster_0100_configure;
		public static final int cluster_0100_mode=R.id.cluster_0100_mode;
		public static final int cluster_0100_mode_lbl=R.id.cluster_0100_mode_lbl;
		public static final int cluster_0100_device_progressbar=R.id.cluster_0100_device_progressbar;
		/**
		 * The status_0 to status_3 entries each pair with a _lbl id. There are four pairs in all,
		 * each declared field by field rather than computed from an index.
		 */
		public static final int cluster_0100_status_0=R.id.cluster_0100_status_0;
		public static final int cluster_0100_status_0_lbl=R.id.cluster_0100_status_0_lbl;
		public static final int cluster_0100_status_1=R.id.cluster_0100_status_1;
		public static final int cluster_0100_status_1_lbl=R.id.cluster_0100_status_1_lbl;
		public static final int cluster_0100_status_2=R.id.cluster_0100_status_2;
		public static final int cluster_0100_status_2_lbl=R.id.cluster_0100_status_2_lbl;
		public static final int cluster_0100_status_3=R.id.cluster_0100_status_3;
		public static final int cluster_0100_status_3_lbl=R.id.cluster_0100_status_3_lbl;
		
		public static final int cluster_0101=R.id.cluster_0101;
		public static final int cluster_0101_caption=R.id.cluster_0101_caption;
		public static final int cluster_0101_progressbar_refresh=R.id.cluster_0101_progressbar_refresh;
		public static final int cluster_0101_refresh_btn=R.id.cluster_0101_refresh_btn;
		public static final int cluster_0101_toggle_button=R.id.cluster_0101_toggle_button;
		public static final int cluster_0101_img_button_on=R.id.cluster_0101_img_button_on;
		public static final int cluster_0101_img_button_off=R.id.cluster_0101_img_button_off;
		public static final int cluster_0101_status=R.id.cluster_0101_status;
		public static final int cluster_0101_status_lbl=R.id.cluster_0101_status_lbl;
		public static final int cluster_0101_door_status=R.id.cluster_0101_door_status;
		public static final int cluster_0101_device_progressbar=R.id.cluster_0101_device_progressbar;		
	
		/**
		 * The 0201 block is the largest group of view ids. Its names follow the layout's views,
		 * such as the btn and layout_btn pairs for each mode button, which are separate ids for
		 * the button and its container.
		 */
		public static final int cluster_0201_caption=R.id.cluster_0201_caption;
		public static final int cluster_0201_lbl=R.id.cluster_0201_lbl;
		public static final int cluster_0201_btnOff=R.id.cluster_0201_btnOff;
		public static final int cluster_0201_btnPrecool=R.id.cluster_0201_btnPrecool;
		public static final int cluster_0201_btnEmergency=R.id.cluster_0201_btnEmergency;
		public static final int cluster_0201_btnSleep=R.id.cluster_0201_btnSleep;
		public static final int cluster_0201_btnCool=R.id.cluster_0201_btnCool;
		public static final int cluster_0201_btnAuto=R.id.cluster_0201_btnAuto;
		public static final int cluster_0201_btnHeat=R.id.cluster_0201_btnHeat;
		public static final int cluster_0201_btnDry=R.id.cluster_0201_btnDry;
		public static final int cluster_0201_btnFan=R.id.cluster_0201_btnFan;
		public static final int cluster_0201_layout_btnOff=R.id.cluster_0201_layout_btnOff;
		public static final int cluster_0201_layout_btnEmergency=R.id.cluster_0201_layout_btnEmergency;
		public static final int cluster_0201_layout_btnPrecool=R.id.cluster_0201_layout_btnPrecool;
		public static final int cluster_0201_layout_btnHeat=R.id.cluster_0201_layout_btnHeat;
		public static final int cluster_0201_layout_btnCool=R.id.cluster_0201_layout_btnCool;
		public static final int cluster_0201_layout_btnDry=R.id.cluster_0201_layout_btnDry;
		public static final int cluster_0201_layout_btnFan=R.id.cluster_0201_layout_btnFan;
		public static final int cluster_0201_layout_btnSleep=R.id.cluster_0201_layout_btnSleep;
		public static final int cluster_0201_layout_btnAuto=R.id.cluster_0201_layout_btnAuto;
		public static final int cluster_0201_layout_btnMore=R.id.cluster_0201_layout_btnMore;
		public static final int cluster_0201_layout_buttons=R.id.cluster_0201_layout_buttons;
		public static final int cluster_0201_btnMore=R.id.cluster_0201_btnMore;
		public static final int cluster_0201_progressbar_btnClick=R.id.cluster_0201_progressbar_btnClick;
		public static final int cluster_0201_status_local=R.id.cluster_0201_status_local;
		public static final int cluster_0201_status_outdoor=R.id.cluster_0201_status_outdoor;
		public static final int cluster_0201_status_outdoor_lbl=R.id.cluster_0201_status_outdoor_lbl;
		public static final int cluster_0201_status_local_chart=R.id.cluster_0201_status_local_chart;
		public static final int cluster_0201_status_outdoor_chart=R.id.cluster_0201_status_outdoor_chart;
		public static final int cluster_0201_occupated_view=R.id.cluster_0201_occupated_view;
		public static final int cluster_0201_calibration_btn=R.id.cluster_0201_calibration_btn;
		public static final int cluster_0201_calibration_lbl=R.id.cluster_0201_calibration_lbl;
		public static final int cluster_0201_calibration_view=R.id.cluster_0201_calibration_view;
		public static final int cluster_0201_progressbar_calibration=R.id.cluster_0201_progressbar_calibration;
		/**
		 * Occupated and unoccupated cool and heat each have their own progress bar, label, button
		 * and view ids, so each of the four settings can be shown or hidden on its own.
		 */
		public static final int cluster_0201_progressbar_occupated_cool=R.id.cluster_0201_progressbar_occupated_cool;
		public static final int cluster_0201_progressbar_occupated_heat=R.id.cluster_0201_progressbar_occupated_heat;
		public static final int cluster_0201_occupated_target_lbl=R.id.cluster_0201_occupated_target_lbl;
		public static final int cluster_0201_progressbar_unoccupated_cool=R.id.cluster_0201_progressbar_unoccupated_cool;
		public static final int cluster_0201_progressbar_unoccupated_heat=R.id.cluster_0201_progressbar_unoccupated_heat;
		public static final int cluster_0201_unoccupated_target_lbl=R.id.cluster_0201_unoccupated_target_lbl;
		public static final int cluster_0201_status_occupated=R.id.cluster_0201_status_occupated;
		public static final int cluster_0201_occupated_cool_lbl=R.id.cluster_0201_occupated_cool_lbl;
		public static final int cluster_0201_occupated_heat_lbl=R.id.cluster_0201_occupated_heat_lbl;
		public static final int cluster_0201_occupated_cool_btn=R.id.cluster_0201_occupated_cool_btn;
		public static final int cluster_0201_occupated_heat_btn=R.id.cluster_0201_occupated_heat_btn;
		public static final int cluster_0201_progressbar_refresh=R.id.cluster_0201_progressbar_refresh;
		public static final int cluster_0201_refresh_btn=R.id.cluster_0201_refresh_btn;
		public static final int cluster_0201_status_system_mode=R.id.cluster_0201_status_system_mode;
		public static final int cluster_0201_toggle_button=R.id.cluster_0201_toggle_button;

		/**
		 * The outdoor and local status dates are separate ids from the status values they sit next
		 * to.
		 */
		public static final int cluster_0201_statusDate_outdoor=R.id.cluster_0201_statusDate_outdoor;
		public static final int cluster_0201_statusDate_local=R.id.cluster_0201_statusDate_local;		
		
		public static final int cluster_0201_unoccupated_view=R.id.cluster_0201_unoccupated_view;
		public static final int cluster_0201_unoccupated_cool_lbl=R.id.cluster_0201_unoccupated_cool_lbl;
		public static final int cluster_0201_unoccupated_cool_btn=R.id.cluster_0201_unoccupated_cool_btn;
		public static final int cluster_0201_unoccupated_cool_view=R.id.cluster_0201_unoccupated_cool_view;
		public static final int cluster_0201_outdoor_view=R.id.cluster_0201_outdoor_view;
		public static final int cluster_0201_unoccupated_heat_lbl=R.id.cluster_0201_unoccupated_heat_lbl;
		public static final int cluster_0201_unoccupated_heat_btn=R.id.cluster_0201_unoccupated_heat_btn;
		public static final int cluster_0201_unoccupated_heat_view=R.id.cluster_0201_unoccupated_heat_view;
		public static final int cluster_0201_occupated_cool_view=R.id.cluster_0201_occupated_cool_view;
		public static final int cluster_0201_occupated_heat_view=R.id.cluster_0201_occupated_heat_view;
		
		public static final int cluster_0201_date=R.id.cluster_0201_date;
		public static final int cluster_0201_value=R.id.cluster_0201_value;
		
		/**
		 * In cluster_0300_007_status the middle segment has three digits while its neighbours use
		 * four. The field matches its R.id name exactly, so callers must spell it as written.
		 */
		public static final int cluster_0300=R.id.cluster_0300;
		public static final int cluster_0300_caption=R.id.cluster_0300_caption;
		public static final int cluster_0300_007_status=R.id.cluster_0300_007_status;
		public static final int cluster_0300_0003_device_progressbar=R.id.cluster_0300_0003_device_progressbar;
		public static final int cluster_0300_0003_seek_bar=R.id.cluster_0300_0003_seek_bar;
		public static final int cluster_0300_0004_device_progressbar=R.id.cluster_0300_0004_device_progressbar;
		public static final int cluster_0300_0004_seek_bar=R.id.cluster_0300_0004_seek_bar;
		public static final int cluster_0300_0007_device_progressbar=R.id.cluster_0300_0007_device_progressbar;
		public static final int cluster_0300_4000_device_progressbar=R.id.cluster_0300_4000_device_progressbar;
		public static final int cluster_0300_0001_device_progressbar=R.id.cluster_0300_0001_device_progressbar;
		/**
		 * The suffix 2 marks a second, separate id for the 0001 progress bar and seek bar. It is
		 * not an index into the ones above.
		 */
		public static final int cluster_0300_0001_device_progressbar2=R.id.cluster_0300_0001_device_progressbar2;
		public static final int cluster_0300_0000_device_progressbar=R.id.cluster_0300_0000_device_progressbar;
		public static final int cluster_0300_0007_seek_bar=R.id.cluster_0300_0007_seek_bar;
		public static final int cluster_0300_4000_seek_bar=R.id.cluster_0300_4000_seek_bar;
		public static final int cluster_0300_0001_seek_bar=R.id.cluster_0300_0001_seek_bar;
		public static final int cluster_0300_0001_seek_bar2=R.id.cluster_0300_0001_seek_bar2;
		public static final int cluster_0300_0000_seek_bar=R.id.cluster_0300_0000_seek_bar;		

		/**
		 * These camelCase and checkbox names break the prefix pattern used elsewhere. They are
		 * still ordinary R.id copies and follow the same lookup rules.
		 */
		public static final int addButton=R.id.addButton;	
		public static final int NewConditionPanel=R.id.NewConditionPanel;
		public static final int checkbox_new_schedule=R.id.checkbox_new_schedule;
		public static final int checkbox_new_condition=R.id.checkbox_new_condition;

		/**
		 * The camera_explorer ids come from the records explorer screen, and the _cell ids further
		 * down come from its list cell layout. The cell ids only resolve within an inflated cell
		 * view.
		 */
		public static final int camera_explorer=R.id.camera_explorer;
		public static final int camera_explorer_caption=R.id.camera_explorer_caption;
		public static final int camera_explorer_dir=R.id.camera_explorer_dir;
		public static final int camera_explorer_dir_up=R.id.camera_explorer_dir_up;
		public static final int camera_explorer_dir_list=R.id.camera_explorer_dir_list;
		public static final int camera_explorer_dir_refresh=R.id.camera_explorer_dir_refresh;
		public static final int camera_explorer_dir_list_load=R.id.camera_explorer_dir_list_load;
		public static final int camera_explorer_delete_all=R.id.camera_explorer_delete_all;
		public static final int camera_explorer_clear_cache=R.id.camera_explorer_clear_cache;
		public static final int camera_explorer_player=R.id.camera_explorer_player;
		
		/**
		 * Field order carries no meaning. Each initializer reads only R and never another field,
		 * so fields can be regrouped, as button_2 and button_4 are further down, without changing
		 * any value.
		 */
		public static final int button_1=R.id.button_1;	
		public static final int button_3=R.id.button_3;	
		
		public static final int alive_layout=R.id.alive_layout;			
		public static final int button_info=R.id.button_info;
		public static final int button_discoverNode=R.id.button_discoverNode;
		public static final int button_discoverEndpoint=R.id.button_discoverEndpoint;
		/**
		 * The action_ ids are shared names. Since R.id gives one id per name, every layout
		 * declaring action_caption yields the same int.
		 */
		public static final int action_button_activate=R.id.action_button_activate;
		public static final int action_button_edit=R.id.action_button_edit;
		public static final int action_caption=R.id.action_caption;
		public static final int action_caption_dev=R.id.action_caption_dev;
		public static final int action_info=R.id.action_info;
		public static final int action_info_dev=R.id.action_info_dev;
		public static final int action_button_delete=R.id.action_button_delete;
		public static final int action_button_activate_prbar=R.id.action_button_activate_prbar;
		
		public static final int camera_toggle_button=R.id.camera_toggle_button;
		
// chart
		public static final int chartLayout=R.id.chartLayout;
		/**
		 * chart1 and chart are separate ids. Code that finds one in a layout declaring only the
		 * other gets null.
		 */
		public static final int chart1_yTitle=R.id.chart1_yTitle;
		public static final int chart1=R.id.chart1;
		public static final int chart=R.id.chart;
		
// alarmlog
		public static final int alarmslog_device_cap=R.id.alarmslog_device_cap;
		/**
		 * The alarmslog_ and alarmlog_ prefixes differ by one letter and both occur in R. Each
		 * field copies its own R name, so the spelling has to match R exactly.
		 */
		public static final int alarmslog_status_cap=R.id.alarmslog_status_cap;
		public static final int alarmlog_status=R.id.alarmlog_status;
		public static final int alarmlog_status_all=R.id.alarmlog_status_all;
		public static final int alarmlog_status_alive=R.id.alarmlog_status_alive;
		public static final int alarmlog_status_alarm=R.id.alarmlog_status_alarm;
		public static final int alarmlog_filter_dialog_error=R.id.alarmlog_filter_dialog_error;
		
		public static final int camera_explorer_cell_icon=R.id.camera_explorer_cell_icon;
		public static final int camera_explorer_cell_caption=R.id.camera_explorer_cell_caption;
		public static final int camera_explorer_cell_info=R.id.camera_explorer_cell_info;
		public static final int camera_explorer_cell_size=R.id.camera_explorer_cell_size;
		public static final int camera_explorer_cell_btn_delete=R.id.camera_explorer_cell_btn_delete;
		public static final int camera_explorer_cell_btn_save=R.id.camera_explorer_cell_btn_save;	
		/**
		 * Each alarms_layout_ id has a matching alarms_list_ id of the same suffix. They are two
		 * views with separate ids, and the shared suffix is a naming convention only.
		 */
		public static final int alarms_scrollview=R.id.alarms_scrollview;
		public static final int alarms_layout_restore_options=R.id.alarms_layout_restore_options;
		public static final int alarms_layout_controller=R.id.alarms_layout_controller;
		public static final int alarms_layout_missing_device=R.id.alarms_layout_missing_device;
		public static final int alarms_layout_arm_disarm=R.id.alarms_layout_arm_disarm;
		public static final int alarms_layout_alive=R.id.alarms_layout_alive;
		public static final int alarms_layout_0001=R.id.alarms_layout_0001;		
		public static final int alarms_layout_0501=R.id.alarms_layout_0501;
		public static final int alarms_layout_0500=R.id.alarms_layout_0500;
		public static final int alarms_layout_0702=R.id.alarms_layout_0702;
		public static final int alarms_list_controller=R.id.alarms_list_controller;
		public static final int alarms_list_missing_device=R.id.alarms_list_missing_device;		
		public static final int alarms_list_arm_disarm=R.id.alarms_list_arm_disarm;
		public static final int alarms_list_alive=R.id.alarms_list_alive;
		public static final int alarms_list_0001=R.id.alarms_list_0001;		
		public static final int alarms_list_0501=R.id.alarms_list_0501;
		public static final int alarms_list_0500=R.id.alarms_list_0500;
		public static final int alarms_list_0702=R.id.alarms_list_0702;
		
		/**
		 * The navigation button ids sit beside button_2 and button_4 only by position. Nothing in
		 * this class links them.
		 */
		public static final int btn_back=R.id.btn_back;
		public static final int btn_forward=R.id.btn_forward;
		public static final int btn_home=R.id.btn_home;
		public static final int button_2=R.id.button_2;
		public static final int button_4=R.id.button_4;
		
		/**
		 * The last Id fields, like every other, are copied once from R and never reassigned.
		 * Adding a view id means declaring it in a layout first, or this line will not compile.
		 */
		public static final int button_more=R.id.button_more;
		public static final int button_bind=R.id.button_bind;
		public static final int button_unbind=R.id.button_unbind;
	}
}
