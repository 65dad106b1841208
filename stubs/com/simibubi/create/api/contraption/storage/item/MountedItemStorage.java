// Stand-in for Create's MountedItemStorage.
package com.simibubi.create.api.contraption.storage.item;

import com.simibubi.create.content.contraptions.Contraption;

import io.github.fabricators_of_create.porting_lib.transfer.item.SlottedStackStorage;

import net.minecraft.*;

public abstract class MountedItemStorage implements SlottedStackStorage {
	public final MountedItemStorageType<?> type;

	protected MountedItemStorage(MountedItemStorageType<?> type) { this.type = type; }

	public abstract void unmount(class_1937 level, class_2680 state, class_2338 pos, class_2586 be);
	public boolean handleInteraction(class_3222 player, Contraption contraption, class_3499.class_3501 info) { return false; }
	protected class_2561 getMenuName(class_3499.class_3501 info, Contraption contraption) { return info.comp_1342().method_26204().method_9518(); }
}
