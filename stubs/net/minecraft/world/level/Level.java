// Stand-in for the game's Level; also serves as the client's level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class Level implements BlockGetter {
    public final boolean f_46443_;
    public final RandomSource random = RandomSource.create();
    public final List<Entity> entities = new ArrayList<>();
    public final List<PlayedSound> sounds = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<BlockPos, BlockEntityTicker> tickers = new LinkedHashMap<>();
    /** The client's copy of this level, kept in step as chunk sync would. */
    public Level mirror;
    /** Chunks are loaded within this many blocks of the origin on x and z. */
    public int loadedRadius = 256;

    public record PlayedSound(BlockPos pos, SoundEvent sound, SoundSource source) {}

    public Level(boolean clientSide) { f_46443_ = clientSide; }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    public boolean m_46749_(BlockPos pos) { return Math.max(Math.abs(pos.x()), Math.abs(pos.z())) < loadedRadius; }
    public RandomSource m_213780_() { return random; }

    @SuppressWarnings("unchecked")
    public void setBlock(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        blockEntities.remove(pos);
        tickers.remove(pos);
        if (state.block() instanceof EntityBlock block) {
            BlockEntity entity = block.m_142194_(pos, state);
            entity.f_58857_ = this;
            blockEntities.put(pos, entity);
            BlockEntityTicker<?> ticker = block.m_142354_(this, state, entity.type);
            if (ticker != null) {
                tickers.put(pos, ticker);
            }
        }
        if (mirror != null) {
            mirror.setBlock(pos, state);
        }
    }

    public boolean m_46961_(BlockPos pos, boolean drop) {
        // The drop flag is ignored here and true is always returned, while the game returns false
        // for air and drops items when asked.
        setBlock(pos, Blocks.AIR.defaultBlockState());
        return true;
    }

    public boolean m_7967_(Entity entity) {
        // The entity is added before the event is posted and a cancelled event changes nothing
        // here, while the game returns false and leaves the entity out.
        entities.add(entity);
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this));
        return true;
    }

    /** One game tick: entities first, then block entity tickers. */
    @SuppressWarnings("unchecked")
    public void tick() {
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) {
                entity.m_8119_();
            }
        }
        entities.removeIf(Entity::isRemoved);
        tickers.forEach((pos, ticker) -> ticker.tick(this, pos, m_8055_(pos), blockEntities.get(pos)));
    }

    public <T> List<T> all(Class<T> type) {
        return entities.stream().filter(e -> type.isInstance(e) && !e.isRemoved()).map(type::cast).toList();
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return all(type).stream().filter(e -> e.getBoundingBox().intersects(box)).toList();
    }

    /** The nearest player closer than the distance. */
    public Player m_45924_(double x, double y, double z, double distance, boolean excludeCreative) {
        Player nearest = null;
        // A negative distance still limits the search here, while the game treats it as no limit;
        // excludeCreative is also ignored.
        double best = distance * distance;
        for (Player player : all(Player.class)) {
            double d = player.m_20275_(x, y, z);
            if (d < best) {
                nearest = player;
                best = d;
            }
        }
        return nearest;
    }

    public Player m_45930_(Entity entity, double distance) { return m_45924_(entity.x, entity.y, entity.z, distance, false); }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new PlayedSound(pos, sound, source));
    }
}
