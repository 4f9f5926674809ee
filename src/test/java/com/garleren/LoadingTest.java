/*
 * Checks that loading the two mods registers 30 effects and 12 attributes in this mod's namespace.
 * It also checks that a player and a zombie both carry each of those attributes at its default
 * value. The spot checks pin three defaults: headshot bonus 1, fire spread 1 and pierce 0.
 */
package com.garleren;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.garleren.init.ModAttributes;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

import org.junit.jupiter.api.Test;

class LoadingTest {
    private static List<ResourceLocation> ours(ForgeRegistry<?> registry) {
        // Keys are filtered by namespace, so entries registered by the gun library are not
        // counted.
        return registry.getKeys().stream().filter(id -> id.namespace().equals(GarleRen.MOD_ID)).toList();
    }

    @Test
    void loadingRegistersEffectsAndAttributesAndPutsThemOnEveryLivingEntity() throws Exception {
        TestGame.load();
        assertEquals(30, ours(ForgeRegistries.MOB_EFFECTS).size());
        assertEquals(12, ours(ForgeRegistries.ATTRIBUTES).size());
        Level level = new Level(false);
        for (LivingEntity entity : List.of(new Player(level), new LivingEntity(EntityType.ZOMBIE, level))) {
            for (ResourceLocation id : ours(ForgeRegistries.ATTRIBUTES)) {
                Attribute attribute = ForgeRegistries.ATTRIBUTES.getValue(id);
                // The id is passed as the failure message, so a failing case names its attribute.
                assertEquals(attribute.getDefaultValue(), entity.m_21133_(attribute), id.toString());
            }
            assertEquals(1.0, entity.m_21133_(ModAttributes.HEADSHOT_BONUS.get()));
            assertEquals(1.0, entity.m_21133_(ModAttributes.FIRE_SPREAD.get()));
            assertEquals(0.0, entity.m_21133_(ModAttributes.BULLET_PIERCE.get()));
        }
    }
}
