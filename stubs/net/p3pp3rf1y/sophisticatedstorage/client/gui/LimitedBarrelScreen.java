// Stand-in for Sophisticated Storage's LimitedBarrelScreen; layout and drawing are the renderer's.
package net.p3pp3rf1y.sophisticatedstorage.client.gui;

import net.minecraft.*;

public class LimitedBarrelScreen {
	public static void updateSlotPositions(class_1703 menu, int numberOfSlots, int imageWidth) { }
	public static void drawSlotBg(class_465<?> screen, class_332 guiGraphics, int x, int y, int numberOfSlots) { }
}
