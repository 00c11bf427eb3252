/*
 * Test fixture that loads the mod once, on the client side, when Game is first used; its helpers
 * start a fresh single-player world, add a mellstroy mob for a chosen x, and count how often one
 * sound played in a level.
 */
package com.garnetro.mellstroygame;

import host.Host;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.registries.RegistryObject;

/** Loads the mod once per test run, as single-player does; each test starts its own world. */
final class Game {
    static {
        try {
            Host.load(MellstroyGameMod.class, Dist.CLIENT);
        } catch (Exception e) {
            // A static initialiser cannot throw a checked exception, so a load failure is wrapped
            // here, and every later use of Game then fails with NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
    }

    static ServerPlayer start() { return Host.startSinglePlayer(); }

    static MellstroyEntity mellstroy(Level level, double x) {
        MellstroyEntity mob = ModRegistry.MELLSTROY.get().create(level);
        mob.m_6034_(x, 0, 0);
        level.m_7967_(mob);
        return mob;
    }

    static long played(Level level, RegistryObject<SoundEvent> sound) {
        return level.sounds.stream().filter(played -> played.sound() == sound.get()).count();
    }
}
