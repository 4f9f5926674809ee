// Stand-in for Forge's listener priorities, in the order the bus calls them.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
