/*
 * Adapts a table to the generic splitting helper: the table's bodies are the children to split,
 * and leading bodies are moved into a new head table built by createObjectOfSameClass. At the
 * split point the head loses its after border and the remainder its before border unless the table
 * asks to keep them. For fixed-header tables it also decides whether head and remainder share one
 * header and footer object or hold separate copies.
 */
package ibex4.formattingobjects.tables;

import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.FOSimplePageMaster;
import ibex4.layout.Solution;
import ibex4.layout.SolutionHelperAdaptor;
import ibex4.layout.TableSplittingSolution;
import ibex4.logical.ObjectWithAttributes;
import ibex4.regions.FORegion;
import ibex4.renderer.RenderingContext;

public abstract class SolutionHelperAdaptor_FOTable extends SolutionHelperAdaptor
{

    /**
     * Typed reference to the adapted table, kept so table-specific calls need no cast.
     */
    private FOTable _table; // this will always be the same as block

    public SolutionHelperAdaptor_FOTable(FOTable block)
    {
        super(block);
        _table = block;
    }

    public boolean empty()
    {
        return _table.empty();
    }

    protected void postSplitProcessing_removeAfterBorderFromHead(FOTable head)
    {
        // The head fragment ends at the split, so its after border is zeroed unless the table
        // retains it.
        if (!head.getRetainAfterBorderOnSplit())
        {
            // side 2 is the after border
            head.setBorder_SideWidth(2, 0);
        }
    }

    protected void postSplitProcessing_removeBeforeBorderFromRemainder()
    {
        // The remainder starts at the split, so its before border is zeroed unless the table
        // retains it.
        if (!_table.getRetainBeforeBorderOnSplit())
        {
            // side 0 is the before border
            _table.setBorder_SideWidth(0, 0);
        }
    }

    public ObjectWithAttributes first()
    {
        if (_table == null || _table.empty()) return null;
        return _table.first();
    }

    public ObjectWithAttributes remove_first()
    {
        if (_table == null || _table.empty()) return null;
        return _table.remove_first();
    }

    public BlockLevelNode createObjectOfSameClass(RenderingContext rc)
    {
        FOTable head = _table.createObjectOfSameClass(rc);
        // Only fixed-header tables receive a header and footer here; variable-header tables take
        // theirs from their rows.
        if (head instanceof FOTableWithFixedHeaders)
        {
            FOTableWithFixedHeaders head_with_fixed = (FOTableWithFixedHeaders)head;
            FOTableWithFixedHeaders table_with_fixed = (FOTableWithFixedHeaders)_table;
            FOTableHeader header = _table.getHeader();
            FORegion container_region = _table.getContainingRegion();
            FOTableFooter footer = _table.getFooter();
            // Copies are made when the document contains bidi characters, when the containing
            // region has more than one column, or when the current page master has several body
            // regions.
            boolean clone_header_footer = rc.getBidiCharactersInDocument();
            if( ! clone_header_footer && container_region != null && container_region.getColumnCount() > 1)
            {
                clone_header_footer = true;                
            }
            if( ! clone_header_footer )
            {
                FOSimplePageMaster pm = rc.getCurrentSimplePageMaster();
                if(pm.getHasMutipleBodyRegions())
                {
                    clone_header_footer = true;
                }
            }
            if(clone_header_footer)
            {
                // The head keeps the original header and footer while the remaining table receives
                // clones, so the two fragments hold separate objects.
                if (header != null)
                {
                    FOTableHeader cloned_header = (FOTableHeader) header.clone();
                    head_with_fixed.setHeader(header);
                    table_with_fixed.setHeader(cloned_header);
                }
                if (footer != null)
                {
                    FOTableFooter cloned_footer = (FOTableFooter) footer.clone();
                    head_with_fixed.setFooter(footer);
                    table_with_fixed.setFooter(cloned_footer);
                }
            }
            else
            {
                // Otherwise head and remainder share the same header and footer objects.
                head_with_fixed.setHeader(header).setFooter(footer);
            }
        }
        return head;
    }

    public void addChildElementToHeadElement(BlockLevelNode head, ObjectWithAttributes child)
    {
        // Only bodies are added; any other head or child type is ignored.
        if (head instanceof FOTable && child instanceof FOTableBody)
        {
            FOTable block = (FOTable) head;
            block.addBody((FOTableBody) child);
        }
    }

    public int getChildElementsSize()
    {
        return _table.size();
    }

    public ObjectWithAttributes getChildElementAt(int index)
    {
        return _table.getAt(index);
    }

    public Solution getClassSpecificSolution()
    {
        return new TableSplittingSolution(_table);
    }
    
    public boolean childObjectsReplaceCurrentHeaderAndFooter() {
        return true;
    }

}
