/*
 * Turns a "text-decoration" value into three independent settings, properties 120, 119 and 121, by
 * searching the value for each keyword as a substring. The three checks run one after another and
 * do not depend on each other, so one value can set any combination, and a property whose keyword
 * is absent is left untouched. All writes pass NOT_FROM_SHORTHAND as their level unless
 * overridePrecisionLevel is in force.
 */
package ibex4.properties.shorthand;

import ibex4.constants.PrecisionLevels;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;
import ibex4.utils.helpers.StringHelper;

public class TextDecorationProperty
    extends ShortHandPropertyExpander
{
    
    public String getName()
    {
        return getPropertyName();
    }
    
    public static String getPropertyName()
    {
        return "text-decoration";
    }
    
    public void createRealProperties(final RenderingContext rc,
                                        final ObjectWithAttributes into_element,
                                        String propval)
    {
        // A value that StringHelper.empty reports as empty sets nothing; this also guards the
        // indexOf calls below.
        if (StringHelper.empty(propval)) {
            return;
        }
        // "none" is rewritten into all three negative keywords, so it sets 120, 119 and 121 to
        // their no- values in one pass.
        if ("none".equals(propval))
        {
            propval = "no-overline no-underline no-line-through";
        }
        
        // The no- form is tested first because "overline" is a substring of "no-overline"; with
        // the tests reversed, "no-overline" would set "overline". The same holds for the two
        // checks below.
        if ( propval.indexOf("no-overline") != -1)
        {
            setAttributeIfNotAlreadySet(rc, into_element, 
                    (short)120,
                    "no-overline", 
                    PrecisionLevels.NOT_FROM_SHORTHAND);
        }
        else if ( propval.indexOf("overline") != -1)
        {
            setAttributeIfNotAlreadySet(rc, into_element, 
                    (short)120,
                    "overline", 
                    PrecisionLevels.NOT_FROM_SHORTHAND);
        }
            
        // Example: for "underline no-overline", 120 gets "no-overline" above, 119 gets "underline"
        // here, and 121 stays as it was.
        if ( propval.indexOf("no-underline") != -1)
        {
            setAttributeIfNotAlreadySet(rc, into_element, 
                    (short)119,
                    "no-underline", 
                    PrecisionLevels.NOT_FROM_SHORTHAND);
        }
        else if ( propval.indexOf("underline") != -1)
        {
            setAttributeIfNotAlreadySet(rc, into_element, 
                    (short)119,
                    "underline", 
                    PrecisionLevels.NOT_FROM_SHORTHAND);
        }
        
        // If a value contains both "no-line-through" and "line-through", the no- form wins because
        // the else branch is then skipped.
        if ( propval.indexOf("no-line-through") != -1)
        {
            setAttributeIfNotAlreadySet(rc, into_element, 
                    (short)121,
                    "no-line-through", 
                    PrecisionLevels.NOT_FROM_SHORTHAND);
        }
        else if ( propval.indexOf("line-through") != -1)
        {
            setAttributeIfNotAlreadySet(rc, into_element, 
                    (short)121,
                    "line-through", 
                    PrecisionLevels.NOT_FROM_SHORTHAND);
        }
    }
}
