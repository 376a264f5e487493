package ibex4.layout;

/**
 * Behaviour for inline wrappers (fo:inline, fo:basic-link, fo:wrapper and anchors). They take
 * space-start and space-end, and white-space collapse never removes them.
 */
public class InlinePlacerBehaviour extends PlacerBehaviour
{
    public boolean getElementCanHaveSpaceStartAndEnd()
    {
        return true;
    }
}
