/*
 * Tracks and resolves the vertical space between blocks during layout, with one instance per level
 * of nesting. For each block, update first resolves the block's space-before, then records its
 * space-after. The space-before is resolved against the previous sibling's recorded space-after,
 * or for a first child against the space already resolved above its parent and the discard-at-top
 * rule of reference areas. spawnChild hands the resolved space and the suppressed-chain state to a
 * new instance for the block's children. The absorb and merge methods later fold the last child's
 * space-after back into this level or into the block itself.
 */
package ibex4.layout;

import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.BlockOrInlineLevelNode;
import ibex4.formattingobjects.FOFlow;
import ibex4.interfaces.AReferenceArea;
import ibex4.logical.ObjectWithAttributes;
import ibex4.regions.SpanReferenceArea;
import ibex4.renderer.RenderingContext;
import ibex4.utils.SpaceSpecifier;

/**
 * Resolves the space between adjacent and nested blocks from their space-before and space-after specifiers.
 * Space after resolves with the previous sibling; space before resolves with the parent.
 */
public class Spacing
   implements Cloneable
{  
   /**
    * Fixed at construction; when true, a first child may keep a negative resolved space, and its
    * discard-at-top setting is checked.
    */
   private boolean parentOfCurrentBlockIsAReferenceArea;
   private boolean currentBlockIsFirstChildOfItsParent;
   
   /**
    * Result of the latest updateSpaceBeforeCurrentBlock; spawnChild passes it to the child level
    * as spaceBeforeParent.
    */
   private int resolvedSpace;

   /**
    * These four fields hold the previous block's space-after until resolve reads them for the next
    * sibling; the merge methods can replace them with the last child's values.
    */
   public int requestedSpaceAfter;
   public int requestedSpaceAfterPrecedence;
   public boolean requestedSpaceAfterForced;
   public boolean requestedSpaceAfterRetain;
   
   public boolean requestedSpacePropertiesWereSpecified;  

   /**
    * Space already resolved above the parent block, subtracted from a first child's space-before
    * so the same space is not applied twice.
    */
   public int spaceBeforeParent;
   /**
    * A suppressed chain starts when a first child at the top of a reference area discards its
    * space-before; each nested first child then also discards until one block retains its space.
    */
   public boolean nextChildWillBeInSuppressedChain;
   public boolean inSuppressedChain;
   
   public Spacing(boolean parent_is_ref_area)
   {
      this.parentOfCurrentBlockIsAReferenceArea = parent_is_ref_area;
      this.currentBlockIsFirstChildOfItsParent = true;
   }
   /**
    * All fields are primitives, so the copy shares no state with this instance.
    */
   public Object clone()
   {
      Spacing clone = null;
      try 
      {
         clone = (Spacing)super.clone();
      } catch (CloneNotSupportedException e) {
         throw new RuntimeException(e);  // should not happen
      }
      return clone;
   }
   /**
    * Before must run ahead of after, because resolve reads the space-after fields while they still
    * hold the previous block's values; the second call then overwrites them with this block's.
    */
   public void update(BlockOrInlineLevelNode prev, BlockOrInlineLevelNode current_block, boolean current_is_first_child)
   {
      this.currentBlockIsFirstChildOfItsParent = current_is_first_child;
      updateSpaceBeforeCurrentBlock(prev, current_block);
      updateSpaceAfterCurrentBlock(current_block);
   }

   /**
    * Updates resolvedSpace to contain the amount of space needed after the prev block and before the current block, based on the space specifiers.
    *
    * @param prev   May be null
    * @param current
    */
   public void updateSpaceBeforeCurrentBlock(BlockOrInlineLevelNode prev, BlockOrInlineLevelNode current)
   {
      SpaceSpecifier specifier = new SpaceSpecifier();
      specifier.populateFromSpaceBefore(current);
      
      // With a previous sibling, only that sibling's space-after and this space-before take part;
      // spaceBeforeParent and the chain are ignored.
      if (prev != null)
      {
         resolve(specifier);
         return;
      }
      
      // The discard checks apply only to a non-null first child whose parent is a reference area
      // or which inherited a suppressed chain.
      if(currentBlockIsFirstChildOfItsParent && (this.parentOfCurrentBlockIsAReferenceArea || inSuppressedChain) && current != null)
      {
         // If this block's parent is an FOFlow, use the flow's parent instead
         ObjectWithAttributes parent_of_current = current.getParent();
         if (parent_of_current != null)
         {
            if (parent_of_current instanceof FOFlow)
            {
               parent_of_current = parent_of_current.getParent();
            }
               
            if (parent_of_current instanceof AReferenceArea)
            {
               // Returning here skips the subtraction below, so the space is exactly zero, and the
               // next nested first child continues the chain.
               if (specifier.getDiscardAtTopOfReferenceArea()) // Discard at top of reference area
               {
                  resolvedSpace = 0;
                  nextChildWillBeInSuppressedChain = true;
                  return;
               }
               else
               {
                  // A block that retains its space ends the chain for itself and its children.
                  nextChildWillBeInSuppressedChain = false;
                  this.inSuppressedChain = false;
               }
            }
            else
            {
               if(inSuppressedChain)
               {
                  if(specifier.getDiscardAtTopOfReferenceArea())
                  {
                     resolvedSpace = 0;
                     return;
                  }
                  else
                  {
                     nextChildWillBeInSuppressedChain = false;
                     this.inSuppressedChain = false;
                  }
               }
            }
         }
      }
   
      // Example: optimum 18 with 12 already resolved above the parent gives 6; optimum 6 gives -6,
      // which becomes 0 unless this is the first child of a reference area.
      resolvedSpace = specifier.getRange().getOptimum() - spaceBeforeParent;
      if (resolvedSpace < 0 && !( currentBlockIsFirstChildOfItsParent && parentOfCurrentBlockIsAReferenceArea ))
      {
         resolvedSpace = 0;
      }
   }

   /**
    * @param current_block
    */
   public void updateSpaceAfterCurrentBlock(BlockOrInlineLevelNode current_block)
   {
      SpaceSpecifier specifier = new SpaceSpecifier();
      specifier.populateFromSpaceAfter(current_block);
      // Retain is the opposite of discard; absorbSpaceAfterFromLastChild uses it to drop
      // discardable space inside a reference area.
      requestedSpaceAfterRetain = !specifier.getDiscardAtTopOfReferenceArea();
      requestedSpaceAfter = specifier.getRange().getOptimum();
      requestedSpaceAfterPrecedence = specifier.getPrecedenceValue();
      requestedSpaceAfterForced = specifier.getIsForced();
      requestedSpacePropertiesWereSpecified = specifier.space_attributes_exist;
   }
   
   /**
    * Resolves the space between the previous block and this block, based on the space attributes of those blocks.
    *
    * @param spaceBefore
    */
   private void resolve(SpaceSpecifier spaceBefore)
   {
      // Forced space always outranks precedence: two forced values add, for example 10 and 5 give
      // 15, and a single forced value wins outright.
      if (requestedSpaceAfterForced && spaceBefore.getIsForced())
      {
         resolvedSpace = requestedSpaceAfter + spaceBefore.getRange().getOptimum();
      }
      else if (requestedSpaceAfterForced)
      {
         resolvedSpace = requestedSpaceAfter;
      }
      else if (spaceBefore.getIsForced())
      {
         resolvedSpace = spaceBefore.getRange().getOptimum();
      }
      else if (requestedSpaceAfterPrecedence > spaceBefore.getPrecedenceValue())
      {
         // With unequal precedence, the higher one wins regardless of size; for example, an after
         // of 4 with precedence 3 beats a before of 20 with precedence 1.
         resolvedSpace = requestedSpaceAfter;
      }
      else if (requestedSpaceAfterPrecedence < spaceBefore.getPrecedenceValue())
      {
         resolvedSpace = spaceBefore.getRange().getOptimum();
      }
      else
      {
         int _spaceAfter = requestedSpaceAfter;
         int _spaceBefore = spaceBefore.getRange().getOptimum();
         if (requestedSpacePropertiesWereSpecified && spaceBefore.space_attributes_exist)
         {
            resolvedSpace = Math.max(_spaceAfter, _spaceBefore);
         }
         else if (requestedSpacePropertiesWereSpecified)
         {
            resolvedSpace = _spaceAfter;
         }
         else
         {
            // Default.
            resolvedSpace = _spaceBefore;
         }
         resolvedSpace = Math.max(_spaceAfter, _spaceBefore);
         // Example: optimums of -4 and -2 give -2, which is clamped to 0 unless this is the first
         // child of a reference area.
         if (resolvedSpace < 0 && !(currentBlockIsFirstChildOfItsParent && parentOfCurrentBlockIsAReferenceArea))
         {
            resolvedSpace = 0;
         }

      }

   }

   /**
    * Called after update for the block whose children come next, so resolvedSpace already holds
    * that block's space-before. A block fenced at the top passes 0, so its first child's
    * space-before is not reduced by space outside the fence.
    */
   public Spacing spawnChild(BlockOrInlineLevelNode block)
   {
      Spacing spacing_child = new Spacing(block instanceof AReferenceArea);
      
      /* The new object always starts as the first child of its parent. */
      spacing_child.currentBlockIsFirstChildOfItsParent = true;
      // The chain passes down only when this block is itself a first child.
      if(currentBlockIsFirstChildOfItsParent)
      {
         spacing_child.inSuppressedChain = this.nextChildWillBeInSuppressedChain;
         spacing_child.nextChildWillBeInSuppressedChain = this.nextChildWillBeInSuppressedChain;
      }
      // Reset so that children of later siblings do not inherit the chain.
      this.nextChildWillBeInSuppressedChain = false;
      if(block != null && block.getIsFencedAtTop())
         spacing_child.spaceBeforeParent = 0;
      else
         spacing_child.spaceBeforeParent = resolvedSpace;
      return spacing_child;
   }
   /**
    * Folds the last child's space-after into this level's pending space-after, which is later
    * resolved against the next sibling. Both values forced add up; an unforced value here is
    * replaced by a forced child value or by one with higher precedence; equal precedence takes the
    * larger, for example 6 and 10 give 10. In every other case this level's value is kept.
    */
   public void mergeSpaceAfterFromLastChild(Spacing spacing_child)
   {
      if(requestedSpaceAfterForced && spacing_child.requestedSpaceAfterForced)
         this.requestedSpaceAfter += spacing_child.requestedSpaceAfter;
      else if(!requestedSpaceAfterForced)
      {
         if(spacing_child.requestedSpaceAfterForced)
         {
            this.requestedSpaceAfter = spacing_child.requestedSpaceAfter;
            this.requestedSpaceAfterForced = true;
         }
         else if(this.requestedSpaceAfterPrecedence <= spacing_child.requestedSpaceAfterPrecedence)
         {
            if(this.requestedSpaceAfterPrecedence < spacing_child.requestedSpaceAfterPrecedence)
            {
               this.requestedSpaceAfter = spacing_child.requestedSpaceAfter;
               this.requestedSpaceAfterPrecedence = spacing_child.requestedSpaceAfterPrecedence;
            }
            else
            {
               this.requestedSpaceAfter = Math.max(this.requestedSpaceAfter, spacing_child.requestedSpaceAfter);
            }
         }
      }
   }
   
   /* removes spaceAfter from part where appropriate */
   public void absorbSpaceAfterFromLastChild(RenderingContext rc, Spacing spacing_child, BlockLevelNode block)
   {
      if(block != null)
      {
         // The block's own space_after is cleared on every call, before deciding where the child's
         // space goes.
         block.space_after = 0;
      }
      // Zero or negative child space is neither applied nor merged.
      if(spacing_child.requestedSpaceAfter > 0)
      {
         // A block fenced at the bottom keeps the child's space after inside itself
         if(block != null && block.getIsFencedAtBottom())
         {
            boolean apply = true;
            // A reference area drops the child's space when that space was marked discardable.
            if(block instanceof AReferenceArea && !spacing_child.requestedSpaceAfterRetain)
            {
              apply = false;
            }
            if(apply)
            {
               block.setSpaceAfterOnLastChild(rc,spacing_child.requestedSpaceAfter);
            }
            // Cleared so the same space is not also merged upward.
            spacing_child.requestedSpaceAfter = 0;
         }
         else
         {
            mergeSpaceAfterFromLastChild(spacing_child);
         }
      }
   }

   /**
    * Two-child variant: the child with the larger requested space-after is used, and ties go to
    * the second child; for example, 8 and 8 select childSpacing2 and block2.
    */
   public void absorbSpaceAfterFromLastChild(RenderingContext rc, Spacing childSpacing1, Spacing childSpacing2, BlockLevelNode block1, BlockLevelNode block2)
   {
      if(childSpacing1.requestedSpaceAfter > 0 || childSpacing2.requestedSpaceAfter > 0)
      {
         Spacing maxSpacing = null;
         BlockLevelNode maxBlock = null;
         
         if(childSpacing1.requestedSpaceAfter > childSpacing2.requestedSpaceAfter)
         {
            maxSpacing = childSpacing1;
            maxBlock = block1;
         }
         else
         {
            maxSpacing = childSpacing2;
            maxBlock = block2;
         }
         // A block fenced at the bottom keeps the child's space after inside itself
         if(maxBlock != null && maxBlock.getIsFencedAtBottom())
         {
            maxBlock.setSpaceAfterOnLastChild(rc,maxSpacing.requestedSpaceAfter);
            maxSpacing.requestedSpaceAfter = 0;
         }
         else
         {
            mergeSpaceAfterFromLastChild(maxSpacing);
         }
      }
   }

   /**
    * Returns true if the User's use of spans is different between prevBlock and block.
    *
    * @param block
    */
   private boolean spanValuesAreDifferent(BlockOrInlineLevelNode prevBlock, BlockOrInlineLevelNode block)
   {
      boolean diffrnt = false;
      if (prevBlock != null && block != null)
      {
         // 142 is the span property
         String span1 = prevBlock.get((short) 142).getString(prevBlock);
         String span2 = block.get((short) 142).getString(block);
         if (!span1.equals(span2))
         {
            diffrnt = true;
         }
      }
      return diffrnt;
   }
   /**
    * Returns true if the User's use of spans is different between prevBlock and block.
    *
    * @param block
    */
   private boolean spanValuesAreDifferent(SpanReferenceArea prevBlock, SpanReferenceArea block)
   {
      boolean diffrnt = false;
      if (prevBlock != null && block != null)
      {
         diffrnt = prevBlock.getIsAllColumns() != block.getIsAllColumns();
      }
      return diffrnt;
   }

   /**
    * @return Returns the resolved space.
    */
   public int getResolvedSpace()
   {
      // Value from the latest updateSpaceBeforeCurrentBlock call.
      return resolvedSpace;
   }
}
