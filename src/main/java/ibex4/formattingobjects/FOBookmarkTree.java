package ibex4.formattingobjects;

import ibex4.renderer.RenderingContext;

/**
 * This class represents the fo:bookmark-tree element: the top-level bookmarks of the document.
 */
public class FOBookmarkTree extends AbstractBookmarkContainer
{
	public FOBookmarkTree(RenderingContext rc)
	{
		super(rc);
	}
}
