/*
 * Defines xmp-update-modification-date as a string property with id 325, starting as the text true
 * rather than a boolean.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class XmpUpdateModificationDateProperty extends StringProperty {
  
  public static String getPropertyName() {
    return  "xmp-update-modification-date";
  }

  public short getId() { 
    return 325;
  }
    
  /**
   * Uses the same literal as getDefault, so a fresh instance reports the default; keep both in
   * step.
   */
  public void initialise(RenderingContext rc) {
    setSpecified(rc, "true");
  }

  public static String getDefault(RenderingContext rc) {
      return "true";
  }

  public String getName() {
    return XmpUpdateModificationDateProperty.getPropertyName();
  }

  public XmpUpdateModificationDateProperty(RenderingContext rc) {
    super(rc);
  }

}
