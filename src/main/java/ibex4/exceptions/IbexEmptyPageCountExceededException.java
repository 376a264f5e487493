/*
 * Unchecked Ibex exception whose only constructor passes its string argument up as the message.
 */
package ibex4.exceptions;

public class IbexEmptyPageCountExceededException extends IbexException {

    public IbexEmptyPageCountExceededException ( String inner_exception ) {
    	super ( inner_exception ) ;
    }
    
}
