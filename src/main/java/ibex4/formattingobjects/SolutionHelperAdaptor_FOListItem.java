/*
 * Adapts an FOListItem for splitting. Its label and body each get their own strategy through
 * getClassSpecificSolutionForChild, and the item as a whole uses ListItemSplittingSolution. first
 * and remove_first always return null, so children are reached only by index through
 * getChildElementAt and getChildElementsSize. The split test is handed to the item's own
 * getAllElementsCanBeSplit. The head item is filled by setting its label or body.
 */
package ibex4.formattingobjects;

import ibex4.layout.ListItemBodySplittingSolution;
import ibex4.layout.ListItemLabelSplittingSolution;
import ibex4.layout.ListItemSplittingSolution;
import ibex4.layout.Solution;
import ibex4.layout.SolutionHelperAdaptor;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

public class SolutionHelperAdaptor_FOListItem extends SolutionHelperAdaptor
{
   private FOListItem _listitem;
   
   public SolutionHelperAdaptor_FOListItem( FOListItem block )
   {
      super( block );
      _listitem = block;   
   }

   public Solution getClassSpecificSolutionForChild( BlockLevelNode child )
   {
      // Picks a strategy by child type, a label or a body; any other child gets null, meaning no
      // class-specific strategy.
      if (child instanceof FOListItemLabel)
      {
         return new ListItemLabelSplittingSolution( child ); 
      }
      if (child instanceof FOListItemBody)
      {
         return new ListItemBodySplittingSolution( child );
      }
      return null;
   }
   
   public void preprocess()
   {
   }
   
   public boolean empty() { return _listitem.empty(); }
   
   
   /**
    * Children are never popped one at a time: both of these accessors always give null.
    */
   public ObjectWithAttributes remove_first() { return null; }
   public ObjectWithAttributes first() { return null; }
   public int getChildElementsSize() { return _listitem.getChildElements().size(); }
   
   public ObjectWithAttributes getChildElementAt(int index) { return (ObjectWithAttributes) _listitem.getChildElements().getAt(index); } 
   
   public boolean getAllElementsCanBeSplit( RenderingContext rc, ibex4.utils.GetAreaContext context )
   {
      return _listitem.getAllElementsCanBeSplit( rc, context );
   }
   
   public BlockLevelNode createObjectOfSameClass( RenderingContext rc )
   {
      return new FOListItem( rc );
   }
   
   public void addChildElementToHeadElement( BlockLevelNode head, ObjectWithAttributes child )
   {
      if (!(head instanceof FOListItem)) return;
      // The child must be a label or a body, and the head an FOListItem; anything else is ignored.
      if (!(child instanceof FOListItemLabel || (child instanceof FOListItemBody) )) return;
      FOListItem block = (FOListItem)head;
      // A label replaces the head's label and a body replaces its body, so adding a second one of
      // either kind overwrites the first.
      if (child instanceof FOListItemLabel) block.setLabel( (FOListItemLabel)child );
      else if (child instanceof FOListItemBody) block.setBody( (FOListItemBody)child );
   }
   
   public Solution getClassSpecificSolution()
   {
   
      return new ListItemSplittingSolution( (FOListItem)getBlock() );

   }
}
