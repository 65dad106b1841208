// Stand-in for Sophisticated Storage's StorageWrapper.
package net.p3pp3rf1y.sophisticatedstorage.block;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.*;
import net.p3pp3rf1y.sophisticatedcore.api.IStorageWrapper;
import net.p3pp3rf1y.sophisticatedcore.inventory.ITrackedContentsItemHandler;
import net.p3pp3rf1y.sophisticatedcore.inventory.InventoryHandler;
import net.p3pp3rf1y.sophisticatedcore.settings.SettingsHandler;
import net.p3pp3rf1y.sophisticatedcore.settings.memory.MemorySettingsCategory;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeHandler;

public abstract class StorageWrapper implements IStorageWrapper {
	private final Runnable saveHandler;
	private final int numberOfDisplayItems;
	protected UUID contentsUuid;
	// Made on first use: a subclass's fields are not set yet while this constructor runs.
	private InventoryHandler inventoryHandler;
	private UpgradeHandler upgradeHandler;
	private SettingsHandler settingsHandler;

	/** The render info and contents-dirty callbacks have no renderer to serve here. */
	protected StorageWrapper(Supplier<Runnable> saveHandler, Object onSerializeRenderInfo, Object markContentsDirty,
							 int numberOfDisplayItems, boolean displayItemsPerSlot) {
		this.saveHandler = () -> saveHandler.get().run();
		this.numberOfDisplayItems = numberOfDisplayItems;
	}

	protected abstract int getDefaultNumberOfInventorySlots();
	protected abstract int getDefaultNumberOfUpgradeSlots();
	protected abstract boolean isAllowedInStorage(class_1799 stack);
	protected abstract boolean emptyInventorySlotsAcceptItems();
	public int getBaseStackSizeMultiplier() { return 1; }
	/** What funnels and other automation reach: the inventory itself here, so there is nothing to refresh. */
	public ITrackedContentsItemHandler getInventoryForInputOutput() { return getInventoryHandler(); }
	public void refreshInventoryForInputOutput() { }

	public InventoryHandler getInventoryHandler() { return handlers().inventoryHandler; }
	public UpgradeHandler getUpgradeHandler() { return handlers().upgradeHandler; }
	public SettingsHandler getSettingsHandler() { return handlers().settingsHandler; }

	private StorageWrapper handlers() {
		if (inventoryHandler == null) {
			settingsHandler = new SettingsHandler(this::getInventoryHandler, numberOfDisplayItems);
			inventoryHandler = new InventoryHandler(getDefaultNumberOfInventorySlots(), getBaseStackSizeMultiplier(), this::isAllowedInStorage,
					this::emptyInventorySlotsAcceptItems, () -> settingsHandler.getTypeCategory(MemorySettingsCategory.class), saveHandler);
			upgradeHandler = new UpgradeHandler(getDefaultNumberOfUpgradeSlots(), saveHandler);
		}
		return this;
	}

	/** Saves the contents and upgrades; the contents get their id when first saved. */
	public class_2487 save(class_2487 tag) {
		if (contentsUuid == null) {
			contentsUuid = UUID.randomUUID();
		}
		tag.method_10566("contents", getInventoryHandler().serializeNBT());
		tag.method_10566("upgrades", getUpgradeHandler().serializeNBT());
		tag.method_10582("contentsUuid", contentsUuid.toString());
		return tag;
	}

	public void load(class_2487 tag) {
		getInventoryHandler().deserializeNBT(tag.method_10562("contents"));
		getUpgradeHandler().deserializeNBT(tag.method_10562("upgrades"));
		contentsUuid = tag.method_10545("contentsUuid") ? UUID.fromString(tag.method_10558("contentsUuid")) : null;
	}
}
