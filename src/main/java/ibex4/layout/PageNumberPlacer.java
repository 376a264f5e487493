/*
 * Text-transforming placer using the page-number behaviour set, with no logic of its own.
 */
package ibex4.layout;

public class PageNumberPlacer extends TextTransformElementPlacer
{
    public PageNumberPlacer()
    {
        super(Behaviours.pagenumber);
    }

}
