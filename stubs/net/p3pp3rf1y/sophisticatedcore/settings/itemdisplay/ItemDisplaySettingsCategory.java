// Stand-in for Sophisticated Core's ItemDisplaySettingsCategory.
package net.p3pp3rf1y.sophisticatedcore.settings.itemdisplay;

import java.util.List;
import java.util.function.Supplier;
import java.util.stream.IntStream;

import net.minecraft.class_1799;
import net.p3pp3rf1y.sophisticatedcore.inventory.InventoryHandler;

public class ItemDisplaySettingsCategory {
	private final Supplier<InventoryHandler> inventory;
	private final int numberOfDisplayItems;
	private List<class_1799> displayItems = List.of();

	public ItemDisplaySettingsCategory(Supplier<InventoryHandler> inventory, int numberOfDisplayItems) {
		this.inventory = inventory;
		this.numberOfDisplayItems = numberOfDisplayItems;
	}

	public List<class_1799> getDisplayItems() { return displayItems; }

	/** Recomputes the displayed items: the first stacks of the inventory. */
	public void itemsChanged() {
		InventoryHandler handler = inventory.get();
		displayItems = IntStream.range(0, handler.getSlotCount()).mapToObj(handler::getStackInSlot)
				.filter(stack -> !stack.method_7960()).limit(numberOfDisplayItems).map(class_1799::method_7972).toList();
	}
}
