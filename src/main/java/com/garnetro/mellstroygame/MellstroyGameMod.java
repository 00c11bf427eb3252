/*
 * Mod entry point. The constructor takes the mod event bus, passes it to ModRegistry and
 * ModCreativeTab so their deferred registers attach, and adds two listeners. On common setup, the
 * NetworkHandler registration is queued with enqueueWork. On attribute creation, MellstroyEntity's
 * attributes are attached to MELLSTROY. The nested ForgeEvents class runs on the Forge bus and
 * sends a translated join message when a server player enters a level.
 */
package com.garnetro.mellstroygame;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(MellstroyGameMod.MODID)
public class MellstroyGameMod {

    public static final String MODID = "mellstroygame_mod";

    public MellstroyGameMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModRegistry.register(modEventBus);
        ModCreativeTab.register(modEventBus);

        // Both listeners are added after the registries attach, but they read registry objects
        // only when their events fire.
        modEventBus.addListener(this::setup);
        modEventBus.addListener(this::attributes);
    }

    private void setup(FMLCommonSetupEvent event) {
        event.enqueueWork(NetworkHandler::register);
    }

    private void attributes(EntityAttributeCreationEvent event) {
        // Without this entry the MELLSTROY type would have no attribute set, so the builder from
        // createAttributes is finalised here.
        event.put(ModRegistry.MELLSTROY.get(), MellstroyEntity.createAttributes().m_22265_());
    }

    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class ForgeEvents {

        @SubscribeEvent
        public static void onJoin(EntityJoinLevelEvent event) {
            // Client-side levels and any entity that is not a ServerPlayer are ignored. The
            // message is sent for every EntityJoinLevelEvent that passes this check.
            if (event.getLevel().f_46443_ || !(event.getEntity() instanceof ServerPlayer player)) {
                return;
            }

            // Sends the translation key "message.mellstroygame_mod.join" rather than literal text,
            // so the client's language files supply the wording.
            player.f_8924_.m_6846_().m_240416_(
                    Component.m_237115_("message.mellstroygame_mod.join"),
                    false
            );
        }
    }
}
