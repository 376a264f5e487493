/*
 * Error-severity exception that LineReader throws when copying text or matching a filter's end
 * token runs past the end of the source.
 */
package ibex4.svg.css;

public class UnexpectedEndOfFile extends ParseError
{
	public UnexpectedEndOfFile(String message, String file, int line, int column)
	{
		super(message, file, line, column);
	}
	public UnexpectedEndOfFile(String message, String file, int line, int column, Exception innerException)
	{
		super(message, file, line, column, innerException);
	}


}
