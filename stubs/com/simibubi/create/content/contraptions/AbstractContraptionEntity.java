// Stand-in for Create's AbstractContraptionEntity.
package com.simibubi.create.content.contraptions;

import com.simibubi.create.api.contraption.storage.item.MountedItemStorage;

import net.minecraft.*;

public class AbstractContraptionEntity extends class_1297 {
	private final Contraption contraption;

	public AbstractContraptionEntity(class_1937 level, Contraption contraption) {
		super(level);
		this.contraption = contraption;
		contraption.entity = this;
	}

	public Contraption getContraption() { return contraption; }

	/**
	 * This only adds the entity position and ignores partialTicks and rotation, unlike Create,
	 * which also rotates and interpolates.
	 */
	public class_243 toGlobalVector(class_243 local, float partialTicks) {
		class_243 pos = method_19538();
		return new class_243(local.x() + pos.x(), local.y() + pos.y(), local.z() + pos.z());
	}

	/** A player's use of the block at a local position: its mounted storage handles it. */
	public boolean handlePlayerInteraction(class_3222 player, class_2338 localPos) {
		MountedItemStorage storage = contraption.getStorage().getAllItemStorages().get(localPos);
		return storage != null && storage.handleInteraction(player, contraption, contraption.getBlocks().get(localPos));
	}
}
