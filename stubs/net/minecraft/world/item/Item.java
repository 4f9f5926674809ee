// Stand-in for Minecraft's item: the kind of thing a stack holds.
package net.minecraft.world.item;

public class Item {
}
