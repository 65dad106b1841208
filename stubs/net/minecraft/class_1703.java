// Stand-in for Minecraft's AbstractContainerMenu (intermediary class_1703).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
	private final class_3917<?> type;
	public final int field_7763;
	public final List<class_1735> field_7761 = new ArrayList<>();

	protected class_1703(class_3917<?> type, int syncId) {
		this.type = type;
		field_7763 = syncId;
	}

	public class_3917<?> method_17358() { return type; }
	public class_1735 method_7611(int index) { return field_7761.get(index); }
	public abstract boolean method_7597(class_1657 player);
}
