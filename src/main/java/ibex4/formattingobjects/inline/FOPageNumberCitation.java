/*
 * A page-number citation that shows four placeholder digits when built. It later replaces them
 * with the first page number recorded for the referenced id.
 */
package ibex4.formattingobjects.inline;

import ibex4.bidi.BidiTypeResolver;
import ibex4.interfaces.IUpdateWhenDeferredLineWritten;
import ibex4.renderer.RenderingContext;

public class FOPageNumberCitation extends PageNumberCitationBase implements IUpdateWhenDeferredLineWritten
{

    public FOPageNumberCitation(RenderingContext rc)
    {
      super(rc);
      setHasDynamicContent(false);
      
      // placeholder text until the real page number is known
      String text = "9999";
      // Clearing first leaves only the placeholder digits, each appended with its bidi type from
      // the context's resolver.
      clearchars();
      BidiTypeResolver resolver = rc.getBidiTypeResolver();
      for (int i = 0; i < text.length(); i++)
      {
        appendCharacter(text.charAt(i), resolver);
      }
    }
    
    public void updateDynamicContent(RenderingContext rc)
    {
        String refid = get((short) 220).getString(this);
        if (refid == null)
            return;
        int pageNumber = rc.getFirstPageNumberForId(refid);
        setTextFromNumber(rc, refid, pageNumber);
    }
    
}
