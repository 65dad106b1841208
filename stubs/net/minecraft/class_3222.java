// Stand-in for Minecraft's ServerPlayer (intermediary class_3222).
package net.minecraft;

import io.netty.buffer.Unpooled;

import java.util.OptionalInt;
import java.util.function.Consumer;

import net.p3pp3rf1y.sophisticatedcore.common.gui.SophisticatedMenuProvider;
import net.p3pp3rf1y.sophisticatedcore.extensions.entity.SophisticatedPlayer;

public class class_3222 extends class_1657 implements SophisticatedPlayer {
	private int containerCounter;

	public class_3222(class_3218 level) { super(level); }

	public class_3218 method_51469() { return (class_3218) method_37908(); }

	/** Opens the menu here, then on the connected client from the extra data written. */
	public OptionalInt sophisticatedCore_openMenu(SophisticatedMenuProvider provider, Consumer<class_2540> extraData) {
		int syncId = containerCounter++ % 100 + 1;
		// The previous menu is not closed first, unlike Minecraft's openMenu.
		field_7512 = provider.createMenu(syncId, method_31548(), this);
		class_2540 buf = new class_2540(Unpooled.buffer());
		extraData.accept(buf);
		class_310 client = class_310.method_1551();
		if (client.serverPlayer == this) {
			class_3929.open(field_7512.method_17358(), client, syncId, provider.method_5476(), buf);
		}
		return OptionalInt.of(syncId);
	}
}
