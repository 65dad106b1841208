// Stand-in for Minecraft's BlockPos (intermediary class_2338).
package net.minecraft;

public record class_2338(int x, int y, int z) {
	public static class_2338 method_49638(class_243 p) { return new class_2338((int) Math.floor(p.x()), (int) Math.floor(p.y()), (int) Math.floor(p.z())); }
}
