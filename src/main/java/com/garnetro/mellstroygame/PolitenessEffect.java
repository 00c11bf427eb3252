/*
 * Declares an effect with only a beneficial category and the 0x8B4513 colour, and a default
 * duration of 20 × 60 = 1200 ticks.
 */
package com.garnetro.mellstroygame;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class PolitenessEffect extends MobEffect {
    public static final int DEFAULT_DURATION_TICKS = 20 * 60; // 60 seconds as default

    public PolitenessEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x8B4513);
    }
}
