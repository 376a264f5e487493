/*
 * Represents one candidate way of splitting a block across the available space, as a tree whose
 * nodes hold the block being split, the blocks placed whole and child candidates for nested
 * blocks. Scoring takes two passes that must run in order. setScoreFromFullyAcceptedBPD pushes
 * coverage scores down the tree, adding each parent's total into its children.
 * setScoreToBestOfChildSolutions then rolls scores back up, choosing best_child at each node;
 * side-by-side children score as their weakest cell. accept walks the resulting tree with a
 * visitor.
 */
package ibex4.layout;

import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.formatters.FormattingResult;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.interfaces.IReadOnlyList;
import ibex4.interfaces.IVisitable;
import ibex4.interfaces.IVisitor;
import ibex4.logical.ObjectWithAttributes;
import ibex4.regions.FORegion;
import ibex4.renderer.RenderingContext;
import ibex4.utils.DictionaryEntry;
import ibex4.utils.TypeHelper;

import java.util.Iterator;

public abstract class  Solution
	implements IVisitable
    {
    public String comment;

    /**
     * Each constructor call takes the next value of the shared static counter, so ids rise in
     * construction order starting from 0.
     */
    public int id;
    public static int __id = 0;

    /**
     * Written by SolutionEvaluator.increaseScoreOfSolutionWithFootnotes as the number of footnotes
     * credited to this candidate.
     */
    public int footnote_count;
    public int footnotes_attempted;

    public  Solution(ObjectWithAttributes splitee) {
	id = __id++;
	_block_being_split = splitee;
	}
    /**
     * Searches only direct children, matching by reference identity on the block being split;
     * returns the first match, or null when the list was never created or nothing matches.
     */
    public  Solution getSubsolutionFor(BlockLevelNode node) {
	if (m_subSolutions == null) return null;
	Iterator subitr = m_subSolutions.iterator();
	while (subitr.hasNext()) {
	    Solution sub = (Solution) subitr.next();
	    if (TypeHelper.ReferenceEquals(sub.getBlockBeingSplit(), node)) return sub;
	}

	return null;
	}

    protected ObjectWithAttributes _block_being_split;
    public  ObjectWithAttributes getBlockBeingSplit() {
	return _block_being_split;
	}

    /**
     * Final score. setScoreToBestOfChildSolutions sets it, the footnote helpers in
     * SolutionEvaluator raise it, and SolutionComparer and chooseBest compare it.
     */
    public  int score_overall = 0;

    public  int reduction_in_score_for_orphan_anchors = 0;

    /**
     * Empties the list but keeps the list object, so getSubSolutions afterwards returns an empty
     * list rather than null; clear behaves the same way.
     */
    public  void clearSubSolutions() {
	if (m_subSolutions != null)
	    m_subSolutions.clear();
	}

    /**
     * Creates the child list lazily, so getSubSolutions returns null until the first child arrives
     * and callers must allow for that.
     */
    public  void addChild(Solution child) {
	if (m_subSolutions == null) m_subSolutions = new GenericList();
	m_subSolutions.push_back(child);
	}

    public  GenericList getSubSolutions() {
	return m_subSolutions;
	}

    /**
     * When true, accept visits the whole block being split and ignores the fully accepted list and
     * children; chooseBest also favours such candidates.
     */
    public  boolean accept_entire_element;
    /**
     * Read by chooseBest, which discards a nothing-accepting winner at the top of a page when
     * other candidates exist.
     */
    public  boolean accept_nothing;

    public  boolean at_top_of_page;

    /**
     * Only the leaf reached by following last children is read by getLowestBreakType.
     */
    public  int terminating_break_type = 0;

    protected  GenericList m_subSolutions;

    /**
     * Highest-scoring child, chosen in setScoreToBestOfChildSolutions; SolutionEvaluator.trim
     * keeps only this child at vertical levels, so scoring must run before trimming.
     */
    public  Solution best_child;

    public  boolean getChildrenAreVertical() {
	return !getChildrenAreHorizontal();
	}

    /**
     * Delegates to the block being split; with no block the answer is false whatever the subclass.
     */
    public  boolean getChildrenAreHorizontal() {
	if (_block_being_split != null) {
	    return _block_being_split.getHasMoreThanOneBlockHorizontally();
	    }
	else if (this instanceof RegionSplittingSolution) return false;

	return false;
	}

    public  int getSubSolutionCount() {
	if (m_subSolutions == null) return 0;
	return m_subSolutions.size();
	}

    public  void clear() {
	if (m_subSolutions != null)
	    m_subSolutions.clear();
	}

    public  void push_back(Solution s) {
	addChild(s);
	}

    /**
     * Blocks placed whole by this candidate. Each counts toward coverage and adds 1 to the score,
     * and accept visits them before the header, footer and children.
     */
    public GenericList fully_accepted_blocks_collection = new GenericList();

    protected void visitHeaderAndFooter(IVisitor visitor)
    {
    }

    /**
     * The visit order is fully accepted blocks, then the header/footer hook, then children, which
     * keeps the blocks placed whole ahead of the nested partial content.
     */
    public  void accept(IVisitor visitor)
    {
	if (this.accept_entire_element)
	{
	    if (_block_being_split != null)
		((IVisitable)_block_being_split).accept(visitor);
	}
	else
	{
	    if (!GenericList.empty(fully_accepted_blocks_collection))
	    {
		fully_accepted_blocks_collection.accept(visitor);
	    }

	    this.visitHeaderAndFooter(visitor);

	    if (!GenericList.empty(m_subSolutions))
		m_subSolutions.accept(visitor);
	}
    }

    public void addFullyAcceptedBlock(ObjectWithAttributes block)
    {
	fully_accepted_blocks_collection.push_back(block);
    }

    /**
     * Adds the first number children in index order; the loop does not compare number with the
     * child count, so callers must keep number within range. Zero, a negative number or an adapter
     * without children adds nothing.
     */
    public void addFullyAcceptedBlocks(SolutionHelperAdaptor adapter, int number)
    {
	if (number == 0) return;
	if (adapter.getChildElementsSize() < 1) return;

	for (int i = 0 ; i < number; i++)
	{
	    addFullyAcceptedBlock(adapter.getChildElementAt(i));
	}
    }

    public void addFullyAcceptedBlocks(IReadOnlyList blocks, int number)
    {
	if (number == 0) return;
	if (GenericList.empty(blocks)) return;

	for (int i = 0 ; i < number; i++)
	{
	    addFullyAcceptedBlock((ObjectWithAttributes) blocks.getAtUntyped(i));
	}
    }

    public void consolidate(Solution parent_solution, FormattingResult result_of_layout)
    {
    }

    /**
     * Follows the last child down to a leaf and returns that leaf's terminating_break_type; a node
     * without children returns its own.
     */
    public int getLowestBreakType() {
	if (GenericList.empty(m_subSolutions)) return this.terminating_break_type;

	Solution last_child = (Solution) m_subSolutions.last();
	return last_child.getLowestBreakType();
	}

    private int _cumulative_b_p_d;

    private boolean _block_is_absolutely_positioned;

    public int getCumulativeBPD() {
	return _cumulative_b_p_d;
	}

    public void setCumulativeBPD(int value, boolean block_is_absolutely_positioned) {
	this._cumulative_b_p_d = value;
	this._block_is_absolutely_positioned = block_is_absolutely_positioned;
	}

    /**
     * This node's own coverage score plus the totals of all its ancestors; a leaf's score_overall
     * becomes this value.
     */
    public int scoreFromFullyAcceptedAreasIncludingParent = 0;

    /**
     * Worked example: a root scoring 300 with a child scoring 150 and a grandchild scoring 50
     * gives totals of 300, 450 and 500. Parent totals must be set before they are passed to the
     * children, which the recursion ensures.
     */
    public void setScoreFromFullyAcceptedBPD(RenderingContext rc, int real_region_b_p_d, FORegion working_region, int parentFullyAcceptedScore) {
	int scoreFromFullayAcceptedBPD =
	    calculateScoreFromFullyAcceptedBPD(rc, real_region_b_p_d, working_region);

	this.scoreFromFullyAcceptedAreasIncludingParent = parentFullyAcceptedScore + scoreFromFullayAcceptedBPD;

	if (!GenericList.empty(m_subSolutions))
	{
	    Iterator subsolitr = m_subSolutions.iterator();
	    while (subsolitr.hasNext()) {
		Solution subsol = (Solution) subsolitr.next();

		subsol.setScoreFromFullyAcceptedBPD(rc, real_region_b_p_d, 
		    working_region, 
		    this.scoreFromFullyAcceptedAreasIncludingParent);
		    }
	    }
	}

    /**
     * Post-order: children are scored first, so their score_overall values are final before this
     * node compares them.
     */
    public void setScoreToBestOfChildSolutions()
    {
	GenericList subs = this.getSubSolutions();

	if (GenericList.empty(subs))
	{
	    // A leaf takes the cumulative total built by setScoreFromFullyAcceptedBPD, so that pass
	    // must already have run.
	    this.score_overall = this.scoreFromFullyAcceptedAreasIncludingParent;
	    return;
	}

	Iterator subitr = subs.iterator();
	while (subitr.hasNext()) {
	    Solution sub = (Solution) subitr.next();
            sub.setScoreToBestOfChildSolutions();
            }

	subitr = subs.iterator();
	while (subitr.hasNext()) {
	    Solution sub = (Solution) subitr.next();
            // The first child seeds the choice, and later children replace it only when strictly
            // higher, so the earlier child wins a tie.
            if (best_child == null) {
                best_child = sub;
                score_overall = sub.score_overall;
                continue;
            }

            if (sub.score_overall > score_overall)
            {
                best_child = sub;
                score_overall = sub.score_overall;
            }
	    }

        // Stacked children are alternatives, so the node simply takes its best child's score.
        if (getChildrenAreVertical())
        {
            if (best_child != null)
                score_overall = best_child.score_overall;

            return;
        }

        // Side-by-side children are grouped by the cell they split. All cells must fit together,
        // so the node's score comes from the weakest cell's best candidate. If every child is
        // skipped, the map stays empty and the score remains the highest child's.
        GenericMap solutions_by_cell = new GenericMap();

        subitr = subs.iterator();
	while (subitr.hasNext()) {
	    Solution sub = (Solution) subitr.next();

            GenericList sols_for_this_cell = null;
            ObjectWithAttributes cell = sub.getBlockBeingSplit();
            // cells without extent that were accepted whole are not grouped
            if (cell.allocation_block_progression_dimension == 0 && sub.accept_entire_element)
                continue;

            if (solutions_by_cell.containsKey(cell)) {
                sols_for_this_cell = (GenericList)solutions_by_cell.getObject(cell);
                }
            else
            {
                sols_for_this_cell = new GenericList();
                solutions_by_cell.setObject(cell, sols_for_this_cell);
            } 

            sols_for_this_cell.push_back(sub);
        }

        if (!GenericMap.empty(solutions_by_cell))
        {
            GenericList best_for_each_cell = new GenericList();

            // iterate each cell and append its best solution to best_for_each_cell
            Iterator entryitr = solutions_by_cell.keySet().iterator();
	    while (entryitr.hasNext()) {
		DictionaryEntry entry = new DictionaryEntry();
		entry.Key = entryitr.next();
		entry.Value = solutions_by_cell.get(entry.Key);
		GenericList list = (GenericList)entry.Value;
		// The comparer sorts in ascending order, so the last entry is the cell's highest-scoring
		// candidate.
		list.Sort(new SolutionComparer());
		Solution best_for_this_cell = (Solution)list.last();

                best_for_each_cell.push_back(best_for_this_cell);
            }

            // Also ascending, so the first entry is the weakest of the per-cell bests.
            best_for_each_cell.Sort(new SolutionComparer());

            // The test uses sorted positions, so it applies only when the label's best score does
            // not exceed the body's; the node then takes the body's score. For example, a label at
            // 200 and a body at 700 give 700 rather than 200.
            boolean labels = false;
            if (best_for_each_cell.size() == 2 &&
                best_for_each_cell.getAt(0) instanceof ListItemLabelSplittingSolution &&
                best_for_each_cell.getAt(1) instanceof ListItemBodySplittingSolution)
                labels = true;

            if (labels)
            {
                Solution worst_of_best = (Solution)best_for_each_cell.get(1);
                score_overall = worst_of_best.score_overall;
            }
            else
            {
                Solution worst_of_best = (Solution) best_for_each_cell.first();
                score_overall = worst_of_best.score_overall;
            }
        }
    }

    /**
     * The score is per-mille coverage against working_region's extent, plus an empty-element bonus
     * and 1 per fully accepted block, minus penalties. Example: blocks of 300 and 200 in a region
     * of 1000 give 500 + 2 = 502, and a keep strength of 3 then subtracts 30, leaving 472.
     */
    private int  calculateScoreFromFullyAcceptedBPD(RenderingContext rc, int real_region_height, FORegion working_region) {
	int resulting_score = 0;

	// A whole-accepted normal-flow reference area is measured by its own extent rather than by its
	// list of placed blocks.
	if ((this instanceof NormalFlowReferenceAreaSplittingSolution) &&
	    this.accept_entire_element)
	{
	    GenericList full = new GenericList();
	    full.push_back(this.getBlockBeingSplit());
	    resulting_score = SolutionEvaluator.calculateCoverageScore(full, working_region.allocation_block_progression_dimension);
	} 
	else
	{
	    resulting_score = SolutionEvaluator.calculateCoverageScore(fully_accepted_blocks_collection, working_region.allocation_block_progression_dimension);
	}

	// A wholly accepted block with no extent still earns the bonus, so it does not score as if
	// nothing had been placed.
	if (this.accept_entire_element && resulting_score == 0)
	{
	    resulting_score = resulting_score + SolutionEvaluator.FULLY_ACCEPTANCE_OF_EMPTY_ELEMENT_BONUS;
	}

	resulting_score += fully_accepted_blocks_collection.size();

        // penalize for violating keep-with-next/prev
        if (keep_with_next_or_prev_strength == 999999)
	    resulting_score = resulting_score - SolutionEvaluator.COVERAGE_BREAK_PENALTY_ALWAYS;
        else if (keep_with_next_or_prev_strength != 0)
	    resulting_score = resulting_score
		- (keep_with_next_or_prev_strength * SolutionEvaluator.COVERAGE_BREAK_PENALTY_PER_STRENGTH);
            
        if (keep_with_next_blocks_count > 0)
            resulting_score = resulting_score
		- keep_with_next_blocks_count * SolutionEvaluator.COVERAGE_BREAK_PENALTY_PER_STRENGTH;

        // penalize for violating rowspan
        if (unsatisfied_rowspan_requirement > 0)
            resulting_score = resulting_score
		- unsatisfied_rowspan_requirement * rc.Settings.CoverageBreakPenaltyPerRowspan;

        return resulting_score;
    }

    /**
     * The value 999999 triggers the flat penalty for an always-keep. Any other nonzero value
     * subtracts its strength times the per-strength penalty.
     */
    public int keep_with_next_or_prev_strength;
    public int keep_with_next_blocks_count;

    /**
     * Each unit subtracts the rowspan penalty taken from the rendering context's settings.
     */
    public int unsatisfied_rowspan_requirement;

}
