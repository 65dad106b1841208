// Stand-in for Porting Lib's SlottedStackStorage.
package io.github.fabricators_of_create.porting_lib.transfer.item;

import java.util.Iterator;
import java.util.List;
import java.util.stream.IntStream;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.class_1799;

public interface SlottedStackStorage extends Storage<ItemVariant> {
	int getSlotCount();
	class_1799 getStackInSlot(int slot);
	void setStackInSlot(int slot, class_1799 stack);
	int getSlotLimit(int slot);
	boolean isItemValid(int slot, ItemVariant resource, int count);
	long insertSlot(int slot, ItemVariant resource, long maxAmount, TransactionContext transaction);
	long extractSlot(int slot, ItemVariant resource, long maxAmount, TransactionContext transaction);

	/**
	 * Slot views here only read resource and amount; Fabric's SingleSlotStorage can also insert
	 * and extract.
	 */
	default SingleSlotStorage<ItemVariant> getSlot(int slot) {
		return new SingleSlotStorage<>() {
			public ItemVariant getResource() { return ItemVariant.of(getStackInSlot(slot)); }
			public long getAmount() { return getStackInSlot(slot).method_7947(); }
		};
	}

	default List<SingleSlotStorage<ItemVariant>> getSlots() { return IntStream.range(0, getSlotCount()).mapToObj(this::getSlot).toList(); }
	default Iterator<StorageView<ItemVariant>> iterator() { return getSlots().stream().<StorageView<ItemVariant>>map(slot -> slot).iterator(); }

	default long insert(ItemVariant resource, long maxAmount, TransactionContext transaction) {
		long inserted = 0;
		for (int slot = 0; slot < getSlotCount() && inserted < maxAmount; slot++) {
			inserted += insertSlot(slot, resource, maxAmount - inserted, transaction);
		}
		return inserted;
	}

	default long extract(ItemVariant resource, long maxAmount, TransactionContext transaction) {
		long extracted = 0;
		for (int slot = 0; slot < getSlotCount() && extracted < maxAmount; slot++) {
			extracted += extractSlot(slot, resource, maxAmount - extracted, transaction);
		}
		return extracted;
	}
}
