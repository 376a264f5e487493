package ibex4.formattingobjects.inline;

import ibex4.renderer.RenderingContext;

/**
 * PCDATA subclass that adds nothing beyond passing the context up.
 */
public class	FOCharacter extends PCDATA
{
    
    public FOCharacter(RenderingContext rc)
    {
    	super( rc);
    }
    

}
