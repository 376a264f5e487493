package ibex4.layout;

/**
 * Places an external graphic as one unsplittable word in the line.
 */
public class ExternalGraphicPlacer extends AbstractInlinePlacer
{
    public ExternalGraphicPlacer()
    {
        super(Behaviours.externalgraphic);
    }
}
