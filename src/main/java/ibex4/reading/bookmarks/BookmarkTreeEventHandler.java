package ibex4.reading.bookmarks;

import ibex4.formattingobjects.FOBookmarkTree;
import ibex4.reading.XMLEvent;
import ibex4.reading.XMLEventHandler;
import ibex4.renderer.RenderingContext;

public class BookmarkTreeEventHandler extends XMLEventHandler {

	/**
	 * Stores the tree in rc and pushes it, so bookmarks are added to it.
	 */
	public void OnStart(RenderingContext rc, XMLEvent ev) {
		FOBookmarkTree tree = new FOBookmarkTree(rc);
		tree.setProperties_ZOrder_Parent(ev.attrs, ev.context, true);
		rc.setBookmarkTree(tree);
		ev.context.push(tree);
	}
}
