/*
 * Bidi override behaviour that is never removed by white-space collapse, leaving all other
 * decisions to PlacerBehaviour.
 */
package ibex4.layout;

import ibex4.formattingobjects.FOLine;
import ibex4.formattingobjects.inline.InlineLevelNode;

public class BidiOverridePlacerBehaviour extends PlacerBehaviour {

    public boolean getIsSuppressedByWhiteSpaceCollapse(FOLine currentLine, InlineLevelNode word)
    {
        return false;
    }
    
}
