package ibex4.formattingobjects.flowmaps;

import ibex4.collections.GenericList;
import ibex4.formattingobjects.FormattingObject;

/**
 * A class for a fo:flow-target-list element. 
 */
public class FOFlowTargetList extends FormattingObject
{
   /**
    * Holds region name specifiers only, since push_back accepts no other type.
    */
   private GenericList/*<FORegionNameSpecifier>*/ _regionNameSpecifiers;
   
   /** Creates a new instance of FOFlowTargetList. */
   public FOFlowTargetList( ibex4.renderer.RenderingContext rc )
   {
      super( rc );
      _regionNameSpecifiers = new GenericList();
   }
   /**
    * Specifiers are kept in the order they are pushed.
    */
   public void push_back( FORegionNameSpecifier spec ) { _regionNameSpecifiers.push_back( spec ); }
   public GenericList getRegionNameSpecifiers() { return _regionNameSpecifiers; }
}
