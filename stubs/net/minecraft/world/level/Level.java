// Stand-in for Minecraft's level: only whether it is the client's.
package net.minecraft.world.level;

public class Level {
    /** Is client side. */
    public final boolean f_46443_;

    public Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }
}
