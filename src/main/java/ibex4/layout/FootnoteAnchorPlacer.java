/*
 * Inline placer for footnote anchors, built on the shared inline_start_marker_footnote_anchor
 * behaviour.
 */
package ibex4.layout;

public class FootnoteAnchorPlacer extends AbstractInlinePlacer
{
    public FootnoteAnchorPlacer()
    {
        super(Behaviours.inline_start_marker_footnote_anchor);
    }
}
