/*
 * Reads an inherited marker property, defaulting to none, and turns a url(#id) value into the id
 * each time getUrl is called; for url(#arrow) it returns arrow.
 */
package ibex4.svg.properties;

import ibex4.logging.Logger;
import ibex4.regularex.RegexResult;
import ibex4.regularex.RegexWrapper;
import ibex4.svg.nodes.Node;

public class MarkerProperty extends StringProperty {
  protected MarkerProperty(String attr_name, Node node) {
    super(attr_name,
            node,
            "none",
            true);
  }

  public String getUrl() {
    if(_value == null) return null;
    if("none".equals(_value)) return null;
    
    String regex;
    regex = "url\\(#(.+)\\)";
    String url=null;

    RegexWrapper rc = new RegexWrapper(regex);
    if(rc.getIsMatch(_value)) {
      RegexResult result = rc.execute(_value);
      url = result.getMatchZeroGroupOne("");
    }
    // Values other than none that don't match url(#...) are logged and yield null, the same as
    // none.
    if(url == null) {
      Logger.getLogger().warning("cannot parse marker url \""+_value+"\"");
    }
    return url;
  }
}
