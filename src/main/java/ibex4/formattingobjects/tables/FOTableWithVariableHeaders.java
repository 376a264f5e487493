/*
 * Lays out a table whose header and footer are not fixed objects; they are taken from the last row
 * of the last body, so each split fragment can carry a different header or footer. initialiseHead
 * copies the header and footer attribute maps and byte offsets from a source table, and a zero
 * offset makes getHeader or getFooter return null. positionChildElementsImpl stacks the bodies at
 * a running block-progression offset and places header and footer through positionHeader and
 * positionFooter, which the border-model subclasses in this package override.
 */
package ibex4.formattingobjects.tables;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericMap;
import ibex4.layout.LayoutManager;
import ibex4.layout.Spacing;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

import java.util.Iterator;

public abstract class FOTableWithVariableHeaders extends FOTable
{

    /**
     * Zero means no header is recorded, and getHeader then returns null without consulting any
     * row.
     */
    private long _header_byte_offset;
    private GenericMap _header_attributes;
    /**
     * Zero means no footer is recorded, and getFooter then returns null without consulting any
     * row.
     */
    private long _footer_byte_offset;
    private GenericMap _footer_attributes;

    public FOTableWithVariableHeaders(RenderingContext rc)
    {
        super(rc);
    }

    public boolean getHeadersAndFootersAreDynamic()
    {
        return true;
    }

    public void initialiseHead(ObjectWithAttributes source)
    {
        // The cast throws ClassCastException unless source is also a variable-header table; header
        // and footer state is copied before the superclass initialisation runs.
        FOTableWithVariableHeaders source_table = (FOTableWithVariableHeaders) source;
        _header_attributes = source_table._header_attributes;
        _footer_attributes = source_table._footer_attributes;
        _header_byte_offset = source_table._header_byte_offset;
        _footer_byte_offset = source_table._footer_byte_offset;
        super.initialiseHead(source);
    }

    public FOTableHeader getHeader()
    {
        if (empty())
        {
            return null;
        }
        if (_header_byte_offset == 0)
        {
            return null;
        }
        FOTableBody last_body = last();
        if (last_body == null)
        {
            return null;
        }
        // The header is held on the last row of the last body and is re-parented to that body's
        // parent before being returned.
        FOTableHeader header = last_body.getHeaderFromLastRow();
        if (header != null)
        {
            header.setParent(last_body.getParent());
        }
        return header;
    }

    public FOTableFooter getFooter()
    {
        if (empty())
        {
            return null;
        }
        if (_footer_byte_offset == 0)
        {
            return null;
        }
        FOTableBody last_body = last();
        if (last_body == null)
        {
            return null;
        }
        // Unlike getHeader, the footer is returned without its parent being changed.
        return last_body.getFooterFromLastRow();
    }

    public FOTableWithVariableHeaders setHeaderByteOffset(long off)
    {
        _header_byte_offset = off;
        return this;
    }

    public long getHeaderByteOffset()
    {
        return _header_byte_offset;
    }

    public FOTableWithVariableHeaders setFooterByteOffset(long off)
    {
        _footer_byte_offset = off;
        return this;
    }

    public void setFooterAttributes(GenericMap attrs)
    {
        _footer_attributes = attrs;
    }

    public void setHeaderAttributes(GenericMap attrs)
    {
        _header_attributes = attrs;
    }

    public GenericMap getFooterAttributes()
    {
        return _footer_attributes;
    }

    public GenericMap getHeaderAttributes()
    {
        return _header_attributes;
    }

    public long getFooterByteOffset()
    {
        return _footer_byte_offset;
    }

    protected FOTableHeader getHeaderWhichAppliesToThisRowImpl(FOTableRow row)
    {
        // Each row carries its own applicable header, so the header in force can change from row
        // to row.
        return row.getApplicableHeader();
    }

    protected FOTableFooter getFooterWhichAppliesToThisRowImpl(FOTableRow row)
    {
        return row.getApplicableFooter();
    }

    private void format(RenderingContext rc, AreaStack stack, FOTableHeaderOrFooter part, 
            int current_column_number_zerobased)
    {
        if (part != null)
        {
            part.calcTraits();
            LayoutManager.position_child_block(rc, stack, part, this.cumulative_block_progression_dimension, 
                    current_column_number_zerobased);
            part.positionChildBlocks(rc, stack, Integer.MAX_VALUE, false, new Spacing(false), current_column_number_zerobased);
        }
    }

    public FOTableHeader getHeaderForBorderCollapse()
    {
        return getHeader();
    }

    public boolean positionChildElementsImpl(RenderingContext rc, AreaStack stack,
            int bpd_limit, boolean discardOverflow, Spacing spacing, int current_column_number_zerobased)
    {
        // An empty table positions nothing and reports false.
        if (empty())
        {
            return false;
        }
        calculateColumnWidthsIfRequired(rc);       
        // Reset so the first body starts at offset zero; each later body is placed at the running
        // total.
        this.cumulative_block_progression_dimension = 0;        
        if (this.getDoesHeaderApplyToThisFragment())
        {  
            this.positionHeader(rc, stack, current_column_number_zerobased);
        }
        boolean fully_formatted = true;
        Iterator bodyitr = m_bodies.iterator();
        while (bodyitr.hasNext())
        {
            FOTableBody body = (FOTableBody)bodyitr.next();
            body.calcTraits();
            LayoutManager.position_child_block(rc, stack, body, this.cumulative_block_progression_dimension, 
                    current_column_number_zerobased);
            Spacing spacing_child = spacing.spawnChild(body);
            int limit = body.getBlockProgressionDimensionLimit();
            boolean discard = body.getDiscardOverflow(rc);
            // The call comes before && so that every body is still positioned after an earlier one
            // reported it did not fully fit.
            fully_formatted = body.positionChildBlocks(rc, stack, limit, discard,
                    spacing_child, current_column_number_zerobased) && fully_formatted;
            spacing.absorbSpaceAfterFromLastChild(rc, spacing_child, body);
            // Example: bodies allocating 100 and 50 are placed at offsets 0 and 100, leaving the
            // total at 150.
            cumulative_block_progression_dimension += body.allocation_block_progression_dimension;
        }
        if ( this.getDoesHeaderApplyToThisFragment())
        {
            this.positionHeader(rc, stack, current_column_number_zerobased);
        }
        if (this.getDoesFooterApplyToThisFragment())
        {
            this.positionFooter(rc, stack, current_column_number_zerobased);
        }
        // Row widths and the table's own block-progression dimension are recomputed only after
        // header, bodies and footer have all been positioned.
        this.resetRowWidths(rc, stack);
        this.recalculateOwnBlockProgressionDimension(rc);
        return fully_formatted;
    }

}
