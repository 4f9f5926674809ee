/*
 * Registers the mod's potion effects in a deferred effect register. Most are SimpleAttributeEffect
 * instances made by two helpers that turn a name, category, colour, attribute, operation and
 * per-level amount into one modifier whose size is amount × (amplifier + 1); one AimAssistEffect
 * drives two fire-control attributes at once, and poison_quench carries no modifier. Each helper
 * also passes the effect name as the modifier's UUID seed, so a buff and a debuff on one attribute
 * keep separate modifiers and stack. Every field is a RegistryObject whose supplier runs only once
 * register has attached the register to a bus and the registry event fires.
 */
package com.garleren.init;

import com.garleren.GarleRen;
import com.garleren.effect.AimAssistEffect;
import com.garleren.effect.SimpleAttributeEffect;

import java.awt.Color;

import mod.chloeprime.gunsmithlib.api.common.GunAttributes;
import mod.chloeprime.gunsmithlib.common.gunpack_extension.shared.fire_control.FireControlAttributes;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**                                          自定义药水效果注册
 */
public class ModMobEffects {
	/**
	 * Static initialisers run in textual order and the fields below call registerSimple and
	 * registerAttr, which use this register, so it has to be declared first; placed further down
	 * it would still be null when those calls run.
	 */
	private static final DeferredRegister<MobEffect> MOB_EFFECTS =
			DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, GarleRen.MOD_ID);
	
	/* ---------------------------------------------------------------+
	|                      简化效果注册                               |
	+--------------------------------------------------------------- */
	
	// 枪械属性增益
	public static final RegistryObject<MobEffect> BULLET_DAMAGE = registerSimple( // 传入对应名字的属性 简化版
			"bullet_damage",
			MobEffectCategory.BENEFICIAL,
			new Color(255, 80, 80).getRGB(),
			GunAttributes.BULLET_DAMAGE,
			AttributeModifier.Operation.MULTIPLY_TOTAL,
			0.10D
	);
	
	/**
	 * MULTIPLY_TOTAL scales the attribute by 1 plus the modifier amount, and SimpleAttributeEffect
	 * multiplies the amount by amplifier + 1: at amplifier 1 (level II) this gives 0.10 × 2 =
	 * 0.20, a factor of 1.2.
	 */
	public static final RegistryObject<MobEffect> ARMOR_PIERCING = registerSimple( // 传入对应名字的属性 简化版
			"armor_piercing",
			MobEffectCategory.BENEFICIAL,
			new Color(200, 100, 200).getRGB(),
			GunAttributes.ARMOR_PIERCING_RATIO,
			AttributeModifier.Operation.MULTIPLY_TOTAL,
			0.10D
	);
	
	/**
	 * ADDITION adds the amount straight onto HEADSHOT_BONUS, whose default is 1.0: level III adds
	 * 0.10 × 3 = 0.30 for a total of 1.30.
	 */
	public static final RegistryObject<MobEffect> HEADSHOT_MULTIPLIER = registerAttr( // 传入注册属性 简化版
			"headshot_multiplier",
			MobEffectCategory.BENEFICIAL,
			new Color(255, 200, 80).getRGB(),
			ModAttributes.HEADSHOT_BONUS,
			AttributeModifier.Operation.ADDITION,
			0.10D
	);
	
	public static final RegistryObject<MobEffect> BULLET_SPEED = registerSimple( // 传入对应名字的属性 简化版
			"bullet_speed",
			MobEffectCategory.BENEFICIAL,
			new Color(100, 200, 255).getRGB(),
			GunAttributes.BULLET_SPEED,
			AttributeModifier.Operation.MULTIPLY_TOTAL,
			0.10D
	);
	
	/**
	 * RPM and RELOAD_SPEED follow the same 10% step, so level III scales each by 1 + 0.30 = 1.3.
	 */
	public static final RegistryObject<MobEffect> RPM = registerSimple( // 传入对应名字的属性 简化版
			"rpm",
			MobEffectCategory.BENEFICIAL,
			new Color(255, 150, 50).getRGB(),
			GunAttributes.RPM,
			AttributeModifier.Operation.MULTIPLY_TOTAL,
			0.10D
	);
	
	public static final RegistryObject<MobEffect> RELOAD_SPEED = registerSimple( // 传入对应名字的属性 简化版
			"reload_speed",
			MobEffectCategory.BENEFICIAL,
			new Color(100, 200, 150).getRGB(),
			GunAttributes.RELOAD_SPEED,
			AttributeModifier.Operation.MULTIPLY_TOTAL,
			0.10D
	);
	
	// ---------------------------------------------------------------+
	
	public static final RegistryObject<MobEffect> V_RECOIL = registerSimple( // 传入对应名字的属性 简化版
			"vert_recoil_reduction",
			MobEffectCategory.BENEFICIAL,
			new Color(180, 180, 255).getRGB(),
			GunAttributes.V_RECOIL,
			AttributeModifier.Operation.MULTIPLY_TOTAL,
			// MULTIPLY_BASE：最终值 = 基础值 × (1 + 总加成)
			// MULTIPLY_TOTAL：最终值 = 基础值 × 连乘((1 + 每个加成))
			// ADDITION：当前值 = 基础值 + 加成总和
			-0.05D
	);
	
	/**
	 * A negative amount shrinks the value under MULTIPLY_TOTAL: level IV gives -0.05 × 4 = -0.20,
	 * so H_RECOIL is scaled by 0.8.
	 */
	public static final RegistryObject<MobEffect> H_RECOIL = registerSimple( // 传入对应名字的属性 简化版
			"horz_recoil_reduction",
			MobEffectCategory.BENEFICIAL,
			new Color(180, 180, 255).getRGB(),
			GunAttributes.H_RECOIL,
			AttributeModifier.Operation.MULTIPLY_TOTAL,
			-0.05D
	);
	
	// ---------------------------------------------------------------+
	
	// 枪械属性减益
	public static final RegistryObject<MobEffect> BULLET_DAMAGE_DOWN = registerSimple(
			"bullet_damage_down",
			MobEffectCategory.HARMFUL,
			new Color(120, 40, 40).getRGB(),
			GunAttributes.BULLET_DAMAGE,
			AttributeModifier.Operation.MULTIPLY_TOTAL,
			-0.10D
	);
	
	/**
	 * Each level takes another 10%: at level X the amount is -1.0 and the MULTIPLY_TOTAL factor is
	 * 1 + (-1.0) = 0.
	 */
	public static final RegistryObject<MobEffect> ARMOR_PIERCING_DOWN = registerSimple(
			"armor_piercing_down",
			MobEffectCategory.HARMFUL,
			new Color(100, 50, 100).getRGB(),
			GunAttributes.ARMOR_PIERCING_RATIO,
			AttributeModifier.Operation.MULTIPLY_TOTAL,
			-0.10D
	);
	
	/**
	 * Against HEADSHOT_BONUS's floor of 0.05, this debuff reaches the floor at level X: 1.0 plus
	 * an addition of -1.0 computes 0.0, which clamps up to 0.05.
	 */
	public static final RegistryObject<MobEffect> HEADSHOT_MULTIPLIER_DOWN = registerAttr(
			"headshot_multiplier_down",
			MobEffectCategory.HARMFUL,
			new Color(140, 100, 40).getRGB(),
			ModAttributes.HEADSHOT_BONUS, // 特殊定制
			AttributeModifier.Operation.ADDITION,
			-0.10D
	);
	
	// ---------------------------------------------------------------+
	
	public static final RegistryObject<MobEffect> BULLET_SPEED_DOWN = registerSimple(
			"bullet_speed_down",
			MobEffectCategory.HARMFUL,
			new Color(50, 100, 140).getRGB(),
			GunAttributes.BULLET_SPEED,
			AttributeModifier.Operation.MULTIPLY_TOTAL,
			-0.10D
	);
	
	public static final RegistryObject<MobEffect> RPM_DOWN = registerSimple(
			"rpm_down",
			MobEffectCategory.HARMFUL,
			new Color(140, 80, 30).getRGB(),
			GunAttributes.RPM,
			AttributeModifier.Operation.MULTIPLY_TOTAL,
			-0.10D
	);
	
	/**
	 * Debuffs reuse the buff's attribute with a negated amount and their own name; level II scales
	 * RELOAD_SPEED by 1 - 0.20 = 0.8.
	 */
	public static final RegistryObject<MobEffect> RELOAD_SPEED_DOWN = registerSimple(
			"reload_speed_down",
			MobEffectCategory.HARMFUL,
			new Color(50, 100, 80).getRGB(),
			GunAttributes.RELOAD_SPEED,
			AttributeModifier.Operation.MULTIPLY_TOTAL,
			-0.10D
	);
	
	// ---------------------------------------------------------------+
	
	public static final RegistryObject<MobEffect> V_RECOIL_UP = registerSimple(
			"vert_recoil_increase",
			MobEffectCategory.HARMFUL,
			new Color(100, 100, 160).getRGB(),
			GunAttributes.V_RECOIL,
			AttributeModifier.Operation.MULTIPLY_TOTAL,
			0.05D
	);
	
	/**
	 * Uses the same attribute as H_RECOIL with the sign reversed and a different name, so both
	 * modifiers can sit on H_RECOIL together; level II alone scales it by 1.10.
	 */
	public static final RegistryObject<MobEffect> H_RECOIL_UP = registerSimple(
			"horz_recoil_increase",
			MobEffectCategory.HARMFUL,
			new Color(100, 100, 160).getRGB(),
			GunAttributes.H_RECOIL,
			AttributeModifier.Operation.MULTIPLY_TOTAL,
			0.05D
	);
	
	/* ---------------------------------------------------------------+
	|                         独立效果注册                            |
	+--------------------------------------------------------------- */
	// 自瞄强化 1级增加 1格自瞄范围和10度自瞄角度
	public static final RegistryObject<MobEffect> AIM_ASSIST = MOB_EFFECTS.register("aim_assist",
			() -> new AimAssistEffect(
					MobEffectCategory.BENEFICIAL,
					new Color(50, 200, 200).getRGB(),   // 青绿
					FireControlAttributes.AIM_LOCK_RANGE.get(),
					1.0D,                                // 每级范围+1格
					FireControlAttributes.AIM_LOCK_ANGLE.get(),
					10.0D                                // 每级角度+10度
			)
	);
	
	// 无法阻挡：每级 +1.0 击退抗性
	public static final RegistryObject<MobEffect> UNSTOPPABLE = MOB_EFFECTS.register("unstoppable",
			() -> new SimpleAttributeEffect(
					MobEffectCategory.BENEFICIAL,
					new Color(160, 160, 160).getRGB(),
					Attributes.f_22278_,         // 绑定原版击退抗性属性
					AttributeModifier.Operation.ADDITION,  // 每级 +1.0 原版击退系数
					1.0D,
					"unstoppable"   // 用于生成 UUID 的唯一名
			)
	);
	
	// 相对无敌 (独立在外)
	public static final RegistryObject<MobEffect> RELATIVE_INVINCIBILITY = registerAttr(
			"relative_invincibility",
			MobEffectCategory.BENEFICIAL,
			new Color(255, 215, 0).getRGB(),
			ModAttributes.RELATIVE_INVINCIBILITY,                     // 传入独立属性
			AttributeModifier.Operation.ADDITION,               // 每级 +1.0 无敌感
			1.0D
	);
	
	// 解毒（不带属性修饰符）
	public static final RegistryObject<MobEffect> POISON_QUENCH = MOB_EFFECTS.register("poison_quench",
			() -> new MobEffect(MobEffectCategory.BENEFICIAL, new Color(180, 50, 50).getRGB()) {});
	
	/* ---------------------------------------------------------------+
	|                         复刻效果注册                              |
	+--------------------------------------------------------------- */
	
	// 伤害免疫(独立 概率 机率触发免疫伤害)
	public static final RegistryObject<MobEffect> DAMAGE_IMMUNITY = registerAttr(
			"damage_immunity",
			MobEffectCategory.BENEFICIAL,
			new Color(220, 220, 255).getRGB(),
			ModAttributes.DAMAGE_IMMUNITY_CHANCE,                     // 传入独立属性
			AttributeModifier.Operation.ADDITION,
			0.10D
	);
	
	// 散布增减(独立属性 FIRE_SPREAD)
	public static final RegistryObject<MobEffect> SPREAD_DOWN = registerAttr(
			"spread_down",
			MobEffectCategory.BENEFICIAL,
			new Color(80, 180, 255).getRGB(),
			ModAttributes.FIRE_SPREAD,                     // 传入独立属性
			AttributeModifier.Operation.MULTIPLY_TOTAL,
			-0.10D
	);
	
	public static final RegistryObject<MobEffect> SPREAD_UP = registerAttr(
			"spread_up",
			MobEffectCategory.HARMFUL,
			new Color(200, 80, 80).getRGB(),
			ModAttributes.FIRE_SPREAD,                     // 传入独立属性
			AttributeModifier.Operation.MULTIPLY_TOTAL,
			0.10D
	);
	
	// 随机伤害上限 每级 +5
	public static final RegistryObject<MobEffect> RANDOM_DAMAGE = registerAttr(
			"random_damage",
			MobEffectCategory.NEUTRAL,
			new Color(255, 100, 200).getRGB(),
			ModAttributes.RANDOM_DAMAGE_MAX,               // 新属性
			AttributeModifier.Operation.ADDITION,
			5.0D
	);
	
	// 强制停火 (布尔变量) 0无1有
	public static final RegistryObject<MobEffect> CEASEFIRE = registerAttr(
			"ceasefire",
			MobEffectCategory.HARMFUL,
			new Color(60, 60, 60).getRGB(),
			ModAttributes.FORCED_CEASEFIRE,
			AttributeModifier.Operation.ADDITION,
			1.0D
	);
	
	/**
	 * Level II multiplies HEAT_RATE's default 1.0 by 1 + 0.20 × 2 = 1.4; the attribute's range
	 * caps it at 100.
	 */
	public static final RegistryObject<MobEffect> HEAT_BOOST = registerAttr(
			"heat_boost",
			MobEffectCategory.HARMFUL,
			new Color(255, 120, 40).getRGB(),
			ModAttributes.HEAT_RATE,
			AttributeModifier.Operation.MULTIPLY_TOTAL,
			0.20D    // 每级 +20% 热量积累倍率
	);
	
	public static final RegistryObject<MobEffect> COOL_BOOST = registerAttr(
			"cool_boost",
			MobEffectCategory.BENEFICIAL,
			new Color(80, 180, 255).getRGB(),
			ModAttributes.COOL_RATE,
			AttributeModifier.Operation.MULTIPLY_TOTAL,
			0.20D     // 每级 +20% 散热倍率
	);
	
	// 强制全自动 (布尔变量 0无 1有)
	public static final RegistryObject<MobEffect> FULL_AUTO = registerAttr(
			"full_auto",
			MobEffectCategory.BENEFICIAL,
			new Color(255, 60, 60).getRGB(),
			ModAttributes.FORCED_FULL_AUTO,
			AttributeModifier.Operation.ADDITION,
			1.0D
	);
	
	// 多重穿透  每级 +1 额外穿透
	public static final RegistryObject<MobEffect> MULTI_PIERCE = registerAttr(
			"multi_pierce",
			MobEffectCategory.BENEFICIAL,
			new Color(180, 220, 80).getRGB(),
			ModAttributes.BULLET_PIERCE,
			AttributeModifier.Operation.ADDITION,  // 累加
			1.0
	);
	
	// 子弹击退 (独立属性)
	public static final RegistryObject<MobEffect> BULLET_KNOCKBACK = registerAttr(
			"bullet_knockback",
			MobEffectCategory.BENEFICIAL,
			new Color(200, 160, 80).getRGB(),
			ModAttributes.BULLET_KNOCKBACK,
			AttributeModifier.Operation.ADDITION,
			0.05D // 每级 +0.05 子弹击退
	);
	
	/* ---------------------------------------------------------------+
	|                        具体注册实现逻辑                           |
	+--------------------------------------------------------------- */
	
	// 简化版(预设属性) - 通过 注册系统 来注册
	private static RegistryObject<MobEffect> registerSimple(
			String name,
			MobEffectCategory category,
			int color,
			RegistryObject<Attribute> attributeRO,
			AttributeModifier.Operation op,
			double amountPerLevel
	) {
		// The SimpleAttributeEffect is built inside the supplier, so attributeRO.get() runs only
		// when the register fires and the attribute has been registered; calling get() here,
		// during class initialisation, would throw because the RegistryObject is not yet filled.
		// name serves as both the registry path and the UUID seed, so reusing a name clashes in
		// the register and in the modifier.
		return MOB_EFFECTS.register(
				name,
				() -> new SimpleAttributeEffect(
						category,
						color,
						attributeRO.get(),
						op,
						amountPerLevel,
						name                  // ★ 传入效果名作为唯一种子 → 保证 UUID 永远不同
				)
		);
	}
	
	// 直接传入属性
	private static RegistryObject<MobEffect> registerAttr(
			String name,
			MobEffectCategory category,
			int color,
			RegistryObject<Attribute> attributeRO,
			AttributeModifier.Operation op,
			double amountPerLevel
	) {
		// Builds the effect exactly as registerSimple does, with the same deferral and the same
		// name-seeded UUID; the two helpers are interchangeable.
		return MOB_EFFECTS.register(
				name,
				() -> new SimpleAttributeEffect(
						category,
						color,
						attributeRO.get(),
						op,
						amountPerLevel,
						name               // ★ 传入效果名作为唯一种子 → 保证 UUID 永远不同
				)
		);
	}
	
	/* ---------------------------------------------------------------+
	|                      注册到事件总线                               |
	+--------------------------------------------------------------- */
	
	public static void register(IEventBus bus) {
		// Hooks the deferred register to the given bus; until this has run and the registry event
		// has fired, get() on any field above throws.
		MOB_EFFECTS.register(bus);
	}
}
