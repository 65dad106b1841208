// Stand-in for Sophisticated Core's ISyncedContainer.
package net.p3pp3rf1y.sophisticatedcore.common.gui;

import net.minecraft.class_2487;

public interface ISyncedContainer {
	void handleMessage(class_2487 data);
}
