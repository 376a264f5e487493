package ibex4.layout;

/**
 * Places a word break (a space), subject to white-space collapse and treatment.
 */
public class PCDATAWordBreakPlacer extends AbstractInlinePlacer
{
    public PCDATAWordBreakPlacer()
    {
        super(Behaviours.wordbreak);
    }
}
