// Stand-in for the game's Inventory: 36 slots, filling matching stacks before empty slots.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    public int selected;

    public boolean add(ItemStack stack) {
        for (ItemStack slot : items) {
            // Stacks match by item alone here, while the game also requires equal tags and tries
            // the selected slot first.
            if (!slot.m_41619_() && ItemStack.m_150942_(slot, stack)) {
                int moved = Math.min(stack.getCount(), slot.getItem().maxStackSize - slot.getCount());
                slot.grow(moved);
                stack.shrink(moved);
            }
        }
        for (int i = 0; i < items.size() && !stack.m_41619_(); i++) {
            if (items.get(i).m_41619_()) {
                items.set(i, stack.m_41777_());
                stack.shrink(stack.getCount());
            }
        }
        return stack.m_41619_();
    }

    public int countItem(Item item) {
        return items.stream().filter(stack -> stack.m_150930_(item)).mapToInt(ItemStack::getCount).sum();
    }
}
