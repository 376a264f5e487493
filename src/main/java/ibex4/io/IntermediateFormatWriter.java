package ibex4.io;

import ibex4.exceptions.IbexException;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the records of the intermediate format to its temporary file. An int is 4 bytes, big
 * endian; a string is its length in UTF-8 bytes (-1 for null) followed by those bytes.
 * intermediateformat.IFIterator reads them back in the same form.
 */
public class IntermediateFormatWriter {

	private DataOutputStream _out;
	private long _position;

	public IntermediateFormatWriter(String file_name) {
		try {
			_out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file_name), 65536));
		} catch (IOException ex) {
			throw new IbexException("cannot create intermediate file " + file_name, ex);
		}
	}

	/**
	 * The offset in the file at which the next record will be written.
	 */
	public long getCurrentPosition() {
		return _position;
	}

	public void writeInt(int value) {
		try {
			_out.writeInt(value);
			_position += 4;
		} catch (IOException ex) {
			throw new IbexException(ex);
		}
	}

	public void writeString(String value) {
		try {
			if (value == null) {
				_out.writeInt(-1);
				_position += 4;
				return;
			}
			byte[] bytes = value.getBytes("UTF-8");
			_out.writeInt(bytes.length);
			_out.write(bytes);
			_position += 4 + bytes.length;
		} catch (IOException ex) {
			throw new IbexException(ex);
		}
	}

	public void flush() {
		try {
			if (_out != null) {
				_out.flush();
			}
		} catch (IOException ex) {
			throw new IbexException(ex);
		}
	}

	/**
	 * Closing twice does nothing the second time.
	 */
	public void close() {
		if (_out == null) {
			return;
		}
		try {
			_out.close();
		} catch (IOException ex) {
			throw new IbexException(ex);
		} finally {
			_out = null;
		}
	}
}
