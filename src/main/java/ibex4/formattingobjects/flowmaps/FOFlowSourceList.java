/*
 * Collects flow-name specifiers in insertion order and tests whether one of them carries a given
 * flow name. The stored name is compared by exact string equality.
 */
package ibex4.formattingobjects.flowmaps;

import ibex4.collections.GenericList;
import ibex4.formattingobjects.FormattingObject;

import java.util.Iterator;

/**
 * A class for a fo:flow-source-list element. 
 */
public class FOFlowSourceList extends FormattingObject
{
   private GenericList/*<FOFlowNameSpecifier>*/ _flowNameSpecifiers;
   
   /** Creates a new instance of FOFlowSourceList. */
   public FOFlowSourceList( ibex4.renderer.RenderingContext rc )
   {
      super( rc );
      _flowNameSpecifiers = new GenericList();
   }
   
   public void push_back( FOFlowNameSpecifier spec) { _flowNameSpecifiers.push_back( spec ); }   
   public GenericList getFlowNameSpecifiers() { return _flowNameSpecifiers; }
   public boolean getMapsThisFlowName( String flow_name ) 
   {
      if (ibex4.collections.GenericList.empty( _flowNameSpecifiers ) == true) return false;
            
      Iterator specifieritr = _flowNameSpecifiers.iterator();
      while (specifieritr.hasNext() == true)
      {
         FOFlowNameSpecifier specifier = (FOFlowNameSpecifier)specifieritr.next();
         // Property key 297 is the one FOFlowNameSpecifier's constructor stores the flow name
         // under; its specified text is the value compared.
         String fn = specifier.get( (short) 297 ).getSpecifiedWithUnits();
         // Equality is case-sensitive, and it is called on the argument, so a specifier without a
         // stored name just fails to match. A null flow_name throws NullPointerException once the
         // list is non-empty.
         if (flow_name.equals( fn ) == true) return true;
      }
      return false;
   }
}
