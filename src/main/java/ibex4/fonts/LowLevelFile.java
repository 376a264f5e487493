/*
 * Provides a byte cursor over a font file held in memory, reading and writing the big-endian
 * fields used by TrueType tables and the little-endian fields used by Type1 files. Each sequential
 * read and put advances the shared m_offset. The overloads that take a position save the cursor,
 * work at that position, then restore it, so sequential parsing is undisturbed. loadData must run
 * first, since the other methods index _data.
 */
package ibex4.fonts;

import ibex4.exceptions.IbexException;
import ibex4.renderer.RenderingContext;
import ibex4.utils.ASCIIEncoding;
import ibex4.utils.helpers.StringHelper;

import java.io.FileInputStream;
import java.io.IOException;

// base class for reading and writing binary font files
public abstract class LowLevelFile
{
	public void setOffset(int pos)
	{
		// The end of the buffer is allowed, which leaves the cursor just past the last byte;
		// anything beyond it throws.
		if (pos < 0 || pos > this._data.length)
			throw new IbexException("attempted to set data position to invalid value");
		m_offset = pos;
	}

	public byte[] getData()
	{
		return  _data;
	}

	public int getOffset()
	{
		return  m_offset;
	}

	public void writeSignature()
	{
		// Writes 0x00010000, the TrueType sfnt version number, as four big-endian bytes.
		this.putByte((byte)0);
		this.putByte((byte)1);
		this.putByte((byte)0);
		this.putByte((byte)0);
	}

	public void putByte(byte b)
	{
		// There is no bounds check, so writing past the buffer throws
		// ArrayIndexOutOfBoundsException.
		_data[m_offset] = b;
		m_offset++;
	}

	public void putByte(int pos, byte value)
	{
		int save = m_offset;
		m_offset = pos;
		putByte(value);
		m_offset = save;
	}

	public void putUShort(int s)
	{
		// The high byte is written first, and only the low 16 bits of s are kept.
		byte b1 = (byte)((s >> 8) & 0xFF);
		byte b2 = (byte)(s & 0xFF);
		this.putByte(b1);
		this.putByte(b2);
	}

	public void putUShort(int pos, int s)
	{
		int save = m_offset;
		m_offset = pos;
		putUShort(s);
		m_offset = save;
	}

	public void putULong(int s)
	{
		byte b1 = (byte)((s >> 24) & 0xFF);
		byte b2 = (byte)((s >> 16) & 0xFF);
		byte b3 = (byte)((s >> 8) & 0xFF);
		byte b4 = (byte)(s & 0xFF);
		this.putByte(b1);
		this.putByte(b2);
		this.putByte(b3);
		this.putByte(b4);
	}

	public void putULong(int pos, int value)
	{
		int save = m_offset;
		m_offset = pos;
		putULong(value);
		m_offset = save;
	}

	public void putString(String arg)
	{
		// shouldn't be any unicode values so that works here also.
		 ASCIIEncoding.ASCII.GetBytes(arg, 0, arg.length(), _data, m_offset);
		 // The cursor advances by the character count, which equals the byte count only while
		 // every character is ASCII.
		 m_offset += arg.length();
	}

	public void putString(int pos, String arg)
	{
		int save = m_offset;
		m_offset = pos;
		putString(arg);
		m_offset = save;
	}

	public void pad4()
	{
		// pad up to the next multiple of 4
		int padSize = (4 - m_offset % 4) % 4;
		// For example, offset 13 gives (4 - 1) % 4 = 3 zero bytes, and offset 12 gives (4 - 0) % 4
		// = 0.
		for (int i = 0; i < padSize; i++)
		{
			putByte((byte)0);
		}
	}

	protected byte readByte()
	{
		byte buf = next();
		return buf;
	}

	public int readUnsignedShort()
	{
		int b1 = this.readUnsignedByte();
		int b2 = this.readUnsignedByte();
		return (b1 << 8) + b2;
	}

	public int readUnsignedShort(int pos)
	{
		int save = m_offset;
		m_offset = pos;
		int b1 = this.readUnsignedByte();
		int b2 = this.readUnsignedByte();
		m_offset = save;
		return (b1 << 8) + b2;
	}

	protected int readUnsignedFWord()
	{
		// An unsigned FWord is a 16-bit big-endian value, read like any unsigned short.
		return this.readUnsignedShort();
	}

	public short readShort()
	{
		int b1 = this.readUnsignedByte();
		int b2 = this.readUnsignedByte();
		// The cast reinterprets the 16 bits as signed, so bytes 0xFF 0xFE give 65534, which is
		// stored as -2.
		short rc = (short)((b1 << 8) + b2);
		return rc;
	}

	public short readType1SHORT()
	{
		int b1 = this.readUnsignedByte();
		int b2 = this.readUnsignedByte();
		// Type1 values are little-endian, so the second byte read is the high byte and 0x34 0x12
		// yields 0x1234.
		return (short)((b2 << 8) + b1);
	}

	public short readType1WORD()
	{
		int b1 = this.readUnsignedByte();
		int b2 = this.readUnsignedByte();
		return (short)((b2 << 8) + b1);
	}

	public int readType1DWORD()
	{
		int b1 = this.readUnsignedByte();
		int b2 = this.readUnsignedByte();
		int b3 = this.readUnsignedByte();
		int b4 = this.readUnsignedByte();
		// The value is little-endian, and a high byte of 0x80 or more shifts into the sign bit,
		// giving a negative int.
		return (b4 << 24) + (b3 << 16) + (b2 << 8) + b1;
	}

	public short readShort(int pos)
	{
		int save = m_offset;
		m_offset = pos;
		int b1 = this.readUnsignedByte();
		int b2 = this.readUnsignedByte();
		short rc = (short)((b1 << 8) + b2);
		m_offset = save;
		return rc;
	}

	protected int readOffset()
	{
		return readUnsignedShort();
	}

	protected long readUnsignedLong()
	{
		// The value accumulates in a long, so values up to 0xFFFFFFFF stay positive.
		long rc = readUnsignedByte();

		rc = (rc << 8) + readUnsignedByte();
		rc = (rc << 8) + readUnsignedByte();
		rc = (rc << 8) + readUnsignedByte();
		return rc;
	}

	protected long readLong()
	{
		// This is built exactly like readUnsignedLong, so the result also lies between 0 and
		// 0xFFFFFFFF.
		long rc = readUnsignedByte();

		rc = (rc << 8) + readUnsignedByte();
		rc = (rc << 8) + readUnsignedByte();
		rc = (rc << 8) + readUnsignedByte();
		return rc;
	}

	protected byte next()
	{
		// Byte-by-byte reads all pass through here, so reading past the end raises IbexException
		// rather than an index error.
		if (m_offset >= _data.length)
			throw new IbexException("out of data in FileReader::next");
		return _data[m_offset++];
	}

	protected int readUnsignedByte()
	{
		byte buf = next();
		// Java bytes are signed, so 0xFF arrives as -1 and becomes 256 - 1 = 255.
		if (buf < 0)
			return 256 + buf;
		return buf;
	}

	protected String readUnicodeString(int len)
	{
		byte[] tmp;
		tmp = new byte[len];
		// The copy uses System.arraycopy and bypasses next, so a length beyond the data throws
		// IndexOutOfBoundsException rather than IbexException.
		System.arraycopy(_data, m_offset, tmp, 0, len);
		m_offset += len;
		int pos = 0;
		// Each pair of bytes forms one big-endian UTF-16 char. With an odd len the last byte is
		// skipped but still consumed.
		char[] result = new char[len / 2];
		for (int i = 0; i < len / 2; i++)
		{
			char ch = (char)(((tmp[pos++] & 0xFF) << 8) + (tmp[pos++] & 0xFF));
			result[i] = ch;
		}
		String s2 = new String(result);
		return s2;
	}

	protected double readFixed1616()
	{
		// This is a signed 16-bit integer part plus an unsigned 16-bit fraction, so 0x0001 0x8000
		// gives 1.5 and 0xFFFF 0x8000 gives -0.5.
		int mantissa = this.readShort();
		int fraction = this.readUnsignedShort();
		return mantissa + fraction / 65536.0;
	}

	protected String readString(int len)
	{
		byte[] tmp;
		tmp = new byte[len];
		System.arraycopy(_data, m_offset, tmp, 0, len);
		m_offset += len;
		String s2 = new String(ASCIIEncoding.ASCII.GetChars(tmp));
		return s2;
	}

	protected String read4ByteAnsiString()
	{
		byte[] bytes = new byte[4];
		for (int j = 0; j < bytes.length; j++)
			bytes[j] = this.next();
		// Exactly four bytes are consumed through next, so a short buffer raises IbexException.
		String name = new String(ASCIIEncoding.ASCII.GetChars(bytes));
		return name;
	}

	protected String readZeroTerminatedString()
	{
		int start_off = m_offset;
		int len = 0;
		byte ch = readByte();
		// The terminating zero is consumed but not counted, so the cursor ends just past it.
		// Running out of data before a zero throws IbexException.
		while (ch != 0)
		{
			++len;
			ch = readByte();
		}
		//now we have length
		String name = StringHelper.make_ascii(_data, start_off, len);
		return name;
	}

	protected void loadData(RenderingContext rc, String fileName)
	{
			try{
				FileInputStream ins = new FileInputStream(fileName);
				// The buffer is sized from available() and filled by a single read, and any
				// IOException is rethrown wrapped in IbexException.
				_data = new byte[ins.available()];
				ins.read(_data, 0, _data.length);
				ins.close();
			}catch (IOException ex){
				throw new IbexException(ex);
			}
	}

	protected void loadData(RenderingContext rc, byte[] font_data)
	{
		// The caller's array is kept itself rather than copied, and m_offset is left where it was.
		_data = font_data;
	}

	protected int m_offset;
	protected byte[] _data;	
	/**
	 * These are the byte sizes of the TrueType (TT) and Type1 (T1) field types read above.
	 */
	public static final int SIZEOF_TT_FIXED = 4;
	public static final int SIZEOF_TT_ULONG = 4;
	public static final int SIZEOF_TT_USHORT = 2;
	public static final int SIZEOF_TT_LONGDATETIME = 8;
	public static final int SIZEOF_TT_FWORD = 2;
	public static final int SIZEOF_TT_UFWORD = 2;
	public static final int SIZEOF_TT_SHORT = 2;
	public static final int SIZEOF_TT_CHAR = 1;
	public static final int SIZEOF_TT_BYTE = 1;
	public static final int SIZEOF_TT_2DOT14 = 2;
	public static final int SIZEOF_T1_WORD = 2;
	public static final int SIZEOF_T1_DWORD = 4;
	public static final int SIZEOF_T1_BYTE = 1;
	public static final int SIZEOF_T1_SHORT = 2;
}
