/*
 * Wraps the block being split and exposes the hooks that splitting code calls on it: access to its
 * children, creation of a head object for the split-off part, and per-type policy questions.
 * Subclasses must supply child count and access, emptiness, head creation, adding children to the
 * head and getClassSpecificSolution. Every other hook has a neutral default, such as no widow or
 * orphan restriction, fixed headers, vertical layout or doing nothing.
 * Solution.addFullyAcceptedBlocks reads children through getChildElementsSize and
 * getChildElementAt.
 */
package ibex4.layout;

import ibex4.collections.AreaStack;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.interfaces.AReferenceArea;
import ibex4.logical.ObjectWithAttributes;
import ibex4.regions.FORegion;
import ibex4.renderer.RenderingContext;
import ibex4.utils.GetAreaContext;

public abstract class SolutionHelperAdaptor {
    public SolutionHelperAdaptor(ObjectWithAttributes b){
        _block = b;
        }


    public void replace(ObjectWithAttributes existing, ObjectWithAttributes newie){
        }

    private  ObjectWithAttributes _block;
    /**
     * Returns 0 when no block is wrapped; otherwise the block supplies the value.
     */
    public  int getHeightOfRetainedBottomBorderUncollapsed() {
        if (_block != null)
            return _block.getHeightOfRetainedBottomBorderUncollapsed();
        return 0;
        }

    public boolean updateUnpositionedBlockList(){
        return false;
    }

    public  boolean getRemainingLinesAreNotEnoughForWidows(int accepted) {
        return false;
        }

    public  void preprocess() {
        }

    public boolean getWidowsOrphansPreventSplit(boolean clipping){
        return false;
    }

    public ObjectWithAttributes getBlock() {
        return _block;
    }

    public  boolean childObjectsReplaceCurrentHeaderAndFooter() {
        return false;
        }

    public abstract int getChildElementsSize();

    /**
     * Valid indexes run from 0 to getChildElementsSize() - 1; Solution.addFullyAcceptedBlocks asks
     * for indexes from 0 upward.
     */
    public abstract ObjectWithAttributes getChildElementAt(int index);

    /**
     * Check if the collection is empty
     */

    public abstract boolean empty();

    /**
     *
     * @param rc Rendering Context
     * @return The returned BlockLevelNode takes the head of any splitting operation
     */

    public abstract ibex4.formattingobjects.BlockLevelNode createObjectOfSameClass(RenderingContext rc);

    /**
     * Add an Element to the Head of a Splitting operation
     * @param head Head Object
     * @param child Element which should be added
     */


    public abstract void addChildElementToHeadElement(ibex4.formattingobjects.BlockLevelNode head,ObjectWithAttributes child);

    /**
     * Find out whether the child element cannot be split
     * @param obj The child of the Element
     * @return true of false
     */

    public boolean getTypeCannotBeSplit(ibex4.logical.ObjectWithAttributes obj) {
        return false;
        }

    public void populateWidowOrphanValues(GetAreaContext childContext){
        }

    public void moveFootnotes(ibex4.formattingobjects.BlockLevelNode head){
        }

    public boolean getHeadersAreFixed(){
        return true;
        }

     public boolean getAlwaysUseSplitCode(){
        return false;
        }

    public void postSplitProcessing(RenderingContext rc, AreaStack stack, FORegion region, ibex4.formattingobjects.BlockLevelNode head, boolean didSplitLastRow, int current_column_number){
        }

    public boolean getAllElementsCanBeSplit(RenderingContext rc, GetAreaContext context){
        return true;
        }

    public abstract Solution getClassSpecificSolution();

    public Solution getClassSpecificSolutionForChild(ibex4.formattingobjects.BlockLevelNode child) {
        return null;
    }

    /**
     * Both removal and peeking throw unless a subclass overrides them, so callers may use them
     * only on adaptors that do.
     */
    public ObjectWithAttributes remove_first() {
        throw new UnsupportedOperationException();
    }

    public ObjectWithAttributes first() {
        throw new UnsupportedOperationException();
    }

    /**
     * By default no rowspan is reported as pending, so no rowspan requirement is counted.
     */
    public  int getPendingRowspanForCellsWhichHaveKeepTogether(RenderingContext rc, ObjectWithAttributes row, int mps)
    {
        return 0;
    }  

    /**
     * By default a row is always worth trying to split, whatever the counts passed in.
     */
    public  boolean shouldTryAndSplitRow(RenderingContext rc, int acceptedBlocks, int blocksWithKeepWithNext, int availableExcludingHeader, GetAreaContext context){
        return true;
    }

    public boolean getLayoutIsVertical() {
        return true;
    }

    /**
     * Floats are removed only when the head is a reference area; any other head is left untouched.
     */
    public void postSplitFloatRemoval(RenderingContext rc, AreaStack stack, FORegion region, ibex4.formattingobjects.BlockLevelNode head) {
        if (head instanceof AReferenceArea)
            head.removeFloatsForBlocksSplitOff();
    }
}
