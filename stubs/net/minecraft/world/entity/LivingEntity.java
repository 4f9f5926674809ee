// Stand-in for Minecraft's living entity: its attributes with their modifiers, its active effects,
// main hand, level, random source and look direction.
package net.minecraft.world.entity;

import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LivingEntity {
    private final Map<Attribute, Map<UUID, AttributeModifier>> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private final RandomSource random = new RandomSource();
    private final Level level;
    private ItemStack mainHand = ItemStack.EMPTY;

    public LivingEntity(EntityType<?> type, Level level) {
        this.level = level;
        type.getAttributes().forEach(attribute -> attributes.put(attribute, new LinkedHashMap<>()));
    }

    /** The attribute's value: base plus additions, then base multipliers, then total multipliers, clamped. */
    public double m_21133_(Attribute attribute) {
        Map<UUID, AttributeModifier> modifiers = attributes.get(attribute);
        if (modifiers == null) throw new IllegalArgumentException("Can't find attribute " + attribute.m_22087_());
        double base = attribute.getDefaultValue();
        double value = base;
        for (AttributeModifier modifier : modifiers.values().stream().sorted(Comparator.comparing(AttributeModifier::operation)).toList()) {
            switch (modifier.operation()) {
                case ADDITION -> value = base += modifier.amount();
                case MULTIPLY_BASE -> value += base * modifier.amount();
                case MULTIPLY_TOTAL -> value *= 1.0D + modifier.amount();
            }
        }
        return attribute.sanitizeValue(value);
    }

    /** Gives the effect, putting its modifiers at the instance's amplifier on the attributes this entity has. */
    public void addEffect(MobEffectInstance instance) {
        MobEffect effect = instance.getEffect();
        effects.put(effect, instance);
        effect.getAttributeModifiers().forEach((attribute, template) -> {
            Map<UUID, AttributeModifier> modifiers = attributes.get(attribute);
            if (modifiers != null) {
                double amount = effect.m_7048_(instance.m_19564_(), template);
                modifiers.put(template.id(), new AttributeModifier(template.id(), amount, template.operation()));
            }
        });
    }

    public void removeEffect(MobEffect effect) {
        if (effects.remove(effect) == null) return;
        effect.getAttributeModifiers().forEach((attribute, template) -> {
            Map<UUID, AttributeModifier> modifiers = attributes.get(attribute);
            if (modifiers != null) modifiers.remove(template.id());
        });
    }

    /** The active instance of an effect, or null. */
    public MobEffectInstance m_21124_(MobEffect effect) {
        return effects.get(effect);
    }

    public RandomSource m_217043_() {
        return random;
    }

    /** The main-hand stack. */
    public ItemStack m_21205_() {
        return mainHand;
    }

    public void setMainHand(ItemStack stack) {
        this.mainHand = stack;
    }

    public Level m_9236_() {
        return level;
    }

    /** The look direction: the stand-in entity faces south (+Z), as at rotation 0. */
    public Vec3 m_20154_() {
        return new Vec3(0.0D, 0.0D, 1.0D);
    }
}
