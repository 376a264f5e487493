/*
 * Defines xmp-update-producer as a string property with id 326, starting as the text true rather
 * than a boolean.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class XmpUpdateProducerProperty extends StringProperty {
  
  public static String getPropertyName() {
    return  "xmp-update-producer";
  }

  public short getId() { 
    return 326;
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
    return XmpUpdateProducerProperty.getPropertyName();
  }

  public XmpUpdateProducerProperty(RenderingContext rc) {
    super(rc);
  }

}
