/*
 * Builds logical pages one at a time and decides when an extra blank page is needed.
 * initialiseNewPage picks the simple page master for the running logical page number, builds the
 * LogicalPage and its regions, stores it in the shared RenderingContext, then advances both page
 * counters. layoutStaticContent lays out that page's static regions. saveCurrentPage writes the
 * page and records its logical number, which getDoWeNeedToInsertBlankPage then compares with the
 * page sequence settings. Nearly all state lives in the RenderingContext given to initialise or
 * setRenderingContext, so one of those must be called before anything else.
 */
package ibex4.renderer;

import ibex4.collections.AreaStack;
import ibex4.config.UA2;
import ibex4.constants.Ids;
import ibex4.creation.FlowRouting;
import ibex4.exceptions.IbexException;
import ibex4.formattingobjects.AbstractPageMaster;
import ibex4.formattingobjects.FOBlock;
import ibex4.formattingobjects.FOBlockContainer;
import ibex4.formattingobjects.FOPageSequence;
import ibex4.formattingobjects.FOSimplePageMaster;
import ibex4.formattingobjects.StringToPageMasterMap;
import ibex4.formattingobjects.inline.FOInline;
import ibex4.formattingobjects.inline.PCDATA;
import ibex4.formattingobjects.inline.PCDATA_WordBreak;
import ibex4.intermediateformat.IntermediateFormatHeader;
import ibex4.layout.PageLayoutManager;
import ibex4.layout.Spacing;
import ibex4.logical.FODocument_Implementation;
import ibex4.logical.LogicalPage;
import ibex4.regions.FORegion;
import ibex4.regions.MainReferenceArea;
import ibex4.regions.NormalFlowReferenceArea;
import ibex4.regions.SpanReferenceArea;
import ibex4.utils.Convert;
import ibex4.utils.helpers.ByteHelper;
import ibex4.utils.helpers.IntHelper;
import ibex4.utils.helpers.StringHelper;
import ibex4.versioning.XVersion;

public class Assembler {
	private RenderingContext _rc;
	/**
	 * Passed to the page master when choosing a simple page master; set through
	 * setForcingBlankPage.
	 */
	private boolean _forcingBlankPage;
	private boolean _forcingLastPage;
	/**
	 * Logical number of the last page passed to saveCurrentPage; the only page number
	 * getDoWeNeedToInsertBlankPage tests for parity.
	 */
	private int _numberOfLastCompletedPage;
	/**
	 * Logical number the next created page will get; starts at 1 and is incremented after each
	 * page is built.
	 */
	private int _logical_page_number = 1;
	private int _physicalPageNumber = 1;
	private String _currentRegionName;

	public void initialise(RenderingContext rc) {
		_rc = rc;
	}

	public void initialiseNewPage() {
		_currentRegionName = null;
		FODocument_Implementation doc = (FODocument_Implementation)_rc.getDocument();
		FOPageSequence page_sequence = _rc.getCurrentPageSequence();
		AbstractPageMaster abstractMaster = _rc.getCurrentPageSequence().getPageMaster();
		// The initial page number is resolved once per page sequence; the assigned flag stops
		// later pages of the same sequence from resetting the counter.
		if (! page_sequence.hasInitialPageNumberBeenAssigned()) {
			String pn  = page_sequence.get((short) 180).getString(page_sequence);
			// For any sequence after the first, only a value not starting with "auto" resets the
			// counter; "auto", "auto-odd" and "auto-even" all keep counting on from the previous
			// sequence.
			if (page_sequence.getPageSequenceCountWithinDocument() > 0) {
				if (! pn.startsWith("auto")) {
					_logical_page_number = Convert.ToInt32(pn, ByteHelper.NZFormat);
				}
				page_sequence.setInitialPageNumberAssigned(true);
			} else {
				if (! page_sequence.hasInitialPageNumberBeenAssigned()) {
					if (pn != null && ! pn.equals("auto")) {
						// In the first sequence "auto-odd" moves an even counter to the next odd
						// number (4 becomes 5) and "auto-even" moves an odd one up (1 becomes 2);
						// any other value except "auto" is parsed as the new number.
						if (pn.equals("auto-odd")) {
							if ((_logical_page_number % 2) == 0) {
								_logical_page_number++;
							}
						}
						else if (pn.equals("auto-even")) {
							if ((_logical_page_number % 2) != 0) {
								_logical_page_number++;
							}
						} else {
							_logical_page_number = Convert.ToInt32(pn, ByteHelper.NZFormat);
						}
					}
					page_sequence.setInitialPageNumberAssigned(true);
				}
			}
		}
		// The master choice depends on the current number and both forcing flags, so
		// setForcingBlankPage must be called before this when a blank page is wanted.
		String masterName =abstractMaster.getCurrentSimplePageMasterName(_logical_page_number, _forcingBlankPage, _forcingLastPage);
		FODocument_Implementation document = (FODocument_Implementation)_rc.getDocument();
		StringToPageMasterMap mastersMap = _rc.getLayoutMasterSet().getPageMasters();
		if (masterName == null) {
			throw new IbexException(abstractMaster.getXMLLocation() +  " a "+"page-sequence"+" uses " + Ids.names[182] +" '"+masterName+"'"+ " which was not found");
		}
		// The name must map to an FOSimplePageMaster; a missing entry or any other master type
		// stops layout with an IbexException.
		Object obj = mastersMap.get(masterName);
		if (obj == null) {
			throw new IbexException(abstractMaster.getXMLLocation() +  " a "+"page-sequence"+" uses " + Ids.names[182] +" '"+masterName+"'"+ " which was not found");
		} else if (! (obj instanceof FOSimplePageMaster)) {
			throw new IbexException(abstractMaster.getXMLLocation() +" the master-reference '" +masterName +"' should refer to a simple page master but refers to a complex one");
		}
		_rc.setCurrentSimplePageMaster((FOSimplePageMaster)obj);
		FOSimplePageMaster master =(FOSimplePageMaster) obj;
		// The page takes the counters' current values; they are advanced only at the end of this
		// method.
		LogicalPage current_page = new LogicalPage(_rc, _logical_page_number, _physicalPageNumber);
		_rc.setCurrentPage(current_page);
		if (UA2.SecurityEnableDigitalSigning) {
			current_page.enableDigitalSignature();
		}
		if (page_sequence != null) {
			// The per-sequence page count raised here is what the "even" and "odd" checks in
			// getDoWeNeedToInsertBlankPage read.
			page_sequence.incPageCountInSequence();
			String format = page_sequence.get((short) 169).getString(page_sequence);
			_rc.recordNumberFormatForPageSequence(page_sequence.getObjectNumber(), format);
			page_sequence.setCreatingPageMaster(abstractMaster).setParent(current_page);
		}
		current_page.appendAttributesFrom(master).
		setParent(document);
		// Reference areas are set up before the regions are created, and the regions exist before
		// their content rectangles and traits are calculated.
		current_page.setupViewportReferenceAreas(page_sequence,master).
		createStaticRegions(_rc,master).
		createBodyRegions(_rc,master).
		calculateRegionContentRectangles().
		calculateRegionTraits().
		initialiseOffset();
		// Both counters move on only after the page is fully built; if page 5 was just created,
		// the next call creates page 6.
		document.incrementCreatedPageCount();
		++_logical_page_number;
		++_physicalPageNumber;
	}

	/**
	 * Adds a rotated text block to the first normal flow area of the page's first body region. It
	 * returns quietly when the page, context, catalog, document, body region, main reference area,
	 * span area or flow area is missing. The fixed text is split on spaces into word and
	 * word-break nodes.
	 */
	private void nagPage(RenderingContext rc, LogicalPage logical_page) {
		if (logical_page == null) { 
			return;
		}
		if (_rc == null) { 
			return;
		}
		if (_rc.getCatalog() == null) { 
			return;
		}
		if (_rc.getDocument() == null) { 
			return;
		}
		FORegion region = logical_page.getBodyRegionFirst();
		if (region == null) {
			return; 
			}
		AreaStack stack = new AreaStack(logical_page.getPageViewportArea(), logical_page.getPageReferenceArea(), region);
		MainReferenceArea mra = region.getMainReferenceArea();
		if (mra == null) {
			return;
		}
		SpanReferenceArea sra = mra.getSRA_first();
		if (sra == null) {
			return;
		}
		NormalFlowReferenceArea nra = sra.getNFRA_first();
		if (nra == null) {
			return;
		}
		// Properties are set by numeric property id, first on the container and then on the block.
		FOBlockContainer block_container= new FOBlockContainer(rc);
		block_container.setProperty((short) 66, "10pt");
		block_container.setProperty((short) 126, "blue");
		block_container.setProperty((short) 111,"center");
		block_container.setProperty((short) 106,"14pt");
		block_container.setProperty((short) 83,"1cm");
		block_container.setProperty((short) 84,"1cm");
		block_container.setProperty((short) 141,"90");
		nra.push_back(block_container);
		FOBlock block=new FOBlock(_rc);
		block_container.push_back(block);
		block.setParent(block_container);

		String text ="created with an evaluation copy of Ibex PDF Creator from http://www.pdf-tools.example/evaluation.html";
		char[] seps = {' '};
		String []parts = StringHelper.Split(text, seps);

		FOInline inline =new FOInline(rc);
		block.push_back(inline);
		inline.setParent(block);
		block.setPermitInvalidHierarchy(true);
		block.setProperty((short) 66, "30pt");
		block.setProperty((short) 126, "blue");
		block.setProperty((short) 111,"center");
		block.setProperty((short) 106,"1.0em");
		block.setProperty((short) 83,"1cm");
		block.setProperty((short) 84,"1cm");
		block.setProperty((short) 64,"times");
		block.calcTraits();

		// Each word is followed by a word-break node holding one space, so the words are separated
		// when the block is positioned.
		for(int i= 0; i < parts.length; i++) {
			PCDATA word = new PCDATA(rc);
			word.append(parts[i],rc.getBidiTypeResolver());
			block.push_back(word);
			word.calcTraits();
			word = new PCDATA_WordBreak(rc);
			word.appendCharacter(' ',rc.getBidiTypeResolver());
			block.push_back(word);

			word.calcTraits();
		}

		// Geometry is set by hand: 720 * 1000 = 720000 along the block direction and 14400 across.
		// Because the content is rotated 90 degrees, these swap for the content area (content
		// block dimension 14400, content inline dimension 720000), and the content origin is moved
		// down by 720000.
		block_container.allocation_block_progression_dimension = (720 * 1000);
		block_container.allocation_ipd = 14400;
		block_container.transform_basis = 1;
		block_container.allocation_offset_left_edge = 0;
		block_container.allocation_offset_top_edge = 0;
		block_container.content_rotation_ccw_degrees = 90.0f;
		block_container.content_block_progression_dimension = block_container.allocation_ipd;
		block_container.content_inline_progression_dimension = block_container.allocation_block_progression_dimension;
		block_container.content_origin_offset_x = 0;
		block_container.content_origin_offset_y = block_container.allocation_block_progression_dimension;
		// The block gets the largest possible z_index.
		block.z_index = Integer.MAX_VALUE;
		block.allocation_ipd = block_container.content_inline_progression_dimension;
		block.content_inline_progression_dimension = block_container.content_inline_progression_dimension;
		block.allocation_offset_top_edge = 0;
		block.allocation_offset_left_edge = 0;
		block.content_offset_top_edge = 0;
		block.content_offset_left_edge = 0;

		// The stack is filled in containment order from main reference area down to the container,
		// then children are positioned with no height limit.
		stack.push(mra).push(sra).push(nra).push(block_container);
		block.positionChildBlocks(rc,stack,Integer.MAX_VALUE,false,new Spacing(false),1);
	}

	public void setRenderingContext(RenderingContext rc) {
		_rc = rc;
	}

	/**
	 * Does nothing when no context or current page is set; otherwise lays out the static regions,
	 * and adds the extra text block when XVersion.GetEvaluation() is true.
	 */
	public Assembler layoutStaticContent() {
		if (_rc == null) {
			return this;
		}
		LogicalPage page = _rc.getLogicalPage();
		if (page == null) {
			return this;
		}
		PageLayoutManager page_layout_manager = new PageLayoutManager();
		page_layout_manager.layoutStaticRegions(_rc.getLogicalPage());
		if (XVersion.GetEvaluation()) {
			RenderingContext rc = getRC();
			nagPage(rc, _rc.getLogicalPage());
		}
		return this;
	}

	/**
	 * With skip_rendering true the page is not written, but its logical number is still recorded
	 * for the next blank-page decision.
	 */
	public Assembler saveCurrentPage(boolean skip_rendering) {
		RenderingContext rc = getRC();
		LogicalPage current_page = rc.getLogicalPage();
		if (! skip_rendering) {
			rc.writePage(current_page);
		}
		_numberOfLastCompletedPage = current_page.getPageNumberLogical();
		return this;	
	}

	public RenderingContext getRC() {
		return _rc;
	}

	public Assembler setForcingBlankPage(boolean forcing, boolean is_last_page) {
		_forcingBlankPage = forcing;
		// The last-page flag can be true only while a blank page is being forced.
		_forcingLastPage = forcing && is_last_page;	
		return this;
	}

	/**
	 * Returns true when a blank page should follow the last completed page. The first test uses
	 * the value compared against "end-on-even", "end-on-odd", "even" and "odd". The second uses
	 * the next sequence's initial page number: a numeric start must differ in parity from the last
	 * page, so a last page 8 followed by a start of 12 needs a blank page, as does "auto-odd"
	 * after an odd page or "auto-even" after an even one.
	 */
	public boolean getDoWeNeedToInsertBlankPage(IntermediateFormatHeader psheader) {
		String initialPageNumberOfNextPageSequence = _rc.getIntermediateFormat().getNextPageSequenceInitialPageNumber(psheader );
		int pno = _numberOfLastCompletedPage;
		boolean last_page_is_odd = (pno % 2) == 1;
		boolean need_another_page = false;
		pno= _numberOfLastCompletedPage;
		last_page_is_odd = odd(pno);
		need_another_page = false;
		FOPageSequence page_sequence = _rc.getCurrentPageSequence();
		String force_page_count = page_sequence.get((short) 179).getString(page_sequence);
		if ("end-on-even".equals(force_page_count)) {
			if (last_page_is_odd) {
				need_another_page = true;
			}
		} else if ("end-on-odd".equals(force_page_count)) {
			if (! last_page_is_odd) {
				need_another_page = true;
			}
		} else if ("even".equals(force_page_count)) {
			if (page_sequence != null) {
				int pcis = page_sequence.getPageCountInSequence();
				if (odd(pcis)) { 
					need_another_page = true;
				}
			}
		} else if ( "odd".equals(force_page_count)) {
			if (page_sequence != null) {
				int pcis = page_sequence.getPageCountInSequence();
				if (! odd(pcis)) {
					need_another_page = true;
				}
			}
		}
		// When the value is "no-force", the next sequence's start is not checked; any other value,
		// including null, lets the check run.
		if (! "no-force".equals(force_page_count))
			if (initialPageNumberOfNextPageSequence != null) {
				if (! initialPageNumberOfNextPageSequence.startsWith("auto")) {
					try {
						// A value that is not a whole number is skipped, and any exception here is
						// swallowed, leaving the earlier result unchanged.
						if (IntHelper.isInt(initialPageNumberOfNextPageSequence)) {
							int value = IntHelper.intFromString(initialPageNumberOfNextPageSequence);
							if (odd(value)) {
								if (last_page_is_odd) {
									if (! need_another_page) {
										need_another_page = true;
									}
								}
							} else {
								if (! last_page_is_odd) {
									if (! need_another_page) {
										need_another_page = true;
									}
								}
							}
						}
					} catch (Exception ex) {
					}
				} else {
					if ("auto-odd".equals(initialPageNumberOfNextPageSequence)) {
						if (last_page_is_odd) {
							need_another_page = true;
						}
					} else if ("auto-even".equals(initialPageNumberOfNextPageSequence)) {
						if (! last_page_is_odd) {
							need_another_page = true;
						}
					}
				}
			}
		return need_another_page;
	}

	private boolean odd(int value) {
		return (value %2) == 1;
	}

	public void setCurrentPageSequence(FOPageSequence ps) {
		_rc.setCurrentPageSequence(ps);
	}

	public Assembler setCurrentRegionName(String regionName) {
		_currentRegionName = regionName;
		return this;
	}

	public Assembler setCurrentFlowRouting(FlowRouting fr) {
		_rc.setCurrentFlowRouting(fr);
		return this;
	}

	public int getCurrentPageNumber() {
		return _logical_page_number;
	}

	public FOPageSequence getCurrentPageSequence() {
		return _rc.getCurrentPageSequence();
	}

	/**
	 * Delegates to the current sequence's page master, which tracks the position within that
	 * sequence.
	 */
	public void advancePageSequence() {
		AbstractPageMaster abstractMaster = _rc.getCurrentPageSequence().getPageMaster();
		abstractMaster.advancePageSequence();
	}

	public FlowRouting getCurrentFlowRouting() {
		return  _rc.getCurrentFlowRouting();
	}

	/**
	 * Clears the context's current page before asking the page to dispose of itself.
	 */
	public void disposeOfCurrentPage() {
		LogicalPage logical_page = _rc.getLogicalPage();
		_rc.setCurrentPage(null);
		logical_page.disposeOfCurrentPage();		
	}

	public boolean getForcingBlankPage() {
		return _forcingBlankPage;
	}



}
