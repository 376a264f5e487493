/*
 * Defines the marker-class-name string property with id 163. Unlike most properties here, its
 * default is null rather than a keyword.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class MarkerClassNameProperty extends StringProperty {

        public static String getPropertyName()
        {
                return "marker-class-name";
        }
        public short getId() {
            return 163;
        }
        public void initialise(RenderingContext rc){
               // Passes the null default straight to setSpecified, and nothing in this method
               // checks for null first.
               setSpecified(rc, getDefault(rc));
        } 

       public static String getDefault(RenderingContext rc){
               return null;
        } 
        public String getName()
        {
                return getPropertyName();
        }

        public MarkerClassNameProperty(RenderingContext rc) {
            super(rc);
        }
}
