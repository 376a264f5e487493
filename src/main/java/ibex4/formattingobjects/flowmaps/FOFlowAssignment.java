package ibex4.formattingobjects.flowmaps;

import ibex4.formattingobjects.FormattingObject;

/**
 * A class for a fo:flow-assignment element which is specified in a fo:flow-map. 
 */
public class FOFlowAssignment extends FormattingObject
{
   /**
    * Both lists stay null until their setters are called.
    */
   private FOFlowSourceList _source_list;
   private FOFlowTargetList _target_list;
   
   /** Creates a new instance of FOFlowAssignment. */
   public FOFlowAssignment( ibex4.renderer.RenderingContext rc )
   {
      super( rc );
   }
   
   public void setSource( FOFlowSourceList src ) { _source_list = src; }
   public FOFlowSourceList getSourceList() { return _source_list; }
   
   /**
    * Returns this so the call can be chained.
    */
   public FOFlowAssignment setTarget( FOFlowTargetList target ) { _target_list = target; return this; }
   public FOFlowTargetList getTargetList() { return _target_list; }
   
   public boolean getMapsThisFlowName( String flow_name ) 
   {
      // An assignment without a source list maps no flow name.
      if (_source_list == null) return false;
      return _source_list.getMapsThisFlowName( flow_name );
   }
}
