/*
 * Drives the mod's gun listeners by posting gun events for TestGame players and checking what the
 * listeners leave in those events. Damage cases go through hit, which starts each event at base 10
 * and headshot multiplier 2. Spread cases go through shoot, which sets OFF_LOOK before posting so
 * the listener has a motion to turn. fire reports whether the fire was cancelled, and the heat
 * checks rely on TestGame's gun maximum of 100.
 */
package com.garleren;

import static com.garleren.TestGame.give;
import static com.garleren.TestGame.gun;
import static com.garleren.TestGame.player;
import static com.garleren.TestGame.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.event.common.EntityHurtByGunEvent;
import com.tacz.guns.api.event.common.GunFireEvent;
import com.tacz.guns.api.event.common.GunShootEvent;
import com.tacz.guns.entity.EntityKineticBullet;
import com.tacz.guns.resource.index.CommonGunIndex;
import com.tacz.guns.resource.pojo.data.gun.GunData;

import mod.chloeprime.gunsmithlib.api.common.BulletCreateEvent;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.LogicalSide;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GunHandlersTest {
    private static final float EPS = 1e-5F;
    /** A motion off the look direction (+Z), at speed √1.09. */
    private static final Vec3 OFF_LOOK = new Vec3(0.3D, 0.0D, 1.0D);

    @BeforeAll
    static void load() throws Exception {
        TestGame.load();
    }

    private static EntityHurtByGunEvent.Pre hit(LivingEntity attacker, boolean headShot, LogicalSide side) {
        // Returns the posted event itself, so callers can read the base amount and multiplier that
        // the listeners left.
        return post(new EntityHurtByGunEvent.Pre(attacker, headShot, 10.0F, 2.0F, side));
    }

    private static Projectile shoot(Player shooter, Projectile bullet) {
        // The motion must be set before posting, because the listener changes the motion the
        // bullet already has.
        bullet.m_20256_(OFF_LOOK);
        post(new BulletCreateEvent(shooter, bullet));
        return bullet;
    }

    private static boolean fire(Player shooter, LogicalSide side) {
        // EVENT_BUS.post returns true when a listener cancelled the event, so a stopped fire gives
        // true.
        return MinecraftForge.EVENT_BUS.post(new GunFireEvent(shooter, shooter.m_21205_(), side));
    }

    private static void assertMotion(double x, double z, Projectile bullet) {
        assertEquals(x, bullet.m_20184_().x(), EPS);
        assertEquals(0.0, bullet.m_20184_().y(), EPS);
        assertEquals(z, bullet.m_20184_().z(), EPS);
    }

    @Test
    void headshotBonusMultipliesTheHeadshotMultiplier() {
        // headshot_multiplier at amplifier 2 gives a headshot bonus of 1.3, and 1.3 × the event's
        // 2.0 = 2.6.
        assertEquals(2.6F, hit(player("headshot_multiplier", 2), true, LogicalSide.SERVER).getHeadshotMultiplier(), EPS);
    }

    @Test
    void bodyShotsEndAtOneAndClientEventsAreLeftAlone() {
        Player player = player("headshot_multiplier", 2);
        // A body shot is expected to end at 1.0 whatever the bonus. The client-side event keeps
        // its 2.0 multiplier and its base of 10, even with random_damage added.
        assertEquals(1.0F, hit(player, false, LogicalSide.SERVER).getHeadshotMultiplier(), EPS);
        EntityHurtByGunEvent.Pre client = hit(give(player, "random_damage", 1), true, LogicalSide.CLIENT);
        assertEquals(2.0F, client.getHeadshotMultiplier(), EPS);
        assertEquals(10.0F, client.getBaseAmount(), EPS);
    }

    @Test
    void randomDamageRollsThePlayersBaseDamageBelowItsMax() {
        float base = hit(player("random_damage", 1), true, LogicalSide.SERVER).getBaseAmount();
        // The rolled base is only checked to lie in [0, 10), which is below the event's starting
        // base of 10.
        assertTrue(base >= 0.0F && base < 10.0F, "base " + base);
    }

    @Test
    void randomDamageNeedsAPlayerWithTheEffect() {
        LivingEntity zombie = give(new LivingEntity(EntityType.ZOMBIE, new Level(false)), "random_damage", 1);
        // A zombie with the effect and a player without it both keep the full base of 10, so the
        // roll needs both a Player and the effect.
        assertEquals(10.0F, hit(zombie, true, LogicalSide.SERVER).getBaseAmount(), EPS);
        assertEquals(10.0F, hit(player(), true, LogicalSide.SERVER).getBaseAmount(), EPS);
    }

    @Test
    void ceasefireCancelsShootAndFireAndNoHeatIsAdded() {
        Player player = player("ceasefire", 0, "heat_boost", 2);
        // Both the shoot and the fire are cancelled, and heat stays at 0 even with heat_boost on.
        // A player without ceasefire has neither event cancelled.
        assertTrue(MinecraftForge.EVENT_BUS.post(new GunShootEvent(player)));
        assertTrue(fire(player, LogicalSide.SERVER));
        assertEquals(0.0F, gun(player).getHeatAmount(player.m_21205_()), EPS);
        assertFalse(MinecraftForge.EVENT_BUS.post(new GunShootEvent(player())));
        assertFalse(fire(player(), LogicalSide.SERVER));
    }

    @Test
    void heatBoostAddsHeatPerFireAndLocksAtMax() {
        Player player = player("heat_boost", 2);
        fire(player, LogicalSide.SERVER);
        // One fire with heat_boost at amplifier 2 is expected to raise heat from 0 to 6.
        assertEquals(6.0F, gun(player).getHeatAmount(player.m_21205_()), EPS);
        gun(player).setHeatAmount(player.m_21205_(), 98.0F);
        fire(player, LogicalSide.SERVER);
        // Starting from 98, the added heat would pass the gun's maximum of 100. Heat is therefore
        // held at 100, and the stack becomes overheat-locked.
        assertEquals(100.0F, gun(player).getHeatAmount(player.m_21205_()), EPS);
        assertTrue(gun(player).isOverheatLocked(player.m_21205_()));
    }

    @Test
    void heatBoostSkipsClientFireAndGunsWithoutHeat() {
        Player client = TestGame.armed(new Player(new Level(true)), TestGame.GUN_ID, "heat_boost", 2);
        // A gun fired on the client side, from a client level, gains no heat.
        fire(client, LogicalSide.CLIENT);
        assertEquals(0.0F, gun(client).getHeatAmount(client.m_21205_()), EPS);
        ResourceLocation coldGun = new ResourceLocation("tacz", "cold_gun");
        // A gun whose index has null heat data gains no heat, even on the server.
        TimelessAPI.putCommonGunIndex(coldGun, new CommonGunIndex(new GunData(null)));
        Player player = TestGame.armed(new Player(new Level(false)), coldGun, "heat_boost", 2);
        fire(player, LogicalSide.SERVER);
        assertEquals(0.0F, gun(player).getHeatAmount(player.m_21205_()), EPS);
    }

    @Test
    void spreadDownTurnsTheBulletOntoTheLookDirectionAtItsSpeed() {
        // spread_down at amplifier 9 is expected to turn the bullet fully onto +Z while keeping
        // its speed, |(0.3, 0, 1)| = √1.09.
        assertMotion(0.0, Math.sqrt(1.09), shoot(player("spread_down", 9), new EntityKineticBullet(1, 0.0F)));
    }

    /**
     * The look here is +Z scaled to the bullet's speed, (0, 0, 1.04403). With spread_up at
     * amplifier 2, 1.3 × ((0.3, 0, 1) − look) = (0.39, 0, −0.05724). Adding the look gives (0.39,
     * 0, 0.98679), and scaling that back to length 1.04403 gives (0.38374, 0, 0.97095).
     */
    @Test
    void neutralSpreadKeepsTheMotionAndSpreadUpWidensTheDeviation() {
        assertMotion(0.3, 1.0, shoot(player(), new EntityKineticBullet(1, 0.0F)));
        // Look + 1.3 × (motion - look), set back to speed √1.09.
        assertMotion(0.38374, 0.97095, shoot(player("spread_up", 2), new EntityKineticBullet(1, 0.0F)));
    }

    @Test
    void pierceAndKnockbackAreAddedToKineticBulletsOnly() {
        Player player = player("multi_pierce", 1, "bullet_knockback", 1, "spread_down", 9);
        EntityKineticBullet bullet = (EntityKineticBullet) shoot(player, new EntityKineticBullet(1, 0.0F));
        // multi_pierce at amplifier 1 raises pierce from 1 to 3, and bullet_knockback at amplifier
        // 1 raises knockback from 0 to 0.1.
        assertEquals(3, bullet.getPierce());
        assertEquals(0.1F, bullet.getKnockback(), EPS);
        // A plain Projectile has no pierce or knockback to raise, but spread_down still turns its
        // motion onto +Z.
        assertMotion(0.0, Math.sqrt(1.09), shoot(player, new Projectile()));
    }
}
