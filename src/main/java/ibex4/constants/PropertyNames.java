/*
 * Gathers the names of XSL-FO formatting properties, plus some extension names, as public string
 * constants, so that other code can name a property through a Java identifier instead of a typed
 * hyphenated string. The class has no state and no methods. Every member is a static final String
 * set from a literal, which makes it a compile-time constant that Java copies into each class that
 * reads it. A changed value therefore reaches a caller only when that caller is recompiled.
 */
package ibex4.constants;

/**
 * Both suppressed inspections cover members with no reader and access that could be narrowed,
 * which a table of public names would otherwise raise on most of its lines.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class PropertyNames {

    // Declaration
    public static final String 	            SOURCE_DOCUMENT = "source-document"; 	//TK Must NOT Implement
    // A comparison with a name read from input sees only the literal, never the identifier. A
    // constant can be renamed freely, but editing its string changes which attribute it matches.
    public static final String 	            ROLE = "role"; 	//TK

    // Absolute Position
    public static final String 	            ABSOLUTE_POSITION = "absolute-position"; 	// static is the default; NOTE available on listeners with no implementation
    // These four name page edges in absolute terms. The before, after, start and end names in
    // later groups are relative to the writing mode; in lr-tb, before is top, after is bottom,
    // start is left and end is right.
    public static final String 	            TOP = "top"; 	// auto is the default
    public static final String 	            RIGHT = "right"; 	// auto is the default
    public static final String 	            BOTTOM = "bottom"; 	// auto is the default
    public static final String 	            LEFT = "left"; 	// auto is the default

    // Aural
    public static final String 	            AZIMUTH = "azimuth"; 	//TK
    // Aural names describe speech output. The before and after pairs of cue and pause place a
    // sound or a silence on either side of an element's spoken content.
    public static final String 	            CUE_AFTER = "cue-after"; 	//TK
    public static final String 	            CUE_BEFORE = "cue-before"; 	//TK
    public static final String 	            ELEVATION = "elevation"; 	//TK
    public static final String 	            PAUSE_AFTER = "pause-after"; 	//TK
    public static final String 	            PAUSE_BEFORE = "pause-before"; 	//TK
    public static final String 	            PITCH = "pitch"; 	//TK
    public static final String 	            PITCH_RANGE = "pitch-range"; 	//TK
    public static final String 	            PLAY_DURING = "play-during"; 	//TK
    public static final String 	            RICHNESS = "richness"; 	//TK
    public static final String 	            SPEAK = "speak"; 	//TK
    public static final String 	            SPEAK_HEADER = "speak-header"; 	//TK
    public static final String 	            SPEAK_NUMERAL = "speak-numeral"; 	//TK
    public static final String 	            SPEAK_PUNCTUATION = "speak-punctuation"; 	//TK
    public static final String 	            SPEAK_RATE = "speak-rate"; 	//TK
    public static final String 	            STRESS = "stress"; 	//TK
    public static final String 	            VOICE_FAMILY = "voice-family"; 	//TK
    public static final String 	            VOLUME = "volume"; 	//TK

    // Background
    public static final String 	            BACKGROUND_ATTACHMENT = "background-attachment"; 	//TK
    // background-color takes a color and background-image a URI. background-repeat decides whether
    // that image is tiled across the area, and background-attachment whether it scrolls with the
    // content.
    public static final String 	            BACKGROUND_COLOR = "background-color"; 	//TK
    public static final String 	            BACKGROUND_IMAGE = "background-image"; 	//TK
    public static final String 	            BACKGROUND_REPEAT = "background-repeat"; 	//TK
    // These two halves are what the background-position shorthand near the end sets at once. A
    // value of two lengths such as 10pt 20pt gives 10pt to horizontal and 20pt to vertical.
    public static final String 	            BACKGROUND_POSITION_HORIZONTAL = "background-position-horizontal"; 	//TK
    public static final String 	            BACKGROUND_POSITION_VERTICAL = "background-position-vertical"; 	//TK

    // Border
    public static final String 	            BORDER_BEFORE_COLOR = "border-before-color"; 	//TK
    // Border names combine an edge with an aspect. Eight edges, four relative and four absolute,
    // times color, style and width give the twenty-four constants of this group. When a relative
    // and an absolute name resolve to the same edge, as before and top do in lr-tb, both describe
    // one border.
    public static final String 	            BORDER_BEFORE_STYLE = "border-before-style"; 	//TK
    public static final String 	            BORDER_BEFORE_WIDTH = "border-before-width"; 	//TK
    public static final String 	            BORDER_AFTER_COLOR = "border-after-color"; 	//TK
    public static final String 	            BORDER_AFTER_STYLE = "border-after-style"; 	//TK
    public static final String 	            BORDER_AFTER_WIDTH = "border-after-width"; 	//TK
    public static final String 	            BORDER_START_COLOR = "border-start-color"; 	//TK
    public static final String 	            BORDER_START_STYLE = "border-start-style"; 	//TK
    public static final String 	            BORDER_START_WIDTH = "border-start-width"; 	//TK
    public static final String 	            BORDER_END_COLOR = "border-end-color"; 	//TK
    public static final String 	            BORDER_END_STYLE = "border-end-style"; 	//TK
    public static final String 	            BORDER_END_WIDTH = "border-end-width"; 	//TK
    // The absolute-edge names keep the color, style, width order of the relative ones above, so
    // the three names for one edge always sit together.
    public static final String 	            BORDER_TOP_COLOR = "border-top-color"; 	//TK
    public static final String 	            BORDER_TOP_STYLE = "border-top-style"; 	//TK
    public static final String 	            BORDER_TOP_WIDTH = "border-top-width"; 	//TK
    public static final String 	            BORDER_BOTTOM_COLOR = "border-bottom-color"; 	//TK
    public static final String 	            BORDER_BOTTOM_STYLE = "border-bottom-style"; 	//TK
    public static final String 	            BORDER_BOTTOM_WIDTH = "border-bottom-width"; 	//TK
    public static final String 	            BORDER_LEFT_COLOR = "border-left-color"; 	//TK
    public static final String 	            BORDER_LEFT_STYLE = "border-left-style"; 	//TK
    public static final String 	            BORDER_LEFT_WIDTH = "border-left-width"; 	//TK
    public static final String 	            BORDER_RIGHT_COLOR = "border-right-color"; 	//TK
    public static final String 	            BORDER_RIGHT_STYLE = "border-right-style"; 	//TK
    public static final String 	            BORDER_RIGHT_WIDTH = "border-right-width"; 	//TK

    // Padding
    public static final String 	            PADDING_BEFORE = "padding-before"; 	//TK
    // Padding uses the same eight edges as the borders, with one length per edge and no color or
    // style. Padding lies between border and content, so a 1pt border and 4pt padding put the
    // content 5pt inside the border's outer edge.
    public static final String 	            PADDING_AFTER = "padding-after"; 	//TK
    public static final String 	            PADDING_START = "padding-start"; 	//TK
    public static final String 	            PADDING_END = "padding-end"; 	//TK
    public static final String 	            PADDING_TOP = "padding-top"; 	//TK
    public static final String 	            PADDING_BOTTOM = "padding-bottom"; 	//TK
    public static final String 	            PADDING_LEFT = "padding-left"; 	//TK
    public static final String 	            PADDING_RIGHT = "padding-right"; 	//TK

    // Font
    public static final String 	            FONT_FAMILY = "font-family"; 	//string
    // font-selection-strategy decides how a font is picked from the font-family list, either by
    // the formatter's choice or character by character.
    public static final String 	            FONT_SELECTION_STRATEGY = "font-selection-strategy"; 	//string
    public static final String 	            FONT_SIZE = "font-size"; 	//numeric
    public static final String 	            CALCULATED_FONT_SIZE = "calculated-font-size"; 	// Not a Real XSL-FO property - we keep track of this separately from FONT_SIZE because sometimes we don't have access to a font in the setter method.
    public static final String 	            FONT_STRETCH = "font-stretch"; 	//enum
    // font-size-adjust scales a fallback font so that its x-height matches a given aspect ratio; a
    // value of 0.5 with a font-size of 12pt asks for a 6pt x-height.
    public static final String 	            FONT_SIZE_ADJUST = "font-size-adjust"; 	//numeric.numeric
    public static final String 	            FONT_STYLE = "font-style"; 	//enum
    public static final String 	            FONT_VARIANT = "font-variant"; 	//enum
    public static final String 	            FONT_WEIGHT = "font-weight"; 	//percent

    // Font Language
    public static final String 	            COUNTRY = "country"; 	//string
    public static final String 	            LANGUAGE = "language"; 	//string/token (but let's make this a string)
    public static final String 	            SCRIPT = "script"; 	//string/token (but let's make this a string)

    // Font Hyphenation
    public static final String 	            HYPHENATE = "hyphenate"; 	//bool [false]
    public static final String 	            HYPHENATION_CHARACTER = "hyphenation-character"; 	//character [thin discretionary hyphen (&#x2027;) unless an international minus (&#x2212;)  is available]
    // remain-character-count is the least number of characters left before the hyphen, and
    // push-character-count the least carried to the next line. With both at 2, a four-letter word
    // can break only in its middle, two plus two.
    public static final String 	            HYPHENATION_PUSH_CHARACTER_COUNT = "hyphenation-push-character-count"; 	//integer [2]
    public static final String 	            HYPHENATION_REMAIN_CHARACTER_COUNT = "hyphenation-remain-character-count"; 	//integer [2]
    // The ladder count limits how many lines in a row may end in a hyphen; with 2, a third
    // consecutive line must break without hyphenating.
    public static final String 	            HYPHENATION_LADDER_COUNT = "hyphenation-ladder-count"; 	//numeric (including the word "no-limit", which is the initial value)

    // Margins
    public static final String 	            MARGIN_TOP = "margin-top"; 	//length-percent (Style Direction) 0pt
    // Only absolute margins appear here. XSL-FO turns a margin on a block into the relative names
    // of the next two groups; margin-left of 10pt in lr-tb, with no border, padding or parent
    // indent, gives a start-indent of 10pt.
    public static final String 	            MARGIN_BOTTOM = "margin-bottom"; 	//length-percent (Style Direction) 0pt
    public static final String 	            MARGIN_LEFT = "margin-left"; 	//length-percent (Measure Direction) 0pt
    public static final String 	            MARGIN_RIGHT = "margin-right"; 	//length-percent (Measure Direction) 0pt

    // Margins Block
    public static final String 	            SPACE_BEFORE = "space-before"; 	// normal is used on a space_specifier storage object. Typically applies to a block.
    // space-before and space-after are compound values with a minimum, optimum and maximum length
    // plus precedence and conditionality. The names for those parts are in the space specifier
    // group near the end.
    public static final String 	            SPACE_AFTER = "space-after"; 	// normal is used on a space_specifier storage object. Typically applies to a block.

    // Margins Inline
    public static final String 	            START_INDENT = "start-indent";
    // start-indent and end-indent are measured from the start and end edges of the containing
    // reference area. space-start and space-end add space beside an inline area on its line.
    public static final String 	            END_INDENT = "end-indent";
    public static final String 	            SPACE_END = "space-end";
    public static final String 	            SPACE_START = "space-start";

    // Relative Position
    public static final String 	            RELATIVE_POSITION = "relative-position"; 	// static is the default
    // These names place inline areas on a line. alignment-baseline picks which baseline of a child
    // is aligned, dominant-baseline sets the parent's baseline table, and baseline-shift raises or
    // lowers from it, as super does for a superscript.
    public static final String 	            ALIGNMENT_ADJUST = "alignment-adjust"; 	// baseline is the default
    public static final String 	            ALIGNMENT_BASELINE = "alignment-baseline"; 	// auto is the default
    public static final String 	            BASELINE_SHIFT = "baseline-shift"; 	// ==> originates in SVG
    // display-align aligns content along the block direction inside a container, with before,
    // center or after; in lr-tb that is the vertical counterpart of text-align.
    public static final String 	            DISPLAY_ALIGN = "display-align"; 	// auto is the default
    public static final String 	            DOMINANT_BASELINE = "dominant-baseline"; 	// auto is the default
    public static final String 	            RELATIVE_ALIGN = "relative-align"; 	// NOT determined  // Scope is unspecified

    // Dimensions
    public static final String 	            BLOCK_PROGRESSION_DIMENSION = "block-progression-dimension";
    // block-progression-dimension and inline-progression-dimension are the relative forms of
    // height and width, so in lr-tb the first is the height. Each is a range with minimum, optimum
    // and maximum, like the range specifier names near the end.
    public static final String 	            CONTENT_HEIGHT = "content-height";
    public static final String 	            CONTENT_WIDTH = "content-width"; 	// ==> originates in SVG
    public static final String 	            INLINE_PROGRESSION_DIMENSION = "inline-progression-dimension";
    // Uniform scaling keeps an image's aspect ratio, so fitting a 200 by 100 image to a
    // content-width of 100pt gives a height of 50pt.
    public static final String 	            SCALING = "scaling";
    public static final String 	            SCALING_METHOD = "scaling-method";

    // Whitespace
    public static final String 	            HYPHENATION_KEEP = "hyphenation-keep";
    public static final String 	            LAST_LINE_END_INDENT = "last-line-end-indent";
    // line-stacking-strategy decides whether line-height, font height or the tallest area on each
    // line sets the distance between lines.
    public static final String 	            LINE_HEIGHT = "line-height";
    public static final String 	            LINE_HEIGHT_SHIFT_ADJUSTMENT = "line-height-shift-adjustment";
    public static final String 	            LINE_STACKING_STRATEGY = "line-stacking-strategy";
    // linefeed-treatment, white-space-treatment, white-space-collapse and wrap-option are the four
    // that the white-space shorthand near the end sets together. white-space pre preserves
    // linefeeds and spaces, turns collapsing off and sets wrap-option to no-wrap.
    public static final String 	            LINEFEED_TREATMENT = "linefeed-treatment";
    public static final String 	            WHITE_SPACE_TREATMENT = "white-space-treatment";
    public static final String 	            TEXT_ALIGN = "text-align";
    // text-align-last governs only the last line of a block and any line ending in a forced break,
    // so a justified paragraph can keep a start-aligned last line.
    public static final String 	            TEXT_ALIGN_LAST = "text-align-last";
    public static final String 	            TEXT_INDENT = "text-indent";
    public static final String 	            WHITE_SPACE_COLLAPSE = "white-space-collapse";
    public static final String 	            WRAP_OPTION = "wrap-option";

    // Character
    public static final String 	            CHARACTER = "character";
    // letter-spacing and word-spacing are space values with minimum, optimum and maximum, which
    // justification may stretch between.
    public static final String 	            LETTER_SPACING = "letter-spacing";
    public static final String 	            SUPPRESS_AT_LINE_BREAK = "suppress-at-line-break";
    // Underline, overline and line-through each get their own name, splitting what the single
    // text-decoration value near the end lists at once, so each can be stored on its own.
    public static final String 	            TEXT_DECORATION_UNDERLINE = "text-decoration-underline";
    public static final String 	            TEXT_DECORATION_OVERLINE = "text-decoration-overline";
    public static final String 	            TEXT_DECORATION_LINE_THROUGH = "text-decoration-line-through";
    public static final String 	            TEXT_SHADOW = "text-shadow";
    public static final String 	            TEXT_TRANSFORM = "text-transform";
    // treat-as-word-space decides whether a character counts as a word space for word-spacing and
    // justification.
    public static final String 	            TREAT_AS_WORD_SPACE = "treat-as-word-space";
    public static final String 	            WORD_SPACING = "word-spacing";

    // Color
    public static final String 	            COLOR = "color";
    // color-profile-name ties a color to a profile declared in the document. rendering-intent
    // chooses how colors outside that profile's gamut are mapped.
    public static final String 	            COLOR_PROFILE_NAME = "color-profile-name";
    public static final String 	            RENDERING_INTENT = "rendering-intent";

    // Box
    public static final String 	            CLEAR = "clear";
    // float moves an area to one side. clear moves an area past earlier floats on the named side,
    // and intrusion-displace decides how text lines give way to such intruding areas.
    public static final String 	            FLOAT = "float";
    public static final String 	            INTRUSION_DISPLACE = "intrusion-displace";

    // Block context
    public static final String 	            BREAK_AFTER = "break-after";
    // Break names take values such as page or column to force a break. The keep names forbid a
    // break with a strength of auto, always or an integer, and a larger integer is held more
    // strongly.
    public static final String 	            BREAK_BEFORE = "break-before";
    public static final String 	            KEEP_TOGETHER = "keep-together";
    public static final String 	            KEEP_WITH_NEXT = "keep-with-next";
    public static final String 	            KEEP_WITH_PREVIOUS = "keep-with-previous";
    // orphans is the least number of a block's lines left at the foot of a page before a break,
    // and widows the least carried to the top of the next. With both at 2, a three-line paragraph
    // cannot be split at all.
    public static final String 	            ORPHANS = "orphans";
    public static final String 	            WIDOWS = "widows";

    // Areas
    public static final String 	            CLIP = "clip";
    public static final String 	            OVERFLOW = "overflow"; 	//TK Should probably be implemented, but isn't a priority feature
    // reference-orientation rotates a reference area in steps of 90 degrees, and with it the
    // mapping of before, after, start and end onto the page edges.
    public static final String 	            REFERENCE_ORIENTATION = "reference-orientation"; 	//TK
    // span lets a block cross all the columns set by column-count in the Page group.
    public static final String 	            SPAN = "span"; 	//TK

    // Leaders
    public static final String 	            LEADER_ALIGNMENT = "leader-alignment"; 	//TK
    // Leader names set how a leader, such as the dots between a heading and its page number, fills
    // space. leader-pattern chooses space, rule, dots or use-content, and rule-style and
    // rule-thickness apply to the rule pattern.
    public static final String 	            LEADER_PATTERN = "leader-pattern"; 	//TK
    public static final String 	            LEADER_PATTERN_WIDTH = "leader-pattern-width"; 	//TK
    public static final String 	            LEADER_LENGTH = "leader-length"; 	//TK
    public static final String 	            RULE_STYLE = "rule-style"; 	//TK
    public static final String 	            RULE_THICKNESS = "rule-thickness"; 	//TK

    // Links
    public static final String 	            ACTIVE_STATE = "active-state"; 	//TK
    // Link names fall into two kinds. Destinations say where a link goes: internal-destination
    // names an id in the same document, external-destination a URI. Switch names such as
    // case-name, starting-state and switch-to choose which case is shown.
    public static final String 	            AUTO_RESTORE = "auto-restore"; 	//TK
    public static final String 	            CASE_NAME = "case-name"; 	//TK
    public static final String 	            CASE_TITLE = "case-title"; 	//TK
    public static final String 	            DESTINATION_PLACEMENT_OFFSET = "destination-placement-offset"; 	//TK
    public static final String 	            EXTERNAL_DESTINATION = "external-destination"; 	//TK
    public static final String 	            INTERNAL_DESTINATION = "internal-destination"; 	//TK
    public static final String 	            INDICATE_DESTINATION = "indicate-destination"; 	//TK
    public static final String 	            SHOW_DESTINATION = "show-destination"; 	//TK
    public static final String 	            STARTING_STATE = "starting-state"; 	//TK
    public static final String 	            SWITCH_TO = "switch-to"; 	//TK
    public static final String 	            TARGET_PRESENTATION_CONTEXT = "target-presentation-context"; 	//TK
    public static final String 	            TARGET_PROCESSING_CONTEXT = "target-processing-context"; 	//TK
    public static final String 	            TARGET_STYLESHEET = "target-stylesheet"; 	//TK

    // Markers
    public static final String 	            MARKER_CLASS_NAME = "marker-class-name"; 	//TK
    // A marker and its retrieval are tied by equal strings: marker-class-name on the marker must
    // equal retrieve-class-name on the retrieving side. retrieve-position then picks which
    // matching marker on the page is used.
    public static final String 	            RETRIEVE_CLASS_NAME = "retrieve-class-name"; 	//TK
    public static final String 	            RETRIEVE_POSITION = "retrieve-position"; 	//TK
    public static final String 	            RETRIEVE_BOUNDARY = "retrieve-boundary"; 	//TK
    public static final String 	            RETRIEVE_POSITION_WITHIN_TABLE = "retrieve-position-within-table"; 	//TK
    public static final String 	            RETRIEVE_BOUNDARY_WITHIN_TABLE = "retrieve-boundary-within-table"; 	//TK

    // Numbering
    public static final String 	            FORMAT = "format"; 	//TK
    // With a comma separator and a grouping size of 3, the number 1234567 prints as 1,234,567.
    // format gives the numbering style, such as 1 or i.
    public static final String 	            GROUPING_SEPARATOR = "grouping-separator"; 	//TK
    public static final String 	            GROUPING_SIZE = "grouping-size"; 	//TK
    public static final String 	            LETTER_VALUE = "letter-value"; 	//TK

    // Page
    public static final String 	            BLANK_OR_NOT_BLANK = "blank-or-not-blank"; 	//TK
    // column-count and column-gap split a region body into columns of equal width; a 500pt body
    // with 2 columns and a 20pt gap gives (500 − 20) / 2 = 240pt columns.
    public static final String 	            COLUMN_COUNT = "column-count";
    public static final String 	            COLUMN_GAP = "column-gap";
    // extent is the depth of a side region such as region-before. precedence decides whether the
    // before and after regions take the corners they share with start and end.
    public static final String 	            EXTENT = "extent"; 	//TK
    public static final String 	            DISTANCE = "distance"; 	//TK
    public static final String 	            FLOW_NAME = "flow-name"; 	//TK
    public static final String 	            FORCE_PAGE_COUNT = "force-page-count"; 	//TK
    public static final String 	            INITIAL_PAGE_NUMBER = "initial-page-number"; 	//TK
    // master-name labels a page master, and master-reference points to one through the same
    // string.
    public static final String 	            MASTER_NAME = "master-name"; 	//TK
    public static final String 	            MASTER_REFERENCE = "master-reference"; 	//TK
    public static final String 	            MAXIMUM_REPEATS = "maximum-repeats"; 	//TK
    public static final String 	            MEDIA_USAGE = "media-usage"; 	//TK
    // odd-or-even, blank-or-not-blank and page-position are conditions that choose one of several
    // page masters for a page, and maximum-repeats limits how often a master is used.
    public static final String 	            ODD_OR_EVEN = "odd-or-even"; 	//TK
    // page-height and page-width set the sheet size; the size shorthand near the end sets both at
    // once.
    public static final String 	            PAGE_HEIGHT = "page-height"; 	//TK
    public static final String 	            PAGE_POSITION = "page-position"; 	//TK
    public static final String 	            PAGE_WIDTH = "page-width"; 	//TK
    public static final String 	            PRECEDENCE = "precedence"; 	//TK
    public static final String 	            REGION_NAME = "region-name"; 	//TK

    // Table
    public static final String 	            BORDER_AFTER_PRECEDENCE = "border-after-precedence"; 	//TK
    // In the collapsing border model, these precedence names decide which of two touching borders
    // is drawn, and the higher value wins.
    public static final String 	            BORDER_BEFORE_PRECEDENCE = "border-before-precedence"; 	//TK
    public static final String 	            BORDER_COLLAPSE = "border-collapse"; 	//TK
    public static final String 	            BORDER_END_PRECEDENCE = "border-end-precedence"; 	//TK
    // border-separation sets the spacing between cell borders and applies only when
    // border-collapse is separate.
    public static final String 	            BORDER_SEPARATION = "border-separation"; 	//TK
    public static final String 	            BORDER_START_PRECEDENCE = "border-start-precedence"; 	//TK
    public static final String 	            CAPTION_SIDE = "caption-side"; 	//TK
    public static final String 	            COLUMN_NUMBER = "column-number"; 	//TK
    public static final String 	            COLUMN_WIDTH = "column-width"; 	//TK
    public static final String 	            EMPTY_CELLS = "empty-cells"; 	//TK
    public static final String 	            ENDS_ROW = "ends-row"; 	//TK
    // number-columns-repeated copies one column definition several times. The spanned names let
    // one cell cover several columns or rows, so spanning 2 columns from column 3 covers columns 3
    // and 4.
    public static final String 	            NUMBER_COLUMNS_REPEATED = "number-columns-repeated"; 	//TK
    public static final String 	            NUMBER_COLUMNS_SPANNED = "number-columns-spanned"; 	//TK
    public static final String 	            STARTS_ROW = "starts-row"; 	//TK
    public static final String 	            NUMBER_ROWS_SPANNED = "number-rows-spanned"; 	//TK
    public static final String 	            TABLE_LAYOUT = "table-layout"; 	//TK
    // The omit names decide whether a table's header and footer repeat where the table breaks
    // across pages.
    public static final String 	            TABLE_OMIT_FOOTER_AT_BREAK = "table-omit-footer-at-break"; 	//TK
    public static final String 	            TABLE_OMIT_HEADER_AT_BREAK = "table-omit-header-at-break"; 	//TK

    // Writing Mode
    public static final String 	            DIRECTION = "direction";
    public static final String 	            GLYPH_ORIENTATION_HORIZONTAL = "glyph-orientation-horizontal"; 	//TK
    public static final String 	            GLYPH_ORIENTATION_VERTICAL = "glyph-orientation-vertical"; 	//TK
    public static final String 	            TEXT_ALTITUDE = "text-altitude"; 	//TK
    public static final String 	            TEXT_DEPTH = "text-depth"; 	//TK
    public static final String 	            UNICODE_BIDI = "unicode-bidi"; 	//TK
    // writing-mode sets the mapping from relative to absolute edges for everything below it; in
    // rl-tb, start is right and end is left, so start-indent becomes a right-side indent.
    public static final String 	            WRITING_MODE = "writing-mode"; 	//TK

    // Miscellaneous
    public static final String 	            CONTENT_TYPE = "content-type"; 	//TK
    // id values are what ref-id and internal-destination strings point at, so each must be unique
    // within a document.
    public static final String 	            ID = "id"; 	//TK

    // The two provisional names lay out list items. With a start-indent of 0, a distance between
    // starts of 24pt and a label separation of 6pt, the body starts at 24pt and the label ends at
    // 24 − 6 = 18pt from the start edge.
    public static final String 	            PROVISIONAL_LABEL_SEPARATION = "provisional-label-separation"; 	//TK
    public static final String 	            PROVISIONAL_DISTANCE_BETWEEN_STARTS = "provisional-distance-between-starts"; 	//TK
    public static final String 	            REF_ID = "ref-id"; 	//TK
    public static final String 	            SCORE_SPACES = "score-spaces"; 	//TK
    // src holds a URI, written in XSL-FO as url(...), for example for an external graphic.
    public static final String 	            SRC = "src"; 	//TK
    public static final String 	            VISIBILITY = "visibility"; 	//TK
    // z-index orders overlapping areas, and the area with the higher value is drawn on top.
    public static final String 	            Z_INDEX = "z-index"; 	//TK

    // Addendum
    public static final String 	            INDEX_CLASS = "index-class"; 	//TK            //ADDENDUM
    // The index names link index terms to the pages that cite them. index-key marks a term where
    // it occurs and ref-index-key gathers page references for that key. The merge names and
    // page-number-treatment decide whether repeated pages are combined, for example 3, 4 and 5
    // into 3-5.
    public static final String 	            INDEX_KEY = "index-key"; 	//TK            //ADDENDUM
    public static final String 	            REF_INDEX_KEY = "ref-index-key"; 	//TK            //ADDENDUM
    public static final String 	            PAGE_NUMBER_TREATMENT = "page-number-treatment"; 	//TK            //ADDENDUM
    public static final String 	            MERGE_PAGES_ACROSS_INDEX_KEY_REFERENCES = "merge-pages-across-index-key-references"; // #TK            //ADDENDUM
    public static final String 	            MERGE_SEQUENTIAL_PAGE_NUMBERS = "merge-sequential-page-numbers"; 	//TK            //ADDENDUM
    public static final String 	            MERGE_RANGES_ACROSS_INDEX_KEY_REFERENCES = "merge-ranges-across-index-key-references"; // #TK            //ADDENDUM

    // # space specifiers
    public static final String 	            SPACE_MINIMUM = "space-minimum";
    public static final String 	            SPACE_MAXIMUM = "space-maximum";
    public static final String 	            SPACE_OPTIMUM = "space-optimum";
    public static final String 	            SPACE_RETAIN = "space-retain";
    public static final String 	            SPACE_PRECEDENCE = "space-precedence";

    // # length conditional
    public static final String 	            LENGTH_CONDITIONAL_CONDITIONALITY = "length-conditional-conditionality";

    // # directional inheritance
    public static final String 	            INLINE_PROGRESSION_DIRECTION = "inline-progression-direction";
    // The bsep names near the end are separate strings and never equal these two direction names.
    public static final String 	            BLOCK_PROGRESSION_DIRECTION = "block-progression-direction";

    // # PDF Specific
    public static final String 	            SUBJECT = "subject";
    // These five correspond to the Subject, Author, Keywords, Title and Creator entries of a PDF
    // document information dictionary.
    public static final String 	            AUTHOR = "author";
    public static final String 	            KEYWORDS = "keywords";
    public static final String 	            TITLE = "title";
    public static final String 	            CREATOR = "creator";
    // page-mode and print-scaling correspond to PDF settings for how a reader first opens and
    // prints the file.
    public static final String 	            PAGE_MODE = "page-mode";
    public static final String 	            PRINT_SCALING = "print-scaling";
    public static final String 	            DPI = "dpi";
    public static final String 	            DESCRIPTION = "description";
    public static final String 	            MIME_TYPE = "mime-type";
    public static final String 	            OPEN = "open";
    public static final String 	            KERN = "kern";
    // Counter names are kept with the PDF-specific names under the same header.
    public static final String 	            COUNTER_NAME = "counter-name";
    public static final String 	            COUNTER_POST_INCREMENT = "counter-post-increment";
    public static final String 	            COUNTER_PRE_INCREMENT = "counter-pre-increment";
    public static final String 	            COUNTER_INITIAL_VALUE = "counter-initial-value";

    // # Range Specifier
    public static final String 	            RANGE_MINIMUM = "range-minimum";
    // A range holds three lengths that XSL-FO expects in order, minimum ≤ optimum ≤ maximum, for
    // example a minimum of 10pt, an optimum of 12pt and a maximum of 14pt.
    public static final String 	            RANGE_MAXIMUM = "range-maximum";
    public static final String 	            RANGE_OPTIMUM = "range-optimum";

    // The prefix keeps both strings distinct from the plain direction names above.
    public static final String 	            BSEP_BLOCK_PROGRESSION_DIRECTION = "bsep-block-progression-direction";
    public static final String 	            BSEP_INLINE_PROGRESSION_DIRECTION = "bsep-inline-progression-direction";


    // ## IBEX specifiers
    public static final String 	            IBEX_WARNING_ON_OVERFLOW = "ibex-warning-on-overflow";

    // ## ODD introductions
    public static final String 	            FLOW_MAP_NAME = "flow-map-name";
    // flow-map-name labels a flow map, and the reference names point to flows and regions by equal
    // strings, tying content flows to the regions that receive them.
    public static final String 	            FLOW_NAME_REFERENCE = "flow-name-reference";
    public static final String 	            FLOW_MAP_REFERENCE = "flow-map-reference";
    public static final String 	            REGION_NAME_REFERENCE = "region-name-reference";

    // ## BLEED UNITS
    public static final String 	            IBEX_BLEED_TOP_WIDTH = "ibex:bleed-top-width";
    // Names with the ibex: prefix never equal an unprefixed standard name. Bleed is artwork
    // running past the trim edge so that no white shows after cutting; the combined names
    // IBEX_BLEED_WIDTH and IBEX_TRIM_WIDTH are near the end.
    public static final String 	            IBEX_BLEED_LEFT_WIDTH = "ibex:bleed-left-width";
    public static final String 	            IBEX_BLEED_BOTTOM_WIDTH = "ibex:bleed-bottom-width";
    public static final String 	            IBEX_BLEED_RIGHT_WIDTH = "ibex:bleed-right-width";
    public static final String 	            IBEX_TRIM_TOP_WIDTH = "ibex:trim-top-width";
    public static final String 	            IBEX_TRIM_LEFT_WIDTH = "ibex:trim-left-width";
    public static final String 	            IBEX_TRIM_BOTTOM_WIDTH = "ibex:trim-bottom-width";
    public static final String 	            IBEX_TRIM_RIGHT_WIDTH = "ibex:trim-right-width";

    // ## OVERPRINT
    public static final String 	            IBEX_OVERPRINT_STROKING = "ibex:overprint-stroking";
    // Stroking and nonstroking match the two overprint switches of the PDF graphics state, for
    // lines and for fills, and the mode name matches its overprint mode.
    public static final String 	            IBEX_OVERPRINT_NONSTROKING = "ibex:overprint-nonstroking";
    public static final String 	            IBEX_OVERPRINT_MODE = "ibex:overprint-mode";

    // ## RADIUS
    public static final String 	            IBEX_RADIUS_TOP_LEFT = "ibex:radius-top-left";
    // One radius name per corner.
    public static final String 	            IBEX_RADIUS_TOP_RIGHT = "ibex:radius-top-right";
    public static final String 	            IBEX_RADIUS_BOTTOM_LEFT = "ibex:radius-bottom-left";
    public static final String 	            IBEX_RADIUS_BOTTOM_RIGHT = "ibex:radius-bottom-right";

    // ## WITHOUT
    public static final String 	            IBEX_KEEP_WITH_BODY = "ibex:keep-with-body";

    // ## CHANGE BAR
    public static final String 	            CHANGE_BAR_CLASS = "change-bar-class";
    // The change-bar names follow XSL-FO change bars: change-bar-class pairs a begin with its end,
    // and offset, placement, color, style and width describe the bar drawn beside the changed
    // content.
    public static final String 	            CHANGE_BAR_COLOR = "change-bar-color";
    public static final String 	            CHANGE_BAR_OFFSET = "change-bar-offset";
    public static final String 	            CHANGE_BAR_PLACEMENT = "change-bar-placement";
    public static final String 	            CHANGE_BAR_STYLE = "change-bar-style";
    public static final String 	            CHANGE_BAR_WIDTH = "change-bar-width";

    // ## XMP
    public static final String 	            XMP_UPDATE_CREATION_DATE = "xmp-update-creation-date";
    // The three XMP names concern the creation date, modification date and producer fields of XMP
    // metadata.
    public static final String 	            XMP_UPDATE_MODIFICATION_DATE = "xmp-update-modification-date";
    public static final String 	            XMP_UPDATE_PRODUCER = "xmp-update-producer";

    // ## ACROFORM PDF Specific
    public static final String 	            HIDE_TOOLBAR = "hide-toolbar";
    // These six correspond one to one to the PDF viewer preferences HideToolbar, HideMenubar,
    // HideWindowUI, FitWindow, CenterWindow and DisplayDocTitle.
    public static final String 	            HIDE_MENUBAR = "hide-menubar";
    public static final String 	            HIDE_WINDOW_UI = "hide-window-ui";
    public static final String 	            FIT_WINDOW = "fit-window";
    public static final String 	            CENTER_WINDOW = "center-window";
    public static final String 	            DISPLAY_DOC_TITLE = "display-doc-title";

    // #preferences
//noinspection WeakerAccess
    public static final String 	            SUBSAMPLE_THRESHOLD = "subsample-threshold";
    public static final String 	            SUBSAMPLE_SAMPLE_SIZE = "subsample-sample-size";

    // ## ALIAS
    public static final String 	            NAME = "name";
    public static final String 	            VALUE = "value";

    // ## BORDER
    public static final String 	            BORDER_TYPE = "border-type";

    // ## MARGINALIA PROTOTYPE
    public static final String 	            MARGINALIA_DESTINATION_AREA = "marginalia-destination-area";

    // ## BORDER-BREAK
    public static final String 	            BORDER_BEFORE_BREAK = "border-before-break";
    // One break name per relative edge; BORDER_BREAK at the end of the class is the form without
    // an edge.
    public static final String 	            BORDER_AFTER_BREAK = "border-after-break";
    public static final String 	            BORDER_START_BREAK = "border-start-break";
    public static final String 	            BORDER_END_BREAK = "border-end-break";

    // # shorthand properties
    public static final String 	            BACKGROUND = "background";
    // Shorthands set several names from the groups above at once. margin follows the usual order:
    // one value sets all four edges, two set top and bottom and then left and right, and four go
    // top, right, bottom, left, so margin 1pt 2pt gives top and bottom 1pt and left and right 2pt.
    public static final String 	            BACKGROUND_POSITION = "background-position";
    public static final String 	            BORDER = "border";
    // Each edge shorthand sets the color, style and width of one edge, so border-top of 1pt solid
    // black fills all three border-top names.
    public static final String 	            BORDER_BOTTOM = "border-bottom";
    public static final String 	            BORDER_COLOR = "border-color";
    public static final String 	            BORDER_LEFT = "border-left";
    public static final String 	            BORDER_RIGHT = "border-right";
    public static final String 	            BORDER_STYLE = "border-style";
    // border-spacing maps onto border-separation; one length sets both directions, and with two
    // the first is the inline direction.
    public static final String 	            BORDER_SPACING = "border-spacing";
    public static final String 	            BORDER_TOP = "border-top";
    public static final String 	            BORDER_WIDTH = "border-width";
    public static final String 	            TEXT_DECORATION = "text-decoration";
    // font sets several names in one value, for example bold 12pt/14pt serif gives font-weight,
    // font-size, line-height and font-family.
    public static final String 	            FONT = "font";
    public static final String 	            MARGIN = "margin";
    public static final String 	            PADDING = "padding";

    // # page specific properties
    public static final String 	            PAGE_BREAK_AFTER = "page-break-after";
    // These page-break names map onto the break and keep names of the Block context group;
    // page-break-before always becomes break-before page.
    public static final String 	            PAGE_BREAK_BEFORE = "page-break-before";
    public static final String 	            PAGE_BREAK_INSIDE = "page-break-inside";

    // # Misc
    public static final String 	            POSITION = "position";
    // size sets page-height and page-width together, and vertical-align spreads across the
    // alignment and baseline-shift names of the Relative Position group.
    public static final String 	            SIZE = "size";
    public static final String 	            VERTICAL_ALIGN = "vertical-align";
    public static final String 	            WHITE_SPACE = "white-space";

    // # IBEX Internal Properties
    public static final String 	            IBEX_BLEED_WIDTH = "ibex:bleed-width";
    // Combined forms of the four per-edge bleed and trim names in the BLEED UNITS group.
    public static final String 	            IBEX_TRIM_WIDTH = "ibex:trim-width";


    // Edge-free form of the four border break names in the BORDER-BREAK group.
    public static final String BORDER_BREAK = "border-break";
}
