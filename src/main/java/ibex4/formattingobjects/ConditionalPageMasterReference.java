/*
 * Decides whether a conditional page master applies to a page by testing its three conditions
 * against the page state; a null or "any" value passes a condition, and any failed condition
 * returns false.
 */
package ibex4.formattingobjects;

import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

public class ConditionalPageMasterReference extends ObjectWithAttributes
{

  public ConditionalPageMasterReference(RenderingContext rc)
  {
    super(rc);

  }

  /**
   * With acceptRestForAnyPage true the rest condition is not tested. Otherwise rest rejects any
   * page that is first or last in its sequence, so the first page with rest and false returns
   * false.
   */
  public boolean matches(StateSummary state, boolean acceptRestForAnyPage )
  { 

    String pagePosition = this.get((short) 187).getString(this);
    String oddOrEven = this.get((short) 185).getString(this);
    String blankOrNotBlank = this.get((short) 173).getString(this);

    if (pagePosition != null && !pagePosition.equals("any"))
    { if (pagePosition.equals("first") && !state.isFirstPageInPageSequence())
        return false;
      if (pagePosition.equals("last") && !state.isLastPageInPageSequence())
        return false;
      if (pagePosition.equals("rest") && !acceptRestForAnyPage)
      { if (state.isLastPageInPageSequence()||state.isFirstPageInPageSequence())
          return false;
      }
    }
    if (oddOrEven != null && !oddOrEven.equals("any"))
    { if (oddOrEven.equals("odd")&&!state.isOddPage())
        return false;
      if (oddOrEven.equals("even") && state.isOddPage())
        return false;
    }

    if (blankOrNotBlank != null && !blankOrNotBlank.equals("any"))
    {
      if (blankOrNotBlank.equals("blank") && !state.isBlankPage())
 			return false;
      if (blankOrNotBlank.equals("not-blank") && state.isBlankPage())
			return false;
    }
    
    // A page position of "only" gets through the checks above but never matches.
    if("only".equals(pagePosition))
    	return false;
    
    
    return true;
  }
}
