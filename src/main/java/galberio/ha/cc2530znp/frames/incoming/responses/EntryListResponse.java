/*
 * Parses an index, a total and a counted run of 3-byte entries, each a byte plus a 16-bit value,
 * into a private list built from a copied payload.
 */
package galberio.ha.cc2530znp.frames.incoming.responses;

import galberio.ha.cc2530znp.frames.ZclCopy;
import galberio.ha.cc2530znp.util.ByteUtils;
import galberio.ha.cc2530znp.zcl.ZCL;

import java.util.ArrayList;
import java.util.List;

public class EntryListResponse extends ZclCopy
{
    public byte index;
    public byte total;

    private List<Entry2> entries;

    public EntryListResponse(ZCL zcl)
    {
        super(zcl);

        entries = new ArrayList<Entry2>();
        m_payload = new byte[zcl.m_payload.length];
        System.arraycopy(zcl.m_payload, 0, m_payload, 0, m_payload.length);

        index = m_payload[0];
        total = m_payload[1];
        byte count = m_payload[2];

        // The guard checks that the last byte of entry i exists: 9 bytes with count 5 read entries
        // 0 and 1, then 11 < 9 fails; a count of 0x80 or more is negative and reads none.
        for (int i = 0; i < count && 5 + (i * 3) < m_payload.length; ++i)
        {
            byte value = m_payload[3 + (i * 3)];
            short shortValue = ByteUtils.toShort(m_payload[4 + (i * 3)], m_payload[5 + (i * 3)]);
            entries.add(new Entry2(value, shortValue));
        }
    }

    public class Entry2
    {
        public byte value;
        public short shortValue;

        public Entry2(byte value, short shortValue)
        {
            this.value = value;
            this.shortValue = shortValue;
        }

    }
}
