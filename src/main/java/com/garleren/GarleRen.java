/*
 * Mod entry point. Its constructor registers the attribute and effect registers and the
 * attribute-modification listener on the mod event bus, then registers the instance on the Forge
 * game bus.
 */
package com.garleren;

import com.garleren.init.ModAttributes;
import com.garleren.init.ModMobEffects;
import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(GarleRen.MOD_ID)
public class GarleRen {
    /**
     * CustomEffectHandler also subscribes its handlers under this id.
     */
    public static final String MOD_ID = "garleren";
    public static final Logger LOGGER = LogUtils.getLogger();

    public GarleRen() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModAttributes.ATTRIBUTES.register(modBus);
        ModMobEffects.register(modBus);
        modBus.addListener(ModAttributes::onModifyAttributes);
        MinecraftForge.EVENT_BUS.register(this);
    }
}
