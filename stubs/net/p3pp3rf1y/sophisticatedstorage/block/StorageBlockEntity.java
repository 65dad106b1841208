// Stand-in for Sophisticated Storage's StorageBlockEntity.
package net.p3pp3rf1y.sophisticatedstorage.block;

import net.minecraft.*;

public class StorageBlockEntity extends class_2586 {
	private class_2561 customName;
	private boolean locked;
	private final StorageWrapper storageWrapper = new StorageWrapper(() -> this::method_5431, null, null, 1, false) {
		protected int getDefaultNumberOfInventorySlots() { return block().getNumberOfInventorySlots(); }
		protected int getDefaultNumberOfUpgradeSlots() { return block().getNumberOfUpgradeSlots(); }
		public int getBaseStackSizeMultiplier() { return block().getBaseStackSizeMultiplier(); }
		protected boolean isAllowedInStorage(class_1799 stack) { return true; }
		protected boolean emptyInventorySlotsAcceptItems() { return !locked; }
	};

	public StorageBlockEntity(class_2680 state) { super(state); }

	private IStorageBlock block() { return (IStorageBlock) method_11010().method_26204(); }
	public StorageWrapper getStorageWrapper() { return storageWrapper; }
	public class_2561 method_5797() { return customName; }
	public void setCustomName(class_2561 customName) { this.customName = customName; }
	public boolean isLocked() { return locked; }
	public void setLocked(boolean locked) { this.locked = locked; }
	/**
	 * Empty here, so no re-render is asked for; in Sophisticated Storage this flags the block to
	 * re-render on the client.
	 */
	public void setUpdateBlockRender() { }
}
