// Stand-in for the gun mod's API entry: the gun indexes by gun id, which the host puts in.
package com.tacz.guns.api;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import com.tacz.guns.resource.index.CommonGunIndex;

import net.minecraft.resources.ResourceLocation;

public class TimelessAPI {
    private static final Map<ResourceLocation, CommonGunIndex> GUN_INDEXES = new HashMap<>();

    public static Optional<CommonGunIndex> getCommonGunIndex(ResourceLocation gunId) {
        return Optional.ofNullable(GUN_INDEXES.get(gunId));
    }

    public static void putCommonGunIndex(ResourceLocation gunId, CommonGunIndex index) {
        GUN_INDEXES.put(gunId, index);
    }
}
