package ibex4.xml.tags;

import ibex4.collections.GenericMap;
import ibex4.formattingobjects.FOPageSequence;
import ibex4.formattingobjects.FOTitle;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

/**
 <TITLE>
 &lt;title&gt;	the title of a page sequence
 </TITLE>
**/

public class TitleTag extends Tag
{
    /**
     * The title is set on the page sequence on top of the stack, and pushed so it takes its text.
     */
    public void start( RenderingContext rc, XMLContext context, GenericMap attrs )
    {
        FOTitle title = new FOTitle( rc );
        title.setProperties_ZOrder_Parent( attrs, context, true );
        if ( context.peek() instanceof FOPageSequence )
        {
            ( (FOPageSequence) context.peek() ).setTitle( title );
        }
        context.push( title );
    }
}
