// Stand-in for Forge's SimpleChannel: each message is encoded, then decoded and handled on the other side.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    public record Message<M>(Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    public final ResourceLocation name;
    public final Map<Integer, Message<?>> messages = new TreeMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
        // The direction is dropped, so a message is never refused for arriving on the wrong side,
        // as Forge would refuse it.
        messages.put(index, new Message<>(type, encoder, decoder, handler));
    }

    /** From the local client to the server, as the local player. */
    public <M> void sendToServer(M message) {
        receive(encode(message), new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, Minecraft.m_91087_().connection.player), null);
    }

    public <M> void sendTo(M message, Connection connection, NetworkDirection direction) {
        // The context has no sender, and delivery is immediate within this process rather than
        // over the network.
        receive(encode(message), new NetworkEvent.Context(direction, null), connection);
    }

    /** Writes the message's index, then the message. */
    @SuppressWarnings("unchecked")
    private <M> FriendlyByteBuf encode(M message) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        for (Map.Entry<Integer, Message<?>> entry : messages.entrySet()) {
            if (entry.getValue().type() == message.getClass()) {
                buf.writeByte(entry.getKey());
                ((Message<M>) entry.getValue()).encoder().accept(message, buf);
                return buf;
            }
        }
        throw new IllegalArgumentException("Unregistered message " + message.getClass());
    }

    /** Decodes on the receiving side; a client connection keeps what it got, and only the local client runs the handler. */
    @SuppressWarnings("unchecked")
    private <M> void receive(FriendlyByteBuf buf, NetworkEvent.Context context, Connection client) {
        Message<M> type = (Message<M>) messages.get((int) buf.readByte());
        M message = type.decoder().apply(buf);
        if (client != null) {
            client.received.add(message);
            if (client != Minecraft.m_91087_().connection) {
                return;
            }
        }
        // The handler runs at once on the caller's thread; Forge calls it on the network thread.
        type.handler().accept(message, () -> context);
    }
}
