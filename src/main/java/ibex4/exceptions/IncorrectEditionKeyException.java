package ibex4.exceptions;

/**
 * Unchecked: a runtime key of another edition was given.
 */
public class IncorrectEditionKeyException extends IbexException {

    public IncorrectEditionKeyException ( String message )
    {
    	super ( message ) ;
    }
}
