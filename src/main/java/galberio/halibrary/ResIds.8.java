/*
 * Holds a flat table of int constants in the nested class Drawable2, which callers reach by a
 * qualified name such as ResIds.Drawable2.icon_add; it has no methods, no mutable state and no
 * call order. Every field is a static final int set from a literal, so each is a compile-time
 * constant that the Java compiler copies into any class that reads it, and a changed value only
 * reaches those classes once they are recompiled. The names are sorted alphabetically and the
 * values rise with them, so all values are distinct and any of them can serve as a case label in
 * one switch.
 */
package galberio.halibrary;

/**
 * Serves only as a namespace: it declares no fields or methods of its own, and being final it
 * cannot be subclassed, so the constants are read through the nested class and not through
 * inheritance.
 */
public final class ResIds {

    // Drawable resource IDs.
    public static final class Drawable2 {
        /**
         * This is the lowest value in the table. From here each constant is exactly one above the
         * one before it, up to clust_0500_on, so alarm_off_inactive is 2131034113 and
         * badge_circle, four lines down, is 2131034116.
         */
        public static final int alarm_off_active = 2131034112;
        public static final int alarm_off_inactive = 2131034113;
        public static final int alarm_on_active = 2131034114;
        public static final int alarm_on_inactive = 2131034115;
        /**
         * The badge_ names come as a base with the variants _green and _sel, plus two _selector
         * entries. Each is its own int, and the only link between them is the ascending order
         * noted above, so a caller should select by name and not by adding an offset to
         * badge_circle.
         */
        public static final int badge_circle = 2131034116;
        public static final int badge_circle_green = 2131034117;
        public static final int badge_circle_sel = 2131034118;
        public static final int badge_selector = 2131034119;
        public static final int badge_selector_btn = 2131034120;
        public static final int bkg_brand = 2131034121;
        public static final int bkg_logo = 2131034122;
        public static final int button_connect = 2131034123;
        public static final int button_connect_internet = 2131034124;
        /**
         * The button_custom, button_default and button_pressed sets each have _green, _green2 and
         * _report variants, but button_focussed has no _green2. Code that builds a choice from a
         * base name plus a suffix therefore cannot assume every combination exists here.
         */
        public static final int button_custom = 2131034125;
        public static final int button_custom_green = 2131034126;
        public static final int button_custom_green2 = 2131034127;
        public static final int button_custom_report = 2131034128;
        public static final int button_default = 2131034129;
        public static final int button_default_green = 2131034130;
        public static final int button_default_green2 = 2131034131;
        public static final int button_default_report = 2131034132;
        public static final int button_focussed = 2131034133;
        public static final int button_focussed_green = 2131034134;
        public static final int button_focussed_report = 2131034135;
        /**
         * Alphabetical sorting places the _pressed set right after the _focussed set, so values
         * within one colour variant are not adjacent. For example, button_default_green is
         * 2131034130 and button_pressed_green is 2131034137, seven apart, with unrelated entries
         * in between.
         */
        public static final int button_pressed = 2131034136;
        public static final int button_pressed_green = 2131034137;
        public static final int button_pressed_green2 = 2131034138;
        public static final int button_pressed_report = 2131034139;
        /**
         * The button_radio_small family has five entries: the bare name, then _off, _off_dis, _on
         * and _on_dis. Their values run from 2131034140 to 2131034144 in that sorted order.
         */
        public static final int button_radio_small = 2131034140;
        public static final int button_radio_small_off = 2131034141;
        public static final int button_radio_small_off_dis = 2131034142;
        public static final int button_radio_small_on = 2131034143;
        public static final int button_radio_small_on_dis = 2131034144;
        public static final int button_smartcontrol = 2131034145;
        /**
         * The button_toggle_check family spans eight consecutive values, from 2131034146 for the
         * bare name to 2131034153 for _thumb. Adding a new suffix that sorts inside this block
         * would shift every later value by one if the table is regenerated in sorted order.
         */
        public static final int button_toggle_check = 2131034146;
        public static final int button_toggle_check_bkg = 2131034147;
        public static final int button_toggle_check_def = 2131034148;
        public static final int button_toggle_check_focus = 2131034149;
        public static final int button_toggle_check_off = 2131034150;
        public static final int button_toggle_check_on = 2131034151;
        public static final int button_toggle_check_press = 2131034152;
        public static final int button_toggle_check_thumb = 2131034153;
        public static final int button_toggle_more = 2131034154;
        public static final int button_toggle_more_white = 2131034155;
        public static final int button_visible = 2131034156;
        public static final int button_visible_white = 2131034157;
        /**
         * The four cam_expl_ entries are consecutive, 2131034158 to 2131034161. The _image and
         * _video entries sort after the bare _file, so the order is directory, file, file_image,
         * file_video.
         */
        public static final int cam_expl_directory = 2131034158;
        public static final int cam_expl_file = 2131034159;
        public static final int cam_expl_file_image = 2131034160;
        public static final int cam_expl_file_video = 2131034161;
        public static final int camera_change_pass = 2131034162;
        public static final int camera_ethernet_config = 2131034163;
        public static final int camera_play_multy = 2131034164;
        public static final int camera_play_records = 2131034165;
        public static final int camera_play_stream = 2131034166;
        public static final int camera_wifi_config = 2131034167;
        /**
         * The refresh entry comes as a triple: the bare name, _dis and _selector, at 2131034168,
         * 2131034169 and 2131034170. The ftp_ entries further down repeat this triple pattern.
         */
        public static final int camera_wifi_list_refresh = 2131034168;
        public static final int camera_wifi_list_refresh_dis = 2131034169;
        public static final int camera_wifi_list_refresh_selector = 2131034170;
        /**
         * The clust_ entries come in threes, _en, _off and _on, for five prefixes, fifteen fields
         * in all. The prefix clust_0500 sorts after its longer forms clust_0500_0400,
         * clust_0500_0401 and clust_0500_0403, because the underscore character orders before the
         * letter e in the names.
         */
        public static final int clust_0101_en = 2131034171;
        public static final int clust_0101_off = 2131034172;
        public static final int clust_0101_on = 2131034173;
        public static final int clust_0500_0400_en = 2131034174;
        public static final int clust_0500_0400_off = 2131034175;
        public static final int clust_0500_0400_on = 2131034176;
        public static final int clust_0500_0401_en = 2131034177;
        public static final int clust_0500_0401_off = 2131034178;
        public static final int clust_0500_0401_on = 2131034179;
        public static final int clust_0500_0403_en = 2131034180;
        public static final int clust_0500_0403_off = 2131034181;
        public static final int clust_0500_0403_on = 2131034182;
        public static final int clust_0500_en = 2131034183;
        public static final int clust_0500_off = 2131034184;
        /**
         * This value, 2131034185, closes the first unbroken run. There are 74 fields from
         * alarm_off_active up to here, holding the values 2131034112 through 2131034185 with no
         * value skipped.
         */
        public static final int clust_0500_on = 2131034185;
        /**
         * The value here is 2131034205, twenty above clust_0500_on rather than one, so the numbers
         * are not contiguous across the table. Code that turns a value back into a position, such
         * as value minus 2131034112 used as an index, is off by 19 from this line on: this field
         * sits at position 74 but yields 93.
         */
        public static final int control_background_multi_material = 2131034205;
        public static final int custom_checkbox = 2131034206;
        public static final int design_bkg_action_bar = 2131034207;
        public static final int design_bkg_content = 2131034208;
        /**
         * Most dev_ prefixes have five entries in the sorted order _dis, _en, _off, _on, _white,
         * on consecutive values. For dev_0000 these are 2131034209 to 2131034213, so dev_0001_dis
         * at 2131034214 is exactly five above dev_0000_dis.
         */
        public static final int dev_0000_dis = 2131034209;
        public static final int dev_0000_en = 2131034210;
        public static final int dev_0000_off = 2131034211;
        public static final int dev_0000_on = 2131034212;
        public static final int dev_0000_white = 2131034213;
        public static final int dev_0001_dis = 2131034214;
        public static final int dev_0001_en = 2131034215;
        public static final int dev_0001_off = 2131034216;
        public static final int dev_0001_on = 2131034217;
        public static final int dev_0001_white = 2131034218;
        public static final int dev_0002_dis = 2131034219;
        public static final int dev_0002_en = 2131034220;
        public static final int dev_0002_off = 2131034221;
        public static final int dev_0002_on = 2131034222;
        public static final int dev_0002_white = 2131034223;
        public static final int dev_0003_dis = 2131034224;
        public static final int dev_0003_en = 2131034225;
        public static final int dev_0003_off = 2131034226;
        public static final int dev_0003_on = 2131034227;
        public static final int dev_0003_white = 2131034228;
        public static final int dev_0004_dis = 2131034229;
        public static final int dev_0004_en = 2131034230;
        public static final int dev_0004_off = 2131034231;
        public static final int dev_0004_on = 2131034232;
        public static final int dev_0004_white = 2131034233;
        public static final int dev_0005_dis = 2131034234;
        public static final int dev_0005_en = 2131034235;
        public static final int dev_0005_off = 2131034236;
        public static final int dev_0005_on = 2131034237;
        public static final int dev_0005_white = 2131034238;
        public static final int dev_0006_dis = 2131034239;
        public static final int dev_0006_en = 2131034240;
        public static final int dev_0006_off = 2131034241;
        public static final int dev_0006_on = 2131034242;
        public static final int dev_0006_white = 2131034243;
        public static final int dev_0007_dis = 2131034244;
        public static final int dev_0007_en = 2131034245;
        public static final int dev_0007_off = 2131034246;
        public static final int dev_0007_on = 2131034247;
        public static final int dev_0007_white = 2131034248;
        public static final int dev_0008_dis = 2131034249;
        public static final int dev_0008_en = 2131034250;
        public static final int dev_0008_off = 2131034251;
        public static final int dev_0008_on = 2131034252;
        public static final int dev_0008_white = 2131034253;
        public static final int dev_0009_dis = 2131034254;
        public static final int dev_0009_en = 2131034255;
        public static final int dev_0009_off = 2131034256;
        public static final int dev_0009_on = 2131034257;
        public static final int dev_0009_white = 2131034258;
        /**
         * dev_000a has only _dis and _white, so the five-step pattern breaks here. dev_000c_dis is
         * 2131034261, which is seven above dev_0009_dis at 2131034254 and not five, so any offset
         * computed from a base dev_ value stops matching at this point.
         */
        public static final int dev_000a_dis = 2131034259;
        public static final int dev_000a_white = 2131034260;
        public static final int dev_000c_dis = 2131034261;
        public static final int dev_000c_en = 2131034262;
        public static final int dev_000c_off = 2131034263;
        public static final int dev_000c_on = 2131034264;
        public static final int dev_000c_white = 2131034265;
        /**
         * The dev_01xx run covers eight prefixes, dev_0100 through dev_0107, each with the full
         * five entries. That makes forty consecutive values, 2131034266 through 2131034305.
         */
        public static final int dev_0100_dis = 2131034266;
        public static final int dev_0100_en = 2131034267;
        public static final int dev_0100_off = 2131034268;
        public static final int dev_0100_on = 2131034269;
        public static final int dev_0100_white = 2131034270;
        public static final int dev_0101_dis = 2131034271;
        public static final int dev_0101_en = 2131034272;
        public static final int dev_0101_off = 2131034273;
        public static final int dev_0101_on = 2131034274;
        public static final int dev_0101_white = 2131034275;
        public static final int dev_0102_dis = 2131034276;
        public static final int dev_0102_en = 2131034277;
        public static final int dev_0102_off = 2131034278;
        public static final int dev_0102_on = 2131034279;
        public static final int dev_0102_white = 2131034280;
        public static final int dev_0103_dis = 2131034281;
        public static final int dev_0103_en = 2131034282;
        public static final int dev_0103_off = 2131034283;
        public static final int dev_0103_on = 2131034284;
        public static final int dev_0103_white = 2131034285;
        public static final int dev_0104_dis = 2131034286;
        public static final int dev_0104_en = 2131034287;
        public static final int dev_0104_off = 2131034288;
        public static final int dev_0104_on = 2131034289;
        public static final int dev_0104_white = 2131034290;
        public static final int dev_0105_dis = 2131034291;
        public static final int dev_0105_en = 2131034292;
        public static final int dev_0105_off = 2131034293;
        public static final int dev_0105_on = 2131034294;
        public static final int dev_0105_white = 2131034295;
        public static final int dev_0106_dis = 2131034296;
        public static final int dev_0106_en = 2131034297;
        public static final int dev_0106_off = 2131034298;
        public static final int dev_0106_on = 2131034299;
        public static final int dev_0106_white = 2131034300;
        public static final int dev_0107_dis = 2131034301;
        public static final int dev_0107_en = 2131034302;
        public static final int dev_0107_off = 2131034303;
        public static final int dev_0107_on = 2131034304;
        public static final int dev_0107_white = 2131034305;
        /**
         * The dev_02xx run covers dev_0200 through dev_0203, each with five entries, giving twenty
         * consecutive values from 2131034306 to 2131034325.
         */
        public static final int dev_0200_dis = 2131034306;
        public static final int dev_0200_en = 2131034307;
        public static final int dev_0200_off = 2131034308;
        public static final int dev_0200_on = 2131034309;
        public static final int dev_0200_white = 2131034310;
        public static final int dev_0201_dis = 2131034311;
        public static final int dev_0201_en = 2131034312;
        public static final int dev_0201_off = 2131034313;
        public static final int dev_0201_on = 2131034314;
        public static final int dev_0201_white = 2131034315;
        public static final int dev_0202_dis = 2131034316;
        public static final int dev_0202_en = 2131034317;
        public static final int dev_0202_off = 2131034318;
        public static final int dev_0202_on = 2131034319;
        public static final int dev_0202_white = 2131034320;
        public static final int dev_0203_dis = 2131034321;
        public static final int dev_0203_en = 2131034322;
        public static final int dev_0203_off = 2131034323;
        public static final int dev_0203_on = 2131034324;
        public static final int dev_0203_white = 2131034325;
        public static final int dev_0300_dis = 2131034326;
        public static final int dev_0300_en = 2131034327;
        public static final int dev_0300_off = 2131034328;
        public static final int dev_0300_on = 2131034329;
        public static final int dev_0300_white = 2131034330;
        /**
         * dev_0301 has eleven entries, because the _cool_ and _heat_ triples sort in among its
         * usual five. Its _off is therefore 2131034339, four above its _en at 2131034335. For
         * dev_0300, by contrast, _off is 2131034328, just one above its _en at 2131034327.
         */
        public static final int dev_0301_cool_en = 2131034331;
        public static final int dev_0301_cool_off = 2131034332;
        public static final int dev_0301_cool_on = 2131034333;
        public static final int dev_0301_dis = 2131034334;
        public static final int dev_0301_en = 2131034335;
        public static final int dev_0301_heat_en = 2131034336;
        public static final int dev_0301_heat_off = 2131034337;
        public static final int dev_0301_heat_on = 2131034338;
        public static final int dev_0301_off = 2131034339;
        public static final int dev_0301_on = 2131034340;
        public static final int dev_0301_white = 2131034341;
        /**
         * After dev_0301, dev_0302 through dev_0306 go back to the plain five-entry pattern. That
         * gives twenty-five consecutive values, 2131034342 to 2131034366.
         */
        public static final int dev_0302_dis = 2131034342;
        public static final int dev_0302_en = 2131034343;
        public static final int dev_0302_off = 2131034344;
        public static final int dev_0302_on = 2131034345;
        public static final int dev_0302_white = 2131034346;
        public static final int dev_0303_dis = 2131034347;
        public static final int dev_0303_en = 2131034348;
        public static final int dev_0303_off = 2131034349;
        public static final int dev_0303_on = 2131034350;
        public static final int dev_0303_white = 2131034351;
        public static final int dev_0304_dis = 2131034352;
        public static final int dev_0304_en = 2131034353;
        public static final int dev_0304_off = 2131034354;
        public static final int dev_0304_on = 2131034355;
        public static final int dev_0304_white = 2131034356;
        public static final int dev_0305_dis = 2131034357;
        public static final int dev_0305_en = 2131034358;
        public static final int dev_0305_off = 2131034359;
        public static final int dev_0305_on = 2131034360;
        public static final int dev_0305_white = 2131034361;
        public static final int dev_0306_dis = 2131034362;
        public static final int dev_0306_en = 2131034363;
        public static final int dev_0306_off = 2131034364;
        public static final int dev_0306_on = 2131034365;
        public static final int dev_0306_white = 2131034366;
        /**
         * Each of dev_0400 through dev_0403 has only _dis and _white, so this block is eight
         * fields, 2131034367 to 2131034374. A lookup that asks for their _en, _off or _on form
         * finds no constant of that name in this class.
         */
        public static final int dev_0400_dis = 2131034367;
        public static final int dev_0400_white = 2131034368;
        public static final int dev_0401_dis = 2131034369;
        public static final int dev_0401_white = 2131034370;
        public static final int dev_0402_dis = 2131034371;
        public static final int dev_0402_white = 2131034372;
        public static final int dev_0403_dis = 2131034373;
        public static final int dev_0403_white = 2131034374;
        /**
         * dev_0501 has the full five entries, 2131034375 to 2131034379, and follows dev_0403_white
         * directly. The table has no dev_0500 entry, though clust_0500 appears above.
         */
        public static final int dev_0501_dis = 2131034375;
        public static final int dev_0501_en = 2131034376;
        public static final int dev_0501_off = 2131034377;
        public static final int dev_0501_on = 2131034378;
        public static final int dev_0501_white = 2131034379;
        /**
         * dev_camera is the first dev_ prefix that is not numeric, and it sorts after all the
         * digit prefixes because letters order after digits. It has the standard five entries,
         * 2131034380 to 2131034384.
         */
        public static final int dev_camera_dis = 2131034380;
        public static final int dev_camera_en = 2131034381;
        public static final int dev_camera_off = 2131034382;
        public static final int dev_camera_on = 2131034383;
        public static final int dev_camera_white = 2131034384;
        /**
         * dev_default has seven entries. Sorting puts _color_old before _dis and _en_old between
         * _en and _off, so _off is 2131034389, two above _en at 2131034387 rather than one.
         */
        public static final int dev_default_color_old = 2131034385;
        public static final int dev_default_dis = 2131034386;
        public static final int dev_default_en = 2131034387;
        public static final int dev_default_en_old = 2131034388;
        public static final int dev_default_off = 2131034389;
        public static final int dev_default_on = 2131034390;
        public static final int dev_default_white = 2131034391;
        /**
         * The eight dev_img_ entries have no state suffixes; each stands alone on consecutive
         * values, 2131034392 to 2131034399.
         */
        public static final int dev_img_ac_mains = 2131034392;
        public static final int dev_img_alarm = 2131034393;
        public static final int dev_img_battery = 2131034394;
        public static final int dev_img_fail = 2131034395;
        public static final int dev_img_fail_prbar_bkg = 2131034396;
        public static final int dev_img_missing_svr = 2131034397;
        public static final int dev_img_tamper = 2131034398;
        public static final int dev_img_trouble = 2131034399;
        public static final int discover_endpoint = 2131034400;
        public static final int discover_node = 2131034401;
        /**
         * This field is a regular nonzero value, 2131034402, like every other field in the table.
         * A check such as id != 0 treats it as present, so it cannot stand in for the absence of a
         * value.
         */
        public static final int empty = 2131034402;
        /**
         * The ftp_ entries mostly follow the bare, _dis, _selector triple. The delete pair is the
         * exception: ftp_delete_file and ftp_delete_file_dis are followed by
         * ftp_deleteall_selector, so deriving a selector name from its base name gives a name that
         * does not exist here.
         */
        public static final int ftp_clearcache = 2131034403;
        public static final int ftp_clearcache_dis = 2131034404;
        public static final int ftp_clearcache_selector = 2131034405;
        public static final int ftp_delete_file = 2131034406;
        public static final int ftp_delete_file_dis = 2131034407;
        public static final int ftp_deleteall_selector = 2131034408;
        public static final int ftp_refresh = 2131034409;
        public static final int ftp_refresh_dis = 2131034410;
        public static final int ftp_refresh_selector = 2131034411;
        public static final int ftp_save_file = 2131034412;
        public static final int ftp_save_file_dis = 2131034413;
        public static final int ftp_save_file_selector = 2131034414;
        public static final int ftp_up = 2131034415;
        public static final int ftp_up_dis = 2131034416;
        public static final int ftp_up_selector = 2131034417;
        /**
         * The value here is 2131034420, three above ftp_up_selector at 2131034417. Two values are
         * skipped, which brings the total skipped to 21, so from this line on the value minus
         * 2131034112 exceeds the field's position by 21: this field sits at position 287 and
         * yields 308.
         */
        public static final int iaszone_image_btn_off = 2131034420;
        public static final int iaszone_image_btn_on = 2131034421;
        /**
         * The twenty-one ic_ entries have no state variants except
         * ic_configure_alarms_notifications, which also has a _small form. They run on consecutive
         * values from 2131034422 to 2131034442.
         */
        public static final int ic_add_camera = 2131034422;
        public static final int ic_add_device = 2131034423;
        public static final int ic_check_for_upd = 2131034424;
        public static final int ic_clear_electro = 2131034425;
        public static final int ic_configure_alarms_notifications = 2131034426;
        public static final int ic_configure_alarms_notifications_small = 2131034427;
        public static final int ic_configure_clear_history = 2131034428;
        public static final int ic_configure_mail = 2131034429;
        public static final int ic_gcn_renew = 2131034430;
        public static final int ic_gcn_test = 2131034431;
        public static final int ic_language = 2131034432;
        public static final int ic_launcher = 2131034433;
        public static final int ic_network_discovery = 2131034434;
        public static final int ic_payment = 2131034435;
        public static final int ic_price_electro = 2131034436;
        public static final int ic_remote_access = 2131034437;
        public static final int ic_reset = 2131034438;
        public static final int ic_reset_factory = 2131034439;
        public static final int ic_smart_control = 2131034440;
        public static final int ic_widget_alarm = 2131034441;
        public static final int ic_widget_info = 2131034442;
        /**
         * Among the icon_ entries, a _white variant exists for only some bases, for example
         * icon_add, icon_delete, icon_edit and icon_refresh, while others such as icon_chart have
         * none. The set of suffixes has to be checked per base name.
         */
        public static final int icon_add = 2131034443;
        public static final int icon_add_multislider = 2131034444;
        public static final int icon_add_white = 2131034445;
        public static final int icon_alarm_clear = 2131034446;
        public static final int icon_alarm_clear_grey = 2131034447;
        public static final int icon_alarm_clear_red = 2131034448;
        public static final int icon_arrow_left_white = 2131034449;
        public static final int icon_arrow_right_white = 2131034450;
        public static final int icon_auto = 2131034451;
        public static final int icon_bind = 2131034452;
        public static final int icon_change = 2131034453;
        public static final int icon_chart = 2131034454;
        public static final int icon_config = 2131034455;
        public static final int icon_config_red_light = 2131034456;
        public static final int icon_config_white = 2131034457;
        /**
         * Both connect icons have a _disable form; the other families use _dis instead. Each base
         * is followed directly by its _disable entry, 2131034458 then 2131034459, and 2131034460
         * then 2131034461.
         */
        public static final int icon_connect = 2131034458;
        public static final int icon_connect_disable = 2131034459;
        public static final int icon_connect_internet = 2131034460;
        public static final int icon_connect_internet_disable = 2131034461;
        public static final int icon_connecting = 2131034462;
        public static final int icon_cooling = 2131034463;
        public static final int icon_delete = 2131034464;
        public static final int icon_delete_multislider = 2131034465;
        public static final int icon_delete_white = 2131034466;
        public static final int icon_details = 2131034467;
        public static final int icon_details_white = 2131034468;
        public static final int icon_devices = 2131034469;
        public static final int icon_devices_white = 2131034470;
        public static final int icon_disconnected = 2131034471;
        public static final int icon_download = 2131034472;
        public static final int icon_dry = 2131034473;
        public static final int icon_edit = 2131034474;
        public static final int icon_edit_white = 2131034475;
        public static final int icon_fan = 2131034476;
        public static final int icon_heating = 2131034477;
        public static final int icon_home_btn_log = 2131034478;
        public static final int icon_home_btn_recent = 2131034479;
        public static final int icon_home_btn_room = 2131034480;
        public static final int icon_home_btn_statistic = 2131034481;
        public static final int icon_home_btn_zone = 2131034482;
        public static final int icon_ir_to_zb = 2131034483;
        public static final int icon_mail_white = 2131034484;
        public static final int icon_menu_closed = 2131034485;
        public static final int icon_menu_closed_white = 2131034486;
        public static final int icon_menu_open = 2131034487;
        public static final int icon_menu_open_white = 2131034488;
        public static final int icon_more = 2131034489;
        public static final int icon_more_red_light = 2131034490;
        public static final int icon_network_discovery = 2131034491;
        public static final int icon_overwrite_white = 2131034492;
        public static final int icon_precooling = 2131034493;
        /**
         * icon_refresh has two light variants in sorted order, _white and then _white_dark. The
         * three take 2131034494, 2131034495 and 2131034496.
         */
        public static final int icon_refresh = 2131034494;
        public static final int icon_refresh_white = 2131034495;
        public static final int icon_refresh_white_dark = 2131034496;
        public static final int icon_remote_access = 2131034497;
        public static final int icon_save_white = 2131034498;
        public static final int icon_shade_normal = 2131034499;
        public static final int icon_sleep = 2131034500;
        public static final int icon_teach = 2131034501;
        public static final int icon_unbind = 2131034502;
        public static final int icon_zb_to_ir = 2131034503;
        public static final int icon_zb_to_ir_light = 2131034504;
        public static final int locked_active = 2131034505;
        public static final int loop_settings = 2131034506;
        public static final int loop_start = 2131034507;
        public static final int loop_stop = 2131034508;
        /**
         * The four menu_arrow_ entries sort down before up and off before on. That gives down_off
         * 2131034509, down_on 2131034510, up_off 2131034511 and up_on 2131034512.
         */
        public static final int menu_arrow_down_off = 2131034509;
        public static final int menu_arrow_down_on = 2131034510;
        public static final int menu_arrow_up_off = 2131034511;
        public static final int menu_arrow_up_on = 2131034512;
        /**
         * The thirteen multislider_ entries are consecutive, 2131034513 to 2131034525. Those with
         * numeric suffixes, _000 and _005, sort as strings, so _005 follows _000 directly.
         */
        public static final int multislider_control_off_mtrl_alpha = 2131034513;
        public static final int multislider_control_to_pressed_mtrl_000 = 2131034514;
        public static final int multislider_control_to_pressed_mtrl_005 = 2131034515;
        public static final int multislider_primary_mtrl_alpha = 2131034516;
        public static final int multislider_range_material = 2131034517;
        public static final int multislider_thumb_material = 2131034518;
        public static final int multislider_thumb_material_anim = 2131034519;
        public static final int multislider_thumb_pressed_to_unpressed = 2131034520;
        public static final int multislider_thumb_pressed_to_unpressed_animation = 2131034521;
        public static final int multislider_thumb_unpressed_to_pressed = 2131034522;
        public static final int multislider_thumb_unpressed_to_pressed_animation = 2131034523;
        public static final int multislider_track_material = 2131034524;
        public static final int multislider_track_mtrl_alpha = 2131034525;
        /**
         * After nwk_coordinator, the nwk_device_ and nwk_router_ entries are numbered 0 to 4 on
         * consecutive values. As long as nothing is inserted between them, nwk_device_0 plus n
         * gives nwk_device_n for n from 0 to 4; for example, 2131034527 plus 3 is 2131034530,
         * which is nwk_device_3.
         */
        public static final int nwk_coordinator = 2131034526;
        public static final int nwk_device_0 = 2131034527;
        public static final int nwk_device_1 = 2131034528;
        public static final int nwk_device_2 = 2131034529;
        public static final int nwk_device_3 = 2131034530;
        public static final int nwk_device_4 = 2131034531;
        public static final int nwk_router_0 = 2131034532;
        public static final int nwk_router_1 = 2131034533;
        public static final int nwk_router_2 = 2131034534;
        public static final int nwk_router_3 = 2131034535;
        public static final int nwk_router_4 = 2131034536;
        /**
         * Sorting interleaves these three as off_active, off_on_active and then on_active. So the
         * combined entry sits between the two single ones, at 2131034538.
         */
        public static final int off_active = 2131034537;
        public static final int off_on_active = 2131034538;
        public static final int on_active = 2131034539;
        public static final int pic_ir_instructions = 2131034540;
        public static final int player_close = 2131034541;
        public static final int player_controls = 2131034542;
        public static final int player_fullscreen_off = 2131034543;
        public static final int player_fullscreen_on = 2131034544;
        /**
         * This is the highest value, 2131034545, and the last of 413 fields. They cover 434
         * possible values from 2131034112 up, with 21 of those values not used by any field.
         */
        public static final int player_fullscreen_selector = 2131034545;
    }
}
