/*
 * Defines the page-mode string property with id 268. It implements NotParseable, and its
 * initialise seeds an empty-string default.
 */
package ibex4.properties.generated;

import ibex4.interfaces.NotParseable;
import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class PageModeProperty extends StringProperty implements NotParseable {

        public static String getPropertyName()
        {
                return "page-mode";
        }
        public short getId() {
            return 268;
        }
        public void initialise(RenderingContext rc){
               setSpecified(rc, getDefault(rc));
        } 

       public static String getDefault(RenderingContext rc){
               // This is empty text, as for mime-type, whereas print-scaling, the other
               // NotParseable property here, defaults to "none".
               return "";
        } 
        public String getName()
        {
                return getPropertyName();
        }

        public PageModeProperty(RenderingContext rc) {
            super(rc);
        }
}
