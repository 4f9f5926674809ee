// Stand-in for the gun mod's hurt-by-gun events; Pre comes before the damage, whose base amount
// and headshot multiplier listeners may change.
package com.tacz.guns.api.event.common;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.LogicalSide;

public class EntityHurtByGunEvent extends Event {
    private final LivingEntity attacker;
    private final boolean headShot;
    private final LogicalSide logicalSide;
    private float baseAmount;
    private float headshotMultiplier;

    protected EntityHurtByGunEvent(LivingEntity attacker, boolean headShot, float baseAmount, float headshotMultiplier, LogicalSide logicalSide) {
        this.attacker = attacker;
        this.headShot = headShot;
        this.baseAmount = baseAmount;
        this.headshotMultiplier = headshotMultiplier;
        this.logicalSide = logicalSide;
    }

    public LivingEntity getAttacker() {
        return attacker;
    }

    public boolean isHeadShot() {
        return headShot;
    }

    public LogicalSide getLogicalSide() {
        return logicalSide;
    }

    public float getBaseAmount() {
        return baseAmount;
    }

    public void setBaseAmount(float baseAmount) {
        this.baseAmount = baseAmount;
    }

    public float getHeadshotMultiplier() {
        return headshotMultiplier;
    }

    public void setHeadshotMultiplier(float headshotMultiplier) {
        this.headshotMultiplier = headshotMultiplier;
    }

    public static class Pre extends EntityHurtByGunEvent {
        public Pre(LivingEntity attacker, boolean headShot, float baseAmount, float headshotMultiplier, LogicalSide logicalSide) {
            super(attacker, headShot, baseAmount, headshotMultiplier, logicalSide);
        }
    }
}
