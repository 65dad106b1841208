// Stand-in for Create's MountedStorageManager.
package com.simibubi.create.content.contraptions;

import com.mojang.serialization.Codec;
import com.simibubi.create.api.contraption.storage.SyncedMountedStorage;
import com.simibubi.create.api.contraption.storage.item.MountedItemStorage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2338;

public class MountedStorageManager {
	private final Map<class_2338, MountedItemStorage> items = new HashMap<>();

	public Map<class_2338, MountedItemStorage> getAllItemStorages() { return items; }

	/** Sends each dirty synced storage to the client's copy of the contraption. */
	public void sync(Contraption client) {
		items.forEach((pos, storage) -> {
			if (storage instanceof SyncedMountedStorage synced && synced.isDirty()) {
				MountedItemStorage copy = copy(storage);
				client.getStorage().items.put(pos, copy);
				((SyncedMountedStorage) copy).afterSync(client, pos);
				synced.markClean();
			}
		});
	}

	/** Saves and loads a storage through its type's codec, as saving a contraption or syncing it does. */
	@SuppressWarnings("unchecked")
	public static MountedItemStorage copy(MountedItemStorage storage) {
		return storage.type.codec.decode(((Codec<MountedItemStorage>) storage.type.codec).encode(storage));
	}
}
