// Stand-in for the game's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public final Inventory inventory = new Inventory();
    public int foodLevel = 20;
    public AbstractContainerMenu containerMenu;
    private ItemStack useItem = ItemStack.f_41583_;

    public Player(Level level) { super(EntityType.PLAYER, level); }

    public boolean m_36356_(ItemStack stack) { return inventory.add(stack); }
    /**
     * The hand is ignored here, so the selected slot is always given, while the game gives the
     * offhand item for the off hand.
     */
    public ItemStack getItemInHand(InteractionHand hand) { return inventory.items.get(inventory.selected); }
    public boolean canEat(boolean ignoreHunger) { return ignoreHunger || foodLevel < 20; }
    public void startUsingItem(ItemStack stack) { useItem = stack; }

    /** Ends the eating that Item.use started: feeds, applies each food effect by its probability and uses up one item. */
    public void finishUsingItem() {
        FoodProperties food = useItem.getItem().food;
        // No saturation is added here, unlike the game's eating.
        foodLevel = Math.min(20, foodLevel + food.nutrition);
        for (FoodProperties.Effect effect : food.effects) {
            if (m_9236_().m_213780_().m_188501_() < effect.probability()) {
                m_7292_(effect.effect().get());
            }
        }
        useItem.shrink(1);
        useItem = ItemStack.f_41583_;
    }
}
