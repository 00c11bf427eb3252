// Stand-in for Forge's IEventBus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T> void addListener(Consumer<T> listener);
    void register(Object target);
    /**
     * Forge's post returns a boolean.
     */
    void post(Object event);
}
