/*
 * Defines the precedence string property. Its initialise hands getDefault's value to setSpecified,
 * and its getName mirrors the static getPropertyName.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class PrecedenceProperty extends StringProperty {

        public static String getPropertyName()
        {
                return "precedence";
        }
        public short getId() {
            return 189;
        }
        public void initialise(RenderingContext rc){
               // getDefault is static, so a subclass that redefines it would not change what this
               // call passes to setSpecified.
               setSpecified(rc, getDefault(rc));
        } 

       public static String getDefault(RenderingContext rc){
               // Seeds "false" for every context because getDefault never reads rc. Id 189 follows
               // page-width at 188.
               return "false";
        } 
        public String getName()
        {
                return getPropertyName();
        }

        public PrecedenceProperty(RenderingContext rc) {
            super(rc);
        }
}
