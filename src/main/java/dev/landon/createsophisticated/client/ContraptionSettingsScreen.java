/*
 * Settings screen for storage carried on a contraption. It places a ContraptionSettingsTabControl
 * beside the screen. Returning to the storage inventory sends a client packet naming the
 * contraption entity and the position inside it, in place of the base screen's message.
 */
package dev.landon.createsophisticated.client;

import dev.landon.createsophisticated.ContraptionSettingsMenu;
import dev.landon.createsophisticated.CreateSophisticatedCompat;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1661;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Position;
import net.p3pp3rf1y.sophisticatedcore.common.gui.SettingsContainerMenu;
import net.p3pp3rf1y.sophisticatedcore.settings.StorageSettingsTabControlBase;
import net.p3pp3rf1y.sophisticatedstorage.client.gui.StorageSettingsScreen;

public class ContraptionSettingsScreen extends StorageSettingsScreen {
	public ContraptionSettingsScreen(SettingsContainerMenu<?> menu, class_1661 playerInventory, class_2561 title) {
		super(menu, playerInventory, title);
	}

	public static ContraptionSettingsScreen constructScreen(SettingsContainerMenu<?> menu, class_1661 playerInventory, class_2561 title) {
		return new ContraptionSettingsScreen(menu, playerInventory, title);
	}

	@Override
	protected StorageSettingsTabControlBase initializeTabControl() {
		// Anchored at field_2776 + field_2792 across and field_2800 + 4 down.
		return new ContraptionSettingsTabControl(this, new Position(field_2776 + field_2792, field_2800 + 4));
	}

	@Override
	protected void sendStorageInventoryScreenOpenMessage() {
		// The cast expects the screen to have been built on a ContraptionSettingsMenu; any other
		// menu type throws ClassCastException.
		ContraptionSettingsMenu menu = (ContraptionSettingsMenu) method_17577();
		class_2540 buf = new class_2540(Unpooled.buffer());
		// Entity id is written first and local position second, so any reader of BACK_TO_STORAGE
		// must read them in that order.
		buf.method_10804(menu.getContraptionEntityId());
		buf.method_10807(menu.getLocalPos());
		ClientPlayNetworking.send(CreateSophisticatedCompat.BACK_TO_STORAGE, buf);
	}
}
