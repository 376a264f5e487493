/*
 * Defines number-rows-spanned as a NumberProp with id 205. Its initialise passes the default "1"
 * to setSpecified.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.NumberProp;
import ibex4.renderer.RenderingContext;

public class NumberRowsSpannedProperty extends NumberProp {

        public static String getPropertyName()
        {
                return "number-rows-spanned";
        }
        public short getId() {
            return 205;
        }
        public void initialise(RenderingContext rc){
               setSpecified(rc, getDefault(rc));
        } 

       public static String getDefault(RenderingContext rc){
               return "1";
        } 
        public String getName()
        {
                return getPropertyName();
        }

        public NumberRowsSpannedProperty(RenderingContext rc) {
            // Uses the one-argument base constructor, unlike the margin and provisional
            // properties, which pass an extra 0 or 1.
            super(rc);
        }
}
