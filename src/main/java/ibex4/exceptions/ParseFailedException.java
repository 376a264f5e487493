/*
 * Unchecked Ibex exception for parse failures, carrying only a message string.
 */
package ibex4.exceptions;

public class ParseFailedException extends IbexException {
	
	public ParseFailedException ( String message )
	{
		super ( message ) ;
	}
	
}
