// Stand-in for Sophisticated Storage's StorageSettingsTabControl.
package net.p3pp3rf1y.sophisticatedstorage.client.gui;

import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Position;
import net.p3pp3rf1y.sophisticatedcore.settings.StorageSettingsTabControlBase;

public abstract class StorageSettingsTabControl extends StorageSettingsTabControlBase {
	protected StorageSettingsTabControl(StorageSettingsScreen screen, Position position) {
		super(screen, position);
	}
}
