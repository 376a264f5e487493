package ibex4.layout;

/**
 * Behaviour for the anchor of a side float. The anchor has no width of its own, so it is never
 * suppressed or discarded, and the placer may give back encroachment while placing it.
 */
public class InlineFloatAnchorPlacerBehaviour extends PlacerBehaviour
{
    public boolean getPlacingAFloatAnchor()
    {
        return true;
    }
}
