/*
 * Parses a count byte followed by 3-byte items, each a flags byte and a 16-bit value, into a
 * private list from a copied payload.
 */
package galberio.ha.cc2530znp.frames.incoming.responses;

import galberio.ha.cc2530znp.frames.ZclCopy;
import galberio.ha.cc2530znp.util.ByteUtils;
import galberio.ha.cc2530znp.zcl.ZCL;

import java.util.ArrayList;
import java.util.List;

public class ItemListResponse extends ZclCopy
{
    private List<Item> m_data;

    public ItemListResponse(ZCL zcl)
    {
        super(zcl);

        m_data = new ArrayList<Item>();

        m_payload = new byte[zcl.m_payload.length];
        System.arraycopy(zcl.m_payload, 0, m_payload, 0, m_payload.length);
        byte count = m_payload[0];

        // Stops at count or when an item's last byte would be missing: 7 bytes with count 4 yield
        // items 0 and 1; a count byte above 0x7F is negative, so none are read.
        for (int i = 0; i < count && 3 + (i * 3) < m_payload.length; ++i)
        {
            byte flags = m_payload[1 + (i * 3)];
            short value = ByteUtils.toShort(m_payload[3 + (i * 3)], m_payload[2 + (i * 3)]);
            m_data.add(new Item(flags, value));
        }
    }

    public class Item
    {
        public byte flags;
        public short value;

        public Item(byte flags, short value)
        {
            this.flags = flags;
            this.value = value;
        }

    }
}
