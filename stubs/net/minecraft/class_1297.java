// Stand-in for Minecraft's Entity (intermediary class_1297).
package net.minecraft;

public class class_1297 {
	private static int nextId = 1;

	private final class_1937 level;
	private int id = nextId++;
	private class_243 pos = new class_243(0, 0, 0);
	private boolean removed;

	public class_1297(class_1937 level) { this.level = level; }

	public int method_5628() { return id; }
	public void method_5838(int id) { this.id = id; }
	public boolean method_5805() { return !removed; }
	public void method_31472() { removed = true; }
	public class_1937 method_37908() { return level; }
	public class_243 method_19538() { return pos; }
	public void method_5814(double x, double y, double z) { pos = new class_243(x, y, z); }

	public double method_5707(class_243 to) {
		double dx = to.x() - pos.x(), dy = to.y() - pos.y(), dz = to.z() - pos.z();
		return dx * dx + dy * dy + dz * dz;
	}
}
