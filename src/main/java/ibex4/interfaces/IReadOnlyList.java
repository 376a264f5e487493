/*
 * Enumerable read-only list with untyped indexed access, size and emptiness checks, selector
 * subsets and the last element.
 */
package ibex4.interfaces;

import ibex4.collections.ListSelector;

import system.IEnumerable;

public interface IReadOnlyList extends IEnumerable
{
	Object getAtUntyped(int index);
	int size();
	boolean empty();
	IReadOnlyList subset(ListSelector ls);
	Object last_untyped();
}
