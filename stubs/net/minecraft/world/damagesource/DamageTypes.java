// Stand-in for Minecraft's damage type keys.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceLocation;

public class DamageTypes {
    public static final ResourceLocation GENERIC = new ResourceLocation("generic");
    /** Magic. */
    public static final ResourceLocation f_268515_ = new ResourceLocation("magic");
}
