/*
 * Checks that LayerRegistry.resolve, given item ids, picks the slot whose next item is among them
 * and returns that slot's code. The test adds a root layer to the static layers list and removes
 * it in finally, so the list is left as it was even when the assertion fails.
 */
package galberio.ha.layout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

public class LayerRegistryTest {

    /**
     * Each slot gets one next item with the given id and an empty previous list.
     */
    private static Slot slot(byte code, short nextId) {
        Item item = new Item();
        item.id = nextId;
        Slot slot = new Slot();
        slot.code = code;
        slot.next = Collections.singletonList(item);
        slot.previous = new ArrayList<Item>();
        return slot;
    }

    @Test
    public void resolveSkipsSlotsWhoseItemsAreNotGiven() {
        Layer root = new Layer();
        root.slots = new ArrayList<Slot>();
        root.slots.add(slot((byte) 1, (short) 0x0006));
        root.slots.add(slot((byte) 2, (short) 0x0008));
        LayerRegistry.layers.add(root);
        try {
            // Only 0x0008 is given, so the slot with item 0x0006 is skipped and the code of the
            // second slot, 2, comes back.
            assertEquals(2, LayerRegistry.resolve(new short[]{0x0008}, new short[0]));
        } finally {
            LayerRegistry.layers.remove(root);
        }
    }
}
