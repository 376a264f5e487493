/*
 * Parse problem of warning severity: getType returns ParseExceptionType.Warning, with the same
 * file, line, column and optional cause as other parse exceptions.
 */
package ibex4.svg.css;

public class ParseWarning extends ParseException
{
	public ParseWarning(String message, String file, int line, int column)
	{
		super(message, file, line, column);
	}

	public ParseWarning(String message, String file, int line, int column, Exception innerException)
	{
		super(message, file, line, column, innerException);
	}
	
	public int getType()
	{
		return ParseExceptionType.Warning;
	}
	
	
}
