/*
 * Client entry point. It pairs each of the four contraption menu types from
 * CreateSophisticatedCompat with a screen factory through class_3929.method_17542. It also hooks
 * the client tick and disconnect events to SophisticatedMountedStorage's pending display refresh
 * handling.
 */
package dev.landon.createsophisticated.client;

import dev.landon.createsophisticated.CreateSophisticatedCompat;
import dev.landon.createsophisticated.SophisticatedMountedStorage;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_3929;

public class CreateSophisticatedCompatClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		// Storage screens use constructor references directly, while the two settings screens go
		// through their static constructScreen factories.
		class_3929.method_17542(CreateSophisticatedCompat.STORAGE_MENU, ContraptionStorageScreen::new);
		class_3929.method_17542(CreateSophisticatedCompat.LIMITED_BARREL_MENU, ContraptionLimitedBarrelScreen::new);
		class_3929.method_17542(CreateSophisticatedCompat.SETTINGS_MENU, (menu, playerInventory, title) ->
				ContraptionSettingsScreen.constructScreen(menu, playerInventory, title));
		// The limited barrel settings menu gets its own screen so slots use the limited barrel
		// layout.
		class_3929.method_17542(CreateSophisticatedCompat.LIMITED_BARREL_SETTINGS_MENU, (menu, playerInventory, title) ->
				ContraptionLimitedBarrelSettingsScreen.constructScreen(menu, playerInventory, title));

		// Retry pending mounted storage display refreshes every client tick; drop them on disconnect.
		ClientTickEvents.END_CLIENT_TICK.register(client -> SophisticatedMountedStorage.retryPendingDisplayRefreshes());
		ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> SophisticatedMountedStorage.clearPendingDisplayRefreshes());
	}
}
