/*
 * Base for inline items that show a page number. It formats the number with the format of the page
 * sequence that refid names, then replaces its characters with the result, giving each character a
 * bidi type.
 */
package ibex4.formattingobjects.inline;

import ibex4.bidi.BidiTypeResolver;
import ibex4.interfaces.IsWordWhichShouldBeDeferred;
import ibex4.renderer.RenderingContext;
import ibex4.utils.helpers.IntHelper;

public class PageNumberCitationBase extends FOBaseForNumbering implements IsWordWhichShouldBeDeferred
{
    public PageNumberCitationBase(RenderingContext rc)
    {
        super(rc);
    }

    protected void setTextFromNumber(RenderingContext rc, String refid, int number)
    {
        // Default format token, used only when rc is null.
        String number_format = "1";
        if (rc != null)
        {
            number_format = rc.getNumberFormatForPageSequence(refid);
        }

        String text = IntHelper.formatNumberMaybeRoman(rc, number_format, number);

        // Clears the old characters first, so setting a new number replaces the text instead of
        // adding to it.
        clearchars();

        BidiTypeResolver resolver = (rc != null) ? rc.getBidiTypeResolver() : new BidiTypeResolver();
        for (int i = 0; i < text.length(); i++)
        {
            // Each character is tagged with its own bidi type from the context's resolver, or a default
            // resolver when rc is null.
            appendCharacter(text.charAt(i), resolver.getType(text.charAt(i)));
        }
    }

    /**
     * Page-number text always counts as content, never as whitespace.
     */
    public boolean getIsWhitespace()
    {
        return false;
    }
}
