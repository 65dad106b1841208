// Stand-in for Sophisticated Storage's ChestBlock.
package net.p3pp3rf1y.sophisticatedstorage.block;

public class ChestBlock extends StorageBlockBase {
	public ChestBlock(int inventorySlots, int upgradeSlots, int baseStackSizeMultiplier) {
		super(inventorySlots, upgradeSlots, baseStackSizeMultiplier);
	}
}
