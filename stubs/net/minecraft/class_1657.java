// Stand-in for Minecraft's Player (intermediary class_1657).
package net.minecraft;

public class class_1657 extends class_1297 {
	private final class_1661 inventory = new class_1661(this);
	/**
	 * Starts null here; Minecraft's Player starts it at its inventory menu.
	 */
	public class_1703 field_7512;

	public class_1657(class_1937 level) { super(level); }

	public class_1661 method_31548() { return inventory; }
}
