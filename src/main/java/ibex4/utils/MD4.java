/*
 * Hashes a string with MD4 and returns the digest as hex: the text is taken as UTF-8 bytes and
 * padded to whole 64-byte blocks. Three rounds mix each block into four running state words, whose
 * bytes form the 16-byte digest.
 */
package ibex4.utils;

import ibex4.utils.helpers.ByteHelper;

/**
 * The MD4 message digest (RFC 1320), used by the licence check to hash the licence tag.
 */
public class MD4
{
	/**
	 * The digest of the UTF-8 bytes of text, as 32 lower-case hex digits.
	 */
	public String GetHexHashFromString(String text)
	{
		byte[] digest = getHash(ByteHelper.getBytesUTF8(text));
		ibex4.utils.StringBuilder buff = new ibex4.utils.StringBuilder();
		for (int i = 0; i < digest.length; i++)
		{
			// Masking with 0xff keeps negative bytes from sign-extending, so each byte gives
			// exactly two hex digits, high nibble first.
			int b = digest[i] & 0xff;
			buff.append(Character.forDigit(b >> 4, 16));
			buff.append(Character.forDigit(b & 0xf, 16));
		}
		return buff.toString();
	}

	private byte[] getHash(byte[] message)
	{
		int a = 0x67452301;
		int b = 0xefcdab89;
		int c = 0x98badcfe;
		int d = 0x10325476;

		// pad with 0x80, zeros to 56 mod 64, then the bit length, low byte first
		int padded_length = ((message.length + 8) / 64 + 1) * 64;
		// The 0x80 byte and the 8-byte length must both fit after the message: 55 bytes pad to 64,
		// but 56 bytes need 128.
		byte[] padded = new byte[padded_length];
		System.arraycopy(message, 0, padded, 0, message.length);
		padded[message.length] = (byte) 0x80;
		// Held as a long so that the bit count cannot overflow an int for long messages.
		long bits = (long) message.length * 8;
		for (int i = 0; i < 8; i++)
			padded[padded_length - 8 + i] = (byte) (bits >>> (8 * i));

		int[] x = new int[16];
		for (int block = 0; block < padded_length; block += 64)
		{
			for (int i = 0; i < 16; i++)
			{
				int p = block + i * 4;
				// Each 32-bit word is read little-endian, low byte first.
				x[i] = (padded[p] & 0xff) | ((padded[p + 1] & 0xff) << 8)
					| ((padded[p + 2] & 0xff) << 16) | ((padded[p + 3] & 0xff) << 24);
			}
			// The state before the block is kept so it can be added back after the three rounds.
			int aa = a, bb = b, cc = c, dd = d;

			// round 1
			for (int i = 0; i < 16; i += 4)
			{
				a = Integer.rotateLeft(a + ((b & c) | (~b & d)) + x[i], 3);
				d = Integer.rotateLeft(d + ((a & b) | (~a & c)) + x[i + 1], 7);
				c = Integer.rotateLeft(c + ((d & a) | (~d & b)) + x[i + 2], 11);
				b = Integer.rotateLeft(b + ((c & d) | (~c & a)) + x[i + 3], 19);
			}
			// round 2
			for (int i = 0; i < 4; i++)
			{
				a = Integer.rotateLeft(a + ((b & c) | (b & d) | (c & d)) + x[i] + 0x5a827999, 3);
				d = Integer.rotateLeft(d + ((a & b) | (a & c) | (b & c)) + x[i + 4] + 0x5a827999, 5);
				c = Integer.rotateLeft(c + ((d & a) | (d & b) | (a & b)) + x[i + 8] + 0x5a827999, 9);
				b = Integer.rotateLeft(b + ((c & d) | (c & a) | (d & a)) + x[i + 12] + 0x5a827999, 13);
			}
			// round 3
			int[] order = { 0, 2, 1, 3 };
			for (int k = 0; k < 4; k++)
			{
				int i = order[k];
				a = Integer.rotateLeft(a + (b ^ c ^ d) + x[i] + 0x6ed9eba1, 3);
				d = Integer.rotateLeft(d + (a ^ b ^ c) + x[i + 8] + 0x6ed9eba1, 9);
				c = Integer.rotateLeft(c + (d ^ a ^ b) + x[i + 4] + 0x6ed9eba1, 11);
				b = Integer.rotateLeft(b + (c ^ d ^ a) + x[i + 12] + 0x6ed9eba1, 15);
			}
			a += aa;
			b += bb;
			c += cc;
			d += dd;
		}

		byte[] digest = new byte[16];
		// The digest is a, b, c and d in turn, each written low byte first.
		int[] words = { a, b, c, d };
		for (int w = 0; w < 4; w++)
			for (int i = 0; i < 4; i++)
				digest[w * 4 + i] = (byte) (words[w] >>> (8 * i));
		return digest;
	}
}
