/*
 * Defines the string property "relative-position" with id 91, whose initial and default value are
 * both "static". getName forwards to the static getPropertyName.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class RelativePositionProperty extends StringProperty {
    public static String getPropertyName() {
        return "relative-position";
    }

    @Override
    public short getId() {
        return 91;
    }
    
   /**
    * initialise and getDefault each repeat the literal "static". Keep the two equal so that a
    * newly seeded property matches the default it reports.
    */
   public void initialise(RenderingContext rc){
        setSpecified(rc, "static");
    }

    public static String getDefault(RenderingContext rc) {
        return "static";
    }

    @Override
    public String getName() {
        return getPropertyName();
    }

    public RelativePositionProperty(RenderingContext rc) {
        super(rc);		
    }
    

}
