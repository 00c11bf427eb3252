// Stand-in for the game's FriendlyByteBuf, over a netty ByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    public void writeBoolean(boolean value) { source.writeBoolean(value); }
    public boolean readBoolean() { return source.readBoolean(); }
    public void writeByte(int value) { source.writeByte(value); }
    public byte readByte() { return source.readByte(); }

    public FriendlyByteBuf m_130064_(BlockPos pos) {
        // Three ints, where the game packs one long.
        source.writeInt(pos.x()).writeInt(pos.y()).writeInt(pos.z());
        return this;
    }

    public BlockPos m_130135_() { return new BlockPos(source.readInt(), source.readInt(), source.readInt()); }

    public FriendlyByteBuf m_130055_(ItemStack stack) {
        writeBoolean(!stack.m_41619_());
        if (!stack.m_41619_()) {
            // Sends the id as text and no tag, where the game sends a numeric id and the tag.
            byte[] id = ForgeRegistries.ITEMS.getKey(stack.getItem()).toString().getBytes(StandardCharsets.UTF_8);
            source.writeShort(id.length).writeBytes(id).writeByte(stack.getCount());
        }
        return this;
    }

    public ItemStack m_130267_() {
        if (!readBoolean()) {
            return ItemStack.f_41583_;
        }
        String id = source.readCharSequence(source.readShort(), StandardCharsets.UTF_8).toString();
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)), source.readByte());
    }
}
