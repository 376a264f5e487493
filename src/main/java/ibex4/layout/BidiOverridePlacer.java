/*
 * Inline placer for bidi overrides, driven by the shared bidi_override behaviour.
 */
package ibex4.layout;

public class BidiOverridePlacer extends InlinePlacer
{
    public BidiOverridePlacer()
    {
        super(Behaviours.bidi_override);
    }
}
