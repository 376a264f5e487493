/*
 * Defines provisional-label-separation as a LengthPercentageInherit property with id 218. Its
 * initialise seeds the default "6.0pt".
 */
package ibex4.properties.generated;

import ibex4.properties.bases.LengthPercentageInherit;
import ibex4.renderer.RenderingContext;

public class ProvisionalLabelSeparationProperty extends LengthPercentageInherit {

        public static String getPropertyName()
        {
                return "provisional-label-separation";
        }
        public short getId() {
            return 218;
        }
        public void initialise(RenderingContext rc){
               setSpecified(rc, getDefault(rc));
        } 

       public static String getDefault(RenderingContext rc){
               return "6.0pt";
        } 
        public String getName()
        {
                return getPropertyName();
        }

        public ProvisionalLabelSeparationProperty(RenderingContext rc) {
            // Passes 0 to the base constructor, while provisional-distance-between-starts passes
            // 1.
            super(rc, 0);
        }
}
