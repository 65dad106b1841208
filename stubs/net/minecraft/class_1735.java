// Stand-in for Minecraft's Slot (intermediary class_1735).
package net.minecraft;

public interface class_1735 {
	class_1799 method_7677();
	void method_7673(class_1799 stack);
}
