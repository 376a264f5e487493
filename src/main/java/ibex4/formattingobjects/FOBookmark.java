/*
 * Bookmark container holding its title object, which stays null until setTitle is called.
 */
package ibex4.formattingobjects;

import ibex4.formattingobjects.inline.FOBookmarkTitle;
import ibex4.renderer.RenderingContext;

public class FOBookmark extends AbstractBookmarkContainer
{
	private FOBookmarkTitle _title;
	
	public FOBookmark(RenderingContext rc){
		super(rc);
	}
	
	public void setTitle(FOBookmarkTitle t){
		_title = t;
	}
	
	public FOBookmarkTitle getTitle(){
		return _title;
	}
}
