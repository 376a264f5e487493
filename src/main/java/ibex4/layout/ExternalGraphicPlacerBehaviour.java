package ibex4.layout;

/**
 * An external graphic takes space-start and space-end. It always makes marks, so it is never
 * suppressed and never prevents a new line.
 */
public class ExternalGraphicPlacerBehaviour extends PlacerBehaviour
{
    public boolean getElementCanHaveSpaceStartAndEnd()
    {
        return true;
    }
}
