/*
 * Abstract base for CSS parse problems that records the source file, line and column beside the
 * message, with each subclass reporting a warning or error type.
 */
package ibex4.svg.css;

import ibex4.exceptions.IbexException;

public abstract class ParseException extends IbexException
{
	private static final String MSBuildErrorFormat = "{0}({1},{2}): {3} {4}: {5}";

	private String file;
	/**
	 * code starts at 0 and nothing in this class assigns it, so getCode returns 0.
	 */
	private int line, column, code = 0;

	public ParseException(String amessage, String afile, int aline, int acolumn)
	{
		super(amessage);

		file = afile;
		line = aline;
		column = acolumn;
	}
	
	public ParseException(String amessage, String afile, int aline, int acolumn, Exception ainnerException)
	{
		super(amessage, ainnerException);

		file = afile;
		line = aline;
		column = acolumn;
	}

	public abstract int getType();

	public int getCode()
	{
		return code;
	}

	public String getFile()
	{
		return file;
	}

	public int getLine()
	{
		return line;
	}

	public int getColumn()
	{
		return column;
	}


}
