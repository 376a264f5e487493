package ibex4.exceptions;

/**
 * Unchecked: the licence allows no free upgrade to this version. The licence check lets it
 * through instead of falling back to evaluation mode.
 */
public class UpgradeRequiredException extends IbexException {

    public UpgradeRequiredException ( String message )
    {
    	super ( message ) ;
    }
}
