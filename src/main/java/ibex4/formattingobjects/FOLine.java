/*
 * Holds one line of XSL-FO inline content: an ordered list of inline nodes in m_children, plus the
 * line's text indent, start and end encroachments, alignment offset and status flags, with its
 * running width kept in allocation_ipd. Words enter through push_back or push_back_suppressing,
 * which set each word's parent and adjust trailing edges on neighbouring words; the trimming
 * methods then strip whitespace breaks and subtract their widths. spaceoutAndCheckOverflow passes
 * the line to a stacker's stack and expandLeadersThenAlignThenPositionWords. The line's own
 * expandLeadersThenAlignThenPositionWords picks an alignment, lets the justifier set
 * _alignment_offset or expand leaders, and then lays the children out left to right from
 * start_encroachment plus that offset. Later passes can realign the line on a character, shrink
 * single-space breaks, turn activated edges into marker nodes, or lift markers out of the child
 * list.
 */
package ibex4.formattingobjects;

import ibex4.collections.GenericList;
import ibex4.collections.SelectorWordBreaksContainingOneSpace;
import ibex4.constants.HorizontalAlignment;
import ibex4.destinations.pdf.writers.LineWriter;
import ibex4.formattingobjects.inline.Edge;
import ibex4.formattingobjects.inline.FOExternalGraphic;
import ibex4.formattingobjects.inline.FOInline;
import ibex4.formattingobjects.inline.FOInlineContainer;
import ibex4.formattingobjects.inline.FOLeader;
import ibex4.formattingobjects.inline.InlineEndMarker;
import ibex4.formattingobjects.inline.InlineLevelNode;
import ibex4.formattingobjects.inline.InlineMarker;
import ibex4.formattingobjects.inline.Letter;
import ibex4.formattingobjects.inline.PCDATA;
import ibex4.formattingobjects.inline.PCDATA_LineBreak;
import ibex4.formattingobjects.inline.PCDATA_WordBreak;
import ibex4.formattingobjects.inline.PCDATA_WordBreakBase;
import ibex4.interfaces.IFormattedLineOrBlock;
import ibex4.interfaces.ILogicalFont;
import ibex4.interfaces.IPDFWritable;
import ibex4.interfaces.IPDFWriter;
import ibex4.interfaces.IReadOnlyList;
import ibex4.interfaces.IVisitable;
import ibex4.interfaces.IVisitor;
import ibex4.interfaces.IsWordWhichShouldBeDeferred;
import ibex4.interfaces.MinContent;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;
import ibex4.stackers.AbstractLineStacker;
import ibex4.stackers.LineStackerFactory;
import ibex4.utils.GetAreaContext;
import ibex4.utils.Justifier;

import java.util.Iterator;

import system.IEnumerable;

/**

FOLine - FO line for XSL-FO
*/

public class FOLine extends FONodeWithDynamicContent implements
        Cloneable, IPDFWritable, IVisitable, IFormattedLineOrBlock, IEnumerable
{
    /**
     * Baseline positions stored on the line as public fields; they start at 0 and nothing in this
     * class reads or writes them.
     */
    public int baseline_dominant_relative_to_line=0;
    public int baseline_before_edge=0;
    public int baseline_text_before_edge=0;
    public int baseline_after_edge=0;
    public int baseline_text_after_edge=0;
    public int baseline_middle=0;

    public FOLine(RenderingContext rc)
    {
        super(rc);
    }

    /**
     * The copy gets the list that m_children.clone() returns instead of the original's reference,
     * and the children in that list are then reparented to the copy. A line with a null list keeps
     * null.
     */
    public Object clone()
    {
        FOLine clone=(FOLine)super.clone();

        if (m_children!=null)
        {
            clone.m_children=(InlineLevelNodeList)m_children.clone();
            FormattingHelper.setParentOfAllChildrenInCollection(clone, clone.m_children);
        }

        return clone;
    }

    /**
     * Scans every child and returns true at the first FOExternalGraphic; a null or empty list
     * gives false.
     */
    public boolean containsAnyImages()
    {
        if (this.m_children!=null)
        {
            for (Iterator oitr=m_children.iterator(); oitr.hasNext(); )
            {
                ObjectWithAttributes o=(ObjectWithAttributes) oitr.next();
                if (o instanceof FOExternalGraphic)
                    return true;
            }
        }

        return false;
    }

    public boolean getIsLastLineInPara()
    {
        return _is_last_line_in_para;
    }

    public void setIsLastLineInPara(boolean is_last)
    {
        _is_last_line_in_para=is_last;
    }

    /**
     * A null word is ignored. Adding any word clears place_if_empty_list. The line takes its XML
     * location from its first word. Once a word has set the dynamic-content flag, the flag stays
     * true. Note that allocation_ipd is not changed here, so callers that need the width must add
     * to it or call recalculateWidth.
     */
    public void push_back(InlineLevelNode word)
    {
        if (word==null)
            return;

        place_if_empty_list.clear();

        if (m_children.empty())
            this.setXMLLocation(word.getXMLLocationLine(), word.getXMLLocationPos());

        m_children.push_back(word);

        if (word.allocation_ipd>0)
        {
        }

        boolean hasDynamic=this.getHasDynamicContent();
        if (!hasDynamic)
            this.setHasDynamicContent(word.getHasDynamicContent());

        // calcTraits runs while the word still reports its old parent, before setParent moves it
        // onto this line, so the word can pick up more edges.
        if (word.getParent()!=null)
            word.calcTraits(); // We may need to reflect more edges on the word.

        word.setParent(this);
    }

    /**
     * Width left for content after the indent, the children's widths with their space_before, and
     * both encroachments. Example: mps 10000, indent 500, words 8000, encroachments 200 and 300
     * gives 10000-500-8000-200-300 = 1000. A negative result means the words overflow.
     */
    public int getSpaceOnLine(int mps)
    {
        int line_width_less_text_indent=mps-this._text_indent;

        /// FIX! this should also remember to account for leading/trailing space
        int space_on_line=line_width_less_text_indent-
            this.getSumOfWords()-this.start_encroachment-this.end_encroachment;

        return space_on_line;
    }

    /**
     * Inline space available to words: the line's allocation_ipd less the text indent and both
     * encroachments.
     */
    public int getWidthForWords()
    {
        return this.allocation_ipd-_text_indent-this.start_encroachment-this.end_encroachment;
    }

    /**
    Picks the final alignment (considering text-align-last on the last line)
    and either sets the alignment offset or lets the justifier expand leaders.
    */
    private void expandLeaderAndSetAlignmentOffset(RenderingContext rc,
            int mps, boolean is_last_line_in_block)
    {
        // _aligned records that alignment has run, and the offset is reset so that a later branch
        // only sets it when needed.
        _aligned=true;
        _alignment_offset=0;
        int line_width_less_text_indent=mps-_text_indent;
        // On the block's last line the end indent narrows the width that the justifier works with.
        if (is_last_line_in_block)
            line_width_less_text_indent -= _block_last_line_end_indent;

        getSpaceOnLine(mps);

        Justifier justifier=rc.getJustifier();

        String final_align="left";

        String text_align=this.getTextAlignConsideringWritingMode();

        // Lines other than the last follow text-align. The last line follows text-align-last, or
        // derives its alignment from text-align when that value is "relative".
        if (!is_last_line_in_block)
        {
            final_align=text_align;
        }

        else
        {
            String text_align_last=this.getTextAlignLastConsideringWritingMode();
            // text-align-last "relative" follows text-align, except that justify becomes start so
            // the last line is not stretched; start is on the right in right-to-left lines.
            if ("relative".equals(text_align_last))
            {
                if ("justify".equals(text_align))
                    final_align=this.getLeftToRight() ? "start" : "right";
                else
                    final_align=text_align;
            }
            else
                final_align=text_align_last;
        }

        // translate picks the branch. A result of 1 starts the words at the text indent in
        // left-to-right lines and at 0 otherwise. Results 2, 3 and 4 go to the justifier's right,
        // center and justify routines, which receive the narrowed width. Any other result leaves
        // the offset at 0.
        int horizontal=HorizontalAlignment.translate(rc, this, final_align);

        if (horizontal==1)
        {
            if (this.getLeftToRight())
                this.setAlignmentOffset(this.getTextIndent());
            else
                this.setAlignmentOffset(0);
        }

        else if (horizontal==2)
            justifier.expandLeaderAndSetAlignmentOffset_Right(rc, line_width_less_text_indent,
                    this);

        else if (horizontal==3)
            justifier.expandLeaderAndSetAlignmentOffset_Center(rc, line_width_less_text_indent,
                    this);

        else if (horizontal==4)
            justifier.expandLeaderAndSetAlignmentOffset_Justify
                (rc, line_width_less_text_indent, this);
    }

    public void setAlignmentOffset(int amount)
    {
        _alignment_offset=amount;
    }

    /**
     * True when the list is null or has no children; unlike empty, it checks for null directly.
     */
    public boolean getHasNoWords()
    {
        return m_children==null || m_children.size()==0;
    }

    /**
     * Removes at most one leading node, and only when it is a whitespace PCDATA_WordBreakBase. Its
     * width is subtracted from the line so allocation_ipd stays in step with the children.
     */
    public FOLine deleteLeadingSpace()
    {
        if (!this.empty())
        {
            InlineLevelNode word=(InlineLevelNode)m_children.first();
            if (word instanceof PCDATA_WordBreakBase)
            {
                if (word.getIsWhitespace())
                {
                    allocation_ipd-=word.allocation_ipd;
                    this.m_children.remove_at(0);
                }
            }
        }

        return this;
    }

    /**
     * An empty line falls back to a size read from the line's own property 66 in points. Otherwise
     * the last child must be a PCDATA, because the cast would fail for any other node type.
     */
    public float getFontSizeOfLastWord()
    {
        if (GenericList.empty(m_children))
        {
            return this.get((short) 66).getPts(this);
        }
        else
        {
            PCDATA last=(PCDATA)this.m_children.last();
            return last.getFontSize();
        }
    }

    /**
     * Rebuilds allocation_ipd as the sum of each child's freshly recalculated width. Unlike
     * getSumOfWords, this sum leaves out space_before.
     */
    public int recalculateWidth()
    {
        allocation_ipd=0;

        for(Iterator worditr=m_children.iterator(); worditr.hasNext(); )
        {
            InlineLevelNode word=(InlineLevelNode)worditr.next();
            allocation_ipd+=word.recalculateWidth();
        }

        return allocation_ipd;
    }

    public int CountWords()
    {
        if (m_children==null)
            return 0;

        return m_children.size();
    }

    public PCDATA getLastWord()
    {
        if (m_children==null || m_children.size()==0)
            return null;

        return (PCDATA)m_children.last();
    }

    /**
     * True if any child implements IsWordWhichShouldBeDeferred.
     */
    public boolean getContainsDeferringWords()
    {
        if (this.m_children.empty())
            return false;

        for (int i=0; i < this.m_children.size(); ++i)
        {
            if (this.m_children.get(i) instanceof IsWordWhichShouldBeDeferred)
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Same scan as containsAnyImages, but the list is assumed non-null here.
     */
    public boolean getContainsAnImage()
    {
        if (this.m_children.empty())
            return false;

        for (int i=0; i < this.m_children.size(); ++i)
        {
            if (this.m_children.get(i) instanceof FOExternalGraphic)
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Every child must be a PCDATA for the casts to succeed; only children whose getIsWhitespace
     * is true are counted.
     */
    public int getCountOfWhiteSpaceWords()
    {
        int count=0;

        for(Iterator worditr=m_children.iterator(); worditr.hasNext(); )
        {
            PCDATA word=(PCDATA)worditr.next();
            if (word.getIsWhitespace())
                count++;
        }

        return count;
    }

    /**
     * Shrinks every whitespace PCDATA child by the same amount. The line's allocation_ipd is left
     * unchanged.
     */
    public void reduceWidthOfEachSpaceWordBy(int amount)
    {
        for(Iterator worditr=m_children.iterator(); worditr.hasNext(); )
        {
            PCDATA word=(PCDATA)worditr.next();
            if (word.getIsWhitespace())
                word.reduceWidthBy(amount);
        }
    }

    /**
     * A line is never split across areas, so this always returns false.
     */
    public boolean getCanBeSplit(GetAreaContext context)
    {
        return false;
    }

    /**
     * Gives each FOLeader on the line the cumulative horizontal offset of refArea from its
     * reference area. Leaders use this value, so the loop must run after refArea has been placed.
     */
    public void setContainingReferenceAreaOffsetForLeaders(ObjectWithAttributes refArea)
    {
        if (!GenericList.empty(this.m_children))
        {
            for (Iterator worditr=this.m_children.iterator(); worditr.hasNext(); )
            {
                InlineLevelNode word=(InlineLevelNode)worditr.next();
                if (word instanceof FOLeader)
                {
                    FOLeader leader=(FOLeader)word;
                    leader.setContainingRefAreaStartEdge(refArea.getCumulativeOffsetFromReferenceAreaH(null));
                }
            }
        }
    }

    /**
     * Passes the same deferment adjustment to every FOLeader on the line; other children are left
     * untouched.
     */
    public void setDeferrmentAdjustment(int adjustment)
    {
        if (!GenericList.empty(this.m_children))
        {
            for (Iterator worditr=this.m_children.iterator(); worditr.hasNext(); )
            {
                InlineLevelNode word=(InlineLevelNode)worditr.next();
                if (word instanceof FOLeader)
                {
                    FOLeader leader=(FOLeader)word;
                    leader.setDeferrmentAdjustment(adjustment);
                }
            }
        }
    }

    public void performPostLayoutExpansionAndAlignmentOfChildren(RenderingContext rc)
    {
    }

    /**
     * Estimates the line's width for table auto-layout as letter count × font size × 1000 for each
     * word. For example, 5 letters at size 12 give 60000. The total raises mc.contentWidth if it
     * is larger. When property 115 reads no-wrap the line cannot break, so the same total also
     * raises mc.minWidth.
     */
    public void getLengthOfLongestLineForTableAutoFormat(MinContent mc)
    {
        boolean nowrap=false;

        if ("no-wrap".equals(
                this.get((short) 115).getString(this)))
        {
            nowrap=true;
        }

        if (m_children!=null && m_children.size()>0)
        {
            int sum=0;

            for (Iterator worditr=m_children.iterator(); worditr.hasNext(); )
            {
                // Every child is cast to PCDATA, so a line holding any other inline node type
                // would throw here.
                PCDATA word=(PCDATA)worditr.next();

                float fontSize= word.getFontSize();
                int length= (int)(word.getLetterCount() * fontSize * 1000.f);

                sum+=length;
            }

            mc.contentWidth=Math.max(mc.contentWidth, sum);
            if (nowrap)
                mc.minWidth=Math.max(mc.minWidth, sum);
        }
    }

    public IPDFWriter getWriter()
    {
        return LineWriter.instance();
    }

    /**
     * push and pop bracket the visit so the visitor's stack stays balanced. Children are visited
     * only when the visitor has not finished and asks for inline content.
     */
    public void accept(IVisitor visitor)
    {
        visitor.push(this);
        visitor.visit(this);

        if (!visitor.getFinished() && visitor.getVisitInlineContent() && m_children!=null)
            m_children.accept(visitor);

        visitor.pop();
    }

    /**
     * Returns this so that setTextIndent can be chained.
     */
    public FOLine setTextIndent(int indent)
    {
        _text_indent=indent;

        return this;
    }

    public int getTextIndent()
    {
        return _text_indent;
    }

    public int getBlockLastLineEndIndent()
    {
        return _block_last_line_end_indent;
    }

    public void setBlockLastLineEndIndent(int value)
    {
        _block_last_line_end_indent=value;
    }

    /**
     * spaceout and check the overflow
     *
     * @param treat_as_last_line treat the current line as the last line
     */
    public void spaceoutAndCheckOverflow(RenderingContext rc,
            boolean treat_as_last_line)
    {
        // The parent must be an FOBlock, otherwise the cast throws. The stacker is chosen per line
        // and stacks the content before it expands leaders, aligns and positions words.
        FOBlock block=(FOBlock)this.getParent();

        AbstractLineStacker stacker=LineStackerFactory.make(rc, this);

        stacker.stack(rc, block, this);
        stacker.expandLeadersThenAlignThenPositionWords(rc,
                block, this, treat_as_last_line);
    }

    public boolean getIsDeferred()
    {
        return this._isDeferred;
    }

    public void setDeferred(boolean defer)
    {
        this._isDeferred=defer;
    }

    /**
     * True for an empty line, or when no child reports getMakesMarks. Every child must be a
     * BlockOrInlineLevelNode.
     */
    public boolean getMakesNoMarks()
    {
        if (GenericList.empty(this.m_children))
            return true;

        for (Iterator childitr=this.m_children.iterator(); childitr.hasNext(); )
        {
            BlockOrInlineLevelNode child=(BlockOrInlineLevelNode)childitr.next();
            if (child.getMakesMarks())
                return false;
        }

        return true;
    }

    /**
     * Adds each child's space_before and allocation_ipd; space_after and the edges are not
     * included.
     */
    public int getSumOfWords()
    {
        int sumOfWords=0;

        for(Iterator worditr=this.m_children.iterator(); worditr.hasNext(); )
        {
            InlineLevelNode word=(InlineLevelNode)worditr.next();
            sumOfWords+=word.space_before;
            sumOfWords+=word.allocation_ipd;
        }

        return sumOfWords;
    }

    /**
     * Total of the activated-edge widths each child reports.
     */
    public int getSumOfActiveEdges()
    {
        int sum=0;

        for(Iterator worditr=this.m_children.iterator(); worditr.hasNext(); )
        {
            InlineLevelNode word=(InlineLevelNode)worditr.next();
            sum+=word.getSumOfActiveEdges();
        }

        return sum;
    }

    /**
     * Same as getSumOfWords, plus the start and end encroachments taken up by intruding content.
     */
    public int getSumOfWordsAndIntrusion()
    {
        int sumOfWords=start_encroachment+end_encroachment;

        for(Iterator worditr=this.m_children.iterator(); worditr.hasNext(); )
        {
            InlineLevelNode word=(InlineLevelNode)worditr.next();
            sumOfWords+=word.space_before;
            sumOfWords+=word.allocation_ipd;
        }

        return sumOfWords;
    }

    public void setTerminatedByBlockLevelNode(boolean term)
    {
        m_terminatedByBlockLevelNode=term;
    }

    public boolean getTerminatedByBlockLevelNode()
    {
        return this.m_terminatedByBlockLevelNode;
    }

    /**
     * Only a PCDATA_LineBreak in the last position counts, so a line whose break is followed by
     * any other node reports false.
     */
    public boolean getTerminatedByLineFeed()
    {
        if (empty())
        {
            //Not sure if this is worth locating prefixes to see if this is
            //a line terminated by a line feed...
            return false;
        }

        if (this.last() instanceof PCDATA_LineBreak)
            return true;

        return false;
    }

    public boolean getAligned()
    {
        return _aligned;
    }

    /**
     * Counts how much the line could shrink by compressing its single-space breaks. The floor for
     * each space is 7/9 of a space (code point 32) in the reference word's font. Example: space
     * width 900 gives a floor of 700; two 900-wide spaces give 2×200 = 400. A null word or an
     * unknown font gives 0.
     */
    public int getSpaceWeCouldReduceLineBy(RenderingContext rc,
            InlineLevelNode word)
    {
        int avail=0;

        if (word==null)
            return avail;

        ILogicalFont font = rc.getFont(word.getFontHandle());
        if (font==null)
        {
            return avail;
        }
        int width_of_space=font.getWidthOf(32, 0, word.getFontSize());

        //Only word breaks consisting of a single space can be potentially reduced
        int min_space_width=(int)(width_of_space*7.f/9.f);

        Iterator nodeitr=m_children.iterator();
        while(nodeitr.hasNext())
        {
            InlineLevelNode node=(InlineLevelNode)nodeitr.next();

            if (node instanceof PCDATA_WordBreak)
            {
                PCDATA_WordBreak br=(PCDATA_WordBreak)node;
                // The width is recalculated first so that any earlier compression is reflected in
                // the letter's width before the check.
                br.recalculateWidth();

                if (br.getLetterCount()==1)
                {
                    Letter one=br.first();

                    if (one.code_point==32)
                    {
                        int room = one.getWidth();

                        if (room>min_space_width)
                            avail+=room-min_space_width;
                    }
                }
            }
        }

        return avail;
    }

    /**
     * Spreads the reduction evenly over the one-space word breaks by integer division, and lowers
     * each one's allocation, content width and its letter's compression. Example: a reduction of
     * 10 over 3 spaces takes 3 from each, while the line's allocation_ipd drops by the full 10.
     * With no such breaks, nothing changes.
     */
    public void reduce(int reduction)
    {
        if (empty())
            return;

        IReadOnlyList spaces=this.m_children.subset
            (new SelectorWordBreaksContainingOneSpace());

        if (GenericList.empty(spaces))
            return;

        int each=reduction/spaces.size();

        for (Iterator britr=spaces.iterator(); britr.hasNext(); )
        {
            PCDATA_WordBreak br=(PCDATA_WordBreak)britr.next();

            br.allocation_ipd-=each;
            br.content_inline_progression_dimension-=each;

            if (!br.empty())
            {
                Letter one=br.first();
                one.compression-=each;
            }
        }

        this.allocation_ipd-=reduction;
    }

    public String getDescriptionForErrorMessages()
    {
        return "line";
    }

    public boolean getCanContainInlineLevelChildren()
    {
        return true;
    }

    /**
     * Returns true only for a null or empty list; it does not look at what the children are.
     */
    public boolean emptyOrOnlyContainsInlineStartOrContinuationMarkers()
    {
        return GenericList.empty(this.m_children);
    }

    /**
     * True as soon as any child needs bidirectional reordering or shaping; an empty line needs
     * neither.
     */
    public boolean getRequiresBidiOrShaping()
    {
        if (empty())
            return false;

        for (Iterator childitr=this.m_children.iterator(); childitr.hasNext(); )
        {
            InlineLevelNode child=(InlineLevelNode)childitr.next();
            if (child.getRequiresBidiOrShaping())
                return true;
        }

        return false;
    }

    /**
     * An empty line counts as true; any child that is not a PCDATA_LineBreak makes it false.
     */
    public boolean getContainsOnlyLineFeedsOrEmpty()
    {
        if (empty())
            return true;

        for (Iterator worditr=this.iterator(); worditr.hasNext(); )
        {
            InlineLevelNode word=(InlineLevelNode)worditr.next();

            if (!(word instanceof PCDATA_LineBreak))
                return false;
                //This might actually return true if any of the children are FOInlines
                //that do not makes marks... but let's only bother with the easy case
                //for now.
        }

        return true;
    }

    public void expandLeadersThenAlignThenPositionWords(RenderingContext rc,
            FOBlock containing_block, int content_ipd,
            boolean treat_as_last_line)
    {
        // The line's content_inline_progression_dimension serves as the maximum width, so that
        // value must be set before this call. Alignment has to finish first because positionWords
        // reads _alignment_offset.
        expandLeaderAndSetAlignmentOffset(rc,
                this.content_inline_progression_dimension,
                treat_as_last_line);

        positionWords(rc, containing_block, content_ipd);
    }

    /**
     * Lays the children out in list order, starting from the start encroachment plus the alignment
     * offset. Each word receives its previous offsets through OnRepositioned so it can update
     * anything that depends on its position.
     */
    public void positionWords(RenderingContext rc, FOBlock containing_block,
            int content_ipd)
    {
        int cumulativeInlineDimension=this.start_encroachment+this._alignment_offset;

        Iterator worditr=this.iterator();
        while (worditr.hasNext())
        {
            InlineLevelNode word=(InlineLevelNode)worditr.next();

            int old_allocation_offset_start_edge=word.allocation_offset_left_edge;
            int old_allocation_offset_before_edge=word.allocation_offset_top_edge;

            cumulativeInlineDimension=positionWord(word, cumulativeInlineDimension);

            word.OnRepositioned
                (old_allocation_offset_start_edge, old_allocation_offset_before_edge);
        }
    }

    /**
     * Gives the word's left edge and returns where the next word starts. Example: cumulative 100,
     * space_before 5, leading edges 3, ipd 50, space_after 2, trailing edges 4 puts the left edge
     * at 108 and returns 164.
     */
    protected int positionWord(InlineLevelNode word, int cumulative_inline_dimension)
    {
        int sum_of_leading_edges=word.getSumOfLeadingEdges();
        int sum_of_trailing_edges=word.getSumOfTrailingEdges();

        word.allocation_offset_left_edge =
                cumulative_inline_dimension + word.space_before + sum_of_leading_edges;

        cumulative_inline_dimension += word.space_before + word.allocation_ipd +
            word.space_after + sum_of_leading_edges + sum_of_trailing_edges;

        // When getHeightSource returns 0, the word takes the line's block-progression dimension
        // for both its allocation and content heights.
        if (word.getHeightSource()==0)
        {
            //Edge case of inline container:
            word.allocation_block_progression_dimension
                = word.content_block_progression_dimension =
                this.allocation_block_progression_dimension;

            //Or, the height should be set by the inline container on the basis
            //on whether any words are on the line (we may need to look at a recursive
            //by to determine this!), else it should be 0.
        }

        return cumulative_inline_dimension;
    }

    /**
     * Only the exact value "lr-tb" of property 215 counts as left-to-right. Any other value,
     * including null, gives false, which the alignment code treats as right-to-left.
     */
    public boolean getLeftToRight()
    {
        String writing_mode=this.get((short) 215).getSpecifiedWithUnits();
        if ("lr-tb".equals(writing_mode))
            return true;

        return false;
    }

    /**
     * Acts only when the last child is an InlineEndMarker. It walks backwards from the node just
     * before the marker, removing whitespace word breaks and subtracting their widths, and stops
     * at the first other node. The loop ends at index 1, so the first child is never removed.
     */
    public FOLine deleteTrailingSpacesInsideLastEndOfInlineMarker_works()
    {
        if (GenericList.size(this.m_children)<2)
            return this;

        InlineLevelNode last=(InlineLevelNode)m_children.last();
        if (last instanceof InlineEndMarker)
        {

            //Will not be less than zero, since line length at this point is >= 2
            for (int index=m_children.size()-2; index>0; index--)
            {

                //Is the second to last whitespace?
                InlineLevelNode second_to_last=(InlineLevelNode)m_children.getAt(index);
                if (!(second_to_last instanceof PCDATA_WordBreakBase)
                        || !second_to_last.getIsWhitespace())
                {
                    return this; //Return if no trailing spaces to remove
                }
                else
                {
                    //Okay, it's whitespace, so we can remove it
                    this.allocation_ipd-=second_to_last.allocation_ipd;
                    m_children.remove_at(index);
                }
            }
        }

        return this;
    }

    /**
     * Walks backwards from the end. It steps past InlineEndMarkers without borders and removes
     * whitespace nodes, stopping at a bordered end marker or any other node. Example: [word,
     * space, space, end] becomes [word, end]. Index 0 is never examined, and allocation_ipd is not
     * adjusted here.
     */
    public FOLine deleteTrailingSpacesInsideLastEndOfInlineMarker()
    {
        if (GenericList.size(this.m_children)<2)
            return this;

        int index=m_children.size()-1;
        for (; index>0 && index<m_children.size(); )
        {
            InlineLevelNode current=(InlineLevelNode)m_children.getAt(index);
            if (current instanceof InlineEndMarker)
            {
                if (!current.getHasAnyBorders())
                {
                    // We can continue because current can be deleted

                    index--;
                }
                else
                {
                    // We leave whathever space is here so it can be used for borders

                    break;
                }
            }
            else if (current.getIsWhitespace())
            {
                // We've got whitespace, we can delete it

                m_children.remove_at(index);
                index--;
            }
            else
            {
                // We leave if current is not a whitespace nor a discpardable marker.

                break;
            }
        }

        return this;
    }

    /**
     * Removes whitespace word breaks from the end until some other node is last, subtracting each
     * one's width. Any activated trailing edges on a removed break are moved to the new last word,
     * so the closing edges stay on the line.
     */
    public FOLine deleteTrailingSpaces()
    {
        while (!GenericList.empty(this.m_children))
        {
            InlineLevelNode word=(InlineLevelNode)m_children.last();

            if (word instanceof PCDATA_WordBreakBase)
            {
                if (word.getIsWhitespace())
                {
                    allocation_ipd-=word.allocation_ipd;
                    this.m_children.remove_last();

                    if (!m_children.empty())
                    {
                        InlineLevelNode prior=(InlineLevelNode)m_children.last();

                        for (Iterator ptritr=word.trailing_edges.iterator(); ptritr.hasNext(); )
                        {
                            Edge ptr=(Edge)ptritr.next();

                            if (ptr.activated)
                                prior.addTrailingEdge(ptr);
                        }
                    }
                }

                else
                    break;
            }
            else
                break;
        }

        return this;
    }

    /**
     * Walks letters from the end of the line and returns the width to the right of the last
     * occurrence of code_point. Non-text nodes count with their whole allocation_ipd. A return of
     * 0 covers a missing character and also a match on the final letter.
     */
    public int getXOffsetOfLastCharFromRight(int code_point)
    {
        if (GenericList.empty(m_children))
            return 0;

        int accumulated=0;

        for (Iterator worditr=m_children.reversed().iterator(); worditr.hasNext(); )
        {
            InlineLevelNode word = (InlineLevelNode)worditr.next();
            if (word instanceof PCDATA)
            {
                PCDATA pcd = (PCDATA)word;
                for (Iterator letteritr=pcd.reversed().iterator(); letteritr.hasNext();)
                {
                    Letter letter = (Letter)letteritr.next();
                    if (letter.code_point == code_point)
                        return accumulated;

                    accumulated += letter.getWidth();
                }
            }
            else
            {
                //Inline external graphic or inline inline container top/bottm dimensions
                //are not understood well at this point:
                accumulated += word.allocation_ipd;
            }
        }

        return 0;
    }

    /**
     * Total width from the end of the line back to its start: every letter's width plus the
     * allocation_ipd of each non-text node.
     */
    public int getXOffsetOfEnd()
    {
        if (GenericList.empty(m_children))
            return 0;

        int accumulated=0;

        for (Iterator worditr=m_children.reversed().iterator(); worditr.hasNext(); )
        {
            InlineLevelNode word = (InlineLevelNode)worditr.next();
            if (word instanceof PCDATA)
            {
                PCDATA pcd = (PCDATA)word;
                for (Iterator letteritr=pcd.reversed().iterator(); letteritr.hasNext();)
                {
                    Letter letter = (Letter)letteritr.next();

                    accumulated += letter.getWidth();
                }
            }
            else
            {
                //Inline external graphic or inline inline container top/bottm dimensions
                //are not understood well at this point:
                accumulated += word.allocation_ipd;
            }
        }

        return accumulated;
    }

    /**
     * Moves the line so that align_char sits max_offset_from_right from the right. A line that is
     * already aligned, or whose character is further right than that target, is left unchanged.
     * Shifting only lowers _alignment_offset, and is skipped if the offset would go below 0.
     * Example: target 300, found 120 gives an adjustment of 180, so an offset of 500 becomes 320
     * and the words are repositioned.
     */
    public void alignOnSingleCharacterFromRight(RenderingContext rc,
            FOBlock containing_block, char align_char,
            int max_offset_from_right)
    {
        int current_offset=getXOffsetOfLastCharFromRight(align_char);
        if (current_offset==max_offset_from_right)
            return; //Nothing to do, already aligned
        else if (current_offset==0) //0: dot not found
        {
            //New algorithm, should we set the cursor to the right edge of
            //the left most element or to the left edge of the last char?
            //What if the right hand bound element is wider than the known
            //chars yet to be discovered?

            int dot_width=0;

            //Since we don't know where the dot would be, use its width in the last word's font
            if (!empty())
            {
                InlineLevelNode last=last();
                if (last!=null)
                {
                    ILogicalFont font = rc.getFont(last.getFontHandle());

                    if (font!=null)
                    {
                        dot_width+=font.getWidthOf(align_char, 0,
                            last.getFontSize());
                    }
                }
            }

            // With no character found, the line acts as though one sat just after its end,
            // measured in the last word's font. If that font is missing the width is 0.
            current_offset=-dot_width;

            int adjustment=max_offset_from_right-current_offset;

            if (_alignment_offset-adjustment>=0)
            {
                _alignment_offset-=adjustment;
                this.positionWords(rc, containing_block,
                        this.allocation_ipd);
            }
        }
        else if (current_offset<max_offset_from_right)
        {
            //Shift right (reduce alignment offset to move iterator right):

            int adjustment=max_offset_from_right-current_offset;

            if (_alignment_offset-adjustment>=0)
            {
                _alignment_offset-=adjustment;
                this.positionWords(rc, containing_block,
                        this.allocation_ipd);
            }
        }
    }

    /**
     * An index at or beyond the end appends the word. Unlike push_back, this does not set the
     * parent, the width or the flags.
     */
    public void insertAt(int index, InlineLevelNode word)
    {
        if (index<m_children.size())
            m_children.Insert(index, word);
        else
            m_children.push_back(word);
    }

    public int size()
    {
        if (m_children==null)
            return 0;

        return m_children.size();
    }

    public InlineLevelNode first()
    {
        if (GenericList.empty(m_children))
            return null;

        return (InlineLevelNode)m_children.first();
    }

    public InlineLevelNode last()
    {
        if (GenericList.empty(m_children))
            return null;

        return (InlineLevelNode)m_children.last();
    }

    public boolean empty()
    {
        return GenericList.empty(m_children);
    }

    public Iterator iterator()
    {
        if (m_children==null)
            return (new GenericList()).iterator();
        else
            return m_children.iterator();
    }

    /**
     * A null list or an index past the end throws; negative indexes are left to the list.
     */
    public Object getAt(int index)
    {
        if (m_children==null || index>=m_children.size())
            throw new IndexOutOfBoundsException();

        return m_children.getAt(index);
    }

    /**
     * A null list is ignored; otherwise the list is cut down to the given size.
     */
    public void truncate(int size)
    {
        if (m_children!=null)
            m_children.truncate(size);
    }

    /**
     * Collects the FOLeader children into a new list in line order; the line itself is unchanged.
     */
    public GenericList getLeaders()
    {
        GenericList leaders=new GenericList();

        if (m_children!=null)
        {
            for (Iterator nodeitr=this.m_children.iterator(); nodeitr.hasNext(); )
            {
                InlineLevelNode node=(InlineLevelNode)nodeitr.next();
                if (node instanceof FOLeader)
                {
                    leaders.push_back(node);
                }
            }
        }

        return leaders;
    }

    /**
     * Collects the FOInlineContainer children into a new list in line order.
     */
    public GenericList getInlineContainers()
    {
        GenericList leaders=new GenericList();

        if (m_children!=null)
        {
            for (Iterator nodeitr=this.m_children.iterator(); nodeitr.hasNext(); )
            {
                InlineLevelNode node=(InlineLevelNode)nodeitr.next();
                if (node instanceof FOInlineContainer)
                {
                    leaders.push_back(node);
                }
            }
        }

        return leaders;
    }

    /**
     * Uses text-align only, whatever text-align-last says. For a translate result of 1 the offset
     * is set before the justifier's left trim; results 2 to 4 go straight to the matching
     * justifier routine.
     */
    public void trimBasedOnAlignment(RenderingContext rc)
    {
        Justifier justifier=rc.getJustifier();

        String text_align=getTextAlignConsideringWritingMode();
        int horizontal=HorizontalAlignment.translate(rc, this, text_align);
        if (horizontal==1)
        {
            if (this.getLeftToRight())
                this.setAlignmentOffset(this.getTextIndent());
            else
                this.setAlignmentOffset(0);
            justifier.trimBasedOnAlignment_Left(rc, this);
        }
        else if (horizontal==2)
            justifier.trimBasedOnAlignment_Right(rc, this);
        else if (horizontal==3)
            justifier.trimBasedOnAlignment_Center(rc, this);
        else if (horizontal==4)
            justifier.trimBasedOnAlignment_Justify(rc, this);
    }

    /**
     * The gap between the right edge of the last child and the line's allocated width, which is
     * only meaningful after positionWords has set the offsets.
     */
    public int getOffsetFromLastElementToEndOfLine()
    {
        if (empty())
            return 0;

        InlineLevelNode lastx = this.last();
        if (lastx==null)
            return 0;

        return allocation_ipd-(lastx.allocation_offset_left_edge+lastx.allocation_ipd);
    }

    public boolean contains(InlineLevelNode node)
    {
        if (empty())
            return false;

        return m_children.contains(node);
    }

    /**
     * Puts replacement at the position that find returns for existing. If no valid index comes
     * back, the line is unchanged. The replacement's parent is not set.
     */
    public void replace(InlineLevelNode existing, InlineLevelNode replacement)
    {
        if (empty())
            return;

        int index=m_children.find(existing);
        if (index>=0 && index<m_children.size())
            m_children.setAt(index, replacement);
    }

    /**
     * Recalculates each child's width but leaves the line's allocation_ipd as it is;
     * recalculateWidth is the method that sums the widths.
     */
    public void recalcWidthOfEachChild()
    {
        if (!empty())
        {
            for (Iterator nodeitr=this.iterator(); nodeitr.hasNext(); )
            {
                InlineLevelNode node=(InlineLevelNode)nodeitr.next();
                node.recalculateWidth();
            }
        }
    }

    /**
     * Rebuilds the list without InlineMarkers. Each run of markers is recorded in marker_positions
     * together with the non-marker node that follows it, so the markers can be put back later.
     * Markers at the end of the line are recorded with a null word. The m_children reference is
     * replaced by a new list.
     */
    public void removeAllMarkers(GenericList marker_positions)
    {
        if (empty())
            return;

        InlineLevelNodeList new_children=new InlineLevelNodeList();

        GenericList accumulated=new GenericList();

        for (int i=0; i < this.m_children.size(); i++)
        {
            InlineLevelNode node=(InlineLevelNode)m_children.getAt(i);

            if (node instanceof InlineMarker)
            {
                accumulated.push_back(node);
            }
            else
            {
                new_children.push_back(node);

                if (!GenericList.empty(accumulated))
                {
                    MarkerPosition pos=new MarkerPosition();

                    pos.word=node;
                    pos.precedding_markers=new GenericList(accumulated);

                    marker_positions.push_back(pos);

                    accumulated.clear();
                }
            }
        }

        if (!GenericList.empty(accumulated))
        {
            MarkerPosition pos=new MarkerPosition();

            pos.word=null;
            pos.precedding_markers=accumulated;

            marker_positions.push_back(pos);
        }

        this.m_children=new_children;
    }

    /**
     * Inserts the start marker of each activated edge as its own node beside its word. Each
     * leading marker is inserted before the word and placed left of the word's left edge, after
     * any markers already placed there. Each trailing marker is inserted after the word and placed
     * right of its right edge. Every insertion advances i so the loop does not revisit the new
     * marker.
     */
    public void promoteEdges()
    {
        if (empty())
            return;

        for (int i=0; i < this.m_children.size(); ++i)
        {
            InlineLevelNode word=(InlineLevelNode)m_children.getAt(i);

            // These need to be done in reverse order of stacking
            // as they are stacked outside to inside

            int cumulative=0;
            for (Iterator edgeitr=word.leading_edges.reversed().iterator(); edgeitr.hasNext(); )
            {
                Edge edge=(Edge)edgeitr.next();
                if (edge.activated)
                {
                    edge.start_marker.allocation_block_progression_dimension=
                        word.allocation_block_progression_dimension;
                    edge.start_marker.allocation_offset_left_edge=
                        word.allocation_offset_left_edge-edge.start_marker.allocation_ipd-cumulative;

                    this.insertAt(i, edge.start_marker);
                    cumulative+=edge.start_marker.allocation_ipd;

                    ++i; //ptr must be skipped
                }
            }

            // These need to be done in the order of stacking
            // as they are stacked inside to outside

            cumulative=0;
            for (Iterator edgeitr=word.trailing_edges.reversed().iterator(); edgeitr.hasNext(); )
            {
                Edge edge=(Edge)edgeitr.next();
                if (edge.activated)
                {
                    edge.start_marker.allocation_offset_left_edge= word.allocation_offset_left_edge + word.allocation_ipd + cumulative;

                    this.insertAt(i+1, edge.start_marker);
                    cumulative+=edge.start_marker.allocation_ipd;

                    ++i; //ptr must be skipped
                }
            }
        }
    }

    /**
     * True if any child reports that it holds an activated leading edge for the given inline.
     */
    public boolean getContainsActivatedLeadingInline(FOInline inline)
    {
        if (GenericList.empty(m_children))
            return false;

        for (Iterator worditr=m_children.iterator(); worditr.hasNext(); )
        {
            InlineLevelNode word = (InlineLevelNode)worditr.next();
            if (word.getContainsActivatedLeadingInline(inline))
                return true;
        }

        return false;
    }

    /**
     * Before appending, the trailing edges that the new word repeats are deactivated on the word
     * before it. For the first word on a line, that means the last word of the block's previous
     * line, passing true. If the block has no previous non-empty line, nothing is deactivated
     * here.
     */
    public void push_back_suppressing(FOBlock block, InlineLevelNode word)
    {
        if (word==null)
            return;

        if (!this.m_children.empty())
        {
            InlineLevelNode prev=(InlineLevelNode)m_children.last();
            prev.deactivateTheseTrailingEdges(word.trailing_edges, false);
        }
        else
        {
            FOLine prior=block.getLineBefore(this);
            if (prior==null || prior.empty())
            {
                //We'll set the before edges on the first line later in finish pass
            }
            else
            {
                //...but if the prior line exists, we can set the edges now:
                InlineLevelNode lword=prior.last();
                lword.deactivateTheseTrailingEdges(word.trailing_edges, true);
            }
        }

        push_back(word);
    }

    /**
     * Asks each child to drop its edges that are not activated.
     */
    public void removeInactiveEdges()
    {
        if (empty())
            return;

        for (Iterator worditr=this.m_children.iterator(); worditr.hasNext(); )
        {
            InlineLevelNode word=(InlineLevelNode)worditr.next();
            word.removeInactiveEdges();
        }
    }

    /**
     * The index only advances when nothing is removed, so adjacent markers are all removed and no
     * child is skipped.
     */
    public void removeMarkers()
    {
        if (empty())
            return;

        for(int i=0; i < m_children.size();)
        {
            Object child=m_children.getAt(i);
            if (child instanceof InlineMarker)
                m_children.remove_at(i);
            else
                ++i;
        }
    }

    //////////DATA//////////
    protected InlineLevelNodeList m_children=new InlineLevelNodeList();


    /**
     * Whether this line ends its paragraph; set and read only through its accessors.
     */
    private boolean _is_last_line_in_para;
    /**
     * Set to true once expandLeaderAndSetAlignmentOffset has run; nothing in this class clears it.
     */
    private boolean _aligned;
    /**
     * Inline offset added to start_encroachment when positionWords lays out children; alignment
     * and character alignment set it.
     */
    private int _alignment_offset;
    private boolean m_terminatedByBlockLevelNode;
    /**
     * Indent taken off the line width before any alignment or space calculation.
     */
    private int _text_indent;
    /**
     * Extra end indent subtracted from the available width only when the line is treated as the
     * block's last line.
     */
    private int _block_last_line_end_indent;
    private boolean _isDeferred;

    /**
     * Public value kept on the line; this class never reads or writes it.
     */
    public int cached_top_offset;
    /**
     * Emptied every time push_back adds a word.
     */
    public GenericList place_if_empty_list=new GenericList();
}
