// Stand-in for Minecraft's ServerLevel (intermediary class_3218).
package net.minecraft;

public class class_3218 extends class_1937 {
	public class_2960 lastSound;
	public class_2338 lastSoundPos;

	public class_3218() { super(false); }

	/**
	 * This only records the sound and its position, while a real server level plays it to nearby
	 * players.
	 */
	public void method_8396(class_1657 player, class_2338 pos, class_2960 sound, class_3419 source, float volume, float pitch) {
		lastSound = sound;
		lastSoundPos = pos;
	}
}
