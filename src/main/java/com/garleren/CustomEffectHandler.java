/*
 * Listens on the Forge event bus and turns attribute values on shooters and players into changes
 * to guns and damage. For gun hurt events it rewrites the headshot multiplier and the base amount.
 * FORCED_CEASEFIRE cancels shoot and fire events, and fire events that stay uncancelled on the
 * server add extra heat. On bullet creation it redirects the motion by FIRE_SPREAD and, for
 * EntityKineticBullet, raises its pierce and knockback fields through reflection handles resolved
 * once in the static initializer. A per-tick player handler forces or restores AUTO fire mode
 * through an item tag and adds cooling, and a player hurt handler may cancel damage or trade part
 * of it for food.
 */
package com.garleren;

import com.garleren.init.ModAttributes;
import com.garleren.init.ModMobEffects;
import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.event.common.EntityHurtByGunEvent;
import com.tacz.guns.api.event.common.GunFireEvent;
import com.tacz.guns.api.event.common.GunShootEvent;
import com.tacz.guns.api.item.IGun;
import com.tacz.guns.api.item.gun.FireMode;
import com.tacz.guns.entity.EntityKineticBullet;
import com.tacz.guns.resource.pojo.data.gun.GunHeatData;

import java.lang.reflect.Field;

import mod.chloeprime.gunsmithlib.api.common.BulletCreateEvent;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Subscribes the static handlers under GarleRen.MOD_ID. Apart from the two reflection handles, all
 * state lives on entities and item stacks.
 */
@Mod.EventBusSubscriber(modid = GarleRen.MOD_ID)
public class CustomEffectHandler {

    // ---- 全自动 ----
    private static final String FULL_AUTO_ORIG_TAG = "gtb_fullauto_orig";

    // ---- 子弹反射 ----
    private static final Field BULLET_PIERCE_FIELD;
    /**
     * Each handle stays null when its lookup failed, and applyPierceAndKnockback then skips only
     * the matching bonus.
     */
    private static final Field BULLET_KNOCKBACK_FIELD;

    static {
        // Locals hold the lookups so each final field is assigned exactly once, even when
        // getDeclaredField throws partway through.
        Field pierce = null, kb = null;
        try {
            pierce = EntityKineticBullet.class.getDeclaredField("pierce");
            pierce.setAccessible(true);
            kb = EntityKineticBullet.class.getDeclaredField("knockback");
            kb.setAccessible(true);
        } catch (NoSuchFieldException e) {
            GarleRen.LOGGER.error("Failed to access EntityKineticBullet pierce/knockback", e);
        }
        BULLET_PIERCE_FIELD = pierce;
        BULLET_KNOCKBACK_FIELD = kb;
    }

    // =====================================================================
    //  HEADSHOT_BONUS
    // =====================================================================

    @SubscribeEvent(priority = net.minecraftforge.eventbus.api.EventPriority.HIGH)
    public static void fixHeadshotAndApplyBuff(EntityHurtByGunEvent.Pre event) {
        // Runs only on the server. At HIGH priority this runs before applyRandomGunDamage, which
        // is registered at LOW.
        if (event.getLogicalSide().isClient()) return;
        LivingEntity attacker = event.getAttacker();
        if (attacker == null) return;
        // A non-headshot has its multiplier forced to 1.0, so any headshot scaling set earlier is
        // removed.
        if (!event.isHeadShot()) {
            event.setHeadshotMultiplier(1.0F);
            return;
        }
        // The bonus multiplies the existing multiplier: a gun multiplier of 2.0 with a bonus of
        // 1.5 gives 3.0, a bonus of 1.0 leaves it unchanged, and 0 removes it.
        float bonus = (float) attacker.m_21133_(ModAttributes.HEADSHOT_BONUS.get());
        event.setHeadshotMultiplier(event.getHeadshotMultiplier() * bonus);
    }

    /**
     * At LOW priority this runs after fixHeadshotAndApplyBuff, and it replaces the base amount
     * rather than scaling it.
     */
    @SubscribeEvent(priority = net.minecraftforge.eventbus.api.EventPriority.LOW)
    public static void applyRandomGunDamage(EntityHurtByGunEvent.Pre event) {
        if (event.getLogicalSide().isClient()) return;

        LivingEntity attacker = event.getAttacker();
        if (!(attacker instanceof Player)) return;

        float max = (float) attacker.m_21133_(ModAttributes.RANDOM_DAMAGE_MAX.get());
        // A non-positive RANDOM_DAMAGE_MAX leaves the gun's own base damage in place.
        if (max <= 0.0F) return;

        // The gun's base damage is discarded entirely here, so the new base depends only on max
        // and the attacker's m_217043_, not on the weapon.
        event.setBaseAmount(attacker.m_217043_().m_188501_() * max);
    }

    // =====================================================================
    //  FORCED_CEASEFIRE — 禁止开火
    // =====================================================================

    @SubscribeEvent
    public static void onGunShoot(GunShootEvent event) {
        // Values of 0.5 or more count as on. The cancel happens on whichever logical side raised
        // the event.
        if (event.getShooter().m_21133_(ModAttributes.FORCED_CEASEFIRE.get()) >= 0.5) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onGunFireCease(GunFireEvent event) {
        // This uses the same threshold. Because onGunFireHeat skips cancelled events, a fire
        // blocked here adds no extra heat.
        if (event.getShooter().m_21133_(ModAttributes.FORCED_CEASEFIRE.get()) >= 0.5) {
            event.setCanceled(true);
        }
    }

    /**
     * LOWEST priority lets every other fire handler, including the ceasefire check, decide on
     * cancellation first.
     */
    @SubscribeEvent(priority = net.minecraftforge.eventbus.api.EventPriority.LOWEST)
    public static void onGunFireHeat(GunFireEvent event) {
        if (event.isCanceled() || event.getLogicalSide().isClient()) return;
        applyExtraHeat(event.getShooter(), event.getGunItemStack());
    }

    private static void applyExtraHeat(LivingEntity shooter, ItemStack gunStack) {
        double rate = shooter.m_21133_(ModAttributes.HEAT_RATE.get());
        // Rates up to 1.0001 add nothing; the margin stops values at or just above 1.0 from adding
        // tiny amounts of heat.
        if (rate <= 1.0 + 1e-4) return;

        IGun iGun = IGun.getIGunOrNull(gunStack);
        if (iGun == null) return;

        TimelessAPI.getCommonGunIndex(iGun.getGunId(gunStack)).ifPresent(index -> {
            GunHeatData heatData = index.getGunData().getHeatData();
            if (heatData == null) return;
            // Only the part of the rate above 1 adds heat: heat per shot 10 at rate 1.5 adds 5 on
            // top of the gun's own heating.
            float extra = (float)(heatData.getHeatPerShot() * (rate - 1.0));
            if (extra <= 0) return;

            // Heat is capped at the maximum, and reaching the maximum sets the overheat lock.
            float next = Math.min(iGun.getHeatAmount(gunStack) + extra, heatData.getHeatMax());
            iGun.setHeatAmount(gunStack, next);
            if (next >= heatData.getHeatMax()) {
                iGun.setOverheatLocked(gunStack, true);
            }
        });
    }

    // =====================================================================
    //  BULLET_PIERCE & BULLET_KNOCKBACK
    // =====================================================================

    @SubscribeEvent
    public static void onBulletCreate(BulletCreateEvent event) {
        LivingEntity shooter = event.getShooter();
        Projectile bullet = event.getBullet();

        // FIRE_SPREAD：调整弹道方向，0 = 完美准线，1 = 原版散射
        double spread = shooter.m_21133_(ModAttributes.FIRE_SPREAD.get());
        // A spread within 1e-4 of 1 keeps the original motion untouched.
        if (Math.abs(spread - 1.0) >= 1e-4) {
            Vec3 motion = bullet.m_20184_();
            double speed = motion.m_82553_();
            // A bullet with near-zero speed has no usable direction, so it is left alone.
            if (speed >= 1e-6) {
                // The shooter-based direction, at the bullet's speed, is blended with the real
                // motion by spread, following the 0-to-1 scale in the comment above.
                Vec3 perfect = shooter.m_20154_().m_82541_().m_82490_(speed);
                Vec3 blended = perfect.m_82549_(motion.m_82546_(perfect).m_82490_(spread));
                // A blend that nearly cancels out is skipped. A kept blend is resized to the
                // original speed, so spread changes direction but not speed.
                if (blended.m_82556_() > 1e-8) {
                    bullet.m_20256_(blended.m_82541_().m_82490_(speed));
                }
            }
        }
        // Spread applies to any projectile, but pierce and knockback apply only to
        // EntityKineticBullet, the class the reflection handles point at.
        if (!(bullet instanceof EntityKineticBullet kineticBullet)) return;
        applyPierceAndKnockback(shooter, kineticBullet);
    }

    private static void applyPierceAndKnockback(LivingEntity shooter, EntityKineticBullet bullet) {
        double pierceBonus = shooter.m_21133_(ModAttributes.BULLET_PIERCE.get());
        double kbBonus = shooter.m_21133_(ModAttributes.BULLET_KNOCKBACK.get());
        // Pierce needs at least 0.5 and knockback more than 1e-6 to do anything; when both are
        // below, reflection is skipped.
        if (pierceBonus < 0.5 && kbBonus < 1e-6) return;

        try {
            if (pierceBonus >= 0.5 && BULLET_PIERCE_FIELD != null) {
                int cur = BULLET_PIERCE_FIELD.getInt(bullet);
                // The pierce bonus is floored: 0.5 passes the threshold yet adds 0, and 2.7 adds
                // 2.
                BULLET_PIERCE_FIELD.setInt(bullet, cur + (int)Math.floor(pierceBonus));
            }
            if (kbBonus > 1e-6 && BULLET_KNOCKBACK_FIELD != null) {
                float cur = BULLET_KNOCKBACK_FIELD.getFloat(bullet);
                // Knockback is added as a float and kept at zero or above, so a negative bonus can
                // lower it but never below zero.
                BULLET_KNOCKBACK_FIELD.setFloat(bullet, Math.max(0f, cur + (float) kbBonus));
            }
        } catch (IllegalAccessException e) {
            // Pierce may already have been raised when the knockback step fails here.
            GarleRen.LOGGER.error("Failed to apply pierce/knockback buff", e);
        }
    }

    // =====================================================================
    //  FORCED_FULL_AUTO & COOL_RATE
    // =====================================================================

    @SubscribeEvent
    public static void tickFullAutoAndHeatCool(net.minecraftforge.event.entity.living.LivingEvent.LivingTickEvent event) {
        // No side check applies here, so the fire-mode switch runs on both sides, while cooling
        // below requires f_46443_ to be false.
        if (!(event.getEntity() instanceof Player player)) return;
        // Only the m_21205_ stack is handled, so a forced gun moved out of it keeps AUTO until it
        // is held there again.
        ItemStack main = player.m_21205_();
        IGun iGun = IGun.getIGunOrNull(main);

        if (iGun != null) {
            // The attribute is checked every tick, so once it drops, the saved mode is restored on
            // the next tick the gun is held.
            if (player.m_21133_(ModAttributes.FORCED_FULL_AUTO.get()) >= 0.5) {
                forceFullAuto(main, iGun);
            } else {
                restoreFullAuto(main, iGun);
            }
        }

        if (!player.m_9236_().f_46443_ && iGun != null) {
            applyExtraCooling(player, main, iGun);
        }
    }

    private static void forceFullAuto(ItemStack stack, IGun iGun) {
        CompoundTag tag = stack.m_41784_();
        // The original mode is saved only once, so later ticks that already see AUTO do not
        // overwrite it.
        if (!tag.m_128441_(FULL_AUTO_ORIG_TAG)) {
            tag.m_128359_(FULL_AUTO_ORIG_TAG, iGun.getFireMode(stack).name());
        }
        // The mode is set only on a mismatch, so the stack is not rewritten every tick.
        if (iGun.getFireMode(stack) != FireMode.AUTO) {
            iGun.setFireMode(stack, FireMode.AUTO);
        }
    }

    private static void restoreFullAuto(ItemStack stack, IGun iGun) {
        CompoundTag tag = stack.m_41783_();
        // Guns that were never forced have no saved key and return here.
        if (tag == null || !tag.m_128441_(FULL_AUTO_ORIG_TAG)) return;
        try {
            // An unknown saved name is ignored, but the key is still removed below, so a bad value
            // cannot leave the gun stuck.
            FireMode orig = FireMode.valueOf(tag.m_128461_(FULL_AUTO_ORIG_TAG));
            iGun.setFireMode(stack, orig);
        } catch (IllegalArgumentException ignored) {}
        tag.m_128473_(FULL_AUTO_ORIG_TAG);
        if (tag.m_128456_()) stack.m_41751_(null);
    }

    private static void applyExtraCooling(Player player, ItemStack gunStack, IGun iGun) {
        double rate = player.m_21133_(ModAttributes.COOL_RATE.get());
        // This uses the same 1.0001 margin as the extra heat.
        if (rate <= 1.0 + 1e-4) return;

        float heat = iGun.getHeatAmount(gunStack);
        // An already cool gun skips the index lookup.
        if (heat <= 0) return;

        TimelessAPI.getCommonGunIndex(iGun.getGunId(gunStack)).ifPresent(index -> {
            GunHeatData heatData = index.getGunData().getHeatData();
            if (heatData == null) return;
            // Extra cooling per tick is 0.005 times the gun's cooling multiplier times the rate
            // above 1: a multiplier of 2 at rate 3 removes 0.02 heat each tick.
            float perTick = 0.005f * heatData.getCoolingMultiplier() * (float)(rate - 1.0);
            if (perTick <= 0) return;

            float next = Math.max(0f, heat - perTick);
            iGun.setHeatAmount(gunStack, next);
            // The overheat lock is lifted only once heat reaches zero, not when it drops below the
            // maximum.
            if (next <= 0 && iGun.isOverheatLocked(gunStack)) {
                iGun.setOverheatLocked(gunStack, false);
            }
        });
    }

    // =====================================================================
    //  DAMAGE_IMMUNITY_CHANCE & POISON_QUENCH_RATIO & RELATIVE_INVINCIBILITY
    // =====================================================================

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;

        // DAMAGE_IMMUNITY_CHANCE（不受魔法伤害影响）
        if (!event.getSource().m_276093_(DamageTypes.f_268515_)) {
            double chance = player.m_21133_(ModAttributes.DAMAGE_IMMUNITY_CHANCE.get());
            // Clamping makes a value of 1.5 act as certain cancellation and a negative value act
            // as none.
            chance = Mth.m_14008_(chance, 0.0, 1.0);
            if (chance > 0 && player.m_217043_().m_188500_() < chance) {
                event.setCanceled(true);
                return;
            }
        }

        // RELATIVE_INVINCIBILITY（不受魔法伤害影响）
        if (!event.getSource().m_276093_(DamageTypes.f_268515_)
                && player.m_21133_(ModAttributes.RELATIVE_INVINCIBILITY.get()) >= 0.5) {
            // A value of 0.5 or more cancels every qualifying hit, so the chance roll above only
            // matters when this is off.
            event.setCanceled(true);
            return;
        }

        // POISON_QUENCH_RATIO / POISON_QUENCH
        if (event.isCanceled()) return;

        // The effect and the attribute add together: an m_19564_ of 1 gives 0.2, plus an attribute
        // of 0.3 gives 0.5. The total is capped at 1, so at most all damage converts.
        double totalRatio = 0.0;

        MobEffectInstance quenchEffect = player.m_21124_(ModMobEffects.POISON_QUENCH.get());
        if (quenchEffect != null) totalRatio += 0.1 * (quenchEffect.m_19564_() + 1);

        totalRatio += player.m_21133_(ModAttributes.POISON_QUENCH_RATIO.get());
        if (totalRatio > 1.0) totalRatio = 1.0;
        if (totalRatio <= 0) return;

        float originalDamage = event.getAmount();
        float convertedDamage = (float)(originalDamage * totalRatio);
        if (convertedDamage <= 0) return;

        FoodData foodData = player.m_36324_();
        int currentFood = foodData.m_38702_();
        // The converted part is rounded to whole food points and limited by current food: 7 damage
        // at ratio 0.5 gives 3.5, rounded to 4, and with only 2 food left just 2 are taken.
        int foodToDeduct = Math.round(convertedDamage);
        if (foodToDeduct > currentFood) foodToDeduct = currentFood;
        if (foodToDeduct <= 0) return;

        foodData.m_38705_(currentFood - foodToDeduct);
        // Damage falls by the food actually taken, not by the converted amount, so 7 damage with 4
        // food taken becomes 3.
        float newDamage = originalDamage - foodToDeduct;
        if (newDamage < 0f) newDamage = 0f;
        event.setAmount(newDamage);
    }
}
