/*
 * Exercises the mellstroy mob and the items around it: the chat ritual that summons it on a gold
 * block, its timed and dying sounds, saving its counters, the spawn egg, how it answers player
 * hits depending on who is polite, eating diamonds for ludomania, the shlapa as food and as a tool
 * on blocks, and the shipped texture and sound files. Chat is simulated by posting ServerChatEvent
 * on the Forge bus, and time passes only through level.tick().
 */
package com.garnetro.mellstroygame;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import host.Host;
import java.io.InputStreamReader;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class MellstroyTest {
    /**
     * The ritual phrase the chat tests send.
     */
    private static final String PHRASE = "Что за бизнес, сука?";

    /**
     * JUnit builds a new instance for each test method by default, so every test gets its own
     * world from Game.start.
     */
    private final ServerPlayer player = Game.start();
    private final ServerLevel level = player.m_284548_();

    private MellstroyEntity mellstroy(double x) { return Game.mellstroy(level, x); }

    private ItemEntity drop(ItemLike item, double x) {
        ItemEntity entity = new ItemEntity(level, x, 0, 0, new ItemStack(item));
        level.m_7967_(entity);
        return entity;
    }

    private long played(RegistryObject<SoundEvent> sound) { return Game.played(level, sound); }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }

    private void say(String... messages) {
        for (String message : messages) {
            MinecraftForge.EVENT_BUS.post(new ServerChatEvent(player, Component.literal(message)));
        }
    }

    @Test
    void ritualSummonsMellstroyOnTheGoldBlockAndAwardsTheAdvancement() {
        BlockPos gold = new BlockPos(3, -1, 2);
        level.setBlock(gold, Blocks.f_50074_.defaultBlockState());
        // The English sentence counts as one of the three phrases in a row, so two PHRASE messages
        // after it complete the ritual.
        say("What kind of business is this, bitch?", PHRASE, PHRASE);

        // The mob stands centred on the gold block's column: block (3, -1, 2) gives x 3 + 0.5, y
        // -1 + 1 and z 2 + 0.5, and the gold block itself turns to air.
        MellstroyEntity mob = level.all(MellstroyEntity.class).get(0);
        assertEquals(List.of(3.5, 0.0, 2.5), List.of(mob.x, mob.y, mob.z));
        assertSame(Blocks.AIR, level.m_8055_(gold).block());
        assertTrue(mob.m_21532_() && mob.canPickUpLoot());
        // The player's progress on the spawn_mellstroy advancement must report done right after
        // the summon.
        assertTrue(player.m_8960_().m_135996_(player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mellstroygame_mod", "spawn_mellstroy"))).m_8193_());
    }

    @Test
    void ritualNeedsThreePhrasesInARowAndAGoldBlockWithinTenBlocks() {
        // (8, 0, 8) lies sqrt(128), about 11.3 blocks, from the origin, past ten, so the three
        // phrases that follow summon nothing.
        level.setBlock(new BlockPos(8, 0, 8), Blocks.f_50074_.defaultBlockState());
        say(PHRASE, PHRASE, PHRASE);
        level.setBlock(new BlockPos(2, 0, 0), Blocks.f_50074_.defaultBlockState());
        // hello breaks the run, so only two phrases in a row follow it and nothing spawns even
        // with gold two blocks away.
        say(PHRASE, "hello", PHRASE, PHRASE);
        assertTrue(level.all(MellstroyEntity.class).isEmpty());

        // A third phrase in a row completes the ritual, and exactly one mob appears.
        say(PHRASE);
        assertEquals(1, level.all(MellstroyEntity.class).size());
    }

    @Test
    void mellstroyPlaysBembembemEvery300To899TicksAndEeeWhileDying() {
        MellstroyEntity mob = mellstroy(0);
        // Exactly one bembembem within the first 300 ticks.
        tick(300);
        assertEquals(1, played(ModRegistry.BEMBEMBEM));
        tick(600);
        assertTrue(played(ModRegistry.BEMBEMBEM) >= 2);

        // A DamageSource built with null is no player hit, and 100 is five times the base health
        // of 20, so the mob dies without any CULTURNO playing.
        mob.m_6469_(new DamageSource(null), 100);
        tick(20);
        // EEE plays on each of the 20 ticks after death, and by then the mob has been removed.
        assertEquals(20, played(ModRegistry.EEE));
        assertEquals(0, played(ModRegistry.CULTURNO));
        assertTrue(mob.isRemoved());
    }

    @Test
    void hitCounterAndCooldownsAreSavedWithTheMob() {
        MellstroyEntity mob = mellstroy(0);
        mob.m_6469_(new DamageSource(player), 1);
        level.tick();
        CompoundTag saved = new CompoundTag();
        mob.m_7380_(saved);
        CompoundTag reloaded = new CompoundTag();
        MellstroyEntity copy = ModRegistry.MELLSTROY.get().create(level);
        // A fresh mob is loaded from the tag and saved again, so any key that is written but not
        // read back shows up as a mismatch below.
        copy.m_7378_(saved);
        copy.m_7380_(reloaded);

        // The hit set the counter to 1, and 599 is a 600-tick culture sound cooldown less the one
        // tick that followed.
        assertEquals(List.of(1, 599), List.of(saved.m_128451_("HitCounter"), saved.m_128451_("CultureSoundCooldown")));
        for (String key : List.of("HitCounter", "SoundCooldown", "CultureSoundCooldown")) {
            assertEquals(saved.m_128451_(key), reloaded.m_128451_(key), key);
        }
    }

    @Test
    void spawnEggSpawnsAMellstroyThatWaitsToSingAndPicksUpItems() {
        // The server-side use of the egg on the block at (4, -1, 0) answers CONSUME and adds a mob
        // to the level.
        assertEquals(InteractionResult.CONSUME, ModRegistry.MELLSTROY_SPAWN_EGG.get().m_6225_(new UseOnContext(level, player, new BlockPos(4, -1, 0))));
        MellstroyEntity mob = level.all(MellstroyEntity.class).get(0);
        level.tick();
        // No bembembem on the first tick, so a mob from the egg starts with its sound cooldown
        // already running.
        assertEquals(0, played(ModRegistry.BEMBEMBEM));
        assertTrue(mob.canPickUpLoot() && mob.m_21532_());
    }

    @Test
    void playerHitsPlaySoundsByPolitenessAndProvokeOnlyWhenNoOneIsPolite() {
        MellstroyEntity mob = mellstroy(1);
        DamageSource hit = new DamageSource(player);
        mob.m_6469_(hit, 0);
        assertSame(player, mob.m_5448_());
        tick(600);
        // Hits 2 to 20 make twenty in all; after the 600-tick wait the first of them plays
        // CULTURNO again and the rest fall inside the new cooldown, so two plays in total.
        for (int i = 2; i <= 20; i++) {
            mob.m_6469_(hit, 0);
        }
        assertEquals(2, played(ModRegistry.CULTURNO));

        // The target is cleared so the final assertNull shows whether the later hits provoke the
        // mob again.
        mob.m_6710_(null);
        // 1200 ticks outlast the 600-tick wait that follows, so the player is still polite when it
        // hits.
        player.m_7292_(new MobEffectInstance(ModRegistry.POLITENESS.get(), 1200));
        tick(600);
        mob.m_6469_(hit, 0);
        // Now the mob is polite too, and its 1200 ticks cover the 601 ticks before the rude
        // player's hits.
        mob.m_7292_(new MobEffectInstance(ModRegistry.POLITENESS.get(), 1200));
        mob.m_6469_(hit, 0);
        assertEquals(List.of(2L, 1L), List.of(played(ModRegistry.CULTURNO), played(ModRegistry.CULTURNODA)));

        // A second player with no politeness: its hits while the mob is polite must play
        // CULTURNORIL and leave the mob without a target.
        ServerPlayer rude = new ServerPlayer(player.f_8924_);
        level.m_7967_(rude);
        tick(600);
        // Two hits in a row still give a single CULTURNORIL.
        mob.m_6469_(new DamageSource(rude), 0);
        mob.m_6469_(new DamageSource(rude), 0);
        level.tick();
        assertEquals(1, played(ModRegistry.CULTURNORIL));
        assertNull(mob.m_5448_());
    }

    @Test
    void diamondsAreEatenForTheNearestPlayersLudomaniaOtherItemsStay() {
        // One loot-picking mob next to each diamond, twenty blocks apart, so each diamond has a
        // mob to take it.
        mellstroy(0).m_21553_(true);
        mellstroy(20).m_21553_(true);
        ItemEntity diamond = drop(Items.f_42415_, 0.5);
        ItemEntity fruit = drop(ModRegistry.FRUIT.get(), 0);
        ItemEntity farDiamond = drop(Items.f_42415_, 20);
        level.tick();

        assertTrue(diamond.isRemoved() && farDiamond.isRemoved());
        assertFalse(fruit.isRemoved());
        // Both diamonds were eaten, yet the player's ludomania lasts 6000 ticks, not twice that,
        // so a second diamond does not add to the first.
        assertEquals(6000, player.getEffect(ModRegistry.LUDOMANIA.get()).getDuration());
    }

    @Test
    void eatingShlapaGivesPolitenessEvenOnAFullHungerBar() {
        player.inventory.items.set(0, new ItemStack(ModRegistry.SHLAPA.get()));
        // CONSUME shows eating starts although the hunger bar is full, which vanilla food refuses
        // unless it is marked always edible.
        assertEquals(InteractionResult.CONSUME, ModRegistry.SHLAPA.get().m_7203_(level, player, InteractionHand.MAIN_HAND).result());
        player.finishUsingItem();
        assertEquals(1200, player.getEffect(ModRegistry.POLITENESS.get()).getDuration());
    }

    @Test
    void shlapaUsedOnABlockMakesAMellstroyWithinTwoBlocksPolite() {
        UseOnContext context = new UseOnContext(level, player, new BlockPos(0, 0, 0));
        // x 4 lies outside the two-block reach around the block at the origin, so with only this
        // mob the use answers PASS.
        MellstroyEntity far = mellstroy(4);
        assertEquals(InteractionResult.PASS, ModRegistry.SHLAPA.get().m_6225_(context));
        // x 2.5 lies inside that reach; the use now succeeds, while the far mob stays out of
        // range.
        MellstroyEntity near = mellstroy(2.5);
        assertEquals(InteractionResult.SUCCESS, ModRegistry.SHLAPA.get().m_6225_(context));

        assertTrue(near.m_21023_(ModRegistry.POLITENESS.get()));
        assertFalse(far.m_21023_(ModRegistry.POLITENESS.get()));
        // DAMA plays once, only for the use that succeeded.
        assertEquals(1, played(ModRegistry.DAMA));
    }

    @Test
    void clientRendersMellstroyWithAShippedTextureAndEverySoundHasAFile() {
        // The texture is the location the renderer returns for a null entity, and it must exist
        // under assets on the test classpath.
        ResourceLocation texture = ((MellstroyRenderer) Host.RENDERERS.get(ModRegistry.MELLSTROY.get())).m_5478_(null);
        assertNotNull(getClass().getResource("/assets/" + texture.namespace() + "/" + texture.path()));

        JsonObject sounds = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/assets/mellstroygame_mod/sounds.json"))).getAsJsonObject();
        // Every key in the registry, not only the mod's, needs an entry in this one sounds.json,
        // and entries are looked up by path alone.
        for (ResourceLocation id : ForgeRegistries.SOUND_EVENTS.getKeys()) {
            // Only the first file listed per sound is checked; its location maps to
            // sounds/<path>.ogg under its namespace, as resource packs lay sounds out.
            ResourceLocation file = new ResourceLocation(sounds.getAsJsonObject(id.path()).getAsJsonArray("sounds").get(0).getAsString());
            assertNotNull(getClass().getResource("/assets/" + file.namespace() + "/sounds/" + file.path() + ".ogg"), id.toString());
        }
    }
}
