package ibex4.svg.css;

import ibex4.exceptions.IbexSvgException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import system.IEnumerable;

/**
 * Reads source text one character at a time, tracking line and column, folding line breaks and
 * skipping text from a filter's start token through its end token.
 */
public class LineReader
{
	/**
	 * Mutable holder so NormalizeSpaces can hand back position, line and column changes together.
	 */
	private static class NormaliserData
	{
		public int col, line, pos;
	}

	private static class CopyData
	{
		int copyPosition;
	}

	// fields
	private int _line=1, _column=0, _position=-1;

	private String _filePath, _source;

	private FilterTrie _trie;

	private boolean normalizeWhiteSpace = false;

	public LineReader(String filePath, IEnumerable filters)
	{
		this(filePath, null, filters);
	}

	public LineReader(String filePath, String source, IEnumerable filters)
	{
		_trie = new FilterTrie(filters);
		_source = source;
		_filePath = filePath;

		// Without supplied source the file is read; a missing file throws FileError at line 0,
		// column 0.
		if (_source == null)
		{
			File f = new File(filePath);

			if (!f.exists())
			{
				throw new FileError("File not found", filePath, 0, 0);
			}
			
			_source = getContents(f);

		}
	}
	
	/**
	 * Fetch the entire contents of a text file, and return it in a String. This
	 * style of implementation does not throw Exceptions to the caller.
	 * 
	 * @param aFile
	 *            is a file which already exists and can be read.
	 */
	public static String getContents(File aFile) {
		// Lines are re-joined with the platform line separator, so every line, including the last,
		// ends with it. On IOException the stack trace is printed and the text read so far is
		// returned.
		ibex4.utils.StringBuilder contents = new ibex4.utils.StringBuilder();
	    try {
	      BufferedReader input =  new BufferedReader(new FileReader(aFile));
	      try {
	        String line = null; 
	        while (( line = input.readLine()) != null){
	          contents.append(line);
	          contents.append(System.getProperty("line.separator"));
	        }
	      }
	      finally {
	        input.close();
	      }
	    }
	    catch (IOException ex){
	      ex.printStackTrace();
	    }
	    return contents.toString();
	}

	public String getFilePath()
	{
		return _filePath;
	}

	public int getLength()
	{
		return _source.length();
	}

	public int getLineNumber()
	{
		return _line;
	}

	public int getColumnNumber()
	{
		return _column;
	}

	public int getPosition()
	{
		return _position;
	}

	public boolean getEndOfFile()
	{
		return _position >= _source.length();
	}

	public boolean getNormalizeWhiteSpace()
	{
		return normalizeWhiteSpace;
	}

	public void setNormalizeWhiteSpace(boolean value)
	{
		normalizeWhiteSpace = value;
	}

	public int getCurrent()
	{
		if (getEndOfFile())
			return -1;

		return _source.charAt(_position);
	}

	public int Peek()
	{
		// Returns the raw next character without normalising or filtering, or -1 past the end.
		return Peek(1);
	}

	public int Read()
	{
		return Read(true);
	}

	public void PutBack()
	{
		// Steps back one character; stepping over '\n' or '\f' lowers the line count.
		if (_position < 0)
			throw new IbexSvgException("linereader::putback already at start of source");
		// After Read returned -1 at the end of the source, which moved neither line nor column,
		// only the position steps back.
		if (_position >= getLength())
		{
			_position--;
			return;
		}

		switch (_source.charAt(_position))
		{
		case '\n':
		case '\f':
			// track lines and columns
			_line--;
			break;

		case '\r':
			if (_position + 1 < getLength())
			{
				if (_source.charAt(_position + 1) == '\n')
					_position--;
			}
		}
		_column--;
		_position--;
	}

	/**
	 * Copies source indices start through end inclusive, through the same normalisation and
	 * filter, then trims. An end below 1 returns null, as does copying nothing.
	 */
	public String Copy(int start, int end)
	{
		if (start < 0)
			throw new IbexSvgException("linereader::start < 0");
		if (end < 0)
			throw new IbexSvgException("linereader::end < 0 ");
		if (end < 1)
			return null;

		int ch, copyPosition;
		copyPosition = start - 1;
		// A normalised whitespace run consumes several indices per character, so count may stay
		// below the buffer size.
		char[] buffer = new char[end - start + 1];
		int count = 0;

		while (copyPosition < end)
		{
			CopyData cd = new CopyData();
			cd.copyPosition = copyPosition;
			ch = CopyRead(cd);
			copyPosition = cd.copyPosition;
			// A filtered run that closes the range hands back the character after the range.
			if (copyPosition > end)
				break;
			// Running out before end throws with the reader's own line and column, not the copy
			// position's.
			if (ch == -1)
				throw new UnexpectedEndOfFile("Read past end of file", getFilePath(), getLineNumber(),
						getColumnNumber());

			buffer[count] = (char) ch;
			count++;
		}

		if (count < 1)
			return null;
		return new String(buffer, 0, count).trim();
	}

	// protected methods
	protected int Peek(int lookahead)
	{
		// The offset is relative to the current position; no normalising or filtering is applied.
		int pos = _position + lookahead;

		if (pos >= _source.length())
			return -1;

		return _source.charAt(pos);
	}

	protected int Read(boolean filter)
	{
		// if we're already past the end then keep the position right there
		if (_position + 1 >= _source.length())
		{
			// Clamping to the length keeps getEndOfFile true, so repeated reads keep returning -1.
			_position = _source.length();
			return -1;
		}

		_position++;
		_column++;

		char ch = _source.charAt(_position);

		if (Character.isWhitespace(ch))
		{
			// position, line and column are updated through the holder
			NormaliserData nd = new NormaliserData();

			nd.pos = _position;
			nd.line = _line;
			nd.col = _column;

			ch = NormalizeSpaces(ch, nd);

			_position = nd.pos;
			_line = nd.line;
			_column = nd.col;
		}

		return filter ? Filter(ch) : ch;
	}

	/**
	 * With normalisation on, the whitespace run after ch collapses into one space, counting each
	 * later line break, with "\r\n" as one line. Otherwise a line break becomes '\n', "\r\n"
	 * consumed as one.
	 */
	private char NormalizeSpaces(char ch, NormaliserData nd)
	{
		int length = _source.length();
		if (normalizeWhiteSpace)
		{
			// remove consecutive whitespace
			while (nd.pos + 1 < length && Character.isWhitespace(_source.charAt(nd.pos + 1)))
			{
				nd.pos++;
				nd.col++;

				switch (_source.charAt(nd.pos))
				{
				case '\n':
				case '\f':
					nd.line++;
					nd.col = 0;
					break;
				case '\r':
					if (nd.pos + 1 < length && _source.charAt(nd.pos + 1) == '\n')
						nd.pos++;
					nd.line++;
					nd.col = 0;
					break;
				}
			}
			ch = ' ';
		}
		else
		{
			// allow all whitespace
			// just count lines
			switch (ch)
			{
			case '\n':
			case '\f':
				// track lines and columns
				nd.line++;
				nd.col = 0;
				ch = '\n';
				break;

			case '\r':
				if (nd.pos + 1 < length
					 && _source.charAt(nd.pos + 1) == '\n')
					nd.pos++;
				nd.line++;
				nd.col = 0;
				ch = '\n';
				break;
			}
		}
		return ch;
	}

	protected int CopyRead(CopyData cd)
	{
		// Advances only the copy position; line and column from normalising and filtering are
		// discarded.
		if (cd.copyPosition + 1 >= _source.length())
			return -1;
		cd.copyPosition++;

		char ch = _source.charAt(cd.copyPosition);
		
		if (Character.isWhitespace(ch))
		{
			NormaliserData nd = new NormaliserData();
			nd.pos = cd.copyPosition;
			
			ch = NormalizeSpaces(ch, nd);
			
			cd.copyPosition = nd.pos;
		}
		// The filter peeks and reads from the copy position; the reader's own position, line and
		// column are put back afterwards.
		int position = _position, line = _line, column = _column;
		_position = cd.copyPosition;
		int result = Filter(ch);
		cd.copyPosition = _position;
		_position = position;
		_line = line;
		_column = column;
		return result;
	}

	/**
	 * Follows the trie with lookahead from ch. When a node holds an end token, skips past the
	 * start token, reads raw until the end token matches, then returns the next filtered
	 * character. If the path ends without a token, ch is returned unchanged.
	 */
	private int Filter(char ch)
	{
		int pk, lookAhead = 0;

		// check the trie for any control sequences
		for (ITrieNode node = _trie.get(ch); node != null; node = node.get((char)pk))
		{
			if (node.getHasValue())
			{
				// get the associated end token
				String endToken = node.getValue();
				int ch2, length = endToken.length();

				// skip to lookahead position before continuing
				_position += lookAhead;
				for (int i = 0; i < length; i++)
				{
					ch2 = Read(false);

					if (ch2 < 0)
						throw new UnexpectedEndOfFile("Expected " + endToken, getFilePath(), getLineNumber(),
								getColumnNumber());

					if (ch2 != endToken.charAt(i))
					{
						for (; i > 0; i--)
							PutBack();

						// leave the loop to check next character
						// immediately after this token
						i--;
					}
				}

				// read the next character as the filter allows
				return Read(true);
			}
			// move to next character
			lookAhead++;
			pk = Peek(lookAhead);
			if (pk < 0)
				return ch;
		}

		return ch;
	}
}
