// Stand-in for the game's Connection: the pipe between a server player and its client.
package net.minecraft.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.level.ServerPlayer;

public class Connection {
    public final ServerPlayer player;
    /** Every packet that arrived at this player's client, decoded. */
    public final List<Object> received = new ArrayList<>();

    public Connection(ServerPlayer player) { this.player = player; }
}
