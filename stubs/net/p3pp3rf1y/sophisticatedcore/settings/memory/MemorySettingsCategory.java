// Stand-in for Sophisticated Core's MemorySettingsCategory.
package net.p3pp3rf1y.sophisticatedcore.settings.memory;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_1792;
import net.p3pp3rf1y.sophisticatedcore.inventory.InventoryHandler;

public class MemorySettingsCategory {
	private final Supplier<InventoryHandler> inventory;
	private final Map<Integer, class_1792> slotFilterItems = new HashMap<>();

	public MemorySettingsCategory(Supplier<InventoryHandler> inventory) { this.inventory = inventory; }

	public boolean isSlotSelected(int slot) { return slotFilterItems.containsKey(slot); }
	public class_1792 getSlotFilterItem(int slot) { return slotFilterItems.get(slot); }
	public boolean isMemorized(class_1792 item) { return slotFilterItems.containsValue(item); }

	public void selectSlot(int slot) {
		class_1792 item = inventory.get().getStackInSlot(slot).method_7909();
		if (item != null) {
			slotFilterItems.put(slot, item);
		}
	}
}
