/*
 * Holds one ZCL attribute as its id, data type and raw value bytes. The no-argument form is an
 * empty ZT_NULL attribute with null data, and data() returns the stored array itself.
 */
package galberio.ha.cc2530znp.zcl;

import galberio.ha.cc2530znp.zclcodes.ZCL_ATTRIB_TYPE;

public class ZCL_ATTR { //not a command

    public short m_attr_id;
    public byte[] m_data; //aka ZCL_ATTRIB_DATA
    public ZCL_ATTRIB_TYPE m_type;

    public ZCL_ATTR() {
        m_attr_id = 0;
        m_data = null;
        m_type = ZCL_ATTRIB_TYPE.ZT_NULL;
    }

    public ZCL_ATTR(short m_attr_id, ZCL_ATTRIB_TYPE m_type, byte[] m_data) {
        this.m_attr_id = m_attr_id;
        this.m_data = m_data;
        this.m_type = m_type;
    }

    public byte[] data() {
        return m_data;
    }
}
