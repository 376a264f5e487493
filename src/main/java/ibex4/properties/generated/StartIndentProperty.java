/*
 * Defines "start-indent" (id 87) as a LengthPercentageInherit property whose initial and default
 * value is "0pt". Its constructor passes 0 as a second argument to the base class.
 */
package ibex4.properties.generated;

import ibex4.properties.bases.LengthPercentageInherit;
import ibex4.renderer.RenderingContext;

public class StartIndentProperty extends LengthPercentageInherit {
    public static String getPropertyName() {
        return "start-indent";
    }

    @Override
    public short getId() {
        return 87;
    }
    
    /**
     * Seeds "0pt", which getDefault also returns, so the initial value and the reported default
     * agree.
     */
    public void initialise(RenderingContext rc){
        setSpecified(rc, "0pt");
    }

    public static String getDefault(RenderingContext rc) {
        return "0pt";
    }

    @Override
    public String getName() {
        return getPropertyName();
    }

    public StartIndentProperty(RenderingContext rc) {
        super(rc, 0);		
    }
    

}
