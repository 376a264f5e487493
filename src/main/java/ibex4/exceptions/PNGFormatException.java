package ibex4.exceptions;

/**
 * Unchecked: a PNG file that cannot be read. The message names the file, then the fault.
 */
public class PNGFormatException extends IbexException {

    public PNGFormatException ( String fileName, String message )
    {
    	super ( "PNG file '" + fileName + "': " + message ) ;
    }
}
