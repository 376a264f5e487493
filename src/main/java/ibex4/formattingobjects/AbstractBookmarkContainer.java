/*
 * Keeps an ordered list of bookmarks for a formatting object. push_back appends in call order, and
 * getBookmarks returns the stored list object itself, so callers see later additions.
 */
package ibex4.formattingobjects;

import ibex4.collections.GenericList;
import ibex4.renderer.RenderingContext;

/**
 * Represents an object which can contain bookmarks.
 */
public abstract class AbstractBookmarkContainer extends FormattingObject
{
    private GenericList _bookmarks;
    
    public AbstractBookmarkContainer (RenderingContext rc) {
        super (rc);
        _bookmarks = new GenericList();
    }
    
    public void push_back (FOBookmark b) {
        _bookmarks.push_back (b);
    }

    public GenericList getBookmarks () {
        return _bookmarks;
    }
    
}
