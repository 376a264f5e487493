package ibex4.indexing;

import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.formattingobjects.FOIndexPageCitationList;
import ibex4.utils.CitedPageComparer;
import ibex4.utils.DictionaryEntry;

import java.util.Iterator;

// Represents the list of page citations that are to be associated with one index key
// or "Index Key Reference", or IKR.
public class IndexPageCitationList
{
	/**
	 * Final range lists keyed by index class. Entries persist between calls, so each class rebuild
	 * also re-includes classes stored earlier.
	 */
	public GenericMap			_ranges_by_index_class = new GenericMap();



	/**
	 * IndexKeyReferences in the order added; that order decides which reference keeps a shared
	 * page in the _Merge pass.
	 */
	private GenericList			_page_references = new GenericList();
	/**
	 * Filled by one of the mergePagesAcross methods, then replaced by the sorted, ranged result.
	 */
	private GenericList			_merged_page_references = new GenericList();



	public void Collate(FOIndexPageCitationList fo)
	{
	}



	/**
	 * Must run before StepB when ranges are not merged, because that path groups pages by
	 * parent_ikr_number.
	 */
	public void setIndexKeyReferenceNumbers(FOIndexPageCitationList fo)
	{
		// Go through all stored page references, and set the number on them to the
		// containing key.
		for (int ikr_no = 0; ikr_no < _page_references.size(); ikr_no++)
		{
			IndexKeyReference index_key_reference = (IndexKeyReference) _page_references.getAt(ikr_no);

			Iterator itr = index_key_reference.page_references.keySet().iterator();
			while (itr.hasNext())
			{
				CitedPage pr = (CitedPage) index_key_reference.page_references.get(itr.next());
				pr.parent_ikr_number = index_key_reference.index_key_reference_number;
			}
		}
	}




	/**
	 * Expects _merged_page_references already filled. Pages are copied into per-class lists first
	 * because each class pass clears and refills that list.
	 */
	public void StepB_MergeSequentialPageNumbers(FOIndexPageCitationList fo)
	{
		// We are considering the case of 3,4,5. If merging is active, that's turned 
		// into 3-5. Notice that we do this *post* logical pages being translated into 
		// physical pages.
		// 
		// The sub-term "range" is associated with "is_range" and "end_of_range" in
		// stuff below. "Range" is a particular name for "also including pages from 3 to 5."
		
		
		
		String merge_ranges_str;
		// Only the exact value "merge" merges across keys; null or any other value keeps ranges
		// within each index key reference.
		merge_ranges_str = fo.get((short) 231).getSpecifiedWithUnits();
		boolean merge_ranges = "merge".equals(merge_ranges_str);

		GenericMap page_refs_by_index_class = new GenericMap();
		{
			Iterator pritr = _merged_page_references.iterator();
			while (pritr.hasNext())
			{
				CitedPage pr = (CitedPage) pritr.next();
				if (page_refs_by_index_class.containsKey(pr.index_class))
				{
					GenericList prs = (GenericList) page_refs_by_index_class.getObject(pr.index_class);
					prs.push_back(pr);
				}
				else
				{
					GenericList prs = new GenericList();
					prs.push_back(pr);

					page_refs_by_index_class.setObject(pr.index_class, prs);


				}
			}
		}



		{
			Iterator entryitr = page_refs_by_index_class.keySet().iterator();
			while (entryitr.hasNext())
			{
				DictionaryEntry entry = new DictionaryEntry();
				entry.Key = entryitr.next();
				entry.Value = page_refs_by_index_class.get(entry.Key);


				// TODO - use the fact that page reference objects know their 
				// parents and respect that the list in each parent is already sorted.

				GenericList list = (GenericList) entry.Value;
				mergeSequentialPagesInOneKeyClass(list, merge_ranges, (String)entry.Key);
			}
		}
	}



	// Takes a sorted list of page references that have the same index class and collapses
	// consecutive pages into ranges.
	private GenericList makeRangesFromListOfCitedPages(GenericList list)
	{
		// Input must be sorted. The first page of each run holds the range and is changed in
		// place; empty input gives an empty list.
		CitedPage current_range = null;
		GenericList ranges = new GenericList();

		{
			Iterator pritr = list.iterator();
			while (pritr.hasNext())
			{
				CitedPage pr = (CitedPage) pritr.next();
				
				if (GenericList.empty(ranges))
				{
					ranges.push_back(pr);
					current_range = pr;
					continue;
				}

				boolean is_sequential = false;
				
				// A page equal to the current last page is absorbed, so duplicates add nothing; if
				// the last page is 4, a 5 extends the range to 5.
				if (current_range.getLastPage() == pr.page_number_physical)
				{
					is_sequential = true;
				}
				else if (current_range.getLastPage() + 1 == pr.page_number_physical)
				{
					current_range.is_range = true;
					current_range.end_of_range = pr.page_number_physical;
					is_sequential = true;
				}

				// Mark the page with the appropriate sequential or range page citation form.
				// If "Sequential" - no other action needs to be taken.
				// If "Range", then the page number end is taken to be the last page reference.
				// If "Neither" - we start a new current_range.

				if (!is_sequential)
				{
					ranges.push_back(pr);
					current_range = pr;
				}
			}
		}
		
		return ranges;
	}
	



	private void mergeSequentialPagesInOneKeyClass(GenericList list, boolean merge_ranges, String index_class)
	{
		GenericList ranges = new GenericList();
		GenericList list_of_lists = new GenericList();
		
		// With merging, pages of all keys range together; otherwise each parent_ikr_number group
		// is sorted and ranged alone, so ranges never cross keys.
		if (merge_ranges == true)
		{
			list.Sort(new CitedPageComparer());
			
			// All page references are ranged together as a single list.
			list_of_lists.push_back(list);
		}
		else
		{
			GenericMap lists_by_ikr = new GenericMap();

			// Make a dictionary splitting up page references by their parents!

			{
				Iterator pritr = list.iterator();
				while (pritr.hasNext())
				{
					CitedPage pr = (CitedPage) pritr.next();

					GenericList list_for_this_ikr = null;

					if (lists_by_ikr.containsKeyLong(pr.parent_ikr_number))
					{
						list_for_this_ikr = (GenericList) lists_by_ikr.getObjectLong(pr.parent_ikr_number);
					}
					else
					{
						list_for_this_ikr = new GenericList();
						lists_by_ikr.setObject(pr.parent_ikr_number, list_for_this_ikr);
					}
					
					list_for_this_ikr.push_back(pr);
				}
			}



			Iterator entryitr = lists_by_ikr.keySet().iterator();
			while (entryitr.hasNext())
			{
				DictionaryEntry entry = new DictionaryEntry();
				entry.Key = entryitr.next();
				entry.Value = lists_by_ikr.get(entry.Key);
				
				GenericList sublist = (GenericList) entry.Value;
				sublist.Sort(new CitedPageComparer());
				list_of_lists.push_back(sublist);
			}
		}		



		{
			Iterator sublistitr = list_of_lists.iterator();
			while (sublistitr.hasNext())
			{
				GenericList sublist = (GenericList) sublistitr.next();

				GenericList subranges = makeRangesFromListOfCitedPages(sublist);
				ranges.add_range(subranges);
			}
		}

				
		
		
		
		GenericList ranges2 = new GenericList();
		{
			Iterator pritr = ranges.iterator();
			while (pritr.hasNext())
			{
				CitedPage pr = (CitedPage) pritr.next();
			
				if (!pr.is_range)
				{
					ranges2.push_back(pr);
					continue;
				}

				// A range of only two pages is split into two separate citations.
				if (pr.end_of_range - pr.page_number_physical < 2)
				{
					pr.is_range = false;
					ranges2.push_back(pr);

					// E.g. 3-4 becomes 3 and 4. The new citation copies class, parent and sequence
					// fields so it sorts and places like the original.
					CitedPage second = new CitedPage();
					second.page_number_physical = pr.end_of_range;
					second.index_class = pr.index_class;
					second.parent_ikr_number = pr.parent_ikr_number;

					second.containing_page_sequence_ono = pr.containing_page_sequence_ono;
					second.containing_page_sequence_header_offset = pr.containing_page_sequence_header_offset;

					second.creating_index_key_reference = pr.creating_index_key_reference;
					
					ranges2.push_back(second);
					continue;

				}
				else
				{
					// A range spanning at least three pages stays a range.
					ranges2.push_back(pr);
				}
			}
		}

		_ranges_by_index_class.setObject(index_class, ranges2);
	
		GenericList sorted = new GenericList();
		
		Iterator entry_inner_itr = _ranges_by_index_class.keySet().iterator();
		while (entry_inner_itr.hasNext())
		{
			Object key = entry_inner_itr.next();
			GenericList range_list = (GenericList) _ranges_by_index_class.get(key);
				
			Iterator pritr = range_list.iterator();
			while (pritr.hasNext())
			{
				CitedPage pr = (CitedPage) pritr.next();
					
				sorted.add(pr);
			}
		}

		// Needed because ranges arrive grouped by class and, without merging, by key.
		sorted.Sort(new CitedPageComparer());
		_merged_page_references.clear();
		Iterator pritr = sorted.iterator();
		while (pritr.hasNext())
		{
			CitedPage pr = (CitedPage) pritr.next();

			_merged_page_references.push_back(pr);
		}
	}
	





	// Collects every page reference of every index key reference, keeping duplicates.
	public void mergePagesAcrossIndexKeyReferences_LeaveSep(FOIndexPageCitationList fo)
	{
		// A physical page cited by several keys appears once per key.
		_merged_page_references.clear();

		for (int ikr_no = 0; ikr_no < _page_references.size(); ikr_no++)
		{
			IndexKeyReference index_key_reference = (IndexKeyReference) _page_references.getAt(ikr_no);

			Iterator itr = index_key_reference.page_references.keySet().iterator();
			while (itr.hasNext())
			{
				CitedPage pr = (CitedPage) index_key_reference.page_references.get(itr.next());
				_merged_page_references.push_back(pr);
			}
		}
	}
	
	
	
	// Collects the page references of all index key references, keeping only the first
	// reference to each physical page.
	public void mergePagesAcrossIndexKeyReferences_Merge(FOIndexPageCitationList fo)
	{
		_merged_page_references.clear();



		// Keyed by physical page across all index classes; the first reference met wins, later
		// ones of any class are dropped.
		GenericMap used = new GenericMap();


		for (int ikr_no = 0; ikr_no < _page_references.size(); ikr_no++)
		{
			IndexKeyReference index_key_reference = (IndexKeyReference) _page_references.getAt(ikr_no);

			Iterator itr = index_key_reference.page_references.keySet().iterator();
			while (itr.hasNext())
			{
				CitedPage pr = (CitedPage) index_key_reference.page_references.get(itr.next());

				if (!used.containsKeyInt(pr.page_number_physical))
				{
					used.setIntInt(pr.page_number_physical, pr.page_number_physical);
					_merged_page_references.push_back(pr);
				}
			}
		}
	}




	/**
	 * Returns the live list, which later steps clear and refill.
	 */
	public GenericList getMergedPageReferences()
	{
		return _merged_page_references;
	}




	public void addPageReference(IndexKeyReference ikr)
	{
		_page_references.push_back(ikr);
	}

}
