/*
 * Drives PDF creation from a rendering context. A fixed sequence of XML event readers fills the
 * context with root, master-set, declaration, PDF/X, PDF/A, script, security, property, attachment
 * and viewer-preference data. An implied flow map is then added, every page sequence in the
 * intermediate format is laid out page by page, and bookmarks are read last. For each page
 * sequence, flow-map assignments become FlowRouting objects that pair flows or static contents
 * with region names: routings of type 0 drive the page loop, and the others are laid out into each
 * page afterwards. The instance keeps page, empty-page and progress counters that are never reset,
 * so one instance serves one document.
 */
package ibex4.creation;

import ibex4.IProgressCallback;
import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.collections.SelectorBodyRegions;
import ibex4.collections.SelectorFlowAndStaticContentHeaders;
import ibex4.constants.FlowMapRegionNames;
import ibex4.destinations.pdf.Catalog;
import ibex4.exceptions.IbexEmptyPageCountExceededException;
import ibex4.exceptions.IbexException;
import ibex4.formatters.FormattingResult;
import ibex4.formattingobjects.AbstractFlowOrStaticContent;
import ibex4.formattingobjects.AbstractPageMaster;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.FOLayoutMasterSet;
import ibex4.formattingobjects.FOMarker;
import ibex4.formattingobjects.FOPageSequence;
import ibex4.formattingobjects.FOSimplePageMaster;
import ibex4.formattingobjects.StringToPageMasterMap;
import ibex4.formattingobjects.flowmaps.FOFlowAssignment;
import ibex4.formattingobjects.flowmaps.FOFlowMap;
import ibex4.formattingobjects.flowmaps.FOFlowNameSpecifier;
import ibex4.formattingobjects.flowmaps.FOFlowSourceList;
import ibex4.formattingobjects.flowmaps.FOFlowTargetList;
import ibex4.formattingobjects.flowmaps.FORegionNameSpecifier;
import ibex4.formattingobjects.tables.FOTable;
import ibex4.interfaces.IReadOnlyList;
import ibex4.interfaces.IVisitor;
import ibex4.intermediateformat.IntermediateFormat;
import ibex4.intermediateformat.IntermediateFormatHeader;
import ibex4.intermediateformat.PageSequenceContentIterator;
import ibex4.intermediateformat.PageSequenceOrPageSequenceWrapperIterator;
import ibex4.layout.PageLayoutManager;
import ibex4.logging.Logger;
import ibex4.logical.LogicalPage;
import ibex4.logical.ObjectWithAttributes;
import ibex4.reading.XMLEventReader;
import ibex4.reading.attach.AttachmentsReader;
import ibex4.reading.bookmarks.BookmarkTreeReader;
import ibex4.reading.declarations.DeclarationsAndColourProfileReader;
import ibex4.reading.javascript.JavascriptReader;
import ibex4.reading.masterset.MasterSetReader;
import ibex4.reading.pdfa.PDFAReader;
import ibex4.reading.pdfx.PDFXReader;
import ibex4.reading.properties.PropertiesReader;
import ibex4.reading.ps.MultiFlowReader;
import ibex4.reading.root.RootReader;
import ibex4.reading.security.SecurityReader;
import ibex4.reading.viewerpreferences.ViewerPreferencesReader;
import ibex4.regions.FORegion;
import ibex4.regions.FORegionBody;
import ibex4.regions.FootnoteReferenceArea;
import ibex4.regions.MainReferenceArea;
import ibex4.regions.SpanReferenceArea;
import ibex4.renderer.Assembler;
import ibex4.renderer.RenderingContext;
import ibex4.utils.DictionaryEntry;
import ibex4.utils.helpers.ArrayHelper;
import ibex4.visitors.FindPositionedBeforeFloatAnchors;
import ibex4.visitors.FindVariableAndSplitTables;
import ibex4.visitors.MarkerCommitVistor;
import ibex4.visitors.NodeCountingVisitorWithLetters;
import ibex4.visitors.OverflowReportingVisitor;
import ibex4.xml.XMLContext;

import java.util.Iterator;

/**
 * Holds counters that persist across every page sequence laid out by createDocument;
 * pages_generated is public and is compared against Settings.MaxPages and used for progress
 * reports.
 */
public class PDFCreator
{  
  /**
   * Counts pages in a row whose body regions are empty while empty-page detection is on. Only a
   * page with body content resets it, so a run of empty pages can span two page sequences.
   */
  private int m_sequential_empty_pages = 0;


  /**
   * Running sum of the element starts read by every MultiFlowReader advance; it is only
   * accumulated here.
   */
  private int _elements_read_total;
  public int pages_generated=0;
  /**
   * Holds the last percentage passed to the progress callback. A new report needs the current
   * percentage to exceed it by more than one point.
   */
  private float _pages_generated_at_last_progress_report_percentage;
  /**
   * Value of pages_generated at the last progress report; a further report needs more pages than
   * this.
   */
  private int _pages_generated_at_last_progress_report;
  /**
   * Property value given to the flow map built by createDefaultFlowMapIfRequired, and the name
   * looked up for page sequences that carry no flow-map reference.
   */
  public static final String DEFAULT_FLOW_MAP_NAME = "implied";

  /**
   * Runs the readers in groups whose order matters. The master set must be read before
   * createDefaultFlowMapIfRequired adds a flow map to it. The colour-profile choice below reads
   * getCreatingPDFXFile and getCreatingPDFAFile only after the PDF/X and PDF/A readers have run.
   * Bookmarks are read only after all page sequences have been laid out.
   */
  public void createDocument(RenderingContext rc) 
  {

		XMLEventReader[] readers1 = {new RootReader(), new MasterSetReader()};

    for (int i = 0; i < readers1.length; i++)
    {
			XMLEventReader reader = readers1[i]; 
	    reader.create(rc);	    
    }

    // Needs the layout master set that MasterSetReader has just filled, and must run before any
    // page sequence looks up the implied flow map.
    createDefaultFlowMapIfRequired(rc);

    XMLEventReader[] readers2 = {new DeclarationsAndColourProfileReader(),
                                new PDFXReader(),new PDFAReader(), 
                                new JavascriptReader()};

    for (int i = 0; i < readers2.length; i++)
    {
			XMLEventReader reader = readers2[i]; 
	    reader.create(rc);	    
    }

    XMLEventReader[] readers_properties = {new SecurityReader(),
                                           new PropertiesReader(),
                                           new AttachmentsReader(),
                                           new ViewerPreferencesReader() };

    for (int i = 0; i < readers_properties.length; i++)
    {
			XMLEventReader reader = readers_properties[i]; 
	    reader.create(rc);	    
    }

    Catalog catalog = rc.getCatalog();

    // PDF/X output turns the default colour profile off and sets up no default ICC colour space.
    // PDF/A and plain output both set one up on the catalog when a catalog exists, and turn the
    // default profile on.
    if (rc.getCreatingPDFXFile())
    {
      rc.setUsingDefaultColorProfile( false );
    }
    else if (rc.getCreatingPDFAFile())
    {
      if (catalog != null)
      {
        catalog.setupDefaultICCColorSpace(rc);
      }
      rc.setUsingDefaultColorProfile( true );
    }
    else
    {
      if (catalog != null) catalog.setupDefaultICCColorSpace(rc);
      rc.setUsingDefaultColorProfile( true );
    }


    if (catalog != null)
    {
      // Runs once, after the property readers, a group that includes the attachments reader.
      catalog.generateEmbeddedFiles();
    }

    // A null iterator means there are no page sequences, and the loop below is skipped.
    PageSequenceOrPageSequenceWrapperIterator top_level_iterator
                            = rc.getIntermediateFormat().getPageSequenceIterator();

    while (top_level_iterator != null && top_level_iterator.read())
    {
      IntermediateFormatHeader header = top_level_iterator.getHeader();
      // Recurses through wrappers, so nested page sequences are laid out in document order.
      outputPageSequenceOrPageSequenceWrapper(rc, header);
    }

    XMLEventReader[] readers3 = {new BookmarkTreeReader()};

    for (int i = 0; i < readers3.length; i++)
    {
			XMLEventReader reader = readers3[i]; 
	    reader.create(rc);	    
    }
  }

  /**
   * Type 2 headers are laid out as one page sequence. Type 1 headers are walked with their own
   * iterator, and each child goes back through this method, so wrappers may nest to any depth. A
   * null header or any other type produces nothing.
   */
  private void outputPageSequenceOrPageSequenceWrapper(RenderingContext rc,
                                                 IntermediateFormatHeader header)
  {
    if (header == null) return;

    if (header.type == 2)
    {
      outputOnePageSequence(rc, header);
    }
    else if (header.type == 1)
    {
      //item is a fo:page-sequence-wrapper
      PageSequenceOrPageSequenceWrapperIterator itr = header.getPageSequenceIterator();

      while (itr != null && itr.read())
      {
        outputPageSequenceOrPageSequenceWrapper(rc, itr.getHeader());
      }
    }
  }

  /**
   * Builds a flow map whose property 296 is DEFAULT_FLOW_MAP_NAME and adds it to the master set.
   * The map first sends each name in FlowMapRegionNames.names, then each other flow or
   * static-content name found anywhere in the intermediate format, to a region of the same name.
   * For example, two flows named sidebar in different page sequences yield a single
   * sidebar-to-sidebar assignment.
   */
  private void createDefaultFlowMapIfRequired(RenderingContext rc)
  {
    FOLayoutMasterSet master_set = rc.getLayoutMasterSet();

    master_set.getFlowMaps();
    FOFlowMap flow_map;

    flow_map = new FOFlowMap(rc);
    flow_map.setProperty((short) 296,
                         DEFAULT_FLOW_MAP_NAME);

    FOFlowAssignment assignment;

    // Keys are the names already assigned; the value repeats the key, and only containsKey is ever
    // asked.
    GenericMap used_flow_names = new GenericMap();

    for (int i = 0; i < FlowMapRegionNames.names.length; i++)
    {
      assignment =
        createOneFlowmapAssignment(rc,
                                   FlowMapRegionNames.names[i],
                                   FlowMapRegionNames.names[i]);
      flow_map.push_back(assignment);

      used_flow_names.setStringString(FlowMapRegionNames.names[i],
                                  FlowMapRegionNames.names[i]);
    }

    IntermediateFormat iform = rc.getIntermediateFormat();

    //map every flow and static content not already mapped to a region of the same name
    GenericList allFlowsAndStatics = iform.getAllFlowAndStaticContentHeaders();

    Iterator flow_or_scitr = allFlowsAndStatics.iterator();
    IntermediateFormatHeader flow_or_sc;

    while (flow_or_scitr.hasNext())
    {
      flow_or_sc = (IntermediateFormatHeader)flow_or_scitr.next();

      // A name that is a standard region name, or that was seen in an earlier header, gets no
      // second assignment.
      if (!used_flow_names.containsKey(flow_or_sc.flowName))
      {
        assignment = createOneFlowmapAssignment(rc, flow_or_sc.flowName,
                                                flow_or_sc.flowName);
        flow_map.push_back(assignment);
        used_flow_names.setStringString(flow_or_sc.flowName,
                                                      flow_or_sc.flowName);
      }
    }

    master_set.addFlowMap( flow_map );
  }

  /**
   * Builds one flow assignment. Its source list holds one flow-name specifier with property 297
   * set to flow_name, and its target list holds one region-name specifier with property 299 set to
   * region_name. Both callers pass the same string twice, which gives a one-to-one mapping between
   * same-named flow and region.
   */
  private FOFlowAssignment createOneFlowmapAssignment(RenderingContext rc,
                                                      String flow_name, String region_name)
  {
    FOFlowAssignment assignment = new FOFlowAssignment(rc);
    FOFlowSourceList source_list = new FOFlowSourceList(rc);
    FOFlowTargetList target_list = new FOFlowTargetList(rc);
    assignment.setSource(source_list);
    assignment.setTarget(target_list);

    FOFlowNameSpecifier flow_name_specifier = new FOFlowNameSpecifier(rc);
    flow_name_specifier.setProperty((short) 297, flow_name);
    source_list.push_back(flow_name_specifier);

    FORegionNameSpecifier region_name_specifier = new FORegionNameSpecifier(rc);
    region_name_specifier.setProperty((short) 299,
                                      region_name);
    target_list.push_back(region_name_specifier);

    return assignment;
  }

  /**
   * True when the page-sequence header carries a flow-map reference; false means the implied flow
   * map is used for it.
   */
  private boolean getFlowMapReferenceWasUsed(IntermediateFormatHeader psheader)
  {
    if (psheader.flowMapReference == null) return false;

    return true;
  }

  /**
   * Looks the flow map up by the header's reference, falling back to DEFAULT_FLOW_MAP_NAME. Throws
   * when the master set has no flow-map collection at all. Otherwise whatever get returns is
   * passed on, and calculateFlowRoutings throws if that is null.
   */
  private FOFlowMap getFlowMapForPageSequenceHeader(RenderingContext rc,
                                                    IntermediateFormatHeader psheader)
  {
    String flowMapName = psheader.flowMapReference;
    if (flowMapName == null) flowMapName = DEFAULT_FLOW_MAP_NAME;

    GenericMap fmaps = rc.getLayoutMasterSet().getFlowMaps();

    if (fmaps == null)
    {
      throw new RuntimeException("Cannot find flow map for flow-map-reference=\"" + flowMapName + "\" (no flow maps)");
    }

    FOFlowMap flowmap =
      (FOFlowMap) fmaps.get( flowMapName );

    return flowmap;
  }

  /**
   * Produces the FlowRouting list for one page sequence. Each assignment yields at most one
   * routing, holding the region names of its target list and the headers of each source flow that
   * exists in this page sequence. A flow named twice across the assignments throws. An empty list
   * is returned when there is nothing to route. Finally each routing is checked against the flow
   * and static-content names and given its type.
   */
  private GenericList calculateFlowRoutings(RenderingContext rc,
                                            IntermediateFormatHeader psheader)
  {
    GenericList flowRoutings = new GenericList();

    PageSequenceContentIterator psitr = rc.getIntermediateFormat().getPageSequenceContentIterator(psheader);

    if (psitr == null)
    {
      Logger.getLogger().info("no page-sequence or page-sequence-wrapper elements found");
      return flowRoutings;
    }

    // The iterator is opened only to step onto the page-sequence element and is closed at once;
    // none of its content is used here.
    psitr.read(); //advance to page-sequence element
    psitr.close();

    //we still need to check the flow-map-reference exists
    boolean flowMapReferenceWasUsed = getFlowMapReferenceWasUsed(psheader);

    FOFlowMap flowmap =
      getFlowMapForPageSequenceHeader(rc, psheader); //will return implied  flow map


    if (flowmap == null)
    {
      throw new IbexException("Cannot find flow map for page sequence at line " + psheader.lineNumber);
    }

    //flow-maps map between the flow-name-references from the page-sequence
    //child flow elements and the static-content elements and the region-name-references
    //of the body regions.
    GenericList flowHeaders = IntermediateFormat.getFlowHeaders(psheader);

    // Flow names and static-content names are kept in separate lists so each routing can later be
    // checked and typed against them.
    GenericList flowNames = new GenericList();

    Iterator headeritr = flowHeaders.iterator();
    IntermediateFormatHeader header;

    while (headeritr.hasNext())
    {
      header = (IntermediateFormatHeader)headeritr.next();
      flowNames.push_back( header.flowName );
    }

    GenericList staticContentHeaders = IntermediateFormat.getStaticContentHeaders(psheader);

    GenericList staticContentNames = new GenericList();
    Iterator headeritr1 = staticContentHeaders.iterator();
    while (headeritr1.hasNext())
    {
      header = (IntermediateFormatHeader)headeritr1.next();
      staticContentNames.push_back( header.flowName );
    }


    GenericList assignmentsFromFlowmap = flowmap.getAssignments();

    //create a new list so we can add to it...
    GenericList assignments = new GenericList(assignmentsFromFlowmap);

    // Only when the implied flow map is used: each flow or static content whose name is neither a
    // standard region name nor already mapped gets an extra same-name assignment, added to
    // assignments rather than to the flow map.
    if (!flowMapReferenceWasUsed && flowNames != null)
    {
      //implied flow map so we need to add fo:flow-assignments for each fo:flow
      //and fo:static-content in the fo:page-sequence.
      GenericList flowAndStaticNames = new GenericList(flowNames);
      flowAndStaticNames.add_range( staticContentNames );

      String fname;

      Iterator fnameitr = flowAndStaticNames.iterator();

      while (fnameitr.hasNext())
      {
        fname = (String)fnameitr.next();

        // Names in FlowMapRegionNames.names, and names the implied flow map already maps, get no
        // extra assignment here. The implied flow map already maps each of them to the region of
        // the same name.
        if (!ArrayHelper.contains(FlowMapRegionNames.names, fname)
            && !flowmap.getMapsThisFlowName(fname))
        {
          //need to add an implied mapping for this
          FOFlowAssignment newass = new FOFlowAssignment(rc);

          FOFlowSourceList sources = new FOFlowSourceList(rc);
          FOFlowTargetList targets = new FOFlowTargetList(rc);

          FOFlowNameSpecifier sourceSpecifier = new FOFlowNameSpecifier(rc,fname);


          FORegionNameSpecifier regionSpecifier = new FORegionNameSpecifier(rc,fname);

          sources.push_back( sourceSpecifier );
          targets.push_back( regionSpecifier );

          newass.setTarget(targets).setSource(sources);
          // setTarget returns the assignment, which lets setSource be chained on it.
          assignments.push_back(newass);
        }
      }
    }

    // An empty assignment list gives an empty routing list, and outputOnePageSequence then returns
    // without producing pages.
    if (assignments == null || assignments.size() == 0)
    {
      Logger.getLogger().info("no assignments in flow map, so no content for this page sequence");
      return flowRoutings;
    }
    //this is a bit uglier than you might expect because you cannot map a
    //single source to multiple targets. you have to map it to a target which
    //has multiple regions (which you could have made from multiple original
    //targets in theory). so there could be multiple sources and one target
    //in a fo:flow-assignment or there could be one source and multiple targets
    //or both or one to one.

    //NOTE: In theory an fo:flow could appear twice in the fo:flow-source-list. 
    //in which case an fo:flow is flowed into two places at once (it would have
    //to be a different fo:region-body in each fo:flow-assignment) but the
    //spec doesnt explicitly say whether the error is that the fo:flow appears
    //twice in the same flow-source-list or whether it appears twice or more
    //anywhere in the whole flow map.....


    //populate the flow headers and staticcontentheaders into the flowrouting objects
    //using the child fo:flows and fo:static-contents as the driver for the
    //spec in the flow-maps.
    FlowRouting currentFlowRouting;

    Iterator assitr = assignments.iterator();
    FOFlowAssignment ass;

    // currentFlowRouting is reset for each assignment, so all usable sources of one assignment
    // share one routing. For example, sources a and b with targets r1 and r2 give one routing
    // holding the headers of a and b and the region names r1 and r2.
    while (assitr.hasNext())
    {
      ass = (FOFlowAssignment)assitr.next();

      currentFlowRouting = null;

      FOFlowSourceList sources = ass.getSourceList();

      FOFlowTargetList targets = ass.getTargetList();

      if (sources != null && targets != null)
      {
        GenericList flowNameSpecifiers = sources.getFlowNameSpecifiers();

        if (flowNameSpecifiers != null && !flowNameSpecifiers.empty())
        {
          Iterator fnsitr = flowNameSpecifiers.iterator();

          FOFlowNameSpecifier fns;

          while (fnsitr.hasNext())
          {
            fns = (FOFlowNameSpecifier)fnsitr.next();

            // Specifiers without property 297 are logged and skipped, and the loop moves on to the
            // next source.
            if (!fns.getHasProperty((short) 297))
            {
              Logger.getLogger().info("found a fo:flow-name-specifier with no flow-name-reference");
              continue;
            }



            String reference =
              (String)fns.get((short) 297)
                         .getString(fns);

            // A reference that is neither a flow nor a static content of this page sequence is
            // passed over without error. This lets one flow map, such as the implied map built
            // from every flow in the document, serve page sequences that lack some of its flows.
            if (! (flowNames.contains(reference) || staticContentNames.contains(reference)) )
            {

              //no flow with this reference
              //it may be referring to a flow in a collection
              continue;
            }

            //make sure we havent referenced the same one before
            Iterator fritr = flowRoutings.iterator();

            FlowRouting fr;

            while (fritr.hasNext())
            {
              fr = (FlowRouting)fritr.next();

              Iterator headeritr2 = fr.flowHeaders.iterator();

              while (headeritr2.hasNext())
              {
                header = (IntermediateFormatHeader)headeritr2.next();

                if (header.flowName != null && header.flowName.equals(reference))
                {
                  throw new RuntimeException(flowmap.getXMLLocation() + "flow map contains two flow-name-specifiers for the flow \"" + reference + "\"");
                }
              }
            }



            // The routing is created, and its region names read, only for the first source that
            // passes the checks above. An assignment whose sources all fail those checks yields no
            // routing.
            if (currentFlowRouting == null)
            {
              currentFlowRouting = new FlowRouting();
              flowRoutings.push_back( currentFlowRouting );

              GenericList regionNameSpecifiers = targets.getRegionNameSpecifiers();

              if (regionNameSpecifiers != null)
              {
                FORegionNameSpecifier rns;

                Iterator rnsitr = regionNameSpecifiers.iterator();

                while (rnsitr.hasNext())
                {
                  rns = (FORegionNameSpecifier)rnsitr.next();

                  // Region specifiers without property 299 are logged and skipped, and the routing
                  // keeps the remaining region names.
                  if (!rns.getHasProperty((short) 299))
                  {
                    Logger.getLogger().info(flowmap.getXMLLocation() + "found a fo:region-name-specifier with no region-name-reference");
                    continue;
                  }

                  String regionName =
                    rns.get((short) 299).
                      getString(fns);
                    currentFlowRouting.addRegionName( regionName );
                }
              }
            }

            // Looks the header up by name among the page sequence's children. The reader over it
            // is created later, by initialiseReader in layoutOneRegion or in
            // anyContentRemainsInAnyFlow.
            IntermediateFormatHeader flowHeader = IntermediateFormat.getChildFlowHeader(psheader, reference);
            currentFlowRouting.flowHeaders.push_back( flowHeader );

            //no need to create multiflow reader here (its created when needed)
          }
        }
      }


    }

    if (flowRoutings.empty())
    {
      Logger.getLogger().info("no flows mapped to regions for this page sequence");
      return flowRoutings;
    }

    // Each routing is checked first, then typed from the same two name lists;
    // outputOnePageSequence treats type 0 as non-static.
    checkFlowsNotStaticAndNormal(flowRoutings, flowNames, staticContentNames);

    setFlowRoutingTypes(flowRoutings, flowNames, staticContentNames);

    return flowRoutings;
  }

  /**
   * Calls setTypeFromChildren on every routing with the page sequence's flow and static-content
   * names.
   */
  private void setFlowRoutingTypes(GenericList flowRoutings,
                                   GenericList flowNames,
                                   GenericList staticContentNames)
  {
    Iterator fritr = flowRoutings.iterator();
    FlowRouting fr;

    while (fritr.hasNext())
    {
      fr = (FlowRouting)fritr.next();
      fr.setTypeFromChildren(flowNames, staticContentNames);
    }
  }

  private void logFlowRoutings(GenericList flowRoutings)
  {
  }

  /**
   * Calls checkAllChildrenAreOneType on every routing, in list order, with the same two name lists
   * used for typing.
   */
  private void checkFlowsNotStaticAndNormal(GenericList flowRoutings,
                                            GenericList flowNames,
                                            GenericList staticContentNames)
  {

    Iterator fritr = flowRoutings.iterator();
    FlowRouting fr;

    while (fritr.hasNext())
    {
      fr = (FlowRouting)fritr.next();

      fr.checkAllChildrenAreOneType(flowNames, staticContentNames);
    }
  }

  /**
   * Lays out one page sequence. It returns without pages when there are no routings, no routing of
   * type 0, no flow or static-content headers, or no header that the flow map maps. Otherwise it
   * creates the FOPageSequence and loops one page at a time. Each pass lays out non-static
   * routings with markers committed, may rebuild the page for a page-position layout, lays out
   * static routings, saves the page, and adds a blank page when break type and parity call for
   * one. After the loop a final blank page may be added, and every routing is closed.
   */
  private void outputOnePageSequence(RenderingContext rc, IntermediateFormatHeader psheader)
  {
    rc.setCurrentPageSequenceHeader(psheader);

    GenericList flowRoutings =
        calculateFlowRoutings(rc, psheader);

    if (flowRoutings == null || flowRoutings.empty())
    {
      return;
    }

    GenericList static_flow_routings = new GenericList();
    GenericList non_static_flow_routings = new GenericList();

    Iterator fritr = flowRoutings.iterator();
    FlowRouting fr;

    while (fritr.hasNext())
    {
      fr = (FlowRouting)fritr.next();

      // Type 0 routings drive the page loop; every other type is laid out into each page after the
      // body content.
      if (fr.type == 0)
      {
        non_static_flow_routings.push_back(fr);
      }
      else
      {
        static_flow_routings.push_back(fr);
      }
    }

    // Static content alone never starts a page.
    if (non_static_flow_routings.size() == 0) return;

    //get flows for this page sequence
    if (psheader == null || psheader._subheaders == null) return;

    IReadOnlyList flow_headers = psheader._subheaders.subset(new SelectorFlowAndStaticContentHeaders());

    if (GenericList.empty(flow_headers)) return;



    //check that the flows in this list are actually mapped
    FOFlowMap flow_map_for_this_page_sequence = getFlowMapForPageSequenceHeader(rc, psheader);

    // The loop breaks at the first mapped flow, so the count is 0 or 1. Unmapped flows met before
    // it are only warned about.
    int valid_flow_count = 0;

    Iterator flow_headeritr = flow_headers.iterator();
    IntermediateFormatHeader flow_header;

    while (flow_headeritr.hasNext())
    {
      flow_header = (IntermediateFormatHeader)flow_headeritr.next();

      if (flow_map_for_this_page_sequence.getMapsThisFlowName(flow_header.flowName))
      {
        valid_flow_count++;
        break;
      }
      else
      {
        Logger.getLogger().warning("the flow with flow-name=\"" + flow_header.flowName +
                            "\" is not mapped to any region");
      }
    }

    if (valid_flow_count == 0) return;

    // Resolves the page master named by the page sequence and makes it current, which the
    // filtering below reads through getCurrentAbstractPageMaster.
    createPageSequenceObject(rc, psheader);

    //start new page sequence
    Assembler assembler = rc.getAssembler();

    //remove any frs which do not have mappings on any frs that exist in the page master
    //in this case we create too many FRs with extra regions in them
    GenericList bad_frs = new GenericList();

    //use a new collection which has the bad_frs removed from it rather than altering
    //non_static_flow_routings
    GenericList good_non_static_flow_routings = new GenericList();

    AbstractPageMaster page_master = rc.getCurrentAbstractPageMaster();

    Iterator fritr1 = non_static_flow_routings.iterator();

    // A routing with no regions on the current page is kept only if at least one of its region
    // names occurs in some simple page master named by the current master.
    while (fritr1.hasNext())
    {
      fr = (FlowRouting)fritr1.next();

      MapOfRegionsOnCurrentPage regions_on_this_page = fr.getMapOfRegionsOnCurrentPage();

      if (regions_on_this_page == null || regions_on_this_page.empty())
      {
        //we have got no regions on this page for this particular flow routing

        //but there could be some regions which are never used in this flow
        //routing so we have to decide if we should drop this flow routing for
        //this page sequence. to do this look inside the current page master
        //and get all regions

        GenericList region_names_in_fr = fr.getRegionNames();

        boolean reject = getNoRegionsInFlowRoutingAreInPageMaster(rc, page_master,
                                         region_names_in_fr);

        if (reject)
        {
          bad_frs.push_back(fr);
        }
        else
        {
          good_non_static_flow_routings.push_back(fr);
        }
      }
    }

    LogicalPage page;

    FormattingResult result_of_body_region_formatting;

    // Continues while any kept routing has pending blocks or an unfinished reader, or any region
    // still has pending footnotes or before floats. A page can therefore be made just to place
    // leftover footnotes or floats.
    while (anyContentRemainsInAnyFlow
            (rc, good_non_static_flow_routings) ||
            rc.anyPendingFootnotesOnAnyRegion() ||
            rc.getAnyPendingBeforeFloatsOnAnyRegion())
    {
      // The page fetched next is the one initialiseNewPage has just set up on the context.
      assembler.initialiseNewPage();

      page = rc.getLogicalPage();

      // The stack starts at the page's viewport and reference areas; each region is pushed onto it
      // while it is laid out.
      AreaStack stack = new AreaStack(page.getPageViewportArea(),
                                      page.getPageReferenceArea());

      Iterator fritr2 = good_non_static_flow_routings.iterator();
      FlowRouting fr2;

      while (fritr2.hasNext())
      {
        fr2 = (FlowRouting)fritr2.next();
        // Body routings commit markers and are not treated as static content.
        layoutAllRegionsInFlowRouting(stack, rc, fr2, true, false);
      }

      // Captured before static content is laid out, because layoutAllRegionsInFlowRouting sets the
      // last result to null before each region.
      result_of_body_region_formatting = rc.getLastFormattingResult();

      // When no routing carries pending blocks or footnotes and the page sequence names an
      // only-page or last-page layout for this position, the regions are rebuilt from that layout
      // and the spans already laid out are moved into them.
      if (getPagePositionMeansNewPageMaster(rc, good_non_static_flow_routings))
      {
        makeNewPageMasterAndRedoContent(rc, good_non_static_flow_routings);
      }

      Iterator fritr3 = static_flow_routings.iterator();
      FlowRouting fr3;

      while (fritr3.hasNext())
      {
        fr3 = (FlowRouting)fritr3.next();
        // Static routings are laid out after any rebuild, so they fill the regions of the layout
        // the page ends up with.
        layoutAllRegionsInFlowRouting(stack, rc, fr3, false, true);
      }

      //here we could count empty pages
      if (rc.Settings.DetectEmptyPages)
      {
        // A page with nothing in its body regions counts toward the limit. For example, with
        // MaxEmptyPagesBeforeException at 3, the fourth empty page in a row throws.
        if (page.getHasNothingInBodyRegions())
        {
          //warning empty page here
          m_sequential_empty_pages++;

          if (m_sequential_empty_pages > rc.Settings.MaxEmptyPagesBeforeException)
          {
            ibex4.utils.StringBuilder buff = new ibex4.utils.StringBuilder();
            buff.append("Created more than ");
            buff.append(rc.Settings.MaxEmptyPagesBeforeException);
            buff.append(" sequential empty pages ");
            throw new IbexEmptyPageCountExceededException(buff.toString());
          }
        }
        else
        {
          m_sequential_empty_pages = 0;
        }
      }

      boolean skip_rendering = false;

      // Static content is laid out, the page is saved with rendering, blank-page forcing is
      // switched off, and the page sequence is advanced, in that order.
      assembler.layoutStaticContent().
                saveCurrentPage(skip_rendering).
                setForcingBlankPage( false, false ).
                advancePageSequence();

      pages_generated++;

      reportProgress(rc);

      //now check to see if we need to add another blank page
      LogicalPage current_page = rc.getLogicalPage();





      // Parity check for an extra blank page: break type 5 asks for one when the last page number
      // is odd, type 4 when it is even. For example, break type 5 on logical page 7 adds blank
      // page 8. A negative page number gives -1 here and counts as even.
      if (current_page != null && result_of_body_region_formatting != null)
      {
        boolean need_another_page = false;

        int current_page_number = current_page.getPageNumberLogical();
        boolean last_page_is_odd = current_page_number % 2 == 1;

        if ((result_of_body_region_formatting.terminating_break_type ==
            5))
        {
          if (last_page_is_odd)
          {
            need_another_page = true;
          }
        }
        else if (result_of_body_region_formatting.terminating_break_type
                               == 4)
        {
          if (!last_page_is_odd)
          {
            need_another_page = true;
          }
        }

        if (need_another_page)
        {
          // An overflowing result means the sequence goes on, so the blank page is built as a page
          // that is not the last; the flag is passed on to setForcingBlankPage.
          boolean is_last_page = true;

          //a blank page which is the last page will not have footnotes but
          //a blank page which is not the last page will have footnotes
          if (result_of_body_region_formatting != null && result_of_body_region_formatting.overflow)
          {
            //we are not at the end of this page sequence
            is_last_page = false;
          }

          createBlankPage(rc , assembler, good_non_static_flow_routings, static_flow_routings, is_last_page);
        }
      }





      // Disposal runs with the context's disposing flag set and ends by clearing the context's
      // current page; the next pass gets a new page from initialiseNewPage.
      rc.setDisposing( true );
      current_page.disposeOfCurrentPage();
      rc.disposePage(current_page);
      rc.setDisposing( false );
      rc.setCurrentPage(null);

      // The region maps of all routings, static ones included, are emptied so the next page works
      // out afresh which regions it has.
      Iterator fritr4 = flowRoutings.iterator();
      FlowRouting fr4;

      while (fritr4.hasNext())
      {
        fr4 = (FlowRouting)fritr4.next();
        fr4.getMapOfRegionsOnCurrentPage().clear();
      }

      // Blocks and footnotes left over from this page get their parent set to the flow of their
      // routing's reader before a later page takes them.
      Iterator fritr5 = good_non_static_flow_routings.iterator();
      FlowRouting fr5;

      while (fritr5.hasNext())
      {
        fr5 = (FlowRouting)fritr5.next();

        MultiFlowReader reader = fr5.getMultiFlowReader();

        if (reader != null)
        {
              AbstractFlowOrStaticContent flow = reader.getFlow();

          GenericList pending_blocks = rc.getPendingBlocks(fr5);

          if (!GenericList.empty(pending_blocks))
          {
            reparent(pending_blocks, flow);
          }

          GenericList pending_footnotes = rc.getPendingFootnotes(fr5);

          if (!GenericList.empty(pending_footnotes))
          {
            reparent(pending_footnotes, flow);
          }
        }
      }

      // A MaxPages above zero stops the loop once that many pages exist in total, counted over all
      // page sequences so far, and logs every hundredth page along the way.
      int max = rc.Settings.MaxPages;

      if (max > 0)
      {
        if (pages_generated >= max)
        {
          Logger.getLogger().severe("EXCEEDED " + max + " pages in debug mode");
          break;
        }
        else if (pages_generated%100 == 0)
        {
          Logger.getLogger().info("page:" + pages_generated);
        }
      }
    }

    //phantom blank page might need emitting here 
    boolean needAnotherPage = assembler.getDoWeNeedToInsertBlankPage(psheader);

    if (needAnotherPage)
    {
      createBlankPage(rc , assembler, non_static_flow_routings, static_flow_routings, true);
    }

    // Every routing, static or not, is closed once the page sequence is finished.
    if (! GenericList.empty(flowRoutings))
    {
      Iterator fritr2 = flowRoutings.iterator();
      FlowRouting fr2;

      while (fritr2.hasNext())
      {
        fr2 = (FlowRouting)fritr2.next();
        fr2.close();
      }
    }

  }

  /**
   * Builds a forced blank page holding only static content; the non-static routings passed in are
   * not laid out. Blank-page forcing is switched off afterwards, but unlike the main loop the page
   * sequence is not advanced here.
   */
  private void createBlankPage(RenderingContext rc,
                               Assembler assembler, 
                               GenericList nonStaticFlowRoutings,
                               GenericList staticFlowRoutings, 
                               boolean is_last_page)
  {
    assembler.setForcingBlankPage(true, is_last_page).initialiseNewPage();
    LogicalPage page = rc.getLogicalPage();

    AreaStack stack = new AreaStack(page.getPageViewportArea(),
                                    page.getPageReferenceArea());

    Iterator fritr;

    fritr = staticFlowRoutings.iterator();

    FlowRouting fr3;

    while (fritr.hasNext())
    {
      fr3 = (FlowRouting)fritr.next();
      layoutAllRegionsInFlowRouting(stack, rc, fr3, false, true);
    }

    assembler.layoutStaticContent().
              saveCurrentPage(false).
              setForcingBlankPage( false, false );
  }

  /**
   * Clears each node's parent and then sets the flow as its new parent; an empty list is left
   * alone.
   */
  private void reparent(GenericList blocks,  
                        AbstractFlowOrStaticContent flow )
  {
    if (GenericList.empty(blocks)) return;

    Iterator nodeitr = blocks.iterator();
      BlockLevelNode node;

      while (nodeitr.hasNext())
      {
      node = (BlockLevelNode)nodeitr.next();

      node.clearParent().setParent( flow );
    }
  }

  /**
   * Reads the page-sequence element's attributes and resolves master-reference against the master
   * set. It then resets that master, makes it current, and builds a new FOPageSequence numbered
   * with the context's page-sequence counter before the counter is incremented. The iterator is
   * closed in finally, even when a missing attribute, master set or master throws.
   */
  private void createPageSequenceObject(RenderingContext rc,
                                        IntermediateFormatHeader psheader)
  {
    PageSequenceContentIterator itr =
      rc.getIntermediateFormat().getPageSequenceContentIterator(psheader);

    try
    {
    itr.read(); //advances to page sequence element

    GenericMap attrs = itr.getAttributes();

    String name = attrs.getString("master-reference");

    if (name == null)
    {
      throw new RuntimeException("line " + itr.getLineNumber() + " " + "fo:page-sequence-master has no master-reference attribute");
    }

    StringToPageMasterMap masters_map = rc.getLayoutMasterSet().getPageMasters();

    if (masters_map == null)
    {
      throw new RuntimeException("line " + itr.getLineNumber() + " page-sequence found but there are no page masters");
    }

    if (!masters_map.containsKey(name))
    {
      throw new RuntimeException("line " + itr.getLineNumber() + " no page sequence found called " + name);
    }

    AbstractPageMaster master = (AbstractPageMaster)masters_map.get(name);

    rc.setCurrentAbstractPageMaster( master );

    if (master == null)
    {
      throw new RuntimeException("line " + itr.getLineNumber() + " " +
                              "page-sequence" + " has " +
                              "master-reference" + " attribute \"" + name +
                              "\" but there are no page masters with this name");
    }

    master.reset();

    FOPageSequence page_sequence = new FOPageSequence(rc);

    page_sequence.setHeaderOffset( psheader.byte_offset);

    page_sequence.setPageSequenceCountWithinDocument( rc.getPageSequenceCounter() );
    rc.incrementPageSequenceCounter();
    rc.setCurrentPageSequence( page_sequence );

    // The line number is narrowed to int for the XML context used while the attributes are
    // applied.
    XMLContext context= new XMLContext((int)itr.getLineNumber());
    page_sequence.setProperties_ZOrder_Parent( attrs, context, true );

    page_sequence.setAbstractPageMaster( master );
    }
    finally
    {
      itr.close();
    }
  }

  /**
   * Works out which of the routing's regions are on the current page, then lays out each of them
   * in the routing's region-name order, pushing it onto the stack for the duration. After each
   * region it may commit markers, then collects before-float anchors as pending, reports
   * overflows, repositions variable or split tables, applies string column alignment, and then
   * bidi. Regions not on the page are logged and skipped, and a page-break result stops the
   * remaining regions.
   */
  private void layoutAllRegionsInFlowRouting(AreaStack stack, RenderingContext rc, FlowRouting flow_routing,
                                             boolean commit_markers, boolean writing_static_content)
  {
    if (rc == null || flow_routing == null) return;

    LogicalPage page = rc.getLogicalPage();

    if (page == null) return;

    GenericList regions = page.getUsedRegions();

    flow_routing.calculateWhichRegionsAreOnCurrentPage( regions );

    rc.setCurrentFlowRouting(flow_routing);

    MapOfRegionsOnCurrentPage map_of_regions_on_current_page
        = flow_routing.getMapOfRegionsOnCurrentPage();

    if (map_of_regions_on_current_page == null || map_of_regions_on_current_page.empty())
    {
      return;
    }

    Iterator region_nameitr = flow_routing.getRegionNames().iterator();
    String region_name;
    FORegion active_region;

    //run the region flows
    while (region_nameitr.hasNext())
    {
      region_name = (String)region_nameitr.next();

      active_region = null;

      active_region = (FORegion)map_of_regions_on_current_page.getObject(region_name);

      if (active_region == null)
      {
        Logger.getLogger().info("region " + region_name + " is not on this page");
        continue;
      }

      // Cleared for each region, so the result read after layout belongs to this region alone.
      rc.setLastFormattingResult(null);
      stack.push(active_region);

      layoutOneRegion(stack, rc, flow_routing, writing_static_content);
      if (commit_markers
          && rc.getMarkersAreUsedInThisDocument())
      {
        commitMarkers(rc, active_region);
      }
      commitBeforeFloats(rc, active_region, flow_routing);
      reportOverflows(active_region);
      fixupVariableOrSplitTablesAndStringAligns(rc, active_region);
      active_region.applyBidi(rc);

      stack.pop();

      FormattingResult result = rc.getLastFormattingResult();

      if (result != null && result.getIsAPageBreak())
      {
        //then stop looping over each region
        //not sure if this is correct in multicolumn situation
        break;
      }
    }
  }


  /**
   * Makes sure the routing has a reader and, for body content, hands pending blocks, footnotes and
   * before floats to the region. It then reads new elements within a window, and either lays out a
   * body region or, for other regions, just attaches the routing. The window is shared with
   * elements already waiting unpositioned: with a ReadAheadWindow of 500 and 120 counted, at most
   * 380 more are read, and reading fewer than that marks the data complete.
   */
  private void layoutOneRegion(AreaStack stack, 
                               RenderingContext rc, 
                               FlowRouting flow_routing, 
                               boolean writing_static_content)
  {
    FORegion region = stack.getRegion();

    if (flow_routing.type == 1)
    {
      //this is always restarted for a new page and the whole 
      //document read in and laid out over and over again
      flow_routing.initialiseReader( true );
    }
    //construct a new reader if it does not already exist
    else if (flow_routing.getMultiFlowReader() == null)
    {
      //first time for this page sequence this stream will be used
      flow_routing.initialiseReader( false );
    }

    //tell the footnote commit visitor which region we are in
    //so the footnotes can contain the region name which tells them what region
    //to commit their containing page reference to resolve where
    //the footnote will appear on the physical page
    //this must happen BEFORE layout so the footnotes contain their
    //region names when generating before floats and unpositioned normal blocks
    //which are drawn later during layout
    Assembler ass = rc.getAssembler();

    ass.setCurrentRegionName(region.getName())
         .setCurrentFlowRouting(flow_routing);

    // Static content skips this block, so the pending lists are consumed only by body layout.
    if (!writing_static_content)
    {
      //handling pending blocks and pending footnotes must
      //happen after the region name and region body has been given
      //to the assembler
      GenericList pendingBlocks  = rc.getPendingBlocks(flow_routing);

      if (!GenericList.empty(pendingBlocks))
      {
        region.addUnpositionedNormalBlocks( pendingBlocks );
        // Cleared after handover so the next region of the same routing does not receive the same
        // blocks again.
        pendingBlocks.clear();
      }

      //same block is or can be containing footnote references within its children
      //this will display the insertion point
      GenericList pending_footnotes = rc.getPendingFootnotes(flow_routing);

      if (!GenericList.empty(pending_footnotes))
      {
        region.addUnpositionedFootnoteBlocks(pending_footnotes);
        pending_footnotes.clear();
      }

      //do before floats here...
      GenericList pending_before_floats = rc.getPendingBeforeFloats(flow_routing);

      if (!GenericList.empty(pending_before_floats))
      {
        //this will display the insertion point
        region.addUnpositionedBeforeFloats(pending_before_floats);
        pending_before_floats.clear();
      }
    }

    // Base of the element stack the reader builds on: the logical page first, then the region.
    ObjectWithAttributes[] stackbase = { rc.getLogicalPage(),
                                         region };

    int elements_read = 0;

    boolean data_is_complete = false;

    MultiFlowReader mfr = flow_routing.getMultiFlowReader();

    NodeCountingVisitorWithLetters node_counter =
      new NodeCountingVisitorWithLetters(rc.Settings.ReadAheadWindow);

    int elements_in_tree = 0;

    boolean need_to_count_elements_in_tree = !writing_static_content;

    if (need_to_count_elements_in_tree)
    {
      //when writing static content limit of read ahead is disabled
      node_counter.reset();

      //recursive count of elements
      //we need to reread all the unpositioned elements
      GenericList unpositioned = region.getUnpositionedNormalBlocks();

      if (!GenericList.empty(unpositioned))
      {
        Iterator nodeitr = unpositioned.iterator();

        BlockLevelNode node;

        while (nodeitr.hasNext())
        {
          node = (BlockLevelNode)nodeitr.next();
          node.accept(node_counter);
          // Counting stops as soon as the counter reports it is finished, so the count can stop
          // short of the whole unpositioned tree.
          if (node_counter.getFinished()) break;
        }
      }

      elements_in_tree = node_counter.getCount();
    }

    int target_element_count = 0;

    if (writing_static_content)
    {
      //when writing static content the read ahead limit is effectively disabled
      target_element_count = Integer.MAX_VALUE;
    }
    else
    {
      target_element_count = rc.Settings.ReadAheadWindow - elements_in_tree;
    }

    // When unpositioned elements already fill the window, the target is zero or less, nothing is
    // read, and data_is_complete stays false.
    if (target_element_count > 0)
    {
      mfr.resetElementsStartsReadCount();
      elements_read = mfr.advance(rc, (int)target_element_count, stackbase);
      _elements_read_total += mfr.getElementStartsRead();

      if (elements_read < target_element_count)
      {
        data_is_complete = true; //hint to layout manager that it should dump the lot now
      }

      need_to_count_elements_in_tree = true;
    }
    else
    {
      need_to_count_elements_in_tree = false;
    }

    // Type 0 routings and any body region go through renderOneBodyRegion; static content for other
    // regions is only attached to the region, to be laid out later.
    if (flow_routing.type == 0 || region instanceof FORegionBody)
    {
      renderOneBodyRegion(rc, stack, flow_routing, data_is_complete);
    }
    else
    {
      region.setFlowRouting(flow_routing);
    }

    // Type 1 readers are closed after every region, which matches their reinitialisation at the
    // start of this method.
    if (flow_routing.type == 1)
    {
      flow_routing.close();
    }
  }

  /**
   * Removes the intermediate format's temporary file; a null context or a null format does
   * nothing.
   */
  public void deleteTempFile(RenderingContext rc)
  {
    if (rc != null)
    {
      IntermediateFormat inter = rc.getIntermediateFormat();
      if (inter != null) inter.deleteTempFile();
    }
  }

  /**
   * Marks each marker of the current flow, across every class name, as placed on this physical
   * page and registers each occurrence with the context. A MarkerCommitVistor then walks the
   * region with the same page number.
   */
  private void commitMarkers(RenderingContext rc, FORegion region)
  {
    int physical_page_no = rc.getLogicalPage().getPageNumberPhysical();

    AbstractFlowOrStaticContent flow = rc.getCurrentFlowOrStaticContent();

    if (flow != null)
    {
          GenericMap markers_by_class_name = flow.getMarkers();

      if (!GenericMap.empty(markers_by_class_name))
      {
        DictionaryEntry entry;

        GenericList markers;
        FOMarker marker;

        Iterator markeritr;

        Iterator entryitr = markers_by_class_name.keySet().iterator();

        while (entryitr.hasNext())
        {
          // A DictionaryEntry is filled for each key only to carry the key and its value, which is
          // the list of markers for that class name.
          entry = new DictionaryEntry();

          entry.Key = entryitr.next();
          entry.Value = markers_by_class_name.get(entry.Key);

          markers = (GenericList)entry.Value;

          markeritr = markers.iterator();

          while (markeritr.hasNext())
          {
            marker = (FOMarker)markeritr.next();

            marker.updatePlacedPages(physical_page_no);

            rc.addMarkerOccurrence(flow, marker, physical_page_no);
          }
        }
      }
    }

    IVisitor visitor = new MarkerCommitVistor(rc, physical_page_no);
    region.accept( visitor );
  }

  /**
   * Passes the stack, the logical page, the routing's pending blocks and footnotes, and the
   * completeness hint to a new PageLayoutManager. Returns at once when there is no logical page.
   */
  public void renderOneBodyRegion(RenderingContext rc,
                                  AreaStack stack,
                                  FlowRouting fr,
                                  boolean data_is_complete)
  {
      if (rc.getLogicalPage() == null) return;

      PageLayoutManager lmr = new PageLayoutManager();

      GenericList pending_footnotes = rc.getPendingFootnotes(fr);

      GenericList pendingBlocks  = rc.getPendingBlocks(fr);

      LogicalPage page = rc.getLogicalPage();
      lmr.layoutBodyRegion(rc, stack, page, pendingBlocks, pending_footnotes, data_is_complete);
  }

  /**
   * Allows a layout change only when no non-static routing carries pending footnotes or blocks on
   * to a later page, and the page sequence gives an only-page or last-page layout name for the
   * current position.
   */
  private boolean getPagePositionMeansNewPageMaster(RenderingContext rc, GenericList non_static_flow_routings)
  {
    if (rc.getLogicalPage() == null) return false;
    //page == null if we did no generate fo:flows

    Iterator fritr = non_static_flow_routings.iterator();
    FlowRouting fr;

    while (fritr.hasNext())
    {
      fr = (FlowRouting)fritr.next();

      GenericList pending_footnotes = rc.getPendingFootnotes(fr);

      if (!GenericList.empty(pending_footnotes)) return false;

      GenericList pending_blocks = rc.getPendingBlocks(fr);

      if (!GenericList.empty(pending_blocks)) return false;
    }

    rc.getCurrentPageSequence();

    String name_of_first_or_only_page_layout =
      getFirstOrOnlyMasterName(rc);

    if (name_of_first_or_only_page_layout != null) return true;

    return false;
  }

  /**
   * On the first page, an only-page layout name wins. Otherwise, or when there is none, the
   * last-page layout name is requested, with the first-page flag passed along. A null result means
   * the layout stays as it is.
   */
  private String getFirstOrOnlyMasterName(RenderingContext rc)
  {
    FOPageSequence ps = rc.getCurrentPageSequence();

    boolean now_on_first_page = getNowOnFirstPage(rc);

    if (now_on_first_page)
    {
      String name_of_only_page_layout = ps.getNameOfPagePositionOnlyLayout();

      if (name_of_only_page_layout != null)
      {
        return name_of_only_page_layout;
      }
    }

    String name_of_last_page_layout =
      ps.getNameOfPagePositionLastLayout(now_on_first_page);

    return name_of_last_page_layout;
  }



  /**
   * True only when a logical page exists and it is the first page of its page sequence.
   */
  private boolean getNowOnFirstPage(RenderingContext rc)
  {
    boolean now_on_first_page = false;

    if (rc.getLogicalPage() != null && rc.getCurrentPageSequence().getPageCountInSequence() == 1)
    {
      now_on_first_page = true;
    }
    return now_on_first_page;
  }

  /**
   * Saves the span reference areas of each body region's main and footnote areas, plus the
   * footnote area's allocated height, keyed by region name. It then rebuilds the page's regions
   * from name_of_layout and puts the saved spans back under the new areas of same-named regions.
   * Regions missing from the new layout get nothing back; a page with no used regions is left
   * untouched.
   */
  private void reformatForPagePosition(RenderingContext rc,
                                       String name_of_layout)
  {
    LogicalPage page = rc.getLogicalPage();

    GenericList used_regions = page.getUsedRegions();

    if (GenericList.empty(used_regions)) return;

    //store the SRAs and their RAs
    GenericMap spans_by_region_name = new GenericMap();

    GenericMap footnote_area_spans_by_region_name = new GenericMap();

    GenericMap region_name_to_fnra_height = new GenericMap();

    IReadOnlyList body_regions = used_regions.subset(new SelectorBodyRegions());

    Iterator regionitr = body_regions.iterator();
    FORegion region;

    String region_name;
    MainReferenceArea mra;
    FootnoteReferenceArea fnra;
    GenericList spans;
    GenericList footnote_spans;

    while (regionitr.hasNext())
    {
      region = (FORegion)regionitr.next();

      region_name = region.getName();

      mra = region.getMainReferenceArea();

      fnra = region.getFootnoteReferenceArea();

      if (mra != null)
      {
        spans = mra.getSRAs();

        if (!GenericList.empty(spans))
        {
          spans_by_region_name.add(region_name, spans);
        }
      }

      if (fnra != null)
      {
        // The height is saved so the rebuilt footnote area gets the same allocation as before.
        region_name_to_fnra_height.setStringInt(region_name,fnra.allocation_block_progression_dimension);

        //save footnote SRA spans
        footnote_spans = fnra.getSRAs();
        if (!GenericList.empty(footnote_spans))
        {
          footnote_area_spans_by_region_name.add(region_name, footnote_spans);
        }
      }
    }

    //re-calculate the areas
    FOPageSequence ps = rc.getCurrentPageSequence();
    page.recreateRegions(rc, ps, name_of_layout);

    //re-commit the saved spans
    SpanReferenceArea sra;

    Iterator sraitr;

    DictionaryEntry entry;
    Iterator entryitr = spans_by_region_name.keySet().iterator();

    while (entryitr.hasNext())
    {
      entry = new DictionaryEntry();

      entry.Key = entryitr.next();
      entry.Value = spans_by_region_name.get(entry.Key);

      region_name = (String) entry.Key;

      spans = (GenericList)entry.Value;

      // Footnote spans are restored only for regions that also had main spans, since this loop
      // runs over the main-span keys.
      footnote_spans = (GenericList)footnote_area_spans_by_region_name.getObject(region_name);

      region = page.getBodyRegion(region_name);

      if (region != null)
      {
        mra = region.getMainReferenceArea();

        if (mra != null && !GenericList.empty(spans))
        {
          sraitr = spans.iterator();

          while (sraitr.hasNext())
          {
            sra = (SpanReferenceArea)sraitr.next();

            // Each span is reparented before it is appended to the new main area.
            sra.setParent( mra );
            mra.push_back( sra );
          }
        }

        fnra = region.getFootnoteReferenceArea();

        if (fnra != null)
        {
          if (region_name_to_fnra_height.containsKey(region_name))
          {
            // Pins the footnote area to the bottom of the new region. For example, a region
            // content height of 600000 and a saved height of 90000 put its top edge at offset
            // 510000.
            int old_height = region_name_to_fnra_height.getInt(region_name);

            fnra.allocation_block_progression_dimension = (int)old_height;
            fnra.content_block_progression_dimension    = (int)old_height;

            fnra.allocation_offset_top_edge = region.content_block_progression_dimension - ((int)old_height);
          }

          //restore footnote SRA spans
          if (!GenericList.empty(footnote_spans))
          {
            sraitr = footnote_spans.iterator();

            while (sraitr.hasNext())
            {
              sra = (SpanReferenceArea)sraitr.next();

              sra.setParent( fnra );
              fnra.push_back( sra );
            }
          }
        }
      }
    }
  }

  /**
   * Rebuilds only if a layout name exists for the current position; the routing list is not used.
   */
  private void makeNewPageMasterAndRedoContent(RenderingContext rc,
                                               GenericList non_static_flow_routings)
  {
    //re-create a matching set of areas with the new page layout
    String name_of_first_or_only_page_layout =
      getFirstOrOnlyMasterName(rc);

    if (name_of_first_or_only_page_layout != null)
    {
      reformatForPagePosition(rc, name_of_first_or_only_page_layout);
    }
  }

  /**
   * A visitor collects the region's positioned before-float anchors, which are appended to the
   * routing's pending before floats; a later layoutOneRegion call for that routing hands them to a
   * region.
   */
  private void commitBeforeFloats(RenderingContext rc, FORegion region,
                                  FlowRouting flow_routing)
  {
    GenericList found_floats = new GenericList();

    IVisitor visitor =
      new FindPositionedBeforeFloatAnchors(rc, found_floats);

    region.accept( visitor );

    if (!GenericList.empty(found_floats))
    {
      GenericList pending = rc.getPendingBeforeFloats(flow_routing);

      pending.add_range(found_floats);
    }
  }

  /**
   * One visitor pass fills two lists. Tables in the first list, the variable or split ones, have
   * their header, bodies and footer repositioned; then every table in the second gets string
   * column alignment.
   */
  private void fixupVariableOrSplitTablesAndStringAligns(RenderingContext rc,
                                                         FORegion region)
  {
    GenericList variable_and_split_tables = new GenericList();
    GenericList all_tables = new GenericList();

    IVisitor visitor =
      new FindVariableAndSplitTables(rc, variable_and_split_tables,
                                       all_tables);

    region.accept(visitor);

    Iterator tableitr= variable_and_split_tables.iterator();
    FOTable table;

    while (tableitr.hasNext())
    {
      table = (FOTable)tableitr.next();
      table.repositionHeaderBodiesAndFooter();
    }

    Iterator tableitr1 = all_tables.iterator();
    FOTable table1;

    while (tableitr1.hasNext())
    {
      table1 = (FOTable)tableitr1.next();
      table1.applyStringColumnAligns();
    }
  }

  /**
   * Walks the region with an OverflowReportingVisitor; the reporting itself is done by the
   * visitor.
   */
  private void reportOverflows(FORegion region)
  {
    IVisitor visitor = new OverflowReportingVisitor();

    region.accept( visitor );
  }


  private boolean anyContentRemainsInAnyFlow(RenderingContext rc,
                                             GenericList non_static_flow_routings,
                                             GenericList bad_frs)
  {
    Iterator flow_routingitr = non_static_flow_routings.iterator();
    FlowRouting flow_routing;

    while (flow_routingitr.hasNext())
    {
      flow_routing = (FlowRouting)flow_routingitr.next();
      if (bad_frs.contains(flow_routing)) continue;

      GenericList pendingBlocks = rc.getPendingBlocks(flow_routing);

      if (!GenericList.empty(pendingBlocks))
      {
        boolean found_any_region = false;

        FOSimplePageMaster master = rc.getCurrentSimplePageMaster();

        GenericList region_names =  flow_routing.getRegionNames();

        if (master != null && !GenericList.empty(region_names))
        {
          String region_name;

          Iterator region_nameitr = region_names.iterator();

          while (region_nameitr.hasNext())
          {
            region_name = (String) region_nameitr.next();

            if (master.getContainsRegion(region_name))
            {
              found_any_region = true;
              break;
            }
          }
        }

        if (!found_any_region)
        {
          //its in a region that isnt on this page, ignore for now
          return false;
        }
      }

      if (!GenericList.empty(pendingBlocks)) return true;

      if (flow_routing.getMultiFlowReader() == null)
      {
        flow_routing.initialiseReader( false );
      }

      if (flow_routing.getMultiFlowReader().getCompleted() == false)
      {
        return true;
      }
    }

    return false;
  }

  /**
   * Returns true as soon as one routing has pending blocks or a reader that is not completed, and
   * false for an empty list. A routing without a reader gets one created here, so this check can
   * open readers before any layout.
   */
  private boolean anyContentRemainsInAnyFlow(RenderingContext rc,
                                             GenericList good_non_static_flow_routings)
  {
    FOSimplePageMaster simple_page_master = rc.getCurrentSimplePageMaster();

    GenericList pending_blocks;

    Iterator flow_routingitr = good_non_static_flow_routings.iterator();

    FlowRouting flow_routing;

    while (flow_routingitr.hasNext())
    {
      flow_routing = (FlowRouting)flow_routingitr.next();

      pending_blocks = rc.getPendingBlocks(flow_routing);

      if (!GenericList.empty(pending_blocks))
      {
        boolean found_any_region = false;

        GenericList region_names_in_flow_routing = flow_routing.getRegionNames();

        if (simple_page_master != null &&
            !GenericList.empty(region_names_in_flow_routing))
        {
          Iterator region_name_in_flow_routingitr = region_names_in_flow_routing.iterator();

          String region_name_in_flow_routing;

          while (region_name_in_flow_routingitr.hasNext())
          {
            region_name_in_flow_routing = (String)region_name_in_flow_routingitr.next();

            if (simple_page_master.getContainsRegion(region_name_in_flow_routing))
            {
              found_any_region = true;
              break;
            }
          }
        }
      }

      if (!GenericList.empty(pending_blocks)) return true;

      if (flow_routing.getMultiFlowReader() == null)
      {
        flow_routing.initialiseReader( false );
      }

      if (flow_routing.getMultiFlowReader().getCompleted() == false)
      {
        return true;
      }
		}

    return false;
  }

  /**
   * True when none of the routing's region names appears in any simple page master named by the
   * current master. It is also true when the routing has no region names, or the master names no
   * single page masters. Names that resolve to other kinds of master add no regions. For example,
   * region names body and side, with masters that list only body, give false.
   */
  private boolean getNoRegionsInFlowRoutingAreInPageMaster(RenderingContext rc,
                                                           AbstractPageMaster current_page_master,
                                                           GenericList region_names_in_fr)
  {
    if (GenericList.empty(region_names_in_fr)) return true;

    //get all the single page layouts from the page layout
    GenericList single_page_master_names_in_current_master =
      current_page_master.getAllSinglePageMasterNames();

    if (GenericList.empty(single_page_master_names_in_current_master)) return true;

    //get all the region names in these page layouts
    GenericList regions_in_single_page_masters = new GenericList();

    FOLayoutMasterSet master_set = rc.getLayoutMasterSet();

    StringToPageMasterMap all_masters = master_set.getPageMasters();

    String master_name;
    AbstractPageMaster master;

    FOSimplePageMaster simple_master;

    Iterator master_nameitr = single_page_master_names_in_current_master.iterator();

    while (master_nameitr.hasNext())
    {
      master_name = (String)master_nameitr.next();

      master = null;

            master = (AbstractPageMaster)all_masters.getObject( master_name );

      if (master instanceof FOSimplePageMaster)
      {
        simple_master = (FOSimplePageMaster) master;

        simple_master.getAllRegionNames(regions_in_single_page_masters);
      }
    }

    //get each region name in the fr and see if its in the list of all the
    //regions in all the master pages
    Iterator region_nameitr = region_names_in_fr.iterator();
    String region_name;

    while (region_nameitr.hasNext())
    {
      region_name = (String) region_nameitr.next();

      if (regions_in_single_page_masters.contains(region_name))
      {
        return false;
      }
    }

    return true;
  }

  /**
   * Reports the percentage of block elements written, capped at 100, but only after more than 10
   * pages, only when pages were added since the last report, and only when the percentage has
   * risen by more than one point. For example, 450 of 2000 blocks reports 22.5 if the last report
   * was below 21.5. Returns early without a callback, an intermediate format, or at least one
   * block.
   */
  private void reportProgress(RenderingContext rc)
  {
    IProgressCallback callback = rc.getProgressCallback();
		
    if (callback == null) return;
		
    IntermediateFormat inter = rc.getIntermediateFormat();
    if (inter == null) return;
		
    float total_block_elements = inter.getCountOfBlockElementsInPageSequences();
		
    if (total_block_elements < 1) return;
		
    float percentage_of_blocks_written = (100F *
																					rc.getBlockElementsWrittenCount()) /
	    total_block_elements;

    if (pages_generated > _pages_generated_at_last_progress_report &&
				pages_generated > 10 && percentage_of_blocks_written
				!= 0 )
    {
      percentage_of_blocks_written = (float)Math.min(percentage_of_blocks_written, 100f);
			
      if (percentage_of_blocks_written - 1.0f > 
					_pages_generated_at_last_progress_report_percentage)
      {
        //we need to report upstream
        _pages_generated_at_last_progress_report_percentage =
	    percentage_of_blocks_written;
				
        //ie we must have passed at least one percentage point
        //since the last report
        callback.Report(percentage_of_blocks_written);
				
        _pages_generated_at_last_progress_report = pages_generated;
      }
    }
  }
}
