package ibex4.formattingobjects.flowmaps;

import ibex4.formattingobjects.FormattingObject;

/**
 * A class for a fo:flow-name-specifier element. 
 */
public class FOFlowNameSpecifier extends FormattingObject
{
   /** Creates a new instance of FOFlowNameSpecifier. */
   public FOFlowNameSpecifier( ibex4.renderer.RenderingContext rc )
   {
      super( rc );
   }
   
   /**
    * Stores the name as property 297, which FOFlowSourceList compares incoming flow names against.
    */
   public FOFlowNameSpecifier( ibex4.renderer.RenderingContext rc, String flowName )
   {
      super( rc );
      // 297 is the flow-name property
      setProperty( (short) 297, flowName );
   }   
}
