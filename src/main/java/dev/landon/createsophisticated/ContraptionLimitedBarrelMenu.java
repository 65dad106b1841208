/*
 * Builds the limited barrel storage menu for a block carried on a contraption, either from a
 * player, contraption entity id, local block position and storage wrapper, or from a packet buffer
 * through fromBuffer. All behaviour comes from ContraptionStorageMenu except the slot overlay
 * colors.
 */
package dev.landon.createsophisticated;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.p3pp3rf1y.sophisticatedcore.api.IStorageWrapper;

/** Contraption variant of the limited barrel storage GUI. */
public class ContraptionLimitedBarrelMenu
		extends ContraptionStorageMenu {

	public ContraptionLimitedBarrelMenu(int syncId, class_1657 player, int entityId, class_2338 localPos,
										  IStorageWrapper wrapper) {
		super(CreateSophisticatedCompat.LIMITED_BARREL_MENU, syncId, player, entityId, localPos, wrapper);
	}

	/**
	 * Reads the entity id, then the local block position, then the wrapper, so whatever writes the
	 * buffer must use that same order or every later field is misread.
	 */
	public static ContraptionLimitedBarrelMenu fromBuffer(int syncId, class_1661 playerInventory, class_2540 buf) {
		int entityId = buf.method_10816();
		class_2338 localPos = buf.method_10811();
		return new ContraptionLimitedBarrelMenu(syncId, playerInventory.field_7546, entityId, localPos,
				ContraptionStorageMenus.readWrapper(buf));
	}

	/**
	 * Returns an empty list for every slot index, so no slot ever gets an overlay color.
	 */
	public List<Integer> getSlotOverlayColors(int slot) {
		return List.of();
	}
}
