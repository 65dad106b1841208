// Stand-in for Sophisticated Storage's StorageSettingsScreen; layout and drawing are the renderer's.
package net.p3pp3rf1y.sophisticatedstorage.client.gui;

import net.minecraft.*;
import net.p3pp3rf1y.sophisticatedcore.common.gui.SettingsContainerMenu;
import net.p3pp3rf1y.sophisticatedcore.settings.StorageSettingsTabControlBase;

public abstract class StorageSettingsScreen extends class_465<SettingsContainerMenu<?>> {
	private static final int INVENTORY_KEY = 69; // E

	public StorageSettingsTabControlBase settingsTabControl;

	protected StorageSettingsScreen(SettingsContainerMenu<?> menu, class_1661 playerInventory, class_2561 title) { super(menu, playerInventory, title); }

	protected abstract StorageSettingsTabControlBase initializeTabControl();
	protected abstract void sendStorageInventoryScreenOpenMessage();
	protected int getStorageInventoryHeight(int displayableNumberOfRows) { return displayableNumberOfRows * 18; }
	protected void updateStorageSlotsPositions() { }
	protected void drawSlotBg(class_332 guiGraphics, int x, int y, int visibleSlotsCount) { }

	/**
	 * Vanilla init, which places the screen, is skipped.
	 */
	protected void method_25426() {
		updateStorageSlotsPositions();
		settingsTabControl = initializeTabControl();
	}

	/** The inventory key goes back to the storage's screen. */
	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		// Only raw key code 69 counts, not the player's bound inventory key.
		if (keyCode == INVENTORY_KEY) {
			sendStorageInventoryScreenOpenMessage();
		}
		return keyCode == INVENTORY_KEY;
	}
}
