/*
 * Draws MellstroyEntity with a HumanoidModel baked from the ModelLayers.f_171162_ layer and a 0.5
 * shadow radius. Every instance uses one fixed texture.
 */
package com.garnetro.mellstroygame;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MellstroyRenderer extends MobRenderer<MellstroyEntity, HumanoidModel<MellstroyEntity>> {
    /**
     * The namespace literal repeats MellstroyGameMod.MODID; if it differs, the texture path no
     * longer resolves to this mod.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("mellstroygame_mod", "textures/items/mellstroy.png");

    public MellstroyRenderer(EntityRendererProvider.Context context) {
        super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171162_)), 0.5F);
    }

    /**
     * The entity argument is ignored, so all mobs look the same.
     */
    public ResourceLocation m_5478_(MellstroyEntity entity) {
        return TEXTURE;
    }
}
