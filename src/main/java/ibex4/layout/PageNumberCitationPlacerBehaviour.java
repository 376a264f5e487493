package ibex4.layout;

/**
 * Behaviour for fo:page-number-citation, whose number is filled in later. Its text may still be empty when it is placed, so it is
 * never treated as whitespace: it is not suppressed and never prevents a new line.
 */
public class PageNumberCitationPlacerBehaviour extends PlacerBehaviour
{
    public boolean getElementCanHaveSpaceStartAndEnd()
    {
        return true;
    }
}
