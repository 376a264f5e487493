/*
 * Splits an inherited preserveAspectRatio value into its align keyword and its meet or slice
 * keyword by searching the text with shared, precompiled patterns. Missing parts fall back to
 * xMidYMid and meet, so xMinYMax alone gives xMinYMax with meet, and xMaxYMid slice gives slice.
 */
package ibex4.svg.properties;

import ibex4.regularex.RegexResult;
import ibex4.regularex.RegexWrapper;
import ibex4.svg.nodes.Node;

/*
 align = none | xMinYMin | xMidYMin | xMaxYMin | xMinYMid | xMidYMid | xMaxYMid | xMinYMax | xMidYMax | xMaxYMax 
 meetOrSlice = meet | slice 
 preserveAspectRatio = [defer] <align> [<meetOrSlice>]
*/
public class PreserveAspectRatioProperty {
  private static RegexWrapper reAlign       = new RegexWrapper("(none|xMinYMin|xMidYMin|xMaxYMin|xMinYMid|xMidYMid|xMaxYMid|xMinYMax|xMidYMax|xMaxYMax)");
  private static RegexWrapper reDefer       = new RegexWrapper("(defer)");
  private static RegexWrapper reMeetOrSlice = new RegexWrapper("(meet|slice)");

  private String _align;
  private String _meetOrSlice;
  
  public PreserveAspectRatioProperty(Node node) {
    String specified = node.getStringInherited("preserveAspectRatio",
                                               "xMidYMid");
    // A null lookup leaves both fields null, so callers of getAlign and getMeet must handle null.
    if(specified==null) return;
    specified = specified.trim();
    
    RegexResult result;
    result      = reAlign.execute(specified);
    _align      = result.getMatchZeroGroupOne("xMidYMid");

    result      = reMeetOrSlice.execute(specified);
    _meetOrSlice = result.getMatchZeroGroupOne("meet");
  }
  
  public String getAlign() {
    return _align;
  }
  
  public String getMeet() {
    return _meetOrSlice;    
  }
}
