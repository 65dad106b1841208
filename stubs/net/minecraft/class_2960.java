// Stand-in for Minecraft's ResourceLocation (intermediary class_2960).
package net.minecraft;

public record class_2960(String namespace, String path) {
	/** Parses "ns:path" ("minecraft" when there is no namespace); null when invalid. */
	public static class_2960 method_12829(String id) {
		String[] parts = id.contains(":") ? id.split(":", 2) : new String[] {"minecraft", id};
		return parts[0].matches("[a-z0-9_.-]*") && parts[1].matches("[a-z0-9_./-]*") ? new class_2960(parts[0], parts[1]) : null;
	}

	public String toString() { return namespace + ":" + path; }
}
