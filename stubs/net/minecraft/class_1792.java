// Stand-in for Minecraft's Item (intermediary class_1792).
package net.minecraft;

public class class_1792 {
	private final int maxCount;
	final class_2248 block;

	public class_1792(int maxCount, class_2248 block) {
		this.maxCount = maxCount;
		this.block = block;
	}

	public int method_7882() { return maxCount; }
}
