// Stand-in for the gun mod's gun item: a gun of one id, whose stacks each keep their own heat,
// overheat lock and fire mode (SEMI at first). It has no cooling of its own.
package com.tacz.guns.item;

import java.util.Map;
import java.util.WeakHashMap;

import com.tacz.guns.api.item.IGun;
import com.tacz.guns.api.item.gun.FireMode;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class GunItem extends Item implements IGun {
    private static final class State {
        float heat;
        boolean locked;
        FireMode fireMode = FireMode.SEMI;
    }

    private final ResourceLocation gunId;
    private final Map<ItemStack, State> states = new WeakHashMap<>();

    public GunItem(ResourceLocation gunId) {
        this.gunId = gunId;
    }

    private State state(ItemStack stack) {
        return states.computeIfAbsent(stack, s -> new State());
    }

    @Override
    public ResourceLocation getGunId(ItemStack stack) {
        return gunId;
    }

    @Override
    public float getHeatAmount(ItemStack stack) {
        return state(stack).heat;
    }

    @Override
    public void setHeatAmount(ItemStack stack, float heat) {
        state(stack).heat = heat;
    }

    @Override
    public boolean isOverheatLocked(ItemStack stack) {
        return state(stack).locked;
    }

    @Override
    public void setOverheatLocked(ItemStack stack, boolean locked) {
        state(stack).locked = locked;
    }

    @Override
    public FireMode getFireMode(ItemStack stack) {
        return state(stack).fireMode;
    }

    @Override
    public void setFireMode(ItemStack stack, FireMode fireMode) {
        state(stack).fireMode = fireMode;
    }
}
