/*
 * Reads the node's own clip-path value, defaulting to none, and at construction pulls the
 * referenced id out of a url(#id) form. Any other value except none is logged as unparseable and
 * reset to none, so getIsUri and getUri report the reference. The empty suffix passed to
 * StringProperty appends nothing.
 */
package ibex4.svg.properties;

import ibex4.logging.Logger;
import ibex4.regularex.RegexResult;
import ibex4.regularex.RegexWrapper;
import ibex4.svg.nodes.Node;

public class ClipPathProperty extends StringProperty {
  private String _url;

  public ClipPathProperty(Node node) {
    super("clip-path",
            node,
            "none",
            "",
            false);
    setFromString();
  }

  public boolean getIsAuto() {
    return "auto".equals(_value);
  }

  public boolean getIsUri() {
    return _url != null;
  }

  public String getUri() {
    return _url;
  }

  private void setFromString() {
    if(_value == null) return;
    if("none".equals(_value)) return;

    String regex;
    regex = "url\\(#(.+)\\)";

    // otherwise, it's a URI
    RegexWrapper rc = new RegexWrapper(regex);
    if(rc.getIsMatch(_value)==true) {
      RegexResult result = rc.execute(_value);
      // For url(#clip1) this stores clip1.
      _url = result.getMatchZeroGroupOne("");
    }

    if(_url == null) {
      Logger.getLogger().warning("cannot parse clip-path \""+_value+"\"");
      _value = "none";
    }
  }
}
