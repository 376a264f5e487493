package ibex4.layout;

/**
 * Text placer using the page-number-citation-last behaviour; all logic comes from the base class.
 */
public class PageNumberCitationLastPlacer extends TextTransformElementPlacer
{
    public PageNumberCitationLastPlacer()
    {
        super(Behaviours.pagenumbercitationlast);
    }
}
