/*
 * Handles a wrapper element that can sit in block or inline context. start builds an FOWrapper and
 * keeps it with pushWrapper. end takes it back with popWrapper and, in one narrow case, leaves a
 * placeholder carrying the wrapper's properties: inline when the current top takes inline
 * children, otherwise in the nearest ancestor that takes blocks.
 */
package ibex4.xml.tags;

import ibex4.collections.GenericMap;
import ibex4.formattingobjects.FOFlow;
import ibex4.formattingobjects.FOWrapper_Placeholder_BlockLevel;
import ibex4.formattingobjects.inline.FOWrapper;
import ibex4.formattingobjects.inline.FOWrapper_Placeholder_Inline;
import ibex4.interfaces.IContainBlocks;
import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.regions.FORegion;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

public class WrapperTag extends TagForElementsWhichCanBeBlockOrInline
{
    public void start( RenderingContext rc, XMLContext context, GenericMap attrs )
    {

        context.peek();
        FOWrapper wrapper = new FOWrapper( rc );
        wrapper.setProperties_ZOrder_Parent( attrs, context, false );
        // Unlike the other handlers, start and end use pushWrapper and popWrapper rather than push
        // and pop.
        context.pushWrapper( wrapper );
    }
    public void end( RenderingContext rc, XMLContext context )
    {
        ObjectWithAttributes wrapper = context.popWrapper();
        // A placeholder is made only when the popped object is an FOWrapper whose object number
        // still equals the rendering context's last allocated one and property 217 or 226 is set;
        // otherwise end returns with nothing added.
        if ( wrapper == null    ) return;
        if ( ! ( wrapper instanceof FOWrapper )    ) return;
        if ( wrapper.getObjectNumber() != rc.getLastAllocatedObjectNumber() ) return;
        if(    wrapper.getHasProperty( (short) 217 ) ||
               wrapper.getHasProperty( (short) 226 )
        )
        {
            ObjectWithAttributes top = context.peek();
            if ( top == null ) return;

            // An inline-capable top receives the placeholder through the shared base-class helper,
            // so the footnote, marginalia and non-breaking-space handling there applies to it too.
            if ( top.getCanContainInlineLevelChildren() )
            {
                FOWrapper_Placeholder_Inline inline = new FOWrapper_Placeholder_Inline( rc );
                inline.setProperties( wrapper.getProperties() );      //copy property references
                inline.setProperties_ZOrder_Parent( null, context, true );
                appendInlineToCurrentTextDestination( context, inline );
            }

            else
            {
                FOWrapper_Placeholder_BlockLevel block = new FOWrapper_Placeholder_BlockLevel( rc );
                block.setProperties( wrapper.getProperties() );      //copy property references
                block.setProperties_ZOrder_Parent( null, context, true );

                //put placeholder in enclosing flow or block
                ObjectWithAttributes parent = top;
                // Walks up to the first ancestor that accepts blocks, warning for each ancestor
                // skipped. At a flow it is registered with the region. If no ancestor accepts
                // blocks, the placeholder is dropped.
                while ( parent != null )
                {
                    if ( parent.getCanContainBlockLevelChildren() )
                    {
                        ( (IContainBlocks) ( parent ) ).add( block );
                        return;
                    }
                    // Reached only when the flow does not accept block children itself; the
                    // placeholder then goes to the enclosing region as an unpositioned normal
                    // block, or is dropped when no region is found.
                    if ( parent instanceof FOFlow )
                    {
                        FORegion region = context.getContainingRegion();
                        if ( region != null ) region.addUnpositionedNormalBlock( block );
                        return;
                    }

                    Logger.getLogger().warning(    "found a " + block.getDescriptionForErrorMessages() + " at " +
                                                   block.getXMLLocation() + " inside a " +
                                                   parent.getDescriptionForErrorMessages()
                    );
                    parent = parent.getParent();
                }
            }
        }
    }
}
