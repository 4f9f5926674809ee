// Stand-in for the gun mod's gun data: its heat data, or null for a gun without heat.
package com.tacz.guns.resource.pojo.data.gun;

public class GunData {
    private final GunHeatData heatData;

    public GunData(GunHeatData heatData) {
        this.heatData = heatData;
    }

    public GunHeatData getHeatData() {
        return heatData;
    }
}
