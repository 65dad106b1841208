/*
 * Decides what is mounted when Create places a block on a contraption. Block entities that are
 * StorageBlockEntity are captured into a SophisticatedMountedStorage, and anything else, including
 * null, yields no storage. Saving and loading use SophisticatedMountedStorage.CODEC, which is
 * passed to the super constructor.
 */
package dev.landon.createsophisticated;

import com.simibubi.create.api.contraption.storage.item.MountedItemStorageType;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.p3pp3rf1y.sophisticatedstorage.block.StorageBlockEntity;

import org.jetbrains.annotations.Nullable;

/** Captures Sophisticated Storage containers mounted on a contraption. */
public class SophisticatedMountedStorageType extends MountedItemStorageType<SophisticatedMountedStorage> {

    public SophisticatedMountedStorageType() {
        super(SophisticatedMountedStorage.CODEC);
    }

    @Override
    @Nullable
    public SophisticatedMountedStorage mount(class_1937 level, class_2680 state, class_2338 pos, @Nullable class_2586 be) {
        if (be instanceof StorageBlockEntity storage) {
            return SophisticatedMountedStorage.capture(this, state, storage);
        }
        return null;
    }
}
