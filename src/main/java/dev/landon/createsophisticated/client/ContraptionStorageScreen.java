/*
 * Storage screen for ContraptionStorageMenu that keeps the base screen's behaviour and only
 * supplies a fixed key string as the settings tab tooltip.
 */
package dev.landon.createsophisticated.client;

import dev.landon.createsophisticated.ContraptionStorageMenu;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.p3pp3rf1y.sophisticatedcore.client.gui.StorageScreenBase;

public class ContraptionStorageScreen extends StorageScreenBase<ContraptionStorageMenu> {
	/**
	 * The key uses the sophisticatedstorage prefix rather than a contraption-specific one, so this
	 * screen shares that tooltip key.
	 */
	private static final String SETTINGS_TOOLTIP_KEY = "gui.sophisticatedstorage.settings.tooltip";

	public ContraptionStorageScreen(ContraptionStorageMenu menu, class_1661 playerInventory, class_2561 title) {
		super(menu, playerInventory, title);
	}

	@Override
	protected String getStorageSettingsTabTooltip() {
		return SETTINGS_TOOLTIP_KEY;
	}
}
