/*
 * Defines range-optimum, a LengthPercentageAutoInherit property with id 292. initialise seeds it
 * with "0pt".
 */
package ibex4.properties.generated;

import ibex4.properties.bases.LengthPercentageAutoInherit;
import ibex4.renderer.RenderingContext;

public class RangeOptimumProperty extends LengthPercentageAutoInherit {

        public static String getPropertyName()
        {
                return "range-optimum";
        }
        /**
         * Id 292 follows range-maximum at 291 rather than range-minimum at 290.
         */
        public short getId() {
            return 292;
        }
        public void initialise(RenderingContext rc){
               setSpecified(rc, getDefault(rc));
        } 

       public static String getDefault(RenderingContext rc){
               return "0pt";
        } 
        public String getName()
        {
                return getPropertyName();
        }

        public RangeOptimumProperty(RenderingContext rc) {
            super(rc);
        }
}
