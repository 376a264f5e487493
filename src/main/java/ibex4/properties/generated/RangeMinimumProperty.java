/*
 * Defines range-minimum, a LengthPercentageAutoInherit property with id 290. Its initialise passes
 * "0pt" to setSpecified.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.LengthPercentageAutoInherit;
import ibex4.renderer.RenderingContext;

public class RangeMinimumProperty extends LengthPercentageAutoInherit {

        public static String getPropertyName()
        {
                return "range-minimum";
        }
        public short getId() {
            return 290;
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

        public RangeMinimumProperty(RenderingContext rc) {
            // Uses the one-argument constructor, unlike the LengthPercentageInherit properties,
            // which pass an extra 0 or 1.
            super(rc);
        }
}
