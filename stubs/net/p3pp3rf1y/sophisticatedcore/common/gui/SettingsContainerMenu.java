// Stand-in for Sophisticated Core's SettingsContainerMenu.
package net.p3pp3rf1y.sophisticatedcore.common.gui;

import net.minecraft.*;
import net.p3pp3rf1y.sophisticatedcore.api.IStorageWrapper;

public abstract class SettingsContainerMenu<S extends IStorageWrapper> extends class_1703 {
	private final S storageWrapper;

	protected SettingsContainerMenu(class_3917<?> type, int syncId, class_1657 player, S storageWrapper) {
		super(type, syncId);
		this.storageWrapper = storageWrapper;
	}

	public S getStorageWrapper() { return storageWrapper; }
	public int getNumberOfStorageInventorySlots() { return storageWrapper.getInventoryHandler().getSlotCount(); }
}
