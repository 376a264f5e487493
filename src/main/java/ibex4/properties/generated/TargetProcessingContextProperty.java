/*
 * Names the target-processing-context property and gives it id 161. Unlike most classes here, it
 * defines no initialise or getDefault, only its identity.
 */
package ibex4.properties.generated;

import ibex4.properties.Property;
import ibex4.renderer.RenderingContext;

public class TargetProcessingContextProperty extends Property {
  
  public static String getPropertyName() {
    return  "target-processing-context";
  }

  public short getId() { 
    return 161;
  }
    
  /**
   * Delegates to the static name so that instance and class lookups agree.
   */
  public String getName() {
    return TargetProcessingContextProperty.getPropertyName();
  }

  public TargetProcessingContextProperty(RenderingContext rc) {
    super(rc);
  }

}
