// Stand-in for DataFixerUpper's Codec.
package com.mojang.serialization;

import java.util.function.Function;

import net.minecraft.class_2487;

public interface Codec<A> {
	/**
	 * The tag is returned directly, while DataFixerUpper's Codec returns a DataResult.
	 */
	class_2487 encode(A value);

	A decode(class_2487 tag);

	static <A> Codec<A> of(Function<A, class_2487> encoder, Function<class_2487, A> decoder) {
		return new Codec<>() {
			@Override
			public class_2487 encode(A value) {
				return encoder.apply(value);
			}

			@Override
			public A decode(class_2487 tag) {
				return decoder.apply(tag);
			}
		};
	}

	default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
		return of(value -> encode(from.apply(value)), tag -> to.apply(decode(tag)));
	}
}
