// Stand-in for Minecraft's AbstractContainerScreen (intermediary class_465); drawing is the renderer's.
package net.minecraft;

public abstract class class_465<T extends class_1703> {
	private final T menu;
	private final class_2561 title;
	protected int field_2776;
	protected int field_2800;
	protected int field_2792 = 176;

	protected class_465(T menu, class_1661 inventory, class_2561 title) {
		this.menu = menu;
		this.title = title;
	}

	public T method_17577() { return menu; }
	public class_2561 method_25440() { return title; }
	/**
	 * This is empty here, while Minecraft's AbstractContainerScreen init sets leftPos and topPos
	 * to centre the screen.
	 */
	protected void method_25426() { }
}
