/*
 * Holds the state of one page sequence during layout: its static contents, which are looked up by
 * flow name, the page masters, counters for flow elements and pages, and flags for footnotes,
 * marginalia, the initial page number and flow output. Page-position layout names are available
 * only when the creating master is an FOPageSequenceMaster; otherwise the lookups return null. The
 * intermediate-format header offset is a public field with its own getter and setter.
 */
package ibex4.formattingobjects;

import ibex4.collections.GenericList;
import ibex4.renderer.RenderingContext;

import java.util.Iterator;

public class FOPageSequence extends FormattingObject
{
	// header offset used when creating the intermediate format
	public long _creating_intermediate_format_header_offset;
	private int _pageSequenceCountWithinDocument;

	private boolean _containsFootnotes;
	private boolean _containsMarginalia;
	private FOTitle _title;
	private int _pageCountInSequence;
	
	/**
	 * The master that created this sequence, kept apart from the one set through
	 * setAbstractPageMaster.
	 */
	private AbstractPageMaster _creatingPageMaster;
	private int _flowElementCount;
	
	private AbstractPageMaster _master;

	private GenericList _staticContents;
	private boolean _initialPageNumberAssigned;
	private boolean _anyFlowsOutput;

	public FOPageSequence(RenderingContext rc)
	{
		super(rc);
		// The static-content list is created here, so hasStaticContent and add never meet a null
		// list.
		_staticContents = new GenericList();
	}

	public void setAnyFlowsOutput(boolean anyFlowsOutput)
	{
		_anyFlowsOutput = anyFlowsOutput;
	}

	public boolean getAnyFlowsOutput()
	{
		return _anyFlowsOutput;
	}

	public boolean hasInitialPageNumberBeenAssigned()
	{
		return _initialPageNumberAssigned;
	}

	public void setInitialPageNumberAssigned(boolean assigned)
	{
		_initialPageNumberAssigned = assigned;
	}
	
	public boolean hasStaticContent()
	{
		return _staticContents.size()>0;
	}

	public int getFlowElementCount()
	{
		return _flowElementCount;
	}
	
	/**
	 * The count only rises; nothing here resets it.
	 */
	public void incrementFlowElementCount()
	{
		_flowElementCount++;
	}

	public GenericList getStaticContents()
	{
		return _staticContents;
	}
	
	public void add(FOStaticContent fo)
	{
		_staticContents.push_back(fo);
	}
	
	public void setAbstractPageMaster(AbstractPageMaster master)
	{
		_master = master;
	}
	
	public AbstractPageMaster getPageMaster()
	{
		return _master;
	}

	public FOPageSequence setCreatingPageMaster(AbstractPageMaster master)
	{
		_creatingPageMaster = master;
		return this;
	}

	/**
	 * Returns null unless the creating master is an FOPageSequenceMaster; otherwise the answer
	 * comes from it.
	 */
	public String getNameOfPagePositionLastLayout(boolean now_on_first_page)
	{
		if( _creatingPageMaster==null ) return null;
		if( !(_creatingPageMaster instanceof FOPageSequenceMaster) ) return null;
		FOPageSequenceMaster psm = (FOPageSequenceMaster)_creatingPageMaster;
		return psm.getNameOfPagePositionLastLayout(now_on_first_page);
	}

	public String getNameOfPagePositionOnlyLayout()
	{
		if( _creatingPageMaster==null ) return null;
		if( !(_creatingPageMaster instanceof FOPageSequenceMaster) ) return null;
		FOPageSequenceMaster psm = (FOPageSequenceMaster)_creatingPageMaster;
		return psm.getNameOfPagePositionOnlyLayout();
	}

	public FOStaticContent getStaticContent(final String name)
	{
		// A null name returns null rather than matching a static content with no flow name.
		if(_staticContents==null || name==null) return null;
		Iterator scitr = _staticContents.iterator();
		while(scitr.hasNext())
		{
			FOStaticContent sc = (FOStaticContent)scitr.next();
			// 178 is the flow-name attribute
			String scFlowName = sc.get((short)178).getString(sc);
			// Linear scan in insertion order: when two static contents share a flow name, the
			// first one added wins. A null flow name never matches, since name.equals(null) is
			// false.
			if(name.equals(scFlowName)) return sc;
		}
		return null;
	}

	public int getPageCountInSequence()
	{
		return _pageCountInSequence;
	}

	/**
	 * Raised once per page, so the count tracks how many pages this sequence has produced so far.
	 */
	public void incPageCountInSequence()
	{
		_pageCountInSequence++;
	}

	public void setTitle(FOTitle title)
	{
		_title = title;
	}

	public String getDescriptionForErrorMessages()
	{
		return "page-sequence";
	}

	public boolean getContainsFootnotes()
	{
		return _containsFootnotes;
	}
	
	public void setContainsFootnotes(boolean contains)
	{
		_containsFootnotes = contains;
	}
	
	public void setContainsMarginalia(boolean contains)
	{
		_containsMarginalia = contains;
	}
	
	public void setPageSequenceCountWithinDocument(int value)
	{
		_pageSequenceCountWithinDocument = value;
	}
	
	public int getPageSequenceCountWithinDocument()
	{
		return _pageSequenceCountWithinDocument;
	}
	
	public long getHeaderOffset()
	{
		return _creating_intermediate_format_header_offset;
	}
	
	public void setHeaderOffset(long value)
	{
		_creating_intermediate_format_header_offset = value;
	}
}
