/*
 * Checks the attribute values that the mod's effects give a player, read through m_21133_. Each
 * case builds fresh players from TestGame, so no effect carries over between cases, and the mods
 * are loaded once before all of them.
 */
package com.garleren;

import static com.garleren.TestGame.effect;
import static com.garleren.TestGame.player;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.garleren.init.ModAttributes;

import mod.chloeprime.gunsmithlib.api.common.GunAttributes;
import mod.chloeprime.gunsmithlib.common.gunpack_extension.shared.fire_control.FireControlAttributes;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AttributeEffectsTest {
    private static final double EPS = 1e-9;

    @BeforeAll
    static void load() throws Exception {
        TestGame.load();
    }

    @Test
    void simpleAttributeEffectMovesItsAttributeByLevel() {
        // bullet_damage at amplifier 1 is expected to give 1.2, where amplifier 0 gives the 1.1
        // factor used below. random_damage at amplifier 0 sets a maximum of 5.
        assertEquals(1.2, player("bullet_damage", 1).m_21133_(GunAttributes.BULLET_DAMAGE.get()), EPS);
        assertEquals(5.0, player("random_damage", 0).m_21133_(ModAttributes.RANDOM_DAMAGE_MAX.get()), EPS);
    }

    @Test
    void aimAssistRaisesLockRangeAndAngle() {
        Player player = player("aim_assist", 2);
        assertEquals(3.0, player.m_21133_(FireControlAttributes.AIM_LOCK_RANGE.get()), EPS);
        assertEquals(30.0, player.m_21133_(FireControlAttributes.AIM_LOCK_ANGLE.get()), EPS);
    }

    @Test
    void effectsOnOneAttributeAddOrMultiplyByTheirOperation() {
        // Two MULTIPLY_TOTAL effects multiply (1.1 × 0.9); two ADDITION effects add (1.0 + 0.3 - 0.1).
        assertEquals(0.99, player("bullet_damage", 0, "bullet_damage_down", 0).m_21133_(GunAttributes.BULLET_DAMAGE.get()), EPS);
        assertEquals(1.2, player("headshot_multiplier", 2, "headshot_multiplier_down", 0).m_21133_(ModAttributes.HEADSHOT_BONUS.get()), EPS);
    }

    @Test
    void valuesClampToTheAttributeRangeAndRemovalRestoresThem() {
        // Amplifier 9 would take 1.0 off the default of 1.0, but the value is held at the
        // attribute's floor of 0.05 rather than reaching 0. unstoppable at amplifier 2 is likewise
        // held at 1.0.
        assertEquals(0.05, player("headshot_multiplier_down", 9).m_21133_(ModAttributes.HEADSHOT_BONUS.get()), EPS);
        assertEquals(1.0, player("unstoppable", 2).m_21133_(Attributes.f_22278_), EPS);

        Player player = player("bullet_damage", 0, "bullet_damage_down", 0);
        // Removing one of the two effects drops only its modifier, which leaves
        // bullet_damage_down's 0.9 factor.
        player.removeEffect(effect("bullet_damage"));
        assertEquals(0.9, player.m_21133_(GunAttributes.BULLET_DAMAGE.get()), EPS);
    }
}
