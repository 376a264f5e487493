/*
 * Exposes an inline-level node's children through the read-only IReadOnlyList view.
 */
package ibex4.interfaces;

public interface IInlineLevelNodeWithChildren
{
	IReadOnlyList getChildren();
}
