// Stand-in for the gun library's gun-stat attributes: multipliers, 1.0 by default.
package mod.chloeprime.gunsmithlib.api.common;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class GunAttributes {
    public static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, "gunsmithlib");

    public static final RegistryObject<Attribute> BULLET_DAMAGE = register("bullet_damage");
    public static final RegistryObject<Attribute> ARMOR_PIERCING_RATIO = register("armor_piercing_ratio");
    public static final RegistryObject<Attribute> BULLET_SPEED = register("bullet_speed");
    public static final RegistryObject<Attribute> RPM = register("rpm");
    public static final RegistryObject<Attribute> RELOAD_SPEED = register("reload_speed");
    public static final RegistryObject<Attribute> V_RECOIL = register("v_recoil");
    public static final RegistryObject<Attribute> H_RECOIL = register("h_recoil");

    private static RegistryObject<Attribute> register(String name) {
        return ATTRIBUTES.register(name, () -> new RangedAttribute("attribute.name.gunsmithlib." + name, 1.0D, 0.0D, 1024.0D).m_22084_(true));
    }
}
