/*
 * Defines, inside the nested StringIds class, a flat table of named int identifiers that other
 * code reads by name, with no methods, no instance state and no logic beyond assignment. Every
 * field is a blank public static final int that gets its one value in a single static initializer,
 * not at its declaration, so none of them is a compile-time constant. As a result, each value is
 * read from the field at run time, the first such read initializes StringIds, and the fields
 * cannot serve as switch case labels or annotation values. In that initializer the assignments are
 * sorted by field name in case-sensitive character order, and the values rise strictly along that
 * order. So no two fields share a value, and each value maps back to exactly one name.
 */
package galberio.halibrary;

/**
 * Serves only as an enclosing name for StringIds and declares nothing else. Initializing ResIds
 * does not initialize StringIds: the nested class runs its own static initializer on its own first
 * active use, such as the first read of one of its fields.
 */
final public class ResIds {

    /**
     * Every field below is a blank final, so Java requires each one to be definitely assigned
     * exactly once by the end of the static initializer. A new declaration without a matching
     * assignment, a second assignment, or an assignment from any method is a compile error. Being
     * static, the nested class needs no ResIds instance, so a value is read as ResIds.StringIds
     * followed by the field name.
     */
    public static final class StringIds {
        /**
         * Declarations are grouped by topic, and their order plays no part in the values; only the
         * assignments in the static block decide them. These two fields, for instance, are
         * declared first yet get 2131427810 and 2131427812, far from the low end of the range, and
         * no field holds 2131427811.
         */
        public static final int ep_details_netvox_caption;
        public static final int ep_details_netvox_no_data;

        /**
         * Declared in the order node, ep, cluster, last_step, but assigned by name order: cluster
         * gets 2131427705, ep 2131427706, last_step 2131427707 and node 2131427708. Comparing
         * these values numerically therefore gives the alphabetical order of their names, not the
         * order written here.
         */
        public static final int discovering_state_node;
        public static final int discovering_state_ep;
        public static final int discovering_state_cluster;
        public static final int discovering_state_last_step;

        /**
         * The bare cluster_ names are declared in mixed order, yet their values follow name order,
         * from cluster_0000 at 2131427402 up to cluster_camera at 2131427504, which comes last
         * because digits sort before letters. Longer cluster_ names fall between them, so
         * neighbouring bare names are not neighbouring values: cluster_0001 is 2131427418 while
         * cluster_0003 is 2131427431.
         */
        public static final int cluster_0100;
        public static final int cluster_0006;
        public static final int cluster_0201;
        public static final int cluster_0400;
        public static final int cluster_0500;
        public static final int cluster_0501;
        public static final int cluster_0403;
        public static final int cluster_0702;
        public static final int cluster_0402;
        public static final int cluster_0406;
        public static final int cluster_0101;
        public static final int cluster_0405;
        public static final int cluster_camera;
        public static final int cluster_0300;
        public static final int cluster_0404;
        public static final int cluster_0008;
        public static final int cluster_0000;
        public static final int cluster_0003;
        public static final int cluster_0001;
        /**
         * The ten batterysize suffixes hold one unbroken run, 2131427421 to 2131427430, with _ff
         * last because f sorts after 8. Offsets inside the run are positional and are not taken
         * from the suffix: _08 sits 8 above _00, yet _ff sits only 9 above it.
         */
        public static final int cluster_0001_batterysize_00;
        public static final int cluster_0001_batterysize_01;
        public static final int cluster_0001_batterysize_02;
        public static final int cluster_0001_batterysize_03;
        public static final int cluster_0001_batterysize_04;
        public static final int cluster_0001_batterysize_05;
        public static final int cluster_0001_batterysize_06;
        public static final int cluster_0001_batterysize_07;
        public static final int cluster_0001_batterysize_08;
        public static final int cluster_0001_batterysize_ff;

        /**
         * No systemmode_02 field exists, and the values close up across the missing suffix: _01 is
         * 2131427463 and _03 is 2131427464. From _03 on, a suffix and its offset from _00
         * therefore differ by one, so _09 sits only 8 above _00. The _unknown entry is 2131427472,
         * two above _09, and no field holds 2131427471.
         */
        public static final int cluster_0201_systemmode_00;
        public static final int cluster_0201_systemmode_01;
        public static final int cluster_0201_systemmode_03;
        public static final int cluster_0201_systemmode_04;
        public static final int cluster_0201_systemmode_05;
        public static final int cluster_0201_systemmode_06;
        public static final int cluster_0201_systemmode_07;
        public static final int cluster_0201_systemmode_08;
        public static final int cluster_0201_systemmode_09;
        public static final int cluster_0201_systemmode_unknown;

        /**
         * Declared heat, cool, outdoor, calibration, but the values follow name order: calibration
         * 2131427455, cool 2131427456, heat 2131427457. The outdoor label lands at 2131427461,
         * after both occupated fields, because its name sorts after theirs.
         */
        public static final int cluster_0201_heat_lbl;
        public static final int cluster_0201_cool_lbl;
        public static final int cluster_0201_outdoor_lbl;
        public static final int cluster_0201_calibration_lbl;

        /**
         * The occupated pair gets 2131427459 and 2131427460, while the unoccupated pair gets
         * 2131427476 and 2131427477. The un prefix places those names after every systemmode and
         * thermostatrunningmode entry. No field holds 2131427458.
         */
        public static final int cluster_0201_occupated;
        public static final int cluster_0201_unoccupated;
        public static final int cluster_0201_occupated_lbl;
        public static final int cluster_0201_unoccupated_lbl;

        /**
         * Only suffixes 00, 03 and 04 exist, yet their values are adjacent, 2131427473 to
         * 2131427475, so subtracting the _00 value does not give back the suffix.
         */
        public static final int cluster_0201_thermostatrunningmode_00;
        public static final int cluster_0201_thermostatrunningmode_03;
        public static final int cluster_0201_thermostatrunningmode_04;


        /**
         * Seven consecutive values, 2131427411 to 2131427417, one per suffix in order. They follow
         * cluster_0000 at 2131427402 with nothing held at 2131427403 to 2131427410, and
         * cluster_0001 takes the very next value, 2131427418.
         */
        public static final int cluster_0000_powersource_00;
        public static final int cluster_0000_powersource_01;
        public static final int cluster_0000_powersource_02;
        public static final int cluster_0000_powersource_03;
        public static final int cluster_0000_powersource_04;
        public static final int cluster_0000_powersource_05;
        public static final int cluster_0000_powersource_06;

        /**
         * Assigned by name, not by the order here: mode_value_configure gets 2131427443, before
         * mode_value_normal at 2131427444. The status values run closing, no, opening, yes from
         * 2131427449 to 2131427452, and nothing holds 2131427445 to 2131427448.
         */
        public static final int cluster_0100_status_value_no;
        public static final int cluster_0100_status_value_yes;
        public static final int cluster_0100_status_value_opening;
        public static final int cluster_0100_status_value_closing;
        public static final int cluster_0100_mode_value_normal;
        public static final int cluster_0100_mode_value_configure;

        /**
         * The three iaszone_ fields take 2131427853 to 2131427855. alarms_undiscovered_device,
         * declared alongside them, sits near the bottom of the range at 2131427356 because its
         * name starts with al.
         */
        public static final int iaszone_system_1;
        public static final int iaszone_system_2;
        public static final int iaszone_zoneid;
        public static final int alarms_undiscovered_device;

        /**
         * kryonet_group_name_1 is declared here, apart from _2 to _6 further down, yet all six
         * take one unbroken run from 2131428026 to 2131428031. Splitting a family across
         * declarations leaves its values unchanged.
         */
        public static final int kryonet_group_name_1;
        /**
         * The seven door_state_ fields hold consecutive values 2131427709 to 2131427715, in the
         * name order closed, error_forced_open, error_jammed, error_unspecified, not_defined,
         * open, unknown, which differs from the declared order.
         */
        public static final int door_state_not_defined;
        public static final int door_state_open;
        public static final int door_state_closed;
        public static final int door_state_error_jammed;
        public static final int door_state_error_forced_open;
        public static final int door_state_error_unspecified;
        public static final int door_state_unknown;

        /**
         * The remove-device pair runs message first at 2131427670, then title at 2131427671.
         * dialog_missing_device_warnning_title is 2131427657, directly before
         * dialog_multislider_setvalue_cap at 2131427658.
         */
        public static final int dialog_remove_device_title;
        public static final int dialog_remove_device_msg;
        public static final int dialog_missing_device_warnning_title;

        /**
         * Here too the message, 2131427579, precedes the title, 2131427580, because _msg sorts
         * before _title.
         */
        public static final int dialog_activate_title;
        public static final int dialog_activate_msg_single;

        /**
         * Values follow name order, not declaration order: setvalue_cap 2131427658,
         * setvalue_invalidvalue 2131427660, time_bigger 2131427661, time_smaller 2131427662. No
         * field holds 2131427659.
         */
        public static final int dialog_multislider_setvalue_cap;
        public static final int dialog_multislider_time_smaller;
        public static final int dialog_multislider_time_bigger;
        public static final int dialog_multislider_setvalue_invalidvalue;

        /**
         * Short generic names take the place their spelling gives them among all the others.
         * cancel is 2131427382 and empty is 2131427770, nowhere near each other despite being
         * declared together.
         */
        public static final int cancel;
        public static final int empty;

        /**
         * The three write_attr_float_ values, 2131427702 to 2131427704, sit directly before
         * discovering_state_cluster at 2131427705. These dialog entries and the discovering_state_
         * entries therefore form one unbroken run, although they are declared far apart.
         */
        public static final int dialog_write_attr_float_title;
        public static final int dialog_write_attr_float_description_heat;
        public static final int dialog_write_attr_float_description_cool;

        /**
         * The setThermostat pair takes 2131427690 and 2131427691, between the remove-device pair
         * and the write_attr_float_ entries. The lowercase s after dialog_ decides that place, so
         * the capital T later in the name has no effect on it.
         */
        public static final int dialog_setThermostat_title;
        public static final int dialog_setThermostat_description;

        /**
         * Capital E sorts before lowercase n in character order, so the Electrometer pair,
         * 2131427774 for ordinary and 2131427775 for primary, comes before
         * ep_details_netvox_caption at 2131427810.
         */
        public static final int ep_details_Electrometer_primary;
        public static final int ep_details_Electrometer_ordinary;


        /**
         * This field holds the smallest value in the class, 2131427341, and yes holds the largest,
         * 2131428730. That span covers 1390 integers, far more than there are fields, so many
         * integers in the range are held by none of them.
         */
        public static final int alarmlog_filter_dialog_houseper_controller;

        /**
         * The eight values here, 2131427954 to 2131427961, and the names in the long list further
         * down form one run, which continues at 2131427962 with _0008.
         */
        public static final int kryonet_device_name_0000;
        public static final int kryonet_device_name_0001;
        public static final int kryonet_device_name_0002;
        public static final int kryonet_device_name_0003;
        public static final int kryonet_device_name_0004;
        public static final int kryonet_device_name_0005;
        public static final int kryonet_device_name_0006;
        public static final int kryonet_device_name_0007;

        /**
         * Gets 2131427582, two above dialog_activate_title; no field holds 2131427581.
         */
        public static final int dialog_addsmartcondition_error;

        /**
         * Declared disarm first but assigned arm first, since arm sorts before disarm: arm gets
         * 2131427532 and disarm 2131427533.
         */
        public static final int config_alarms_disarm_notification_string;
        public static final int config_alarms_arm_notification_string;

        /**
         * One declaration statement gives every listed name the same public static final int
         * modifiers, while the values still come only from the static block, in name order.
         * Uppercase letters sort after digits, so _000A follows _0009. _C000 sits after every
         * _0501_ name and before every _zll_ name, as C sorts before z.
         */
        public static final int kryonet_device_name_0008, kryonet_device_name_0009, kryonet_device_name_000A,
                kryonet_device_name_000B, kryonet_device_name_000C, kryonet_device_name_000D, kryonet_device_name_0051,
                kryonet_device_name_0100, kryonet_device_name_0101, kryonet_device_name_0102, kryonet_device_name_0103,
                kryonet_device_name_0104, kryonet_device_name_0105, kryonet_device_name_0106, kryonet_device_name_0107,
                kryonet_device_name_0200, kryonet_device_name_0201, kryonet_device_name_0202, kryonet_device_name_0203,
                kryonet_device_name_0300, kryonet_device_name_0301, kryonet_device_name_0302, kryonet_device_name_0303,
                kryonet_device_name_0304, kryonet_device_name_0305, kryonet_device_name_0306,
                kryonet_device_name_0400, kryonet_device_name_0401, kryonet_device_name_0402,
                kryonet_device_name_0402_0500_0001_0000, kryonet_device_name_0402_0500_0001_000d,
                kryonet_device_name_0402_0500_0001_0015, kryonet_device_name_0402_0500_0001_0028,
                kryonet_device_name_0402_0500_0001_002a, kryonet_device_name_0402_0500_0001_002b,
                kryonet_device_name_0402_0500_0001_002c, kryonet_device_name_0402_0500_0001_002d,
                kryonet_device_name_0402_0500_0001_010f, kryonet_device_name_0402_0500_0001_0115,
                kryonet_device_name_0402_0500_0001_021d, kryonet_device_name_0402_0500_0001_0225,
                kryonet_device_name_0403, kryonet_device_name_0501,
                kryonet_device_name_0501_0702_0306_0, kryonet_device_name_0501_0702_0306_1,
                kryonet_device_name_0501_0702_0306_128, kryonet_device_name_0501_0702_0306_129,
                kryonet_device_name_0501_0702_0306_130, kryonet_device_name_0501_0702_0306_131,
                kryonet_device_name_0501_0702_0306_132, kryonet_device_name_0501_0702_0306_133,
                kryonet_device_name_0501_0702_0306_2, kryonet_device_name_0501_0702_0306_3,
                kryonet_device_name_0501_0702_0306_4, kryonet_device_name_0501_0702_0306_5,
                kryonet_device_name_0501_0702_0306_6, kryonet_device_name_C000,
                kryonet_device_name_zll_0000, kryonet_device_name_zll_0010, kryonet_device_name_zll_0100,
                kryonet_device_name_zll_0110, kryonet_device_name_zll_0200, kryonet_device_name_zll_0210,
                kryonet_device_name_zll_0220;

        /**
         * Continues the run begun by kryonet_group_name_1, with _2 to _6 taking 2131428027 to
         * 2131428031.
         */
        public static final int kryonet_group_name_2, kryonet_group_name_3, kryonet_group_name_4,
                kryonet_group_name_5, kryonet_group_name_6;

        /**
         * The alarm1 and alarm2 families each hold fourteen names: the twelve four-character
         * suffixes also used by the kryonet_device_name_0402_0500_0001_ family, plus _default and
         * _camera_default. Each family is one unbroken run, so a given suffix in alarm2 sits
         * exactly 14 above its alarm1 partner.
         */
        public static final int kryonet_iaszone_0501_emergency, kryonet_iaszone_0501_fire, kryonet_iaszone_0501_panic,
                kryonet_iaszone_ac_mains,
                kryonet_iaszone_alarm1_0500_0001_0000, kryonet_iaszone_alarm1_0500_0001_000d,
                kryonet_iaszone_alarm1_0500_0001_0015, kryonet_iaszone_alarm1_0500_0001_0028,
                kryonet_iaszone_alarm1_0500_0001_002a, kryonet_iaszone_alarm1_0500_0001_002b,
                kryonet_iaszone_alarm1_0500_0001_002c, kryonet_iaszone_alarm1_0500_0001_002d,
                kryonet_iaszone_alarm1_0500_0001_010f, kryonet_iaszone_alarm1_0500_0001_0115,
                kryonet_iaszone_alarm1_0500_0001_021d, kryonet_iaszone_alarm1_0500_0001_0225,
                kryonet_iaszone_alarm1_0500_0001_default, kryonet_iaszone_alarm1_camera_default,
                kryonet_iaszone_alarm2_0500_0001_0000, kryonet_iaszone_alarm2_0500_0001_000d,
                kryonet_iaszone_alarm2_0500_0001_0015, kryonet_iaszone_alarm2_0500_0001_0028,
                kryonet_iaszone_alarm2_0500_0001_002a, kryonet_iaszone_alarm2_0500_0001_002b,
                kryonet_iaszone_alarm2_0500_0001_002c, kryonet_iaszone_alarm2_0500_0001_002d,
                kryonet_iaszone_alarm2_0500_0001_010f, kryonet_iaszone_alarm2_0500_0001_0115,
                kryonet_iaszone_alarm2_0500_0001_021d, kryonet_iaszone_alarm2_0500_0001_0225,
                kryonet_iaszone_alarm2_0500_0001_default, kryonet_iaszone_alarm2_camera_default,
                kryonet_iaszone_alive, kryonet_iaszone_alive_controller_01, kryonet_iaszone_alive_controller_02,
                kryonet_iaszone_battery, kryonet_iaszone_battery_defect, kryonet_iaszone_controller_ac_mains,
                kryonet_iaszone_controller_insufficient_space, kryonet_iaszone_controller_low_battery,
                kryonet_iaszone_missing_supervission_report, kryonet_iaszone_tamper, kryonet_iaszone_test,
                kryonet_iaszone_trouble;

        /**
         * The error, failure and quality families share one suffix set, 0, 1, 128 to 133 and 2 to
         * 6, which kryonet_device_name_0501_0702_0306_ also uses, plus _default. Because the
         * suffixes are ordered as text, _128 to _133 come before _2 in value.
         */
        public static final int kryonet_metering_status_disconnect_default,
                kryonet_metering_status_error_0, kryonet_metering_status_error_1, kryonet_metering_status_error_128,
                kryonet_metering_status_error_129, kryonet_metering_status_error_130, kryonet_metering_status_error_131,
                kryonet_metering_status_error_132, kryonet_metering_status_error_133, kryonet_metering_status_error_2,
                kryonet_metering_status_error_3, kryonet_metering_status_error_4, kryonet_metering_status_error_5,
                kryonet_metering_status_error_6, kryonet_metering_status_error_default,
                kryonet_metering_status_failure_0, kryonet_metering_status_failure_1,
                kryonet_metering_status_failure_128, kryonet_metering_status_failure_129,
                kryonet_metering_status_failure_130, kryonet_metering_status_failure_131,
                kryonet_metering_status_failure_132, kryonet_metering_status_failure_133,
                kryonet_metering_status_failure_2, kryonet_metering_status_failure_3, kryonet_metering_status_failure_4,
                kryonet_metering_status_failure_5, kryonet_metering_status_failure_6,
                kryonet_metering_status_failure_default, kryonet_metering_status_flow_default,
                kryonet_metering_status_leak_default,
                kryonet_metering_status_quality_0, kryonet_metering_status_quality_1,
                kryonet_metering_status_quality_128, kryonet_metering_status_quality_129,
                kryonet_metering_status_quality_130, kryonet_metering_status_quality_131,
                kryonet_metering_status_quality_132, kryonet_metering_status_quality_133,
                kryonet_metering_status_quality_2, kryonet_metering_status_quality_3, kryonet_metering_status_quality_4,
                kryonet_metering_status_quality_5, kryonet_metering_status_quality_6,
                kryonet_metering_status_quality_default;

        /**
         * missing_device_status sorts before every power_status_ and profile_name_ name and takes
         * 2131428121. The six power_status_ values follow from 2131428122 to 2131428127, then the
         * four profile_name_ values from 2131428128 to 2131428131.
         */
        public static final int kryonet_missing_device_status, kryonet_power_status_high_voltage,
                kryonet_power_status_low_battery_percent, kryonet_power_status_low_battery_source1,
                kryonet_power_status_low_battery_source2, kryonet_power_status_low_battery_source3,
                kryonet_power_status_low_voltage, kryonet_profile_name_0104, kryonet_profile_name_0109,
                kryonet_profile_name_8000, kryonet_profile_name_C05E;

        /**
         * A name that is a prefix of another sorts first, so no at 2131428197 precedes no_name at
         * 2131428199. off, ok and on then take 2131428210 to 2131428212.
         */
        public static final int lock_state_locked, lock_state_not_fully_locked, lock_state_unlocked,
                mettering_current, mettering_total, no, no_name, off, ok, on, permit_join,
                report_date_dialog_date, report_date_dialog_time, report_date_dialog_time_title,
                report_date_dialog_title, yes;

        /**
         * smart_action_00 to _08 take 2131428380 to 2131428388, directly followed by the ten
         * loop_direction names. _00 and _01 come first, then the _0300_00_ group and the
         * _0502_level_ group, since _01 sorts before _03.
         */
        public static final int smart_action_00, smart_action_01, smart_action_02, smart_action_03, smart_action_04,
                smart_action_05, smart_action_06, smart_action_07, smart_action_08,
                smart_action_param_loop_direction_00, smart_action_param_loop_direction_01,
                smart_action_param_loop_direction_0300_00_00, smart_action_param_loop_direction_0300_00_01,
                smart_action_param_loop_direction_0300_00_02, smart_action_param_loop_direction_0300_00_03,
                smart_action_param_loop_direction_0502_level_00, smart_action_param_loop_direction_0502_level_01,
                smart_action_param_loop_direction_0502_level_02, smart_action_param_loop_direction_0502_level_03;

        /**
         * Two-digit suffixes keep text order and numeric order the same here. The sixteen values
         * run from 2131428399 to 2131428414, and each suffix equals its offset from _00.
         */
        public static final int smart_comparecondition_00, smart_comparecondition_01, smart_comparecondition_02,
                smart_comparecondition_03, smart_comparecondition_04, smart_comparecondition_05,
                smart_comparecondition_06, smart_comparecondition_07, smart_comparecondition_08,
                smart_comparecondition_09, smart_comparecondition_10, smart_comparecondition_11,
                smart_comparecondition_12, smart_comparecondition_13, smart_comparecondition_14,
                smart_comparecondition_15;

        /**
         * These values continue without a break after the last comparecondition entry, 2131428415
         * to 2131428440. The _isarmed_ pair comes last because letters sort after digits.
         */
        public static final int smart_comparevalue_0006_0000_00, smart_comparevalue_0006_0000_01,
                smart_comparevalue_0101_0000_00, smart_comparevalue_0101_0000_01, smart_comparevalue_0101_0000_02,
                smart_comparevalue_0101_0003_00, smart_comparevalue_0101_0003_01, smart_comparevalue_0101_0003_02,
                smart_comparevalue_0101_0003_03, smart_comparevalue_0101_0003_04, smart_comparevalue_0101_0003_ff,
                smart_comparevalue_0201_0002_00, smart_comparevalue_0201_0002_01,
                smart_comparevalue_0201_001c_00, smart_comparevalue_0201_001c_01, smart_comparevalue_0201_001c_03,
                smart_comparevalue_0201_001c_04, smart_comparevalue_0201_001c_05, smart_comparevalue_0201_001c_06,
                smart_comparevalue_0201_001c_07, smart_comparevalue_0201_001c_08, smart_comparevalue_0201_001c_09,
                smart_comparevalue_0406_0000_00, smart_comparevalue_0406_0000_01,
                smart_comparevalue_isarmed_00, smart_comparevalue_isarmed_01;

        /**
         * Some suffixes, such as _0001_0_2, have an underscore where their neighbours have a
         * digit. Because the digit 0 sorts before the underscore, _0001_0021 is 2131428441 and
         * _0001_0_2 is 2131428442, and _0702_0400 likewise comes before _0702_0_2.
         */
        public static final int smart_conditionfunctionality_0001_0021, smart_conditionfunctionality_0001_0_2,
                smart_conditionfunctionality_0006_0000, smart_conditionfunctionality_0008_0000,
                smart_conditionfunctionality_0101_0000, smart_conditionfunctionality_0101_0003,
                smart_conditionfunctionality_0201_0000, smart_conditionfunctionality_0201_0001,
                smart_conditionfunctionality_0201_0002, smart_conditionfunctionality_0201_001c,
                smart_conditionfunctionality_0300_0000, smart_conditionfunctionality_0300_0001,
                smart_conditionfunctionality_0300_0003, smart_conditionfunctionality_0300_0004,
                smart_conditionfunctionality_0300_0007, smart_conditionfunctionality_0300_4000,
                smart_conditionfunctionality_0400_0000, smart_conditionfunctionality_0402_0000,
                smart_conditionfunctionality_0403_0000, smart_conditionfunctionality_0404_0000,
                smart_conditionfunctionality_0405_0000, smart_conditionfunctionality_0406_0000,
                smart_conditionfunctionality_0500_0_1, smart_conditionfunctionality_0500_0_2,
                smart_conditionfunctionality_0501_0_1, smart_conditionfunctionality_0501_0_2,
                smart_conditionfunctionality_0702_0000, smart_conditionfunctionality_0702_0400,
                smart_conditionfunctionality_0702_0_2;

        /**
         * Capital S sorts before lowercase s, so every addSmartaction and addSmartcondition name,
         * 2131428470 to 2131428507, precedes addsmartalgorithm at 2131428508 and all
         * addsmartschedule names, even though the spellings differ only in case.
         */
        public static final int smart_dialog_addSmartaction_command_0003_00,
                smart_dialog_addSmartaction_command_0003_44_00, smart_dialog_addSmartaction_command_0003_44_01,
                smart_dialog_addSmartaction_command_0006_00, smart_dialog_addSmartaction_command_0006_01,
                smart_dialog_addSmartaction_command_0006_02, smart_dialog_addSmartaction_command_0008_00,
                smart_dialog_addSmartaction_command_0008_04, smart_dialog_addSmartaction_command_0101_00,
                smart_dialog_addSmartaction_command_0101_01, smart_dialog_addSmartaction_command_0300_40,
                smart_dialog_addSmartaction_command_0300_43, smart_dialog_addSmartaction_command_0502_00,
                smart_dialog_addSmartaction_command_0502_01, smart_dialog_addSmartaction_command_0502_02,
                smart_dialog_addSmartaction_command_0502_03, smart_dialog_addSmartaction_command_0502_04,
                smart_dialog_addSmartaction_command_0502_05, smart_dialog_addSmartaction_command_0502_06,
                smart_dialog_addSmartaction_condition_00, smart_dialog_addSmartaction_condition_01,
                smart_dialog_addSmartaction_condition_02, smart_dialog_addSmartaction_condition_03,
                smart_dialog_addSmartaction_title_ins, smart_dialog_addSmartaction_title_ins_wizard,
                smart_dialog_addSmartaction_title_upd,
                smart_dialog_addSmartaction_write_0201_00, smart_dialog_addSmartaction_write_0201_01,
                smart_dialog_addSmartaction_write_0201_03, smart_dialog_addSmartaction_write_0201_04,
                smart_dialog_addSmartaction_write_0201_05, smart_dialog_addSmartaction_write_0201_06,
                smart_dialog_addSmartaction_write_0201_07, smart_dialog_addSmartaction_write_0201_08,
                smart_dialog_addSmartaction_write_0201_09,
                smart_dialog_addSmartcondition_title_ins, smart_dialog_addSmartcondition_title_ins_wizard,
                smart_dialog_addSmartcondition_title_upd,
                smart_dialog_addsmartalgorithm_title_ins, smart_dialog_addsmartalgorithm_title_upd;

        /**
         * These names fill one unbroken run from 2131428510 to 2131428535, and each name's exact
         * spelling alone decides its slot within it.
         */
        public static final int smart_dialog_addsmartschedule_errortext_enterdate,
                smart_dialog_addsmartschedule_errortext_entertime, smart_dialog_addsmartschedule_errortext_interval,
                smart_dialog_addsmartschedule_errortext_invalidinterval,
                smart_dialog_addsmartschedule_errortext_nodaysofweak,
                smart_dialog_addsmartschedule_help_cap_ins_wizard,
                smart_dialog_addsmartschedule_infotext_after, smart_dialog_addsmartschedule_infotext_and,
                smart_dialog_addsmartschedule_infotext_at, smart_dialog_addsmartschedule_infotext_atdaysofweak,
                smart_dialog_addsmartschedule_infotext_ateach, smart_dialog_addsmartschedule_infotext_between,
                smart_dialog_addsmartschedule_infotext_continiously, smart_dialog_addsmartschedule_infotext_everyday,
                smart_dialog_addsmartschedule_infotext_exec, smart_dialog_addsmartschedule_infotext_execonce,
                smart_dialog_addsmartschedule_infotext_hour, smart_dialog_addsmartschedule_infotext_hourtill,
                smart_dialog_addsmartschedule_infotext_minutes, smart_dialog_addsmartschedule_infotext_nodaysofweak,
                smart_dialog_addsmartschedule_infotext_on, smart_dialog_addsmartschedule_infotext_period,
                smart_dialog_addsmartschedule_infotext_till, smart_dialog_addsmartschedule_title_ins,
                smart_dialog_addsmartschedule_title_ins_wizard, smart_dialog_addsmartschedule_title_upd;

        /**
         * Unlike the runs above, this family has gaps. all_devices is 2131428537 and
         * help_value_ins_wizard is 2131428541, with no field at 2131428538 to 2131428540, and the
         * values reach 2131428615 with further gaps between.
         */
        public static final int smart_dialog_smartaction_all_devices, smart_dialog_smartaction_help_value_ins_wizard,
                smart_dialog_smartalgorithm_confirm_delete_algorithm_hint,
                smart_dialog_smartalgorithm_confirm_delete_algorithm_title,
                smart_dialog_smartalgorithm_confirm_delete_algorithm_val,
                smart_dialog_smartalgorithm_confirm_delete_all_algorithm_hint,
                smart_dialog_smartalgorithm_confirm_delete_all_algorithm_val,
                smart_dialog_smartalgorithm_confirm_delete_condition_title,
                smart_dialog_smartalgorithm_confirm_delete_schedule_title,
                smart_dialog_smartcondition_help_cap_ins_wizard, smart_dialog_smartcondition_help_value_ins_wizard,
                smart_dialog_smartschedule_adaptor_every_day, smart_dialog_smartschedule_adaptor_once,
                smart_dialog_smartschedule_adaptor_repetition, smart_dialog_smartschedule_adaptot_cap_between,
                smart_dialog_smartschedule_adaptot_val_at, smart_dialog_smartschedule_adaptot_val_from,
                smart_dialog_smartschedule_adaptot_val_min, smart_dialog_smartschedule_adaptot_val_on,
                smart_dialog_smartschedule_adaptot_val_till, smart_dialog_smartschedule_choice_date_or_time_hint,
                smart_dialog_smartschedule_choice_date_or_time_hint_and,
                smart_dialog_smartschedule_choice_date_or_time_invalid_value,
                smart_dialog_smartschedule_help_value_ins_wizard, smart_dialog_smartschedule_no_choice,
                smart_dialog_smartschedule_no_choice_time;

        /**
         * The smartalgorithm_ values run from 2131428621 to 2131428638, with gaps at 2131428623,
         * 2131428626, 2131428628 and 2131428636. smartcontrol_and follows at 2131428639, and the
         * other smartcontrol_ names take 2131428646 to 2131428650.
         */
        public static final int smartalgorithm_notification_send_message_cap, smartalgorithm_notification_send_to_cap,
                smartalgorithm_param_button_cap_40, smartalgorithm_param_button_cap_44_01,
                smartalgorithm_param_button_cap_44_01_dialog_cap, smartalgorithm_param_button_cap_warning_duration,
                smartalgorithm_param_multislider_cap_0008_00, smartalgorithm_param_multislider_cap_0300_40,
                smartalgorithm_param_multislider_cap_0300_43, smartalgorithm_param_multislider_cap_44_01,
                smartalgorithm_param_spinner_cap_44_01, smartalgorithm_param_spinner_cap_sirenlevel,
                smartalgorithm_param_strobe_duty, smartalgorithm_param_strobe_level,
                smartcontrol_and, smartcontrol_condition_period_min, smartcontrol_conditions_device_loading,
                smartcontrol_conditions_device_removed, smartcontrol_conditions_scene_removed,
                smartcontrol_conditions_zone_removed;

        static {
            // Runs once, when StringIds is first initialized. The JVM holds an initialization lock
            // while it runs, so any thread that reads a field afterwards sees the value assigned
            // here. To keep the rising order, a new assignment belongs at its name's sorted place,
            // with a value strictly between those of its neighbours.
            alarmlog_filter_dialog_houseper_controller = 2131427341;
            alarms_undiscovered_device = 2131427356;
            cancel = 2131427382;
            cluster_0000 = 2131427402;
            cluster_0000_powersource_00 = 2131427411;
            cluster_0000_powersource_01 = 2131427412;
            cluster_0000_powersource_02 = 2131427413;
            cluster_0000_powersource_03 = 2131427414;
            cluster_0000_powersource_04 = 2131427415;
            cluster_0000_powersource_05 = 2131427416;
            cluster_0000_powersource_06 = 2131427417;
            // The batterysize run starts at 2131427421, three above this value, so no field holds
            // 2131427419 or 2131427420.
            cluster_0001 = 2131427418;
            cluster_0001_batterysize_00 = 2131427421;
            cluster_0001_batterysize_01 = 2131427422;
            cluster_0001_batterysize_02 = 2131427423;
            cluster_0001_batterysize_03 = 2131427424;
            cluster_0001_batterysize_04 = 2131427425;
            cluster_0001_batterysize_05 = 2131427426;
            cluster_0001_batterysize_06 = 2131427427;
            cluster_0001_batterysize_07 = 2131427428;
            cluster_0001_batterysize_08 = 2131427429;
            cluster_0001_batterysize_ff = 2131427430;
            // One above cluster_0001_batterysize_ff at 2131427430, so the batterysize run and this
            // entry are contiguous.
            cluster_0003 = 2131427431;
            cluster_0006 = 2131427433;
            cluster_0008 = 2131427437;
            cluster_0100 = 2131427438;
            cluster_0100_mode_value_configure = 2131427443;
            cluster_0100_mode_value_normal = 2131427444;
            cluster_0100_status_value_closing = 2131427449;
            cluster_0100_status_value_no = 2131427450;
            cluster_0100_status_value_opening = 2131427451;
            cluster_0100_status_value_yes = 2131427452;
            cluster_0101 = 2131427453;
            cluster_0201 = 2131427454;
            cluster_0201_calibration_lbl = 2131427455;
            cluster_0201_cool_lbl = 2131427456;
            cluster_0201_heat_lbl = 2131427457;
            cluster_0201_occupated = 2131427459;
            cluster_0201_occupated_lbl = 2131427460;
            cluster_0201_outdoor_lbl = 2131427461;
            cluster_0201_systemmode_00 = 2131427462;
            cluster_0201_systemmode_01 = 2131427463;
            cluster_0201_systemmode_03 = 2131427464;
            cluster_0201_systemmode_04 = 2131427465;
            cluster_0201_systemmode_05 = 2131427466;
            cluster_0201_systemmode_06 = 2131427467;
            cluster_0201_systemmode_07 = 2131427468;
            cluster_0201_systemmode_08 = 2131427469;
            cluster_0201_systemmode_09 = 2131427470;
            cluster_0201_systemmode_unknown = 2131427472;
            cluster_0201_thermostatrunningmode_00 = 2131427473;
            cluster_0201_thermostatrunningmode_03 = 2131427474;
            cluster_0201_thermostatrunningmode_04 = 2131427475;
            cluster_0201_unoccupated = 2131427476;
            cluster_0201_unoccupated_lbl = 2131427477;
            cluster_0300 = 2131427478;
            // Ten above cluster_0300 at 2131427478. From here the names skip 0401 while the values
            // do not: 0400 to 0406 rise by exactly one each, up to 2131427493.
            cluster_0400 = 2131427488;
            cluster_0402 = 2131427489;
            cluster_0403 = 2131427490;
            cluster_0404 = 2131427491;
            cluster_0405 = 2131427492;
            cluster_0406 = 2131427493;
            // cluster_0501 comes next at 2131427498, so 2131427495 to 2131427497 lie between the
            // two with no field of their own.
            cluster_0500 = 2131427494;
            cluster_0501 = 2131427498;
            cluster_0702 = 2131427499;
            // Five above cluster_0702 at 2131427499; the letters in camera place it after every
            // digit-suffixed cluster_ name.
            cluster_camera = 2131427504;
            config_alarms_arm_notification_string = 2131427532;
            config_alarms_disarm_notification_string = 2131427533;
            dialog_activate_msg_single = 2131427579;
            dialog_activate_title = 2131427580;
            dialog_addsmartcondition_error = 2131427582;
            dialog_missing_device_warnning_title = 2131427657;
            dialog_multislider_setvalue_cap = 2131427658;
            dialog_multislider_setvalue_invalidvalue = 2131427660;
            dialog_multislider_time_bigger = 2131427661;
            dialog_multislider_time_smaller = 2131427662;
            dialog_remove_device_msg = 2131427670;
            dialog_remove_device_title = 2131427671;
            dialog_setThermostat_description = 2131427690;
            dialog_setThermostat_title = 2131427691;
            dialog_write_attr_float_description_cool = 2131427702;
            dialog_write_attr_float_description_heat = 2131427703;
            dialog_write_attr_float_title = 2131427704;
            discovering_state_cluster = 2131427705;
            discovering_state_ep = 2131427706;
            discovering_state_last_step = 2131427707;
            discovering_state_node = 2131427708;
            door_state_closed = 2131427709;
            door_state_error_forced_open = 2131427710;
            door_state_error_jammed = 2131427711;
            door_state_error_unspecified = 2131427712;
            door_state_not_defined = 2131427713;
            door_state_open = 2131427714;
            door_state_unknown = 2131427715;
            // The previous assignment, door_state_unknown, is 2131427715, so 2131427716 to
            // 2131427769 are held by no field here.
            empty = 2131427770;
            ep_details_Electrometer_ordinary = 2131427774;
            ep_details_Electrometer_primary = 2131427775;
            ep_details_netvox_caption = 2131427810;
            ep_details_netvox_no_data = 2131427812;
            iaszone_system_1 = 2131427853;
            iaszone_system_2 = 2131427854;
            iaszone_zoneid = 2131427855;
            // Ninety-nine above iaszone_zoneid at 2131427855, the widest step between neighbouring
            // values in this block, which leaves 98 values unheld.
            kryonet_device_name_0000 = 2131427954;
            kryonet_device_name_0001 = 2131427955;
            kryonet_device_name_0002 = 2131427956;
            kryonet_device_name_0003 = 2131427957;
            kryonet_device_name_0004 = 2131427958;
            kryonet_device_name_0005 = 2131427959;
            kryonet_device_name_0006 = 2131427960;
            kryonet_device_name_0007 = 2131427961;
            kryonet_device_name_0008 = 2131427962;
            kryonet_device_name_0009 = 2131427963;
            // One above _0009 at 2131427963: uppercase letters sort after digits, so the A to D
            // suffixes extend the same run.
            kryonet_device_name_000A = 2131427964;
            kryonet_device_name_000B = 2131427965;
            kryonet_device_name_000C = 2131427966;
            kryonet_device_name_000D = 2131427967;
            // One above _000D at 2131427967. The jump in the name suffix has no matching jump in
            // value, because only the name order counts.
            kryonet_device_name_0051 = 2131427968;
            kryonet_device_name_0100 = 2131427969;
            kryonet_device_name_0101 = 2131427970;
            kryonet_device_name_0102 = 2131427971;
            kryonet_device_name_0103 = 2131427972;
            kryonet_device_name_0104 = 2131427973;
            kryonet_device_name_0105 = 2131427974;
            kryonet_device_name_0106 = 2131427975;
            kryonet_device_name_0107 = 2131427976;
            kryonet_device_name_0200 = 2131427977;
            kryonet_device_name_0201 = 2131427978;
            kryonet_device_name_0202 = 2131427979;
            kryonet_device_name_0203 = 2131427980;
            kryonet_device_name_0300 = 2131427981;
            kryonet_device_name_0301 = 2131427982;
            kryonet_device_name_0302 = 2131427983;
            kryonet_device_name_0303 = 2131427984;
            kryonet_device_name_0304 = 2131427985;
            kryonet_device_name_0305 = 2131427986;
            kryonet_device_name_0306 = 2131427987;
            kryonet_device_name_0400 = 2131427988;
            kryonet_device_name_0401 = 2131427989;
            kryonet_device_name_0402 = 2131427990;
            // The twelve _0402_0500_0001_ values run from 2131427991 to 2131428002, in the same
            // suffix order as the alarm1 and alarm2 families further down.
            kryonet_device_name_0402_0500_0001_0000 = 2131427991;
            kryonet_device_name_0402_0500_0001_000d = 2131427992;
            kryonet_device_name_0402_0500_0001_0015 = 2131427993;
            kryonet_device_name_0402_0500_0001_0028 = 2131427994;
            kryonet_device_name_0402_0500_0001_002a = 2131427995;
            kryonet_device_name_0402_0500_0001_002b = 2131427996;
            kryonet_device_name_0402_0500_0001_002c = 2131427997;
            kryonet_device_name_0402_0500_0001_002d = 2131427998;
            kryonet_device_name_0402_0500_0001_010f = 2131427999;
            kryonet_device_name_0402_0500_0001_0115 = 2131428000;
            kryonet_device_name_0402_0500_0001_021d = 2131428001;
            kryonet_device_name_0402_0500_0001_0225 = 2131428002;
            kryonet_device_name_0403 = 2131428003;
            kryonet_device_name_0501 = 2131428004;
            kryonet_device_name_0501_0702_0306_0 = 2131428005;
            kryonet_device_name_0501_0702_0306_1 = 2131428006;
            // _128 is 2131428007 while _2 is 2131428013. Text order puts all six three-digit
            // suffixes between _1 and _2.
            kryonet_device_name_0501_0702_0306_128 = 2131428007;
            kryonet_device_name_0501_0702_0306_129 = 2131428008;
            kryonet_device_name_0501_0702_0306_130 = 2131428009;
            kryonet_device_name_0501_0702_0306_131 = 2131428010;
            kryonet_device_name_0501_0702_0306_132 = 2131428011;
            kryonet_device_name_0501_0702_0306_133 = 2131428012;
            kryonet_device_name_0501_0702_0306_2 = 2131428013;
            kryonet_device_name_0501_0702_0306_3 = 2131428014;
            kryonet_device_name_0501_0702_0306_4 = 2131428015;
            kryonet_device_name_0501_0702_0306_5 = 2131428016;
            kryonet_device_name_0501_0702_0306_6 = 2131428017;
            // Sits after every _0501_ name and before the _zll_ run that starts at 2131428019,
            // since C sorts before z.
            kryonet_device_name_C000 = 2131428018;
            kryonet_device_name_zll_0000 = 2131428019;
            kryonet_device_name_zll_0010 = 2131428020;
            kryonet_device_name_zll_0100 = 2131428021;
            kryonet_device_name_zll_0110 = 2131428022;
            kryonet_device_name_zll_0200 = 2131428023;
            kryonet_device_name_zll_0210 = 2131428024;
            kryonet_device_name_zll_0220 = 2131428025;
            kryonet_group_name_1 = 2131428026;
            kryonet_group_name_2 = 2131428027;
            kryonet_group_name_3 = 2131428028;
            kryonet_group_name_4 = 2131428029;
            kryonet_group_name_5 = 2131428030;
            kryonet_group_name_6 = 2131428031;
            kryonet_iaszone_0501_emergency = 2131428032;
            kryonet_iaszone_0501_fire = 2131428033;
            kryonet_iaszone_0501_panic = 2131428034;
            kryonet_iaszone_ac_mains = 2131428035;
            // The alarm1 run spans 2131428036 to 2131428049, ending with _default and then
            // _camera_default.
            kryonet_iaszone_alarm1_0500_0001_0000 = 2131428036;
            kryonet_iaszone_alarm1_0500_0001_000d = 2131428037;
            kryonet_iaszone_alarm1_0500_0001_0015 = 2131428038;
            kryonet_iaszone_alarm1_0500_0001_0028 = 2131428039;
            kryonet_iaszone_alarm1_0500_0001_002a = 2131428040;
            kryonet_iaszone_alarm1_0500_0001_002b = 2131428041;
            kryonet_iaszone_alarm1_0500_0001_002c = 2131428042;
            kryonet_iaszone_alarm1_0500_0001_002d = 2131428043;
            kryonet_iaszone_alarm1_0500_0001_010f = 2131428044;
            kryonet_iaszone_alarm1_0500_0001_0115 = 2131428045;
            kryonet_iaszone_alarm1_0500_0001_021d = 2131428046;
            kryonet_iaszone_alarm1_0500_0001_0225 = 2131428047;
            kryonet_iaszone_alarm1_0500_0001_default = 2131428048;
            kryonet_iaszone_alarm1_camera_default = 2131428049;
            // Example of the fixed stride: alarm2 _0015 is 2131428052, exactly 14 above alarm1
            // _0015 at 2131428038.
            kryonet_iaszone_alarm2_0500_0001_0000 = 2131428050;
            kryonet_iaszone_alarm2_0500_0001_000d = 2131428051;
            kryonet_iaszone_alarm2_0500_0001_0015 = 2131428052;
            kryonet_iaszone_alarm2_0500_0001_0028 = 2131428053;
            kryonet_iaszone_alarm2_0500_0001_002a = 2131428054;
            kryonet_iaszone_alarm2_0500_0001_002b = 2131428055;
            kryonet_iaszone_alarm2_0500_0001_002c = 2131428056;
            kryonet_iaszone_alarm2_0500_0001_002d = 2131428057;
            kryonet_iaszone_alarm2_0500_0001_010f = 2131428058;
            kryonet_iaszone_alarm2_0500_0001_0115 = 2131428059;
            kryonet_iaszone_alarm2_0500_0001_021d = 2131428060;
            kryonet_iaszone_alarm2_0500_0001_0225 = 2131428061;
            kryonet_iaszone_alarm2_0500_0001_default = 2131428062;
            kryonet_iaszone_alarm2_camera_default = 2131428063;
            // The remaining iaszone names, alive through trouble, take 2131428064 to 2131428075 in
            // name order.
            kryonet_iaszone_alive = 2131428064;
            kryonet_iaszone_alive_controller_01 = 2131428065;
            kryonet_iaszone_alive_controller_02 = 2131428066;
            kryonet_iaszone_battery = 2131428067;
            kryonet_iaszone_battery_defect = 2131428068;
            kryonet_iaszone_controller_ac_mains = 2131428069;
            kryonet_iaszone_controller_insufficient_space = 2131428070;
            kryonet_iaszone_controller_low_battery = 2131428071;
            kryonet_iaszone_missing_supervission_report = 2131428072;
            kryonet_iaszone_tamper = 2131428073;
            kryonet_iaszone_test = 2131428074;
            kryonet_iaszone_trouble = 2131428075;
            // disconnect_default sorts before every error_ name, since d precedes e, and takes
            // 2131428076.
            kryonet_metering_status_disconnect_default = 2131428076;
            // The error_ family holds 15 values, 2131428077 for _0 up to 2131428090 for _default.
            kryonet_metering_status_error_0 = 2131428077;
            kryonet_metering_status_error_1 = 2131428078;
            kryonet_metering_status_error_128 = 2131428079;
            kryonet_metering_status_error_129 = 2131428080;
            kryonet_metering_status_error_130 = 2131428081;
            kryonet_metering_status_error_131 = 2131428082;
            kryonet_metering_status_error_132 = 2131428083;
            kryonet_metering_status_error_133 = 2131428084;
            kryonet_metering_status_error_2 = 2131428085;
            kryonet_metering_status_error_3 = 2131428086;
            kryonet_metering_status_error_4 = 2131428087;
            kryonet_metering_status_error_5 = 2131428088;
            kryonet_metering_status_error_6 = 2131428089;
            kryonet_metering_status_error_default = 2131428090;
            // failure_0 is 2131428091, exactly 14 above error_0 at 2131428077, because the error_
            // family ends right before it.
            kryonet_metering_status_failure_0 = 2131428091;
            kryonet_metering_status_failure_1 = 2131428092;
            kryonet_metering_status_failure_128 = 2131428093;
            kryonet_metering_status_failure_129 = 2131428094;
            kryonet_metering_status_failure_130 = 2131428095;
            kryonet_metering_status_failure_131 = 2131428096;
            kryonet_metering_status_failure_132 = 2131428097;
            kryonet_metering_status_failure_133 = 2131428098;
            kryonet_metering_status_failure_2 = 2131428099;
            kryonet_metering_status_failure_3 = 2131428100;
            kryonet_metering_status_failure_4 = 2131428101;
            kryonet_metering_status_failure_5 = 2131428102;
            kryonet_metering_status_failure_6 = 2131428103;
            kryonet_metering_status_failure_default = 2131428104;
            // flow_default and leak_default take 2131428105 and 2131428106, between the failure
            // and quality families. So quality_0 at 2131428107 sits 16 above failure_0, not 14.
            kryonet_metering_status_flow_default = 2131428105;
            kryonet_metering_status_leak_default = 2131428106;
            kryonet_metering_status_quality_0 = 2131428107;
            kryonet_metering_status_quality_1 = 2131428108;
            kryonet_metering_status_quality_128 = 2131428109;
            kryonet_metering_status_quality_129 = 2131428110;
            kryonet_metering_status_quality_130 = 2131428111;
            kryonet_metering_status_quality_131 = 2131428112;
            kryonet_metering_status_quality_132 = 2131428113;
            kryonet_metering_status_quality_133 = 2131428114;
            kryonet_metering_status_quality_2 = 2131428115;
            kryonet_metering_status_quality_3 = 2131428116;
            kryonet_metering_status_quality_4 = 2131428117;
            kryonet_metering_status_quality_5 = 2131428118;
            kryonet_metering_status_quality_6 = 2131428119;
            kryonet_metering_status_quality_default = 2131428120;
            // One above quality_default at 2131428120, closing the metering run and opening the
            // power and profile entries.
            kryonet_missing_device_status = 2131428121;
            kryonet_power_status_high_voltage = 2131428122;
            kryonet_power_status_low_battery_percent = 2131428123;
            kryonet_power_status_low_battery_source1 = 2131428124;
            kryonet_power_status_low_battery_source2 = 2131428125;
            kryonet_power_status_low_battery_source3 = 2131428126;
            kryonet_power_status_low_voltage = 2131428127;
            // The four profile values run 2131428128 to 2131428131, with C05E last because C sorts
            // after the digits.
            kryonet_profile_name_0104 = 2131428128;
            kryonet_profile_name_0109 = 2131428129;
            kryonet_profile_name_8000 = 2131428130;
            kryonet_profile_name_C05E = 2131428131;
            // lock_state_not_fully_locked follows at 2131428134 and lock_state_unlocked at
            // 2131428136, so no field holds 2131428135.
            lock_state_locked = 2131428133;
            lock_state_not_fully_locked = 2131428134;
            lock_state_unlocked = 2131428136;
            // The two mettering_ values, 2131428178 and 2131428179, sit well away from the
            // kryonet_metering_ values because their names begin with m rather than k.
            mettering_current = 2131428178;
            mettering_total = 2131428179;
            no = 2131428197;
            no_name = 2131428199;
            off = 2131428210;
            ok = 2131428211;
            on = 2131428212;
            permit_join = 2131428214;
            // Four consecutive values in name order: date, time, time_title, title.
            report_date_dialog_date = 2131428307;
            report_date_dialog_time = 2131428308;
            report_date_dialog_time_title = 2131428309;
            report_date_dialog_title = 2131428310;
            // Starts the long smart_ block, whose runs stay contiguous up to
            // smart_dialog_addsmartschedule_title_upd at 2131428535.
            smart_action_00 = 2131428380;
            smart_action_01 = 2131428381;
            smart_action_02 = 2131428382;
            smart_action_03 = 2131428383;
            smart_action_04 = 2131428384;
            smart_action_05 = 2131428385;
            smart_action_06 = 2131428386;
            smart_action_07 = 2131428387;
            smart_action_08 = 2131428388;
            smart_action_param_loop_direction_00 = 2131428389;
            smart_action_param_loop_direction_01 = 2131428390;
            smart_action_param_loop_direction_0300_00_00 = 2131428391;
            smart_action_param_loop_direction_0300_00_01 = 2131428392;
            smart_action_param_loop_direction_0300_00_02 = 2131428393;
            smart_action_param_loop_direction_0300_00_03 = 2131428394;
            smart_action_param_loop_direction_0502_level_00 = 2131428395;
            smart_action_param_loop_direction_0502_level_01 = 2131428396;
            smart_action_param_loop_direction_0502_level_02 = 2131428397;
            smart_action_param_loop_direction_0502_level_03 = 2131428398;
            // Sixteen consecutive values, each 2131428399 plus the two-digit suffix.
            smart_comparecondition_00 = 2131428399;
            smart_comparecondition_01 = 2131428400;
            smart_comparecondition_02 = 2131428401;
            smart_comparecondition_03 = 2131428402;
            smart_comparecondition_04 = 2131428403;
            smart_comparecondition_05 = 2131428404;
            smart_comparecondition_06 = 2131428405;
            smart_comparecondition_07 = 2131428406;
            smart_comparecondition_08 = 2131428407;
            smart_comparecondition_09 = 2131428408;
            smart_comparecondition_10 = 2131428409;
            smart_comparecondition_11 = 2131428410;
            smart_comparecondition_12 = 2131428411;
            smart_comparecondition_13 = 2131428412;
            smart_comparecondition_14 = 2131428413;
            smart_comparecondition_15 = 2131428414;
            // Continues from comparecondition_15 at 2131428414 without a gap.
            smart_comparevalue_0006_0000_00 = 2131428415;
            smart_comparevalue_0006_0000_01 = 2131428416;
            smart_comparevalue_0101_0000_00 = 2131428417;
            smart_comparevalue_0101_0000_01 = 2131428418;
            smart_comparevalue_0101_0000_02 = 2131428419;
            smart_comparevalue_0101_0003_00 = 2131428420;
            smart_comparevalue_0101_0003_01 = 2131428421;
            smart_comparevalue_0101_0003_02 = 2131428422;
            smart_comparevalue_0101_0003_03 = 2131428423;
            smart_comparevalue_0101_0003_04 = 2131428424;
            // Directly follows _0101_0003_04 at 2131428424, so the ff suffix adds one, like any
            // other step.
            smart_comparevalue_0101_0003_ff = 2131428425;
            smart_comparevalue_0201_0002_00 = 2131428426;
            smart_comparevalue_0201_0002_01 = 2131428427;
            smart_comparevalue_0201_001c_00 = 2131428428;
            smart_comparevalue_0201_001c_01 = 2131428429;
            smart_comparevalue_0201_001c_03 = 2131428430;
            smart_comparevalue_0201_001c_04 = 2131428431;
            smart_comparevalue_0201_001c_05 = 2131428432;
            smart_comparevalue_0201_001c_06 = 2131428433;
            smart_comparevalue_0201_001c_07 = 2131428434;
            smart_comparevalue_0201_001c_08 = 2131428435;
            smart_comparevalue_0201_001c_09 = 2131428436;
            smart_comparevalue_0406_0000_00 = 2131428437;
            smart_comparevalue_0406_0000_01 = 2131428438;
            smart_comparevalue_isarmed_00 = 2131428439;
            smart_comparevalue_isarmed_01 = 2131428440;
            // The conditionfunctionality run covers 2131428441 to 2131428469 without a gap.
            smart_conditionfunctionality_0001_0021 = 2131428441;
            smart_conditionfunctionality_0001_0_2 = 2131428442;
            smart_conditionfunctionality_0006_0000 = 2131428443;
            smart_conditionfunctionality_0008_0000 = 2131428444;
            smart_conditionfunctionality_0101_0000 = 2131428445;
            smart_conditionfunctionality_0101_0003 = 2131428446;
            smart_conditionfunctionality_0201_0000 = 2131428447;
            smart_conditionfunctionality_0201_0001 = 2131428448;
            smart_conditionfunctionality_0201_0002 = 2131428449;
            smart_conditionfunctionality_0201_001c = 2131428450;
            smart_conditionfunctionality_0300_0000 = 2131428451;
            smart_conditionfunctionality_0300_0001 = 2131428452;
            smart_conditionfunctionality_0300_0003 = 2131428453;
            smart_conditionfunctionality_0300_0004 = 2131428454;
            smart_conditionfunctionality_0300_0007 = 2131428455;
            smart_conditionfunctionality_0300_4000 = 2131428456;
            smart_conditionfunctionality_0400_0000 = 2131428457;
            smart_conditionfunctionality_0402_0000 = 2131428458;
            smart_conditionfunctionality_0403_0000 = 2131428459;
            smart_conditionfunctionality_0404_0000 = 2131428460;
            smart_conditionfunctionality_0405_0000 = 2131428461;
            smart_conditionfunctionality_0406_0000 = 2131428462;
            // The four _050x_0_y names take 2131428463 to 2131428466, each between the _0406_0000
            // entry and the _0702_ entries.
            smart_conditionfunctionality_0500_0_1 = 2131428463;
            smart_conditionfunctionality_0500_0_2 = 2131428464;
            smart_conditionfunctionality_0501_0_1 = 2131428465;
            smart_conditionfunctionality_0501_0_2 = 2131428466;
            smart_conditionfunctionality_0702_0000 = 2131428467;
            smart_conditionfunctionality_0702_0400 = 2131428468;
            smart_conditionfunctionality_0702_0_2 = 2131428469;
            // The command run spans 2131428470 to 2131428488, followed by the four condition
            // entries from 2131428489.
            smart_dialog_addSmartaction_command_0003_00 = 2131428470;
            smart_dialog_addSmartaction_command_0003_44_00 = 2131428471;
            smart_dialog_addSmartaction_command_0003_44_01 = 2131428472;
            smart_dialog_addSmartaction_command_0006_00 = 2131428473;
            smart_dialog_addSmartaction_command_0006_01 = 2131428474;
            smart_dialog_addSmartaction_command_0006_02 = 2131428475;
            smart_dialog_addSmartaction_command_0008_00 = 2131428476;
            smart_dialog_addSmartaction_command_0008_04 = 2131428477;
            smart_dialog_addSmartaction_command_0101_00 = 2131428478;
            smart_dialog_addSmartaction_command_0101_01 = 2131428479;
            smart_dialog_addSmartaction_command_0300_40 = 2131428480;
            smart_dialog_addSmartaction_command_0300_43 = 2131428481;
            smart_dialog_addSmartaction_command_0502_00 = 2131428482;
            smart_dialog_addSmartaction_command_0502_01 = 2131428483;
            smart_dialog_addSmartaction_command_0502_02 = 2131428484;
            smart_dialog_addSmartaction_command_0502_03 = 2131428485;
            smart_dialog_addSmartaction_command_0502_04 = 2131428486;
            smart_dialog_addSmartaction_command_0502_05 = 2131428487;
            smart_dialog_addSmartaction_command_0502_06 = 2131428488;
            smart_dialog_addSmartaction_condition_00 = 2131428489;
            smart_dialog_addSmartaction_condition_01 = 2131428490;
            smart_dialog_addSmartaction_condition_02 = 2131428491;
            smart_dialog_addSmartaction_condition_03 = 2131428492;
            smart_dialog_addSmartaction_title_ins = 2131428493;
            smart_dialog_addSmartaction_title_ins_wizard = 2131428494;
            smart_dialog_addSmartaction_title_upd = 2131428495;
            // As with the systemmode names, there is no _02: _01 is 2131428497 and _03 is
            // 2131428498.
            smart_dialog_addSmartaction_write_0201_00 = 2131428496;
            smart_dialog_addSmartaction_write_0201_01 = 2131428497;
            smart_dialog_addSmartaction_write_0201_03 = 2131428498;
            smart_dialog_addSmartaction_write_0201_04 = 2131428499;
            smart_dialog_addSmartaction_write_0201_05 = 2131428500;
            smart_dialog_addSmartaction_write_0201_06 = 2131428501;
            smart_dialog_addSmartaction_write_0201_07 = 2131428502;
            smart_dialog_addSmartaction_write_0201_08 = 2131428503;
            smart_dialog_addSmartaction_write_0201_09 = 2131428504;
            smart_dialog_addSmartcondition_title_ins = 2131428505;
            smart_dialog_addSmartcondition_title_ins_wizard = 2131428506;
            smart_dialog_addSmartcondition_title_upd = 2131428507;
            // The first lowercase addsmart name, placed after every addSmart name because S sorts
            // before s.
            smart_dialog_addsmartalgorithm_title_ins = 2131428508;
            smart_dialog_addsmartalgorithm_title_upd = 2131428509;
            // The addsmartschedule run begins here, directly after addsmartalgorithm_title_upd at
            // 2131428509.
            smart_dialog_addsmartschedule_errortext_enterdate = 2131428510;
            smart_dialog_addsmartschedule_errortext_entertime = 2131428511;
            smart_dialog_addsmartschedule_errortext_interval = 2131428512;
            smart_dialog_addsmartschedule_errortext_invalidinterval = 2131428513;
            smart_dialog_addsmartschedule_errortext_nodaysofweak = 2131428514;
            smart_dialog_addsmartschedule_help_cap_ins_wizard = 2131428515;
            smart_dialog_addsmartschedule_infotext_after = 2131428516;
            smart_dialog_addsmartschedule_infotext_and = 2131428517;
            smart_dialog_addsmartschedule_infotext_at = 2131428518;
            smart_dialog_addsmartschedule_infotext_atdaysofweak = 2131428519;
            smart_dialog_addsmartschedule_infotext_ateach = 2131428520;
            smart_dialog_addsmartschedule_infotext_between = 2131428521;
            smart_dialog_addsmartschedule_infotext_continiously = 2131428522;
            smart_dialog_addsmartschedule_infotext_everyday = 2131428523;
            smart_dialog_addsmartschedule_infotext_exec = 2131428524;
            smart_dialog_addsmartschedule_infotext_execonce = 2131428525;
            smart_dialog_addsmartschedule_infotext_hour = 2131428526;
            smart_dialog_addsmartschedule_infotext_hourtill = 2131428527;
            smart_dialog_addsmartschedule_infotext_minutes = 2131428528;
            smart_dialog_addsmartschedule_infotext_nodaysofweak = 2131428529;
            smart_dialog_addsmartschedule_infotext_on = 2131428530;
            smart_dialog_addsmartschedule_infotext_period = 2131428531;
            smart_dialog_addsmartschedule_infotext_till = 2131428532;
            smart_dialog_addsmartschedule_title_ins = 2131428533;
            smart_dialog_addsmartschedule_title_ins_wizard = 2131428534;
            smart_dialog_addsmartschedule_title_upd = 2131428535;
            // 2131428536 lies between addsmartschedule_title_upd and this value and is held by no
            // field here.
            smart_dialog_smartaction_all_devices = 2131428537;
            smart_dialog_smartaction_help_value_ins_wizard = 2131428541;
            // Five consecutive values, 2131428552 to 2131428556; the two following titles take
            // 2131428558 and 2131428561.
            smart_dialog_smartalgorithm_confirm_delete_algorithm_hint = 2131428552;
            smart_dialog_smartalgorithm_confirm_delete_algorithm_title = 2131428553;
            smart_dialog_smartalgorithm_confirm_delete_algorithm_val = 2131428554;
            smart_dialog_smartalgorithm_confirm_delete_all_algorithm_hint = 2131428555;
            smart_dialog_smartalgorithm_confirm_delete_all_algorithm_val = 2131428556;
            smart_dialog_smartalgorithm_confirm_delete_condition_title = 2131428558;
            smart_dialog_smartalgorithm_confirm_delete_schedule_title = 2131428561;
            smart_dialog_smartcondition_help_cap_ins_wizard = 2131428576;
            smart_dialog_smartcondition_help_value_ins_wizard = 2131428578;
            // The adaptor_ names take 2131428581 to 2131428583 and precede the adaptot_ names from
            // 2131428585, since r sorts before t.
            smart_dialog_smartschedule_adaptor_every_day = 2131428581;
            smart_dialog_smartschedule_adaptor_once = 2131428582;
            smart_dialog_smartschedule_adaptor_repetition = 2131428583;
            smart_dialog_smartschedule_adaptot_cap_between = 2131428585;
            smart_dialog_smartschedule_adaptot_val_at = 2131428587;
            smart_dialog_smartschedule_adaptot_val_from = 2131428588;
            smart_dialog_smartschedule_adaptot_val_min = 2131428589;
            smart_dialog_smartschedule_adaptot_val_on = 2131428590;
            smart_dialog_smartschedule_adaptot_val_till = 2131428591;
            // Three consecutive values, 2131428595 to 2131428597, all prefixed
            // choice_date_or_time_.
            smart_dialog_smartschedule_choice_date_or_time_hint = 2131428595;
            smart_dialog_smartschedule_choice_date_or_time_hint_and = 2131428596;
            smart_dialog_smartschedule_choice_date_or_time_invalid_value = 2131428597;
            // Fifteen above choice_date_or_time_invalid_value, so 2131428598 to 2131428611 are
            // held by no field here.
            smart_dialog_smartschedule_help_value_ins_wizard = 2131428612;
            smart_dialog_smartschedule_no_choice = 2131428614;
            smart_dialog_smartschedule_no_choice_time = 2131428615;
            // Starts the smartalgorithm_ names, six above
            // smart_dialog_smartschedule_no_choice_time at 2131428615.
            smartalgorithm_notification_send_message_cap = 2131428621;
            smartalgorithm_notification_send_to_cap = 2131428622;
            smartalgorithm_param_button_cap_40 = 2131428624;
            smartalgorithm_param_button_cap_44_01 = 2131428625;
            smartalgorithm_param_button_cap_44_01_dialog_cap = 2131428627;
            smartalgorithm_param_button_cap_warning_duration = 2131428629;
            smartalgorithm_param_multislider_cap_0008_00 = 2131428630;
            smartalgorithm_param_multislider_cap_0300_40 = 2131428631;
            smartalgorithm_param_multislider_cap_0300_43 = 2131428632;
            smartalgorithm_param_multislider_cap_44_01 = 2131428633;
            smartalgorithm_param_spinner_cap_44_01 = 2131428634;
            smartalgorithm_param_spinner_cap_sirenlevel = 2131428635;
            smartalgorithm_param_strobe_duty = 2131428637;
            smartalgorithm_param_strobe_level = 2131428638;
            // Follows strobe_level at 2131428638, while the next smartcontrol_ value is
            // 2131428646.
            smartcontrol_and = 2131428639;
            // The four names ending the smartcontrol_ group take 2131428647 to 2131428650.
            smartcontrol_condition_period_min = 2131428646;
            smartcontrol_conditions_device_loading = 2131428647;
            smartcontrol_conditions_device_removed = 2131428648;
            smartcontrol_conditions_scene_removed = 2131428649;
            smartcontrol_conditions_zone_removed = 2131428650;
            // Last in name order and the largest value in the class, 80 above
            // smartcontrol_conditions_zone_removed.
            yes = 2131428730;
        }
    }
}
