/*
 * Shared base for block and inline formatting objects. It holds first- and last-child flags and a
 * cached block-progression limit, decides whether overflow is discarded, and records a specified
 * width for auto table layout. Hooks for width calculation, auto data and child validity return
 * neutral defaults that subclasses override.
 */
package ibex4.formattingobjects;

import ibex4.collections.AreaStack;
import ibex4.formattingobjects.tables.FOTableCell;
import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;
import ibex4.utils.columnwidthcalcs.AutoData;

/**
 * Base class for block level and inline level formatting objects.
 */
public abstract class BlockOrInlineLevelNode extends FormattingObject
{
    private boolean _is_last_child;
    
    private boolean _is_first_child;
    
    /**
     * Cached result of getBlockProgressionDimensionLimit; valid only once _block_p_d_limit_set is
     * true.
     */
    private int _block_p_d_limit;
    
    private boolean _block_p_d_limit_set;

    public BlockOrInlineLevelNode (RenderingContext rc) 
    {
        super (rc);
    }

    public Object clone () 
    {
        BlockOrInlineLevelNode clone = (BlockOrInlineLevelNode)super.clone ();
        return clone;
    }

    public void preprocessingBeforeCalculatingIndents(RenderingContext rc)
    {
    }
    
    public void setIsLastChild(boolean last)
    {
        _is_last_child = last;
    }
    
    public void setIsFirstChild(boolean first)
    {
        _is_first_child = first;
    }

    public boolean getIsLastChild()
    {
        return _is_last_child;
    }
    
    public boolean getIsFirstChild()
    {
        return _is_first_child;
    }

    /**
     * Integer.MAX_VALUE means no limit. The cache flag is set only on the later path, so elements
     * to which height does not apply recompute on every call.
     */
    public int getBlockProgressionDimensionLimit()
    {
        if (_block_p_d_limit_set)
        {
            return _block_p_d_limit;
        }
        _block_p_d_limit = Integer.MAX_VALUE;

        if (!getHeightPropertyAppliesToThisElement())
        {
            return _block_p_d_limit;
        }

         if (getHasProperty ((short) 98))
         {
            Property prop = get ((short) 98);
            prop = prop.get((short) 286);
            if (!prop.getIsAuto (this))
            {
                 // When table height algorithms apply, the specified value is ignored and the
                 // limit stays unbounded.
                 if (!getApplyTableHeightAlgorithms())
                 {
                    _block_p_d_limit = prop.getMps(this,0); 
                 }
            }
         }
        _block_p_d_limit_set = true;
        return _block_p_d_limit;
    }
    
    public boolean getDiscardOverflow (RenderingContext rc)
    {
        // The default comes from the rendering settings. A property value of "hidden" forces
        // discarding; any other value leaves the default unchanged.
        boolean discard = (rc.Settings.OverflowIsVisible == false); 
        if (getHasProperty ((short) 140))
        {
            Property prop = get ((short) 140);
            String spec = prop.getString (this);
            if ("hidden".equals (spec))
            {
                discard = true;
            }
        }
        return discard;
    }
    
    public boolean getMakesMarks()
    {
    	return true;
    }

    protected boolean checkForSpecifiedWidths(AutoData data)
    {
        Property width_property = null;
        if (getHasProperty((short) 101))
        {
            width_property = get((short) 101).get((short) 287);
        }
        if ((null != width_property) && !width_property.getIsAuto(this))
        {
            //a cell spanning several columns does not use its specified width here
            if(this instanceof FOTableCell)
            {
                FOTableCell cell = (FOTableCell)this;
                if(cell.getColspan() != 1)
                {
                    return false;
                }
            }
            
            data.minimum_width_specified = width_property.getMps(this);
            return true;
        }
        return false;
    }
    
    public AutoData getCalculateAutoData (RenderingContext rc, int depth)
    {
        // Traits are calculated before the subclass hook runs, so the hook can rely on them.
        calcTraits();

        AutoData data = getCalculateAutoDataImpl (rc, depth);
        
        return data;
    }
    
    public AutoData getCalculateAutoDataImpl (RenderingContext rc, int depth)
    {
        return null;
    }

    public boolean getCanCalculateOwnWidthFromColumns()
    {
        return false;
    }

    public int getOwnWidthFromColumns()
    {
        return 0;
    }
    
    public boolean getCanCalculateOwnWidthFromSpan()
    {
        return false;
    }

    public int getOwnWidthFromSpan(int current_column_number_zerobased, AreaStack stack)
    {
        return 0;
    }

    protected boolean getIsAValidChild (Object possible)
    {
        return true;
    }
    
    public boolean getHasAnyKeepAttributes ()
    {
        // True as soon as any one of the three listed properties is present.
        short[] valids = new short[]{134, 135, 136};
        for (int i = 0; i < valids.length; i++)
        {
            if (getHasProperty (valids[i]))
            {
                return true;
            }
        }
        return false;
    }
}
