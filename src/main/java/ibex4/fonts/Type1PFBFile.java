package ibex4.fonts;

import ibex4.logging.Logger;
import ibex4.renderer.RenderingContext;

import java.io.ByteArrayOutputStream;

/**
 * Reads a PFB file. In the segmented form, each segment starts with 0x80, a type byte and a
 * four-byte length.
 */
public class Type1PFBFile extends LowLevelFile {
	private int _format;
	
	/*
1  1     Constant character '<1>' (character code 128).

This character identifies the record in the file and is used by software to verify file integrity.

1  255   Constant character '<2>'.

This character identifies the record type in the file (in this case,
ASCII).

4  100   Length Integer type. A binary unsigned 32-bit integer giving the length, 
			in bytes, of the data in this record (this does not include the 
			constant characters '<1>' and '<2>' or the length integer).

100  LEN   ASCII type. LEN bytes.

LEN CR/LF ASCII type. LEN 8-bit bytes following the length
		integer in this file,followed by a carriage return and linefeed (' \r\n') 
		when the file format is MS-DOS, or just a linefeed (\n) character 
		when the file format is Unix.
		*/
	private byte[] _ascii_segment;
	
	/*
		1  1    Constant character '<1>'.

		This character identifies the record in the file and is used by software 
		to verify file integrity.

		1  255  Constant character '<2>'.

		This character identifies the record type in the file (in this case,
		binary data).

		4  100  Length Integer type. A binary unsigned 32-bit integer giving the length,
				in bytes, of the data in this record (this does not include the constant 
				characters '<1>' and '<2>' or the length integer).

		100 LEN Binary type. LEN bytes.
	 */
	private byte[] _encrypted_segment;

	/*
		1  1    Constant character '<1>'.

		This character identifies the record in the file and is used by software 
		to verify file integrity.

		1  255  Constant character '<2>'.

		This character identifies the record type in the file (in this case, ASCII).

		4  100  Length Integer type. A binary unsigned 32-bit integer giving the length, 
				in bytes, of the data in this record (this does not include the constant 
				characters '<1>' and '<2>' or the length integer).

		100  LEN  ASCII type. LEN bytes.

		LEN  CR/LF  ASCII type. LEN 8-bit bytes following the length integer in this file,
					followed by a carriage return and linefeed (' \r\n') when the file format 
					is MS-DOS, or just a linefeed (\n) character when the file format is Unix.
	 */
	private byte[] _fixed_content_segment;
	
	public Type1PFBFile load(RenderingContext rc, String file_name)
	{
    	super.loadData(rc, file_name);
		
		return this;
	}
	
	/**
	 * Parsing always restarts at the first byte. A leading 0x80 selects the segmented form.
	 * Anything else is only logged and no segment is read, so the length getters return 0.
	 */
	public void parse() 
	{
		m_offset = 0;
		
		int first = readUnsignedByte();
		
		if(first == 0x80)
    		_format = 1;
		else
			_format = 2;
		
		switch(_format)
		{
		case 1:
			parsePC();
			break;
		default:
			parseRAW();
			break;
		}
	}
	
	private void parseRAW()
	{
		Logger.getLogger().info("RAW format Type 1 font files are not supported");
	}
	
	/**
	 * The first 0x80 was already consumed by parse, so the ASCII segment begins with its type
	 * byte. The later segments read their own 0x80 head. A third length of 0 leaves the trailing
	 * segment null.
	 */
	private void parsePC()
	{
		// Read ASCII segment
		int segment_type = readUnsignedByte();
		int segment_len = readType1DWORD();
		// Checked before allocating, so a bad length fails with IndexOutOfBoundsException instead
		// of allocating a huge array or copying past the end.
		checkSegmentLength(segment_len);
		_ascii_segment = new byte[segment_len];
		System.arraycopy(_data, m_offset, _ascii_segment, 0, segment_len);
		m_offset += segment_len;
		
		// Read encrypted segment
		int segment_head = readUnsignedByte();	// Head is always 0x80
		segment_type = readUnsignedByte();
		segment_len = readType1DWORD();
		checkSegmentLength(segment_len);
		_encrypted_segment = new byte[segment_len];
		System.arraycopy(_data, m_offset, _encrypted_segment, 0, segment_len);
		m_offset += segment_len;
		
		segment_head = readUnsignedByte();	// Head is always 0x80
		segment_type = readUnsignedByte();
		segment_len = readType1DWORD();
		
		if(segment_len > 0)
		{
			checkSegmentLength(segment_len);
			_fixed_content_segment = new byte[segment_len];
			System.arraycopy(_data, m_offset, _fixed_content_segment, 0, segment_len);
		}
	}
	
	/**
	 * A length is allowed only if it fits in the bytes left after m_offset. With 1000 bytes of
	 * data and m_offset 6, the limit is 994. Comparing against the remainder avoids the int
	 * overflow that m_offset + segment_len could cause.
	 */
	private void checkSegmentLength(int segment_len)
	{
		if(segment_len < 0 || segment_len > _data.length - m_offset)
			throw new IndexOutOfBoundsException("Type 1 segment length " + segment_len + " exceeds the remaining font data");
	}
	
	/**
	 * Joins the segment bodies without their headers, into a buffer sized to the exact total. The
	 * ASCII and encrypted segments must already have been read.
	 */
	public byte[] getFontData()
	{
		ByteArrayOutputStream ms = new ByteArrayOutputStream(_ascii_segment.length + _encrypted_segment.length + (_fixed_content_segment != null ? _fixed_content_segment.length : 0));	
		ms.write(_ascii_segment,0,_ascii_segment.length);
		ms.write(_encrypted_segment,0,_encrypted_segment.length);
		if(_fixed_content_segment != null)
			ms.write(_fixed_content_segment,0,_fixed_content_segment.length);
		
		return ms.toByteArray();
	}

	/**
	 * 0 when the segment was not read.
	 */
	public int getLength1() {
		if(_ascii_segment != null)
			return _ascii_segment.length;
		else
			return 0;
	}

	public int getLength2() {
		if(_encrypted_segment != null)
			return _encrypted_segment.length;
		else
			return 0;
	}

	public int getLength3() {
		if(_fixed_content_segment != null)
			return _fixed_content_segment.length;
		else
			return 0;
	}
}
