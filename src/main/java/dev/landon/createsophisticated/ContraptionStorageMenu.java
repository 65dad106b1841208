/*
 * Storage menu for a storage block mounted in a moving contraption, keyed by the contraption's
 * entity id and the block's local position instead of a world block position. The client builds it
 * through fromBuffer from the same opening data the server writes. Each reach check, settings
 * request and upgrade change resolves the contraption again through ContraptionStorageMenus.
 * Client and server share state only through that wrapper snapshot and the inherited menu syncing.
 */
package dev.landon.createsophisticated;

import java.util.Optional;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.minecraft.class_3917;
import net.p3pp3rf1y.sophisticatedcore.api.IStorageWrapper;
import net.p3pp3rf1y.sophisticatedcore.common.gui.ISyncedContainer;
import net.p3pp3rf1y.sophisticatedcore.common.gui.StorageContainerMenuBase;
import net.p3pp3rf1y.sophisticatedcore.inventory.InventoryHandler;
import net.p3pp3rf1y.sophisticatedcore.settings.itemdisplay.ItemDisplaySettingsCategory;
import net.p3pp3rf1y.sophisticatedcore.settings.memory.MemorySettingsCategory;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeHandler;
import net.p3pp3rf1y.sophisticatedcore.util.NoopStorageWrapper;

public class ContraptionStorageMenu
		extends StorageContainerMenuBase<IStorageWrapper>
		implements ISyncedContainer {

	/**
	 * Entity id used to find the contraption again in the player's world on each check; the entity
	 * may despawn while the menu is open.
	 */
	private final int contraptionEntityId;

	private final class_2338 localPos;

	public ContraptionStorageMenu(int syncId, class_1657 player, int entityId, class_2338 localPos,
								  IStorageWrapper wrapper) {
		this(CreateSophisticatedCompat.STORAGE_MENU, syncId, player, entityId, localPos, wrapper);
	}

	protected ContraptionStorageMenu(class_3917<?> type, int syncId, class_1657 player, int entityId,
									 class_2338 localPos, IStorageWrapper wrapper) {
		// The second wrapper passed up is a no-op one, so no second storage is wrapped.
		super(type, syncId, player, wrapper, NoopStorageWrapper.INSTANCE, -1, false);
		contraptionEntityId = entityId;
		this.localPos = localPos;
	}

	public static ContraptionStorageMenu fromBuffer(int syncId, class_1661 playerInventory, class_2540 buf) {
		int entityId = buf.method_10816();
		class_2338 localPos = buf.method_10811();
		return new ContraptionStorageMenu(syncId, playerInventory.field_7546, entityId, localPos,
				ContraptionStorageMenus.readWrapper(buf));
	}

	public int getContraptionEntityId() {
		return contraptionEntityId;
	}

	public class_2338 getLocalPos() {
		return localPos;
	}

	public Optional<class_2338> getBlockPosition() {
		// Always empty because the storage moves with the contraption and has no fixed block
		// position.
		return Optional.empty();
	}

	public Optional<class_1297> getEntity() {
		return ContraptionStorageMenus.findContraption(player.method_37908(), contraptionEntityId)
				.map(class_1297.class::cast);
	}

	/**
	 * Valid only while the contraption exists and is alive and the player is within a squared
	 * distance of 64 (8 blocks) of the block's current world position; a missing contraption gives
	 * false.
	 */
	public boolean method_7597(class_1657 player) {
		return ContraptionStorageMenus.findContraption(player.method_37908(), contraptionEntityId)
				.filter(class_1297::method_5805)
				.map(entity -> player
						.method_5707(ContraptionStorageMenus.globalPosition(entity, localPos)) <= 64.0)
				.orElse(false);
	}

	protected StorageContainerMenuBase.StorageUpgradeSlot instantiateUpgradeSlot(UpgradeHandler upgradeHandler,
																				  int slotIndex) {
		return new StorageContainerMenuBase.StorageUpgradeSlot(this, upgradeHandler, slotIndex) {
			protected void onUpgradeChanged() {
				// Display settings are told about upgrade changes only on the server, which owns
				// the settings state.
				if (!ContraptionStorageMenu.this.player.method_37908().method_8608()) {
					ContraptionStorageMenu.this.storageWrapper.getSettingsHandler()
							.getTypeCategory(ItemDisplaySettingsCategory.class).itemsChanged();
				}
			}
		};
	}

	protected boolean storageItemHasChanged() {
		// There is no parent block entity to verify against.
		return false;
	}

	/**
	 * Always false: no settings reload is detected for a contraption storage.
	 */
	public boolean detectSettingsChangeAndReload() {
		return false;
	}

	public void openSettings() {
		// The client only sends an "openSettings" action, and the server reopens the menu. On the
		// server, a missing contraption or storage means nothing opens.
		if (isClientSide()) {
			sendToServer(data -> data.method_10582("action", "openSettings"));
			return;
		}
		if (player instanceof class_3222 serverPlayer) {
			ContraptionStorageMenus.findContraption(player.method_37908(), contraptionEntityId)
					.ifPresent(entity -> ContraptionStorageMenus.findStorage(entity, localPos)
							.ifPresent(storage -> ContraptionStorageMenus.openSettings(serverPlayer, entity,
									localPos, storage)));
		}
	}

	@Override
	protected void onStorageInventorySlotSet(int slotIndex) {
		super.onStorageInventorySlotSet(slotIndex);
		// Only locked limited barrels memorize contents, so placing a non-empty stack selects that
		// slot in memory settings. Other storages and unlocked barrels skip this.
		if (storageWrapper instanceof ContraptionStorageWrapper wrapper
				&& wrapper.isLocked()
				&& wrapper.memorizesItemsWhenLocked()) {
			if (!method_7611(slotIndex).method_7677().method_7960()) {
				MemorySettingsCategory memorySettings = getStorageWrapper().getSettingsHandler()
						.getTypeCategory(MemorySettingsCategory.class);
				if (!memorySettings.isSlotSelected(slotIndex)) {
					memorySettings.selectSlot(slotIndex);
				}
			}
		}
	}

	public float getSlotFillPercentage(int slot) {
		InventoryHandler inventory = getStorageWrapper().getInventoryHandler();
		// Out-of-range and empty slots count as 0% full.
		if (slot < 0 || slot >= inventory.getSlotCount()) {
			return 0;
		}
		class_1799 stack = inventory.getStackInSlot(slot);
		if (stack.method_7960()) {
			return 0;
		}
		int limit = inventory.getStackLimit(slot,ItemVariant.of(stack));
		// Limit 0 or less returns 0 instead of dividing by zero; for example 32 items with a limit
		// of 64 gives 0.5.
		return limit <= 0 ? 0 : (float) stack.method_7947() / limit;
	}
}
