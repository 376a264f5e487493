/*
 * Maps one "vertical-align" value onto four properties, 93, 92, 94 and 96, at the VERTICAL_ALIGN
 * precision level. Every branch makes four calls in that order. Each keyword branch differs from
 * the "baseline" branch in exactly one value: the edge and middle keywords change 93, "sub" and
 * "super" change 94, and 92 and 96 stay "auto". Any string that matches no keyword falls to the
 * final branch, which writes it unchanged into 92.
 */
package ibex4.properties.shorthand;

import ibex4.constants.PrecisionLevels;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

public class VerticalAlignProperty
    extends ShortHandPropertyExpander
{
    
    public String getName()
    {
        return getPropertyName();
    }
    
    public static String getPropertyName()
    {
        return "vertical-align";
    }
    
    /**
     * Matching uses String.equals, so "Top" or " top" reach the final branch and land in 92 as
     * given. Each call writes only when the element lacks that property or holds one created at a
     * lower precision level. The four writes are therefore independent, and one can be skipped
     * while the others still apply.
     */
    public void createRealProperties(final RenderingContext rc,
                                        final ObjectWithAttributes into_element,
                                        final String propval)
    {
        
        if ("baseline".equals(propval))
        {
            // "baseline" writes the common set that the other branches vary: 93 and 94 as
            // "baseline", and 92 and 96 as "auto".
            setAttributeIfNotAlreadySet(rc, into_element, 
                    (short)93, 
                    "baseline", PrecisionLevels.VERTICAL_ALIGN);
            
            setAttributeIfNotAlreadySet(rc, into_element, 
                    (short)92, 
                    "auto", PrecisionLevels.VERTICAL_ALIGN);
            
            setAttributeIfNotAlreadySet(rc, into_element, 
                    (short)94, 
                    "baseline", PrecisionLevels.VERTICAL_ALIGN);
            
            setAttributeIfNotAlreadySet(rc, into_element, 
                    (short)96, 
                    "auto", PrecisionLevels.VERTICAL_ALIGN);
        }
        else if ("top".equals(propval))
        {
            // For "top" the result is 93 "before-edge", 92 "auto", 94 "baseline", 96 "auto"; only
            // 93 differs from the "baseline" set.
            setAttributeIfNotAlreadySet(rc, into_element, 
                    (short)93, 
                    "before-edge", PrecisionLevels.VERTICAL_ALIGN);
            
            setAttributeIfNotAlreadySet(rc, into_element, 
                    (short)92, 
                    "auto", PrecisionLevels.VERTICAL_ALIGN);
            
            setAttributeIfNotAlreadySet(rc, into_element, 
                    (short)94, 
                    "baseline", PrecisionLevels.VERTICAL_ALIGN);
            
            setAttributeIfNotAlreadySet(rc, into_element, 
                    (short)96, 
                    "auto", PrecisionLevels.VERTICAL_ALIGN);
        }
        else if ("text-top".equals(propval))
        {
            // "text-top" differs from "baseline" only in 93, which becomes "text-before-edge".
            setAttributeIfNotAlreadySet(rc, into_element, 
                    (short)93, 
                    "text-before-edge", PrecisionLevels.VERTICAL_ALIGN);
            
            setAttributeIfNotAlreadySet(rc, into_element, 
                    (short)92, 
                    "auto", PrecisionLevels.VERTICAL_ALIGN);
            
            setAttributeIfNotAlreadySet(rc, into_element, 
                    (short)94, 
                    "baseline", PrecisionLevels.VERTICAL_ALIGN);
            
            setAttributeIfNotAlreadySet(rc, into_element, 
                    (short)96, 
                    "auto", PrecisionLevels.VERTICAL_ALIGN);
        }
        else if ("middle".equals(propval))
        {
            // "middle" keeps the common set except that 93 becomes "middle".
            setAttributeIfNotAlreadySet(rc, into_element, 
                    (short)93, 
                    "middle", PrecisionLevels.VERTICAL_ALIGN);
            
            setAttributeIfNotAlreadySet(rc, into_element, 
                    (short)92, 
                    "auto", PrecisionLevels.VERTICAL_ALIGN);
            
            setAttributeIfNotAlreadySet(rc, into_element, 
                    (short)94, 
                    "baseline", PrecisionLevels.VERTICAL_ALIGN);
            
            setAttributeIfNotAlreadySet(rc, into_element, 
                    (short)96, 
                    "auto", PrecisionLevels.VERTICAL_ALIGN);
        }
        else if ("bottom".equals(propval))
        {
            // "bottom" mirrors "top" with "after-edge" on 93.
            setAttributeIfNotAlreadySet(rc, into_element, 
                    (short)93, 
                    "after-edge", PrecisionLevels.VERTICAL_ALIGN);
            
            setAttributeIfNotAlreadySet(rc, into_element, 
                    (short)92, 
                    "auto", PrecisionLevels.VERTICAL_ALIGN);
            
            setAttributeIfNotAlreadySet(rc, into_element, 
                    (short)94, 
                    "baseline", PrecisionLevels.VERTICAL_ALIGN);
            
            setAttributeIfNotAlreadySet(rc, into_element, 
                    (short)96, 
                    "auto", PrecisionLevels.VERTICAL_ALIGN);
        }
        else if ("text-bottom".equals(propval))
        {
            // "text-bottom" mirrors "text-top" with "text-after-edge" on 93.
            setAttributeIfNotAlreadySet(rc, into_element, 
                    (short)93, 
                    "text-after-edge", PrecisionLevels.VERTICAL_ALIGN);
            
            setAttributeIfNotAlreadySet(rc, into_element, 
                    (short)92, 
                    "auto", PrecisionLevels.VERTICAL_ALIGN);
            
            setAttributeIfNotAlreadySet(rc, into_element, 
                    (short)94, 
                    "baseline", PrecisionLevels.VERTICAL_ALIGN);
            
            setAttributeIfNotAlreadySet(rc, into_element, 
                    (short)96, 
                    "auto", PrecisionLevels.VERTICAL_ALIGN);
        }
        else if ("sub".equals(propval))
        {
            // For "sub", 93 stays "baseline" and the keyword goes to 94 instead, giving 93
            // "baseline", 92 "auto", 94 "sub", 96 "auto".
            setAttributeIfNotAlreadySet(rc, into_element, 
                    (short)93, 
                    "baseline", PrecisionLevels.VERTICAL_ALIGN);
            
            setAttributeIfNotAlreadySet(rc, into_element, 
                    (short)92, 
                    "auto", PrecisionLevels.VERTICAL_ALIGN);
            
            setAttributeIfNotAlreadySet(rc, into_element, 
                    (short)94, 
                    "sub", PrecisionLevels.VERTICAL_ALIGN);
            
            setAttributeIfNotAlreadySet(rc, into_element, 
                    (short)96, 
                    "auto", PrecisionLevels.VERTICAL_ALIGN);
        }
        else if ("super".equals(propval))
        {
            // "super" follows the "sub" pattern, with "super" on 94.
            setAttributeIfNotAlreadySet(rc, into_element, 
                    (short)93, 
                    "baseline", PrecisionLevels.VERTICAL_ALIGN );
            
            setAttributeIfNotAlreadySet(rc, into_element, 
                    (short)92, 
                    "auto", PrecisionLevels.VERTICAL_ALIGN);
            
            setAttributeIfNotAlreadySet(rc, into_element, 
                    (short)94, 
                    "super", PrecisionLevels.VERTICAL_ALIGN);
            
            setAttributeIfNotAlreadySet(rc, into_element, 
                    (short)96, 
                    "auto", PrecisionLevels.VERTICAL_ALIGN);
        }
        else
        {
            // The fallback writes the same constants as "baseline" for 93, 94 and 96; only 92
            // takes the caller's string.
            setAttributeIfNotAlreadySet(rc, into_element, 
                    (short)93, 
                    "baseline", PrecisionLevels.VERTICAL_ALIGN);
            
            // If propval is null, no keyword matched and this call writes nothing, because null
            // values are skipped. The three calls around it still apply their constants.
            setAttributeIfNotAlreadySet(rc, into_element, 
                    (short)92, 
                    propval, PrecisionLevels.VERTICAL_ALIGN);
            
            setAttributeIfNotAlreadySet(rc, into_element, 
                    (short)94, 
                    "baseline", PrecisionLevels.VERTICAL_ALIGN);
            
            setAttributeIfNotAlreadySet(rc, into_element, 
                    (short)96, 
                    "auto", PrecisionLevels.VERTICAL_ALIGN);
        }
    }
}
