// Stand-in for the game's Minecraft client.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.Connection;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static Minecraft instance;

    public final Level f_91073_;
    public final Font font = new Font();
    /** The local player's connection and the client-side player. */
    public Connection connection;
    public Player player;
    public Screen screen;

    public Minecraft(Level level) {
        f_91073_ = level;
        instance = this;
    }

    public static Minecraft m_91087_() { return instance; }

    /** Opens a screen at a 427 x 240 scaled window. */
    public void setScreen(Screen screen) {
        this.screen = screen;
        // Null throws here; the game's setScreen accepts null to close.
        screen.init(this, 427, 240);
    }
}
