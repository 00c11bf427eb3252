// Stand-in for the game's LivingEntity.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private float health;
    public int deathTime;
    /** Who last hurt this entity, and a count of such hits that goals compare against. */
    public LivingEntity lastHurtByMob;
    public int lastHurtByMobTimestamp;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        if (type.attributes == null) {
            throw new IllegalStateException("Entity type " + type + " has no attributes");
        }
        health = (float) type.attributes.getValue(Attributes.f_22276_);
    }

    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }
    public MobEffectInstance getEffect(MobEffect effect) { return effects.get(effect); }

    public boolean m_7292_(MobEffectInstance instance) {
        // Replaces a running instance, where the game merges into it, keeping the stronger or
        // longer.
        effects.put(instance.getEffect(), instance);
        return true;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        if (health <= 0) {
            return false;
        }
        // Raw amount, with none of the game's armor, resistance or hurt cooldown.
        health = Math.max(0, health - amount);
        if (source.m_7639_() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
            lastHurtByMobTimestamp++;
        }
        return true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        effects.values().removeIf(effect -> !effect.tick());
        if (health <= 0) {
            m_6153_();
        }
    }

    /** Runs each tick once dead; after 20 ticks the body is removed. */
    protected void m_6153_() {
        if (++deathTime >= 20) {
            m_146870_();
        }
    }
}
