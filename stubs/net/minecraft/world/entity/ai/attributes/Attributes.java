// Stand-in for Minecraft's vanilla attributes that the mod uses.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    /** Knockback resistance. */
    public static final Attribute f_22278_ = new RangedAttribute("attribute.name.generic.knockback_resistance", 0.0D, 0.0D, 1.0D);
}
