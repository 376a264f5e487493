package ibex4.exceptions;

/**
 * Unchecked: a font file has no table of the wanted name. Callers catch it where the table is
 * optional.
 */
public class NoSuchTableException extends IbexException {

    public NoSuchTableException ( String message )
    {
    	super ( message ) ;
    }
}
