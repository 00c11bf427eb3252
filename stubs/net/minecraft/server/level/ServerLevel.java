// Stand-in for the game's ServerLevel.
package net.minecraft.server.level;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor {
    public ServerLevel() { super(false); }

    public List<ServerPlayer> m_6907_() { return all(ServerPlayer.class); }
    /**
     * An empty instance for any position; the game derives it from world difficulty and time.
     */
    public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(); }

    /** A player joins the server's player list before its join event. */
    @Override
    public boolean m_7967_(Entity entity) {
        if (entity instanceof ServerPlayer player) {
            player.f_8924_.m_6846_().players.add(player);
        }
        return super.m_7967_(entity);
    }
}
