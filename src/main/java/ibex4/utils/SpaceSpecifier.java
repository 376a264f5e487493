/*
 * Computes the space before or after a block or inline node as a minimum/optimum/maximum range,
 * together with a precedence and a flag that decides whether the space is kept at the top of a
 * reference area. The static factories fromBefore and fromAfter create an instance and read the
 * node's space properties through populateFromSpaceBefore or populateFromSpaceAfter, which both go
 * through populateFromBlock. A non-zero margin value then replaces the range and retains the
 * space. fromBefore also retains the space when the parent table cell has a before border. add
 * merges another specifier's range into this one and subtract reduces it.
 */
package ibex4.utils;

import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.BlockOrInlineLevelNode;
import ibex4.formattingobjects.tables.FOTableCell;
import ibex4.logical.ObjectWithAttributes;
import ibex4.properties.Property;
import ibex4.properties.compound.Space;
import ibex4.properties.generated.SpacePrecedenceProperty;
import ibex4.properties.generated.SpaceRetainProperty;

public class SpaceSpecifier implements Cloneable
{
     private ObjectWithAttributes _parent;
     private RangeSpecifier _range = new RangeSpecifier();
     private int _width;
     /**
      * Combines only the ranges; the precedence, retain flag and parent of this instance stay as
      * they were.
      */
     public SpaceSpecifier add(SpaceSpecifier rhs)
     {
          _range.add(rhs.getRange());
        return this;
     }
     public RangeSpecifier getRange()
     {
        return _range;
     }
    public int getPrecedenceValue()
    {
       return _precedenceValue;
    }
    private String _precendenceToken;
    private int _precedenceValue;
    public boolean space_attributes_exist;
    /**
     * Object.clone is shallow, so the copy shares the same RangeSpecifier object and parent as the
     * original.
     */
    public Object clone()
     {      
        try {
            return super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new RuntimeException(ex);
        }
     }
    public static SpaceSpecifier fromAfter(BlockLevelNode block)
    {
        SpaceSpecifier result = new SpaceSpecifier();
        result.populateFromSpaceAfter(block);
        result._parent = block;

        // A non-zero value of property 82 replaces the range read above with a fixed one of that
        // size and retains the space; zero leaves the property-derived range.
        int margin = block.get((short) 82).getMps(block);
        if (margin != 0) {
            result.getRange().set(margin, margin, margin);
            result._retain = true;
        }
        return result;
    }
    public static SpaceSpecifier fromBefore(BlockLevelNode block)
    {
        SpaceSpecifier result = new SpaceSpecifier();
        result._parent = block;
        result.populateFromSpaceBefore(block);

        int margin = block.get((short) 81).getMps(block);
        if (margin != 0) {
            result._range.set(margin);
            result._retain = true;
        }
        
        // Applies only when nothing above retained the space: if the parent is a table cell with a
        // before-border wider than zero, the space is kept rather than discarded.
        if (result._retain == false){
            ObjectWithAttributes parent = block.getParent();
            if (parent != null && parent instanceof FOTableCell){
                FOTableCell cell = (FOTableCell)parent;
                if (cell.getBorderBeforeWidth() > 0)
                    result._retain = true;
            }
            
        }
        
        return result;
    }
    protected void setRange(RangeSpecifier s)
    {
       _range = s;
    }
    public void populateFromSpaceBefore(BlockOrInlineLevelNode block)
    {
        if (block == null) {
            _range.set(0, 0, 0);
            return;
        }
        // For a split node, only the leading part takes space-before (and below, only the trailing
        // part takes space-after); other parts return with the range unchanged.
        if (block.getHasBeenSplit() == true && block.getIsLeadingPart() == false)
            return;
        
        populateFromBlock(block, (short) 85, (short) 81);
        
    }
    public void populateFromSpaceAfter(BlockOrInlineLevelNode block)
    {
        if (block == null) {
            _range.set(0, 0, 0);
            return;
        }
        if (block.getHasBeenSplit() == true && block.getIsTrailingPart() == false)
            return;
        populateFromBlock(block, (short) 86, (short) 82); 
    }
    
    /**
     * baseId controls unless only absoluteId was specified, so with property 81 set and 85 unset,
     * controllingid becomes 81. A Space compound yields separate components and may set precedence
     * and retain; any other property gives one value for all three, or zero when auto, and always
     * retains.
     */
    public void populateFromBlock(BlockOrInlineLevelNode block, short baseId, short absoluteId)
    {
        _width = block.allocation_ipd;

        short controllingid = baseId;
        boolean has_absoluteId = block.getHasProperty(absoluteId);
        boolean has_baseId = block.getHasProperty(baseId);
        space_attributes_exist = has_baseId || has_absoluteId;

        if (has_absoluteId && !has_baseId)
            controllingid = absoluteId;

        int min = 0, max = 0, opt = 0;

        Property prop = block.get(controllingid);

        if (prop instanceof Space) {
            min = prop.get((short) 285).getMps(block);
            opt = prop.get((short) 287).getMps(block);
            max = prop.get((short) 286).getMps(block);

            SpacePrecedenceProperty pa = (SpacePrecedenceProperty)prop.get((short) 189);

            // A forced precedence is recorded as the token "force", which getIsForced reads; an
            // explicit integer goes to _precedenceValue; auto leaves both at their defaults.
            if (pa.getIsForced() == true)
                _precendenceToken = "force";
            else if (pa.getIsAuto(block) == false)
                _precedenceValue = pa.getInteger(block);

            SpaceRetainProperty cond = (SpaceRetainProperty)prop.get((short) 288);
            // An auto value leaves _retain as it was; otherwise _retain becomes true only when the
            // specified value equals "retain".
            if (cond.getIsAuto(block) == false)
                _retain = cond.getSpecifiedEquals("retain");
        }
        else {
            if (prop.getIsAuto(block))
                min = opt = max = 0;
            else
                min = opt = max = prop.getMps(block);

            _retain = true;
        }

        _range.set(min, opt, max);
        _range.normalise();
    }
    public boolean getIsForced()
    {
        return "force".equals(_precendenceToken);
    }
    /**
     * _retain starts false, so a specifier that no step above retained reports that it can be
     * discarded.
     */
    public boolean getDiscardAtTopOfReferenceArea()
    {
        return !_retain;
    }

    public void subtract(int value)
    {
        _range.subtract(value);
    }   
    private boolean _retain;
    
}
