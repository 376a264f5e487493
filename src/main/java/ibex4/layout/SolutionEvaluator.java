/*
 * Scores candidate Solutions and picks among them. Coverage is in per-mille: summed
 * block-progression extent divided by a region height, times 1000. Footnote helpers add a weighted
 * coverage bonus plus a fixed amount per footnote to a Solution or an Attempt. chooseBest
 * optionally runs the two scoring passes, then selects one candidate. trim prunes the chosen tree
 * using the best_child links set during scoring.
 */
package ibex4.layout;

import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.formatters.Attempt;
import ibex4.logical.ObjectWithAttributes;
import ibex4.regions.FORegion;
import ibex4.regions.FootnoteReferenceArea;
import ibex4.renderer.RenderingContext;
import ibex4.utils.DictionaryEntry;

import java.util.Iterator;

public class SolutionEvaluator
    {
    /**
     * These weights are public, static and non-final, so any change to them affects every later
     * scoring call.
     */
    public static int COVERAGE_BREAK_PENALTY_ALWAYS = 500;
    public static int COVERAGE_BREAK_PENALTY_PER_STRENGTH = 10;
    public static float COVERAGE_PERCENT_MULTIPLER_FOOTNOTE_BIAS = (float)4.5;
    public static int FULLY_ACCEPTANCE_OF_EMPTY_ELEMENT_BONUS = 20;
    public static int PER_FOOTNOTE_BONUS_SCORE = 200;

    /**
     * Absolute values are summed, so negative extents still add coverage. Example: extents of 250
     * and -150 in a height of 800 give 400/800*1000 = 500. A zero height yields 0 instead of
     * dividing.
     */
    public static int calculateCoverageScore(GenericList fully_accepted_blocks_collection, int real_region_height) {
        int total_bpd = 0;
        if (!GenericList.empty(fully_accepted_blocks_collection))
        {
            Iterator blockitr = fully_accepted_blocks_collection.iterator();
            while (blockitr.hasNext()) {
                ObjectWithAttributes block = (ObjectWithAttributes) blockitr.next();
                total_bpd += java.lang.Math.abs(block.allocation_block_progression_dimension);
                }
            }

        int coverage = 0;

        if (real_region_height != 0)
            coverage = (int)( (float)total_bpd / (float)real_region_height * 1000);

        return coverage;
        }

    /**
     * Same formula with the extent already summed; for example, 600 of 1000 gives 600.
     */
    public static int calculateCoverageScore(int accumlated_blocks_height, int real_region_height)
        {
        int coverage = 0;

        if (real_region_height != 0)
            coverage = (int)( (float)accumlated_blocks_height / (float)real_region_height * 1000);

        return coverage;
        }

    /**
     * Example: 2 footnotes of total height 200 in a region of 1000, with a real height of 1000,
     * leave 800. That coverage of 800 becomes 3600 after the 4.5 bias, and 2*200 adds 400, for a
     * total raise of 4000.
     */
    public static void increaseScoreOfSolutionWithFootnotes(Solution sol, FORegion working_region, GenericList footnotesIdsOnPage, int nFootnotes, FootnoteReferenceArea formattedFootnotesArea, int real_region_height)
        {
        // The count is capped by the footnote ids on the page, by nFootnotes and by the region's
        // unpositioned footnotes, whichever is smallest.
        sol.footnote_count = java.lang.Math.min(footnotesIdsOnPage.size(), java.lang.Math.min(nFootnotes, working_region.getCountOfUnpositionedFootnotes()));

        if (sol.footnote_count > 0)
            {
            int height_of_footnotes = working_region.getHeightOfFootnotes(footnotesIdsOnPage, nFootnotes, formattedFootnotesArea);
            // Scores the space left for body content after the footnotes, not the footnotes' own
            // height.
            int y = working_region.allocation_block_progression_dimension - height_of_footnotes;

            int additional_score = (int)(calculateCoverageScore(y, real_region_height) * COVERAGE_PERCENT_MULTIPLER_FOOTNOTE_BIAS);
            sol.score_overall += additional_score;
            sol.score_overall += sol.footnote_count*PER_FOOTNOTE_BONUS_SCORE;
            }
        }

    /**
     * Unlike the Solution variant, this scores the footnotes' own height and stores the bonus on
     * the attempt instead of adding it to a score.
     */
    public static void increaseFittedCountAndScoreOfSolutionWithFootnotes(Attempt attempt, FORegion region, GenericList footnotesIdsOnPage, int nFootnotes, FootnoteReferenceArea formattedFootnotesArea, int real_region_height)
        {
        attempt.footnotes_which_fitted = java.lang.Math.min(footnotesIdsOnPage.size(), java.lang.Math.min(nFootnotes, region.getCountOfUnpositionedFootnotes()));

        if (attempt.footnotes_which_fitted > 0)
            {
            int height_of_footnotes = region.getHeightOfFootnotes(footnotesIdsOnPage, nFootnotes, formattedFootnotesArea);

            attempt.additional_score_for_foonotes = (int)(calculateCoverageScore(height_of_footnotes, real_region_height) * COVERAGE_PERCENT_MULTIPLER_FOOTNOTE_BIAS);
            attempt.additional_score_for_foonotes += attempt.footnotes_which_fitted*PER_FOOTNOTE_BONUS_SCORE;
            }
        else
            {
            // partial
            attempt.footnotes_which_fitted = java.lang.Math.min(nFootnotes, region.getCountOfUnpositionedFootnotesWithAnchorRendered());

            // The fallback counts only footnotes whose anchors are rendered, and halves the
            // coverage part of the bonus; the per-footnote amount stays unchanged.
            if (attempt.footnotes_which_fitted > 0)
                {
                int height_of_footnotes = region.getHeightOfFootnotes(footnotesIdsOnPage, nFootnotes, formattedFootnotesArea);

                attempt.additional_score_for_foonotes = (int)(calculateCoverageScore(height_of_footnotes, real_region_height) * COVERAGE_PERCENT_MULTIPLER_FOOTNOTE_BIAS * (float).5);
                attempt.additional_score_for_foonotes += attempt.footnotes_which_fitted*PER_FOOTNOTE_BONUS_SCORE;
                }
            }
        }

    /**
     * Returns null for an empty or null list. With updateScores false, the scores already on the
     * candidates are compared as they are.
     */
    public Solution chooseBest(RenderingContext rc, int real_region_b_p_d, FORegion working_region, GenericList solutions, boolean updateScores)
        {
        if (GenericList.empty(solutions)) return null;

        // All cumulative totals are set before any roll-up, because leaves copy those totals in
        // setScoreToBestOfChildSolutions.
        if (updateScores)
            {
            {
                Iterator solitr = solutions.iterator();
                while (solitr.hasNext()) {
                    Solution sol = (Solution)solitr.next();
                    sol.setScoreFromFullyAcceptedBPD(rc, real_region_b_p_d, working_region, 0);
                }
            }

            {
                Iterator solitr = solutions.iterator();
                while (solitr.hasNext()) {
                    Solution sol = (Solution)solitr.next();
                    sol.setScoreToBestOfChildSolutions();
                }
            }
        }

        Solution best = null;
        boolean accept_breaks_if_score_high_enough = true;

        {
            Iterator solitr = solutions.iterator();
            while (solitr.hasNext()) {
                Solution sol = (Solution)solitr.next();
                if (sol.keep_with_next_or_prev_strength != 0 &&
                    accept_breaks_if_score_high_enough == false)
                    continue;

                // The first candidate seeds the choice. A later whole-element candidate always
                // replaces it, and any later candidate scoring at least as high replaces it too,
                // so the later candidate wins a tie.
                if (best == null) best = sol;
                else if (sol.accept_entire_element)
                    best = sol;
                else if (best.score_overall <= sol.score_overall)
                    best = sol;
                }
            }

        // When the winner accepts nothing at the top of a page and there are alternatives,
        // selection reruns without nothing-accepting candidates; if all of them accept nothing,
        // the result is null.
        if (best != null && best.accept_nothing && solutions.size() > 1 && best.at_top_of_page)
        {
            best = null;
            Iterator solitr = solutions.iterator();
            while (solitr.hasNext()) {
                Solution sol = (Solution)solitr.next();
                if (sol.accept_nothing)
                    continue;
                if (sol.keep_with_next_or_prev_strength != 0 &&
                    accept_breaks_if_score_high_enough == false)
                    continue;

                if (best == null) best = sol;
                else if (sol.accept_entire_element)
                    best = sol;
                else if (best.score_overall <= sol.score_overall)
                    best = sol;
                }
            }

        return best;
        }

    /**
     * Runs the same two ordered scoring passes as chooseBest without selecting a candidate.
     */
    public void caclulateScores(RenderingContext rc, int real_region_b_p_d, FORegion working_region, GenericList solutions)
        {
        if (GenericList.empty(solutions)) return;

        {
        Iterator solitr = solutions.iterator();
	    while (solitr.hasNext()) {
            Solution sol = (Solution)solitr.next();
            sol.setScoreFromFullyAcceptedBPD(rc, real_region_b_p_d, working_region, 0);
            }
        }

        {
            Iterator solitr = solutions.iterator();
            while (solitr.hasNext()) {
                Solution sol = (Solution)solitr.next();
                sol.setScoreToBestOfChildSolutions();
            }
        }
        }

    /**
     * Relies on best_child values from a prior scoring pass; a null start or a leaf leaves
     * everything unchanged.
     */
    public void trim(Solution best)
        {
        // keep only the best children at each level, from top to bottom

        Solution ptr = best;
        while (ptr != null && ptr.getSubSolutionCount() != 0)
            {
            // A single child is kept as it is and becomes the next node examined.
            if (ptr.getSubSolutionCount() == 1)
                {
                ptr = (Solution)ptr.getSubSolutions().first();
                continue;
                }

            // For stacked alternatives only best_child survives, and the walk continues into it.
            if (ptr.getChildrenAreHorizontal() == false)
                {
                ptr.clear();
                ptr.push_back(ptr.best_child);
                ptr = ptr.best_child;
                continue;
                }

            // Keeps the highest-scoring child for each split cell; a tie keeps the earlier child,
            // and children without a block being split are dropped.
            GenericMap bestByCell = new GenericMap();
            
	        Iterator subitr = ptr.getSubSolutions().iterator();
            
	        while (subitr.hasNext()) {
                Solution sub = (Solution) subitr.next();

                ObjectWithAttributes splitee = sub.getBlockBeingSplit();

                if (splitee != null) {
                    if (!bestByCell.containsKey(splitee)) 
                    {
                        bestByCell.setObject(splitee, sub);
                        continue;
                    }

                    Solution bestSoFar = (Solution)bestByCell.getObject(splitee);
                    if (sub.score_overall > bestSoFar.score_overall)
                    {
                        bestByCell.setObject(splitee, sub);
                        continue;
                    }
                }
            }

            ptr.clear();

            Iterator entryitr = bestByCell.keySet().iterator();
	            while (entryitr.hasNext()) {
		            DictionaryEntry entry = new DictionaryEntry();
		            entry.Key = entryitr.next();
		            entry.Value = bestByCell.get(entry.Key);

                    ptr.push_back((Solution)entry.Value);
                    }

            // Each surviving cell's subtree is trimmed recursively, so the loop stops here.
            Iterator subitr1 = ptr.getSubSolutions().iterator();
	        while (subitr1.hasNext()) {
                Solution sub = (Solution) subitr1.next();
                trim(sub);
	            }

            break;
            }
        }
    }
