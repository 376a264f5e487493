package ibex4.utils.helpers;

import ibex4.collections.GenericList;

public class ListHelper
{
	private ListHelper() { }

	/**
	 * Appends every element of source to the end of destination, in order. A null or empty source
	 * adds nothing.
	 */
	public static void addAll( GenericList destination, GenericList source )
	{
		if( GenericList.empty( source ) )
		{
			return;
		}
		destination.add_range( source );
	}
}
