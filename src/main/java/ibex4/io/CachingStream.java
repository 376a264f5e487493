package ibex4.io;

import ibex4.exceptions.IbexException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A swap file that is first written from start to end and then read back from its start, as the
 * deferred lines of destinations.pdf.Catalog use it. IbexBinaryWriter and IbexBinaryReader write
 * and read the values through it; any number of them may be made over one stream in turn, since
 * neither keeps bytes of its own.
 */
public class CachingStream {

	private static final int BUFFER_SIZE = 65536;

	private String _file_name;
	private OutputStream _output;
	private InputStream _input;

	public CachingStream() {
	}

	/**
	 * Creates (or empties) the named file and opens it for writing.
	 */
	public void OpenForWritingAndAssignName(String file_name) throws IOException {
		CloseAllStreams();
		_file_name = file_name;
		_output = new BufferedOutputStream(new FileOutputStream(file_name), BUFFER_SIZE);
	}

	/**
	 * Flushes and closes the output; what was written can then be read with OpenInputStream.
	 */
	public void CloseOutputStream() {
		if (_output == null) {
			return;
		}
		try {
			_output.close();
		} catch (IOException ex) {
			throw new IbexException(ex);
		} finally {
			_output = null;
		}
	}

	/**
	 * Opens the file written before for reading from its start.
	 */
	public void OpenInputStream() {
		if (_input != null) {
			try {
				_input.close();
			} catch (IOException ex) {
			}
		}
		try {
			_input = new BufferedInputStream(new FileInputStream(_file_name), BUFFER_SIZE);
		} catch (IOException ex) {
			throw new IbexException("cannot open swap file " + _file_name, ex);
		}
	}

	/**
	 * Closes whatever is open, so the file can be deleted.
	 */
	public void CloseAllStreams() {
		try {
			if (_output != null) {
				_output.close();
			}
			if (_input != null) {
				_input.close();
			}
		} catch (IOException ex) {
			throw new IbexException(ex);
		} finally {
			_output = null;
			_input = null;
		}
	}

	public void write(byte[] data, int offset, int length) {
		if (_output == null) {
			throw new IbexException("swap file " + _file_name + " is not open for writing");
		}
		try {
			_output.write(data, offset, length);
		} catch (IOException ex) {
			throw new IbexException(ex);
		}
	}

	/**
	 * Fills the whole range or throws: a short read means the file is damaged.
	 */
	public void readFully(byte[] data, int offset, int length) {
		if (_input == null) {
			throw new IbexException("swap file " + _file_name + " is not open for reading");
		}
		try {
			while (length > 0) {
				int n = _input.read(data, offset, length);
				if (n < 0) {
					throw new EOFException("unexpected end of swap file " + _file_name);
				}
				offset += n;
				length -= n;
			}
		} catch (IOException ex) {
			throw new IbexException(ex);
		}
	}
}
