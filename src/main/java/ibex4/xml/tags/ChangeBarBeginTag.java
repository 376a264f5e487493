package ibex4.xml.tags;

import ibex4.collections.GenericMap;
import ibex4.renderer.ChangeBar;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

/**
 <TITLE>
 &lt;change-bar-begin&gt;	starts a change bar
 </TITLE>
 <DESCRIPTION>
 The change bar is added to the prevailing change bars of the rendering context, so the objects
 created after it, up to the matching change-bar-end, are marked by it.
 </DESCRIPTION>
**/

public class ChangeBarBeginTag extends Tag
{
    /**
     * Nothing is pushed, the element is empty.
     */
    public void start( RenderingContext rc, XMLContext context, GenericMap attrs )
    {
        ChangeBar bar = new ChangeBar( rc );
        bar.setProperties_ZOrder_Parent( attrs, context, true );
        rc.addChangeBar( bar );
    }

    public void end( RenderingContext rc, XMLContext context )
    {
    }
}
