/*
 * Wraps an inline's content in Unicode bidirectional control characters. insertBidiStartCharacters
 * adds an opening control and insertBidiEndCharacters a closing one, each as a
 * PCDATA_BidiControlCode parented to the node. Both are appended to the current text destination
 * through the base-class helper.
 */
package ibex4.xml.tags;

import ibex4.bidi.BidiTypeResolver;
import ibex4.formattingobjects.inline.FOInline;
import ibex4.formattingobjects.inline.PCDATA_BidiControlCode;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

public abstract class TagWithBidiFunctions extends Tag
{
    protected void insertBidiStartCharacters( RenderingContext rc, XMLContext context, FOInline node )
    {
        String unicode_bidi = node.get( (short) 214 ).getSpecifiedWithUnits();
        String direction = node.get( (short) 209 ).getSpecifiedWithUnits();

        // normal returns at once. Any unicode_bidi or direction value not matched below leaves
        // insert_word false, so nothing is added.
        if ( "normal".equals( unicode_bidi ) ) return;

        PCDATA_BidiControlCode control_code = new PCDATA_BidiControlCode( rc );
        BidiTypeResolver resolver=rc.getBidiTypeResolver();
        boolean insert_word = false;
        // embed opens an embedding, U+202A for ltr or U+202B for rtl; bidi-override opens an
        // override, U+202D for ltr or U+202E for rtl.
        if ( "embed".equals( unicode_bidi ) )
        {
            if ( "ltr".equals( direction ) )
            {
                control_code.appendCharacter( '\u202A', resolver.getType( 0x202A ) );
                insert_word = true;
            }
            else if ( "rtl".equals( direction ) )
            {
                control_code.appendCharacter( '\u202B', resolver );
                insert_word = true;
            }
        }
        else if ( "bidi-override".equals( unicode_bidi ) )
        {
            if ( "ltr".equals( direction ) )
            {
                control_code.appendCharacter( '\u202D', resolver );
                insert_word = true;
            }
            else if ( "rtl".equals( direction ) )
            {
                control_code.appendCharacter( '\u202E', resolver );
                insert_word = true;
            }
        }
        if ( insert_word )
        {
            control_code.setParent( node );
            appendInlineToCurrentTextDestination( context, control_code );
        }
    }
    protected void insertBidiEndCharacters( RenderingContext rc, XMLContext context, FOInline node )
    {
        String unicode_bidi = node.get( (short) 214 ).getSpecifiedWithUnits();
        // A single U+202C closes either an embedding or an override, so the direction is not
        // consulted. The control code is parented to node, like the opening one.
        if ( "embed".equals( unicode_bidi ) || "bidi-override".equals( unicode_bidi ) )
        {
            node.get( (short) 209 ).getSpecifiedWithUnits();
            PCDATA_BidiControlCode control_code = new PCDATA_BidiControlCode( rc );
            control_code.appendCharacter( '\u202C',rc.getBidiTypeResolver() );  //pop direction
            control_code.setParent( node );
            appendInlineToCurrentTextDestination( context, control_code );
        }
    }
}
