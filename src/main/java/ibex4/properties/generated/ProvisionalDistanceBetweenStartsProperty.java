/*
 * Defines provisional-distance-between-starts as a LengthPercentageInherit property with id 219.
 * initialise seeds it with the default "24.0pt".
 */
package ibex4.properties.generated;

import ibex4.properties.bases.LengthPercentageInherit;
import ibex4.renderer.RenderingContext;

public class ProvisionalDistanceBetweenStartsProperty extends LengthPercentageInherit {

        public static String getPropertyName()
        {
                return "provisional-distance-between-starts";
        }
        public short getId() {
            return 219;
        }
        public void initialise(RenderingContext rc){
               setSpecified(rc, getDefault(rc));
        } 

       public static String getDefault(RenderingContext rc){
               return "24.0pt";
        } 
        public String getName()
        {
                return getPropertyName();
        }

        public ProvisionalDistanceBetweenStartsProperty(RenderingContext rc) {
            // Passes 1 to the base constructor, while provisional-label-separation passes 0.
            super(rc, 1);
        }
}
