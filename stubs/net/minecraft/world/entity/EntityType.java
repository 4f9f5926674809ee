// Stand-in for Minecraft's entity types: the living types the game has, each with the attributes
// its entities get.
package net.minecraft.world.entity;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public class EntityType<T extends LivingEntity> {
    public static final EntityType<Player> PLAYER = new EntityType<>();
    public static final EntityType<LivingEntity> ZOMBIE = new EntityType<>();

    private final Set<Attribute> attributes = new LinkedHashSet<>(Set.of(Attributes.f_22278_));

    public Set<Attribute> getAttributes() {
        return attributes;
    }
}
