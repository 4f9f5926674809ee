/*
 * Declares twelve ranged attributes in a deferred register and, when the entity-attribute
 * modification event fires, adds each of them to every entity type the event lists that lacks it.
 * The suppliers build each RangedAttribute only when the register runs, so the get() calls in
 * onModifyAttributes need that registration to have happened first.
 */
package com.garleren.init;

import com.garleren.GarleRen;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModAttributes {
	/**
	 * Holds the attribute suppliers under the mod id; nothing below exists until this register is
	 * attached to an event bus.
	 */
	public static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, GarleRen.MOD_ID);
	
	/**
	 * RangedAttribute takes a default, a minimum and a maximum, and the attribute clamps its
	 * computed value into that range; this one starts at 0 and stays within 0 to 1.
	 */
	public static final RegistryObject<Attribute> POISON_QUENCH_RATIO = ATTRIBUTES.register("poison_quench_ratio", () ->
			new RangedAttribute("attribute.name.garleren.poison_quench_ratio", 0.0D, 0.0D, 1.0D).m_22084_(true));
	
	// 伤害免疫机率
	public static final RegistryObject<Attribute> DAMAGE_IMMUNITY_CHANCE = ATTRIBUTES.register("damage_immunity_chance", () ->
			new RangedAttribute("attribute.name.garleren.damage_immunity_chance", 0.0D, 0.0D, 1.0D).m_22084_(true));
	
	public static final RegistryObject<Attribute> FIRE_SPREAD = ATTRIBUTES.register("fire_spread", () ->
			new RangedAttribute("attribute.name.garleren.fire_spread", 1.0D, 0.0D, 100.0D).m_22084_(true));
	
	/**
	 * A floor of 0.01, shared with COOL_RATE, keeps the clamped rate above zero however far
	 * multipliers push it down; 1.0 is the unmodified rate.
	 */
	public static final RegistryObject<Attribute> HEAT_RATE = ATTRIBUTES.register("heat_rate", () ->
			new RangedAttribute("attribute.name.garleren.heat_rate", 1.0D, 0.01D, 100.0D).m_22084_(true));
	
	public static final RegistryObject<Attribute> COOL_RATE = ATTRIBUTES.register("cool_rate", () ->
			new RangedAttribute("attribute.name.garleren.cool_rate", 1.0D, 0.01D, 100.0D).m_22084_(true));
	
	public static final RegistryObject<Attribute> BULLET_PIERCE = ATTRIBUTES.register("bullet_pierce", () ->
			new RangedAttribute("attribute.name.garleren.bullet_pierce", 0.0D, 0.0D, 100.0D).m_22084_(true));
	
	public static final RegistryObject<Attribute> BULLET_KNOCKBACK = ATTRIBUTES.register("bullet_knockback", () ->
			new RangedAttribute("attribute.name.garleren.bullet_knockback", 0.0D, 0.0D, 10.0D).m_22084_(true));
	
	/**
	 * Default 1.0 with a floor of 0.05: a total addition of -1.0 computes 0.0, which clamps up to
	 * 0.05.
	 */
	public static final RegistryObject<Attribute> HEADSHOT_BONUS = ATTRIBUTES.register("headshot_bonus", () ->
			new RangedAttribute("attribute.name.garleren.headshot_bonus", 1.0D, 0.05D, 100.0D).m_22084_(true));
	
	public static final RegistryObject<Attribute> RANDOM_DAMAGE_MAX = ATTRIBUTES.register("random_damage_max", () ->
			new RangedAttribute("attribute.name.garleren.random_damage_max", 0.0D, 0.0D, 1000.0D).m_22084_(true));
	
	/**
	 * With a 0-to-1 range this acts as a flag: an addition of 1.0 or more clamps to exactly 1.
	 */
	public static final RegistryObject<Attribute> FORCED_CEASEFIRE = ATTRIBUTES.register("forced_ceasefire", () ->
			new RangedAttribute("attribute.name.garleren.forced_ceasefire", 0.0D, 0.0D, 1.0D).m_22084_(true));
	
	public static final RegistryObject<Attribute> FORCED_FULL_AUTO = ATTRIBUTES.register("forced_full_auto", () ->
			new RangedAttribute("attribute.name.garleren.forced_full_auto", 0.0D, 0.0D, 1.0D).m_22084_(true));
	
	// 相对无敌强度
	public static final RegistryObject<Attribute> RELATIVE_INVINCIBILITY = ATTRIBUTES.register("relative_invincibility", () ->
			new RangedAttribute("attribute.name.garleren.relative_invincibility", 0.0D, 0.0D, 1.0D).m_22084_(true));
	
	
	
	// 处理 AttributeModificationEvent：为实体添加本模组的属性
	public static void onModifyAttributes(EntityAttributeModificationEvent event) {
		addAll(event,
				POISON_QUENCH_RATIO.get(),
				DAMAGE_IMMUNITY_CHANCE.get(),
				FIRE_SPREAD.get(),
				HEAT_RATE.get(),
				COOL_RATE.get(),
				BULLET_PIERCE.get(),
				BULLET_KNOCKBACK.get(),
				HEADSHOT_BONUS.get(),
				RANDOM_DAMAGE_MAX.get(),
				FORCED_CEASEFIRE.get(),
				FORCED_FULL_AUTO.get(),
				RELATIVE_INVINCIBILITY.get()
		);
	}
	
	// 为所有生物实体添加尚未拥有的属性
	@SuppressWarnings("unchecked")
	private static void addAll(EntityAttributeModificationEvent event, Attribute... attrs) {
		for (Attribute attr : attrs) {
			for (EntityType<? extends LivingEntity> type : event.getTypes()) {
				// Types that already have the attribute are skipped, leaving their existing entry
				// as it is.
				if (!event.has(type, attr)) {
					event.add(type, attr);
				}
			}
		}
	}
}
