/*
 * Inline placer that only binds the linebreak behaviour to AbstractInlinePlacer.
 */
package ibex4.layout;

public class LineCreationTriggerPlacer extends AbstractInlinePlacer
{

    public LineCreationTriggerPlacer()
    {
        super(Behaviours.linebreak);

    }

}
