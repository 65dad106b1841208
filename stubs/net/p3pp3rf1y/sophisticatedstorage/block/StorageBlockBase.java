// Stand-in for Sophisticated Storage's StorageBlockBase.
package net.p3pp3rf1y.sophisticatedstorage.block;

import net.minecraft.class_2248;

public class StorageBlockBase extends class_2248 implements IStorageBlock {
	private final int inventorySlots;
	private final int upgradeSlots;
	private final int baseStackSizeMultiplier;

	public StorageBlockBase(int inventorySlots, int upgradeSlots, int baseStackSizeMultiplier) {
		this.inventorySlots = inventorySlots;
		this.upgradeSlots = upgradeSlots;
		this.baseStackSizeMultiplier = baseStackSizeMultiplier;
	}

	public int getNumberOfInventorySlots() { return inventorySlots; }
	public int getNumberOfUpgradeSlots() { return upgradeSlots; }
	public int getBaseStackSizeMultiplier() { return baseStackSizeMultiplier; }
}
