/*
 * Carries layout state from a parent area to its children: the room left in mps, whether the area
 * starts a page or a column, the owner's padding, orphans, clipping and the parent object. A child
 * context is usually made with the copy constructor and then narrowed by
 * setChildContextMPSFromParentContext, setAtTopOfPage and reduceMpsBy. The boolean setters return
 * this so calls can be chained.
 */
package ibex4.utils;

import ibex4.layout.Solution;
import ibex4.logical.ObjectWithAttributes;

/**
  Lets a parent (eg) pass information relating to what kind
  of children the container has
*/
public class GetAreaContext
{
    /**
     * The available block-progression room in mps, reduced as space is used.
     */
    private int     _mps;
    private boolean _at_top_of_page;
    private boolean _at_top_of_column;
    public  int padding;//left and right padding of owner
    public  int orphans;
    public  boolean clipping;
    public  ObjectWithAttributes parent;
    
    public GetAreaContext(){
    }
    public GetAreaContext(final int mps, final boolean at_top_of_page, final boolean at_top_of_column)
    {
        _mps = mps;
        _at_top_of_page = at_top_of_page;
        _at_top_of_column = at_top_of_column;
    }
    /**
     * Copies all seven fields, so the child starts with the parent's room and flags until they are
     * changed.
     */
    public GetAreaContext(final GetAreaContext other){
        _mps = other._mps;
        this._at_top_of_page = other._at_top_of_page;
        _at_top_of_column = other._at_top_of_column;
        padding = other.padding;
        clipping = other.clipping;
        orphans = other.orphans;
        parent = other.parent;
    }
    
    public boolean getAtTopOfPage()
    {
        return _at_top_of_page;
    }
    
    public boolean getAtTopOfColumn()
    {
        return _at_top_of_column;
    }
    
    public GetAreaContext setAtTopOfPage(final boolean value)
    {
        _at_top_of_page = value;
        return this;
    }

    public GetAreaContext setAtTopOfColumn(final boolean value)
    {
        _at_top_of_column = value;
        return this;
    }
    
    public int getMps()
    {
        return _mps;
    }
    public void setMps(final int mps){
        _mps = mps;
    }
    
    /**
     * A child can start the page only if its parent does. It does when the solution lays its
     * children out horizontally, since they all share the top, or when the solution has no
     * sub-solutions; in any other case it is false.
     */
    public void setAtTopOfPage(final GetAreaContext parent_context, final Solution solution)
    {
        if(false == parent_context._at_top_of_page)
        {
            _at_top_of_page = false;
        }
        else
        {
            if(solution.getChildrenAreHorizontal())
            {
                _at_top_of_page = true;
            }
            else if(solution.getSubSolutionCount()==0)
            {
                _at_top_of_page = true;
            }
            else
            {
                _at_top_of_page = false;
            }
        }
    }
    
    public void setChildContextMPSFromParentContext(final GetAreaContext parent_context, final ObjectWithAttributes parent_object)
    {
        // Example: a parent room of 100000, a space_before of 5000 and padding of 2000 give the
        // child 93000.
        _mps = parent_context.getMps() - parent_object.space_before - parent_context.padding;
    }

    public void reduceMpsBy(final int delta)
    {
        // There is no floor, so the room can go negative when delta exceeds it.
        _mps -= delta;
    }
    
}
