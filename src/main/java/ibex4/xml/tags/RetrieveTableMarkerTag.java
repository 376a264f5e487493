/*
 * Resolves a retrieve-table-marker element while a table is being read, then replays the chosen
 * marker's content into the current flow. start builds a fresh TableFragment for the containing
 * table and reads the boundary and position attributes. It gathers other fragments of the same
 * table according to the boundary and hands both to one of four search methods. Those searches
 * rely on combine, which puts the fresh fragment last, so a reversed list visits it first and then
 * the other fragments from the end of their list. end does nothing, because start pushes nothing
 * onto the context.
 */
package ibex4.xml.tags;

import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.constants.Ids;
import ibex4.formattingobjects.FOMarker;
import ibex4.logging.Logger;
import ibex4.reading.ps.FlowReader;
import ibex4.renderer.MarkerInfo;
import ibex4.renderer.RenderingContext;
import ibex4.renderer.TableFragment;
import ibex4.utils.helpers.StringHelper;
import ibex4.xml.XMLContext;

import java.util.Iterator;

public class RetrieveTableMarkerTag extends Tag {
	
	/**
	 * Fills an empty fragment by walking the table with a FragmentUpdateVistor, which also
	 * receives the footer's last row for markers, or null when the tag is not inside a header or
	 * footer.
	 */
	private ibex4.renderer.TableFragment makeNewFragment(ibex4.formattingobjects.tables.FOTable table, ibex4.formattingobjects.tables.FOTableRow last_row_for_markers) {
		ibex4.renderer.TableFragment frag = new ibex4.renderer.TableFragment();
		ibex4.visitors.FragmentUpdateVistor fido = new ibex4.visitors.FragmentUpdateVistor(frag, last_row_for_markers);
		table.accept(fido);
		return frag;			
	}
	
	public void start(RenderingContext rc, XMLContext context, GenericMap attrs) {			
		ibex4.formattingobjects.tables.FOTable table = context.getContainingTable();
		// Outside a table there is no fragment to search, so the tag logs and produces no output.
		if(table==null) {
			Logger.getLogger().info("found a retrieve-table-marker not contained in a table");
			return;			
		}
		// The general retrieve-position and retrieve-boundary names are only reported; their
		// values are not read below.
		if(attrs!=null) {
			if(attrs.containsKey("retrieve-position")) {
				Logger.getLogger().info("retrieve-table-marker has retrieve-position attribute, should be retrieve-position-within-table");
			}
			if(attrs.containsKey("retrieve-boundary")) {
				Logger.getLogger().info("retrieve-table-marker has retrieve-boundary attribute, should be retrieve-boundary-within-table");
			}
		}		
		ibex4.formattingobjects.tables.FOTableRow last_row_for_markers = null;
		ibex4.formattingobjects.tables.FOTableHeaderOrFooter footer = context.getContainingTableHeaderOrFooter();
		if(footer!=null) {
			last_row_for_markers = footer.getLastRowForMarkers();
		}
		ibex4.renderer.TableFragment primary_retrieve_scope_fragment = makeNewFragment(table, last_row_for_markers);
		// These defaults stay when the attribute is absent or holds a value not accepted below;
		// for example, a boundary of "page-sequence" leaves "table".
		String retrieve_boundary_within_table = "table";
		String retrieve_position_within_table = "first-starting";
		if(!GenericMap.empty(attrs)) {
			String tmp = attrs.getString(Ids.names[168]);
			if("table-fragment".equals(tmp)) {
				retrieve_boundary_within_table = tmp;
			} else if("page".equals(tmp)) {
				retrieve_boundary_within_table = tmp;
			}
		}
		if(!GenericMap.empty(attrs)) {
			String tmp = attrs.getString(Ids.names[167]);
			if("first-including-carryover".equals(tmp)) {
				retrieve_position_within_table = tmp;
			} else if("last-starting".equals(tmp)) {
				retrieve_position_within_table = tmp;
			} else if("last-ending".equals(tmp)) {
				retrieve_position_within_table = tmp;
			}
		}
		// Stays null for the table-fragment boundary, so each search sees only the fresh fragment.
		ibex4.collections.GenericList non_primary_fragments = null;
		if("table-fragment".equals(retrieve_boundary_within_table)) {
			// only the primary fragment is searched
		} else if("page".equals(retrieve_boundary_within_table)) {
			// For the page boundary, only fragments whose page_no equals the current physical page
			// are kept; the list is created lazily and stays null when none match.
			ibex4.collections.GenericList all_fragments = rc.getTableFragmentsForTableId(table.getTableId());
			int current_page_no = rc.getPageNumberPhysical();
			if(!GenericList.empty(all_fragments)) {
				for(Iterator fragitr=all_fragments.iterator(); fragitr.hasNext();) {
					ibex4.renderer.TableFragment frag = (ibex4.renderer.TableFragment)fragitr.next();
					if(frag.page_no == current_page_no) {
						if(non_primary_fragments==null) {
							non_primary_fragments = new GenericList();
						}
						non_primary_fragments.push_back(frag);
					}
				}
			}
		} else if("table".equals(retrieve_boundary_within_table)) {
			// For the table boundary, every fragment the rendering context holds for this table id
			// is searched.
			non_primary_fragments = rc.getTableFragmentsForTableId(table.getTableId());
		}
		// Without a class name there is nothing to match, so the tag logs and returns, after the
		// fragment has already been built.
		String class_name = attrs == null ? null : attrs.getString(Ids.names[164]);
		if(class_name == null || StringHelper.empty(class_name)) {
			Logger.getLogger().info("retrieve-table-marker has no retrieve-class-name attribute");
			return;	
		}
		ibex4.formattingobjects.FOMarker marker = null;
		if("first-starting".equals(retrieve_position_within_table)) {
			marker = getFirstStarting(class_name, primary_retrieve_scope_fragment, non_primary_fragments);
		} else if("first-including-carryover".equals(retrieve_position_within_table)) {
			marker = getFirstIncludingCarryover(class_name, primary_retrieve_scope_fragment, non_primary_fragments);
		}
		// The position value holds exactly one of the four accepted strings, so exactly one search
		// runs.
		if("last-starting".equals(retrieve_position_within_table)) {
			marker = getLastStarting(class_name, primary_retrieve_scope_fragment, non_primary_fragments);
		}
		if("last-ending".equals(retrieve_position_within_table)) {
			marker = getLastEnding(class_name, primary_retrieve_scope_fragment, non_primary_fragments);
		}
		// When no marker matches in scope, the output is left unchanged.
		if(marker==null) {
			return;
		}
		// Only a positive byte offset is replayed: a MarkerIterator starts at that offset in the
		// intermediate format's temporary file, and the context's flow reader, when present,
		// advances through it.
		long offset = marker.getByteOffset();
		if(offset>0) {
			ibex4.intermediateformat.IntermediateFormat iform = rc.getIntermediateFormat();
			ibex4.intermediateformat.MarkerIterator itr = new ibex4.intermediateformat.MarkerIterator(iform, offset, iform.getTempFileFullPath());
			FlowReader reader = context.flow_reader;
			if(reader!=null) {
				reader.advance(rc, context, itr, true);
			}
		}
	}
	
	public void end(RenderingContext rc, XMLContext context) {
		
	}
	
	/**
	 * Prefers a marker in the fresh fragment flagged is_first, then the fresh fragment's first
	 * marker. Failing both, it scans the other fragments from the end of the list and takes the
	 * last marker of the first one that has any; with fragments [A, B, C] where only A and B hold
	 * markers, B's last marker is returned.
	 */
	private FOMarker getFirstStarting(final String class_name, final TableFragment primary_retrieve_scope_fragment, final ibex4.collections.GenericList non_primary_fragments) { 
		GenericList primary = primary_retrieve_scope_fragment.getMarkersForClassName(class_name);
		if(!GenericList.empty(primary)) {
			for(Iterator infoitr=primary.iterator(); infoitr.hasNext();) {
				MarkerInfo info = (MarkerInfo)infoitr.next();
				if(info.is_first) {
					return info.marker;
				}
			}		
		}
		if(!GenericList.empty(primary)) {
			MarkerInfo info = (MarkerInfo) primary.first();
			return info.marker;
		}
		if(!GenericList.empty(non_primary_fragments)) {
			for(int pos=non_primary_fragments.size()-1; pos>=0; --pos) {
				TableFragment frag = (TableFragment)non_primary_fragments.getAt(pos);
				GenericList infos = frag.getMarkersForClassName(class_name);
				if(!GenericList.empty(infos)) {					
					MarkerInfo info = (MarkerInfo)infos.last();
					return info.marker;
				}
			}
		}
		return null;
	}
	
	/**
	 * Walks the combined fragments with the fresh one first, reads each fragment's markers from
	 * last to first, and returns the first marker flagged is_last.
	 */
	private FOMarker getLastEnding(final String class_name, final TableFragment primary_retrieve_scope_fragment, final ibex4.collections.GenericList non_primary_fragments) {
		GenericList all_fragments_reversed = combine(primary_retrieve_scope_fragment, non_primary_fragments).reversed();
		for(Iterator fragitr=all_fragments_reversed.iterator(); fragitr.hasNext();) {
			TableFragment frag = (TableFragment)fragitr.next();
			GenericList infos = frag.getMarkersForClassName(class_name);			
			if(!GenericList.empty(infos)) {
				for(Iterator infoitr=infos.reversed().iterator(); infoitr.hasNext();) {
					MarkerInfo info = (MarkerInfo)infoitr.next();
					if(info.is_last) {
						return info.marker;
					}							
				}
			}
		}
		// fall back to the last marker of the nearest fragment that has any
		for(Iterator fragitr=all_fragments_reversed.iterator(); fragitr.hasNext();) {
			TableFragment frag = (TableFragment)fragitr.next();
			GenericList infos = frag.getMarkersForClassName(class_name);			
			if(!GenericList.empty(infos)) {
				MarkerInfo last_info = (MarkerInfo)infos.last();
				return last_info.marker;
			}
		}		
		return null;
	}
	
	/**
	 * Builds a new list holding the other fragments followed by the fresh one, so reversing it
	 * yields the fresh fragment first.
	 */
	private GenericList combine(TableFragment primary_retrieve_scope_fragment, ibex4.collections.GenericList non_primary_fragments) {
		GenericList all_fragments = new GenericList();
		if(!GenericList.empty(non_primary_fragments)) {
			all_fragments.add_range(non_primary_fragments);
		}
		all_fragments.push_back(primary_retrieve_scope_fragment);
		return all_fragments;
	}
	
	/**
	 * Returns the fresh fragment's first marker if it has any. Otherwise the fresh fragment has no
	 * marker of this class, so the reversed walk in effect starts at the last other fragment and
	 * takes the last marker of the first fragment that has one.
	 */
	private FOMarker getFirstIncludingCarryover(final String class_name, final TableFragment primary_retrieve_scope_fragment, final ibex4.collections.GenericList non_primary_fragments) {
		GenericList primary = primary_retrieve_scope_fragment.getMarkersForClassName(class_name);
		if(!GenericList.empty(primary)) {
			MarkerInfo info = (MarkerInfo) primary.first();
			return info.marker;
		}
		GenericList all_fragments_reversed = combine(primary_retrieve_scope_fragment, non_primary_fragments).reversed();
		for(Iterator fragitr=all_fragments_reversed.iterator(); fragitr.hasNext();) {
			TableFragment frag = (TableFragment)fragitr.next();
			GenericList infos = frag.getMarkersForClassName(class_name);
			if(!GenericList.empty(infos)) {
				MarkerInfo last_info = (MarkerInfo)infos.last();
				return last_info.marker;
			}
		}
		return null;
	}
	
	/**
	 * Uses the same order as getLastEnding but accepts markers flagged is_first, reading each
	 * fragment's markers from last to first; the fallback is the same as getLastEnding's.
	 */
	private FOMarker getLastStarting(final String class_name, final TableFragment primary_retrieve_scope_fragment, final ibex4.collections.GenericList non_primary_fragments) {
		GenericList all_fragments_reversed = combine(primary_retrieve_scope_fragment, non_primary_fragments).reversed();
		for(Iterator fragitr=all_fragments_reversed.iterator(); fragitr.hasNext();) {
			TableFragment frag = (TableFragment)fragitr.next();
			GenericList infos = frag.getMarkersForClassName(class_name);			
			if(!GenericList.empty(infos)) {
				for(Iterator infoitr=infos.reversed().iterator(); infoitr.hasNext();) {
					MarkerInfo info = (MarkerInfo)infoitr.next();
					if(info.is_first) {
						return info.marker;
					}							
				}
			}
		}
		// fall back to the last marker of the nearest fragment that has any
		for(Iterator fragitr=all_fragments_reversed.iterator(); fragitr.hasNext();) {
			TableFragment frag = (TableFragment)fragitr.next();
			GenericList infos = frag.getMarkersForClassName(class_name);			
			if(!GenericList.empty(infos)) {
				MarkerInfo last_info = (MarkerInfo)infos.last();
				return last_info.marker;
			}
		}		
		return null;
	}	
}
