/*
 * Reads border settings from an object by fixed property ids and returns either a flag or a length
 * taken from getMps.
 */
package ibex4.utils.helpers;

import ibex4.logical.ObjectWithAttributes;
import ibex4.properties.Property;
import ibex4.properties.generated.BorderSeparationProperty;

// Reads the border model and the border separation lengths of an object.
public abstract class SeparationHelper
{
	// use separated or collapsed borders
	public static boolean getIsSeparate( ObjectWithAttributes source )
	{
		// Only the exact string "separate" counts as separate; any other value, including null,
		// counts as collapsed.
		String sep = source.get( ( short )193 ).getString( source );
		if( "separate".equals( sep ) )
			return true;
		else
			return false;
	}

	public static boolean getIsCollapse( ObjectWithAttributes source )
	{
		return !getIsSeparate( source );
	}

	public static int getBlockProgressionDimension( ObjectWithAttributes source )
	{
		// The cast throws ClassCastException if the property under this id is not a
		// BorderSeparationProperty.
		BorderSeparationProperty prop = ( BorderSeparationProperty )source.get( ( short )195 );
		return prop.get( ( short )261 ).getMps( source );
	}

	public static int getInlineProgressionDimension( ObjectWithAttributes source )
	{
		BorderSeparationProperty prop = ( BorderSeparationProperty )source.get( ( short )195 );
		Property prop2 = prop.get( ( short )260 ); 
		return prop2.getMps( source );
	}
}
