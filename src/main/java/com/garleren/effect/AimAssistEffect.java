package com.garleren.effect;

import java.util.UUID;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/** 							自瞄强化效果 - 范围和角度分别设置
 *  可同时控制范围和角度，分别设置每级增益
 */
public class AimAssistEffect extends MobEffect {
	
	/**
	 * Each field pair drives one modifier; the range pair is matched by rangeUuid and the angle
	 * pair by angleUuid in the per-level lookup below.
	 */
	private final Attribute rangeAttr;      // 范围属性
	private final double rangePerLevel;     // 每级范围加成
	private final Attribute angleAttr;      // 角度属性
	private final double anglePerLevel;     // 每级角度加成
	
	private final UUID rangeUuid;
	private final UUID angleUuid;
	
	/**
	 * 构造函数
	 *
	 * @param category       效果类型（增益/减益/中立）
	 * @param color          药水颜色，例如 0xFF6600
	 * @param rangeAttr      范围属性
	 * @param rangePerLevel  每级范围加成（正数为增益，负数为减益）
	 * @param angleAttr      角度属性
	 * @param anglePerLevel  每级角度加成（正数为增益，负数为减益）
	 */
	public AimAssistEffect(MobEffectCategory category, int color, Attribute rangeAttr, double rangePerLevel, Attribute angleAttr, double anglePerLevel) {
		super(category, color);
		this.rangeAttr = rangeAttr;
		this.rangePerLevel = rangePerLevel;
		this.angleAttr = angleAttr;
		this.anglePerLevel = anglePerLevel;
		
		// Name-based UUIDs are deterministic, so the same id comes back on every start and side.
		// These two strings are fixed, so every AimAssistEffect instance uses the same pair.
		this.rangeUuid = UUID.nameUUIDFromBytes("garleren.aim_range".getBytes());
		this.angleUuid = UUID.nameUUIDFromBytes("garleren.aim_angle".getBytes());
		
		// The 0.0 amount here is never used as the real value; the per-level lookup below supplies
		// it from the amplifier.
		this.m_19472_(rangeAttr, rangeUuid.toString(), 0.0D, AttributeModifier.Operation.ADDITION);
		this.m_19472_(angleAttr, angleUuid.toString(), 0.0D, AttributeModifier.Operation.ADDITION);
	}
	
	/**
	 * 返回该药水等级下的修饰符数值
	 *
	 * @param pAmplifier 当前药水等级（0 = 1级）
	 * @param pModifier  修饰符实例
	 * @return 对应的增量值（将作为 ADDITION 操作数）
	 */
	@Override
	public double m_7048_(int pAmplifier, AttributeModifier pModifier) {
		// Modifiers are told apart by UUID. Any id other than the two above yields 0.0, so no
		// stray modifier gains a value.
		UUID id = pModifier.m_22209_();
		if (id.equals(rangeUuid)) {
			return rangePerLevel * (pAmplifier + 1);
		} else if (id.equals(angleUuid)) {
			return anglePerLevel * (pAmplifier + 1);
		}
		return 0.0D;
	}
}
