/*
 * Holds the fixed 16-bit values a smart-control condition can compare against, and turns them into
 * constants and display text. fromByteArray decodes one or two stored bytes into a constant
 * through ConversionUtils.bytesToShort. getName builds a label for a constant in the context of a
 * cluster id, an optional attribute id and a condition id. When the attribute is null and the
 * condition id is -2 for four clusters, the value is read as an alarm mask and described by an
 * ALARM_MASK class. Otherwise a string resource for that cluster and attribute is chosen, and
 * unmatched input gives null.
 */
package galberio.halibrary.dbclasses.smart_control;

import android.content.Context;

import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.bytes.ConversionUtils;
import galberio.halibrary.dbclasses.alarms.ALARM_MASK_0001;
import galberio.halibrary.dbclasses.alarms.ALARM_MASK_0500;
import galberio.halibrary.dbclasses.alarms.ALARM_MASK_0501;
import galberio.halibrary.dbclasses.alarms.ALARM_MASK_0702;

/**
 * Constants are named after their hex value, so VALUE_10 is 0x10 (16) and VALUE_100 is 0x100
 * (256). fromByteArray recognizes exactly these values.
 */
public enum COMPARE_VALUE {		//значения, с которыми будем сравнивать значения

	//дискретные значения используем при сравнении дискретных значений
	VALUE_00((short)0),
	VALUE_01((short)1),
	VALUE_02((short)2),
	VALUE_03((short)3),
	VALUE_04((short)4),
	VALUE_05((short)5),
	VALUE_06((short)6),
	VALUE_07((short)7),
	VALUE_08((short)8),
	VALUE_09((short)9),

	//2 байтовые значения
	VALUE_10((short)0x10),
	VALUE_20((short)0x20),
	VALUE_40((short)0x40),
	VALUE_80((short)0x80),

	VALUE_100((short)0x100),
	VALUE_200((short)0x200),
	VALUE_400((short)0x400),

	//однобайтовое значение
	VALUE_ff((short)0xff),

	;

	/**
	 * The 16-bit value matched by fromByteArray and handed to the alarm-mask constructors in
	 * getName.
	 */
	private short value;
	COMPARE_VALUE(short value) {
		this.value = value;
	}
	public short getValue() {
		return value;
	}



	/**
	 * Expects at least one byte. A one-byte array is padded with 0x00 as its second byte before
	 * conversion, and a longer array has only its first two bytes used. Byte order is decided by
	 * ConversionUtils.bytesToShort. The resulting short is matched against the constants' values,
	 * and any other value, such as 0x0011, returns null.
	 */
	public static COMPARE_VALUE fromByteArray(byte[] valueArray){
		if (valueArray == null) return null;
		short s;
		if (valueArray.length == 1){
			byte[] longerArray = {valueArray[0], 0x00};
			s =  ConversionUtils.bytesToShort(longerArray);
		}else {
			byte[] shortArray = {valueArray[0], valueArray[1]};
			s =  ConversionUtils.bytesToShort(shortArray);
		}

		// The cases mirror the constant list. A constant added without a case here can never be
		// decoded.
		switch (s) {
			case (short)0x0000: return VALUE_00;
			case (short)0x0001: return VALUE_01;
			case (short)0x0002: return VALUE_02;
			case (short)0x0003: return VALUE_03;
			case (short)0x0004: return VALUE_04;
			case (short)0x0005: return VALUE_05;
			case (short)0x0006: return VALUE_06;
			case (short)0x0007: return VALUE_07;
			case (short)0x0008: return VALUE_08;
			case (short)0x0009: return VALUE_09;

			case (short)0x0010: return VALUE_10;
			case (short)0x0020: return VALUE_20;
			case (short)0x0040: return VALUE_40;
			case (short)0x0080: return VALUE_80;

			case (short)0x0100: return VALUE_100;
			case (short)0x0200: return VALUE_200;
			case (short)0x0400: return VALUE_400;

			case (short)0x00ff: return VALUE_ff;
			default: return null;

		}

	}


	/**
	 * The result depends on more than the value: clusterId, attributeId and conditionId select
	 * which text applies. manufactureCode, alarmClientId and extraData are used only on the
	 * alarm-mask paths. Returns null when compareValue or clusterId is null, or when no rule
	 * matches.
	 */
	public static String getName(Context context, COMPARE_VALUE compareValue,
								 Short clusterId, Short attributeId, int conditionId,
								 Short manufactureCode, int alarmClientId, Byte extraData) {
		if (compareValue == null || clusterId == null) return null;

		//обработка значений масок тревог: ==============================
		if (clusterId == 0x0500 && attributeId == null  && conditionId == -2){	//проверка на маску тревог и данную функциональность
			ALARM_MASK_0500 alarmMask_0500 = new ALARM_MASK_0500(compareValue.getValue());		//получили экземпляр класса маски IAS Zone
			return ALARM_MASK_0500.getAlarmStr(context, alarmMask_0500, manufactureCode, alarmClientId);					//получили описание тревог
		}
		if (clusterId == 0x0501 && attributeId == null  && conditionId == -2){	//проверка на маску IAS ACE
			ALARM_MASK_0501 alarmMask_0501 = new ALARM_MASK_0501(compareValue.getValue());		//получили экземпляр класса маски IAS ACE
			return ALARM_MASK_0501.getAlarmStr(context, alarmMask_0501);							//получили описание тревог
		}
		if (clusterId == 0x0001 && attributeId == null  && conditionId == -2){	//проверка на маску тревог
			ALARM_MASK_0001 alarmMask_0001 = new ALARM_MASK_0001(compareValue.getValue());		//получили экземпляр класса маски тревог
			return ALARM_MASK_0001.getAlarmStr(context, alarmMask_0001);							//получили описание тревог
		}
		// Only this mask class receives extraData, and only the 0x0500 class receives
		// manufactureCode and alarmClientId.
		if (clusterId == 0x0702 && attributeId == null  && conditionId == -2){	//проверка на маску тревог метров ZigBee
			ALARM_MASK_0702 alarmMask_0702 = new ALARM_MASK_0702(compareValue.getValue());		//получили экземпляр класса маски тревог

			return ALARM_MASK_0702.getAlarmStr(context, alarmMask_0702, extraData);							//получили описание тревог
		}




		// Only values 0x00–0x09 and 0xff have cases. The single-bit values 0x10–0x400 fall to
		// default and return null outside the mask branch.
		switch (compareValue.getValue()) {		//все остальные значения: ========
			case (short) 0x0000: {
				// Each line checks attributeId for null before comparing, because comparing a null
				// Short with an int throws NullPointerException. Resource names follow cluster,
				// attribute and value; for example, cluster 0x0101, attribute 0x0003 and value 0
				// read smart_comparevalue_0101_0003_00. The first match wins.
				if (clusterId == 0x0006 && attributeId != null && attributeId == 0x0000) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_comparevalue_0006_0000_00);
				if (clusterId == 0x0101 && attributeId != null && attributeId == 0x0000) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_comparevalue_0101_0000_00);
				if (clusterId == 0x0101 && attributeId != null && attributeId == 0x0003) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_comparevalue_0101_0003_00);
				if (clusterId == 0x0201 && attributeId != null && attributeId == 0x0002) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_comparevalue_0201_0002_00);
				if (clusterId == 0x0201 && attributeId != null && attributeId == 0x001c) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_comparevalue_0201_001c_00);
				if (clusterId == 0x0406 && attributeId != null && attributeId == 0x0000) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_comparevalue_0406_0000_00);

				// With no attribute and conditionId -1, values 0 and 1 get the generic isarmed_00
				// and isarmed_01 strings instead of a cluster-specific one.
				if (clusterId != null  && attributeId == null  && conditionId == -1){
					return context.getResources().getString(HalibraryResourceIds.StringIds.smart_comparevalue_isarmed_00);
				}
				return null;
			}
			case (short) 0x0001: {

				if (clusterId == 0x0006 && attributeId != null && attributeId == 0x0000) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_comparevalue_0006_0000_01);
				if (clusterId == 0x0101 && attributeId != null && attributeId == 0x0000) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_comparevalue_0101_0000_01);
				if (clusterId == 0x0101 && attributeId != null && attributeId == 0x0003) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_comparevalue_0101_0003_01);
				if (clusterId == 0x0201 && attributeId != null && attributeId == 0x0002) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_comparevalue_0201_0002_01);
				if (clusterId == 0x0201 && attributeId != null && attributeId == 0x001c) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_comparevalue_0201_001c_01);
				if (clusterId == 0x0406 && attributeId != null && attributeId == 0x0000) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_comparevalue_0406_0000_01);

				if (clusterId != null  && attributeId == null  && conditionId == -1){
					return context.getResources().getString(HalibraryResourceIds.StringIds.smart_comparevalue_isarmed_01);
				}
				return null;
			}
			// From value 2 upward, only some cluster and attribute pairs have text. Cluster 0x0201
			// with attribute 0x001c covers the widest range: 0 through 9, except 2.
			case (short) 0x0002: {
				if (clusterId == 0x0101 && attributeId != null && attributeId == 0x0000) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_comparevalue_0101_0000_02);
				if (clusterId == 0x0101 && attributeId != null && attributeId == 0x0003) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_comparevalue_0101_0003_02);
				return null;
			}
			case (short) 0x0003: {
				if (clusterId == 0x0101 && attributeId != null && attributeId == 0x0003) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_comparevalue_0101_0003_03);
				if (clusterId == 0x0201 && attributeId != null && attributeId == 0x001c) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_comparevalue_0201_001c_03);
				return null;
			}
			case (short) 0x0004: {
				if (clusterId == 0x0101 && attributeId != null && attributeId == 0x0003) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_comparevalue_0101_0003_04);
				if (clusterId == 0x0201 && attributeId != null && attributeId == 0x001c) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_comparevalue_0201_001c_04);
				return null;
			}
			case (short) 0x0005: {
				if (clusterId == 0x0201 && attributeId != null && attributeId == 0x001c) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_comparevalue_0201_001c_05);
				return null;
			}
			case (short) 0x0006: {
				if (clusterId == 0x0201 && attributeId != null && attributeId == 0x001c) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_comparevalue_0201_001c_06);
				return null;
			}
			case (short) 0x0007: {
				if (clusterId == 0x0201 && attributeId != null && attributeId == 0x001c) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_comparevalue_0201_001c_07);
				return null;
			}
			case (short) 0x0008: {
				if (clusterId == 0x0201 && attributeId != null && attributeId == 0x001c) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_comparevalue_0201_001c_08);
				return null;
			}
			case (short) 0x0009: {
				if (clusterId == 0x0201 && attributeId != null && attributeId == 0x001c) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_comparevalue_0201_001c_09);
				return null;
			}

			// 0xff has text only for cluster 0x0101 with attribute 0x0003.
			case (short) 0x00ff: {
				if (clusterId == 0x0101 && attributeId != null && attributeId == 0x0003) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_comparevalue_0101_0003_ff);
				return null;
			}


			default: return null;
		}
	}










}
