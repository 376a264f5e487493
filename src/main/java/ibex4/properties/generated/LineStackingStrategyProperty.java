/*
 * Defines the line-stacking-strategy string property with id 108. Its initialise passes the
 * default "max-height" to setSpecified, and getName returns the same text as the static
 * getPropertyName.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class LineStackingStrategyProperty extends StringProperty {

        public static String getPropertyName()
        {
                return "line-stacking-strategy";
        }
        public short getId() {
            return 108;
        }
        public void initialise(RenderingContext rc){
               // getDefault is static, so a subclass that redefines it would not change the value
               // passed here.
               setSpecified(rc, getDefault(rc));
        } 

       public static String getDefault(RenderingContext rc){
               return "max-height";
        } 
        public String getName()
        {
                return getPropertyName();
        }

        public LineStackingStrategyProperty(RenderingContext rc) {
            super(rc);
        }
}
