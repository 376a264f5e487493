/*
 * A Run with a font size and a font handle but no text, so that a font reaches the font collection
 * even where no characters are written. It reports that handle as its first font.
 */
package ibex4.destinations.pdf;

import ibex4.collections.GenericMap;
import ibex4.interfaces.ILogicalFontRO;
import ibex4.renderer.RenderingContext;

public class DummyTextObject extends Run {


	public DummyTextObject(final float fnt_size,final int font_handle) {
		super(fnt_size,font_handle,0L);
		this.fontHandle=font_handle;
	}

    
	public int getFirstFontHandle()  { return fontHandle;}

    public void getFonts (final RenderingContext rc,final GenericMap putHere) {
    	// Skips unassigned handles and handles the context cannot resolve, so no null key enters
    	// the map.
    	if (fontHandle!=FONT_HANDLE_UNASSIGNED) {
    		final ILogicalFontRO font=rc.getFont(fontHandle);
    		if (font!=null) { putHere.put(font,font);}
    	}//end if
    }//end getFonts()


}
