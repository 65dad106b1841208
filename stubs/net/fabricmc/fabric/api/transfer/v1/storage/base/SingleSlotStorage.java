// Stand-in for Fabric API's SingleSlotStorage.
package net.fabricmc.fabric.api.transfer.v1.storage.base;

import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;

public interface SingleSlotStorage<T> extends StorageView<T> {
}
