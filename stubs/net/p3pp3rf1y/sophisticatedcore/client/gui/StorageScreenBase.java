// Stand-in for Sophisticated Core's StorageScreenBase; layout and drawing are the renderer's.
package net.p3pp3rf1y.sophisticatedcore.client.gui;

import net.minecraft.*;
import net.p3pp3rf1y.sophisticatedcore.common.gui.StorageContainerMenuBase;

public abstract class StorageScreenBase<S extends StorageContainerMenuBase<?>> extends class_465<S> {
	protected StorageScreenBase(S menu, class_1661 playerInventory, class_2561 title) { super(menu, playerInventory, title); }

	protected abstract String getStorageSettingsTabTooltip();
	protected int getStorageInventoryHeight(int displayableNumberOfRows) { return displayableNumberOfRows * 18; }
	protected void updateStorageSlotsPositions() { }
	protected void drawSlotBg(class_332 guiGraphics, int x, int y, int visibleSlotsCount) { }
	/**
	 * Skips vanilla init, which sets the screen's left and top edges; only slots move.
	 */
	protected void method_25426() { updateStorageSlotsPositions(); }
}
