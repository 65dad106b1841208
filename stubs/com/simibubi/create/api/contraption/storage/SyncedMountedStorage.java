// Stand-in for Create's SyncedMountedStorage.
package com.simibubi.create.api.contraption.storage;

import com.simibubi.create.content.contraptions.Contraption;

import net.minecraft.class_2338;

public interface SyncedMountedStorage {
	boolean isDirty();
	void markClean();
	void afterSync(Contraption contraption, class_2338 localPos);
}
