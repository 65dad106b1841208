/*
 * Holds a sophisticated storage's contents and settings without a block entity, for a block
 * mounted in a contraption. It is built either by capture from a live StorageWrapper or by fromNbt
 * from a snapshot. It is written back with toNbt: block id, saved wrapper contents, optional
 * custom name as JSON, and lock flag. The block type decides the slot counts, stack multiplier,
 * shulker-box item rules, display type name and how locking affects insertion. Every change is
 * reported through the markDirty callback given at construction.
 */
package dev.landon.createsophisticated;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2480;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.p3pp3rf1y.sophisticatedcore.inventory.ITrackedContentsItemHandler;
import net.p3pp3rf1y.sophisticatedcore.settings.memory.MemorySettingsCategory;
import net.p3pp3rf1y.sophisticatedstorage.Config;
import net.p3pp3rf1y.sophisticatedstorage.block.BarrelBlock;
import net.p3pp3rf1y.sophisticatedstorage.block.ChestBlock;
import net.p3pp3rf1y.sophisticatedstorage.block.ContentsFilteredItemHandler;
import net.p3pp3rf1y.sophisticatedstorage.block.IStorageBlock;
import net.p3pp3rf1y.sophisticatedstorage.block.LimitedBarrelBlock;
import net.p3pp3rf1y.sophisticatedstorage.block.ShulkerBoxBlock;
import net.p3pp3rf1y.sophisticatedstorage.block.StorageWrapper;

import org.jetbrains.annotations.Nullable;

/**
 * A {@link StorageWrapper} for a storage that is <em>not</em> in a block entity: a
 * sophisticated storage block mounted inside a moving contraption.
 *
 * <p>It has no block entity and is loaded/saved as a plain NBT snapshot (block type +
 * storage contents + custom name + lock state).
 */
public class ContraptionStorageWrapper
		extends StorageWrapper {

	/**
	 * NBT keys shared by toNbt and fromNbt; changing one breaks reading snapshots written with the
	 * old key.
	 */
	private static final String BLOCK_TAG = "block";
	private static final String WRAPPER_TAG = "wrapper";
	private static final String CUSTOM_NAME_TAG = "customName";
	private static final String LOCKED_TAG = "locked";

	private final class_2248 block;

	@Nullable
	private class_2561 customName;

	/**
	 * Lock state; with memorizesItemsWhenLocked and allowsEmptySlotsMatchingItemInsertsWhenLocked
	 * it decides how inputs are filtered.
	 */
	private boolean locked;

	/**
	 * Cached filtered input/output view, built lazily while locked and cleared by
	 * refreshInventoryForInputOutput.
	 */
	@Nullable
	private ContentsFilteredItemHandler contentsFilteredItemHandler;

	/**
	 * @param block      the storage block (any {@link IStorageBlock})
	 * @param markDirty  called whenever the contents or settings change
	 */
	public ContraptionStorageWrapper(class_2248 block, Runnable markDirty) {
		// The same markDirty callback is passed for all three hooks. Barrel blocks pass 4 and
		// other blocks 1, and the flag is set only for limited barrels.
		super(() -> markDirty, markDirty, markDirty, block instanceof BarrelBlock ? 4 : 1, block instanceof LimitedBarrelBlock);
		this.block = block;
	}

	public class_2248 getBlock() {
		return block;
	}

	public boolean isLocked() {
		return locked;
	}

	/** Limited barrels memorize their items when locked. */
	public boolean memorizesItemsWhenLocked() {
		return block instanceof LimitedBarrelBlock;
	}

	/** Locked storages other than limited barrels still accept matching items in empty slots. */
	public boolean allowsEmptySlotsMatchingItemInsertsWhenLocked() {
		return !(block instanceof LimitedBarrelBlock);
	}

	/**
	 * Captures a live storage into a contraption wrapper.
	 */
	public static ContraptionStorageWrapper capture(class_2248 block, StorageWrapper source,
													@Nullable class_2561 customName, boolean locked,
													Runnable markDirty) {
		// Contents move over through a save/load round trip, so the new wrapper is filled from a
		// snapshot of the source.
		ContraptionStorageWrapper wrapper = new ContraptionStorageWrapper(block, markDirty);
		wrapper.load(source.save(new class_2487()));
		wrapper.customName = customName;
		wrapper.locked = locked;
		return wrapper;
	}

	/** Full snapshot of the contraption-local state. */
	public class_2487 toNbt() {
		class_2487 tag = new class_2487();
		// The block is stored as its registry id string so fromNbt can look it up again.
		tag.method_10582(BLOCK_TAG, class_7923.field_41175.method_10221(block).toString());
		tag.method_10566(WRAPPER_TAG, save(new class_2487()));
		if (customName != null) {
			tag.method_10582(CUSTOM_NAME_TAG, class_2561.class_2562.method_10867(customName));
		}
		// Written only when true; fromNbt reads a missing key as false, so the round trip keeps
		// the state.
		if (locked) {
			tag.method_10556(LOCKED_TAG, true);
		}
		return tag;
	}

	public static ContraptionStorageWrapper fromNbt(class_2487 tag, Runnable markDirty) {
		class_2960 blockId = class_2960.method_12829(tag.method_10558(BLOCK_TAG));
		// An id that cannot be parsed falls back to air. Air is not an IStorageBlock, so such a
		// wrapper has 0 inventory and upgrade slots.
		class_2248 block = blockId != null ? class_7923.field_41175.method_10223(blockId) : class_2246.field_10124;
		ContraptionStorageWrapper wrapper = new ContraptionStorageWrapper(block, markDirty);
		wrapper.load(tag.method_10562(WRAPPER_TAG));
		if (tag.method_10545(CUSTOM_NAME_TAG)) {
			wrapper.customName = class_2561.class_2562.method_10877(tag.method_10558(CUSTOM_NAME_TAG));
		}
		wrapper.locked = tag.method_10577(LOCKED_TAG);
		return wrapper;
	}

	protected void onUpgradeRefresh() {
		// No block entity to notify.
	}

	public int getDefaultNumberOfInventorySlots() {
		// Non-storage blocks, such as the air fallback, get 0 slots.
		return block instanceof IStorageBlock storageBlock ? storageBlock.getNumberOfInventorySlots() : 0;
	}

	public int getDefaultNumberOfUpgradeSlots() {
		return block instanceof IStorageBlock storageBlock ? storageBlock.getNumberOfUpgradeSlots() : 0;
	}

	@Override
	public int getBaseStackSizeMultiplier() {
		// Falls back to the superclass multiplier when the block is not an IStorageBlock.
		return block instanceof IStorageBlock storageBlock ? storageBlock.getBaseStackSizeMultiplier() : super.getBaseStackSizeMultiplier();
	}

	protected boolean isAllowedInStorage(class_1799 stack) {
		// Only shulker boxes restrict contents; every stack is allowed in other storages.
		if (!(block instanceof ShulkerBoxBlock)) {
			return true;
		}
		class_2248 itemBlock = class_2248.method_9503(stack.method_7909());
		// Rejects items whose block is a ShulkerBoxBlock or a class_2480, and items the server
		// config disallows for shulker boxes.
		return !(itemBlock instanceof ShulkerBoxBlock) && !(itemBlock instanceof class_2480)
				&& !Config.SERVER.shulkerBoxDisallowedItems.isItemDisallowed(stack.method_7909());
	}

	protected boolean emptyInventorySlotsAcceptItems() {
		// Unlocked storages always accept items in empty slots. Locked ones accept them unless the
		// block is a limited barrel, so a locked limited barrel is the only case that returns
		// false.
		return !locked || allowsEmptySlotsMatchingItemInsertsWhenLocked();
	}

	@Override
	public ITrackedContentsItemHandler getInventoryForInputOutput() {
		// Locked storages other than limited barrels get the filtered handler, which limits inputs
		// using the slot tracker and memory settings. Locked limited barrels get the plain handler
		// and rely on emptyInventorySlotsAcceptItems instead.
		if (locked && allowsEmptySlotsMatchingItemInsertsWhenLocked()) {
			if (contentsFilteredItemHandler == null) {
				contentsFilteredItemHandler = new ContentsFilteredItemHandler(super::getInventoryForInputOutput,
						() -> getInventoryHandler().getSlotTracker(),
						() -> getSettingsHandler().getTypeCategory(MemorySettingsCategory.class));
			}
			return contentsFilteredItemHandler;
		}
		return super.getInventoryForInputOutput();
	}

	@Override
	public void refreshInventoryForInputOutput() {
		// Clearing the cache makes the next getInventoryForInputOutput call build a new filter
		// over the refreshed inventory.
		contentsFilteredItemHandler = null;
		super.refreshInventoryForInputOutput();
	}

	public Optional<UUID> getContentsUuid() {
		return Optional.ofNullable(contentsUuid);
	}

	/** Type name of the mounted storage block. */
	public String getStorageType() {
		// Limited barrel is checked before barrel, so a limited barrel that is also a BarrelBlock
		// still gets its own name. Unmatched blocks fall back to "barrel".
		if (block instanceof LimitedBarrelBlock) {
			return "limited_barrel";
		}
		if (block instanceof BarrelBlock) {
			return "barrel";
		}
		if (block instanceof ChestBlock) {
			return "chest";
		}
		if (block instanceof ShulkerBoxBlock) {
			return "shulker_box";
		}
		return "barrel";
	}

	public class_2561 getDisplayName() {
		// A custom name set by capture or fromNbt takes priority over the block's own name.
		return customName != null ? customName : block.method_9518();
	}
}
