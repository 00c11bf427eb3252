/*
 * Makes an item that can be eaten to gain Politeness. When it is used on a block, it gives
 * Politeness to a nearby MellstroyEntity and plays the DAMA sound.
 */
package com.garnetro.mellstroygame;

import java.util.List;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class ShlapaItem extends Item {
    public ShlapaItem(Properties properties) {
        // The effect supplier calls ModRegistry.POLITENESS.get() only when the food effect is
        // applied, after registration. The 1.0f chance means every eating grants the full 1200
        // ticks.
        super(properties
            // make the item edible so it can be consumed for instant effect
            .m_41489_(new FoodProperties.Builder()
                .m_38760_(1)
                .m_38758_(0.1f)
                .m_38765_()
                .effect(
                  () -> new MobEffectInstance(ModRegistry.POLITENESS.get(), PolitenessEffect.DEFAULT_DURATION_TICKS),
                  1.0f
                )
                .m_38767_()));
    }

    // Right-click or interact to induce Politeness to a nearby MellstroyEntity instantly
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level world = context.m_43725_();
        // The search and the effect run only when world.f_46443_ is false; otherwise the method
        // falls through to PASS.
        if (!world.f_46443_) {
            Player player = context.m_43723_();
            if (player != null) {
                // find nearby Mellstroy entity
                List<LivingEntity> list = world.m_45976_(LivingEntity.class,
                    new AABB(context.m_8083_()).m_82400_(2.0));
                // Only the first MellstroyEntity in the box around the clicked position gets the
                // effect and the sound. Later matches and other living entities are ignored, and
                // the held stack is left unchanged. With no player or no match, the result is
                // PASS.
                for (LivingEntity e : list) {
                    if (e instanceof MellstroyEntity m) {
                        m.m_7292_(new MobEffectInstance(ModRegistry.POLITENESS.get(), PolitenessEffect.DEFAULT_DURATION_TICKS));
                        world.m_5594_(null, m.m_20183_(), ModRegistry.DAMA.get(), SoundSource.NEUTRAL, 1.0f, 1.0f);
                        return InteractionResult.SUCCESS;
                    }
                }
            }
        }
        return InteractionResult.PASS;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        // Delegate to Item#use, which starts eating the item
        return super.m_7203_(world, player, hand);
    }
}
