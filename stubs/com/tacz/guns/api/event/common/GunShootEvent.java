// Stand-in for the gun mod's shoot event: a shooter pulls the trigger; cancelling it stops the shot.
package com.tacz.guns.api.event.common;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public class GunShootEvent extends Event {
    private final LivingEntity shooter;

    public GunShootEvent(LivingEntity shooter) {
        this.shooter = shooter;
    }

    public LivingEntity getShooter() {
        return shooter;
    }
}
