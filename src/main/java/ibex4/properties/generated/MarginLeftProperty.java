/*
 * Names margin-left as a MarginWidthInherit property with id 83. initialise seeds it with the
 * default "0pt" taken from the static getDefault.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.MarginWidthInherit;
import ibex4.renderer.RenderingContext;

public class MarginLeftProperty extends MarginWidthInherit {

        public static String getPropertyName()
        {
                return "margin-left";
        }
        public short getId() {
            return 83;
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

        public MarginLeftProperty(RenderingContext rc) {
            // Passes 0 to the base constructor, matching margin-right; margin-top and
            // margin-bottom pass 1.
            super(rc, 0);
        }
}
