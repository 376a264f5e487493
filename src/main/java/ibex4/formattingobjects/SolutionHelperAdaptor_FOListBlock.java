/*
 * Adapts an FOListBlock for splitting. It presents the list's items as the child sequence, which
 * can be read by index or popped from the front. It builds an empty FOListBlock as the head and
 * appends list items to it. The splitting strategy comes from ListBlockSplittingSolution.
 */
package ibex4.formattingobjects;

import ibex4.layout.ListBlockSplittingSolution;
import ibex4.layout.Solution;
import ibex4.layout.SolutionHelperAdaptor;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

public class SolutionHelperAdaptor_FOListBlock extends SolutionHelperAdaptor
{
   private FOListBlock _list_block;
   
   public SolutionHelperAdaptor_FOListBlock( FOListBlock block )
   {
      super( block );
      _list_block = block;   
   }
   
   public void preprocess() 
   {
      // nothing
   }
   
   public boolean empty() { return _list_block.empty(); }
   public ObjectWithAttributes first() 
   {
      // Yields null when no list is held or it has no children, so callers need not test emptiness
      // first.
      if ( (_list_block == null)  || (_list_block.empty() == true)) return null;
      return _list_block.first();
   }
   public ObjectWithAttributes remove_first()
   {
      if ( (_list_block == null)  || (_list_block.empty() == true)) return null;
      // The list's remove_first result is cast to ObjectWithAttributes; a child of another type
      // would throw ClassCastException.
      return (ObjectWithAttributes)_list_block.remove_first(); 
   }

   public int getChildElementsSize() { return _list_block.getCountOfChildren(); }
   public ObjectWithAttributes getChildElementAt(int index) { return _list_block.getAt( index ); } 
   
   public BlockLevelNode createObjectOfSameClass( RenderingContext rc )
   {
      return new FOListBlock( rc );
   }
   
   public void addChildElementToHeadElement( BlockLevelNode head, ObjectWithAttributes child )
   {
      // Only FOListItem children go into an FOListBlock head; anything else is skipped.
      if (!(head instanceof FOListBlock)) return;
      if (!(child instanceof FOListItem)) return;
      FOListBlock block = (FOListBlock)head;
      block.add( (FOListItem)child );
   }
   
   public Solution getClassSpecificSolution()
   {
      return new ListBlockSplittingSolution( _list_block );
   }
}
