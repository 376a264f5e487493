/*
 * Builds, for each instance, a set of parallel tables that all use a short property id as their
 * index. The tables are a name-to-id map, the reverse id-to-name array, six boolean flag arrays,
 * two id-remapping arrays and an array of reflective constructors. The constructor fills
 * everything in one pass. First each registered name gets its id, its name slot and whichever
 * flags are true. Then a second block finds, for each id, the public constructor of a property
 * class that takes a single RenderingContext. Every table has 344 slots, so ids run from 1 to 343
 * with gaps, and id 0 is never registered; readers get an id from nameToId and then index any
 * array with it.
 */
package ibex4.properties;

import ibex4.collections.GenericMap;
import ibex4.utils.TypeHelper;

import java.lang.reflect.Constructor;

/**
 * Declared abstract, so these tables exist only inside a subclass instance. Each such instance
 * runs the constructor below and gets its own arrays and map. The static Class fields, by
 * contrast, are held once per class and shared by every instance, so work stored in them is done
 * at most once per field.
 */
public abstract class BasePropertyFactory {
    /**
     * True only for ids 32 to 43 and 56 to 59. Exactly those ids also get non-zero entries in lrtb
     * and rltb, so a reader can test this flag before trusting either remapping table. For every
     * other id both tables hold 0, and id 0 is never registered, so a zero there names no
     * property.
     */
    public boolean[] relative;
    /**
     * Maps each registered name string to its id, given as a short. Every put below is followed by
     * a write of the same name to names at the same id, so this map and names hold the same pairs
     * in opposite directions. A name that is never put here has no entry, and what a lookup with
     * it returns depends on GenericMap.
     */
    public GenericMap nameToId;
    /**
     * Set independently of allowsInherit. Hyphenate at 76, text-transform at 123, rule-thickness
     * at 148, border-collapse at 193 and writing-mode at 215 have inherited true but allowsInherit
     * false, so code must not assume that one flag implies the other. Font-family at 64 and color
     * at 126 are examples where both are set.
     */
    public boolean[] inherited;
    /**
     * True for only three ids: external-destination at 154, internal-destination at 155 and id at
     * 217. The first two are also marked inherited, while 217 is not, so for id this is the only
     * one of the two flags that is set.
     */
    public boolean[] appendEvenIfNotInherited;
    /**
     * The flag set most often in the early ranges; every id from 1 to 7 and from 26 to 63 has it.
     * Several ids with it set carry no other flag at all, for example space-before at 85,
     * color-profile-name at 127 and text-altitude at 212.
     */
    public boolean[] allowsInherit;
    /**
     * Often set on ids that carry no inheritance flag, for example the whole run from 324 to 334.
     * Among the absolute border ids 44 to 55, the color entries 44, 47, 50 and 53 leave it false
     * while their style and width neighbours set it true.
     */
    public boolean[] shared;
    /**
     * Set and cleared independently of shared. Role at 2 and font-size at 66 are cached without
     * being shared, while background-attachment at 26 and font-selection-strategy at 65 are shared
     * without being cached, so each flag must be read on its own.
     */
    public boolean[] cached;
    /**
     * The index is the id and the value is the string registered for it. Slots 0, 232 to 253, 304,
     * 309 and 339 are never written and stay null, so code that walks this array from start to end
     * must skip null entries.
     */
    public String[] names;
    /**
     * For each relative id, holds the id of the absolute property it maps to under this table;
     * every other id keeps 0. Example: border-start-color at 38 holds 50, the id registered for
     * border-left-color, and padding-start at 58 holds 62, the id of padding-left.
     */
    public short[] lrtb;
    /**
     * Same shape as lrtb. The two tables differ only for the start and end ids, which are swapped:
     * border-start-color at 38 holds 53 (border-right-color) here and 50 in lrtb, and
     * border-end-color at 41 holds 50 here and 53 there. Before and after ids hold the same value
     * in both tables; for example 32 maps to 44, border-top-color, in each.
     */
    public short[] rltb;

    /**
     * Uses the same id as its index. Each filled slot holds the public constructor of a property
     * class that takes one RenderingContext argument, found by reflection in the try block below.
     * Slots stay null for id 0, for the unregistered gaps, for ids 279 to 289 (these get names but
     * no lookup) and for every id after the first lookup that throws.
     */
    public Constructor[] _constructors;
    /**
     * Cache for the RenderingContext class, the single parameter type used in every constructor
     * lookup. It starts null and is assigned the result of class$ for the fully qualified name the
     * first time a factory builds the parameter array. Because it is static, later factories reuse
     * the stored Class and skip the class$ call.
     */
    static Class class$ibex4$renderer$RenderingContext;
    /**
     * Each field from here on caches one property class in the same way. It stays null until the
     * matching _constructors line first runs, is then assigned class$ for that class's fully
     * qualified name, and is reused on every later run. The field for a given id is read only on
     * the line that fills that id's constructor slot.
     */
    static Class class$ibex4$properties$generated$SourceDocumentProperty;
    static Class class$ibex4$properties$generated$RoleProperty;
    static Class class$ibex4$properties$generated$AbsolutePositionProperty;
    static Class class$ibex4$properties$generated$TopProperty;
    static Class class$ibex4$properties$generated$RightProperty;
    static Class class$ibex4$properties$generated$BottomProperty;
    static Class class$ibex4$properties$generated$LeftProperty;
    /**
     * Cache for the class of azimuth, id 8, which starts a run up to 25 whose registrations set no
     * flag. Flags and constructor lookup are independent, so these ids still get a constructor
     * lookup even though every one of their flags stays false.
     */
    static Class class$ibex4$properties$generated$AzimuthProperty;
    static Class class$ibex4$properties$generated$CueAfterProperty;
    static Class class$ibex4$properties$generated$CueBeforeProperty;
    static Class class$ibex4$properties$generated$ElevationProperty;
    static Class class$ibex4$properties$generated$PauseAfterProperty;
    static Class class$ibex4$properties$generated$PauseBeforeProperty;
    static Class class$ibex4$properties$generated$PitchProperty;
    static Class class$ibex4$properties$generated$PitchRangeProperty;
    static Class class$ibex4$properties$generated$PlayDuringProperty;
    static Class class$ibex4$properties$generated$RichnessProperty;
    static Class class$ibex4$properties$generated$SpeakProperty;
    static Class class$ibex4$properties$generated$SpeakHeaderProperty;
    static Class class$ibex4$properties$generated$SpeakNumeralProperty;
    static Class class$ibex4$properties$generated$SpeakPunctuationProperty;
    static Class class$ibex4$properties$generated$SpeakRateProperty;
    static Class class$ibex4$properties$generated$StressProperty;
    static Class class$ibex4$properties$generated$VoiceFamilyProperty;
    static Class class$ibex4$properties$generated$VolumeProperty;
    /**
     * Cache for background-attachment, id 26. This is the first of the background run 26 to 31,
     * whose registrations all include allowsInherit and shared; only 26 among them leaves cached
     * false.
     */
    static Class class$ibex4$properties$generated$BackgroundAttachmentProperty;
    static Class class$ibex4$properties$generated$BackgroundColorProperty;
    static Class class$ibex4$properties$generated$BackgroundImageProperty;
    static Class class$ibex4$properties$generated$BackgroundRepeatProperty;
    static Class class$ibex4$properties$generated$BackgroundPositionHorizontalProperty;
    static Class class$ibex4$properties$generated$BackgroundPositionVerticalProperty;
    /**
     * Caches from here through the border-end fields serve the relative ids 32 to 43. Each
     * relative id gets its own class and constructor, separate from the absolute class its lrtb or
     * rltb entry points to. The remapping is data kept beside the lookup and does not replace it.
     */
    static Class class$ibex4$properties$generated$BorderBeforeColorProperty;
    static Class class$ibex4$properties$generated$BorderBeforeStyleProperty;
    static Class class$ibex4$properties$generated$BorderBeforeWidthProperty;
    static Class class$ibex4$properties$generated$BorderAfterColorProperty;
    static Class class$ibex4$properties$generated$BorderAfterStyleProperty;
    static Class class$ibex4$properties$generated$BorderAfterWidthProperty;
    static Class class$ibex4$properties$generated$BorderStartColorProperty;
    static Class class$ibex4$properties$generated$BorderStartStyleProperty;
    static Class class$ibex4$properties$generated$BorderStartWidthProperty;
    static Class class$ibex4$properties$generated$BorderEndColorProperty;
    static Class class$ibex4$properties$generated$BorderEndStyleProperty;
    static Class class$ibex4$properties$generated$BorderEndWidthProperty;
    /**
     * Caches from border-top-color on serve ids 44 to 55. These are the absolute targets named by
     * lrtb and rltb, and their own registrations set neither relative nor a mapping.
     */
    static Class class$ibex4$properties$generated$BorderTopColorProperty;
    static Class class$ibex4$properties$generated$BorderTopStyleProperty;
    static Class class$ibex4$properties$generated$BorderTopWidthProperty;
    static Class class$ibex4$properties$generated$BorderBottomColorProperty;
    static Class class$ibex4$properties$generated$BorderBottomStyleProperty;
    static Class class$ibex4$properties$generated$BorderBottomWidthProperty;
    static Class class$ibex4$properties$generated$BorderLeftColorProperty;
    static Class class$ibex4$properties$generated$BorderLeftStyleProperty;
    static Class class$ibex4$properties$generated$BorderLeftWidthProperty;
    static Class class$ibex4$properties$generated$BorderRightColorProperty;
    static Class class$ibex4$properties$generated$BorderRightStyleProperty;
    static Class class$ibex4$properties$generated$BorderRightWidthProperty;
    static Class class$ibex4$properties$generated$PaddingBeforeProperty;
    static Class class$ibex4$properties$generated$PaddingAfterProperty;
    static Class class$ibex4$properties$generated$PaddingStartProperty;
    static Class class$ibex4$properties$generated$PaddingEndProperty;
    /**
     * Cache for padding-top, id 60. That id is the target of padding-before at 56 in both lrtb and
     * rltb, so it is looked up like any other class even though relative entries point to it.
     */
    static Class class$ibex4$properties$generated$PaddingTopProperty;
    static Class class$ibex4$properties$generated$PaddingBottomProperty;
    static Class class$ibex4$properties$generated$PaddingLeftProperty;
    static Class class$ibex4$properties$generated$PaddingRightProperty;
    static Class class$ibex4$properties$generated$FontFamilyProperty;
    static Class class$ibex4$properties$generated$FontSelectionStrategyProperty;
    static Class class$ibex4$properties$generated$FontSizeProperty;
    static Class class$ibex4$properties$generated$CalculatedFontSizeProperty;
    static Class class$ibex4$properties$generated$FontStretchProperty;
    static Class class$ibex4$properties$generated$FontSizeAdjustProperty;
    static Class class$ibex4$properties$generated$FontStyleProperty;
    static Class class$ibex4$properties$generated$FontVariantProperty;
    static Class class$ibex4$properties$generated$FontWeightProperty;
    static Class class$ibex4$properties$generated$CountryProperty;
    static Class class$ibex4$properties$generated$LanguageProperty;
    static Class class$ibex4$properties$generated$ScriptProperty;
    static Class class$ibex4$properties$generated$HyphenateProperty;
    static Class class$ibex4$properties$generated$HyphenationCharacterProperty;
    static Class class$ibex4$properties$generated$HyphenationPushCharacterCountProperty;
    static Class class$ibex4$properties$generated$HyphenationRemainCharacterCountProperty;
    static Class class$ibex4$properties$generated$HyphenationLadderCountProperty;
    static Class class$ibex4$properties$generated$MarginTopProperty;
    static Class class$ibex4$properties$generated$MarginBottomProperty;
    static Class class$ibex4$properties$generated$MarginLeftProperty;
    static Class class$ibex4$properties$generated$MarginRightProperty;
    static Class class$ibex4$properties$generated$SpaceBeforeProperty;
    static Class class$ibex4$properties$generated$SpaceAfterProperty;
    static Class class$ibex4$properties$generated$StartIndentProperty;
    static Class class$ibex4$properties$generated$EndIndentProperty;
    static Class class$ibex4$properties$generated$SpaceEndProperty;
    static Class class$ibex4$properties$generated$SpaceStartProperty;
    static Class class$ibex4$properties$generated$RelativePositionProperty;
    static Class class$ibex4$properties$generated$AlignmentAdjustProperty;
    static Class class$ibex4$properties$generated$AlignmentBaselineProperty;
    static Class class$ibex4$properties$generated$BaselineShiftProperty;
    static Class class$ibex4$properties$generated$DisplayAlignProperty;
    static Class class$ibex4$properties$generated$DominantBaselineProperty;
    static Class class$ibex4$properties$generated$RelativeAlignProperty;
    static Class class$ibex4$properties$generated$BlockProgressionDimensionProperty;
    static Class class$ibex4$properties$generated$ContentHeightProperty;
    static Class class$ibex4$properties$generated$ContentWidthProperty;
    static Class class$ibex4$properties$generated$InlineProgressionDimensionProperty;
    static Class class$ibex4$properties$generated$ScalingProperty;
    static Class class$ibex4$properties$generated$ScalingMethodProperty;
    static Class class$ibex4$properties$generated$HyphenationKeepProperty;
    static Class class$ibex4$properties$generated$LastLineEndIndentProperty;
    static Class class$ibex4$properties$generated$LineHeightProperty;
    static Class class$ibex4$properties$generated$LineHeightShiftAdjustmentProperty;
    static Class class$ibex4$properties$generated$LineStackingStrategyProperty;
    static Class class$ibex4$properties$generated$LinefeedTreatmentProperty;
    static Class class$ibex4$properties$generated$WhiteSpaceTreatmentProperty;
    static Class class$ibex4$properties$generated$TextAlignProperty;
    static Class class$ibex4$properties$generated$TextAlignLastProperty;
    static Class class$ibex4$properties$generated$TextIndentProperty;
    static Class class$ibex4$properties$generated$WhiteSpaceCollapseProperty;
    static Class class$ibex4$properties$generated$WrapOptionProperty;
    static Class class$ibex4$properties$generated$CharacterProperty;
    static Class class$ibex4$properties$generated$LetterSpacingProperty;
    static Class class$ibex4$properties$generated$SuppressAtLineBreakProperty;
    static Class class$ibex4$properties$generated$TextDecorationUnderlineProperty;
    static Class class$ibex4$properties$generated$TextDecorationOverlineProperty;
    static Class class$ibex4$properties$generated$TextDecorationLineThroughProperty;
    static Class class$ibex4$properties$generated$TextShadowProperty;
    static Class class$ibex4$properties$generated$TextTransformProperty;
    static Class class$ibex4$properties$generated$TreatAsWordSpaceProperty;
    static Class class$ibex4$properties$generated$WordSpacingProperty;
    static Class class$ibex4$properties$generated$ColorProperty;
    static Class class$ibex4$properties$generated$ColorProfileNameProperty;
    static Class class$ibex4$properties$generated$RenderingIntentProperty;
    static Class class$ibex4$properties$generated$ClearProperty;
    static Class class$ibex4$properties$generated$FloatProperty;
    static Class class$ibex4$properties$generated$IntrusionDisplaceProperty;
    static Class class$ibex4$properties$generated$BreakAfterProperty;
    static Class class$ibex4$properties$generated$BreakBeforeProperty;
    static Class class$ibex4$properties$generated$KeepTogetherProperty;
    static Class class$ibex4$properties$generated$KeepWithNextProperty;
    static Class class$ibex4$properties$generated$KeepWithPreviousProperty;
    static Class class$ibex4$properties$generated$OrphansProperty;
    static Class class$ibex4$properties$generated$WidowsProperty;
    static Class class$ibex4$properties$generated$ClipProperty;
    static Class class$ibex4$properties$generated$OverflowProperty;
    static Class class$ibex4$properties$generated$ReferenceOrientationProperty;
    static Class class$ibex4$properties$generated$SpanProperty;
    static Class class$ibex4$properties$generated$LeaderAlignmentProperty;
    static Class class$ibex4$properties$generated$LeaderPatternProperty;
    static Class class$ibex4$properties$generated$LeaderPatternWidthProperty;
    static Class class$ibex4$properties$generated$LeaderLengthProperty;
    static Class class$ibex4$properties$generated$RuleStyleProperty;
    static Class class$ibex4$properties$generated$RuleThicknessProperty;
    static Class class$ibex4$properties$generated$ActiveStateProperty;
    static Class class$ibex4$properties$generated$AutoRestoreProperty;
    static Class class$ibex4$properties$generated$CaseNameProperty;
    static Class class$ibex4$properties$generated$CaseTitleProperty;
    static Class class$ibex4$properties$generated$DestinationPlacementOffsetProperty;
    static Class class$ibex4$properties$generated$ExternalDestinationProperty;
    static Class class$ibex4$properties$generated$InternalDestinationProperty;
    static Class class$ibex4$properties$generated$IndicateDestinationProperty;
    static Class class$ibex4$properties$generated$ShowDestinationProperty;
    static Class class$ibex4$properties$generated$StartingStateProperty;
    static Class class$ibex4$properties$generated$SwitchToProperty;
    static Class class$ibex4$properties$generated$TargetPresentationContextProperty;
    static Class class$ibex4$properties$generated$TargetProcessingContextProperty;
    static Class class$ibex4$properties$generated$TargetStylesheetProperty;
    static Class class$ibex4$properties$generated$MarkerClassNameProperty;
    static Class class$ibex4$properties$generated$RetrieveClassNameProperty;
    static Class class$ibex4$properties$generated$RetrievePositionProperty;
    static Class class$ibex4$properties$generated$RetrieveBoundaryProperty;
    static Class class$ibex4$properties$generated$RetrievePositionWithinTableProperty;
    static Class class$ibex4$properties$generated$RetrieveBoundaryWithinTableProperty;
    static Class class$ibex4$properties$generated$FormatProperty;
    static Class class$ibex4$properties$generated$GroupingSeparatorProperty;
    static Class class$ibex4$properties$generated$GroupingSizeProperty;
    static Class class$ibex4$properties$generated$LetterValueProperty;
    static Class class$ibex4$properties$generated$BlankOrNotBlankProperty;
    static Class class$ibex4$properties$generated$ColumnCountProperty;
    static Class class$ibex4$properties$generated$ColumnGapProperty;
    static Class class$ibex4$properties$generated$ExtentProperty;
    static Class class$ibex4$properties$generated$DistanceProperty;
    static Class class$ibex4$properties$generated$FlowNameProperty;
    static Class class$ibex4$properties$generated$ForcePageCountProperty;
    static Class class$ibex4$properties$generated$InitialPageNumberProperty;
    static Class class$ibex4$properties$generated$MasterNameProperty;
    static Class class$ibex4$properties$generated$MasterReferenceProperty;
    static Class class$ibex4$properties$generated$MaximumRepeatsProperty;
    static Class class$ibex4$properties$generated$MediaUsageProperty;
    static Class class$ibex4$properties$generated$OddOrEvenProperty;
    static Class class$ibex4$properties$generated$PageHeightProperty;
    static Class class$ibex4$properties$generated$PagePositionProperty;
    static Class class$ibex4$properties$generated$PageWidthProperty;
    static Class class$ibex4$properties$generated$PrecedenceProperty;
    static Class class$ibex4$properties$generated$RegionNameProperty;
    static Class class$ibex4$properties$generated$BorderAfterPrecedenceProperty;
    static Class class$ibex4$properties$generated$BorderBeforePrecedenceProperty;
    static Class class$ibex4$properties$generated$BorderCollapseProperty;
    static Class class$ibex4$properties$generated$BorderEndPrecedenceProperty;
    static Class class$ibex4$properties$generated$BorderSeparationProperty;
    static Class class$ibex4$properties$generated$BorderStartPrecedenceProperty;
    static Class class$ibex4$properties$generated$CaptionSideProperty;
    static Class class$ibex4$properties$generated$ColumnNumberProperty;
    static Class class$ibex4$properties$generated$ColumnWidthProperty;
    static Class class$ibex4$properties$generated$EmptyCellsProperty;
    static Class class$ibex4$properties$generated$EndsRowProperty;
    static Class class$ibex4$properties$generated$NumberColumnsRepeatedProperty;
    static Class class$ibex4$properties$generated$NumberColumnsSpannedProperty;
    static Class class$ibex4$properties$generated$StartsRowProperty;
    static Class class$ibex4$properties$generated$NumberRowsSpannedProperty;
    static Class class$ibex4$properties$generated$TableLayoutProperty;
    static Class class$ibex4$properties$generated$TableOmitFooterAtBreakProperty;
    static Class class$ibex4$properties$generated$TableOmitHeaderAtBreakProperty;
    static Class class$ibex4$properties$generated$DirectionProperty;
    static Class class$ibex4$properties$generated$GlyphOrientationHorizontalProperty;
    static Class class$ibex4$properties$generated$GlyphOrientationVerticalProperty;
    static Class class$ibex4$properties$generated$TextAltitudeProperty;
    static Class class$ibex4$properties$generated$TextDepthProperty;
    static Class class$ibex4$properties$generated$UnicodeBidiProperty;
    static Class class$ibex4$properties$generated$WritingModeProperty;
    static Class class$ibex4$properties$generated$ContentTypeProperty;
    static Class class$ibex4$properties$generated$IdProperty;
    static Class class$ibex4$properties$generated$ProvisionalLabelSeparationProperty;
    static Class class$ibex4$properties$generated$ProvisionalDistanceBetweenStartsProperty;
    static Class class$ibex4$properties$generated$RefIdProperty;
    static Class class$ibex4$properties$generated$ScoreSpacesProperty;
    static Class class$ibex4$properties$generated$SrcProperty;
    static Class class$ibex4$properties$generated$VisibilityProperty;
    static Class class$ibex4$properties$generated$ZIndexProperty;
    static Class class$ibex4$properties$generated$IndexClassProperty;
    static Class class$ibex4$properties$generated$IndexKeyProperty;
    static Class class$ibex4$properties$generated$RefIndexKeyProperty;
    static Class class$ibex4$properties$generated$PageNumberTreatmentProperty;
    static Class class$ibex4$properties$generated$MergePagesAcrossIndexKeyReferencesProperty;
    static Class class$ibex4$properties$generated$MergeSequentialPageNumbersProperty;
    static Class class$ibex4$properties$generated$MergeRangesAcrossIndexKeyReferencesProperty;
    static Class class$ibex4$properties$generated$SpaceMinimumProperty;
    static Class class$ibex4$properties$generated$SpaceMaximumProperty;
    static Class class$ibex4$properties$generated$SpaceOptimumProperty;
    static Class class$ibex4$properties$generated$SpaceRetainProperty;
    static Class class$ibex4$properties$generated$SpacePrecedenceProperty;
    static Class class$ibex4$properties$generated$LengthConditionalConditionalityProperty;
    static Class class$ibex4$properties$generated$InlineProgressionDirectionProperty;
    static Class class$ibex4$properties$generated$BlockProgressionDirectionProperty;
    static Class class$ibex4$properties$special$HyperlinknumberProperty;
    static Class class$ibex4$properties$generated$SubjectProperty;
    static Class class$ibex4$properties$generated$AuthorProperty;
    static Class class$ibex4$properties$generated$KeywordsProperty;
    static Class class$ibex4$properties$generated$TitleProperty;
    static Class class$ibex4$properties$generated$CreatorProperty;
    static Class class$ibex4$properties$generated$PageModeProperty;
    static Class class$ibex4$properties$generated$PrintScalingProperty;
    static Class class$ibex4$properties$generated$DpiProperty;
    static Class class$ibex4$properties$generated$DescriptionProperty;
    static Class class$ibex4$properties$generated$MimeTypeProperty;
    static Class class$ibex4$properties$generated$OpenProperty;
    static Class class$ibex4$properties$generated$KernProperty;
    static Class class$ibex4$properties$generated$CounterNameProperty;
    static Class class$ibex4$properties$generated$CounterPostIncrementProperty;
    static Class class$ibex4$properties$generated$CounterPreIncrementProperty;
    static Class class$ibex4$properties$generated$CounterInitialValueProperty;
    static Class class$ibex4$properties$generated$RangeMinimumProperty;
    static Class class$ibex4$properties$generated$RangeMaximumProperty;
    static Class class$ibex4$properties$generated$RangeOptimumProperty;
    static Class class$ibex4$properties$generated$BsepBlockProgressionDirectionProperty;
    static Class class$ibex4$properties$generated$BsepInlineProgressionDirectionProperty;
    static Class class$ibex4$properties$generated$IbexWarningOnOverflowProperty;
    static Class class$ibex4$properties$generated$FlowMapNameProperty;
    static Class class$ibex4$properties$generated$FlowNameReferenceProperty;
    static Class class$ibex4$properties$generated$FlowMapReferenceProperty;
    static Class class$ibex4$properties$generated$RegionNameReferenceProperty;
    static Class class$ibex4$properties$generated$Ibex_bleedTopWidthProperty;
    static Class class$ibex4$properties$generated$Ibex_bleedLeftWidthProperty;
    static Class class$ibex4$properties$generated$Ibex_bleedBottomWidthProperty;
    static Class class$ibex4$properties$generated$Ibex_bleedRightWidthProperty;
    static Class class$ibex4$properties$generated$Ibex_trimTopWidthProperty;
    static Class class$ibex4$properties$generated$Ibex_trimLeftWidthProperty;
    static Class class$ibex4$properties$generated$Ibex_trimBottomWidthProperty;
    static Class class$ibex4$properties$generated$Ibex_trimRightWidthProperty;
    static Class class$ibex4$properties$generated$Ibex_overprintStrokingProperty;
    static Class class$ibex4$properties$generated$Ibex_overprintNonstrokingProperty;
    static Class class$ibex4$properties$generated$Ibex_overprintModeProperty;
    static Class class$ibex4$properties$generated$Ibex_radiusTopLeftProperty;
    static Class class$ibex4$properties$generated$Ibex_radiusTopRightProperty;
    static Class class$ibex4$properties$generated$Ibex_radiusBottomLeftProperty;
    static Class class$ibex4$properties$generated$Ibex_radiusBottomRightProperty;
    static Class class$ibex4$properties$generated$Ibex_keepWithBodyProperty;
    static Class class$ibex4$properties$generated$ChangeBarClassProperty;
    static Class class$ibex4$properties$generated$ChangeBarColorProperty;
    static Class class$ibex4$properties$generated$ChangeBarOffsetProperty;
    static Class class$ibex4$properties$generated$ChangeBarPlacementProperty;
    static Class class$ibex4$properties$generated$ChangeBarStyleProperty;
    static Class class$ibex4$properties$generated$ChangeBarWidthProperty;
    static Class class$ibex4$properties$generated$XmpUpdateCreationDateProperty;
    static Class class$ibex4$properties$generated$XmpUpdateModificationDateProperty;
    static Class class$ibex4$properties$generated$XmpUpdateProducerProperty;
    static Class class$ibex4$properties$generated$HideToolbarProperty;
    static Class class$ibex4$properties$generated$HideMenubarProperty;
    static Class class$ibex4$properties$generated$HideWindowUiProperty;
    static Class class$ibex4$properties$generated$FitWindowProperty;
    static Class class$ibex4$properties$generated$CenterWindowProperty;
    static Class class$ibex4$properties$generated$DisplayDocTitleProperty;
    static Class class$ibex4$properties$generated$SubsampleThresholdProperty;
    static Class class$ibex4$properties$generated$SubsampleSampleSizeProperty;
    static Class class$ibex4$properties$generated$NameProperty;
    static Class class$ibex4$properties$generated$ValueProperty;
    static Class class$ibex4$properties$generated$BorderTypeProperty;
    static Class class$ibex4$properties$generated$MarginaliaDestinationAreaProperty;
    static Class class$ibex4$properties$generated$BorderBeforeBreakProperty;
    static Class class$ibex4$properties$generated$BorderAfterBreakProperty;
    static Class class$ibex4$properties$generated$BorderStartBreakProperty;
    static Class class$ibex4$properties$generated$BorderEndBreakProperty;

    // Registers each property's name, id and flags, then looks up the constructor of each
    // property class that takes a RenderingContext.
    public BasePropertyFactory() {

        // Every table gets 344 slots because the highest id registered below is 343,
        // border-end-break; writing at index 344 or above would throw
        // ArrayIndexOutOfBoundsException. New boolean slots start false and new short slots start
        // 0, so the registrations below only need to write flags that are true and mappings that
        // are non-zero.
        this.relative = new boolean[344];
        // Created fresh for each instance, so two factories never share name lookups. It is filled
        // in the same order as the ids below, one put per registered name.
        this.nameToId = new GenericMap();
        this.inherited = new boolean[344];
        this.appendEvenIfNotInherited = new boolean[344];
        this.allowsInherit = new boolean[344];
        this.shared = new boolean[344];
        this.cached = new boolean[344];
        // A new String array holds only nulls, and the unregistered ids keep that null for the
        // life of the factory.
        this.names = new String[344];
        // Ids are handled as shorts throughout: each put into nameToId casts its id to short, and
        // lrtb and rltb store target ids in the same type. All 343 ids fit well within the short
        // range.
        this.lrtb = new short[344];
        this.rltb = new short[344];
        // Sized like the other tables so that an id read from nameToId indexes it directly. The
        // Constructor type is used without a type argument, so a caller gets back a plain
        // Constructor.
        this._constructors = new Constructor[344];
        // Each registration follows the same order: put the name with its id into nameToId, write
        // the same name at names[id], then set only the flags that are true. Id 1 sets just
        // allowsInherit, and its other flags stay false from the allocation above.
        nameToId.put("source-document", (short) 1);
                     names[1] = "source-document";
                     allowsInherit[1] = true;
        // Role at 2 is cached but not shared. The five ids that follow, absolute-position and top
        // through left at 3 to 7, set allowsInherit, shared and cached together.
        nameToId.put("role", (short) 2);
                     names[2] = "role";
                     allowsInherit[2] = true;
                     cached[2] = true;
        nameToId.put("absolute-position", (short) 3);
                     names[3] = "absolute-position";
                     allowsInherit[3] = true;
                     shared[3] = true;
                     cached[3] = true;
        nameToId.put("top", (short) 4);
                     names[4] = "top";
                     allowsInherit[4] = true;
                     shared[4] = true;
                     cached[4] = true;
        nameToId.put("right", (short) 5);
                     names[5] = "right";
                     allowsInherit[5] = true;
                     shared[5] = true;
                     cached[5] = true;
        nameToId.put("bottom", (short) 6);
                     names[6] = "bottom";
                     allowsInherit[6] = true;
                     shared[6] = true;
                     cached[6] = true;
        nameToId.put("left", (short) 7);
                     names[7] = "left";
                     allowsInherit[7] = true;
                     shared[7] = true;
                     cached[7] = true;
        // Ids 8 through 25 register a name and nothing else. Every flag stays false and lrtb and
        // rltb stay 0 for them, yet each still gets a constructor lookup below.
        nameToId.put("azimuth", (short) 8);
                     names[8] = "azimuth";
        nameToId.put("cue-after", (short) 9);
                     names[9] = "cue-after";
        nameToId.put("cue-before", (short) 10);
                     names[10] = "cue-before";
        nameToId.put("elevation", (short) 11);
                     names[11] = "elevation";
        nameToId.put("pause-after", (short) 12);
                     names[12] = "pause-after";
        nameToId.put("pause-before", (short) 13);
                     names[13] = "pause-before";
        nameToId.put("pitch", (short) 14);
                     names[14] = "pitch";
        nameToId.put("pitch-range", (short) 15);
                     names[15] = "pitch-range";
        nameToId.put("play-during", (short) 16);
                     names[16] = "play-during";
        nameToId.put("richness", (short) 17);
                     names[17] = "richness";
        nameToId.put("speak", (short) 18);
                     names[18] = "speak";
        nameToId.put("speak-header", (short) 19);
                     names[19] = "speak-header";
        nameToId.put("speak-numeral", (short) 20);
                     names[20] = "speak-numeral";
        nameToId.put("speak-punctuation", (short) 21);
                     names[21] = "speak-punctuation";
        nameToId.put("speak-rate", (short) 22);
                     names[22] = "speak-rate";
        nameToId.put("stress", (short) 23);
                     names[23] = "stress";
        nameToId.put("voice-family", (short) 24);
                     names[24] = "voice-family";
        nameToId.put("volume", (short) 25);
                     names[25] = "volume";
        // Ids 26 to 31 all allow inheritance and are shared; 26 is the only one of them that is
        // not cached, so cached[26] reads false while cached[27] through cached[31] read true.
        nameToId.put("background-attachment", (short) 26);
                     names[26] = "background-attachment";
                     allowsInherit[26] = true;
                     shared[26] = true;
        nameToId.put("background-color", (short) 27);
                     names[27] = "background-color";
                     allowsInherit[27] = true;
                     shared[27] = true;
                     cached[27] = true;
        nameToId.put("background-image", (short) 28);
                     names[28] = "background-image";
                     allowsInherit[28] = true;
                     shared[28] = true;
                     cached[28] = true;
        nameToId.put("background-repeat", (short) 29);
                     names[29] = "background-repeat";
                     allowsInherit[29] = true;
                     shared[29] = true;
                     cached[29] = true;
        nameToId.put("background-position-horizontal", (short) 30);
                     names[30] = "background-position-horizontal";
                     allowsInherit[30] = true;
                     shared[30] = true;
                     cached[30] = true;
        nameToId.put("background-position-vertical", (short) 31);
                     names[31] = "background-position-vertical";
                     allowsInherit[31] = true;
                     shared[31] = true;
                     cached[31] = true;
        // First relative id. Along with its name it sets relative and both mappings to 44, the id
        // registered further down for border-top-color, so border-before-color resolves to
        // border-top-color under either table. Unlike border-before-style at 33, this color entry
        // leaves shared false.
        nameToId.put("border-before-color", (short) 32);
                     names[32] = "border-before-color";
                     relative[32] = true;
                     lrtb[32] = 44;
                     rltb[32] = 44;
                     allowsInherit[32] = true;
                     cached[32] = true;
        nameToId.put("border-before-style", (short) 33);
                     names[33] = "border-before-style";
                     relative[33] = true;
                     lrtb[33] = 45;
                     rltb[33] = 45;
                     allowsInherit[33] = true;
                     shared[33] = true;
                     cached[33] = true;
        nameToId.put("border-before-width", (short) 34);
                     names[34] = "border-before-width";
                     relative[34] = true;
                     lrtb[34] = 46;
                     rltb[34] = 46;
                     allowsInherit[34] = true;
                     shared[34] = true;
                     cached[34] = true;
        // Border-after-color at 35 maps to 47, border-bottom-color, in both tables, just as before
        // maps to top. The after-style and after-width ids that follow map to 48 and 49 the same
        // way.
        nameToId.put("border-after-color", (short) 35);
                     names[35] = "border-after-color";
                     relative[35] = true;
                     lrtb[35] = 47;
                     rltb[35] = 47;
                     allowsInherit[35] = true;
                     cached[35] = true;
        nameToId.put("border-after-style", (short) 36);
                     names[36] = "border-after-style";
                     relative[36] = true;
                     lrtb[36] = 48;
                     rltb[36] = 48;
                     allowsInherit[36] = true;
                     shared[36] = true;
                     cached[36] = true;
        nameToId.put("border-after-width", (short) 37);
                     names[37] = "border-after-width";
                     relative[37] = true;
                     lrtb[37] = 49;
                     rltb[37] = 49;
                     allowsInherit[37] = true;
                     shared[37] = true;
                     cached[37] = true;
        // First id whose two mappings differ. Under lrtb, start goes to 50, border-left-color;
        // under rltb it goes to 53, border-right-color. A reader picking lrtb gets the left side
        // and one picking rltb gets the right side, and style and width at 39 and 40 follow the
        // same offsets (51/54 and 52/55).
        nameToId.put("border-start-color", (short) 38);
                     names[38] = "border-start-color";
                     relative[38] = true;
                     lrtb[38] = 50;
                     rltb[38] = 53;
                     allowsInherit[38] = true;
                     shared[38] = true;
                     cached[38] = true;
        nameToId.put("border-start-style", (short) 39);
                     names[39] = "border-start-style";
                     relative[39] = true;
                     lrtb[39] = 51;
                     rltb[39] = 54;
                     allowsInherit[39] = true;
                     shared[39] = true;
                     cached[39] = true;
        nameToId.put("border-start-width", (short) 40);
                     names[40] = "border-start-width";
                     relative[40] = true;
                     lrtb[40] = 52;
                     rltb[40] = 55;
                     allowsInherit[40] = true;
                     shared[40] = true;
                     cached[40] = true;
        // Border-end-color at 41 mirrors 38: lrtb gives 53 and rltb gives 50. Because start and
        // end swap between the tables, lrtb[38] equals rltb[41] and rltb[38] equals lrtb[41], and
        // the same holds for the style and width pairs 39/42 and 40/43.
        nameToId.put("border-end-color", (short) 41);
                     names[41] = "border-end-color";
                     relative[41] = true;
                     lrtb[41] = 53;
                     rltb[41] = 50;
                     allowsInherit[41] = true;
                     cached[41] = true;
        nameToId.put("border-end-style", (short) 42);
                     names[42] = "border-end-style";
                     relative[42] = true;
                     lrtb[42] = 54;
                     rltb[42] = 51;
                     allowsInherit[42] = true;
                     shared[42] = true;
                     cached[42] = true;
        nameToId.put("border-end-width", (short) 43);
                     names[43] = "border-end-width";
                     relative[43] = true;
                     lrtb[43] = 55;
                     rltb[43] = 52;
                     allowsInherit[43] = true;
                     shared[43] = true;
                     cached[43] = true;
        // Ids 44 to 55 are the absolute targets. They set no relative flag and no mapping, so
        // following a mapping from a relative id always ends after one step. Each color entry
        // among them is cached and allows inheritance but is not shared.
        nameToId.put("border-top-color", (short) 44);
                     names[44] = "border-top-color";
                     allowsInherit[44] = true;
                     cached[44] = true;
        nameToId.put("border-top-style", (short) 45);
                     names[45] = "border-top-style";
                     allowsInherit[45] = true;
                     shared[45] = true;
                     cached[45] = true;
        nameToId.put("border-top-width", (short) 46);
                     names[46] = "border-top-width";
                     allowsInherit[46] = true;
                     shared[46] = true;
                     cached[46] = true;
        nameToId.put("border-bottom-color", (short) 47);
                     names[47] = "border-bottom-color";
                     allowsInherit[47] = true;
                     cached[47] = true;
        nameToId.put("border-bottom-style", (short) 48);
                     names[48] = "border-bottom-style";
                     allowsInherit[48] = true;
                     shared[48] = true;
                     cached[48] = true;
        nameToId.put("border-bottom-width", (short) 49);
                     names[49] = "border-bottom-width";
                     allowsInherit[49] = true;
                     shared[49] = true;
                     cached[49] = true;
        nameToId.put("border-left-color", (short) 50);
                     names[50] = "border-left-color";
                     allowsInherit[50] = true;
                     cached[50] = true;
        nameToId.put("border-left-style", (short) 51);
                     names[51] = "border-left-style";
                     allowsInherit[51] = true;
                     shared[51] = true;
                     cached[51] = true;
        nameToId.put("border-left-width", (short) 52);
                     names[52] = "border-left-width";
                     allowsInherit[52] = true;
                     shared[52] = true;
                     cached[52] = true;
        nameToId.put("border-right-color", (short) 53);
                     names[53] = "border-right-color";
                     allowsInherit[53] = true;
                     cached[53] = true;
        nameToId.put("border-right-style", (short) 54);
                     names[54] = "border-right-style";
                     allowsInherit[54] = true;
                     shared[54] = true;
                     cached[54] = true;
        nameToId.put("border-right-width", (short) 55);
                     names[55] = "border-right-width";
                     allowsInherit[55] = true;
                     shared[55] = true;
                     cached[55] = true;
        // The padding mappings repeat the border pattern with targets 60 to 63. Before and after
        // go to 60 and 61 in both tables, while start goes to 62 under lrtb and to 63 under rltb.
        nameToId.put("padding-before", (short) 56);
                     names[56] = "padding-before";
                     relative[56] = true;
                     lrtb[56] = 60;
                     rltb[56] = 60;
                     allowsInherit[56] = true;
                     shared[56] = true;
                     cached[56] = true;
        nameToId.put("padding-after", (short) 57);
                     names[57] = "padding-after";
                     relative[57] = true;
                     lrtb[57] = 61;
                     rltb[57] = 61;
                     allowsInherit[57] = true;
                     shared[57] = true;
                     cached[57] = true;
        nameToId.put("padding-start", (short) 58);
                     names[58] = "padding-start";
                     relative[58] = true;
                     lrtb[58] = 62;
                     rltb[58] = 63;
                     allowsInherit[58] = true;
                     shared[58] = true;
                     cached[58] = true;
        // Padding-end at 59, with lrtb 63 and rltb 62, keeps the mirror rule used for the borders:
        // lrtb[58] equals rltb[59] and rltb[58] equals lrtb[59].
        nameToId.put("padding-end", (short) 59);
                     names[59] = "padding-end";
                     relative[59] = true;
                     lrtb[59] = 63;
                     rltb[59] = 62;
                     allowsInherit[59] = true;
                     shared[59] = true;
                     cached[59] = true;
        // Ids 60 to 63 are the padding targets. Like the border targets, they set no relative
        // flag, so lrtb and rltb stay 0 for each of them.
        nameToId.put("padding-top", (short) 60);
                     names[60] = "padding-top";
                     allowsInherit[60] = true;
                     shared[60] = true;
                     cached[60] = true;
        nameToId.put("padding-bottom", (short) 61);
                     names[61] = "padding-bottom";
                     allowsInherit[61] = true;
                     shared[61] = true;
                     cached[61] = true;
        nameToId.put("padding-left", (short) 62);
                     names[62] = "padding-left";
                     allowsInherit[62] = true;
                     shared[62] = true;
                     cached[62] = true;
        nameToId.put("padding-right", (short) 63);
                     names[63] = "padding-right";
                     allowsInherit[63] = true;
                     shared[63] = true;
                     cached[63] = true;
        // Font ids 64 to 72 mostly set inherited and allowsInherit together. Font-stretch at 68
        // and font-size-adjust at 69 set neither of these and are only shared and cached.
        nameToId.put("font-family", (short) 64);
                     names[64] = "font-family";
                     inherited[64] = true;
                     allowsInherit[64] = true;
                     shared[64] = true;
                     cached[64] = true;
        nameToId.put("font-selection-strategy", (short) 65);
                     names[65] = "font-selection-strategy";
                     inherited[65] = true;
                     allowsInherit[65] = true;
                     shared[65] = true;
        // Font-size at 66 and calculated-font-size at 67 are inherited and cached but not shared,
        // unlike 64, 65 and 70 to 72, which are all shared.
        nameToId.put("font-size", (short) 66);
                     names[66] = "font-size";
                     inherited[66] = true;
                     allowsInherit[66] = true;
                     cached[66] = true;
        nameToId.put("calculated-font-size", (short) 67);
                     names[67] = "calculated-font-size";
                     inherited[67] = true;
                     allowsInherit[67] = true;
                     cached[67] = true;
        nameToId.put("font-stretch", (short) 68);
                     names[68] = "font-stretch";
                     shared[68] = true;
                     cached[68] = true;
        nameToId.put("font-size-adjust", (short) 69);
                     names[69] = "font-size-adjust";
                     shared[69] = true;
                     cached[69] = true;
        nameToId.put("font-style", (short) 70);
                     names[70] = "font-style";
                     inherited[70] = true;
                     allowsInherit[70] = true;
                     shared[70] = true;
                     cached[70] = true;
        nameToId.put("font-variant", (short) 71);
                     names[71] = "font-variant";
                     inherited[71] = true;
                     allowsInherit[71] = true;
                     shared[71] = true;
                     cached[71] = true;
        nameToId.put("font-weight", (short) 72);
                     names[72] = "font-weight";
                     inherited[72] = true;
                     allowsInherit[72] = true;
                     shared[72] = true;
                     cached[72] = true;
        // Country at 73 and script at 75 are shared only; language at 74, between them, is also
        // cached. None of the three sets an inheritance flag.
        nameToId.put("country", (short) 73);
                     names[73] = "country";
                     shared[73] = true;
        nameToId.put("language", (short) 74);
                     names[74] = "language";
                     shared[74] = true;
                     cached[74] = true;
        nameToId.put("script", (short) 75);
                     names[75] = "script";
                     shared[75] = true;
        // Hyphenate at 76 is inherited and cached but leaves allowsInherit false. The hyphenation
        // ids 77 to 80 after it set inherited and allowsInherit and leave cached false, so these
        // neighbouring ids have opposite patterns.
        nameToId.put("hyphenate", (short) 76);
                     names[76] = "hyphenate";
                     inherited[76] = true;
                     cached[76] = true;
        nameToId.put("hyphenation-character", (short) 77);
                     names[77] = "hyphenation-character";
                     inherited[77] = true;
                     allowsInherit[77] = true;
        nameToId.put("hyphenation-push-character-count", (short) 78);
                     names[78] = "hyphenation-push-character-count";
                     inherited[78] = true;
                     allowsInherit[78] = true;
        nameToId.put("hyphenation-remain-character-count", (short) 79);
                     names[79] = "hyphenation-remain-character-count";
                     inherited[79] = true;
                     allowsInherit[79] = true;
        nameToId.put("hyphenation-ladder-count", (short) 80);
                     names[80] = "hyphenation-ladder-count";
                     inherited[80] = true;
                     allowsInherit[80] = true;
        // Margin-top through margin-right, 81 to 84, set allowsInherit, shared and cached but no
        // relative flag. Their lrtb and rltb entries stay 0, even though the border and padding
        // sides have mappings.
        nameToId.put("margin-top", (short) 81);
                     names[81] = "margin-top";
                     allowsInherit[81] = true;
                     shared[81] = true;
                     cached[81] = true;
        nameToId.put("margin-bottom", (short) 82);
                     names[82] = "margin-bottom";
                     allowsInherit[82] = true;
                     shared[82] = true;
                     cached[82] = true;
        nameToId.put("margin-left", (short) 83);
                     names[83] = "margin-left";
                     allowsInherit[83] = true;
                     shared[83] = true;
                     cached[83] = true;
        nameToId.put("margin-right", (short) 84);
                     names[84] = "margin-right";
                     allowsInherit[84] = true;
                     shared[84] = true;
                     cached[84] = true;
        // Space-before at 85, space-after at 86, space-end at 89 and space-start at 90 set only
        // allowsInherit. None of them is relative, so no mapping is stored for them.
        nameToId.put("space-before", (short) 85);
                     names[85] = "space-before";
                     allowsInherit[85] = true;
        nameToId.put("space-after", (short) 86);
                     names[86] = "space-after";
                     allowsInherit[86] = true;
        // Start-indent at 87 and end-indent at 88 are the only ids from 81 to 90 marked inherited.
        // They also set allowsInherit, shared and cached.
        nameToId.put("start-indent", (short) 87);
                     names[87] = "start-indent";
                     inherited[87] = true;
                     allowsInherit[87] = true;
                     shared[87] = true;
                     cached[87] = true;
        nameToId.put("end-indent", (short) 88);
                     names[88] = "end-indent";
                     inherited[88] = true;
                     allowsInherit[88] = true;
                     shared[88] = true;
                     cached[88] = true;
        nameToId.put("space-end", (short) 89);
                     names[89] = "space-end";
                     allowsInherit[89] = true;
        nameToId.put("space-start", (short) 90);
                     names[90] = "space-start";
                     allowsInherit[90] = true;
        nameToId.put("relative-position", (short) 91);
                     names[91] = "relative-position";
                     allowsInherit[91] = true;
                     shared[91] = true;
                     cached[91] = true;
        // Alignment-adjust at 92 through dominant-baseline at 96 are shared and cached without
        // inheritance flags. The exception is display-align at 95, which also sets inherited and
        // allowsInherit.
        nameToId.put("alignment-adjust", (short) 92);
                     names[92] = "alignment-adjust";
                     shared[92] = true;
                     cached[92] = true;
        nameToId.put("alignment-baseline", (short) 93);
                     names[93] = "alignment-baseline";
                     shared[93] = true;
                     cached[93] = true;
        nameToId.put("baseline-shift", (short) 94);
                     names[94] = "baseline-shift";
                     shared[94] = true;
                     cached[94] = true;
        nameToId.put("display-align", (short) 95);
                     names[95] = "display-align";
                     inherited[95] = true;
                     allowsInherit[95] = true;
                     shared[95] = true;
                     cached[95] = true;
        nameToId.put("dominant-baseline", (short) 96);
                     names[96] = "dominant-baseline";
                     shared[96] = true;
                     cached[96] = true;
        nameToId.put("relative-align", (short) 97);
                     names[97] = "relative-align";
                     cached[97] = true;
        // Block-progression-dimension at 98 sets no flag. Content-height at 99 and content-width
        // at 100 are shared and cached, and inline-progression-dimension at 101 is shared only.
        nameToId.put("block-progression-dimension", (short) 98);
                     names[98] = "block-progression-dimension";
        nameToId.put("content-height", (short) 99);
                     names[99] = "content-height";
                     shared[99] = true;
                     cached[99] = true;
        nameToId.put("content-width", (short) 100);
                     names[100] = "content-width";
                     shared[100] = true;
                     cached[100] = true;
        nameToId.put("inline-progression-dimension", (short) 101);
                     names[101] = "inline-progression-dimension";
                     shared[101] = true;
        nameToId.put("scaling", (short) 102);
                     names[102] = "scaling";
                     allowsInherit[102] = true;
                     shared[102] = true;
                     cached[102] = true;
        nameToId.put("scaling-method", (short) 103);
                     names[103] = "scaling-method";
                     allowsInherit[103] = true;
                     shared[103] = true;
                     cached[103] = true;
        // In the run from 104 to 115, inherited and allowsInherit are always set together, while
        // shared and cached vary. Hyphenation-keep at 104 is shared without cached, line-height
        // and line-height-shift-adjustment at 106 and 107 are cached without shared, and the rest
        // set all four.
        nameToId.put("hyphenation-keep", (short) 104);
                     names[104] = "hyphenation-keep";
                     inherited[104] = true;
                     allowsInherit[104] = true;
                     shared[104] = true;
        nameToId.put("last-line-end-indent", (short) 105);
                     names[105] = "last-line-end-indent";
                     inherited[105] = true;
                     allowsInherit[105] = true;
                     shared[105] = true;
                     cached[105] = true;
        nameToId.put("line-height", (short) 106);
                     names[106] = "line-height";
                     inherited[106] = true;
                     allowsInherit[106] = true;
                     cached[106] = true;
        nameToId.put("line-height-shift-adjustment", (short) 107);
                     names[107] = "line-height-shift-adjustment";
                     inherited[107] = true;
                     allowsInherit[107] = true;
                     cached[107] = true;
        nameToId.put("line-stacking-strategy", (short) 108);
                     names[108] = "line-stacking-strategy";
                     inherited[108] = true;
                     allowsInherit[108] = true;
                     shared[108] = true;
                     cached[108] = true;
        nameToId.put("linefeed-treatment", (short) 109);
                     names[109] = "linefeed-treatment";
                     inherited[109] = true;
                     allowsInherit[109] = true;
                     shared[109] = true;
                     cached[109] = true;
        nameToId.put("white-space-treatment", (short) 110);
                     names[110] = "white-space-treatment";
                     inherited[110] = true;
                     allowsInherit[110] = true;
                     shared[110] = true;
                     cached[110] = true;
        nameToId.put("text-align", (short) 111);
                     names[111] = "text-align";
                     inherited[111] = true;
                     allowsInherit[111] = true;
                     shared[111] = true;
                     cached[111] = true;
        nameToId.put("text-align-last", (short) 112);
                     names[112] = "text-align-last";
                     inherited[112] = true;
                     allowsInherit[112] = true;
                     shared[112] = true;
                     cached[112] = true;
        nameToId.put("text-indent", (short) 113);
                     names[113] = "text-indent";
                     inherited[113] = true;
                     allowsInherit[113] = true;
                     shared[113] = true;
                     cached[113] = true;
        nameToId.put("white-space-collapse", (short) 114);
                     names[114] = "white-space-collapse";
                     inherited[114] = true;
                     allowsInherit[114] = true;
                     shared[114] = true;
                     cached[114] = true;
        nameToId.put("wrap-option", (short) 115);
                     names[115] = "wrap-option";
                     inherited[115] = true;
                     allowsInherit[115] = true;
                     shared[115] = true;
                     cached[115] = true;
        // Character at 116 is cached only. Letter-spacing at 117 after it sets all four of
        // inherited, allowsInherit, shared and cached.
        nameToId.put("character", (short) 116);
                     names[116] = "character";
                     cached[116] = true;
        nameToId.put("letter-spacing", (short) 117);
                     names[117] = "letter-spacing";
                     inherited[117] = true;
                     allowsInherit[117] = true;
                     shared[117] = true;
                     cached[117] = true;
        nameToId.put("suppress-at-line-break", (short) 118);
                     names[118] = "suppress-at-line-break";
                     allowsInherit[118] = true;
                     shared[118] = true;
        nameToId.put("text-decoration-underline", (short) 119);
                     names[119] = "text-decoration-underline";
                     inherited[119] = true;
                     allowsInherit[119] = true;
                     shared[119] = true;
                     cached[119] = true;
        nameToId.put("text-decoration-overline", (short) 120);
                     names[120] = "text-decoration-overline";
                     inherited[120] = true;
                     allowsInherit[120] = true;
                     shared[120] = true;
                     cached[120] = true;
        nameToId.put("text-decoration-line-through", (short) 121);
                     names[121] = "text-decoration-line-through";
                     inherited[121] = true;
                     allowsInherit[121] = true;
                     shared[121] = true;
                     cached[121] = true;
        // Text-shadow at 122 is shared only. Text-transform at 123 is inherited, shared and cached
        // but leaves allowsInherit false. Treat-as-word-space at 124 sets no flag, and
        // word-spacing at 125 is inherited, allows inheritance and is shared but is not cached.
        nameToId.put("text-shadow", (short) 122);
                     names[122] = "text-shadow";
                     shared[122] = true;
        nameToId.put("text-transform", (short) 123);
                     names[123] = "text-transform";
                     inherited[123] = true;
                     shared[123] = true;
                     cached[123] = true;
        nameToId.put("treat-as-word-space", (short) 124);
                     names[124] = "treat-as-word-space";
        nameToId.put("word-spacing", (short) 125);
                     names[125] = "word-spacing";
                     inherited[125] = true;
                     allowsInherit[125] = true;
                     shared[125] = true;
        // Color at 126 is inherited, allows inheritance and is cached but not shared.
        // Color-profile-name at 127 sets allowsInherit only, and rendering-intent at 128 sets
        // nothing.
        nameToId.put("color", (short) 126);
                     names[126] = "color";
                     inherited[126] = true;
                     allowsInherit[126] = true;
                     cached[126] = true;
        nameToId.put("color-profile-name", (short) 127);
                     names[127] = "color-profile-name";
                     allowsInherit[127] = true;
        nameToId.put("rendering-intent", (short) 128);
                     names[128] = "rendering-intent";
        nameToId.put("clear", (short) 129);
                     names[129] = "clear";
                     cached[129] = true;
        nameToId.put("float", (short) 130);
                     names[130] = "float";
                     cached[130] = true;
        nameToId.put("intrusion-displace", (short) 131);
                     names[131] = "intrusion-displace";
                     inherited[131] = true;
                     allowsInherit[131] = true;
                     cached[131] = true;
        // Break-after at 132 and break-before at 133 allow inheritance and are shared and cached.
        // Keep-together at 134 adds inherited but drops cached. Keep-with-next and
        // keep-with-previous at 135 and 136 allow inheritance and are shared only.
        nameToId.put("break-after", (short) 132);
                     names[132] = "break-after";
                     allowsInherit[132] = true;
                     shared[132] = true;
                     cached[132] = true;
        nameToId.put("break-before", (short) 133);
                     names[133] = "break-before";
                     allowsInherit[133] = true;
                     shared[133] = true;
                     cached[133] = true;
        nameToId.put("keep-together", (short) 134);
                     names[134] = "keep-together";
                     inherited[134] = true;
                     allowsInherit[134] = true;
                     shared[134] = true;
        nameToId.put("keep-with-next", (short) 135);
                     names[135] = "keep-with-next";
                     allowsInherit[135] = true;
                     shared[135] = true;
        nameToId.put("keep-with-previous", (short) 136);
                     names[136] = "keep-with-previous";
                     allowsInherit[136] = true;
                     shared[136] = true;
        nameToId.put("orphans", (short) 137);
                     names[137] = "orphans";
                     inherited[137] = true;
                     allowsInherit[137] = true;
                     shared[137] = true;
                     cached[137] = true;
        nameToId.put("widows", (short) 138);
                     names[138] = "widows";
                     inherited[138] = true;
                     allowsInherit[138] = true;
                     shared[138] = true;
                     cached[138] = true;
        // Clip at 139 and overflow at 140 are cached only. Reference-orientation at 141 is cached
        // and allows inheritance but is not shared.
        nameToId.put("clip", (short) 139);
                     names[139] = "clip";
                     cached[139] = true;
        nameToId.put("overflow", (short) 140);
                     names[140] = "overflow";
                     cached[140] = true;
        nameToId.put("reference-orientation", (short) 141);
                     names[141] = "reference-orientation";
                     allowsInherit[141] = true;
                     cached[141] = true;
        nameToId.put("span", (short) 142);
                     names[142] = "span";
                     allowsInherit[142] = true;
                     shared[142] = true;
                     cached[142] = true;
        nameToId.put("leader-alignment", (short) 143);
                     names[143] = "leader-alignment";
                     allowsInherit[143] = true;
                     shared[143] = true;
                     cached[143] = true;
        nameToId.put("leader-pattern", (short) 144);
                     names[144] = "leader-pattern";
                     allowsInherit[144] = true;
                     shared[144] = true;
                     cached[144] = true;
        nameToId.put("leader-pattern-width", (short) 145);
                     names[145] = "leader-pattern-width";
                     allowsInherit[145] = true;
                     cached[145] = true;
        nameToId.put("leader-length", (short) 146);
                     names[146] = "leader-length";
                     allowsInherit[146] = true;
                     cached[146] = true;
        nameToId.put("rule-style", (short) 147);
                     names[147] = "rule-style";
                     allowsInherit[147] = true;
                     shared[147] = true;
                     cached[147] = true;
        // Rule-thickness at 148 is inherited, shared and cached with allowsInherit false.
        // Rule-style at 147, just before it, is the reverse on both inheritance flags.
        nameToId.put("rule-thickness", (short) 148);
                     names[148] = "rule-thickness";
                     inherited[148] = true;
                     shared[148] = true;
                     cached[148] = true;
        // Ids 149 to 153 register names only, so all their flags stay false and their mappings
        // stay 0.
        nameToId.put("active-state", (short) 149);
                     names[149] = "active-state";
        nameToId.put("auto-restore", (short) 150);
                     names[150] = "auto-restore";
        nameToId.put("case-name", (short) 151);
                     names[151] = "case-name";
        nameToId.put("case-title", (short) 152);
                     names[152] = "case-title";
        nameToId.put("destination-placement-offset", (short) 153);
                     names[153] = "destination-placement-offset";
        // External-destination at 154 is inherited and is the first id to set
        // appendEvenIfNotInherited. It sets no allowsInherit, shared or cached;
        // internal-destination at 155 repeats its two flags and adds cached.
        nameToId.put("external-destination", (short) 154);
                     names[154] = "external-destination";
                     inherited[154] = true;
                     appendEvenIfNotInherited[154] = true;
        nameToId.put("internal-destination", (short) 155);
                     names[155] = "internal-destination";
                     inherited[155] = true;
                     appendEvenIfNotInherited[155] = true;
                     cached[155] = true;
        nameToId.put("indicate-destination", (short) 156);
                     names[156] = "indicate-destination";
        nameToId.put("show-destination", (short) 157);
                     names[157] = "show-destination";
                     cached[157] = true;
        nameToId.put("starting-state", (short) 158);
                     names[158] = "starting-state";
                     cached[158] = true;
        nameToId.put("switch-to", (short) 159);
                     names[159] = "switch-to";
        nameToId.put("target-presentation-context", (short) 160);
                     names[160] = "target-presentation-context";
        nameToId.put("target-processing-context", (short) 161);
                     names[161] = "target-processing-context";
        nameToId.put("target-stylesheet", (short) 162);
                     names[162] = "target-stylesheet";
        // Marker-class-name through retrieve-boundary, 163 to 166, are shared and cached. The
        // within-table variants at 167 and 168 are shared only.
        nameToId.put("marker-class-name", (short) 163);
                     names[163] = "marker-class-name";
                     shared[163] = true;
                     cached[163] = true;
        nameToId.put("retrieve-class-name", (short) 164);
                     names[164] = "retrieve-class-name";
                     shared[164] = true;
                     cached[164] = true;
        nameToId.put("retrieve-position", (short) 165);
                     names[165] = "retrieve-position";
                     shared[165] = true;
                     cached[165] = true;
        nameToId.put("retrieve-boundary", (short) 166);
                     names[166] = "retrieve-boundary";
                     shared[166] = true;
                     cached[166] = true;
        nameToId.put("retrieve-position-within-table", (short) 167);
                     names[167] = "retrieve-position-within-table";
                     shared[167] = true;
        nameToId.put("retrieve-boundary-within-table", (short) 168);
                     names[168] = "retrieve-boundary-within-table";
                     shared[168] = true;
        // Format at 169 is shared and cached, while grouping-separator, grouping-size and
        // letter-value at 170 to 172 are shared only.
        nameToId.put("format", (short) 169);
                     names[169] = "format";
                     shared[169] = true;
                     cached[169] = true;
        nameToId.put("grouping-separator", (short) 170);
                     names[170] = "grouping-separator";
                     shared[170] = true;
        nameToId.put("grouping-size", (short) 171);
                     names[171] = "grouping-size";
                     shared[171] = true;
        nameToId.put("letter-value", (short) 172);
                     names[172] = "letter-value";
                     shared[172] = true;
        nameToId.put("blank-or-not-blank", (short) 173);
                     names[173] = "blank-or-not-blank";
                     allowsInherit[173] = true;
                     shared[173] = true;
                     cached[173] = true;
        // In the page-layout run from 173 to 190, most ids set allowsInherit, shared and cached.
        // Flow-name at 178, master-name at 181, master-reference at 182 and region-name at 190 are
        // shared and cached without allowsInherit, and media-usage at 184 is shared only.
        nameToId.put("column-count", (short) 174);
                     names[174] = "column-count";
                     allowsInherit[174] = true;
                     shared[174] = true;
                     cached[174] = true;
        nameToId.put("column-gap", (short) 175);
                     names[175] = "column-gap";
                     allowsInherit[175] = true;
                     shared[175] = true;
                     cached[175] = true;
        nameToId.put("extent", (short) 176);
                     names[176] = "extent";
                     allowsInherit[176] = true;
                     shared[176] = true;
                     cached[176] = true;
        nameToId.put("distance", (short) 177);
                     names[177] = "distance";
                     allowsInherit[177] = true;
                     shared[177] = true;
                     cached[177] = true;
        nameToId.put("flow-name", (short) 178);
                     names[178] = "flow-name";
                     shared[178] = true;
                     cached[178] = true;
        nameToId.put("force-page-count", (short) 179);
                     names[179] = "force-page-count";
                     allowsInherit[179] = true;
                     shared[179] = true;
                     cached[179] = true;
        nameToId.put("initial-page-number", (short) 180);
                     names[180] = "initial-page-number";
                     allowsInherit[180] = true;
                     shared[180] = true;
                     cached[180] = true;
        nameToId.put("master-name", (short) 181);
                     names[181] = "master-name";
                     shared[181] = true;
                     cached[181] = true;
        nameToId.put("master-reference", (short) 182);
                     names[182] = "master-reference";
                     shared[182] = true;
                     cached[182] = true;
        nameToId.put("maximum-repeats", (short) 183);
                     names[183] = "maximum-repeats";
                     allowsInherit[183] = true;
                     shared[183] = true;
                     cached[183] = true;
        nameToId.put("media-usage", (short) 184);
                     names[184] = "media-usage";
                     shared[184] = true;
        nameToId.put("odd-or-even", (short) 185);
                     names[185] = "odd-or-even";
                     allowsInherit[185] = true;
                     shared[185] = true;
                     cached[185] = true;
        nameToId.put("page-height", (short) 186);
                     names[186] = "page-height";
                     allowsInherit[186] = true;
                     shared[186] = true;
                     cached[186] = true;
        nameToId.put("page-position", (short) 187);
                     names[187] = "page-position";
                     allowsInherit[187] = true;
                     shared[187] = true;
                     cached[187] = true;
        nameToId.put("page-width", (short) 188);
                     names[188] = "page-width";
                     allowsInherit[188] = true;
                     shared[188] = true;
                     cached[188] = true;
        nameToId.put("precedence", (short) 189);
                     names[189] = "precedence";
                     allowsInherit[189] = true;
                     shared[189] = true;
                     cached[189] = true;
        nameToId.put("region-name", (short) 190);
                     names[190] = "region-name";
                     shared[190] = true;
                     cached[190] = true;
        // Border-after-precedence at 191 and border-before-precedence at 192 carry no flags.
        // Border-collapse at 193 is inherited, shared and cached, and border-separation at 195 is
        // inherited and shared.
        nameToId.put("border-after-precedence", (short) 191);
                     names[191] = "border-after-precedence";
        nameToId.put("border-before-precedence", (short) 192);
                     names[192] = "border-before-precedence";
        nameToId.put("border-collapse", (short) 193);
                     names[193] = "border-collapse";
                     inherited[193] = true;
                     shared[193] = true;
                     cached[193] = true;
        nameToId.put("border-end-precedence", (short) 194);
                     names[194] = "border-end-precedence";
                     shared[194] = true;
        nameToId.put("border-separation", (short) 195);
                     names[195] = "border-separation";
                     inherited[195] = true;
                     shared[195] = true;
        nameToId.put("border-start-precedence", (short) 196);
                     names[196] = "border-start-precedence";
        nameToId.put("caption-side", (short) 197);
                     names[197] = "caption-side";
                     inherited[197] = true;
                     allowsInherit[197] = true;
                     shared[197] = true;
                     cached[197] = true;
        // Column-number at 198 and column-width at 199 are cached only, and empty-cells at 200
        // sets nothing. Ids 201 to 208 are all shared, and all of them except starts-row at 204
        // are also cached.
        nameToId.put("column-number", (short) 198);
                     names[198] = "column-number";
                     cached[198] = true;
        nameToId.put("column-width", (short) 199);
                     names[199] = "column-width";
                     cached[199] = true;
        nameToId.put("empty-cells", (short) 200);
                     names[200] = "empty-cells";
        nameToId.put("ends-row", (short) 201);
                     names[201] = "ends-row";
                     shared[201] = true;
                     cached[201] = true;
        nameToId.put("number-columns-repeated", (short) 202);
                     names[202] = "number-columns-repeated";
                     shared[202] = true;
                     cached[202] = true;
        nameToId.put("number-columns-spanned", (short) 203);
                     names[203] = "number-columns-spanned";
                     shared[203] = true;
                     cached[203] = true;
        nameToId.put("starts-row", (short) 204);
                     names[204] = "starts-row";
                     shared[204] = true;
        nameToId.put("number-rows-spanned", (short) 205);
                     names[205] = "number-rows-spanned";
                     shared[205] = true;
                     cached[205] = true;
        nameToId.put("table-layout", (short) 206);
                     names[206] = "table-layout";
                     shared[206] = true;
                     cached[206] = true;
        nameToId.put("table-omit-footer-at-break", (short) 207);
                     names[207] = "table-omit-footer-at-break";
                     shared[207] = true;
                     cached[207] = true;
        nameToId.put("table-omit-header-at-break", (short) 208);
                     names[208] = "table-omit-header-at-break";
                     shared[208] = true;
                     cached[208] = true;
        // Direction at 209 and unicode-bidi at 214 are shared and cached. The glyph orientations
        // at 210 and 211 are shared only, and text-altitude and text-depth at 212 and 213 allow
        // inheritance only. Writing-mode at 215 is inherited, shared and cached with allowsInherit
        // false.
        nameToId.put("direction", (short) 209);
                     names[209] = "direction";
                     shared[209] = true;
                     cached[209] = true;
        nameToId.put("glyph-orientation-horizontal", (short) 210);
                     names[210] = "glyph-orientation-horizontal";
                     shared[210] = true;
        nameToId.put("glyph-orientation-vertical", (short) 211);
                     names[211] = "glyph-orientation-vertical";
                     shared[211] = true;
        nameToId.put("text-altitude", (short) 212);
                     names[212] = "text-altitude";
                     allowsInherit[212] = true;
        nameToId.put("text-depth", (short) 213);
                     names[213] = "text-depth";
                     allowsInherit[213] = true;
        nameToId.put("unicode-bidi", (short) 214);
                     names[214] = "unicode-bidi";
                     shared[214] = true;
                     cached[214] = true;
        nameToId.put("writing-mode", (short) 215);
                     names[215] = "writing-mode";
                     inherited[215] = true;
                     shared[215] = true;
                     cached[215] = true;
        nameToId.put("content-type", (short) 216);
                     names[216] = "content-type";
                     shared[216] = true;
        // Id at 217 sets appendEvenIfNotInherited and cached but not inherited. It is the only one
        // of the three appendEvenIfNotInherited ids without the inherited flag.
        nameToId.put("id", (short) 217);
                     names[217] = "id";
                     appendEvenIfNotInherited[217] = true;
                     cached[217] = true;
        nameToId.put("provisional-label-separation", (short) 218);
                     names[218] = "provisional-label-separation";
                     allowsInherit[218] = true;
                     shared[218] = true;
                     cached[218] = true;
        nameToId.put("provisional-distance-between-starts", (short) 219);
                     names[219] = "provisional-distance-between-starts";
                     inherited[219] = true;
                     allowsInherit[219] = true;
                     shared[219] = true;
                     cached[219] = true;
        nameToId.put("ref-id", (short) 220);
                     names[220] = "ref-id";
                     allowsInherit[220] = true;
        nameToId.put("score-spaces", (short) 221);
                     names[221] = "score-spaces";
                     inherited[221] = true;
                     allowsInherit[221] = true;
                     shared[221] = true;
        // Src at 222 allows inheritance only. Visibility at 223 is inherited, allows inheritance
        // and is shared, and z-index at 224 allows inheritance and is shared and cached.
        nameToId.put("src", (short) 222);
                     names[222] = "src";
                     allowsInherit[222] = true;
        nameToId.put("visibility", (short) 223);
                     names[223] = "visibility";
                     inherited[223] = true;
                     allowsInherit[223] = true;
                     shared[223] = true;
        nameToId.put("z-index", (short) 224);
                     names[224] = "z-index";
                     allowsInherit[224] = true;
                     shared[224] = true;
                     cached[224] = true;
        // Index-class at 225 and page-number-treatment at 228 set nothing, and index-key and
        // ref-index-key at 226 and 227 are cached only. The three merge ids at 229 to 231 allow
        // inheritance and are shared and cached.
        nameToId.put("index-class", (short) 225);
                     names[225] = "index-class";
        nameToId.put("index-key", (short) 226);
                     names[226] = "index-key";
                     cached[226] = true;
        nameToId.put("ref-index-key", (short) 227);
                     names[227] = "ref-index-key";
                     cached[227] = true;
        nameToId.put("page-number-treatment", (short) 228);
                     names[228] = "page-number-treatment";
        nameToId.put("merge-pages-across-index-key-references", (short) 229);
                     names[229] = "merge-pages-across-index-key-references";
                     allowsInherit[229] = true;
                     shared[229] = true;
                     cached[229] = true;
        nameToId.put("merge-sequential-page-numbers", (short) 230);
                     names[230] = "merge-sequential-page-numbers";
                     allowsInherit[230] = true;
                     shared[230] = true;
                     cached[230] = true;
        nameToId.put("merge-ranges-across-index-key-references", (short) 231);
                     names[231] = "merge-ranges-across-index-key-references";
                     allowsInherit[231] = true;
                     shared[231] = true;
                     cached[231] = true;
        // After 231 the ids jump to 254, so 232 to 253 keep null names, false flags and null
        // constructors. Space-minimum through space-retain, 254 to 257, are cached only.
        nameToId.put("space-minimum", (short) 254);
                     names[254] = "space-minimum";
                     cached[254] = true;
        nameToId.put("space-maximum", (short) 255);
                     names[255] = "space-maximum";
                     cached[255] = true;
        nameToId.put("space-optimum", (short) 256);
                     names[256] = "space-optimum";
                     cached[256] = true;
        nameToId.put("space-retain", (short) 257);
                     names[257] = "space-retain";
                     cached[257] = true;
        nameToId.put("space-precedence", (short) 258);
                     names[258] = "space-precedence";
                     shared[258] = true;
        // Space-precedence at 258 through block-progression-direction at 261 are shared only.
        nameToId.put("length-conditional-conditionality", (short) 259);
                     names[259] = "length-conditional-conditionality";
                     shared[259] = true;
        nameToId.put("inline-progression-direction", (short) 260);
                     names[260] = "inline-progression-direction";
                     shared[260] = true;
        nameToId.put("block-progression-direction", (short) 261);
                     names[261] = "block-progression-direction";
                     shared[261] = true;
        // Hyperlinknumber at 262 is inherited only. Its constructor lookup below uses a class from
        // ibex4.properties.special rather than the generated package used for every other id.
        nameToId.put("hyperlinknumber", (short) 262);
                     names[262] = "hyperlinknumber";
                     inherited[262] = true;
        // Ids 263 to 273 form a run where only title at 266 sets a flag, and that flag is cached.
        nameToId.put("subject", (short) 263);
                     names[263] = "subject";
        nameToId.put("author", (short) 264);
                     names[264] = "author";
        nameToId.put("keywords", (short) 265);
                     names[265] = "keywords";
        nameToId.put("title", (short) 266);
                     names[266] = "title";
                     cached[266] = true;
        nameToId.put("creator", (short) 267);
                     names[267] = "creator";
        nameToId.put("page-mode", (short) 268);
                     names[268] = "page-mode";
        nameToId.put("print-scaling", (short) 269);
                     names[269] = "print-scaling";
        nameToId.put("dpi", (short) 270);
                     names[270] = "dpi";
        nameToId.put("description", (short) 271);
                     names[271] = "description";
        nameToId.put("mime-type", (short) 272);
                     names[272] = "mime-type";
        nameToId.put("open", (short) 273);
                     names[273] = "open";
        // Kern at 274 is inherited only. The counter ids 275 to 278 after it are cached only.
        nameToId.put("kern", (short) 274);
                     names[274] = "kern";
                     inherited[274] = true;
        nameToId.put("counter-name", (short) 275);
                     names[275] = "counter-name";
                     cached[275] = true;
        nameToId.put("counter-post-increment", (short) 276);
                     names[276] = "counter-post-increment";
                     cached[276] = true;
        nameToId.put("counter-pre-increment", (short) 277);
                     names[277] = "counter-pre-increment";
                     cached[277] = true;
        nameToId.put("counter-initial-value", (short) 278);
                     names[278] = "counter-initial-value";
                     cached[278] = true;
        // Ids 279 to 289 register names but no flags. The constructor block below jumps from 278
        // to 290, so _constructors stays null for these ids, and code that builds a property from
        // an id must handle that null.
        nameToId.put("underline-score-color", (short) 279);
                     names[279] = "underline-score-color";
        nameToId.put("overline-score-color", (short) 280);
                     names[280] = "overline-score-color";
        nameToId.put("through-score-color", (short) 281);
                     names[281] = "through-score-color";
        nameToId.put("within-column", (short) 282);
                     names[282] = "within-column";
        nameToId.put("within-page", (short) 283);
                     names[283] = "within-page";
        nameToId.put("within-line", (short) 284);
                     names[284] = "within-line";
        nameToId.put("minimum", (short) 285);
                     names[285] = "minimum";
        nameToId.put("maximum", (short) 286);
                     names[286] = "maximum";
        nameToId.put("optimum", (short) 287);
                     names[287] = "optimum";
        nameToId.put("conditionality", (short) 288);
                     names[288] = "conditionality";
        nameToId.put("length", (short) 289);
                     names[289] = "length";
        nameToId.put("range-minimum", (short) 290);
                     names[290] = "range-minimum";
        nameToId.put("range-maximum", (short) 291);
                     names[291] = "range-maximum";
        nameToId.put("range-optimum", (short) 292);
                     names[292] = "range-optimum";
        // The bsep ids at 293 and 294 set no flags but, unlike 279 to 289, do get a constructor
        // lookup below.
        nameToId.put("bsep-block-progression-direction", (short) 293);
                     names[293] = "bsep-block-progression-direction";
        nameToId.put("bsep-inline-progression-direction", (short) 294);
                     names[294] = "bsep-inline-progression-direction";
        // Names keep whatever prefix they are written with, so a caller must pass
        // "ibex-warning-on-overflow" in full to get 295 back from nameToId.
        nameToId.put("ibex-warning-on-overflow", (short) 295);
                     names[295] = "ibex-warning-on-overflow";
        // Flow-map-name through region-name-reference, 296 to 299, are shared and cached with no
        // inheritance flags.
        nameToId.put("flow-map-name", (short) 296);
                     names[296] = "flow-map-name";
                     shared[296] = true;
                     cached[296] = true;
        nameToId.put("flow-name-reference", (short) 297);
                     names[297] = "flow-name-reference";
                     shared[297] = true;
                     cached[297] = true;
        nameToId.put("flow-map-reference", (short) 298);
                     names[298] = "flow-map-reference";
                     shared[298] = true;
                     cached[298] = true;
        nameToId.put("region-name-reference", (short) 299);
                     names[299] = "region-name-reference";
                     shared[299] = true;
                     cached[299] = true;
        // Names containing a colon, such as ibex:bleed-top-width, are stored as whole strings, so
        // a lookup must include the prefix. The bleed ids 300 to 303 allow inheritance and are
        // shared. Id 304 is skipped, so names[304] stays null and the trim ids start at 305.
        nameToId.put("ibex:bleed-top-width", (short) 300);
                     names[300] = "ibex:bleed-top-width";
                     allowsInherit[300] = true;
                     shared[300] = true;
        nameToId.put("ibex:bleed-left-width", (short) 301);
                     names[301] = "ibex:bleed-left-width";
                     allowsInherit[301] = true;
                     shared[301] = true;
        nameToId.put("ibex:bleed-bottom-width", (short) 302);
                     names[302] = "ibex:bleed-bottom-width";
                     allowsInherit[302] = true;
                     shared[302] = true;
        nameToId.put("ibex:bleed-right-width", (short) 303);
                     names[303] = "ibex:bleed-right-width";
                     allowsInherit[303] = true;
                     shared[303] = true;
        // The trim ids 305 to 308 carry the same two flags as the bleed ids. Id 309 is skipped
        // after them, so its slots keep their initial values.
        nameToId.put("ibex:trim-top-width", (short) 305);
                     names[305] = "ibex:trim-top-width";
                     allowsInherit[305] = true;
                     shared[305] = true;
        nameToId.put("ibex:trim-left-width", (short) 306);
                     names[306] = "ibex:trim-left-width";
                     allowsInherit[306] = true;
                     shared[306] = true;
        nameToId.put("ibex:trim-bottom-width", (short) 307);
                     names[307] = "ibex:trim-bottom-width";
                     allowsInherit[307] = true;
                     shared[307] = true;
        nameToId.put("ibex:trim-right-width", (short) 308);
                     names[308] = "ibex:trim-right-width";
                     allowsInherit[308] = true;
                     shared[308] = true;
        // The overprint ids 310 to 312 are shared only. The radius ids 313 to 316 and
        // keep-with-body at 317 set no flags.
        nameToId.put("ibex:overprint-stroking", (short) 310);
                     names[310] = "ibex:overprint-stroking";
                     shared[310] = true;
        nameToId.put("ibex:overprint-nonstroking", (short) 311);
                     names[311] = "ibex:overprint-nonstroking";
                     shared[311] = true;
        nameToId.put("ibex:overprint-mode", (short) 312);
                     names[312] = "ibex:overprint-mode";
                     shared[312] = true;
        nameToId.put("ibex:radius-top-left", (short) 313);
                     names[313] = "ibex:radius-top-left";
        nameToId.put("ibex:radius-top-right", (short) 314);
                     names[314] = "ibex:radius-top-right";
        nameToId.put("ibex:radius-bottom-left", (short) 315);
                     names[315] = "ibex:radius-bottom-left";
        nameToId.put("ibex:radius-bottom-right", (short) 316);
                     names[316] = "ibex:radius-bottom-right";
        nameToId.put("ibex:keep-with-body", (short) 317);
                     names[317] = "ibex:keep-with-body";
        // Among the change-bar ids 318 to 323, class at 318 and placement at 321 are shared only.
        // Color, offset, style and width are also marked allowsInherit.
        nameToId.put("change-bar-class", (short) 318);
                     names[318] = "change-bar-class";
                     shared[318] = true;
        nameToId.put("change-bar-color", (short) 319);
                     names[319] = "change-bar-color";
                     allowsInherit[319] = true;
                     shared[319] = true;
        nameToId.put("change-bar-offset", (short) 320);
                     names[320] = "change-bar-offset";
                     allowsInherit[320] = true;
                     shared[320] = true;
        nameToId.put("change-bar-placement", (short) 321);
                     names[321] = "change-bar-placement";
                     shared[321] = true;
        nameToId.put("change-bar-style", (short) 322);
                     names[322] = "change-bar-style";
                     allowsInherit[322] = true;
                     shared[322] = true;
        nameToId.put("change-bar-width", (short) 323);
                     names[323] = "change-bar-width";
                     allowsInherit[323] = true;
                     shared[323] = true;
        // Ids 324 to 334 are all shared only and have no inheritance or cached flag.
        nameToId.put("xmp-update-creation-date", (short) 324);
                     names[324] = "xmp-update-creation-date";
                     shared[324] = true;
        nameToId.put("xmp-update-modification-date", (short) 325);
                     names[325] = "xmp-update-modification-date";
                     shared[325] = true;
        nameToId.put("xmp-update-producer", (short) 326);
                     names[326] = "xmp-update-producer";
                     shared[326] = true;
        nameToId.put("hide-toolbar", (short) 327);
                     names[327] = "hide-toolbar";
                     shared[327] = true;
        nameToId.put("hide-menubar", (short) 328);
                     names[328] = "hide-menubar";
                     shared[328] = true;
        nameToId.put("hide-window-ui", (short) 329);
                     names[329] = "hide-window-ui";
                     shared[329] = true;
        nameToId.put("fit-window", (short) 330);
                     names[330] = "fit-window";
                     shared[330] = true;
        nameToId.put("center-window", (short) 331);
                     names[331] = "center-window";
                     shared[331] = true;
        nameToId.put("display-doc-title", (short) 332);
                     names[332] = "display-doc-title";
                     shared[332] = true;
        nameToId.put("subsample-threshold", (short) 333);
                     names[333] = "subsample-threshold";
                     shared[333] = true;
        nameToId.put("subsample-sample-size", (short) 334);
                     names[334] = "subsample-sample-size";
                     shared[334] = true;
        // Name at 335 and value at 336 set no flags. Border-type at 337 is inherited and shared.
        nameToId.put("name", (short) 335);
                     names[335] = "name";
        nameToId.put("value", (short) 336);
                     names[336] = "value";
        nameToId.put("border-type", (short) 337);
                     names[337] = "border-type";
                     inherited[337] = true;
                     shared[337] = true;
        // Marginalia-destination-area at 338 sets no flags. Id 339 is skipped before the four
        // border-break ids 340 to 343, which also set no flags.
        nameToId.put("marginalia-destination-area", (short) 338);
                     names[338] = "marginalia-destination-area";
        nameToId.put("border-before-break", (short) 340);
                     names[340] = "border-before-break";
        nameToId.put("border-after-break", (short) 341);
                     names[341] = "border-after-break";
        nameToId.put("border-start-break", (short) 342);
                     names[342] = "border-start-break";
        // Border-end-break at 343 is the highest id, which is why every array has 344 slots. An id
        // above 343 would require enlarging all ten arrays together, or the writes at that index
        // would throw.
        nameToId.put("border-end-break", (short) 343);
                     names[343] = "border-end-break";
        // Built before the try, so an exception thrown while resolving this class is not caught
        // and the whole constructor fails. The one-element array is reused for every lookup:
        // getConstructor matches only a public constructor whose parameter list is exactly this
        // one type.
        Class[] parameters = new Class[] { TypeHelper.typeof(class$ibex4$renderer$RenderingContext == null ? (class$ibex4$renderer$RenderingContext = class$("ibex4.renderer.RenderingContext")) : class$ibex4$renderer$RenderingContext) };
        // All lookups share a single try whose catch does nothing. If any line throws, for example
        // NoSuchMethodException for a class without a public RenderingContext constructor, the
        // remaining lines are skipped and their slots stay null, but the factory is still built.
        // The name and flag tables are filled above the try, so they are complete either way.
        try {
            // Each line reads the static cache, fills it through class$ when it is still null,
            // passes the class through TypeHelper.typeof and stores the matching constructor at
            // the property's id. Example: the SourceDocumentProperty field is null when the first
            // factory runs, so class$ runs once; a second factory finds the field set and goes
            // straight to getConstructor.
            _constructors[1] = TypeHelper.typeof(class$ibex4$properties$generated$SourceDocumentProperty == null ? (class$ibex4$properties$generated$SourceDocumentProperty = class$("ibex4.properties.generated.SourceDocumentProperty")) : class$ibex4$properties$generated$SourceDocumentProperty).getConstructor(parameters);
          _constructors[2] = TypeHelper.typeof(class$ibex4$properties$generated$RoleProperty == null ? (class$ibex4$properties$generated$RoleProperty = class$("ibex4.properties.generated.RoleProperty")) : class$ibex4$properties$generated$RoleProperty).getConstructor(parameters);
          _constructors[3] = TypeHelper.typeof(class$ibex4$properties$generated$AbsolutePositionProperty == null ? (class$ibex4$properties$generated$AbsolutePositionProperty = class$("ibex4.properties.generated.AbsolutePositionProperty")) : class$ibex4$properties$generated$AbsolutePositionProperty).getConstructor(parameters);
          _constructors[4] = TypeHelper.typeof(class$ibex4$properties$generated$TopProperty == null ? (class$ibex4$properties$generated$TopProperty = class$("ibex4.properties.generated.TopProperty")) : class$ibex4$properties$generated$TopProperty).getConstructor(parameters);
          _constructors[5] = TypeHelper.typeof(class$ibex4$properties$generated$RightProperty == null ? (class$ibex4$properties$generated$RightProperty = class$("ibex4.properties.generated.RightProperty")) : class$ibex4$properties$generated$RightProperty).getConstructor(parameters);
          _constructors[6] = TypeHelper.typeof(class$ibex4$properties$generated$BottomProperty == null ? (class$ibex4$properties$generated$BottomProperty = class$("ibex4.properties.generated.BottomProperty")) : class$ibex4$properties$generated$BottomProperty).getConstructor(parameters);
          _constructors[7] = TypeHelper.typeof(class$ibex4$properties$generated$LeftProperty == null ? (class$ibex4$properties$generated$LeftProperty = class$("ibex4.properties.generated.LeftProperty")) : class$ibex4$properties$generated$LeftProperty).getConstructor(parameters);
          // Azimuth, id 8, starts the run of lookups for ids with no flags. Each line here still
          // stores at its own index, so the constructor table covers ids that the flag tables
          // leave entirely false.
          _constructors[8] = TypeHelper.typeof(class$ibex4$properties$generated$AzimuthProperty == null ? (class$ibex4$properties$generated$AzimuthProperty = class$("ibex4.properties.generated.AzimuthProperty")) : class$ibex4$properties$generated$AzimuthProperty).getConstructor(parameters);
          _constructors[9] = TypeHelper.typeof(class$ibex4$properties$generated$CueAfterProperty == null ? (class$ibex4$properties$generated$CueAfterProperty = class$("ibex4.properties.generated.CueAfterProperty")) : class$ibex4$properties$generated$CueAfterProperty).getConstructor(parameters);
          _constructors[10] = TypeHelper.typeof(class$ibex4$properties$generated$CueBeforeProperty == null ? (class$ibex4$properties$generated$CueBeforeProperty = class$("ibex4.properties.generated.CueBeforeProperty")) : class$ibex4$properties$generated$CueBeforeProperty).getConstructor(parameters);
          _constructors[11] = TypeHelper.typeof(class$ibex4$properties$generated$ElevationProperty == null ? (class$ibex4$properties$generated$ElevationProperty = class$("ibex4.properties.generated.ElevationProperty")) : class$ibex4$properties$generated$ElevationProperty).getConstructor(parameters);
          _constructors[12] = TypeHelper.typeof(class$ibex4$properties$generated$PauseAfterProperty == null ? (class$ibex4$properties$generated$PauseAfterProperty = class$("ibex4.properties.generated.PauseAfterProperty")) : class$ibex4$properties$generated$PauseAfterProperty).getConstructor(parameters);
          _constructors[13] = TypeHelper.typeof(class$ibex4$properties$generated$PauseBeforeProperty == null ? (class$ibex4$properties$generated$PauseBeforeProperty = class$("ibex4.properties.generated.PauseBeforeProperty")) : class$ibex4$properties$generated$PauseBeforeProperty).getConstructor(parameters);
          _constructors[14] = TypeHelper.typeof(class$ibex4$properties$generated$PitchProperty == null ? (class$ibex4$properties$generated$PitchProperty = class$("ibex4.properties.generated.PitchProperty")) : class$ibex4$properties$generated$PitchProperty).getConstructor(parameters);
          _constructors[15] = TypeHelper.typeof(class$ibex4$properties$generated$PitchRangeProperty == null ? (class$ibex4$properties$generated$PitchRangeProperty = class$("ibex4.properties.generated.PitchRangeProperty")) : class$ibex4$properties$generated$PitchRangeProperty).getConstructor(parameters);
          _constructors[16] = TypeHelper.typeof(class$ibex4$properties$generated$PlayDuringProperty == null ? (class$ibex4$properties$generated$PlayDuringProperty = class$("ibex4.properties.generated.PlayDuringProperty")) : class$ibex4$properties$generated$PlayDuringProperty).getConstructor(parameters);
          _constructors[17] = TypeHelper.typeof(class$ibex4$properties$generated$RichnessProperty == null ? (class$ibex4$properties$generated$RichnessProperty = class$("ibex4.properties.generated.RichnessProperty")) : class$ibex4$properties$generated$RichnessProperty).getConstructor(parameters);
          _constructors[18] = TypeHelper.typeof(class$ibex4$properties$generated$SpeakProperty == null ? (class$ibex4$properties$generated$SpeakProperty = class$("ibex4.properties.generated.SpeakProperty")) : class$ibex4$properties$generated$SpeakProperty).getConstructor(parameters);
          _constructors[19] = TypeHelper.typeof(class$ibex4$properties$generated$SpeakHeaderProperty == null ? (class$ibex4$properties$generated$SpeakHeaderProperty = class$("ibex4.properties.generated.SpeakHeaderProperty")) : class$ibex4$properties$generated$SpeakHeaderProperty).getConstructor(parameters);
          _constructors[20] = TypeHelper.typeof(class$ibex4$properties$generated$SpeakNumeralProperty == null ? (class$ibex4$properties$generated$SpeakNumeralProperty = class$("ibex4.properties.generated.SpeakNumeralProperty")) : class$ibex4$properties$generated$SpeakNumeralProperty).getConstructor(parameters);
          _constructors[21] = TypeHelper.typeof(class$ibex4$properties$generated$SpeakPunctuationProperty == null ? (class$ibex4$properties$generated$SpeakPunctuationProperty = class$("ibex4.properties.generated.SpeakPunctuationProperty")) : class$ibex4$properties$generated$SpeakPunctuationProperty).getConstructor(parameters);
          _constructors[22] = TypeHelper.typeof(class$ibex4$properties$generated$SpeakRateProperty == null ? (class$ibex4$properties$generated$SpeakRateProperty = class$("ibex4.properties.generated.SpeakRateProperty")) : class$ibex4$properties$generated$SpeakRateProperty).getConstructor(parameters);
          _constructors[23] = TypeHelper.typeof(class$ibex4$properties$generated$StressProperty == null ? (class$ibex4$properties$generated$StressProperty = class$("ibex4.properties.generated.StressProperty")) : class$ibex4$properties$generated$StressProperty).getConstructor(parameters);
          _constructors[24] = TypeHelper.typeof(class$ibex4$properties$generated$VoiceFamilyProperty == null ? (class$ibex4$properties$generated$VoiceFamilyProperty = class$("ibex4.properties.generated.VoiceFamilyProperty")) : class$ibex4$properties$generated$VoiceFamilyProperty).getConstructor(parameters);
          _constructors[25] = TypeHelper.typeof(class$ibex4$properties$generated$VolumeProperty == null ? (class$ibex4$properties$generated$VolumeProperty = class$("ibex4.properties.generated.VolumeProperty")) : class$ibex4$properties$generated$VolumeProperty).getConstructor(parameters);
          // The background lookups fill 26 to 31 in order. Because the lines run in id order, a
          // throw at any id leaves the lower slots filled and every higher slot null.
          _constructors[26] = TypeHelper.typeof(class$ibex4$properties$generated$BackgroundAttachmentProperty == null ? (class$ibex4$properties$generated$BackgroundAttachmentProperty = class$("ibex4.properties.generated.BackgroundAttachmentProperty")) : class$ibex4$properties$generated$BackgroundAttachmentProperty).getConstructor(parameters);
          _constructors[27] = TypeHelper.typeof(class$ibex4$properties$generated$BackgroundColorProperty == null ? (class$ibex4$properties$generated$BackgroundColorProperty = class$("ibex4.properties.generated.BackgroundColorProperty")) : class$ibex4$properties$generated$BackgroundColorProperty).getConstructor(parameters);
          _constructors[28] = TypeHelper.typeof(class$ibex4$properties$generated$BackgroundImageProperty == null ? (class$ibex4$properties$generated$BackgroundImageProperty = class$("ibex4.properties.generated.BackgroundImageProperty")) : class$ibex4$properties$generated$BackgroundImageProperty).getConstructor(parameters);
          _constructors[29] = TypeHelper.typeof(class$ibex4$properties$generated$BackgroundRepeatProperty == null ? (class$ibex4$properties$generated$BackgroundRepeatProperty = class$("ibex4.properties.generated.BackgroundRepeatProperty")) : class$ibex4$properties$generated$BackgroundRepeatProperty).getConstructor(parameters);
          _constructors[30] = TypeHelper.typeof(class$ibex4$properties$generated$BackgroundPositionHorizontalProperty == null ? (class$ibex4$properties$generated$BackgroundPositionHorizontalProperty = class$("ibex4.properties.generated.BackgroundPositionHorizontalProperty")) : class$ibex4$properties$generated$BackgroundPositionHorizontalProperty).getConstructor(parameters);
          _constructors[31] = TypeHelper.typeof(class$ibex4$properties$generated$BackgroundPositionVerticalProperty == null ? (class$ibex4$properties$generated$BackgroundPositionVerticalProperty = class$("ibex4.properties.generated.BackgroundPositionVerticalProperty")) : class$ibex4$properties$generated$BackgroundPositionVerticalProperty).getConstructor(parameters);
          // Relative ids 32 to 43 get constructors of their own. Their lrtb and rltb targets, 44
          // to 55, get separate lookups further down, so a caller can build either the relative or
          // the absolute property by id.
          _constructors[32] = TypeHelper.typeof(class$ibex4$properties$generated$BorderBeforeColorProperty == null ? (class$ibex4$properties$generated$BorderBeforeColorProperty = class$("ibex4.properties.generated.BorderBeforeColorProperty")) : class$ibex4$properties$generated$BorderBeforeColorProperty).getConstructor(parameters);
          _constructors[33] = TypeHelper.typeof(class$ibex4$properties$generated$BorderBeforeStyleProperty == null ? (class$ibex4$properties$generated$BorderBeforeStyleProperty = class$("ibex4.properties.generated.BorderBeforeStyleProperty")) : class$ibex4$properties$generated$BorderBeforeStyleProperty).getConstructor(parameters);
          _constructors[34] = TypeHelper.typeof(class$ibex4$properties$generated$BorderBeforeWidthProperty == null ? (class$ibex4$properties$generated$BorderBeforeWidthProperty = class$("ibex4.properties.generated.BorderBeforeWidthProperty")) : class$ibex4$properties$generated$BorderBeforeWidthProperty).getConstructor(parameters);
          _constructors[35] = TypeHelper.typeof(class$ibex4$properties$generated$BorderAfterColorProperty == null ? (class$ibex4$properties$generated$BorderAfterColorProperty = class$("ibex4.properties.generated.BorderAfterColorProperty")) : class$ibex4$properties$generated$BorderAfterColorProperty).getConstructor(parameters);
          _constructors[36] = TypeHelper.typeof(class$ibex4$properties$generated$BorderAfterStyleProperty == null ? (class$ibex4$properties$generated$BorderAfterStyleProperty = class$("ibex4.properties.generated.BorderAfterStyleProperty")) : class$ibex4$properties$generated$BorderAfterStyleProperty).getConstructor(parameters);
          _constructors[37] = TypeHelper.typeof(class$ibex4$properties$generated$BorderAfterWidthProperty == null ? (class$ibex4$properties$generated$BorderAfterWidthProperty = class$("ibex4.properties.generated.BorderAfterWidthProperty")) : class$ibex4$properties$generated$BorderAfterWidthProperty).getConstructor(parameters);
          _constructors[38] = TypeHelper.typeof(class$ibex4$properties$generated$BorderStartColorProperty == null ? (class$ibex4$properties$generated$BorderStartColorProperty = class$("ibex4.properties.generated.BorderStartColorProperty")) : class$ibex4$properties$generated$BorderStartColorProperty).getConstructor(parameters);
          _constructors[39] = TypeHelper.typeof(class$ibex4$properties$generated$BorderStartStyleProperty == null ? (class$ibex4$properties$generated$BorderStartStyleProperty = class$("ibex4.properties.generated.BorderStartStyleProperty")) : class$ibex4$properties$generated$BorderStartStyleProperty).getConstructor(parameters);
          _constructors[40] = TypeHelper.typeof(class$ibex4$properties$generated$BorderStartWidthProperty == null ? (class$ibex4$properties$generated$BorderStartWidthProperty = class$("ibex4.properties.generated.BorderStartWidthProperty")) : class$ibex4$properties$generated$BorderStartWidthProperty).getConstructor(parameters);
          _constructors[41] = TypeHelper.typeof(class$ibex4$properties$generated$BorderEndColorProperty == null ? (class$ibex4$properties$generated$BorderEndColorProperty = class$("ibex4.properties.generated.BorderEndColorProperty")) : class$ibex4$properties$generated$BorderEndColorProperty).getConstructor(parameters);
          _constructors[42] = TypeHelper.typeof(class$ibex4$properties$generated$BorderEndStyleProperty == null ? (class$ibex4$properties$generated$BorderEndStyleProperty = class$("ibex4.properties.generated.BorderEndStyleProperty")) : class$ibex4$properties$generated$BorderEndStyleProperty).getConstructor(parameters);
          _constructors[43] = TypeHelper.typeof(class$ibex4$properties$generated$BorderEndWidthProperty == null ? (class$ibex4$properties$generated$BorderEndWidthProperty = class$("ibex4.properties.generated.BorderEndWidthProperty")) : class$ibex4$properties$generated$BorderEndWidthProperty).getConstructor(parameters);
          // From here to 55, the lookups serve the absolute border ids that the relative entries
          // point to. Example: rltb[38] is 53, and the slot filled for 53 holds the
          // BorderRightColorProperty constructor.
          _constructors[44] = TypeHelper.typeof(class$ibex4$properties$generated$BorderTopColorProperty == null ? (class$ibex4$properties$generated$BorderTopColorProperty = class$("ibex4.properties.generated.BorderTopColorProperty")) : class$ibex4$properties$generated$BorderTopColorProperty).getConstructor(parameters);
          _constructors[45] = TypeHelper.typeof(class$ibex4$properties$generated$BorderTopStyleProperty == null ? (class$ibex4$properties$generated$BorderTopStyleProperty = class$("ibex4.properties.generated.BorderTopStyleProperty")) : class$ibex4$properties$generated$BorderTopStyleProperty).getConstructor(parameters);
          _constructors[46] = TypeHelper.typeof(class$ibex4$properties$generated$BorderTopWidthProperty == null ? (class$ibex4$properties$generated$BorderTopWidthProperty = class$("ibex4.properties.generated.BorderTopWidthProperty")) : class$ibex4$properties$generated$BorderTopWidthProperty).getConstructor(parameters);
          _constructors[47] = TypeHelper.typeof(class$ibex4$properties$generated$BorderBottomColorProperty == null ? (class$ibex4$properties$generated$BorderBottomColorProperty = class$("ibex4.properties.generated.BorderBottomColorProperty")) : class$ibex4$properties$generated$BorderBottomColorProperty).getConstructor(parameters);
          _constructors[48] = TypeHelper.typeof(class$ibex4$properties$generated$BorderBottomStyleProperty == null ? (class$ibex4$properties$generated$BorderBottomStyleProperty = class$("ibex4.properties.generated.BorderBottomStyleProperty")) : class$ibex4$properties$generated$BorderBottomStyleProperty).getConstructor(parameters);
          _constructors[49] = TypeHelper.typeof(class$ibex4$properties$generated$BorderBottomWidthProperty == null ? (class$ibex4$properties$generated$BorderBottomWidthProperty = class$("ibex4.properties.generated.BorderBottomWidthProperty")) : class$ibex4$properties$generated$BorderBottomWidthProperty).getConstructor(parameters);
          _constructors[50] = TypeHelper.typeof(class$ibex4$properties$generated$BorderLeftColorProperty == null ? (class$ibex4$properties$generated$BorderLeftColorProperty = class$("ibex4.properties.generated.BorderLeftColorProperty")) : class$ibex4$properties$generated$BorderLeftColorProperty).getConstructor(parameters);
          _constructors[51] = TypeHelper.typeof(class$ibex4$properties$generated$BorderLeftStyleProperty == null ? (class$ibex4$properties$generated$BorderLeftStyleProperty = class$("ibex4.properties.generated.BorderLeftStyleProperty")) : class$ibex4$properties$generated$BorderLeftStyleProperty).getConstructor(parameters);
          _constructors[52] = TypeHelper.typeof(class$ibex4$properties$generated$BorderLeftWidthProperty == null ? (class$ibex4$properties$generated$BorderLeftWidthProperty = class$("ibex4.properties.generated.BorderLeftWidthProperty")) : class$ibex4$properties$generated$BorderLeftWidthProperty).getConstructor(parameters);
          _constructors[53] = TypeHelper.typeof(class$ibex4$properties$generated$BorderRightColorProperty == null ? (class$ibex4$properties$generated$BorderRightColorProperty = class$("ibex4.properties.generated.BorderRightColorProperty")) : class$ibex4$properties$generated$BorderRightColorProperty).getConstructor(parameters);
          _constructors[54] = TypeHelper.typeof(class$ibex4$properties$generated$BorderRightStyleProperty == null ? (class$ibex4$properties$generated$BorderRightStyleProperty = class$("ibex4.properties.generated.BorderRightStyleProperty")) : class$ibex4$properties$generated$BorderRightStyleProperty).getConstructor(parameters);
          _constructors[55] = TypeHelper.typeof(class$ibex4$properties$generated$BorderRightWidthProperty == null ? (class$ibex4$properties$generated$BorderRightWidthProperty = class$("ibex4.properties.generated.BorderRightWidthProperty")) : class$ibex4$properties$generated$BorderRightWidthProperty).getConstructor(parameters);
          _constructors[56] = TypeHelper.typeof(class$ibex4$properties$generated$PaddingBeforeProperty == null ? (class$ibex4$properties$generated$PaddingBeforeProperty = class$("ibex4.properties.generated.PaddingBeforeProperty")) : class$ibex4$properties$generated$PaddingBeforeProperty).getConstructor(parameters);
          _constructors[57] = TypeHelper.typeof(class$ibex4$properties$generated$PaddingAfterProperty == null ? (class$ibex4$properties$generated$PaddingAfterProperty = class$("ibex4.properties.generated.PaddingAfterProperty")) : class$ibex4$properties$generated$PaddingAfterProperty).getConstructor(parameters);
          _constructors[58] = TypeHelper.typeof(class$ibex4$properties$generated$PaddingStartProperty == null ? (class$ibex4$properties$generated$PaddingStartProperty = class$("ibex4.properties.generated.PaddingStartProperty")) : class$ibex4$properties$generated$PaddingStartProperty).getConstructor(parameters);
          _constructors[59] = TypeHelper.typeof(class$ibex4$properties$generated$PaddingEndProperty == null ? (class$ibex4$properties$generated$PaddingEndProperty = class$("ibex4.properties.generated.PaddingEndProperty")) : class$ibex4$properties$generated$PaddingEndProperty).getConstructor(parameters);
          // Padding-top at 60 is the target of padding-before at 56 in both tables. A failed
          // lookup at 60 would leave 61 onward null, while 1 to 59 would already be filled.
          _constructors[60] = TypeHelper.typeof(class$ibex4$properties$generated$PaddingTopProperty == null ? (class$ibex4$properties$generated$PaddingTopProperty = class$("ibex4.properties.generated.PaddingTopProperty")) : class$ibex4$properties$generated$PaddingTopProperty).getConstructor(parameters);
          _constructors[61] = TypeHelper.typeof(class$ibex4$properties$generated$PaddingBottomProperty == null ? (class$ibex4$properties$generated$PaddingBottomProperty = class$("ibex4.properties.generated.PaddingBottomProperty")) : class$ibex4$properties$generated$PaddingBottomProperty).getConstructor(parameters);
          _constructors[62] = TypeHelper.typeof(class$ibex4$properties$generated$PaddingLeftProperty == null ? (class$ibex4$properties$generated$PaddingLeftProperty = class$("ibex4.properties.generated.PaddingLeftProperty")) : class$ibex4$properties$generated$PaddingLeftProperty).getConstructor(parameters);
          _constructors[63] = TypeHelper.typeof(class$ibex4$properties$generated$PaddingRightProperty == null ? (class$ibex4$properties$generated$PaddingRightProperty = class$("ibex4.properties.generated.PaddingRightProperty")) : class$ibex4$properties$generated$PaddingRightProperty).getConstructor(parameters);
          // The font lookups fill 64 to 72 whatever their flags; font-stretch and font-size-adjust
          // at 68 and 69 are resolved the same way as the inherited font ids.
          _constructors[64] = TypeHelper.typeof(class$ibex4$properties$generated$FontFamilyProperty == null ? (class$ibex4$properties$generated$FontFamilyProperty = class$("ibex4.properties.generated.FontFamilyProperty")) : class$ibex4$properties$generated$FontFamilyProperty).getConstructor(parameters);
          _constructors[65] = TypeHelper.typeof(class$ibex4$properties$generated$FontSelectionStrategyProperty == null ? (class$ibex4$properties$generated$FontSelectionStrategyProperty = class$("ibex4.properties.generated.FontSelectionStrategyProperty")) : class$ibex4$properties$generated$FontSelectionStrategyProperty).getConstructor(parameters);
          _constructors[66] = TypeHelper.typeof(class$ibex4$properties$generated$FontSizeProperty == null ? (class$ibex4$properties$generated$FontSizeProperty = class$("ibex4.properties.generated.FontSizeProperty")) : class$ibex4$properties$generated$FontSizeProperty).getConstructor(parameters);
          _constructors[67] = TypeHelper.typeof(class$ibex4$properties$generated$CalculatedFontSizeProperty == null ? (class$ibex4$properties$generated$CalculatedFontSizeProperty = class$("ibex4.properties.generated.CalculatedFontSizeProperty")) : class$ibex4$properties$generated$CalculatedFontSizeProperty).getConstructor(parameters);
          _constructors[68] = TypeHelper.typeof(class$ibex4$properties$generated$FontStretchProperty == null ? (class$ibex4$properties$generated$FontStretchProperty = class$("ibex4.properties.generated.FontStretchProperty")) : class$ibex4$properties$generated$FontStretchProperty).getConstructor(parameters);
          _constructors[69] = TypeHelper.typeof(class$ibex4$properties$generated$FontSizeAdjustProperty == null ? (class$ibex4$properties$generated$FontSizeAdjustProperty = class$("ibex4.properties.generated.FontSizeAdjustProperty")) : class$ibex4$properties$generated$FontSizeAdjustProperty).getConstructor(parameters);
          _constructors[70] = TypeHelper.typeof(class$ibex4$properties$generated$FontStyleProperty == null ? (class$ibex4$properties$generated$FontStyleProperty = class$("ibex4.properties.generated.FontStyleProperty")) : class$ibex4$properties$generated$FontStyleProperty).getConstructor(parameters);
          _constructors[71] = TypeHelper.typeof(class$ibex4$properties$generated$FontVariantProperty == null ? (class$ibex4$properties$generated$FontVariantProperty = class$("ibex4.properties.generated.FontVariantProperty")) : class$ibex4$properties$generated$FontVariantProperty).getConstructor(parameters);
          _constructors[72] = TypeHelper.typeof(class$ibex4$properties$generated$FontWeightProperty == null ? (class$ibex4$properties$generated$FontWeightProperty = class$("ibex4.properties.generated.FontWeightProperty")) : class$ibex4$properties$generated$FontWeightProperty).getConstructor(parameters);
          _constructors[73] = TypeHelper.typeof(class$ibex4$properties$generated$CountryProperty == null ? (class$ibex4$properties$generated$CountryProperty = class$("ibex4.properties.generated.CountryProperty")) : class$ibex4$properties$generated$CountryProperty).getConstructor(parameters);
          _constructors[74] = TypeHelper.typeof(class$ibex4$properties$generated$LanguageProperty == null ? (class$ibex4$properties$generated$LanguageProperty = class$("ibex4.properties.generated.LanguageProperty")) : class$ibex4$properties$generated$LanguageProperty).getConstructor(parameters);
          _constructors[75] = TypeHelper.typeof(class$ibex4$properties$generated$ScriptProperty == null ? (class$ibex4$properties$generated$ScriptProperty = class$("ibex4.properties.generated.ScriptProperty")) : class$ibex4$properties$generated$ScriptProperty).getConstructor(parameters);
          _constructors[76] = TypeHelper.typeof(class$ibex4$properties$generated$HyphenateProperty == null ? (class$ibex4$properties$generated$HyphenateProperty = class$("ibex4.properties.generated.HyphenateProperty")) : class$ibex4$properties$generated$HyphenateProperty).getConstructor(parameters);
          _constructors[77] = TypeHelper.typeof(class$ibex4$properties$generated$HyphenationCharacterProperty == null ? (class$ibex4$properties$generated$HyphenationCharacterProperty = class$("ibex4.properties.generated.HyphenationCharacterProperty")) : class$ibex4$properties$generated$HyphenationCharacterProperty).getConstructor(parameters);
          _constructors[78] = TypeHelper.typeof(class$ibex4$properties$generated$HyphenationPushCharacterCountProperty == null ? (class$ibex4$properties$generated$HyphenationPushCharacterCountProperty = class$("ibex4.properties.generated.HyphenationPushCharacterCountProperty")) : class$ibex4$properties$generated$HyphenationPushCharacterCountProperty).getConstructor(parameters);
          _constructors[79] = TypeHelper.typeof(class$ibex4$properties$generated$HyphenationRemainCharacterCountProperty == null ? (class$ibex4$properties$generated$HyphenationRemainCharacterCountProperty = class$("ibex4.properties.generated.HyphenationRemainCharacterCountProperty")) : class$ibex4$properties$generated$HyphenationRemainCharacterCountProperty).getConstructor(parameters);
          _constructors[80] = TypeHelper.typeof(class$ibex4$properties$generated$HyphenationLadderCountProperty == null ? (class$ibex4$properties$generated$HyphenationLadderCountProperty = class$("ibex4.properties.generated.HyphenationLadderCountProperty")) : class$ibex4$properties$generated$HyphenationLadderCountProperty).getConstructor(parameters);
          _constructors[81] = TypeHelper.typeof(class$ibex4$properties$generated$MarginTopProperty == null ? (class$ibex4$properties$generated$MarginTopProperty = class$("ibex4.properties.generated.MarginTopProperty")) : class$ibex4$properties$generated$MarginTopProperty).getConstructor(parameters);
          _constructors[82] = TypeHelper.typeof(class$ibex4$properties$generated$MarginBottomProperty == null ? (class$ibex4$properties$generated$MarginBottomProperty = class$("ibex4.properties.generated.MarginBottomProperty")) : class$ibex4$properties$generated$MarginBottomProperty).getConstructor(parameters);
          _constructors[83] = TypeHelper.typeof(class$ibex4$properties$generated$MarginLeftProperty == null ? (class$ibex4$properties$generated$MarginLeftProperty = class$("ibex4.properties.generated.MarginLeftProperty")) : class$ibex4$properties$generated$MarginLeftProperty).getConstructor(parameters);
          _constructors[84] = TypeHelper.typeof(class$ibex4$properties$generated$MarginRightProperty == null ? (class$ibex4$properties$generated$MarginRightProperty = class$("ibex4.properties.generated.MarginRightProperty")) : class$ibex4$properties$generated$MarginRightProperty).getConstructor(parameters);
          // The space ids 85, 86, 89 and 90 are resolved here even though none of them is relative
          // and all of them only allow inheritance.
          _constructors[85] = TypeHelper.typeof(class$ibex4$properties$generated$SpaceBeforeProperty == null ? (class$ibex4$properties$generated$SpaceBeforeProperty = class$("ibex4.properties.generated.SpaceBeforeProperty")) : class$ibex4$properties$generated$SpaceBeforeProperty).getConstructor(parameters);
          _constructors[86] = TypeHelper.typeof(class$ibex4$properties$generated$SpaceAfterProperty == null ? (class$ibex4$properties$generated$SpaceAfterProperty = class$("ibex4.properties.generated.SpaceAfterProperty")) : class$ibex4$properties$generated$SpaceAfterProperty).getConstructor(parameters);
          _constructors[87] = TypeHelper.typeof(class$ibex4$properties$generated$StartIndentProperty == null ? (class$ibex4$properties$generated$StartIndentProperty = class$("ibex4.properties.generated.StartIndentProperty")) : class$ibex4$properties$generated$StartIndentProperty).getConstructor(parameters);
          _constructors[88] = TypeHelper.typeof(class$ibex4$properties$generated$EndIndentProperty == null ? (class$ibex4$properties$generated$EndIndentProperty = class$("ibex4.properties.generated.EndIndentProperty")) : class$ibex4$properties$generated$EndIndentProperty).getConstructor(parameters);
          _constructors[89] = TypeHelper.typeof(class$ibex4$properties$generated$SpaceEndProperty == null ? (class$ibex4$properties$generated$SpaceEndProperty = class$("ibex4.properties.generated.SpaceEndProperty")) : class$ibex4$properties$generated$SpaceEndProperty).getConstructor(parameters);
          _constructors[90] = TypeHelper.typeof(class$ibex4$properties$generated$SpaceStartProperty == null ? (class$ibex4$properties$generated$SpaceStartProperty = class$("ibex4.properties.generated.SpaceStartProperty")) : class$ibex4$properties$generated$SpaceStartProperty).getConstructor(parameters);
          _constructors[91] = TypeHelper.typeof(class$ibex4$properties$generated$RelativePositionProperty == null ? (class$ibex4$properties$generated$RelativePositionProperty = class$("ibex4.properties.generated.RelativePositionProperty")) : class$ibex4$properties$generated$RelativePositionProperty).getConstructor(parameters);
          _constructors[92] = TypeHelper.typeof(class$ibex4$properties$generated$AlignmentAdjustProperty == null ? (class$ibex4$properties$generated$AlignmentAdjustProperty = class$("ibex4.properties.generated.AlignmentAdjustProperty")) : class$ibex4$properties$generated$AlignmentAdjustProperty).getConstructor(parameters);
          _constructors[93] = TypeHelper.typeof(class$ibex4$properties$generated$AlignmentBaselineProperty == null ? (class$ibex4$properties$generated$AlignmentBaselineProperty = class$("ibex4.properties.generated.AlignmentBaselineProperty")) : class$ibex4$properties$generated$AlignmentBaselineProperty).getConstructor(parameters);
          _constructors[94] = TypeHelper.typeof(class$ibex4$properties$generated$BaselineShiftProperty == null ? (class$ibex4$properties$generated$BaselineShiftProperty = class$("ibex4.properties.generated.BaselineShiftProperty")) : class$ibex4$properties$generated$BaselineShiftProperty).getConstructor(parameters);
          _constructors[95] = TypeHelper.typeof(class$ibex4$properties$generated$DisplayAlignProperty == null ? (class$ibex4$properties$generated$DisplayAlignProperty = class$("ibex4.properties.generated.DisplayAlignProperty")) : class$ibex4$properties$generated$DisplayAlignProperty).getConstructor(parameters);
          _constructors[96] = TypeHelper.typeof(class$ibex4$properties$generated$DominantBaselineProperty == null ? (class$ibex4$properties$generated$DominantBaselineProperty = class$("ibex4.properties.generated.DominantBaselineProperty")) : class$ibex4$properties$generated$DominantBaselineProperty).getConstructor(parameters);
          _constructors[97] = TypeHelper.typeof(class$ibex4$properties$generated$RelativeAlignProperty == null ? (class$ibex4$properties$generated$RelativeAlignProperty = class$("ibex4.properties.generated.RelativeAlignProperty")) : class$ibex4$properties$generated$RelativeAlignProperty).getConstructor(parameters);
          _constructors[98] = TypeHelper.typeof(class$ibex4$properties$generated$BlockProgressionDimensionProperty == null ? (class$ibex4$properties$generated$BlockProgressionDimensionProperty = class$("ibex4.properties.generated.BlockProgressionDimensionProperty")) : class$ibex4$properties$generated$BlockProgressionDimensionProperty).getConstructor(parameters);
          _constructors[99] = TypeHelper.typeof(class$ibex4$properties$generated$ContentHeightProperty == null ? (class$ibex4$properties$generated$ContentHeightProperty = class$("ibex4.properties.generated.ContentHeightProperty")) : class$ibex4$properties$generated$ContentHeightProperty).getConstructor(parameters);
          _constructors[100] = TypeHelper.typeof(class$ibex4$properties$generated$ContentWidthProperty == null ? (class$ibex4$properties$generated$ContentWidthProperty = class$("ibex4.properties.generated.ContentWidthProperty")) : class$ibex4$properties$generated$ContentWidthProperty).getConstructor(parameters);
          _constructors[101] = TypeHelper.typeof(class$ibex4$properties$generated$InlineProgressionDimensionProperty == null ? (class$ibex4$properties$generated$InlineProgressionDimensionProperty = class$("ibex4.properties.generated.InlineProgressionDimensionProperty")) : class$ibex4$properties$generated$InlineProgressionDimensionProperty).getConstructor(parameters);
          _constructors[102] = TypeHelper.typeof(class$ibex4$properties$generated$ScalingProperty == null ? (class$ibex4$properties$generated$ScalingProperty = class$("ibex4.properties.generated.ScalingProperty")) : class$ibex4$properties$generated$ScalingProperty).getConstructor(parameters);
          _constructors[103] = TypeHelper.typeof(class$ibex4$properties$generated$ScalingMethodProperty == null ? (class$ibex4$properties$generated$ScalingMethodProperty = class$("ibex4.properties.generated.ScalingMethodProperty")) : class$ibex4$properties$generated$ScalingMethodProperty).getConstructor(parameters);
          _constructors[104] = TypeHelper.typeof(class$ibex4$properties$generated$HyphenationKeepProperty == null ? (class$ibex4$properties$generated$HyphenationKeepProperty = class$("ibex4.properties.generated.HyphenationKeepProperty")) : class$ibex4$properties$generated$HyphenationKeepProperty).getConstructor(parameters);
          _constructors[105] = TypeHelper.typeof(class$ibex4$properties$generated$LastLineEndIndentProperty == null ? (class$ibex4$properties$generated$LastLineEndIndentProperty = class$("ibex4.properties.generated.LastLineEndIndentProperty")) : class$ibex4$properties$generated$LastLineEndIndentProperty).getConstructor(parameters);
          _constructors[106] = TypeHelper.typeof(class$ibex4$properties$generated$LineHeightProperty == null ? (class$ibex4$properties$generated$LineHeightProperty = class$("ibex4.properties.generated.LineHeightProperty")) : class$ibex4$properties$generated$LineHeightProperty).getConstructor(parameters);
          _constructors[107] = TypeHelper.typeof(class$ibex4$properties$generated$LineHeightShiftAdjustmentProperty == null ? (class$ibex4$properties$generated$LineHeightShiftAdjustmentProperty = class$("ibex4.properties.generated.LineHeightShiftAdjustmentProperty")) : class$ibex4$properties$generated$LineHeightShiftAdjustmentProperty).getConstructor(parameters);
          _constructors[108] = TypeHelper.typeof(class$ibex4$properties$generated$LineStackingStrategyProperty == null ? (class$ibex4$properties$generated$LineStackingStrategyProperty = class$("ibex4.properties.generated.LineStackingStrategyProperty")) : class$ibex4$properties$generated$LineStackingStrategyProperty).getConstructor(parameters);
          _constructors[109] = TypeHelper.typeof(class$ibex4$properties$generated$LinefeedTreatmentProperty == null ? (class$ibex4$properties$generated$LinefeedTreatmentProperty = class$("ibex4.properties.generated.LinefeedTreatmentProperty")) : class$ibex4$properties$generated$LinefeedTreatmentProperty).getConstructor(parameters);
          _constructors[110] = TypeHelper.typeof(class$ibex4$properties$generated$WhiteSpaceTreatmentProperty == null ? (class$ibex4$properties$generated$WhiteSpaceTreatmentProperty = class$("ibex4.properties.generated.WhiteSpaceTreatmentProperty")) : class$ibex4$properties$generated$WhiteSpaceTreatmentProperty).getConstructor(parameters);
          _constructors[111] = TypeHelper.typeof(class$ibex4$properties$generated$TextAlignProperty == null ? (class$ibex4$properties$generated$TextAlignProperty = class$("ibex4.properties.generated.TextAlignProperty")) : class$ibex4$properties$generated$TextAlignProperty).getConstructor(parameters);
          _constructors[112] = TypeHelper.typeof(class$ibex4$properties$generated$TextAlignLastProperty == null ? (class$ibex4$properties$generated$TextAlignLastProperty = class$("ibex4.properties.generated.TextAlignLastProperty")) : class$ibex4$properties$generated$TextAlignLastProperty).getConstructor(parameters);
          _constructors[113] = TypeHelper.typeof(class$ibex4$properties$generated$TextIndentProperty == null ? (class$ibex4$properties$generated$TextIndentProperty = class$("ibex4.properties.generated.TextIndentProperty")) : class$ibex4$properties$generated$TextIndentProperty).getConstructor(parameters);
          _constructors[114] = TypeHelper.typeof(class$ibex4$properties$generated$WhiteSpaceCollapseProperty == null ? (class$ibex4$properties$generated$WhiteSpaceCollapseProperty = class$("ibex4.properties.generated.WhiteSpaceCollapseProperty")) : class$ibex4$properties$generated$WhiteSpaceCollapseProperty).getConstructor(parameters);
          _constructors[115] = TypeHelper.typeof(class$ibex4$properties$generated$WrapOptionProperty == null ? (class$ibex4$properties$generated$WrapOptionProperty = class$("ibex4.properties.generated.WrapOptionProperty")) : class$ibex4$properties$generated$WrapOptionProperty).getConstructor(parameters);
          // Character at 116 is resolved like its neighbours. Whether a property is cached or
          // shared has no effect on whether it gets a constructor lookup.
          _constructors[116] = TypeHelper.typeof(class$ibex4$properties$generated$CharacterProperty == null ? (class$ibex4$properties$generated$CharacterProperty = class$("ibex4.properties.generated.CharacterProperty")) : class$ibex4$properties$generated$CharacterProperty).getConstructor(parameters);
          _constructors[117] = TypeHelper.typeof(class$ibex4$properties$generated$LetterSpacingProperty == null ? (class$ibex4$properties$generated$LetterSpacingProperty = class$("ibex4.properties.generated.LetterSpacingProperty")) : class$ibex4$properties$generated$LetterSpacingProperty).getConstructor(parameters);
          _constructors[118] = TypeHelper.typeof(class$ibex4$properties$generated$SuppressAtLineBreakProperty == null ? (class$ibex4$properties$generated$SuppressAtLineBreakProperty = class$("ibex4.properties.generated.SuppressAtLineBreakProperty")) : class$ibex4$properties$generated$SuppressAtLineBreakProperty).getConstructor(parameters);
          _constructors[119] = TypeHelper.typeof(class$ibex4$properties$generated$TextDecorationUnderlineProperty == null ? (class$ibex4$properties$generated$TextDecorationUnderlineProperty = class$("ibex4.properties.generated.TextDecorationUnderlineProperty")) : class$ibex4$properties$generated$TextDecorationUnderlineProperty).getConstructor(parameters);
          _constructors[120] = TypeHelper.typeof(class$ibex4$properties$generated$TextDecorationOverlineProperty == null ? (class$ibex4$properties$generated$TextDecorationOverlineProperty = class$("ibex4.properties.generated.TextDecorationOverlineProperty")) : class$ibex4$properties$generated$TextDecorationOverlineProperty).getConstructor(parameters);
          _constructors[121] = TypeHelper.typeof(class$ibex4$properties$generated$TextDecorationLineThroughProperty == null ? (class$ibex4$properties$generated$TextDecorationLineThroughProperty = class$("ibex4.properties.generated.TextDecorationLineThroughProperty")) : class$ibex4$properties$generated$TextDecorationLineThroughProperty).getConstructor(parameters);
          _constructors[122] = TypeHelper.typeof(class$ibex4$properties$generated$TextShadowProperty == null ? (class$ibex4$properties$generated$TextShadowProperty = class$("ibex4.properties.generated.TextShadowProperty")) : class$ibex4$properties$generated$TextShadowProperty).getConstructor(parameters);
          _constructors[123] = TypeHelper.typeof(class$ibex4$properties$generated$TextTransformProperty == null ? (class$ibex4$properties$generated$TextTransformProperty = class$("ibex4.properties.generated.TextTransformProperty")) : class$ibex4$properties$generated$TextTransformProperty).getConstructor(parameters);
          _constructors[124] = TypeHelper.typeof(class$ibex4$properties$generated$TreatAsWordSpaceProperty == null ? (class$ibex4$properties$generated$TreatAsWordSpaceProperty = class$("ibex4.properties.generated.TreatAsWordSpaceProperty")) : class$ibex4$properties$generated$TreatAsWordSpaceProperty).getConstructor(parameters);
          _constructors[125] = TypeHelper.typeof(class$ibex4$properties$generated$WordSpacingProperty == null ? (class$ibex4$properties$generated$WordSpacingProperty = class$("ibex4.properties.generated.WordSpacingProperty")) : class$ibex4$properties$generated$WordSpacingProperty).getConstructor(parameters);
          _constructors[126] = TypeHelper.typeof(class$ibex4$properties$generated$ColorProperty == null ? (class$ibex4$properties$generated$ColorProperty = class$("ibex4.properties.generated.ColorProperty")) : class$ibex4$properties$generated$ColorProperty).getConstructor(parameters);
          _constructors[127] = TypeHelper.typeof(class$ibex4$properties$generated$ColorProfileNameProperty == null ? (class$ibex4$properties$generated$ColorProfileNameProperty = class$("ibex4.properties.generated.ColorProfileNameProperty")) : class$ibex4$properties$generated$ColorProfileNameProperty).getConstructor(parameters);
          _constructors[128] = TypeHelper.typeof(class$ibex4$properties$generated$RenderingIntentProperty == null ? (class$ibex4$properties$generated$RenderingIntentProperty = class$("ibex4.properties.generated.RenderingIntentProperty")) : class$ibex4$properties$generated$RenderingIntentProperty).getConstructor(parameters);
          _constructors[129] = TypeHelper.typeof(class$ibex4$properties$generated$ClearProperty == null ? (class$ibex4$properties$generated$ClearProperty = class$("ibex4.properties.generated.ClearProperty")) : class$ibex4$properties$generated$ClearProperty).getConstructor(parameters);
          _constructors[130] = TypeHelper.typeof(class$ibex4$properties$generated$FloatProperty == null ? (class$ibex4$properties$generated$FloatProperty = class$("ibex4.properties.generated.FloatProperty")) : class$ibex4$properties$generated$FloatProperty).getConstructor(parameters);
          _constructors[131] = TypeHelper.typeof(class$ibex4$properties$generated$IntrusionDisplaceProperty == null ? (class$ibex4$properties$generated$IntrusionDisplaceProperty = class$("ibex4.properties.generated.IntrusionDisplaceProperty")) : class$ibex4$properties$generated$IntrusionDisplaceProperty).getConstructor(parameters);
          _constructors[132] = TypeHelper.typeof(class$ibex4$properties$generated$BreakAfterProperty == null ? (class$ibex4$properties$generated$BreakAfterProperty = class$("ibex4.properties.generated.BreakAfterProperty")) : class$ibex4$properties$generated$BreakAfterProperty).getConstructor(parameters);
          _constructors[133] = TypeHelper.typeof(class$ibex4$properties$generated$BreakBeforeProperty == null ? (class$ibex4$properties$generated$BreakBeforeProperty = class$("ibex4.properties.generated.BreakBeforeProperty")) : class$ibex4$properties$generated$BreakBeforeProperty).getConstructor(parameters);
          _constructors[134] = TypeHelper.typeof(class$ibex4$properties$generated$KeepTogetherProperty == null ? (class$ibex4$properties$generated$KeepTogetherProperty = class$("ibex4.properties.generated.KeepTogetherProperty")) : class$ibex4$properties$generated$KeepTogetherProperty).getConstructor(parameters);
          _constructors[135] = TypeHelper.typeof(class$ibex4$properties$generated$KeepWithNextProperty == null ? (class$ibex4$properties$generated$KeepWithNextProperty = class$("ibex4.properties.generated.KeepWithNextProperty")) : class$ibex4$properties$generated$KeepWithNextProperty).getConstructor(parameters);
          _constructors[136] = TypeHelper.typeof(class$ibex4$properties$generated$KeepWithPreviousProperty == null ? (class$ibex4$properties$generated$KeepWithPreviousProperty = class$("ibex4.properties.generated.KeepWithPreviousProperty")) : class$ibex4$properties$generated$KeepWithPreviousProperty).getConstructor(parameters);
          _constructors[137] = TypeHelper.typeof(class$ibex4$properties$generated$OrphansProperty == null ? (class$ibex4$properties$generated$OrphansProperty = class$("ibex4.properties.generated.OrphansProperty")) : class$ibex4$properties$generated$OrphansProperty).getConstructor(parameters);
          _constructors[138] = TypeHelper.typeof(class$ibex4$properties$generated$WidowsProperty == null ? (class$ibex4$properties$generated$WidowsProperty = class$("ibex4.properties.generated.WidowsProperty")) : class$ibex4$properties$generated$WidowsProperty).getConstructor(parameters);
          _constructors[139] = TypeHelper.typeof(class$ibex4$properties$generated$ClipProperty == null ? (class$ibex4$properties$generated$ClipProperty = class$("ibex4.properties.generated.ClipProperty")) : class$ibex4$properties$generated$ClipProperty).getConstructor(parameters);
          _constructors[140] = TypeHelper.typeof(class$ibex4$properties$generated$OverflowProperty == null ? (class$ibex4$properties$generated$OverflowProperty = class$("ibex4.properties.generated.OverflowProperty")) : class$ibex4$properties$generated$OverflowProperty).getConstructor(parameters);
          _constructors[141] = TypeHelper.typeof(class$ibex4$properties$generated$ReferenceOrientationProperty == null ? (class$ibex4$properties$generated$ReferenceOrientationProperty = class$("ibex4.properties.generated.ReferenceOrientationProperty")) : class$ibex4$properties$generated$ReferenceOrientationProperty).getConstructor(parameters);
          _constructors[142] = TypeHelper.typeof(class$ibex4$properties$generated$SpanProperty == null ? (class$ibex4$properties$generated$SpanProperty = class$("ibex4.properties.generated.SpanProperty")) : class$ibex4$properties$generated$SpanProperty).getConstructor(parameters);
          _constructors[143] = TypeHelper.typeof(class$ibex4$properties$generated$LeaderAlignmentProperty == null ? (class$ibex4$properties$generated$LeaderAlignmentProperty = class$("ibex4.properties.generated.LeaderAlignmentProperty")) : class$ibex4$properties$generated$LeaderAlignmentProperty).getConstructor(parameters);
          _constructors[144] = TypeHelper.typeof(class$ibex4$properties$generated$LeaderPatternProperty == null ? (class$ibex4$properties$generated$LeaderPatternProperty = class$("ibex4.properties.generated.LeaderPatternProperty")) : class$ibex4$properties$generated$LeaderPatternProperty).getConstructor(parameters);
          _constructors[145] = TypeHelper.typeof(class$ibex4$properties$generated$LeaderPatternWidthProperty == null ? (class$ibex4$properties$generated$LeaderPatternWidthProperty = class$("ibex4.properties.generated.LeaderPatternWidthProperty")) : class$ibex4$properties$generated$LeaderPatternWidthProperty).getConstructor(parameters);
          _constructors[146] = TypeHelper.typeof(class$ibex4$properties$generated$LeaderLengthProperty == null ? (class$ibex4$properties$generated$LeaderLengthProperty = class$("ibex4.properties.generated.LeaderLengthProperty")) : class$ibex4$properties$generated$LeaderLengthProperty).getConstructor(parameters);
          _constructors[147] = TypeHelper.typeof(class$ibex4$properties$generated$RuleStyleProperty == null ? (class$ibex4$properties$generated$RuleStyleProperty = class$("ibex4.properties.generated.RuleStyleProperty")) : class$ibex4$properties$generated$RuleStyleProperty).getConstructor(parameters);
          _constructors[148] = TypeHelper.typeof(class$ibex4$properties$generated$RuleThicknessProperty == null ? (class$ibex4$properties$generated$RuleThicknessProperty = class$("ibex4.properties.generated.RuleThicknessProperty")) : class$ibex4$properties$generated$RuleThicknessProperty).getConstructor(parameters);
          _constructors[149] = TypeHelper.typeof(class$ibex4$properties$generated$ActiveStateProperty == null ? (class$ibex4$properties$generated$ActiveStateProperty = class$("ibex4.properties.generated.ActiveStateProperty")) : class$ibex4$properties$generated$ActiveStateProperty).getConstructor(parameters);
          _constructors[150] = TypeHelper.typeof(class$ibex4$properties$generated$AutoRestoreProperty == null ? (class$ibex4$properties$generated$AutoRestoreProperty = class$("ibex4.properties.generated.AutoRestoreProperty")) : class$ibex4$properties$generated$AutoRestoreProperty).getConstructor(parameters);
          _constructors[151] = TypeHelper.typeof(class$ibex4$properties$generated$CaseNameProperty == null ? (class$ibex4$properties$generated$CaseNameProperty = class$("ibex4.properties.generated.CaseNameProperty")) : class$ibex4$properties$generated$CaseNameProperty).getConstructor(parameters);
          _constructors[152] = TypeHelper.typeof(class$ibex4$properties$generated$CaseTitleProperty == null ? (class$ibex4$properties$generated$CaseTitleProperty = class$("ibex4.properties.generated.CaseTitleProperty")) : class$ibex4$properties$generated$CaseTitleProperty).getConstructor(parameters);
          _constructors[153] = TypeHelper.typeof(class$ibex4$properties$generated$DestinationPlacementOffsetProperty == null ? (class$ibex4$properties$generated$DestinationPlacementOffsetProperty = class$("ibex4.properties.generated.DestinationPlacementOffsetProperty")) : class$ibex4$properties$generated$DestinationPlacementOffsetProperty).getConstructor(parameters);
          // External and internal destination at 154 and 155, the two inherited ids with
          // appendEvenIfNotInherited, get ordinary lookups. Id at 217 is resolved further down in
          // the same way.
          _constructors[154] = TypeHelper.typeof(class$ibex4$properties$generated$ExternalDestinationProperty == null ? (class$ibex4$properties$generated$ExternalDestinationProperty = class$("ibex4.properties.generated.ExternalDestinationProperty")) : class$ibex4$properties$generated$ExternalDestinationProperty).getConstructor(parameters);
          _constructors[155] = TypeHelper.typeof(class$ibex4$properties$generated$InternalDestinationProperty == null ? (class$ibex4$properties$generated$InternalDestinationProperty = class$("ibex4.properties.generated.InternalDestinationProperty")) : class$ibex4$properties$generated$InternalDestinationProperty).getConstructor(parameters);
          _constructors[156] = TypeHelper.typeof(class$ibex4$properties$generated$IndicateDestinationProperty == null ? (class$ibex4$properties$generated$IndicateDestinationProperty = class$("ibex4.properties.generated.IndicateDestinationProperty")) : class$ibex4$properties$generated$IndicateDestinationProperty).getConstructor(parameters);
          _constructors[157] = TypeHelper.typeof(class$ibex4$properties$generated$ShowDestinationProperty == null ? (class$ibex4$properties$generated$ShowDestinationProperty = class$("ibex4.properties.generated.ShowDestinationProperty")) : class$ibex4$properties$generated$ShowDestinationProperty).getConstructor(parameters);
          _constructors[158] = TypeHelper.typeof(class$ibex4$properties$generated$StartingStateProperty == null ? (class$ibex4$properties$generated$StartingStateProperty = class$("ibex4.properties.generated.StartingStateProperty")) : class$ibex4$properties$generated$StartingStateProperty).getConstructor(parameters);
          _constructors[159] = TypeHelper.typeof(class$ibex4$properties$generated$SwitchToProperty == null ? (class$ibex4$properties$generated$SwitchToProperty = class$("ibex4.properties.generated.SwitchToProperty")) : class$ibex4$properties$generated$SwitchToProperty).getConstructor(parameters);
          _constructors[160] = TypeHelper.typeof(class$ibex4$properties$generated$TargetPresentationContextProperty == null ? (class$ibex4$properties$generated$TargetPresentationContextProperty = class$("ibex4.properties.generated.TargetPresentationContextProperty")) : class$ibex4$properties$generated$TargetPresentationContextProperty).getConstructor(parameters);
          _constructors[161] = TypeHelper.typeof(class$ibex4$properties$generated$TargetProcessingContextProperty == null ? (class$ibex4$properties$generated$TargetProcessingContextProperty = class$("ibex4.properties.generated.TargetProcessingContextProperty")) : class$ibex4$properties$generated$TargetProcessingContextProperty).getConstructor(parameters);
          _constructors[162] = TypeHelper.typeof(class$ibex4$properties$generated$TargetStylesheetProperty == null ? (class$ibex4$properties$generated$TargetStylesheetProperty = class$("ibex4.properties.generated.TargetStylesheetProperty")) : class$ibex4$properties$generated$TargetStylesheetProperty).getConstructor(parameters);
          _constructors[163] = TypeHelper.typeof(class$ibex4$properties$generated$MarkerClassNameProperty == null ? (class$ibex4$properties$generated$MarkerClassNameProperty = class$("ibex4.properties.generated.MarkerClassNameProperty")) : class$ibex4$properties$generated$MarkerClassNameProperty).getConstructor(parameters);
          _constructors[164] = TypeHelper.typeof(class$ibex4$properties$generated$RetrieveClassNameProperty == null ? (class$ibex4$properties$generated$RetrieveClassNameProperty = class$("ibex4.properties.generated.RetrieveClassNameProperty")) : class$ibex4$properties$generated$RetrieveClassNameProperty).getConstructor(parameters);
          _constructors[165] = TypeHelper.typeof(class$ibex4$properties$generated$RetrievePositionProperty == null ? (class$ibex4$properties$generated$RetrievePositionProperty = class$("ibex4.properties.generated.RetrievePositionProperty")) : class$ibex4$properties$generated$RetrievePositionProperty).getConstructor(parameters);
          _constructors[166] = TypeHelper.typeof(class$ibex4$properties$generated$RetrieveBoundaryProperty == null ? (class$ibex4$properties$generated$RetrieveBoundaryProperty = class$("ibex4.properties.generated.RetrieveBoundaryProperty")) : class$ibex4$properties$generated$RetrieveBoundaryProperty).getConstructor(parameters);
          _constructors[167] = TypeHelper.typeof(class$ibex4$properties$generated$RetrievePositionWithinTableProperty == null ? (class$ibex4$properties$generated$RetrievePositionWithinTableProperty = class$("ibex4.properties.generated.RetrievePositionWithinTableProperty")) : class$ibex4$properties$generated$RetrievePositionWithinTableProperty).getConstructor(parameters);
          _constructors[168] = TypeHelper.typeof(class$ibex4$properties$generated$RetrieveBoundaryWithinTableProperty == null ? (class$ibex4$properties$generated$RetrieveBoundaryWithinTableProperty = class$("ibex4.properties.generated.RetrieveBoundaryWithinTableProperty")) : class$ibex4$properties$generated$RetrieveBoundaryWithinTableProperty).getConstructor(parameters);
          _constructors[169] = TypeHelper.typeof(class$ibex4$properties$generated$FormatProperty == null ? (class$ibex4$properties$generated$FormatProperty = class$("ibex4.properties.generated.FormatProperty")) : class$ibex4$properties$generated$FormatProperty).getConstructor(parameters);
          _constructors[170] = TypeHelper.typeof(class$ibex4$properties$generated$GroupingSeparatorProperty == null ? (class$ibex4$properties$generated$GroupingSeparatorProperty = class$("ibex4.properties.generated.GroupingSeparatorProperty")) : class$ibex4$properties$generated$GroupingSeparatorProperty).getConstructor(parameters);
          _constructors[171] = TypeHelper.typeof(class$ibex4$properties$generated$GroupingSizeProperty == null ? (class$ibex4$properties$generated$GroupingSizeProperty = class$("ibex4.properties.generated.GroupingSizeProperty")) : class$ibex4$properties$generated$GroupingSizeProperty).getConstructor(parameters);
          _constructors[172] = TypeHelper.typeof(class$ibex4$properties$generated$LetterValueProperty == null ? (class$ibex4$properties$generated$LetterValueProperty = class$("ibex4.properties.generated.LetterValueProperty")) : class$ibex4$properties$generated$LetterValueProperty).getConstructor(parameters);
          _constructors[173] = TypeHelper.typeof(class$ibex4$properties$generated$BlankOrNotBlankProperty == null ? (class$ibex4$properties$generated$BlankOrNotBlankProperty = class$("ibex4.properties.generated.BlankOrNotBlankProperty")) : class$ibex4$properties$generated$BlankOrNotBlankProperty).getConstructor(parameters);
          _constructors[174] = TypeHelper.typeof(class$ibex4$properties$generated$ColumnCountProperty == null ? (class$ibex4$properties$generated$ColumnCountProperty = class$("ibex4.properties.generated.ColumnCountProperty")) : class$ibex4$properties$generated$ColumnCountProperty).getConstructor(parameters);
          _constructors[175] = TypeHelper.typeof(class$ibex4$properties$generated$ColumnGapProperty == null ? (class$ibex4$properties$generated$ColumnGapProperty = class$("ibex4.properties.generated.ColumnGapProperty")) : class$ibex4$properties$generated$ColumnGapProperty).getConstructor(parameters);
          _constructors[176] = TypeHelper.typeof(class$ibex4$properties$generated$ExtentProperty == null ? (class$ibex4$properties$generated$ExtentProperty = class$("ibex4.properties.generated.ExtentProperty")) : class$ibex4$properties$generated$ExtentProperty).getConstructor(parameters);
          _constructors[177] = TypeHelper.typeof(class$ibex4$properties$generated$DistanceProperty == null ? (class$ibex4$properties$generated$DistanceProperty = class$("ibex4.properties.generated.DistanceProperty")) : class$ibex4$properties$generated$DistanceProperty).getConstructor(parameters);
          _constructors[178] = TypeHelper.typeof(class$ibex4$properties$generated$FlowNameProperty == null ? (class$ibex4$properties$generated$FlowNameProperty = class$("ibex4.properties.generated.FlowNameProperty")) : class$ibex4$properties$generated$FlowNameProperty).getConstructor(parameters);
          _constructors[179] = TypeHelper.typeof(class$ibex4$properties$generated$ForcePageCountProperty == null ? (class$ibex4$properties$generated$ForcePageCountProperty = class$("ibex4.properties.generated.ForcePageCountProperty")) : class$ibex4$properties$generated$ForcePageCountProperty).getConstructor(parameters);
          _constructors[180] = TypeHelper.typeof(class$ibex4$properties$generated$InitialPageNumberProperty == null ? (class$ibex4$properties$generated$InitialPageNumberProperty = class$("ibex4.properties.generated.InitialPageNumberProperty")) : class$ibex4$properties$generated$InitialPageNumberProperty).getConstructor(parameters);
          _constructors[181] = TypeHelper.typeof(class$ibex4$properties$generated$MasterNameProperty == null ? (class$ibex4$properties$generated$MasterNameProperty = class$("ibex4.properties.generated.MasterNameProperty")) : class$ibex4$properties$generated$MasterNameProperty).getConstructor(parameters);
          _constructors[182] = TypeHelper.typeof(class$ibex4$properties$generated$MasterReferenceProperty == null ? (class$ibex4$properties$generated$MasterReferenceProperty = class$("ibex4.properties.generated.MasterReferenceProperty")) : class$ibex4$properties$generated$MasterReferenceProperty).getConstructor(parameters);
          _constructors[183] = TypeHelper.typeof(class$ibex4$properties$generated$MaximumRepeatsProperty == null ? (class$ibex4$properties$generated$MaximumRepeatsProperty = class$("ibex4.properties.generated.MaximumRepeatsProperty")) : class$ibex4$properties$generated$MaximumRepeatsProperty).getConstructor(parameters);
          _constructors[184] = TypeHelper.typeof(class$ibex4$properties$generated$MediaUsageProperty == null ? (class$ibex4$properties$generated$MediaUsageProperty = class$("ibex4.properties.generated.MediaUsageProperty")) : class$ibex4$properties$generated$MediaUsageProperty).getConstructor(parameters);
          _constructors[185] = TypeHelper.typeof(class$ibex4$properties$generated$OddOrEvenProperty == null ? (class$ibex4$properties$generated$OddOrEvenProperty = class$("ibex4.properties.generated.OddOrEvenProperty")) : class$ibex4$properties$generated$OddOrEvenProperty).getConstructor(parameters);
          _constructors[186] = TypeHelper.typeof(class$ibex4$properties$generated$PageHeightProperty == null ? (class$ibex4$properties$generated$PageHeightProperty = class$("ibex4.properties.generated.PageHeightProperty")) : class$ibex4$properties$generated$PageHeightProperty).getConstructor(parameters);
          _constructors[187] = TypeHelper.typeof(class$ibex4$properties$generated$PagePositionProperty == null ? (class$ibex4$properties$generated$PagePositionProperty = class$("ibex4.properties.generated.PagePositionProperty")) : class$ibex4$properties$generated$PagePositionProperty).getConstructor(parameters);
          _constructors[188] = TypeHelper.typeof(class$ibex4$properties$generated$PageWidthProperty == null ? (class$ibex4$properties$generated$PageWidthProperty = class$("ibex4.properties.generated.PageWidthProperty")) : class$ibex4$properties$generated$PageWidthProperty).getConstructor(parameters);
          _constructors[189] = TypeHelper.typeof(class$ibex4$properties$generated$PrecedenceProperty == null ? (class$ibex4$properties$generated$PrecedenceProperty = class$("ibex4.properties.generated.PrecedenceProperty")) : class$ibex4$properties$generated$PrecedenceProperty).getConstructor(parameters);
          // Region-name at 190 closes the page-layout lookups. The table lookups that follow keep
          // ascending ids, so slot order matches registration order.
          _constructors[190] = TypeHelper.typeof(class$ibex4$properties$generated$RegionNameProperty == null ? (class$ibex4$properties$generated$RegionNameProperty = class$("ibex4.properties.generated.RegionNameProperty")) : class$ibex4$properties$generated$RegionNameProperty).getConstructor(parameters);
          _constructors[191] = TypeHelper.typeof(class$ibex4$properties$generated$BorderAfterPrecedenceProperty == null ? (class$ibex4$properties$generated$BorderAfterPrecedenceProperty = class$("ibex4.properties.generated.BorderAfterPrecedenceProperty")) : class$ibex4$properties$generated$BorderAfterPrecedenceProperty).getConstructor(parameters);
          _constructors[192] = TypeHelper.typeof(class$ibex4$properties$generated$BorderBeforePrecedenceProperty == null ? (class$ibex4$properties$generated$BorderBeforePrecedenceProperty = class$("ibex4.properties.generated.BorderBeforePrecedenceProperty")) : class$ibex4$properties$generated$BorderBeforePrecedenceProperty).getConstructor(parameters);
          _constructors[193] = TypeHelper.typeof(class$ibex4$properties$generated$BorderCollapseProperty == null ? (class$ibex4$properties$generated$BorderCollapseProperty = class$("ibex4.properties.generated.BorderCollapseProperty")) : class$ibex4$properties$generated$BorderCollapseProperty).getConstructor(parameters);
          _constructors[194] = TypeHelper.typeof(class$ibex4$properties$generated$BorderEndPrecedenceProperty == null ? (class$ibex4$properties$generated$BorderEndPrecedenceProperty = class$("ibex4.properties.generated.BorderEndPrecedenceProperty")) : class$ibex4$properties$generated$BorderEndPrecedenceProperty).getConstructor(parameters);
          _constructors[195] = TypeHelper.typeof(class$ibex4$properties$generated$BorderSeparationProperty == null ? (class$ibex4$properties$generated$BorderSeparationProperty = class$("ibex4.properties.generated.BorderSeparationProperty")) : class$ibex4$properties$generated$BorderSeparationProperty).getConstructor(parameters);
          _constructors[196] = TypeHelper.typeof(class$ibex4$properties$generated$BorderStartPrecedenceProperty == null ? (class$ibex4$properties$generated$BorderStartPrecedenceProperty = class$("ibex4.properties.generated.BorderStartPrecedenceProperty")) : class$ibex4$properties$generated$BorderStartPrecedenceProperty).getConstructor(parameters);
          _constructors[197] = TypeHelper.typeof(class$ibex4$properties$generated$CaptionSideProperty == null ? (class$ibex4$properties$generated$CaptionSideProperty = class$("ibex4.properties.generated.CaptionSideProperty")) : class$ibex4$properties$generated$CaptionSideProperty).getConstructor(parameters);
          _constructors[198] = TypeHelper.typeof(class$ibex4$properties$generated$ColumnNumberProperty == null ? (class$ibex4$properties$generated$ColumnNumberProperty = class$("ibex4.properties.generated.ColumnNumberProperty")) : class$ibex4$properties$generated$ColumnNumberProperty).getConstructor(parameters);
          _constructors[199] = TypeHelper.typeof(class$ibex4$properties$generated$ColumnWidthProperty == null ? (class$ibex4$properties$generated$ColumnWidthProperty = class$("ibex4.properties.generated.ColumnWidthProperty")) : class$ibex4$properties$generated$ColumnWidthProperty).getConstructor(parameters);
          _constructors[200] = TypeHelper.typeof(class$ibex4$properties$generated$EmptyCellsProperty == null ? (class$ibex4$properties$generated$EmptyCellsProperty = class$("ibex4.properties.generated.EmptyCellsProperty")) : class$ibex4$properties$generated$EmptyCellsProperty).getConstructor(parameters);
          _constructors[201] = TypeHelper.typeof(class$ibex4$properties$generated$EndsRowProperty == null ? (class$ibex4$properties$generated$EndsRowProperty = class$("ibex4.properties.generated.EndsRowProperty")) : class$ibex4$properties$generated$EndsRowProperty).getConstructor(parameters);
          _constructors[202] = TypeHelper.typeof(class$ibex4$properties$generated$NumberColumnsRepeatedProperty == null ? (class$ibex4$properties$generated$NumberColumnsRepeatedProperty = class$("ibex4.properties.generated.NumberColumnsRepeatedProperty")) : class$ibex4$properties$generated$NumberColumnsRepeatedProperty).getConstructor(parameters);
          _constructors[203] = TypeHelper.typeof(class$ibex4$properties$generated$NumberColumnsSpannedProperty == null ? (class$ibex4$properties$generated$NumberColumnsSpannedProperty = class$("ibex4.properties.generated.NumberColumnsSpannedProperty")) : class$ibex4$properties$generated$NumberColumnsSpannedProperty).getConstructor(parameters);
          _constructors[204] = TypeHelper.typeof(class$ibex4$properties$generated$StartsRowProperty == null ? (class$ibex4$properties$generated$StartsRowProperty = class$("ibex4.properties.generated.StartsRowProperty")) : class$ibex4$properties$generated$StartsRowProperty).getConstructor(parameters);
          _constructors[205] = TypeHelper.typeof(class$ibex4$properties$generated$NumberRowsSpannedProperty == null ? (class$ibex4$properties$generated$NumberRowsSpannedProperty = class$("ibex4.properties.generated.NumberRowsSpannedProperty")) : class$ibex4$properties$generated$NumberRowsSpannedProperty).getConstructor(parameters);
          _constructors[206] = TypeHelper.typeof(class$ibex4$properties$generated$TableLayoutProperty == null ? (class$ibex4$properties$generated$TableLayoutProperty = class$("ibex4.properties.generated.TableLayoutProperty")) : class$ibex4$properties$generated$TableLayoutProperty).getConstructor(parameters);
          _constructors[207] = TypeHelper.typeof(class$ibex4$properties$generated$TableOmitFooterAtBreakProperty == null ? (class$ibex4$properties$generated$TableOmitFooterAtBreakProperty = class$("ibex4.properties.generated.TableOmitFooterAtBreakProperty")) : class$ibex4$properties$generated$TableOmitFooterAtBreakProperty).getConstructor(parameters);
          _constructors[208] = TypeHelper.typeof(class$ibex4$properties$generated$TableOmitHeaderAtBreakProperty == null ? (class$ibex4$properties$generated$TableOmitHeaderAtBreakProperty = class$("ibex4.properties.generated.TableOmitHeaderAtBreakProperty")) : class$ibex4$properties$generated$TableOmitHeaderAtBreakProperty).getConstructor(parameters);
          _constructors[209] = TypeHelper.typeof(class$ibex4$properties$generated$DirectionProperty == null ? (class$ibex4$properties$generated$DirectionProperty = class$("ibex4.properties.generated.DirectionProperty")) : class$ibex4$properties$generated$DirectionProperty).getConstructor(parameters);
          _constructors[210] = TypeHelper.typeof(class$ibex4$properties$generated$GlyphOrientationHorizontalProperty == null ? (class$ibex4$properties$generated$GlyphOrientationHorizontalProperty = class$("ibex4.properties.generated.GlyphOrientationHorizontalProperty")) : class$ibex4$properties$generated$GlyphOrientationHorizontalProperty).getConstructor(parameters);
          _constructors[211] = TypeHelper.typeof(class$ibex4$properties$generated$GlyphOrientationVerticalProperty == null ? (class$ibex4$properties$generated$GlyphOrientationVerticalProperty = class$("ibex4.properties.generated.GlyphOrientationVerticalProperty")) : class$ibex4$properties$generated$GlyphOrientationVerticalProperty).getConstructor(parameters);
          _constructors[212] = TypeHelper.typeof(class$ibex4$properties$generated$TextAltitudeProperty == null ? (class$ibex4$properties$generated$TextAltitudeProperty = class$("ibex4.properties.generated.TextAltitudeProperty")) : class$ibex4$properties$generated$TextAltitudeProperty).getConstructor(parameters);
          _constructors[213] = TypeHelper.typeof(class$ibex4$properties$generated$TextDepthProperty == null ? (class$ibex4$properties$generated$TextDepthProperty = class$("ibex4.properties.generated.TextDepthProperty")) : class$ibex4$properties$generated$TextDepthProperty).getConstructor(parameters);
          _constructors[214] = TypeHelper.typeof(class$ibex4$properties$generated$UnicodeBidiProperty == null ? (class$ibex4$properties$generated$UnicodeBidiProperty = class$("ibex4.properties.generated.UnicodeBidiProperty")) : class$ibex4$properties$generated$UnicodeBidiProperty).getConstructor(parameters);
          _constructors[215] = TypeHelper.typeof(class$ibex4$properties$generated$WritingModeProperty == null ? (class$ibex4$properties$generated$WritingModeProperty = class$("ibex4.properties.generated.WritingModeProperty")) : class$ibex4$properties$generated$WritingModeProperty).getConstructor(parameters);
          _constructors[216] = TypeHelper.typeof(class$ibex4$properties$generated$ContentTypeProperty == null ? (class$ibex4$properties$generated$ContentTypeProperty = class$("ibex4.properties.generated.ContentTypeProperty")) : class$ibex4$properties$generated$ContentTypeProperty).getConstructor(parameters);
          // The lookup for id at 217 stores at the same index as the name registered for it, so
          // names[217] and _constructors[217] describe the same property.
          _constructors[217] = TypeHelper.typeof(class$ibex4$properties$generated$IdProperty == null ? (class$ibex4$properties$generated$IdProperty = class$("ibex4.properties.generated.IdProperty")) : class$ibex4$properties$generated$IdProperty).getConstructor(parameters);
          _constructors[218] = TypeHelper.typeof(class$ibex4$properties$generated$ProvisionalLabelSeparationProperty == null ? (class$ibex4$properties$generated$ProvisionalLabelSeparationProperty = class$("ibex4.properties.generated.ProvisionalLabelSeparationProperty")) : class$ibex4$properties$generated$ProvisionalLabelSeparationProperty).getConstructor(parameters);
          _constructors[219] = TypeHelper.typeof(class$ibex4$properties$generated$ProvisionalDistanceBetweenStartsProperty == null ? (class$ibex4$properties$generated$ProvisionalDistanceBetweenStartsProperty = class$("ibex4.properties.generated.ProvisionalDistanceBetweenStartsProperty")) : class$ibex4$properties$generated$ProvisionalDistanceBetweenStartsProperty).getConstructor(parameters);
          _constructors[220] = TypeHelper.typeof(class$ibex4$properties$generated$RefIdProperty == null ? (class$ibex4$properties$generated$RefIdProperty = class$("ibex4.properties.generated.RefIdProperty")) : class$ibex4$properties$generated$RefIdProperty).getConstructor(parameters);
          _constructors[221] = TypeHelper.typeof(class$ibex4$properties$generated$ScoreSpacesProperty == null ? (class$ibex4$properties$generated$ScoreSpacesProperty = class$("ibex4.properties.generated.ScoreSpacesProperty")) : class$ibex4$properties$generated$ScoreSpacesProperty).getConstructor(parameters);
          _constructors[222] = TypeHelper.typeof(class$ibex4$properties$generated$SrcProperty == null ? (class$ibex4$properties$generated$SrcProperty = class$("ibex4.properties.generated.SrcProperty")) : class$ibex4$properties$generated$SrcProperty).getConstructor(parameters);
          _constructors[223] = TypeHelper.typeof(class$ibex4$properties$generated$VisibilityProperty == null ? (class$ibex4$properties$generated$VisibilityProperty = class$("ibex4.properties.generated.VisibilityProperty")) : class$ibex4$properties$generated$VisibilityProperty).getConstructor(parameters);
          _constructors[224] = TypeHelper.typeof(class$ibex4$properties$generated$ZIndexProperty == null ? (class$ibex4$properties$generated$ZIndexProperty = class$("ibex4.properties.generated.ZIndexProperty")) : class$ibex4$properties$generated$ZIndexProperty).getConstructor(parameters);
          _constructors[225] = TypeHelper.typeof(class$ibex4$properties$generated$IndexClassProperty == null ? (class$ibex4$properties$generated$IndexClassProperty = class$("ibex4.properties.generated.IndexClassProperty")) : class$ibex4$properties$generated$IndexClassProperty).getConstructor(parameters);
          _constructors[226] = TypeHelper.typeof(class$ibex4$properties$generated$IndexKeyProperty == null ? (class$ibex4$properties$generated$IndexKeyProperty = class$("ibex4.properties.generated.IndexKeyProperty")) : class$ibex4$properties$generated$IndexKeyProperty).getConstructor(parameters);
          _constructors[227] = TypeHelper.typeof(class$ibex4$properties$generated$RefIndexKeyProperty == null ? (class$ibex4$properties$generated$RefIndexKeyProperty = class$("ibex4.properties.generated.RefIndexKeyProperty")) : class$ibex4$properties$generated$RefIndexKeyProperty).getConstructor(parameters);
          _constructors[228] = TypeHelper.typeof(class$ibex4$properties$generated$PageNumberTreatmentProperty == null ? (class$ibex4$properties$generated$PageNumberTreatmentProperty = class$("ibex4.properties.generated.PageNumberTreatmentProperty")) : class$ibex4$properties$generated$PageNumberTreatmentProperty).getConstructor(parameters);
          _constructors[229] = TypeHelper.typeof(class$ibex4$properties$generated$MergePagesAcrossIndexKeyReferencesProperty == null ? (class$ibex4$properties$generated$MergePagesAcrossIndexKeyReferencesProperty = class$("ibex4.properties.generated.MergePagesAcrossIndexKeyReferencesProperty")) : class$ibex4$properties$generated$MergePagesAcrossIndexKeyReferencesProperty).getConstructor(parameters);
          _constructors[230] = TypeHelper.typeof(class$ibex4$properties$generated$MergeSequentialPageNumbersProperty == null ? (class$ibex4$properties$generated$MergeSequentialPageNumbersProperty = class$("ibex4.properties.generated.MergeSequentialPageNumbersProperty")) : class$ibex4$properties$generated$MergeSequentialPageNumbersProperty).getConstructor(parameters);
          // Last lookup before the gap. Ids 232 to 253 are not registered, so the next line stores
          // at 254 and the slots between keep null.
          _constructors[231] = TypeHelper.typeof(class$ibex4$properties$generated$MergeRangesAcrossIndexKeyReferencesProperty == null ? (class$ibex4$properties$generated$MergeRangesAcrossIndexKeyReferencesProperty = class$("ibex4.properties.generated.MergeRangesAcrossIndexKeyReferencesProperty")) : class$ibex4$properties$generated$MergeRangesAcrossIndexKeyReferencesProperty).getConstructor(parameters);
          // Space-minimum through space-retain, 254 to 257, are resolved here. Their names above
          // are cached only, but caching plays no part in this block.
          _constructors[254] = TypeHelper.typeof(class$ibex4$properties$generated$SpaceMinimumProperty == null ? (class$ibex4$properties$generated$SpaceMinimumProperty = class$("ibex4.properties.generated.SpaceMinimumProperty")) : class$ibex4$properties$generated$SpaceMinimumProperty).getConstructor(parameters);
          _constructors[255] = TypeHelper.typeof(class$ibex4$properties$generated$SpaceMaximumProperty == null ? (class$ibex4$properties$generated$SpaceMaximumProperty = class$("ibex4.properties.generated.SpaceMaximumProperty")) : class$ibex4$properties$generated$SpaceMaximumProperty).getConstructor(parameters);
          _constructors[256] = TypeHelper.typeof(class$ibex4$properties$generated$SpaceOptimumProperty == null ? (class$ibex4$properties$generated$SpaceOptimumProperty = class$("ibex4.properties.generated.SpaceOptimumProperty")) : class$ibex4$properties$generated$SpaceOptimumProperty).getConstructor(parameters);
          _constructors[257] = TypeHelper.typeof(class$ibex4$properties$generated$SpaceRetainProperty == null ? (class$ibex4$properties$generated$SpaceRetainProperty = class$("ibex4.properties.generated.SpaceRetainProperty")) : class$ibex4$properties$generated$SpaceRetainProperty).getConstructor(parameters);
          _constructors[258] = TypeHelper.typeof(class$ibex4$properties$generated$SpacePrecedenceProperty == null ? (class$ibex4$properties$generated$SpacePrecedenceProperty = class$("ibex4.properties.generated.SpacePrecedenceProperty")) : class$ibex4$properties$generated$SpacePrecedenceProperty).getConstructor(parameters);
          _constructors[259] = TypeHelper.typeof(class$ibex4$properties$generated$LengthConditionalConditionalityProperty == null ? (class$ibex4$properties$generated$LengthConditionalConditionalityProperty = class$("ibex4.properties.generated.LengthConditionalConditionalityProperty")) : class$ibex4$properties$generated$LengthConditionalConditionalityProperty).getConstructor(parameters);
          _constructors[260] = TypeHelper.typeof(class$ibex4$properties$generated$InlineProgressionDirectionProperty == null ? (class$ibex4$properties$generated$InlineProgressionDirectionProperty = class$("ibex4.properties.generated.InlineProgressionDirectionProperty")) : class$ibex4$properties$generated$InlineProgressionDirectionProperty).getConstructor(parameters);
          _constructors[261] = TypeHelper.typeof(class$ibex4$properties$generated$BlockProgressionDirectionProperty == null ? (class$ibex4$properties$generated$BlockProgressionDirectionProperty = class$("ibex4.properties.generated.BlockProgressionDirectionProperty")) : class$ibex4$properties$generated$BlockProgressionDirectionProperty).getConstructor(parameters);
          // The only lookup whose class lives in the ibex4.properties.special package. Its cache
          // field follows the same naming pattern, with special in place of generated.
          _constructors[262] = TypeHelper.typeof(class$ibex4$properties$special$HyperlinknumberProperty == null ? (class$ibex4$properties$special$HyperlinknumberProperty = class$("ibex4.properties.special.HyperlinknumberProperty")) : class$ibex4$properties$special$HyperlinknumberProperty).getConstructor(parameters);
          _constructors[263] = TypeHelper.typeof(class$ibex4$properties$generated$SubjectProperty == null ? (class$ibex4$properties$generated$SubjectProperty = class$("ibex4.properties.generated.SubjectProperty")) : class$ibex4$properties$generated$SubjectProperty).getConstructor(parameters);
          _constructors[264] = TypeHelper.typeof(class$ibex4$properties$generated$AuthorProperty == null ? (class$ibex4$properties$generated$AuthorProperty = class$("ibex4.properties.generated.AuthorProperty")) : class$ibex4$properties$generated$AuthorProperty).getConstructor(parameters);
          _constructors[265] = TypeHelper.typeof(class$ibex4$properties$generated$KeywordsProperty == null ? (class$ibex4$properties$generated$KeywordsProperty = class$("ibex4.properties.generated.KeywordsProperty")) : class$ibex4$properties$generated$KeywordsProperty).getConstructor(parameters);
          _constructors[266] = TypeHelper.typeof(class$ibex4$properties$generated$TitleProperty == null ? (class$ibex4$properties$generated$TitleProperty = class$("ibex4.properties.generated.TitleProperty")) : class$ibex4$properties$generated$TitleProperty).getConstructor(parameters);
          _constructors[267] = TypeHelper.typeof(class$ibex4$properties$generated$CreatorProperty == null ? (class$ibex4$properties$generated$CreatorProperty = class$("ibex4.properties.generated.CreatorProperty")) : class$ibex4$properties$generated$CreatorProperty).getConstructor(parameters);
          _constructors[268] = TypeHelper.typeof(class$ibex4$properties$generated$PageModeProperty == null ? (class$ibex4$properties$generated$PageModeProperty = class$("ibex4.properties.generated.PageModeProperty")) : class$ibex4$properties$generated$PageModeProperty).getConstructor(parameters);
          _constructors[269] = TypeHelper.typeof(class$ibex4$properties$generated$PrintScalingProperty == null ? (class$ibex4$properties$generated$PrintScalingProperty = class$("ibex4.properties.generated.PrintScalingProperty")) : class$ibex4$properties$generated$PrintScalingProperty).getConstructor(parameters);
          _constructors[270] = TypeHelper.typeof(class$ibex4$properties$generated$DpiProperty == null ? (class$ibex4$properties$generated$DpiProperty = class$("ibex4.properties.generated.DpiProperty")) : class$ibex4$properties$generated$DpiProperty).getConstructor(parameters);
          _constructors[271] = TypeHelper.typeof(class$ibex4$properties$generated$DescriptionProperty == null ? (class$ibex4$properties$generated$DescriptionProperty = class$("ibex4.properties.generated.DescriptionProperty")) : class$ibex4$properties$generated$DescriptionProperty).getConstructor(parameters);
          _constructors[272] = TypeHelper.typeof(class$ibex4$properties$generated$MimeTypeProperty == null ? (class$ibex4$properties$generated$MimeTypeProperty = class$("ibex4.properties.generated.MimeTypeProperty")) : class$ibex4$properties$generated$MimeTypeProperty).getConstructor(parameters);
          _constructors[273] = TypeHelper.typeof(class$ibex4$properties$generated$OpenProperty == null ? (class$ibex4$properties$generated$OpenProperty = class$("ibex4.properties.generated.OpenProperty")) : class$ibex4$properties$generated$OpenProperty).getConstructor(parameters);
          _constructors[274] = TypeHelper.typeof(class$ibex4$properties$generated$KernProperty == null ? (class$ibex4$properties$generated$KernProperty = class$("ibex4.properties.generated.KernProperty")) : class$ibex4$properties$generated$KernProperty).getConstructor(parameters);
          _constructors[275] = TypeHelper.typeof(class$ibex4$properties$generated$CounterNameProperty == null ? (class$ibex4$properties$generated$CounterNameProperty = class$("ibex4.properties.generated.CounterNameProperty")) : class$ibex4$properties$generated$CounterNameProperty).getConstructor(parameters);
          _constructors[276] = TypeHelper.typeof(class$ibex4$properties$generated$CounterPostIncrementProperty == null ? (class$ibex4$properties$generated$CounterPostIncrementProperty = class$("ibex4.properties.generated.CounterPostIncrementProperty")) : class$ibex4$properties$generated$CounterPostIncrementProperty).getConstructor(parameters);
          _constructors[277] = TypeHelper.typeof(class$ibex4$properties$generated$CounterPreIncrementProperty == null ? (class$ibex4$properties$generated$CounterPreIncrementProperty = class$("ibex4.properties.generated.CounterPreIncrementProperty")) : class$ibex4$properties$generated$CounterPreIncrementProperty).getConstructor(parameters);
          // After counter-initial-value at 278 the next stored index is 290. Ids 279 to 289 were
          // named above but get no constructor, so their slots stay null.
          _constructors[278] = TypeHelper.typeof(class$ibex4$properties$generated$CounterInitialValueProperty == null ? (class$ibex4$properties$generated$CounterInitialValueProperty = class$("ibex4.properties.generated.CounterInitialValueProperty")) : class$ibex4$properties$generated$CounterInitialValueProperty).getConstructor(parameters);
          // Range-minimum through range-optimum, 290 to 292, resume the lookups after the unfilled
          // span.
          _constructors[290] = TypeHelper.typeof(class$ibex4$properties$generated$RangeMinimumProperty == null ? (class$ibex4$properties$generated$RangeMinimumProperty = class$("ibex4.properties.generated.RangeMinimumProperty")) : class$ibex4$properties$generated$RangeMinimumProperty).getConstructor(parameters);
          _constructors[291] = TypeHelper.typeof(class$ibex4$properties$generated$RangeMaximumProperty == null ? (class$ibex4$properties$generated$RangeMaximumProperty = class$("ibex4.properties.generated.RangeMaximumProperty")) : class$ibex4$properties$generated$RangeMaximumProperty).getConstructor(parameters);
          _constructors[292] = TypeHelper.typeof(class$ibex4$properties$generated$RangeOptimumProperty == null ? (class$ibex4$properties$generated$RangeOptimumProperty = class$("ibex4.properties.generated.RangeOptimumProperty")) : class$ibex4$properties$generated$RangeOptimumProperty).getConstructor(parameters);
          _constructors[293] = TypeHelper.typeof(class$ibex4$properties$generated$BsepBlockProgressionDirectionProperty == null ? (class$ibex4$properties$generated$BsepBlockProgressionDirectionProperty = class$("ibex4.properties.generated.BsepBlockProgressionDirectionProperty")) : class$ibex4$properties$generated$BsepBlockProgressionDirectionProperty).getConstructor(parameters);
          _constructors[294] = TypeHelper.typeof(class$ibex4$properties$generated$BsepInlineProgressionDirectionProperty == null ? (class$ibex4$properties$generated$BsepInlineProgressionDirectionProperty = class$("ibex4.properties.generated.BsepInlineProgressionDirectionProperty")) : class$ibex4$properties$generated$BsepInlineProgressionDirectionProperty).getConstructor(parameters);
          // Ibex-warning-on-overflow at 295 is paired with IbexWarningOnOverflowProperty simply by
          // storing at index 295, the id put for that name above.
          _constructors[295] = TypeHelper.typeof(class$ibex4$properties$generated$IbexWarningOnOverflowProperty == null ? (class$ibex4$properties$generated$IbexWarningOnOverflowProperty = class$("ibex4.properties.generated.IbexWarningOnOverflowProperty")) : class$ibex4$properties$generated$IbexWarningOnOverflowProperty).getConstructor(parameters);
          _constructors[296] = TypeHelper.typeof(class$ibex4$properties$generated$FlowMapNameProperty == null ? (class$ibex4$properties$generated$FlowMapNameProperty = class$("ibex4.properties.generated.FlowMapNameProperty")) : class$ibex4$properties$generated$FlowMapNameProperty).getConstructor(parameters);
          _constructors[297] = TypeHelper.typeof(class$ibex4$properties$generated$FlowNameReferenceProperty == null ? (class$ibex4$properties$generated$FlowNameReferenceProperty = class$("ibex4.properties.generated.FlowNameReferenceProperty")) : class$ibex4$properties$generated$FlowNameReferenceProperty).getConstructor(parameters);
          _constructors[298] = TypeHelper.typeof(class$ibex4$properties$generated$FlowMapReferenceProperty == null ? (class$ibex4$properties$generated$FlowMapReferenceProperty = class$("ibex4.properties.generated.FlowMapReferenceProperty")) : class$ibex4$properties$generated$FlowMapReferenceProperty).getConstructor(parameters);
          _constructors[299] = TypeHelper.typeof(class$ibex4$properties$generated$RegionNameReferenceProperty == null ? (class$ibex4$properties$generated$RegionNameReferenceProperty = class$("ibex4.properties.generated.RegionNameReferenceProperty")) : class$ibex4$properties$generated$RegionNameReferenceProperty).getConstructor(parameters);
          // The colon-prefixed name ibex:bleed-top-width is paired with a class named
          // Ibex_bleedTopWidthProperty. Here the pairing is made by storing at index 300, the id
          // registered for that name above.
          _constructors[300] = TypeHelper.typeof(class$ibex4$properties$generated$Ibex_bleedTopWidthProperty == null ? (class$ibex4$properties$generated$Ibex_bleedTopWidthProperty = class$("ibex4.properties.generated.Ibex_bleedTopWidthProperty")) : class$ibex4$properties$generated$Ibex_bleedTopWidthProperty).getConstructor(parameters);
          _constructors[301] = TypeHelper.typeof(class$ibex4$properties$generated$Ibex_bleedLeftWidthProperty == null ? (class$ibex4$properties$generated$Ibex_bleedLeftWidthProperty = class$("ibex4.properties.generated.Ibex_bleedLeftWidthProperty")) : class$ibex4$properties$generated$Ibex_bleedLeftWidthProperty).getConstructor(parameters);
          _constructors[302] = TypeHelper.typeof(class$ibex4$properties$generated$Ibex_bleedBottomWidthProperty == null ? (class$ibex4$properties$generated$Ibex_bleedBottomWidthProperty = class$("ibex4.properties.generated.Ibex_bleedBottomWidthProperty")) : class$ibex4$properties$generated$Ibex_bleedBottomWidthProperty).getConstructor(parameters);
          _constructors[303] = TypeHelper.typeof(class$ibex4$properties$generated$Ibex_bleedRightWidthProperty == null ? (class$ibex4$properties$generated$Ibex_bleedRightWidthProperty = class$("ibex4.properties.generated.Ibex_bleedRightWidthProperty")) : class$ibex4$properties$generated$Ibex_bleedRightWidthProperty).getConstructor(parameters);
          // Index 304 is skipped here as it was in registration, so the trim lookups start at 305
          // and _constructors[304] keeps null.
          _constructors[305] = TypeHelper.typeof(class$ibex4$properties$generated$Ibex_trimTopWidthProperty == null ? (class$ibex4$properties$generated$Ibex_trimTopWidthProperty = class$("ibex4.properties.generated.Ibex_trimTopWidthProperty")) : class$ibex4$properties$generated$Ibex_trimTopWidthProperty).getConstructor(parameters);
          _constructors[306] = TypeHelper.typeof(class$ibex4$properties$generated$Ibex_trimLeftWidthProperty == null ? (class$ibex4$properties$generated$Ibex_trimLeftWidthProperty = class$("ibex4.properties.generated.Ibex_trimLeftWidthProperty")) : class$ibex4$properties$generated$Ibex_trimLeftWidthProperty).getConstructor(parameters);
          _constructors[307] = TypeHelper.typeof(class$ibex4$properties$generated$Ibex_trimBottomWidthProperty == null ? (class$ibex4$properties$generated$Ibex_trimBottomWidthProperty = class$("ibex4.properties.generated.Ibex_trimBottomWidthProperty")) : class$ibex4$properties$generated$Ibex_trimBottomWidthProperty).getConstructor(parameters);
          _constructors[308] = TypeHelper.typeof(class$ibex4$properties$generated$Ibex_trimRightWidthProperty == null ? (class$ibex4$properties$generated$Ibex_trimRightWidthProperty = class$("ibex4.properties.generated.Ibex_trimRightWidthProperty")) : class$ibex4$properties$generated$Ibex_trimRightWidthProperty).getConstructor(parameters);
          // Index 309 is skipped here as well, so the overprint lookups start at 310.
          _constructors[310] = TypeHelper.typeof(class$ibex4$properties$generated$Ibex_overprintStrokingProperty == null ? (class$ibex4$properties$generated$Ibex_overprintStrokingProperty = class$("ibex4.properties.generated.Ibex_overprintStrokingProperty")) : class$ibex4$properties$generated$Ibex_overprintStrokingProperty).getConstructor(parameters);
          _constructors[311] = TypeHelper.typeof(class$ibex4$properties$generated$Ibex_overprintNonstrokingProperty == null ? (class$ibex4$properties$generated$Ibex_overprintNonstrokingProperty = class$("ibex4.properties.generated.Ibex_overprintNonstrokingProperty")) : class$ibex4$properties$generated$Ibex_overprintNonstrokingProperty).getConstructor(parameters);
          _constructors[312] = TypeHelper.typeof(class$ibex4$properties$generated$Ibex_overprintModeProperty == null ? (class$ibex4$properties$generated$Ibex_overprintModeProperty = class$("ibex4.properties.generated.Ibex_overprintModeProperty")) : class$ibex4$properties$generated$Ibex_overprintModeProperty).getConstructor(parameters);
          _constructors[313] = TypeHelper.typeof(class$ibex4$properties$generated$Ibex_radiusTopLeftProperty == null ? (class$ibex4$properties$generated$Ibex_radiusTopLeftProperty = class$("ibex4.properties.generated.Ibex_radiusTopLeftProperty")) : class$ibex4$properties$generated$Ibex_radiusTopLeftProperty).getConstructor(parameters);
          _constructors[314] = TypeHelper.typeof(class$ibex4$properties$generated$Ibex_radiusTopRightProperty == null ? (class$ibex4$properties$generated$Ibex_radiusTopRightProperty = class$("ibex4.properties.generated.Ibex_radiusTopRightProperty")) : class$ibex4$properties$generated$Ibex_radiusTopRightProperty).getConstructor(parameters);
          _constructors[315] = TypeHelper.typeof(class$ibex4$properties$generated$Ibex_radiusBottomLeftProperty == null ? (class$ibex4$properties$generated$Ibex_radiusBottomLeftProperty = class$("ibex4.properties.generated.Ibex_radiusBottomLeftProperty")) : class$ibex4$properties$generated$Ibex_radiusBottomLeftProperty).getConstructor(parameters);
          _constructors[316] = TypeHelper.typeof(class$ibex4$properties$generated$Ibex_radiusBottomRightProperty == null ? (class$ibex4$properties$generated$Ibex_radiusBottomRightProperty = class$("ibex4.properties.generated.Ibex_radiusBottomRightProperty")) : class$ibex4$properties$generated$Ibex_radiusBottomRightProperty).getConstructor(parameters);
          _constructors[317] = TypeHelper.typeof(class$ibex4$properties$generated$Ibex_keepWithBodyProperty == null ? (class$ibex4$properties$generated$Ibex_keepWithBodyProperty = class$("ibex4.properties.generated.Ibex_keepWithBodyProperty")) : class$ibex4$properties$generated$Ibex_keepWithBodyProperty).getConstructor(parameters);
          // The change-bar lookups fill 318 to 323 whatever their flags. Class and placement,
          // which are shared only, are resolved the same way as those that also allow inheritance.
          _constructors[318] = TypeHelper.typeof(class$ibex4$properties$generated$ChangeBarClassProperty == null ? (class$ibex4$properties$generated$ChangeBarClassProperty = class$("ibex4.properties.generated.ChangeBarClassProperty")) : class$ibex4$properties$generated$ChangeBarClassProperty).getConstructor(parameters);
          _constructors[319] = TypeHelper.typeof(class$ibex4$properties$generated$ChangeBarColorProperty == null ? (class$ibex4$properties$generated$ChangeBarColorProperty = class$("ibex4.properties.generated.ChangeBarColorProperty")) : class$ibex4$properties$generated$ChangeBarColorProperty).getConstructor(parameters);
          _constructors[320] = TypeHelper.typeof(class$ibex4$properties$generated$ChangeBarOffsetProperty == null ? (class$ibex4$properties$generated$ChangeBarOffsetProperty = class$("ibex4.properties.generated.ChangeBarOffsetProperty")) : class$ibex4$properties$generated$ChangeBarOffsetProperty).getConstructor(parameters);
          _constructors[321] = TypeHelper.typeof(class$ibex4$properties$generated$ChangeBarPlacementProperty == null ? (class$ibex4$properties$generated$ChangeBarPlacementProperty = class$("ibex4.properties.generated.ChangeBarPlacementProperty")) : class$ibex4$properties$generated$ChangeBarPlacementProperty).getConstructor(parameters);
          _constructors[322] = TypeHelper.typeof(class$ibex4$properties$generated$ChangeBarStyleProperty == null ? (class$ibex4$properties$generated$ChangeBarStyleProperty = class$("ibex4.properties.generated.ChangeBarStyleProperty")) : class$ibex4$properties$generated$ChangeBarStyleProperty).getConstructor(parameters);
          _constructors[323] = TypeHelper.typeof(class$ibex4$properties$generated$ChangeBarWidthProperty == null ? (class$ibex4$properties$generated$ChangeBarWidthProperty = class$("ibex4.properties.generated.ChangeBarWidthProperty")) : class$ibex4$properties$generated$ChangeBarWidthProperty).getConstructor(parameters);
          _constructors[324] = TypeHelper.typeof(class$ibex4$properties$generated$XmpUpdateCreationDateProperty == null ? (class$ibex4$properties$generated$XmpUpdateCreationDateProperty = class$("ibex4.properties.generated.XmpUpdateCreationDateProperty")) : class$ibex4$properties$generated$XmpUpdateCreationDateProperty).getConstructor(parameters);
          _constructors[325] = TypeHelper.typeof(class$ibex4$properties$generated$XmpUpdateModificationDateProperty == null ? (class$ibex4$properties$generated$XmpUpdateModificationDateProperty = class$("ibex4.properties.generated.XmpUpdateModificationDateProperty")) : class$ibex4$properties$generated$XmpUpdateModificationDateProperty).getConstructor(parameters);
          _constructors[326] = TypeHelper.typeof(class$ibex4$properties$generated$XmpUpdateProducerProperty == null ? (class$ibex4$properties$generated$XmpUpdateProducerProperty = class$("ibex4.properties.generated.XmpUpdateProducerProperty")) : class$ibex4$properties$generated$XmpUpdateProducerProperty).getConstructor(parameters);
          _constructors[327] = TypeHelper.typeof(class$ibex4$properties$generated$HideToolbarProperty == null ? (class$ibex4$properties$generated$HideToolbarProperty = class$("ibex4.properties.generated.HideToolbarProperty")) : class$ibex4$properties$generated$HideToolbarProperty).getConstructor(parameters);
          _constructors[328] = TypeHelper.typeof(class$ibex4$properties$generated$HideMenubarProperty == null ? (class$ibex4$properties$generated$HideMenubarProperty = class$("ibex4.properties.generated.HideMenubarProperty")) : class$ibex4$properties$generated$HideMenubarProperty).getConstructor(parameters);
          _constructors[329] = TypeHelper.typeof(class$ibex4$properties$generated$HideWindowUiProperty == null ? (class$ibex4$properties$generated$HideWindowUiProperty = class$("ibex4.properties.generated.HideWindowUiProperty")) : class$ibex4$properties$generated$HideWindowUiProperty).getConstructor(parameters);
          _constructors[330] = TypeHelper.typeof(class$ibex4$properties$generated$FitWindowProperty == null ? (class$ibex4$properties$generated$FitWindowProperty = class$("ibex4.properties.generated.FitWindowProperty")) : class$ibex4$properties$generated$FitWindowProperty).getConstructor(parameters);
          _constructors[331] = TypeHelper.typeof(class$ibex4$properties$generated$CenterWindowProperty == null ? (class$ibex4$properties$generated$CenterWindowProperty = class$("ibex4.properties.generated.CenterWindowProperty")) : class$ibex4$properties$generated$CenterWindowProperty).getConstructor(parameters);
          _constructors[332] = TypeHelper.typeof(class$ibex4$properties$generated$DisplayDocTitleProperty == null ? (class$ibex4$properties$generated$DisplayDocTitleProperty = class$("ibex4.properties.generated.DisplayDocTitleProperty")) : class$ibex4$properties$generated$DisplayDocTitleProperty).getConstructor(parameters);
          _constructors[333] = TypeHelper.typeof(class$ibex4$properties$generated$SubsampleThresholdProperty == null ? (class$ibex4$properties$generated$SubsampleThresholdProperty = class$("ibex4.properties.generated.SubsampleThresholdProperty")) : class$ibex4$properties$generated$SubsampleThresholdProperty).getConstructor(parameters);
          _constructors[334] = TypeHelper.typeof(class$ibex4$properties$generated$SubsampleSampleSizeProperty == null ? (class$ibex4$properties$generated$SubsampleSampleSizeProperty = class$("ibex4.properties.generated.SubsampleSampleSizeProperty")) : class$ibex4$properties$generated$SubsampleSampleSizeProperty).getConstructor(parameters);
          // Name and value at 335 and 336 carry no flags but are resolved like every other id in
          // this block.
          _constructors[335] = TypeHelper.typeof(class$ibex4$properties$generated$NameProperty == null ? (class$ibex4$properties$generated$NameProperty = class$("ibex4.properties.generated.NameProperty")) : class$ibex4$properties$generated$NameProperty).getConstructor(parameters);
          _constructors[336] = TypeHelper.typeof(class$ibex4$properties$generated$ValueProperty == null ? (class$ibex4$properties$generated$ValueProperty = class$("ibex4.properties.generated.ValueProperty")) : class$ibex4$properties$generated$ValueProperty).getConstructor(parameters);
          _constructors[337] = TypeHelper.typeof(class$ibex4$properties$generated$BorderTypeProperty == null ? (class$ibex4$properties$generated$BorderTypeProperty = class$("ibex4.properties.generated.BorderTypeProperty")) : class$ibex4$properties$generated$BorderTypeProperty).getConstructor(parameters);
          _constructors[338] = TypeHelper.typeof(class$ibex4$properties$generated$MarginaliaDestinationAreaProperty == null ? (class$ibex4$properties$generated$MarginaliaDestinationAreaProperty = class$("ibex4.properties.generated.MarginaliaDestinationAreaProperty")) : class$ibex4$properties$generated$MarginaliaDestinationAreaProperty).getConstructor(parameters);
          // Index 339 is skipped, matching registration, so the border-break lookups fill 340 to
          // 343.
          _constructors[340] = TypeHelper.typeof(class$ibex4$properties$generated$BorderBeforeBreakProperty == null ? (class$ibex4$properties$generated$BorderBeforeBreakProperty = class$("ibex4.properties.generated.BorderBeforeBreakProperty")) : class$ibex4$properties$generated$BorderBeforeBreakProperty).getConstructor(parameters);
          _constructors[341] = TypeHelper.typeof(class$ibex4$properties$generated$BorderAfterBreakProperty == null ? (class$ibex4$properties$generated$BorderAfterBreakProperty = class$("ibex4.properties.generated.BorderAfterBreakProperty")) : class$ibex4$properties$generated$BorderAfterBreakProperty).getConstructor(parameters);
          _constructors[342] = TypeHelper.typeof(class$ibex4$properties$generated$BorderStartBreakProperty == null ? (class$ibex4$properties$generated$BorderStartBreakProperty = class$("ibex4.properties.generated.BorderStartBreakProperty")) : class$ibex4$properties$generated$BorderStartBreakProperty).getConstructor(parameters);
          // Last lookup; it fills slot 343, the highest index the arrays allow. Once it returns,
          // every non-null slot in _constructors sits at an id that has a registered name.
          _constructors[343] = TypeHelper.typeof(class$ibex4$properties$generated$BorderEndBreakProperty == null ? (class$ibex4$properties$generated$BorderEndBreakProperty = class$("ibex4.properties.generated.BorderEndBreakProperty")) : class$ibex4$properties$generated$BorderEndBreakProperty).getConstructor(parameters);
        } catch (Exception e) {
        }
    }

    /**
     * Used by the constructor's lookups above: loads a property class by its fully qualified
     * name, turning a missing class into a NoClassDefFoundError.
     */
    static Class class$(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Abstract, so a subclass must implement makeSingleSharedInstance, and that implementation alone
     * decides what Property object, if any, each number gets. The base class owns only the storage and
     * the fixed order of filling and locking. _sharedProperties is created with every slot null when
     * the object is constructed. It is protected and not final, so subclasses may read or replace
     * single slots or the whole array. The factory is called from populateSharedProperties rather than
     * from a constructor. Subclass fields are therefore already initialized when it runs, provided
     * populateSharedProperties is called after construction.
     * <p>
     * Shared instances of Property, indexed by property number.<br>
     * Each one is made read-only once it has been created.
     */
    protected Property[] _sharedProperties = new Property[344];

    /**
     * Fills the table in one pass. For each listed number n it calls makeSingleSharedInstance(n)
     * and stores the result in slot n. If that result is non-null, it calls setReadOnly(true) on
     * the object now in slot n. Every step is written out with a literal index rather than a loop,
     * so the set of numbers filled is exactly the set of numbers that appear below; no bounds or
     * gaps are computed. Nothing is returned, and callers read the results through
     * _sharedProperties. It must run before any code expects a slot to hold an object, since the
     * array starts out all null.
     */
    public void populateSharedProperties() {
        // Index 0 is never assigned here, so slot 0 keeps whatever it held before this call, which
        // is null on a fresh object. The run that starts here is contiguous from 1 through 231:
        // 231 calls in a row with no number skipped. For each one, the value stored is exactly
        // what the subclass returned, with no check other than the null test on the following
        // line.
        _sharedProperties[1] = makeSingleSharedInstance(1);
        // The null test is what lets a subclass decline a number. Returning null leaves the slot
        // null and skips setReadOnly, which would otherwise throw a NullPointerException on the
        // null reference and abort the whole fill. Example: if makeSingleSharedInstance(1) returns
        // null, slot 1 is null after this line and the method moves on to number 2. If it returns
        // an object p, slot 1 holds p and p.setReadOnly(true) is called once. The test reads the
        // slot just written, not a local, so it always checks the value actually stored.
        if (_sharedProperties[1] != null) _sharedProperties[1].setReadOnly(true);
        _sharedProperties[2] = makeSingleSharedInstance(2);
        if (_sharedProperties[2] != null) _sharedProperties[2].setReadOnly(true);
        _sharedProperties[3] = makeSingleSharedInstance(3);
        if (_sharedProperties[3] != null) _sharedProperties[3].setReadOnly(true);
        _sharedProperties[4] = makeSingleSharedInstance(4);
        if (_sharedProperties[4] != null) _sharedProperties[4].setReadOnly(true);
        _sharedProperties[5] = makeSingleSharedInstance(5);
        if (_sharedProperties[5] != null) _sharedProperties[5].setReadOnly(true);
        _sharedProperties[6] = makeSingleSharedInstance(6);
        if (_sharedProperties[6] != null) _sharedProperties[6].setReadOnly(true);
        _sharedProperties[7] = makeSingleSharedInstance(7);
        if (_sharedProperties[7] != null) _sharedProperties[7].setReadOnly(true);
        _sharedProperties[8] = makeSingleSharedInstance(8);
        if (_sharedProperties[8] != null) _sharedProperties[8].setReadOnly(true);
        _sharedProperties[9] = makeSingleSharedInstance(9);
        if (_sharedProperties[9] != null) _sharedProperties[9].setReadOnly(true);
        // Calls run strictly in the written order. While makeSingleSharedInstance(10) is
        // executing, slots 1 through 9 already hold their final objects, each already passed to
        // setReadOnly(true) when non-null. Slot 10 and every later slot still hold their earlier
        // contents. A subclass that reads _sharedProperties from inside makeSingleSharedInstance
        // can rely only on lower numbers from this list having been filled in the current pass.
        _sharedProperties[10] = makeSingleSharedInstance(10);
        if (_sharedProperties[10] != null) _sharedProperties[10].setReadOnly(true);
        _sharedProperties[11] = makeSingleSharedInstance(11);
        if (_sharedProperties[11] != null) _sharedProperties[11].setReadOnly(true);
        _sharedProperties[12] = makeSingleSharedInstance(12);
        if (_sharedProperties[12] != null) _sharedProperties[12].setReadOnly(true);
        _sharedProperties[13] = makeSingleSharedInstance(13);
        if (_sharedProperties[13] != null) _sharedProperties[13].setReadOnly(true);
        _sharedProperties[14] = makeSingleSharedInstance(14);
        if (_sharedProperties[14] != null) _sharedProperties[14].setReadOnly(true);
        _sharedProperties[15] = makeSingleSharedInstance(15);
        if (_sharedProperties[15] != null) _sharedProperties[15].setReadOnly(true);
        _sharedProperties[16] = makeSingleSharedInstance(16);
        if (_sharedProperties[16] != null) _sharedProperties[16].setReadOnly(true);
        _sharedProperties[17] = makeSingleSharedInstance(17);
        if (_sharedProperties[17] != null) _sharedProperties[17].setReadOnly(true);
        _sharedProperties[18] = makeSingleSharedInstance(18);
        if (_sharedProperties[18] != null) _sharedProperties[18].setReadOnly(true);
        _sharedProperties[19] = makeSingleSharedInstance(19);
        if (_sharedProperties[19] != null) _sharedProperties[19].setReadOnly(true);
        _sharedProperties[20] = makeSingleSharedInstance(20);
        if (_sharedProperties[20] != null) _sharedProperties[20].setReadOnly(true);
        _sharedProperties[21] = makeSingleSharedInstance(21);
        if (_sharedProperties[21] != null) _sharedProperties[21].setReadOnly(true);
        _sharedProperties[22] = makeSingleSharedInstance(22);
        if (_sharedProperties[22] != null) _sharedProperties[22].setReadOnly(true);
        _sharedProperties[23] = makeSingleSharedInstance(23);
        if (_sharedProperties[23] != null) _sharedProperties[23].setReadOnly(true);
        _sharedProperties[24] = makeSingleSharedInstance(24);
        if (_sharedProperties[24] != null) _sharedProperties[24].setReadOnly(true);
        // Calling populateSharedProperties a second time asks the subclass again for every listed
        // number and overwrites each slot with the new result, even when the new result is null.
        // Objects from the first pass are not touched again. Anything else holding a reference to
        // one of them keeps an object that had setReadOnly(true) applied, while the table now
        // points at the newer one. Slots the list skips are never overwritten, so they keep
        // whatever was put there by other means.
        _sharedProperties[25] = makeSingleSharedInstance(25);
        if (_sharedProperties[25] != null) _sharedProperties[25].setReadOnly(true);
        _sharedProperties[26] = makeSingleSharedInstance(26);
        if (_sharedProperties[26] != null) _sharedProperties[26].setReadOnly(true);
        _sharedProperties[27] = makeSingleSharedInstance(27);
        if (_sharedProperties[27] != null) _sharedProperties[27].setReadOnly(true);
        _sharedProperties[28] = makeSingleSharedInstance(28);
        if (_sharedProperties[28] != null) _sharedProperties[28].setReadOnly(true);
        _sharedProperties[29] = makeSingleSharedInstance(29);
        if (_sharedProperties[29] != null) _sharedProperties[29].setReadOnly(true);
        _sharedProperties[30] = makeSingleSharedInstance(30);
        if (_sharedProperties[30] != null) _sharedProperties[30].setReadOnly(true);
        _sharedProperties[31] = makeSingleSharedInstance(31);
        if (_sharedProperties[31] != null) _sharedProperties[31].setReadOnly(true);
        _sharedProperties[32] = makeSingleSharedInstance(32);
        if (_sharedProperties[32] != null) _sharedProperties[32].setReadOnly(true);
        _sharedProperties[33] = makeSingleSharedInstance(33);
        if (_sharedProperties[33] != null) _sharedProperties[33].setReadOnly(true);
        _sharedProperties[34] = makeSingleSharedInstance(34);
        if (_sharedProperties[34] != null) _sharedProperties[34].setReadOnly(true);
        _sharedProperties[35] = makeSingleSharedInstance(35);
        if (_sharedProperties[35] != null) _sharedProperties[35].setReadOnly(true);
        _sharedProperties[36] = makeSingleSharedInstance(36);
        if (_sharedProperties[36] != null) _sharedProperties[36].setReadOnly(true);
        _sharedProperties[37] = makeSingleSharedInstance(37);
        if (_sharedProperties[37] != null) _sharedProperties[37].setReadOnly(true);
        _sharedProperties[38] = makeSingleSharedInstance(38);
        if (_sharedProperties[38] != null) _sharedProperties[38].setReadOnly(true);
        _sharedProperties[39] = makeSingleSharedInstance(39);
        if (_sharedProperties[39] != null) _sharedProperties[39].setReadOnly(true);
        _sharedProperties[40] = makeSingleSharedInstance(40);
        if (_sharedProperties[40] != null) _sharedProperties[40].setReadOnly(true);
        _sharedProperties[41] = makeSingleSharedInstance(41);
        if (_sharedProperties[41] != null) _sharedProperties[41].setReadOnly(true);
        _sharedProperties[42] = makeSingleSharedInstance(42);
        if (_sharedProperties[42] != null) _sharedProperties[42].setReadOnly(true);
        _sharedProperties[43] = makeSingleSharedInstance(43);
        if (_sharedProperties[43] != null) _sharedProperties[43].setReadOnly(true);
        _sharedProperties[44] = makeSingleSharedInstance(44);
        if (_sharedProperties[44] != null) _sharedProperties[44].setReadOnly(true);
        // If makeSingleSharedInstance throws, the exception leaves populateSharedProperties at
        // once and nothing after that step runs. Example: an exception while making number 45
        // leaves slots 1 through 44 filled and locked. Slot 45 and every later slot keep the
        // values they had before the call, which on a first call is null. There is no catch or
        // cleanup here, so the caller is left with a partly filled table.
        _sharedProperties[45] = makeSingleSharedInstance(45);
        if (_sharedProperties[45] != null) _sharedProperties[45].setReadOnly(true);
        _sharedProperties[46] = makeSingleSharedInstance(46);
        if (_sharedProperties[46] != null) _sharedProperties[46].setReadOnly(true);
        _sharedProperties[47] = makeSingleSharedInstance(47);
        if (_sharedProperties[47] != null) _sharedProperties[47].setReadOnly(true);
        _sharedProperties[48] = makeSingleSharedInstance(48);
        if (_sharedProperties[48] != null) _sharedProperties[48].setReadOnly(true);
        _sharedProperties[49] = makeSingleSharedInstance(49);
        if (_sharedProperties[49] != null) _sharedProperties[49].setReadOnly(true);
        _sharedProperties[50] = makeSingleSharedInstance(50);
        if (_sharedProperties[50] != null) _sharedProperties[50].setReadOnly(true);
        _sharedProperties[51] = makeSingleSharedInstance(51);
        if (_sharedProperties[51] != null) _sharedProperties[51].setReadOnly(true);
        _sharedProperties[52] = makeSingleSharedInstance(52);
        if (_sharedProperties[52] != null) _sharedProperties[52].setReadOnly(true);
        _sharedProperties[53] = makeSingleSharedInstance(53);
        if (_sharedProperties[53] != null) _sharedProperties[53].setReadOnly(true);
        _sharedProperties[54] = makeSingleSharedInstance(54);
        if (_sharedProperties[54] != null) _sharedProperties[54].setReadOnly(true);
        _sharedProperties[55] = makeSingleSharedInstance(55);
        if (_sharedProperties[55] != null) _sharedProperties[55].setReadOnly(true);
        _sharedProperties[56] = makeSingleSharedInstance(56);
        if (_sharedProperties[56] != null) _sharedProperties[56].setReadOnly(true);
        _sharedProperties[57] = makeSingleSharedInstance(57);
        if (_sharedProperties[57] != null) _sharedProperties[57].setReadOnly(true);
        _sharedProperties[58] = makeSingleSharedInstance(58);
        if (_sharedProperties[58] != null) _sharedProperties[58].setReadOnly(true);
        _sharedProperties[59] = makeSingleSharedInstance(59);
        if (_sharedProperties[59] != null) _sharedProperties[59].setReadOnly(true);
        _sharedProperties[60] = makeSingleSharedInstance(60);
        if (_sharedProperties[60] != null) _sharedProperties[60].setReadOnly(true);
        _sharedProperties[61] = makeSingleSharedInstance(61);
        if (_sharedProperties[61] != null) _sharedProperties[61].setReadOnly(true);
        _sharedProperties[62] = makeSingleSharedInstance(62);
        if (_sharedProperties[62] != null) _sharedProperties[62].setReadOnly(true);
        _sharedProperties[63] = makeSingleSharedInstance(63);
        if (_sharedProperties[63] != null) _sharedProperties[63].setReadOnly(true);
        _sharedProperties[64] = makeSingleSharedInstance(64);
        if (_sharedProperties[64] != null) _sharedProperties[64].setReadOnly(true);
        _sharedProperties[65] = makeSingleSharedInstance(65);
        if (_sharedProperties[65] != null) _sharedProperties[65].setReadOnly(true);
        _sharedProperties[66] = makeSingleSharedInstance(66);
        if (_sharedProperties[66] != null) _sharedProperties[66].setReadOnly(true);
        _sharedProperties[67] = makeSingleSharedInstance(67);
        if (_sharedProperties[67] != null) _sharedProperties[67].setReadOnly(true);
        _sharedProperties[68] = makeSingleSharedInstance(68);
        if (_sharedProperties[68] != null) _sharedProperties[68].setReadOnly(true);
        _sharedProperties[69] = makeSingleSharedInstance(69);
        if (_sharedProperties[69] != null) _sharedProperties[69].setReadOnly(true);
        // Within each pair the store comes before the lock: the object is placed in slot 70 first
        // and only then given setReadOnly(true). Swapping the two lines would call setReadOnly on
        // whatever slot 70 held before, not on the new object. On a first call that old value is
        // null, and the null test would then skip locking the new object entirely.
        _sharedProperties[70] = makeSingleSharedInstance(70);
        if (_sharedProperties[70] != null) _sharedProperties[70].setReadOnly(true);
        _sharedProperties[71] = makeSingleSharedInstance(71);
        if (_sharedProperties[71] != null) _sharedProperties[71].setReadOnly(true);
        _sharedProperties[72] = makeSingleSharedInstance(72);
        if (_sharedProperties[72] != null) _sharedProperties[72].setReadOnly(true);
        _sharedProperties[73] = makeSingleSharedInstance(73);
        if (_sharedProperties[73] != null) _sharedProperties[73].setReadOnly(true);
        _sharedProperties[74] = makeSingleSharedInstance(74);
        if (_sharedProperties[74] != null) _sharedProperties[74].setReadOnly(true);
        _sharedProperties[75] = makeSingleSharedInstance(75);
        if (_sharedProperties[75] != null) _sharedProperties[75].setReadOnly(true);
        _sharedProperties[76] = makeSingleSharedInstance(76);
        if (_sharedProperties[76] != null) _sharedProperties[76].setReadOnly(true);
        _sharedProperties[77] = makeSingleSharedInstance(77);
        if (_sharedProperties[77] != null) _sharedProperties[77].setReadOnly(true);
        _sharedProperties[78] = makeSingleSharedInstance(78);
        if (_sharedProperties[78] != null) _sharedProperties[78].setReadOnly(true);
        _sharedProperties[79] = makeSingleSharedInstance(79);
        if (_sharedProperties[79] != null) _sharedProperties[79].setReadOnly(true);
        _sharedProperties[80] = makeSingleSharedInstance(80);
        if (_sharedProperties[80] != null) _sharedProperties[80].setReadOnly(true);
        _sharedProperties[81] = makeSingleSharedInstance(81);
        if (_sharedProperties[81] != null) _sharedProperties[81].setReadOnly(true);
        _sharedProperties[82] = makeSingleSharedInstance(82);
        if (_sharedProperties[82] != null) _sharedProperties[82].setReadOnly(true);
        _sharedProperties[83] = makeSingleSharedInstance(83);
        if (_sharedProperties[83] != null) _sharedProperties[83].setReadOnly(true);
        _sharedProperties[84] = makeSingleSharedInstance(84);
        if (_sharedProperties[84] != null) _sharedProperties[84].setReadOnly(true);
        _sharedProperties[85] = makeSingleSharedInstance(85);
        if (_sharedProperties[85] != null) _sharedProperties[85].setReadOnly(true);
        _sharedProperties[86] = makeSingleSharedInstance(86);
        if (_sharedProperties[86] != null) _sharedProperties[86].setReadOnly(true);
        _sharedProperties[87] = makeSingleSharedInstance(87);
        if (_sharedProperties[87] != null) _sharedProperties[87].setReadOnly(true);
        _sharedProperties[88] = makeSingleSharedInstance(88);
        if (_sharedProperties[88] != null) _sharedProperties[88].setReadOnly(true);
        _sharedProperties[89] = makeSingleSharedInstance(89);
        if (_sharedProperties[89] != null) _sharedProperties[89].setReadOnly(true);
        _sharedProperties[90] = makeSingleSharedInstance(90);
        if (_sharedProperties[90] != null) _sharedProperties[90].setReadOnly(true);
        _sharedProperties[91] = makeSingleSharedInstance(91);
        if (_sharedProperties[91] != null) _sharedProperties[91].setReadOnly(true);
        _sharedProperties[92] = makeSingleSharedInstance(92);
        if (_sharedProperties[92] != null) _sharedProperties[92].setReadOnly(true);
        _sharedProperties[93] = makeSingleSharedInstance(93);
        if (_sharedProperties[93] != null) _sharedProperties[93].setReadOnly(true);
        _sharedProperties[94] = makeSingleSharedInstance(94);
        if (_sharedProperties[94] != null) _sharedProperties[94].setReadOnly(true);
        // Each step names its number four times across its two lines: as the slot written, as the
        // factory argument, and twice as the slot tested and locked. All four must match. If they
        // drift apart, for example storing the result of makeSingleSharedInstance(95) in slot 96,
        // the table would hold the object for one number under another. The lock line could then
        // act on a different slot from the one just written.
        _sharedProperties[95] = makeSingleSharedInstance(95);
        if (_sharedProperties[95] != null) _sharedProperties[95].setReadOnly(true);
        _sharedProperties[96] = makeSingleSharedInstance(96);
        if (_sharedProperties[96] != null) _sharedProperties[96].setReadOnly(true);
        _sharedProperties[97] = makeSingleSharedInstance(97);
        if (_sharedProperties[97] != null) _sharedProperties[97].setReadOnly(true);
        _sharedProperties[98] = makeSingleSharedInstance(98);
        if (_sharedProperties[98] != null) _sharedProperties[98].setReadOnly(true);
        _sharedProperties[99] = makeSingleSharedInstance(99);
        if (_sharedProperties[99] != null) _sharedProperties[99].setReadOnly(true);
        _sharedProperties[100] = makeSingleSharedInstance(100);
        if (_sharedProperties[100] != null) _sharedProperties[100].setReadOnly(true);
        _sharedProperties[101] = makeSingleSharedInstance(101);
        if (_sharedProperties[101] != null) _sharedProperties[101].setReadOnly(true);
        _sharedProperties[102] = makeSingleSharedInstance(102);
        if (_sharedProperties[102] != null) _sharedProperties[102].setReadOnly(true);
        _sharedProperties[103] = makeSingleSharedInstance(103);
        if (_sharedProperties[103] != null) _sharedProperties[103].setReadOnly(true);
        _sharedProperties[104] = makeSingleSharedInstance(104);
        if (_sharedProperties[104] != null) _sharedProperties[104].setReadOnly(true);
        _sharedProperties[105] = makeSingleSharedInstance(105);
        if (_sharedProperties[105] != null) _sharedProperties[105].setReadOnly(true);
        _sharedProperties[106] = makeSingleSharedInstance(106);
        if (_sharedProperties[106] != null) _sharedProperties[106].setReadOnly(true);
        _sharedProperties[107] = makeSingleSharedInstance(107);
        if (_sharedProperties[107] != null) _sharedProperties[107].setReadOnly(true);
        _sharedProperties[108] = makeSingleSharedInstance(108);
        if (_sharedProperties[108] != null) _sharedProperties[108].setReadOnly(true);
        _sharedProperties[109] = makeSingleSharedInstance(109);
        if (_sharedProperties[109] != null) _sharedProperties[109].setReadOnly(true);
        _sharedProperties[110] = makeSingleSharedInstance(110);
        if (_sharedProperties[110] != null) _sharedProperties[110].setReadOnly(true);
        _sharedProperties[111] = makeSingleSharedInstance(111);
        if (_sharedProperties[111] != null) _sharedProperties[111].setReadOnly(true);
        _sharedProperties[112] = makeSingleSharedInstance(112);
        if (_sharedProperties[112] != null) _sharedProperties[112].setReadOnly(true);
        _sharedProperties[113] = makeSingleSharedInstance(113);
        if (_sharedProperties[113] != null) _sharedProperties[113].setReadOnly(true);
        _sharedProperties[114] = makeSingleSharedInstance(114);
        if (_sharedProperties[114] != null) _sharedProperties[114].setReadOnly(true);
        _sharedProperties[115] = makeSingleSharedInstance(115);
        if (_sharedProperties[115] != null) _sharedProperties[115].setReadOnly(true);
        _sharedProperties[116] = makeSingleSharedInstance(116);
        if (_sharedProperties[116] != null) _sharedProperties[116].setReadOnly(true);
        _sharedProperties[117] = makeSingleSharedInstance(117);
        if (_sharedProperties[117] != null) _sharedProperties[117].setReadOnly(true);
        _sharedProperties[118] = makeSingleSharedInstance(118);
        if (_sharedProperties[118] != null) _sharedProperties[118].setReadOnly(true);
        _sharedProperties[119] = makeSingleSharedInstance(119);
        if (_sharedProperties[119] != null) _sharedProperties[119].setReadOnly(true);
        // The returned object is stored as it is, with no check that it is new or distinct from
        // objects already in the table. If a subclass returned the same Property object for number
        // 120 and for another number, both slots would refer to that one object. setReadOnly(true)
        // would then be called on it once per slot. Whatever a repeated setReadOnly call does is
        // decided by Property, not here.
        _sharedProperties[120] = makeSingleSharedInstance(120);
        if (_sharedProperties[120] != null) _sharedProperties[120].setReadOnly(true);
        _sharedProperties[121] = makeSingleSharedInstance(121);
        if (_sharedProperties[121] != null) _sharedProperties[121].setReadOnly(true);
        _sharedProperties[122] = makeSingleSharedInstance(122);
        if (_sharedProperties[122] != null) _sharedProperties[122].setReadOnly(true);
        _sharedProperties[123] = makeSingleSharedInstance(123);
        if (_sharedProperties[123] != null) _sharedProperties[123].setReadOnly(true);
        _sharedProperties[124] = makeSingleSharedInstance(124);
        if (_sharedProperties[124] != null) _sharedProperties[124].setReadOnly(true);
        _sharedProperties[125] = makeSingleSharedInstance(125);
        if (_sharedProperties[125] != null) _sharedProperties[125].setReadOnly(true);
        _sharedProperties[126] = makeSingleSharedInstance(126);
        if (_sharedProperties[126] != null) _sharedProperties[126].setReadOnly(true);
        _sharedProperties[127] = makeSingleSharedInstance(127);
        if (_sharedProperties[127] != null) _sharedProperties[127].setReadOnly(true);
        _sharedProperties[128] = makeSingleSharedInstance(128);
        if (_sharedProperties[128] != null) _sharedProperties[128].setReadOnly(true);
        _sharedProperties[129] = makeSingleSharedInstance(129);
        if (_sharedProperties[129] != null) _sharedProperties[129].setReadOnly(true);
        _sharedProperties[130] = makeSingleSharedInstance(130);
        if (_sharedProperties[130] != null) _sharedProperties[130].setReadOnly(true);
        _sharedProperties[131] = makeSingleSharedInstance(131);
        if (_sharedProperties[131] != null) _sharedProperties[131].setReadOnly(true);
        _sharedProperties[132] = makeSingleSharedInstance(132);
        if (_sharedProperties[132] != null) _sharedProperties[132].setReadOnly(true);
        _sharedProperties[133] = makeSingleSharedInstance(133);
        if (_sharedProperties[133] != null) _sharedProperties[133].setReadOnly(true);
        _sharedProperties[134] = makeSingleSharedInstance(134);
        if (_sharedProperties[134] != null) _sharedProperties[134].setReadOnly(true);
        _sharedProperties[135] = makeSingleSharedInstance(135);
        if (_sharedProperties[135] != null) _sharedProperties[135].setReadOnly(true);
        _sharedProperties[136] = makeSingleSharedInstance(136);
        if (_sharedProperties[136] != null) _sharedProperties[136].setReadOnly(true);
        _sharedProperties[137] = makeSingleSharedInstance(137);
        if (_sharedProperties[137] != null) _sharedProperties[137].setReadOnly(true);
        _sharedProperties[138] = makeSingleSharedInstance(138);
        if (_sharedProperties[138] != null) _sharedProperties[138].setReadOnly(true);
        _sharedProperties[139] = makeSingleSharedInstance(139);
        if (_sharedProperties[139] != null) _sharedProperties[139].setReadOnly(true);
        _sharedProperties[140] = makeSingleSharedInstance(140);
        if (_sharedProperties[140] != null) _sharedProperties[140].setReadOnly(true);
        _sharedProperties[141] = makeSingleSharedInstance(141);
        if (_sharedProperties[141] != null) _sharedProperties[141].setReadOnly(true);
        _sharedProperties[142] = makeSingleSharedInstance(142);
        if (_sharedProperties[142] != null) _sharedProperties[142].setReadOnly(true);
        _sharedProperties[143] = makeSingleSharedInstance(143);
        if (_sharedProperties[143] != null) _sharedProperties[143].setReadOnly(true);
        _sharedProperties[144] = makeSingleSharedInstance(144);
        if (_sharedProperties[144] != null) _sharedProperties[144].setReadOnly(true);
        // Nothing ties this call sequence to the array length except the literal indexes. Each one
        // must stay within 0 to 343, the range of an array created with length 344. Every number
        // written in this method falls in that range, the lowest being 1 and the highest 343.
        _sharedProperties[145] = makeSingleSharedInstance(145);
        if (_sharedProperties[145] != null) _sharedProperties[145].setReadOnly(true);
        _sharedProperties[146] = makeSingleSharedInstance(146);
        if (_sharedProperties[146] != null) _sharedProperties[146].setReadOnly(true);
        _sharedProperties[147] = makeSingleSharedInstance(147);
        if (_sharedProperties[147] != null) _sharedProperties[147].setReadOnly(true);
        _sharedProperties[148] = makeSingleSharedInstance(148);
        if (_sharedProperties[148] != null) _sharedProperties[148].setReadOnly(true);
        _sharedProperties[149] = makeSingleSharedInstance(149);
        if (_sharedProperties[149] != null) _sharedProperties[149].setReadOnly(true);
        _sharedProperties[150] = makeSingleSharedInstance(150);
        if (_sharedProperties[150] != null) _sharedProperties[150].setReadOnly(true);
        _sharedProperties[151] = makeSingleSharedInstance(151);
        if (_sharedProperties[151] != null) _sharedProperties[151].setReadOnly(true);
        _sharedProperties[152] = makeSingleSharedInstance(152);
        if (_sharedProperties[152] != null) _sharedProperties[152].setReadOnly(true);
        _sharedProperties[153] = makeSingleSharedInstance(153);
        if (_sharedProperties[153] != null) _sharedProperties[153].setReadOnly(true);
        _sharedProperties[154] = makeSingleSharedInstance(154);
        if (_sharedProperties[154] != null) _sharedProperties[154].setReadOnly(true);
        _sharedProperties[155] = makeSingleSharedInstance(155);
        if (_sharedProperties[155] != null) _sharedProperties[155].setReadOnly(true);
        _sharedProperties[156] = makeSingleSharedInstance(156);
        if (_sharedProperties[156] != null) _sharedProperties[156].setReadOnly(true);
        _sharedProperties[157] = makeSingleSharedInstance(157);
        if (_sharedProperties[157] != null) _sharedProperties[157].setReadOnly(true);
        _sharedProperties[158] = makeSingleSharedInstance(158);
        if (_sharedProperties[158] != null) _sharedProperties[158].setReadOnly(true);
        _sharedProperties[159] = makeSingleSharedInstance(159);
        if (_sharedProperties[159] != null) _sharedProperties[159].setReadOnly(true);
        _sharedProperties[160] = makeSingleSharedInstance(160);
        if (_sharedProperties[160] != null) _sharedProperties[160].setReadOnly(true);
        _sharedProperties[161] = makeSingleSharedInstance(161);
        if (_sharedProperties[161] != null) _sharedProperties[161].setReadOnly(true);
        _sharedProperties[162] = makeSingleSharedInstance(162);
        if (_sharedProperties[162] != null) _sharedProperties[162].setReadOnly(true);
        _sharedProperties[163] = makeSingleSharedInstance(163);
        if (_sharedProperties[163] != null) _sharedProperties[163].setReadOnly(true);
        _sharedProperties[164] = makeSingleSharedInstance(164);
        if (_sharedProperties[164] != null) _sharedProperties[164].setReadOnly(true);
        _sharedProperties[165] = makeSingleSharedInstance(165);
        if (_sharedProperties[165] != null) _sharedProperties[165].setReadOnly(true);
        _sharedProperties[166] = makeSingleSharedInstance(166);
        if (_sharedProperties[166] != null) _sharedProperties[166].setReadOnly(true);
        _sharedProperties[167] = makeSingleSharedInstance(167);
        if (_sharedProperties[167] != null) _sharedProperties[167].setReadOnly(true);
        _sharedProperties[168] = makeSingleSharedInstance(168);
        if (_sharedProperties[168] != null) _sharedProperties[168].setReadOnly(true);
        _sharedProperties[169] = makeSingleSharedInstance(169);
        if (_sharedProperties[169] != null) _sharedProperties[169].setReadOnly(true);
        // The factory sees only the integer it is given here, 170. Any choice of type or initial
        // value for the object is made inside makeSingleSharedInstance from that number alone,
        // because populateSharedProperties passes no other argument. Its only state is the array
        // itself.
        _sharedProperties[170] = makeSingleSharedInstance(170);
        if (_sharedProperties[170] != null) _sharedProperties[170].setReadOnly(true);
        _sharedProperties[171] = makeSingleSharedInstance(171);
        if (_sharedProperties[171] != null) _sharedProperties[171].setReadOnly(true);
        _sharedProperties[172] = makeSingleSharedInstance(172);
        if (_sharedProperties[172] != null) _sharedProperties[172].setReadOnly(true);
        _sharedProperties[173] = makeSingleSharedInstance(173);
        if (_sharedProperties[173] != null) _sharedProperties[173].setReadOnly(true);
        _sharedProperties[174] = makeSingleSharedInstance(174);
        if (_sharedProperties[174] != null) _sharedProperties[174].setReadOnly(true);
        _sharedProperties[175] = makeSingleSharedInstance(175);
        if (_sharedProperties[175] != null) _sharedProperties[175].setReadOnly(true);
        _sharedProperties[176] = makeSingleSharedInstance(176);
        if (_sharedProperties[176] != null) _sharedProperties[176].setReadOnly(true);
        _sharedProperties[177] = makeSingleSharedInstance(177);
        if (_sharedProperties[177] != null) _sharedProperties[177].setReadOnly(true);
        _sharedProperties[178] = makeSingleSharedInstance(178);
        if (_sharedProperties[178] != null) _sharedProperties[178].setReadOnly(true);
        _sharedProperties[179] = makeSingleSharedInstance(179);
        if (_sharedProperties[179] != null) _sharedProperties[179].setReadOnly(true);
        _sharedProperties[180] = makeSingleSharedInstance(180);
        if (_sharedProperties[180] != null) _sharedProperties[180].setReadOnly(true);
        _sharedProperties[181] = makeSingleSharedInstance(181);
        if (_sharedProperties[181] != null) _sharedProperties[181].setReadOnly(true);
        _sharedProperties[182] = makeSingleSharedInstance(182);
        if (_sharedProperties[182] != null) _sharedProperties[182].setReadOnly(true);
        _sharedProperties[183] = makeSingleSharedInstance(183);
        if (_sharedProperties[183] != null) _sharedProperties[183].setReadOnly(true);
        _sharedProperties[184] = makeSingleSharedInstance(184);
        if (_sharedProperties[184] != null) _sharedProperties[184].setReadOnly(true);
        _sharedProperties[185] = makeSingleSharedInstance(185);
        if (_sharedProperties[185] != null) _sharedProperties[185].setReadOnly(true);
        _sharedProperties[186] = makeSingleSharedInstance(186);
        if (_sharedProperties[186] != null) _sharedProperties[186].setReadOnly(true);
        _sharedProperties[187] = makeSingleSharedInstance(187);
        if (_sharedProperties[187] != null) _sharedProperties[187].setReadOnly(true);
        _sharedProperties[188] = makeSingleSharedInstance(188);
        if (_sharedProperties[188] != null) _sharedProperties[188].setReadOnly(true);
        _sharedProperties[189] = makeSingleSharedInstance(189);
        if (_sharedProperties[189] != null) _sharedProperties[189].setReadOnly(true);
        _sharedProperties[190] = makeSingleSharedInstance(190);
        if (_sharedProperties[190] != null) _sharedProperties[190].setReadOnly(true);
        _sharedProperties[191] = makeSingleSharedInstance(191);
        if (_sharedProperties[191] != null) _sharedProperties[191].setReadOnly(true);
        _sharedProperties[192] = makeSingleSharedInstance(192);
        if (_sharedProperties[192] != null) _sharedProperties[192].setReadOnly(true);
        _sharedProperties[193] = makeSingleSharedInstance(193);
        if (_sharedProperties[193] != null) _sharedProperties[193].setReadOnly(true);
        _sharedProperties[194] = makeSingleSharedInstance(194);
        if (_sharedProperties[194] != null) _sharedProperties[194].setReadOnly(true);
        // The object a caller later reads from slot 195 is the one that had setReadOnly(true)
        // applied. Both the store line and the lock line go through the same array slot, and
        // nothing writes slot 195 between them.
        _sharedProperties[195] = makeSingleSharedInstance(195);
        if (_sharedProperties[195] != null) _sharedProperties[195].setReadOnly(true);
        _sharedProperties[196] = makeSingleSharedInstance(196);
        if (_sharedProperties[196] != null) _sharedProperties[196].setReadOnly(true);
        _sharedProperties[197] = makeSingleSharedInstance(197);
        if (_sharedProperties[197] != null) _sharedProperties[197].setReadOnly(true);
        _sharedProperties[198] = makeSingleSharedInstance(198);
        if (_sharedProperties[198] != null) _sharedProperties[198].setReadOnly(true);
        _sharedProperties[199] = makeSingleSharedInstance(199);
        if (_sharedProperties[199] != null) _sharedProperties[199].setReadOnly(true);
        _sharedProperties[200] = makeSingleSharedInstance(200);
        if (_sharedProperties[200] != null) _sharedProperties[200].setReadOnly(true);
        _sharedProperties[201] = makeSingleSharedInstance(201);
        if (_sharedProperties[201] != null) _sharedProperties[201].setReadOnly(true);
        _sharedProperties[202] = makeSingleSharedInstance(202);
        if (_sharedProperties[202] != null) _sharedProperties[202].setReadOnly(true);
        _sharedProperties[203] = makeSingleSharedInstance(203);
        if (_sharedProperties[203] != null) _sharedProperties[203].setReadOnly(true);
        _sharedProperties[204] = makeSingleSharedInstance(204);
        if (_sharedProperties[204] != null) _sharedProperties[204].setReadOnly(true);
        _sharedProperties[205] = makeSingleSharedInstance(205);
        if (_sharedProperties[205] != null) _sharedProperties[205].setReadOnly(true);
        _sharedProperties[206] = makeSingleSharedInstance(206);
        if (_sharedProperties[206] != null) _sharedProperties[206].setReadOnly(true);
        _sharedProperties[207] = makeSingleSharedInstance(207);
        if (_sharedProperties[207] != null) _sharedProperties[207].setReadOnly(true);
        _sharedProperties[208] = makeSingleSharedInstance(208);
        if (_sharedProperties[208] != null) _sharedProperties[208].setReadOnly(true);
        _sharedProperties[209] = makeSingleSharedInstance(209);
        if (_sharedProperties[209] != null) _sharedProperties[209].setReadOnly(true);
        _sharedProperties[210] = makeSingleSharedInstance(210);
        if (_sharedProperties[210] != null) _sharedProperties[210].setReadOnly(true);
        _sharedProperties[211] = makeSingleSharedInstance(211);
        if (_sharedProperties[211] != null) _sharedProperties[211].setReadOnly(true);
        _sharedProperties[212] = makeSingleSharedInstance(212);
        if (_sharedProperties[212] != null) _sharedProperties[212].setReadOnly(true);
        _sharedProperties[213] = makeSingleSharedInstance(213);
        if (_sharedProperties[213] != null) _sharedProperties[213].setReadOnly(true);
        _sharedProperties[214] = makeSingleSharedInstance(214);
        if (_sharedProperties[214] != null) _sharedProperties[214].setReadOnly(true);
        _sharedProperties[215] = makeSingleSharedInstance(215);
        if (_sharedProperties[215] != null) _sharedProperties[215].setReadOnly(true);
        _sharedProperties[216] = makeSingleSharedInstance(216);
        if (_sharedProperties[216] != null) _sharedProperties[216].setReadOnly(true);
        _sharedProperties[217] = makeSingleSharedInstance(217);
        if (_sharedProperties[217] != null) _sharedProperties[217].setReadOnly(true);
        _sharedProperties[218] = makeSingleSharedInstance(218);
        if (_sharedProperties[218] != null) _sharedProperties[218].setReadOnly(true);
        _sharedProperties[219] = makeSingleSharedInstance(219);
        if (_sharedProperties[219] != null) _sharedProperties[219].setReadOnly(true);
        // An object that a subclass writes directly into a slot, instead of returning it from
        // makeSingleSharedInstance, does not pass through the setReadOnly(true) step shown here. A
        // later call to populateSharedProperties replaces such an object if its number is on this
        // list, as 220 is.
        _sharedProperties[220] = makeSingleSharedInstance(220);
        if (_sharedProperties[220] != null) _sharedProperties[220].setReadOnly(true);
        _sharedProperties[221] = makeSingleSharedInstance(221);
        if (_sharedProperties[221] != null) _sharedProperties[221].setReadOnly(true);
        _sharedProperties[222] = makeSingleSharedInstance(222);
        if (_sharedProperties[222] != null) _sharedProperties[222].setReadOnly(true);
        _sharedProperties[223] = makeSingleSharedInstance(223);
        if (_sharedProperties[223] != null) _sharedProperties[223].setReadOnly(true);
        _sharedProperties[224] = makeSingleSharedInstance(224);
        if (_sharedProperties[224] != null) _sharedProperties[224].setReadOnly(true);
        _sharedProperties[225] = makeSingleSharedInstance(225);
        if (_sharedProperties[225] != null) _sharedProperties[225].setReadOnly(true);
        _sharedProperties[226] = makeSingleSharedInstance(226);
        if (_sharedProperties[226] != null) _sharedProperties[226].setReadOnly(true);
        _sharedProperties[227] = makeSingleSharedInstance(227);
        if (_sharedProperties[227] != null) _sharedProperties[227].setReadOnly(true);
        _sharedProperties[228] = makeSingleSharedInstance(228);
        if (_sharedProperties[228] != null) _sharedProperties[228].setReadOnly(true);
        _sharedProperties[229] = makeSingleSharedInstance(229);
        if (_sharedProperties[229] != null) _sharedProperties[229].setReadOnly(true);
        _sharedProperties[230] = makeSingleSharedInstance(230);
        if (_sharedProperties[230] != null) _sharedProperties[230].setReadOnly(true);
        // Number 231 closes the first contiguous run. The next step jumps to 254, so the 22
        // numbers 232 through 253 are never requested from the factory and never written by this
        // method.
        _sharedProperties[231] = makeSingleSharedInstance(231);
        if (_sharedProperties[231] != null) _sharedProperties[231].setReadOnly(true);
        // The list resumes here with a short run of 254 through 261, eight numbers. Slots 232 to
        // 253 keep their prior contents, null on a fresh object, whatever makeSingleSharedInstance
        // would have returned for those numbers.
        _sharedProperties[254] = makeSingleSharedInstance(254);
        if (_sharedProperties[254] != null) _sharedProperties[254].setReadOnly(true);
        _sharedProperties[255] = makeSingleSharedInstance(255);
        if (_sharedProperties[255] != null) _sharedProperties[255].setReadOnly(true);
        _sharedProperties[256] = makeSingleSharedInstance(256);
        if (_sharedProperties[256] != null) _sharedProperties[256].setReadOnly(true);
        _sharedProperties[257] = makeSingleSharedInstance(257);
        if (_sharedProperties[257] != null) _sharedProperties[257].setReadOnly(true);
        _sharedProperties[258] = makeSingleSharedInstance(258);
        if (_sharedProperties[258] != null) _sharedProperties[258].setReadOnly(true);
        _sharedProperties[259] = makeSingleSharedInstance(259);
        if (_sharedProperties[259] != null) _sharedProperties[259].setReadOnly(true);
        _sharedProperties[260] = makeSingleSharedInstance(260);
        if (_sharedProperties[260] != null) _sharedProperties[260].setReadOnly(true);
        // Number 261 ends the run of eight. 262 is the single number skipped before the next run,
        // so slot 262 is left alone and this method never calls makeSingleSharedInstance with 262.
        _sharedProperties[261] = makeSingleSharedInstance(261);
        if (_sharedProperties[261] != null) _sharedProperties[261].setReadOnly(true);
        // A run of sixteen numbers, 263 through 278, starts here.
        _sharedProperties[263] = makeSingleSharedInstance(263);
        if (_sharedProperties[263] != null) _sharedProperties[263].setReadOnly(true);
        _sharedProperties[264] = makeSingleSharedInstance(264);
        if (_sharedProperties[264] != null) _sharedProperties[264].setReadOnly(true);
        _sharedProperties[265] = makeSingleSharedInstance(265);
        if (_sharedProperties[265] != null) _sharedProperties[265].setReadOnly(true);
        _sharedProperties[266] = makeSingleSharedInstance(266);
        if (_sharedProperties[266] != null) _sharedProperties[266].setReadOnly(true);
        _sharedProperties[267] = makeSingleSharedInstance(267);
        if (_sharedProperties[267] != null) _sharedProperties[267].setReadOnly(true);
        _sharedProperties[268] = makeSingleSharedInstance(268);
        if (_sharedProperties[268] != null) _sharedProperties[268].setReadOnly(true);
        _sharedProperties[269] = makeSingleSharedInstance(269);
        if (_sharedProperties[269] != null) _sharedProperties[269].setReadOnly(true);
        _sharedProperties[270] = makeSingleSharedInstance(270);
        if (_sharedProperties[270] != null) _sharedProperties[270].setReadOnly(true);
        _sharedProperties[271] = makeSingleSharedInstance(271);
        if (_sharedProperties[271] != null) _sharedProperties[271].setReadOnly(true);
        _sharedProperties[272] = makeSingleSharedInstance(272);
        if (_sharedProperties[272] != null) _sharedProperties[272].setReadOnly(true);
        _sharedProperties[273] = makeSingleSharedInstance(273);
        if (_sharedProperties[273] != null) _sharedProperties[273].setReadOnly(true);
        _sharedProperties[274] = makeSingleSharedInstance(274);
        if (_sharedProperties[274] != null) _sharedProperties[274].setReadOnly(true);
        _sharedProperties[275] = makeSingleSharedInstance(275);
        if (_sharedProperties[275] != null) _sharedProperties[275].setReadOnly(true);
        _sharedProperties[276] = makeSingleSharedInstance(276);
        if (_sharedProperties[276] != null) _sharedProperties[276].setReadOnly(true);
        _sharedProperties[277] = makeSingleSharedInstance(277);
        if (_sharedProperties[277] != null) _sharedProperties[277].setReadOnly(true);
        // 278 is the last number of this run; the list then skips the eleven numbers 279 through
        // 289.
        _sharedProperties[278] = makeSingleSharedInstance(278);
        if (_sharedProperties[278] != null) _sharedProperties[278].setReadOnly(true);
        // A run of fourteen numbers, 290 through 303, starts here. As with every step, each one
        // either fills and locks its slot or, on a null result, leaves it null.
        _sharedProperties[290] = makeSingleSharedInstance(290);
        if (_sharedProperties[290] != null) _sharedProperties[290].setReadOnly(true);
        _sharedProperties[291] = makeSingleSharedInstance(291);
        if (_sharedProperties[291] != null) _sharedProperties[291].setReadOnly(true);
        _sharedProperties[292] = makeSingleSharedInstance(292);
        if (_sharedProperties[292] != null) _sharedProperties[292].setReadOnly(true);
        _sharedProperties[293] = makeSingleSharedInstance(293);
        if (_sharedProperties[293] != null) _sharedProperties[293].setReadOnly(true);
        _sharedProperties[294] = makeSingleSharedInstance(294);
        if (_sharedProperties[294] != null) _sharedProperties[294].setReadOnly(true);
        _sharedProperties[295] = makeSingleSharedInstance(295);
        if (_sharedProperties[295] != null) _sharedProperties[295].setReadOnly(true);
        _sharedProperties[296] = makeSingleSharedInstance(296);
        if (_sharedProperties[296] != null) _sharedProperties[296].setReadOnly(true);
        _sharedProperties[297] = makeSingleSharedInstance(297);
        if (_sharedProperties[297] != null) _sharedProperties[297].setReadOnly(true);
        _sharedProperties[298] = makeSingleSharedInstance(298);
        if (_sharedProperties[298] != null) _sharedProperties[298].setReadOnly(true);
        // Each pair is independent of its neighbours. A null result here affects only slot 299,
        // and the step for 300 still runs.
        _sharedProperties[299] = makeSingleSharedInstance(299);
        if (_sharedProperties[299] != null) _sharedProperties[299].setReadOnly(true);
        _sharedProperties[300] = makeSingleSharedInstance(300);
        if (_sharedProperties[300] != null) _sharedProperties[300].setReadOnly(true);
        _sharedProperties[301] = makeSingleSharedInstance(301);
        if (_sharedProperties[301] != null) _sharedProperties[301].setReadOnly(true);
        _sharedProperties[302] = makeSingleSharedInstance(302);
        if (_sharedProperties[302] != null) _sharedProperties[302].setReadOnly(true);
        _sharedProperties[303] = makeSingleSharedInstance(303);
        if (_sharedProperties[303] != null) _sharedProperties[303].setReadOnly(true);
        // 304 is skipped, so this run covers only 305 through 308, four numbers.
        _sharedProperties[305] = makeSingleSharedInstance(305);
        if (_sharedProperties[305] != null) _sharedProperties[305].setReadOnly(true);
        _sharedProperties[306] = makeSingleSharedInstance(306);
        if (_sharedProperties[306] != null) _sharedProperties[306].setReadOnly(true);
        _sharedProperties[307] = makeSingleSharedInstance(307);
        if (_sharedProperties[307] != null) _sharedProperties[307].setReadOnly(true);
        _sharedProperties[308] = makeSingleSharedInstance(308);
        if (_sharedProperties[308] != null) _sharedProperties[308].setReadOnly(true);
        // 309 is skipped. The run starting at 310 reaches 338, twenty-nine numbers, the longest
        // after the opening run of 231.
        _sharedProperties[310] = makeSingleSharedInstance(310);
        if (_sharedProperties[310] != null) _sharedProperties[310].setReadOnly(true);
        _sharedProperties[311] = makeSingleSharedInstance(311);
        if (_sharedProperties[311] != null) _sharedProperties[311].setReadOnly(true);
        _sharedProperties[312] = makeSingleSharedInstance(312);
        if (_sharedProperties[312] != null) _sharedProperties[312].setReadOnly(true);
        _sharedProperties[313] = makeSingleSharedInstance(313);
        if (_sharedProperties[313] != null) _sharedProperties[313].setReadOnly(true);
        _sharedProperties[314] = makeSingleSharedInstance(314);
        if (_sharedProperties[314] != null) _sharedProperties[314].setReadOnly(true);
        _sharedProperties[315] = makeSingleSharedInstance(315);
        if (_sharedProperties[315] != null) _sharedProperties[315].setReadOnly(true);
        _sharedProperties[316] = makeSingleSharedInstance(316);
        if (_sharedProperties[316] != null) _sharedProperties[316].setReadOnly(true);
        _sharedProperties[317] = makeSingleSharedInstance(317);
        if (_sharedProperties[317] != null) _sharedProperties[317].setReadOnly(true);
        _sharedProperties[318] = makeSingleSharedInstance(318);
        if (_sharedProperties[318] != null) _sharedProperties[318].setReadOnly(true);
        _sharedProperties[319] = makeSingleSharedInstance(319);
        if (_sharedProperties[319] != null) _sharedProperties[319].setReadOnly(true);
        _sharedProperties[320] = makeSingleSharedInstance(320);
        if (_sharedProperties[320] != null) _sharedProperties[320].setReadOnly(true);
        // No step reads its slot before writing it, so the previous value of slot 321 has no
        // effect on the result; the old reference is simply replaced.
        _sharedProperties[321] = makeSingleSharedInstance(321);
        if (_sharedProperties[321] != null) _sharedProperties[321].setReadOnly(true);
        _sharedProperties[322] = makeSingleSharedInstance(322);
        if (_sharedProperties[322] != null) _sharedProperties[322].setReadOnly(true);
        _sharedProperties[323] = makeSingleSharedInstance(323);
        if (_sharedProperties[323] != null) _sharedProperties[323].setReadOnly(true);
        _sharedProperties[324] = makeSingleSharedInstance(324);
        if (_sharedProperties[324] != null) _sharedProperties[324].setReadOnly(true);
        _sharedProperties[325] = makeSingleSharedInstance(325);
        if (_sharedProperties[325] != null) _sharedProperties[325].setReadOnly(true);
        _sharedProperties[326] = makeSingleSharedInstance(326);
        if (_sharedProperties[326] != null) _sharedProperties[326].setReadOnly(true);
        _sharedProperties[327] = makeSingleSharedInstance(327);
        if (_sharedProperties[327] != null) _sharedProperties[327].setReadOnly(true);
        _sharedProperties[328] = makeSingleSharedInstance(328);
        if (_sharedProperties[328] != null) _sharedProperties[328].setReadOnly(true);
        _sharedProperties[329] = makeSingleSharedInstance(329);
        if (_sharedProperties[329] != null) _sharedProperties[329].setReadOnly(true);
        _sharedProperties[330] = makeSingleSharedInstance(330);
        if (_sharedProperties[330] != null) _sharedProperties[330].setReadOnly(true);
        // All writes go through literal indexes, so searching this method for a number shows at
        // once whether it is filled here. A number absent from the text is one that
        // populateSharedProperties never touches.
        _sharedProperties[331] = makeSingleSharedInstance(331);
        if (_sharedProperties[331] != null) _sharedProperties[331].setReadOnly(true);
        _sharedProperties[332] = makeSingleSharedInstance(332);
        if (_sharedProperties[332] != null) _sharedProperties[332].setReadOnly(true);
        _sharedProperties[333] = makeSingleSharedInstance(333);
        if (_sharedProperties[333] != null) _sharedProperties[333].setReadOnly(true);
        _sharedProperties[334] = makeSingleSharedInstance(334);
        if (_sharedProperties[334] != null) _sharedProperties[334].setReadOnly(true);
        _sharedProperties[335] = makeSingleSharedInstance(335);
        if (_sharedProperties[335] != null) _sharedProperties[335].setReadOnly(true);
        _sharedProperties[336] = makeSingleSharedInstance(336);
        if (_sharedProperties[336] != null) _sharedProperties[336].setReadOnly(true);
        _sharedProperties[337] = makeSingleSharedInstance(337);
        if (_sharedProperties[337] != null) _sharedProperties[337].setReadOnly(true);
        _sharedProperties[338] = makeSingleSharedInstance(338);
        if (_sharedProperties[338] != null) _sharedProperties[338].setReadOnly(true);
        // 339 is skipped, and this final run covers 340 through 343, four numbers.
        _sharedProperties[340] = makeSingleSharedInstance(340);
        if (_sharedProperties[340] != null) _sharedProperties[340].setReadOnly(true);
        _sharedProperties[341] = makeSingleSharedInstance(341);
        if (_sharedProperties[341] != null) _sharedProperties[341].setReadOnly(true);
        _sharedProperties[342] = makeSingleSharedInstance(342);
        if (_sharedProperties[342] != null) _sharedProperties[342].setReadOnly(true);
        // 343 is the highest index the array allows, since its length is 344. A step for 344 or
        // above would fail with ArrayIndexOutOfBoundsException. Under Java's evaluation order for
        // array assignment, the right-hand side runs before the bounds check.
        // makeSingleSharedInstance would therefore already have been called before the store
        // fails, and the exception would end the method with the earlier slots filled.
        _sharedProperties[343] = makeSingleSharedInstance(343);
        // After this last lock the method returns. Across the whole list 306 numbers are
        // requested. The 38 slots never requested are 0, 232 to 253, 262, 279 to 289, 304, 309 and
        // 339, and they keep their prior contents. A lookup by number must allow for a null slot
        // both where the factory returned null and where the number is not on the list.
        if (_sharedProperties[343] != null) _sharedProperties[343].setReadOnly(true);
    }

    /**
     * Creates the shared Property for the given index; may return null when there is none.
     * @param ordinal property index
     */
    public abstract Property makeSingleSharedInstance(int ordinal);
}
