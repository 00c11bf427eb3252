/*
 * Creative-tab registration for the mod. A DeferredRegister for Registries.f_279569_ under the
 * "mellstroygame_mod" namespace holds a single tab. The tab has a translated title, a SHLAPA icon
 * and a fixed list of seven ModRegistry items. register(bus) attaches the register to the bus;
 * MellstroyGameMod calls it with the mod event bus.
 */
package com.garnetro.mellstroygame;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTab {

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "mellstroygame_mod");

    public static final RegistryObject<CreativeModeTab> MELLSTROY_TAB = CREATIVE_MODE_TABS.register(
            "mellstroy_tab",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.mellstroygame_mod"))
                    .m_257737_(() -> new ItemStack(ModRegistry.SHLAPA.get()))
                    .m_257501_((params, output) -> {
                        // Items appear in the tab in the order they are added here. A ModRegistry
                        // item left out of this list will not show in the tab.
                        output.m_246326_(ModRegistry.MELLSTROY_SPAWN_EGG.get());
                        output.m_246326_(ModRegistry.SHLAPA.get());
                        output.m_246326_(ModRegistry.MELLGEM.get());
                        output.m_246326_(ModRegistry.FRUIT.get());
                        output.m_246326_(ModRegistry.GUMMYBEAR.get());
                        output.m_246326_(ModRegistry.DOG.get());
                        output.m_246326_(ModRegistry.SLOT_MACHINE_ITEM.get());
                    })
                    .m_257652_()
    );

    /**
     * Until this runs, MELLSTROY_TAB is never registered.
     */
    public static void register(IEventBus bus) {
        CREATIVE_MODE_TABS.register(bus);
    }
}
