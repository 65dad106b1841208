// Stand-in for Sophisticated Core's SophisticatedMenuProvider.
package net.p3pp3rf1y.sophisticatedcore.common.gui;

import net.minecraft.*;

public record SophisticatedMenuProvider(class_1270 menuConstructor, class_2561 method_5476, boolean triggerClientSideContainerClosingOnOpen) {
	public class_1703 createMenu(int syncId, class_1661 inventory, class_1657 player) { return menuConstructor.createMenu(syncId, inventory, player); }
}
