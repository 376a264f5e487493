/*
 * Defines the print-scaling string property with id 269. It implements NotParseable and seeds the
 * default "none" on initialise.
 */
package ibex4.properties.generated;

import ibex4.interfaces.NotParseable;
import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class PrintScalingProperty extends StringProperty implements NotParseable {

        public static String getPropertyName()
        {
                return "print-scaling";
        }
        public short getId() {
            return 269;
        }
        public void initialise(RenderingContext rc){
               setSpecified(rc, getDefault(rc));
        } 

       public static String getDefault(RenderingContext rc){
               // This is a keyword default, unlike the empty text of mime-type and page-mode, the
               // other NotParseable properties here.
               return "none";
        } 
        public String getName()
        {
                return getPropertyName();
        }

        public PrintScalingProperty(RenderingContext rc) {
            super(rc);
        }
}
