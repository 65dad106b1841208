/*
 * A settings-screen tab whose icon click asks the server to reopen the storage menu of a block
 * carried on a contraption, named by the contraption entity's id and the block's local position.
 */
package dev.landon.createsophisticated.client;

import dev.landon.createsophisticated.CreateSophisticatedCompat;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.p3pp3rf1y.sophisticatedcore.client.gui.Tab;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Position;

/** Settings tab that returns to the mounted container's storage menu. */
public class BackToContraptionStorageTab extends Tab {
	private final int contraptionEntityId;

	private final class_2338 localPos;

	public BackToContraptionStorageTab(Position position, int contraptionEntityId, class_2338 localPos) {
		super(position);
		this.contraptionEntityId = contraptionEntityId;
		this.localPos = localPos;
	}

	@Override
	public void onTabIconClicked(int button) {
		class_2540 buf = new class_2540(Unpooled.buffer());
		// The entity id is written first as a variable-length int and the position second, so the
		// receiving side must read them in that order.
		buf.method_10804(contraptionEntityId);
		buf.method_10807(localPos);
		ClientPlayNetworking.send(CreateSophisticatedCompat.BACK_TO_STORAGE, buf);
	}
}
