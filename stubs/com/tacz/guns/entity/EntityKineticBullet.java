// Stand-in for the gun mod's kinetic bullet: a projectile with private pierce and knockback.
package com.tacz.guns.entity;

import net.minecraft.world.entity.projectile.Projectile;

public class EntityKineticBullet extends Projectile {
    private int pierce;
    private float knockback;

    public EntityKineticBullet(int pierce, float knockback) {
        this.pierce = pierce;
        this.knockback = knockback;
    }

    public int getPierce() {
        return pierce;
    }

    public float getKnockback() {
        return knockback;
    }
}
