/*
 * Client-only registration on the mod bus for the mod's visuals. It binds SLOT_MACHINE_MENU to
 * SlotMachineScreen and the MELLSTROY entity type to MellstroyRenderer, and it listens for
 * particle-provider registration. Each registry object is read with get() inside its handler, not
 * when the class loads.
 */
package com.garnetro.mellstroygame;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = MellstroyGameMod.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientInit {

    @SubscribeEvent
    public static void clientSetup(FMLClientSetupEvent event) {
        // Screen registration is deferred with enqueueWork to run on the main thread after
        // parallel setup.
        event.enqueueWork(() -> MenuScreens.m_96206_(ModRegistry.SLOT_MACHINE_MENU.get(),
                (menu, inventory, title) -> new SlotMachineScreen(menu, inventory, title)));
    }

    /**
     * The handler is empty, so no particle providers are registered here.
     */
    @SubscribeEvent
    public static void particles(RegisterParticleProvidersEvent event) {
    }

    @SubscribeEvent
    public static void renderers(EntityRenderersEvent.RegisterRenderers event) {
        // MellstroyRenderer's constructor takes the renderer context, so the constructor reference
        // serves as the renderer factory.
        event.registerEntityRenderer(ModRegistry.MELLSTROY.get(), MellstroyRenderer::new);
    }
}
