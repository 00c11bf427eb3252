// Stand-in for the game's PlayerList.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    public final List<ServerPlayer> players = new ArrayList<>();

    /** Chat lines reach every player; overlay lines go to the action bar, which is not kept. */
    public void m_240416_(Component message, boolean overlay) {
        if (!overlay) {
            players.forEach(player -> player.chat.add(message));
        }
    }
}
