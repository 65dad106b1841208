// Stand-in for Fabric API's ClientPlayNetworking.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.*;

public final class ClientPlayNetworking {
	public static void send(class_2960 id, class_2540 buf) {
		// The packet is handled at once on this thread, whereas Fabric API sends it over the
		// network.
		ServerPlayNetworking.receive(class_310.method_1551().serverPlayer, id, buf);
	}
}
