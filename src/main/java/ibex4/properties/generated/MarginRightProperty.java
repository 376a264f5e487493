/*
 * Defines margin-right as a MarginWidthInherit property with id 84. Its initialise sets the
 * specified value to the default "0pt" for the given context.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.MarginWidthInherit;
import ibex4.renderer.RenderingContext;

public class MarginRightProperty extends MarginWidthInherit {

        public static String getPropertyName()
        {
                return "margin-right";
        }
        public short getId() {
            return 84;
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

        public MarginRightProperty(RenderingContext rc) {
            // This 0 is shared with margin-left, while the top and bottom margins pass 1 to the
            // same base constructor.
            super(rc, 0);
        }
}
