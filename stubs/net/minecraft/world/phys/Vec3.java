// Stand-in for Minecraft's 3D vector.
package net.minecraft.world.phys;

public record Vec3(double x, double y, double z) {
    public double m_82553_() {
        return Math.sqrt(m_82556_());
    }

    public double m_82556_() {
        return x * x + y * y + z * z;
    }

    /** Normalized, or zero when too short to have a direction. */
    public Vec3 m_82541_() {
        double length = m_82553_();
        // This multiplies by 1/length where Minecraft divides each part by the length, so results
        // can differ in the last bit.
        return length < 1.0E-4D ? new Vec3(0.0D, 0.0D, 0.0D) : m_82490_(1.0D / length);
    }

    public Vec3 m_82490_(double factor) {
        return new Vec3(x * factor, y * factor, z * factor);
    }

    public Vec3 m_82549_(Vec3 other) {
        return new Vec3(x + other.x, y + other.y, z + other.z);
    }

    public Vec3 m_82546_(Vec3 other) {
        return new Vec3(x - other.x, y - other.y, z - other.z);
    }
}
