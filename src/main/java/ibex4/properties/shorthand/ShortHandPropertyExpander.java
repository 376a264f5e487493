package ibex4.properties.shorthand;

import ibex4.logical.ObjectWithAttributes;
import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

/**
 * Base class for shorthand properties. A shorthand property expands into
 * several individual properties (the most common being border: which sets
 * border color, style and width).
 * 
 * An individual property is only set if the element does not have it yet,
 * or if the existing one was created at a lower precision level. Every
 * property created here records the precision level at which it was created
 * through Property.setCreatedByShorthandLevel.
 * 
 * The precision level passed by the caller can be temporarily replaced
 * with overridePrecisionLevel and restored with restorePrecisionLevel.
 */

public abstract class ShortHandPropertyExpander
{
    
    /**
     * This value is used only while _precisionLevelIsOverridden is true. It stays in use for every
     * later call until restorePrecisionLevel.
     */
    private short _overridePrecisionLevel;
    private boolean _precisionLevelIsOverridden;
    
    public abstract String getName();
    
    /**
     * All ShortHand properties have to be able to create their "real" properties.
     */
    public abstract void createRealProperties(
                            final RenderingContext rc,  
                            final ObjectWithAttributes container,
                            final String propval);
    
    
    /**
     * Both ids get the same value and precision level. An additional id of zero means only attid
     * is set.
     */
    protected void setAttributeIfNotAlreadySet(final RenderingContext rc, 
                                               final ObjectWithAttributes element,
                                               final short attid,
                                               final short additional,
                                               final String defval, 
                                               final short precisionLevel_if_set)
    {
        setAttributeIfNotAlreadySet(rc, element, attid, defval, precisionLevel_if_set);
        
        if (additional != 0)
        {
            setAttributeIfNotAlreadySet(rc, element, additional, defval, precisionLevel_if_set);
        }
    }
    
    protected void setAttributeIfNotAlreadySet(final RenderingContext rc, 
                                               final ObjectWithAttributes element,
                                               final short attid,
                                               final String defval,
                                               final short precisionLevel)
    {
        
        // A null value or element sets nothing and does not report it.
        if (defval != null && element != null)
        {
            short set_level = precisionLevel;
            
            // An active override replaces the caller's level both for the comparison and for the
            // level recorded on the new property.
            if (_precisionLevelIsOverridden)
            {
                set_level = _overridePrecisionLevel;
            }
            
            boolean need_to_set = false;
            
            if (!element.getHasProperty(attid))
            {
                need_to_set = true;
            }
            else
            {
                final Property prop = element.get(attid);
                if (prop.createdByLowerPrecisionLevel(set_level))
                {
                    need_to_set = true;
                }
            }
            
            if (need_to_set)
            {
                // A null result from the factory is skipped silently, so the element keeps any
                // existing property.
                final Property new_prop = rc.getFactory().make(attid, defval, set_level);

                if( new_prop != null)
                {
                    
                    // Recording the level lets a later call compare against this level through
                    // createdByLowerPrecisionLevel.
                    new_prop.setCreatedByShorthandLevel(set_level);
                    element.addProperty(attid,new_prop);
                }
            }
        }
    }
    
    public void overridePrecisionLevel(final short newlevel)
    {
        this._overridePrecisionLevel = newlevel;
        this._precisionLevelIsOverridden = true;
    }
    
    public void restorePrecisionLevel()
    {
        // Only the flag is cleared. The stored level stays until the next overridePrecisionLevel
        // call.
        this._precisionLevelIsOverridden = false;
    }
    
}
