/*
 * Defines white-space-collapse as a string property with id 114, starting as the text true rather
 * than a boolean.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class WhiteSpaceCollapseProperty extends StringProperty {
  
  public static String getPropertyName() {
    return  "white-space-collapse";
  }

  public short getId() { 
    return 114;
  }
    
  /**
   * Stores the literal true as a string through setSpecified, matching getDefault; both must
   * change together.
   */
  public void initialise(RenderingContext rc) {
    setSpecified(rc, "true");
  }

  public static String getDefault(RenderingContext rc) {
      return "true";
  }

  public String getName() {
    return WhiteSpaceCollapseProperty.getPropertyName();
  }

  public WhiteSpaceCollapseProperty(RenderingContext rc) {
    super(rc);
  }

}
