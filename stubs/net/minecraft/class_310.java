// Stand-in for Minecraft's client (intermediary class_310): the one client, joined in-process to a server player.
package net.minecraft;

public class class_310 {
	private static final class_310 INSTANCE = new class_310();

	public class_1657 field_1724;
	public class_465<?> field_1755;
	/** The server player that this client is connected to. */
	public class_3222 serverPlayer;

	public static class_310 method_1551() { return INSTANCE; }

	/**
	 * Unlike Minecraft, the old screen is not closed first.
	 */
	public void method_1507(class_465<?> screen) {
		field_1755 = screen;
		screen.method_25426();
	}
}
