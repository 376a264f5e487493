/*
 * Dispatches XML start and end events to Tag handlers registered by local name, in one table for
 * the FO namespace and one for the extension namespace. It tracks a skipping depth so that
 * unsupported elements and elements with visible="collapse" are ignored together with their whole
 * subtree. End events are balanced against start events through that same counter. This keeps each
 * ignored element's end from reaching any Tag.
 */
package ibex4.xml;

import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.intermediateformat.IntermediateFormat;
import ibex4.logging.Logger;
import ibex4.logical.FODocument_Implementation;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.Assembler;
import ibex4.renderer.RenderingContext;
import ibex4.utils.helpers.XMLHelper;
import ibex4.xml.tags.BasicLinkTag;
import ibex4.xml.tags.BidiOverrideTag;
import ibex4.xml.tags.BlockContainerTag;
import ibex4.xml.tags.BlockTag;
import ibex4.xml.tags.ChangeBarBeginTag;
import ibex4.xml.tags.ChangeBarEndTag;
import ibex4.xml.tags.CharacterTag;
import ibex4.xml.tags.ColorProfileTag;
import ibex4.xml.tags.DeclarationsTag;
import ibex4.xml.tags.ExternalGraphicTag;
import ibex4.xml.tags.FloatTag;
import ibex4.xml.tags.FlowTag;
import ibex4.xml.tags.FootnoteBodyTag;
import ibex4.xml.tags.FootnoteTag;
import ibex4.xml.tags.IndexKeyReferenceTag;
import ibex4.xml.tags.IndexPageCitationListSeparatorTag;
import ibex4.xml.tags.IndexPageCitationListTag;
import ibex4.xml.tags.IndexPageCitationRangeSeparatorTag;
import ibex4.xml.tags.IndexPageNumberPrefixTag;
import ibex4.xml.tags.IndexPageNumberSuffixTag;
import ibex4.xml.tags.IndexRangeBeginTag;
import ibex4.xml.tags.IndexRangeEndTag;
import ibex4.xml.tags.InitialPropertySetTag;
import ibex4.xml.tags.InlineContainerTag;
import ibex4.xml.tags.InlineTag;
import ibex4.xml.tags.InstreamForeignObjectTag;
import ibex4.xml.tags.LeaderTag;
import ibex4.xml.tags.ListBlockTag;
import ibex4.xml.tags.ListItemBodyTag;
import ibex4.xml.tags.ListItemLabelTag;
import ibex4.xml.tags.ListItemTag;
import ibex4.xml.tags.MarginaliaBodyTag;
import ibex4.xml.tags.MarginaliaTag;
import ibex4.xml.tags.MarkerTag;
import ibex4.xml.tags.PageNumberCitationLastTag;
import ibex4.xml.tags.PageNumberCitationTag;
import ibex4.xml.tags.PageNumberTag;
import ibex4.xml.tags.RetrieveMarkerTag;
import ibex4.xml.tags.RetrieveTableMarkerTag;
import ibex4.xml.tags.ScalingValueCitationTag;
import ibex4.xml.tags.TableAndCaptionTag;
import ibex4.xml.tags.TableBodyTag;
import ibex4.xml.tags.TableCaptionTag;
import ibex4.xml.tags.TableCellTag;
import ibex4.xml.tags.TableColumnTag;
import ibex4.xml.tags.TableFooterTag;
import ibex4.xml.tags.TableHeaderTag;
import ibex4.xml.tags.TableRowTag;
import ibex4.xml.tags.TableTag;
import ibex4.xml.tags.Tag;
import ibex4.xml.tags.TitleTag;
import ibex4.xml.tags.WrapperTag;
import ibex4.xml.tags.ibex.IbexCustomCounterMaxTag;
import ibex4.xml.tags.ibex.IbexCustomCounterTag;
import ibex4.xml.tags.ibex.IbexDocumentBaseURLTag;
import ibex4.xml.tags.ibex.IbexMaskTag;
import ibex4.xml.tags.ibex.IbexVersionTag;

import java.util.Stack;

public class ElementHandler extends XMLLoader
{
  /**
   * Filled on the first getAssembler call and reused afterwards.
   */
  private Assembler _cachedAssembler;

  /**
   * These match the buffer and list parameter types of ControlCodeUtils.splitIntoStrings, which
   * resets both at the start of each call, so one pair can serve every call.
   */
  private ibex4.utils.StringBuilder _bufferForCleanControlCodes = new ibex4.utils.StringBuilder();
  private GenericList _listForCleanControlCodes = new GenericList();

  /**
   * The document being loaded. getAssembler reaches the rendering context through it.
   */
  private FODocument_Implementation _document;

  private Stack _foStack = new Stack();

  /**
   * Registers one Tag instance per element local name, without prefix. That single instance
   * handles every occurrence of its element in the document.
   */
  public ElementHandler(FODocument_Implementation document)
  {
    _document = document;

    _elements.put( "block", new BlockTag() );

    _elements.put("basic-link", new BasicLinkTag() );

    _elements.put("block-container", new BlockContainerTag());

    _elements.put("bidi-override", new BidiOverrideTag());

    _elements.put("character", new CharacterTag());

    _elements.put("color-profile", new ColorProfileTag());

    _elements.put("change-bar-begin", new ChangeBarBeginTag());

    _elements.put("change-bar-end", new ChangeBarEndTag());

    _elements.put("external-graphic", new ExternalGraphicTag());

    _elements.put("declarations", new DeclarationsTag());

    _elements.put("flow", new FlowTag());

    _elements.put("footnote", new FootnoteTag());
    _elements.put("footnote-body", new FootnoteBodyTag());

    _elements.put("marginalia", new MarginaliaTag());
    _elements.put("marginalia-body", new MarginaliaBodyTag());

    _elements.put("float", new FloatTag());

    _elements.put("inline", new InlineTag());

    _elements.put("inline-container", new InlineContainerTag());

    _elements.put("initial-property-set", new InitialPropertySetTag());

    _elements.put("leader", new LeaderTag());

    _elements.put("list-block", new ListBlockTag());

    _elements.put("list-item", new ListItemTag());

    _elements.put("list-item-body", new ListItemBodyTag());

    _elements.put("list-item-label", new ListItemLabelTag());

    _elements.put("marker", new MarkerTag());

    _elements.put("title", new TitleTag());

    _elements.put("table-and-caption", new TableAndCaptionTag());

    _elements.put("table-caption", new TableCaptionTag());

    _elements.put("instream-foreign-object", new InstreamForeignObjectTag());

    _elements.put("page-number", new PageNumberTag());

    _elements.put("page-number-citation", new PageNumberCitationTag());

    _elements.put("page-number-citation-last", new PageNumberCitationLastTag());

    _elements.put("retrieve-marker", new RetrieveMarkerTag());

    _elements.put("retrieve-table-marker", new RetrieveTableMarkerTag());

    _elements.put("scaling-value-citation", new ScalingValueCitationTag());

    _elements.put("table", new TableTag());

    _elements.put("table-body", new TableBodyTag());
    _elements.put("table-header", new TableHeaderTag());
    _elements.put("table-footer", new TableFooterTag());

    _elements.put("table-column", new TableColumnTag());

    _elements.put("table-cell", new TableCellTag());

    _elements.put("table-row", new TableRowTag());

    _elements.put("wrapper", new WrapperTag());

    _elements.put("index-range-begin", new IndexRangeBeginTag());

    _elements.put("index-range-end", new IndexRangeEndTag());

    _elements.put("index-page-citation-list", new IndexPageCitationListTag());
    _elements.put("index-key-reference", new IndexKeyReferenceTag());

    _elements.put("index-page-number-prefix", new IndexPageNumberPrefixTag());
    _elements.put("index-page-number-suffix", new IndexPageNumberSuffixTag());

    _elements.put("index-page-citation-list-separator", new IndexPageCitationListSeparatorTag());

    _elements.put("index-page-citation-range-separator", new IndexPageCitationRangeSeparatorTag());

 // ibex4 specific extensions namespace elements
    _ibex_elements.put("version", new IbexVersionTag());

    _ibex_elements.put("mask", new IbexMaskTag());

    _ibex_elements.put("document-base-url", new IbexDocumentBaseURLTag());

    _ibex_elements.put("custom-counter", new IbexCustomCounterTag());

    _ibex_elements.put("custom-counter-max", new IbexCustomCounterMaxTag());
  }

  public FODocument_Implementation getDocument()
  {
    return _document;
  }

  /**
   * Looks up the handler by the namespace and the prefix-stripped name. It returns null for names
   * not registered and for any namespace other than the FO and extension ones, and startElement
   * then skips the element.
   */
  private Tag getTag(RenderingContext rc, String namespace_uri, XMLContext context, String localname, GenericMap attrs)
  {
    IntermediateFormat iform = rc.getIntermediateFormat();
    if (iform.getIsFONamespace(namespace_uri)) {
      String noprefix = XMLHelper.removePrefix(localname);
      return (Tag)_elements.get(noprefix);
    }
    if (iform.getIsIbexNamespace(namespace_uri)) {
      String noprefix = XMLHelper.removePrefix(localname);
      return (Tag)_ibex_elements.get(noprefix);
    }
    return null;
  }

  /**
   * Nesting depth inside an ignored subtree. 0 means events are being dispatched. Each start event
   * inside the subtree raises it and each end event lowers it.
   */
  private int m_skipping_depth = 0;

  /**
   * True inside a skipped subtree, whose text is dropped with it.
   */
  public boolean getIsSkipping()
  {
    return m_skipping_depth > 0;
  }

  /**
   * A start event either runs tag.start or begins skipping. For example, an unknown
   * <x><fo:block/></x> moves the depth 1, 2, 1, 0, so the block inside is ignored too.
   */
  public void startElement(RenderingContext rc, String namespace_uri, XMLContext context, GenericMap attrs)
  {
    // Inside a skipped subtree, only the depth is counted. Nothing is looked up or started, so
    // known elements are ignored as well.
    if (m_skipping_depth > 0) {
      m_skipping_depth++;
      return;
    }
    Tag tag = getTag(rc, namespace_uri, context, context.getLocalName(), attrs);

    boolean skipped_because_not_visible = false;
    // An element with visible="collapse" is skipped like an unsupported one, except that no
    // warning is logged.
    if (tag != null && attrs != null)
    {
      String what = attrs.getString("visible");
      if (what != null && what.equals("collapse"))
      {
        tag = null;
        skipped_because_not_visible = true;
      }
    }

    if (tag != null)
    {
      tag.start(rc, context, attrs);
    }
    else {
      if (!skipped_because_not_visible)
        Logger.getLogger().warning(context.getXMLLocation() + " element '" + context.getLocalName() + "' is not a supported XSL-FO element and will be skipped");
      // Skipping starts at depth 1 for this element, and its matching end event brings the depth
      // back to 0.
      m_skipping_depth++;
    }
  }

  /**
   * Must receive the end event for every start event, because the skipping depth only returns to 0
   * through these calls.
   */
  public void endElement(RenderingContext rc, XMLContext context, String unused_moved_to_context_localname)
  {
    if (m_skipping_depth > 0) {
      m_skipping_depth--;
      return;
    }
    String noprefix = XMLHelper.removePrefix(context.getLocalName());
    // The name is tried in the FO table first without a namespace check. The extension table is
    // tried only when the element's namespace is the extension one.
    Tag tag = (Tag)_elements.get(noprefix);
    if (tag == null) {
      String namespace_uri = context.current_itr.getNamespaceURI();
      IntermediateFormat iform = rc.getIntermediateFormat();
      if (iform.getIsIbexNamespace(namespace_uri))
        tag = (Tag)_ibex_elements.getObject(noprefix);
    }
    if (tag != null)
    {
      // The node on top of the context is marked as fully loaded before tag.end runs, so the end
      // handler sees it as complete.
      ObjectWithAttributes node = context.peek();
      node.setCompletelyLoaded(true);
      tag.end(rc, context);
    }
  }

  /**
   * Fetches the assembler from the document's rendering context on the first call. Every later
   * call returns that same cached object.
   */
  public Assembler getAssembler()
  {
    if (_cachedAssembler == null)
    {
      _cachedAssembler = getDocument().getRC().getAssembler();
    }
    return _cachedAssembler;
  }
}
