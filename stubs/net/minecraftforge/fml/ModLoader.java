// Stand-in for Forge's mod loader, the host's part: constructs the @Mod classes it is given, subscribes
// the @Mod.EventBusSubscriber classes beside each to the game bus, then fires the registry events
// (attributes, then mob effects) and the attribute modification event on the mod bus. Once a JVM.
package net.minecraftforge.fml;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.world.entity.EntityType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static boolean loaded;

    public static synchronized void load(Class<?>... modClasses) throws Exception {
        if (loaded) return;
        loaded = true;
        for (Class<?> modClass : modClasses) {
            modClass.getConstructor().newInstance();
            subscribe(modClass.getAnnotation(Mod.class).value(), modClass);
        }
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.post(new RegisterEvent(ForgeRegistries.ATTRIBUTES));
        modBus.post(new RegisterEvent(ForgeRegistries.MOB_EFFECTS));
        modBus.post(new EntityAttributeModificationEvent(List.of(EntityType.PLAYER, EntityType.ZOMBIE)));
    }

    /** Subscribes the classes of the mod's code location whose subscriber annotation names its id. */
    private static void subscribe(String modId, Class<?> modClass) throws Exception {
        Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length()), false, modClass.getClassLoader());
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null && subscriber.modid().equals(modId)) MinecraftForge.EVENT_BUS.register(type);
            }
        }
    }
}
