/*
 * Encodes bytes to standard Base64 with '=' padding and decodes it back, using two lookup tables
 * built once in the static block. decode drops spaces, tabs and line breaks, then returns null for
 * a length that is not a multiple of four, a character outside the alphabet, or padding that
 * leaves non-zero bits.
 */
package com.mellelia.windthunder.util;

public final class Base64Codec {
	private static final byte[] decodeTable;
	private static final char[] encodeTable = new char[64];
	static {
		// decodeTable is the inverse of encodeTable: the index is a character code below 128, the
		// value its 6-bit number, and every other entry stays -1 so isValidChar rejects it.
		byte[] bytes = new byte[128];
		for (int i = 0; i < 128; i++)
			bytes[i] = -1;

		for (int i = 90; i >= 65; i--)
			bytes[i] = (byte) (i - 65);
		for (int i = 122; i >= 97; i--)
			bytes[i] = (byte) ((i - 97) + 26);
		for (int i = 57; i >= 48; i--)
			bytes[i] = (byte) ((i - 48) + 52);
		bytes[43] = 62;
		bytes[47] = 63;

		decodeTable = bytes;

		for (int i = 0; i <= 25; i++)
			encodeTable[i] = (char) ('A' + i);
		for (int i = 26, j = 0; i <= 51; i++, j++)
			encodeTable[i] = (char) ('a' + j);

		for (int i = 52, j = 0; i <= 61; i++, j++)
			encodeTable[i] = (char) ('0' + j);
		encodeTable[62] = '+';
		encodeTable[63] = '/';
	}

	/**
	 * Compacts the array in place and returns the new length; characters past it are stale, and
	 * decode reads only that many.
	 */
	private static int removeWhitespace(char[] cs) {
		if (cs == null)
			return 0;
		int count = 0;
		for (char c : cs)
			if (!isWhitespace(c))
				cs[count++] = c;
		return count;
	}

	private static boolean isPadding(char c) {
		return c == '=';
	}

	private static boolean isValidChar(char c) {
		return c < 128 && decodeTable[c] != -1;
	}

	public static byte[] decode(String s) {
		if (s == null) {
			return null;
		} else {
			char[] cs = s.toCharArray();
			int len = removeWhitespace(cs);
			if (len % 4 != 0) {
				return null;
			}
			int cnt = len / 4;
			if (cnt == 0) {
				return new byte[0];
			}
			byte[] ret = new byte[cnt * 3];
			int i = 0, j = 0;
			int k;
			// Every group but the last gives three bytes here, e.g. "TWFu" gives 19,22,5,46, and
			// 19<<2|22>>4 = 77.
			for (k = 0; k < cnt - 1; k++) {
				char c1 = cs[i++];
				if (!isValidChar(c1))
					return null;
				char c2 = cs[i++];
				if (!isValidChar(c2))
					return null;
				char c3 = cs[i++];
				if (!isValidChar(c3))
					return null;
				char c4 = cs[i++];
				if (!isValidChar(c4))
					return null;
				byte b1 = decodeTable[c1];
				byte b2 = decodeTable[c2];
				byte b3 = decodeTable[c3];
				byte b4 = decodeTable[c4];
				ret[j++] = (byte) (b1 << 2 | b2 >> 4);
				ret[j++] = (byte) ((b2 & 0xf) << 4 | (b3 >> 2) & 0xf);
				ret[j++] = (byte) (b3 << 6 | b4);
			}
			char c1 = cs[i++];
			if (!isValidChar(c1))
				return null;
			char c2 = cs[i++];
			if (!isValidChar(c2))
				return null;
			byte b1 = decodeTable[c1];
			byte b2 = decodeTable[c2];

			// The last group sets the output length: no padding keeps cnt*3 bytes, "==" keeps one
			// byte of this group and one '=' keeps two; '=' fails isValidChar, so these cases are
			// tested separately.
			char c3 = cs[i++];
			char c4 = cs[i++];
			if (isValidChar(c3) && isValidChar(c4)) {
				byte b3 = decodeTable[c3];
				byte b4 = decodeTable[c4];
				ret[j++] = (byte) (b1 << 2 | b2 >> 4);
				ret[j++] = (byte) ((b2 & 0xf) << 4 | (b3 >> 2) & 0xf);
				ret[j++] = (byte) (b3 << 6 | b4);
			} else if (isPadding(c3) && isPadding(c4)) {
				// With "==" only the top two bits of b2 belong to the byte, so set low bits are
				// rejected; "TQ==" gives b1=19, b2=16 and the single byte 77.
				if ((b2 & 0xf) != 0) {
					return null;
				}
				byte[] tmp = new byte[k * 3 + 1];
				System.arraycopy(ret, 0, tmp, 0, k * 3);
				tmp[j] = (byte) (b1 << 2 | b2 >> 4);
				return tmp;
			} else if (!isPadding(c3) && isPadding(c4)) {
				byte b3 = decodeTable[c3];
				if ((b3 & 0x3) != 0) {
					return null;
				}
				byte[] tmp = new byte[k * 3 + 2];
				System.arraycopy(ret, 0, tmp, 0, k * 3);
				tmp[j++] = (byte) (b1 << 2 | b2 >> 4);
				tmp[j] = (byte) ((b2 & 0xf) << 4 | (b3 >> 2) & 0xf);
				return tmp;
			} else {
				return null;
			}

			return ret;
		}
	}

	public static String encode(byte[] bs) {
		if (bs == null) {
			return null;
		}
		// n is the bit count of the trailing 1 or 2 bytes (8, 16 or 0) and k the count of full
		// 3-byte groups; 4 input bytes give k=1, n=8 and 8 characters.
		int size = bs.length * 8;
		if (size == 0) {
			return "";
		}
		int n = size % 24;
		int k = size / 24;
		char[] ret = new char[4 * (n != 0 ? k + 1 : k)];
		int i = 0, j = 0;
		for (int m = 0; m < k; m++, i += 3) {
			byte b1 = bs[i], b2 = bs[i + 1], b3 = bs[i + 2];
			byte b2Low = (byte) (b2 & 0xf);
			byte b1Low = (byte) (b1 & 0x3);
			// Shifting a negative byte sign-extends it, so the XOR clears the copied sign bits
			// before the cast; for b1=-1, (-1>>2)^0xC0 leaves 63.
			byte b1High = (byte) ((b1 & ~0x7F) == 0 ? (b1 >> 2)
					: (b1 >> 2 ^ 0xC0));
			byte b2High = (byte) ((b2 & ~0x7F) == 0 ? (b2 >> 4)
					: (b2 >> 4 ^ 0xF0));
			byte b3High = (byte) ((b3 & ~0x7F) == 0 ? (b3 >> 6)
					: (b3 >> 6 ^ 0XFC));
			ret[j++] = encodeTable[b1High];
			ret[j++] = encodeTable[b2High | (b1Low << 4)];
			ret[j++] = encodeTable[b3High | (b2Low << 2)];
			ret[j++] = encodeTable[b3 & 0x3F];
		}
		// "M" (77) gives 19 and 1<<4=16, i.e. "TQ=="; two leftover bytes give three characters and
		// one '='.
		if (n == 8) {
			byte b1 = bs[i];
			byte b1Low = (byte) (b1 & 0x3);
			byte b1High = (byte) ((b1 & ~0x7F) == 0 ? (b1 >> 2)
					: (b1 >> 2 ^ 0xC0));
			ret[j++] = encodeTable[b1High];
			ret[j++] = encodeTable[b1Low << 4];
			ret[j++] = '=';
			ret[j++] = '=';
		} else if (n == 16) {
			byte b1 = bs[i], b2 = bs[i + 1];
			byte b2Low = (byte) (b2 & 0xf);
			byte b1Low = (byte) (b1 & 0x3);
			byte b1High = (byte) ((b1 & ~0x7F) == 0 ? (b1 >> 2)
					: (b1 >> 2 ^ 0xC0));
			byte b2High = (byte) ((b2 & ~0x7F) == 0 ? (b2 >> 4)
					: (b2 >> 4 ^ 0xF0));
			ret[j++] = encodeTable[b1High];
			ret[j++] = encodeTable[b2High | (b1Low << 4)];
			ret[j++] = encodeTable[b2Low << 2];
			ret[j++] = '=';
		}
		return new String(ret);
	}

	private static boolean isWhitespace(char c) {
		return c == ' ' || c == '\r' || c == '\n' || c == '\t';
	}
}
