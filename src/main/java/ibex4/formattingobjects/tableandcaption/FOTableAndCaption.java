/*
 * Base for a table together with its caption, each child optional and owned through setParent.
 * Subclasses choose where the caption goes. They call positionTableOrCaption for each part and
 * then recalculate their own block height. After layout, performPostLayoutExpansionAndAlignment
 * stretches the parts to the row height when they sit side by side. It then offsets each part
 * inside the content width according to the text-align value and lets each part run its own
 * post-layout pass. Splitting down the page looks only at the table.
 */
package ibex4.formattingobjects.tableandcaption;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.constants.HorizontalAlignment;
import ibex4.destinations.pdf.writers.PDFFOTableAndCaptionWriter;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.tables.FOTable;
import ibex4.formattingobjects.tables.FOTableCaption;
import ibex4.interfaces.IPDFWritable;
import ibex4.interfaces.IPDFWriter;
import ibex4.interfaces.IVisitor;
import ibex4.interfaces.SupportsPartialSolutions;
import ibex4.layout.LayoutManager;
import ibex4.layout.Spacing;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;
import ibex4.utils.columnwidthcalcs.AutoData;

import system.IEnumerable;

/// <summary>
/// <para>A table-and-caption contains either a table object or a caption object or possibly even both.  The caption should be placed either before, after or on a side of
/// the table.
/// </para>
/// </summary>
public abstract class FOTableAndCaption extends BlockLevelNode implements Cloneable, IPDFWritable, SupportsPartialSolutions
{
    /**
     * Optional caption; its parent is set to this node by setCaption and clone.
     */
    protected FOTableCaption _caption;
    /**
     * Optional table; when it is null, empty() reports true even if a caption exists.
     */
    protected FOTable m_table;

    public FOTableAndCaption(RenderingContext rc)
    {
        super(rc);
    }

    /**
     * Clones both children and gives them the clone as parent, so the copy's children do not point
     * back to the original.
     */
    public Object clone()
    {
        FOTableAndCaption clone = (FOTableAndCaption) super.clone();

        if (_caption != null)
        {
            clone._caption = (FOTableCaption) _caption.clone();
            clone._caption.setParent(clone);
        }

        if (m_table != null)
        {
            clone.m_table = (FOTable) m_table.clone();
            clone.m_table.setParent(clone);
        }

        return clone;
    }

    /// <summary>
    /// <para>Returns the size from caption and table.</para>
    /// </summary>
    public int size()
    {
        int siz = 0;
        if (_caption != null) siz++;
        if (m_table != null) siz++;
        return siz;
    }

    public FOTableCaption getCaption()
    {
        return _caption;
    }

    public FOTable getTable()
    {
        return m_table;
    }

    /**
     * Accepts null; otherwise the caption's parent becomes this node.
     */
    public void setCaption(FOTableCaption caption)
    {
        _caption = caption;
        if (_caption != null)
        {
            _caption.setParent(this);
        }
    }

    public void setTable(FOTable table)
    {
        m_table = table;
        if (m_table != null)
        {
            m_table.setParent(this);
        }
    }

    public String getDescriptionForErrorMessages()
    {
        return "table-and-caption";
    }

    /**
     * Lays out one part at the given block offset and column. Spacing is resolved first, and the
     * part's space_before is set before it is positioned. The part then lays out its own children
     * with its own block limit and overflow setting. Finally, the space after its last child is
     * absorbed back into the outer spacing.
     */
    protected void positionTableOrCaption(RenderingContext rc, BlockLevelNode table_or_caption, AreaStack stack, int bpd_limit, boolean discardOverflow, Spacing spacing,
            int cumulativeBlockProgressionDimension, int current_column_number_zerobased)
    {
        // A missing part is skipped, so callers may pass either child without checking it.
        if (table_or_caption == null) return;
        // Traits (borders, padding, background) must be ready before the child is placed.
        table_or_caption.calcTraits();

        spacing.update(null, table_or_caption, true);
        table_or_caption.space_before = spacing.getResolvedSpace();
        LayoutManager.position_child_block(rc, stack, table_or_caption, cumulativeBlockProgressionDimension, current_column_number_zerobased);

        Spacing spacing_child = spacing.spawnChild(table_or_caption);
        table_or_caption.positionChildBlocks(rc, stack, table_or_caption.getBlockProgressionDimensionLimit(), table_or_caption.getDiscardOverflow(rc), spacing_child,
                current_column_number_zerobased);
        spacing.absorbSpaceAfterFromLastChild(rc, spacing_child, table_or_caption);
    }

    /**
         * Expands the parts table and caption height.
         */
    private void expandPartsTableAndCaptionHeight()
    {
        // this is the entire height of the row
        int rowHeightWithNoSeparationAndNoPadding = allocation_block_progression_dimension - getBordersAndPaddingBlockProgressionDimension();

        // only do this if we have more than one table part horizontally

        if (getHasMoreThanOneBlockHorizontally())
        {
            // The row height is allocation_block_progression_dimension minus borders and padding.
            // For example, 5000 - 400 = 4600, and each part is stretched to that height.
            if (_caption != null)
            {

                // Any earlier expansion is cleared before the caption is expanded to the new row
                // height.
                _caption.clearExpansionToRowSize();
                _caption.expandInRowBPDTo(rowHeightWithNoSeparationAndNoPadding);
            }

            if (m_table != null)
            {
                m_table.clearExpansionToRowSize();
                m_table.expandInRowBPDTo(rowHeightWithNoSeparationAndNoPadding);
            }
        }
    }

    public void performPostLayoutExpansionAndAlignment(RenderingContext rc)
    {
        // Relative positioning is applied before alignment and child expansion.
        super.applyAnyRelativePositioning();

        String specified = getTextAlignConsideringWritingMode();

        int horizontal = HorizontalAlignment.translate(rc, this, specified);

        // Free space is the content width minus the part's width. For example, with 10000 - 6000 =
        // 4000, an alignment of 2 offsets the part by 4000, 3 offsets it by 2000, and any other
        // value leaves it in place.
        int spaceToAlignIn = content_inline_progression_dimension;

        // get our children to expand as possible...
        if (getHasMoreThanOneBlockHorizontally())
        {
            expandPartsTableAndCaptionHeight();
        }

        if (_caption != null)
        {
            int space = spaceToAlignIn - _caption.allocation_ipd;
            // A part that fills or overflows the width is never offset.
            if (space > 0)
            {
                if (horizontal == 2)
                {
                    _caption.offsetObject(space, 0);
                }
                else if (horizontal == 3)
                {
                    _caption.offsetObject(space / 2, 0);
                }
            }
            // The caption runs its own post-layout pass after it has been offset.
            _caption.performPostLayoutExpansionAndAlignment(rc);
        }

        if (m_table != null)
        {
            int space = spaceToAlignIn - m_table.allocation_ipd;

            if (space > 0)
            {
                if (horizontal == 2)
                {
                    m_table.offsetObject(space, 0);
                }
                else if (horizontal == 3)
                {
                    m_table.offsetObject(space / 2, 0);
                }
            }

            m_table.performPostLayoutExpansionAndAlignment(rc);
        }
    }

    public IPDFWriter getWriter()
    {
        // Makes a new writer on each call.
        return new PDFFOTableAndCaptionWriter();
    }

    protected IEnumerable getChildrenDownPageForSplitting()
    {
        // Only the table takes part in splitting down the page; the caption is never in this list.
        if (m_table == null) return null;

        GenericList list = GenericList.make1ObjectList(m_table);
        return list;
    }

    /// <summary>
    /// <para>Empty when there is no table.</para>
    /// </summary>
    public boolean empty()
    {
        return m_table == null;
    }

    /**
     * Returns the caption's optimum inline size. It is 0 without a caption.
     */
    protected int getCaptionWidth(RenderingContext rc)
    {
        if (_caption == null) return 0;
        if (_caption.getHasProperty((short) 101))
        {
            // When the property is present, its value is resolved against the caption.
            return _caption.get((short) 101).get((short) 287).getMps(_caption);
        }
        else
        {
            // Otherwise the property is created from the settings' default caption percentage and
            // resolved against this node. This needs a non-null rc. Later calls then take the
            // branch above.
            _caption.createCompoundProperty("inline-progression-dimension.optimum", rc.Settings.TableCaptionDefaultWidthPercentage);
            return _caption.get((short) 101).get((short) 287).getMps(this);
        }
    }

    /**
     * Visits this node, then the caption, then the table. The children are skipped if the visitor
     * reports it is finished after this node.
     */
    public void accept(IVisitor visitor)
    {
        visitor.push(this);
        visitor.visit(this);
        if (!visitor.getFinished())
        {
            if (_caption != null) _caption.accept(visitor);
            if (m_table != null) m_table.accept(visitor);
        }
        visitor.pop();
    }

    public Object getHorizontalChildrenWhichWouldNeedToSplitForThisToSplit()
    {
        return getChildrenDownPageForSplitting();
    }

    /**
     * Promotion depends only on whether this node is completely loaded; the child argument is not
     * consulted.
     */
    public boolean getShouldBreakAfterOnThisObjectBePromoted(ObjectWithAttributes child)
    {
        return getCompletelyLoaded();
    }

    public AutoData getCalculateAutoDataImpl(RenderingContext rc, int depth)
    {
        return null;
    }
}
