// Stand-in for the gun library's fire-control attributes: aim lock range (blocks) and angle (degrees).
package mod.chloeprime.gunsmithlib.common.gunpack_extension.shared.fire_control;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class FireControlAttributes {
    public static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, "gunsmithlib");

    public static final RegistryObject<Attribute> AIM_LOCK_RANGE = ATTRIBUTES.register("aim_lock_range", () ->
            new RangedAttribute("attribute.name.gunsmithlib.aim_lock_range", 0.0D, 0.0D, 1024.0D).m_22084_(true));
    public static final RegistryObject<Attribute> AIM_LOCK_ANGLE = ATTRIBUTES.register("aim_lock_angle", () ->
            new RangedAttribute("attribute.name.gunsmithlib.aim_lock_angle", 0.0D, 0.0D, 180.0D).m_22084_(true));
}
