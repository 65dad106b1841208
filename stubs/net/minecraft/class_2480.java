// Stand-in for Minecraft's vanilla ShulkerBoxBlock (intermediary class_2480).
package net.minecraft;

public class class_2480 extends class_2248 {
}
