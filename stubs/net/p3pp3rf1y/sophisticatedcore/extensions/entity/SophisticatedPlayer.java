// Stand-in for Sophisticated Core's SophisticatedPlayer.
package net.p3pp3rf1y.sophisticatedcore.extensions.entity;

import java.util.OptionalInt;
import java.util.function.Consumer;

import net.minecraft.class_2540;
import net.p3pp3rf1y.sophisticatedcore.common.gui.SophisticatedMenuProvider;

public interface SophisticatedPlayer {
	OptionalInt sophisticatedCore_openMenu(SophisticatedMenuProvider provider, Consumer<class_2540> extraData);
}
