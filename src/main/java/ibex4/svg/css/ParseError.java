/*
 * Parse problem of error severity: getType returns ParseExceptionType.Error, and both constructors
 * pass the location and an optional cause to ParseException.
 */
package ibex4.svg.css;

public class ParseError extends ParseException
{
	public ParseError(String message, String file, int line, int column)
	{
		super(message, file, line, column);
	}
	public ParseError(String message, String file, int line, int column, Exception innerException)
	{
		super(message, file, line, column, innerException);
	}

	public int getType()
	{
		return ParseExceptionType.Error;
	}
}
