// Stand-in for Minecraft's Level (intermediary class_1937).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1937 {
	private final boolean clientSide;
	private final Map<Integer, class_1297> entities = new HashMap<>();

	public class_1937(boolean clientSide) { this.clientSide = clientSide; }

	public class_1297 method_8469(int id) { return entities.get(id); }
	public void method_8649(class_1297 entity) { entities.put(entity.method_5628(), entity); }
	public boolean method_8608() { return clientSide; }
}
