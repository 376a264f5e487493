/*
 * Represents a table column as an attribute holder that carries a zero-based column number and a
 * width proportion, both set by callers. Its only layout work is painting a background for a
 * single column. When the column's own colour is transparent, it borrows the parent table's
 * colour.
 */
package ibex4.formattingobjects.tables;

import ibex4.collections.GenericList;
import ibex4.collections.TransformationStack;
import ibex4.color.FOColour;
import ibex4.interfaces.AReferenceArea;
import ibex4.interfaces.AnObjectWithBorders;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;
import ibex4.utils.SegmentListWrapper;
import ibex4.utils.creators.BackgroundCreator;

/**
 * FOM for column-element
 */
public class FOTableColumn extends 
	ObjectWithAttributes 
	implements 
	Cloneable,
	AnObjectWithBorders, AReferenceArea {

    /**
     * Set and read by callers; no calculation in this class uses it.
     */
    private float _proportion;

    public FOTableColumn(RenderingContext rc) {
	super(rc);
    }

    @Override
    public Object clone() {
	return super.clone();
    }
    
    private int _correctColumnNumber;
    
    public int getCorrectColumnNumberZeroBased() {
	return _correctColumnNumber;
    }

    /**
     * Sets the column number of this column, numbered from zero.
     * @param column_number
     */
    public void setCorrectColumnNumberZeroBased(int column_number) {
	_correctColumnNumber = column_number;
    }
    
    /**
     * The override does nothing, so a column never recomputes a height of its own.
     */
    public void recalcOwnBPDAfterLockCheck(RenderingContext rc) {
    }

    public void getBackgroundOnly(
	    RenderingContext rc, 
	    TransformationStack tstack, 
	    SegmentListWrapper segment_list_holder, GenericList background_image_list) {
	
	// a transparent column takes the background colour of its table
	FOColour col = get((short) 27).getColor(this);
	if (col.getIsTransparent() == true) {
	    Object obj = getParent();
	    if (obj instanceof FOTable) {
		FOTable table = (FOTable)obj;
		col = table.get((short) 27).getColor(table);
		// The table's colour is written onto the column only when it is visible, so the next call
		// finds it already set; if both colours are transparent, the column's attribute is left
		// unchanged.
		if (col.getIsTransparent() == false) {
		    setAttribute((short) 27, col);
		}
	    }
	}
	BackgroundCreator bc = new BackgroundCreator(rc, this, segment_list_holder, background_image_list);
	// A column's background covers only itself, so the range is 0 to 0.
	int right_col = 0;
	bc.createBackground(rc, tstack, this, 0, right_col);
    }

    public void setProportion(float value) {
	_proportion = value;
    }
    
    public float getProportion() {
	return _proportion;
    }

    public String getDescriptionForErrorMessages() {
	return "table-column";
    }
}
