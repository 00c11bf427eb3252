// Stand-in for the game's AdvancementProgress: done once every criterion is granted.
package net.minecraft.advancements;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AdvancementProgress {
    private final Set<String> remaining;

    public AdvancementProgress(Set<String> criteria) { remaining = new LinkedHashSet<>(criteria); }

    /**
     * Done when every criterion is granted; the game needs only one per requirement group.
     */
    public boolean m_8193_() { return remaining.isEmpty(); }
    public Iterable<String> m_8219_() { return List.copyOf(remaining); }
    public boolean grant(String criterion) { return remaining.remove(criterion); }
}
