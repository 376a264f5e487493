/*
 * Base for element handlers: subclasses implement start, and end by default pops one object,
 * matching start handlers that push one. appendInlineToCurrentTextDestination is the shared way to
 * place an inline node in the nearest text destination.
 */
package ibex4.xml.tags;

import ibex4.collections.GenericMap;
import ibex4.formattingobjects.BlockOrInlineLevelNode;
import ibex4.formattingobjects.FOFootnote;
import ibex4.formattingobjects.FOMarginalia;
import ibex4.formattingobjects.inline.InlineLevelNode;
import ibex4.formattingobjects.inline.PCDATA;
import ibex4.interfaces.ITextDestination;
import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

public abstract class Tag
{
    public abstract void start( RenderingContext rc, XMLContext context, GenericMap attrs );

    public void end( RenderingContext rc, XMLContext context)
    {
        context.pop(); //pop the element
    }

    public static void appendInlineToCurrentTextDestination( XMLContext context, InlineLevelNode inline )
    {
        // With no text destination, a footnote or marginalia on top sends the inline to the
        // destination above it and re-parents the inline there; a footnote is also marked as
        // having its anchor.
        ITextDestination text_destination = context.peekTextDestination();
        if ( text_destination == null )
        {
            ObjectWithAttributes peeked = context.peek();
            if ( peeked instanceof FOFootnote|| peeked instanceof FOMarginalia )
            {
                if ( peeked instanceof FOFootnote )
                {
                    FOFootnote fof=(FOFootnote)peeked;
                    fof.setAnchorExists(true);
                }
                text_destination = context.getTextDestinationAbove( peeked );
                inline.setParent((ObjectWithAttributes) text_destination);
            }
        }
        // With still no destination, the inline is only warned about and is not added anywhere.
        if ( text_destination == null )
        {
            Logger.getLogger().warning(    "found inline level element at " + inline.getXMLLocation() +
                                           " not contained in valid parent" );
        }
        else
        {
            BlockOrInlineLevelNode previous_word = (BlockOrInlineLevelNode) text_destination.getLastChild();
            if ( previous_word != null && previous_word instanceof PCDATA )
            {
                PCDATA prior = (PCDATA) previous_word;
                // Unless property 136 is already set on the inline, text ending in a non-breaking
                // space gets keep-with-previous set to always on the inline's line, column and
                // page components, so the inline stays with that text.
                if ( prior.getEndsWithNBPS() && ! inline.getHasProperty( (short) 136 ) )
                {
                    inline.createCompoundProperty( "keep-with-previous.within-line", "always" );
                    inline.createCompoundProperty( "keep-with-previous.within-column", "always" );
                    inline.createCompoundProperty( "keep-with-previous.within-page", "always" );
                }
            }

            text_destination.push_back( inline );
        }
    }
}
