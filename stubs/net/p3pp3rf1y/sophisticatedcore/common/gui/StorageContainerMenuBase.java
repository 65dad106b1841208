// Stand-in for Sophisticated Core's StorageContainerMenuBase.
package net.p3pp3rf1y.sophisticatedcore.common.gui;

import java.util.function.Consumer;

import net.minecraft.*;
import net.p3pp3rf1y.sophisticatedcore.api.IStorageWrapper;
import net.p3pp3rf1y.sophisticatedcore.inventory.InventoryHandler;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeHandler;

public abstract class StorageContainerMenuBase<S extends IStorageWrapper> extends class_1703 implements ISyncedContainer {
	protected final class_1657 player;
	protected final S storageWrapper;

	protected StorageContainerMenuBase(class_3917<?> type, int syncId, class_1657 player, S storageWrapper,
									   Object parentStorageWrapper, int storageItemSlotIndex, boolean shouldLockStorageItemSlot) {
		super(type, syncId);
		this.player = player;
		this.storageWrapper = storageWrapper;
		InventoryHandler inventory = storageWrapper.getInventoryHandler();
		for (int i = 0; i < inventory.getSlotCount(); i++) {
			int slot = i;
			field_7761.add(new class_1735() {
				public class_1799 method_7677() { return inventory.getStackInSlot(slot); }

				public void method_7673(class_1799 stack) {
					inventory.setStackInSlot(slot, stack);
					onStorageInventorySlotSet(slot);
				}
			});
		}
		UpgradeHandler upgradeHandler = storageWrapper.getUpgradeHandler();
		for (int i = 0; i < upgradeHandler.getSlotCount(); i++) {
			field_7761.add(instantiateUpgradeSlot(upgradeHandler, i));
		}
	}

	public S getStorageWrapper() { return storageWrapper; }
	public int getNumberOfStorageInventorySlots() { return storageWrapper.getInventoryHandler().getSlotCount(); }
	public boolean isClientSide() { return player.method_37908().method_8608(); }
	protected void onStorageInventorySlotSet(int slotIndex) { }
	protected StorageUpgradeSlot instantiateUpgradeSlot(UpgradeHandler upgradeHandler, int slotIndex) { return new StorageUpgradeSlot(this, upgradeHandler, slotIndex); }
	public abstract void openSettings();

	/** Sends data to this menu on the server, through the client's in-process connection. */
	public void sendToServer(Consumer<class_2487> writer) {
		class_2487 data = new class_2487();
		writer.accept(data);
		class_1703 serverMenu = class_310.method_1551().serverPlayer.field_7512;
		if (serverMenu instanceof ISyncedContainer synced && serverMenu.field_7763 == field_7763) {
			synced.handleMessage(data);
		}
	}

	public void handleMessage(class_2487 data) {
		if (data.method_10558("action").equals("openSettings")) {
			openSettings();
		}
	}

	public static class StorageUpgradeSlot implements class_1735 {
		private final UpgradeHandler upgradeHandler;
		private final int slotIndex;

		public StorageUpgradeSlot(StorageContainerMenuBase<?> menu, UpgradeHandler upgradeHandler, int slotIndex) {
			this.upgradeHandler = upgradeHandler;
			this.slotIndex = slotIndex;
		}

		public class_1799 method_7677() { return upgradeHandler.getStackInSlot(slotIndex); }
		protected void onUpgradeChanged() { }

		public void method_7673(class_1799 stack) {
			upgradeHandler.setStackInSlot(slotIndex, stack);
			onUpgradeChanged();
		}
	}
}
