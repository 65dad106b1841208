package dev.landon.createsophisticated;

import com.simibubi.create.content.contraptions.AbstractContraptionEntity;

import java.util.Optional;
import java.util.OptionalInt;

import net.minecraft.class_1270;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.p3pp3rf1y.sophisticatedcore.common.gui.SophisticatedMenuProvider;
import net.p3pp3rf1y.sophisticatedcore.extensions.entity.SophisticatedPlayer;
import net.p3pp3rf1y.sophisticatedstorage.block.LimitedBarrelBlock;

/**
 * Opening logic shared by the contraption storage and settings menus.
 *
 * <p>The opening data carries the entity id, the local position and a snapshot of the
 * {@link ContraptionStorageWrapper}, from which the client side builds its menu.
 */
public final class ContraptionStorageMenus {

	private static final String SETTINGS_TITLE_KEY = "gui.sophisticatedstorage.settings.title";

	private ContraptionStorageMenus() {
	}

	/** The contraption entity with the given id, if any. */
	public static Optional<AbstractContraptionEntity> findContraption(class_1937 world, int entityId) {
		class_1297 entity = world.method_8469(entityId);
		return entity instanceof AbstractContraptionEntity contraption ? Optional.of(contraption) : Optional.empty();
	}

	/** The sophisticated storage mounted at {@code localPos} inside the contraption, if any. */
	public static Optional<SophisticatedMountedStorage> findStorage(AbstractContraptionEntity entity,
																	class_2338 localPos) {
		return Optional.ofNullable(entity.getContraption())
				.map(contraption -> contraption.getStorage().getAllItemStorages().get(localPos))
				.filter(SophisticatedMountedStorage.class::isInstance)
				.map(SophisticatedMountedStorage.class::cast);
	}

	/** The moving world position of a local contraption position. */
	public static class_243 globalPosition(AbstractContraptionEntity entity, class_2338 localPos) {
		return entity.toGlobalVector(class_243.method_24953(localPos), 0);
	}

	/**
	 * Opens the storage menu for the given mounted storage, appropriate to its block
	 * (limited barrels get their own menu).
	 */
	public static boolean open(class_3222 player, AbstractContraptionEntity entity, class_2338 localPos,
							   SophisticatedMountedStorage storage, class_2561 title) {
		boolean opened = openMenu(player, entity, localPos, storage, title, (syncId, inventory, p) ->
				storage.getWrapper().getBlock() instanceof LimitedBarrelBlock
						? new ContraptionLimitedBarrelMenu(syncId, p, entity.method_5628(), localPos, storage.getWrapper())
						: new ContraptionStorageMenu(syncId, p, entity.method_5628(), localPos, storage.getWrapper()));
		if (opened) {
			playOpeningSound(player.method_51469(), globalPosition(entity, localPos));
		}
		return opened;
	}

	public static boolean openSettings(class_3222 player, AbstractContraptionEntity entity, class_2338 localPos,
									   SophisticatedMountedStorage storage) {
		return openMenu(player, entity, localPos, storage, class_2561.method_43471(SETTINGS_TITLE_KEY),
				(syncId, inventory, p) ->
						storage.getWrapper().getBlock() instanceof LimitedBarrelBlock
								? new ContraptionLimitedBarrelSettingsMenu(syncId, p, entity.method_5628(), localPos,
										storage.getWrapper())
								: new ContraptionSettingsMenu(syncId, p, entity.method_5628(), localPos,
										storage.getWrapper()));
	}

	private static boolean openMenu(class_3222 player, AbstractContraptionEntity entity, class_2338 localPos,
									SophisticatedMountedStorage storage, class_2561 title, class_1270 factory) {
		SophisticatedMenuProvider provider = new SophisticatedMenuProvider(factory::createMenu, title, false);
		OptionalInt syncId = ((SophisticatedPlayer) player).sophisticatedCore_openMenu(provider,
				buf -> writeOpeningData(buf, entity.method_5628(), localPos, storage.getWrapper()));
		return syncId.isPresent();
	}

	private static void playOpeningSound(class_3218 level, class_243 at) {
		level.method_8396(null, class_2338.method_49638(at), class_3417.field_17604, class_3419.field_15245, 0.75f, 1f);
	}

	static void writeOpeningData(class_2540 buf, int entityId, class_2338 localPos, ContraptionStorageWrapper wrapper) {
		buf.method_10804(entityId);
		buf.method_10807(localPos);
		buf.method_10794(wrapper.toNbt());
	}

	/** Reads the wrapper snapshot written by {@link #writeOpeningData}. */
	static ContraptionStorageWrapper readWrapper(class_2540 buf) {
		class_2487 tag = buf.method_10798();
		return ContraptionStorageWrapper.fromNbt(tag != null ? tag : new class_2487(), () -> {
			// No owner to mark dirty.
		});
	}

	/** Server side of the back button: re-opens the storage menu if still in reach. */
	static void handleBackToStorage(class_3222 player, int entityId, class_2338 localPos) {
		findContraption(player.method_37908(), entityId)
				.ifPresent(entity -> findStorage(entity, localPos).ifPresent(storage -> {
					if (player.field_7512 instanceof ContraptionSettingsMenu settings
							&& settings.matches(entityId, localPos)
							&& !(player.method_5707(globalPosition(entity, localPos)) > 64)) {
						open(player, entity, localPos, storage,
								storage.menuName(entity.getContraption(), localPos));
					}
				}));
	}
}
