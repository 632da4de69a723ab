/*
 * Holds fixed integer identifiers that other code passes wherever a resource handle is expected,
 * grouped into nested holder classes for colors, attributes and drawables. Nothing is computed;
 * each field is one int read statically. Two styles are mixed: a field with an initializer on its
 * declaration is a compile-time constant that javac copies into every class using it, while a
 * blank final assigned in a static block is read at run time. So changing an inline value means
 * recompiling every user, but a static-block value only needs this class rebuilt.
 */
package galberio.halibrary;

/**
 * Serves only as a namespace; it has no fields of its own. Each nested class is initialized on its
 * own, so reading a field in one never runs the static block of another.
 */
public final class ResIds {

    /**
     * Color identifiers. Declaration order does not follow numeric order, so nothing may rely on
     * the order of fields here.
     */
    public final static class Color2 {
        /**
         * A blank final: it has no value until the static block of Color2 assigns it exactly once,
         * and deleting that assignment is a compile error.
         */
        public static final int transparent;
        public static final int white_no_transparent_text;
        public static final int endpoint_label_text_warning_red;
        /**
         * A constant expression, so it can serve as a switch case label, for example case
         * Color2.warning. Blank finals such as Color2.transparent cannot be used that way.
         */
        public static final int black_transparent_field = 2130903043;
        public static final int disable_color_text = 2130903059;
        public static final int item_disabled;
        public static final int endpoint_disable_color = 2130903060;
        public static final int warning = 2130903102;
        public static final int control_highlight_material = 2130903058;
        public static final int load_more_background = 2130903067;
        public static final int report_color_highlight = 2130903077;
        public static final int report_electro_color_highlight = 2130903089;
        public static final int report_color_total = 2130903088;
        public static final int report_color_day = 2130903072;
        public static final int report_color_night = 2130903086;
        public static final int report_color_peak = 2130903087;
        public static final int report_color_fill_total = 2130903076;
        public static final int report_color_fill_night = 2130903074;
        public static final int report_color_fill_day = 2130903073;
        public static final int report_color_fill_peak = 2130903075;
        public static final int report_color_money_total = 2130903085;
        public static final int report_color_money_day = 2130903078;
        public static final int report_color_money_night = 2130903083;
        public static final int report_color_money_peak = 2130903084;
        public static final int report_color_money_fill_total = 2130903082;
        public static final int report_color_money_fill_night = 2130903080;
        public static final int report_color_money_fill_day = 2130903079;
        public static final int report_color_money_fill_peak = 2130903081;
        /**
         * These three, like the smart_control_seek fields below, get their values in the static
         * block rather than inline.
         */
        public static final int resent_color_capton;
        public static final int resent_color_action;
        public static final int resent_color_info;
        public static final int scene_description_text;
        /**
         * Inline values are copied into callers when they compile, so reading home_badge_selected
         * from another class never triggers Color2's static block.
         */
        public static final int home_badge_selected = 2130903065;
        public static final int home_actionbar_bkg = 2130903064;
        public static final int bkg_light_green = 2130903042;
        public static final int log_list_view_background = 2130903069;
        public static final int service_is_not_alive = 2130903094;
        public static final int smart_control_seek_action;
        public static final int smart_control_seek_bkg;
        public static final int smart_control_seek_value;
        public static final int widget_info_background = 2130903106;
        public static final int log_line_divider = 2130903068;
        public static final int cluster_list_line = 2130903045;
        public static final int cluster_list_line_short = 2130903046;
        public static final int widget_alarm_background = 2130903104;
        public static final int widget_alarm_info = 2130903105;
        public static final int widget_info_info = 2130903107;
        public static final int endpoint_label_text = 2130903061;
        public static final int endpoint_label_text_warning = 2130903062;
        public static final int tab_bar_active_text = 2130903098;
        public static final int tab_bar_unactive_text = 2130903099;
        public static final int multislider_thumb = 2130903071;
        public static final int tab_bg_selector_text = 2130903100;
        public static final int multiple_cameras_div = 2130903070;
        public static final int action_bar_text = 2130903040;
        public static final int badge_selector_text = 2130903041;
        public static final int camera_bkg_black = 2130903044;

        static {
            transparent = 2130903101;
            white_no_transparent_text = 2130903103;
            endpoint_label_text_warning_red = 2130903063;
            item_disabled = 2130903066;
            resent_color_capton = 2130903091;
            resent_color_action = 2130903090;
            resent_color_info = 2130903092;
            scene_description_text = 2130903093;
            smart_control_seek_action = 2130903095;
            smart_control_seek_bkg = 2130903096;
            smart_control_seek_value = 2130903097;
        }
    }

    /**
     * Attribute identifiers; only multiSliderStyle is a blank final, and all the others are inline
     * constants.
     */
    public final static class Attr {
        public static final int multiSliderStyle;

        /**
         * Values run from 2130837507 to 2130837527. multiSliderStyle's 2130837511 fills the gap
         * between mirrorForRTL at 2130837510 and range at 2130837512, so a new value must not
         * repeat one already in use, or two names would compare equal.
         */
        public static final int drawThumbsApart = 2130837507;
        public static final int mirrorForRTL = 2130837510;
        public static final int range = 2130837512;
        public static final int range1 = 2130837513;
        public static final int range1Color = 2130837514;
        public static final int range2 = 2130837515;
        public static final int range2Color = 2130837516;
        public static final int rangeColor = 2130837517;
        public static final int scaleMax = 2130837518;
        public static final int scaleMin = 2130837519;
        public static final int scaleStep = 2130837520;
        public static final int stepsThumbsApart = 2130837522;
        public static final int thumbColor = 2130837523;
        public static final int thumbNumber = 2130837524;
        public static final int thumbValue1 = 2130837525;
        public static final int thumbValue2 = 2130837526;
        public static final int trackColor = 2130837527;

        static {
            multiSliderStyle = 2130837511;
        }
    }

    /**
     * Drawable identifiers, again split between inline constants and blank finals that the static
     * block at the end assigns.
     */
    public final static class Drawable2 {
        /**
         * These five multislider and control_background fields are assigned in the static block,
         * so their values can change with only this class recompiled.
         */
        public static final int multislider_track_material;
        public static final int multislider_thumb_material_anim;
        public static final int multislider_thumb_material;
        public static final int control_background_multi_material;
        public static final int multislider_range_material;
        /**
         * The player_ ids are consecutive, from 2131034546 for player_move_center up to 2131034561
         * for player_zoom_out, one per field in declaration order.
         */
        public static final int player_move_center = 2131034546;
        public static final int player_next = 2131034547;
        public static final int player_next_dis = 2131034548;
        public static final int player_next_selector = 2131034549;
        public static final int player_pause = 2131034550;
        public static final int player_play = 2131034551;
        public static final int player_play_pause_selector = 2131034552;
        public static final int player_playlist_selector = 2131034553;
        public static final int player_prev = 2131034554;
        public static final int player_prev_dis = 2131034555;
        public static final int player_prev_selector = 2131034556;
        public static final int player_zoom_close = 2131034557;
        public static final int player_zoom_fit = 2131034558;
        public static final int player_zoom_in = 2131034559;
        public static final int player_zoom_open = 2131034560;
        public static final int player_zoom_out = 2131034561;
        public static final int recent_image_btn = 2131034562;
        /**
         * Blank finals. Code comparing a drawable id against them has to use if tests rather than
         * switch labels.
         */
        public static final int icon_alarm_clear_grey;
        public static final int icon_alarm_clear_red;
        public static final int scene_btn_def = 2131034565;
        public static final int scene_btn_off = 2131034566;
        public static final int scene_btn_on = 2131034567;
        public static final int scene_image_btn_on = 2131034568;
        public static final int seekbar_icon = 2131034569;
        public static final int seekbar_icon_light = 2131034570;
        public static final int seekbar_left = 2131034571;
        public static final int seekbar_left_light = 2131034572;
        public static final int seekbar_right = 2131034573;
        public static final int seekbar_right_light = 2131034574;
        public static final int seekbar_styled_progress = 2131034575;
        public static final int seekbar_styled_progress_light = 2131034576;
        /**
         * scala_saturation and scala_hue are blank finals with values 2131034564 and 2131034563,
         * which sit just below the smart_ block, whose lowest value is smart_action at 2131034577.
         */
        public static final int scala_saturation;
        public static final int scala_hue;
        public static final int smart_thumb_bkg;
        public static final int smart_thumb_active;
        /**
         * The smart_ inline values are not in declaration order: smart_scala_bkg is 2131034581 but
         * smart_scala_active, declared after it, is 2131034580.
         */
        public static final int smart_scala_bkg = 2131034581;
        public static final int smart_scala_active = 2131034580;
        public static final int smart_condition = 2131034579;
        public static final int smart_algorithm = 2131034578;
        public static final int smart_schedule = 2131034582;
        public static final int smart_action = 2131034577;
        public static final int icon_menu_open;
        public static final int icon_menu_closed;
        /**
         * In each tab group the layer id is one below the selected id, which is one below the
         * unselected id. For example, tab0 uses layer 2131034606, sel 2131034607 and unsel
         * 2131034608.
         */
        public static final int tabicon_tab0_sel = 2131034607;
        public static final int tabicon_tab0_unsel = 2131034608;
        public static final int tabicon_tab0_layer = 2131034606;
        public static final int tabicon_tab1_sel = 2131034610;
        public static final int tabicon_tab1_unsel = 2131034611;
        public static final int tabicon_tab1_layer = 2131034609;
        public static final int tabicon_tab2_sel = 2131034613;
        public static final int tabicon_tab2_unsel = 2131034614;
        public static final int tabicon_tab2_layer = 2131034612;
        public static final int tabicon_tab3_sel = 2131034617;
        public static final int tabicon_tab3_unsel = 2131034618;
        public static final int tabicon_tab3_layer = 2131034616;
        /**
         * tab3 also has a badge layer at 2131034615, one below its layer 2131034616. That is why
         * tab3's ids start one higher than the pattern of the other tabs would give.
         */
        public static final int tabicon_tab3_badge_layer = 2131034615;
        public static final int tabicon_tab4_sel = 2131034620;
        public static final int tabicon_tab4_unsel = 2131034621;
        public static final int tabicon_tab4_layer = 2131034619;
        /**
         * The five tab_bg values are 2131034601 to 2131034605 and are declared out of numeric
         * order.
         */
        public static final int tab_bg_selected = 2131034602;
        public static final int tab_bg_unselected = 2131034605;
        public static final int tab_bg_selector = 2131034603;
        public static final int tab_bg_sel = 2131034601;
        public static final int tab_bg_unsel = 2131034604;
        public static final int tabs_divider = 2131034622;
        public static final int welcome_pic = 2131034625;
        public static final int smartcontrol_btn = 2131034589;
        public static final int smartcontrol_btn_disable = 2131034590;
        public static final int unlocked_active = 2131034624;
        public static final int tab0_home_room = 2131034595;
        public static final int tab0_home_room_sel = 2131034596;
        public static final int tab0_home_zone = 2131034599;
        public static final int tab0_home_zone_sel = 2131034600;
        public static final int tab0_home_log = 2131034591;
        public static final int tab0_home_log_sel = 2131034592;
        public static final int tab0_home_recent = 2131034593;
        public static final int tab0_home_recent_sel = 2131034594;
        public static final int tab0_home_statistic = 2131034597;
        public static final int tab0_home_statistic_sel = 2131034598;
        /**
         * Four values from 2131034585 to 2131034588, where the false variants take the lower pair.
         */
        public static final int smartcontrol_action_true_all = 2131034587;
        public static final int smartcontrol_action_true_one = 2131034588;
        public static final int smartcontrol_action_false_all = 2131034585;
        public static final int smartcontrol_action_false_one = 2131034586;
        public static final int text_disable_selectror = 2131034623;

        static {
            multislider_track_material = 2131034524;
            multislider_thumb_material_anim = 2131034519;
            multislider_thumb_material = 2131034518;
            control_background_multi_material = 2131034205;
            multislider_range_material = 2131034517;
            icon_alarm_clear_grey = 2131034447;
            icon_alarm_clear_red = 2131034448;
            scala_saturation = 2131034564;
            scala_hue = 2131034563;
            smart_thumb_bkg = 2131034584;
            smart_thumb_active = 2131034583;
            icon_menu_open = 2131034487;
            icon_menu_closed = 2131034485;
        }
    }
}
