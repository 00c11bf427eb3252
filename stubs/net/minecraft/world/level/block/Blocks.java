// Stand-in for the game's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    public static final Block AIR = new Block(BlockBehaviour.Properties.m_284310_());
    public static final Block f_50074_ = new Block(BlockBehaviour.Properties.m_284310_().m_60913_(3.0f, 6.0f));
}
