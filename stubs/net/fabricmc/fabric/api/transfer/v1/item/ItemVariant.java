// Stand-in for Fabric API's ItemVariant.
package net.fabricmc.fabric.api.transfer.v1.item;

import net.minecraft.*;

/**
 * This holds only the item, while Fabric's ItemVariant also keeps the stack's NBT.
 */
public record ItemVariant(class_1792 item) {
	public static ItemVariant of(class_1799 stack) { return new ItemVariant(stack.method_7909()); }
	public class_1799 toStack(int count) { return new class_1799(item, count); }
}
