/*
 * Checks what loading the mod leaves behind in a fresh single-player world: the ids each Forge
 * registry holds under the mod's namespace, the mob's base attributes, the network message types
 * in order, and the menu screen and entity renderer bound on the client. It also checks the
 * creative tab's title, icon and item order, and that the join message goes out when a server
 * player joins and not for other entities.
 */
package com.garnetro.mellstroygame;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Host;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import org.junit.jupiter.api.Test;

class MellstroyGameModTest {

    /**
     * Other namespaces are dropped and only paths kept; the tests compare these as ordered lists,
     * so they also fix the order in which getKeys returns the mod's ids.
     */
    private static List<String> ids(ForgeRegistry<?> registry) {
        return registry.getKeys().stream().filter(id -> id.namespace().equals(MellstroyGameMod.MODID)).map(ResourceLocation::path).toList();
    }

    @Test
    void loadingRegistersEverythingOnBothSides() {
        Game.start();
        assertEquals(List.of("fruit", "gummybear", "dog", "slot_machine", "shlapa", "mellgem", "mellstroy_spawn_egg"), ids(ForgeRegistries.ITEMS));
        assertEquals(List.of("slot_machine"), ids(ForgeRegistries.BLOCKS));
        assertEquals(List.of("mellstroy"), ids(ForgeRegistries.ENTITY_TYPES));
        assertEquals(List.of("politeness", "ludomania"), ids(ForgeRegistries.MOB_EFFECTS));
        assertEquals(List.of("politeness_black"), ids(ForgeRegistries.PARTICLE_TYPES));
        // Only the number of sound ids is pinned here; MellstroyTest checks that each sound has a
        // file.
        assertEquals(9, ids(ForgeRegistries.SOUND_EVENTS).size());
        assertEquals(List.of("slot_machine"), ids(ForgeRegistries.BLOCK_ENTITY_TYPES));
        assertEquals(List.of("slot_machine"), ids(ForgeRegistries.MENU_TYPES));

        AttributeSupplier attributes = ModRegistry.MELLSTROY.get().attributes;
        assertEquals(20.0, attributes.getValue(Attributes.f_22276_));
        assertEquals(0.3, attributes.getValue(Attributes.f_22279_));
        assertEquals(2.0, attributes.getValue(Attributes.f_22281_));

        // Compared as a list, so the start packet type must come ahead of the sync packet type in
        // the channel's messages.
        assertEquals(List.of(NetworkHandler.StartSlotMachinePacket.class, NetworkHandler.SlotMachineSyncPacket.class),
                NetworkHandler.CHANNEL.messages.values().stream().map(SimpleChannel.Message::type).toList());
        assertTrue(MenuScreens.SCREENS.containsKey(ModRegistry.SLOT_MACHINE_MENU.get()));
        // RENDERERS is filled only when the host loads the mod with Dist.CLIENT, as Game does.
        assertInstanceOf(MellstroyRenderer.class, Host.RENDERERS.get(ModRegistry.MELLSTROY.get()));
    }

    @Test
    void creativeTabShowsTheItemsInOrder() {
        Game.start();
        // The tab is fetched by the id mellstroy_tab from the registry that holds CreativeModeTab
        // values.
        CreativeModeTab tab = Registries.f_279569_.getValue(new ResourceLocation(MellstroyGameMod.MODID, "mellstroy_tab"));
        assertEquals("Mellstroy Game", tab.getDisplayName().getString());
        assertEquals(ModRegistry.SHLAPA.get(), tab.getIconItem().getItem());
        // The tab order differs from the item registry order checked in the first test: there
        // fruit comes first and the spawn egg last, here the spawn egg leads and the slot machine
        // item trails.
        assertEquals(List.of(ModRegistry.MELLSTROY_SPAWN_EGG.get(), ModRegistry.SHLAPA.get(), ModRegistry.MELLGEM.get(), ModRegistry.FRUIT.get(),
                        ModRegistry.GUMMYBEAR.get(), ModRegistry.DOG.get(), ModRegistry.SLOT_MACHINE_ITEM.get()),
                tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
    }

    @Test
    void joinMessageGoesToEveryOnlinePlayerOnServerJoinsOnly() {
        ServerPlayer first = Game.start();
        // The second player is built on the first player's server and added to the same level,
        // which is what fires the join message a second time.
        ServerPlayer second = new ServerPlayer(first.f_8924_);
        first.m_284548_().m_7967_(second);
        // Two lines for the first player, one from its own join in Game.start and one from the
        // second player's join; the second player was not online for the first join, so it holds
        // one line.
        assertEquals(List.of("Mellstroy Game is loaded. Mind your manners!", "Mellstroy Game is loaded. Mind your manners!"),
                first.chat.stream().map(Component::getString).toList());
        assertEquals(1, second.chat.size());

        // Neither a player added to the client level nor an item entity added to the server level
        // may send the message, so the first player's chat stays at two lines.
        Minecraft.m_91087_().f_91073_.m_7967_(new Player(Minecraft.m_91087_().f_91073_));
        first.m_284548_().m_7967_(new ItemEntity(first.m_284548_(), 0, 0, 0, new ItemStack(ModRegistry.FRUIT.get())));
        assertEquals(2, first.chat.size());
    }
}
