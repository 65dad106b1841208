// Stand-in for Minecraft's FriendlyByteBuf (intermediary class_2540).
package net.minecraft;

import com.google.gson.JsonParser;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public class class_2540 {
	private final ByteBuf buf;

	public class_2540(ByteBuf buf) { this.buf = buf; }

	public void method_10804(int value) {
		for (; (value & ~0x7F) != 0; value >>>= 7) {
			buf.writeByte(value & 0x7F | 0x80);
		}
		buf.writeByte(value);
	}

	public int method_10816() {
		int value = 0;
		for (int shift = 0; ; shift += 7) {
			byte b = buf.readByte();
			value |= (b & 0x7F) << shift;
			if ((b & 0x80) == 0) {
				return value;
			}
		}
	}

	/**
	 * Three ints are written here, while Minecraft packs a block position into a single long.
	 */
	public void method_10807(class_2338 pos) { buf.writeInt(pos.x()).writeInt(pos.y()).writeInt(pos.z()); }
	public class_2338 method_10811() { return new class_2338(buf.readInt(), buf.readInt(), buf.readInt()); }

	/** The tag as JSON, after its length; a length of 0 for none. */
	public void method_10794(class_2487 tag) {
		// The tag is written as JSON text here, while Minecraft writes binary NBT.
		byte[] bytes = tag == null ? new byte[0] : tag.toString().getBytes(StandardCharsets.UTF_8);
		method_10804(bytes.length);
		buf.writeBytes(bytes);
	}

	public class_2487 method_10798() {
		int length = method_10816();
		return length == 0 ? null : new class_2487(JsonParser.parseString(buf.readCharSequence(length, StandardCharsets.UTF_8).toString()).getAsJsonObject());
	}
}
