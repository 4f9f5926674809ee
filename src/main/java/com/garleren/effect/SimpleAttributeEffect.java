package com.garleren.effect;

import java.util.UUID;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/**
 *     单属性药水效果：修饰符数值按等级线性增长（每级 amountPerLevel）
 */
public class SimpleAttributeEffect extends MobEffect {
	
	/**
	 * operation is stored but only read in the constructor; the per-level amount below does not
	 * depend on it.
	 */
	private final AttributeModifier.Operation operation;
	private final double amountPerLevel;
	private final UUID modifierUuid;
	
	/**
	 * @param category   增益/减益
	 * @param color      颜色
	 * @param attribute  控制的属性
	 * @param operation  如 MULTIPLY_TOTAL
	 * @param amountPerLevel 每级数值增量
	 * @param uniqueId   用于生成 UUID 的唯一字符串，保证每个效果 UUID 不同
	 */
	public SimpleAttributeEffect(MobEffectCategory category, int color, Attribute attribute, AttributeModifier.Operation operation,
	                             double amountPerLevel, String uniqueId) {
		super(category, color);
		this.operation = operation;
		this.amountPerLevel = amountPerLevel;
		// The "garleren." prefix plus uniqueId gives a deterministic UUID. Two effects built
		// with the same uniqueId share a UUID and so cannot both apply a modifier to one
		// attribute.
		this.modifierUuid = UUID.nameUUIDFromBytes(("garleren." + uniqueId).getBytes());
		this.m_19472_(attribute, modifierUuid.toString(), 0.0D, operation);
	}
	
	/**
	 * 兼容原有无 uniqueId 的构造，自动使用属性名生成（可能导致重复 UUID，不推荐多效果使用）
	 */
	public SimpleAttributeEffect(MobEffectCategory category, int color, Attribute attribute,
	                             AttributeModifier.Operation operation, double amountPerLevel) {
		// Falls back to the attribute's own key as seed, so two effects on the same attribute made
		// through this constructor get the same UUID.
		this(category, color, attribute, operation, amountPerLevel, attribute.m_22087_());
	}
	
	/**
	 * Linear in level: amplifier 0 gives amountPerLevel, and amplifier 4 with 0.10 gives 0.50. A
	 * negative amountPerLevel grows more negative with each level.
	 */
	@Override
	public double m_7048_(int pAmplifier, AttributeModifier pModifier) {
		if (pModifier.m_22209_().equals(modifierUuid)) {
			return amountPerLevel * (pAmplifier + 1);
		}
		return 0.0D;
	}
}
