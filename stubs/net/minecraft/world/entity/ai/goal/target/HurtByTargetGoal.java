// Stand-in for the game's HurtByTargetGoal.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Arrays;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;

/** Targets whoever last hurt the mob, unless the attacker is of an ignored class. */
public class HurtByTargetGoal extends Goal {
    private final PathfinderMob mob;
    private final Class<?>[] toIgnoreDamage;
    private int timestamp;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        this.mob = mob;
        this.toIgnoreDamage = toIgnoreDamage;
    }

    @Override
    public boolean canUse() {
        return mob.lastHurtByMob != null && mob.lastHurtByMobTimestamp != timestamp
                && Arrays.stream(toIgnoreDamage).noneMatch(ignored -> ignored.isInstance(mob.lastHurtByMob));
    }

    @Override
    public void start() {
        mob.m_6710_(mob.lastHurtByMob);
        timestamp = mob.lastHurtByMobTimestamp;
    }
}
