// Stand-in for Forge's NetworkHooks: opens the menu on the server, then its menu and screen on the local client.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    private static int nextContainerId;

    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
        int id = ++nextContainerId;
        AbstractContainerMenu menu = provider.m_7208_(id, player.inventory, player);
        // Forge closes any menu already open and starts the menu's slot syncing; this stub does
        // neither.
        player.containerMenu = menu;
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        extraData.accept(buf);
        Minecraft client = Minecraft.m_91087_();
        if (client.connection == player.f_8906_.f_9742_) {
            AbstractContainerMenu clientMenu = menu.menuType.create(id, client.player.inventory, buf);
            client.setScreen(MenuScreens.create(clientMenu, client.player.inventory, provider.m_5446_()));
        }
    }
}
