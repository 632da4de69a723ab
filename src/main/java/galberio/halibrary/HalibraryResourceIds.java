package galberio.halibrary;

// Resource identifier constants for the view ids used by the user interface.
public final class HalibraryResourceIds {

    /**
     * Each name maps to one int view id. Among the values given here, no two are equal, and they
     * rise in the same order as the names sort. So a new entry placed by name fits only if its
     * value lies between its neighbours.
     */
    public static final class Id {
        /**
         * These are static final ints with constant initializers, so they are compile-time
         * constants. javac copies the number into every class that reads it, and a changed value
         * reaches callers only once they are recompiled. Neighbours here differ by one: 2131099927
         * and 2131099928.
         */
        public static final int cluster_0300_loop = 2131099927;
        public static final int cluster_0300_loop_lbl = 2131099928;
        public static final int cluster_0300_loop_progressbar;
        public static final int cluster_0300_loop_settings;
        public static final int cluster_0300_loop_start;
        public static final int cluster_0300_loop_stop;
        public static final int cluster_0300_progressbar_refresh;
        public static final int cluster_0300_refresh_btn;
        public static final int cluster_0402 = 2131099935;
        public static final int cluster_0402_caption;
        public static final int cluster_0402_date;
        public static final int cluster_0402_progressbar_refresh;
        public static final int cluster_0402_refresh_btn;
        public static final int cluster_0402_status;
        public static final int cluster_0402_statusDate;
        public static final int cluster_0402_value;
        public static final int cluster_0500 = 2131099944;
        public static final int cluster_0500_1;
        public static final int cluster_0500_2;
        public static final int cluster_0500_button_clear;
        public static final int cluster_0500_caption;
        public static final int cluster_0500_date;
        public static final int cluster_0500_device_progressbar;
        public static final int cluster_0500_device_progressbar2;
        public static final int cluster_0500_img_button_clear;
        public static final int cluster_0500_img_button_off;
        public static final int cluster_0500_img_button_on;
        public static final int cluster_0500_state;
        public static final int cluster_0500_status;
        public static final int cluster_0500_status_lbl = 2131099958;
        public static final int cluster_0500_text_date1;
        public static final int cluster_0500_text_date2;
        public static final int cluster_0500_text_view1;
        public static final int cluster_0500_text_view2;
        public static final int cluster_0500_toggle_button;
        public static final int cluster_0702 = 2131099964;
        public static final int cluster_0702_2;
        public static final int cluster_0702_caption;
        public static final int cluster_0702_current;
        public static final int cluster_0702_current_lbl;
        public static final int cluster_0702_device_progressbar;
        public static final int cluster_0702_device_progressbar2;
        public static final int cluster_0702_img_button_clear;
        public static final int cluster_0702_img_button_off;
        public static final int cluster_0702_img_button_on;
        public static final int cluster_0702_layout_current;
        public static final int cluster_0702_layout_total;
        public static final int cluster_0702_lbl;
        public static final int cluster_0702_progressbar_refresh;
        public static final int cluster_0702_refresh_btn;
        public static final int cluster_0702_status;
        public static final int cluster_0702_status_lbl = 2131099980;
        public static final int cluster_0702_text_date1;
        public static final int cluster_0702_text_date2;
        public static final int cluster_0702_text_view1;
        public static final int cluster_0702_text_view2;
        public static final int cluster_0702_total;
        public static final int cluster_0702_total_lbl;
        public static final int cluster_0702_value;
        public static final int cluster_camera_advanced_btn;
        public static final int cluster_camera_caption;
        public static final int cluster_camera_ethernet;
        public static final int cluster_camera_play_multiplecameras;
        public static final int cluster_camera_play_records;
        public static final int cluster_camera_play_streaming;
        public static final int cluster_camera_wifi;
        /**
         * Names sort by plain character order, so cluster_foscamera falls between the
         * cluster_camera entries and the cluster_netvox entries, because 'c' < 'f' < 'n'.
         */
        public static final int cluster_foscamera = 2131099999;
        public static final int cluster_netvox_advanced_btn;
        public static final int cluster_netvox_caption;
        public static final int cncButton;
        /**
         * cntBudgeTab3 sorts after every cluster_ name because "cn" comes after "cl".
         */
        public static final int cntBudgeTab3 = 2131100003;
        public static final int commandSpinnerPanel;
        public static final int condition_0;
        public static final int condition_1;
        public static final int condition_2;
        public static final int condition_3;
        public static final int condition_button_delete;
        public static final int condition_button_edit;
        public static final int condition_caption;
        public static final int condition_condition;
        public static final int condition_event_lbl = 2131100013;
        public static final int condition_event_val;
        public static final int condition_functionality;
        public static final int condition_image;
        public static final int condition_info;
        public static final int condition_inschedule_lbl = 2131100018;
        public static final int condition_inschedule_val;
        public static final int condition_lbl = 2131100020;
        public static final int condition_period_lbl = 2131100021;
        public static final int condition_period_val;
        public static final int condition_val;
        public static final int condition_value;
        /**
         * Neighbouring values need not differ by one. condition_period_lbl is 2131100021 and
         * configure_def_alarms is 2131100031, ten apart with three names between them. An id
         * therefore cannot be found by adding an offset to another id.
         */
        public static final int configure_def_alarms = 2131100031;
        public static final int controls = 2131100032;
        public static final int day_0;
        public static final int day_1;
        public static final int day_2;
        public static final int day_3;
        public static final int day_4;
        public static final int day_5;
        public static final int day_6;
        public static final int devSpinnerPanel;
        public static final int deviceSpinnerPanel;
        public static final int device_functionality_lbl = 2131100044;
        public static final int device_image;
        public static final int device_img;
        public static final int device_img_ac_mains;
        public static final int device_img_alarm;
        public static final int device_img_battery;
        public static final int device_img_fail;
        public static final int device_img_fail_big;
        public static final int device_img_fail_prbar;
        public static final int device_img_missing_svr;
        public static final int device_img_tamper;
        public static final int device_img_trouble;
        public static final int device_name;
        public static final int device_progressbar;
        public static final int device_room;
        public static final int devicecondition_name;
        public static final int devices_progressbar = 2131100061;
        public static final int dialog_activate_msg;
        public static final int dialog_activate_noButton;
        public static final int dialog_activate_yesButton;
        public static final int dialog_camera_add_interface_val = 2131100065;
        public static final int dialog_checkbox;
        public static final int dialog_cluster_0300_loop_direction;
        public static final int dialog_cluster_0300_loop_direction_00;
        public static final int dialog_cluster_0300_loop_direction_01;
        public static final int dialog_cluster_0300_loop_direction_lbl = 2131100070;
        public static final int dialog_cluster_0300_loop_error;
        public static final int dialog_cluster_0300_loop_transitiontime;
        public static final int dialog_cluster_0300_loop_transitiontime_lbl = 2131100073;
        public static final int dialog_counter;
        public static final int dialog_description;
        public static final int dialog_instructions_chkbox = 2131100076;
        public static final int dialog_instructions_descriptions = 2131100077;
        public static final int dialog_remove_device_msg;
        public static final int dialog_remove_smartalgorithm_help;
        public static final int dialog_remove_smartalgorithm_msg;
        public static final int dialog_send_sms_failed_error = 2131100090;
        public static final int dialog_send_sms_failed_info = 2131100091;
        public static final int endpoint_toggle_button = 2131100101;
        public static final int endpointsItem = 2131100102;
        public static final int endpoints_caption;
        public static final int endpoints_discover_info;
        public static final int endpoints_info;
        public static final int ep_details_advanced_btn = 2131100106;
        public static final int ep_details_advanced_btn_config = 2131100107;
        public static final int ep_details_attr_devices_suitableForBinding = 2131100108;
        public static final int ep_details_attr_output_caption = 2131100109;
        public static final int ep_details_bind_advanced_btn = 2131100110;
        public static final int ep_details_bind_warning_btn = 2131100111;
        public static final int ep_details_bind_warning_layout = 2131100112;
        public static final int ep_details_bind_warning_txt = 2131100113;
        public static final int ep_details_bindings = 2131100114;
        public static final int ep_details_btn_leave_nwk = 2131100115;
        public static final int ep_details_btn_leave_nwk_progressbar = 2131100116;
        public static final int ep_details_btn_view_chart;
        public static final int ep_details_btn_view_chart_current;
        public static final int ep_details_button_name_edit = 2131100119;
        public static final int ep_details_button_nwk_edit = 2131100120;
        public static final int ep_details_button_read_binding = 2131100121;
        public static final int ep_details_button_room_edit = 2131100122;
        public static final int ep_details_camera_file_name = 2131100123;
        public static final int ep_details_camera_file_player = 2131100124;
        public static final int ep_details_camera_file_progress = 2131100125;
        public static final int ep_details_camera_psw_btn_change_psw;
        public static final int ep_details_camera_streaming = 2131100127;
        public static final int ep_details_camera_streaming_close = 2131100128;
        public static final int ep_details_camera_streaming_fullscrean = 2131100129;
        public static final int ep_details_camera_streaming_pause = 2131100130;
        public static final int ep_details_camera_streaming_play = 2131100131;
        /**
         * Each ep_details_caption_X and ep_details_value_X pair differs by 33. For example,
         * caption_device 2131100133 pairs with value_device 2131100166, and caption_router
         * 2131100141 pairs with value_router 2131100174. This holds only while both runs carry the
         * same suffixes in the same order.
         */
        public static final int ep_details_caption = 2131100132;
        public static final int ep_details_caption_device = 2131100133;
        public static final int ep_details_caption_ep = 2131100134;
        public static final int ep_details_caption_group = 2131100135;
        public static final int ep_details_caption_mac = 2131100136;
        public static final int ep_details_caption_name = 2131100137;
        public static final int ep_details_caption_nwk = 2131100138;
        public static final int ep_details_caption_profile = 2131100139;
        public static final int ep_details_caption_room = 2131100140;
        public static final int ep_details_caption_router = 2131100141;
        public static final int ep_details_chkbox_camera_motiondetect;
        public static final int ep_details_chkbox_camera_sounddetect;
        public static final int ep_details_chkbox_camera_useFTP;
        public static final int ep_details_cluster_advanced_btn = 2131100145;
        public static final int ep_details_cluster_list = 2131100146;
        public static final int ep_details_ep = 2131100147;
        public static final int ep_details_functionality = 2131100148;
        public static final int ep_details_group = 2131100149;
        public static final int ep_details_is_hidden = 2131100150;
        public static final int ep_details_is_sleeping = 2131100151;
        public static final int ep_details_is_sleeping_layout = 2131100152;
        public static final int ep_details_layer_bind = 2131100153;
        /**
         * A gap appears even with no name in between: ep_details_layer_bind is 2131100153 and this
         * entry is 2131100155.
         */
        public static final int ep_details_netvoxZBtoIR_line = 2131100155;
        public static final int ep_details_netvoxZBtoIR_list;
        public static final int ep_details_netvox_ir_to_zb;
        public static final int ep_details_netvox_no_data;
        public static final int ep_details_netvox_zb_to_ir;
        public static final int ep_details_parent = 2131100161;
        public static final int ep_details_profile = 2131100162;
        public static final int ep_details_progressbar = 2131100163;
        public static final int ep_details_progressbar_read_binding = 2131100164;
        public static final int ep_details_progressbar_sleeping = 2131100165;
        public static final int ep_details_value_device = 2131100166;
        public static final int ep_details_value_ep = 2131100167;
        public static final int ep_details_value_group = 2131100168;
        public static final int ep_details_value_mac = 2131100169;
        public static final int ep_details_value_name = 2131100170;
        public static final int ep_details_value_nwk = 2131100171;
        public static final int ep_details_value_profile = 2131100172;
        public static final int ep_details_value_room = 2131100173;
        public static final int ep_details_value_router = 2131100174;
        public static final int fragment_videoview_progress_load_media = 2131100175;
        public static final int fragment_videoview_surface = 2131100176;
        /**
         * The order is case-sensitive, and uppercase letters sort before lowercase. That puts
         * iasEP_NOaddedEP_list (2131100177) ahead of iasEP_addedEP_list (2131100179), since 'N' <
         * 'a'.
         */
        public static final int iasEP_NOaddedEP_list = 2131100177;
        public static final int iasEP_NOaddedEP_list_caption = 2131100178;
        public static final int iasEP_addedEP_list = 2131100179;
        public static final int iasEP_addedEP_list_caption = 2131100180;
        public static final int iasEP_button_add = 2131100181;
        public static final int iasEP_button_remove = 2131100182;
        public static final int iaszone_0500_imgbutton_clear = 2131100183;
        public static final int iaszone_0500_text_view1 = 2131100184;
        public static final int iaszone_0500_text_view2 = 2131100185;
        public static final int iaszone_button_activate = 2131100186;
        public static final int iaszone_button_delete = 2131100187;
        public static final int iaszone_button_disactivate = 2131100188;
        public static final int iaszone_button_edit = 2131100189;
        /**
         * The spelling is part of the identifier, and every reference uses this exact name.
         * Renaming it means changing each of those references in step.
         */
        public static final int iaszone_button_overwride = 2131100190;
        public static final int iaszone_caption = 2131100191;
        public static final int iaszone_filter = 2131100192;
        public static final int iaszone_header = 2131100193;
        public static final int iaszone_header_caption = 2131100194;
        public static final int iaszone_header_text_view1 = 2131100195;
        public static final int iaszone_header_text_view2 = 2131100196;
        public static final int iaszone_info = 2131100197;
        public static final int iaszone_more = 2131100198;
        public static final int iaszone_more_caption = 2131100199;
        public static final int iaszone_title = 2131100200;
        public static final int iaszone_title_label = 2131100201;
        public static final int iaszones_add_iaszones = 2131100202;
        public static final int iaszones_btn_delete = 2131100203;
        public static final int iaszones_btn_refresh = 2131100204;
        public static final int iaszones_buttons = 2131100205;
        public static final int iaszones_del_iaszones = 2131100206;
        public static final int iaszones_list = 2131100207;
        public static final int iaszones_no_iaszones = 2131100208;
        public static final int iaszones_no_log = 2131100209;
        public static final int iaszones_parent = 2131100210;
        public static final int iaszones_progressbar = 2131100211;
        public static final int iaszones_progressbar_loadmore = 2131100212;
        public static final int iaszones_textview_loadmore = 2131100213;
        public static final int iaszones_top_line = 2131100214;
        /**
         * imageView comes after the iaszones entries because 'm' > 'a'. The value also skips one:
         * iaszones_top_line is 2131100214 and this is 2131100216.
         */
        public static final int imageView = 2131100216;
        /**
         * label_0 to label_7 are consecutive, so label_k equals 2131100217 + k for k from 0 to 7.
         * For example, label_3 = 2131100217 + 3 = 2131100220. That arithmetic holds only inside
         * this run of eight.
         */
        public static final int label_0 = 2131100217;
        public static final int label_1 = 2131100218;
        public static final int label_2 = 2131100219;
        public static final int label_3 = 2131100220;
        public static final int label_4 = 2131100221;
        public static final int label_5 = 2131100222;
        public static final int label_6 = 2131100223;
        public static final int label_7 = 2131100224;
        public static final int layout;
        public static final int layout1;
        public static final int layout_0300_0000;
        public static final int layout_0300_0001;
        public static final int layout_0300_0001_2;
        public static final int layout_0300_4000;
        public static final int layout_alarm;
        public static final int layout_alive;
        public static final int layout_btn = 2131100234;
        public static final int layout_button_bind = 2131100235;
        public static final int layout_button_unbind = 2131100236;
        public static final int layout_buttons;
        public static final int layout_center = 2131100238;
        public static final int layout_checkBoxes;
        public static final int layout_config;
        public static final int layout_list;
        public static final int layout_loadmore = 2131100242;
        public static final int layout_loop = 2131100243;
        public static final int layout_mode_00;
        public static final int layout_mode_01;
        public static final int layout_mode_02;
        public static final int layout_mode_03;
        public static final int line2 = 2131100249;
        public static final int loading_layout = 2131100250;
        /**
         * Because of case-sensitive ordering, multiSlider (2131100261) and its multiSlider_
         * entries come before multislider_hint (2131100266), since 'S' < 's'. The two spellings
         * are separate identifiers.
         */
        public static final int multiSlider = 2131100261;
        public static final int multiSlider_addD = 2131100262;
        public static final int multiSlider_addN = 2131100263;
        public static final int multiSlider_addP = 2131100264;
        public static final int multiSlider_removeLast = 2131100265;
        public static final int multislider_hint = 2131100266;
        public static final int multislider_picker_error;
        public static final int multislider_unit;
        public static final int multislider_value;
        public static final int myEndPointsList = 2131100270;
        public static final int netvoxir_cell_zbtoir_button_exec;
        public static final int netvoxir_cell_zbtoir_caption;
        public static final int nextButton;
        public static final int notificationPanel;
        public static final int notificationPanel_send_message = 2131100277;
        public static final int notificationPanel_send_to;
        public static final int okButton;
        public static final int paramsPanel;
        public static final int plMovContr_Center = 2131100282;
        public static final int plZoomIn = 2131100283;
        public static final int plZoomOut = 2131100284;
        public static final int playerControls = 2131100285;
        public static final int player_button_fullscrean = 2131100286;
        public static final int player_button_next = 2131100287;
        public static final int player_button_playPause = 2131100288;
        public static final int player_button_playlist = 2131100289;
        public static final int player_button_prev = 2131100290;
        public static final int player_buttons = 2131100291;
        public static final int player_buttons_1 = 2131100292;
        public static final int player_buttons_2 = 2131100293;
        public static final int player_seekBar = 2131100294;
        public static final int player_text_currentLoc = 2131100295;
        public static final int player_text_duration = 2131100296;
        public static final int pressed = 2131100297;
        public static final int progress_load_media = 2131100298;
        public static final int progressbar = 2131100299;
        public static final int progressbar_btnClick = 2131100300;
        public static final int recent_action = 2131100302;
        public static final int recent_button_activate = 2131100303;
        public static final int recent_caption = 2131100304;
        public static final int recent_details_button_delete = 2131100305;
        public static final int recent_details_descr = 2131100306;
        /**
         * The recent_details labels and values list the same five suffixes in the same order. Each
         * lbl_X and val_X therefore differ by 5, as lbl_action 2131100308 and val_action
         * 2131100313 show.
         */
        public static final int recent_details_lbl = 2131100307;
        public static final int recent_details_lbl_action = 2131100308;
        public static final int recent_details_lbl_info = 2131100309;
        public static final int recent_details_lbl_lastdate = 2131100310;
        public static final int recent_details_lbl_name = 2131100311;
        public static final int recent_details_lbl_type = 2131100312;
        public static final int recent_details_val_action = 2131100313;
        public static final int recent_details_val_info = 2131100314;
        public static final int recent_details_val_lastdate = 2131100315;
        public static final int recent_details_val_name = 2131100316;
        public static final int recent_details_val_type = 2131100317;
        public static final int recent_info = 2131100318;
        public static final int recent_more = 2131100319;
        public static final int recentactions_list = 2131100320;
        public static final int recentactions_no_scenes = 2131100321;
        public static final int recentactions_progressbar = 2131100322;
        public static final int report_dialog_date_picker;
        public static final int report_dialog_picker_error;
        public static final int report_dialog_picker_hint;
        public static final int report_dialog_picker_lab;
        public static final int report_dialog_time_picker;
        public static final int reports1_details = 2131100354;
        /**
         * The four legend blocks repeat the same suffixes. legend2, legend3 and legend4 start at
         * 2131100359, 2131100363 and 2131100367, a step of 4, which is one block base plus
         * caption, kwh and price.
         */
        public static final int reports1_legend1_btn_more = 2131100355;
        public static final int reports1_legend1_caption = 2131100356;
        public static final int reports1_legend1_kwh = 2131100357;
        public static final int reports1_legend1_price = 2131100358;
        public static final int reports1_legend2 = 2131100359;
        public static final int reports1_legend2_caption = 2131100360;
        public static final int reports1_legend2_kwh = 2131100361;
        public static final int reports1_legend2_price = 2131100362;
        public static final int reports1_legend3 = 2131100363;
        public static final int reports1_legend3_caption = 2131100364;
        public static final int reports1_legend3_kwh = 2131100365;
        public static final int reports1_legend3_price = 2131100366;
        public static final int reports1_legend4 = 2131100367;
        public static final int reports1_legend4_caption = 2131100368;
        public static final int reports1_legend4_kwh = 2131100369;
        public static final int reports1_legend4_price = 2131100370;
        public static final int reports_no_data = 2131100371;
        public static final int reports_period_1_button_date = 2131100372;
        public static final int reports_period_1_button_fromdate = 2131100373;
        public static final int reports_period_1_button_settings = 2131100374;
        public static final int reports_period_1_footer = 2131100375;
        public static final int reports_period_1_header = 2131100376;
        public static final int reports_period_1_label = 2131100377;
        public static final int reports_period_1_label_days = 2131100378;
        public static final int reports_period_button_date = 2131100379;
        public static final int reports_period_button_next = 2131100380;
        public static final int reports_period_button_prev = 2131100381;
        public static final int reports_progressbar = 2131100382;
        public static final int room_button_delete = 2131100383;
        public static final int room_button_edit = 2131100384;
        public static final int room_caption = 2131100385;
        public static final int roomes_progressbar = 2131100386;
        public static final int rooms_add_rooms = 2131100387;
        public static final int rooms_buttons = 2131100388;
        public static final int rooms_del_rooms = 2131100389;
        public static final int rooms_list = 2131100390;
        public static final int rooms_no_rooms = 2131100391;
        public static final int rooms_parent = 2131100392;
        public static final int rooms_top_line = 2131100393;
        public static final int sceneSpinnerPanel;
        /**
         * The scene_ ids skip two values between scene_caption (2131100399) and scene_error
         * (2131100402), though no name sits between them.
         */
        public static final int scene_button_activate = 2131100395;
        public static final int scene_button_enable = 2131100396;
        public static final int scene_button_fix = 2131100397;
        public static final int scene_button_overwride = 2131100398;
        public static final int scene_caption = 2131100399;
        public static final int scene_error = 2131100402;
        public static final int scene_info = 2131100403;
        public static final int scenes_buttons = 2131100404;
        public static final int scenes_list = 2131100405;
        public static final int scenes_no_scenes = 2131100406;
        public static final int scenes_parent = 2131100407;
        public static final int scenes_progressbar = 2131100408;
        public static final int scenes_top_line = 2131100409;
        public static final int schedulePanel;
        public static final int schedulePanel_onetime;
        public static final int schedulePanel_period;
        public static final int schedule_button_delete;
        public static final int schedule_button_edit;
        public static final int schedule_date_cap;
        public static final int schedule_date_val;
        public static final int schedule_daysofweek;
        public static final int schedule_daysofweek_cap;
        public static final int schedule_period_cap;
        public static final int schedule_period_val;
        public static final int schedule_time_cap;
        public static final int schedule_time_val;
        public static final int schedule_type;
        public static final int schedule_type_0;
        public static final int schedule_type_1;
        public static final int smart_dialog_smartaction_criterion_label = 2131100432;
        public static final int smartaction_condition_radiogroup;
        /**
         * smartalgorithm_DaysOfWeek and the other capitalised smartalgorithm_ names sort ahead of
         * smartalgorithm_checkbox_ and smartalgorithm_checkonchange_chkbox, again because
         * uppercase comes first.
         */
        public static final int smartalgorithm_DaysOfWeek;
        /**
         * The DelayPeriod, Description and Name entries each pair a _cap with a _val. The _cap
         * values given here step by 2 (2131100436, 2131100438, 2131100440), leaving one value for
         * the _val that follows each.
         */
        public static final int smartalgorithm_DelayPeriod = 2131100435;
        public static final int smartalgorithm_DelayPeriod_cap = 2131100436;
        public static final int smartalgorithm_DelayPeriod_val;
        public static final int smartalgorithm_Description_cap = 2131100438;
        public static final int smartalgorithm_Description_val;
        public static final int smartalgorithm_Name_cap = 2131100440;
        public static final int smartalgorithm_Name_val;
        public static final int smartalgorithm_checkbox_new_condition_help_value;
        public static final int smartalgorithm_checkbox_new_schedule_help_value;
        public static final int smartalgorithm_checkonchange_chkbox;
    }
}
