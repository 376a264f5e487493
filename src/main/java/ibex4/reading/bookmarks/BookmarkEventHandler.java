/*
 * Creates a bookmark for each bookmark element, adds it as a child of the enclosing container, and
 * pushes it so that nested bookmarks and titles find it as their parent.
 */
package ibex4.reading.bookmarks;

import ibex4.formattingobjects.AbstractBookmarkContainer;
import ibex4.formattingobjects.FOBookmark;
import ibex4.reading.XMLEvent;
import ibex4.reading.XMLEventHandler;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

public class BookmarkEventHandler extends XMLEventHandler {
	
	public void OnStart(RenderingContext rc, XMLEvent ev) {
		
		FOBookmark bm = new FOBookmark(rc);			
		bm.setProperties_ZOrder_Parent(ev.attrs,ev.context,true);
		
		Object top = ev.context.peek();
		// A bookmark outside an AbstractBookmarkContainer ends the whole read with a
		// RuntimeException carrying the bookmark's XML location.
		if ( top instanceof AbstractBookmarkContainer == false )
			throw new RuntimeException(bm.getXMLLocation() + " found a bookmark but parent element is not a bookmark-tree or bookmark");
		AbstractBookmarkContainer tree = (AbstractBookmarkContainer) top;		
		tree.push_back(bm);
		ev.context.push(bm);
	}
	public void OnEnd(RenderingContext rc, XMLContext context) {
		super.OnEnd(rc, context);
	}				     
}
