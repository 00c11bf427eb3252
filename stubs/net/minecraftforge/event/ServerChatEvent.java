// Stand-in for Forge's ServerChatEvent.
package net.minecraftforge.event;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * Unlike Forge's ServerChatEvent, this record cannot be cancelled.
 */
public record ServerChatEvent(ServerPlayer player, Component message) {
    public ServerPlayer getPlayer() { return player; }
    public Component getMessage() { return message; }
}
