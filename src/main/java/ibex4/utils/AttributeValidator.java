/*
 * Checks an attribute value by numeric id and logs a warning for a rejected one. Only id 95 is
 * checked, against the four words in the regex, and every other id passes.
 */
package ibex4.utils;

import ibex4.constants.Ids;
import ibex4.logging.Logger;
import ibex4.regularex.RegexWrapper;
import ibex4.renderer.RenderingContext;

public class AttributeValidator
{
    private AttributeValidator(){}
    
    public static boolean getIsValid(RenderingContext rc, int id, String val)
    {
        switch(id)
        {
            case 95:
              return getIsValidDisplayAlign(rc,val);
        }
        return true;
    }
    
    public static boolean getIsValidDisplayAlign(RenderingContext rc, String val)
    {
        // The pattern is built through the rendering context's regex factory on each call, so
        // validation needs a RenderingContext that has such a factory.
        RegexWrapper r = rc.getRegexWrapperFactory().make("auto|before|after|center");
        if(!r.getIsMatch(val))
        {
            Logger.getLogger().warning("Attribute " + Ids.names[95] + " has invalid value '" + val + "'");
            return false;
        }
        
        return true;
    }
}
