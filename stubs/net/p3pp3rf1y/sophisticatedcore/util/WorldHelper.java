// Stand-in for Sophisticated Core's WorldHelper; no client is told of block updates here.
package net.p3pp3rf1y.sophisticatedcore.util;

import net.minecraft.class_2586;

public final class WorldHelper {
	public static void notifyBlockUpdate(class_2586 blockEntity) {
	}
}
