/*
 * Supplies the space pattern to LeaderFactory. The character and spacing multiplier are read from
 * rc.Settings, and each element starts as a PCDATA with the given font size and page.
 */
package ibex4.destinations.pdf.leaderwriters;

import ibex4.formattingobjects.inline.PCDATA;
import ibex4.logical.LogicalPage;
import ibex4.renderer.RenderingContext;

public class SpaceFactory extends LeaderFactory
{
    public PCDATA makeDotImpl(RenderingContext rc, float font_size,
        LogicalPage page)
    {
        PCDATA dot = new PCDATA(rc, font_size, page);
        return dot;
    }

    public char getCharacter(RenderingContext rc)  
    { 
        return rc.Settings.LeaderSpace;
    }
    
    public float getSpacing(RenderingContext rc)
    {
        return rc.Settings.LeaderSpaceSpacing;
    }
}
