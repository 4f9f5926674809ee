/*
 * Shared setup for the tests. It loads both mods and gives GUN_ID heat data of 10 per shot, a
 * maximum of 100 and a cooling multiplier of 2. It builds entities that hold that gun and carry
 * the given effects. Each player call makes a new Player, GunItem and stack, so gun state such as
 * heat and fire mode is not shared between players made this way. post hands back the event it
 * posted, so tests can read what the listeners changed.
 */
package com.garleren;

import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.item.IGun;
import com.tacz.guns.item.GunItem;
import com.tacz.guns.resource.index.CommonGunIndex;
import com.tacz.guns.resource.pojo.data.gun.GunData;
import com.tacz.guns.resource.pojo.data.gun.GunHeatData;

import mod.chloeprime.gunsmithlib.GunsmithLib;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/** Loads the mod into the stand-in game as the example does, and makes players holding the test gun. */
final class TestGame {
    static final ResourceLocation GUN_ID = new ResourceLocation("tacz", "test_gun");

    static void load() throws Exception {
        ModLoader.load(GunsmithLib.class, GarleRen.class);
        TimelessAPI.putCommonGunIndex(GUN_ID, new CommonGunIndex(new GunData(new GunHeatData(10.0F, 100.0F, 2.0F))));
    }

    static MobEffect effect(String name) {
        // Looks effects up only in this mod's namespace, so names are passed as bare paths such as
        // heat_boost.
        return ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(GarleRen.MOD_ID, name));
    }

    /** Gives the effects, passed as name, amplifier pairs. */
    static <T extends LivingEntity> T give(T entity, Object... effects) {
        // effects must alternate a String name and an Integer amplifier. An odd count fails on
        // effects[i + 1], and a wrong type fails on the cast.
        for (int i = 0; i < effects.length; i += 2) {
            entity.addEffect(new MobEffectInstance(effect((String) effects[i]), 600, (Integer) effects[i + 1]));
        }
        return entity;
    }

    /** A server-side player holding a new stack of the test gun, firing SEMI, with the given effects. */
    static Player player(Object... effects) {
        return armed(new Player(new Level(false)), GUN_ID, effects);
    }

    static Player armed(Player player, ResourceLocation gunId, Object... effects) {
        // GunItem keeps its state per stack, so the new stack starts at heat 0, unlocked, in SEMI
        // mode.
        player.setMainHand(new ItemStack(new GunItem(gunId)));
        return give(player, effects);
    }

    static IGun gun(LivingEntity entity) {
        return IGun.getIGunOrNull(entity.m_21205_());
    }

    static <E extends Event> E post(E event) {
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }
}
