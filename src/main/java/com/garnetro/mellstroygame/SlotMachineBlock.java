/*
 * Provides the slot machine block: a fixed three-box outline, one SlotMachineBlockEntity for each
 * placed block, a use action that opens the slot machine menu, and a ticker that drives
 * SlotMachineBlockEntity.serverTick. Using the block where level.f_46443_ is false opens the
 * screen through NetworkHooks. The block position goes into the extra buffer that ModRegistry's
 * menu factory passes to the client-side SlotMachineMenu.
 */
package com.garnetro.mellstroygame;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

public class SlotMachineBlock extends Block implements EntityBlock {
    // Base, cabinet and side lever
    private static final VoxelShape SHAPE = Shapes
        .m_83124_(
            Block.m_49796_(0, 0, 0, 16, 8, 16),
            Block.m_49796_(2, 8, 2, 14, 24, 14),
            Block.m_49796_(14, 12, 6, 16, 28, 10)
        );

    public SlotMachineBlock(Properties properties) {
        super(properties);
    }

    /**
     * The same combined shape is returned for every state. Its coordinates are in sixteenths of a
     * block, so the cabinet top at 24 and the lever top at 28 rise above the single block cell.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new SlotMachineBlockEntity(pos, state);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (!level.f_46443_) {
            MenuProvider provider = new MenuProvider() {
                @Override
                public Component m_5446_() {
                    return Component.m_237115_("block.mellstroygame_mod.slot_machine");
                }

                @Override
                public AbstractContainerMenu m_7208_(int containerId, Inventory inv, Player p) {
                    // The server-side menu receives the level access and the position directly,
                    // while the client builds its copy from the buffer written below.
                    return new SlotMachineMenu(containerId, inv, ContainerLevelAccess.m_39289_(level, pos), pos);
                }
            };
            // The cast expects a server player on this side. The lambda writes only the block
            // position as extra data, which is all the client factory receives besides the id and
            // the inventory.
            NetworkHooks.openScreen((ServerPlayer) player, provider, buf -> buf.m_130064_(pos));
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // No ticker is returned on the other side or for any other block entity type, so the block
        // entity ticks only where level.f_46443_ is false. The cast holds because the type was
        // just matched against SLOT_MACHINE_BE.
        if (!level.f_46443_ && type == ModRegistry.SLOT_MACHINE_BE.get()) {
            return (lvl, pos, st, be) -> SlotMachineBlockEntity.serverTick(lvl, pos, st, (SlotMachineBlockEntity)be);
        }
        return null;
    }
}
