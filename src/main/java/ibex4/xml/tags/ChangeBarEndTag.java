package ibex4.xml.tags;

import ibex4.collections.GenericMap;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

/**
 <TITLE>
 &lt;change-bar-end&gt;	ends the change bar of the same change-bar-class
 </TITLE>
**/

public class ChangeBarEndTag extends Tag
{
    /**
     * Nothing is pushed, the element is empty.
     */
    public void start( RenderingContext rc, XMLContext context, GenericMap attrs )
    {
        ObjectWithAttributes end = new ObjectWithAttributes( rc );
        end.setProperties_ZOrder_Parent( attrs, context, true );
        rc.removePrevailingChangeBar( end );
    }

    public void end( RenderingContext rc, XMLContext context )
    {
    }
}
