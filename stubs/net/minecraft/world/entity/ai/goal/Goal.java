// Stand-in for the game's Goal; the host runs no AI, so goals only stand in their selectors.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
}
