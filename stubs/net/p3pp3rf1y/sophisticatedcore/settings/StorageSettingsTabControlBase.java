// Stand-in for Sophisticated Core's StorageSettingsTabControlBase.
package net.p3pp3rf1y.sophisticatedcore.settings;

import java.util.List;

import net.minecraft.class_465;
import net.p3pp3rf1y.sophisticatedcore.client.gui.Tab;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Position;
import net.p3pp3rf1y.sophisticatedcore.common.gui.SettingsContainerMenu;

public abstract class StorageSettingsTabControlBase {
	protected final class_465<? extends SettingsContainerMenu<?>> screen;
	protected final int x;
	private final int y;
	public final Tab backTab;
	/** The names of the enabled settings categories, a tab each. */
	public final List<String> categoryTabs;

	protected StorageSettingsTabControlBase(class_465<? extends SettingsContainerMenu<?>> screen, Position position) {
		this.screen = screen;
		x = position.x();
		y = position.y();
		backTab = instantiateReturnBackTab();
		categoryTabs = screen.method_17577().getStorageWrapper().getSettingsHandler().getCategoryNames().stream()
				.filter(name -> !isSettingsCategoryDisabled(name)).toList();
	}

	protected int getTopY() { return y; }
	protected abstract Tab instantiateReturnBackTab();
	protected boolean isSettingsCategoryDisabled(String categoryName) { return false; }
}
