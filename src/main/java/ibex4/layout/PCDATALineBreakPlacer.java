package ibex4.layout;

/**
 * Places a forced line break, which ends the current line.
 */
public class PCDATALineBreakPlacer extends AbstractInlinePlacer
{
    public PCDATALineBreakPlacer()
    {
        super(Behaviours.linebreak);
    }
}
