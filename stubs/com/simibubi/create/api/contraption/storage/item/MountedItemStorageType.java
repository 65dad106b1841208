// Stand-in for Create's MountedItemStorageType.
package com.simibubi.create.api.contraption.storage.item;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

import net.minecraft.*;

public abstract class MountedItemStorageType<T extends MountedItemStorage> {
	public static final Registry REGISTRY = new Registry();

	public final Codec<T> codec;

	protected MountedItemStorageType(Codec<T> codec) { this.codec = codec; }

	public abstract T mount(class_1937 level, class_2680 state, class_2338 pos, class_2586 be);

	public static final class Registry {
		private final List<Function<class_2248, MountedItemStorageType<?>>> providers = new ArrayList<>();

		public void registerProvider(Function<class_2248, MountedItemStorageType<?>> provider) { providers.add(provider); }

		public MountedItemStorageType<?> get(class_2248 block) {
			return providers.stream().map(provider -> provider.apply(block)).filter(Objects::nonNull).findFirst().orElse(null);
		}
	}
}
