// Stand-in for Sophisticated Core's InventoryHandler.
package net.p3pp3rf1y.sophisticatedcore.inventory;

import java.util.Arrays;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.*;
import net.p3pp3rf1y.sophisticatedcore.settings.memory.MemorySettingsCategory;

public class InventoryHandler implements ITrackedContentsItemHandler {
	private final class_1799[] stacks;
	private final int stackSizeMultiplier;
	private final Predicate<class_1799> allowedInStorage;
	private final BooleanSupplier emptySlotsAcceptItems;
	private final Supplier<MemorySettingsCategory> memorySettings;
	private final Runnable saveHandler;
	private long version;

	public InventoryHandler(int slots, int stackSizeMultiplier, Predicate<class_1799> allowedInStorage, BooleanSupplier emptySlotsAcceptItems,
							Supplier<MemorySettingsCategory> memorySettings, Runnable saveHandler) {
		stacks = new class_1799[slots];
		Arrays.fill(stacks, class_1799.field_8037);
		this.stackSizeMultiplier = stackSizeMultiplier;
		this.allowedInStorage = allowedInStorage;
		this.emptySlotsAcceptItems = emptySlotsAcceptItems;
		this.memorySettings = memorySettings;
		this.saveHandler = saveHandler;
	}

	public int getSlotCount() { return stacks.length; }
	public class_1799 getStackInSlot(int slot) { return stacks[slot]; }
	public int getSlotLimit(int slot) { return 64 * stackSizeMultiplier; }
	public int getStackLimit(int slot, ItemVariant resource) { return resource.item().method_7882() * stackSizeMultiplier; }
	public long getVersion() { return version; }

	public void setStackInSlot(int slot, class_1799 stack) {
		stacks[slot] = stack;
		version++;
		saveHandler.run();
	}

	/** Allowed in the storage, and stacking on the same item or going into an empty slot that may take it. */
	public boolean isItemValid(int slot, ItemVariant resource, int count) {
		class_1799 current = stacks[slot];
		return resource.item() != null && allowedInStorage.test(resource.toStack(count)) && (current.method_7960()
				? emptySlotsAcceptItems.getAsBoolean() || memorySettings.get().getSlotFilterItem(slot) == resource.item()
				: current.method_7909() == resource.item());
	}

	/**
	 * The transaction is ignored, so an insert applies at once and is never rolled back. Fabric
	 * transfer storages instead commit or undo their changes with the transaction.
	 */
	public long insertSlot(int slot, ItemVariant resource, long maxAmount, TransactionContext transaction) {
		int count = stacks[slot].method_7947();
		int inserted = isItemValid(slot, resource, (int) maxAmount) ? (int) Math.min(maxAmount, getStackLimit(slot, resource) - count) : 0;
		if (inserted <= 0) {
			return 0;
		}
		setStackInSlot(slot, resource.toStack(count + inserted));
		return inserted;
	}

	/**
	 * This likewise ignores the transaction.
	 */
	public long extractSlot(int slot, ItemVariant resource, long maxAmount, TransactionContext transaction) {
		class_1799 current = stacks[slot];
		int extracted = current.method_7909() == resource.item() ? (int) Math.min(maxAmount, current.method_7947()) : 0;
		if (extracted > 0) {
			setStackInSlot(slot, resource.toStack(current.method_7947() - extracted));
		}
		return extracted;
	}

	/**
	 * This returns a plain set of the stored items, where Sophisticated Core's handler returns its
	 * slot tracker object.
	 */
	public Set<class_1792> getSlotTracker() {
		return Arrays.stream(stacks).filter(stack -> !stack.method_7960()).map(class_1799::method_7909).collect(Collectors.toSet());
	}

	public class_2487 serializeNBT() {
		class_2487 tag = new class_2487();
		for (int slot = 0; slot < stacks.length; slot++) {
			if (!stacks[slot].method_7960()) {
				tag.method_10566(String.valueOf(slot), stacks[slot].method_7953(new class_2487()));
			}
		}
		return tag;
	}

	public void deserializeNBT(class_2487 tag) {
		for (int slot = 0; slot < stacks.length; slot++) {
			String key = String.valueOf(slot);
			stacks[slot] = tag.method_10545(key) ? class_1799.method_7915(tag.method_10562(key)) : class_1799.field_8037;
		}
		version++;
	}
}
