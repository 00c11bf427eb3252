/*
 * Defines the mod's network channel and its two packets. The first is a client-to-server request
 * that starts the slot machine at a block position. The second is a server-to-client update that
 * pushes three slot stacks and a running flag into the client's SlotMachineBlockEntity. register()
 * gives each packet a discriminator in call order and fixes the direction it may travel. Both
 * handlers queue their work onto the main thread with enqueueWork and mark the packet handled at
 * once.
 */
package com.garnetro.mellstroygame;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {
    private static final String PROTOCOL = "1"; // опции протокола
    /**
     * Both version checks accept only this exact string, so a peer that reports any other protocol
     * version is refused.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation("mellstroygame_mod", "main"),
        () -> PROTOCOL,
        PROTOCOL::equals,
        PROTOCOL::equals
    );

    /**
     * This counter is shared by both registrations. The first call of register() hands out 0 and
     * 1; a second call would continue at 2 and 3. It must therefore run exactly once, and in the
     * same order on both sides.
     */
    private static int id = 0;

    public static void register() {
        CHANNEL.registerMessage(id++, StartSlotMachinePacket.class, StartSlotMachinePacket::encode, StartSlotMachinePacket::decode, StartSlotMachinePacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(id++, SlotMachineSyncPacket.class, SlotMachineSyncPacket::encode, SlotMachineSyncPacket::decode, SlotMachineSyncPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }

    public static class StartSlotMachinePacket {
        public final BlockPos pos;
        public StartSlotMachinePacket(BlockPos pos) { this.pos = pos; }
        public static void encode(StartSlotMachinePacket msg, FriendlyByteBuf buf) { buf.m_130064_(msg.pos); }
        public static StartSlotMachinePacket decode(FriendlyByteBuf buf) { return new StartSlotMachinePacket(buf.m_130135_()); }
        /**
         * The sender and reach checks run on the main thread inside the queued task. If either
         * fails, or the position holds anything other than a SlotMachineBlockEntity, the packet is
         * dropped without effect.
         */
        public static void handle(StartSlotMachinePacket msg, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context c = ctx.get();
            c.enqueueWork(() -> {
                ServerPlayer sp = c.getSender();
                if (sp != null && isWithinReach(sp, msg.pos)) {
                    var be = sp.m_284548_().m_7702_(msg.pos);
                    if (be instanceof SlotMachineBlockEntity sm) sm.start(sp);
                }
            });
            c.setPacketHandled(true);
        }

        // Same interaction range as vanilla containers (8 blocks from the block centre)
        private static boolean isWithinReach(ServerPlayer sp, BlockPos pos) {
            // A null position is refused first, and the second test on the player's level must
            // also pass before any distance is measured.
            if (pos == null || !sp.m_284548_().m_46749_(pos)) return false;
            // The value 64.0 is 8 squared, so the squared distance to the block centre is
            // compared. A player 6 blocks off on one axis and 5 on another gives 36 + 25 = 61 and
            // passes; 7 and 4 gives 65 and is refused.
            return sp.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0;
        }
    }

    public static class SlotMachineSyncPacket {
        public final BlockPos pos;
        public final ItemStack slot1, slot2, slot3;
        public final boolean running;
        public SlotMachineSyncPacket(BlockPos pos, ItemStack s1, ItemStack s2, ItemStack s3, boolean running) {
            this.pos = pos; this.slot1 = s1; this.slot2 = s2; this.slot3 = s3; this.running = running;
        }
        public static void encode(SlotMachineSyncPacket msg, FriendlyByteBuf buf) {
            buf.m_130064_(msg.pos);
            buf.m_130055_(msg.slot1);
            buf.m_130055_(msg.slot2);
            buf.m_130055_(msg.slot3);
            buf.writeBoolean(msg.running);
        }
        /**
         * Java evaluates constructor arguments from left to right, so decode reads the position,
         * the three stacks and then the flag in exactly the order that encode writes them.
         */
        public static SlotMachineSyncPacket decode(FriendlyByteBuf buf) {
            return new SlotMachineSyncPacket(buf.m_130135_(), buf.m_130267_(), buf.m_130267_(), buf.m_130267_(), buf.readBoolean());
        }
        public static void handle(SlotMachineSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context c = ctx.get();
            c.enqueueWork(() -> {
                // The update acts only on client reception. The client Minecraft class is reached
                // only inside this branch, and the update is skipped when f_91073_ is null.
                if (c.getDirection().getReceptionSide().isClient()) {
                    if (net.minecraft.client.Minecraft.m_91087_().f_91073_ != null) {
                        var be = net.minecraft.client.Minecraft.m_91087_().f_91073_.m_7702_(msg.pos);
                        if (be instanceof SlotMachineBlockEntity sm) {
                            sm.updateClientSlots(msg.slot1, msg.slot2, msg.slot3, msg.running);
                        }
                    }
                }
            });
            c.setPacketHandled(true);
        }
    }
}
