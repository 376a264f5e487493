/*
 * Defines range-maximum as a LengthPercentageAutoInherit property with id 291. initialise seeds it
 * with the default "0pt".
 */
package ibex4.properties.generated;

import ibex4.properties.bases.LengthPercentageAutoInherit;
import ibex4.renderer.RenderingContext;

public class RangeMaximumProperty extends LengthPercentageAutoInherit {

        public static String getPropertyName()
        {
                return "range-maximum";
        }
        public short getId() {
            return 291;
        }
        public void initialise(RenderingContext rc){
               setSpecified(rc, getDefault(rc));
        } 

       public static String getDefault(RenderingContext rc){
               // range-minimum, range-optimum and range-maximum all default to the same "0pt".
               return "0pt";
        } 
        public String getName()
        {
                return getPropertyName();
        }

        public RangeMaximumProperty(RenderingContext rc) {
            super(rc);
        }
}
