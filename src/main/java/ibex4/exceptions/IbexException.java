/*
 * Base unchecked exception for Ibex errors; only the Exception-taking constructor stores a child,
 * which getException and getChild both return and hasChild tests for null.
 */
package ibex4.exceptions;

public class IbexException extends RuntimeException {
    private Exception _child ;

    public IbexException ( Exception child )
    {
        // The message is the child's class name, a space and its message, e.g.
        // "java.io.IOException disk full"; a null child throws NullPointerException here.
        super ( child.getClass ().getName() + " " + child.getMessage ()) ;
        _child = child ;
    }

    public IbexException ( String message )
    {
        super ( message ) ;
    }

    public IbexException ( )
    {
    }

	public IbexException(String message, Exception inner_exception) {
		super ( message, inner_exception ) ;
		
	}

	public Exception getException ()
	{
		return _child ;
	}
    
	public boolean hasChild ()
	{
		return null != _child ;
	} 
	
	public Exception getChild ()
	{
		return _child ;
	} 
	
    @Override
    public String getMessage() { return super.getMessage() ; } 
}
