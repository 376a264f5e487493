/*
 * Defines margin-top as a MarginWidthInherit property with id 81, the lowest of the four margin
 * ids. initialise seeds it with "0pt".
 */
package ibex4.properties.generated;

import ibex4.properties.bases.MarginWidthInherit;
import ibex4.renderer.RenderingContext;

public class MarginTopProperty extends MarginWidthInherit {

        public static String getPropertyName()
        {
                return "margin-top";
        }
        public short getId() {
            return 81;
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

        public MarginTopProperty(RenderingContext rc) {
            // Passes 1 to the base constructor, the same argument that margin-bottom uses.
            super(rc, 1);
        }
}
