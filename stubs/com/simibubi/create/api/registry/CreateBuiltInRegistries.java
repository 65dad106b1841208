// Stand-in for Create's CreateBuiltInRegistries.
package com.simibubi.create.api.registry;

import com.simibubi.create.api.contraption.storage.item.MountedItemStorageType;

import net.minecraft.class_2378;

public final class CreateBuiltInRegistries {
	public static final class_2378<MountedItemStorageType<?>> MOUNTED_ITEM_STORAGE_TYPE = new class_2378<>();
}
