/*
 * A block that carries the list separator and range separator for index page citations. It takes
 * no inline-level children and creates copies of its own class through createObjectOfSameClass.
 */
package ibex4.formattingobjects;

import ibex4.renderer.RenderingContext;

public class FOIndexPageCitationList extends FOBlock
{
    private FOIndexPageCitationListSeparator _list_seprator;
    private FOIndexPageCitationRangeSeparator _range_separator;
    public FOIndexPageCitationList(RenderingContext rc) 
    {
        super(rc);
    }

    public FOBlock createObjectOfSameClass(RenderingContext rc)
    {
        // The new object starts without separators; neither separator is carried over from this
        // one.
        return new FOIndexPageCitationList(rc);
    }

    public boolean getCanContainInlineLevelChildren()
    {
        return false;
    }
    
    public void setIndexPageCitationListSeparator(FOIndexPageCitationListSeparator separator)
    {
        this._list_seprator = separator;
    }

    public void setIndexPageCitationRangeSeparator(FOIndexPageCitationRangeSeparator separator)
    {
        this._range_separator = separator;
    }
    
    public FOIndexPageCitationListSeparator getListSeparator()
    {
        return _list_seprator;
    }

    public FOIndexPageCitationRangeSeparator getRangeSeparator()
    {
        return _range_separator;
    }
}
