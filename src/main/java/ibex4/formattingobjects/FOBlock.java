/*
 * Lays out one block of formatted text. Its source children (inline words and nested blocks, kept
 * in `_children`) are turned into a flat, ordered list of formatted lines and blocks
 * (`m_formatted_elements`). positionChildElementsImpl rebuilds that list through ChildPlacer, then
 * marks and aligns the lines and recomputes the block's height. Page splitting is handed to
 * SolutionHelper through a SolutionHelperAdaptor_FOBlock, guided by the widows and orphans checks
 * here. After a split, removeFirstLineOrBlockAndRemoveElementsFromFOTree trims the consumed source
 * children and fixFootnotesOnSplit moves footnotes to the head part. applyBidiToBlock can later
 * replace runs of lines with reordered and shaped copies.
 */
package ibex4.formattingobjects;

import ibex4.bidi.BidiControlCodes;
import ibex4.bidi.BidiReferenceAlgorithm;
import ibex4.bidi.BidiTypeResolver;
import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.creation.CharacterProcessor;
import ibex4.destinations.pdf.writers.PDFFOBlockWriter;
import ibex4.formattingobjects.inline.FOLeader;
import ibex4.formattingobjects.inline.InlineLevelNode;
import ibex4.formattingobjects.inline.InlineMarker;
import ibex4.formattingobjects.inline.Letter;
import ibex4.formattingobjects.inline.LetterList;
import ibex4.formattingobjects.inline.PCDATA;
import ibex4.formattingobjects.tables.LineList;
import ibex4.interfaces.AReferenceArea;
import ibex4.interfaces.IContainBlocks;
import ibex4.interfaces.IContainFootnotesOrMarginalia;
import ibex4.interfaces.IFormattedLineOrBlock;
import ibex4.interfaces.IHasVerticalChildren;
import ibex4.interfaces.IInlineLevelNodeWithChildren;
import ibex4.interfaces.IPDFWritable;
import ibex4.interfaces.IPDFWriter;
import ibex4.interfaces.IParentOfBlockOrInlineLevelNodeList;
import ibex4.interfaces.IPushbackInlineChild;
import ibex4.interfaces.ITextDestination;
import ibex4.interfaces.IVisitable;
import ibex4.interfaces.IVisitor;
import ibex4.interfaces.MinContent;
import ibex4.interfaces.SupportsPartialSolutions;
import ibex4.layout.ChildPlacer;
import ibex4.layout.Solution;
import ibex4.layout.SolutionHelper;
import ibex4.layout.SolutionHelperAdaptor;
import ibex4.layout.Spacing;
import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.regions.FORegion;
import ibex4.renderer.RenderingContext;
import ibex4.utils.GetAreaContext;
import ibex4.utils.VerticalAlignmentHelperForFOBlock;
import ibex4.utils.columnwidthcalcs.AutoData;
import ibex4.utils.TypeHelper;
import ibex4.visitors.GetAllFootnoteIds;
import ibex4.visitors.WordFindingVisitor;

import java.util.Iterator;

import system.IEnumerable;

public class FOBlock extends BlockLevelNode
    implements
    IContainBlocks, 
    IParentOfBlockOrInlineLevelNodeList,
	IContainFootnotesOrMarginalia, 
	ITextDestination, 
	IVisitable,
	SupportsPartialSolutions,
	IPushbackInlineChild,
	IHasVerticalChildren,
	Cloneable,
	IPDFWritable{

	/**
	 * Line that placement code is currently filling, read and written through getActiveLine and
	 * setActiveLine; positionChildElementsImpl sets it back to null once placement ends.
	 */
	private FOLine _active_line;
  /**
   * Result of layout: lines and block-level nodes in order down the page. It is cleared at the
   * start of each positioning pass, replaced wholesale by applyBidiToBlock, and given a fresh
   * empty list in clones.
   */
  public FormattedElementList m_formatted_elements = new FormattedElementList();
  
  /**
   * Source content in document order, both inline words and block children. Leading entries are
   * removed once the lines or blocks made from them have been taken off by
   * removeFirstLineOrBlockAndRemoveElementsFromFOTree.
   */
  protected BlockOrInlineLevelNodeList _children = new BlockOrInlineLevelNodeList();
  /**
   * Three codes cached by updateAfterAttributesSet so layout does not re-read the properties; each
   * is 0 until that method runs.
   */
  private int _whitespace_treatment;
  private int _linefeed_treatment;
  private int _collapseWhitespace;
  /**
   * Created on first addFootnote and may stay null; each footnote is held at most once.
   */
  private GenericList _footnotes;
  /**
   * Marginalia list, lazily created like the footnote list and likewise free of duplicates.
   */
  private GenericList _marginalia;
  
  public FOBlock(RenderingContext rc) {
    super(rc);
  }
  
  protected IEnumerable getChildrenDownPageForSplitting(){
    return getFormattedLinesAndBlocksEnumerable();
  }
  /**
   * Footnotes are refused with a severe log entry rather than stored as children, and null is
   * ignored; an accepted child gets this block as its parent.
   */
  public void add(BlockLevelNode child){
	  if(child instanceof FOFootnote){
		  Logger.getLogger().severe("child of composite block is footnote and should not be (1)");
		  return;	  
	  }
    if(child != null) {
      _children.push_back(child);
      child.setParent(this);
    }
  }
  
  /**
   * Null is ignored, and a footnote already in the list is not added again, so repeated calls
   * leave one entry.
   */
  public void addFootnote(FOFootnote fnote){
	  if(fnote != null) {
		  if(_footnotes == null){
			  _footnotes = new GenericList();
		  }
		  if(!_footnotes.contains(fnote)){
			  _footnotes.push_back(fnote);
		  }
		  
	  }	  
  }
  
  /**
   * Does nothing when no footnote was ever added, because the list is still null.
   */
  public void deleteFootnote(FOFootnote fnote){
	  if(fnote != null) {
		  if(_footnotes != null){
			  _footnotes.remove(fnote);
		  }
	  }	  
  }
  
  
  public void addMarginalia(FOMarginalia marge){
	  if(marge != null) {
		  if(_marginalia == null){
			  _marginalia = new GenericList();
		  }
		  if(!_marginalia.contains(marge)){
			  _marginalia.push_back(marge);
		  }
	  }	 
  }
  
  /**
   * Returns a new empty block sharing only the rendering context; no children, attributes or
   * footnotes come across.
   */
  public FOBlock createObjectOfSameClass(RenderingContext rc){
	  return new FOBlock(rc  );
  }
  
  /**
   * Returns true when splitting this block would leave fewer lines than the widows and orphans
   * counts allow. Example: widows 2 and orphans 2 need 4 leading lines; a block of 3 lines counts
   * 3, which is below 4, so it returns true; a block of 6 lines reaches 4 and returns false.
   */
  public boolean getWidowsAndOrphansPreventSplit(int widows,int orphans){
	  if(widows + orphans == 0) return false;
	  if(GenericList.empty(m_formatted_elements)) return false;
	  
	  // A lone line cannot be divided, so it blocks the split; a lone nested block decides for
	  // itself with the same counts.
	  if(m_formatted_elements.size()==1){
		  BlockOrInlineLevelNode firstborn = (BlockOrInlineLevelNode)m_formatted_elements.first();
		  if(firstborn instanceof FOLine){
			  return true; //only one block and is a line
		  }else if(firstborn instanceof BlockLevelNode){
			  return ((BlockLevelNode)firstborn).getWidowsAndOrphansPreventSplit(widows, orphans); //prevent split down the page (if it should)
		  }else{
			  return false;//only one block and is NOT a Line
		  }
	  }
	  
	  //count leading lines
	  int countOfLeadingLines = 0;
	  // Set to false as soon as a non-line is met among the leading elements. The loop stops there
	  // or once widows+orphans lines have been counted.
	  boolean allElementsAreLines = true;
	  java.util.Iterator nodeitr = m_formatted_elements.iterator();
	  while(nodeitr.hasNext()){
		  BlockOrInlineLevelNode node = (BlockOrInlineLevelNode)nodeitr.next();
		  if(!(node instanceof FOLine)){
			  allElementsAreLines = false;
			  break;
		  }
		  if(++countOfLeadingLines >= widows+orphans){
			  break;
		  }
	  }
	  
	  // Enough leading lines exist to leave the required counts on both sides of a break.
	  if(countOfLeadingLines >= widows+orphans) return false; //don't prevent
	  
     // With this setting on, a line containing an image among the first widows+orphans+1 elements
     // lets the split go ahead.
     if(m_rc != null && m_rc.Settings.DisableWidowsForLinesWithImages){
        for(int i=0;i<widows+orphans+1;i++)
         if(i < m_formatted_elements.size()){
            ObjectWithAttributes o1 = (ObjectWithAttributes)m_formatted_elements.getAt(i);
            if (o1 instanceof FOLine){
               FOLine fo1 = (FOLine)o1;
               if(fo1.getContainsAnImage()) return false;
            }
       }
     }
      
	  // Reached with too few leading lines. If a nested block cut the count short,
	  // allElementsAreLines is false and the method falls through to false.
	  if(allElementsAreLines && countOfLeadingLines < widows+orphans){
         if (m_formatted_elements.size() > 1){
            ObjectWithAttributes o1 = (ObjectWithAttributes)m_formatted_elements.getAt(0);
            ObjectWithAttributes o2 = (ObjectWithAttributes)m_formatted_elements.getAt(1);
            if (o1 != null && o2!=null && o1 instanceof FOLine && o2 instanceof FOLine){
                  // Two very tall first lines permit the split even though the line count is
                  // short. Both must exceed this value in allocation block-progression units.
                  int arbitrary_measure_of_bigness = 60000;
                  if(o1.allocation_block_progression_dimension > arbitrary_measure_of_bigness &&
                     o2.allocation_block_progression_dimension > arbitrary_measure_of_bigness){
                       return false;//two very tall leading lines do not prevent the split
                  }
            }
         }
         return true;
	  }
	  return false;
  }
  
  /**
   * Gives null when the last child is an inline word or the block has no children.
   */
  public BlockLevelNode getLastBlockLevelChild(){
	  if(_children != null){
		  if(_children.size() > 0){
			  Object last = _children.last();
			  if(last instanceof BlockLevelNode){
				  return (BlockLevelNode)last;
			  }
		  }
	  }
	  return null;
  }
  
  /**
   * Each formatted block runs its own full pass, including vertical alignment and relative
   * positioning; lines only align the words inside them.
   */
  public void performPostLayoutExpansionAndAlignmentOfChildren(RenderingContext rc){
	  if(GenericList.empty(m_formatted_elements)) return ;
      java.util.Iterator aitr = m_formatted_elements.iterator();
      while(aitr.hasNext()){
        ObjectWithAttributes a = (ObjectWithAttributes)aitr.next();
        if(a instanceof BlockLevelNode){
          BlockLevelNode block = (BlockLevelNode) a;
          block.performPostLayoutExpansionAndAlignment(rc);
        }else if(a instanceof FOLine){
			FOLine line = (FOLine)a;
			line.performPostLayoutExpansionAndAlignmentOfChildren(rc);
		}
      }
  }
  
  /**
   * Checks source children, not formatted lines, and returns true for a block with no children.
   */
  public boolean allChildrenHaveKeepWithNext(){
	  java.util.Iterator aitr = _children.iterator();
	  while(aitr.hasNext()){
		  ObjectWithAttributes a = (ObjectWithAttributes)aitr.next();
		  if(!a.getHasKeepWithNextWithinPageOrColumn()) return false;		  
	  }	  
	  return true;
  }
  
  /**
   * Height is borders and padding plus each non-absolute element's height and its space before and
   * after. Example: 2000 of padding, two lines of 12000 with no spacing, and a block of 10000 with
   * 3000 before gives 39000. A specified height may then replace the total, and the content height
   * is what remains after subtracting borders and padding.
   */
  public void recalcOwnBPDAfterLockCheck(RenderingContext rc){
	  allocation_block_progression_dimension = 0;
	  int bpdBordersAndPadding = getBordersAndPaddingBlockProgressionDimension();
	      allocation_block_progression_dimension = bpdBordersAndPadding;
	      int minHeightFromFloats = 0;	      
	      if(!GenericList.empty(m_formatted_elements)){
	        java.util.Iterator block_or_lineitr = m_formatted_elements.iterator();	        
	        while(block_or_lineitr.hasNext()){
	          BlockOrInlineLevelNode block_or_line = (BlockOrInlineLevelNode)block_or_lineitr.next();
	          if(block_or_line.getIsAbsolutelyPositioned()){
	            //absolutely positioned children add nothing
	          }else{
	            allocation_block_progression_dimension += block_or_line.allocation_block_progression_dimension + block_or_line.space_before + block_or_line.space_after;
	            }
	          }
	        }
	      allocation_block_progression_dimension = Math.max(allocation_block_progression_dimension, minHeightFromFloats);
	  // Runs before the content height is derived, so that value follows any specified
	  // block-progression dimension.
	  setBlockProgressionDimensionIfSpecified(false);
	  content_block_progression_dimension = allocation_block_progression_dimension - bpdBordersAndPadding;
  }
  
  /**
   * Only blocks acting as reference areas receive vertical alignment. Relative offsets are applied
   * to this block before its children are processed.
   */
  public void performPostLayoutExpansionAndAlignment(RenderingContext rc){
	  if(this instanceof AReferenceArea){
		 VerticalAlignmentHelperForFOBlock verticalHelper = rc.getVerticalAlignmentHelper (this);
		 if(verticalHelper != null){
			  verticalHelper.align(this);
		  }
	  }
	  applyAnyRelativePositioning();
	  performPostLayoutExpansionAndAlignmentOfChildren(rc);	  
  }

  @Override
  public boolean getCanContainCharacterData(){
	  return true;
  }
  
  
  /**
   * Walks the formatted lines and nested blocks, letting each add its width to mc.
   */
  @Override
  public void getLengthOfLongestLineForTableAutoFormat(MinContent mc){
    if(_children != null && _children.size() >= 1) {
    	java.util.Iterator childitr = m_formatted_elements.iterator();
      while(childitr.hasNext()) {
    	BlockOrInlineLevelNode child = (BlockOrInlineLevelNode) childitr.next();
        if(child instanceof FOLine) {
          ((FOLine)child).getLengthOfLongestLineForTableAutoFormat(mc);
        }else if(child instanceof BlockLevelNode) {
          ((BlockLevelNode)child).getLengthOfLongestLineForTableAutoFormat(mc);          
        }
      }
      // A block whose content measured nothing still reports a width of 100, so table auto layout
      // never sees zero for it.
      if(mc.contentWidth == 0) mc.contentWidth = 100;
    }  
  }
  public void clearFootnotes(){
	  if(_footnotes != null) _footnotes.clear();
  }
  /**
   * Hands each collected footnote to the region's unpositioned list. The block's own list is left
   * untouched; clearFootnotes empties it separately.
   */
  public void copyFootnotesToFootnoteRegion(RenderingContext rc,ibex4.regions.FORegion region){
	  if(region != null){
	    if(!GenericList.empty(_footnotes)){
		  java.util.Iterator noteitr = _footnotes.iterator();
		  while (noteitr.hasNext()) {
		  	FOFootnote note = (FOFootnote) noteitr.next();
			region.addUnpositionedFootnoteBlock(note);
		  }
	    }
	  } 
  }
  
  /**
   * Marginalia version of copyFootnotesToFootnoteRegion; nothing happens for a null region or an
   * empty list.
   */
  public void copyMarginaliaToMarginaliaRegion(RenderingContext rc,ibex4.regions.FORegion body_region){
	  if(body_region != null){
	    if(!GenericList.empty(_marginalia)){
		  java.util.Iterator noteitr = _marginalia.iterator();
		  while (noteitr.hasNext()) {
		  	FOMarginalia note = (FOMarginalia) noteitr.next();
		  	body_region.addUnpositionedMarginaliaBlock(note);
		  }
	    }
	  } 
  }
  
  public int getWhitespaceTreatment(){
	  return _whitespace_treatment;
  }
  
  public int getLinefeedTreatment(){
	  return _linefeed_treatment;
  }
  
  /**
   * Must run after the attributes are set, because the getters only return these cached codes.
   * Linefeed treatment: 0 ignore, 1 preserve, 2 for anything else. Treat-as-zero-width-space only
   * logs a warning and stays at 2. White-space treatment: 0 to 3 for the four named values, 4
   * otherwise. Collapse: 2 for "false", 1 otherwise.
   */
  public void updateAfterAttributesSet(){
  	  //just cache for speed
  	  _linefeed_treatment = 2;  	  
      String spec = get((short)109).getString(this);//linefeed-treatment
      if("ignore".equals(spec)){
    	  _linefeed_treatment = 0;
      }else if("preserve".equals(spec)){
    	  _linefeed_treatment = 1;
      }else if("treat-as-zero-width-space".equals(spec)){
    	  Logger.getLogger().warning("treat-as-zero-width-space is not supported");
      }
      _whitespace_treatment = 4;
      spec = get((short)110).getString(this);//white-space-treatment
      if("ignore".equals(spec)){
    	  _whitespace_treatment = 0;
      }else if("preserve".equals(spec)){
    	  _whitespace_treatment = 1;
      }else if("ignore-if-before-linefeed".equals(spec)){
    	  _whitespace_treatment = 2;
      }else if("ignore-if-after-linefeed".equals(spec)){
    	  _whitespace_treatment = 3;
      }
      
      _collapseWhitespace = 1;
   	  spec = get((short)114).getString(this);//white-space-collapse
     if("false".equals(spec)){
   	  _collapseWhitespace = 2;
      }
   }

  public int getWhitespaceCollapse(){
	  return _collapseWhitespace;
  }

  public IPDFWriter getWriter() {
    return PDFFOBlockWriter.instance();
  }
  
  /**
   * Push comes before the visit and pop comes after, including when the visitor reports it is
   * finished, so the visitor's stack always matches the current path. The visitor chooses whether
   * to descend into formatted elements or into source children.
   */
  public void accept(IVisitor vx){
	  vx.push(this);
	  vx.visit(this);
	  if(!vx.getFinished()){
		  if(vx.getVisitFormattedElements()){
			  if(!GenericList.empty(m_formatted_elements)){
				  m_formatted_elements.accept(vx);
			  }		  
		  }else{
			  if(_children != null){
	  			 _children.accept(vx);
				  }
		  }
	  }
	  vx.pop();
  }
  
  public boolean getAllowsText() {
    return true;
  }

  /**
   * The adaptor exposes this block's formatted lines and blocks to the generic vertical-layout
   * solver.
   */
  public void getPartialSolutionsImpl(ibex4.renderer.RenderingContext rc,AreaStack stack,Solution sol,GetAreaContext context,int current_column_number) {
	  SolutionHelper helper = new SolutionHelper();
	  SolutionHelperAdaptor ad = new SolutionHelperAdaptor_FOBlock(rc,this);
	  helper.createPartialSolutionsForVerticalLayout(rc,stack,sol,context,ad,current_column_number);
  }
  
  /**
   * Called on the tail of a split, with the head as argument. The head gets a new list holding the
   * footnotes whose anchors it now contains, and those are removed from this block. Example:
   * footnotes numbered 1, 2 and 3 with anchors 1 and 3 in the head leave the head with 1 and 3 and
   * this block with 2.
   */
  public void fixFootnotesOnSplit(FOBlock head){
	  if(!GenericList.empty(_footnotes)){
		  head._footnotes = new GenericList();
		  GenericList anchorsInHead = new GenericList();
		  IVisitor vis = new GetAllFootnoteIds(anchorsInHead);
		  head.accept(vis);
		  // With no anchors in the head, the head keeps an empty list and this block keeps every
		  // footnote.
		  if(anchorsInHead.size() > 0){
			  // The index advances only when nothing was removed, because remove_at shifts the
			  // next footnote into slot i.
			  for(int i=0;i<_footnotes.size();){
				  FOFootnote fn = (FOFootnote)_footnotes.get(i);
				  if(anchorsInHead.contains(fn.getFootnoteNumber())){
					  head._footnotes.push_back(fn);
					  _footnotes.remove_at(i);
				  }else{
					  i++;
				  }
			  }
		  }
	  }
  }
  
  /**
   * Only a trailing line is spaced out; a trailing nested block is left alone.
   */
  public void spaceoutAndCheckOverflow(RenderingContext rc, AreaStack stack,boolean isLastLineInBlock) {
	if(!GenericList.empty(m_formatted_elements)) {
	  BlockOrInlineLevelNode node = (BlockOrInlineLevelNode)m_formatted_elements.last();
      if(node instanceof FOLine){
		FOLine line = (FOLine)node;
		line.spaceoutAndCheckOverflow(rc,isLastLineInBlock);	  
      }
	}
  }
  
  
  /**
   * Marking the last line as terminated by a block makes alignAllLines align it as a last line.
   * Its height is added to the running cumulative dimension.
   */
  public void alignAndSpaceOutLastLineOfPara(RenderingContext rc,AreaStack stack) {
	  if(GenericList.empty(m_formatted_elements)) return;
	  BlockOrInlineLevelNode node = (BlockOrInlineLevelNode)m_formatted_elements.last();
      if(!(node instanceof FOLine)) return;
	FOLine last = (FOLine)node;
	last.spaceoutAndCheckOverflow(rc,true /*isLastLineInBlock*/);
	last.setTerminatedByBlockLevelNode(true);
	cumulative_block_progression_dimension += last.allocation_block_progression_dimension;
  }
  
  
  public int getFormattedLinesAndBlocksCount(){
	  if(m_formatted_elements == null) return 0;
	  return m_formatted_elements.size();
  }
  
  public Iterator getFormattedLinesAndBlocksEnumerator(){
    if (m_formatted_elements == null){
      return new FormattedElementList().iterator();
    } else{
      return m_formatted_elements.iterator();
    }
  }
  public IEnumerable getFormattedLinesAndBlocksEnumerable(){
	  if(m_formatted_elements == null) return new FormattedElementList();
	  return (IEnumerable)m_formatted_elements;
  }
  /**
   * The identity check makes a repeated push of the same line a no-op.
   */
  public void push_back_formatted_element(FOLine line){
    if(!m_formatted_elements.contains(line)){
       m_formatted_elements.push_back(line);
    }
  }
  public void push_back_formatted_element(BlockLevelNode block){
    if(!m_formatted_elements.contains(block)){
    	m_formatted_elements.push_back(block);
    }
  }
  
  public BlockOrInlineLevelNode firstLineOrBlock(){
	  if(GenericList.empty(m_formatted_elements)) return null;
	  return (BlockOrInlineLevelNode)m_formatted_elements.first();
  }

  /**
   * Removes the first formatted element and trims the source children that produced it, so that
   * re-laying out the block produces only what follows. Returns null without changes if either
   * list is empty.
   */
  public BlockOrInlineLevelNode removeFirstLineOrBlockAndRemoveElementsFromFOTree(){
    	    
	  if(GenericList.empty(m_formatted_elements) || GenericList.empty(_children)) return null;
	  
	  BlockOrInlineLevelNode first = (BlockOrInlineLevelNode)m_formatted_elements.remove_first();	  
	  if(first instanceof BlockLevelNode){
		  removeFirstLineOrBlockAndRemoveElementsFromFOTree_block((BlockLevelNode)first);
	  }else if(first instanceof FOLine){
		  removeFirstLineOrBlockAndRemoveElementsFromFOTree_line((FOLine)first);  
	  }
	  return first;
  }
  
  /**
   * Children are matched by reference. The block and every child before it are dropped: a match at
   * position 2 removes 3 children. With no match, the children are kept.
   */
  private void removeFirstLineOrBlockAndRemoveElementsFromFOTree_block(BlockLevelNode block){
	  int pos = 0;
	  boolean found = false;
	  for(;pos<_children.size();pos++){
		  if(TypeHelper.ReferenceEquals(block,_children.getAt(pos)) ){
			  found = true;
			  break;
		  }
	  }

	  if(found){
		  _children.remove_first_n(pos + 1);
	  }else{
		if(!this.empty()){
			ObjectWithAttributes first_child= (ObjectWithAttributes)_children.first();
		}
	  }
  }
  
  /**
   * accepted is the number of formatted elements kept before a break. Example: 6 elements,
   * accepted 5 and widows 2 leave 1, which is not more than 2; if that remainder is a line with
   * text, the result is true. A nested block in the remainder, a remainder holding only linefeeds,
   * or widows of 0 gives false.
   */
  public boolean getRemainingLinesAreNotEnoughForWidows(int accepted){
	  if(GenericList.empty(m_formatted_elements)) return false;
	  if(accepted >= m_formatted_elements.size()) return false;
	  int widows = get((short)138).getInteger(this);//widows
	  if(widows == 0) return false;
	  // A remainder larger than the widows count is already enough.
	  if(m_formatted_elements.size() - accepted > widows) return false;
	  //see if all remaining children are lines
	  boolean found_non_empty_contents = false;
	  for (int i = accepted; i < m_formatted_elements.size(); i++){
		  BlockOrInlineLevelNode node = (BlockOrInlineLevelNode) m_formatted_elements.getAt(i);
		  if(!(node instanceof FOLine)) return false;
		  FOLine line = (FOLine) node;
		  if(!line.getContainsOnlyLineFeedsOrEmpty()){
			  found_non_empty_contents = true;
		  }
	  }
	  if(!found_non_empty_contents) return false;//found only linefeeds
	  
      // The image exception examines the first widows+1 formatted elements of the block.
      if(m_rc != null && m_rc.Settings.DisableWidowsForLinesWithImages){
    	    for(int i=0;i<widows+1;i++)
            if(i < m_formatted_elements.size()){
              ObjectWithAttributes o1 = (ObjectWithAttributes)m_formatted_elements.getAt(i);
              if (o1 instanceof FOLine){
                FOLine fo1 = (FOLine)o1;
                if(fo1.getContainsAnImage()) return false;
               }
            }
        }

	  
	  return true;	  
  }
  
  /**
   * Lines already aligned are skipped. The block's content width is passed as the width to align
   * against.
   */
  private void alignAllLines(RenderingContext rc,AreaStack stack){
	  if(GenericList.empty(m_formatted_elements)) return;
	  LineList lines = new LineList();
	  java.util.Iterator oitr = m_formatted_elements.iterator();
	  while(oitr.hasNext()){
		  Object o = oitr.next();
		  if(o instanceof FOLine){
			  lines.push_back((FOLine)o);
		  }
	  }
	  if(lines.empty()) return;
	  FOLine last = (FOLine)lines.last();
	  java.util.Iterator lineitr = lines.iterator();
	  while(lineitr.hasNext()){
		  FOLine line = (FOLine)lineitr.next();
		  if(!line.getAligned()){
			  //the last line and lines ended by a block or linefeed are aligned as last lines
			  boolean treat_as_last = TypeHelper.ReferenceEquals(line, last) || line.getTerminatedByBlockLevelNode() || line.getTerminatedByLineFeed();
			  line.expandLeadersThenAlignThenPositionWords(rc,this,content_inline_progression_dimension,treat_as_last);
		  }
	  }
  }
  	  
  /**
   * Three ways of trimming source children after a line is removed, tried in turn. First, the
   * line's last word is found directly among the children. Second, if the element that now leads
   * is a block, everything before it is dropped. Third, the word is searched for inside nested
   * inline children and each level along its path is trimmed.
   */
  private void removeFirstLineOrBlockAndRemoveElementsFromFOTree_line(FOLine line){
	  if(this.empty()) return;
	  if(line.empty()) return;//return if no words
		InlineLevelNode last_word = (InlineLevelNode)line.last();

		// Direct hit: the word and everything before it have been fully placed, so they are
		// dropped.
		int pos = _children.find(last_word);
		if(pos != GenericList.NOT_FOUND){
			_children.remove_first_n(pos + 1);
			return;
		}
		
		// The removed line is already gone from the formatted list, so first() is the element that
		// followed it. Children before that block are dropped and the block itself stays.
		if(!GenericList.empty(m_formatted_elements)){
			ObjectWithAttributes following = (ObjectWithAttributes)m_formatted_elements.first();
			if(following instanceof BlockLevelNode){
				pos = _children.find((BlockLevelNode)following);
				if(pos != GenericList.NOT_FOUND){
					_children.remove_first_n(pos);
				}
				return;
			}
		}
	    
	    //Find the tree and get rid of those elements
	    if(line.empty()) return;
	    // Re-reads the line's last word by index before the deep search.
	    int index = line.size() - 1;
	    if(index >= 0 && index < line.size()){
	    	last_word = (InlineLevelNode)line.getAt(index);
	    }
	    
	    if(last_word == null) return;
	    boolean found = false;
	    // Each top-level child is searched in turn until the visitor reports the word, recording
	    // the chain of nodes that lead to it.
	    WordFindingVisitor finder = new WordFindingVisitor(last_word);
	    int child_pos = 0;
	    for(child_pos = 0;child_pos < _children.size();child_pos++){
	    	ObjectWithAttributes child = (ObjectWithAttributes)_children.getAt(child_pos);
	    	if(child instanceof IVisitable){
	    		IVisitable visable = (IVisitable) child;
	    		visable.accept(finder);
	    		if(finder.getFound()){
	    			found = true;
	    			break;
	    		}
	    	}
	    }
	    if(found){
	    	// finder_stack lists the nodes from this block's level down toward the word; each step
	    	// trims one level of children.
	    	GenericList finder_stack = finder.getFoundStack();
	    	boolean finding = true;
	    	IInlineLevelNodeWithChildren dad;
	    	BlockOrInlineLevelNodeList current_level_children = _children;
	    	int finder_stack_index = 0;
	    	while(finding && current_level_children != null && !current_level_children.empty() && GenericList.size(finder_stack) > finder_stack_index){
	    		BlockOrInlineLevelNode finder_stack_object = (BlockOrInlineLevelNode)finder_stack.getAt(finder_stack_index);
	    		int current_pos = current_level_children.find(finder_stack_object);
	    		if(current_pos == GenericList.NOT_FOUND){
	    			return;
	    		}
	    		// Keeps the entries from the path node onward and writes them back into the same
	    		// list object, so the parent holding that list sees the trim. Example: [a, b, c,
	    		// d] with c on the path becomes [c, d].
	    		BlockOrInlineLevelNodeList copy = new BlockOrInlineLevelNodeList();
	    		for(int i=current_pos;i<current_level_children.size();i++){
	    			copy.add(current_level_children.getAt(i));
	    		}
	    		current_level_children.clear();
	    		current_level_children.add_range_front(copy);
	    		if(GenericList.empty( current_level_children)){
	    			return;
	    		}
	    		ObjectWithAttributes front_child = (ObjectWithAttributes)copy.first();
	    		// Only an inline node that has children can be descended into; any other node ends
	    		// the trim at this level.
	    		if(front_child instanceof InlineLevelNode && front_child instanceof IInlineLevelNodeWithChildren){
	    			dad = (IInlineLevelNodeWithChildren)front_child;
	    			current_level_children = (BlockOrInlineLevelNodeList) dad.getChildren();
	    		}else{
	    			return;
	    		}
	    		finder_stack_index++;
	    	}
	    }
	  }

  /**
   * A single line cannot be split. Fewer elements than widows plus orphans, all of them lines,
   * also cannot be split. Example: widows 2, orphans 2 and three lines gives false, while three
   * elements including a block gives true.
   */
  protected boolean getCanBeSplit_WidowsOrphans(RenderingContext rc,GetAreaContext childContext){
	  if(GenericList.size(m_formatted_elements) == 1){
		  ObjectWithAttributes only = (ObjectWithAttributes)m_formatted_elements.first();
		  if(only instanceof FOLine) return false;
	  }
	  if(GenericList.size(m_formatted_elements) < getWidows() + getOrphans()){
		  //check all lines
		  int line_count = 0;
		  java.util.Iterator elementitr = m_formatted_elements.iterator();
		  while(elementitr.hasNext()){
			ObjectWithAttributes element = (ObjectWithAttributes) elementitr.next();
			if(element instanceof FOLine) line_count++;
		  }
		  if(line_count == GenericList.size(m_formatted_elements)) return false;
	  }
	  return true;
  }
  
  /**
   * Null words are ignored, and no parent link is set for inline words.
   */
  public void push_back(InlineLevelNode word){
    if(word != null){
       _children.push_back(word);
    }
  }
  
  /**
   * Unlike add, this overload does not reject footnotes or null; it sets the parent directly.
   */
  public void push_back(BlockLevelNode block){
    _children.push_back(block);
    block.setParent(this);
  }
  
  /**
   * Returns the first source child, or null when the child list is null.
   */
  public Object getHorizontalChildrenWhichWouldNeedToSplitForThisToSplit(){
    if(_children == null) return null;
    return _children.first();
  }
  
  public int getCountOfChildren(){
      return GenericList.size(_children);
  }
  
  public ObjectWithAttributes getFirstChild(){
	  if(GenericList.empty(_children)) return null;
	  return (ObjectWithAttributes)_children.first();
  }

  
	//Implement getCountOfVerticalChildren for interface IHasVerticalChildren
	public  int getCountOfVerticalChildren(){
		return GenericList.size(_children);
	}
  
	public ObjectWithAttributes getLastChild(){
	  if(GenericList.empty(_children)) return null;
	  return (ObjectWithAttributes)_children.last();
	}

  public boolean getCanContainBlockLevelChildren(){
    return true;
  }
  
  public boolean getCanContainInlineLevelChildren(){
    return true;
  }

  /**
   * Emptiness refers to source children, not to formatted lines.
   */
  public boolean empty(){
      return GenericList.empty(_children); 
  }
  
  /**
   * The child list is cloned and every child is re-parented to the clone. The clone gets a new
   * empty formatted list, so it must be laid out again. Its footnote list is a new list holding
   * the same footnote objects, so adding or removing on one block does not change the other.
   */
  public Object clone(){
	  FOBlock clone = (FOBlock)super.clone();
	  
	  if(_children != null){
		  clone._children = (BlockOrInlineLevelNodeList)_children.clone();			  
	      FormattingHelper.setParentOfAllChildrenInCollection(clone,clone._children);  
	  }
	  clone.m_formatted_elements = new FormattedElementList();
	  if(_footnotes != null){
		  clone._footnotes = new GenericList();
		  clone._footnotes.add_range(_footnotes);
	  }
	  return clone;
  }
  
  

  public void clear(){
	  if(_children != null) _children.clear();
  }
  
  public void insert_after(BlockOrInlineLevelNode existing,BlockOrInlineLevelNode newone){
	  if(_children != null) _children.insert_after(existing,newone);
  }
  
  /**
   * Changing the returned list does not change this block's children list.
   */
  public BlockOrInlineLevelNodeList getCopyOfChildList(){
	  BlockOrInlineLevelNodeList list = new BlockOrInlineLevelNodeList();
	  if(_children != null) list.add_range(_children);  
	  return list;
  }
  
  public void remove_last(){
	  if(_children != null){
		  if(!_children.empty()) _children.remove_last();  
	  }
  }
  
  public IFormattedLineOrBlock getLastFormattedElement(){
	  if(m_formatted_elements!= null){
		  if(!m_formatted_elements.empty()){
			  return (IFormattedLineOrBlock)m_formatted_elements.last();  
		  }
	  }
	  return null;
  }
  
  /**
   * A line is last in its paragraph when it is the final element or is followed by a nested block.
   * Example: [line, line, block, line] gives false, true, nothing for the block, and true.
   */
  public void setLastLineInParagraphFlags(){
	  if(m_formatted_elements == null) return;
	  int i=0;
      int line_count = m_formatted_elements.size();
      
      java.util.Iterator currentitr = m_formatted_elements.iterator();
      while(currentitr.hasNext()){
    	  IFormattedLineOrBlock current = (IFormattedLineOrBlock)currentitr.next();
    	  if(current instanceof FOLine){
    		  FOLine line = (FOLine)current;
    		  if(i+1 >=line_count){
    			  line.setIsLastLineInPara(true);  
    		  }else{
    			 // i counts every element, blocks included, so getAt(i+1) is the element right
    			 // after the current one.
    			 Object next_one = m_formatted_elements.getAt(i+1); 
    			 if(next_one instanceof FOLine){
    				line.setIsLastLineInPara(false);  
    			 }else{
    				line.setIsLastLineInPara(true);
    			 }    			  
    		  }
    	  }
    	  i++;
      }	  
  }
  
  public IFormattedLineOrBlock firstFormattedElement(){
	  if(m_formatted_elements != null){
		  if(!m_formatted_elements.empty()){
			  return (IFormattedLineOrBlock)m_formatted_elements.first();  
		  }
	  }
	  return null;
  }
  
  public ObjectWithAttributes getFormattedElementAt(int index){
	  if(m_formatted_elements != null && m_formatted_elements.size() >= index){
		  return (ObjectWithAttributes)m_formatted_elements.get(index);
	  }
	  throw new IndexOutOfBoundsException();
  }
  
  /**
   * True only once the block is fully loaded and child is, by reference, its last source child.
   */
  public boolean getShouldBreakAfterOnThisObjectBePromoted(ObjectWithAttributes child){
	  return(this.getCompletelyLoaded() && _children != null && TypeHelper.ReferenceEquals(child, this.getLastChild() ));
  }
  
  private void restoreMarkers(GenericList lines_created,GenericList marker_positions){
	  if(GenericList.empty(lines_created)) return;
	  if(GenericList.empty(marker_positions)) return;

	  GenericMap markers_by_word = new GenericMap();
	  GenericList end_of_line_markers=new GenericList();
	  java.util.Iterator positr = marker_positions.iterator();
	  while(positr.hasNext()){
		  MarkerPosition pos = (MarkerPosition)positr.next();
		  if(pos.word == null){
			  end_of_line_markers.push_back(pos);
		  }else{
		    markers_by_word.setObjectObject(pos.word, pos.precedding_markers);
		  }
	  }
	  java.util.Iterator lineitr = lines_created.iterator();
	  while(lineitr.hasNext()){
	    FOLine line = (FOLine)lineitr.next();
	    for(int index=0;index<line.size();index++){
	    	
	    	InlineLevelNode word = (InlineLevelNode)line.getAt(index);
	    	GenericList list_for_this_word = null;
	    	if(markers_by_word.containsKey(word)){
	    		list_for_this_word = (GenericList)markers_by_word.getObject(word);
	    	}
	    	if(list_for_this_word != null){
	    		java.util.Iterator markeritr = list_for_this_word.iterator();
	    		while(markeritr.hasNext()){
	    			InlineMarker marker = (InlineMarker)markeritr.next();
                    
                    marker.setPropertyToNull((short)45);
                    marker.setPropertyToNull((short)48);
                    marker.setPropertyToNull((short)51);
                    marker.setPropertyToNull((short)54);
                    marker.clearBorders();
                    line.insertAt(index, marker);
                    index++;
	    		}
	    	}
	    }
	  }
  }
  
  
  /**
   * Returns the trailing run of lines in their original order; push_front restores the order while
   * the list is walked backwards. Example: [L1, B, L2, L3] gives [L2, L3], and a block at the end
   * gives an empty list.
   */
  public GenericList getLastSetOfLines(){
	  GenericList lines = new GenericList();
	  if(FormattedElementList.empty(m_formatted_elements)) return lines;
	  int i;
	  for(i = m_formatted_elements.size() - 1;i>=0;i--){
		  Object ix = m_formatted_elements.getAt(i);
		  if(!(ix instanceof FOLine)){
			  break;
		  }
		  lines.push_front(ix);
	  }
	  return lines;
  }
  
  /**
   * Answers only when current is the last formatted element; otherwise, or when the element before
   * it is not a line, it returns null.
   */
  public FOLine getLineBefore(FOLine current){
	  if(GenericList.empty(m_formatted_elements)) return null;
	  int size = m_formatted_elements.size();
	  if(size < 2) return null;
	  if(TypeHelper.ReferenceEquals(m_formatted_elements.last(),current)){
		  Object prior = m_formatted_elements.getAt(size-2);
		  if(prior instanceof FOLine){
			  return (FOLine)prior;
		  }
	  }
	  return null;
  }
  
  /**
   * Only lines with no words receive their place-if-empty nodes; lines that already hold content
   * are untouched.
   */
  public void populateEmptyLines(){
	  if(GenericList.empty(m_formatted_elements)) return;
      java.util.Iterator objitr = m_formatted_elements.iterator();
      while(objitr.hasNext()){
    	  Object obj = objitr.next();
        if(obj instanceof FOLine){
        	FOLine line = (FOLine)obj;
          if(line.empty() && !GenericList.empty(line.place_if_empty_list)){
        	GenericList clone = new GenericList(line.place_if_empty_list);//iterate over a copy of the list
        	java.util.Iterator nodeitr = clone.iterator();
			while(nodeitr.hasNext()){
				InlineLevelNode node = (InlineLevelNode)nodeitr.next();
				line.push_back(node);
			}
          }
        }
      }   
  }
  
  /**
   * Scans source children from the end. Trailing whitespace words are skipped; a non-whitespace
   * inline word gives true and a block reached first gives false. Example: [block, "word", " "]
   * gives true, and [ "word", block] gives false.
   */
  public boolean getEndsWithInlineElementsWhichWillMakeAnInline(){
	//go to last child
      if(_children.empty()) return false;
      for(int i=_children.size()-1;i>=0;i--){
    	  ObjectWithAttributes child = (ObjectWithAttributes)_children.getAt(i);
        if(child instanceof BlockLevelNode){
        	return false;
        }
        if(child instanceof InlineLevelNode){
          InlineLevelNode iln = (InlineLevelNode)child;
          if(!iln.getIsWhitespace()){
            return true;
          }
        }
      }
    return false;
  }
  
  public FOLine getActiveLine(){
	  return _active_line;
  }
  
  public void setActiveLine(FOLine line){
	  _active_line = line;
  }

  /**
   * The order matters: the old list is cleared, children are placed, and the last line is marked
   * as block-terminated before alignAllLines runs, so it is aligned as a last line. The height is
   * recomputed at the end unless it is locked.
   */
  @Override
  public boolean positionChildElementsImpl(RenderingContext rc,AreaStack stack,int bpd_limit,boolean discardOverflow,Spacing spacing,int current_column_number_zerobased){
	  boolean fully_formatted = false;
	  clearFormattedElements();
	  fully_formatted = ChildPlacer.placeChildren(rc,stack,bpd_limit,discardOverflow,spacing,this,this,current_column_number_zerobased);
	  _active_line = null;//null it out now
	  if(this.getHasProperty((short)105)){//last-line-end-indent
		  fixLastLineEndIndent(rc);
	  }
	  alignAndSpaceOutLastLineOfPara(rc,stack);
	  alignAllLines(rc,stack); 
      if(!this.getBPDLocked()){
              recalculateOwnBlockProgressionDimension(rc);
      }
     return fully_formatted;
  }
  
  
  private void fixLastLineEndIndent(RenderingContext rc){
	  	if(!this.getHasProperty((short)105)) return;//not specified for this block so don't modify the last line
        int last_line_end_indent = get((short)105).getMps(this);
        if(last_line_end_indent >= 0) return; //don't make bigger but don't zero
    	if(GenericList.size(m_formatted_elements) < 2) return ;
        Object last_formatted_element = m_formatted_elements.last();
    	if(!(last_formatted_element instanceof FOLine)) return ;//nothing to do--the last element is not a line
        FOLine last_line = (FOLine)last_formatted_element;
        int sum_of_words = last_line.getSumOfWords();
        if(last_line.content_inline_progression_dimension + last_line_end_indent > sum_of_words) return;
  }
  
  
  /**
   * Clears the formatted list in place; source children are unaffected.
   */
  public void clearFormattedElements(){
      if (!GenericList.empty(m_formatted_elements))
      {
         m_formatted_elements.clear();   
      }
  }
  
  
  /**
   * Sets the last element's space after, then recomputes the block height so the new space is
   * counted.
   */
  public void setSpaceAfterOnLastChild(RenderingContext rc,int requestedSpaceAfter){
	  if(GenericList.empty(m_formatted_elements)) return;
	  ObjectWithAttributes last = (ObjectWithAttributes)m_formatted_elements.last();
	  last.space_after = requestedSpaceAfter;//allow to grow
	  recalculateOwnBlockProgressionDimension(rc);//recalc
  }
  
  
  /**
   * Splitting shares the adaptor-based vertical layout helper used for partial solutions.
   */
  public BlockLevelNode splitImpl(RenderingContext rc,AreaStack stack,FORegion region,Solution best,GenericList regionUnpositionedBlocks,int current_column_number){
	  SolutionHelperAdaptor ad = new SolutionHelperAdaptor_FOBlock(rc,this);
	  SolutionHelper helper = new SolutionHelper();
	  BlockLevelNode result = helper.splitForVerticalLayout(rc,stack,region,best,ad, regionUnpositionedBlocks,current_column_number);
	  return result;	  
  }
  
  /**
   * Inline children sit on shared lines, so their full widths add up, while their longest words
   * take a maximum, or add up under no-wrap because nothing can break. Block children stack, so
   * every field takes a maximum. Example: inline longest words of 3000 and 5000 with 1000 of
   * inline border and padding give 6000 with wrapping and 10000 with no-wrap.
   */
  public AutoData getCalculateAutoDataImpl(RenderingContext rc,int depth){
	    AutoData result = new AutoData();
	    if(checkForSpecifiedWidths(result)) return result;
	    boolean no_wrap = ("no-wrap").equals(get((short)115).getSpecifiedWithUnits());
	    java.util.Iterator childitr = _children.iterator();
	    while(childitr.hasNext()) {
	      BlockOrInlineLevelNode child = (BlockOrInlineLevelNode) childitr.next();
	      if(child instanceof InlineLevelNode) {
	        AutoData child_data = child.getCalculateAutoData(rc,depth);
	        int border_and_padding = getBorderAndPaddingInline();
	        if(child_data != null) {
	          // The block's inline border and padding are added to each child's longest word
	          // before it is combined.
	          child_data.longest_word_mps+= border_and_padding;
	          result.all_words_mps += child_data.all_words_mps;
	          if(no_wrap) {
	            result.longest_word_mps += child_data.longest_word_mps;
	          }else {
	            result.longest_word_mps  = Math.max(result.longest_word_mps,child_data.longest_word_mps);
	          }
	          result.maximum_width_specified = Math.max(result.maximum_width_specified,child_data.maximum_width_specified);
	          result.minimum_width_specified = Math.max(result.minimum_width_specified,child_data.minimum_width_specified);
	        }
	      }else if(child instanceof BlockLevelNode) {
			  AutoData child_data = child.getCalculateAutoData(rc,depth);

			  int border_and_padding = getBorderAndPaddingInline();
			  if(child_data != null) {
				  	child_data.longest_word_mps+= border_and_padding;

				  result.all_words_mps = Math.max(result.all_words_mps,child_data.all_words_mps);
				  result.longest_word_mps = Math.max(result.longest_word_mps,child_data.longest_word_mps);
				  result.maximum_width_specified = Math.max(result.maximum_width_specified,child_data.maximum_width_specified);
				  result.minimum_width_specified = Math.max(result.minimum_width_specified,child_data.minimum_width_specified);
			  }
	      }
	    }
	    return result;
	  }	  
	  
  /**
   * In lr-tb mode, the bidi pass runs only if some line needs bidi or shaping; every other writing
   * mode always runs it. Consecutive lines form one paragraph, and nested blocks separate
   * paragraphs. Example: [L1, L2, B, L3] becomes bidi(L1, L2), B, bidi(L3), and the result
   * replaces the formatted list.
   */
  public void applyBidiToBlock(RenderingContext rc){
	  if(GenericList.empty(m_formatted_elements)) return;
	  boolean bidi_required = false;
	  String writing_mode = get((short)215).getSpecifiedWithUnits();//writing-mode
	  if(writing_mode.equals("lr-tb")){	  
		  java.util.Iterator childitr = m_formatted_elements.iterator();
		  while(childitr.hasNext()){
			  BlockOrInlineLevelNode child = (BlockOrInlineLevelNode)childitr.next();
			  if(child instanceof FOLine){
				  FOLine line = (FOLine)child;
				  if(line.getRequiresBidiOrShaping()){
					  bidi_required = true;
					  break;
				  }
			  }
		  }
	  }else{
		  //any other writing mode always goes through bidi
		  bidi_required = true;
	  }
	  if(!bidi_required) return;
	  GenericList para = new GenericList();
	  int bidi_start_embedding_level = BidiReferenceAlgorithm.EMBEDDING_LEVEL_LEFT_TO_RIGHT;
	  // rl-tb starts the algorithm at right-to-left embedding; every other mode starts
	  // left-to-right.
	  if(("rl-tb").equals(writing_mode)){
		  bidi_start_embedding_level = BidiReferenceAlgorithm.EMBEDDING_LEVEL_RIGHT_TO_LEFT ;
	  }
	  
	  GenericList new_formatted_elements = new GenericList();
	  java.util.Iterator childitr = m_formatted_elements.iterator();
	  while(childitr.hasNext()){
		  BlockOrInlineLevelNode child = (BlockOrInlineLevelNode)childitr.next();
		  if(child instanceof FOLine){
			  para.push_back(child);
		  }else{
			  if(!GenericList.empty(para)){
				  bidiOnePara(rc,para ,bidi_start_embedding_level,new_formatted_elements);
				  para.clear();  
			  }
			  //Copy the current object directly to the new_formatted_elements and NOT the para list.
			  new_formatted_elements.push_back(child);
		  }
	  }
	  if(!GenericList.empty(para)){
		  bidiOnePara(rc,para ,bidi_start_embedding_level,new_formatted_elements);			  
	  }
	  m_formatted_elements.clear();
	  m_formatted_elements.add_range(new_formatted_elements);
  }
  
  
  
  /**
   * Linear search; a null array gives false.
   */
  private boolean arrayContains(int [] array, int value){
      if(array == null) return false;
      for(int i=0;i<array.length;i++){
        if(array[i]==value){
          return true;
        }
      }
      return false;
  }

  private void removeInactiveEdges(GenericList lines_in_para){
	    if(GenericList.empty(lines_in_para)){
	    	return;
	    }
	    java.util.Iterator lineitr = lines_in_para.iterator();
	    while(lineitr.hasNext()){
		   FOLine line = (FOLine)lineitr.next(); 
	       line.removeInactiveEdges();
	    }
	  }
  
  private void removeMarkers(GenericList lines_in_para){
	    if(GenericList.empty(lines_in_para)){
	    	return;
	    }
	    java.util.Iterator lineitr = lines_in_para.iterator();
	    while(lineitr.hasNext()){
		   FOLine line = (FOLine)lineitr.next(); 
	       line.removeMarkers();
	    }
	  }
  
  
  /**
   * Rebuilds one paragraph of lines in visual order. Each entry in the parallel lists is one
   * letter: PCDATA contributes each of its letters, while leaders and any other word contribute a
   * single placeholder letter with type 19 that points back to the word. The rebuilt lines are
   * appended to new_formatted_elements.
   */
  public void bidiOnePara(RenderingContext rc,GenericList lines_in_para ,int bidi_start_embedding_level,GenericList new_formatted_elements){
	if(GenericList.empty(lines_in_para)) return;	  
	
	//a single line holding only linefeeds or nothing is kept as it is
	if(lines_in_para.size() == 1){
		// A lone line holding only linefeeds or nothing is passed through unchanged.
		FOLine only_line = (FOLine) lines_in_para.get(0);
		if(only_line.getContainsOnlyLineFeedsOrEmpty()){
			new_formatted_elements.push_back(only_line);//no changes
			return;	  
		}
	}
	GenericList bidi_types = new GenericList();
    GenericList original_node = new GenericList();
    GenericList all_letters = new GenericList();
    
    GenericList line_endings = new GenericList();
    
    // In the final bidi pass, inactive edges and markers are stripped from the lines before their
    // letters are collected.
    if(rc.getInFinalBidiProcessing()){
    	removeInactiveEdges(lines_in_para);
        removeMarkers(lines_in_para);    	
    }
    
    java.util.Iterator lineitr = lines_in_para.iterator();
    while(lineitr.hasNext()){
        FOLine line = (FOLine)lineitr.next();
        if(!line.empty()){
            int index = 0;
            java.util.Iterator worditr = line.iterator();
            while(worditr.hasNext()){
                InlineLevelNode word = (InlineLevelNode)worditr.next();
                if(word instanceof FOLeader){
                    bidi_types.push_back(19);
                    original_node.push_back(word);
                    Letter letter = new Letter(0,19);//give it one
                    letter.original_word = word;
                    all_letters.push_back(letter);
                }else if(word instanceof PCDATA){

                  PCDATA pcdata = (PCDATA)word;
                  java.util.Iterator letteritr = pcdata.iterator();
                  while(letteritr.hasNext()){
                      Letter letter = (Letter)letteritr.next();
                      letter.original_word = word;
                      letter.font_size = pcdata.getFontSize();
                      bidi_types.push_back(letter.bidi_type);
                      all_letters.push_back(letter);
                  }
                }else{
                	///words other than FOLeader, PCDATA get the same bidi type as leaders
                    bidi_types.push_back(19);
                    original_node.push_back(word);
                    Letter letter = new Letter(0,19);//give it one
                    letter.original_word = word;
                    all_letters.push_back(letter);
                 }
                 index++;
             }
          }
          // Records the running letter count at the end of each line. Example: lines with 5 and 3
          // entries give [5, 8], which the algorithm uses as line boundaries.
          line_endings.push_back(bidi_types.size());  
        }
        // With no letters at all, the original lines are kept unchanged.
        if(GenericList.empty(bidi_types)){ new_formatted_elements.add_range(lines_in_para); return; }
        int [] bidiarray = new int[bidi_types.size()];
        for(int i=0;i<bidi_types.size();i++){
            bidiarray[i] = bidi_types.getInt(i);
        }
        
        Letter [] letterarray = new Letter[all_letters.size()];
        letterarray = (Letter[])all_letters.ToArray(letterarray);
        
        int [] linebreaks = new int[line_endings.size()];
        for(int i=0;i<line_endings.size();i++){
        	linebreaks[i] = line_endings.getInt(i);
        }
        
        if(bidiarray.length == 0) return;
        
        // The algorithm resolves levels over the whole paragraph; getReordering then gives, for
        // each visual position, the index of the letter to place there, line by line.
        BidiReferenceAlgorithm bidi_ref_alg = new BidiReferenceAlgorithm(bidiarray, bidi_start_embedding_level);
        bidi_ref_alg.runAlgorithm();
        int [] reorderring = bidi_ref_alg.getReordering(linebreaks);
        if(reorderring == null ||reorderring.length== 0){ new_formatted_elements.add_range(lines_in_para); return; }
        
        
        // current_word is the PCDATA piece currently receiving letters; it is reset whenever a new
        // line starts or a whole non-text word is placed.
        GenericList lines_created = new GenericList();
        InlineLevelNode current_word = null;
        FOLine current_line = new FOLine(rc);//no properties
        current_line.setParent(this);
        int [] result_types = bidi_ref_alg.getResultTypes(); 
        // Reaching a recorded line end closes the current line and starts a new one. Example: with
        // boundaries [5, 8], i = 5 starts the second line; 8 equals the length, so the last line
        // is closed after the loop.
        for(int i=0;i<reorderring.length;i++){
        	if(arrayContains(linebreaks,i)){
        		//create a new line
        		current_line.recalcWidthOfEachChild();
        		lines_created.push_back(current_line);
                current_line = new FOLine(rc);
                current_line.setParent(this);
                current_word = null;
            }
        	
        	// Bidi control codes are dropped from the rebuilt lines. Other characters below
        	// MAX_CHAR_VALUE may be swapped for their mirrored form, based on the resolved type at
        	// their logical position.
        	Letter original_letter = letterarray[reorderring[i]];
        	
        	//bidi control codes are skipped
            if(!BidiControlCodes.getIsControlCode(original_letter.code_point)){
               if(original_letter.code_point < CharacterProcessor.MAX_CHAR_VALUE){
                   original_letter.code_point = bidi_ref_alg.mirror(result_types,reorderring[i], (char)original_letter.code_point);
               }

               InlineLevelNode original_word = original_letter.original_word;
               if(original_word != null){
                   // A non-text word is placed whole from its one placeholder letter.
                   if(!(original_word instanceof PCDATA)){
                       current_line.push_back(original_word);//just push it on and continue
                       current_word = null;
                   }else{

                     PCDATA pcdata = (PCDATA)original_word;
                     // A PCDATA already on this line keeps receiving letters while it is empty or
                     // is the piece being filled. Otherwise its letters are no longer contiguous
                     // in visual order, so a clone starts a new piece. A PCDATA first met on this
                     // line is emptied, placed on the line and refilled letter by letter.
                     if(current_line.contains(pcdata)){
                         //see if this is a new letter
                         if(pcdata.empty() || (current_word != null && TypeHelper.ReferenceEquals(pcdata, current_word))){
                             current_word = original_word;
                             pcdata.push_back(original_letter);
                         }else{
                             //new PCDATA
                             PCDATA clone = (PCDATA)pcdata.clone();//make a copy with all properties

                             // Of the two pieces, only the original keeps its leading edges, and
                             // trailing edges stay only on the clone.
                             pcdata.trailing_edges.clear();
                             clone.leading_edges.clear();
                             clone.makeNewChildrenList();
                             
                             // The clone starts with its inline geometry reset and no letters.
                             // Its width is only calculated after these resets.
                             clone.allocation_ipd = 0;
                             clone.content_inline_progression_dimension = 0;
                             clone.space_after  = 0;
                             clone.space_before  = 0;
                             clone.start_encroachment  = 0;
                             clone.end_encroachment  = 0;

                             clone._cached_after_indent = 0;
                             clone._cached_after_indent_is_set = false;
                             clone._cached_before_indent = 0;
                             clone._cached_before_indent_is_set = false;
                             clone.allocation_offset_left_edge = 0;
                             // The top edge is kept: in the final bidi pass the lines are
                             // already stacked, and the clone sits on the baseline of its original.
                             clone.calcTraits();
                             clone.clearchars();
                             clone.content_offset_left_edge = 0;
                             clone.cumulative_block_progression_dimension = 0;
                             clone.end_encroachment = 0;
                             clone.inline_raw_space_end = 0;
                             clone.inline_raw_space_start = 0;
                             clone.padding_left  = 0;
                             clone.padding_right  = 0;

                             // The width is calculated only after the geometry resets and before
                             // the clone gets any letters, as the comment above says.
                             clone.calculateWidth(rc,null);
                             current_line.push_back(clone);
                             current_word = clone;
                             clone.push_back(original_letter);
                         }   
                     }else{
                       //pcdata not found
                       pcdata.clearchars();
                       current_line.push_back(pcdata);
                       current_word = original_word;
                       pcdata.push_back(original_letter);
                     }
                   }
                }
            }
        }

        current_line.recalcWidthOfEachChild();
        lines_created.push_back(current_line);
        // The first old line's text indent and the last old line's last-line-end indent move to
        // the first and last rebuilt lines.
        FOLine first = (FOLine) lines_in_para.first();
        FOLine last = (FOLine) lines_in_para.last();
        
        int old_text_indent = first.getTextIndent();
        int old_block_last_line_end_indent = last.getBlockLastLineEndIndent();
        m_formatted_elements.find(first);
        if(!GenericList.empty(lines_created)){
        	int N = lines_created.size();
        	for(int i=0;i<N;i++){
        		FOLine line = (FOLine)lines_created.getAt(i);
        		if(i == 0){
        			line.setTextIndent(old_text_indent);
        		}
        		if(i+1==N){
            		 line.setBlockLastLineEndIndent(old_block_last_line_end_indent);
            	 }
        		FOLine old_line = null;
        		// Rebuilt lines take area fields and colours from the old line with the same
        		// index; rebuilt lines beyond the old count get none.
        		if(i < lines_in_para.size()){
            		old_line = (FOLine)lines_in_para.getAt(i);
            		line.setAreaFieldsAndColorsFrom((FOLine)lines_in_para.get(i),false,false);//needed set the id
         		}

        		line.setParent(this);
        		new_formatted_elements.push_back(line);
        		// Arabic shaping runs on each rebuilt line unless shaping is disabled in the
        		// settings.
        		if(!rc.Settings.DisableBIDIShaping){
        			shapeOneLine(rc, bidi_start_embedding_level, line);
        		}
            	// Trailing spaces are deleted before alignment so they take no width in the
            	// aligned line.
            	// the last rebuilt line is the paragraph's last line (the old lines are replaced)
            	line.deleteTrailingSpaces().expandLeadersThenAlignThenPositionWords(rc,this,content_inline_progression_dimension,i+1==N);
        	}
        }

        return;

  	}
  	    
  /**
   * Walks the line word by word. Words that are not PCDATA, and PCDATA that are not Arabic letters
   * other than numerals, are skipped; each remaining word is shaped, either alone or as part of a
   * joined run.
   */
  private void shapeOneLine(RenderingContext rc,int bidi_start_embedding_level,FOLine line) {
	  if(line == null || line.empty()) return;
	  BidiTypeResolver btr = rc.getBidiTypeResolver();
	  int line_size = line.size();
	  int i=0;
	  while(i<line_size){
		  
		//Find an Arabic pcdata
		  PCDATA pcdata = null;
		  
		  InlineLevelNode word = (InlineLevelNode) line.getAt(i);
		  if(!(word instanceof PCDATA)){
			  i++;
			  continue;
		  }
		  
		  pcdata = (PCDATA) word;
		  
		  boolean shape_it = pcdata.getIsArabicNotANumeral(btr);
		  if(!shape_it){
			  i++;
			  continue;
		  }
		  
		  //see how far to shape, first, test if combined words would create a word?
		  if(shape_it){
			  // Counts the following words that could join this one: PCDATA that are not
			  // whitespace and have the same font size and font handle. The scan runs only while
			  // do_bigword is set.
			  int accumulation_word_count = 1; 
			  int accum_start_index = i;
			  i++;
			  boolean do_bigword = false;
			  for(;i<line_size&do_bigword;i++){					  
				  InlineLevelNode next_word = (InlineLevelNode)line.getAt(i);
				  if(next_word.getIsWhitespace()) break;
				  if(!(next_word instanceof PCDATA)) break;
				  PCDATA next_pcdata = (PCDATA)next_word;
				  if(next_pcdata.getFontSize() != pcdata.getFontSize()) break;
				  if(next_pcdata.getFontHandle() != pcdata.getFontHandle()) break;
				  accumulation_word_count ++;
			  }
			  
              if(accumulation_word_count == 1){
                  pcdata.shapeOneWord(rc,bidi_start_embedding_level);
              }else{
            	  // A run of words is joined into one temporary word with the same font, so
            	  // shaping sees their letters together.
            	  PCDATA bigword = new PCDATA(rc);
            	  
            	  bigword.setFontHandle(pcdata.getFontHandle());
            	  bigword.setFontSize(pcdata.getFontSize());
            	  for(int accum_word_index=0; accum_word_index < accumulation_word_count; accum_word_index++){
            		  PCDATA accum_word = (PCDATA) line.getAt(accum_start_index + accum_word_index);
            		  bigword.add_range(accum_word.getLetters());
            	  }
            	  int bigword_preshape_letter_count = bigword.getLetterCount();
            	  bigword.shapeOneWord(rc,bidi_start_embedding_level);
                  int bigword_postshape_letter_count = bigword.getLetterCount();
                  // When shaping kept the letter count, each word takes back as many shaped
                  // letters as it had, in order. Example: words of 3 and 4 letters take shaped
                  // letters 0–2 and 3–6, and each word's width is recalculated. When the count
                  // changed, each word is shaped on its own instead.
                  if(bigword_postshape_letter_count == bigword_preshape_letter_count){
                	  //We can use the newly shape letters to assign to smaller words 
                	  LetterList shaped = bigword.getLetters();
                	  int consumed = 0;
                	  for(int accum_index=0; accum_index < accumulation_word_count; accum_index++){
                		  PCDATA accum_word = (PCDATA) line.getAt(accum_start_index + accum_index);
                		  int letters_in_this_word = accum_word.getLetterCount();
                		  accum_word.clearchars();
                		  for(int letter_index=0;letter_index<letters_in_this_word;letter_index++){
                			  if(letter_index + consumed < shaped.size()){
                				  accum_word.push_back((Letter)shaped.getAt(letter_index + consumed));
                			  }
                		  }
                		  consumed += letters_in_this_word;
                		  accum_word.calculateWidth(rc,null);
                	  }
                  }else{
                	  ///did not have the same counts
                	  for(int accum_index=0; accum_index < accumulation_word_count; accum_index++){
                		  PCDATA accum_word = (PCDATA) line.getAt(accum_start_index + accum_index);
                		  accum_word.shapeOneWord(rc,bidi_start_embedding_level);
                	  }
                  }

              }
		  }		  
	  }
  }


}
