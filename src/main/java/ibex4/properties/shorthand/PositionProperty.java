/*
 * Expands a CSS "position" keyword into property 91 and, for two keywords, property 3 as well.
 * Every write goes through setAttributeIfNotAlreadySet at the POSITION precision level, so a
 * property already present replaces nothing unless it was created at a lower level. Unknown values
 * only log a warning.
 */
package ibex4.properties.shorthand;

import ibex4.constants.PrecisionLevels;
import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

public class PositionProperty
    extends ShortHandPropertyExpander
{
    public static String getPropertyName() {
        return "position";
    }
    
    public String getName()
    {
        return getPropertyName();
    }
    
    /**
     * Keywords are compared with String.equals, so case must match exactly. "static" and
     * "relative" copy the keyword onto 91 and do not touch 3.
     */
    public void createRealProperties(final RenderingContext rc, 
                                        final ObjectWithAttributes into_element,
                                        final String propval)
    {
        if ("static".equals(propval))
        {
            setAttributeIfNotAlreadySet(rc, into_element, 
                                         (short)91, 
                                         "static",
                                         PrecisionLevels.POSITION);
        }
        else if ("relative".equals(propval))
        {
            setAttributeIfNotAlreadySet(rc, into_element, 
                                         (short)91, 
                                         "relative",
                                         PrecisionLevels.POSITION);
        }
        else if ("absolute".equals(propval))
        {
            // "absolute" and "fixed" both store "static" on 91 and put the keyword itself on 3, so
            // within this class 91 never holds either of those two words.
            setAttributeIfNotAlreadySet(rc, into_element, 
                                         (short)91, 
                                         "static",
                                         PrecisionLevels.POSITION);
            
            setAttributeIfNotAlreadySet(rc, into_element, 
                    (short)3, 
                    "absolute",
                    PrecisionLevels.POSITION);
            
        }
        else if ("fixed".equals(propval))
        {
            setAttributeIfNotAlreadySet(rc, into_element, 
                    (short)91, 
                    "static",
                    PrecisionLevels.POSITION);
            
            setAttributeIfNotAlreadySet(rc, into_element, 
                    (short)3, 
                    "fixed",
                    PrecisionLevels.POSITION);
        }
        else
        {
            // Any other string, including null, sets no property and produces only a warning that
            // quotes the value.
            Logger.getLogger().warning( 
                    new StringBuffer().append("Property 'absolute' is set"
                            + " to unrecognised value '").append(propval)
                            .append("'").toString());
        }
    }
}
