package ibex4.utils.helpers;

public class ArrayHelper
{
	private ArrayHelper() { }

	/**
	 * Compares with equals(); a null array contains nothing, and a null value matches a null
	 * element.
	 */
	public static boolean contains( Object[] array, Object value )
	{
		if( array == null )
		{
			return false;
		}
		for( int i = 0; i < array.length; i++ )
		{
			if( value == null ? array[ i ] == null : value.equals( array[ i ] ) )
			{
				return true;
			}
		}
		return false;
	}
}
