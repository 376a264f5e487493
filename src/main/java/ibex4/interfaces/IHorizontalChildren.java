/*
 * Exposes an object's horizontal children as a single GenericList.
 */
package ibex4.interfaces;

import ibex4.collections.GenericList;

public interface IHorizontalChildren
{
	GenericList getHorizontalChildren();
}
