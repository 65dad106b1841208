// Stand-in for Minecraft's Block (intermediary class_2248).
package net.minecraft;

public class class_2248 {
	public class_2561 method_9518() {
		class_2960 id = class_7923.field_41175.method_10221(this);
		return class_2561.method_43471("block." + id.namespace() + "." + id.path());
	}

	public static class_2248 method_9503(class_1792 item) { return item.block != null ? item.block : class_2246.field_10124; }
}
