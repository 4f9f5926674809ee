// Stand-in for Minecraft's active effect: an effect at an amplifier (0 = level 1) for a duration in
// ticks. The stand-in game neither keeps nor counts down the duration: the host takes effects off.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private final int amplifier;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this.effect = effect;
        this.amplifier = amplifier;
    }

    public MobEffect getEffect() {
        return effect;
    }

    public int m_19564_() {
        return amplifier;
    }
}
