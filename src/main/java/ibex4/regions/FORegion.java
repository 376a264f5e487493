/*
 * Models a page region as an abstract base that owns three child reference areas (before-float,
 * main and footnote) and keeps queues of normal blocks, footnotes, footnote separator content and
 * before-floats that are waiting to be positioned. Layout code fills the queues.
 * calculateContentRectangle then derives the content box from allocation sizes, borders, padding
 * and rotation and pushes it into the children. layoutFootnotes lays the footnote queue, with the
 * separator in front, into the footnote area and caches the resulting height. Column geometry is
 * derived lazily from the content inline dimension, the column count and the gap. accept walks the
 * region and then its children in a fixed order, and applyBidi and the footnote anchor check rely
 * on that walk.
 */
package ibex4.regions;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.creation.FlowRouting;
import ibex4.destinations.pdf.writers.RegionWriter;
import ibex4.exceptions.IbexException;
import ibex4.formatters.FormatHelper;
import ibex4.formatters.FormattingResult;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.FOBlock;
import ibex4.formattingobjects.FOFloat_Before;
import ibex4.formattingobjects.FOFootnote;
import ibex4.formattingobjects.FOMarginalia;
import ibex4.formattingobjects.FOStaticContent;
import ibex4.interfaces.AReferenceArea;
import ibex4.interfaces.AnObjectWithBorders;
import ibex4.interfaces.IPDFWritable;
import ibex4.interfaces.IPDFWriter;
import ibex4.interfaces.IVisitable;
import ibex4.interfaces.IVisitor;
import ibex4.intermediateformat.IntermediateFormat;
import ibex4.intermediateformat.IntermediateFormatHeader;
import ibex4.intermediateformat.XMLReplayHeader;
import ibex4.layout.LayoutManager;
import ibex4.layout.RegionSplittingSolution;
import ibex4.layout.Solution;
import ibex4.layout.SolutionHelper;
import ibex4.layout.SolutionSet;
import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;
import ibex4.utils.GetAreaContext;
import ibex4.utils.ValueCache2;
import ibex4.utils.Visibility;
import ibex4.visitors.FindNonEmptyFOBlockVisitor;
import ibex4.visitors.GetFootnoteIdsInsideMainReferenceArea;

import java.util.Iterator;

import system.IDisposable;

public abstract class FORegion extends ObjectWithAttributes
    implements
        AnObjectWithBorders,
        AReferenceArea,
        IDisposable,
        IPDFWritable,
        IVisitable {
  /**
   * Target for marginalia whose side is "start"; while null, such marginalia are logged and
   * dropped by addUnpositionedMarginaliaBlock.
   */
  private FOExtensionRegionStart _extension_region_start;

  /**
   * Target for marginalia whose side is "end"; while null, such marginalia are logged and dropped.
   */
  private FOExtensionRegionEnd _extension_region_end;

  /**
   * Number of columns; getSpannedWidth treats 1 or less as a single column, and 0 leaves the
   * column width at 0.
   */
  private int _col_count;

  /**
   * Space between two adjacent columns, counted once per pair of columns in the width
   * calculations.
   */
  private int _gap;

  /**
   * Cached width of one column, where 0 means not yet worked out; once nonzero it is reused as is,
   * even after setColumnData or calculateContentRectangle change its inputs.
   */
  private int _oneColumnWidth;

  private int _total_width_available;

  /**
   * Set by setFlowRouting and returned unchanged by getFlowRouting.
   */
  private FlowRouting _flowRouting;

  /**
   * Normal blocks in insertion order; duplicates are not rejected on add, and empty() looks only
   * at this list.
   */
  private GenericList _unpositionedNormalBlocks = new GenericList();

  /**
   * Waiting footnotes: single adds reject duplicates and re-sort the list, while bulk adds only
   * reject duplicates and append in order.
   */
  private GenericList m_unpositionedFootnoteBlocks = new GenericList();

  /**
   * Separator content, loaded lazily from the page sequence header the first time it is read while
   * empty.
   */
  private GenericList _unpositionedFootnoteSeparatorBlocks = new GenericList();

  private GenericList _unpositionedBeforeFloats = new GenericList();

  /**
   * The three child areas are null until constructChildAreas runs, and again after Dispose or
   * release.
   */
  private BeforeFloatReferenceArea _bfra;

  private FootnoteReferenceArea _fnra;

  private MainReferenceArea _mra;

  /**
   * Sum of the span reference area heights in the footnote area, set by layoutFootnotes,
   * recalculateHeightOfFootnotes or setHeightOfFootnotes.
   */
  private int _heightOfFootnotesInFNRA;

  private int _type;

  private String _name;

  /**
   * Starts false; setExists returns this so that calls can be chained.
   */
  private boolean _exists = false;

  /**
   * Builds the child areas at once, copying whatever content inline dimension the superclass left;
   * calculateContentRectangle later gives them their real sizes.
   */
  public FORegion(final RenderingContext rc) {
    super(rc);
    constructChildAreas(rc);
  }

  /**
   * Does not create the child areas, so constructChildAreas must be called before accept, Dispose,
   * layoutFootnotes or the per-child delegating methods are used.
   */
  public FORegion(final RenderingContext rc, final String name, final int type,
      final int col_count) {
    super(rc);
    _name = name;
    _type = type;
    _col_count = col_count;
  }

  public GenericList getUnpositionedNormalBlocks() {
    return _unpositionedNormalBlocks;
  }

  public void addUnpositionedNormalBlock(final BlockLevelNode block) {
    // Appends with no duplicate check; callers can test with alreadyHasUnpositionedNormalBlock
    // first.
    _unpositionedNormalBlocks.push_back(block);
  }

  public void addUnpositionedNormalBlocks(final GenericList list) {
    // An empty list is skipped; otherwise all of its entries are appended in their order.
    if (!GenericList.empty(list)) {
      _unpositionedNormalBlocks.add_range(list);
    }
  }

  public void addUnpositionedFootnoteBlock(final FOFootnote block) {
    // A footnote that is already queued is ignored; otherwise the whole list is re-sorted with
    // CompareFootnotesByNumber after each insertion.
    if (!m_unpositionedFootnoteBlocks.contains(block)) {
      m_unpositionedFootnoteBlocks.push_back(block);
      m_unpositionedFootnoteBlocks.Sort(new CompareFootnotesByNumber());
    }
  }

  // loads the footnote separator content from the page sequence header on first use
  public GenericList getUnpositionFootnoteSeparatorBlocks(
      final RenderingContext rc) {
    // Loads only while the list is empty and rc is given. If the header lookups yield nothing, the
    // list stays empty and the lookup is tried again on the next call.
    if (_unpositionedFootnoteSeparatorBlocks.empty() && rc != null) {
      final IntermediateFormatHeader header = rc
          .getCurrentPageSequenceHeader();
      if (header != null) {
        final IntermediateFormatHeader seperatorHeader = IntermediateFormat
            .getFootnoteSeparatorHeader(header);
        if (seperatorHeader != null) {
          // The disposing flag is set only for the duration of the replay and is cleared right
          // after it.
          rc.setDisposing(true);
          // The replay result is cast to FOStaticContent, and its children become the separator
          // blocks in their iteration order.
          final FOStaticContent static_content = (FOStaticContent) XMLReplayHeader
              .getNodesFromFootnoteSeparatorStaticContent(rc, seperatorHeader);
          rc.setDisposing(false);
          final GenericList list = new GenericList();
          for (final Iterator objitr = static_content.iterator(); objitr
              .hasNext();) {
            final Object obj = objitr.next();
            list.push_back(obj);
          }
          // The list was empty on entry, so it now holds exactly the replayed nodes, in order.
          _unpositionedFootnoteSeparatorBlocks.add_range_front(list);
        }
      }
    }
    return _unpositionedFootnoteSeparatorBlocks;
  }

  public void addUnpositionedFootnoteSeparatorBlock(final FOFootnote block) {
    // Once this list holds anything, getUnpositionFootnoteSeparatorBlocks no longer loads from the
    // header.
    _unpositionedFootnoteSeparatorBlocks.push_back(block);
  }

  public void addUnpositionedFootnoteBlocks(final GenericList list) {
    // Unlike addUnpositionedFootnoteBlock, nothing is re-sorted here; new footnotes follow the
    // existing ones in the order of the given list.
    if (!GenericList.empty(list)) {
      // add each footnote only if it is not already in the list
      for (final Iterator thingitr = list.iterator(); thingitr.hasNext();) {
        final ObjectWithAttributes thing = (ObjectWithAttributes) thingitr
            .next();
        if (!m_unpositionedFootnoteBlocks.contains(thing)) {
          m_unpositionedFootnoteBlocks.push_back(thing);
        }
      }
    }
  }

  public GenericList getUnpositionedFootnoteBlocks() {
    return m_unpositionedFootnoteBlocks;
  }

  public void constructChildAreas(final RenderingContext rc) {
    // Each child gets this region as parent and the region's current content inline dimension as
    // both allocation and content width; block dimensions are not set here, and calling this again
    // replaces all three children.
    _bfra = new BeforeFloatReferenceArea(rc);
    _bfra.content_inline_progression_dimension = this.content_inline_progression_dimension;
    _bfra.allocation_ipd = this.content_inline_progression_dimension;
    _bfra.setParent(this);
    _mra = new MainReferenceArea(rc);
    _mra.content_inline_progression_dimension = this.content_inline_progression_dimension;
    _mra.allocation_ipd = this.content_inline_progression_dimension;
    _mra.setParent(this);
    _fnra = new FootnoteReferenceArea(rc);
    _fnra.setParent(this);
    _fnra.content_inline_progression_dimension = this.content_inline_progression_dimension;
    _fnra.allocation_ipd = this.content_inline_progression_dimension;
  }

  public String getName() {
    return _name;
  }

  public int getType() {
    return _type;
  }

  public boolean getIsLimited() {
    return false;
  }

  public void setName(final String s) {
    _name = s;
  }

  public FORegion setExists(final boolean b) {
    _exists = b;
    return this;
  }

  public boolean empty() {
    // Reports only on normal blocks, so a region holding only footnotes or floats still counts as
    // empty.
    return GenericList.empty(_unpositionedNormalBlocks);
  }

  public boolean getExists() {
    return _exists;
  }

  // sets the content dimensions and rotation from the reference orientation,
  // then copies them to the child reference areas
  public void calculateContentRectangle() {
    // The specified value is compared literally, so only the exact strings "90" and "270" take the
    // rotated branch below; the switch then recomputes both dimensions from
    // getRotationDegreesChecked.
    final String refe = this.get((short) 141)
        .getSpecifiedWithUnits();
    final boolean rotated = ("90".equals(refe) || ("270".equals(refe)));

    if (rotated) {
      this.content_inline_progression_dimension = this.allocation_block_progression_dimension
          - getBordersAndPaddingBlockProgressionDimension();
      this.content_block_progression_dimension = this.allocation_ipd
          - getBorderAndPaddingInline();
    } else {
      this.content_block_progression_dimension = this.allocation_block_progression_dimension
          - getBordersAndPaddingBlockProgressionDimension();
      this.content_inline_progression_dimension = this.allocation_ipd
          - getBorderAndPaddingInline();
    }

    // Every branch sets both content dimensions. At 90 and 270 the block and inline dimensions are
    // swapped and borders and padding are subtracted per axis. Example: allocation ipd 500000, bpd
    // 700000 and 10000 of borders and padding per axis give bpd 690000 and ipd 490000 at 0
    // degrees, but bpd 490000 and ipd 690000 at 90 degrees.
    switch (this.getRotationDegreesChecked()) {
    case 90:
      // At 90 degrees the origin sits inside the start border and padding on x and at the after
      // edge on y; for example, allocation bpd 700000 with 10000 after gives y 690000.
      this.content_origin_offset_x = getBorderAndPaddingStart();
      this.content_origin_offset_y = this.allocation_block_progression_dimension - getBorderAndPaddingAfter();
      this.content_rotation_ccw_degrees = 90;
      this.content_block_progression_dimension = this.allocation_ipd
          - getBorderAndPaddingInline();
      this.content_inline_progression_dimension = this.allocation_block_progression_dimension
          - getBordersAndPaddingBlockProgressionDimension();
      break;
    case 180:
      // At 180 degrees the origin moves to the far corner, at allocation ipd minus end and
      // allocation bpd minus after.
      this.content_rotation_ccw_degrees = 180;
      this.content_origin_offset_x = this.allocation_ipd - getBorderAndPaddingEnd();
      this.content_origin_offset_y = this.allocation_block_progression_dimension - getBorderAndPaddingAfter();
      this.content_block_progression_dimension = this.allocation_block_progression_dimension
          - getBordersAndPaddingBlockProgressionDimension();
      this.content_inline_progression_dimension = this.allocation_ipd
          - getBorderAndPaddingInline();
      break;
    case 270:
      // At 270 degrees the origin is at allocation ipd minus end on x and at the before border and
      // padding on y.
      this.content_rotation_ccw_degrees = 270;
      this.content_origin_offset_x = this.allocation_ipd - getBorderAndPaddingEnd();
      this.content_origin_offset_y = getBorderAndPaddingBefore();
      this.content_block_progression_dimension = this.allocation_ipd
          - getBorderAndPaddingInline();
      this.content_inline_progression_dimension = this.allocation_block_progression_dimension
          - getBordersAndPaddingBlockProgressionDimension();
      break;
    case 0:
    // Any value other than 90, 180 or 270 falls through to the unrotated layout.
    default:
      this.content_rotation_ccw_degrees = 0;
      // Only the unrotated case sets the edge offsets. Rotated cases set the origin offsets, inside
      // the borders and padding, and leave the edge offsets as they were.
      this.content_offset_top_edge = getBorderAndPaddingBefore();
      this.content_offset_left_edge = getBorderAndPaddingStart();
      this.content_block_progression_dimension = this.allocation_block_progression_dimension
          - getBordersAndPaddingBlockProgressionDimension();
      this.content_inline_progression_dimension = this.allocation_ipd
          - getBorderAndPaddingInline();
      break;
    }

    // Each child takes the region's content box as both its allocation and content size, with
    // rotation 0, because the rotation is carried by the region; children that are still null are
    // skipped.
    if (_mra != null) {
      _mra.setAreaFieldsAndColorsFrom(this, true, false);
      _mra.content_block_progression_dimension = _mra.allocation_block_progression_dimension = this.content_block_progression_dimension;
      _mra.content_inline_progression_dimension = _mra.allocation_ipd = this.content_inline_progression_dimension;
      _mra.transform_basis = 2;
      _mra.content_rotation_ccw_degrees = 0;
    }

    if (_fnra != null) {
      _fnra.setAreaFieldsAndColorsFrom(this, true, false);
      _fnra.content_block_progression_dimension = _fnra.allocation_block_progression_dimension = this.content_block_progression_dimension;
      _fnra.content_inline_progression_dimension = _fnra.allocation_ipd = this.content_inline_progression_dimension;
      _fnra.transform_basis = 2;
      _fnra.content_rotation_ccw_degrees = 0;
    }

    if (_bfra != null) {
      _bfra.setAreaFieldsAndColorsFrom(this, true, false);
      _bfra.content_inline_progression_dimension = _bfra.allocation_ipd = this.content_inline_progression_dimension;
      // The before-float area starts with zero allocation height, and its content height is not
      // set here.
      _bfra.allocation_block_progression_dimension = 0;
      _bfra.transform_basis = 2;
      _bfra.content_rotation_ccw_degrees = 0;
    }
  }

  /**
   * Dispose detaches from the parent, disposes the children, drops them and then negates the
   * object number. It requires all three children to exist, so it must follow constructChildAreas
   * and must not follow release or an earlier Dispose.
   */
  public void Dispose() {
    clearParent();

    _bfra.Dispose();
    _mra.Dispose();
    _fnra.Dispose();

    _bfra = null;
    _mra = null;
    _fnra = null;

    negateObjectNumber();
  }

  public void performPostLayoutExpansionAndAlignment(
      final RenderingContext rc) {
    // The children are processed in the order before-float, main, footnote; all three must be
    // non-null.
    _bfra.performPostLayoutExpansionAndAlignment(rc);
    _mra.performPostLayoutExpansionAndAlignment(rc);
    _fnra.performPostLayoutExpansionAndAlignment(rc);
  }

  public boolean alreadyHasUnpositionedNormalBlock(final BlockLevelNode block) {
    return _unpositionedNormalBlocks.contains(block);
  }

  public void removeUnpositionedNormalBlock(final BlockLevelNode block) {
    _unpositionedNormalBlocks.remove(block);
  }

  public boolean alreadyHasUnpositionedFootnoteBlock(final BlockLevelNode block) {
    return m_unpositionedFootnoteBlocks.contains(block);
  }

  public void removeUnpositionedFootnoteBlock(final BlockLevelNode block) {
    m_unpositionedFootnoteBlocks.remove(block);
  }

  public FootnoteReferenceArea getFootnoteReferenceArea() {
    return _fnra;
  }

  public MainReferenceArea getMainReferenceArea() {
    return _mra;
  }

  public BeforeFloatReferenceArea getBeforeFloatReferenceArea() {
    return _bfra;
  }

  public void layoutSeparator() {
  }

  public IPDFWriter getWriter() {
    // A new writer is created on every call.
    return new RegionWriter();
  }

  public Visibility getVisibility(final RenderingContext rc) {
    // Visibility starts from the OverflowIsVisible setting. "visible" forces true and marks it as
    // set explicitly, "hidden" and "scroll" give false, and "auto" or any other value keeps the
    // setting.
    final Visibility vis = new Visibility();
    this.get((short) 140);
    vis.visible = rc.Settings.OverflowIsVisible;
    final String specified = this.get((short) 140)
        .getString(this);
    if ("auto".equals(specified)) {
      vis.visible = rc.Settings.OverflowIsVisible;
    } else if ("visible".equals(specified)) {
      vis.setExplicitly = true;
      vis.visible = true;
    } else if ("hidden".equals(specified)) {
      vis.visible = false;
    } else if ("scroll".equals(specified)) {
      vis.visible = false;
    }

    return vis;
  }

  public boolean hasUnpositionedFootnotes() {
    return !GenericList.empty(m_unpositionedFootnoteBlocks);
  }

  public void removeFootnote(final FOFootnote fn) {
    _fnra.removeFootnote(fn);
  }

  // ie take any footnotes in this one out for pending if 
  // the anchor no longer belongs on this page or a prior page

  public void moveFootnotesToPendingIfAnchorNotOnThisOrPriorPage(
      final RenderingContext rc, final GenericList pendingFootnotesGoHere) {
    // A visitor collects the footnote ids found inside the main area. The footnote area then gets
    // those ids together with the pending list, so that footnotes whose anchors are gone can be
    // handed over.
    final GenericList footnotesIdsOnPage = new GenericList();
    final IVisitor vis = new GetFootnoteIdsInsideMainReferenceArea(rc, _mra,
        footnotesIdsOnPage);
    _mra.accept(vis);

    _fnra.retainOnlyFootnotesForTheseAnchorIds(pendingFootnotesGoHere,
        footnotesIdsOnPage);
  }

  public int getCountOfUnpositionedFootnotes() {
    return GenericList.size(m_unpositionedFootnoteBlocks);
  }

  public int getCountOfUnpositionedFootnotesWithAnchorRendered() {
    if (GenericList.empty(m_unpositionedFootnoteBlocks)) {
      return 0;
    }

    int count = 0;

    // Each queued entry must be an FOFootnote, or the cast throws; only footnotes whose anchor has
    // been rendered are counted.
    for (final Iterator fnitr = m_unpositionedFootnoteBlocks.iterator(); fnitr
        .hasNext();) {
      final FOFootnote fn = (FOFootnote) fnitr.next();
      if (fn.getAnchorHasBeenRendered()) {
        count++;
      }
    }
    return count;
  }

  public int getHeightOfFootnotes(final GenericList footnoteIdsOnPage,
      final int nFootnotes, final FootnoteReferenceArea fnra) {
    // Returns 0 when there is no area, no count or no ids on the page.
    if ((fnra == null) || (nFootnotes == 0)
        || (GenericList.empty(footnoteIdsOnPage))) {
      return 0;
    }
    final GenericList fns = fnra.getPositionedBlocksFromAll_SRA_NRA();
    if (GenericList.empty(fns)) {
      return 0;
    }

    int height = 0;
    int i = 0;

    // Non-footnote blocks such as separator content always add their height, which is bpd plus
    // space before and after. Every footnote counts toward nFootnotes, but only one whose number
    // is in the ids adds height. Example: separator 2000, footnote 1 at 10000, footnote 2 at 8000,
    // ids {1} and n 2 give 12000.
    for (final Iterator owaitr = fns.iterator(); owaitr.hasNext();) {
      final ObjectWithAttributes owa = (ObjectWithAttributes) owaitr.next();
      // The limit is checked before each item, so blocks after the nth footnote are excluded.
      if (i >= nFootnotes) {
        break;
      }

      if (owa instanceof FOFootnote) {
        final FOFootnote fn = (FOFootnote) owa;
        if (footnoteIdsOnPage.contains(fn.getFootnoteNumber())) {
          height += owa.allocation_block_progression_dimension
              + owa.space_after + owa.space_before;
        }
        i++;
      } else {
        height += owa.allocation_block_progression_dimension
            + owa.space_after + owa.space_before;
      }
    }
    return height;
  }

  public int getHeightOfFootnotes(final int firstNOnPage) {
    if ((_fnra == null) || (firstNOnPage == 0)) {
      return 0;
    }

    final GenericList fns = _fnra.getPositionedBlocksFromAll_SRA_NRA();
    if (GenericList.empty(fns)) {
      return 0;
    }

    int height = 0;
    int footnotesCounted = 0;

    // Every block adds bpd plus space before and after, and the loop stops right after the
    // firstNOnPage-th footnote. Example: separator 2000 followed by footnotes of 10000 and 8000,
    // with 1 requested, gives 12000.
    for (final Iterator owaitr = fns.iterator(); owaitr.hasNext();) {
      final ObjectWithAttributes owa = (ObjectWithAttributes) owaitr.next();
      if (owa instanceof FOFootnote) {
        height += owa.allocation_block_progression_dimension
            + owa.space_after + owa.space_before;
        footnotesCounted++;
      } else {
        height += owa.allocation_block_progression_dimension
            + owa.space_after + owa.space_before;
      }

      if (footnotesCounted >= firstNOnPage) {
        break; // stop when n counted
      }
    }
    return height;
  }

  // 
  // lays out all unpositioned footnotes, preceded by the separator, in the footnote
  // reference area and records their total height
  //
  public void layoutFootnotes(final RenderingContext rc,
      final GenericList separatorBlocks, final AreaStack stack) {
    final LayoutManager manager = new LayoutManager();

    // The footnote area and the queue come from the region on the stack, while the resulting
    // height is stored on this object.
    final FORegion region = stack.getRegion();

    final FootnoteReferenceArea fnra = region.getFootnoteReferenceArea();

    final AreaStack ns = new AreaStack(stack, 3);

    final GenericList unpositioned_footnotes = region
        .getUnpositionedFootnoteBlocks();

    // The separator content is placed in front of the footnotes, so it is laid out first.
    final GenericList blocks_plus_separator = new GenericList(
        unpositioned_footnotes);
    blocks_plus_separator
        .add_range_front(getUnpositionFootnoteSeparatorBlocks(rc));

    fnra.clear();

    // save the footnote area offsets, restored after layout
    final ValueCache2 cache = new ValueCache2(fnra);
    cache.store("allocation_offset_before_edge").store(
        "content_offset_before_edge");

    // Layout is run on a fresh stack built on the given one; the footnote area offsets it changes
    // are restored by the rollback that follows.
    manager.layout_footnote_region(rc, ns, blocks_plus_separator,
        null, null,
        true);

    cache.rollback();

    // The height is reset, then summed over the span reference areas the layout produced.
    _heightOfFootnotesInFNRA = 0;
    for (final Iterator sraitr = fnra.getSRAs().iterator(); sraitr.hasNext();) {
      final SpanReferenceArea sra = (SpanReferenceArea) sraitr.next();
      _heightOfFootnotesInFNRA += sra.allocation_block_progression_dimension;
    }
  }

  private FOFootnote splitFootnote(final RenderingContext rc,
      final AreaStack stack, final FOFootnote footnote) {
    // An empty footnote yields null without any layout work.
    if (footnote.empty()) {
      return null;
    }

    final FORegion region = stack.getRegion();
    final AreaStack substack = new AreaStack(stack, 6);

    final Solution solution = new RegionSplittingSolution(region);
    final GetAreaContext context = new GetAreaContext();
    // The footnote may use only a proportion of the region height; for example, a region height of
    // 700000 with a proportion of 0.5 gives 350000.
    context.setAtTopOfPage(false).setAtTopOfColumn(false).setMps(
        (int) (region.allocation_block_progression_dimension * rc.Settings.OversizeFootnoteProportionOfRegionHeight));
    final int current_column_number = 0;
    footnote.getPartialSolutions(rc, substack, solution, context,
        current_column_number);

    // No partial solution means the footnote cannot be broken, so a warning is logged and an
    // IbexException is thrown.
    if (solution.getSubSolutionCount() < 1) {
      final String message = "footnote at " + footnote.getXMLLocation()
          + " exceeds region height and cannot be split ";
      Logger.getLogger().warning(message);
      throw new IbexException(message);
    }

    // choose the best split against the region height, then split the footnote at it
    final FormatHelper format_helper = new FormatHelper();
    new SolutionHelper();
    final FormattingResult result = new FormattingResult();
    final SolutionSet set = new SolutionSet();
    // The set is scored against the full region height with overflow already marked, then the
    // first sub-solution is taken as the split point and the head part is returned.
    result.overflow = true;
    set.push_back(solution);
    format_helper.chooseBestSolutionInTree(rc,
        region.allocation_block_progression_dimension, region, set, result,
        true);

    new GenericList();

    final GenericList subs = solution.getSubSolutions();

    final Solution body_solution = (Solution) subs.first();

    final FOFootnote footnote_head = (FOFootnote) footnote.split(rc, substack,
        region, body_solution, null, current_column_number);

    return footnote_head;
  }

  public void recalculateHeightOfFootnotes() {
    // Same sum as at the end of layoutFootnotes, but over this region's own footnote area, which
    // must be non-null.
    _heightOfFootnotesInFNRA = 0;
    final FootnoteReferenceArea fnra = getFootnoteReferenceArea();
    for (final Iterator sraitr = fnra.getSRAs().iterator(); sraitr.hasNext();) {
      final SpanReferenceArea sra = (SpanReferenceArea) sraitr.next();
      _heightOfFootnotesInFNRA += sra.allocation_block_progression_dimension;
    }
  }

  public int getHeightOfFootnotes() {
    return _heightOfFootnotesInFNRA;
  }

  public void setHeightOfFootnotes(final int height) {
    _heightOfFootnotesInFNRA = height;
  }

  public void accept(final IVisitor v) {
    // Pushes the region, visits it, then visits each child in turn unless the visitor reports it
    // has finished; pop runs in every case, keeping pushes and pops paired.
    v.push(this);
    v.visit(this);
    if (!(v.getFinished())) {
      _bfra.accept(v);
    }
    if (!(v.getFinished())) {
      _mra.accept(v);
    }
    if (!(v.getFinished())) {
      _fnra.accept(v);
    }
    v.pop();
  }

  public void setFlowRouting(final FlowRouting fr) {
    _flowRouting = fr;
  }

  public FlowRouting getFlowRouting(final RenderingContext rc) {
    // The rendering context is not used.
    return _flowRouting;
  }

  public String getDescriptionForErrorMessages() {
    return "region";
  }

  public void deleteAllSpanReferenceAreas() {
    // Children that are still null are skipped.
    if (_bfra != null) {
      _bfra.deleteAllSpanReferenceAreas();
    }
    if (_mra != null) {
      _mra.deleteAllSpanReferenceAreas();
    }
    if (_fnra != null) {
      _fnra.deleteAllSpanReferenceAreas();
    }
  }

  public int getColumnCount() {
    return _col_count;
  }

  public boolean getIsMultiColumn() {
    // True only for two or more columns.
    return (_col_count > 1);
  }

  public void setGap(final int mps) {
    _gap = mps;
  }

  /**
   * The column width is worked out on first use. With no columns it stays 0 and is recomputed on
   * every call. Example: content ipd 500000, 3 columns and gap 10000 give (500000 - 20000) / 3
   * = 160000, so column 2 starts at 2 * 170000 = 340000.
   */
  public int getXOffsetForColumn(final int colno) {
    if (_oneColumnWidth == 0) {
      calculateOneColumnWidth();
    }
    final int start = (colno * (_gap + _oneColumnWidth));
    return start;
  }

  public int getColumnWidthIncludingGap() {
    // Used by getSpannedWidth for every column after the first; for example, a width of 160000 and
    // a gap of 10000 give 170000.
    if (_oneColumnWidth == 0) {
      calculateOneColumnWidth();
    }
    return _gap + _oneColumnWidth;
  }

  private void calculateOneColumnWidth() {
    _total_width_available = (_col_count * allocation_block_progression_dimension);

    // the columns divide the content rectangle, inside the region's borders and padding
    int totalWidth = content_inline_progression_dimension;

    // Gaps lie only between columns, so there are count minus 1 of them.
    totalWidth -= (_col_count - 1) * _gap;
    // With zero columns the width stays 0, so every later width query recomputes and logs the
    // warning again.
    if (_col_count == 0) {
      Logger.getLogger().warning("FORegion has no columns");
    } else {
      // Integer division drops the remainder; for example, 100000 over 3 columns with no gap gives
      // 33333 each, leaving 1 unused.
      _oneColumnWidth = (int) (totalWidth / _col_count);
    }
  }

  public int getColumnWidth(final boolean allColumns) {
    // With allColumns set, the full content width is returned, gaps included.
    if (allColumns) {
      return content_inline_progression_dimension;
    }

    if (_oneColumnWidth == 0) {
      calculateOneColumnWidth();
    }

    return _oneColumnWidth;
  }

  public int getGap() {
    return _gap;
  }

  // allows gap to be set later than the standard constructor
  public FORegion setColumnData(final int col_count, final int gap) {
    // A column width that was already cached is not recomputed, so this must run before the first
    // width or offset query to take effect.
    _col_count = col_count;
    _gap = gap;
    return this;
  }

  // drops references to the heavyweight data without disposing the region

  public void release() {
    // Afterwards the list getters return null, and the add methods for normal blocks and footnotes
    // cannot be used. The children are dropped without being disposed, so Dispose, accept and the
    // child delegates must not follow.
    _flowRouting = null;
    _unpositionedNormalBlocks = null;
    _unpositionedFootnoteSeparatorBlocks = null;
    m_unpositionedFootnoteBlocks = null;

    if (_mra != null) {
      _mra = null;
    }

    _bfra = null;
    _fnra = null;
  }

  public void addUnpositionedBeforeFloat(final FOFloat_Before flote) {
    // Appends with no duplicate check.
    _unpositionedBeforeFloats.push_back(flote);
  }

  public GenericList getUnpositionedBeforeFloats() {
    return _unpositionedBeforeFloats;
  }

  public void addUnpositionedBeforeFloats(final GenericList list) {
    if (!GenericList.empty(list)) {
      _unpositionedBeforeFloats.add_range(list);
    }
  }

  public void applyBidi(final RenderingContext rc) {
    // Returns at once when bidi is disabled in the settings or the context reports that no bidi or
    // shaping work is needed.
    if (rc.Settings.DisableBIDI) {
      return;
    }
    if (!rc.getBidiProcessingOrShapingRequired()) {
      return;
    }

    final GenericList all_blocks = new GenericList();
    final FindNonEmptyFOBlockVisitor vis = new FindNonEmptyFOBlockVisitor(rc,
        all_blocks);

    // The visitor walks the before-float, main and footnote areas and collects the non-empty
    // blocks it finds.
    accept(vis);

    // with the all_blocks list, apply normalisation and shaping

    if (GenericList.empty(all_blocks)) {
      return;
    }

    // The final-bidi flag stays set only while the collected blocks are processed.
    rc.setInFinalBidiProcessing(true);

    for (final Iterator blockitr = all_blocks.iterator(); blockitr.hasNext();) {
      final FOBlock block = (FOBlock) blockitr.next();
      block.applyBidiToBlock(rc);
    }

    rc.setInFinalBidiProcessing(false);
  }

  public boolean getBDPCanBeRecalculated() {
    return false;
  }

  public void setExtensionRegionStart(final FOExtensionRegionStart ex) {
    _extension_region_start = ex;
  }

  public void setExtensionRegionEnd(final FOExtensionRegionEnd ex) {
    _extension_region_end = ex;
  }

  public FOExtensionRegionStart getExtensionRegionStart() {
    return _extension_region_start;
  }

  public FOExtensionRegionEnd getExtensionRegionEnd() {
    return _extension_region_end;
  }

  public void addUnpositionedMarginaliaBlock(final FOMarginalia block) {
    // A null block is ignored.
    if (block == null) {
      return;
    }

    // Only "start" and "end" are routed; any other side value drops the block without a warning.
    final String side = block.get((short) 338)
        .getSpecifiedWithUnits();

    if ("start".equals(side)) {
      if (_extension_region_start == null) {
        Logger
            .getLogger()
            .warning(
                "marginalia at " + block.getXMLLocation()
                    + " assigned to non-existent start region");
      } else {
        _extension_region_start.addUnpositionedMarginaliaBlock(block);
      }
    }

    if ("end".equals(side)) {
      if (_extension_region_end == null) {
        Logger
            .getLogger()
            .warning(
                "marginalia at " + block.getXMLLocation()
                    + " assigned to non-existent end region");
      } else {
        _extension_region_end.addUnpositionedMarginaliaBlock(block);
      }
    }
  }

  public int getSpannedWidth(final int current_column_number_zerobased,
      final int span) {
    int accum = 0;
    // A single column returns the full content width whatever the span.
    if (_col_count <= 1) {
      return content_inline_progression_dimension;
    }

    // The first column adds its plain width, and each further column adds its width plus one gap,
    // capped at the column count. Example: width 160000, gap 10000, start 1 and span 5 with 3
    // columns give 330000; a start past the last column gives 0.
    for (int colno = current_column_number_zerobased; colno < _col_count
        && colno < (current_column_number_zerobased + span); colno++) {
      if (colno > current_column_number_zerobased) {
        accum += getColumnWidthIncludingGap();
      } else {
        accum += getColumnWidth(false);
      }
    }

    return accum;
  }

  public boolean getHasNothingInIt() {
    // No main area counts as empty; the before-float area is never consulted.
    if (_mra == null) {
      return true;
    }

    if (_fnra == null) {
      return _mra.getHasNothingInIt();
    }

    return _mra.getHasNothingInIt() && _fnra.getHasNothingInIt();
  }
}
