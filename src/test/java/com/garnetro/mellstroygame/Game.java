package com.garnetro.mellstroygame;

import host.Host;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;

/** Loads the mod once per test run, as single-player does; each test starts its own world. */
final class Game {
    static {
        try {
            Host.load(MellstroyGameMod.class, Dist.CLIENT);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    static ServerPlayer start() { return Host.startSinglePlayer(); }
}
