/*
 * Defines the mime-type string property with id 272. It also implements NotParseable, and its
 * initialise seeds an empty-string default.
 */
package ibex4.properties.generated;

import ibex4.interfaces.NotParseable;
import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class MimeTypeProperty extends StringProperty implements NotParseable {

        public static String getPropertyName()
        {
                return "mime-type";
        }
        public short getId() {
            return 272;
        }
        public void initialise(RenderingContext rc){
               setSpecified(rc, getDefault(rc));
        } 

       public static String getDefault(RenderingContext rc){
               // The default is empty text rather than null, unlike marker-class-name.
               return "";
        } 
        public String getName()
        {
                return getPropertyName();
        }

        public MimeTypeProperty(RenderingContext rc) {
            super(rc);
        }
}
