// Stand-in for Minecraft's compound tag, holding the string entries the mod uses.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, String> entries = new HashMap<>();

    public boolean m_128441_(String key) {
        return entries.containsKey(key);
    }

    public void m_128359_(String key, String value) {
        entries.put(key, value);
    }

    /** The string under a key, or "" if absent. */
    public String m_128461_(String key) {
        return entries.getOrDefault(key, "");
    }

    public void m_128473_(String key) {
        entries.remove(key);
    }

    public boolean m_128456_() {
        return entries.isEmpty();
    }
}
