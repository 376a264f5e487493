package ibex4.io;

import ibex4.destinations.pdf.Transform;
import ibex4.exceptions.IbexException;

import java.io.UnsupportedEncodingException;

/**
 * Writes values to a CachingStream in the form IbexBinaryReader reads them back: an int is 4
 * bytes, big endian; a single is the 4 bytes of its IEEE bits in the same order; a bool is one
 * byte, 1 or 0; a string is its length in UTF-8 bytes (-1 for null) followed by those bytes.
 * Every value goes straight to the stream, so a new writer may be made over the same stream at
 * any time.
 */
public class IbexBinaryWriter {

	private CachingStream _stream;
	private byte[] _four = new byte[4];

	public IbexBinaryWriter(CachingStream stream) {
		_stream = stream;
	}

	public void WriteInt32(int value) {
		_four[0] = (byte) (value >>> 24);
		_four[1] = (byte) (value >>> 16);
		_four[2] = (byte) (value >>> 8);
		_four[3] = (byte) value;
		_stream.write(_four, 0, 4);
	}

	public void WriteSingle(float value) {
		WriteInt32(Float.floatToIntBits(value));
	}

	public void WriteBool(boolean value) {
		_four[0] = (byte) (value ? 1 : 0);
		_stream.write(_four, 0, 1);
	}

	public void WriteString(String value) {
		if (value == null) {
			WriteInt32(-1);
			return;
		}
		byte[] bytes;
		try {
			bytes = value.getBytes("UTF-8");
		} catch (UnsupportedEncodingException ex) {
			throw new IbexException(ex);
		}
		WriteInt32(bytes.length);
		_stream.write(bytes, 0, bytes.length);
	}

	/**
	 * The six numbers of the matrix, m11 m12 m21 m22 dx dy; the object it transforms is not
	 * written.
	 */
	public void writeTransform(Transform transform) {
		WriteSingle((float) transform.m11);
		WriteSingle((float) transform.m12);
		WriteSingle((float) transform.m21);
		WriteSingle((float) transform.m22);
		WriteSingle((float) transform.dx);
		WriteSingle((float) transform.dy);
	}
}
