// Stand-in for Minecraft's CompoundTag (intermediary class_2487).
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

public class class_2487 {
	public static final Codec<class_2487> field_25128 = Codec.of(tag -> tag, tag -> tag);

	final JsonObject json;

	public class_2487() { this(new JsonObject()); }
	class_2487(JsonObject json) { this.json = json; }

	public void method_10582(String key, String value) { json.addProperty(key, value); }
	public void method_10569(String key, int value) { json.addProperty(key, value); }
	public void method_10556(String key, boolean value) { json.addProperty(key, value); }
	public void method_10566(String key, class_2487 value) { json.add(key, value.json); }
	/**
	 * A stored value of another type can make these getters throw, while Minecraft's CompoundTag
	 * returns the default (empty string, 0 or false) instead.
	 */
	public String method_10558(String key) { return method_10545(key) ? json.get(key).getAsString() : ""; }
	public int method_10550(String key) { return method_10545(key) ? json.get(key).getAsInt() : 0; }
	public boolean method_10577(String key) { return method_10545(key) && json.get(key).getAsBoolean(); }
	public class_2487 method_10562(String key) {
		JsonElement value = json.get(key);
		return value != null && value.isJsonObject() ? new class_2487(value.getAsJsonObject()) : new class_2487();
	}
	public boolean method_10545(String key) { return json.has(key); }
	public String toString() { return json.toString(); }
}
