/*
 * Gives access to a node's first and last child, its child count, and removal of its last child.
 */
package ibex4.interfaces;

import ibex4.logical.ObjectWithAttributes;

public interface IHasChildren
{
	ObjectWithAttributes getLastChild();
	ObjectWithAttributes getFirstChild();
	int getCountOfChildren();
	void remove_last();
}
