/*
 * Holds one snapshot of thermostat attributes and turns it into display text. The instance getters
 * format the stored fields, while the static methods in the Graph region decode raw report bytes
 * without needing an instance. Temperatures and setpoints are hundredths of a degree, shown with
 * one decimal and a C° suffix; a raw -32768 or a null boxed field gives an empty string.
 * System-mode text is looked up in Android string resources by mode byte, with a hex fallback for
 * unlisted modes, and the _Climax variants also accept 0xF1 and 0xF2. supportHeat and supportCool
 * read controlSequenceOfOperation to decide which directions are offered.
 */
package galberio.halibrary.dbclasses.clusters;

import android.content.Context;

import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.bytes.ConversionUtils;

import java.util.Date;

/**
 * Every field is public and mutable, so callers fill it either through the full constructor or
 * field by field after the no-arg one.
 */
@SuppressWarnings("WeakerAccess")
public class myCluster_0201 {
    /**
     * Raw temperature in hundredths of a degree; it is primitive, so there is no null case, and
     * the value -32768 makes its description empty.
     */
    public short localTempValue;
    /**
     * Epoch milliseconds, passed straight to java.util.Date when formatted.
     */
    public long localTempValueDate;

    /**
     * Boxed like most fields below: null means the value was not supplied, and where a description
     * getter exists it returns an empty string for null.
     */
    public Short outTempValue;
    /**
     * Epoch milliseconds; null gives an empty date description.
     */
    public Long outTempValueDate;

    /**
     * Null makes getOccupationDescription return an empty string instead of either label.
     */
    public Boolean occupancy;
    public Short absMinHeatSetpointLimit;
    public Short absMaxHeatSetpointLimit;
    public Short absMinCoolSetpointLimit;
    public Short absMaxCoolSetpointLimit;

    public Byte PICoolingDemand;
    public Byte PIHeatingDemand;

    /**
     * Read as signed tenths of a degree once converted by ConversionUtils.boxedByteToSigned.
     */
    public Byte locTempCalibration;

    /**
     * Setpoints in hundredths of a degree; the four occupied and unoccupied ones have getters with
     * the same null and -32768 rules as the temperatures.
     */
    public Short occupiedCoolingSetpoint;
    public Short occupiedHeatingSetpoint;
    public Short unoccupiedCoolingSetpoint;
    public Short unoccupiedHeatingSetpoint;
    public Short minHeatSetpointLimit;
    public Short maxHeatSetpointLimit;
    public Short minCoolSetpointLimit;
    public Short maxCoolSetpointLimit;
    public Byte minSetpointDeadBand;

    /**
     * Primitive, tested against 0x00 to 0x03 by supportHeat and supportCool; any other value
     * enables both directions.
     */
    public byte controlSequenceOfOperation;
    /**
     * Read only when systemMode is 0x01, to append a running-mode suffix to the mode label.
     */
    public Byte thermostatRunningMode;
    /**
     * Primitive mode byte that drives both description methods and both toggle checks.
     */
    public byte systemMode;

    /**
     * Leaves every boxed field null and the primitives at 0, so until they are set localTempValue
     * prints 0.0 C° and systemMode reads as mode 0x00.
     */
    public myCluster_0201() {}

    /**
     * Parameter order differs from field order: systemMode comes before thermostatRunningMode.
     * Because byte and Byte auto-box into each other, swapping those two arguments still compiles.
     */
    public myCluster_0201(short localTempValue, long localTempValueDate, Short outTempValue, Long outTempValueDate,
                          Boolean occupancy, Short absMinHeatSetpointLimit, Short absMaxHeatSetpointLimit,
                          Short absMinCoolSetpointLimit, Short absMaxCoolSetpointLimit,
                          Byte PICoolingDemand, Byte PIHeatingDemand,
                          Byte locTempCalibration,
                          Short occupiedCoolingSetpoint, Short occupiedHeatingSetpoint,
                          Short unoccupiedCoolingSetpoint, Short unoccupiedHeatingSetpoint,
                          Short minHeatSetpointLimit, Short maxHeatSetpointLimit,
                          Short minCoolSetpointLimit, Short maxCoolSetpointLimit, Byte minSetpointDeadBand,
                          byte controlSequenceOfOperation, byte systemMode, Byte thermostatRunningMode) {
        this.localTempValue = localTempValue;
        this.localTempValueDate = localTempValueDate;

        this.outTempValue = outTempValue;
        this.outTempValueDate = outTempValueDate;

        this.occupancy = occupancy;
        this.absMinHeatSetpointLimit = absMinHeatSetpointLimit;
        this.absMaxHeatSetpointLimit = absMaxHeatSetpointLimit;
        this.absMinCoolSetpointLimit = absMinCoolSetpointLimit;
        this.absMaxCoolSetpointLimit = absMaxCoolSetpointLimit;

        this.PICoolingDemand = PICoolingDemand;
        this.PIHeatingDemand = PIHeatingDemand;

        this.locTempCalibration = (locTempCalibration);

        this.occupiedCoolingSetpoint = (occupiedCoolingSetpoint);
        this.occupiedHeatingSetpoint = (occupiedHeatingSetpoint);
        this.unoccupiedCoolingSetpoint = (unoccupiedCoolingSetpoint);
        this.unoccupiedHeatingSetpoint = (unoccupiedHeatingSetpoint);
        this.minHeatSetpointLimit = (minHeatSetpointLimit);
        this.maxHeatSetpointLimit = (maxHeatSetpointLimit);
        this.minCoolSetpointLimit = (minCoolSetpointLimit);
        this.maxCoolSetpointLimit = (maxCoolSetpointLimit);
        this.minSetpointDeadBand = (minSetpointDeadBand);

        this.controlSequenceOfOperation = (controlSequenceOfOperation);
        this.systemMode = systemMode;
        this.thermostatRunningMode = (thermostatRunningMode);
    }


    //region Values
    public String getLocalTempValueDescription(Context context) {
        String result = "";
        // The value is formatted before the sentinel test and discarded if it matches, so 2150
        // gives 21.5 C° and -32768 gives an empty string. String.format uses the default locale,
        // so the decimal separator may be a comma.
        result = String.format("%.1f", (double)localTempValue/100);
        if (localTempValue != -32768) {
            result += " C°";
        } else {
            result = "";
        }
        return result;
    }

    public String getlocalValueDateDescription(Context context) {
        // The stored long is read as epoch milliseconds, and the text layout comes from
        // ConversionUtils.formatDate.
        return ConversionUtils.formatDate(new Date(localTempValueDate));
    }

    public String getOutTempValueDescription(Context context) {
        // This check must come before the -32768 comparison, which would otherwise unbox null and
        // throw.
        if (outTempValue == null) {
            return "";
        }
        String result = "";
        result = String.format("%.1f", (double)outTempValue/100);
        if (outTempValue != -32768) {
            result += " C°";
        } else {
            result = "";
        }
        return result;
    }

    public String getOutValueDateDescription(Context context) {
        // Without this check, new Date(outTempValueDate) would unbox null and throw a
        // NullPointerException.
        if (outTempValueDate == null) {
            return "";
        }
        return ConversionUtils.formatDate(new Date(outTempValueDate));
    }

    public String getTempCalibrationDescription(Context context) {
        if (locTempCalibration == null) {
            return "";
        }
        // The byte is converted by ConversionUtils.boxedByteToSigned and divided by 10, so a
        // converted -5 prints -0.5 C°. Unlike the temperatures, no value here yields empty text.
        return String.format("%.1f", (double)ConversionUtils.boxedByteToSigned(locTempCalibration)/10) + " C°";
    }

    public String getSystemModeDescription(Context context) {
        String result = "";
        // Mode 0x01 is the only one that gets a running-mode suffix. Mode 0x02, and any value
        // outside 0x00 to 0x09, falls to the default and prints the unknown label plus the byte in
        // hex.
        switch (systemMode) {
            case 0x01:
                result = context.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201_systemmode_01);
                // A null running mode leaves the plain label. Running modes 0x00, 0x03 and 0x04
                // add their labels in parentheses, and any other value adds its hex form.
                if (thermostatRunningMode != null) {
                    switch (thermostatRunningMode) {
                        case 0x00: {
                            result += " (" +context.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201_thermostatrunningmode_00) + ")";
                            break;
                        } case 0x03: {
                            result += " (" +context.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201_thermostatrunningmode_03) + ")";
                            break;
                        }
                        case 0x04: {
                            result += " (" +context.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201_thermostatrunningmode_04) + ")";
                            break;
                        }
                        default: {
                            result += " ("+ ConversionUtils.boxedByteToHex(thermostatRunningMode) +")";
                        }
                    }
                }
                break;

            case 0x00:
                result = context.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201_systemmode_00);
                break;
            case 0x03:
                result = context.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201_systemmode_03);
                break;
            case 0x04:
                result = context.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201_systemmode_04);
                break;
            case 0x05:
                result = context.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201_systemmode_05);
                break;
            case 0x06:
                result = context.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201_systemmode_06);
                break;
            case 0x07:
                result = context.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201_systemmode_07);
                break;
            case 0x08:
                result = context.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201_systemmode_08);
                break;
            case 0x09:
                result = context.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201_systemmode_09);
                break;
            default:
                result = context.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201_systemmode_unknown) +" ("+ ConversionUtils.byteToHex(systemMode) +")";
        }
        return result;
    }

    /**
     * Same mapping as getSystemModeDescription, with two extra mode bytes accepted before the
     * unknown fallback.
     */
    public String getSystemModeDescription_Climax(Context context) {
        String result = "";
        switch (systemMode) {
            case 0x01:
                result = context.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201_systemmode_01);
                if (thermostatRunningMode != null) {
                    switch (thermostatRunningMode) {
                        case 0x00: {
                            result += " (" +context.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201_thermostatrunningmode_00) + ")";
                            break;
                        } case 0x03: {
                            result += " (" +context.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201_thermostatrunningmode_03) + ")";
                            break;
                        }
                        case 0x04: {
                            result += " (" +context.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201_thermostatrunningmode_04) + ")";
                            break;
                        }
                        default: {
                            result += " ("+ ConversionUtils.boxedByteToHex(thermostatRunningMode) +")";
                        }
                    }
                }
                break;

            case 0x00:
                result = context.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201_systemmode_00);
                break;
            case 0x03:
                result = context.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201_systemmode_03);
                break;
            case 0x04:
                result = context.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201_systemmode_04);
                break;
            case 0x05:
                result = context.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201_systemmode_05);
                break;
            case 0x06:
                result = context.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201_systemmode_06);
                break;
            case 0x07:
                result = context.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201_systemmode_07);
                break;
            case 0x08:
                result = context.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201_systemmode_08);
                break;
            case 0x09:
                result = context.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201_systemmode_09);
                break;

            // The (byte) cast is required because the int literal 0xF1 is 241, outside the byte
            // range the switch accepts. Mode 0xF1 reuses the label of mode 0x04, and 0xF2 reuses
            // that of 0x05.
            case (byte)0xF1: // Climax
                result = context.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201_systemmode_04);
                break;
            case (byte)0xF2: // Climax
                result = context.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201_systemmode_05);
                break;

            default:
                result = context.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201_systemmode_unknown) +" ("+ ConversionUtils.byteToHex(systemMode) +")";
        }
        return result;
    }

    public String getOccupationDescription(Context context) {
        // There are three outcomes: null gives empty text, and true or false picks the occupied or
        // unoccupied resource string.
        if (occupancy != null) {
            if (occupancy) {
                return context.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201_occupated);
            } else {
                return context.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201_unoccupated);
            }
        } else {
            return "";
        }
    }

    public String getHeatingSetpoint_occupated(Context context) {
        // Same steps as the temperature getters: null and -32768 give empty text, and otherwise
        // hundredths become one decimal, so 2000 gives 20.0 C°.
        if (occupiedHeatingSetpoint == null) {
            return "";
        }
        String result = "";
        result = String.format("%.1f", (double)occupiedHeatingSetpoint/100);
        if (occupiedHeatingSetpoint != -32768) {
            result += " C°";
        } else {
            result = "";
        }
        return result;
    }

    public String getCoolingSetpoint_occupated(Context context) {
        // Same null and -32768 rules as the heating setpoint getter.
        if (occupiedCoolingSetpoint == null) {
            return "";
        }
        String result = "";
        result = String.format("%.1f", (double)occupiedCoolingSetpoint/100);
        if (occupiedCoolingSetpoint != -32768) {
            result += " C°";
        } else {
            result = "";
        }
        return result;
    }

    public String getHeatingSetpoint_unoccupated(Context context) {
        // Same null and -32768 rules; 1650 would print 16.5 C°.
        if (unoccupiedHeatingSetpoint == null) {
            return "";
        }
        String result = "";
        result = String.format("%.1f", (double)unoccupiedHeatingSetpoint/100);
        if (unoccupiedHeatingSetpoint != -32768) {
            result += " C°";
        } else {
            result = "";
        }
        return result;
    }

    public String getCoolingSetpoint_unoccupated(Context context) {
        // Same null and -32768 rules as the other setpoint getters.
        if (unoccupiedCoolingSetpoint == null) {
            return "";
        }
        String result = "";
        result = String.format("%.1f", (double)unoccupiedCoolingSetpoint/100);
        if (unoccupiedCoolingSetpoint != -32768) {
            result += " C°";
        } else {
            result = "";
        }
        return result;
    }

    public boolean supportHeat() {
        // Only 0x00 and 0x01 disable heating. After the no-arg constructor the field is 0, so
        // heating reads as unsupported until the field is set.
        if ( controlSequenceOfOperation == 0x00 || controlSequenceOfOperation == 0x01 ) {
            return false; // Cooling Only
        } else {
            return true;
        }
    }

    public boolean supportCool() {
        // Only 0x02 and 0x03 disable cooling; every other value, the default 0 included, keeps
        // cooling enabled.
        if (controlSequenceOfOperation == 0x02 || controlSequenceOfOperation == 0x03) {
            return false; // Heating Only
        } else {
            return true;
        }
    }

    public boolean isToggleBtnOn() {
        // Modes 0x01, 0x03 and 0x04 count as on; 0x00 and the modes 0x05 to 0x09 count as off.
        return systemMode == 0x01 || systemMode == 0x03 || systemMode == 0x04;
    }

    public boolean isToggleBtnOn_Climax() {
        // Adds 0xF1 and 0xF2, the bytes that getSystemModeDescription_Climax labels as modes 0x04
        // and 0x05, so both Climax methods agree on them.
        return systemMode == 0x01 || systemMode == 0x03 || systemMode == 0x04
                || systemMode == (byte)0xF1 || systemMode == (byte)0xF2;
    }

    //endregion

    //region Graph
    public static String getReportYtitle() {
        return "C°";
    }

    public static Double getReportValue(byte[] value) {
        // A null from bytesToShortBoxed makes the method return null. Otherwise, raw values from
        // -27315 (-273.15 after dividing by 100) upward are divided by 100, so 2150 gives 21.5 and
        // -30000 gives null.
        Short val = ConversionUtils.bytesToShortBoxed(value);
        if (val != null && val != -32768 && val >= -27315 && val <= 32767) {
            return ((double) val)/100;
        }
        return null;
    }

    public static String getLocalTempValueDescription(Context context, byte[] value) {
        // At least two bytes are required before bytesToShort is called; null or shorter input
        // returns empty text without decoding anything.
        if (value != null && value.length>1) {
            String result = "";
            short _localTempValue = ConversionUtils.bytesToShort(value);
            result = String.format("%.1f", (double)_localTempValue/100);
            if (_localTempValue != -32768) {
                result += " C°";
            } else {
                result = "";
            }
            return result;
        } else {
            return "";
        }
    }

    public static String getOutTempValueDescription(Context context, byte[] value) {
        // Uses the same two-byte guard, the same division by 100 and the same -32768 rule as the
        // local-temperature variant above.
        if (value != null && value.length>1) {
            String result = "";
            short _outTempValue = ConversionUtils.bytesToShort(value);
            result = String.format("%.1f", (double)_outTempValue/100);
            if (_outTempValue != -32768) {
                result += " C°";
            } else {
                result = "";
            }
            return result;
        } else {
            return "";
        }
    }

    public static String getSystemModeDescription(Context context, byte[] value) {
        String result = "";
        // Only the first byte is read. Unlike the instance method, there is no running-mode
        // suffix.
        if (value != null && value.length > 0) {
            byte _systemMode = value[0];
            switch (_systemMode) {
                case 0x01:
                    result = context.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201_systemmode_01);
                    break;
                case 0x00:
                    result = context.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201_systemmode_00);
                    break;
                case 0x03:
                    result = context.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201_systemmode_03);
                    break;
                case 0x04:
                    result = context.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201_systemmode_04);
                    break;
                case 0x05:
                    result = context.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201_systemmode_05);
                    break;
                case 0x06:
                    result = context.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201_systemmode_06);
                    break;
                case 0x07:
                    result = context.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201_systemmode_07);
                    break;
                case 0x08:
                    result = context.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201_systemmode_08);
                    break;
                case 0x09:
                    result = context.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201_systemmode_09);
                    break;
                default:
                    result = context.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201_systemmode_unknown) +" ("+ ConversionUtils.byteToHex(_systemMode) +")";
            }
        }
        return result;
    }

    public static String getOccupationDescription(Context context, byte[] value) {
        String result = "";
        if (value != null && value.length > 0) {
            byte _occupancy = value[0];
            // Any nonzero first byte counts as occupied, so 0x01 and 0xFF both give the occupied
            // label; null or empty input gives an empty string.
            if (_occupancy != 0x00) {
                result = context.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201_occupated);
            } else {
                result = context.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201_unoccupated);
            }
        }
        return result;
    }

    //endregion

}
