package ibex4.formattingobjects;

import ibex4.collections.GenericList;
import ibex4.renderer.RenderingContext;

/**
 * A named page master which produces the name of the simple page master
 * to use for the current page.
 */
public abstract class AbstractPageMaster extends FormattingObject
{
    private String _name;
    
    public AbstractPageMaster(RenderingContext rc, String name) 
    {
        super(rc);
        _name = name;
    }

    public String getName ()
    {
        return _name;
    }
    
    public void setName (String s) 
    {
        _name = s;
    }
    
    /**
     * Implementations pick a simple page master name from the page number, whether the page is
     * blank, and whether it is the first of a run of similar pages.
     */
    public abstract String getCurrentSimplePageMasterName (
        int pageNumber, boolean blank, boolean firstSimilarPage);

    public abstract void advancePageSequence ();

    /**
     * Does nothing by default.
     */
    public void reset () { }

    public abstract GenericList getAllSinglePageMasterNames ();
}
