package ibex4.logical;

import ibex4.collections.GenericMap;

/**
 * The properties of one object, keyed by property id.
 */
public class PropertyMap extends GenericMap
{
	public boolean containsKeyShort(short key)
	{
		return containsKey(new Short(key));
	}
}
