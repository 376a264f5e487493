package ibex4.io;

import ibex4.destinations.pdf.Transform;
import ibex4.exceptions.IbexException;

import java.io.UnsupportedEncodingException;

/**
 * Reads back from a CachingStream the values that IbexBinaryWriter wrote, in the same form. It
 * reads no further than each value, so a new reader may be made over the same stream at any
 * time.
 */
public class IbexBinaryReader {

	private CachingStream _stream;
	private byte[] _four = new byte[4];

	public IbexBinaryReader(CachingStream stream) {
		_stream = stream;
	}

	public int ReadInt32() {
		_stream.readFully(_four, 0, 4);
		return ((_four[0] & 0xff) << 24) | ((_four[1] & 0xff) << 16) | ((_four[2] & 0xff) << 8)
				| (_four[3] & 0xff);
	}

	public float ReadSingle() {
		return Float.intBitsToFloat(ReadInt32());
	}

	public boolean ReadBoolean() {
		_stream.readFully(_four, 0, 1);
		return _four[0] != 0;
	}

	public String ReadString() {
		int length = ReadInt32();
		if (length < 0) {
			return null;
		}
		byte[] bytes = new byte[length];
		_stream.readFully(bytes, 0, length);
		try {
			return new String(bytes, "UTF-8");
		} catch (UnsupportedEncodingException ex) {
			throw new IbexException(ex);
		}
	}

	/**
	 * Fills the six numbers of the matrix in place, in the order writeTransform wrote them.
	 */
	public void readTransform(Transform transform) {
		transform.m11 = ReadSingle();
		transform.m12 = ReadSingle();
		transform.m21 = ReadSingle();
		transform.m22 = ReadSingle();
		transform.dx = ReadSingle();
		transform.dy = ReadSingle();
	}
}
