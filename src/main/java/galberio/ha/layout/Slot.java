/*
 * A slot inside a layer that owns a code, an endpoint id, and lists of previous and next items.
 * The id getters copy the item ids into new arrays in list order.
 */
package galberio.ha.layout;

import java.util.List;

public class Slot {
    public byte code;
    public byte endpointId;
    public List<Item> previous;
    public List<Item> next;

    public Layer layer;

    public short[] getPreviousIds() {
        short[] ids = new short[previous.size()];
        for(int i=0; i<ids.length; i++)
            ids[i] = previous.get(i).id;
        return ids;
    };

    public short[] getNextIds() {
        short[] ids = new short[next.size()];
        for(int i=0; i<ids.length; i++)
            ids[i] = next.get(i).id;
        return ids;
    };
}
