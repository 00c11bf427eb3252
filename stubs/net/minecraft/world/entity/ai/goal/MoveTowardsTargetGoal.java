// Stand-in for the game's MoveTowardsTargetGoal.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class MoveTowardsTargetGoal extends Goal {
    /**
     * The arguments are ignored and the goal never runs here, while the game's moves the mob
     * toward its target.
     */
    public MoveTowardsTargetGoal(PathfinderMob mob, double speed, float within) {}
}
