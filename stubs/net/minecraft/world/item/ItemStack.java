// Stand-in for Minecraft's item stack: an item and an optional tag.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;
    private CompoundTag tag;

    public ItemStack(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }

    /** The tag, created if absent. */
    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    /** The tag, or null. */
    public CompoundTag m_41783_() {
        return tag;
    }

    /** Sets the tag; null clears it. */
    public void m_41751_(CompoundTag tag) {
        this.tag = tag;
    }
}
