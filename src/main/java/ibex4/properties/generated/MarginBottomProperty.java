/*
 * Gives margin-bottom, a MarginWidthInherit property, the id 82 and the default "0pt", which
 * initialise passes to setSpecified for the context it receives.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.MarginWidthInherit;
import ibex4.renderer.RenderingContext;

public class MarginBottomProperty extends MarginWidthInherit {

        public static String getPropertyName()
        {
                return "margin-bottom";
        }
        public short getId() {
            return 82;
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

        public MarginBottomProperty(RenderingContext rc) {
            // Passes 1 to the base constructor, as margin-top does; margin-left and margin-right
            // pass 0.
            super(rc, 1);
        }
}
