package galberio.halibrary.dbclasses.endpoints;

import galberio.halibrary.bytes.ConversionUtils;

/**
 * Endpoint flags packed into a short. Only bit 0 (SLEEPING_DEVICE_MASK) is defined; other bits are
 * ignored on read and written as zero.
 */
public class ENDPOINT_PARAMS {
    public static final int SLEEPING_DEVICE_MASK = 0x0001;      // входит в состояние сна после отправки данных

    public boolean SLEEPING_DEVICE = false;        // входит в состояние сна после отправки данных

    public ENDPOINT_PARAMS() {
    }

    public ENDPOINT_PARAMS(short params) {
        // Any extra bits are dropped. For example, 0x0003 gives SLEEPING_DEVICE true, and
        // getStatus() then returns 0x0001.
        SLEEPING_DEVICE = ((params & SLEEPING_DEVICE_MASK) != 0);
    }

    public ENDPOINT_PARAMS(boolean sleepingDevice) {
        SLEEPING_DEVICE = sleepingDevice;
    }

    public short getStatus() {
        short result = 0;
        if (SLEEPING_DEVICE) result |= SLEEPING_DEVICE_MASK;
        return result;
    }

    /*
    * Выясняем спящее устройство или нет */
    static public ENDPOINT_PARAMS getParams(boolean ok, // получили ответ на событие
                                            Short status // код состояния
    ) {
        // A received reply (ok true) leaves the default, so the device counts as not sleeping.
        ENDPOINT_PARAMS result = new ENDPOINT_PARAMS();

        if (!ok) {

            // спящее устройство
            result.SLEEPING_DEVICE = true;

            // A null status keeps the sleeping flag set.
            if (status != null) {
                if (status == 0x109F) {
                    // не спящее
                    result.SLEEPING_DEVICE = false;
                }
            }

        }
        return result;
    }

    static public ENDPOINT_PARAMS getParams_read_attr_rsp(boolean ok, // получили ответ на событие
                                                           short status,      // код состояния проверки кластера
                                                           short attridentifier,// индетификатор запрашиваемого атрибута
                                                           byte[] attrdata    // данные, прочитанные по запросу
    ) {
        ENDPOINT_PARAMS result = new ENDPOINT_PARAMS();

        if (ok == false) {

            // спящее устройство
            result.SLEEPING_DEVICE = true;

            // Any non-zero status, or any attribute other than 4, keeps the device marked as
            // sleeping.
            if (status == 0) {

                if (attridentifier == 4) {
                    // Если получено название торговой марки, то это не спящее устройство
                    if (ConversionUtils.reversedBytesToUtf8(attrdata).toLowerCase().indexOf("climax") > -1) {
                        // не спящее
                        result.SLEEPING_DEVICE = false;
                    }

                }

            }


        }
        return result;
    }
}
