// Stand-in for the gun mod's gun item interface: a gun's id, heat, overheat lock and fire mode per stack.
package com.tacz.guns.api.item;

import com.tacz.guns.api.item.gun.FireMode;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public interface IGun {
    /** The stack's item when it is a gun, else null. */
    static IGun getIGunOrNull(ItemStack stack) {
        return stack.getItem() instanceof IGun gun ? gun : null;
    }

    ResourceLocation getGunId(ItemStack stack);

    float getHeatAmount(ItemStack stack);

    void setHeatAmount(ItemStack stack, float heat);

    boolean isOverheatLocked(ItemStack stack);

    void setOverheatLocked(ItemStack stack, boolean locked);

    FireMode getFireMode(ItemStack stack);

    void setFireMode(ItemStack stack, FireMode fireMode);
}
