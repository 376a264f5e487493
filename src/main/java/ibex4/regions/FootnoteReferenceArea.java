package ibex4.regions;

import ibex4.collections.GenericList;
import ibex4.formattingobjects.FOFootnote;
import ibex4.layout.Solution;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

import java.util.Iterator;

//SRA.NRA[footnotes]
public class FootnoteReferenceArea extends SubRegion {

	public FootnoteReferenceArea(RenderingContext rc) {
		super(rc);
	}

	/**
	 * Only the first column of the first span is searched.
	 */
	public void removeFootnote(FOFootnote fn) {
		removeFootnoteFromFirstNFRA(fn);
	}
	
	
	/**
	 * Marks the footnotes whose anchor ids are on the page as having their anchor rendered,
	 * and removes from the first normal flow reference area every footnote whose anchor
	 * has not been rendered.
	 * 
	 * @param footnoteIdsOnPage footnote numbers whose anchors were found on the page.
	 */
	public void retainOnlyFootnotesForTheseAnchorIds(GenericList pendingFootnotesGoHere, GenericList footnoteIdsOnPage) {
		// Ends as the first column of the first span. It stays null when there are no spans or the
		// first span has no columns; later spans are never looked at.
		NormalFlowReferenceArea first_nra=null;
		for (Iterator sraitr=iterator();sraitr.hasNext();) {
			SpanReferenceArea sra=(SpanReferenceArea)sraitr.next();
			for (Iterator nraitr=sra.iterator();nraitr.hasNext();) {
				NormalFlowReferenceArea nra=(NormalFlowReferenceArea)nraitr.next();
				first_nra=nra;
				break;//Only the first column is looked at here.
			}
			break;//Only the first span is looked at.
		}
		
		if (footnoteIdsOnPage == null) {
		}
		else {
			if (footnoteIdsOnPage.size() != 0 && first_nra == null) {
			}
		}
		
		
		if (pendingFootnotesGoHere != null) {
			for (Iterator fnitr=pendingFootnotesGoHere.iterator();fnitr.hasNext();) {
				FOFootnote fn=(FOFootnote)fnitr.next();
				if (!fn.getAnchorHasBeenRendered()) {
					// footnoteIdsOnPage is dereferenced here and in the loop below. It must be
					// non-null whenever pending footnotes exist or the first column holds
					// footnotes.
					if (footnoteIdsOnPage.contains(fn.getFootnoteNumber())) {
						fn.setAnchorHasBeenRendered(true);
					}
				}
			}	
		}

			
		
		
		if (first_nra == null) return;
		if (first_nra.empty()) return;
		
		
		// The index advances only when an item is kept. A removal shifts the next item into slot
		// i. Non-footnote items are always kept.
		for (int i=0;i<first_nra.size();) {
			ObjectWithAttributes item=(ObjectWithAttributes)first_nra.getAt(i);
			if (item instanceof FOFootnote) {
				FOFootnote fn=(FOFootnote)item;
				if (footnoteIdsOnPage.contains(fn.getFootnoteNumber())) {
					fn.setAnchorHasBeenRendered(true);
				}
				if (fn.getAnchorHasBeenRendered()) {
					//Things with the anchors being rendered need to stick around.
					i++;
					continue;
				}
				first_nra.remove_at(i);
				continue;
			}
			i++;
		}
	}	

	/**
	 * Removes all unfit footnotes from the REGION.
	 * 
	 * Each of these footnotes whose anchor was found within this region is marked as having its anchor rendered.
	 * 
	 * @param anchors_in_region anchor IDs which were found within this flow.
	 */
	public void retainOnlyFootnotesInSolution(RenderingContext rc, FORegion region, Solution best, GenericList anchors_in_region, GenericList overflowFootnotes) {
			// Keeps the first best.footnote_count unpositioned footnotes. The rest go, in order,
			// to the front of overflowFootnotes. An empty list or a null best changes nothing.
			GenericList existing=region. getUnpositionedFootnoteBlocks();
			if (GenericList.empty(existing) || best == null) return;
			//A number of items in existing need to be removed, since they do not fit on this page.
			GenericList nonfitting=existing.tail(best.footnote_count);		
			if (!nonfitting.empty()) {
				overflowFootnotes.push_front_range(nonfitting);//What won't fit, won't fit.
				for (Iterator fnoitr=nonfitting.iterator();fnoitr.hasNext();) {					
					FOFootnote fno=(FOFootnote)fnoitr.next();
					// An anchor already in this region is marked rendered even though its body
					// moves to overflow.
					if (anchors_in_region.contains(fno.getFootnoteNumber())) {
						fno.setAnchorHasBeenRendered(true);
					}
				}
			}
			existing.truncate(best.footnote_count);
			
			FootnoteReferenceArea fra=region.getFootnoteReferenceArea();
			if (best.footnote_count==0) {
				// A count of zero clears the whole area, including any leading non-footnote items.
				fra.clear();//Footnotes are all gone. 
			}
			else {
				SpanReferenceArea sra=fra.getSRA_first();
				if (sra==null) return;
				NormalFlowReferenceArea nra=sra.getNFRA_first();
				if (nra == null) {
					return;
				}
				if (nra.empty()) return;
				// Leading non-footnote items are kept ahead of the footnotes. With 2 leading items
				// and 3 footnotes retained, the column is cut to 5.
				int leading=nra.getCountOfLeadingElementsWhichAreNotFootnotes();
				nra.truncate(best.footnote_count+leading);	
				
				//Recalculate the height of the remaining footnotes.
				int height=nra.recalculateOwnBlockProgressionDimension(rc);
				
				// The region's footnote height follows the column's recalculated BPD.
				region.setHeightOfFootnotes(height);
			}
			
	}
	
	/**
	 * Same as the Solution overload, but with an explicit count. It always returns the region's
	 * list, truncated or as found on an early exit.
	 */
	public GenericList retainOnlyFootnotesInSolution(RenderingContext rc, FORegion region, int number_footnotes_to_retain, GenericList anchors_in_region, GenericList overflowFootnotes) {
		GenericList existing=region. getUnpositionedFootnoteBlocks();
		if (GenericList.empty(existing)) return existing;
		//A number of items in existing need to be removed, since they do not fit on this page.
		GenericList nonfitting=existing.tail(number_footnotes_to_retain);		
		if (!nonfitting.empty()) {
			overflowFootnotes.push_front_range(nonfitting);//What won't fit, won't fit.
			for (Iterator fnoitr=nonfitting.iterator();fnoitr.hasNext();) {					
				FOFootnote fno=(FOFootnote)fnoitr.next();
				if (anchors_in_region.contains(fno.getFootnoteNumber())) {
					fno.setAnchorHasBeenRendered(true);
				}
			}
		}
		existing.truncate(number_footnotes_to_retain);
		
		FootnoteReferenceArea fra=region.getFootnoteReferenceArea();
		if (number_footnotes_to_retain==0) {
			fra.clear();//Footnotes are all gone. 
		}
		else {
			SpanReferenceArea sra=fra.getSRA_first();
			if (sra==null) return existing;
			NormalFlowReferenceArea nra=sra.getNFRA_first();
			if (nra == null) {
				return existing;
			}
			if (nra.empty()) return existing;
			int leading=nra.getCountOfLeadingElementsWhichAreNotFootnotes();
			nra.truncate(number_footnotes_to_retain+leading);	
			
			//Recalculate the height of the remaining footnotes.
			int height=nra.recalculateOwnBlockProgressionDimension(rc);
			
			region.setHeightOfFootnotes(height);
		}
		return existing;

	}
											
	
	
	
	
	
	/**
	 * Stops after the first column of the first span, whether or not it held the footnote.
	 */
	private void removeFootnoteFromFirstNFRA(FOFootnote fn) {
		for (Iterator sraitr=_span_reference_areas.iterator();sraitr.hasNext();) {
			SpanReferenceArea sra=(SpanReferenceArea)sraitr.next();
			for (Iterator nraitr=sra.iterator();nraitr.hasNext();) {
				NormalFlowReferenceArea nra=(NormalFlowReferenceArea)nraitr.next();
				nra.removeFootnote(fn);
				break;//Only the first column is looked at.
			}
			break;//Only the first span is looked at.
		}
	}	
		
}
