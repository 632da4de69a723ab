/*
 * Binds 316 names, nested in ResIds.StringIds, to distinct int values so that other code can refer
 * to each value by name instead of by number. The values rise by exactly one in declaration order,
 * from 2131428416 on the first field to 2131428731 on the last, and the names are sorted by
 * character code, so a field's place in the list and its value move together. Because no two
 * fields share a value, a lookup from a number back to a name finds at most one field. There are
 * no methods, no mutable state and no call order to respect, only static constants that other code
 * reads.
 */
package galberio.halibrary;

// This file shows part of the class ResIds. This part holds the string resource identifier
// constants of its nested StringIds class.
public final class ResIds {

    /**
     * Because it is static, the nested class is reached as ResIds.StringIds without an instance of
     * ResIds, and because it is final it cannot be subclassed. Every member is static, so no code
     * needs an instance of it.
     */
    public static final class StringIds {
        /**
         * This value is the base of the run, and each later field adds one to it, so the field n
         * places after this one holds 2131428416 + n. For example, smart_comparevalue_0101_0003_ff
         * is nine places on and holds 2131428425.
         */
        public static final int smart_comparevalue_0006_0000_01 = 2131428416;
        public static final int smart_comparevalue_0101_0000_00 = 2131428417;
        public static final int smart_comparevalue_0101_0000_01 = 2131428418;
        public static final int smart_comparevalue_0101_0000_02 = 2131428419;
        /**
         * The fields sharing the prefix smart_comparevalue_0101_0003_ are ordered by their last
         * segment, so 00 through 04 get 2131428420 through 2131428424 in turn.
         */
        public static final int smart_comparevalue_0101_0003_00 = 2131428420;
        public static final int smart_comparevalue_0101_0003_01 = 2131428421;
        public static final int smart_comparevalue_0101_0003_02 = 2131428422;
        public static final int smart_comparevalue_0101_0003_03 = 2131428423;
        public static final int smart_comparevalue_0101_0003_04 = 2131428424;
        /**
         * The suffix ff sorts after the 00 to 04 siblings because letters have higher character
         * codes than digits, so this field closes its group and takes the next value, 2131428425.
         */
        public static final int smart_comparevalue_0101_0003_ff = 2131428425;
        public static final int smart_comparevalue_0201_0002_00 = 2131428426;
        public static final int smart_comparevalue_0201_0002_01 = 2131428427;
        public static final int smart_comparevalue_0201_001c_00 = 2131428428;
        public static final int smart_comparevalue_0201_001c_01 = 2131428429;
        public static final int smart_comparevalue_0201_001c_03 = 2131428430;
        public static final int smart_comparevalue_0201_001c_04 = 2131428431;
        public static final int smart_comparevalue_0201_001c_05 = 2131428432;
        public static final int smart_comparevalue_0201_001c_06 = 2131428433;
        public static final int smart_comparevalue_0201_001c_07 = 2131428434;
        public static final int smart_comparevalue_0201_001c_08 = 2131428435;
        public static final int smart_comparevalue_0201_001c_09 = 2131428436;
        public static final int smart_comparevalue_0406_0000_00 = 2131428437;
        public static final int smart_comparevalue_0406_0000_01 = 2131428438;
        /**
         * The isarmed entries come after all the digit-led comparevalue entries because 'i' sorts
         * after every digit. They take 2131428439 and 2131428440.
         */
        public static final int smart_comparevalue_isarmed_00 = 2131428439;
        public static final int smart_comparevalue_isarmed_01 = 2131428440;
        /**
         * In the conditionfunctionality group, compare 0001_0021 with 0001_0_2: the two names
         * first differ at '0' (0x30) against '_' (0x5F). The lower code wins, so the 0021 form
         * comes first and gets the smaller value.
         */
        public static final int smart_conditionfunctionality_0001_0021 = 2131428441;
        public static final int smart_conditionfunctionality_0001_0_2 = 2131428442;
        public static final int smart_conditionfunctionality_0006_0000 = 2131428443;
        public static final int smart_conditionfunctionality_0008_0000 = 2131428444;
        public static final int smart_conditionfunctionality_0101_0000 = 2131428445;
        public static final int smart_conditionfunctionality_0101_0003 = 2131428446;
        public static final int smart_conditionfunctionality_0201_0000 = 2131428447;
        public static final int smart_conditionfunctionality_0201_0001 = 2131428448;
        public static final int smart_conditionfunctionality_0201_0002 = 2131428449;
        public static final int smart_conditionfunctionality_0201_001c = 2131428450;
        public static final int smart_conditionfunctionality_0300_0000 = 2131428451;
        public static final int smart_conditionfunctionality_0300_0001 = 2131428452;
        public static final int smart_conditionfunctionality_0300_0003 = 2131428453;
        public static final int smart_conditionfunctionality_0300_0004 = 2131428454;
        public static final int smart_conditionfunctionality_0300_0007 = 2131428455;
        public static final int smart_conditionfunctionality_0300_4000 = 2131428456;
        public static final int smart_conditionfunctionality_0400_0000 = 2131428457;
        public static final int smart_conditionfunctionality_0402_0000 = 2131428458;
        public static final int smart_conditionfunctionality_0403_0000 = 2131428459;
        public static final int smart_conditionfunctionality_0404_0000 = 2131428460;
        public static final int smart_conditionfunctionality_0405_0000 = 2131428461;
        public static final int smart_conditionfunctionality_0406_0000 = 2131428462;
        /**
         * The short forms 0500_0_1 and 0500_0_2 sort among the four-digit forms by the same rule:
         * the names are compared character by character on their codes, and numeric size plays no
         * part.
         */
        public static final int smart_conditionfunctionality_0500_0_1 = 2131428463;
        public static final int smart_conditionfunctionality_0500_0_2 = 2131428464;
        public static final int smart_conditionfunctionality_0501_0_1 = 2131428465;
        public static final int smart_conditionfunctionality_0501_0_2 = 2131428466;
        public static final int smart_conditionfunctionality_0702_0000 = 2131428467;
        public static final int smart_conditionfunctionality_0702_0400 = 2131428468;
        public static final int smart_conditionfunctionality_0702_0_2 = 2131428469;
        /**
         * The addSmartaction_command entries are ordered by the segments after command_. The
         * 0003_00 entry precedes 0003_44_00 because '0' sorts before '4' at the first character
         * where the two names differ.
         */
        public static final int smart_dialog_addSmartaction_command_0003_00 = 2131428470;
        public static final int smart_dialog_addSmartaction_command_0003_44_00 = 2131428471;
        public static final int smart_dialog_addSmartaction_command_0003_44_01 = 2131428472;
        public static final int smart_dialog_addSmartaction_command_0006_00 = 2131428473;
        public static final int smart_dialog_addSmartaction_command_0006_01 = 2131428474;
        public static final int smart_dialog_addSmartaction_command_0006_02 = 2131428475;
        public static final int smart_dialog_addSmartaction_command_0008_00 = 2131428476;
        public static final int smart_dialog_addSmartaction_command_0008_04 = 2131428477;
        public static final int smart_dialog_addSmartaction_command_0101_00 = 2131428478;
        public static final int smart_dialog_addSmartaction_command_0101_01 = 2131428479;
        public static final int smart_dialog_addSmartaction_command_0300_40 = 2131428480;
        public static final int smart_dialog_addSmartaction_command_0300_43 = 2131428481;
        public static final int smart_dialog_addSmartaction_command_0502_00 = 2131428482;
        public static final int smart_dialog_addSmartaction_command_0502_01 = 2131428483;
        public static final int smart_dialog_addSmartaction_command_0502_02 = 2131428484;
        public static final int smart_dialog_addSmartaction_command_0502_03 = 2131428485;
        public static final int smart_dialog_addSmartaction_command_0502_04 = 2131428486;
        public static final int smart_dialog_addSmartaction_command_0502_05 = 2131428487;
        public static final int smart_dialog_addSmartaction_command_0502_06 = 2131428488;
        public static final int smart_dialog_addSmartaction_condition_00 = 2131428489;
        public static final int smart_dialog_addSmartaction_condition_01 = 2131428490;
        public static final int smart_dialog_addSmartaction_condition_02 = 2131428491;
        public static final int smart_dialog_addSmartaction_condition_03 = 2131428492;
        /**
         * Where one name is a prefix of another, as title_ins is of title_ins_wizard, the shorter
         * name sorts first and gets the smaller value (2131428493 against 2131428494).
         */
        public static final int smart_dialog_addSmartaction_title_ins = 2131428493;
        public static final int smart_dialog_addSmartaction_title_ins_wizard = 2131428494;
        public static final int smart_dialog_addSmartaction_title_upd = 2131428495;
        public static final int smart_dialog_addSmartaction_write_0201_00 = 2131428496;
        public static final int smart_dialog_addSmartaction_write_0201_01 = 2131428497;
        public static final int smart_dialog_addSmartaction_write_0201_03 = 2131428498;
        public static final int smart_dialog_addSmartaction_write_0201_04 = 2131428499;
        public static final int smart_dialog_addSmartaction_write_0201_05 = 2131428500;
        public static final int smart_dialog_addSmartaction_write_0201_06 = 2131428501;
        public static final int smart_dialog_addSmartaction_write_0201_07 = 2131428502;
        public static final int smart_dialog_addSmartaction_write_0201_08 = 2131428503;
        public static final int smart_dialog_addSmartaction_write_0201_09 = 2131428504;
        /**
         * The addSmartcondition entries come before addsmartalgorithm even though 'c' > 'a'. The
         * earlier difference decides: uppercase 'S' (0x53) sorts before lowercase 's' (0x73), so
         * letter case alone can move a name across a whole group.
         */
        public static final int smart_dialog_addSmartcondition_title_ins = 2131428505;
        public static final int smart_dialog_addSmartcondition_title_ins_wizard = 2131428506;
        public static final int smart_dialog_addSmartcondition_title_upd = 2131428507;
        public static final int smart_dialog_addsmartalgorithm_title_ins = 2131428508;
        public static final int smart_dialog_addsmartalgorithm_title_upd = 2131428509;
        /**
         * The addsmartschedule entries start at 2131428510 and are ordered errortext, help,
         * infotext, title, following the first letters e, h, i and t.
         */
        public static final int smart_dialog_addsmartschedule_errortext_enterdate = 2131428510;
        public static final int smart_dialog_addsmartschedule_errortext_entertime = 2131428511;
        public static final int smart_dialog_addsmartschedule_errortext_interval = 2131428512;
        public static final int smart_dialog_addsmartschedule_errortext_invalidinterval = 2131428513;
        public static final int smart_dialog_addsmartschedule_errortext_nodaysofweak = 2131428514;
        public static final int smart_dialog_addsmartschedule_help_cap_ins_wizard = 2131428515;
        public static final int smart_dialog_addsmartschedule_infotext_after = 2131428516;
        public static final int smart_dialog_addsmartschedule_infotext_and = 2131428517;
        public static final int smart_dialog_addsmartschedule_infotext_at = 2131428518;
        public static final int smart_dialog_addsmartschedule_infotext_atdaysofweak = 2131428519;
        public static final int smart_dialog_addsmartschedule_infotext_ateach = 2131428520;
        public static final int smart_dialog_addsmartschedule_infotext_between = 2131428521;
        public static final int smart_dialog_addsmartschedule_infotext_continiously = 2131428522;
        public static final int smart_dialog_addsmartschedule_infotext_everyday = 2131428523;
        public static final int smart_dialog_addsmartschedule_infotext_exec = 2131428524;
        public static final int smart_dialog_addsmartschedule_infotext_execonce = 2131428525;
        public static final int smart_dialog_addsmartschedule_infotext_hour = 2131428526;
        public static final int smart_dialog_addsmartschedule_infotext_hourtill = 2131428527;
        public static final int smart_dialog_addsmartschedule_infotext_minutes = 2131428528;
        public static final int smart_dialog_addsmartschedule_infotext_nodaysofweak = 2131428529;
        public static final int smart_dialog_addsmartschedule_infotext_on = 2131428530;
        public static final int smart_dialog_addsmartschedule_infotext_period = 2131428531;
        public static final int smart_dialog_addsmartschedule_infotext_till = 2131428532;
        public static final int smart_dialog_addsmartschedule_title_ins = 2131428533;
        public static final int smart_dialog_addsmartschedule_title_ins_wizard = 2131428534;
        /**
         * This field holds 2131428535 and the next field holds 2131428536, so the documentation
         * block between them splits the text of the class but not the one-step numbering.
         */
        public static final int smart_dialog_addsmartschedule_title_upd = 2131428535;
        /**
         * Fields with a constant initializer are constant variables in Java, so their values are
         * copied into every class that reads them at compile time. A changed number reaches those
         * classes only after they are recompiled.
         */
        public static final int smart_dialog_smartaction_all_command_label = 2131428536;
        public static final int smart_dialog_smartaction_all_devices = 2131428537;
        public static final int smart_dialog_smartaction_all_params_label = 2131428538;
        public static final int smart_dialog_smartaction_criterion_label = 2131428539;
        public static final int smart_dialog_smartaction_help_cap_ins_wizard = 2131428540;
        public static final int smart_dialog_smartaction_help_value_ins_wizard = 2131428541;
        public static final int smart_dialog_smartaction_scene_label = 2131428542;
        public static final int smart_dialog_smartaction_type_label = 2131428543;
        public static final int smart_dialog_smartaction_zone_label = 2131428544;
        /**
         * The name DelayPeriod_cap sorts ahead of checkbox_new_condition because uppercase 'D'
         * (0x44) comes before lowercase 'c' (0x63).
         */
        public static final int smart_dialog_smartalgorithm_DelayPeriod_cap = 2131428545;
        public static final int smart_dialog_smartalgorithm_checkbox_new_condition = 2131428546;
        public static final int smart_dialog_smartalgorithm_checkonchange_chkbox = 2131428547;
        public static final int smart_dialog_smartalgorithm_condition_label = 2131428548;
        public static final int smart_dialog_smartalgorithm_confirm_delete_action_hint = 2131428549;
        public static final int smart_dialog_smartalgorithm_confirm_delete_action_title = 2131428550;
        public static final int smart_dialog_smartalgorithm_confirm_delete_action_val = 2131428551;
        public static final int smart_dialog_smartalgorithm_confirm_delete_algorithm_hint = 2131428552;
        public static final int smart_dialog_smartalgorithm_confirm_delete_algorithm_title = 2131428553;
        public static final int smart_dialog_smartalgorithm_confirm_delete_algorithm_val = 2131428554;
        public static final int smart_dialog_smartalgorithm_confirm_delete_all_algorithm_hint = 2131428555;
        public static final int smart_dialog_smartalgorithm_confirm_delete_all_algorithm_val = 2131428556;
        public static final int smart_dialog_smartalgorithm_confirm_delete_condition_hint = 2131428557;
        public static final int smart_dialog_smartalgorithm_confirm_delete_condition_title = 2131428558;
        public static final int smart_dialog_smartalgorithm_confirm_delete_condition_val = 2131428559;
        public static final int smart_dialog_smartalgorithm_confirm_delete_schedule_hint = 2131428560;
        public static final int smart_dialog_smartalgorithm_confirm_delete_schedule_title = 2131428561;
        public static final int smart_dialog_smartalgorithm_confirm_delete_schedule_val = 2131428562;
        public static final int smart_dialog_smartalgorithm_delayperiod_chkbox = 2131428563;
        public static final int smart_dialog_smartalgorithm_description_hint = 2131428564;
        public static final int smart_dialog_smartalgorithm_description_label = 2131428565;
        public static final int smart_dialog_smartalgorithm_device_label = 2131428566;
        public static final int smart_dialog_smartalgorithm_enable_chkbox = 2131428567;
        public static final int smart_dialog_smartalgorithm_help_cap = 2131428568;
        public static final int smart_dialog_smartalgorithm_help_unconditional_value = 2131428569;
        public static final int smart_dialog_smartalgorithm_help_value = 2131428570;
        public static final int smart_dialog_smartalgorithm_inschedule_chkbox = 2131428571;
        public static final int smart_dialog_smartalgorithm_name_hint = 2131428572;
        public static final int smart_dialog_smartalgorithm_name_label = 2131428573;
        public static final int smart_dialog_smartalgorithm_no_device_label = 2131428574;
        public static final int smart_dialog_smartalgorithm_options_label = 2131428575;
        public static final int smart_dialog_smartcondition_help_cap_ins_wizard = 2131428576;
        public static final int smart_dialog_smartcondition_help_value_ins = 2131428577;
        public static final int smart_dialog_smartcondition_help_value_ins_wizard = 2131428578;
        public static final int smart_dialog_smartcondition_help_value_upd = 2131428579;
        /**
         * The adaptor entries sort before the adaptot entries because 'r' precedes 't'. Each run
         * then follows the order of its own suffixes, from date to time and from cap_between to
         * val_till.
         */
        public static final int smart_dialog_smartschedule_adaptor_date = 2131428580;
        public static final int smart_dialog_smartschedule_adaptor_every_day = 2131428581;
        public static final int smart_dialog_smartschedule_adaptor_once = 2131428582;
        public static final int smart_dialog_smartschedule_adaptor_repetition = 2131428583;
        public static final int smart_dialog_smartschedule_adaptor_time = 2131428584;
        public static final int smart_dialog_smartschedule_adaptot_cap_between = 2131428585;
        public static final int smart_dialog_smartschedule_adaptot_daysofweek = 2131428586;
        public static final int smart_dialog_smartschedule_adaptot_val_at = 2131428587;
        public static final int smart_dialog_smartschedule_adaptot_val_from = 2131428588;
        public static final int smart_dialog_smartschedule_adaptot_val_min = 2131428589;
        public static final int smart_dialog_smartschedule_adaptot_val_on = 2131428590;
        public static final int smart_dialog_smartschedule_adaptot_val_till = 2131428591;
        public static final int smart_dialog_smartschedule_begin_date = 2131428592;
        public static final int smart_dialog_smartschedule_begin_time = 2131428593;
        public static final int smart_dialog_smartschedule_checkbox_new_schedule = 2131428594;
        public static final int smart_dialog_smartschedule_choice_date_or_time_hint = 2131428595;
        public static final int smart_dialog_smartschedule_choice_date_or_time_hint_and = 2131428596;
        public static final int smart_dialog_smartschedule_choice_date_or_time_invalid_value = 2131428597;
        public static final int smart_dialog_smartschedule_date = 2131428598;
        public static final int smart_dialog_smartschedule_date_and_time_cap = 2131428599;
        /**
         * The seven fields day_0 to day_6 hold 2131428600 to 2131428606, so as the values stand
         * day_0 + k equals day_k for k from 0 to 6. Nothing in the class enforces this if a value
         * is later changed.
         */
        public static final int smart_dialog_smartschedule_day_0 = 2131428600;
        public static final int smart_dialog_smartschedule_day_1 = 2131428601;
        public static final int smart_dialog_smartschedule_day_2 = 2131428602;
        public static final int smart_dialog_smartschedule_day_3 = 2131428603;
        public static final int smart_dialog_smartschedule_day_4 = 2131428604;
        public static final int smart_dialog_smartschedule_day_5 = 2131428605;
        public static final int smart_dialog_smartschedule_day_6 = 2131428606;
        public static final int smart_dialog_smartschedule_daysofweek = 2131428607;
        public static final int smart_dialog_smartschedule_end_date = 2131428608;
        public static final int smart_dialog_smartschedule_end_time = 2131428609;
        public static final int smart_dialog_smartschedule_help_unconditional_value = 2131428610;
        public static final int smart_dialog_smartschedule_help_value_ins = 2131428611;
        public static final int smart_dialog_smartschedule_help_value_ins_wizard = 2131428612;
        public static final int smart_dialog_smartschedule_help_value_upd = 2131428613;
        /**
         * The name no_choice sorts before no_choice_time because it is a prefix of the longer
         * name, so it gets 2131428614 and no_choice_time gets 2131428615.
         */
        public static final int smart_dialog_smartschedule_no_choice = 2131428614;
        public static final int smart_dialog_smartschedule_no_choice_time = 2131428615;
        public static final int smart_dialog_smartschedule_rep_interval = 2131428616;
        public static final int smart_dialog_smartschedule_time = 2131428617;
        /**
         * The fields type_0 and type_1 are adjacent (2131428618 and 2131428619), and type_cap
         * follows them because digits sort before letters.
         */
        public static final int smart_dialog_smartschedule_type_0 = 2131428618;
        public static final int smart_dialog_smartschedule_type_1 = 2131428619;
        public static final int smart_dialog_smartschedule_type_cap = 2131428620;
        /**
         * The smartalgorithm_ names come after every smart_ name because '_' (0x5F) sorts before
         * 'a' (0x61), so the character after "smart" decides the order.
         */
        public static final int smartalgorithm_notification_send_message_cap = 2131428621;
        public static final int smartalgorithm_notification_send_to_cap = 2131428622;
        public static final int smartalgorithm_notification_subject = 2131428623;
        public static final int smartalgorithm_param_button_cap_40 = 2131428624;
        public static final int smartalgorithm_param_button_cap_44_01 = 2131428625;
        public static final int smartalgorithm_param_button_cap_44_01_dialog = 2131428626;
        public static final int smartalgorithm_param_button_cap_44_01_dialog_cap = 2131428627;
        public static final int smartalgorithm_param_button_cap_44_01_dialog_error = 2131428628;
        public static final int smartalgorithm_param_button_cap_warning_duration = 2131428629;
        public static final int smartalgorithm_param_multislider_cap_0008_00 = 2131428630;
        public static final int smartalgorithm_param_multislider_cap_0300_40 = 2131428631;
        public static final int smartalgorithm_param_multislider_cap_0300_43 = 2131428632;
        public static final int smartalgorithm_param_multislider_cap_44_01 = 2131428633;
        public static final int smartalgorithm_param_spinner_cap_44_01 = 2131428634;
        public static final int smartalgorithm_param_spinner_cap_sirenlevel = 2131428635;
        public static final int smartalgorithm_param_strobe = 2131428636;
        public static final int smartalgorithm_param_strobe_duty = 2131428637;
        public static final int smartalgorithm_param_strobe_level = 2131428638;
        /**
         * The smartcontrol_ entries run from 2131428639 to 2131428661. Within them, btn_add
         * precedes btn_del_all, and each _lbl, _lb or _no_lbl variant sits where its characters
         * place it.
         */
        public static final int smartcontrol_and = 2131428639;
        public static final int smartcontrol_btn_add = 2131428640;
        public static final int smartcontrol_btn_del_all = 2131428641;
        public static final int smartcontrol_condition_event_lbl = 2131428642;
        public static final int smartcontrol_condition_inschedule_lbl = 2131428643;
        public static final int smartcontrol_condition_lbl = 2131428644;
        public static final int smartcontrol_condition_period_lbl = 2131428645;
        public static final int smartcontrol_condition_period_min = 2131428646;
        public static final int smartcontrol_conditions_device_loading = 2131428647;
        public static final int smartcontrol_conditions_device_removed = 2131428648;
        public static final int smartcontrol_conditions_scene_removed = 2131428649;
        public static final int smartcontrol_conditions_zone_removed = 2131428650;
        public static final int smartcontrol_details_actions_lb = 2131428651;
        public static final int smartcontrol_details_actions_no_lbl = 2131428652;
        public static final int smartcontrol_details_algorithm_lb = 2131428653;
        public static final int smartcontrol_details_conditions_lb = 2131428654;
        public static final int smartcontrol_details_conditions_no_lbl = 2131428655;
        public static final int smartcontrol_details_schedules_lb = 2131428656;
        public static final int smartcontrol_details_schedules_no_lbl = 2131428657;
        public static final int smartcontrol_nextexecutiondate_caption = 2131428658;
        public static final int smartcontrol_no_data = 2131428659;
        public static final int smartcontrol_state_disable = 2131428660;
        public static final int smartcontrol_state_enable = 2131428661;
        /**
         * The start_wifi_ entries precede the startdialog_ entries for the same reason as above:
         * '_' sorts before 'd' at the first character where the names differ.
         */
        public static final int start_wifi_chkbox_cap = 2131428662;
        public static final int start_wifi_message = 2131428663;
        public static final int start_wifi_name_cap = 2131428664;
        public static final int start_wifi_name_hint = 2131428665;
        public static final int start_wifi_title = 2131428666;
        public static final int startdialog_add_electro_title = 2131428667;
        public static final int startdialog_add_rooms_basement = 2131428668;
        public static final int startdialog_add_rooms_bathroom = 2131428669;
        public static final int startdialog_add_rooms_bedroom = 2131428670;
        public static final int startdialog_add_rooms_cabinet = 2131428671;
        public static final int startdialog_add_rooms_dining_room = 2131428672;
        public static final int startdialog_add_rooms_entrance_hall = 2131428673;
        public static final int startdialog_add_rooms_kitchen = 2131428674;
        public static final int startdialog_add_rooms_living_room = 2131428675;
        public static final int startdialog_add_rooms_storeroom = 2131428676;
        public static final int startdialog_add_rooms_title = 2131428677;
        public static final int startdialog_add_rooms_yard = 2131428678;
        public static final int startelectro_add_electro_title = 2131428679;
        public static final int startelectro_caption_period = 2131428680;
        public static final int startelectro_caption_price = 2131428681;
        public static final int startelectro_note = 2131428682;
        public static final int startelectro_remove = 2131428683;
        public static final int subscriber_status_active = 2131428684;
        public static final int subscriber_status_deleted = 2131428685;
        public static final int subscriber_status_suspended = 2131428686;
        public static final int subscriber_status_unknown = 2131428687;
        public static final int suitable_cluster_lbl = 2131428688;
        public static final int suitable_status_lbl = 2131428689;
        /**
         * The bare name tab0 comes before tab0_home_btn_iaszones because it is a prefix of it. The
         * pattern repeats for tab1 and tab4, while tab2 and tab3 have no longer siblings and stand
         * alone.
         */
        public static final int tab0 = 2131428690;
        public static final int tab0_home_btn_iaszones = 2131428691;
        public static final int tab0_home_btn_log = 2131428692;
        public static final int tab0_home_btn_log_small = 2131428693;
        public static final int tab0_home_btn_recent = 2131428694;
        public static final int tab0_home_btn_rooms = 2131428695;
        public static final int tab0_home_btn_statistic = 2131428696;
        public static final int tab1 = 2131428697;
        public static final int tab1_endpoints_report_title = 2131428698;
        public static final int tab1_endpointts_details_hard_delete = 2131428699;
        public static final int tab2 = 2131428700;
        public static final int tab3 = 2131428701;
        public static final int tab4 = 2131428702;
        public static final int tab4_caption_add = 2131428703;
        public static final int tab4_caption_config = 2131428704;
        public static final int tab4_caption_electro = 2131428705;
        public static final int tab4_caption_notifications = 2131428706;
        public static final int tab4_caption_others = 2131428707;
        public static final int tab4_caption_smart_automation = 2131428708;
        public static final int tab4_caption_system = 2131428709;
        public static final int tab4_remote_dialog_title = 2131428710;
        public static final int tab4_remote_port_0 = 2131428711;
        /**
         * The two zigbee restart entries are ordered dialog_msg before dialog_title, and they take
         * 2131428712 and 2131428713.
         */
        public static final int tab4_zigbee_restart_dialog_msg = 2131428712;
        public static final int tab4_zigbee_restart_dialog_title = 2131428713;
        public static final int toast_not_autorized = 2131428714;
        public static final int unlock = 2131428715;
        public static final int upd_app_title = 2131428716;
        public static final int upd_app_upd_tv = 2131428717;
        public static final int upd_app_upd_tv_err = 2131428718;
        public static final int upd_firmware_cnc_btn = 2131428719;
        public static final int upd_firmware_upd_btn = 2131428720;
        public static final int upd_firmware_upd_tv = 2131428721;
        public static final int upd_firmware_upd_tv_err = 2131428722;
        public static final int upd_firmware_upd_tv_ok = 2131428723;
        /**
         * The name update follows upd_firmware_upd_tv_ok because, after "upd", '_' sorts before
         * 'a'. The name upgrade follows because 'g' comes after 'd'.
         */
        public static final int update = 2131428724;
        public static final int upgrade = 2131428725;
        public static final int use_controler_time_zone = 2131428726;
        /**
         * The name util_instal_GPS sorts after use_controler_time_zone because 't' follows 's' in
         * the second character. The uppercase GPS at the end does not affect its position.
         */
        public static final int util_instal_GPS = 2131428727;
        public static final int vlc_no_cameras = 2131428728;
        public static final int write = 2131428729;
        public static final int yes = 2131428730;
        /**
         * This is the last constant. Its value 2131428731 minus the first value 2131428416, plus
         * one, gives the 316 fields in the run. The remaining room before Integer.MAX_VALUE
         * (2147483647) is 16054916, so extending the sequence by one per field cannot overflow int
         * at this size.
         */
        public static final int yesButton = 2131428731;
    }
}
