package ibex4.exceptions;

/**
 * Unchecked: a property was asked for a sub-property that its class does not hold. The message
 * names that class.
 */
public class BadPropertyAccessException extends IbexException {

    public BadPropertyAccessException ( Class propertyClass )
    {
    	super ( "property of class " + propertyClass.getName() + " has no sub-properties" ) ;
    }
}
