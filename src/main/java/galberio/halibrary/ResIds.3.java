/*
 * Maps resource names to int ids through the constants of the nested StringIds class, which holds
 * no state and has no methods. The names run in strictly ascending character-code order, and the
 * values rise with them, so each value is larger than the one before it and no two are equal. That
 * lets any of them serve together as case labels in one switch. Each field is a static final int
 * set from a literal, so a class that reads one compiles the number into itself and sees a changed
 * value only after it is rebuilt.
 */
package galberio.halibrary;

/**
 * Holder of resource id constants.
 */
public final class ResIds {

    /**
     * Resource ids, named after their resources.
     */
    public static final class StringIds {
        /**
         * The fields from here through kryonet_profile_name_C05E carry the values that the same
         * names have in HalibraryResourceIds.StringIds.
         */
        public static final int kryonet_iaszone_0501_fire = 2131428033;
        /**
         * The two names that begin with 0501 sort ahead of ac_mains because the digit '0' has a
         * lower character code than any lowercase letter. So panic takes 2131428034, one past
         * fire.
         */
        public static final int kryonet_iaszone_0501_panic = 2131428034;
        public static final int kryonet_iaszone_ac_mains = 2131428035;
        /**
         * The alarm1 run holds thirteen names, from 2131428036 to 2131428048. Its suffixes are
         * ordered as text, with digits before letters, which is why 0028 at 2131428039 comes just
         * before 002a at 2131428040.
         */
        public static final int kryonet_iaszone_alarm1_0500_0001_0000 = 2131428036;
        public static final int kryonet_iaszone_alarm1_0500_0001_000d = 2131428037;
        public static final int kryonet_iaszone_alarm1_0500_0001_0015 = 2131428038;
        public static final int kryonet_iaszone_alarm1_0500_0001_0028 = 2131428039;
        public static final int kryonet_iaszone_alarm1_0500_0001_002a = 2131428040;
        public static final int kryonet_iaszone_alarm1_0500_0001_002b = 2131428041;
        public static final int kryonet_iaszone_alarm1_0500_0001_002c = 2131428042;
        public static final int kryonet_iaszone_alarm1_0500_0001_002d = 2131428043;
        public static final int kryonet_iaszone_alarm1_0500_0001_010f = 2131428044;
        public static final int kryonet_iaszone_alarm1_0500_0001_0115 = 2131428045;
        public static final int kryonet_iaszone_alarm1_0500_0001_021d = 2131428046;
        public static final int kryonet_iaszone_alarm1_0500_0001_0225 = 2131428047;
        public static final int kryonet_iaszone_alarm1_0500_0001_default = 2131428048;
        /**
         * camera_default follows every alarm1_0500 name because '0' sorts before 'c'. This one
         * extra name pushes the start of the alarm2 run to 2131428050.
         */
        public static final int kryonet_iaszone_alarm1_camera_default = 2131428049;
        /**
         * Each alarm2 entry sits 14 above its alarm1 counterpart: the 13 alarm1 names plus
         * camera_default. For example, alarm1 _021d is 2131428046 and alarm2 _021d is 2131428060.
         */
        public static final int kryonet_iaszone_alarm2_0500_0001_0000 = 2131428050;
        public static final int kryonet_iaszone_alarm2_0500_0001_000d = 2131428051;
        public static final int kryonet_iaszone_alarm2_0500_0001_0015 = 2131428052;
        public static final int kryonet_iaszone_alarm2_0500_0001_0028 = 2131428053;
        public static final int kryonet_iaszone_alarm2_0500_0001_002a = 2131428054;
        public static final int kryonet_iaszone_alarm2_0500_0001_002b = 2131428055;
        public static final int kryonet_iaszone_alarm2_0500_0001_002c = 2131428056;
        public static final int kryonet_iaszone_alarm2_0500_0001_002d = 2131428057;
        public static final int kryonet_iaszone_alarm2_0500_0001_010f = 2131428058;
        public static final int kryonet_iaszone_alarm2_0500_0001_0115 = 2131428059;
        public static final int kryonet_iaszone_alarm2_0500_0001_021d = 2131428060;
        public static final int kryonet_iaszone_alarm2_0500_0001_0225 = 2131428061;
        public static final int kryonet_iaszone_alarm2_0500_0001_default = 2131428062;
        public static final int kryonet_iaszone_alarm2_camera_default = 2131428063;
        /**
         * alive is a prefix of alive_controller_01 and alive_controller_02, and a shorter prefix
         * sorts first. So the three take 2131428064, 2131428065 and 2131428066 in that order.
         */
        public static final int kryonet_iaszone_alive = 2131428064;
        public static final int kryonet_iaszone_alive_controller_01 = 2131428065;
        public static final int kryonet_iaszone_alive_controller_02 = 2131428066;
        public static final int kryonet_iaszone_battery = 2131428067;
        public static final int kryonet_iaszone_battery_defect = 2131428068;
        /**
         * The three controller names are consecutive, from 2131428069 to 2131428071, and they
         * follow battery_defect because 'b' sorts before 'c'.
         */
        public static final int kryonet_iaszone_controller_ac_mains = 2131428069;
        public static final int kryonet_iaszone_controller_insufficient_space = 2131428070;
        public static final int kryonet_iaszone_controller_low_battery = 2131428071;
        /**
         * The name is kept exactly as declared. Its place after the controller names and before
         * tamper follows from 'm' falling between 'c' and 't'.
         */
        public static final int kryonet_iaszone_missing_supervission_report = 2131428072;
        public static final int kryonet_iaszone_tamper = 2131428073;
        public static final int kryonet_iaszone_test = 2131428074;
        public static final int kryonet_iaszone_trouble = 2131428075;
        /**
         * disconnect_default comes before the error run because 'd' sorts before 'e'. That is why
         * error_0 starts at 2131428077 rather than at 2131428076.
         */
        public static final int kryonet_metering_status_disconnect_default = 2131428076;
        /**
         * The error run has 14 names: 0, 1, 128 to 133, 2 to 6, then default. The numeric suffixes
         * are ordered as text, so a code cannot be added to error_0 to reach its id. Adding 2 to
         * error_0 gives 2131428079, which is error_128; error_2 is at 2131428085.
         */
        public static final int kryonet_metering_status_error_0 = 2131428077;
        public static final int kryonet_metering_status_error_1 = 2131428078;
        public static final int kryonet_metering_status_error_128 = 2131428079;
        public static final int kryonet_metering_status_error_129 = 2131428080;
        public static final int kryonet_metering_status_error_130 = 2131428081;
        public static final int kryonet_metering_status_error_131 = 2131428082;
        public static final int kryonet_metering_status_error_132 = 2131428083;
        public static final int kryonet_metering_status_error_133 = 2131428084;
        public static final int kryonet_metering_status_error_2 = 2131428085;
        public static final int kryonet_metering_status_error_3 = 2131428086;
        public static final int kryonet_metering_status_error_4 = 2131428087;
        public static final int kryonet_metering_status_error_5 = 2131428088;
        public static final int kryonet_metering_status_error_6 = 2131428089;
        public static final int kryonet_metering_status_error_default = 2131428090;
        /**
         * The failure run repeats the 14-name layout of the error run, so each failure value is
         * the matching error value plus 14. For example, error_128 is 2131428079 and failure_128
         * is 2131428093.
         */
        public static final int kryonet_metering_status_failure_0 = 2131428091;
        public static final int kryonet_metering_status_failure_1 = 2131428092;
        public static final int kryonet_metering_status_failure_128 = 2131428093;
        public static final int kryonet_metering_status_failure_129 = 2131428094;
        public static final int kryonet_metering_status_failure_130 = 2131428095;
        public static final int kryonet_metering_status_failure_131 = 2131428096;
        public static final int kryonet_metering_status_failure_132 = 2131428097;
        public static final int kryonet_metering_status_failure_133 = 2131428098;
        public static final int kryonet_metering_status_failure_2 = 2131428099;
        public static final int kryonet_metering_status_failure_3 = 2131428100;
        public static final int kryonet_metering_status_failure_4 = 2131428101;
        public static final int kryonet_metering_status_failure_5 = 2131428102;
        public static final int kryonet_metering_status_failure_6 = 2131428103;
        public static final int kryonet_metering_status_failure_default = 2131428104;
        /**
         * flow_default and leak_default fall between the failure and quality runs, because 'f' <
         * 'l' < 'q' after failure. That makes the quality offset from failure 16 rather than 14:
         * failure_0 is 2131428091 and quality_0 is 2131428107.
         */
        public static final int kryonet_metering_status_flow_default = 2131428105;
        public static final int kryonet_metering_status_leak_default = 2131428106;
        public static final int kryonet_metering_status_quality_0 = 2131428107;
        public static final int kryonet_metering_status_quality_1 = 2131428108;
        public static final int kryonet_metering_status_quality_128 = 2131428109;
        public static final int kryonet_metering_status_quality_129 = 2131428110;
        public static final int kryonet_metering_status_quality_130 = 2131428111;
        public static final int kryonet_metering_status_quality_131 = 2131428112;
        public static final int kryonet_metering_status_quality_132 = 2131428113;
        public static final int kryonet_metering_status_quality_133 = 2131428114;
        public static final int kryonet_metering_status_quality_2 = 2131428115;
        public static final int kryonet_metering_status_quality_3 = 2131428116;
        public static final int kryonet_metering_status_quality_4 = 2131428117;
        public static final int kryonet_metering_status_quality_5 = 2131428118;
        public static final int kryonet_metering_status_quality_6 = 2131428119;
        public static final int kryonet_metering_status_quality_default = 2131428120;
        /**
         * This name follows all the kryonet_metering names because "me" sorts before "mi". It also
         * comes before the power names because 'm' sorts before 'p'.
         */
        public static final int kryonet_missing_device_status = 2131428121;
        public static final int kryonet_power_status_high_voltage = 2131428122;
        public static final int kryonet_power_status_low_battery_percent = 2131428123;
        /**
         * The three source names are consecutive, from 2131428124 to 2131428126. Here the
         * single-digit suffix order matches the numeric order.
         */
        public static final int kryonet_power_status_low_battery_source1 = 2131428124;
        public static final int kryonet_power_status_low_battery_source2 = 2131428125;
        public static final int kryonet_power_status_low_battery_source3 = 2131428126;
        public static final int kryonet_power_status_low_voltage = 2131428127;
        /**
         * Of the four profile names, the three with all-digit suffixes come first. C05E comes last
         * at 2131428131, because uppercase letters have higher codes than digits.
         */
        public static final int kryonet_profile_name_0104 = 2131428128;
        public static final int kryonet_profile_name_0109 = 2131428129;
        public static final int kryonet_profile_name_8000 = 2131428130;
        public static final int kryonet_profile_name_C05E = 2131428131;
        /**
         * lock is a prefix of every lock_state name, so it sorts before them. That places
         * lock_state_locked at 2131428133.
         */
        public static final int lock = 2131428132;
        /**
         * These two fields sit between lock at 2131428132 and lock_state_unknown at
         * 2131428135. The values advance by one for every declared name.
         */
        public static final int lock_state_locked = 2131428133;
        public static final int lock_state_not_fully_locked = 2131428134;
        public static final int lock_state_unknown = 2131428135;
        public static final int lock_state_unlocked = 2131428136;
        /**
         * logtab follows all the lock names because the third characters compare as 'c' before
         * 'g'.
         */
        public static final int logtab_btn_attrib = 2131428137;
        public static final int logtab_btn_iaszone = 2131428138;
        public static final int mail_alarm_notification = 2131428139;
        public static final int mail_alarm_restore = 2131428140;
        public static final int mail_clear_button = 2131428141;
        public static final int mail_dialog_description = 2131428142;
        public static final int mail_dialog_title = 2131428143;
        /**
         * This name lands after mail_dialog_title because "di" sorts before "do". The uppercase
         * letters at its end do not change its place here.
         */
        public static final int mail_do_not_use_SSL = 2131428144;
        public static final int mail_email_address = 2131428145;
        public static final int mail_email_address_hint = 2131428146;
        public static final int mail_enable = 2131428147;
        public static final int mail_password = 2131428148;
        public static final int mail_password_hint = 2131428149;
        public static final int mail_recipients = 2131428150;
        public static final int mail_recipients_hint = 2131428151;
        public static final int mail_save_button = 2131428152;
        public static final int mail_server = 2131428153;
        public static final int mail_server_caption = 2131428154;
        public static final int mail_server_hint = 2131428155;
        public static final int mail_server_port = 2131428156;
        public static final int mail_server_port_hint = 2131428157;
        public static final int mail_service_caption = 2131428158;
        /**
         * The mail_service names follow the mail_server names because "serve" sorts before
         * "servi". So mail_service_caption takes 2131428158, one past mail_server_port_hint.
         */
        public static final int mail_service_chkbox = 2131428159;
        public static final int mail_service_hint = 2131428160;
        public static final int mail_service_recip_label = 2131428161;
        public static final int mail_service_recip_title = 2131428162;
        public static final int mail_service_recip_warning = 2131428163;
        public static final int mail_service_save_button = 2131428164;
        public static final int mail_subject = 2131428165;
        public static final int mail_test_button = 2131428166;
        public static final int mail_test_message = 2131428167;
        public static final int mail_test_send_failed = 2131428168;
        public static final int mail_test_send_ok = 2131428169;
        /**
         * mail_use_TLS sorts before mail_username because '_' (code 95) comes before 'r' (code
         * 114).
         */
        public static final int mail_use_TLS = 2131428170;
        public static final int mail_username = 2131428171;
        public static final int mail_username_hint = 2131428172;
        public static final int mail_your_name = 2131428173;
        /**
         * connected precedes connecting because 'e' sorts before 'i'. disconnected follows both
         * because 'c' sorts before 'd'.
         */
        public static final int menu_connection_connected = 2131428174;
        public static final int menu_connection_connecting = 2131428175;
        public static final int menu_connection_disconnected = 2131428176;
        public static final int menu_exit = 2131428177;
        /**
         * These two fields fall between menu_exit at 2131428177 and mobile_btn_disconnect at
         * 2131428180. That gap of three matches the two names here plus one.
         */
        public static final int mettering_current = 2131428178;
        public static final int mettering_total = 2131428179;
        public static final int mobile_btn_disconnect = 2131428180;
        public static final int mobile_btn_disconnect_long_click = 2131428181;
        /**
         * The double underscore puts this name before mobile_choose_lbl, because the second '_'
         * (code 95) sorts before 'l' (code 108).
         */
        public static final int mobile_choose__button_other = 2131428182;
        public static final int mobile_choose_lbl = 2131428183;
        public static final int mobile_connected_lbl = 2131428184;
        public static final int multiple_cameras_fragment_title = 2131428185;
        public static final int netvox_ir_dialog_invalid_name = 2131428186;
        public static final int netvox_ir_dialog_name = 2131428187;
        public static final int netvox_ir_dialog_name_hint = 2131428188;
        public static final int netvox_ir_dialog_title = 2131428189;
        /**
         * The netvoxir names follow the netvox_ir_dialog names because '_' sorts before 'i'. So
         * netvoxir_off takes 2131428190.
         */
        public static final int netvoxir_off = 2131428190;
        public static final int netvoxir_on = 2131428191;
        public static final int netvoxir_toggle = 2131428192;
        public static final int netvoxir_zbtoir_cell_btn_delete = 2131428193;
        public static final int netvoxir_zbtoir_cell_btn_edit = 2131428194;
        public static final int netvoxir_zbtoir_cell_btn_exec = 2131428195;
        public static final int next = 2131428196;
        /**
         * The field no sits between next at 2131428196 and noButton at 2131428198. The field
         * no_name sits between noButton and notif_at at 2131428200, keeping the count of one per
         * name.
         */
        public static final int no = 2131428197;
        /**
         * noButton comes before no_name because the uppercase 'B' (code 66) sorts below '_' (code
         * 95). Uppercase letters therefore move a name ahead of an underscore at the same
         * position.
         */
        public static final int noButton = 2131428198;
        public static final int no_name = 2131428199;
        public static final int notif_at = 2131428200;
        public static final int notif_for = 2131428201;
        public static final int notif_from = 2131428202;
        /**
         * The nwk_ names come before the nwkdiscovery names because '_' sorts before 'd'. Those
         * three nwk_ names take 2131428203 through 2131428205.
         */
        public static final int nwk_coord_caption = 2131428203;
        public static final int nwk_discovery_removed_fault = 2131428204;
        public static final int nwk_discovery_removed_success = 2131428205;
        public static final int nwk_discovery_removed_try = 2131428206;
        public static final int nwkdiscovery_discovering_device = 2131428207;
        public static final int nwkdiscovery_status_84 = 2131428208;
        public static final int nwkdiscovery_unknown_device = 2131428209;
        /**
         * The three fields off, ok and on lie between nwkdiscovery_unknown_device at
         * 2131428209 and payment_status_warning at 2131428213. That span leaves room for exactly
         * three names.
         */
        public static final int off = 2131428210;
        /**
         * ok lies between off and on because "of" < "ok" < "on" when compared by character code.
         */
        public static final int ok = 2131428211;
        public static final int on = 2131428212;
        public static final int payment_status_warning = 2131428213;
        /**
         * The field permit_join lies between 2131428213 and player_recors_cache_clear at
         * 2131428215, the same one-per-name count.
         */
        public static final int permit_join = 2131428214;
        /**
         * cache_clear precedes cache_not_clear because 'c' sorts before 'n' after "cache_".
         */
        public static final int player_recors_cache_clear = 2131428215;
        public static final int player_recors_cache_not_clear = 2131428216;
        public static final int player_recors_error_creating_player = 2131428217;
        /**
         * The allfiles pair comes before the single-file names because 'a' sorts before 'f'. So
         * the seven delete_file names run from 2131428220 to 2131428224.
         */
        public static final int player_recors_ftp_delete_allfiles_dialog_description = 2131428218;
        public static final int player_recors_ftp_delete_allfiles_dialog_title = 2131428219;
        public static final int player_recors_ftp_delete_file_dialog_description = 2131428220;
        public static final int player_recors_ftp_delete_file_dialog_title = 2131428221;
        public static final int player_recors_ftp_delete_file_error = 2131428222;
        public static final int player_recors_ftp_delete_file_hint = 2131428223;
        public static final int player_recors_ftp_delete_file_success = 2131428224;
        public static final int player_recors_ftp_save_file_error = 2131428225;
        public static final int player_recors_ftp_save_file_hint = 2131428226;
        public static final int player_recors_ftp_save_file_success = 2131428227;
        /**
         * pref_check_updates_title comes before the two pref_min names because 'c' sorts before
         * 'm'.
         */
        public static final int pref_check_updates_title = 2131428228;
        public static final int pref_min_interval_summary = 2131428229;
        public static final int pref_min_interval_title = 2131428230;
        /**
         * This value is two past pref_min_interval_title at 2131428230 with no name declared
         * between them. So a gap in the numbers does not always mark a field in this list.
         */
        public static final int quota_err = 2131428232;
        /**
         * After quota_err, the values again advance by one per name. So quota_warn is 2131428233
         * and recent_btn_activate is 2131428234.
         */
        public static final int quota_warn = 2131428233;
        public static final int recent_btn_activate = 2131428234;
        public static final int recent_btn_delete_long_click = 2131428235;
        public static final int recent_btn_info_long_click = 2131428236;
        public static final int recent_details_lbl = 2131428237;
        public static final int recent_details_lbl_action = 2131428238;
        public static final int recent_details_lbl_info = 2131428239;
        public static final int recent_details_lbl_lastdate = 2131428240;
        public static final int recent_details_lbl_name = 2131428241;
        public static final int recent_details_lbl_type = 2131428242;
        public static final int recent_unknown_device = 2131428243;
        public static final int recent_unknown_door = 2131428244;
        public static final int recent_unknown_ias_zone = 2131428245;
        public static final int recent_unknown_scene = 2131428246;
        /**
         * recentactions follows every recent_ name because '_' sorts before 'a'. That puts it at
         * 2131428247, after recent_unknown_scene.
         */
        public static final int recentactions_no_scenes = 2131428247;
        /**
         * The nine register_for_notification names run from 2131428248 to 2131428256.
         * registered_withid follows registered because a name sorts after any name that is its
         * prefix.
         */
        public static final int register_for_notification_error = 2131428248;
        public static final int register_for_notification_invalid_regid = 2131428249;
        public static final int register_for_notification_registered = 2131428250;
        public static final int register_for_notification_registered_withid = 2131428251;
        public static final int register_for_notification_sent_registration = 2131428252;
        public static final int register_for_notification_test_fail = 2131428253;
        public static final int register_for_notification_test_ok = 2131428254;
        public static final int register_for_notification_test_pass = 2131428255;
        public static final int register_for_notification_unabletosend_regid = 2131428256;
        public static final int remote_alarm_cap = 2131428257;
        public static final int remote_alarm_ckb = 2131428258;
        public static final int remote_autorization = 2131428259;
        /**
         * This name follows remote_autorization because it extends that name. The name is kept
         * exactly as declared.
         */
        public static final int remote_autorization_btn_delete_long_click = 2131428260;
        public static final int remote_autorization_notify = 2131428261;
        public static final int remote_autorization_status = 2131428262;
        /**
         * connect_internet_long_click precedes connect_long_click because 'i' sorts before 'l'.
         */
        public static final int remote_btn_connect_internet_long_click = 2131428263;
        public static final int remote_btn_connect_long_click = 2131428264;
        public static final int remote_btn_delete_long_click = 2131428265;
        public static final int remote_btn_info_long_click = 2131428266;
        public static final int remote_btn_other_long_click = 2131428267;
        public static final int remote_btn_register_long_click = 2131428268;
        /**
         * The remote_button names follow the remote_btn names because 't' sorts before 'u'. So
         * remote_button_connect takes 2131428269.
         */
        public static final int remote_button_connect = 2131428269;
        public static final int remote_button_disconnect = 2131428270;
        public static final int remote_button_getcurrent_return_error = 2131428271;
        public static final int remote_button_refresh_return_error = 2131428272;
        public static final int remote_button_register = 2131428273;
        public static final int remote_details_lbl = 2131428274;
        public static final int remote_details_lbl_date = 2131428275;
        public static final int remote_details_lbl_deviceid = 2131428276;
        public static final int remote_details_lbl_ip = 2131428277;
        public static final int remote_details_lbl_name = 2131428278;
        public static final int remote_details_lbl_port = 2131428279;
        /**
         * remote_ip and remote_port follow port within the remote_details_lbl names because 'p'
         * sorts before 'r'.
         */
        public static final int remote_details_lbl_remote_ip = 2131428280;
        public static final int remote_details_lbl_remote_port = 2131428281;
        public static final int remote_details_lbl_type = 2131428282;
        public static final int remote_enable = 2131428283;
        public static final int remote_gcn_status = 2131428284;
        public static final int remote_gcn_status_err = 2131428285;
        public static final int remote_gcn_status_ok = 2131428286;
        public static final int remote_host = 2131428287;
        public static final int remote_internet = 2131428288;
        public static final int remote_internet_connected = 2131428289;
        public static final int remote_internet_not_connected = 2131428290;
        /**
         * remote_intranet follows every remote_internet name because "inte" sorts before "intr".
         */
        public static final int remote_intranet = 2131428291;
        public static final int remote_intranet_btn_allow = 2131428292;
        public static final int remote_intranet_connected = 2131428293;
        public static final int remote_intranet_not_connected = 2131428294;
        public static final int remote_manual_host_dialog_invalid_ip = 2131428295;
        public static final int remote_manual_host_dialog_invalid_port = 2131428296;
        public static final int remote_manual_host_dialog_ip = 2131428297;
        public static final int remote_manual_host_dialog_port = 2131428298;
        public static final int remote_manual_host_dialog_title = 2131428299;
        public static final int remote_name = 2131428300;
        public static final int remote_on_port = 2131428301;
        /**
         * remote_port is a prefix of remote_port_requirement, so it takes 2131428302 and the
         * longer name takes 2131428303.
         */
        public static final int remote_port = 2131428302;
        public static final int remote_port_requirement = 2131428303;
        public static final int remote_status = 2131428304;
        public static final int remote_test = 2131428305;
        public static final int remote_useall = 2131428306;
        /**
         * These four fields lie between remote_useall at 2131428306 and reports_period_1_bgn
         * at 2131428311. That gap leaves exactly four numbers free.
         */
        public static final int report_date_dialog_date = 2131428307;
        public static final int report_date_dialog_time = 2131428308;
        public static final int report_date_dialog_time_title = 2131428309;
        public static final int report_date_dialog_title = 2131428310;
        /**
         * The reports names follow the report_date names because '_' sorts before 's'.
         */
        public static final int reports_period_1_bgn = 2131428311;
        public static final int reports_period_1_bgn_lbl = 2131428312;
        public static final int reports_period_1_caption = 2131428313;
        public static final int reports_period_1_caption_device = 2131428314;
        public static final int reports_period_1_kwh = 2131428315;
        public static final int reports_period_1_kwh_lbl = 2131428316;
        public static final int reports_period_1_label_days_before = 2131428317;
        public static final int reports_period_1_legend_caption = 2131428318;
        /**
         * The three legend_zone values are consecutive, so zone n maps to 2131428319 plus n for n
         * from 0 to 2. For example, zone 2 gives 2131428321.
         */
        public static final int reports_period_1_legend_zone_0 = 2131428319;
        public static final int reports_period_1_legend_zone_1 = 2131428320;
        public static final int reports_period_1_legend_zone_2 = 2131428321;
        public static final int reports_period_no_data = 2131428322;
        /**
         * reset follows every reports name because "rep" sorts before "res".
         */
        public static final int reset = 2131428323;
        public static final int rooms_btn_add = 2131428324;
        public static final int rooms_btn_del_all = 2131428325;
        public static final int rooms_btn_delete = 2131428326;
        public static final int rooms_btn_edit = 2131428327;
        public static final int rooms_dialog_checkbox = 2131428328;
        public static final int rooms_dialog_invalid_name = 2131428329;
        /**
         * lang1_cap and lang2_cap come before lang_cap because digits sort below '_'. So lang_cap
         * takes 2131428332.
         */
        public static final int rooms_dialog_lang1_cap = 2131428330;
        public static final int rooms_dialog_lang2_cap = 2131428331;
        public static final int rooms_dialog_lang_cap = 2131428332;
        public static final int rooms_dialog_name = 2131428333;
        public static final int rooms_dialog_name_hint = 2131428334;
        public static final int rooms_dialog_room_exists = 2131428335;
        public static final int rooms_dialog_title = 2131428336;
        public static final int rooms_dialog_title_add = 2131428337;
        public static final int rooms_no_rooms = 2131428338;
        public static final int save = 2131428339;
        /**
         * The scene_ names come before the scenes names because '_' sorts before 's'.
         */
        public static final int scene_add_devices_available = 2131428340;
        public static final int scene_add_devices_enable_all = 2131428341;
        public static final int scene_add_devices_no_devices_0003 = 2131428342;
        public static final int scene_ececution_fail = 2131428343;
        public static final int scene_ececution_success = 2131428344;
        /**
         * del_all precedes delete because '_' sorts before 'e' at the same position.
         */
        public static final int scenes_btn_activate = 2131428345;
        public static final int scenes_btn_add = 2131428346;
        public static final int scenes_btn_del_all = 2131428347;
        public static final int scenes_btn_delete = 2131428348;
        public static final int scenes_btn_edit = 2131428349;
        public static final int scenes_btn_netvox = 2131428350;
        public static final int scenes_btn_overwrite = 2131428351;
        /**
         * descr_hint precedes description because '_' sorts before 'i'.
         */
        public static final int scenes_dialog_descr_hint = 2131428352;
        public static final int scenes_dialog_description = 2131428353;
        public static final int scenes_dialog_invalid_name = 2131428354;
        public static final int scenes_dialog_name = 2131428355;
        public static final int scenes_dialog_name_hint = 2131428356;
        public static final int scenes_dialog_no_space = 2131428357;
        public static final int scenes_dialog_scene_exists = 2131428358;
        public static final int scenes_dialog_time = 2131428359;
        public static final int scenes_dialog_title = 2131428360;
        public static final int scenes_dialog_title_add = 2131428361;
        public static final int scenes_no_scenes = 2131428362;
        public static final int scenes_trans_time = 2131428363;
        /**
         * The scenesdevices names follow scenes_trans_time because '_' sorts before 'd'.
         */
        public static final int scenesdevices_btn_fix = 2131428364;
        public static final int scenesdevices_status_85 = 2131428365;
        public static final int scenesdevices_status_89 = 2131428366;
        public static final int scenesdevices_status_error = 2131428367;
        public static final int scenesdevices_status_waiting = 2131428368;
        public static final int search = 2131428369;
        public static final int service_is_not_alive = 2131428370;
        public static final int set_endpoint_dialog_name_caption = 2131428371;
        public static final int set_endpoint_dialog_room_caption = 2131428372;
        public static final int set_endpoint_dialog_title = 2131428373;
        public static final int si_details_androidid_cap = 2131428374;
        public static final int si_details_appversion_cap = 2131428375;
        public static final int si_details_caption = 2131428376;
        public static final int si_details_mac_cap = 2131428377;
        public static final int si_details_remoteuri_cap = 2131428378;
        public static final int si_title = 2131428379;
        /**
         * The nine smart_action names are consecutive, so action n maps to 2131428380 plus n for n
         * from 0 to 8. The param names come next, because '0' sorts before 'p'.
         */
        public static final int smart_action_00 = 2131428380;
        public static final int smart_action_01 = 2131428381;
        public static final int smart_action_02 = 2131428382;
        public static final int smart_action_03 = 2131428383;
        public static final int smart_action_04 = 2131428384;
        public static final int smart_action_05 = 2131428385;
        public static final int smart_action_06 = 2131428386;
        public static final int smart_action_07 = 2131428387;
        public static final int smart_action_08 = 2131428388;
        /**
         * The two-digit loop_direction names precede the _0300 and _0502 groups because '1' sorts
         * before '3'. So _0300_00_00 takes 2131428391.
         */
        public static final int smart_action_param_loop_direction_00 = 2131428389;
        public static final int smart_action_param_loop_direction_01 = 2131428390;
        public static final int smart_action_param_loop_direction_0300_00_00 = 2131428391;
        public static final int smart_action_param_loop_direction_0300_00_01 = 2131428392;
        public static final int smart_action_param_loop_direction_0300_00_02 = 2131428393;
        public static final int smart_action_param_loop_direction_0300_00_03 = 2131428394;
        public static final int smart_action_param_loop_direction_0502_level_00 = 2131428395;
        public static final int smart_action_param_loop_direction_0502_level_01 = 2131428396;
        public static final int smart_action_param_loop_direction_0502_level_02 = 2131428397;
        public static final int smart_action_param_loop_direction_0502_level_03 = 2131428398;
        /**
         * The zero-padded suffixes keep text order equal to numeric order, unlike the metering
         * codes. So condition n maps to 2131428399 plus n for n from 0 to 15; for example, 15
         * gives 2131428414.
         */
        public static final int smart_comparecondition_00 = 2131428399;
        public static final int smart_comparecondition_01 = 2131428400;
        public static final int smart_comparecondition_02 = 2131428401;
        public static final int smart_comparecondition_03 = 2131428402;
        public static final int smart_comparecondition_04 = 2131428403;
        public static final int smart_comparecondition_05 = 2131428404;
        public static final int smart_comparecondition_06 = 2131428405;
        public static final int smart_comparecondition_07 = 2131428406;
        public static final int smart_comparecondition_08 = 2131428407;
        public static final int smart_comparecondition_09 = 2131428408;
        public static final int smart_comparecondition_10 = 2131428409;
        public static final int smart_comparecondition_11 = 2131428410;
        public static final int smart_comparecondition_12 = 2131428411;
        public static final int smart_comparecondition_13 = 2131428412;
        public static final int smart_comparecondition_14 = 2131428413;
        public static final int smart_comparecondition_15 = 2131428414;
        /**
         * This is the highest value in StringIds, one past smart_comparecondition_15. It comes
         * after that name because "comparec" sorts before "comparev".
         */
        public static final int smart_comparevalue_0006_0000_00 = 2131428415;
    }
}
