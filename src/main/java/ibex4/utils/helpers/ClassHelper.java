package ibex4.utils.helpers;

import ibex4.exceptions.IbexException;

public class ClassHelper
{
	private ClassHelper() { }

	/**
	 * A new, empty object of the same class, made by its public no-argument constructor. A class
	 * without one throws IbexException.
	 */
	public static Object createObjectOfSameClass( Object obj )
	{
		try
		{
			return obj.getClass().getConstructor( new Class[ 0 ] ).newInstance( new Object[ 0 ] );
		}
		catch( Exception e )
		{
			throw new IbexException( e );
		}
	}
}
