// Stand-in for Minecraft's damage source: the type of the damage.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceLocation;

public class DamageSource {
    private final ResourceLocation type;

    public DamageSource(ResourceLocation type) {
        this.type = type;
    }

    /** Is this damage of that type. */
    public boolean m_276093_(ResourceLocation type) {
        return this.type.equals(type);
    }
}
