/*
 * Settings menu for a storage block carried on a contraption, which it identifies by the
 * contraption entity id plus the block's position local to that contraption. fromBuffer rebuilds
 * it from a packet buffer, and matches lets callers find an open menu for a given entity and
 * position. The validity check ties the menu's life to the contraption entity still being found
 * and the player staying near the block's current world position.
 */
package dev.landon.createsophisticated;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_3917;
import net.p3pp3rf1y.sophisticatedcore.api.IStorageWrapper;
import net.p3pp3rf1y.sophisticatedcore.common.gui.SettingsContainerMenu;

public class ContraptionSettingsMenu
		extends SettingsContainerMenu<IStorageWrapper> {

	private final int contraptionEntityId;

	private final class_2338 localPos;

	public ContraptionSettingsMenu(int syncId, class_1657 player, int entityId, class_2338 localPos,
								   IStorageWrapper wrapper) {
		// Public entry point fixed to the registered settings menu type; the protected constructor
		// lets subclasses supply their own type.
		this(CreateSophisticatedCompat.SETTINGS_MENU, syncId, player, entityId, localPos, wrapper);
	}

	protected ContraptionSettingsMenu(class_3917<?> type, int syncId, class_1657 player, int entityId,
									  class_2338 localPos, IStorageWrapper wrapper) {
		super(type, syncId, player, wrapper);
		contraptionEntityId = entityId;
		this.localPos = localPos;
	}

	public static ContraptionSettingsMenu fromBuffer(int syncId, class_1661 playerInventory, class_2540 buf) {
		int entityId = buf.method_10816();
		class_2338 localPos = buf.method_10811();
		return new ContraptionSettingsMenu(syncId, playerInventory.field_7546, entityId, localPos,
				ContraptionStorageMenus.readWrapper(buf));
	}

	public int getContraptionEntityId() {
		return contraptionEntityId;
	}

	public class_2338 getLocalPos() {
		return localPos;
	}

	/**
	 * Both values must match, so a block at the same local position on another contraption does
	 * not match.
	 */
	public boolean matches(int entityId, class_2338 pos) {
		return contraptionEntityId == entityId && localPos.equals(pos);
	}

	public void detectSettingsChangeAndReload() {
		// Intentionally a no-op.
	}

	/**
	 * Looks up the contraption by id in the player's level, and the menu is invalid if it is
	 * missing or fails method_5805. Otherwise the local position is turned into a world position
	 * from the entity, so the check follows the moving contraption, and the method_5707 result
	 * must be at most 64.0.
	 */
	public boolean method_7597(class_1657 player) {
		return ContraptionStorageMenus.findContraption(player.method_37908(), contraptionEntityId)
				.filter(class_1297::method_5805)
				.map(entity -> player
						.method_5707(ContraptionStorageMenus.globalPosition(entity, localPos)) <= 64.0)
				.orElse(false);
	}
}
