// Stand-in for Minecraft's attribute modifier: an amount applied by an operation, keyed by UUID.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public record AttributeModifier(UUID id, double amount, Operation operation) {
    public UUID m_22209_() {
        return id;
    }

    /** In the order an attribute value applies them. */
    public enum Operation {
        ADDITION, MULTIPLY_BASE, MULTIPLY_TOTAL
    }
}
