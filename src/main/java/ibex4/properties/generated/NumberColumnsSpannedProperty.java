/*
 * Defines number-columns-spanned as a NumberProp with id 203. initialise seeds it with the string
 * default "1".
 */
package ibex4.properties.generated;

import ibex4.properties.bases.NumberProp;
import ibex4.renderer.RenderingContext;

public class NumberColumnsSpannedProperty extends NumberProp {

        public static String getPropertyName()
        {
                return "number-columns-spanned";
        }
        public short getId() {
            return 203;
        }
        public void initialise(RenderingContext rc){
               setSpecified(rc, getDefault(rc));
        } 

       public static String getDefault(RenderingContext rc){
               // Uses the same "1" default as number-columns-repeated and number-rows-spanned.
               return "1";
        } 
        public String getName()
        {
                return getPropertyName();
        }

        public NumberColumnsSpannedProperty(RenderingContext rc) {
            super(rc);
        }
}
