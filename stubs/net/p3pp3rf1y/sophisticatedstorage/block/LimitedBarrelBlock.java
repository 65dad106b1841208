// Stand-in for Sophisticated Storage's LimitedBarrelBlock.
package net.p3pp3rf1y.sophisticatedstorage.block;

public class LimitedBarrelBlock extends BarrelBlock {
	public LimitedBarrelBlock(int inventorySlots, int upgradeSlots, int baseStackSizeMultiplier) {
		super(inventorySlots, upgradeSlots, baseStackSizeMultiplier);
	}
}
