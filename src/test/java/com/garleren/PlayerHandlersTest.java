/*
 * Drives the mod's per-tick and hurt listeners by posting living tick and hurt events for TestGame
 * players. Heat cases go through heatAfterTick, which sets the held gun's heat, posts one tick and
 * reads the heat back, so each expected value is one tick's change. hurt returns the posted event,
 * so its amount and cancel flag can be read afterwards.
 */
package com.garleren;

import static com.garleren.TestGame.effect;
import static com.garleren.TestGame.give;
import static com.garleren.TestGame.gun;
import static com.garleren.TestGame.player;
import static com.garleren.TestGame.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tacz.guns.api.item.IGun;
import com.tacz.guns.api.item.gun.FireMode;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PlayerHandlersTest {
    private static final float EPS = 1e-5F;

    @BeforeAll
    static void load() throws Exception {
        TestGame.load();
    }

    private static void tick(LivingEntity entity) {
        post(new LivingEvent.LivingTickEvent(entity));
    }

    private static LivingHurtEvent hurt(LivingEntity entity, ResourceLocation type, float amount) {
        return post(new LivingHurtEvent(entity, new DamageSource(type), amount));
    }

    private static float heatAfterTick(Player player, float heat) {
        gun(player).setHeatAmount(player.m_21205_(), heat);
        tick(player);
        return gun(player).getHeatAmount(player.m_21205_());
    }

    @Test
    void fullAutoForcesAutoAndRestoresTheSavedModeOnceTakenOff() {
        Player player = player("full_auto", 0);
        ItemStack stack = player.m_21205_();
        tick(player);
        assertEquals(FireMode.AUTO, gun(player).getFireMode(stack));
        // While the gun is forced to AUTO, the stack keeps its earlier mode by name, SEMI, under
        // gtb_fullauto_orig in the tag that m_41783_ returns.
        assertEquals("SEMI", stack.m_41783_().m_128461_("gtb_fullauto_orig"));

        // Once the effect is gone, the next tick puts SEMI back and leaves the stack with no tag
        // at all.
        player.removeEffect(effect("full_auto"));
        tick(player);
        assertEquals(FireMode.SEMI, gun(player).getFireMode(stack));
        assertNull(stack.m_41783_());
    }

    @Test
    void fullAutoLeavesAnEmptyHandAlone() {
        // This player is built without armed and so holds no gun. The tick must not give the held
        // stack a tag, even with cool_boost also on.
        Player player = give(new Player(new Level(false)), "full_auto", 0, "cool_boost", 9);
        tick(player);
        assertNull(IGun.getIGunOrNull(player.m_21205_()));
        assertNull(player.m_21205_().m_41783_());
    }

    @Test
    void coolBoostTakesHeatOffEachServerTick() {
        // cool_boost at amplifier 9 is expected to take 0.02 off per server tick, so heat goes
        // from 1.0 to 0.98.
        assertEquals(0.98F, heatAfterTick(player("cool_boost", 9), 1.0F), EPS);
    }

    @Test
    void coolBoostStopsAtZeroUnlockingAndSkipsTheClient() {
        Player player = player("cool_boost", 9);
        gun(player).setOverheatLocked(player.m_21205_(), true);
        // From 0.01, a 0.02 step would go below zero, so heat is held at 0 and the overheat lock
        // is cleared.
        assertEquals(0.0F, heatAfterTick(player, 0.01F), EPS);
        assertFalse(gun(player).isOverheatLocked(player.m_21205_()));

        Player client = TestGame.armed(new Player(new Level(true)), TestGame.GUN_ID, "cool_boost", 9);
        // On a client level, the tick leaves the heat at 1.0.
        assertEquals(1.0F, heatAfterTick(client, 1.0F), EPS);
    }

    @Test
    void damageImmunityCancelsAllButMagicDamage() {
        Player player = player("damage_immunity", 9);
        // GENERIC damage is cancelled while f_268515_ damage is not, and a player without the
        // effect has nothing cancelled.
        assertTrue(hurt(player, DamageTypes.GENERIC, 5.0F).isCanceled());
        assertFalse(hurt(player, DamageTypes.f_268515_, 5.0F).isCanceled());
        assertFalse(hurt(player(), DamageTypes.GENERIC, 5.0F).isCanceled());
    }

    @Test
    void relativeInvincibilityCancelsAllButMagicDamage() {
        Player player = player("relative_invincibility", 0);
        assertTrue(hurt(player, DamageTypes.GENERIC, 5.0F).isCanceled());
        assertFalse(hurt(player, DamageTypes.f_268515_, 5.0F).isCanceled());
    }

    @Test
    void poisonQuenchPaysDamageInFood() {
        Player player = player("poison_quench", 4);
        // poison_quench at amplifier 4 takes 3 off a hit of 5, leaving 2, and m_38702_ is expected
        // to end at 17.
        assertEquals(2.0F, hurt(player, DamageTypes.GENERIC, 5.0F).getAmount(), EPS);
        assertEquals(17, player.m_36324_().m_38702_());
    }

    @Test
    void poisonQuenchSpendsNoMoreFoodThanThereIsAndSparesNonPlayers() {
        Player player = player("poison_quench", 4);
        // After m_38705_(1), only 1 damage is taken off, leaving 4, and m_38702_ ends at 0.
        player.m_36324_().m_38705_(1);
        assertEquals(4.0F, hurt(player, DamageTypes.GENERIC, 5.0F).getAmount(), EPS);
        assertEquals(0, player.m_36324_().m_38702_());
        LivingEntity zombie = give(new LivingEntity(EntityType.ZOMBIE, new Level(false)), "poison_quench", 4);
        // A zombie with the same effect takes the full 5.
        assertEquals(5.0F, hurt(zombie, DamageTypes.GENERIC, 5.0F).getAmount(), EPS);
    }
}
