/*
 * Reads the bookmark tree from the intermediate format's bookmark-tree iterator, with handlers for
 * bookmark-tree, bookmark and bookmark-title elements.
 */
package ibex4.reading.bookmarks;

import ibex4.creation.CharacterProcessor;
import ibex4.formattingobjects.inline.FOBookmarkTitle;
import ibex4.intermediateformat.IFIterator;
import ibex4.intermediateformat.IntermediateFormat;
import ibex4.reading.XMLEventReader;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

public class BookmarkTreeReader extends XMLEventReader {
	@Override
	protected IFIterator getIterator(IntermediateFormat iform) {		
		return iform.getBookmarkTreeIterator();
	}
	
	public BookmarkTreeReader () {		
		_eventMap.add("bookmark-tree", new BookmarkTreeEventHandler());
		_eventMap.add("bookmark", new BookmarkEventHandler());
		_eventMap.add("bookmark-title", new BookmarkTitleEventHandler());
	}
	
	/**
	 * Only text whose wrapper-stack top is a bookmark title is passed to CharacterProcessor; text
	 * anywhere else in the tree is dropped.
	 */
	@Override
	protected void characters(RenderingContext rc, XMLContext context, String text) {
		Object top = context.peekWrapperStack();
		
		if (top instanceof FOBookmarkTitle)						
			CharacterProcessor.characters(rc, context, text);
	}
}
