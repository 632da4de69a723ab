/*
 * A global, static registry of layers that maps sets of next and previous ids to a slot code by
 * searching the root layer.
 */
package galberio.ha.layout;

import java.util.ArrayList;
import java.util.List;

public class LayerRegistry{
    public static List<Layer> layers = new ArrayList<>();

    /**
     * Returns the first layer with id 0 in list order, or null when there is none.
     */
    public static Layer findRootLayer() {
        for(Layer l : layers)
            if(l.id==0)
                return l;
        return null;
    }

    private static boolean contains(short key, short[] keys) {
        for(short i : keys)
            if(i==key)
                return true;

       return false;
    }

    // the first slot of the root layer whose items are all among the given ids decides the result
    public static byte resolve(short[] nextClusters, short[] prevModes) {

        // Example: a slot with next ids {3} and previous ids {1} matches nextClusters {3,4} and
        // prevModes {1}. A slot with empty lists matches any input, and 0 is returned when there
        // is no root layer or no slot matches.
        Layer l = LayerRegistry.findRootLayer();
        if(l!=null)
            slots:
            for(Slot slot : l.slots) {
                for(Item item : slot.next)
                    if(!contains(item.id, nextClusters))
                        continue slots;

                for(Item item : slot.previous)
                    if(!contains(item.id, prevModes))
                        continue slots;

                return slot.code;
            }
        return 0x00;
    }
}
