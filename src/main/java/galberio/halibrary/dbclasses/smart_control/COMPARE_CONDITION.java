/*
 * Maps one-byte condition codes to enum constants and to localized display names. Each constant
 * keeps its code in value. fromByte turns a stored code back into a constant, and getName turns a
 * constant into a string resource by switching on that same code. Codes run 0x00–0x09 and
 * 0x10–0x15, so 0x0A–0x0F have no constant. A new constant needs a matching case in both fromByte
 * and getName, or both lookups return null for it.
 */
package galberio.halibrary.dbclasses.smart_control;

import android.content.Context;

import galberio.halibrary.HalibraryResourceIds;

public enum COMPARE_CONDITION {

	//сравнение значение и уставки: ======================================
	SMALLER((byte)0x00),
	SMALLER_EQUAL((byte)0x01),
	EQUAL((byte)0x02),
	BIGGER_EQUAL((byte)0x03),
	BIGGER((byte)0x04),
	NOT_EQUAL((byte)0x05),
	BETWEEN((byte)0x06),
	NOT_BETWEEN((byte)0x07),

	//сравнение нового значение со старым и уставкой: ======================
	NEW_VALUE_SMALLER_WITH((byte)0x08),					//новое значение меньше старого на уставку
	NEW_VALUE_BIGGER_WITH((byte)0x09),					//новое значение больше старого на уставку

	//сравнение установленных битов: ========================================
	IS_ARMED((byte)0x10),					//если значения совпали
	IS_NOT_ARMED((byte)0x11),				//если значения не совпали

	ALL_VALUES_IN((byte)0x12),			//если в значении все совпадают друг с другом
	ALL_VALUES_NOT_IN((byte)0x13),		//если в значении все не совпадают друг с другом
	SOME_VALUES_IN((byte)0x14),			//если в значении некоторые совпадают друг с другом
	SOME_VALUES_NOT_IN((byte)0x15);	//если в значении некоторые не совпадают друг с другом

	/**
	 * The code that is stored and read back; fromByte is its inverse.
	 */
	private byte value;

	COMPARE_CONDITION(byte value) {

		this.value = value;
	}

	public byte getValue() {
		return value;
	}



	/**
	 * The switch unboxes b, so null is checked first. A code with no case, such as 0x0A or 0x16,
	 * gives null rather than an exception. Example: (byte)0x12 returns ALL_VALUES_IN.
	 */
	public static COMPARE_CONDITION fromByte(Byte b){
		if (b == null) return null;
		switch (b) {
			case (byte)0x00: return SMALLER;
			case (byte)0x01: return SMALLER_EQUAL;
			case (byte)0x02: return EQUAL;
			case (byte)0x03: return BIGGER_EQUAL;
			case (byte)0x04: return BIGGER;
			case (byte)0x05: return NOT_EQUAL;
			case (byte)0x06: return BETWEEN;
			case (byte)0x07: return NOT_BETWEEN;
			case (byte)0x08: return NEW_VALUE_SMALLER_WITH;
			case (byte)0x09: return NEW_VALUE_BIGGER_WITH;
			case (byte)0x10: return IS_ARMED;
			case (byte)0x11: return IS_NOT_ARMED;
			case (byte)0x12: return ALL_VALUES_IN;
			case (byte)0x13: return ALL_VALUES_NOT_IN;
			case (byte)0x14: return SOME_VALUES_IN;
			case (byte)0x15: return SOME_VALUES_NOT_IN;

			default: return null;
		}
	}


	/**
	 * Picks the resource whose suffix is the code in hex. For example, BIGGER_EQUAL (0x03) reads
	 * smart_comparecondition_03 and IS_NOT_ARMED (0x11) reads smart_comparecondition_11. A null
	 * condition returns null before context is touched; a non-null condition needs a non-null
	 * context.
	 */
	public static String getName(Context context, COMPARE_CONDITION conditionValue) {
		if (conditionValue == null) return null;
		// The switch is on the byte code, not the constant, so a new constant whose code has no
		// case here falls to default and gets null.
		switch (conditionValue.getValue()) {
			case (byte) 0x00: return context.getResources().getString(HalibraryResourceIds.StringIds.smart_comparecondition_00);
			case (byte) 0x01: return context.getResources().getString(HalibraryResourceIds.StringIds.smart_comparecondition_01);
			case (byte) 0x02: return context.getResources().getString(HalibraryResourceIds.StringIds.smart_comparecondition_02);
			case (byte) 0x03: return context.getResources().getString(HalibraryResourceIds.StringIds.smart_comparecondition_03);
			case (byte) 0x04: return context.getResources().getString(HalibraryResourceIds.StringIds.smart_comparecondition_04);
			case (byte) 0x05: return context.getResources().getString(HalibraryResourceIds.StringIds.smart_comparecondition_05);
			case (byte) 0x06: return context.getResources().getString(HalibraryResourceIds.StringIds.smart_comparecondition_06);
			case (byte) 0x07: return context.getResources().getString(HalibraryResourceIds.StringIds.smart_comparecondition_07);

			case (byte) 0x08: return context.getResources().getString(HalibraryResourceIds.StringIds.smart_comparecondition_08);
			case (byte) 0x09: return context.getResources().getString(HalibraryResourceIds.StringIds.smart_comparecondition_09);

			case (byte) 0x10: return context.getResources().getString(HalibraryResourceIds.StringIds.smart_comparecondition_10);
			case (byte) 0x11: return context.getResources().getString(HalibraryResourceIds.StringIds.smart_comparecondition_11);
			case (byte) 0x12: return context.getResources().getString(HalibraryResourceIds.StringIds.smart_comparecondition_12);
			case (byte) 0x13: return context.getResources().getString(HalibraryResourceIds.StringIds.smart_comparecondition_13);
			case (byte) 0x14: return context.getResources().getString(HalibraryResourceIds.StringIds.smart_comparecondition_14);
			case (byte) 0x15: return context.getResources().getString(HalibraryResourceIds.StringIds.smart_comparecondition_15);
			default: return null;
		}
	}




}
