// Stand-in for Create's Contraption.
package com.simibubi.create.content.contraptions;

import com.simibubi.create.api.contraption.storage.item.MountedItemStorage;
import com.simibubi.create.api.contraption.storage.item.MountedItemStorageType;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.*;

public class Contraption {
	public AbstractContraptionEntity entity;
	/** The block entities that render the contraption on the client. */
	public final Map<class_2338, class_2586> presentBlockEntities = new HashMap<>();
	private final Map<class_2338, class_3499.class_3501> blocks = new HashMap<>();
	private final MountedStorageManager storage = new MountedStorageManager();

	public Map<class_2338, class_3499.class_3501> getBlocks() { return blocks; }
	public MountedStorageManager getStorage() { return storage; }
	public class_2586 getBlockEntityClientSide(class_2338 localPos) { return presentBlockEntities.get(localPos); }

	/** Takes a block in at assembly, mounting its storage where a storage type serves the block. */
	public void addBlock(class_1937 level, class_3499.class_3501 info, class_2586 be) {
		blocks.put(info.comp_1341(), info);
		MountedItemStorageType<?> type = MountedItemStorageType.REGISTRY.get(info.comp_1342().method_26204());
		MountedItemStorage mounted = type == null ? null : type.mount(level, info.comp_1342(), info.comp_1341(), be);
		if (mounted != null) {
			storage.getAllItemStorages().put(info.comp_1341(), mounted);
		}
	}
}
