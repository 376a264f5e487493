/*
 * Names the target-stylesheet property and gives it id 162. It defines no initialise or
 * getDefault, only its identity.
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

public class TargetStylesheetProperty extends Property {
  
  public static String getPropertyName() {
    return  "target-stylesheet";
  }

  public short getId() { 
    return 162;
  }
    
  /**
   * Reuses getPropertyName so the name lives in one place.
   */
  public String getName() {
    return TargetStylesheetProperty.getPropertyName();
  }

  public TargetStylesheetProperty(RenderingContext rc) {
    super(rc);
  }

}
