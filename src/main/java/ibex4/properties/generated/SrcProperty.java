/*
 * Defines the string property "src" with id 222. It declares no initialise or default, so only its
 * name and id set it apart from StringProperty.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class SrcProperty extends StringProperty {
	public static String getPropertyName() {
		return "src";
	}

	@Override
	public short getId() {
		return 222;
	}
    
	
	@Override
	public String getName() {
		return getPropertyName();
	}

	public SrcProperty(RenderingContext rc) {
		super(rc);		
	}
    

}
