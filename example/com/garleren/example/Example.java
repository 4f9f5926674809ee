/*
 * Builds a server-side player holding one gun, gives it the mob effects named on the command line,
 * then posts one of each gun and living event on the Forge bus and prints what the listeners left
 * behind. GunsmithLib and GarleRen are loaded first so that their effects and attributes exist
 * before any registry lookup. The gun id is given an index whose heat data is 10 per shot, a
 * maximum of 100 and a cooling multiplier of 2. Every event shares the one player and stack, so
 * later printouts show the heat, fire mode and food that earlier events left.
 */
package com.garleren.example;

import com.garleren.GarleRen;
import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.event.common.EntityHurtByGunEvent;
import com.tacz.guns.api.event.common.GunFireEvent;
import com.tacz.guns.api.event.common.GunShootEvent;
import com.tacz.guns.entity.EntityKineticBullet;
import com.tacz.guns.item.GunItem;
import com.tacz.guns.resource.index.CommonGunIndex;
import com.tacz.guns.resource.pojo.data.gun.GunData;
import com.tacz.guns.resource.pojo.data.gun.GunHeatData;

import mod.chloeprime.gunsmithlib.GunsmithLib;
import mod.chloeprime.gunsmithlib.api.common.BulletCreateEvent;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Loads the mod into the stand-in game, gives a server-side player holding a gun the effects named
 * on the command line as "effect-id amplifier" pairs, and prints the mod's attributes and what one
 * of each gun and player event comes to.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        // Runs before anything else so the registry lookups below can find the effects and
        // attributes the two mods register.
        ModLoader.load(GunsmithLib.class, GarleRen.class);
        ResourceLocation gunId = new ResourceLocation("tacz", "example_gun");
        TimelessAPI.putCommonGunIndex(gunId, new CommonGunIndex(new GunData(new GunHeatData(10.0F, 100.0F, 2.0F))));
        GunItem gun = new GunItem(gunId);
        ItemStack stack = new ItemStack(gun);
        Player player = new Player(new Level(false));
        player.setMainHand(stack);
        // Reads arguments two at a time. A trailing id without an amplifier is skipped, because
        // the loop needs i + 1 to be in bounds. A non-numeric amplifier makes Integer.parseInt
        // throw.
        for (int i = 0; i + 1 < args.length; i += 2) {
            MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(args[i]));
            // An id not in the effect registry ends the run with status 1 before any event is
            // posted.
            if (effect == null) {
                System.err.println("Unknown effect: " + args[i]);
                System.exit(1);
            }
            // Every effect gets a duration of 600 ticks, and the amplifier is the level counted
            // from 0.
            player.addEffect(new MobEffectInstance(effect, 600, Integer.parseInt(args[i + 1])));
        }

        // Lists only attributes in this mod's namespace, each as the float of what m_21133_ gives
        // for the player, so the effects given above show in these values.
        for (ResourceLocation id : ForgeRegistries.ATTRIBUTES.getKeys()) {
            if (id.namespace().equals(GarleRen.MOD_ID)) {
                System.out.println(id + " = " + (float) player.m_21133_(ForgeRegistries.ATTRIBUTES.getValue(id)));
            }
        }
        IEventBus bus = MinecraftForge.EVENT_BUS;
        System.out.println("GunShootEvent cancelled: " + bus.post(new GunShootEvent(player)));
        // The result is kept so it can be printed beside the heat and overheat lock that the fire
        // left on the stack.
        boolean fireCancelled = bus.post(new GunFireEvent(player, stack, LogicalSide.SERVER));
        System.out.println("GunFireEvent cancelled: " + fireCancelled + ", heat " + gun.getHeatAmount(stack) + ", locked " + gun.isOverheatLocked(stack));
        // The bullet starts at pierce 1 and knockback 0. It gets motion (0.3, 0, 1) before the
        // create event, because listeners work on the motion the bullet already has.
        EntityKineticBullet bullet = new EntityKineticBullet(1, 0.0F);
        bullet.m_20256_(new Vec3(0.3D, 0.0D, 1.0D));
        bus.post(new BulletCreateEvent(player, bullet));
        Vec3 motion = bullet.m_20184_();
        System.out.printf("BulletCreateEvent: motion (%.3f, %.3f, %.3f), pierce %d, knockback %s%n", motion.x(), motion.y(), motion.z(), bullet.getPierce(), bullet.getKnockback());
        EntityHurtByGunEvent.Pre hurt = new EntityHurtByGunEvent.Pre(player, true, 10.0F, 2.0F, LogicalSide.SERVER);
        bus.post(hurt);
        System.out.println("EntityHurtByGunEvent.Pre headshot: multiplier " + hurt.getHeadshotMultiplier() + ", base damage " + hurt.getBaseAmount());
        // The tick comes after the fire, so the printed heat is the fire's heat after any per-tick
        // change, and the fire mode shows any forced mode.
        bus.post(new LivingEvent.LivingTickEvent(player));
        System.out.println("LivingTickEvent: fire mode " + gun.getFireMode(stack) + ", heat " + gun.getHeatAmount(stack));
        // Posted last with 5 damage; the printout shows whether it was cancelled, the amount the
        // listeners left and m_38702_ of the player's m_36324_.
        LivingHurtEvent damage = new LivingHurtEvent(player, new DamageSource(DamageTypes.GENERIC), 5.0F);
        boolean hurtCancelled = bus.post(damage);
        System.out.println("LivingHurtEvent cancelled: " + hurtCancelled + ", damage " + damage.getAmount() + ", food " + player.m_36324_().m_38702_());
    }
}
