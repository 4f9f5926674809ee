// Stand-in for the gun mod's heat data of a gun.
package com.tacz.guns.resource.pojo.data.gun;

public class GunHeatData {
    private final float heatPerShot;
    private final float heatMax;
    private final float coolingMultiplier;

    public GunHeatData(float heatPerShot, float heatMax, float coolingMultiplier) {
        this.heatPerShot = heatPerShot;
        this.heatMax = heatMax;
        this.coolingMultiplier = coolingMultiplier;
    }

    public float getHeatPerShot() {
        return heatPerShot;
    }

    public float getHeatMax() {
        return heatMax;
    }

    public float getCoolingMultiplier() {
        return coolingMultiplier;
    }
}
