/*
 * Lays out a single-column region's body together with its footnotes by trying the first 1, 2, … N
 * unpositioned footnotes and keeping the best-scoring attempt. format pushes the main, span and
 * normal-flow reference areas, formats the blocks once without cutting through
 * Formatter1ColNoFootnotes, and records the best footnote-free solution as the baseline attempt.
 * tryWithNFootnotes then reuses the subformatter's shared solution set for each count, shrinking
 * the body space by that many footnotes' height and penalising anchors left without their
 * footnote. Finally the best attempt is trimmed and split, with the remainder going to overflow,
 * and the footnote area keeps only the footnotes that fitted.
 */
package ibex4.formatters;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.collections.SelectorPendingFromPreviousPageAndAnchorHasBeenRendered;
import ibex4.formattingobjects.FOFootnote;
import ibex4.formattingobjects.inline.FootnoteAnchor;
import ibex4.interfaces.IReadOnlyList;
import ibex4.interfaces.IVisitor;
import ibex4.layout.Solution;
import ibex4.layout.SolutionEvaluator;
import ibex4.layout.SolutionSet;
import ibex4.layout.Spacing;
import ibex4.regions.FORegion;
import ibex4.regions.FootnoteReferenceArea;
import ibex4.regions.MainReferenceArea;
import ibex4.regions.NormalFlowReferenceArea;
import ibex4.regions.SpanReferenceArea;
import ibex4.renderer.RenderingContext;
import ibex4.visitors.GetFootnoteAnchorsInsideMainReferenceAreaWithKeepInfo;
import ibex4.visitors.GetFootnoteIdsInsideMainReferenceArea;
import ibex4.visitors.GetFootnoteIdsInsideMainReferenceAreaWithKeepInfo;

import java.util.Iterator;

public class Formatter1ColFootnotes 
{

	/**
	 * Page-region height passed to every scoring and best-choice call.
	 */
	private int _master_region_height;;
	private FormatHelper m_helper;
	/**
	 * Used only to choose the baseline solution without footnotes; later choices go through
	 * m_helper.
	 */
	private SolutionEvaluator _solution_evaluator;
	
	public Formatter1ColFootnotes(int master_region_height)
	{
		_solution_evaluator = new SolutionEvaluator();
		_master_region_height = master_region_height;
		m_helper = new FormatHelper();
	}
	
	/**
	 * Score subtracted per orphaned anchor; for example, three keep-carrying anchors whose
	 * footnotes are not on the page cost 3 × 150 = 450.
	 */
	int ORPHAN_FACTOR=150;
	
	/**
	 * Visits the attempt's solution, collecting footnote ids in the main area and, separately,
	 * those with keep info; each keep id absent from footnotesIdsOnPage adds ORPHAN_FACTOR. With a
	 * null list, as for the baseline, every keep id counts, and the summed reduction is copied to
	 * the solution and taken off its overall score.
	 */
	private void detectOrphanedAnchors(RenderingContext rc, MainReferenceArea mra, Attempt attempt,
			GenericList footnotesIdsOnPage) {

		GenericList footnote_ids_contained_in_formatted_rgn = new GenericList();
		GenericList footnote_ids_contained_in_formatted_rgn_with_keep_together = new GenericList(); 	
		IVisitor vis = new GetFootnoteIdsInsideMainReferenceAreaWithKeepInfo(
				rc,mra,
				footnote_ids_contained_in_formatted_rgn,footnote_ids_contained_in_formatted_rgn_with_keep_together);

		// TODO quit after the first one if there's a thousand
		attempt.solution.accept(vis); // in-order visit.
		for(int i=0;i<footnote_ids_contained_in_formatted_rgn_with_keep_together.size();i++)
		{
			Integer footnoteId = (Integer) footnote_ids_contained_in_formatted_rgn_with_keep_together.getAt(i);
			// run down the pens array
			if(null!=footnotesIdsOnPage && footnotesIdsOnPage.contains(footnoteId.intValue()))
			{
				// The footnote is placed on this page, so its anchor is not orphaned.
				continue; // no problem, this is a "movable" footnote.
			}
			else
			{
				attempt.reduction_in_score_for_orphan_anchors+=ORPHAN_FACTOR;
				continue;
			}
		}
		
		attempt.solution.reduction_in_score_for_orphan_anchors=attempt.reduction_in_score_for_orphan_anchors;
		attempt.solution.score_overall-=attempt.reduction_in_score_for_orphan_anchors;
		
	}

	/**
	 * Returns the keep-carrying footnote anchors found in the solution's main area, in visit
	 * order, whatever ids are passed.
	 */
	private GenericList getOrphanedAnchors(RenderingContext rc, MainReferenceArea mra, Solution solution, 
			GenericList footnotesIdsOnPage) 
	{
		GenericList anchorsWithKeepWithBody = new GenericList();
		IVisitor vis = new GetFootnoteAnchorsInsideMainReferenceAreaWithKeepInfo(rc, mra, anchorsWithKeepWithBody);
		solution.accept(vis); // in-order visit.
		return anchorsWithKeepWithBody;
	}
	
	
	/**
	 * Returns false only when the N footnotes leave no body space, which ends format's loop.
	 * Otherwise it returns true and, if a best solution exists, appends an Attempt for count N.
	 */
	private boolean tryWithNFootnotes(RenderingContext rc, AreaStack stack,
			FORegion region,boolean at_top_of_page,boolean at_top_of_column,int current_column_number,int count_footnotes_attempted,
			int available_b_p_d_no_footnotes,
			GenericList footnote_ids_on_prior_pages,
		FormattingResult formatting_result,
		GenericList best_solution_attempts_for_each_footnotes_count,
		FootnoteReferenceArea realRegionFootnoteReferenceArea,
		Formatter1ColNoFootnotes subformatter
		)
		
	{
		MainReferenceArea mra = region.getMainReferenceArea();
		int height_of_n_footnotes= region.getHeightOfFootnotes(count_footnotes_attempted);
		// For example, 10000 available minus 2500 for two footnotes leaves 7500 for the body; zero
		// or less means nothing fits.
		int available_b_p_d = available_b_p_d_no_footnotes - height_of_n_footnotes;
		if (available_b_p_d<=0)
		{
			return false;
		}
		
		SolutionSet solution_set =  subformatter.getSolutionSet();
		// The set is shared with the subformatter, so solutions from earlier counts must not
		// compete here.
		solution_set.clear();
		
		m_helper.CreateSolutionSet(rc,stack,available_b_p_d,solution_set,at_top_of_page,at_top_of_column,current_column_number,false);

		GenericList allNfs = new GenericList(region.getUnpositionedFootnoteBlocks());
		// Only the first N footnotes in list order are considered placed for this try.
		allNfs.truncate(count_footnotes_attempted);
		GenericList ids = new GenericList();
		for(Iterator fnitr = allNfs.iterator();fnitr.hasNext();)
		{
			FOFootnote footnote = (FOFootnote) fnitr.next();
			ids.push_back(footnote.getNumber());
		}
		
		// Extra solutions are gathered separately so solution_set is not changed while it is being
		// iterated.
		SolutionSet newSols = new SolutionSet();
		for(Iterator sitr = solution_set.iterator();sitr.hasNext();)
		{
			Solution solution = (Solution) sitr.next();
			GenericList anchors = getOrphanedAnchors(rc, mra, solution, ids);
			for(Iterator fnaitr = anchors.iterator();fnaitr.hasNext();)
			{
				FootnoteAnchor footnoteAnchor = (FootnoteAnchor) fnaitr.next();
				// Offset of the anchor from the normal-flow area's top, measured down the page.
				int offsetDownPage = footnoteAnchor.getCumulativeOffsetFromNFRA_V(null);
				SolutionSet newSolutions = new SolutionSet();
				// only try the space above the footnote-prone anchor.
				m_helper.CreateSolutionSet(rc,stack,
						offsetDownPage-1400,
						newSolutions,at_top_of_page,at_top_of_column,current_column_number,false);
				if(!newSolutions.empty())
					newSols.add_range(newSolutions);
			}

		}
		// Tags the anchor-bounded solutions to tell them apart from the regular ones.
		for(Iterator sitr = newSols.iterator();sitr.hasNext();) ((Solution)sitr.next()).comment="new";
		solution_set.add_range(newSols);
		
		// Scores are computed first so the orphan penalties below are taken off final scores.
		m_helper.calculateScores(rc,_master_region_height,region,solution_set,formatting_result);
		
		for(Iterator sitr = solution_set.iterator();sitr.hasNext();)
		{
			Solution solution = (Solution) sitr.next();
			// A fresh Attempt per solution keeps one solution's penalty from being added to
			// another's.
			Attempt tmp = new Attempt();
			tmp.solution = solution;
			int save = solution.score_overall;
			detectOrphanedAnchors(rc, mra, tmp, ids);
		}
		
		at_top_of_page=false;
		// The best is chosen after penalties, so orphaning layouts lose to ones that keep anchors
		// with footnotes.
		Solution best_with_fns = m_helper.chooseBestSolutionInTree(rc,_master_region_height,region,solution_set,formatting_result,false);
		if(null!=best_with_fns)
		{
			Attempt attempt = new Attempt();
			attempt.solution = best_with_fns;
			attempt.footnotes_attempted=count_footnotes_attempted;

			
			GenericList footnote_ids_contained_in_formatted_rgn = new GenericList();
			// Starts with footnotes pending from prior pages; the visitor then adds ids anchored
			// in the chosen solution.
			footnote_ids_contained_in_formatted_rgn.add_range(footnote_ids_on_prior_pages);
			
			IVisitor vis = new GetFootnoteIdsInsideMainReferenceArea(
					rc,mra,
					footnote_ids_contained_in_formatted_rgn);
			best_with_fns.accept(vis); // visit.
			best_with_fns.footnotes_attempted=count_footnotes_attempted;
			// score & fitted count distributed among attempt/solution.
			SolutionEvaluator.increaseFittedCountAndScoreOfSolutionWithFootnotes(attempt,
					region,
					footnote_ids_contained_in_formatted_rgn,
					count_footnotes_attempted,
					realRegionFootnoteReferenceArea,
					_master_region_height
					);
			// Entries are appended only when a best exists, so a list position does not always
			// match the footnote count.
			best_solution_attempts_for_each_footnotes_count.push_back(attempt);
		}
		return true;
	}
	
	
	public FormattingResult format(RenderingContext rc,
			FORegion region,
			AreaStack stack,
			GenericList blocks,
			int available_b_p_d_no_footnotes,
			GenericList pendingFootnotesGoHere,
			Spacing spacing,
			GenericList overflow
			) 
	{
		// Works on a copy so spacing consumed while formatting does not alter the caller's object.
		Spacing sp = (Spacing) spacing.clone();

		// main reference area/SRA/NRA pushed.
		MainReferenceArea mra=region.getMainReferenceArea();
		// Push order is main, span, then normal-flow; the three pops at the end undo it in
		// reverse.
		stack.push(mra);
		SpanReferenceArea sra = m_helper.createSRA_All(rc,stack);
		stack.push(sra);
		NormalFlowReferenceArea nra=m_helper.createNRA(rc,stack,0);
		stack.push(nra);
		// let's format (without footnotes) and work out the available space.
		
		Formatter1ColNoFootnotes subformatter = 
			new Formatter1ColNoFootnotes(_master_region_height);
		
		boolean at_top_of_page = true;
		boolean do_solutions = true;
		boolean at_top_of_column=true;
		int sra_number = 0;
		int current_column_number=0;

		// Formats without cutting, so the blocks stay whole for each footnote count to regenerate
		// solutions from.
		FormattingResult formatting_result= 
			subformatter.FormatScoreNocut(rc,region,stack,blocks,
				available_b_p_d_no_footnotes,sp,overflow,do_solutions,at_top_of_page,at_top_of_column,sra_number,current_column_number);
			
		SolutionSet solution_set = subformatter.getSolutionSet();

		Solution best_no_footnotes =
			_solution_evaluator.chooseBest(rc,_master_region_height,region,solution_set,true);

		GenericList best_solution_attempts_for_each_footnotes_count = new GenericList(); 
		
		Attempt attempt = new Attempt();
		attempt.solution = best_no_footnotes;
		// Baseline attempt with zero footnotes; a null id list makes every keep-carrying anchor
		// count as orphaned.
		detectOrphanedAnchors(rc, mra, attempt, null);
		best_solution_attempts_for_each_footnotes_count.push_back(attempt);
		
		// best solution found so far is the one without footnotes.
		// compute height from top of region to bottom of atomic content.
		int min_y_for_anchors=best_no_footnotes.getCumulativeBPD();
		// below the anchors, place the footnotes that have already been constructed (what we are doing here is when
		// they are all there, those that don't fit move to the next page)
		m_helper.layoutFootnotesIfAny(rc,stack,pendingFootnotesGoHere,min_y_for_anchors);

		int count_unplaced_footnotes = region.getCountOfUnpositionedFootnotes();
		GenericList unpositioned_footnotes = region.getUnpositionedFootnoteBlocks();
	
		GenericList footnote_ids_on_prior_pages = new GenericList();
		
		// collect the ids of footnotes pending from previous pages whose anchors have been rendered.
		if(!GenericList.empty(unpositioned_footnotes))
		{
			// Footnotes carried from earlier pages whose anchors are already rendered; their ids
			// count as present when checking fitted footnotes.
			IReadOnlyList penders = unpositioned_footnotes.subset(new SelectorPendingFromPreviousPageAndAnchorHasBeenRendered());
			
			for(Iterator fnitr=penders.iterator();fnitr.hasNext();)
			{
				FOFootnote fn = (FOFootnote) fnitr.next();
				footnote_ids_on_prior_pages.push_back(fn.getFootnoteNumber());
			}
		}
	
		
		FootnoteReferenceArea realRegionFootnoteReferenceArea = region.getFootnoteReferenceArea(); 
		
		// Counts run from 1 to the number of unpositioned footnotes, stopping early once the body
		// space is used up.
		for (int count_footnotes_attempted = 1;count_footnotes_attempted<=count_unplaced_footnotes;count_footnotes_attempted++)
		{
			boolean cont =
			tryWithNFootnotes(
					rc,
					stack,
					region,
					at_top_of_page,
					at_top_of_column,
					current_column_number,
					count_footnotes_attempted,
					available_b_p_d_no_footnotes,
					
					footnote_ids_on_prior_pages,
					formatting_result,
					best_solution_attempts_for_each_footnotes_count,
					realRegionFootnoteReferenceArea,
					subformatter);
			if(!cont) break;
		}
	
		// Compares the baseline and every per-count attempt.
		Attempt bestest = m_helper.getBestAttempt(best_solution_attempts_for_each_footnotes_count);
		if(null!=bestest && null!=bestest.solution)
		{
			m_helper.trim(bestest.solution);
			formatting_result.terminating_break_type = bestest.solution.terminating_break_type;
		}
		
		
		// Splits the blocks at the chosen break, moving what follows into overflow.
		m_helper.splitAtBestSolution(rc,stack,overflow,bestest.solution,blocks,current_column_number);

		GenericList anchors_in_region = m_helper.getListOfFoonoteIdsWithAnchorsPlacedInRegion(region);
		// Footnotes outside the chosen attempt's fitted list are removed from the real footnote
		// area.
		realRegionFootnoteReferenceArea.retainOnlyFootnotesInSolution(
				rc,  
				region,
				bestest.footnotes_which_fitted,
				anchors_in_region,
				pendingFootnotesGoHere
				);
		
		stack.pop(); // nra
		stack.pop(); // sra
		stack.pop(); // mra
		return formatting_result;
	}

	
}
