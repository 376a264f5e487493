/*
 * Sets the given object as the parent of every child in a collection. The GenericList overload
 * skips an empty list. The IEnumerable overload skips null and casts each child to
 * BlockOrInlineLevelNode, so any other element type throws ClassCastException.
 */
package ibex4.formattingobjects;

import ibex4.collections.GenericList;
import ibex4.logical.ObjectWithAttributes;

import java.util.Iterator;

import system.IEnumerable;

public class FormattingHelper
{
	public static void setParentOfAllChildrenInCollection(ObjectWithAttributes clone, GenericList children)
	{
		if (!GenericList.empty(children))
		{
			for (Iterator childitr = children.iterator(); childitr.hasNext();)
			{
				ObjectWithAttributes child = (ObjectWithAttributes) childitr.next();

				child.setParent(clone);
			}
		}
	}

	public static void setParentOfAllChildrenInCollection(ObjectWithAttributes clone, IEnumerable children)
	{
		if (children == null)
			return;

		for (Iterator childitr = children.iterator(); childitr.hasNext();)
		{
			BlockOrInlineLevelNode child = (BlockOrInlineLevelNode) childitr.next();

			child.setParent(clone);
		}
	}
}
