/*
 * Keeps only the slot machine's block position and level access for the screen; it has no item
 * slots.
 */
package com.garnetro.mellstroygame;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.ItemStack;

public class SlotMachineMenu extends AbstractContainerMenu {
    public final ContainerLevelAccess access;
    public final BlockPos pos;

    public SlotMachineMenu(int id, Inventory inv, ContainerLevelAccess access, BlockPos pos) {
        super(ModRegistry.SLOT_MACHINE_MENU.get(), id);
        this.access = access;
        this.pos = pos;
    }

    /**
     * Built from a network buffer. It reads the block position from the buffer and uses
     * ContainerLevelAccess.f_39287_ as the access.
     */
    public SlotMachineMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        this(id, inv, ContainerLevelAccess.f_39287_, buf.m_130135_());
    }

    /**
     * Always true, so this menu never reports itself invalid for any player.
     */
    @Override
    public boolean m_6875_(Player player) {
        return true;
    }

    /**
     * Returns f_41583_ for any index, because there are no slots to move items between.
     */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }
}
