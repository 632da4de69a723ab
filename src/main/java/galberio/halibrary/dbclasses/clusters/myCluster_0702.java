/*
 * Holds one metering endpoint's cluster 0x0702 values, and formats the total and current readings
 * with their unit and format bytes. Each reading is converted when the unit is not direct, then
 * scaled by multiplier / divisor, then printed with a pattern built from a format byte. In that
 * byte, bits 0–2 are decimals, bits 3–6 are the digit width, and a set bit 7 turns off zero
 * padding. The demand format byte, when present, overrides the summation one for current values.
 * Alarm and alive text come from the endpoint's alarm record through ALARM_MASK_0702.
 */
package galberio.halibrary.dbclasses.clusters;

import android.content.Context;

import galberio.ha.cc2530znp.zclcodes.UnitCodes;
import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.bytes.ConversionUtils;
import galberio.halibrary.dbclasses.alarms.ALARM_MASK_0702;
import galberio.halibrary.dbclasses.myMobileEndPointAlarm;

import java.util.Date;

public class myCluster_0702 {
    public Byte MeteringType;                // Metering type
    public Byte unitOfMeasure;              // Unit of Measure
    public long multiplier;                 // Multiplier
    public long divisor;                    // Divisor
    public Byte sumFormatter;               // Summation Formatting
    public Byte currentFormatter;           // Demand Formatting
    public long valueTotal;                 // Current Summation Delivered/Received
    public Long valueCurrent;               // Current Demand Delivered/Received
    /**
     * Set only through the constructor.
     */
    public Byte status;
    public Long statusDate;

    //==================================================================
    public myCluster_0702() {
    }

    /**
     * Several parameters share the types Byte and long, so swapping two of them compiles silently;
     * callers must keep this exact order.
     */
    public myCluster_0702(Byte MeteringType, Byte unitOfMeasure, long multiplier, long divisor, Byte sumFormatter, Byte currentFormatter, long valueTotal,
                          Long valueCurrent, Byte status, Long statusDate) {
        this.MeteringType = MeteringType;
        this.unitOfMeasure = unitOfMeasure;
        this.multiplier = multiplier;
        this.divisor = divisor;
        this.sumFormatter = sumFormatter;
        this.currentFormatter = currentFormatter;
        this.valueTotal = valueTotal;
        this.valueCurrent = valueCurrent;
        this.status = status;
        this.statusDate = statusDate;
    }

    // ==================================================================
    public String getStatus(Context context, boolean isAttribute) {
        String s;

        if (isAttribute)
            s = context.getResources().getString(HalibraryResourceIds.StringIds.ep_details_Electrometer_primary);
        else
            s = context.getResources().getString(HalibraryResourceIds.StringIds.ep_details_Electrometer_ordinary);
        return s;
    }


    // ==================================================================
    // Summation Formatting
    public int getSumDecimalCnt() {
        int decimalCnt = 0;

        if (sumFormatter != null) {
            // The low 3 bits give the decimal count, 0 to 7; with no formatter the count is 0.
            decimalCnt = (sumFormatter & 0xFF) & 0x7;
        }
        return decimalCnt;
    }

    // Demand Formatting
    public int getCurrentDecimalCnt() {
        // Starts from the summation count and is replaced by the demand count only when
        // currentFormatter is set.
        int decimalCnt = getSumDecimalCnt();

        if (currentFormatter != null) {
            decimalCnt = (currentFormatter & 0xFF) & 0x7;
        }
        return decimalCnt;
    }

    // ----------------------------------------------------------
    public String getTotal() {
        String sUnit = "", sValue;
        boolean directUnit = true;
        int digitCnt = 0, decimalCnt = 0;
        boolean leftZero = false;

        // Without a unit code, the symbol stays empty and the value is treated as direct, so no
        // conversion happens.
        if (unitOfMeasure != null) {
            sUnit = UnitCodes.getSumUnitSymbol(unitOfMeasure);
            directUnit = UnitCodes.isDirectUnit(unitOfMeasure);
        }

        // Summation Formatting
        sValue = "%f";
        if (sumFormatter != null) {
            // For 0x2B (0010 1011), this gives 3 decimals, a width of 5 and bit 7 clear. The
            // pattern is then "%05.3f", so 12.345 prints as "12.345".
            decimalCnt = (sumFormatter & 0xFF) & 0x7;
            digitCnt = ((sumFormatter & 0xFF) >> 3) & 0xF;
            leftZero = (((sumFormatter & 0xFF) >> 7) & 0x1) == 1 ? false : true;

            // A zero width drops the width and padding flag, keeping only the decimals; zero
            // decimals as well fall back to "%f", which prints six decimals.
            if (digitCnt == 0) {
                if (decimalCnt == 0)
                    sValue = "%f";
                else
                    sValue = "%." + String.valueOf(decimalCnt) + "f";
            } else
                sValue = (leftZero ? "%0" : "%") + String.valueOf(digitCnt) + "." + String.valueOf(decimalCnt) + "f";
        }


        // The converted value is kept in a local, so each call converts the stored value once.
        long total = valueTotal;
        // Units that are not direct go through UnitCodes.convertUnitValue on the byte-reversed
        // long; the stored valueTotal is left unchanged.
        if (!directUnit)
            total = UnitCodes.convertUnitValue(ConversionUtils.reverseBytes(ConversionUtils.longToBytes(valueTotal)));

        // total * multiplier is multiplied in long before the double division, so 12345 * 1 /
        // 1000 gives 12.345.
        Double multipliedValue = (total * multiplier) / (divisor * 1.0);

        // The summation unit symbol is appended after one space, so with no unit the text ends in
        // a trailing space.
        sValue = String.format(sValue, multipliedValue) + " " + sUnit;

        return sValue;
    }

    // ----------------------------------------------------------
    public String getCurrent() {
        String sUnit = "", sValue;
        boolean directUnit = true;
        int digitCnt = 0, decimalCnt = 0;
        // Keeps its value when the demand byte has bit 7 clear, so padding then follows the
        // summation byte.
        boolean leftZero = true;

        if (unitOfMeasure != null) {
            // Uses the plain unit symbol, not the summation one that getTotal uses.
            sUnit = UnitCodes.getUnitSymbol(unitOfMeasure);
            directUnit = UnitCodes.isDirectUnit(unitOfMeasure);
        }

        // Summation Formatting
        sValue = "%f";
        if (sumFormatter != null) {
            decimalCnt = (sumFormatter & 0xFF) & 0x7;
            digitCnt = ((sumFormatter & 0xFF) >> 3) & 0xF;
            leftZero = (((sumFormatter & 0xFF) >> 7) & 0x1) == 1 ? false : true;

            if (digitCnt == 0) {
                if (decimalCnt == 0)
                    sValue = "%f";
                else
                    sValue = "%." + String.valueOf(decimalCnt) + "f";
            } else
                sValue = (leftZero ? "%0" : "%") + String.valueOf(digitCnt) + "." + String.valueOf(decimalCnt) + "f";
        }

        // Demand Formatting
        if (currentFormatter != null) {
            // The demand byte replaces the decimals and width taken from the summation byte; for
            // example, 0x12 gives 2 decimals and width 2, pattern "%02.2f".
            decimalCnt = (currentFormatter & 0xFF) & 0x7;
            digitCnt = ((currentFormatter & 0xFF) >> 3) & 0xF;
            leftZero = (((currentFormatter & 0xFF) >> 7) & 0x1) == 1 ? false : leftZero;
            if (digitCnt == 0) {
                if (decimalCnt == 0)
                    sValue = "%f";
                else
                    sValue = "%." + String.valueOf(decimalCnt) + "f";
            } else
                sValue = (leftZero ? "%0" : "%") + String.valueOf(digitCnt) + "." + String.valueOf(decimalCnt) + "f";
        }

        // The converted value is kept in a local, as in getTotal.
        Long current = valueCurrent;
        // A null current reading is never converted and leads to an empty result.
        if (!directUnit && valueCurrent != null)
            current = UnitCodes.convertUnitValue(ConversionUtils.reverseBytes(ConversionUtils.longToBytes(valueCurrent)));

        if (current != null) {
            Double multipliedValue = (current * multiplier) / (divisor * 1.0);

            // sUnit is reused to hold the final text, the formatted value followed by a space and
            // the unit symbol.
            sUnit = String.format(sValue, multipliedValue) + " " + sUnit;
        } else
            sUnit = "";

        return sUnit;
    }

    /**
     * Decodes a raw report value into a scaled double with the same convert-then-scale steps as
     * getTotal. It performs no formatting.
     */
    public static Double getDoubleValue(byte[] bytes, Byte unitOfMeasure, long multiplier, long divisor) {
        // The bytes are reversed before being read as an unsigned long.
        long longValue = new Long(ConversionUtils.bytesToUnsignedLong((byte[]) ConversionUtils.reverseBytes(bytes)));
        Double result;
        boolean directUnit = true;

        if (unitOfMeasure != null) {
            directUnit = UnitCodes.isDirectUnit(unitOfMeasure);
        }

        if (!directUnit)
            longValue = UnitCodes.convertUnitValue(ConversionUtils.reverseBytes(ConversionUtils.longToBytes(longValue)));

        // A zero divisor makes this a double division by zero, giving Infinity or NaN rather than
        // an exception.
        result = (double) (longValue * multiplier) / (divisor * 1.0);

        return result;
    }

    /**
     * Returns the same pattern getCurrent builds, without applying it. Callers can format values
     * themselves with it.
     */
    public String getCurrentFormatter() {
        String valuePattern = "%f";
        int digitCnt = 0, decimalCnt = 0;
        boolean leftZero = true;

        // Summation Formatting
        if (sumFormatter != null) {
            decimalCnt = (sumFormatter & 0xFF) & 0x7;
            digitCnt = ((sumFormatter & 0xFF) >> 3) & 0xF;
            leftZero = (((sumFormatter & 0xFF) >> 7) & 0x1) == 1 ? false : true;

            if (digitCnt == 0) {
                if (decimalCnt == 0)
                    valuePattern = "%f";
                else
                    valuePattern = "%." + String.valueOf(decimalCnt) + "f";
            } else
                valuePattern = (leftZero ? "%0" : "%") + String.valueOf(digitCnt) + "." + String.valueOf(decimalCnt) + "f";
        }

        // Demand Formatting
        if (currentFormatter != null) {
            decimalCnt = (currentFormatter & 0xFF) & 0x7;
            digitCnt = ((currentFormatter & 0xFF) >> 3) & 0xF;
            leftZero = (((currentFormatter & 0xFF) >> 7) & 0x1) == 1 ? false : leftZero;
            if (digitCnt == 0) {
                if (decimalCnt == 0)
                    valuePattern = "%f";
                else
                    valuePattern = "%." + String.valueOf(decimalCnt) + "f";
            } else
                valuePattern = (leftZero ? "%0" : "%") + String.valueOf(digitCnt) + "." + String.valueOf(decimalCnt) + "f";
        }

        return valuePattern;
    }

    // ==================================================================
    public String getAlive(Context context, myMobileEndPointAlarm mobileEndPointAlarm) {
        String s;

        // Unlike the alive checks for 0x0500 and 0x0501, this also needs alarm_0702 to be present.
        if (mobileEndPointAlarm != null && mobileEndPointAlarm.alive_0702_Date != null && mobileEndPointAlarm.alarm_0702 != null)
            s = ALARM_MASK_0702.getAliveStr(context);
        else s = "";
        return s;
    }

    public String getAliveDateDescription(Context context, myMobileEndPointAlarm mobileEndPointAlarm) {
        String s;

        if (mobileEndPointAlarm != null && mobileEndPointAlarm.alive_0702_Date != null && mobileEndPointAlarm.alarm_0702 != null)
            s = ConversionUtils.formatDate(new Date(mobileEndPointAlarm.alive_0702_Date));
        else s = "";
        return s;
    }

    // ==================================================================
    public String getAlarm(Context context, myMobileEndPointAlarm mobileEndPointAlarm) {
        String s;

        if (mobileEndPointAlarm != null && mobileEndPointAlarm.alarm_0702 != null) {
            // The stored MeteringType, which may be null, is passed to the mask formatter along
            // with the flags.
            s = ALARM_MASK_0702.getAlarmStr(context, mobileEndPointAlarm.alarm_0702, MeteringType);
        } else
            s = "";

        return s;
    }

    public String getAlarmDateDescription(Context context, myMobileEndPointAlarm mobileEndPointAlarm) {
        String s;

        // Empty unless an alarm date was recorded; the date is read as epoch milliseconds.
        if (mobileEndPointAlarm != null && mobileEndPointAlarm.alarm_0702_Date != null) {
            s = ConversionUtils.formatDate(new Date(mobileEndPointAlarm.alarm_0702_Date));
        } else
            s = "";
        return s;
    }

    public static Double getReportValue(byte[] bytes) {
        Double result;
        // The bytes are read as an unsigned int with no unit conversion or multiplier/divisor
        // scaling.
        result = (double) ConversionUtils.bytesToUnsignedInt(bytes) / 1.0;
        return result;
    }

    public static String getReportYtitle(Byte unitOfMeasure) {
        String result = "";
        // Uses the plain unit symbol; with no unit code the title is empty.
        if (unitOfMeasure != null) {
            result = UnitCodes.getUnitSymbol(unitOfMeasure);
        }
        return result;
    }
}
