/*
 * A numbered item inside a Slot whose layer and neighbouring ids are all read through that slot.
 */
package galberio.ha.layout;

public class Item {
    public short id;
    public Slot group;

    public short getLayerId() {
        return group.layer.id;
    }

    public short[] getPreviousIds() {
        return group.getPreviousIds();
    };

    public short[] getNextIds() {
        return group.getNextIds();
    };
}
