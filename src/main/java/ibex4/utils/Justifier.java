/*
 * Aligns the content of one laid-out line and trims spaces at its ends. The expand methods trim
 * the line and measure its slack, meaning the target width minus the width of the words and any
 * intrusion. Right and center alignment turn that slack into the line's alignment offset. Justify
 * gives the slack first to leaders, then to word breaks, or to the space_before of words when the
 * line has no breaks. The trim methods only delete spaces, and skip that when an inline started on
 * the line is still open at its end. All state lives on the FOLine and its nodes.
 */
package ibex4.utils;

import ibex4.collections.GenericList;
import ibex4.formattingobjects.FOLine;
import ibex4.formattingobjects.inline.FOLeader;
import ibex4.formattingobjects.inline.InlineContinuationMarker;
import ibex4.formattingobjects.inline.InlineEndMarker;
import ibex4.formattingobjects.inline.InlineLevelNode;
import ibex4.formattingobjects.inline.InlineMarker;
import ibex4.formattingobjects.inline.InlineStartMarker;
import ibex4.formattingobjects.inline.PCDATA_WordBreakBase;
import ibex4.formattingobjects.inline.PCDATA_ZeroWidthElement;
import ibex4.layout.AbstractInlinePlacer;
import ibex4.properties.generated.LeaderLengthProperty;
import ibex4.renderer.RenderingContext;

import java.util.Iterator;

public class Justifier
{
    /**
     * Returns the slack left after leaders take their share, or the slack unchanged when the line
     * has no leaders.
     */
    private int expandAnyLeaders(FOLine line, int width_to_align_in, int space) {
        GenericList leaders = line.getLeaders();
        int total_expansion_capability = 0;
        if (GenericList.empty(leaders)) {
            return space;
        }

        Iterator leaderitr = leaders.iterator();
        while (leaderitr.hasNext()) {
            FOLeader leader = (FOLeader)leaderitr.next();
            // A leader with no width yet is measured first, and one whose maximum resolves to zero
            // or less is recorded with that maximum and given no share.
            if(0==leader.allocation_ipd){
                leader.recalculateWidth();
                if(leader.getHasProperty((short)146)){
                    int max = leader.get((short)146).get((short)286).getMps(leader);
                    if(max<=0){
                        leader.setCalculatedMaxWidth(max);
                        continue;
                    }
                }
            }


            LeaderLengthProperty node = (LeaderLengthProperty)leader.get((short)146);

            ValueCache2 cache_line = new ValueCache2(line);
            cache_line.store("content_inline_progression_dimension");
            ValueCache2 cache_leader = new ValueCache2(leader);
            cache_leader.store("permit_invalid_hierarchy").store("parent");
            // The maximum may depend on the line width, so the line's content width is set to the
            // target width and the leader is parented to the line just for this measure; store()
            // saved the old values and rollback() restores them below.
            line.content_inline_progression_dimension = width_to_align_in;
            leader.setPermitInvalidHierarchy(true).setParent(line);


            int maxWidth = node.get((short)286).getMps(leader);
            leader.setCalculatedMaxWidth(maxWidth);

            cache_line.rollback();
            cache_leader.rollback();


            // Only leaders whose maximum exceeds their current width add to the expansion
            // capability.
            if (maxWidth > leader.allocation_ipd) {
                total_expansion_capability += maxWidth - leader.allocation_ipd;
            }
        }
        if (total_expansion_capability > 0) {
            int usedExpansion = 0;
            Iterator leaderitr1 = leaders.iterator();
            while (leaderitr1.hasNext()) {
                FOLeader leader = (FOLeader)leaderitr1.next();
                int maxWidth = leader.getCalculatedMaxWidth();
                int potentialSpaceInThisWord = maxWidth - leader.allocation_ipd;
                if (potentialSpaceInThisWord <= 0) {
                    continue;
                }
                // Each leader gets slack in proportion to its headroom; for example, headrooms of
                // 2000 and 4000 with a slack of 9000 give 3000 and 6000. Truncating the int leaves
                // any remainder in space.
                double proportion = potentialSpaceInThisWord / (double)total_expansion_capability;
                int spaceToExpandBy = (int)(proportion * space);
                leader.allocation_ipd += spaceToExpandBy;
                usedExpansion += spaceToExpandBy;
            }             
            space -= usedExpansion;
        }
        return space;
    }

    private int getSpaceOnLine(int width_to_align_in,FOLine line){
        // Negative when the line content is wider than the target.
        return width_to_align_in - line.getSumOfWordsAndIntrusion();
    }
    
    public void expandLeaderAndSetAlignmentOffset_Justify(RenderingContext rc,int width_to_align_in,FOLine line){
            
        // Edge spaces are removed before measuring, so they are not counted in or stretched into
        // the slack.
        line.deleteTrailingSpaces()
          .deleteTrailingSpacesInsideLastEndOfInlineMarker()
          .deleteLeadingSpace()
          ;
        // the text indent is on the start side, which is on the right in right-to-left lines
        line.setAlignmentOffset(line.getLeftToRight() ? line.getTextIndent() : 0);
        int space = getSpaceOnLine(width_to_align_in,line);
        // An exactly full or overfull line is left as it is.
        if(space<=0){
            return;
        }
        space = expandAnyLeaders(line, width_to_align_in, space);
        if(space<1){
            return;
        }
        int full_word_count= line.size();
        int wordcount = line.size();
        // Start and end markers at the front of the line are not words, and a line with only one
        // real word after them is left unjustified.
        if(full_word_count>1){
            Iterator nodeitr = line.iterator();
            while(nodeitr.hasNext()){
                InlineLevelNode node = (InlineLevelNode)nodeitr.next();
                if(node instanceof InlineStartMarker
                || node instanceof InlineEndMarker)
                {
                    full_word_count--;
                }else{
                    break;
                }
            }
        }
        if(full_word_count<=1){
            return;
        }

        // Sized to the node count, which bounds both arrays because each node is stored in at most
        // one of them.
        InlineLevelNode[] breaks = new InlineLevelNode[wordcount];
        InlineLevelNode[] nonbreaks = new InlineLevelNode[wordcount];
        int count_of_spaces = 0;//equal to breaks.size
        int count_of_words_with_letters = 0;//equal to nonbreaks.size
        int count_of_characters = 0;
        
        Iterator worditr = line.iterator();
        while(worditr.hasNext()){
            InlineLevelNode word = (InlineLevelNode)worditr.next();
            if(word instanceof PCDATA_ZeroWidthElement){
                continue;
            }
            if(word instanceof PCDATA_WordBreakBase){
                breaks[count_of_spaces++] = word;
            }else if(word.getHasAnyLetters()){
                nonbreaks[count_of_words_with_letters++] = word;
                count_of_characters += (word.getLetterCount()-1);
            }
        }
        //Expand each one using ave wherefrom expansion is possible
        //Do these individually so that expansion does not accumulate:
        int unallocated_space = space;
        if(count_of_spaces>0){
            // Slack is split evenly over word breaks; for example, 1000 over 3 breaks tries 333
            // each. Whatever expandFirstCharBy reports as used is taken from unallocated_space.
            int per_word = space/count_of_spaces;
            for(int i=0;i<count_of_spaces;i++){
                unallocated_space -= breaks[i].expandFirstCharBy(per_word);
            }
        }else{
            //old pdf style text-align justify (no cjk):
            GenericList expand_these = new GenericList();
            boolean first_word=true;
            Iterator worditr1 = line.iterator();
            while(worditr1.hasNext()){
                InlineLevelNode word = (InlineLevelNode)worditr1.next();
                // Markers are not words, and the first word gets no extra space so the line still
                // starts at its offset.
                if(word instanceof InlineMarker){
                    continue;
                }
                if(first_word){
                    first_word=false;
                }else{
                    expand_these.push_back(word);
                }
            }
            if(expand_these.size()>0){
                // Example: a slack of 900 and four words give 300 to the space_before of each of
                // the last three; a truncated remainder is not placed.
                int expansion = unallocated_space/expand_these.size();
                Iterator expanditr = expand_these.iterator();
                while(expanditr.hasNext()){
                    InlineLevelNode expand = (InlineLevelNode)expanditr.next();
                    expand.space_before+=expansion;
                }
            }
        }
    }

    public void expandLeaderAndSetAlignmentOffset_Right(RenderingContext rc, int width_to_align_in, FOLine line) {
        if (null == line) {
            return;
        }
        line.deleteTrailingSpaces()
          .deleteTrailingSpacesInsideLastEndOfInlineMarker();

        int space = getSpaceOnLine(width_to_align_in, line);
        if(space <=0){
            return;
        }
        if(true==line.empty()){
            return;
        }
        InlineLevelNode word = (InlineLevelNode)line.getAt(0);
        // A first node with no usable font size or handle has its font size updated through
        // AbstractInlinePlacer first.
        if(word.getFontSize()<0.00001f
          ||word.getFontHandle()==0)
        {
            AbstractInlinePlacer.updateFontSize(rc, word);
        }

        if (line.getLeftToRight() == true){//LTR text
            // Example: a width of 100000, content of 70000 and an indent of 5000 give an offset of
            // 35000; on a right-to-left line the indent sits on the right, so only the slack is
            // used.
            line.setAlignmentOffset(space + line.getTextIndent());    
        }else{ //RTL paragraph
            line.setAlignmentOffset(space);    
        }
    }
    
    /**
     * Counts start and continuation markers up and end markers down over the whole line, so a
     * nonzero total means an inline is still open at the line end.
     */
    private boolean getTrailingSpacesAreInsideAnInline(FOLine line){
        if(null==line || line.empty())
            return false;
        int depth = 0;
        
        Iterator worditr = line.iterator();
        while(worditr.hasNext()){
            InlineLevelNode word = (InlineLevelNode)worditr.next();
            if(word instanceof InlineStartMarker
            || word instanceof InlineContinuationMarker
            ){
                depth+=1;
            }else if(word instanceof InlineEndMarker){
                depth-=1;
            }
        }
        
        return depth!=0;
    }
    
    /**
     * Right and left trimming are identical and remove trailing spaces only.
     */
    public void trimBasedOnAlignment_Right(RenderingContext rc, FOLine line){
        if(null==line || line.empty())
            return;
        if(getTrailingSpacesAreInsideAnInline(line))
            return;
        line.deleteTrailingSpaces()
       .deleteTrailingSpacesInsideLastEndOfInlineMarker();
    }
    
    public void trimBasedOnAlignment_Left(RenderingContext rc, FOLine line){
        if(null==line || line.empty())
            return;
        if(getTrailingSpacesAreInsideAnInline(line))
            return;
        line.deleteTrailingSpaces()
      .deleteTrailingSpacesInsideLastEndOfInlineMarker();
    }
    
    public void trimBasedOnAlignment_Center(RenderingContext rc, FOLine line){
        if(null==line || line.empty())
            return;
        if(getTrailingSpacesAreInsideAnInline(line))
            return;
        // Center trimming also removes the leading space, so both edges are bare before centring.
        line.deleteLeadingSpace()
       .deleteTrailingSpaces()
       .deleteTrailingSpacesInsideLastEndOfInlineMarker();
    }    
    
    public void trimBasedOnAlignment_Justify(RenderingContext rc, FOLine line){
        if(null==line || line.empty())
            return;
        if(getTrailingSpacesAreInsideAnInline(line))
            return;
        line.deleteTrailingSpaces()
       .deleteTrailingSpacesInsideLastEndOfInlineMarker()
       .deleteLeadingSpace();
    }
    
    public void expandLeaderAndSetAlignmentOffset_Center(RenderingContext rc, int width_to_align_in, FOLine line)
{
        if(line.empty()){
            return;
        }
        line.deleteLeadingSpace()
       .deleteTrailingSpaces()
       .deleteTrailingSpacesInsideLastEndOfInlineMarker();
        // Trimming can empty a line of spaces, hence the second check.
        if(line.empty()){
            return;
        }
        int space = getSpaceOnLine(width_to_align_in,line);
        // Half the slack goes before the line, so a slack of 30000 and no indent give 15000. The
        // slack is not checked here, so an overfull line gets a negative offset.
        line.setAlignmentOffset(space/2 + line.getTextIndent());
    }

}
