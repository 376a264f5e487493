package ibex4.layout;

/**
 * Text placer using the page-number-citation behaviour; all logic comes from the base class.
 */
public class PageNumberCitationPlacer extends TextTransformElementPlacer
{
    public PageNumberCitationPlacer()
    {
        super(Behaviours.pagenumbercitation);
    }
}
