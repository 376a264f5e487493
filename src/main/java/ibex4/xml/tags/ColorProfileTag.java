/*
 * Handles the color-profile element: builds an FOColorProfile from its attributes, records it
 * under its color-profile-name with the enclosing declarations and with the rendering context, and
 * pushes it for the matching end.
 */
package ibex4.xml.tags;

import ibex4.collections.GenericMap;
import ibex4.formattingobjects.Declarations;
import ibex4.formattingobjects.FOColorProfile;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

/**
 <TITLE>
 &lt;color-profile&gt;	declares a color profile under its color-profile-name
 </TITLE>
**/

public class ColorProfileTag extends Tag
{
    public void start( RenderingContext rc, XMLContext context, GenericMap attrs )
    {
        String name = ( attrs == null ) ? null : attrs.getString( "color-profile-name" );
        FOColorProfile profile = new FOColorProfile( rc );
        profile.setProperties_ZOrder_Parent( attrs, context, true );
        // Outside a declarations element only the rendering context learns of the profile.
        if ( context.peek() instanceof Declarations )
        {
            ( (Declarations) context.peek() ).addColorProfile( name, profile );
        }
        rc.addColorProfile( name, profile );
        context.push( profile );
    }
}
