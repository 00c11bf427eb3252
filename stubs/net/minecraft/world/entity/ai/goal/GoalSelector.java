// Stand-in for the game's GoalSelector.
package net.minecraft.world.entity.ai.goal;

import java.util.LinkedHashMap;
import java.util.Map;

public class GoalSelector {
    public final Map<Goal, Integer> goals = new LinkedHashMap<>();

    public void m_25352_(int priority, Goal goal) { goals.put(goal, priority); }

    /** Starts each goal that can be used now; the host plans no paths or priorities. */
    public void tick() {
        goals.keySet().stream().filter(Goal::canUse).forEach(Goal::start);
    }
}
