// Stand-in for Sophisticated Storage's ShulkerBoxBlock.
package net.p3pp3rf1y.sophisticatedstorage.block;

public class ShulkerBoxBlock extends StorageBlockBase {
	public ShulkerBoxBlock(int inventorySlots, int upgradeSlots, int baseStackSizeMultiplier) {
		super(inventorySlots, upgradeSlots, baseStackSizeMultiplier);
	}
}
