/*
 * Inline placer for bidi control codes, driven by the shared bidi_control_code behaviour.
 */
package ibex4.layout;

public class BidiControlCodePlacer extends AbstractInlinePlacer
{
    public BidiControlCodePlacer() {
        super(Behaviours.bidi_control_code);
    }
}
