// Stand-in for Minecraft's SoundEvents (intermediary class_3417).
package net.minecraft;

public final class class_3417 {
	public static final class_2960 field_17604 = new class_2960("minecraft", "block.barrel.open");
}
