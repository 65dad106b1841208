// Stand-in for Minecraft's Component (intermediary class_2561).
package net.minecraft;

import com.google.gson.Gson;

public record class_2561(String text, boolean translatable) {
	public static class_2561 method_43471(String key) { return new class_2561(key, true); }
	public static class_2561 method_43470(String text) { return new class_2561(text, false); }
	/**
	 * Gives the bare text or key; Minecraft's Component prints a debug form instead.
	 */
	public String toString() { return text; }

	/** Stand-in for Component.Serializer (intermediary class_2562). */
	public static class class_2562 {
		public static String method_10867(class_2561 component) { return new Gson().toJson(component); }
		public static class_2561 method_10877(String json) { return new Gson().fromJson(json, class_2561.class); }
	}
}
