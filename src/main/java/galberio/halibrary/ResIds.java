/*
 * Holds integer identifiers as named constants in two nested holders, one for string identifiers
 * and one for styleable data, where arrays of values are paired with index constants that point
 * into them. No methods are declared; other code reads the fields by name. Each int field is a
 * static final constant with a constant initializer, so Java copies its value into every class
 * compiled against it, and a changed value reaches those classes only after they are recompiled.
 * Within each group the values rise in step with the ASCII sort order of the names. An index
 * constant only has meaning for the array whose name it starts with: it is a position in that
 * array, not an identifier itself.
 */
package galberio.halibrary;

/**
 * Declared final so it cannot be subclassed. It keeps no instance state, only the two static
 * nested holders, so callers reach members as ResIds.StringIds.name or ResIds.StyleableIds.name.
 */
public final class ResIds
{
	/**
	 * Holds 320 string names, each with a distinct int value. Values rise by exactly one per
	 * field, following the ASCII order of the names. For example, app_name is the 32nd field and
	 * sits at 2131427359, 31 past action_settings. The one break comes between
	 * cluster_camera_btn_wifi at 2131427509 and conf_irtozb_dialog_cnc_btn at 2131427528, a jump
	 * of 19. Across that point a value cannot be worked out from a field's position.
	 */
	public static final class StringIds
	{
		/**
		 * Lowest value in this holder. The first unbroken run starts here and covers 182 fields,
		 * 2131427328 through 2131427509.
		 */
		public static final int action_settings = 2131427328;
		public static final int add_camera_dialog_wrong_pass = 2131427329;
		public static final int add_electro_period_note = 2131427330;
		public static final int add_electro_period_title = 2131427331;
		public static final int add_electro_price_note = 2131427332;
		public static final int add_electro_price_title = 2131427333;
		/**
		 * The four alarm_tb_header_ names sort before alarmlog_ because underscore (0x5F) comes
		 * before lowercase letters in ASCII. That is why their values, 2131427334 to 2131427337,
		 * come first.
		 */
		public static final int alarm_tb_header_date = 2131427334;
		public static final int alarm_tb_header_device = 2131427335;
		public static final int alarm_tb_header_event = 2131427336;
		public static final int alarm_tb_header_name = 2131427337;
		public static final int alarmlog_filter_dialog_all_devices = 2131427338;
		public static final int alarmlog_filter_dialog_device_cap = 2131427339;
		public static final int alarmlog_filter_dialog_for = 2131427340;
		public static final int alarmlog_filter_dialog_houseper_controller = 2131427341;
		public static final int alarmlog_filter_dialog_status_alarm = 2131427342;
		public static final int alarmlog_filter_dialog_status_alive = 2131427343;
		public static final int alarmlog_filter_dialog_status_all = 2131427344;
		public static final int alarmlog_filter_dialog_status_cap = 2131427345;
		public static final int alarmlog_filter_dialog_title = 2131427346;
		public static final int alarms_no_alarm = 2131427347;
		/**
		 * Digits sort ahead of letters, so the four numbered alarms_type_ entries take 2131427348
		 * to 2131427351 before alarms_type_alive at 2131427352.
		 */
		public static final int alarms_type_0001 = 2131427348;
		public static final int alarms_type_0500 = 2131427349;
		public static final int alarms_type_0501 = 2131427350;
		public static final int alarms_type_0702 = 2131427351;
		public static final int alarms_type_alive = 2131427352;
		public static final int alarms_type_arm_disarm = 2131427353;
		public static final int alarms_type_controller = 2131427354;
		public static final int alarms_type_missing_device = 2131427355;
		public static final int alarms_undiscovered_device = 2131427356;
		public static final int allow_intranet_dialog_waiting = 2131427357;
		public static final int allow_intranet_dialog_waiting_description = 2131427358;
		public static final int app_name = 2131427359;
		public static final int app_update_new_version = 2131427360;
		public static final int app_update_no_new_version = 2131427361;
		public static final int attributevalue_btn_delete = 2131427362;
		public static final int attributevalue_btn_delete_hint = 2131427363;
		public static final int attributevalue_btn_refresh = 2131427364;
		public static final int attributevalue_no_log = 2131427365;
		public static final int auto_ = 2131427366;
		public static final int brand_name = 2131427367;
		public static final int camera_error_creating_player = 2131427368;
		public static final int camera_ethernet_error_get = 2131427369;
		public static final int camera_ethernet_error_set = 2131427370;
		public static final int camera_ethernet_lbl_dhcp = 2131427371;
		public static final int camera_ethernet_lbl_dns1 = 2131427372;
		public static final int camera_ethernet_lbl_dns2 = 2131427373;
		public static final int camera_ethernet_lbl_gateway = 2131427374;
		public static final int camera_ethernet_lbl_ip = 2131427375;
		public static final int camera_ethernet_lbl_mask = 2131427376;
		public static final int camera_ethernet_successful_set = 2131427377;
		public static final int camera_explorer_ftp_not_connected = 2131427378;
		public static final int camera_ftp_clear_cash = 2131427379;
		public static final int camera_ftp_delete_all = 2131427380;
		public static final int camera_ftp_set_fail = 2131427381;
		public static final int cancel = 2131427382;
		public static final int check_notif_dialog_lbl = 2131427383;
		public static final int check_notif_dialog_title = 2131427384;
		public static final int check_notif_dialog_val = 2131427385;
		/**
		 * chose_language_ entries sort ahead of chosebox_ at 2131427391 because underscore
		 * precedes the letter b, even though chosebox is the shorter word.
		 */
		public static final int chose_language_bg = 2131427386;
		public static final int chose_language_caption = 2131427387;
		public static final int chose_language_def = 2131427388;
		public static final int chose_language_en = 2131427389;
		public static final int chose_language_title = 2131427390;
		public static final int chosebox_payments_dialog_no_boxes = 2131427391;
		public static final int chosebox_payments_dialog_no_boxes_description = 2131427392;
		public static final int chosebox_payments_dialog_no_boxes_title = 2131427393;
		public static final int chosebox_payments_dialog_title = 2131427394;
		public static final int clear_history_alarm = 2131427395;
		public static final int clear_history_electro = 2131427396;
		public static final int clear_history_months = 2131427397;
		public static final int clear_history_months_cap = 2131427398;
		public static final int clear_history_report = 2131427399;
		public static final int clear_history_title = 2131427400;
		public static final int clear_history_title_dialog = 2131427401;
		/**
		 * A bare cluster_ name sorts just before its own suffixed entries, because a shorter
		 * matching prefix orders first. Here cluster_0000 at 2131427402 is followed by its eight
		 * _label entries, 2131427403 to 2131427410.
		 */
		public static final int cluster_0000 = 2131427402;
		public static final int cluster_0000_0000_label = 2131427403;
		public static final int cluster_0000_0001_label = 2131427404;
		public static final int cluster_0000_0002_label = 2131427405;
		public static final int cluster_0000_0003_label = 2131427406;
		public static final int cluster_0000_0004_label = 2131427407;
		public static final int cluster_0000_0005_label = 2131427408;
		public static final int cluster_0000_0006_label = 2131427409;
		public static final int cluster_0000_0007_label = 2131427410;
		/**
		 * The seven suffixes 00 to 06 hold consecutive values 2131427411 to 2131427417. Only the
		 * name ordering lines them up; no field ties a suffix to an offset.
		 */
		public static final int cluster_0000_powersource_00 = 2131427411;
		public static final int cluster_0000_powersource_01 = 2131427412;
		public static final int cluster_0000_powersource_02 = 2131427413;
		public static final int cluster_0000_powersource_03 = 2131427414;
		public static final int cluster_0000_powersource_04 = 2131427415;
		public static final int cluster_0000_powersource_05 = 2131427416;
		public static final int cluster_0000_powersource_06 = 2131427417;
		public static final int cluster_0001 = 2131427418;
		/**
		 * batterySize_label sorts before battery_lbl because uppercase S (0x53) is below
		 * underscore (0x5F). Ordering is by character code, not case-insensitive.
		 */
		public static final int cluster_0001_batterySize_label = 2131427419;
		public static final int cluster_0001_battery_lbl = 2131427420;
		public static final int cluster_0001_batterysize_00 = 2131427421;
		public static final int cluster_0001_batterysize_01 = 2131427422;
		public static final int cluster_0001_batterysize_02 = 2131427423;
		public static final int cluster_0001_batterysize_03 = 2131427424;
		public static final int cluster_0001_batterysize_04 = 2131427425;
		public static final int cluster_0001_batterysize_05 = 2131427426;
		public static final int cluster_0001_batterysize_06 = 2131427427;
		public static final int cluster_0001_batterysize_07 = 2131427428;
		public static final int cluster_0001_batterysize_08 = 2131427429;
		/**
		 * The suffix ff sorts after every digit suffix. It gets 2131427430, one past
		 * batterysize_08 at 2131427429, so the ten batterysize entries span 2131427421 to
		 * 2131427430.
		 */
		public static final int cluster_0001_batterysize_ff = 2131427430;
		public static final int cluster_0003 = 2131427431;
		public static final int cluster_0003_btn_identify = 2131427432;
		public static final int cluster_0006 = 2131427433;
		public static final int cluster_0006_btn_off = 2131427434;
		public static final int cluster_0006_btn_on = 2131427435;
		public static final int cluster_0006_btn_toggle = 2131427436;
		public static final int cluster_0008 = 2131427437;
		public static final int cluster_0100 = 2131427438;
		public static final int cluster_0100_btn_change_direction_lbl = 2131427439;
		public static final int cluster_0100_btn_configure_lbl = 2131427440;
		public static final int cluster_0100_btn_normal_lbl = 2131427441;
		public static final int cluster_0100_mode_lbl = 2131427442;
		public static final int cluster_0100_mode_value_configure = 2131427443;
		public static final int cluster_0100_mode_value_normal = 2131427444;
		public static final int cluster_0100_status_0_lbl = 2131427445;
		public static final int cluster_0100_status_1_lbl = 2131427446;
		public static final int cluster_0100_status_2_lbl = 2131427447;
		public static final int cluster_0100_status_3_lbl = 2131427448;
		public static final int cluster_0100_status_value_closing = 2131427449;
		public static final int cluster_0100_status_value_no = 2131427450;
		public static final int cluster_0100_status_value_opening = 2131427451;
		public static final int cluster_0100_status_value_yes = 2131427452;
		public static final int cluster_0101 = 2131427453;
		public static final int cluster_0201 = 2131427454;
		public static final int cluster_0201_calibration_lbl = 2131427455;
		public static final int cluster_0201_cool_lbl = 2131427456;
		public static final int cluster_0201_heat_lbl = 2131427457;
		public static final int cluster_0201_more = 2131427458;
		public static final int cluster_0201_occupated = 2131427459;
		public static final int cluster_0201_occupated_lbl = 2131427460;
		public static final int cluster_0201_outdoor_lbl = 2131427461;
		/**
		 * The systemmode suffixes run 00, 01, then 03 through 09, while their values stay
		 * consecutive from 2131427462 to 2131427470. From 03 on, a suffix and the offset from
		 * systemmode_00 differ: systemmode_05 is 2131427466, four past systemmode_00, not five.
		 */
		public static final int cluster_0201_systemmode_00 = 2131427462;
		public static final int cluster_0201_systemmode_01 = 2131427463;
		public static final int cluster_0201_systemmode_03 = 2131427464;
		public static final int cluster_0201_systemmode_04 = 2131427465;
		public static final int cluster_0201_systemmode_05 = 2131427466;
		public static final int cluster_0201_systemmode_06 = 2131427467;
		public static final int cluster_0201_systemmode_07 = 2131427468;
		public static final int cluster_0201_systemmode_08 = 2131427469;
		public static final int cluster_0201_systemmode_09 = 2131427470;
		/**
		 * The letter suffixes lbl and unknown sort after all the digit suffixes, so they close the
		 * systemmode group at 2131427471 and 2131427472.
		 */
		public static final int cluster_0201_systemmode_lbl = 2131427471;
		public static final int cluster_0201_systemmode_unknown = 2131427472;
		/**
		 * Only the suffixes 00, 03 and 04 appear here, again on consecutive values 2131427473 to
		 * 2131427475. A suffix is therefore not the distance from the first entry.
		 */
		public static final int cluster_0201_thermostatrunningmode_00 = 2131427473;
		public static final int cluster_0201_thermostatrunningmode_03 = 2131427474;
		public static final int cluster_0201_thermostatrunningmode_04 = 2131427475;
		public static final int cluster_0201_unoccupated = 2131427476;
		public static final int cluster_0201_unoccupated_lbl = 2131427477;
		public static final int cluster_0300 = 2131427478;
		/**
		 * lbl_Kelvin precedes lbl_hue, lbl_saturation, lbl_x and lbl_y because uppercase K sorts
		 * before every lowercase letter.
		 */
		public static final int cluster_0300_lbl_Kelvin = 2131427479;
		public static final int cluster_0300_lbl_hue = 2131427480;
		public static final int cluster_0300_lbl_saturation = 2131427481;
		public static final int cluster_0300_lbl_x = 2131427482;
		public static final int cluster_0300_lbl_y = 2131427483;
		public static final int cluster_0300_loop_lbl = 2131427484;
		public static final int cluster_0300_loop_settings = 2131427485;
		public static final int cluster_0300_loop_start = 2131427486;
		public static final int cluster_0300_loop_stop = 2131427487;
		public static final int cluster_0400 = 2131427488;
		public static final int cluster_0402 = 2131427489;
		public static final int cluster_0403 = 2131427490;
		public static final int cluster_0404 = 2131427491;
		public static final int cluster_0405 = 2131427492;
		public static final int cluster_0406 = 2131427493;
		public static final int cluster_0500 = 2131427494;
		public static final int cluster_0500_btn_off = 2131427495;
		public static final int cluster_0500_btn_on = 2131427496;
		public static final int cluster_0500_lbl_status = 2131427497;
		public static final int cluster_0501 = 2131427498;
		public static final int cluster_0702 = 2131427499;
		public static final int cluster_0702_btn_chart = 2131427500;
		public static final int cluster_0702_btn_ordinary = 2131427501;
		public static final int cluster_0702_btn_primary = 2131427502;
		public static final int cluster_0702_status_lbl = 2131427503;
		public static final int cluster_camera = 2131427504;
		public static final int cluster_camera_btn_ethernet = 2131427505;
		public static final int cluster_camera_btn_multi = 2131427506;
		public static final int cluster_camera_btn_play = 2131427507;
		public static final int cluster_camera_btn_records = 2131427508;
		/**
		 * Last field of the first run. The next value in the holder is 2131427528, not 2131427510,
		 * so code must not step from this value to reach the next name.
		 */
		public static final int cluster_camera_btn_wifi = 2131427509;
		/**
		 * Starts the second unbroken run, which climbs by one per field through
		 * dialog_remote_autorization_failed_title at 2131427665, 138 fields in all. conf_irtozb_
		 * sorts ahead of config_ because underscore precedes the letter i.
		 */
		public static final int conf_irtozb_dialog_cnc_btn = 2131427528;
		public static final int conf_irtozb_dialog_upd_tv = 2131427529;
		public static final int conf_irtozb_dialog_upd_tv_err = 2131427530;
		public static final int conf_irtozb_dialog_upd_tv_ok = 2131427531;
		public static final int config_alarms_arm_notification_string = 2131427532;
		public static final int config_alarms_disarm_notification_string = 2131427533;
		public static final int config_alarms_header_armedsiren = 2131427534;
		public static final int config_alarms_header_disarmedsiren = 2131427535;
		public static final int config_alarms_header_mail = 2131427536;
		public static final int config_alarms_header_name = 2131427537;
		public static final int config_alarms_header_notification = 2131427538;
		public static final int config_alarms_houseper_controller = 2131427539;
		public static final int config_alarms_info_0001_battery_low = 2131427540;
		public static final int config_alarms_info_0500_alarm1_alarm2 = 2131427541;
		public static final int config_alarms_info_controller_insufficient_space = 2131427542;
		public static final int config_alarms_restore_options_caption = 2131427543;
		public static final int config_alarms_restore_options_def = 2131427544;
		public static final int config_alarms_restore_options_never = 2131427545;
		public static final int config_alarms_subject_alarm = 2131427546;
		public static final int config_alarms_subject_alive = 2131427547;
		public static final int config_alarms_subject_armdevice = 2131427548;
		public static final int config_alarms_subject_disarmdevice = 2131427549;
		public static final int config_alarms_subject_system = 2131427550;
		public static final int config_alarms_title = 2131427551;
		public static final int config_alarms_title_def = 2131427552;
		/**
		 * configtab_ follows every config_alarms_ entry because underscore precedes t. Within the
		 * group, configtab_IASZonesButton comes first at 2131427553 because uppercase letters sort
		 * before lowercase ones.
		 */
		public static final int configtab_IASZonesButton = 2131427553;
		public static final int configtab_addCameraButton = 2131427554;
		public static final int configtab_addDeviceButton = 2131427555;
		public static final int configtab_check_for_update = 2131427556;
		public static final int configtab_chk_notifications = 2131427557;
		public static final int configtab_clear_history = 2131427558;
		public static final int configtab_config_alarm_notification = 2131427559;
		public static final int configtab_config_clear_history = 2131427560;
		public static final int configtab_electro_prices = 2131427561;
		public static final int configtab_enable_notification = 2131427562;
		public static final int configtab_factory_reset = 2131427563;
		public static final int configtab_mail_configuration = 2131427564;
		public static final int configtab_more_lbl = 2131427565;
		public static final int configtab_network = 2131427566;
		public static final int configtab_notification_lbl = 2131427567;
		public static final int configtab_payment = 2131427568;
		public static final int configtab_remote = 2131427569;
		public static final int configtab_renewgcmButton = 2131427570;
		public static final int configtab_set_language = 2131427571;
		/**
		 * smartAlgorithms precedes smartlog because uppercase A sorts before lowercase l. This
		 * gives 2131427572 and 2131427573.
		 */
		public static final int configtab_smartAlgorithms = 2131427572;
		public static final int configtab_smartlog = 2131427573;
		public static final int configtab_system_info = 2131427574;
		public static final int configtab_zigbee_restart = 2131427575;
		public static final int delete = 2131427576;
		public static final int device_functionality = 2131427577;
		public static final int dialog_activate_msg_iaszone = 2131427578;
		public static final int dialog_activate_msg_single = 2131427579;
		public static final int dialog_activate_title = 2131427580;
		public static final int dialog_addDevice_description = 2131427581;
		/**
		 * dialog_addDevice_description comes before this name because uppercase D sorts before
		 * lowercase s, so this entry gets the next value.
		 */
		public static final int dialog_addsmartcondition_error = 2131427582;
		public static final int dialog_camera_add_btn = 2131427583;
		public static final int dialog_camera_add_fail = 2131427584;
		public static final int dialog_camera_add_interface_cap = 2131427585;
		public static final int dialog_camera_add_ip_cap = 2131427586;
		public static final int dialog_camera_add_mac_cap = 2131427587;
		public static final int dialog_camera_add_media_port_cap = 2131427588;
		public static final int dialog_camera_add_motion_detect = 2131427589;
		public static final int dialog_camera_add_name_cap = 2131427590;
		public static final int dialog_camera_add_pass_cap = 2131427591;
		public static final int dialog_camera_add_success = 2131427592;
		public static final int dialog_camera_add_title = 2131427593;
		public static final int dialog_camera_add_type_0 = 2131427594;
		public static final int dialog_camera_add_type_1 = 2131427595;
		public static final int dialog_camera_add_uid_cap = 2131427596;
		public static final int dialog_camera_add_url_cap = 2131427597;
		/**
		 * useFTP sorts before user_cap because uppercase F precedes lowercase r. The two hold
		 * 2131427598 and 2131427599.
		 */
		public static final int dialog_camera_add_useFTP = 2131427598;
		public static final int dialog_camera_add_user_cap = 2131427599;
		public static final int dialog_camera_add_web_port_cap = 2131427600;
		public static final int dialog_camera_invalid_http_port = 2131427601;
		public static final int dialog_camera_invalid_ip = 2131427602;
		public static final int dialog_camera_invalid_mac = 2131427603;
		public static final int dialog_camera_invalid_media_port = 2131427604;
		public static final int dialog_camera_invalid_name = 2131427605;
		public static final int dialog_camera_invalid_pass = 2131427606;
		public static final int dialog_camera_invalid_user = 2131427607;
		public static final int dialog_camera_makedir_fail = 2131427608;
		public static final int dialog_camera_nwk_dhcp = 2131427609;
		public static final int dialog_camera_nwk_dns1_cap = 2131427610;
		public static final int dialog_camera_nwk_dns2_cap = 2131427611;
		public static final int dialog_camera_nwk_gate_cap = 2131427612;
		public static final int dialog_camera_nwk_hint = 2131427613;
		public static final int dialog_camera_nwk_incorect_data = 2131427614;
		public static final int dialog_camera_nwk_ip_cap = 2131427615;
		public static final int dialog_camera_nwk_mask_cap = 2131427616;
		public static final int dialog_camera_nwk_title = 2131427617;
		public static final int dialog_camera_nwk_unable_to_conf_network = 2131427618;
		public static final int dialog_camera_psw_description_for_psw_null = 2131427619;
		public static final int dialog_camera_psw_new_cap = 2131427620;
		public static final int dialog_camera_psw_new_psw_incorect = 2131427621;
		public static final int dialog_camera_psw_old_cap = 2131427622;
		public static final int dialog_camera_psw_unable_to_conf_psw = 2131427623;
		public static final int dialog_camera_search_btn_add_hint = 2131427624;
		public static final int dialog_camera_search_btn_add_manual = 2131427625;
		public static final int dialog_camera_search_description = 2131427626;
		public static final int dialog_camera_search_title = 2131427627;
		public static final int dialog_camera_wifi_camera_not_found = 2131427628;
		public static final int dialog_camera_wifi_encription_type_cap = 2131427629;
		public static final int dialog_camera_wifi_forget_infodialog_description = 2131427630;
		public static final int dialog_camera_wifi_forget_infodialog_title = 2131427631;
		public static final int dialog_camera_wifi_incorect_data = 2131427632;
		public static final int dialog_camera_wifi_pass_cap = 2131427633;
		public static final int dialog_camera_wifi_ssid_cap = 2131427634;
		public static final int dialog_camera_wifi_title = 2131427635;
		public static final int dialog_camera_wifi_unable_to_set_network = 2131427636;
		public static final int dialog_chose_date_electroreport_title = 2131427637;
		public static final int dialog_config_checkbox = 2131427638;
		public static final int dialog_config_mail_cap = 2131427639;
		public static final int dialog_config_mail_err = 2131427640;
		public static final int dialog_config_mail_msg = 2131427641;
		public static final int dialog_config_mail_title = 2131427642;
		public static final int dialog_delete_end_point_info = 2131427643;
		public static final int dialog_delete_end_point_title = 2131427644;
		public static final int dialog_ir_instructions_checkbox_dont_show = 2131427645;
		public static final int dialog_ir_instructions_description_ir_to_zb = 2131427646;
		public static final int dialog_ir_instructions_description_zb_to_ir = 2131427647;
		public static final int dialog_ir_instructions_title = 2131427648;
		/**
		 * The dialog_message_yes_no_ names sort ahead of dialog_messageyesno_ because underscore
		 * precedes y. The five of them fill 2131427649 to 2131427653 before txt1 at 2131427654.
		 */
		public static final int dialog_message_yes_no_factory_reset_delete_electro = 2131427649;
		public static final int dialog_message_yes_no_factory_reset_delete_iaszones = 2131427650;
		public static final int dialog_message_yes_no_factory_reset_delete_rooms = 2131427651;
		public static final int dialog_message_yes_no_factory_reset_message = 2131427652;
		public static final int dialog_message_yes_no_factory_reset_title = 2131427653;
		public static final int dialog_messageyesno_txt1 = 2131427654;
		public static final int dialog_messageyesno_txt2 = 2131427655;
		public static final int dialog_missing_device_warnning_description = 2131427656;
		public static final int dialog_missing_device_warnning_title = 2131427657;
		public static final int dialog_multislider_setvalue_cap = 2131427658;
		public static final int dialog_multislider_setvalue_hint = 2131427659;
		public static final int dialog_multislider_setvalue_invalidvalue = 2131427660;
		public static final int dialog_multislider_time_bigger = 2131427661;
		public static final int dialog_multislider_time_smaller = 2131427662;
		public static final int dialog_multislider_time_title = 2131427663;
		public static final int dialog_remote_autorization_failed = 2131427664;
		/**
		 * Last and highest value in the holder. Its 2131427665 is 137 past
		 * conf_irtozb_dialog_cnc_btn, matching the 137 fields after it in the second run.
		 */
		public static final int dialog_remote_autorization_failed_title = 2131427665;

	}

	
	/**
	 * Pairs int arrays with index constants. Each constant named Array_attr is a zero-based
	 * position in the array called Array, so MultiSlider_ constants index MultiSlider and
	 * MultiSliderTheme_ constants index MultiSliderTheme. The array fields are object references
	 * built when the class initializes. Unlike the int fields, they are not constant values copied
	 * into other classes.
	 */
	public static final class StyleableIds
	{

		/**
		 * Holds 21 entries in ascending numeric order, laid out four per row with one left over.
		 * Each position from 0 to 20 is named by exactly one MultiSlider_ index constant.
		 * Inserting, removing or reordering an entry shifts the later positions, so the index
		 * constants must change with it.
		 */
		public static final int [] MultiSlider = { 
			0x010100DA, 0x01010142, 0x01010143, 0x0101036f, 
			0x7f020003, 0x7f020006, 0x7f020008, 0x7f020009, 
			0x7f02000a, 0x7f02000b, 0x7f02000c, 0x7f02000d, 
			0x7f02000e, 0x7f02000f, 0x7f020010, 0x7f020012, 
			0x7f020013, 0x7f020014, 0x7f020015, 0x7f020016, 
			0x7f020017
		};

		/**
		 * Single-entry array. Its only position, 0, is named by MultiSliderTheme_multiSliderStyle.
		 */
		public static final int [] MultiSliderTheme = { 0x7f020007 };

		
		/**
		 * These index constants follow the same ASCII name order as the positions they name,
		 * starting at 0. Reading them top to bottom walks MultiSlider from its first entry to its
		 * last.
		 */
		public static final int MultiSlider_android_focusable = 0x00000000;
		public static final int MultiSlider_android_thumb = 0x00000001;
		public static final int MultiSlider_android_thumbOffset = 0x00000002;
		/**
		 * The four android_ names take positions 0 to 3, the first row of MultiSlider.
		 * drawThumbsApart at 4 starts the second row.
		 */
		public static final int MultiSlider_android_track = 0x00000003;
		public static final int MultiSlider_drawThumbsApart = 0x00000004;
		public static final int MultiSlider_mirrorForRTL = 0x00000005;
		public static final int MultiSlider_range = 0x00000006;
		public static final int MultiSlider_range1 = 0x00000007;
		public static final int MultiSlider_range1Color = 0x00000008;
		public static final int MultiSlider_range2 = 0x00000009;
		public static final int MultiSlider_range2Color = 0x0000000a;
		/**
		 * rangeColor lands at 0x0b, after range2Color at 0x0a, because digits sort before
		 * uppercase C. So range, range1, range1Color, range2, range2Color and rangeColor fill
		 * positions 6 to 11 in that order.
		 */
		public static final int MultiSlider_rangeColor = 0x0000000b;
		/**
		 * Worked example: scaleMax is 0x0c, or 12, so it selects MultiSlider[12], the first entry
		 * of the fourth row, 0x7f02000e. scaleMin and scaleStep select the next two entries,
		 * 0x7f02000f and 0x7f020010.
		 */
		public static final int MultiSlider_scaleMax = 0x0000000c;
		public static final int MultiSlider_scaleMin = 0x0000000d;
		public static final int MultiSlider_scaleStep = 0x0000000e;
		public static final int MultiSlider_stepsThumbsApart = 0x0000000f;
		public static final int MultiSlider_thumbColor = 0x00000010;
		public static final int MultiSlider_thumbNumber = 0x00000011;
		public static final int MultiSlider_thumbValue1 = 0x00000012;
		public static final int MultiSlider_thumbValue2 = 0x00000013;
		/**
		 * At 0x14, or 20, this is the highest index and equals MultiSlider.length minus one. It
		 * selects the final, lone entry, 0x7f020017.
		 */
		public static final int MultiSlider_trackColor = 0x00000014;

		/**
		 * Indexes MultiSliderTheme, not MultiSlider. Its value 0 is the same as
		 * MultiSlider_android_focusable, so using it with the wrong array quietly reads that
		 * array's first entry, and nothing at compile time catches the mix-up.
		 */
		public static final int MultiSliderTheme_multiSliderStyle = 0x00000000;
	}
	
	
}
