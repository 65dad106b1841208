// Stand-in for Minecraft's StructureTemplate (intermediary class_3499).
package net.minecraft;

public class class_3499 {
	/** Stand-in for StructureBlockInfo (intermediary class_3501): position and state. */
	public record class_3501(class_2338 comp_1341, class_2680 comp_1342) {
	}
}
