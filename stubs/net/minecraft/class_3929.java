// Stand-in for Minecraft's MenuScreens (intermediary class_3929).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_3929 {
	private static final Map<class_3917<?>, class_3930<?>> SCREENS = new HashMap<>();

	public static <M extends class_1703> void method_17542(class_3917<? extends M> type, class_3930<M> factory) { SCREENS.put(type, factory); }

	/** The client side of opening a menu: builds it from the opening data and opens its registered screen. */
	@SuppressWarnings("unchecked")
	static <M extends class_1703> void open(class_3917<?> type, class_310 client, int syncId, class_2561 title, class_2540 buf) {
		M menu = (M) type.create(syncId, client.field_1724.method_31548(), buf);
		client.field_1724.field_7512 = menu;
		client.method_1507(((class_3930<M>) SCREENS.get(type)).create(menu, client.field_1724.method_31548(), title));
	}

	/** Stand-in for MenuScreens.ScreenConstructor (intermediary class_3930). */
	public interface class_3930<M extends class_1703> {
		class_465<?> create(M menu, class_1661 inventory, class_2561 title);
	}
}
