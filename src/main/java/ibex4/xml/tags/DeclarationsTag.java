/*
 * Handles the declarations element: the Declarations built from its attributes becomes the
 * rendering context's declarations and is pushed, so color-profile children find it on top of the
 * stack.
 */
package ibex4.xml.tags;

import ibex4.collections.GenericMap;
import ibex4.formattingobjects.Declarations;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

/**
 <TITLE>
 &lt;declarations&gt;	holds the color profiles of the document
 </TITLE>
**/

public class DeclarationsTag extends Tag
{
    public void start( RenderingContext rc, XMLContext context, GenericMap attrs )
    {
        Declarations declarations = new Declarations( rc );
        declarations.setProperties_ZOrder_Parent( attrs, context, true );
        rc.setDeclarations( declarations );
        context.push( declarations );
    }
}
