/*
 * Represents a captured Sophisticated Storage container as Create mounted item storage while it
 * rides on a contraption. Content lives in a ContraptionStorageWrapper, built by either capture or
 * fromNbt. Every slot, insert and extract call is forwarded to that wrapper's input/output view.
 * The wrapper reports changes through a shared DirtyFlag, which isDirty exposes for syncing.
 * afterSync turns an instance into a client mirror and pushes its items into the contraption's
 * rendered block entity; if that entity is not there yet, the push waits in a static queue.
 * unmount writes the wrapper's saved NBT back into the placed block entity.
 */
package dev.landon.createsophisticated;

import com.mojang.serialization.Codec;
import com.simibubi.create.api.contraption.storage.SyncedMountedStorage;
import com.simibubi.create.api.contraption.storage.item.MountedItemStorage;
import com.simibubi.create.api.contraption.storage.item.MountedItemStorageType;
import com.simibubi.create.content.contraptions.AbstractContraptionEntity;
import com.simibubi.create.content.contraptions.Contraption;

import io.github.fabricators_of_create.porting_lib.transfer.item.SlottedStackStorage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3499;
import net.p3pp3rf1y.sophisticatedcore.inventory.InventoryHandler;
import net.p3pp3rf1y.sophisticatedcore.settings.itemdisplay.ItemDisplaySettingsCategory;
import net.p3pp3rf1y.sophisticatedcore.util.WorldHelper;
import net.p3pp3rf1y.sophisticatedstorage.block.StorageBlockEntity;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.UnmodifiableView;

/**
 * A Sophisticated Storage container mounted on a contraption, backed by a captured
 * {@link ContraptionStorageWrapper}.
 */
public class SophisticatedMountedStorage extends MountedItemStorage implements SyncedMountedStorage {

    /** Persists the captured wrapper as NBT. */
    public static final Codec<SophisticatedMountedStorage> CODEC =
            class_2487.field_25128.xmap(SophisticatedMountedStorage::fromNbt, SophisticatedMountedStorage::toNbt);

    /**
     * The same DirtyFlag instance is handed to the wrapper, so the wrapper's change callback and
     * isDirty share one boolean.
     */
    private final DirtyFlag dirtyFlag;
    private final ContraptionStorageWrapper wrapper;
    /**
     * Set by afterSync and never cleared. From then on isDirty returns false for this instance.
     */
    private boolean clientSide;

    /** Set by the wrapper when its content changes. */
    private static final class DirtyFlag implements Runnable {
        private boolean dirty;

        @Override
        public void run() {
            dirty = true;
        }
    }

    /**
     * The wrapper is built before this constructor runs, so markClean discards any dirty marking
     * raised while capturing or decoding it.
     */
    private SophisticatedMountedStorage(MountedItemStorageType<?> type, DirtyFlag dirtyFlag,
                                        ContraptionStorageWrapper wrapper) {
        super(type);
        this.dirtyFlag = dirtyFlag;
        this.wrapper = wrapper;
        markClean();
    }

    /** The mounted content. */
    public ContraptionStorageWrapper getWrapper() {
        return wrapper;
    }

    /** Captures a ground container into a mounted wrapper. */
    public static SophisticatedMountedStorage capture(MountedItemStorageType<?> type, class_2680 state,
                                                      StorageBlockEntity storage) {
        DirtyFlag dirtyFlag = new DirtyFlag();
        // The block, the container's storage wrapper, its method_5797 value and its lock state are
        // all passed in at capture time, together with the shared flag.
        return new SophisticatedMountedStorage(type, dirtyFlag, ContraptionStorageWrapper.capture(state.method_26204(),
                storage.getStorageWrapper(), storage.method_5797(), storage.isLocked(), dirtyFlag));
    }

    public static SophisticatedMountedStorage fromNbt(class_2487 tag) {
        DirtyFlag dirtyFlag = new DirtyFlag();
        // STORAGE_TYPE is read here, so CreateSophisticatedCompat.onInitialize must already have
        // registered it before any NBT is decoded.
        return new SophisticatedMountedStorage(CreateSophisticatedCompat.STORAGE_TYPE, dirtyFlag,
                ContraptionStorageWrapper.fromNbt(tag, dirtyFlag));
    }

    public class_2487 toNbt() {
        return wrapper.toNbt();
    }

    /** Rebuilds the ground container block entity by loading the wrapper straight into it. */
    @Override
    public void unmount(class_1937 level, class_2680 state, class_2338 pos, @Nullable class_2586 be) {
        // A null block entity, or one that is not a StorageBlockEntity, is left alone, and the
        // mounted content is not written anywhere.
        if (!(be instanceof StorageBlockEntity storage)) {
            return;
        }
        // Round-trips through NBT: the mounted wrapper saves into a fresh tag and the ground
        // container's wrapper loads that tag. The block entity is then marked changed, its render
        // flagged and a block update sent.
        storage.getStorageWrapper().load(wrapper.save(new class_2487()));
        storage.method_5431();
        storage.setUpdateBlockRender();
        WorldHelper.notifyBlockUpdate(storage);
    }

    /** Opens the contraption storage menu for the player. */
    @Override
    public boolean handleInteraction(class_3222 player, Contraption contraption, class_3499.class_3501 info) {
        AbstractContraptionEntity entity = contraption.entity;
        // With no contraption entity there is nothing to open the menu against, so the interaction
        // is reported as not handled.
        if (entity == null) {
            return false;
        }
        // The block info's position serves both as the menu's local position and as the key for
        // looking up the title.
        return ContraptionStorageMenus.open(player, entity, info.comp_1341(), this, menuName(contraption, info.comp_1341()));
    }

    /**
     * The menu title: the mounted block's name, or the wrapper's display name when the block is not
     * in the contraption.
     */
    class_2561 menuName(Contraption contraption, class_2338 localPos) {
        class_3499.class_3501 info = contraption.getBlocks().get(localPos);
        // When the local position has no block in the contraption, the wrapper's stored display
        // name is used as the title.
        return info != null ? getMenuName(info, contraption) : wrapper.getDisplayName();
    }

    @Override
    public boolean isDirty() {
        // The client instance only mirrors synced content.
        return !clientSide && dirtyFlag.dirty;
    }

    @Override
    public void markClean() {
        dirtyFlag.dirty = false;
    }

    /**
     * Copies the freshly-synced content into the contraption's rendered container, or retries later
     * when that container does not exist yet.
     */
    @Override
    public void afterSync(Contraption contraption, class_2338 localPos) {
        // Flagging the instance as client-side here makes isDirty return false from now on.
        // markClean also clears any flag the incoming content raised.
        clientSide = true;
        markClean();
        // A false result means the rendered block entity is missing or not a StorageBlockEntity,
        // so the copy is queued for retryPendingDisplayRefreshes.
        if (!refreshDisplay(contraption, localPos)) {
            deferDisplayRefresh(contraption, localPos);
        }
    }

    /**
     * Copies the synced items into the rendered container. Returns whether the display is now current.
     */
    private boolean refreshDisplay(Contraption contraption, class_2338 localPos) {
        class_2586 blockEntity = contraption.getBlockEntityClientSide(localPos);
        if (!(blockEntity instanceof StorageBlockEntity storage)) {
            return false;
        }
        InventoryHandler rendered = storage.getStorageWrapper().getInventoryHandler();
        InventoryHandler mounted = wrapper.getInventoryHandler();
        // Only slots present in both inventories are compared. For example, with 27 rendered slots
        // and 54 mounted slots, slots 27 to 53 are left untouched.
        int slots = Math.min(rendered.getSlotCount(), mounted.getSlotCount());
        for (int slot = 0; slot < slots; slot++) {
            class_1799 current = mounted.getStackInSlot(slot);
            // Slots whose stacks already compare equal are skipped. A changed slot receives
            // method_7972 of the mounted stack rather than the mounted instance itself.
            if (!class_1799.method_7973(rendered.getStackInSlot(slot), current)) {
                rendered.setStackInSlot(slot, current.method_7972());
            }
        }
        // Let the item display settings pick up the changed items.
        storage.getStorageWrapper().getSettingsHandler()
                .getTypeCategory(ItemDisplaySettingsCategory.class).itemsChanged();
        return true;
    }

    private record PendingDisplayRefresh(SophisticatedMountedStorage storage, Contraption contraption,
                                         class_2338 localPos) {}

    /** Refreshes waiting for the contraption's rendered block entity to exist. */
    private static final List<PendingDisplayRefresh> PENDING_DISPLAY_REFRESHES = new ArrayList<>();

    private void deferDisplayRefresh(Contraption contraption, class_2338 localPos) {
        // A newer sync supersedes an entry for the same block.
        PENDING_DISPLAY_REFRESHES.removeIf(pending ->
                pending.contraption() == contraption && pending.localPos().equals(localPos));
        // Entries are matched by contraption identity plus position, so the removal above leaves
        // at most one entry per block.
        PENDING_DISPLAY_REFRESHES.add(new PendingDisplayRefresh(this, contraption, localPos));
    }

    /** Completes deferred refreshes once their contraption renders; drops the ones whose entity is gone. */
    public static void retryPendingDisplayRefreshes() {
        if (PENDING_DISPLAY_REFRESHES.isEmpty()) {
            return;
        }
        // An entry is removed once its copy succeeds or its contraption is gone. The copy is tried
        // first, so a last successful copy still happens. Any other entry stays queued, so this
        // has to be called repeatedly for deferred refreshes to finish.
        PENDING_DISPLAY_REFRESHES.removeIf(pending ->
                pending.storage().refreshDisplay(pending.contraption(), pending.localPos())
                        || isGone(pending.contraption()));
    }

    private static boolean isGone(Contraption contraption) {
        // A contraption whose entity is still null does not count as gone, so its entry keeps
        // waiting. Only an attached entity that fails method_5805 drops it.
        return contraption.entity != null && !contraption.entity.method_5805();
    }

    /** Drops all pending refreshes. */
    public static void clearPendingDisplayRefreshes() {
        PENDING_DISPLAY_REFRESHES.clear();
    }

    // All I/O delegates to the wrapper's input/output view.

    private SlottedStackStorage handler() {
        // Fetched from the wrapper on each call rather than cached, so every delegate below uses
        // whatever view the wrapper currently returns.
        return wrapper.getInventoryForInputOutput();
    }

    @Override
    public int getSlotCount() {
        return handler().getSlotCount();
    }

    @Override
    public SingleSlotStorage<ItemVariant> getSlot(int slot) {
        return handler().getSlot(slot);
    }

    @Override
    public @UnmodifiableView List<SingleSlotStorage<ItemVariant>> getSlots() {
        return handler().getSlots();
    }

    @Override
    public class_1799 getStackInSlot(int slot) {
        return handler().getStackInSlot(slot);
    }

    @Override
    public void setStackInSlot(int slot, class_1799 stack) {
        handler().setStackInSlot(slot, stack);
    }

    @Override
    public int getSlotLimit(int slot) {
        return handler().getSlotLimit(slot);
    }

    @Override
    public boolean isItemValid(int slot, ItemVariant resource, int count) {
        return handler().isItemValid(slot, resource, count);
    }

    @Override
    public boolean supportsInsertion() {
        return handler().supportsInsertion();
    }

    @Override
    public boolean supportsExtraction() {
        return handler().supportsExtraction();
    }

    @Override
    public long insert(ItemVariant resource, long maxAmount, TransactionContext transaction) {
        return handler().insert(resource, maxAmount, transaction);
    }

    @Override
    public long extract(ItemVariant resource, long maxAmount, TransactionContext transaction) {
        return handler().extract(resource, maxAmount, transaction);
    }

    @Override
    public long insertSlot(int slot, ItemVariant resource, long maxAmount, TransactionContext transaction) {
        return handler().insertSlot(slot, resource, maxAmount, transaction);
    }

    @Override
    public long extractSlot(int slot, ItemVariant resource, long maxAmount, TransactionContext transaction) {
        return handler().extractSlot(slot, resource, maxAmount, transaction);
    }

    @Override
    public Iterator<StorageView<ItemVariant>> iterator() {
        return handler().iterator();
    }

    @Override
    public long getVersion() {
        return handler().getVersion();
    }
}
