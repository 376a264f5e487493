/*
 * Holds an ordered list of span reference areas that make up one part of a region, and forwards
 * layout, visiting and PDF writing across them. After layout,
 * performPostLayoutExpansionAndAlignment first aligns the span areas vertically inside the parent
 * region, which must be an FORegion. It then lets every positioned block gathered from all the
 * spans expand and align itself. The list-style methods guard against a null list, so iteration,
 * size and last still work when the list was never created. Flows placed here are parented to the
 * owning region rather than to this sub-region.
 */
package ibex4.regions;

import ibex4.collections.GenericList;
import ibex4.destinations.pdf.writers.SubRegionWriter;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.FormattingObject;
import ibex4.interfaces.IPDFWritable;
import ibex4.interfaces.IPDFWriter;
import ibex4.interfaces.IVisitable;
import ibex4.interfaces.IVisitor;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;
import ibex4.utils.TypeHelper;
import ibex4.utils.VerticalAlignmentHelperForSubRegion;

import java.util.Iterator;

import system.IDisposable;
import system.IEnumerable;

public class SubRegion extends FormattingObject implements IVisitable, IDisposable, IPDFWritable, IEnumerable
{
    
    /**
     * Span reference areas in insertion order; every method that walks or searches the spans uses
     * this order.
     */
    protected GenericList _span_reference_areas;
    
    /** <summary>
Create a sub-region with no spanreferenceareas in it.
</summary>
*/
    public SubRegion (RenderingContext rc)
    {
        super (rc);
        _span_reference_areas = new GenericList();
    }
    
    
    public boolean empty ()
    {
        return GenericList.empty (_span_reference_areas);
    }
    
    
    public void deleteAllSpanReferenceAreas ()
    {
        if (!GenericList.empty (_span_reference_areas))
        {
            _span_reference_areas.clear ();
        }
    }
    
    
    /** <summary>
Add a span reference area to this sub-region.
</summary>
*/
    public SubRegion push_back (SpanReferenceArea sra)
    {
        _span_reference_areas.push_back (sra);
        return this;
    }
    
    
    public void performPostLayoutExpansionAndAlignment (RenderingContext rc)
    {
        VerticalAlignmentHelperForSubRegion verticalHelper = rc.getVerticalAlignmentHelper (this);
        // The rendering context may supply no helper, in which case vertical alignment is skipped
        // and only the per-block expansion runs.
        if (verticalHelper != null)
        {
            verticalHelper.align ((FORegion)this.getParent (), this);
        }
        
        Object blockitr;
        BlockLevelNode block;
        // Blocks are gathered from every span into one list and processed in span order.
        for (blockitr=this.getPositionedBlocksFromAll_SRA_NRA ().iterator();
                 ((Iterator) blockitr).hasNext ();/*nothing*/)
        {
            block = (BlockLevelNode) ((Iterator) blockitr).next ();
            block.performPostLayoutExpansionAndAlignment (rc); 
        }
    }
    
    public GenericList getPositionedBlocksFromAll_SRA_NRA ()
    {
        Object sraitr;
        GenericList result = new GenericList ();
        SpanReferenceArea sra;
        for (sraitr = _span_reference_areas.iterator();
             ((Iterator) sraitr).hasNext ();/*nothing*/)
        {
            sra = (SpanReferenceArea) ((Iterator) sraitr).next ();
            // Each span appends its positioned blocks to the shared result list, so the returned
            // list is new on each call and holds the blocks of all spans in order.
            sra.getPositionedBlocksFromAll_SRA_NRA (result);
        }
        return result;
    }

    
    /** <summary>
Dispose the resources of this sub-region.
It will leave it empty.
</summary>
*/
    public void Dispose ()
    {
        _span_reference_areas.clear ();
    }


    protected void setParentOfFlowToRegionOrSubRegion (ObjectWithAttributes flow)
    {
        // the flow is parented to the owner of this sub-region.
        flow.setParent (this.getParent ());
    }
    
    
    public void accept (IVisitor visitor)
    {
        // The visitor is pushed before the visit and popped after the children, so nested objects
        // see this sub-region on the visitor's stack; if the visit marks the visitor finished, the
        // span areas are not descended into.
        visitor.push (this);
        
        visitor.visit (this);
        
        if (!visitor.getFinished ())
        {
            if (!GenericList.empty (_span_reference_areas))
            {
                _span_reference_areas.accept (visitor);
            }
            
        }
        visitor.pop ();
    }
    
    
    public GenericList getSRAs ()
    {
        return _span_reference_areas;
    }
    
    public SpanReferenceArea getSRA_first ()
    {
        return (SpanReferenceArea) _span_reference_areas.first ();
    }
    
    public int getSpanReferenceAreaCount ()
    {
        if (GenericList.empty (_span_reference_areas))
        {
            return 0;
        }
        return _span_reference_areas.size ();
    }
    
    public SpanReferenceArea getSpanReferenceAreaBeforeThisOne (SpanReferenceArea other)
    {
        if (GenericList.empty (_span_reference_areas) || other == null)
        {
            return null;
        }
        else
        {
            Object current;
            Object preceding = null;
            // Scans by reference identity while remembering the previous element; if other is the
            // first span, nothing precedes it and null is returned.
            for (int i = 0; i < _span_reference_areas.size(); i++)
            {
                current = _span_reference_areas.getAt (i);
                if (TypeHelper.ReferenceEquals (other, current))
                {
                    break;
                }
                preceding = current;
            }
            if (preceding != null && preceding instanceof SpanReferenceArea)
            {
                return (SpanReferenceArea) preceding;
            }
            return null;
        }
    }
    
    public IPDFWriter getWriter ()
    {
        return new SubRegionWriter ();
    }
    
    
    
    public Iterator iterator ()
    {
        if (_span_reference_areas == null)
        {
            // A null list yields an iterator over a new empty list, so callers can loop without a
            // null check.
            return new GenericList().iterator ();
        }
        return _span_reference_areas.iterator ();
    }
    
    public int size ()
    {
        if (_span_reference_areas == null)
        {
            return 0;
        }
        return _span_reference_areas.size ();
    }
    
    public void clear ()
    {
        if (_span_reference_areas != null)
        {
            _span_reference_areas.clear ();
        }
    }
    
    public void add_range (IEnumerable other)
    {
        if (_span_reference_areas == null)
        {
            // The list is created on demand, so ranges can be added even after the list was left
            // null.
            _span_reference_areas = new GenericList();
        }
        _span_reference_areas.add_range (other);
    }
    
    public void remove_last ()
    {
        if (_span_reference_areas != null)
        {
            _span_reference_areas.remove_last ();
        }
    }
    
    public Object last ()
    {
        if (_span_reference_areas == null)
        {
            return null;
        }
        return _span_reference_areas.last ();
    }
    
    public boolean getHasNothingInIt ()
    {
        // A missing list counts as holding nothing; otherwise a single span that holds something
        // makes the result false, and an empty list gives true.
        if (_span_reference_areas == null)
        {
            return true;
        }
        else
        {
            Object sraitr;
            
            SpanReferenceArea sra;
            for (sraitr=_span_reference_areas.iterator();
                 ((Iterator) sraitr).hasNext ();/*nothing*/)
            {
                sra = (SpanReferenceArea) ((Iterator) sraitr).next ();
                if (!sra.getHasNothingInIt ())
                {
                    return false;
                }
            }
            return true;
        }
    }
}
