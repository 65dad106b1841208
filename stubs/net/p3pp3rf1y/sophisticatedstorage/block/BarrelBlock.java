// Stand-in for Sophisticated Storage's BarrelBlock.
package net.p3pp3rf1y.sophisticatedstorage.block;

public class BarrelBlock extends StorageBlockBase {
	public BarrelBlock(int inventorySlots, int upgradeSlots, int baseStackSizeMultiplier) {
		super(inventorySlots, upgradeSlots, baseStackSizeMultiplier);
	}
}
