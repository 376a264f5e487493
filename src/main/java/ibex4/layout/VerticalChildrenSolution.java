/*
 * Decides, after a layout pass, whether a block with vertically stacked children was accepted
 * entirely. consolidate first recurses into the sub solutions, then compares the number of fully
 * accepted child blocks with the block's child count. An overflow or a terminating break in a
 * normal-flow reference area blocks full acceptance. When the block is not complete, an accepted
 * last sub solution is dropped and its block is recorded as fully accepted.
 */
package ibex4.layout;

import ibex4.collections.GenericList;
import ibex4.formatters.FormattingResult;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.interfaces.IHasVerticalChildren;
import ibex4.logical.ObjectWithAttributes;
import ibex4.regions.NormalFlowReferenceArea;

import java.util.Iterator;

public abstract class VerticalChildrenSolution extends Solution
{
   /**
    * @param splitee
    */
   public VerticalChildrenSolution(ObjectWithAttributes splitee)
   {
      super(splitee);
   }
   public void consolidate(Solution parent_solution, FormattingResult result_of_layout)
   {
      // Already accepted entirely, nothing to do.
      if (accept_entire_element) return;

      // Stays -1 when the block is not a block-level node with vertical children.
      int count_of_real_children = -1;

      ObjectWithAttributes block_being_split = getBlockBeingSplit();
      boolean can_be_accept_all = true;

      if (block_being_split != null)
      {
         if (block_being_split instanceof NormalFlowReferenceArea && result_of_layout != null)
         {
            // An overflow or a terminating break keeps the partial content of the flow
            if ( ( result_of_layout.overflow || result_of_layout.terminating_break_type != 0 ) )
            {
               can_be_accept_all = false;
            }
         }
         if (block_being_split instanceof BlockLevelNode && block_being_split instanceof IHasVerticalChildren)
         {
            IHasVerticalChildren bln = (IHasVerticalChildren)block_being_split;
            count_of_real_children = bln.getCountOfVerticalChildren();
         }
      }

      // consolidate all sub solutions first
      if (getSubSolutionCount() != 0)
      {
         Iterator subitr = getSubSolutions().iterator();
         while (subitr.hasNext())
         {
            Solution sub = (Solution)subitr.next();
            // Sub solutions are consolidated before their accept flags are read, so the checks
            // below see final values.
            sub.consolidate(this, result_of_layout);
         }

         // See whether every sub solution was accepted entirely.
         boolean all_complete = true;
         Iterator subitr1 = getSubSolutions().iterator();
         while (subitr1.hasNext())
         {
            Solution sub = (Solution)subitr1.next();
            if (!sub.accept_entire_element)
            {
               all_complete = false;
               break;
            }
         }
         // The +1 counts the child still held by the sub solutions; for example, with 4 children,
         // 3 recorded blocks and every sub complete give 3 + 1 = 4.
         if (all_complete && block_being_split != null
                 && GenericList.size(this.fully_accepted_blocks_collection) + 1 == count_of_real_children 
                 && can_be_accept_all
             )
         {
            accept_entire_element = true;
         }
      }
      else
      {
         // Without sub solutions, every child must already be recorded; for example, 4 of 4
         // recorded is accepted.
         if (GenericList.size(this.fully_accepted_blocks_collection) == count_of_real_children && can_be_accept_all)
            accept_entire_element = true;
      }

      if (accept_entire_element)
      {
         // A fully accepted block needs no sub solution records.
         this.clearSubSolutions();
      }
      else
      {
         int sub_count = getSubSolutionCount();
         if (sub_count == 1)
         {
            // single sub, if it was accepted drop it and record its block as fully accepted
            Solution the_sub = (Solution)m_subSolutions.getAt(0);
            if (the_sub.accept_entire_element)
            {
               this.clearSubSolutions();
               fully_accepted_blocks_collection.push_back(the_sub.getBlockBeingSplit());
               if (GenericList.size(this.fully_accepted_blocks_collection) == count_of_real_children && can_be_accept_all)
                  accept_entire_element = true;
            }
         }
         // multiple subs, only the last one is inspected
         else if (sub_count > 1)
         {
            // Only the last sub solution is inspected; earlier ones stay in the list.
            Solution the_sub = (Solution)m_subSolutions.last();
            if (the_sub.accept_entire_element)
            {
               m_subSolutions.remove_last();
               // accumulate accepted blocks
               fully_accepted_blocks_collection.push_back(the_sub.getBlockBeingSplit());
               if (GenericList.size(this.fully_accepted_blocks_collection) == count_of_real_children && can_be_accept_all)
                  accept_entire_element = true;
            }
         }
      }
   
   }
}
