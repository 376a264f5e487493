/*
 * Extends the child access above with a separate count of vertical children.
 */
package ibex4.interfaces;

public interface IHasVerticalChildren extends IHasChildren
{
	int getCountOfVerticalChildren();
}
