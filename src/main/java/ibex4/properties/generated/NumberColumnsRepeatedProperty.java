/*
 * Defines number-columns-repeated as a NumberProp with id 202. Its default, the string "1", is
 * passed to setSpecified on initialise.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.NumberProp;
import ibex4.renderer.RenderingContext;

public class NumberColumnsRepeatedProperty extends NumberProp {

        public static String getPropertyName()
        {
                return "number-columns-repeated";
        }
        public short getId() {
            return 202;
        }
        public void initialise(RenderingContext rc){
               setSpecified(rc, getDefault(rc));
        } 

       public static String getDefault(RenderingContext rc){
               // Returned as the text "1" rather than an int, and initialise forwards it to
               // setSpecified unchanged.
               return "1";
        } 
        public String getName()
        {
                return getPropertyName();
        }

        public NumberColumnsRepeatedProperty(RenderingContext rc) {
            super(rc);
        }
}
