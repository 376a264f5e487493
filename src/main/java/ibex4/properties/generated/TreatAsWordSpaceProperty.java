/*
 * Names the treat-as-word-space property as a string property with id 124. Unlike its siblings, it
 * defines no initialise or getDefault.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class TreatAsWordSpaceProperty extends StringProperty {
  
  public static String getPropertyName() {
    return  "treat-as-word-space";
  }

  public short getId() { 
    return 124;
  }
    
  /**
   * Reuses getPropertyName so the name lives in one place.
   */
  public String getName() {
    return TreatAsWordSpaceProperty.getPropertyName();
  }

  public TreatAsWordSpaceProperty(RenderingContext rc) {
    super(rc);
  }

}
