/*
 * A beneficial mob effect with the fixed colour 0x49C5FF; this class adds no behaviour of its own.
 */
package com.garnetro.mellstroygame;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class LudomaniaEffect extends MobEffect {

    public LudomaniaEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x49C5FF);
    }
}
