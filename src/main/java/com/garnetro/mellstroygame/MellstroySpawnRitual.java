/*
 * Spawns a MellstroyEntity through a chat ritual. Server chat messages are matched exactly against
 * two fixed phrases, and a per-player counter, keyed by UUID, tracks how many in a row match. Any
 * other message clears that player's count. The third match in a row clears the count and scans a
 * 21-block cube around the player for a Blocks.f_50074_ block. The first block that passes the
 * filter gets the mob placed on top, the block goes to m_46961_, and the player is given every
 * listed criterion of the spawn_mellstroy advancement. Counts live only in a static map, so they
 * are lost when the server stops.
 */
package com.garnetro.mellstroygame;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mellstroygame_mod")
public class MellstroySpawnRitual {

    private static final String PHRASE_RU = "Что за бизнес, сука?";
    private static final String PHRASE_EN = "What kind of business is this, bitch?";

    /**
     * Shared by every player and level. An entry is removed on any non-matching message or when it
     * reaches three.
     */
    private static final Map<UUID, Integer> playerCounts = new HashMap<>();

    @SubscribeEvent
    public static void onChat(ServerChatEvent e) {
        ServerPlayer player = e.getPlayer();
        String message = e.getMessage().getString();

        // The match uses equals, so case, spacing and punctuation must be identical; a lowercase
        // or trailing-space variant resets the count.
        if (message.equals(PHRASE_RU) || message.equals(PHRASE_EN)) {
            UUID playerId = player.m_20148_();
            int count = playerCounts.getOrDefault(playerId, 0) + 1;
            playerCounts.put(playerId, count);

            // For example, phrase, phrase, phrase gives counts 1, 2, 3 and a spawn attempt, while
            // phrase, "hi", phrase gives 1, then removed, then 1.
            if (count >= 3) {
                // The count is cleared before the search, so if no block is found the player must
                // repeat all three phrases.
                playerCounts.remove(playerId);
                trySpawnMellstroy(player);
            }
        } else {
            playerCounts.remove(player.m_20148_());
        }
    }

    private static void trySpawnMellstroy(ServerPlayer player) {
        Level level = player.m_9236_();
        BlockPos playerPos = player.m_20183_();

        // The scan covers 21×21×21 = 9261 positions, with x outermost and each axis rising from
        // -10. Among the blocks that pass the filter, the first in this order is used.
        for (int x = -10; x <= 10; x++) {
            for (int y = -10; y <= 10; y++) {
                for (int z = -10; z <= 10; z++) {
                    BlockPos checkPos = playerPos.m_7918_(x, y, z);
                    BlockState state = level.m_8055_(checkPos);

                    if (state.m_60713_(Blocks.f_50074_)) {
                        // Matches are filtered by m_123331_ against 100. A rejected match does not
                        // end the search; the loops keep going.
                        double distance = playerPos.m_123331_(checkPos);
                        if (distance <= 100) {
                            MellstroyEntity mellstroy = new MellstroyEntity(
                                    ModRegistry.MELLSTROY.get(),
                                    level
                            );
                            // The mob is centred on the block's x and z and placed one block above
                            // it.
                            mellstroy.m_6034_(
                                    checkPos.m_123341_() + 0.5,
                                    checkPos.m_123342_() + 1,
                                    checkPos.m_123343_() + 0.5
                            );
                            // Finishes the spawn as a spawn egg does before the mob joins the level.
                            mellstroy.m_6518_(
                                    player.m_284548_(),
                                    player.m_284548_().m_6436_(checkPos),
                                    MobSpawnType.MOB_SUMMONED,
                                    null,
                                    null
                            );
                            // The mob is added before the block is passed to m_46961_ with false,
                            // then the advancement is handled.
                            level.m_7967_(mellstroy);
                            level.m_46961_(checkPos, false);

                            Advancement adv = player.f_8924_.m_129889_().m_136041_(
                                    new ResourceLocation("mellstroygame_mod", "spawn_mellstroy")
                            );
                            // A missing advancement is skipped quietly, and the mob still spawns.
                            if (adv != null) {
                                AdvancementProgress prog = player.m_8960_().m_135996_(adv);
                                // An advancement that is already done is left as it is. Otherwise
                                // each criterion listed by m_8219_ is passed to m_135988_.
                                if (!prog.m_8193_()) {
                                    for (String criterion : prog.m_8219_()) {
                                        player.m_8960_().m_135988_(adv, criterion);
                                    }
                                }
                            }

                            // Returning ends all three loops, so each trigger spawns at most one
                            // mob.
                            return;
                        }
                    }
                }
            }
        }
    }
}
