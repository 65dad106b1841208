// Stand-in for Sophisticated Core's UpgradeHandler.
package net.p3pp3rf1y.sophisticatedcore.upgrades;

import net.p3pp3rf1y.sophisticatedcore.inventory.InventoryHandler;

public class UpgradeHandler extends InventoryHandler {
	/**
	 * Any stack fits here; the real UpgradeHandler accepts only upgrade items.
	 */
	public UpgradeHandler(int slots, Runnable saveHandler) { super(slots, 1, stack -> true, () -> true, null, saveHandler); }
}
