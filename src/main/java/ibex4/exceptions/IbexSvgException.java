/*
 * SVG-specific Ibex exception; the two-argument form builds its message from the child alone,
 * through the Exception constructor of IbexException.
 */
package ibex4.exceptions;

public class IbexSvgException extends IbexException {

    public IbexSvgException ( String message )
    {
    	super ( message ) ;
    }
    public IbexSvgException ( String message, Exception child)
    {
    	super ( child ) ;
    }

    public IbexSvgException ( )
    {
    }


}
