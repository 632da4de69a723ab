/*
 * Models one trigger condition of a smart-control algorithm: an endpoint, a cluster and attribute
 * or an attribute-less source typed -1 or -2, a comparison operator and the raw bytes to compare
 * against, together with static rules that turn such conditions into choices and text.
 * buildConditions reads the live state of a myMobileEndPoint and emits candidate conditions
 * prefilled with the current readings. getAvailableConditions and getAvailableValues then tell a
 * caller which operators and preset values fit a cluster, attribute and source. describeCondition
 * sends discrete values to COMPARE_VALUE names and numeric ones through decodeValue, formatValue
 * and getUnitSuffix, while parseValue maps typed text back to the raw number that formatValue
 * would show. The same cluster and attribute pairs recur in each of these dispatchers, so a new
 * pair has to be added to every one of them to behave consistently.
 */
package galberio.halibrary.dbclasses.smart_control;

import android.content.Context;

import galberio.ha.cc2530znp.zclcodes.UnitCodes;
import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.HostActivity;
import galberio.halibrary.bytes.ConversionUtils;
import galberio.halibrary.dbclasses.myMobileEndPoint;

import java.util.ArrayList;

/**
 * All fields are public and nothing here validates them; the instance methods read only
 * myEndPointsId, while the static helpers work only on their arguments.
 */
public class SmartControlCondition {
    /**
     * buildConditions gives every condition it creates Id -1, and nothing in this class reads the
     * field.
     */
    public int Id;
    public int myAlgorithmId;
    /**
     * getDisplayName and getRoomName treat -1 specially, resolve positive ids through
     * HostActivity.findEndPointById, and fall back to the loading text for 0, for other negatives
     * and for ids that are not found.
     */
    public int myEndPointsId;       //!<ссылка на устройство
    /**
     * buildConditions sets -1 for attribute readings and for the single IAS armed-state condition,
     * and -2 for the attribute-less conditions on clusters 0x0500, 0x0501, 0x0001 and 0x0702; the
     * static helpers consult it only together with a null attributeId.
     */
    public int sourceType;          //тип источника (-1, -2)
    /**
     * A null clusterId makes getAvailableConditions and getAvailableValues return an empty list.
     */
    public Short clusterId;         //!<кластер для получения данных
    /**
     * Null marks an attribute-less condition; the formatting and parsing helpers take a primitive
     * short, so a null passed on by describeCondition unboxes into a NullPointerException, which
     * describeCondition catches and turns into empty text.
     */
    public Short attributeId;       //!<атрибут кластера
    /**
     * Set only on metering conditions, from cluster_0702.unitOfMeasure; describeCondition hands it
     * to COMPARE_VALUE.getName, while the unit suffix comes from a separate unitId argument.
     */
    public Byte unitOfMeasure;      //!<единицы измерения (при извлечении данных из кружка Metering)
    /**
     * Copied only for metering conditions; formatValue shows raw * multiplier / divisor and
     * parseValue applies the inverse, so for 0x0702 both must be non-null or unboxing throws.
     */
    public Long multiplier;         //!<мультипликатор
    public Long divisor;            //!<делитель
    /**
     * Raw comparison bytes from ConversionUtils: one byte for 8-bit readings and states, two for
     * 16-bit readings, six for metering values and none for attribute-less sources. For BETWEEN
     * and NOT_BETWEEN describeCondition reads the lower bound from the first half and the upper
     * bound from the second half, so a 16-bit range takes four bytes.
     */
    public byte[] Value;            //!<Значение при сработке условия.
    /**
     * buildConditions stamps System.currentTimeMillis() on attribute-less conditions and leaves it
     * null on attribute readings.
     */
    public Long ValueDate;          //!<Дата для даты и времени
    /**
     * Left null by buildConditions; the operators that fit a condition come from
     * getAvailableConditions.
     */
    public COMPARE_CONDITION condition;  //!<условие для сработки алгоритма
    /**
     * Always null from buildConditions, and describeCondition does not read it; both range bounds
     * are taken from Value.
     */
    public byte[] secondValue;

    /**
     * buildConditions always sets 0.
     */
    public int order;

    /**
     * buildConditions creates every condition visible, available and enabled.
     */
    public boolean isHidden;
    public boolean isAvailable;
    public boolean Enable;

    /**
     * Leaves Id and the other ints at 0, the boxed and array fields null and all flags false,
     * unlike buildConditions, which uses Id -1 and marks conditions available and enabled.
     */
    public SmartControlCondition() {}

    /**
     * Stores every argument as given; the Value and secondValue arrays are kept by reference, so
     * later writes to the caller's arrays show through here.
     */
    public SmartControlCondition(int id, int myAlgorithmId, int myEndPointsId, int sourceType, Short clusterId, Short attributeId, Byte unitOfMeasure, Long multiplier, Long divisor, byte[] value, Long valueDate, COMPARE_CONDITION condition, byte[] secondValue, int order, boolean isHidden, boolean isAvailable, boolean enabled) {
        this.Id = id;
        this.myAlgorithmId = myAlgorithmId;
        this.myEndPointsId = myEndPointsId;
        this.sourceType = sourceType;
        this.clusterId = clusterId;
        this.attributeId = attributeId;
        this.unitOfMeasure = unitOfMeasure;
        this.multiplier = multiplier;
        this.divisor = divisor;
        this.Value = value;
        ValueDate = valueDate;
        this.condition = condition;
        this.secondValue = secondValue;

        this.order = order;

        this.isHidden = isHidden;
        this.isAvailable = isAvailable;
        Enable = enabled;
    }


    /**
     * Resolves a display name: -1 yields the removed-device string, a positive id found through
     * findEndPointById yields the endpoint's own name, and everything else, including a positive
     * id the activity cannot find, yields the loading string.
     */
    public String getDisplayName(HostActivity activity) {
        if (myEndPointsId == -1) return activity.getResources().getString(HalibraryResourceIds.StringIds.smartcontrol_conditions_device_removed);

        if (myEndPointsId > 0) {
            myMobileEndPoint ep = activity.findEndPointById(myEndPointsId);
            if (ep != null){
                return ep.getName(activity);
            }
        }

        return activity.getResources().getString(HalibraryResourceIds.StringIds.smartcontrol_conditions_device_loading);
    }

    /**
     * Same lookup as getDisplayName, but -1 yields the empty resource string and a found endpoint
     * yields its RoomName field as stored.
     */
    public String getRoomName(HostActivity activity) {
        if (myEndPointsId == -1) return activity.getResources().getString(HalibraryResourceIds.StringIds.empty);

        if (myEndPointsId > 0) {
            myMobileEndPoint ep = activity.findEndPointById(myEndPointsId);
            if (ep != null)
                return ep.RoomName;
        }

        return activity.getResources().getString(HalibraryResourceIds.StringIds.smartcontrol_conditions_device_loading);
    }

    /**
     * Builds one candidate condition per readable attribute of the endpoint, each prefilled with
     * the current reading; a null endpoint gives an empty list. Every entry has Id -1, the given
     * algorithm id, the endpoint's Id, a null operator and second value, order 0, and is visible,
     * available and enabled. Entries appear in the fixed cluster order of the code below.
     */
    public static ArrayList<SmartControlCondition> buildConditions(int algorithmId, myMobileEndPoint endPoint){
        ArrayList<SmartControlCondition> conditions = new ArrayList<>();

        if (endPoint != null){
            //0x0001
            if (endPoint.cluster_0001 != null && endPoint.cluster_0001.Value != null){
                // Added only when the cluster's Value is non-null; byteValue keeps its low eight
                // bits as a single byte.
                conditions.add(new SmartControlCondition(-1, algorithmId, endPoint.Id, -1,(short)0x0001, (short)0x0021, null, null, null, new byte[]{endPoint.cluster_0001.Value.byteValue()}, null, null, null, 0, false, true, true));
            }

            //0x0006
            if (endPoint.cluster_0006 != null){
                // On/off state is stored as one byte, 1 for on and 0 for off.
                byte[] value = new byte[]{(byte)(endPoint.cluster_0006.OnOff ? 1 : 0)};
                conditions.add(new SmartControlCondition(-1, algorithmId, endPoint.Id, -1, (short)0x0006, (short)0x0000, null, null, null, value, null, null, null, 0, false, true, true));
            }

            //0x0008
            if (endPoint.cluster_0008 != null){
                // The byte cast keeps the low eight bits, so a level of 200 is stored as -56;
                // decodeValue masks non-temperature single bytes with 0xFF and reads 200 back.
                byte[] value = new byte[]{(byte)endPoint.cluster_0008.CurrentLevel};
                conditions.add(new SmartControlCondition(-1, algorithmId, endPoint.Id, -1, (short)0x0008, (short)0x0000, null, null, null, value, null, null, null, 0, false, true, true));
            }

            //0x0101
            if (endPoint.cluster_0101 != null){
                // Lock state is always offered when the cluster exists; door state is added only
                // when DoorState is non-null.
                byte[] value = new byte[]{(byte)endPoint.cluster_0101.LockState};
                conditions.add(new SmartControlCondition(-1, algorithmId, endPoint.Id, -1, (short)0x0101, (short)0x0000, null, null, null, value, null, null, null, 0, false, true, true));

                if (endPoint.cluster_0101.DoorState != null) {
                    byte[] value2 = new byte[]{(byte)endPoint.cluster_0101.DoorState};
                    conditions.add(new SmartControlCondition(-1, algorithmId, endPoint.Id, -1, (short)0x0101, (short)0x0003, null, null, null, value2, null, null, null, 0, false, true, true));
                }
            }

            //0x0201
            if (endPoint.cluster_0201 != null){
                // Local temperature always goes in as two bytes; because isTemperatureReading
                // covers this pair, decodeValue reads it back signed, so -550 stays -550 and
                // formatValue shows -5.50.
                byte[] value = ConversionUtils.shortToBytes(endPoint.cluster_0201.localTempValue);
                conditions.add(new SmartControlCondition(-1, algorithmId, endPoint.Id, -1, (short)0x0201, (short)0x0000, null, null, null, value, null, null, null, 0, false, true, true));

                if (endPoint.cluster_0201.outTempValue != null) {
                    // Outside temperature is offered only when non-null and is encoded the same
                    // way as the local one.
                    byte[] value2 = ConversionUtils.shortToBytes(endPoint.cluster_0201.outTempValue.shortValue());
                    conditions.add(new SmartControlCondition(-1, algorithmId, endPoint.Id, -1, (short)0x0201, (short)0x0001, null, null, null, value2, null, null, null, 0, false, true, true));
                }

                // Occupancy and system mode are single bytes; occupancy needs a non-null value,
                // while system mode is always added.
                if (endPoint.cluster_0201.occupancy != null) {
                    byte[] value3 = new byte[]{(byte)(endPoint.cluster_0201.occupancy ? 1 : 0)};
                    conditions.add(new SmartControlCondition(-1, algorithmId, endPoint.Id, -1, (short)0x0201, (short)0x0002, null, null, null, value3, null, null, null, 0, false, true, true));
                }

                byte[] value4 = new byte[]{(byte)endPoint.cluster_0201.systemMode};
                conditions.add(new SmartControlCondition(-1, algorithmId, endPoint.Id, -1, (short)0x0201, (short)0x001C, null, null, null, value4, null, null, null, 0, false, true, true));
            }

            //0x0300
            if (endPoint.cluster_0300 != null){
                // Which color attributes are offered depends on getColorMode(): 0 gives hue and
                // saturation as single bytes, 1 gives X and Y, 2 gives color temperature, 3 gives
                // enhanced hue and saturation; any other mode adds nothing. Each branch also skips
                // an attribute whose value is null.
                if (endPoint.cluster_0300.getColorMode() == 0) {
                    if (endPoint.cluster_0300.currentHue != null) {
                        //0x0000
                        byte[] value = new byte[]{(byte) (endPoint.cluster_0300.currentHue)};
                        conditions.add(new SmartControlCondition(-1, algorithmId, endPoint.Id, -1, (short) 0x0300, (short) 0x0000, null, null, null, value, null, null, null, 0, false, true, true));
                    }
                    if (endPoint.cluster_0300.currentSaturation != null) {
                        //0x0001
                        byte[] value1 = new byte[]{(byte) (endPoint.cluster_0300.currentSaturation)};
                        conditions.add(new SmartControlCondition(-1, algorithmId, endPoint.Id, -1, (short) 0x0300, (short) 0x0001, null, null, null, value1, null, null, null, 0, false, true, true));
                    }
                }

                if (endPoint.cluster_0300.getColorMode() == 1) {
                    if (endPoint.cluster_0300.currentX != null) {
                        //0x0003
                        byte[] value2 = ConversionUtils.shortToBytes(endPoint.cluster_0300.currentX.shortValue());
                        conditions.add(new SmartControlCondition(-1, algorithmId, endPoint.Id, -1, (short) 0x0300, (short) 0x0003, null, null, null, value2, null, null, null, 0, false, true, true));
                    }
                    if (endPoint.cluster_0300.currentY != null) {
                        //0x0004
                        byte[] value3 = ConversionUtils.shortToBytes(endPoint.cluster_0300.currentY.shortValue());
                        conditions.add(new SmartControlCondition(-1, algorithmId, endPoint.Id, -1, (short) 0x0300, (short) 0x0004, null, null, null, value3, null, null, null, 0, false, true, true));
                    }
                }

                if (endPoint.cluster_0300.getColorMode() == 2) {
                    //0x0007
                    if (endPoint.cluster_0300.colorTemperatureMireds != null){
                        byte[] value4 = ConversionUtils.shortToBytes(endPoint.cluster_0300.colorTemperatureMireds.shortValue());
                        conditions.add(new SmartControlCondition(-1, algorithmId, endPoint.Id, -1, (short)0x0300, (short)0x0007, null, null, null, value4, null, null, null, 0, false, true, true));
                    }
                }

                if (endPoint.cluster_0300.getColorMode() == 3) {
                    //0x4000
                    if (endPoint.cluster_0300.enhancedCurrentHue != null){
                        // Enhanced hue is stored in two bytes, unlike the one-byte hue, so
                        // decodeValue reads it as an unsigned 16-bit number: a shortValue of -1
                        // comes back as 65535.
                        byte[] value5 = ConversionUtils.shortToBytes(endPoint.cluster_0300.enhancedCurrentHue.shortValue());
                        conditions.add(new SmartControlCondition(-1, algorithmId, endPoint.Id, -1, (short)0x0300, (short)0x4000, null, null, null, value5, null, null, null, 0, false, true, true));
                    }
                    if (endPoint.cluster_0300.currentSaturation != null) {
                        //0x0001
                        byte[] value1 = new byte[]{(byte) (endPoint.cluster_0300.currentSaturation)};
                        conditions.add(new SmartControlCondition(-1, algorithmId, endPoint.Id, -1, (short) 0x0300, (short) 0x0001, null, null, null, value1, null, null, null, 0, false, true, true));
                    }
                }
            }

            //0x0400
            if (endPoint.cluster_0400 != null){
                // The measurement clusters 0x0400 and 0x0402 to 0x0405 store two bytes each; only
                // 0x0402 is decoded as signed, the others as unsigned.
                byte[] value = ConversionUtils.shortToBytes(endPoint.cluster_0400.Value);
                conditions.add(new SmartControlCondition(-1, algorithmId, endPoint.Id, -1, (short)0x0400, (short)0x0000, null, null, null, value, null, null, null, 0, false, true, true));
            }

            //0x0402
            if (endPoint.cluster_0402 != null){
                byte[] value = ConversionUtils.shortToBytes(endPoint.cluster_0402.Value);
                conditions.add(new SmartControlCondition(-1, algorithmId, endPoint.Id, -1, (short)0x0402, (short)0x0000, null, null, null, value, null, null, null, 0, false, true, true));
            }

            //0x0403
            if (endPoint.cluster_0403 != null){
                byte[] value = ConversionUtils.shortToBytes(endPoint.cluster_0403.Value);
                conditions.add(new SmartControlCondition(-1, algorithmId, endPoint.Id, -1, (short)0x0403, (short)0x0000, null, null, null, value, null, null, null, 0, false, true, true));
            }

            //0x0404
            if (endPoint.cluster_0404 != null){
                byte[] value = ConversionUtils.shortToBytes(endPoint.cluster_0404.Value);
                conditions.add(new SmartControlCondition(-1, algorithmId, endPoint.Id, -1, (short)0x0404, (short)0x0000, null, null, null, value, null, null, null, 0, false, true, true));
            }

            //0x0405
            if (endPoint.cluster_0405 != null){
                byte[] value = ConversionUtils.shortToBytes(endPoint.cluster_0405.Value);
                conditions.add(new SmartControlCondition(-1, algorithmId, endPoint.Id, -1, (short)0x0405, (short)0x0000, null, null, null, value, null, null, null, 0, false, true, true));
            }

            //0x0406
            if (endPoint.cluster_0406 != null){
                // The 0x0406 reading is a single byte.
                byte[] value = new byte[]{(byte)endPoint.cluster_0406.Value};
                conditions.add(new SmartControlCondition(-1, algorithmId, endPoint.Id, -1, (short)0x0406, (short)0x0000, null, null, null, value, null, null, null, 0, false, true, true));
            }

            //0x0702
            if (endPoint.cluster_0702 != null){
                // Metering values are written as six bytes and decoded through
                // bytesToUnsignedLong; the unit, multiplier and divisor are copied in so
                // formatValue and parseValue can scale the raw count. The reading at attribute
                // 0x0400 is added only when valueCurrent is non-null.
                byte[] value = ConversionUtils.longToBytes6(endPoint.cluster_0702.valueTotal);
                conditions.add(new SmartControlCondition(-1, algorithmId, endPoint.Id, -1, (short)0x0702, (short)0x0000, endPoint.cluster_0702.unitOfMeasure, Long.valueOf(endPoint.cluster_0702.multiplier), Long.valueOf(endPoint.cluster_0702.divisor), value, null, null, null, 0, false, true, true));

                if (endPoint.cluster_0702.valueCurrent != null) {
                    byte[] value2 = ConversionUtils.longToBytes6(endPoint.cluster_0702.valueCurrent);
                    conditions.add(new SmartControlCondition(-1, algorithmId, endPoint.Id, -1, (short) 0x0702, (short) 0x0400, endPoint.cluster_0702.unitOfMeasure, Long.valueOf(endPoint.cluster_0702.multiplier), Long.valueOf(endPoint.cluster_0702.divisor), value2, null, null, null, 0, false, true, true));
                }
            }

            //IAS Zone(1280) - тревога
            if (endPoint.cluster_0500 != null){
                // At most one attribute-less source -1 condition per endpoint: 0x0500 is used when
                // present, otherwise 0x0501. Its Value is empty, so decodeValue yields 0 for it.
                conditions.add(new SmartControlCondition(-1, algorithmId, endPoint.Id, -1, (short)0x0500, null, null, null, null, new byte[]{}, System.currentTimeMillis(), null, null, 0, false, true, true));
            } else if (endPoint.cluster_0501 != null) {
                conditions.add(new SmartControlCondition(-1, algorithmId, endPoint.Id, -1, (short)0x0501, null, null, null, null, new byte[]{}, System.currentTimeMillis(), null, null, 0, false, true, true));
            }

            //IAS Zone(1280), IAS ACE(1281) - источник -2
            if (endPoint.cluster_0500 != null){
                // Source -2 conditions are added independently, so an endpoint with both 0x0500
                // and 0x0501 gets two of them on top of the single source -1 condition above.
                conditions.add(new SmartControlCondition(-1, algorithmId, endPoint.Id, -2, (short)0x0500, null, null, null, null, new byte[]{}, System.currentTimeMillis(), null, null, 0, false, true, true));
            }
            if (endPoint.cluster_0501 != null) {
                conditions.add(new SmartControlCondition(-1, algorithmId, endPoint.Id, -2, (short)0x0501, null, null, null, null, new byte[]{}, System.currentTimeMillis(), null, null, 0, false, true, true));
            }

            //0x0001 - источник -2
            if (endPoint.cluster_0001 != null){
                // Unlike the 0x0001 reading at the top, this condition needs only the cluster to
                // exist, not a non-null Value.
                conditions.add(new SmartControlCondition(-1, algorithmId, endPoint.Id, -2, (short)0x0001, null, null, null, null, new byte[]{}, System.currentTimeMillis(), null, null, 0, false, true, true));
            }

            //Metering - источник -2
            if (endPoint.cluster_0702 != null){
                conditions.add(new SmartControlCondition(-1, algorithmId, endPoint.Id, -2, (short)0x0702, null, null, null, null, new byte[]{}, System.currentTimeMillis(), null, null, 0, false, true, true));
            }
        }

        return conditions;
    }

    /** Получаем возможные комбинации для conditions */
    public static ArrayList<COMPARE_CONDITION> getAvailableConditions(SmartControlCondition condition){
        // Returns the operators that fit the condition's cluster, attribute and source; a null
        // condition or an unmatched combination gives an empty list. The blocks are not chained
        // with else, but their tests exclude each other, so at most one adds items: numeric pairs
        // get all eight operators in a fixed order, discrete pairs get EQUAL and NOT_EQUAL.
        ArrayList<COMPARE_CONDITION> conditions = new ArrayList<>();

        if (condition != null) {
            //0x0001, 0x0021
            if (condition.clusterId != null && condition.attributeId != null && condition.clusterId == 0x0001 && condition.attributeId == 0x0021) {
                conditions.add(COMPARE_CONDITION.SMALLER);
                conditions.add(COMPARE_CONDITION.SMALLER_EQUAL);
                conditions.add(COMPARE_CONDITION.EQUAL);
                conditions.add(COMPARE_CONDITION.BIGGER_EQUAL);
                conditions.add(COMPARE_CONDITION.BIGGER);
                conditions.add(COMPARE_CONDITION.NOT_EQUAL);
                conditions.add(COMPARE_CONDITION.BETWEEN);
                conditions.add(COMPARE_CONDITION.NOT_BETWEEN);
            }

            //0x0006, 0x0000 - OnOff
            if (condition.clusterId != null && condition.attributeId != null && condition.clusterId == 0x0006 && condition.attributeId == 0x0000) {
                conditions.add(COMPARE_CONDITION.EQUAL);
                conditions.add(COMPARE_CONDITION.NOT_EQUAL);
            }

            //0x0008, 0x0000 - Level Control (currentLevel)
            if (condition.clusterId != null && condition.attributeId != null && condition.clusterId == 0x0008 && condition.attributeId == 0x0000) {
                conditions.add(COMPARE_CONDITION.SMALLER);
                conditions.add(COMPARE_CONDITION.SMALLER_EQUAL);
                conditions.add(COMPARE_CONDITION.EQUAL);
                conditions.add(COMPARE_CONDITION.BIGGER_EQUAL);
                conditions.add(COMPARE_CONDITION.BIGGER);
                conditions.add(COMPARE_CONDITION.NOT_EQUAL);
                conditions.add(COMPARE_CONDITION.BETWEEN);
                conditions.add(COMPARE_CONDITION.NOT_BETWEEN);
            }

            //0x0101, 0x0000 - Lock State
            if (condition.clusterId != null && condition.attributeId != null && condition.clusterId == 0x0101 && condition.attributeId == 0x0000) {
                conditions.add(COMPARE_CONDITION.EQUAL);
                conditions.add(COMPARE_CONDITION.NOT_EQUAL);
            }

            //0x0101, 0x0003 - DoorState
            if (condition.clusterId != null && condition.attributeId != null && condition.clusterId == 0x0101 && condition.attributeId == 0x0003) {
                conditions.add(COMPARE_CONDITION.EQUAL);
                conditions.add(COMPARE_CONDITION.NOT_EQUAL);
            }

            //0x0201, 0x0000 - localTemp
            if (condition.clusterId != null && condition.attributeId != null && condition.clusterId == 0x0201 && condition.attributeId == 0x0000) {
                conditions.add(COMPARE_CONDITION.SMALLER);
                conditions.add(COMPARE_CONDITION.SMALLER_EQUAL);
                conditions.add(COMPARE_CONDITION.EQUAL);
                conditions.add(COMPARE_CONDITION.BIGGER_EQUAL);
                conditions.add(COMPARE_CONDITION.BIGGER);
                conditions.add(COMPARE_CONDITION.NOT_EQUAL);
                conditions.add(COMPARE_CONDITION.BETWEEN);
                conditions.add(COMPARE_CONDITION.NOT_BETWEEN);
            }

            //0x0201, 0x0001 - outTemp
            if (condition.clusterId != null && condition.attributeId != null && condition.clusterId == 0x0201 && condition.attributeId == 0x0001) {
                conditions.add(COMPARE_CONDITION.SMALLER);
                conditions.add(COMPARE_CONDITION.SMALLER_EQUAL);
                conditions.add(COMPARE_CONDITION.EQUAL);
                conditions.add(COMPARE_CONDITION.BIGGER_EQUAL);
                conditions.add(COMPARE_CONDITION.BIGGER);
                conditions.add(COMPARE_CONDITION.NOT_EQUAL);
                conditions.add(COMPARE_CONDITION.BETWEEN);
                conditions.add(COMPARE_CONDITION.NOT_BETWEEN);
            }

            //0x0201, 0x0002 - occupancy
            if (condition.clusterId != null && condition.attributeId != null && condition.clusterId == 0x0201 && condition.attributeId == 0x0002) {
                conditions.add(COMPARE_CONDITION.EQUAL);
                conditions.add(COMPARE_CONDITION.NOT_EQUAL);
            }

            //0x0201, 0x001C - systemMode
            if (condition.clusterId != null && condition.attributeId != null && condition.clusterId == 0x0201 && condition.attributeId == 0x001C) {
                conditions.add(COMPARE_CONDITION.EQUAL);
                conditions.add(COMPARE_CONDITION.NOT_EQUAL);
            }

            //0x0300, 0x0000 - Color Control - Current Hue
            if (condition.clusterId != null && condition.attributeId != null && condition.clusterId == 0x0300 && condition.attributeId == 0x0000) {
                conditions.add(COMPARE_CONDITION.SMALLER);
                conditions.add(COMPARE_CONDITION.SMALLER_EQUAL);
                conditions.add(COMPARE_CONDITION.EQUAL);
                conditions.add(COMPARE_CONDITION.BIGGER_EQUAL);
                conditions.add(COMPARE_CONDITION.BIGGER);
                conditions.add(COMPARE_CONDITION.NOT_EQUAL);
                conditions.add(COMPARE_CONDITION.BETWEEN);
                conditions.add(COMPARE_CONDITION.NOT_BETWEEN);
            }

            //0x0300, 0x0001 - Color Control - Current Saturation
            if (condition.clusterId != null && condition.attributeId != null && condition.clusterId == 0x0300 && condition.attributeId == 0x0001) {
                conditions.add(COMPARE_CONDITION.SMALLER);
                conditions.add(COMPARE_CONDITION.SMALLER_EQUAL);
                conditions.add(COMPARE_CONDITION.EQUAL);
                conditions.add(COMPARE_CONDITION.BIGGER_EQUAL);
                conditions.add(COMPARE_CONDITION.BIGGER);
                conditions.add(COMPARE_CONDITION.NOT_EQUAL);
                conditions.add(COMPARE_CONDITION.BETWEEN);
                conditions.add(COMPARE_CONDITION.NOT_BETWEEN);
            }

            //0x0300, 0x0003 - Color Control - Current X
            if (condition.clusterId != null && condition.attributeId != null && condition.clusterId == 0x0300 && condition.attributeId == 0x0003) {
                conditions.add(COMPARE_CONDITION.SMALLER);
                conditions.add(COMPARE_CONDITION.SMALLER_EQUAL);
                conditions.add(COMPARE_CONDITION.EQUAL);
                conditions.add(COMPARE_CONDITION.BIGGER_EQUAL);
                conditions.add(COMPARE_CONDITION.BIGGER);
                conditions.add(COMPARE_CONDITION.NOT_EQUAL);
                conditions.add(COMPARE_CONDITION.BETWEEN);
                conditions.add(COMPARE_CONDITION.NOT_BETWEEN);
            }

            //0x0300, 0x0004 - Color Control - Current Y
            if (condition.clusterId != null && condition.attributeId != null && condition.clusterId == 0x0300 && condition.attributeId == 0x0004) {
                conditions.add(COMPARE_CONDITION.SMALLER);
                conditions.add(COMPARE_CONDITION.SMALLER_EQUAL);
                conditions.add(COMPARE_CONDITION.EQUAL);
                conditions.add(COMPARE_CONDITION.BIGGER_EQUAL);
                conditions.add(COMPARE_CONDITION.BIGGER);
                conditions.add(COMPARE_CONDITION.NOT_EQUAL);
                conditions.add(COMPARE_CONDITION.BETWEEN);
                conditions.add(COMPARE_CONDITION.NOT_BETWEEN);
            }

            //0x0300, 0x0007 - Color Control - Current Color Temperature (mireds)
            if (condition.clusterId != null && condition.attributeId != null && condition.clusterId == 0x0300 && condition.attributeId == 0x0007) {
                conditions.add(COMPARE_CONDITION.SMALLER);
                conditions.add(COMPARE_CONDITION.SMALLER_EQUAL);
                conditions.add(COMPARE_CONDITION.EQUAL);
                conditions.add(COMPARE_CONDITION.BIGGER_EQUAL);
                conditions.add(COMPARE_CONDITION.BIGGER);
                conditions.add(COMPARE_CONDITION.NOT_EQUAL);
                conditions.add(COMPARE_CONDITION.BETWEEN);
                conditions.add(COMPARE_CONDITION.NOT_BETWEEN);
            }

            //0x0300, 0x4000 - Color Control - Current Enhanced Hue
            if (condition.clusterId != null && condition.attributeId != null && condition.clusterId == 0x0300 && condition.attributeId == 0x4000) {
                conditions.add(COMPARE_CONDITION.SMALLER);
                conditions.add(COMPARE_CONDITION.SMALLER_EQUAL);
                conditions.add(COMPARE_CONDITION.EQUAL);
                conditions.add(COMPARE_CONDITION.BIGGER_EQUAL);
                conditions.add(COMPARE_CONDITION.BIGGER);
                conditions.add(COMPARE_CONDITION.NOT_EQUAL);
                conditions.add(COMPARE_CONDITION.BETWEEN);
                conditions.add(COMPARE_CONDITION.NOT_BETWEEN);
            }

            //0x4000, 0x0000
            if (condition.clusterId != null && condition.attributeId != null && condition.clusterId == 0x4000 && condition.attributeId == 0x0000) {
                conditions.add(COMPARE_CONDITION.SMALLER);
                conditions.add(COMPARE_CONDITION.SMALLER_EQUAL);
                conditions.add(COMPARE_CONDITION.EQUAL);
                conditions.add(COMPARE_CONDITION.BIGGER_EQUAL);
                conditions.add(COMPARE_CONDITION.BIGGER);
                conditions.add(COMPARE_CONDITION.NOT_EQUAL);
                conditions.add(COMPARE_CONDITION.BETWEEN);
                conditions.add(COMPARE_CONDITION.NOT_BETWEEN);
            }

            //0x0400, 0x0000 - MeasuredValue
            if (condition.clusterId != null && condition.attributeId != null && condition.clusterId == 0x0400 && condition.attributeId == 0x0000) {
                conditions.add(COMPARE_CONDITION.SMALLER);
                conditions.add(COMPARE_CONDITION.SMALLER_EQUAL);
                conditions.add(COMPARE_CONDITION.EQUAL);
                conditions.add(COMPARE_CONDITION.BIGGER_EQUAL);
                conditions.add(COMPARE_CONDITION.BIGGER);
                conditions.add(COMPARE_CONDITION.NOT_EQUAL);
                conditions.add(COMPARE_CONDITION.BETWEEN);
                conditions.add(COMPARE_CONDITION.NOT_BETWEEN);
            }

            //0x0402, 0x0000 - MeasuredValue
            if (condition.clusterId != null && condition.attributeId != null && condition.clusterId == 0x0402 && condition.attributeId == 0x0000) {
                conditions.add(COMPARE_CONDITION.SMALLER);
                conditions.add(COMPARE_CONDITION.SMALLER_EQUAL);
                conditions.add(COMPARE_CONDITION.EQUAL);
                conditions.add(COMPARE_CONDITION.BIGGER_EQUAL);
                conditions.add(COMPARE_CONDITION.BIGGER);
                conditions.add(COMPARE_CONDITION.NOT_EQUAL);
                conditions.add(COMPARE_CONDITION.BETWEEN);
                conditions.add(COMPARE_CONDITION.NOT_BETWEEN);
            }

            //0x0403, 0x0000 - MeasuredValue
            if (condition.clusterId != null && condition.attributeId != null && condition.clusterId == 0x0403 && condition.attributeId == 0x0000) {
                conditions.add(COMPARE_CONDITION.SMALLER);
                conditions.add(COMPARE_CONDITION.SMALLER_EQUAL);
                conditions.add(COMPARE_CONDITION.EQUAL);
                conditions.add(COMPARE_CONDITION.BIGGER_EQUAL);
                conditions.add(COMPARE_CONDITION.BIGGER);
                conditions.add(COMPARE_CONDITION.NOT_EQUAL);
                conditions.add(COMPARE_CONDITION.BETWEEN);
                conditions.add(COMPARE_CONDITION.NOT_BETWEEN);
            }

            //0x0404, 0x0000 - MeasuredValue
            if (condition.clusterId != null && condition.attributeId != null && condition.clusterId == 0x0404 && condition.attributeId == 0x0000) {
                conditions.add(COMPARE_CONDITION.SMALLER);
                conditions.add(COMPARE_CONDITION.SMALLER_EQUAL);
                conditions.add(COMPARE_CONDITION.EQUAL);
                conditions.add(COMPARE_CONDITION.BIGGER_EQUAL);
                conditions.add(COMPARE_CONDITION.BIGGER);
                conditions.add(COMPARE_CONDITION.NOT_EQUAL);
                conditions.add(COMPARE_CONDITION.BETWEEN);
                conditions.add(COMPARE_CONDITION.NOT_BETWEEN);
            }

            //0x0405, 0x0000 - MeasuredValue
            if (condition.clusterId != null && condition.attributeId != null && condition.clusterId == 0x0405 && condition.attributeId == 0x0000) {
                conditions.add(COMPARE_CONDITION.SMALLER);
                conditions.add(COMPARE_CONDITION.SMALLER_EQUAL);
                conditions.add(COMPARE_CONDITION.EQUAL);
                conditions.add(COMPARE_CONDITION.BIGGER_EQUAL);
                conditions.add(COMPARE_CONDITION.BIGGER);
                conditions.add(COMPARE_CONDITION.NOT_EQUAL);
                conditions.add(COMPARE_CONDITION.BETWEEN);
                conditions.add(COMPARE_CONDITION.NOT_BETWEEN);
            }

            //0x0406, 0x0000 - Occupancy
            if (condition.clusterId != null && condition.attributeId != null && condition.clusterId == 0x0406 && condition.attributeId == 0x0000) {
                conditions.add(COMPARE_CONDITION.EQUAL);
                conditions.add(COMPARE_CONDITION.NOT_EQUAL);
            }

            //0x0702, 0x0000 - CurrentSummationDelivered
            if (condition.clusterId != null && condition.attributeId != null && condition.clusterId == 0x0702 && condition.attributeId == 0x0000) {
                conditions.add(COMPARE_CONDITION.SMALLER);
                conditions.add(COMPARE_CONDITION.SMALLER_EQUAL);
                conditions.add(COMPARE_CONDITION.EQUAL);
                conditions.add(COMPARE_CONDITION.BIGGER_EQUAL);
                conditions.add(COMPARE_CONDITION.BIGGER);
                conditions.add(COMPARE_CONDITION.NOT_EQUAL);
                conditions.add(COMPARE_CONDITION.BETWEEN);
                conditions.add(COMPARE_CONDITION.NOT_BETWEEN);
            }

            //0x0702, 0x0400
            if (condition.clusterId != null && condition.attributeId != null && condition.clusterId == 0x0702 && condition.attributeId == 0x0400) {
                conditions.add(COMPARE_CONDITION.SMALLER);
                conditions.add(COMPARE_CONDITION.SMALLER_EQUAL);
                conditions.add(COMPARE_CONDITION.EQUAL);
                conditions.add(COMPARE_CONDITION.BIGGER_EQUAL);
                conditions.add(COMPARE_CONDITION.BIGGER);
                conditions.add(COMPARE_CONDITION.NOT_EQUAL);
                conditions.add(COMPARE_CONDITION.BETWEEN);
                conditions.add(COMPARE_CONDITION.NOT_BETWEEN);
            }

            //IAS Zone - Alarm
            if (condition.clusterId != null && (condition.clusterId == 0x0500 || condition.clusterId == 0x0501) && condition.attributeId == null && condition.sourceType == -1) {
                conditions.add(COMPARE_CONDITION.IS_ARMED);
                conditions.add(COMPARE_CONDITION.IS_NOT_ARMED);
            }

            //IAS Zone, IAS ACE, 0x0001, Metering - источник -2
            if (condition.clusterId != null && (condition.clusterId == 0x0500 || condition.clusterId == 0x0501 || condition.clusterId == 0x0001 || condition.clusterId == 0x0702) && condition.attributeId == null && condition.sourceType == -2) {
                conditions.add(COMPARE_CONDITION.EQUAL);
                conditions.add(COMPARE_CONDITION.NOT_EQUAL);
            }
        }

        return conditions;
    }


    /** В случае. когда можно получить как бы выбираемые (заранее известные значения), то возвращаем их */
    public static ArrayList<COMPARE_VALUE> getAvailableValues(Short clusterId, Short attributeId, int sourceType){
        // Lists the preset values a picker can offer; only discrete cases have a block, so numeric
        // pairs and a null clusterId give an empty list. As in getAvailableConditions, at most one
        // block matches, and presets come back in the order written.
        ArrayList<COMPARE_VALUE> values = new ArrayList<>();

        if (clusterId != null) {
            //0x0006, 0x0000 - OnOff
            if (attributeId != null && clusterId == 0x0006 && attributeId == 0x0000) {
                values.add(COMPARE_VALUE.VALUE_00);
                values.add(COMPARE_VALUE.VALUE_01);
            }

            //0x0101, 0x0000 - Lock State
            if (attributeId != null && clusterId == 0x0101 && attributeId == 0x0000) {
                values.add(COMPARE_VALUE.VALUE_00);
                values.add(COMPARE_VALUE.VALUE_01);
                values.add(COMPARE_VALUE.VALUE_02);
            }

            //0x0101, 0x0003 - DoorState
            if (attributeId != null && clusterId == 0x0101 && attributeId == 0x0003) {
                values.add(COMPARE_VALUE.VALUE_00);
                values.add(COMPARE_VALUE.VALUE_01);
                values.add(COMPARE_VALUE.VALUE_02);
                values.add(COMPARE_VALUE.VALUE_03);
                values.add(COMPARE_VALUE.VALUE_04);
                values.add(COMPARE_VALUE.VALUE_ff);
            }

            //0x0201, 0x0002 - occupancy
            if (attributeId != null && clusterId == 0x0201 && attributeId == 0x0002) {
                values.add(COMPARE_VALUE.VALUE_00);
                values.add(COMPARE_VALUE.VALUE_01);
            }

            //0x0201, 0x001C - systemMode
            if (attributeId != null && clusterId == 0x0201 && attributeId == 0x001C) {
                values.add(COMPARE_VALUE.VALUE_00);
                values.add(COMPARE_VALUE.VALUE_01);
                values.add(COMPARE_VALUE.VALUE_03);
                values.add(COMPARE_VALUE.VALUE_04);
                values.add(COMPARE_VALUE.VALUE_05);
                values.add(COMPARE_VALUE.VALUE_06);
                values.add(COMPARE_VALUE.VALUE_07);
                values.add(COMPARE_VALUE.VALUE_08);
                values.add(COMPARE_VALUE.VALUE_09);
            }

            //0x0406, 0x0000 - Occupancy
            if (attributeId != null && clusterId == 0x0406 && attributeId == 0x0000) {
                values.add(COMPARE_VALUE.VALUE_00);
                values.add(COMPARE_VALUE.VALUE_01);
            }

            //IAS Zone - Alarm
            if (clusterId != null && attributeId == null && sourceType == -1) {
                // The cluster test repeats the outer null check, so every attribute-less source -1
                // condition, whatever its cluster, gets VALUE_00 and VALUE_01.
                values.add(COMPARE_VALUE.VALUE_00);
                values.add(COMPARE_VALUE.VALUE_01);
            }

            //IAS Zone
            if (clusterId == 0x0500 && attributeId == null && sourceType == -2) {
                // Comparing the Short clusterId with an int literal cannot throw
                // NullPointerException here, because the outer check excluded null. The source -2
                // lists differ per cluster: nine presets for 0x0500, three for 0x0501, six for
                // 0x0001 and eight for 0x0702.
                values.add(COMPARE_VALUE.VALUE_01);
                values.add(COMPARE_VALUE.VALUE_02);
                values.add(COMPARE_VALUE.VALUE_04);
                values.add(COMPARE_VALUE.VALUE_08);
                values.add(COMPARE_VALUE.VALUE_40);
                values.add(COMPARE_VALUE.VALUE_80);
                values.add(COMPARE_VALUE.VALUE_100);
                values.add(COMPARE_VALUE.VALUE_200);
                values.add(COMPARE_VALUE.VALUE_400);
            }

            //IAS ACE
            if (clusterId == 0x0501 && attributeId == null && sourceType == -2) {
                values.add(COMPARE_VALUE.VALUE_01);
                values.add(COMPARE_VALUE.VALUE_02);
                values.add(COMPARE_VALUE.VALUE_04);
            }

            //0x0001
            if (clusterId == 0x0001 && attributeId == null && sourceType == -2) {
                values.add(COMPARE_VALUE.VALUE_01);
                values.add(COMPARE_VALUE.VALUE_02);
                values.add(COMPARE_VALUE.VALUE_04);
                values.add(COMPARE_VALUE.VALUE_08);
                values.add(COMPARE_VALUE.VALUE_10);
                values.add(COMPARE_VALUE.VALUE_20);
            }

            //Metering
            if (clusterId == 0x0702 && attributeId == null && sourceType == -2) {
                values.add(COMPARE_VALUE.VALUE_01);
                values.add(COMPARE_VALUE.VALUE_02);
                values.add(COMPARE_VALUE.VALUE_04);
                values.add(COMPARE_VALUE.VALUE_08);
                values.add(COMPARE_VALUE.VALUE_10);
                values.add(COMPARE_VALUE.VALUE_20);
                values.add(COMPARE_VALUE.VALUE_40);
                values.add(COMPARE_VALUE.VALUE_80);
            }
        }

        return values;
    }

    /** условие кластера Metering (0x0702) с атрибутом 0x0000 или 0x0400 */
    public static boolean isMeteringCondition(short clusterId, Short attributeId, int sourceType){
        // sourceType is ignored and attributeId must be non-null, so only the 0x0000 and 0x0400
        // metering readings count; the attribute-less source -2 metering condition returns false.
        return clusterId == 0x0702 && attributeId != null && (attributeId == 0x0000 || attributeId == 0x0400);
    }


    /** друг, это у нас дискретное значение или у нас будет работа с числами? */
    public static boolean isDiscreteValue(short clusterId, Short attributeId, int sourceType){
        // Decides whether describeCondition shows a named preset or a formatted number. The six
        // attribute pairs match those given EQUAL and NOT_EQUAL in getAvailableConditions and
        // presets in getAvailableValues; in addition, any null attributeId with source -1 or -2
        // counts as discrete. Example: 0x0500 with a null attribute and source -2 gives true,
        // while 0x0402 attribute 0x0000 gives false.
        boolean discreteValue = false;

        //0x0006, 0x0000 - OnOff
        if (clusterId == 0x0006 && attributeId != null && attributeId == 0x0000) {
            discreteValue = true;
        }

        //0x0101, 0x0000 - Lock State
        if (clusterId == 0x0101 && attributeId != null && attributeId == 0x0000) {
            discreteValue = true;
        }

        //0x0101, 0x0003 - DoorState
        if (clusterId == 0x0101 && attributeId != null && attributeId == 0x0003) {
            discreteValue = true;
        }

        //0x0201, 0x0002 - occupancy
        if (clusterId == 0x0201 && attributeId != null && attributeId == 0x0002) {
            discreteValue = true;
        }

        //0x0201, 0x001C - systemMode
        if (clusterId == 0x0201 && attributeId != null && attributeId == 0x001C) {
            discreteValue = true;
        }

        //0x0406, 0x0000 - Occupancy
        if (clusterId == 0x0406 && attributeId != null && attributeId == 0x0000) {
            discreteValue = true;
        }

        //IAS Zone - Alarm
        if (attributeId == null && sourceType == -1) {
            // The cluster is not checked here, so this test and the next one accept any
            // attribute-less condition with the matching source; a null attribute with any other
            // source returns false.
            discreteValue = true;
        }

        //IAS Zone
        if (attributeId == null && sourceType == -2) {
            discreteValue = true;
        }

        return discreteValue;
    }


    /** является ли значение температурой (со знаком) */
    public static boolean isTemperatureReading(short clusterId, Short attributeId, int sourceType){
        // sourceType is ignored; a true result makes decodeValue keep the sign. Only the two
        // 0x0201 temperatures and the 0x0402 reading qualify, and a null attribute returns false.
        boolean temperature = false;

        if (attributeId != null) {
            //0x0201, 0x0000 - local Temp
            if (clusterId == 0x0201 && attributeId == 0x0000) {
                temperature = true;
            }
            //0x0201, 0x0001 - out Temp
            else if (clusterId == 0x0201 && attributeId == 0x0001) {
                temperature = true;
            }

            //0x0402, 0x0000 - Temperature
            else if (clusterId == 0x0402 && attributeId == 0x0000) {
                temperature = true;
            }
        }

        return temperature;
    }


    /** конвертируем значения-байты в дальнейшем читаемые значения long */
    public static long decodeValue (byte[] value, short clusterId, Short attributeId, int sourceType){
        // Chooses a decoder by byte count: one, two or six bytes, with any other length handed to
        // the int decoders. A null or empty array, as carried by attribute-less conditions,
        // decodes to 0.
        if (value != null && value.length > 0){
            if(isTemperatureReading(clusterId, attributeId, sourceType)){
                // Temperatures keep the sign: a single byte 0xFE reads as -2.
                return value.length == 1 ? value[0] :
                        value.length == 2 ? ConversionUtils.bytesToShort(value) :
                                value.length == 6 ? ConversionUtils.bytesToLong(value) :
                                        ConversionUtils.bytesToInt(value);
            } else{
                // All other readings are unsigned: the single byte 0xFE reads as 254, and a
                // two-byte pattern that bytesToShort returns as -1 reads as 65535 after the 0xFFFF
                // mask.
                return value.length == 1 ? value[0] & 0xFF :
                        value.length == 2 ? ConversionUtils.bytesToShort(value) & 0xFFFF :
                                value.length == 6 ? ConversionUtils.bytesToUnsignedLong(value) :
                                        ConversionUtils.bytesToUnsignedInt(value);
            }
        } else
            return 0;
    }


    /** описываем условие */
    public static String describeCondition(Context context, COMPARE_CONDITION condition, short clusterId, Short attributeId, int sourceType, byte[] value, Short attributeId2, int myEndPointsId, Byte unitOfMeasure, Long multiplierValue, Long deviderValue, Byte unitId, int decimalPlaces){
        // Builds the display text for a condition's value. Any exception in the steps below, for
        // instance a null value in a range or a null attributeId being unboxed for the formatters,
        // makes the result empty text instead of propagating.
        String result = "";

        try {
            if (isDiscreteValue(clusterId, attributeId, sourceType)) {
                // Discrete values skip decoding and ignore the operator; the name comes from
                // COMPARE_VALUE, which also receives attributeId2, the endpoint id and the unit.
                COMPARE_VALUE conditionValue = COMPARE_VALUE.fromByteArray(value);
                result = COMPARE_VALUE.getName(context, conditionValue, clusterId, attributeId, sourceType, attributeId2, myEndPointsId, unitOfMeasure);
            } else {
                // Ranges split Value into halves. Example: a 0x0201 local-temperature range of
                // four bytes decodes bytes 0 and 1 as the lower bound and bytes 2 and 3 as the
                // upper bound, each as a signed 16-bit number. With an odd length the integer
                // division drops the last byte, so five bytes still use two per half.
                if (condition == COMPARE_CONDITION.BETWEEN || condition == COMPARE_CONDITION.NOT_BETWEEN) {
                    //первая половина байтов - нижнее значение, вторая - верхнее
                    byte[] temp1 = new byte[value.length / 2];
                    for (int i = 0; i < temp1.length; ++i) {
                        temp1[i] = value[i];
                    }

                    long val = decodeValue(temp1, clusterId, attributeId, sourceType);

                    // Each bound is formatted with its unit separately, so a metering range shows
                    // the unit after both numbers.
                    String sVal = formatValueWithUnit(clusterId, attributeId, val, multiplierValue, deviderValue, unitId, decimalPlaces);
                    result = sVal;

                    byte[] temp2 = new byte[value.length / 2];
                    for (int i = 0; i < temp2.length; ++i) {
                        temp2[i] = value[i + temp2.length];
                    }

                    val = decodeValue(temp2, clusterId, attributeId, sourceType);

                    sVal = formatValueWithUnit(clusterId, attributeId, val, multiplierValue, deviderValue, unitId, decimalPlaces);
                    // The two bounds are joined by the localized smartcontrol_and string, with a
                    // space on each side.
                    result = result + " " + context.getResources().getString(HalibraryResourceIds.StringIds.smartcontrol_and) + " " + sVal;
                } else {
                    long val = decodeValue(value, clusterId, attributeId, sourceType);

                    String sVal = formatValueWithUnit(clusterId, attributeId, val, multiplierValue, deviderValue, unitId, decimalPlaces);
                    result = sVal;
                }
            }
        } catch (Exception e){
            result = "";
        }

        return result;
    }


    /** Отображаем значение с единицей измерения */
    public static String formatValueWithUnit(short clusterId, short attributeId, long value, Long multiplierValue, Long deviderValue, Byte unitId, int decimalPlaces) {
        // Returns the formatted number followed by its unit suffix, or empty text if either step
        // throws, as a metering pair with a null multiplier or divisor does.
        String result = "";

        try {
            // Example: for the 0x0001 pair the raw value 150 formats as 75.0 with no suffix; for
            // 0x0400 the raw 10001 becomes 10^((10001-1)/10000) = 10.0000, the logarithmic mapping
            // that parseValue inverts.
            result = formatValue(clusterId, attributeId, value, multiplierValue, deviderValue, decimalPlaces) + getUnitSuffix(clusterId, attributeId, value, unitId);
        } catch (Exception e){
            //nothing
        }

        return result;
    }


    /** отображаем содержимое данных */
    public static String formatValue(short clusterId, short attributeId, long value, Long multiplierValue, Long deviderValue, int decimalPlaces){
        //0x0001, 0x0021
        if (clusterId == 0x0001 && attributeId == 0x0021) return String.format("%.1f", (double)value / (double)2);

        //0x0008, 0x0000 - Current Level
        if (clusterId == 0x0008 && attributeId == 0x0000) return String.format("%d", value);

        //0x0201, 0x0000 - local temp
        //0x0201, 0x0001 - out temp
        if (clusterId == 0x0201 && attributeId == 0x0000) return String.format("%.2f", (double)value / 100);
        // The 0x0201 temperatures, the color temperature, 0x0402 and 0x0405 divide by 100, so 2150
        // shows as 21.50, while 0x0403 and 0x0404 divide by 10. String.format without a Locale
        // uses the default locale, so the decimal separator may be a comma, which parseValue
        // accepts back.
        if (clusterId == 0x0201 && attributeId == 0x0001) return String.format("%.2f", (double)value / 100);

        //0x0300, 0x0000 - Current Hue
        if (clusterId == 0x0300 && attributeId == 0x0000) return String.format("%d", value);

        //0x0300, 0x0001 - Current Saturation
        if (clusterId == 0x0300 && attributeId == 0x0001) return String.format("%d", value);

        //0x0300, 0x0003 - Current X
        if (clusterId == 0x0300 && attributeId == 0x0003) return String.format("%d", value);

        //0x0300, 0x0004 - Current Y
        if (clusterId == 0x0300 && attributeId == 0x0004) return String.format("%d", value);

        //0x0300, 0x0007 - Current Color Temperature (mireds)
        if (clusterId == 0x0300 && attributeId == 0x0007) return String.format("%.2f", (double)value / 100);

        //0x0300, 0x4000 - Current Enhanced Hue
        if (clusterId == 0x0300 && attributeId == 0x4000) return String.format("%d", value);

        //0x0400 - Illuminance Measurement
        if (clusterId == 0x0400 && attributeId == 0x0000) return String.format("%.4f", Math.pow(10f, ((double)value - 1)/10000f));

        //0x0402 - Temperature Measurement
        if (clusterId == 0x0402 && attributeId == 0x0000) return String.format("%.2f", (double)value / 100);

        //0x0403 - Pressure Measurement
        if (clusterId == 0x0403 && attributeId == 0x0000) return String.format("%.1f", (double)value / 10);

        //0x0404 - Flow Measurement
        if (clusterId == 0x0404 && attributeId == 0x0000) return String.format("%.1f", (double)value / 10);

        //0x0405 - Relative Humidity Measurement
        if (clusterId == 0x0405 && attributeId == 0x0000) return String.format("%.2f", (double)value / 100);

        //0x0702, 0x0000 - CurrentSummationDelivered
        if (clusterId == 0x0702 && attributeId == 0x0000) {
            // The product value * multiplier is taken in long arithmetic before the double
            // division. Example: raw 12345, multiplier 1, divisor 1000 and 3 decimal places give
            // 12.345. A zero divisor yields Infinity or NaN rather than an exception, and a null
            // multiplier or divisor throws on unboxing.
            double val = value * multiplierValue / (deviderValue * 1.0d);

            // The precision comes from decimalPlaces, so 3 builds "%.3f"; a negative count gives
            // an invalid format, which throws and is caught by formatValueWithUnit.
            return String.format("%." + String.valueOf(decimalPlaces) + "f", val);
        }

        //0x0702, 0x0400
        if (clusterId == 0x0702 && attributeId == 0x0400) {
            // The 0x0400 metering value is scaled exactly like the summation; only its suffix
            // differs, coming from UnitCodes.getDemandUnit instead of getSummationUnit.
            double val = value * multiplierValue / (deviderValue * 1.0d);

            return String.format("%." + String.valueOf(decimalPlaces) + "f", val);
        }

        //0x0502, 0x0000
        if (clusterId == 0x0502 && attributeId == 0x0000) return String.format("%d", value);

        //0x0502, 0x0001
        if (clusterId == 0x0502 && attributeId == 0x0001) return String.format("%d", value);

        // Pairs without a branch format as empty text, and getUnitSuffix also returns empty text
        // for them, so formatValueWithUnit yields an empty string.
        return "";
    }


    /** обеспечиваем суффиксы */
    public static String getUnitSuffix(short clusterId, short attributeId, long value, Byte unitId){
        //0x0001, 0x0021
        if (clusterId == 0x0001 && attributeId == 0x0021) return "";

        //0x0008, 0x0000 - Current Level
        if (clusterId == 0x0008 && attributeId == 0x0000) return "";

        //0x0201, 0x0000 - local temp
        //0x0201, 0x0001 - out temp
        if (clusterId == 0x0201 && attributeId == 0x0000) return "";
        if (clusterId == 0x0201 && attributeId == 0x0001) return "";

        //0x0300, 0x0000 - Current Hue
        if (clusterId == 0x0300 && attributeId == 0x0000) return "";

        //0x0300, 0x0001 - Current Saturation
        if (clusterId == 0x0300 && attributeId == 0x0001) return "";

        //0x0300, 0x0003 - Current X
        if (clusterId == 0x0300 && attributeId == 0x0003) return "";

        //0x0300, 0x0004 - Current Y
        if (clusterId == 0x0300 && attributeId == 0x0004) return "";

        //0x0300, 0x0007 - Current Color Temperature (mireds)
        if (clusterId == 0x0300 && attributeId == 0x0007) return "";

        //0x0300, 0x4000 - Current Enhanced Hue
        if (clusterId == 0x0300 && attributeId == 0x4000) return "";

        //0x0400 - Illuminance Measurement
        if (clusterId == 0x0400 && attributeId == 0x0000) return "";

        //0x0402 - Temperature Measurement
        if (clusterId == 0x0402 && attributeId == 0x0000) return "";

        //0x0403 - Pressure Measurement
        if (clusterId == 0x0403 && attributeId == 0x0000) return "";

        //0x0404 - Flow Measurement
        if (clusterId == 0x0404 && attributeId == 0x0000) return "";

        //0x0405 - Relative Humidity Measurement
        if (clusterId == 0x0405 && attributeId == 0x0000) return "";

        //0x0702, 0x0000 - CurrentSummationDelivered
        if (clusterId == 0x0702 && attributeId == 0x0000) return UnitCodes.getSummationUnit(unitId);

        //0x0702, 0x0400
        if (clusterId == 0x0702 && attributeId == 0x0400) return UnitCodes.getDemandUnit(unitId);

        //0x0502, 0x0000
        if (clusterId == 0x0502 && attributeId == 0x0000) return "";

        //0x0502, 0x0001
        if (clusterId == 0x0502 && attributeId == 0x0001) return "";

        // Every pair listed above except the two metering ones also returns empty text, so only
        // 0x0702 conditions show a unit, chosen by UnitCodes from unitId; the value argument is
        // not consulted.
        return "";
    }


    /** парсим значение */
    public static long parseValue(short clusterId, short attributeId, String sValue, Long multiplierValue, Long deviderValue){
        //заменяем запятую на точку; если строка не является числом, то точку заменяем на запятую
        try {
            // Turns a decimal comma into a point and test-parses the result, discarding the
            // number; if the test throws, the points are turned back into commas. Example: "21,5"
            // becomes "21.5" and passes, while "1.2.3" fails and becomes "1,2,3". Exceptions from
            // the parse calls below are not caught here, so non-numeric text reaches the caller as
            // a NumberFormatException.
            sValue = sValue.replace(',', '.');
            Double.parseDouble(sValue);
        } catch (Exception e){
            try {
                sValue = sValue.replace('.', ',');
            } catch (Exception e1){
                //nothing
            }
        }

        //0x0001, 0x0021
        if (clusterId == 0x0001 && attributeId == 0x0021) return (int)(Float.parseFloat(sValue) * 2);

        //0x0008, 0x0000 - Current Level
        if (clusterId == 0x0008 && attributeId == 0x0000) return Integer.parseInt(sValue);

        //0x0201, 0x0000 - local temp
        //0x0201, 0x0001 - out temp
        if (clusterId == 0x0201 && attributeId == 0x0000) return (int)(Float.parseFloat(sValue) * 100);
        // The scaled branches multiply and cast to int, which truncates toward zero instead of
        // rounding: "0.7" for the 0x0001 pair gives 1.4 and then 1, and "-5.5" for a temperature
        // gives -550. The Integer.parseInt branches reject decimal text such as "12.0", while the
        // illuminance and metering branches round with Math.round; for illuminance "10" gives
        // 10000 * log10(10) + 1 = 10001.
        if (clusterId == 0x0201 && attributeId == 0x0001) return (int)(Float.parseFloat(sValue) * 100);

        //0x0300, 0x0000 - Current Hue
        if (clusterId == 0x0300 && attributeId == 0x0000) return Integer.parseInt(sValue);

        //0x0300, 0x0001 - Current Saturation
        if (clusterId == 0x0300 && attributeId == 0x0001) return Integer.parseInt(sValue);

        //0x0300, 0x0003 - Current X
        if (clusterId == 0x0300 && attributeId == 0x0003) return Integer.parseInt(sValue);

        //0x0300, 0x0004 - Current Y
        if (clusterId == 0x0300 && attributeId == 0x0004) return Integer.parseInt(sValue);

        //0x0300, 0x0007 - Current Color Temperature (mireds)
        if (clusterId == 0x0300 && attributeId == 0x0007) return (int)(Float.parseFloat(sValue) * 100);

        //0x0300, 0x4000 - Current Enhanced Hue
        if (clusterId == 0x0300 && attributeId == 0x4000) return Integer.parseInt(sValue);

        //0x0400 - Illuminance Measurement
        if (clusterId == 0x0400 && attributeId == 0x0000) return (int)Math.round(10000f * (Math.log(Float.parseFloat(sValue))/Math.log(10)) + 1);

        //0x0402 - Temperature Measurement
        if (clusterId == 0x0402 && attributeId == 0x0000) return (int)(Float.parseFloat(sValue) * 100);

        //0x0403 - Pressure Measurement
        if (clusterId == 0x0403 && attributeId == 0x0000) return (int)(Float.parseFloat(sValue) * 10);

        //0x0404 - Flow Measurement
        if (clusterId == 0x0404 && attributeId == 0x0000) return (int)(Float.parseFloat(sValue) * 10);

        //0x0405 - Relative Humidity Measurement
        if (clusterId == 0x0405 && attributeId == 0x0000) return (int)(Float.parseFloat(sValue) * 100);

        //0x0702, 0x0000 - CurrentSummationDelivered
        if (clusterId == 0x0702 && attributeId == 0x0000) return Math.round(Double.parseDouble(sValue) * (deviderValue * 1.0d) / (multiplierValue * 1.0d));

        //0x0702, 0x0400
        if (clusterId == 0x0702 && attributeId == 0x0400) return Math.round(Double.parseDouble(sValue) * (deviderValue * 1.0d) / (multiplierValue * 1.0d));

        //0x0502, 0x0000
        if (clusterId == 0x0502 && attributeId == 0x0000) return Integer.parseInt(sValue);

        //0x0502, 0x0001
        if (clusterId == 0x0502 && attributeId == 0x0001) return Integer.parseInt(sValue);

        // Pairs without a branch return 0, the same as a parsed zero. For metering, "12.345" with
        // divisor 1000 and multiplier 1 rounds back to the raw 12345 that formatValue showed as
        // 12.345; a zero multiplier with a positive input makes the division infinite, and
        // Math.round then returns Long.MAX_VALUE.
        return 0;
    }
}
