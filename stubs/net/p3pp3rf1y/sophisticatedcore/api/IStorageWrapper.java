// Stand-in for Sophisticated Core's IStorageWrapper.
package net.p3pp3rf1y.sophisticatedcore.api;

import net.p3pp3rf1y.sophisticatedcore.inventory.InventoryHandler;
import net.p3pp3rf1y.sophisticatedcore.settings.SettingsHandler;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeHandler;

public interface IStorageWrapper {
	InventoryHandler getInventoryHandler();
	UpgradeHandler getUpgradeHandler();
	SettingsHandler getSettingsHandler();
}
