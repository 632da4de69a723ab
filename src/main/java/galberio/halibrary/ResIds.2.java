/*
 * Collects int ids into one nested class, StringIds, where each public static final int field
 * takes its value from the field of the same name in R.string. Callers read an id as
 * ResIds.StringIds.name instead of going to R.string directly. There are no methods and no other
 * state. The fields hold only ids, never text, and being final they cannot be reassigned once set.
 * The right-hand names must match the R.string field names exactly, character and case included,
 * or the class does not compile.
 */
package galberio.halibrary;

/**
 * Declared final, so it cannot be subclassed. It holds nothing but the nested StringIds class, so
 * every reference goes through the path ResIds.StringIds.
 */
public final class ResIds {
        
	/**
	 * Static nested class, so its fields can be read without any ResIds instance. Every member is
	 * a public static final int copied from R.string under an identical name, one field per line.
	 * Java rejects two fields of the same name in one class, so declaring an id twice here fails
	 * at compile time. Code that reads ids through this class can reach only the ids listed here,
	 * so a new entry in R.string needs a matching line here before callers can use it this way.
	 */
	public static final class StringIds {
		
		// Camera
		public static final int ha_camera_error_instanciate_camera = R.string.ha_camera_error_instanciate_camera;
		/**
		 * These ha_camera_ ids continue the group begun just above. Like every field here, each
		 * one equals its R.string counterpart, so changing the value means changing R.string, not
		 * this line.
		 */
		public static final int ha_camera_wrong_username_password = R.string.ha_camera_wrong_username_password;
		public static final int ha_camera_something_going_wrong = R.string.ha_camera_something_going_wrong;
		public static final int ha_camera_unreachable = R.string.ha_camera_unreachable;
		public static final int ha_camera_invalid_url = R.string.ha_camera_invalid_url;
		
		/**
		 * Stands apart from the camera group, with its own haservice_ prefix. It is still an id
		 * copied by name, like the rest.
		 */
		public static final int haservice_new_device_found = R.string.haservice_new_device_found;
		
		// Cluster Names
		public static final int kryonet_cluster_name_0000 = R.string.kryonet_cluster_name_0000;
		/**
		 * Each suffix is four characters of digits and uppercase A to F, continuing from 0000
		 * above. Case is part of the identifier, so kryonet_cluster_name_000A and a spelling
		 * ending in 000a would be two different names. Only the latter would fail to compile
		 * unless R.string also declared it.
		 */
		public static final int kryonet_cluster_name_0001 = R.string.kryonet_cluster_name_0001;
		public static final int kryonet_cluster_name_0002 = R.string.kryonet_cluster_name_0002;
		public static final int kryonet_cluster_name_0003 = R.string.kryonet_cluster_name_0003;
		public static final int kryonet_cluster_name_0004 = R.string.kryonet_cluster_name_0004;
		public static final int kryonet_cluster_name_0005 = R.string.kryonet_cluster_name_0005;
		public static final int kryonet_cluster_name_0006 = R.string.kryonet_cluster_name_0006;
		public static final int kryonet_cluster_name_0007 = R.string.kryonet_cluster_name_0007;
		public static final int kryonet_cluster_name_0008 = R.string.kryonet_cluster_name_0008;
		public static final int kryonet_cluster_name_0009 = R.string.kryonet_cluster_name_0009;
		/**
		 * Uppercase letters appear in the suffix from here on, for example 000A through 000F. They
		 * must be written exactly as R.string spells them.
		 */
		public static final int kryonet_cluster_name_000A = R.string.kryonet_cluster_name_000A;
		public static final int kryonet_cluster_name_000B = R.string.kryonet_cluster_name_000B;
		public static final int kryonet_cluster_name_000C = R.string.kryonet_cluster_name_000C;
		public static final int kryonet_cluster_name_000D = R.string.kryonet_cluster_name_000D;
		public static final int kryonet_cluster_name_000E = R.string.kryonet_cluster_name_000E;
		public static final int kryonet_cluster_name_000F = R.string.kryonet_cluster_name_000F;
		public static final int kryonet_cluster_name_0010 = R.string.kryonet_cluster_name_0010;
		public static final int kryonet_cluster_name_0011 = R.string.kryonet_cluster_name_0011;
		public static final int kryonet_cluster_name_0012 = R.string.kryonet_cluster_name_0012;
		public static final int kryonet_cluster_name_0013 = R.string.kryonet_cluster_name_0013;
		public static final int kryonet_cluster_name_0014 = R.string.kryonet_cluster_name_0014;
		public static final int kryonet_cluster_name_0015 = R.string.kryonet_cluster_name_0015;
		/**
		 * The suffixes are not contiguous. After 0015 the next is 0020, then 0100, so no field
		 * exists for 0016 through 001F or anything else that is skipped. A caller wanting one of
		 * those has nothing to reference here.
		 */
		public static final int kryonet_cluster_name_0020 = R.string.kryonet_cluster_name_0020;
		public static final int kryonet_cluster_name_0100 = R.string.kryonet_cluster_name_0100;
		public static final int kryonet_cluster_name_0101 = R.string.kryonet_cluster_name_0101;
		/**
		 * From here the suffixes run in blocks sharing their first two characters (02xx, 03xx,
		 * 04xx, 05xx, 06xx). Within a block they count up from 00 without gaps until the longer
		 * 06xx run.
		 */
		public static final int kryonet_cluster_name_0200 = R.string.kryonet_cluster_name_0200;
		public static final int kryonet_cluster_name_0201 = R.string.kryonet_cluster_name_0201;
		public static final int kryonet_cluster_name_0202 = R.string.kryonet_cluster_name_0202;
		public static final int kryonet_cluster_name_0203 = R.string.kryonet_cluster_name_0203;
		public static final int kryonet_cluster_name_0204 = R.string.kryonet_cluster_name_0204;
		public static final int kryonet_cluster_name_0300 = R.string.kryonet_cluster_name_0300;
		public static final int kryonet_cluster_name_0301 = R.string.kryonet_cluster_name_0301;
		public static final int kryonet_cluster_name_0400 = R.string.kryonet_cluster_name_0400;
		public static final int kryonet_cluster_name_0401 = R.string.kryonet_cluster_name_0401;
		public static final int kryonet_cluster_name_0402 = R.string.kryonet_cluster_name_0402;
		public static final int kryonet_cluster_name_0403 = R.string.kryonet_cluster_name_0403;
		public static final int kryonet_cluster_name_0404 = R.string.kryonet_cluster_name_0404;
		public static final int kryonet_cluster_name_0405 = R.string.kryonet_cluster_name_0405;
		public static final int kryonet_cluster_name_0406 = R.string.kryonet_cluster_name_0406;
		/**
		 * The 05xx block has three fields, 0500 to 0502, and the 06xx block below is the longest
		 * in this group.
		 */
		public static final int kryonet_cluster_name_0500 = R.string.kryonet_cluster_name_0500;
		public static final int kryonet_cluster_name_0501 = R.string.kryonet_cluster_name_0501;
		public static final int kryonet_cluster_name_0502 = R.string.kryonet_cluster_name_0502;
		public static final int kryonet_cluster_name_0600 = R.string.kryonet_cluster_name_0600;
		public static final int kryonet_cluster_name_0601 = R.string.kryonet_cluster_name_0601;
		public static final int kryonet_cluster_name_0602 = R.string.kryonet_cluster_name_0602;
		public static final int kryonet_cluster_name_0603 = R.string.kryonet_cluster_name_0603;
		public static final int kryonet_cluster_name_0604 = R.string.kryonet_cluster_name_0604;
		public static final int kryonet_cluster_name_0605 = R.string.kryonet_cluster_name_0605;
		public static final int kryonet_cluster_name_0606 = R.string.kryonet_cluster_name_0606;
		public static final int kryonet_cluster_name_0607 = R.string.kryonet_cluster_name_0607;
		public static final int kryonet_cluster_name_0608 = R.string.kryonet_cluster_name_0608;
		public static final int kryonet_cluster_name_0609 = R.string.kryonet_cluster_name_0609;
		/**
		 * The 06xx block switches to uppercase letters at 060A. The 060A to 060F spelling must
		 * again match R.string exactly.
		 */
		public static final int kryonet_cluster_name_060A = R.string.kryonet_cluster_name_060A;
		public static final int kryonet_cluster_name_060B = R.string.kryonet_cluster_name_060B;
		public static final int kryonet_cluster_name_060C = R.string.kryonet_cluster_name_060C;
		public static final int kryonet_cluster_name_060D = R.string.kryonet_cluster_name_060D;
		public static final int kryonet_cluster_name_060E = R.string.kryonet_cluster_name_060E;
		public static final int kryonet_cluster_name_060F = R.string.kryonet_cluster_name_060F;
		public static final int kryonet_cluster_name_0610 = R.string.kryonet_cluster_name_0610;
		public static final int kryonet_cluster_name_0612 = R.string.kryonet_cluster_name_0612;
		public static final int kryonet_cluster_name_0613 = R.string.kryonet_cluster_name_0613;
		/**
		 * 0611 is declared after 0612 and 0613. The order has no effect, since each field copies
		 * its own value by name and no code here depends on declaration order.
		 */
		public static final int kryonet_cluster_name_0611 = R.string.kryonet_cluster_name_0611;
		/**
		 * The cluster group ends with two lone entries outside the 00xx to 06xx blocks, 0702 and
		 * the uppercase 0B05.
		 */
		public static final int kryonet_cluster_name_0702 = R.string.kryonet_cluster_name_0702;
		public static final int kryonet_cluster_name_0B05 = R.string.kryonet_cluster_name_0B05;
		
		// Default Device Names

		public static final int kryonet_device_name_C000 = R.string.kryonet_device_name_C000;
		
		/**
		 * Together with C000 just above, this starts the device-name ids. Here the suffixes run
		 * 0000 through 000D with uppercase hex letters, the same pattern as the cluster names.
		 */
		public static final int kryonet_device_name_0000 = R.string.kryonet_device_name_0000;
		public static final int kryonet_device_name_0001 = R.string.kryonet_device_name_0001;
		public static final int kryonet_device_name_0002 = R.string.kryonet_device_name_0002;
		public static final int kryonet_device_name_0003 = R.string.kryonet_device_name_0003;
		public static final int kryonet_device_name_0004 = R.string.kryonet_device_name_0004;
		public static final int kryonet_device_name_0005 = R.string.kryonet_device_name_0005;
		public static final int kryonet_device_name_0006 = R.string.kryonet_device_name_0006;
		public static final int kryonet_device_name_0007 = R.string.kryonet_device_name_0007;
		public static final int kryonet_device_name_0008 = R.string.kryonet_device_name_0008;
		public static final int kryonet_device_name_0009 = R.string.kryonet_device_name_0009;
		public static final int kryonet_device_name_000A = R.string.kryonet_device_name_000A;
		public static final int kryonet_device_name_000B = R.string.kryonet_device_name_000B;
		public static final int kryonet_device_name_000C = R.string.kryonet_device_name_000C;
		public static final int kryonet_device_name_000D = R.string.kryonet_device_name_000D;
		/**
		 * 0051 is the only 00xx suffix past 000D. The range between has no field.
		 */
		public static final int kryonet_device_name_0051 = R.string.kryonet_device_name_0051;
		
		/**
		 * The 01xx device block, eight contiguous fields from 0100 to 0107.
		 */
		public static final int kryonet_device_name_0100 = R.string.kryonet_device_name_0100;
		public static final int kryonet_device_name_0101 = R.string.kryonet_device_name_0101;
		public static final int kryonet_device_name_0102 = R.string.kryonet_device_name_0102;
		public static final int kryonet_device_name_0103 = R.string.kryonet_device_name_0103;
		public static final int kryonet_device_name_0104 = R.string.kryonet_device_name_0104;
		public static final int kryonet_device_name_0105 = R.string.kryonet_device_name_0105;
		public static final int kryonet_device_name_0106 = R.string.kryonet_device_name_0106;
		public static final int kryonet_device_name_0107 = R.string.kryonet_device_name_0107;

		/**
		 * The 02xx device block, four contiguous fields from 0200 to 0203.
		 */
		public static final int kryonet_device_name_0200 = R.string.kryonet_device_name_0200;
		public static final int kryonet_device_name_0201 = R.string.kryonet_device_name_0201;
		public static final int kryonet_device_name_0202 = R.string.kryonet_device_name_0202;
		public static final int kryonet_device_name_0203 = R.string.kryonet_device_name_0203;

		/**
		 * The 03xx device block, seven contiguous fields from 0300 to 0306.
		 */
		public static final int kryonet_device_name_0300 = R.string.kryonet_device_name_0300;
		public static final int kryonet_device_name_0301 = R.string.kryonet_device_name_0301;
		public static final int kryonet_device_name_0302 = R.string.kryonet_device_name_0302;
		public static final int kryonet_device_name_0303 = R.string.kryonet_device_name_0303;
		public static final int kryonet_device_name_0304 = R.string.kryonet_device_name_0304;
		public static final int kryonet_device_name_0305 = R.string.kryonet_device_name_0305;
		public static final int kryonet_device_name_0306 = R.string.kryonet_device_name_0306;

		/**
		 * The 04xx device block, four contiguous fields from 0400 to 0403. There is no 05xx block
		 * except the single 0501 below.
		 */
		public static final int kryonet_device_name_0400 = R.string.kryonet_device_name_0400;
		public static final int kryonet_device_name_0401 = R.string.kryonet_device_name_0401;
		public static final int kryonet_device_name_0402 = R.string.kryonet_device_name_0402;
		public static final int kryonet_device_name_0403 = R.string.kryonet_device_name_0403;

		/**
		 * Lone 05xx entry. The same four characters also lead the compound names further down, but
		 * this field is a separate id.
		 */
		public static final int kryonet_device_name_0501 = R.string.kryonet_device_name_0501;
		
		public static final int kryonet_device_name_0402_0500_0001_000d = R.string.kryonet_device_name_0402_0500_0001_000d;
		public static final int kryonet_device_name_0402_0500_0001_0015 = R.string.kryonet_device_name_0402_0500_0001_0015;
		public static final int kryonet_device_name_0402_0500_0001_0000 = R.string.kryonet_device_name_0402_0500_0001_0000;
		/**
		 * The last parts skip freely (0000, 000d, 0015, 0028, then 002a to 002d). Only these
		 * values have fields.
		 */
		public static final int kryonet_device_name_0402_0500_0001_0028 = R.string.kryonet_device_name_0402_0500_0001_0028;
		public static final int kryonet_device_name_0402_0500_0001_002a = R.string.kryonet_device_name_0402_0500_0001_002a;
		public static final int kryonet_device_name_0402_0500_0001_002b = R.string.kryonet_device_name_0402_0500_0001_002b;
		public static final int kryonet_device_name_0402_0500_0001_002c = R.string.kryonet_device_name_0402_0500_0001_002c;
		public static final int kryonet_device_name_0402_0500_0001_002d = R.string.kryonet_device_name_0402_0500_0001_002d;

		// zll
		public static final int kryonet_device_name_zll_0000 = R.string.kryonet_device_name_zll_0000;
		/**
		 * With zll_0000 just above, this block is seven fields whose suffixes step by 0010 within
		 * a 0100 range (0000, 0010; 0100, 0110; 0200, 0210, 0220). They use a zll_ infix, so they
		 * never collide with the plain four-character device suffixes such as 0100.
		 */
		public static final int kryonet_device_name_zll_0010 = R.string.kryonet_device_name_zll_0010;
		public static final int kryonet_device_name_zll_0100 = R.string.kryonet_device_name_zll_0100;
		public static final int kryonet_device_name_zll_0110 = R.string.kryonet_device_name_zll_0110;
		public static final int kryonet_device_name_zll_0200 = R.string.kryonet_device_name_zll_0200;
		public static final int kryonet_device_name_zll_0210 = R.string.kryonet_device_name_zll_0210;
		public static final int kryonet_device_name_zll_0220 = R.string.kryonet_device_name_zll_0220;


		public static final int kryonet_device_name_0402_0500_0001_021d = R.string.kryonet_device_name_0402_0500_0001_021d;
		public static final int kryonet_device_name_0402_0500_0001_0225 = R.string.kryonet_device_name_0402_0500_0001_0225;
		public static final int kryonet_device_name_0402_0500_0001_010f = R.string.kryonet_device_name_0402_0500_0001_010f;
		public static final int kryonet_device_name_0402_0500_0001_0115 = R.string.kryonet_device_name_0402_0500_0001_0115;
		
		/**
		 * Compound names beginning 0501_0702_0306 whose last part is a plain decimal number, not a
		 * four-character field. The values are 0 through 6 and then 128 through 133, so 7 to 127
		 * have no field.
		 */
		public static final int kryonet_device_name_0501_0702_0306_0 = R.string.kryonet_device_name_0501_0702_0306_0;
		public static final int kryonet_device_name_0501_0702_0306_1 = R.string.kryonet_device_name_0501_0702_0306_1;
		public static final int kryonet_device_name_0501_0702_0306_2 = R.string.kryonet_device_name_0501_0702_0306_2;
		public static final int kryonet_device_name_0501_0702_0306_3 = R.string.kryonet_device_name_0501_0702_0306_3;
		public static final int kryonet_device_name_0501_0702_0306_4 = R.string.kryonet_device_name_0501_0702_0306_4;
		public static final int kryonet_device_name_0501_0702_0306_5 = R.string.kryonet_device_name_0501_0702_0306_5;
		public static final int kryonet_device_name_0501_0702_0306_6 = R.string.kryonet_device_name_0501_0702_0306_6;
		/**
		 * The second run of this compound name starts at 128 and goes to 133, six fields. As
		 * decimal suffixes they carry no leading zeros, so the name is ..._128, not ..._0128.
		 */
		public static final int kryonet_device_name_0501_0702_0306_128 = R.string.kryonet_device_name_0501_0702_0306_128;
		public static final int kryonet_device_name_0501_0702_0306_129 = R.string.kryonet_device_name_0501_0702_0306_129;
		public static final int kryonet_device_name_0501_0702_0306_130 = R.string.kryonet_device_name_0501_0702_0306_130;
		public static final int kryonet_device_name_0501_0702_0306_131 = R.string.kryonet_device_name_0501_0702_0306_131;
		public static final int kryonet_device_name_0501_0702_0306_132 = R.string.kryonet_device_name_0501_0702_0306_132;
		public static final int kryonet_device_name_0501_0702_0306_133 = R.string.kryonet_device_name_0501_0702_0306_133;
		
		// Groups
		public static final int kryonet_group_name_1 = R.string.kryonet_group_name_1;
		/**
		 * Group-name ids continue from kryonet_group_name_1 above through 6. Numbering starts at
		 * 1, so there is no field with suffix 0.
		 */
		public static final int kryonet_group_name_2 = R.string.kryonet_group_name_2;
		public static final int kryonet_group_name_3 = R.string.kryonet_group_name_3;
		public static final int kryonet_group_name_4 = R.string.kryonet_group_name_4;
		public static final int kryonet_group_name_5 = R.string.kryonet_group_name_5;
		public static final int kryonet_group_name_6 = R.string.kryonet_group_name_6;
		
		// welcome dialog
		public static final int dialog_wellcome_title = R.string.dialog_wellcome_title;
		/**
		 * Welcome-dialog ids share the dialog_wellcome_ prefix, spelled exactly as in R.string.
		 * They cover a title, descriptions, two buttons, and separate ids for the ok, fail and
		 * timeout states plus state1.
		 */
		public static final int dialog_wellcome_description = R.string.dialog_wellcome_description;
		public static final int dialog_wellcome_description_box = R.string.dialog_wellcome_description_box;
		public static final int dialog_wellcome_btn_start = R.string.dialog_wellcome_btn_start;
		public static final int dialog_wellcome_btn_authorize = R.string.dialog_wellcome_btn_authorize;
		public static final int dialog_wellcome_description_state1 = R.string.dialog_wellcome_description_state1;
		public static final int dialog_wellcome_description_state_ok = R.string.dialog_wellcome_description_state_ok;
		public static final int dialog_wellcome_description_state_fail = R.string.dialog_wellcome_description_state_fail;
		public static final int dialog_wellcome_description_state_timeout = R.string.dialog_wellcome_description_state_timeout;
		/**
		 * A second title id for the authorize case, distinct from the plain title id above it.
		 */
		public static final int dialog_wellcome_title_authorize = R.string.dialog_wellcome_title_authorize;

		// Networks
		public static final int hotspot = R.string.hotspot;
		/**
		 * Second hotspot id, paired with hotspot just above. The two are independent fields.
		 */
		public static final int hotspot_chk_btn = R.string.hotspot_chk_btn;

		/**
		 * These iasEP_ and iaszones_ ids are spelled with the mixed case and words exactly as
		 * R.string has them. The dialog ids run from name and hint through validation messages for
		 * an existing zone, zone id cap, too-big zone id, duplicate zone id and no space.
		 */
		public static final int iasEP_NoaddedEP_caption = R.string.iasEP_NoaddedEP_caption;
		public static final int iasEP_addedEP_caption = R.string.iasEP_addedEP_caption;
		public static final int iaszones_dialog_name = R.string.iaszones_dialog_name;
		public static final int iaszones_dialog_name_hint = R.string.iaszones_dialog_name_hint;
		public static final int iaszones_dialog_invalid_name = R.string.iaszones_dialog_invalid_name;
		public static final int iaszones_dialog_title = R.string.iaszones_dialog_title;
		public static final int iaszones_dialog_title_add = R.string.iaszones_dialog_title_add;
		public static final int iaszones_dialog_iaszone_exists = R.string.iaszones_dialog_iaszone_exists;
		public static final int iaszones_dialog_iaszone_zone_id_cap = R.string.iaszones_dialog_iaszone_zone_id_cap;
		public static final int iaszones_dialog_iaszone_big_zone_id = R.string.iaszones_dialog_iaszone_big_zone_id;
		public static final int iaszones_dialog_iaszone_exists_zone_id = R.string.iaszones_dialog_iaszone_exists_zone_id;
		public static final int iaszones_dialog_no_space = R.string.iaszones_dialog_no_space;
		/**
		 * Button ids come as plain labels (refresh, overwrite, add, delete, del_all) and as _hint
		 * variants. Each label and its hint are separate ids.
		 */
		public static final int iaszones_btn_refresh = R.string.iaszones_btn_refresh;
		public static final int iaszones_btn_overwrite = R.string.iaszones_btn_overwrite;
		public static final int iaszones_btn_add = R.string.iaszones_btn_add;
		public static final int iaszones_btn_delete = R.string.iaszones_btn_delete;
		public static final int iaszones_btn_del_all = R.string.iaszones_btn_del_all;
		public static final int iaszones_btn_delete_hint = R.string.iaszones_btn_delete_hint;
		public static final int iaszones_btn_activate_hint = R.string.iaszones_btn_activate_hint;
		public static final int iaszones_btn_edit_hint = R.string.iaszones_btn_edit_hint;
		public static final int iaszones_btn_disactivate_hint = R.string.iaszones_btn_disactivate_hint;
		/**
		 * Loading, activation and deactivation results come in success and fail pairs, and the
		 * empty-list cases have their own ids (no_log, no_iaszones).
		 */
		public static final int iaszones_loading = R.string.iaszones_loading;
		public static final int iaszones_loading_more = R.string.iaszones_loading_more;
		public static final int iaszones_activation_success = R.string.iaszones_activation_success;
		public static final int iaszones_activation_fail = R.string.iaszones_activation_fail;
		public static final int iaszones_deactivation_success = R.string.iaszones_deactivation_success;
		public static final int iaszones_deactivation_fail = R.string.iaszones_deactivation_fail;
		public static final int iaszones_no_log = R.string.iaszones_no_log;
		public static final int iaszones_no_iaszones = R.string.iaszones_no_iaszones;
		/**
		 * A kryonet_-prefixed iaszone id placed among the iaszones_ ids. Only its name ties it to
		 * the kryonet_ groups above.
		 */
		public static final int kryonet_iaszone_0501_emergency = R.string.kryonet_iaszone_0501_emergency;

		/**
		 * A title and info pair for the failed-SMS dialog.
		 */
		public static final int dialog_send_sms_failed_title = R.string.dialog_send_sms_failed_title;
		public static final int dialog_send_sms_failed_info = R.string.dialog_send_sms_failed_info;
		
		//devices
		public static final int kryonet_arm_status_disarmed = R.string.kryonet_arm_status_disarmed;
		/**
		 * Two arm-status ids, disarmed and armed, followed by ids for the endpoint device lists.
		 */
		public static final int kryonet_arm_status_armed = R.string.kryonet_arm_status_armed;
		public static final int ep_no_device_found = R.string.ep_no_device_found;
		public static final int ep_tab1_devices_found = R.string.ep_tab1_devices_found;
		/**
		 * The extra space before R.string has no effect on the value.
		 */
		public static final int ep_tab1_devices_no_devices =  R.string.ep_tab1_devices_no_devices;

		public static final int ir_to_zb_scenes_warnning =  R.string.ir_to_zb_scenes_warnning;
		/**
		 * Three internet-status ids (up_server_down, connecting, down), then the dialog_remute_
		 * ids spelled as R.string has them.
		 */
		public static final int internet_status_up_server_down = R.string.internet_status_up_server_down;
		public static final int internet_status_connecting = R.string.internet_status_connecting;
		public static final int internet_status_down = R.string.internet_status_down;
		public static final int dialog_remute_manual_description = R.string.dialog_remute_manual_description;
		public static final int dialog_remute_manual_title = R.string.dialog_remute_manual_title;
		/**
		 * The checkbox ids keep mixed-case suffixes (3GToWiFi, WiFiToWiFi). Java names are
		 * case-sensitive, so these must match R.string character for character.
		 */
		public static final int dialog_remute_manual_chkBox_3GToWiFi = R.string.dialog_remute_manual_chkBox_3GToWiFi;
		public static final int dialog_remute_manual_chkBox_WiFiToWiFi = R.string.dialog_remute_manual_chkBox_WiFiToWiFi;
		/**
		 * Remove-dialog ids come in title and msg pairs for device, room, zone and scene. Rooms,
		 * zones and scenes also have plural pairs, so each of the seven cases has its own two ids.
		 */
		public static final int dialog_remove_device_title = R.string.dialog_remove_device_title;
		public static final int dialog_remove_device_msg = R.string.dialog_remove_device_msg;
		public static final int dialog_remove_room_title = R.string.dialog_remove_room_title;
		public static final int dialog_remove_room_msg = R.string.dialog_remove_room_msg;
		public static final int dialog_remove_zone_title = R.string.dialog_remove_zone_title;
		public static final int dialog_remove_zone_msg = R.string.dialog_remove_zone_msg;
		public static final int dialog_remove_rooms_title = R.string.dialog_remove_rooms_title;
		public static final int dialog_remove_rooms_msg = R.string.dialog_remove_rooms_msg;
		public static final int dialog_remove_zones_title = R.string.dialog_remove_zones_title;
		public static final int dialog_remove_zones_msg = R.string.dialog_remove_zones_msg;
		public static final int dialog_remove_scene_title = R.string.dialog_remove_scene_title;
		public static final int dialog_remove_scene_msg = R.string.dialog_remove_scene_msg;
		public static final int dialog_remove_scenes_title = R.string.dialog_remove_scenes_title;
		public static final int dialog_remove_scenes_msg = R.string.dialog_remove_scenes_msg;
		/**
		 * Thermostat and write-attribute dialog ids. The float dialog has one title and two
		 * descriptions, one ending _cool and one ending _heat.
		 */
		public static final int dialog_setThermostat_title = R.string.dialog_setThermostat_title;
		public static final int dialog_setThermostat_description = R.string.dialog_setThermostat_description;
		public static final int dialog_write_attr_float_title = R.string.dialog_write_attr_float_title;
		public static final int dialog_write_attr_float_description_cool = R.string.dialog_write_attr_float_description_cool;
		public static final int dialog_write_attr_float_description_heat = R.string.dialog_write_attr_float_description_heat;
		/**
		 * Remote connection and registration failures each have a message id and a title id. The
		 * registration title is declared last.
		 */
		public static final int dialog_remote_connection_failed_title = R.string.dialog_remote_connection_failed_title;
		public static final int dialog_remote_connection_failed = R.string.dialog_remote_connection_failed;
		public static final int dialog_remote_registration_failed = R.string.dialog_remote_registration_failed;
		/**
		 * The initializer wraps onto the next line. The value is still the single field
		 * R.string.dialog_remote_registration_failed_title.
		 */
		public static final int dialog_remote_registration_failed_title =
				R.string.dialog_remote_registration_failed_title;
		
		/**
		 * The fields named empty and finish hold int ids like every other field here, not the
		 * strings themselves.
		 */
		public static final int empty = R.string.empty;
		public static final int finish = R.string.finish;
		/**
		 * Four discovering_state_ ids named node, ep, cluster and last_step.
		 */
		public static final int discovering_state_node = R.string.discovering_state_node;
		public static final int discovering_state_ep = R.string.discovering_state_ep;
		public static final int discovering_state_cluster = R.string.discovering_state_cluster;
		public static final int discovering_state_last_step = R.string.discovering_state_last_step;
		
		/**
		 * Two unrelated single ids, one with the endpointitem_ prefix and one with the infowidget_
		 * prefix.
		 */
		public static final int endpointitem_lbl_discover = R.string.endpointitem_lbl_discover;
		public static final int infowidget_nodata_text = R.string.infowidget_nodata_text;
		
		/**
		 * The electro_period_ and electro_price_ ids cover buttons, delete and add warnings
		 * (period has two delete warnings), and dialog labels. Trailing spaces after some
		 * semicolons do not matter.
		 */
		public static final int electro_period_button_info = R.string.electro_period_button_info;
		public static final int electro_period_button_remove = R.string.electro_period_button_remove;
		public static final int electro_period_delete_warning = R.string.electro_period_delete_warning;
		public static final int electro_period_delete_warning2 = R.string.electro_period_delete_warning2;
		public static final int electro_period_add_warning = R.string.electro_period_add_warning; 
		public static final int electro_period_dialog_date_lbl = R.string.electro_period_dialog_date_lbl;
		public static final int electro_period_dialog_charge_lbl = R.string.electro_period_dialog_charge_lbl; 
		/**
		 * The electro_price_ and electro_priceadd_ ids. priceadd has caption, date label and
		 * title, default price, title, and separate fail and success results.
		 */
		public static final int electro_price_button_remove = R.string.electro_price_button_remove;
		public static final int electro_price_delete_warning = R.string.electro_price_delete_warning;
		public static final int electro_price_add_warning = R.string.electro_price_add_warning;
		public static final int electro_priceadd_caption = R.string.electro_priceadd_caption;
		public static final int electro_priceadd_date_lbl = R.string.electro_priceadd_date_lbl;
		public static final int electro_priceadd_date_title = R.string.electro_priceadd_date_title;
		public static final int electro_priceadd_price_default = R.string.electro_priceadd_price_default;
		public static final int electro_priceadd_title = R.string.electro_priceadd_title;
		public static final int electro_priceadd_added_fail = R.string.electro_priceadd_added_fail;
		public static final int electro_priceadd_added_successfuly = R.string.electro_priceadd_added_successfuly;
		/**
		 * The electro_periodadd_ ids mirror priceadd with a list caption, a no-data case and an
		 * extra added_warning. The lone electro_period_add_button_remove uses a different prefix
		 * from the rest.
		 */
		public static final int electro_periodadd_caption = R.string.electro_periodadd_caption;
		public static final int electro_periodadd_list_caption =  R.string.electro_periodadd_list_caption;
		public static final int electro_periodadd_date_lbl = R.string.electro_periodadd_date_lbl;
		public static final int electro_periodadd_title = R.string.electro_periodadd_title;
		public static final int electro_periodadd_no_data = R.string.electro_periodadd_no_data;
		public static final int electro_periodadd_added_fail = R.string.electro_periodadd_added_fail;
		public static final int electro_periodadd_added_successfuly = R.string.electro_periodadd_added_successfuly;
		public static final int electro_periodadd_added_warning = R.string.electro_periodadd_added_warning;
		public static final int electro_period_add_button_remove = R.string.electro_period_add_button_remove;
		/**
		 * Two electrometer config ids, one for error and one for ok.
		 */
		public static final int electrometer_config_error = R.string.electrometer_config_error;
		public static final int electrometer_config_ok = R.string.electrometer_config_ok;
		
		// endpoint details 
		public static final int ep_details_caption = R.string.ep_details_caption;
		/**
		 * A second endpoint-details caption for config, after ep_details_caption just above. It is
		 * followed by door-state ids, including three door_state_error_ variants.
		 */
		public static final int ep_details_caption_config = R.string.ep_details_caption_config;
		public static final int door_state_open = R.string.door_state_open;
		public static final int door_state_closed = R.string.door_state_closed;
		public static final int door_state_unknown = R.string.door_state_unknown;
		public static final int door_state_not_defined = R.string.door_state_not_defined;
		public static final int door_state_error_forced_open = R.string.door_state_error_forced_open;
		public static final int door_state_error_jammed = R.string.door_state_error_jammed;
		public static final int door_state_error_unspecified = R.string.door_state_error_unspecified;
		/**
		 * Wrapped initializer. It still copies the single R.string field of the same name,
		 * including the mixed-case suitableForBinding.
		 */
		public static final int ep_details_attr_no_devices_suitableForBinding =
			R.string.ep_details_attr_no_devices_suitableForBinding;
		/**
		 * Endpoint-details action ids for the bind warning, delete from db, factory reset, leave
		 * network, output caption, alarm, chart, electro config, and bind and unbind.
		 */
		public static final int ep_details_bind_warning_txt = R.string.ep_details_bind_warning_txt;
		public static final int ep_details_btn_delete_from_db = R.string.ep_details_btn_delete_from_db;
		public static final int ep_details_factory_rst = R.string.ep_details_factory_rst;
		public static final int ep_details_leave_nwk = R.string.ep_details_leave_nwk;
		public static final int ep_details_attr_output_caption = R.string.ep_details_attr_output_caption;
		public static final int ep_details_alarm = R.string.ep_details_alarm;
		public static final int ep_details_view_chart = R.string.ep_details_view_chart;
		public static final int ep_details_conf_electro = R.string.ep_details_conf_electro;
		public static final int ep_details_bind_device = R.string.ep_details_bind_device;
		public static final int ep_details_unbind_device = R.string.ep_details_unbind_device;
		
		/**
		 * The hint ids mostly come in _on and _off pairs that share a middle part such as btn0006,
		 * btn0101, btn0500 or btnCamera. That middle part is only part of each name. A missing
		 * half of a pair would have no field here.
		 */
		public static final int ep_details_hint_btn_disc_ep = R.string.ep_details_hint_btn_disc_ep;
		public static final int ep_details_hint_btn0006_on = R.string.ep_details_hint_btn0006_on;
		public static final int ep_details_hint_btn0006_off = R.string.ep_details_hint_btn0006_off;
		public static final int ep_details_hint_btn0101_on = R.string.ep_details_hint_btn0101_on;
		public static final int ep_details_hint_btn0101_off = R.string.ep_details_hint_btn0101_off;
		public static final int ep_details_hint_btn0500_on = R.string.ep_details_hint_btn0500_on;
		public static final int ep_details_hint_btn0500_off = R.string.ep_details_hint_btn0500_off;
		public static final int ep_details_hint_btnCamera_on = R.string.ep_details_hint_btnCamera_on;
		public static final int ep_details_hint_btnCamera_off = R.string.ep_details_hint_btnCamera_off;
		/**
		 * Single info hint with no _on or _off partner.
		 */
		public static final int ep_details_hint_btn_Info = R.string.ep_details_hint_btn_Info;

		// ir
		public static final int ep_details_btn_ir_repeater = R.string.ep_details_btn_ir_repeater;
		/**
		 * Continues the ir group begun by ep_details_btn_ir_repeater above. It mixes
		 * ep_details_netvox_ and ep_ir_ prefixes, and each direction (ir_to_zb, zb_to_ir) has both
		 * a details id and a listview caption id.
		 */
		public static final int ep_details_netvox_caption = R.string.ep_details_netvox_caption;
		public static final int ep_ir_load = R.string.ep_ir_load;
		public static final int ep_details_netvox_ir_to_zb = R.string.ep_details_netvox_ir_to_zb;
		public static final int ep_details_netvox_zb_to_ir = R.string.ep_details_netvox_zb_to_ir;
		public static final int ep_ir_listview_caption_ir_to_zb = R.string.ep_ir_listview_caption_ir_to_zb;
		public static final int ep_ir_listview_caption_zb_to_ir = R.string.ep_ir_listview_caption_zb_to_ir;
		public static final int ep_details_netvox_no_data = R.string.ep_details_netvox_no_data;
		public static final int ep_ir_listview_caption = R.string.ep_ir_listview_caption;
		public static final int ep_ir_no_data = R.string.ep_ir_no_data;
		/**
		 * The learn, config_all and earse_all button ids, named exactly as in R.string.
		 */
		public static final int ep_ir_btn_learn = R.string.ep_ir_btn_learn;
		public static final int ep_ir_btn_config_all = R.string.ep_ir_btn_config_all;
		public static final int ep_ir_btn_earse_all = R.string.ep_ir_btn_earse_all;
		
		/**
		 * More ep_details_ ids: network, endpoint, group, discover-node hint, binding table, and
		 * the name, room, device, profile, mac and router fields.
		 */
		public static final int ep_details_nwk = R.string.ep_details_nwk;
		public static final int ep_details_ep = R.string.ep_details_ep;
		public static final int ep_details_group = R.string.ep_details_group;
		public static final int ep_details_hint_btn_disc_node = R.string.ep_details_hint_btn_disc_node;
		public static final int ep_details_read_binding_table = R.string.ep_details_read_binding_table;
		public static final int ep_details_name = R.string.ep_details_name;
		public static final int ep_details_room = R.string.ep_details_room;
		public static final int ep_details_device = R.string.ep_details_device;
		public static final int ep_details_profile = R.string.ep_details_profile;
		public static final int ep_details_mac = R.string.ep_details_mac;
		public static final int ep_details_router = R.string.ep_details_router;
		/**
		 * Camera option ids for motion detect, sound detect, useFTP and the change-password
		 * button. The mixed-case useFTP must match R.string exactly.
		 */
		public static final int ep_details_camera_motiondetect = R.string.ep_details_camera_motiondetect;
		public static final int ep_details_camera_sounddetect = R.string.ep_details_camera_sounddetect;
		public static final int ep_details_camera_useFTP = R.string.ep_details_camera_useFTP;
		public static final int ep_details_camera_psw_btn_change_psw = R.string.ep_details_camera_psw_btn_change_psw;
		/**
		 * Electrometer ids: one for the IsPrimaryElectrometer label and two for its primary and
		 * ordinary values. The last one is for the iaszones entry in endpoint details.
		 */
		public static final int ep_details_IsPrimaryElectrometer = R.string.ep_details_IsPrimaryElectrometer;
		public static final int ep_details_Electrometer_primary = R.string.ep_details_Electrometer_primary;
		public static final int ep_details_Electrometer_ordinary = R.string.ep_details_Electrometer_ordinary;
		public static final int ep_details_iaszones = R.string.ep_details_iaszones;

		// iaszone details		
		public static final int iaszone_system_1 = R.string.iaszone_system_1;
		/**
		 * Second iaszone system id, paired with iaszone_system_1 above. Numbering starts at 1.
		 */
		public static final int iaszone_system_2 = R.string.iaszone_system_2;

		/**
		 * Zone id, more caption and delete hint for a single iaszone. These are separate from the
		 * iaszones_ list ids above.
		 */
		public static final int iaszone_zoneid = R.string.iaszone_zoneid;
		public static final int iaszone_more_caption = R.string.iaszone_more_caption;
		public static final int iaszone_btn_delete_hint = R.string.iaszone_btn_delete_hint;
		
		// Endpoint checkbox
		public static final int endpoint_details_sleeping_checkbox_text = 
				R.string.endpoint_details_sleeping_checkbox_text;
		/**
		 * Second endpoint checkbox id, for the hidden checkbox. Like the sleeping one above, its
		 * initializer wraps onto the next line with no effect on the value.
		 */
		public static final int endpoint_details_hidden_checkbox_text = 
				R.string.endpoint_details_hidden_checkbox_text;
		
		// config
		public static final int electro_config_title = R.string.electro_config_title;
		/**
		 * Electro config dialog ids: a dialog caption, a no-data case and captions for type,
		 * measure and operator.
		 */
		public static final int electro_dialog_cap = R.string.electro_dialog_cap;
		public static final int electro_config_no_data = R.string.electro_config_no_data;
		public static final int electro_dialog_type_cap = R.string.electro_dialog_type_cap;
		public static final int electro_dialog_measure_cap = R.string.electro_dialog_measure_cap;
		public static final int electro_dialog_operator_cap = R.string.electro_dialog_operator_cap;
		/**
		 * Operator captions are numbered 1 to 3.
		 */
		public static final int electro_dialog_operator1_cap = R.string.electro_dialog_operator1_cap;
		public static final int electro_dialog_operator2_cap = R.string.electro_dialog_operator2_cap;
		public static final int electro_dialog_operator3_cap = R.string.electro_dialog_operator3_cap;
		/**
		 * Choice ids are zero-based: type runs 0 to 2 and measure runs 0 to 1, unlike the operator
		 * captions just above.
		 */
		public static final int electro_dialog_type_0 = R.string.electro_dialog_type_0;
		public static final int electro_dialog_type_1 = R.string.electro_dialog_type_1;
		public static final int electro_dialog_type_2 = R.string.electro_dialog_type_2;
		public static final int electro_dialog_measure_0 = R.string.electro_dialog_measure_0;
		public static final int electro_dialog_measure_1 = R.string.electro_dialog_measure_1;		
		
		/**
		 * Electro checkbox, then the date dialog with title, from-date and to-date labels.
		 */
		public static final int electro_dialog_checkbox = R.string.electro_dialog_checkbox;
		public static final int electro_date_dialog_title = R.string.electro_date_dialog_title;
		public static final int electro_date_dialog_from_date = R.string.electro_date_dialog_from_date;  
		public static final int electro_date_dialog_to_date = R.string.electro_date_dialog_to_date;
		/**
		 * Date dialog warnings: a general one, a max-days one, and one for the from date being
		 * greater. The last initializer wraps onto the next line.
		 */
		public static final int electro_date_dialog_warning = R.string.electro_date_dialog_warning;
		public static final int electro_date_dialog_warning_max_days = R.string.electro_date_dialog_warning_max_days;
		public static final int electro_date_dialog_warning_greater_from_date = 
				R.string.electro_date_dialog_warning_greater_from_date;
		/**
		 * Prices caption plus active_from and active_to labels, followed by the periods caption
		 * and title, which close StringIds.
		 */
		public static final int electro_prices_caption = R.string.electro_prices_caption;
		public static final int electro_prices_active_from = R.string.electro_prices_active_from;
		public static final int electro_prices_active_to = R.string.electro_prices_active_to;
		public static final int electro_periods_caption = R.string.electro_periods_caption;
		public static final int electro_periods_title = R.string.electro_periods_title;
		
	}



}
