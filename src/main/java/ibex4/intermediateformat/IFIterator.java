package ibex4.intermediateformat;

import ibex4.collections.GenericMap;
import ibex4.exceptions.IbexException;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Stack;

/**
 * Reads the records of the intermediate format from a byte offset of the temporary file, as
 * IntermediateFormat and io.IntermediateFormatWriter write them, and returns them as events:
 * type 0 is a start element, 1 an end element, 2 character data. Reading ends at the end of the
 * document record, or once setFinished(true) or close is called.
 */
public class IFIterator {

	private static final int BUFFER_SIZE = 65536;

	protected IntermediateFormat _inter;
	private String _temp_file_name;
	private boolean _closed;
	private byte[] _buffer = new byte[BUFFER_SIZE];
	private long _buffer_start;
	private int _buffer_pos;
	private int _buffer_len;

	private boolean _finished;
	private int _type = -1;
	private String _name;
	private String _prefix;
	private int _namespace_index = -1;
	private String _characters;
	private GenericMap _attributes;
	private int _line_number;
	private int _line_position;
	private long _offset_of_current_element;
	// name, prefix and namespace index of each element still open, so end events carry them too
	private Stack _open_elements = new Stack();

	public IFIterator(IntermediateFormat inter, long offset, String temp_file_name) {
		_inter = inter;
		_temp_file_name = temp_file_name;
		_buffer_start = offset;
		if (_inter != null) {
			_inter.addOpenIterator(this);
		}
	}

	/**
	 * Reads the next event. Returns false at the end of the document, once finished, or after
	 * close.
	 */
	public boolean read() {
		if (_finished || _closed) {
			close();
			return false;
		}
		long record_offset = getCurrentPosition();
		int tag = readInt();
		switch (tag) {
		case 1: // element, name as id
		case 5: // element, name as string
			_offset_of_current_element = record_offset;
			_line_number = readInt();
			_line_position = readInt();
			readInt(); // sequence number
			_namespace_index = readInt();
			_prefix = readString();
			if (tag == 1) {
				_name = IntermediateFormat.getElementName(readInt());
			} else {
				_name = readString();
			}
			_attributes = readAttributes();
			_characters = null;
			_open_elements.push(new Object[] { _name, _prefix, new Integer(_namespace_index) });
			_type = 0;
			return true;
		case 2: // end of element
			if (_open_elements.empty()) {
				// the end of an element that opened before this iterator's offset
				_finished = true;
				close();
				return false;
			}
			Object[] open = (Object[]) _open_elements.pop();
			_name = (String) open[0];
			_prefix = (String) open[1];
			_namespace_index = ((Integer) open[2]).intValue();
			_attributes = null;
			_characters = null;
			_type = 1;
			return true;
		case 3: // text
		case 8: // text holding markup characters
			_characters = readString();
			_type = 2;
			return true;
		case 41: // end of document
		default:
			_finished = true;
			close();
			return false;
		}
	}

	private GenericMap readAttributes() {
		GenericMap attrs = new GenericMap();
		while (true) {
			int tag = readInt();
			String key;
			if (tag == 7) {
				return attrs;
			} else if (tag == 4) {
				key = IntermediateFormat.getAttributeName(readInt());
			} else if (tag == 6) {
				key = readString();
			} else {
				throw new IbexException("corrupt intermediate file " + _temp_file_name + " at " + getCurrentPosition());
			}
			String value = readString();
			if (key != null && value != null) {
				attrs.setString(key, value);
			}
		}
	}

	/**
	 * Reads past the rest of the element whose start was read last, its end included, so the next
	 * read returns what follows that element.
	 */
	public void skipRestOfCurrentElement() {
		int depth = _open_elements.size() - 1;
		while (_open_elements.size() > depth && read()) {
			// skip
		}
	}

	public int getType() {
		return _type;
	}

	public String getName() {
		return _name;
	}

	public String getPrefix() {
		return _prefix;
	}

	public String getNamespaceURI() {
		if (_inter == null) {
			return null;
		}
		return _inter.getNamespaceURI(_namespace_index);
	}

	public String getCharacters() {
		return _characters;
	}

	/**
	 * The attributes of the last start element, in a map of its own that callers may change.
	 */
	public GenericMap getAttributes() {
		return _attributes;
	}

	public int getLineNumber() {
		return _line_number;
	}

	public int getLinePosition() {
		return _line_position;
	}

	/**
	 * The byte offset of the record of the last start element; an iterator made at this offset
	 * reads that element again.
	 */
	public long getOffsetOfCurrentElement() {
		return _offset_of_current_element;
	}

	/**
	 * The byte offset of the next record to be read.
	 */
	private long getCurrentPosition() {
		return _buffer_start + _buffer_pos;
	}

	/**
	 * The count of elements opened since the iterator's offset and not yet closed.
	 */
	protected int getDepth() {
		return _open_elements.size();
	}

	public void setFinished(boolean finished) {
		_finished = finished;
	}

	public void close() {
		if (!_closed) {
			_closed = true;
			if (_inter != null) {
				_inter.removeClosedIterator(this);
			}
		}
	}

	private int readByte() {
		if (_buffer_pos >= _buffer_len) {
			fillBuffer();
		}
		return _buffer[_buffer_pos++] & 0xff;
	}

	/**
	 * The file is opened only while the buffer is filled, so an iterator that is never closed holds
	 * no file handle.
	 */
	private void fillBuffer() {
		RandomAccessFile file = null;
		try {
			_buffer_start += _buffer_pos;
			_buffer_pos = 0;
			file = new RandomAccessFile(_temp_file_name, "r");
			file.seek(_buffer_start);
			_buffer_len = file.read(_buffer, 0, _buffer.length);
		} catch (IOException ex) {
			throw new IbexException("cannot read intermediate file " + _temp_file_name, ex);
		} finally {
			if (file != null) {
				try {
					file.close();
				} catch (IOException ignored) {
					// nothing more to release
				}
			}
		}
		if (_buffer_len <= 0) {
			_buffer_len = 0;
			throw new IbexException("unexpected end of intermediate file " + _temp_file_name);
		}
	}

	private int readInt() {
		return (readByte() << 24) | (readByte() << 16) | (readByte() << 8) | readByte();
	}

	private String readString() {
		int length = readInt();
		if (length < 0) {
			return null;
		}
		byte[] bytes = new byte[length];
		for (int i = 0; i < length; i++) {
			bytes[i] = (byte) readByte();
		}
		try {
			return new String(bytes, "UTF-8");
		} catch (IOException ex) {
			throw new IbexException(ex);
		}
	}
}
