package ibex4.xml.tags;

import ibex4.collections.GenericMap;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

/**
 <TITLE>
 &lt;initial-property-set&gt;	properties for the first line of a block
 </TITLE>
 <DESCRIPTION>
 Accepted and ignored: the element is empty and nothing is created for it.
 </DESCRIPTION>
**/

public class InitialPropertySetTag extends Tag
{
    public void start( RenderingContext rc, XMLContext context, GenericMap attrs )
    {
    }

    public void end( RenderingContext rc, XMLContext context )
    {
    }
}
