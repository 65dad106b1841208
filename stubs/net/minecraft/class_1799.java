// Stand-in for Minecraft's ItemStack (intermediary class_1799).
package net.minecraft;

public record class_1799(class_1792 item, int count) {
	public static final class_1799 field_8037 = new class_1799(null, 0);

	public boolean method_7960() { return item == null || count <= 0; }
	public int method_7947() { return method_7960() ? 0 : count; }
	public class_1792 method_7909() { return method_7960() ? null : item; }
	public class_1799 method_7972() { return new class_1799(item, count); }
	public static boolean method_7973(class_1799 a, class_1799 b) { return a.method_7909() == b.method_7909() && a.method_7947() == b.method_7947(); }

	public class_2487 method_7953(class_2487 tag) {
		tag.method_10582("id", class_7923.field_41178.method_10221(item).toString());
		// Count is stored as an int here, while Minecraft saves it as a byte.
		tag.method_10569("Count", count);
		return tag;
	}

	public static class_1799 method_7915(class_2487 tag) {
		return new class_1799(class_7923.field_41178.method_10223(class_2960.method_12829(tag.method_10558("id"))), tag.method_10550("Count"));
	}

	public String toString() { return method_7960() ? "empty" : count + " " + class_7923.field_41178.method_10221(item); }
}
