/*
 * Shared placer behaviour objects, one per kind of inline content, each created once when the
 * class loads. Placers pick theirs up from here: BidiOverridePlacer, BidiControlCodePlacer and
 * FootnoteAnchorPlacer pass one to their superclass constructor, while FOCharacterPlacer assigns
 * one to its behaviour field. Many placers can therefore share a single behaviour object.
 */
package ibex4.layout;

/**
 * reusable instances of stateless placer behaviours, where each behaviour
 * explains to a placer how to work with a given class of element
 */
public final class Behaviours
{
    /**
     * Every placer of a kind shares the same object, so any state added to one of these behaviour
     * classes would be seen by all elements at once.
     */
    public static PlacerBehaviour wrapper_placeholder_inline = new WrapperPlaceholderInlineBehaviour();
    public static PlacerBehaviour pcdata = new PCDATAPlacerBehaviour();
    public static PlacerBehaviour focharacter = new FOCharacterPlacerBehaviour();
    public static PlacerBehaviour wordbreak = new PCDATAWordBreakPlacerBehaviour();
    /**
     * Used by FootnoteAnchorPlacer; that behaviour answers false to its white-space checks.
     */
    public static PlacerBehaviour inline_start_marker_footnote_anchor = new FootnoteAnchorPlacerBehaviour();
    public static PlacerBehaviour inline = new InlinePlacerBehaviour();
    public static PlacerBehaviour inline_container = new InlineContainerPlacerBehaviour();
    public static PlacerBehaviour externalgraphic = new ExternalGraphicPlacerBehaviour();
    public static PlacerBehaviour pagenumber = new PageNumberPlacerBehaviour();
    public static PlacerBehaviour leader = new LeaderPlacerBehaviour();
    public static PlacerBehaviour pagenumbercitation = new PageNumberCitationPlacerBehaviour();
    public static PlacerBehaviour scalingvaluecitation = new ScalingValueCitationPlacerBehaviour();
    public static PlacerBehaviour pagenumbercitationlast = new PageNumberCitationLastPlacerBehaviour();
    public static PlacerBehaviour linebreak = new PCDATALineBreakPlacerBehaviour();
    public static PlacerBehaviour floatanchor = new InlineFloatAnchorPlacerBehaviour();
    public static PlacerBehaviour bidi_override = new BidiOverridePlacerBehaviour();
    public static PlacerBehaviour custompagenumbercitation = new CustomPageNumberCitationPlacerBehaviour();
    public static PlacerBehaviour custompagenumberoperationcitation = new CustomPageNumberCitationOperationPlacerBehaviour();
    public static PlacerBehaviour bidi_control_code = new BidiControlCodePlacerBehaviour();
    
}
