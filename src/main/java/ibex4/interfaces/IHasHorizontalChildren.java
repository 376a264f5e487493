/*
 * Extends the child access above with a separate count of horizontal children.
 */
package ibex4.interfaces;

public interface IHasHorizontalChildren extends IHasChildren
{
	int getCountOfHorizontalChildren();
}
