// Stand-in for the game's FoodProperties.
package net.minecraft.world.food;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.world.effect.MobEffectInstance;

public class FoodProperties {
    public int nutrition;
    public float saturationModifier;
    public boolean alwaysEat;
    public final List<Effect> effects = new ArrayList<>();

    public record Effect(Supplier<MobEffectInstance> effect, float probability) {}

    public static class Builder {
        private final FoodProperties food = new FoodProperties();

        public Builder m_38760_(int nutrition) { food.nutrition = nutrition; return this; }
        public Builder m_38758_(float saturationModifier) { food.saturationModifier = saturationModifier; return this; }
        public Builder m_38765_() { food.alwaysEat = true; return this; }
        public Builder effect(Supplier<MobEffectInstance> effect, float probability) { food.effects.add(new Effect(effect, probability)); return this; }
        /**
         * This hands back the builder's own instance, so later builder calls still change it,
         * while the game builds a new object.
         */
        public FoodProperties m_38767_() { return food; }
    }
}
