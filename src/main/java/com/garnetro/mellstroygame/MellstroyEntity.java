/*
 * A pathfinding mob that plays sounds and reacts to players. Server-side timers pace an ambient
 * BEMBEMBEM sound and a shared cooldown for the three "culture" sounds. Player hits choose one of
 * those sounds from whether the mob and the attacker have POLITENESS, and they make the mob target
 * the attacker only if neither has it. Picking up a stack that matches Items.f_42415_ gives the
 * nearest player LUDOMANIA and destroys the item. The three counters are written to and read from
 * the entity's tag so they persist.
 */
package com.garnetro.mellstroygame;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsTargetGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class MellstroyEntity extends PathfinderMob {

    /**
     * Counts every player hit for the mob's lifetime and is never reset; the CULTURNO rule reads
     * it.
     */
    private int hitCounter;
    /**
     * Counts down to zero, then the ambient sound plays and the countdown is re-armed; zero means
     * the sound plays on the next server-side call.
     */
    private int soundCooldown;
    /**
     * A single cooldown shared by all three culture sounds; it is set to 600 and drops by one per
     * m_8119_ call.
     */
    private int cultureSoundCooldown;

    /**
     * The constructor is protected, but MellstroySpawnRitual can still call it because it is in
     * the same package.
     */
    protected MellstroyEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /**
     * Sets three attribute values (20.0, 0.30, 2.0). MellstroyGameMod builds this with m_22265_
     * and registers it for MELLSTROY.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22279_, 0.30D)
                .m_22268_(Attributes.f_22281_, 2.0D);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.0D, false));
        this.f_21345_.m_25352_(2, new MoveTowardsTargetGoal(this, 0.9D, 32.0F));
        this.f_21345_.m_25352_(3, new RandomStrollGoal(this, 0.6D));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
        // Retaliation against whatever hurt it except players; player hits set a target in the
        // damage handler, which respects politeness.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this, Player.class));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Timers run only when the level's f_46443_ flag is false, so client copies neither count
        // down nor play sounds.
        if (!this.m_9236_().f_46443_) {
            if (this.soundCooldown > 0) {
                this.soundCooldown--;
            }

            // A mob created without m_6518_ or loaded with a cooldown of 0 plays the sound on its
            // first server-side call, because both paths leave the counter at zero.
            if (this.soundCooldown == 0) {
                // The next gap is 300 plus m_188503_(600), so the ambient sound never repeats
                // sooner than 300 calls.
                this.soundCooldown = 300 + this.f_19796_.m_188503_(600);
                this.m_9236_().m_5594_(
                        null,
                        this.m_20183_(),
                        ModRegistry.BEMBEMBEM.get(),
                        SoundSource.NEUTRAL,
                        1.0F,
                        1.0F
                );
            }

            // The counter only decreases here; the damage handler reads it and re-arms it.
            if (this.cultureSoundCooldown > 0) {
                this.cultureSoundCooldown--;
            }
        }
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
    }

    /**
     * After the superclass work, EEE is played once at the mob's position, on the server side
     * only.
     */
    @Override
    protected void m_6153_() {
        super.m_6153_();
        if (!this.m_9236_().f_46443_) {
            this.m_9236_().m_5594_(
                    null,
                    this.m_20183_(),
                    ModRegistry.EEE.get(),
                    SoundSource.NEUTRAL,
                    1.0F,
                    1.0F
            );
        }
    }

    /**
     * Keys must match the strings read in m_7378_ exactly, or the counters come back as whatever
     * m_128451_ returns for an absent key.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("HitCounter", this.hitCounter);
        tag.m_128405_("SoundCooldown", this.soundCooldown);
        tag.m_128405_("CultureSoundCooldown", this.cultureSoundCooldown);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.hitCounter = tag.m_128451_("HitCounter");
        this.soundCooldown = tag.m_128451_("SoundCooldown");
        this.cultureSoundCooldown = tag.m_128451_("CultureSoundCooldown");
    }

    @Override
    public SpawnGroupData m_6518_(
            ServerLevelAccessor level,
            DifficultyInstance difficulty,
            MobSpawnType reason,
            SpawnGroupData data,
            CompoundTag tag
    ) {
        // The ambient timer is seeded before m_21553_ and m_21530_ and before the superclass call,
        // so mobs spawned through here do not play at once.
        this.soundCooldown = 300 + this.f_19796_.m_188503_(600);
        // Lets the mob pick up dropped items, which is how it takes diamonds.
        this.m_21553_(true);
        this.m_21530_();
        return super.m_6518_(level, difficulty, reason, data, tag);
    }

    /**
     * The result depends only on whether m_5448_ returns a target, and m_6710_ in the damage
     * handler sets one for impolite hits.
     */
    @Override
    public boolean m_5912_() {
        return this.m_5448_() != null;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // The superclass runs first, so its result is returned unchanged whatever the sound and
        // targeting logic below does.
        boolean result = super.m_6469_(source, amount);

        // Only attacks that m_7639_ traces to a Player count; damage from other sources skips the
        // hit counter and the sounds.
        if (!this.m_9236_().f_46443_ && source.m_7639_() instanceof Player player) {
            // The counter goes up even while the culture cooldown blocks sounds. If hit 20 lands
            // during the cooldown, CULTURNO's next chance is hit 40.
            this.hitCounter++;

            boolean selfPolite = this.m_21023_(ModRegistry.POLITENESS.get());
            boolean playerPolite = player.m_21023_(ModRegistry.POLITENESS.get());

            if (this.cultureSoundCooldown <= 0) {
                // The branch depends on both flags: both polite plays CULTURNODA, and only the mob
                // polite plays CULTURNORIL. In either case the mob stays polite, so the targeting
                // step below is skipped.
                if (selfPolite && playerPolite) {
                    this.m_9236_().m_5594_(
                            null,
                            this.m_20183_(),
                            ModRegistry.CULTURNODA.get(),
                            SoundSource.NEUTRAL,
                            1.0F,
                            1.0F
                    );
                    this.cultureSoundCooldown = 600;
                } else if (selfPolite) {
                    this.m_9236_().m_5594_(
                            null,
                            this.m_20183_(),
                            ModRegistry.CULTURNORIL.get(),
                            SoundSource.NEUTRAL,
                            1.0F,
                            1.0F
                    );
                    this.cultureSoundCooldown = 600;
                } else if (this.hitCounter == 1 || this.hitCounter % 20 == 0) {
                    this.m_9236_().m_5594_(
                            null,
                            this.m_20183_(),
                            ModRegistry.CULTURNO.get(),
                            SoundSource.NEUTRAL,
                            1.0F,
                            1.0F
                    );
                    this.cultureSoundCooldown = 600;
                }
            }

            // A polite attacker hitting an impolite mob plays no CULTURNODA or CULTURNORIL sound
            // and does not draw a target.
            if (!selfPolite && !playerPolite) {
                this.m_6710_(player);
            }
        }

        return result;
    }

    @Override
    protected void m_7581_(ItemEntity item) {
        // This applies only on the server side and only to stacks matching Items.f_42415_. Every
        // other stack goes to the superclass pickup.
        if (!this.m_9236_().f_46443_ && item.m_32055_().m_150930_(Items.f_42415_)) {
            Player nearest = this.m_9236_().m_45930_(this, 8.0D);
            // With no player within 8.0 blocks, no effect is given, but the item is still
            // destroyed below.
            if (nearest != null) {
                // 6000 is the effect duration passed to MobEffectInstance.
                nearest.m_7292_(new MobEffectInstance(ModRegistry.LUDOMANIA.get(), 6000));
            }

            // The item entity is consumed without a superclass pickup, so the mob does not hold
            // the stack; the return skips the default handling.
            item.m_146870_();
            return;
        }

        super.m_7581_(item);
    }
}
