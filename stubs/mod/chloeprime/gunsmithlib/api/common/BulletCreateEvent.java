// Stand-in for the gun library's bullet creation event: a shooter's new projectile, before it flies.
package mod.chloeprime.gunsmithlib.api.common;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraftforge.eventbus.api.Event;

public class BulletCreateEvent extends Event {
    private final LivingEntity shooter;
    private final Projectile bullet;

    public BulletCreateEvent(LivingEntity shooter, Projectile bullet) {
        this.shooter = shooter;
        this.bullet = bullet;
    }

    public LivingEntity getShooter() {
        return shooter;
    }

    public Projectile getBullet() {
        return bullet;
    }
}
