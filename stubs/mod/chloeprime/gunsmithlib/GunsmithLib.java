// Stand-in for the gun library's mod class: registers its attributes and puts them on every living type.
package mod.chloeprime.gunsmithlib;

import java.util.List;

import mod.chloeprime.gunsmithlib.api.common.GunAttributes;
import mod.chloeprime.gunsmithlib.common.gunpack_extension.shared.fire_control.FireControlAttributes;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

@Mod("gunsmithlib")
public class GunsmithLib {
    private static final List<DeferredRegister<Attribute>> REGISTERS = List.of(GunAttributes.ATTRIBUTES, FireControlAttributes.ATTRIBUTES);

    public GunsmithLib() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        REGISTERS.forEach(register -> register.register(modBus));
        modBus.addListener((EntityAttributeModificationEvent event) -> REGISTERS.forEach(register -> {
            for (RegistryObject<Attribute> attribute : register.getEntries()) {
                event.getTypes().forEach(type -> event.add(type, attribute.get()));
            }
        }));
    }
}
