/*
 * Base for inline text that shows a number, such as a page number, and rewrites its own characters
 * once that number is known. Objects start flagged as having dynamic content. updateDynamicContent
 * can rewrite the text each time the containing page is known, while resolve writes it once for a
 * given logical page and then clears the flag. Both paths end in the same format-then-replace
 * steps.
 */
package ibex4.formattingobjects.inline;

import ibex4.bidi.BidiTypeResolver;
import ibex4.formattingobjects.FOPageSequence;
import ibex4.interfaces.AnObjectNeedingNumberFormats;
import ibex4.logical.LogicalPage;
import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;
import ibex4.utils.helpers.IntHelper;
import ibex4.utils.helpers.StringHelper;

public abstract  class FOBaseForNumbering extends PCDATA
implements AnObjectNeedingNumberFormats
{
    public boolean getIsWhitespace() {
		return false;
	}
	public FOBaseForNumbering(RenderingContext rc)
    {
    	super(rc);
    	
    	this.setHasDynamicContent(true);
    }

    public FOBaseForNumbering(RenderingContext fp,float floatFontSize, LogicalPage p)
    {
    	super(fp,floatFontSize, p);
    	
    	this.setHasDynamicContent(true);
    }
    protected void setTextFromNumber(RenderingContext rc,int page_number)
    {
    	
    	// The format "1" is used only when the object has no property 169 and has no containing
    	// page sequence.
    	String combined_format="1";
    	
        // property 169 holds the number format; fall back to the page sequence's
        if(this.getHasProperty((short)169))
        {
        	Property prop=this.get((short)169);
        	
        	combined_format=prop.getString(this);
        }
        else
        {
        	FOPageSequence ps=this.getContainingPageSequence();
            if(ps!=null)
            {
            	Property prop=ps.get((short)169);
                combined_format=prop.getString(ps);
            }
        }
        // The format string and the page number are turned into text here, for example arabic or
        // roman digits, depending on the format.
        String text=IntHelper.formatNumberMaybeRoman(rc,combined_format,page_number);
        
        setTextFromNumber(text);    	
    }
    public void resolve(RenderingContext rc,int logicalPageNumber) {
    	
    	this.setTextFromNumber(rc, logicalPageNumber);
    	
    	this.setHasDynamicContent(false);
    }
    public void updateDynamicContent(RenderingContext rc) {
    	
    	LogicalPage lp=this.getContainingPage();
    	
    	
    	// With no containing page yet, the previous text (for example a placeholder) is left
    	// unchanged.
    	if (lp!=null) {
    	
    		setTextFromNumber(rc,lp.getPageNumberLogical());
    	}
    }
    /**
     * Drops every existing character and appends the new ones in order, so the text is fully
     * replaced rather than extended. A null text leaves the current characters in place.
     */
    protected void setTextFromNumber(String text) {
    	
    	if (text==null)
    		return;
    	// replace the existing text with the given text
	    BidiTypeResolver resolver = new BidiTypeResolver();
	
	    clearchars();
	
	    for (int i=0; i<StringHelper.length(text); i++) {
	      char ch = text.charAt(i);
	      appendCharacter(ch, resolver);
	    }
    }
	public boolean getNaturalLanguageBreaksKeepWithNext() {
		return false;
	}
	public boolean getNaturalLanguageBreaksKeepWithPrev() {
		return false;
	}
}
