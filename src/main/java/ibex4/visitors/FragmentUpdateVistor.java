/*
 * Copies markers from visited objects into a table fragment and ends the traversal once it leaves
 * a given row. visit passes every marker held by an object to TableFragment.addMarker, along with
 * that object's first and last-part flags. pop sets the finished flag when the object being popped
 * is that row. getFinished reports the flag so the traversal can stop.
 */
package ibex4.visitors;

import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.formattingobjects.FOMarker;
import ibex4.formattingobjects.tables.FOTable;
import ibex4.formattingobjects.tables.FOTableRow;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.TableFragment;
import ibex4.utils.DictionaryEntry;
import ibex4.utils.TypeHelper;

import java.util.Iterator;

public class FragmentUpdateVistor extends VisitorWithStack 
{
	private TableFragment _fragment;
	private ObjectWithAttributes _last_row_for_markers;
	private boolean _finished;

	private int rows_done;

	public FragmentUpdateVistor (TableFragment frag, ObjectWithAttributes last_row_for_markers)
	{
		_fragment = frag;
		_last_row_for_markers = last_row_for_markers;		
	}

	public boolean getVisitFormattedElements ()
	{
		return true;
	}

	public boolean getVisitInlineContent ()
	{
		return  true;
	}

	public void pop ()
	{
		Object top = this.peek ();

		if (top instanceof FOTable)
		{
			FOTable ta = (FOTable) top;
		}

		// Identity comparison, so only that exact row object ends the traversal, not an equal but
		// distinct one.
		if (TypeHelper.ReferenceEquals (top, _last_row_for_markers))
		{
			_finished = true;
		}

		super.pop ();	
	}

	public boolean getFinished ()
	{
		return _finished;
	}

	public void visit (ObjectWithAttributes target)
	{				
		if (target == null)
		{
			return;
		}

		if (target instanceof FOTableRow)
		{
			rows_done++;
		}

		// Objects with an empty marker map return here.
		GenericMap markers = target.getMarkers ();
		if (GenericMap.empty (markers))
		{
			return;
		}	    

		// Each key maps to a GenericList of FOMarker. Every marker in each list is added
		// separately, so a key holding three markers makes three addMarker calls.
		Iterator entryitr = markers.keySet ().iterator();
		while (entryitr.hasNext ())
		{
			DictionaryEntry entry = new DictionaryEntry ();
			entry.Key = entryitr.next ();
			entry.Value = markers.get (entry.Key);	
			GenericList markers_for_this_id = (GenericList) entry.Value;

			Iterator markeritr = markers_for_this_id.iterator ();
			while (markeritr.hasNext ())
			{
				FOMarker marker = (FOMarker) markeritr.next ();
				// The two flags come from the object carrying the marker, not from the marker
				// itself.
				_fragment.addMarker 
					(
					(String) entry.Key,
					marker,
					target.getIsFirst (),
					target.getIsLastPart ()
					);
			}
		}
	}    
}
