/*
 * Shifts already laid-out children down inside a container when the alignment string is "after" or
 * "center"; any other value, null included, leaves every position as it is. Both overloads first
 * keep only the items that Selectors.selectorExcludingAbsolultelyPositionBlockContainers includes.
 * They then measure the gap between the container's content block-progression dimension and the
 * bottom of the last kept item, halve it for "center", and add it to the top offset of every kept
 * item. Items the selector drops are neither moved nor used in the measure.
 */
package ibex4.utils;

import ibex4.collections.GenericList;
import ibex4.collections.ListSelector;
import ibex4.collections.Selectors;
import ibex4.interfaces.IReadOnlyList;
import ibex4.logical.ObjectWithAttributes;

import java.util.Iterator;

public abstract class Aligner {
    
    /**
     * Take a layed out commonish_iterator and align it
     * (this is basically used for shifting tiled content)
     */
    protected void alignCollection(ObjectWithAttributes container,String align,Iterator enumerator){
        // With no iterator there is nothing to align.
        if(null==enumerator){
            return;
        }
        GenericList included = new GenericList();
        ListSelector selector = Selectors.selectorExcludingAbsolultelyPositionBlockContainers;
        while(enumerator.hasNext()){
            Object value = enumerator.next();
            // Only selected values are collected, so the last selected value, not the last value
            // the iterator gave, fixes the shift.
            if(selector.include_in_subset(value)){
                included.push_back(value);
            }
        }
        if(null==included){
            return;
        }
        if(included.empty()){
            return;
        }

        if("after".equals(align)
        || "center".equals(align))
        {
            final int container_height = container.content_block_progression_dimension;
            ObjectWithAttributes last_contained_object = 
              (ObjectWithAttributes)included.last_untyped();
            final int last_contained_object_bottom =
                last_contained_object.allocation_offset_top_edge + 
                last_contained_object.allocation_block_progression_dimension;
            // Example: a container height of 100000 and a last item at top 50000 with a dimension
            // of 10000 give a diff of 40000 before space_after is taken off.
            int diff = container_height-last_contained_object_bottom;
            // In this overload the last item's space_after counts as used room, so with
            // space_after 10000 the example diff drops to 30000.
            diff -= last_contained_object.space_after;
            if("center".equals(align)){
                // Integer division truncates, so a diff of 15001 becomes 7500 for "center".
                diff /=2;
            }
            // A zero or negative diff means the content fills or overflows the container, and
            // items are then left in place, so this only ever moves items down.
            if(diff>0){
                //We need align the children...
                Iterator childitr = included.iterator();
                // Every selected item gets the same offset, which keeps the spacing between items
                // unchanged.
                while(childitr.hasNext()) {
                    ObjectWithAttributes child = (ObjectWithAttributes)childitr.next();
                    child.allocation_offset_top_edge += diff;
                }
            }
        }
    }

    
    /**
     * Take a layed out commonish_iterator and align it
     * (this is basically used for shifting tiled content)
     */
    protected void alignCollection(ObjectWithAttributes container,String align,IReadOnlyList blocks){
        if(GenericList.empty(blocks)){
            return;
        }
        // Uses the same selector as the iterator overload, so both overloads move the same kinds
        // of items.
        IReadOnlyList included = blocks.subset(Selectors.selectorExcludingAbsolultelyPositionBlockContainers);
        if(null==included){
            return;
        }
        if(included.empty()){
            return;
        }

        if("after".equals(align)
        || "center".equals(align))
        {
            final int container_height = container.content_block_progression_dimension;
            ObjectWithAttributes last_contained_object = 
              (ObjectWithAttributes)included.last_untyped();
            final int last_contained_object_bottom =
                last_contained_object.allocation_offset_top_edge + 
                last_contained_object.allocation_block_progression_dimension;
            // Unlike the iterator overload, the last item's space_after is not subtracted here, so
            // the same layout is shifted further by this overload.
            int diff = container_height-last_contained_object_bottom;
            if ("center".equals(align)){
                diff /=2;
            }
            if(diff>0){
                //We need align the children...
                Iterator childitr = included.iterator();
                while(childitr.hasNext()) {
                    ObjectWithAttributes child = (ObjectWithAttributes)childitr.next();
                    child.allocation_offset_top_edge += diff;
                }
            }
        }
    }           
    

}
