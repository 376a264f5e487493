/*
 * Describes the table-omit-header-at-break property as a string property with the fixed id 208 and
 * a starting value of false, held as text rather than a boolean.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class TableOmitHeaderAtBreakProperty extends StringProperty {
  
  public static String getPropertyName() {
    return  "table-omit-header-at-break";
  }

  public short getId() { 
    return 208;
  }
    
  /**
   * Seeds the specified value with the same literal getDefault returns, so both must change
   * together.
   */
  public void initialise(RenderingContext rc) {
    setSpecified(rc, "false");
  }

  public static String getDefault(RenderingContext rc) {
      return "false";
  }

  public String getName() {
    return TableOmitHeaderAtBreakProperty.getPropertyName();
  }

  public TableOmitHeaderAtBreakProperty(RenderingContext rc) {
    super(rc);
  }

}
