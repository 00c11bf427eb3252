/*
 * Draws the slot machine panel with three reel windows, a title and a start button. Pressing the
 * button only sends a StartSlotMachinePacket carrying the menu's position. Each frame, the reels
 * are read from the SlotMachineBlockEntity at that position in the client level, so the display
 * follows whatever that block entity currently holds.
 */
package com.garnetro.mellstroygame;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public class SlotMachineScreen extends AbstractContainerScreen<SlotMachineMenu> {

    private Button startButton;

    public SlotMachineScreen(SlotMachineMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        // The panel is 176 by 120; every position below is worked out from these two numbers.
        this.f_97726_ = 176;
        this.f_97727_ = 120;
        this.f_97731_ = 10000;
        this.f_97729_ = 10000;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Centres the panel. With a 400-wide screen, x = (400 - 176) / 2 = 112, and the 60-wide
        // button at x + 58 leaves 58 pixels on each side.
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        startButton = Button.m_253074_(Component.m_237115_("gui.mellstroygame_mod.slot_machine.start"), b -> {
            // Nothing changes on this side when the button is pressed; only the position is sent.
            NetworkHandler.CHANNEL.sendToServer(new NetworkHandler.StartSlotMachinePacket(this.f_97732_.pos));
        }).m_252987_(x + 58, y + 90, 60, 20).m_253136_();
        this.m_142416_(startButton);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTicks);
        this.m_280072_(graphics, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;

        // Fills the panel, then four one-pixel strips make a darker frame just outside it.
        graphics.m_280509_(x, y, x + this.f_97726_, y + this.f_97727_, 0xFF4A4A4A);
        graphics.m_280509_(x - 1, y - 1, x + this.f_97726_ + 1, y, 0xFF2A2A2A);
        graphics.m_280509_(x - 1, y + this.f_97727_, x + this.f_97726_ + 1, y + this.f_97727_ + 1, 0xFF2A2A2A);
        graphics.m_280509_(x - 1, y - 1, x, y + this.f_97727_ + 1, 0xFF2A2A2A);
        graphics.m_280509_(x + this.f_97726_, y - 1, x + this.f_97726_ + 1, y + this.f_97727_ + 1, 0xFF2A2A2A);

        int displayX = x + 20;
        int displayY = y + 30;
        int displayWidth = 136;
        int displayHeight = 60;
        graphics.m_280509_(displayX, displayY, displayX + displayWidth, displayY + displayHeight, 0xFF1A1A1A);
        graphics.m_280509_(displayX + 1, displayY + 1, displayX + displayWidth - 1, displayY + displayHeight - 1, 0xFF0A0A0A);

        // Reels are 30 wide with 8 between them, so their left edges are at startX, startX + 38
        // and startX + 76.
        int slotWidth = 30;
        int slotHeight = 40;
        int slotSpacing = 8;
        int startX = displayX + 8;
        int startY = displayY + 10;

        for (int i = 0; i < 3; i++) {
            int slotX = startX + i * (slotWidth + slotSpacing);
            int slotY = startY;

            graphics.m_280509_(slotX, slotY, slotX + slotWidth, slotY + slotHeight, 0xFF333333);
            graphics.m_280509_(slotX + 1, slotY + 1, slotX + slotWidth - 1, slotY + slotHeight - 1, 0xFF222222);

            graphics.m_280509_(slotX, slotY, slotX + slotWidth, slotY + 1, 0xFF555555);
            graphics.m_280509_(slotX, slotY + slotHeight - 1, slotX + slotWidth, slotY + slotHeight, 0xFF555555);
            graphics.m_280509_(slotX, slotY, slotX + 1, slotY + slotHeight, 0xFF555555);
            graphics.m_280509_(slotX + slotWidth - 1, slotY, slotX + slotWidth, slotY + slotHeight, 0xFF555555);

            // The item is drawn 2 pixels inside the reel's frame.
            this.renderSlotItem(graphics, slotX + 2, slotY + 2, i);
        }

        String titleText = Component.m_237115_("block.mellstroygame_mod.slot_machine").getString();
        int titleWidth = this.f_96547_.m_92895_(titleText);
        graphics.m_280488_(this.f_96547_, titleText, x + (this.f_97726_ - titleWidth) / 2, y + 10, 0xFFFFFFFF);
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
    }

    /**
     * Draws nothing when there is no client level, when the block entity is missing or of another
     * type, or when the reel's stack fails the m_41619_ check.
     */
    private void renderSlotItem(GuiGraphics graphics, int x, int y, int slotIndex) {
        if (this.f_96541_.f_91073_ != null) {
            BlockEntity blockEntity = this.f_96541_.f_91073_.m_7702_(this.f_97732_.pos);
            if (blockEntity instanceof SlotMachineBlockEntity slotMachine) {
                ItemStack item = this.getSlotItem(slotMachine, slotIndex);
                if (!item.m_41619_()) {
                    graphics.m_280480_(item, x, y);
                    graphics.m_280370_(this.f_96547_, item, x, y);
                }
            }
        }
    }

    /**
     * Maps reel index 0, 1 or 2 to its getter; any other index gives f_41583_.
     */
    private ItemStack getSlotItem(SlotMachineBlockEntity slotMachine, int slotIndex) {
        switch (slotIndex) {
            case 0: return slotMachine.getSlot1();
            case 1: return slotMachine.getSlot2();
            case 2: return slotMachine.getSlot3();
            default: return ItemStack.f_41583_;
        }
    }
}
