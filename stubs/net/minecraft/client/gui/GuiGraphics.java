// Stand-in for the game's GuiGraphics: paints onto an image and keeps the texts drawn.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class GuiGraphics {
    private final Graphics2D graphics;
    private final Font itemFont = new Font();
    public final List<String> texts = new ArrayList<>();

    public GuiGraphics(BufferedImage image) { graphics = image.createGraphics(); }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        graphics.setColor(new Color(argb, true));
        // Reversed corners give a negative size and draw nothing here, whereas the game swaps
        // them.
        graphics.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    public int m_280488_(Font font, String text, int x, int y, int argb) {
        texts.add(text);
        graphics.setColor(new Color(argb, true));
        graphics.setFont(font.awt);
        graphics.drawString(text, x, y + font.awt.getSize());
        return x + font.m_92895_(text);
    }

    /** Items are drawn as their id. */
    public void m_280480_(ItemStack stack, int x, int y) {
        m_280488_(itemFont, ForgeRegistries.ITEMS.getKey(stack.getItem()).path(), x, y, 0xFFFFFFFF);
    }

    public void m_280370_(Font font, ItemStack stack, int x, int y) {
        // Only the count is drawn; the game also draws damage bars and cooldowns.
        if (stack.getCount() != 1) {
            String count = String.valueOf(stack.getCount());
            m_280488_(font, count, x + 17 - font.m_92895_(count), y + 9, 0xFFFFFFFF);
        }
    }
}
