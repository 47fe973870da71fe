/*
 * Builds lookup tables once, at class load, indexed by character or byte value. They hold hex
 * digit characters and bytes, escape markers, UTF-8 lead-byte lengths, name characters, whitespace
 * classes, escape letters and hex digit values.
 */
package app.json;

import java.util.Arrays;

public abstract class JsonConstants {
	public static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();
	public static final byte[] HEX_BYTES;
	public static final int[] ESCAPE_CODES;
	public static final int[] UTF8_INPUT_CODES;
	public static final int[] NAME_CHARS;
	public static final int[] NAME_CHARS_ASCII;
	public static final int[] WHITESPACE_CODES;
	public static final int[] ESCAPES;
	public static final int[] HEX_VALUES;

	static {
		int length = HEX_CHARS.length;
		HEX_BYTES = new byte[length];
		for (int c = 0; c < length; c++) {
			HEX_BYTES[c] = (byte) HEX_CHARS[c];
		}
		ESCAPE_CODES = new int[256];
		int index;
		// Control characters 0 to 31 get -1, and the quote (34) and backslash (92) get 1; every
		// other entry stays 0.
		for (index = 0; index < 32; ++index) {
			JsonConstants.ESCAPE_CODES[index] = -1;
		}
		ESCAPE_CODES[34] = 1;
		ESCAPE_CODES[92] = 1;
		int[] codes = UTF8_INPUT_CODES = new int[ESCAPE_CODES.length];
		System.arraycopy(ESCAPE_CODES, 0, codes, 0, codes.length);

		index = 128;

		while (index < 256) {
			int byteCount;
			// Sorts each byte by its high bits. For example, 0xC3 (195) & 224 equals 192, which
			// marks a 2-byte sequence. Continuation bytes such as 0x80 get -1.
			if ((index & 224) == 192) {
				byteCount = 2;
			} else if ((index & 240) == 224) {
				byteCount = 3;
			} else if ((index & 248) == 240) {
				byteCount = 4;
			} else {
				byteCount = -1;
			}

			UTF8_INPUT_CODES[index] = byteCount;
			++index;
		}

		NAME_CHARS = new int[256];
		Arrays.fill(NAME_CHARS, -1);

		// Starting at 33 keeps space and the control characters at -1. Identifier characters
		// become 0, and '@', '#', '*', '-' and '+' are added after the loop.
		for (index = 33; index < 256; ++index) {
			if (Character.isJavaIdentifierPart((char) index)) {
				JsonConstants.NAME_CHARS[index] = 0;
			}
		}

		NAME_CHARS[64] = 0;
		NAME_CHARS[35] = 0;
		NAME_CHARS[42] = 0;
		NAME_CHARS[45] = 0;
		NAME_CHARS[43] = 0;
		int[] table = NAME_CHARS_ASCII = new int[256];
		System.arraycopy(NAME_CHARS, 0, table, 0, table.length);
		Arrays.fill(NAME_CHARS_ASCII, 128, 128, 0);
		table = WHITESPACE_CODES = new int[256];
		codes = UTF8_INPUT_CODES;
		// Only bytes 128 to 255 get the UTF-8 lengths. Control characters become -1, then tab
		// becomes 0, and LF, CR and '*' keep their own codes.
		System.arraycopy(codes, 128, table, 128, table.length - 128);
		Arrays.fill(table, 0, 32, -1);
		table[9] = 0;
		table[10] = 10;
		table[13] = 13;
		table[42] = 42;
		// This table is built but not kept in any field.
		table = new int[256];
		System.arraycopy(codes, 128, table, 128, table.length - 128);
		Arrays.fill(table, 0, 32, -1);
		table[32] = 1;
		table[9] = 1;
		table[10] = 10;
		table[13] = 13;
		table[47] = 47;
		table[35] = 35;
		// Control characters map to -1, except that backspace, tab, form feed, LF and CR map to
		// their escape letters: 98 'b', 116 't', 102 'f', 110 'n' and 114 'r'. Quote and backslash
		// map to themselves.
		table = ESCAPES = new int[128];

		for (index = 0; index < 32; ++index) {
			table[index] = -1;
		}

		table[34] = 34;
		table[92] = 92;
		table[8] = 98;
		table[9] = 116;
		table[12] = 102;
		table[10] = 110;
		table[13] = 114;

		HEX_VALUES = new int[128];
		Arrays.fill(HEX_VALUES, -1);

		// Maps '0' to '9' to 0 to 9, and both 'a' to 'f' and 'A' to 'F' to 10 to 15. For example,
		// 'C' (67) gives 12, and all other entries are -1.
		for (index = 0; index < 10; ++index) {
			HEX_VALUES[48 + index] = index;
		}

		for (index = 0; index < 6; ++index) {
			HEX_VALUES[97 + index] = 10 + index;
			HEX_VALUES[65 + index] = 10 + index;
		}
	}
}
