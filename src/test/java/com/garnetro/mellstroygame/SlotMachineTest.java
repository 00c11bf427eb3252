/*
 * Drives the slot machine block end to end in a fresh single-player world per test, with a machine
 * placed at (2, 0, 0) before each one. The tests cover which side ticks and opens the screen, the
 * screen's layout and drawing, when the start button and the start packet may spin the reels, reel
 * slow-down and syncing to nearby clients, payouts and ludomania-forced wins, and saving and
 * loading. spin seeds the level random so a run repeats and ticks until the reels stop or 1000
 * ticks pass.
 */
package com.garnetro.mellstroygame;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SlotMachineTest {
    private final ServerPlayer player = Game.start();
    private final ServerLevel level = player.m_284548_();
    private final BlockPos pos = new BlockPos(2, 0, 0);
    private final BlockState state = ModRegistry.SLOT_MACHINE_BLOCK.get().defaultBlockState();
    /**
     * The server-side block entity at pos, fetched again after each placement; client() reads the
     * copy at the same position in the client level.
     */
    private SlotMachineBlockEntity machine;

    @BeforeEach
    void place() {
        level.setBlock(pos, state);
        machine = (SlotMachineBlockEntity) level.m_7702_(pos);
    }

    private SlotMachineBlockEntity client() { return (SlotMachineBlockEntity) Minecraft.m_91087_().f_91073_.m_7702_(pos); }
    private long played(RegistryObject<SoundEvent> sound) { return Game.played(level, sound); }

    private SlotMachineScreen open() {
        // The server-side use answers CONSUME, and the screen it opens is then read from the
        // client's Minecraft.
        assertEquals(InteractionResult.CONSUME, state.block().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, null));
        return (SlotMachineScreen) Minecraft.m_91087_().screen;
    }

    private void spin(long seed) {
        // Seeding the shared level random makes the reel outcome of a spin repeatable.
        level.random.setSeed(seed);
        machine.start(player);
        // The 1000-tick cap ends the loop even if the reels never stop.
        for (int i = 0; i < 1000 && machine.isRunning(); i++) {
            level.tick();
        }
    }

    private static CompoundTag save(SlotMachineBlockEntity entity) {
        CompoundTag tag = new CompoundTag();
        entity.m_183515_(tag);
        return tag;
    }

    @Test
    void placedMachineTicksOnTheServerAndRightClickOpensItsScreenOnTheClient() {
        SlotMachineBlock block = (SlotMachineBlock) state.block();
        // A ticker exists for the server level but not for the client level, so only the server
        // runs the reels.
        assertNotNull(block.m_142354_(level, state, ModRegistry.SLOT_MACHINE_BE.get()));
        assertNull(block.m_142354_(Minecraft.m_91087_().f_91073_, state, ModRegistry.SLOT_MACHINE_BE.get()));
        // The client-side use answers SUCCESS yet opens nothing; the screen comes only from the
        // server-side use.
        assertEquals(InteractionResult.SUCCESS, block.m_6227_(state, Minecraft.m_91087_().f_91073_, pos, player, InteractionHand.MAIN_HAND, null));
        assertNull(Minecraft.m_91087_().screen);

        // The opened screen's f_97732_ holds this machine's position, and the player's open menu
        // is a SlotMachineMenu.
        assertEquals(pos, open().f_97732_.pos);
        assertInstanceOf(SlotMachineMenu.class, player.containerMenu);
    }

    @Test
    void screenDrawsThePanelTheClientsReelsAndTheTitle() throws Exception {
        // Reel faces are set straight on the client copy, so the screen must draw these rather
        // than the server's reels.
        client().updateClientSlots(new ItemStack(ModRegistry.FRUIT.get()), new ItemStack(ModRegistry.DOG.get()), new ItemStack(ModRegistry.GUMMYBEAR.get()), true);
        SlotMachineScreen screen = open();
        Button start = screen.renderables.get(0);
        // In the 427 x 240 window, x 183 is (427 - 60) / 2 with integer division, centring the 60
        // x 20 button.
        assertEquals(List.of(183, 150, 60, 20), List.of(start.x, start.y, start.width, start.height));

        BufferedImage image = new BufferedImage(427, 240, BufferedImage.TYPE_INT_ARGB);
        GuiGraphics graphics = new GuiGraphics(image);
        screen.m_88315_(graphics, 0, 0, 0);
        ImageIO.write(image, "png", new File("target/slot_machine_screen.png"));
        // Three pixels sampled at fixed points check the filled rectangles; GuiGraphics paints
        // fills as plain rectangles onto the image, so the points are exact.
        assertEquals(List.of(0xFF2A2A2A, 0xFF4A4A4A, 0xFF0A0A0A), List.of(image.getRGB(124, 59), image.getRGB(126, 61), image.getRGB(146, 91)));
        // texts records every string in draw order: the three reel items by id, then the title,
        // then the button label.
        assertEquals(List.of("fruit", "dog", "gummybear", "Slot Machine", "Start"), graphics.texts);
    }

    @Test
    void startButtonSpinsOnlyWithAMellstroyNearAndTheCooldownOver() {
        Button start = open().renderables.get(0);
        // With no mellstroy in the world the press starts nothing.
        start.onPress();
        assertFalse(machine.isRunning());

        // A mellstroy 23 blocks from the machine along x counts as near enough.
        Game.mellstroy(level, 25);
        start.onPress();
        assertTrue(machine.isRunning());
        // BLYA marks an accepted start, so a count of one shows this press during the spin started
        // nothing new.
        start.onPress();
        assertEquals(1, played(ModRegistry.BLYA));
    }

    @Test
    void startPacketIsIgnoredOutOfReachOrForAnUnloadedMachine() {
        Game.mellstroy(level, 25);
        // From the block centre (2.5, 0.5, 0.5), y 8.6 is 8.1 away and y 8.4 is 7.9, either side
        // of an eight-block reach, so the first packet is too far.
        player.m_6034_(2.5, 8.6, 0.5);
        NetworkHandler.CHANNEL.sendToServer(new NetworkHandler.StartSlotMachinePacket(pos));
        player.m_6034_(2.5, 8.4, 0.5);
        // In reach now, but with loadedRadius 2 the position counts as unloaded and the packet is
        // dropped; at 3 the start goes through.
        level.loadedRadius = 2;
        NetworkHandler.CHANNEL.sendToServer(new NetworkHandler.StartSlotMachinePacket(pos));
        assertEquals(0, played(ModRegistry.BLYA));

        level.loadedRadius = 3;
        NetworkHandler.CHANNEL.sendToServer(new NetworkHandler.StartSlotMachinePacket(pos));
        assertEquals(1, played(ModRegistry.BLYA));
    }

    @Test
    void reelsSlowDownAndEveryPlayerWithin64BlocksSeesEachChange() {
        Game.mellstroy(level, 25);
        ServerPlayer far = new ServerPlayer(player.f_8924_);
        // x 67 is 65 blocks from the machine at x 2, just past the 64-block range, so this player
        // must get no updates.
        far.m_6034_(67, 0, 0);
        level.m_7967_(far);
        machine.start(player);
        List<Integer> changes = new ArrayList<>();
        ItemStack face = machine.getSlot1();
        for (int tick = 0; tick < 1000 && machine.isRunning(); tick++) {
            level.tick();
            // A change is detected by reference, so this relies on each step putting a new stack
            // into slot 1.
            if (machine.getSlot1() != face) {
                changes.add(tick);
                face = machine.getSlot1();
            }
            // On every tick the client copy must already show the server's slot 2 item.
            assertSame(machine.getSlot2().getItem(), client().getSlot2().getItem());
        }

        assertTrue(changes.size() > 3);
        // Each gap must be longer than the one before; changes at ticks 0, 2, 5 pass and 0, 3, 5
        // fail, and the gap into the last change is not checked.
        for (int i = 2; i < changes.size() - 1; i++) {
            assertTrue(changes.get(i) - changes.get(i - 1) > changes.get(i - 1) - changes.get(i - 2), changes.toString());
        }
        assertTrue(client().getSlot1().m_41619_());
        // The far player's connection received nothing, while the near player's received at least
        // one message.
        assertTrue(far.f_8906_.f_9742_.received.isEmpty());
        assertFalse(player.f_8906_.f_9742_.received.isEmpty());
    }

    @Test
    void threeEqualReelsPayTheNearestPlayerAndLudomaniaForcesNineWinsInTen() {
        Game.mellstroy(level, 25);
        spin(1);
        // Seed 1 without ludomania loses: SOSKUFILSA plays instead of DANUNAH and no diamonds are
        // paid.
        assertEquals(List.of(0L, 1L), List.of(played(ModRegistry.DANUNAH), played(ModRegistry.SOSKUFILSA)));
        assertEquals(0, player.inventory.countItem(Items.f_42415_));

        // An empty tag is passed to m_142466_ to reset the machine between spins.
        machine.m_142466_(new CompoundTag());
        player.m_7292_(new MobEffectInstance(ModRegistry.LUDOMANIA.get(), 6000));
        // Same seed, but the player now has ludomania and wins.
        spin(1);
        Item won = player.inventory.items.get(0).getItem();
        // The payout is three of the matching item, the first of them in inventory slot 0, plus 16
        // diamonds.
        assertEquals(List.of(1L, 3, 16), List.of(played(ModRegistry.DANUNAH), player.inventory.countItem(won), player.inventory.countItem(Items.f_42415_)));
        assertTrue(player.m_8960_().m_135996_(player.f_8924_.m_129889_().m_136041_(new ResourceLocation("mellstroygame_mod", "win_slot_machine"))).m_8193_());

        int forced = 0;
        // ForcedWin is already in the tag right after start, so no ticking is needed; the random
        // is not reseeded, so each of the 1000 starts rolls afresh.
        for (int i = 0; i < 1000; i++) {
            machine.m_142466_(new CompoundTag());
            machine.start(player);
            forced += save(machine).m_128471_("ForcedWin") ? 1 : 0;
        }
        // Nine in ten of 1000 is 900, and the margin of 40 accepts 860 to 940.
        assertEquals(900, forced, 40);
    }

    @Test
    void stateSavesAndLoadsLeavingAnEmptyTargetOut() {
        Game.mellstroy(level, 25);
        machine.start(player);
        level.tick();
        CompoundTag saved = save(machine);
        // Without a forced win there is no target, and the tag leaves TargetItem out instead of
        // writing it empty.
        assertFalse(saved.m_128441_("TargetItem"));
        client().m_142466_(saved);
        // Loading into the client copy and saving again must give an equal tag, so every key
        // written is also read back.
        assertEquals(saved, save(client()));

        machine.m_142466_(new CompoundTag());
        player.m_7292_(new MobEffectInstance(ModRegistry.LUDOMANIA.get(), 6000));
        level.random.setSeed(1);
        machine.start(player);
        saved = save(machine);
        client().m_142466_(saved);
        assertEquals(saved, save(client()));
        // A forced win sets a target, so TargetItem now appears in the tag.
        assertTrue(saved.m_128441_("TargetItem"));
    }
}
