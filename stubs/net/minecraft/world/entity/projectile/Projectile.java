// Stand-in for Minecraft's projectile: an entity with a motion.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.phys.Vec3;

public class Projectile {
    private Vec3 motion = new Vec3(0.0D, 0.0D, 0.0D);

    public Vec3 m_20184_() {
        return motion;
    }

    public void m_20256_(Vec3 motion) {
        this.motion = motion;
    }
}
