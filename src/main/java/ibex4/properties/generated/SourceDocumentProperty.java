/*
 * Source-document property: a string property that defines only its name and id 1, with no
 * initialise or default of its own.
 */
package ibex4.properties.generated;

import ibex4.properties.StringProperty;
import ibex4.renderer.RenderingContext;

public class SourceDocumentProperty extends StringProperty
{
	
	public SourceDocumentProperty(RenderingContext rc)
	{
		super(rc);
	}			
		
	public static String getPropertyName()
	{
		return "source-document";
	}
		
	public short getId()
	{
		return 1;
	}
	
	public String getName()
	{
		return getPropertyName();
	}	


}
