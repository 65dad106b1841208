/*
 * A contraption storage screen for limited barrels that reuses LimitedBarrelScreen's static
 * helpers to place the storage slots and draw their backgrounds, with a fixed 82-pixel storage
 * area that ignores the row count.
 */
package dev.landon.createsophisticated.client;

import dev.landon.createsophisticated.ContraptionStorageMenu;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.p3pp3rf1y.sophisticatedstorage.client.gui.LimitedBarrelScreen;

public class ContraptionLimitedBarrelScreen extends ContraptionStorageScreen {

	public ContraptionLimitedBarrelScreen(ContraptionStorageMenu menu, class_1661 playerInventory, class_2561 title) {
		super(menu, playerInventory, title);
	}

	@Override
	protected int getStorageInventoryHeight(int displayableNumberOfRows) {
		return 82;
	}

	@Override
	protected void updateStorageSlotsPositions() {
		// The screen's image width is passed along with the storage slot count, so slot placement
		// follows the screen's width.
		LimitedBarrelScreen.updateSlotPositions(method_17577(), method_17577().getNumberOfStorageInventorySlots(), field_2792);
	}

	@Override
	protected void drawSlotBg(class_332 guiGraphics, int x, int y, int visibleSlotsCount) {
		// The storage's full slot count is passed in place of visibleSlotsCount.
		LimitedBarrelScreen.drawSlotBg(this, guiGraphics, x, y, method_17577().getNumberOfStorageInventorySlots());
	}
}
