/*
 * Logical device types, each carrying the byte getValue returns: coordinator 0, router 1, end
 * device 2.
 */
package galberio.ha.cc2530znp;

public class Constants {

    public enum LOGICAL_TYPE {
        COORDINATOR((byte) 0x00),
        ROUTER((byte) 0x01),
        ENDDEVICE((byte) 0x02);
        private byte value;

        LOGICAL_TYPE(int i) {
            this.value = (byte) i;
        }

        public byte getValue() {
            return value;
        }
    }

}
