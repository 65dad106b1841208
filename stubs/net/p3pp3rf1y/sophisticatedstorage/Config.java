// Stand-in for Sophisticated Storage's Config.
package net.p3pp3rf1y.sophisticatedstorage;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.*;

public class Config {
	public static final Server SERVER = new Server();

	public static class Server {
		public final ItemIdList shulkerBoxDisallowedItems = new ItemIdList();
	}

	public static class ItemIdList {
		/**
		 * Starts empty, unlike the real list read from server config.
		 */
		public final Set<class_2960> itemIds = new HashSet<>();

		public boolean isItemDisallowed(class_1792 item) { return itemIds.contains(class_7923.field_41178.method_10221(item)); }
	}
}
