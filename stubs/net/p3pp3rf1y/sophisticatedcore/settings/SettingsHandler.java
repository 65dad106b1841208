// Stand-in for Sophisticated Core's SettingsHandler.
package net.p3pp3rf1y.sophisticatedcore.settings;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.p3pp3rf1y.sophisticatedcore.inventory.InventoryHandler;
import net.p3pp3rf1y.sophisticatedcore.settings.itemdisplay.ItemDisplaySettingsCategory;
import net.p3pp3rf1y.sophisticatedcore.settings.memory.MemorySettingsCategory;

public class SettingsHandler {
	private final Map<String, Object> categories = new LinkedHashMap<>();

	public SettingsHandler(Supplier<InventoryHandler> inventory, int numberOfDisplayItems) {
		categories.put("memory", new MemorySettingsCategory(inventory));
		categories.put("item_display", new ItemDisplaySettingsCategory(inventory, numberOfDisplayItems));
		categories.put("no_sort", new HashSet<Integer>()); // the slots that sorting leaves alone
	}

	public <T> T getTypeCategory(Class<T> type) { return categories.values().stream().filter(type::isInstance).map(type::cast).findFirst().orElseThrow(); }
	public Set<String> getCategoryNames() { return categories.keySet(); }
}
