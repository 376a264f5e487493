/*
 * Holds regular-expression source strings for recognising tokens in property values: plain and
 * quoted words, font keywords and sizes, colours, numbers, lengths, percentages, url() sources and
 * background-position keyword pairs. It has only constants and no methods, and the strings must be
 * compiled or passed to a matching call before use. Several patterns are built by joining smaller
 * ones with |, so the capture-group numbers of a composite depend on the order of its parts.
 */
package ibex4.utils;

public abstract class RegexFactory {
    public final static String Relative = "-after|-before|-start|-end";
    /**
     * Matches any single operator or parenthesis character, or one of the listed function and
     * keyword names such as min, round or label-end.
     */
    public final static String Expression = "[\\+\\-\\/\\*\\(\\)]|em|min|max|abs|round|floor|ceiling|%|label-end|body-start|from-table-column";
    /**
     * Group 1 takes an optional leading slash, then letters, digits, underscores or hyphens, then
     * an optional %; trailing whitespace is consumed outside the group, so for "/normal " group 1
     * is "/normal".
     */
    public final static String WordFollowedByOptionalWhitespace = "(/?[a-z_\\-A-Z0-9]+%?)\\s*";
    public final static String WordFollowedByOptionalWhitespaceIncludingDot = "([a-z_\\.\\-A-Z0-9]+%?)";
    /**
     * The character class admits only word characters, +, | and whitespace, so a double-quoted
     * "Times Roman" matches with group 1 Times Roman, while a double-quoted "Arial-Bold" does not.
     */
    public final static String WordsInDoubleQuotes = "(?:\"([\\w+|\\s]*)\")";
    public final static String WordsInSingleQuotes = "(?:'([\\w+|\\s]*)')";
    public final static String FontStyle = "^oblique$|^italic$|^backslant$|^roman$";
    public final static String QualifiedURL = "^http://|^file://";
    /**
     * Every alternative starts with ^, so the value is tested from its first character; "12pt"
     * fits ^\d+pt$, while "10.5pt" fits only the last alternative, whose class admits digits, dots
     * and |.
     */
    public final static String FontSize = "^xx\\-small$|^x\\-small$|^small$|^medium$|^large$|^x\\-large$|^xx\\-large$|^larger$|^smaller$|^\\d+em$|^\\d+pt$|^\\d+pc$|^\\d+%|^\\d+$|^[\\d|\\.]+pt$";
    
    public final static String CommaSplit = "(.*),?";
    
    /**
     * Three alternatives give three groups: group 1 holds a bare word, group 2 the content of
     * double quotes and group 3 the content of single quotes, and only the group of the branch
     * that matched is non-null.
     */
    public final static String Word = WordFollowedByOptionalWhitespace+"|"+WordsInDoubleQuotes+"|"+WordsInSingleQuotes;
    public final static String WordIncludingDot = WordFollowedByOptionalWhitespaceIncludingDot+"|"+WordsInDoubleQuotes+"|"+WordsInSingleQuotes;
    public final static String FontWordsInDoubleQuotes = "(?:\"(.*)\")";
    public final static String FontWordsInSingleQuotes = "(?:'(.*)')";
    /**
     * Unlike WordIncludingDot, the quoted branches take any characters, so a double-quoted
     * "Arial-Bold" matches with group 2 Arial-Bold.
     */
    public final static String FontWordIncludingDot = WordFollowedByOptionalWhitespaceIncludingDot+"|"+FontWordsInDoubleQuotes+"|"+FontWordsInSingleQuotes;
    
    
    /**
     * Matches a slash followed by a point or percentage value, such as "/14pt" or "/120%", and is
     * anchored only at the start.
     */
    public final static String LineHeight = "^/\\d+pt|^/\\d+%";
    
    public final static String FontVariant = "^small-caps$";
    public final static String FontWeight = "^bold$|^bolder$|^lighter$|^100$|^200$|^300$|^400$|^500$|^600$|^700$|^800$|^900$|^inherit$";
    
    /**
     * Joins the Color_HTML names and the Color_HashCode and Color_RGB_Function alternatives into
     * one pattern; "#ff0000" fits the hash branch and "rgb(255,0,0)" the function branch.
     */
    public final static String ColorRGB = "black|silver|gray|white|maroon|red|purple|fuchsia|green|lime|navy|olive|blue|teal|aqua|lightgray|lightgrey|pink|orange|magenta|cyan|transparent|yellow|#[0-9a-fA-F]+|rgb\\(.*\\)"; 
    public final static String Color_HTML = "black|silver|gray|white|maroon|red|purple|fuchsia|green|lime|navy|olive|blue|teal|aqua|lightgray|lightgrey|pink|orange|magenta|cyan|transparent|yellow"; 
    public final static String Color_HashCode = "#[0-9a-fA-F]+";
    public final static String Color_RGB_Function = "rgb\\(.*\\)";
    /**
     * "rgb-icc(...)" does not fit Color_RGB_Function because a hyphen follows rgb, so the two
     * forms are told apart.
     */
    public final static String ColorCMYK = "rgb-icc\\(.*\\)";
    
    /**
     * Group 1 captures an optional opening quote, and the backreference \1 requires the same
     * character before the closing parenthesis; for url('a.png') group 1 is ' and group 2 is
     * a.png, and for url(a.png) group 1 is empty.
     */
    public final static String SRC_URL = "^url\\(\\s*(['|\"]?)(.*)\\1\\s*\\)$";
    public final static int SRC_URL_CONTENT_GROUP = 2;
  
  
  public final static String Repeat = "repeat|repeat-x|repeat-y|no-repeat";
  public final static String BackgroundAttachment = "scroll|fixed";
  public final static String LengthInString =   "[0-9\\.]+|[0-9\\.]+pt|[0-9\\.]+mm|[0-9\\.]+cm|[0-9\\.]+pc|[0-9\\.]+px|[0-9\\.]+in";
  /**
   * Accepts an optional minus, digits and an optional fraction, or a bare fraction: "-3", "2.",
   * "2.5" and ".5" all fit.
   */
  public final static String Number =           "-?\\d+(\\.\\d*)?|\\.\\d+";
  public final static String NumberWithPercent= "-?\\d+(\\.\\d*)?%|\\.\\d+%";
  /**
   * Same as Number but anchored at both ends, so "+3" and "-.5" are rejected as whole values.
   */
  public final static String NumberOnly =       "^(-?\\d+(\\.\\d*)?|\\.\\d+)$";
  /**
   * Each alternative is the anchored number pattern with one unit suffix or none, so "12pt",
   * "-1.5mm" and ".5in" match, while "12 pt" and "12em" do not; BorderWidth adds the keywords
   * thin, medium and thick, and SingleLength repeats this pattern.
   */
  public final static String  Length =          "^(-?\\d+(\\.\\d*)?|\\.\\d+)$|" +
                                                "^(-?\\d+(\\.\\d*)?|\\.\\d+)pt$|" +
                                                "^(-?\\d+(\\.\\d*)?|\\.\\d+)mm$|" +
                                                "^(-?\\d+(\\.\\d*)?|\\.\\d+)in$|" +
                                                "^(-?\\d+(\\.\\d*)?|\\.\\d+)cm$|" +
                                                "^(-?\\d+(\\.\\d*)?|\\.\\d+)px$|" +
                                                "^(-?\\d+(\\.\\d*)?|\\.\\d+)pc$";
  public final static String  BorderWidth =     "^thin$|^medium$|^thick$|" +
                                                "^(-?\\d+(\\.\\d*)?|\\.\\d+)$|" +
                                                "^(-?\\d+(\\.\\d*)?|\\.\\d+)pt$|" +
                                                "^(-?\\d+(\\.\\d*)?|\\.\\d+)mm$|" +
                                                "^(-?\\d+(\\.\\d*)?|\\.\\d+)in$|" +
                                                "^(-?\\d+(\\.\\d*)?|\\.\\d+)cm$|" +
                                                "^(-?\\d+(\\.\\d*)?|\\.\\d+)px$|" +
                                                "^(-?\\d+(\\.\\d*)?|\\.\\d+)pc$";
  public final static String  BorderStyle    =  "none|hidden|dotted|dashed|solid|double|groove|ridge|inset|outset";
  public final static String  PercentageInString= "(-?\\d+(\\.\\d*)?|\\.\\d+)%";
  public final static String  SinglePercentage = "^(-?\\d+(\\.\\d*)?|\\.\\d+)%$";
  /**
   * Group 1 holds the first number and group 2 its fraction, and groups 3 and 4 do the same for
   * the second; for "10% 20.5%", groups 1 and 3 are 10 and 20.5.
   */
  public final static String  PercentagePercentage = "(-?\\d+(\\.\\d*)?|\\.\\d+)%\\s+(-?\\d+(\\.\\d*)?|\\.\\d+)%";
  public final static String  SingleLength ="^(-?\\d+(\\.\\d*)?|\\.\\d+)$|" +
                                            "^(-?\\d+(\\.\\d*)?|\\.\\d+)pt$|" +
                                            "^(-?\\d+(\\.\\d*)?|\\.\\d+)mm$|" +
                                            "^(-?\\d+(\\.\\d*)?|\\.\\d+)in$|" +
                                            "^(-?\\d+(\\.\\d*)?|\\.\\d+)cm$|" +
                                            "^(-?\\d+(\\.\\d*)?|\\.\\d+)px$|" +
                                            "^(-?\\d+(\\.\\d*)?|\\.\\d+)pc$";                                         
  /**
   * When matched against the whole string, each group tries bare digits and dots first and
   * backtracks to a unit alternative when the rest cannot match, so "12pt 3mm" gives group 1
   * "12pt" and group 2 "3mm".
   */
  public final static String LengthLength = "([0-9\\.]+|[0-9\\.]+pt|[0-9\\.]+mm|[0-9\\.]+cm|[0-9\\.]+pc|[0-9\\.]+px|[0-9\\.]+in)\\s+([0-9\\.]+|[0-9\\.]+pt|[0-9\\.]+mm|[0-9\\.]+cm|[0-9\\.]+pc|[0-9\\.]+px|[0-9\\.]+in)";
  
  /**
   * Group 1 is the length, group 2 the percentage number and group 3 its fraction; "5mm 50%" gives
   * 5mm and 50.
   */
  public final static String LengthPercentage =
    "([0-9\\.]+|[0-9\\.]+pt|[0-9\\.]+mm|[0-9\\.]+cm|[0-9\\.]+pc|[0-9\\.]+px|[0-9\\.]+in)" +
    "\\s+" +
    "(-?\\d+(\\.\\d*)?|\\.\\d+)%";
  
  /**
   * Group 1 is the percentage number, group 2 its fraction and group 3 the length; "50% 5mm" gives
   * 50 and 5mm.
   */
  public final static String PercentageLength =
    "(-?\\d+(\\.\\d*)?|\\.\\d+)%\\s+([0-9\\.]+|[0-9\\.]+pt|[0-9\\.]+mm|[0-9\\.]+cm|[0-9\\.]+pc|[0-9\\.]+px|[0-9\\.]+in)";
  
  /**
   * The position patterns accept two keywords in either order with whitespace between them; only
   * some alternatives carry ^ and $ anchors.
   */
  public final static String TopLeftOrLeftTop = "^top\\s+left$|^left\\s+top$";
  public final static String TopOrTopCenterOrCenterTop = "^top$|^top\\s+center$|^center\\s+top$";
  public final static String Left = "^left$";
  public final static String Right = "^right$";
  public final static String Center = "^center$";
  
  public final static String TopRightOrRightTop = "^top\\s+right$|^right\\s+top$";
  
  public final static String LeftOrLeftCenterOrCenterLeft = "^left$|left\\s+center|center\\s+left";
  
  public final static String CenterOrCenterCenter = "^center$|center\\s+center";
  
  public final static String RightOrRightCenterOrCenterRight = "^right$|right\\s+center|center\\s+right";
  
  public final static String BottomLeftOrLeftBottom = "bottom\\s+left|left\\s+bottom";
  
  
  public final static String BottomOrBottomCenterOrCenterBottom = "^bottom$|bottom\\s+center|center\\s+bottom";
  public final static String BottomRightOrRightBottom ="bottom\\s+right|right\\s+bottom";
  
  
  
}
