package ibex4.layout;

/**
 * Behaviour for a custom counter citation, whose value is filled in later. Its text may still be empty when it is placed, so it is
 * never treated as whitespace: it is not suppressed and never prevents a new line.
 */
public class CustomPageNumberCitationPlacerBehaviour extends PlacerBehaviour
{
    public boolean getElementCanHaveSpaceStartAndEnd()
    {
        return true;
    }
}
