/*
 * Error-severity parse exception for syntax problems, adding nothing to ParseError beyond its type
 * name.
 */
package ibex4.svg.css;

public class SyntaxError extends ParseError
{
	public SyntaxError(String message, String file, int line, int column)
	{
		super(message, file, line, column);
	}
	public SyntaxError(String message, String file, int line, int column, Exception innerException)
	{
		super(message, file, line, column, innerException);
	}

}
