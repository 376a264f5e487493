/*
 * Builds the title of the enclosing bookmark from a bookmark-title element, pushing it while its
 * text is read and popping it when the element ends.
 */
package ibex4.reading.bookmarks;

import ibex4.formattingobjects.FOBookmark;
import ibex4.formattingobjects.inline.FOBookmarkTitle;
import ibex4.reading.XMLEvent;
import ibex4.reading.XMLEventHandler;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

public class BookmarkTitleEventHandler extends XMLEventHandler {
	
	public void OnStart(RenderingContext rc, XMLEvent ev) {
		FOBookmarkTitle title = new FOBookmarkTitle(rc);			
		title.setProperties_ZOrder_Parent(ev.attrs,ev.context,true);
		
		Object top = ev.context.peek();
		// The title must sit directly inside a bookmark; otherwise a RuntimeException with the
		// context's XML location ends reading.
		if ( top instanceof FOBookmark == false )
			throw new RuntimeException(ev.context.getXMLLocation() + " found a bookmark-title but parent element is not a bookmark element"); 
		
		FOBookmark tree = (FOBookmark) top;					
		tree.setTitle(title);
		ev.context.push(title);
	}
	public void OnEnd(RenderingContext rc, XMLContext context) {
		context.pop();
	}				
}
