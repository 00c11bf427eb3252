/*
 * Runs a three-reel slot machine on the server tick and mirrors its reels to nearby players. start
 * arms the machine when cooldown is 0 and a MellstroyEntity is inside the block's box grown by
 * 30.0, and gives each reel a start delay, a spin budget and an interval. serverTick then steps
 * each reel on its own until its budget is used up, holds the final faces for 40 ticks, and judges
 * a win. The reel faces, the running flag and all countdowns are shared by these methods and are
 * saved to the block's tag, so a spin can resume after a reload. syncToClients pushes the visible
 * state after each change.
 */
package com.garnetro.mellstroygame;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.NetworkDirection;

public class SlotMachineBlockEntity extends BlockEntity {

    /**
     * Ticks left before the machine may start again. start sets it to 600, and every server tick
     * lowers it, even while the machine is idle.
     */
    private int cooldown;
    private boolean running;
    /**
     * For each reel, the ticks to wait before its next face change.
     */
    private int t1, t2, t3;
    /**
     * For each reel, the spin time it has left. Each face change subtracts its wait, and the reel
     * stops once this reaches zero or below.
     */
    private int total1, total2, total3;
    private boolean spin1, spin2, spin3;
    /**
     * For each reel, the wait between changes. It starts at 2 and grows after every change up to
     * 40, so the reels slow down.
     */
    private int interval1, interval2, interval3;
    /**
     * The hold after all reels stop. It stays 0 until then, is set to 40 once and counted down,
     * and reaching 0 again ends the run.
     */
    private int postDelay;
    private ItemStack s1 = ItemStack.f_41583_;
    private ItemStack s2 = ItemStack.f_41583_;
    private ItemStack s3 = ItemStack.f_41583_;

    private int syncCooldown;

    /**
     * Set in start from the starter's m_21023_ check for LUDOMANIA; it is never saved.
     */
    private boolean rigged;
    /**
     * When forcedWin is set, all three reels are overwritten with copies of targetItem once every
     * reel has stopped.
     */
    private boolean forcedWin;
    private ItemStack targetItem = ItemStack.f_41583_;

    public SlotMachineBlockEntity(BlockPos pos, BlockState state) {
        super(ModRegistry.SLOT_MACHINE_BE.get(), pos, state);
    }

    /**
     * Runs every server tick. cooldown is lowered first so it runs out even while idle, and the
     * rest of the method is skipped unless a spin is running.
     */
    public static void serverTick(Level level, BlockPos pos, BlockState state, SlotMachineBlockEntity be) {
        if (be.cooldown > 0) {
            be.cooldown--;
        }
        if (!be.running) {
            return;
        }
        boolean changed = false;

        // The three reel blocks work the same way. A reel at t = 0 draws a new face, waits max(2,
        // interval) ticks, takes that wait from its budget and slows down. Example: interval 2 and
        // total 90 give a wait of 2 and total 88; t then goes 2, 1, 0, so the next draw comes
        // three ticks later.
        if (be.spin1) {
            if (be.t1 > 0) {
                be.t1--;
            } else {
                be.s1 = be.randomItem();
                int dur = Math.max(2, be.interval1);
                be.t1 = dur;
                be.total1 -= dur;
                // The interval is raised by 2 plus a draw with bound 3, then clamped to 40.
                be.interval1 = Math.min(be.interval1 + 2 + level.m_213780_().m_188503_(3), 40);
                // Once the budget is spent, the reel stops on one last fresh face. That face is
                // the one judged, unless a forced win replaces it.
                if (be.total1 <= 0) {
                    be.spin1 = false;
                    be.s1 = be.randomItem();
                }
                changed = true;
            }
        }

        if (be.spin2) {
            if (be.t2 > 0) {
                be.t2--;
            } else {
                be.s2 = be.randomItem();
                int dur = Math.max(2, be.interval2);
                be.t2 = dur;
                be.total2 -= dur;
                be.interval2 = Math.min(be.interval2 + 2 + level.m_213780_().m_188503_(3), 40);
                if (be.total2 <= 0) {
                    be.spin2 = false;
                    be.s2 = be.randomItem();
                }
                changed = true;
            }
        }

        if (be.spin3) {
            if (be.t3 > 0) {
                be.t3--;
            } else {
                be.s3 = be.randomItem();
                int dur = Math.max(2, be.interval3);
                be.t3 = dur;
                be.total3 -= dur;
                be.interval3 = Math.min(be.interval3 + 2 + level.m_213780_().m_188503_(3), 40);
                if (be.total3 <= 0) {
                    be.spin3 = false;
                    be.s3 = be.randomItem();
                }
                changed = true;
            }
        }

        // Players get an update only on ticks where some reel face changed.
        if (changed) {
            be.syncToClients();
        }

        // Entered once, on the first tick where all reels are stopped and postDelay is still 0. A
        // forced win replaces the faces here, so players see the final result during the hold.
        if (!be.spin1 && !be.spin2 && !be.spin3 && be.postDelay <= 0) {
            if (be.forcedWin && !be.targetItem.m_41619_()) {
                be.s1 = be.targetItem.m_41777_();
                be.s2 = be.targetItem.m_41777_();
                be.s3 = be.targetItem.m_41777_();
            }
            // Because postDelay is now 40, the block below also runs on this same tick, so the
            // hold lasts 40 ticks counting this one.
            be.postDelay = 40;
            be.syncToClients();
        }

        if (!be.spin1 && !be.spin2 && !be.spin3 && be.postDelay > 0) {
            be.postDelay--;
            if (be.postDelay > 0) {
                return;
            }
            // Once running is cleared, later ticks return early. This keeps the postDelay <= 0
            // block above from running again after postDelay is back at 0.
            be.running = false;
            // A win needs reel 1 to match reel 2, and reel 2 to match reel 3, under
            // ItemStack.m_150942_.
            boolean win = ItemStack.m_150942_(be.s1, be.s2) && ItemStack.m_150942_(be.s2, be.s3);
            if (win) {
                level.m_5594_(null, pos, ModRegistry.DANUNAH.get(), SoundSource.BLOCKS, 1f, 1f);

                // Prizes go to the nearest player within 8.0 of the block's centre, who may not be
                // the player who started. If nobody is in range, the win sound still plays but
                // nothing is given.
                Player nearest = level.m_45924_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, 8.0, false);
                if (nearest != null) {
                    nearest.m_36356_(be.s1.m_41777_());
                    nearest.m_36356_(be.s2.m_41777_());
                    nearest.m_36356_(be.s3.m_41777_());

                    // Besides the three reel faces, a win always adds a stack of 16
                    // Items.f_42415_.
                    nearest.m_36356_(new ItemStack(Items.f_42415_, 16));

                    if (nearest instanceof ServerPlayer sp) {
                        // The advancement is looked up by id. If it exists and m_8193_ reports it
                        // unfinished, each criterion listed by m_8219_ is awarded.
                        Advancement adv = sp.f_8924_.m_129889_().m_136041_(new ResourceLocation("mellstroygame_mod", "win_slot_machine"));
                        if (adv != null) {
                            AdvancementProgress prog = sp.m_8960_().m_135996_(adv);
                            if (!prog.m_8193_()) {
                                for (String criterion : prog.m_8219_()) {
                                    sp.m_8960_().m_135988_(adv, criterion);
                                }
                            }
                        }
                    }
                }
            } else {
                level.m_5594_(null, pos, ModRegistry.SOSKUFILSA.get(), SoundSource.BLOCKS, 1f, 1f);
            }
            // There are two syncs on the same tick. The first sends the judged faces with running
            // false, and the second sends the cleared reels.
            be.syncToClients();
            be.s1 = ItemStack.f_41583_;
            be.s2 = ItemStack.f_41583_;
            be.s3 = ItemStack.f_41583_;
            be.syncToClients();
        }
    }

    /**
     * Picks one of three faces from a draw with bound 3: 0 gives FRUIT, 1 gives GUMMYBEAR, and
     * anything else gives DOG. The reels and the forced target all use this same pick.
     */
    private ItemStack randomItem() {
        int r = f_58857_.m_213780_().m_188503_(3);
        if (r == 0) {
            return new ItemStack(ModRegistry.FRUIT.get());
        } else if (r == 1) {
            return new ItemStack(ModRegistry.GUMMYBEAR.get());
        } else {
            return new ItemStack(ModRegistry.DOG.get());
        }
    }

    /**
     * Only true when cooldown is 0 and at least one MellstroyEntity is in the block's box grown by
     * 30.0 on every side.
     */
    public boolean canStart() {
        if (cooldown > 0) {
            return false;
        }
        return !f_58857_.m_45976_(MellstroyEntity.class, new AABB(f_58858_).m_82400_(30.0)).isEmpty();
    }

    /**
     * Checks canStart again, so a request during cooldown or with no MellstroyEntity nearby is
     * ignored. Each run gets a fresh state: cooldown of 600 ticks (20 * 30), start delays of 40
     * plus a draw with bound 80, budgets of 80 plus a draw with bound 160, intervals of 2, and
     * random starting faces.
     */
    public void start(ServerPlayer starter) {
        if (!canStart()) {
            return;
        }
        f_58857_.m_5594_(null, f_58858_, ModRegistry.BLYA.get(), SoundSource.BLOCKS, 1f, 1f);
        running = true;
        cooldown = 20 * 30;
        t1 = 40 + f_58857_.m_213780_().m_188503_(80);
        t2 = 40 + f_58857_.m_213780_().m_188503_(80);
        t3 = 40 + f_58857_.m_213780_().m_188503_(80);
        total1 = 80 + f_58857_.m_213780_().m_188503_(160);
        total2 = 80 + f_58857_.m_213780_().m_188503_(160);
        total3 = 80 + f_58857_.m_213780_().m_188503_(160);
        spin1 = true;
        spin2 = true;
        spin3 = true;
        interval1 = 2;
        interval2 = 2;
        interval3 = 2;
        postDelay = 0;
        s1 = randomItem();
        s2 = randomItem();
        s3 = randomItem();

        // A null starter is never rigged. A rigged run becomes a forced win when the float draw is
        // below 0.9f. Otherwise forcedWin and targetItem are reset, so an earlier run's target
        // does not carry over.
        rigged = starter != null && starter.m_21023_(ModRegistry.LUDOMANIA.get());
        if (rigged && f_58857_.m_213780_().m_188501_() < 0.9f) {
            forcedWin = true;
            targetItem = randomItem();
        } else {
            forcedWin = false;
            targetItem = ItemStack.f_41583_;
        }
        syncToClients();
    }

    public ItemStack getSlot1() {
        return s1;
    }

    public ItemStack getSlot2() {
        return s2;
    }

    public ItemStack getSlot3() {
        return s3;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Overwrites the shown reels and the running flag without syncing or touching any timer, so it
     * only mirrors state for display.
     */
    public void updateClientSlots(ItemStack slot1, ItemStack slot2, ItemStack slot3, boolean running) {
        this.s1 = slot1;
        this.s2 = slot2;
        this.s3 = slot3;
        this.running = running;
    }

    /**
     * Does nothing outside a ServerLevel. It sends one SlotMachineSyncPacket to each player in
     * this level whose squared distance to the block centre is below 64 * 64, meaning within 64
     * blocks.
     */
    private void syncToClients() {
        if (f_58857_ instanceof ServerLevel sl) {
            for (ServerPlayer sp : sl.m_6907_()) {
                if (sp.m_9236_() == sl && sp.m_20275_(f_58858_.m_123341_() + 0.5, f_58858_.m_123342_() + 0.5, f_58858_.m_123343_() + 0.5) < 64 * 64) {
                    NetworkHandler.CHANNEL.sendTo(
                            new NetworkHandler.SlotMachineSyncPacket(f_58858_, s1, s2, s3, running),
                            sp.f_8906_.f_9742_,
                            NetworkDirection.PLAY_TO_CLIENT
                    );
                }
            }
        }
    }

    /**
     * Writes every timer, flag, reel face and forcedWin under fixed keys that m_142466_ reads back
     * by the same names. rigged is not stored, and TargetItem is written only when its guard
     * passes.
     */
    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("Cooldown", cooldown);
        tag.m_128379_("Running", running);
        tag.m_128405_("T1", t1);
        tag.m_128405_("T2", t2);
        tag.m_128405_("T3", t3);
        tag.m_128405_("Total1", total1);
        tag.m_128405_("Total2", total2);
        tag.m_128405_("Total3", total3);
        tag.m_128379_("Spin1", spin1);
        tag.m_128379_("Spin2", spin2);
        tag.m_128379_("Spin3", spin3);
        tag.m_128405_("Interval1", interval1);
        tag.m_128405_("Interval2", interval2);
        tag.m_128405_("Interval3", interval3);
        tag.m_128405_("PostDelay", postDelay);
        tag.m_128365_("Slot1", s1.m_41739_(new CompoundTag()));
        tag.m_128365_("Slot2", s2.m_41739_(new CompoundTag()));
        tag.m_128365_("Slot3", s3.m_41739_(new CompoundTag()));
        tag.m_128379_("ForcedWin", forcedWin);
        if (!targetItem.m_41619_()) {
            tag.m_128365_("TargetItem", targetItem.m_41739_(new CompoundTag()));
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        cooldown = tag.m_128451_("Cooldown");
        running = tag.m_128471_("Running");
        t1 = tag.m_128451_("T1");
        t2 = tag.m_128451_("T2");
        t3 = tag.m_128451_("T3");
        total1 = tag.m_128451_("Total1");
        total2 = tag.m_128451_("Total2");
        total3 = tag.m_128451_("Total3");
        spin1 = tag.m_128471_("Spin1");
        spin2 = tag.m_128471_("Spin2");
        spin3 = tag.m_128471_("Spin3");
        interval1 = tag.m_128451_("Interval1");
        interval2 = tag.m_128451_("Interval2");
        interval3 = tag.m_128451_("Interval3");
        postDelay = tag.m_128451_("PostDelay");
        s1 = ItemStack.m_41712_(tag.m_128469_("Slot1"));
        s2 = ItemStack.m_41712_(tag.m_128469_("Slot2"));
        s3 = ItemStack.m_41712_(tag.m_128469_("Slot3"));
        forcedWin = tag.m_128471_("ForcedWin");
        // A missing TargetItem key resets targetItem to f_41583_, so this instance does not keep
        // an old target.
        if (tag.m_128441_("TargetItem")) {
            targetItem = ItemStack.m_41712_(tag.m_128469_("TargetItem"));
        } else {
            targetItem = ItemStack.f_41583_;
        }
    }
}
