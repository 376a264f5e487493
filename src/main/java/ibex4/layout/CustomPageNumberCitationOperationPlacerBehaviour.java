package ibex4.layout;

/**
 * Behaviour for a custom counter operation citation (such as its maximum), whose value is filled in later. Its text may still be empty when it is placed, so it is
 * never treated as whitespace: it is not suppressed and never prevents a new line.
 */
public class CustomPageNumberCitationOperationPlacerBehaviour extends PlacerBehaviour
{
    public boolean getElementCanHaveSpaceStartAndEnd()
    {
        return true;
    }
}
