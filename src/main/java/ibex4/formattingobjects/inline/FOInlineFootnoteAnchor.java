/*
 * An inline that carries the footnote number passed at construction and renders even when empty,
 * so the anchor keeps its place.
 */
package ibex4.formattingobjects.inline;

import ibex4.renderer.RenderingContext;

public class FOInlineFootnoteAnchor extends FOInline 
{
    private int _footnote_number;
    
    public FOInlineFootnoteAnchor(RenderingContext rc, int number)
    {
        super(rc);
        
        _footnote_number = number;
    }
    
    public boolean getRenderEvenIfEmpty()
    {
        return true;
    }
    
    public int getFootnoteNumber() {return _footnote_number;}
}
