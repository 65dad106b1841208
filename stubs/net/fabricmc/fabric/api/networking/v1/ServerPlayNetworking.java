// Stand-in for Fabric API's ServerPlayNetworking.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import net.minecraft.*;

public final class ServerPlayNetworking {
	private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

	public static boolean registerGlobalReceiver(class_2960 id, PlayChannelHandler handler) { return RECEIVERS.putIfAbsent(id, handler) == null; }
	public static Set<class_2960> getGlobalReceivers() { return RECEIVERS.keySet(); }

	/** Hands a packet from the player's client to its receiver; the server runs tasks at once. */
	public static void receive(class_3222 player, class_2960 id, class_2540 buf) {
		// The handler and response sender are null here. Fabric passes the connection's.
		RECEIVERS.get(id).receive(Runnable::run, player, null, buf, null);
	}

	public interface PlayChannelHandler {
		void receive(Executor server, class_3222 player, Object handler, class_2540 buf, Object responseSender);
	}
}
