/*
 * Replaces the return-back tab of the storage settings tab control with a
 * BackToContraptionStorageTab, built from the contraption entity id and local position that a
 * ContraptionSettingsMenu holds. The tab is placed at this control's x and top y.
 */
package dev.landon.createsophisticated.client;

import dev.landon.createsophisticated.ContraptionSettingsMenu;

import net.p3pp3rf1y.sophisticatedcore.client.gui.Tab;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Position;
import net.p3pp3rf1y.sophisticatedstorage.client.gui.StorageSettingsScreen;
import net.p3pp3rf1y.sophisticatedstorage.client.gui.StorageSettingsTabControl;

public class ContraptionSettingsTabControl extends StorageSettingsTabControl {
	public ContraptionSettingsTabControl(StorageSettingsScreen screen, Position position) {
		super(screen, position);
	}

	@Override
	protected Tab instantiateReturnBackTab() {
		// The cast throws ClassCastException unless the screen's menu object is a
		// ContraptionSettingsMenu, so this control only works on settings screens opened for
		// contraption storage.
		ContraptionSettingsMenu menu = (ContraptionSettingsMenu) screen.method_17577();
		return new BackToContraptionStorageTab(new Position(x, getTopY()), menu.getContraptionEntityId(), menu.getLocalPos());
	}
}
