/*
 * Holds a flow map's assignments in insertion order. It answers whether any assignment's source
 * list names a given flow, and the scan stops at the first assignment that does.
 */
package ibex4.formattingobjects.flowmaps;

import ibex4.collections.GenericList;
import ibex4.formattingobjects.FormattingObject;

import java.util.Iterator;

/**
 * A class for a fo:flow-map element. 
 */
public class FOFlowMap extends FormattingObject
{
   private GenericList _assignments;
   
   /** Creates a new instance of FOFlowMap . */
   public FOFlowMap( ibex4.renderer.RenderingContext rc )
   {
      super( rc );
      _assignments = new GenericList();
   }
   
   public void push_back( FOFlowAssignment ass) { _assignments.push_back( ass ); }   
   public GenericList getAssignments() { return _assignments; }
   
   public boolean getMapsThisFlowName( String flow_name ) 
   {
      // With no assignments there is nothing to match, so the answer is false.
      if (ibex4.collections.GenericList.empty( _assignments ) == true) return false;
            
      Iterator assignmentitr = _assignments.iterator();
      while (assignmentitr.hasNext() == true)
      {
         FOFlowAssignment assignment = (FOFlowAssignment)assignmentitr.next();
         // An assignment with no source list answers false here, so it never stops the scan.
         if (assignment.getMapsThisFlowName( flow_name ) == true) return true;
      }
      return false;
   }
}
