// Stand-in for Minecraft's attribute: a description id, a default value and how a value is kept in range.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String descriptionId;
    private final double defaultValue;

    protected Attribute(String descriptionId, double defaultValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
    }

    /** Sets whether the value is synced to clients; the stand-in game has no clients to sync to. */
    public Attribute m_22084_(boolean syncable) {
        return this;
    }

    public String m_22087_() {
        return descriptionId;
    }

    public double getDefaultValue() {
        return defaultValue;
    }

    public double sanitizeValue(double value) {
        return value;
    }
}
