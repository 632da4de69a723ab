/*
 * Holds a layer id and its slots; LayerRegistry treats id 0 as the root.
 */
package galberio.ha.layout;

import java.util.List;

public class Layer {
    public short id;

    public List<Slot> slots;
}
