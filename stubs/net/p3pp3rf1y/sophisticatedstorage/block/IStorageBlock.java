// Stand-in for Sophisticated Storage's IStorageBlock.
package net.p3pp3rf1y.sophisticatedstorage.block;

public interface IStorageBlock {
	int getNumberOfInventorySlots();
	int getNumberOfUpgradeSlots();
	int getBaseStackSizeMultiplier();
}
