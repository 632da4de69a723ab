/*
 * Checks the text SmartControlCondition.formatValue builds from raw attribute readings, both with
 * the scale implied by the ids alone and with an explicit multiplier, divisor and decimal count.
 * It also checks the label a myCluster_0402 reading gives itself. Each case compares a whole
 * string, so any change in rounding, padding or sign shows at once.
 */
package galberio.halibrary.dbclasses;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import galberio.halibrary.dbclasses.clusters.myCluster_0402;
import galberio.halibrary.dbclasses.smart_control.SmartControlCondition;

/**
 * How attribute values are written out: trigger values with the decimals their divisor gives, and
 * temperatures with their sign.
 */
@RunWith(RobolectricTestRunner.class)
public class ValueFormatsTest {

    private static String format(int clusterId, int attributeId, long value, Long multiplier, Long divisor, int decimalPlaces) {
        return SmartControlCondition.formatValue((short) clusterId, (short) attributeId, value, multiplier, divisor, decimalPlaces);
    }

    @Test
    public void triggerValuesShowTheDecimalsOfTheirScale() {
        // With no multiplier or divisor, the scale comes from the ids alone. Here 101 becomes
        // 50.5, -500 becomes -5.00 and 1013 becomes 101.3, while 200 stays whole.
        assertEquals("50.5", format(0x0001, 0x0021, 101, null, null, 0));
        assertEquals("200", format(0x0008, 0x0000, 200, null, null, 0));
        assertEquals("-5.00", format(0x0201, 0x0000, -500, null, null, 0));
        assertEquals("101.3", format(0x0403, 0x0000, 1013, null, null, 0));
        assertEquals("45.50", format(0x0405, 0x0000, 4550, null, null, 0));
        // With divisor 1000, 12345 gives 12.345 to three places. In the next case 678 gives 0.678,
        // which one place rounds up to 0.7.
        assertEquals("12.345", format(0x0702, 0x0000, 12345, 1L, 1000L, 3));
        assertEquals("0.7", format(0x0702, 0x0400, 678, 1L, 1000L, 1));
    }

    @Test
    public void temperaturesBelowZeroKeepTheirSign() {
        // A raw -500 reads as -5.0, with one decimal and the unit after a space.
        assertEquals("-5.0 C°", new myCluster_0402((short) -500, 0).getValueDescription(RuntimeEnvironment.getApplication()));
    }
}
