// Stand-in for Minecraft's Blocks (intermediary class_2246).
package net.minecraft;

public final class class_2246 {
	public static final class_2248 field_10124 = new class_2248();
}
