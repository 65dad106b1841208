/*
 * Settings screen for a limited barrel mounted on a contraption. It keeps the parent's
 * back-to-storage packet, but sizes and places the storage slots with LimitedBarrelScreen's static
 * helpers rather than by rows. Its tab control sits where the parent's does but disables two
 * settings categories.
 */
package dev.landon.createsophisticated.client;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Position;
import net.p3pp3rf1y.sophisticatedcore.common.gui.SettingsContainerMenu;
import net.p3pp3rf1y.sophisticatedcore.settings.StorageSettingsTabControlBase;
import net.p3pp3rf1y.sophisticatedstorage.client.gui.LimitedBarrelScreen;

public class ContraptionLimitedBarrelSettingsScreen extends ContraptionSettingsScreen {

	public ContraptionLimitedBarrelSettingsScreen(SettingsContainerMenu<?> menu, class_1661 playerInventory, class_2561 title) {
		super(menu, playerInventory, title);
	}

	public static ContraptionLimitedBarrelSettingsScreen constructScreen(SettingsContainerMenu<?> menu, class_1661 playerInventory, class_2561 title) {
		return new ContraptionLimitedBarrelSettingsScreen(menu, playerInventory, title);
	}

	@Override
	protected int getStorageInventoryHeight(int displayableNumberOfRows) {
		// Fixed height: displayableNumberOfRows is ignored, so the area stays the same whatever
		// row count the base screen passes.
		return 82;
	}

	@Override
	protected void updateStorageSlotsPositions() {
		// Slots are laid out from the menu's total storage slot count and field_2792, not from
		// visible rows.
		LimitedBarrelScreen.updateSlotPositions(method_17577(), method_17577().getNumberOfStorageInventorySlots(), field_2792);
	}

	@Override
	protected void drawSlotBg(class_332 guiGraphics, int x, int y, int visibleSlotsCount) {
		// visibleSlotsCount is ignored; the background is drawn for every storage slot in the
		// menu.
		LimitedBarrelScreen.drawSlotBg(this, guiGraphics, x, y, method_17577().getNumberOfStorageInventorySlots());
	}

	@Override
	protected StorageSettingsTabControlBase initializeTabControl() {
		// Same position as the parent's tab control, offset by field_2776 + field_2792
		// horizontally and field_2800 + 4 vertically.
		return new ContraptionSettingsTabControl(this, new Position(field_2776 + this.field_2792, field_2800 + 4)) {
			@Override
			protected boolean isSettingsCategoryDisabled(String categoryName) {
				// Only these two exact category names are disabled; any other name stays enabled.
				return categoryName.equals("item_display") || categoryName.equals("no_sort");
			}
		};
	}
}
