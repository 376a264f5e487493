/*
 * Common base for word-like inline items. It sets the font size, recomputes width only when the
 * item is empty, writes with the word writer and visits only itself. Runs that the word produced
 * are kept in m_text_objects_created_by_this_word. generatePlacementRecords turns each run that
 * has height into a placement record on an annotation, then empties the list.
 */
package ibex4.formattingobjects.inline;

import ibex4.collections.GenericList;
import ibex4.destinations.pdf.Annotation;
import ibex4.destinations.pdf.PlacementRecord;
import ibex4.destinations.pdf.Run;
import ibex4.destinations.pdf.writers.WriterFactory;
import ibex4.interfaces.IPDFWriter;
import ibex4.interfaces.IVisitor;
import ibex4.logical.LogicalPage;
import ibex4.renderer.RenderingContext;
import ibex4.utils.columnwidthcalcs.AutoData;

import java.util.Iterator;

public abstract class WordBase extends InlineLevelNode
{
    public WordBase(RenderingContext rc)
    {
        super(rc);
    }

    public WordBase(RenderingContext rc, float FontSize, LogicalPage page)
    {
        super(rc);
        super.setFontSize(FontSize);
    }

    /**
     * Only an empty word recomputes its width here; a non-empty word keeps its current width.
     */
    public void calculateWidth(RenderingContext rc, InlineLevelNode previousOnLine)
    {
        if (empty())
        {
            recalculateWidth();
            return;
        }
        return;
    }

    /**
     * Runs created for this word; they are read as Run objects and cleared after placement records
     * are generated.
     */
    protected GenericList m_text_objects_created_by_this_word;

    /// <summary>
    /// <para>Determine whether this word creates text objects.</para>
    /// </summary>
    /// <param name="rc">Rendering Context</param>
    public boolean getShouldCreateTextObject(RenderingContext rc)
    {
        return true;
    }

    public IPDFWriter getWriter()
    {
        return WriterFactory.wordWriter;
    }

    public void generatePlacementRecords(RenderingContext rc, Annotation anno)
    {

        // Does nothing when there is no annotation or no runs, and in that case the list is not
        // cleared.
        if (anno != null && !GenericList.empty(m_text_objects_created_by_this_word))
        {
            Iterator runitr = m_text_objects_created_by_this_word.iterator();
            while (runitr.hasNext())
            {
                Run run = (Run) runitr.next();

                int height = run.run_allocation_bpd;
                // A run with zero or negative height gives no record.
                if (height > 0)
                {
                    // The height passed on is the run height minus its space-before offset. For
                    // example, 1200 - 200 = 1000.
                    PlacementRecord pr = new PlacementRecord(run.getLocalSpaceStartOffset(), run.getLocalSpaceBeforeOffset(), run.getCachedFontSize(), run.getSourceAreaWidthMps(),
                        run.run_allocation_bpd - run.getLocalSpaceBeforeOffset(), run.getTransformToStartOfRun());
                    anno.addPlacementRecord(pr);
                }
            }
            // Cleared after use, so a later call with an annotation adds no records for these same
            // runs.
            m_text_objects_created_by_this_word.clear();
        }
    }

    public AutoData getCalculateAutoDataImpl(RenderingContext rc, int depth)
    {
        AutoData data = new AutoData();
        if (checkForSpecifiedWidths(data)) return data;
        return data;
    }

    /**
     * Visits only this node, because a word has no child nodes to walk.
     */
    public void accept(IVisitor visitor)
    {
        visitor.push(this);
        visitor.visit(this);
        visitor.pop();
    }

}
