/*
 * Expands "white-space" into four properties, 109, 114, 110 and 115, written in that order at the
 * WHITE_SPACE precision level through setAttributeIfNotAlreadySet. Three keyword groups are
 * recognised. Anything else, null included, matches no branch, so the element stays unchanged and
 * nothing is logged.
 */
package ibex4.properties.shorthand;

import ibex4.constants.PrecisionLevels;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

public class WhiteSpaceShorthandExpander
    extends UnimplementedShortHandProperty
{
    
    public String getName()
    {
        return getPropertyName();
    }
    
    public static String getPropertyName()
    {
        return "white-space";
    }
    
    /**
     * Each keyword sets properties 109, 114, 110 and 115. "nowrap" (or "no-wrap") matches "normal"
     * except that 115 becomes "no-wrap". "pre" preserves both 109 and 110 and sets 114 to "false".
     */
    public void createRealProperties(final RenderingContext rc,
                                        final ObjectWithAttributes into_element,
                final String white_space)
    {
        // Each value replaces an existing property only when that property reports being created
        // at a lower precision level than WHITE_SPACE; otherwise the existing one stays, even for
        // a later "normal".
        if ("normal".equals(white_space))
        {
            setAttributeIfNotAlreadySet(rc, into_element, (short)109, 
                    "treat-as-space", PrecisionLevels.WHITE_SPACE);
            
            setAttributeIfNotAlreadySet(rc, into_element, (short)114, 
                    "true", PrecisionLevels.WHITE_SPACE);
            
            setAttributeIfNotAlreadySet(rc, into_element, (short)110, 
                    "ignore-if-surrounding-linefeed", PrecisionLevels.WHITE_SPACE);
            
            setAttributeIfNotAlreadySet(rc, into_element, (short)115, 
                    "wrap", PrecisionLevels.WHITE_SPACE);
        }
        else if ("pre".equals(white_space))
        {
            // "pre" differs from "normal" in all four values: treat-as-space becomes preserve,
            // true becomes false, ignore-if-surrounding-linefeed becomes preserve, and wrap
            // becomes no-wrap.
            setAttributeIfNotAlreadySet(rc, into_element, (short)109, 
                    "preserve", PrecisionLevels.WHITE_SPACE);
            
            setAttributeIfNotAlreadySet(rc, into_element, (short)114, 
                    "false", PrecisionLevels.WHITE_SPACE);
            
            setAttributeIfNotAlreadySet(rc, into_element, (short)110, 
                    "preserve", PrecisionLevels.WHITE_SPACE);
            
            setAttributeIfNotAlreadySet(rc, into_element, (short)115, 
                    "no-wrap", PrecisionLevels.WHITE_SPACE);
        }
        else if ("nowrap".equals(white_space) || "no-wrap".equals(white_space))
        {
            // Both spellings produce identical results. Comparison is exact, so "NoWrap" or a
            // padded value matches no branch and sets nothing.
            setAttributeIfNotAlreadySet(rc, into_element, (short)109, 
                    "treat-as-space", PrecisionLevels.WHITE_SPACE);
            
            setAttributeIfNotAlreadySet(rc, into_element, (short)114, 
                    "true", PrecisionLevels.WHITE_SPACE);
            
            setAttributeIfNotAlreadySet(rc, into_element, (short)110, 
                    "ignore-if-surrounding-linefeed", PrecisionLevels.WHITE_SPACE);
            
            setAttributeIfNotAlreadySet(rc, into_element, (short)115, 
                    "no-wrap", PrecisionLevels.WHITE_SPACE);
        }
    }
}
