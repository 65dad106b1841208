// Stand-in for Sophisticated Storage's ContentsFilteredItemHandler.
package net.p3pp3rf1y.sophisticatedstorage.block;

import java.util.Set;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.*;
import net.p3pp3rf1y.sophisticatedcore.inventory.ITrackedContentsItemHandler;
import net.p3pp3rf1y.sophisticatedcore.settings.memory.MemorySettingsCategory;

public class ContentsFilteredItemHandler implements ITrackedContentsItemHandler {
	private final Supplier<ITrackedContentsItemHandler> inventory;
	private final Supplier<Set<class_1792>> slotTracker;
	private final Supplier<MemorySettingsCategory> memorySettings;

	public ContentsFilteredItemHandler(Supplier<ITrackedContentsItemHandler> inventory, Supplier<Set<class_1792>> slotTracker,
									   Supplier<MemorySettingsCategory> memorySettings) {
		this.inventory = inventory;
		this.slotTracker = slotTracker;
		this.memorySettings = memorySettings;
	}

	private boolean matchesContents(ItemVariant resource) { return slotTracker.get().contains(resource.item()) || memorySettings.get().isMemorized(resource.item()); }

	public int getSlotCount() { return inventory.get().getSlotCount(); }
	public class_1799 getStackInSlot(int slot) { return inventory.get().getStackInSlot(slot); }
	public void setStackInSlot(int slot, class_1799 stack) { inventory.get().setStackInSlot(slot, stack); }
	public int getSlotLimit(int slot) { return inventory.get().getSlotLimit(slot); }
	public long getVersion() { return inventory.get().getVersion(); }
	public boolean isItemValid(int slot, ItemVariant resource, int count) { return matchesContents(resource) && inventory.get().isItemValid(slot, resource, count); }

	public long insertSlot(int slot, ItemVariant resource, long maxAmount, TransactionContext transaction) {
		return matchesContents(resource) ? inventory.get().insertSlot(slot, resource, maxAmount, transaction) : 0;
	}

	public long extractSlot(int slot, ItemVariant resource, long maxAmount, TransactionContext transaction) {
		return inventory.get().extractSlot(slot, resource, maxAmount, transaction);
	}
}
