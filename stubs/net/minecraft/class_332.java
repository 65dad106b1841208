// Stand-in for Minecraft's GuiGraphics (intermediary class_332).
package net.minecraft;

public class class_332 {
}
