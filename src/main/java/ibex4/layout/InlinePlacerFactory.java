/*
 * Maps an object to a new placer chosen by its runtime type. The instanceof tests run top to
 * bottom and the first match wins, so the order decides the placer for an object that passes more
 * than one test. Several types share a placer class. An object of no listed type gets null, which
 * the caller must handle.
 */
package ibex4.layout;

import ibex4.formattingobjects.FOBasicLink;
import ibex4.formattingobjects.FOIndexRangeBegin_InlineLevel;
import ibex4.formattingobjects.FOIndexRangeEnd_InlineLevel;
import ibex4.formattingobjects.inline.FOBidiOverride;
import ibex4.formattingobjects.inline.FOCharacter;
import ibex4.formattingobjects.inline.FOExternalGraphic;
import ibex4.formattingobjects.inline.FOFloatAnchor_InlineLevel;
import ibex4.formattingobjects.inline.FOInline;
import ibex4.formattingobjects.inline.FOInlineContainer;
import ibex4.formattingobjects.inline.FOInlineFootnoteAnchor;
import ibex4.formattingobjects.inline.FOInlineMarginaliaAnchor;
import ibex4.formattingobjects.inline.FOLeader;
import ibex4.formattingobjects.inline.FOPageNumber;
import ibex4.formattingobjects.inline.FOPageNumberCitation;
import ibex4.formattingobjects.inline.FOPageNumberCitationLast;
import ibex4.formattingobjects.inline.FOScalingValueCitation;
import ibex4.formattingobjects.inline.FOWrapper;
import ibex4.formattingobjects.inline.FOWrapper_Placeholder_Inline;
import ibex4.formattingobjects.inline.FootnoteAnchor;
import ibex4.formattingobjects.inline.LineCreationTrigger;
import ibex4.formattingobjects.inline.PCDATA;
import ibex4.formattingobjects.inline.PCDATA_BidiControlCode;
import ibex4.formattingobjects.inline.PCDATA_LineBreak;
import ibex4.formattingobjects.inline.PCDATA_WordBreak;
import ibex4.formattingobjects.inline.PCDATA_ZeroWidthSpace;
import ibex4.logical.ObjectWithAttributes;

/**
 * This class returns a placer for each type of formatting object.
 */
public abstract class InlinePlacerFactory {

	/**
	 * A null argument fails every instanceof test and so also returns null. Each call builds a
	 * fresh placer, so no placer state is shared between objects.
	 */
	public static Placer make(ObjectWithAttributes objectToBePlaced) {
		if (objectToBePlaced instanceof FOFloatAnchor_InlineLevel) {
			return new InlineFloatAnchorPlacer();
		} else if (objectToBePlaced instanceof PCDATA_BidiControlCode) {
			return new BidiControlCodePlacer();
		} else if (objectToBePlaced instanceof PCDATA_ZeroWidthSpace) {
			// A zero-width space is placed the same way as a word break below.
			return new PCDATAWordBreakPlacer();
		} else if (objectToBePlaced instanceof FOIndexRangeBegin_InlineLevel
				|| objectToBePlaced instanceof FOIndexRangeEnd_InlineLevel) {
			// Index range markers are not whitespace, so no whitespace rule may drop them.
			return new PCDATAPlacer();
		} else if (objectToBePlaced instanceof PCDATA_WordBreak) {
			return new PCDATAWordBreakPlacer();
		} else if (objectToBePlaced instanceof FOExternalGraphic) {
			return new ExternalGraphicPlacer();
		} else if (objectToBePlaced instanceof FOInlineFootnoteAnchor) {
			// Footnote and marginalia anchors, basic links, wrappers and plain inlines all share
			// the inline placer, which lays out their children.
			return new InlinePlacer();
		} else if (objectToBePlaced instanceof FOInlineMarginaliaAnchor) {
			return new InlinePlacer();
		} else if (objectToBePlaced instanceof FOBasicLink) {
			return new InlinePlacer();
		} else if (objectToBePlaced instanceof FOWrapper) {
			return new InlinePlacer();
		} else if (objectToBePlaced instanceof FOInlineContainer) {
			// Inline containers get their own placer, which sizes the box and lays its content out
			// inside it.
			return new InlineContainerPlacer();
		} else if (objectToBePlaced instanceof FOBidiOverride) {
			return new BidiOverridePlacer();
		} else if (objectToBePlaced instanceof FOInline) {
			return new InlinePlacer();
		} else if (objectToBePlaced instanceof FootnoteAnchor) {
			// This test comes after the inline footnote anchor test, so an object passing both
			// gets the inline placer.
			return new FootnoteAnchorPlacer();
		} else if (objectToBePlaced instanceof FOPageNumber) {
			return new PageNumberPlacer();
		} else if (objectToBePlaced instanceof FOLeader) {
			return new LeaderPlacer();
		} else if (objectToBePlaced instanceof FOPageNumberCitation) {
			return new PageNumberCitationPlacer();
		} else if (objectToBePlaced instanceof FOPageNumberCitationLast) {
			return new PageNumberCitationLastPlacer();	
		} else if (objectToBePlaced instanceof FOScalingValueCitation) {
			return new ScalingValueCitationPlacer();	
		} else if (objectToBePlaced instanceof PCDATA_LineBreak) {
			return new PCDATALineBreakPlacer();	
		} else if (objectToBePlaced instanceof FOCharacter) {
			return new FOCharacterPlacer();	
		} else if (objectToBePlaced instanceof FOWrapper_Placeholder_Inline) {
			return new WrapperPlaceholderInlinePlacer();
		} else if (objectToBePlaced instanceof PCDATA) {
			// Character data shares its placer with the index range markers above.
			return new PCDATAPlacer();	
		} else if (objectToBePlaced instanceof LineCreationTrigger) {
			// Objects that only trigger line creation get their own placer. Anything else falls
			// through to the null result.
			return new LineCreationTriggerPlacer();	
		} else {
			//TODO: unsupported object, not placed
			return null;
		}
	}
}
