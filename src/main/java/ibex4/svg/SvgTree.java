/*
 * Builds an in-memory SVG node tree from parser callbacks, then resolves CSS against it and
 * answers lookups by id. Start tags go through addElement, which creates a node for the local
 * name, attaches it to the node on top of an open-element stack and pushes it. endElement
 * finalises and pops that node, and character data goes only to text and tspan nodes. Style
 * elements are kept in a separate list rather than in the tree. After parsing, setupStyleSheets
 * must run before applyStyles so that the parsed stylesheets exist when every tree node is matched
 * against their selectors.
 */
package ibex4.svg;

import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.constants.Namespaces;
import ibex4.logging.Logger;
import ibex4.renderer.RenderingContext;
import ibex4.svg.css.CssDeclaration;
import ibex4.svg.css.CssParser;
import ibex4.svg.css.CssRuleSet;
import ibex4.svg.css.CssSelector;
import ibex4.svg.css.CssStatement;
import ibex4.svg.css.CssString;
import ibex4.svg.css.CssStyleSheet;
import ibex4.svg.css.CssValueList;
import ibex4.svg.nodes.ANode;
import ibex4.svg.nodes.CircleNode;
import ibex4.svg.nodes.ClipPathNode;
import ibex4.svg.nodes.DefsNode;
import ibex4.svg.nodes.DescNode;
import ibex4.svg.nodes.EllipseNode;
import ibex4.svg.nodes.FontFaceNode;
import ibex4.svg.nodes.FontNode;
import ibex4.svg.nodes.GNode;
import ibex4.svg.nodes.GlyphNode;
import ibex4.svg.nodes.ImageNode;
import ibex4.svg.nodes.LineNode;
import ibex4.svg.nodes.LinearGradientNode;
import ibex4.svg.nodes.MarkerNode;
import ibex4.svg.nodes.MaskNode;
import ibex4.svg.nodes.MetadataNode;
import ibex4.svg.nodes.MissingGlyphNode;
import ibex4.svg.nodes.Node;
import ibex4.svg.nodes.NullNode;
import ibex4.svg.nodes.PathNode;
import ibex4.svg.nodes.PatternNode;
import ibex4.svg.nodes.PolygonNode;
import ibex4.svg.nodes.PolylineNode;
import ibex4.svg.nodes.RadialGradientNode;
import ibex4.svg.nodes.RectNode;
import ibex4.svg.nodes.ScriptNode;
import ibex4.svg.nodes.StopNode;
import ibex4.svg.nodes.StyleNode;
import ibex4.svg.nodes.SvgNode;
import ibex4.svg.nodes.SwitchNode;
import ibex4.svg.nodes.SymbolNode;
import ibex4.svg.nodes.TRefNode;
import ibex4.svg.nodes.TSpanNode;
import ibex4.svg.nodes.TextNode;
import ibex4.svg.nodes.TitleNode;
import ibex4.svg.nodes.UseNode;
import ibex4.utils.helpers.StringHelper;
import ibex4.xml.ControlCodeUtils;

import java.util.Iterator;

public class SvgTree {
	
	/**
	 * Elements that have been opened but not yet closed; the top is the parent for the next
	 * element and the target for character data.
	 */
	private SVGNodeStack _node_stack = new SVGNodeStack();
	/**
	 * Style elements in the order they were opened, kept apart from the tree and later parsed by
	 * setupStyleSheets.
	 */
	private GenericList _style_nodes = new GenericList();
	/**
	 * Parsed stylesheets in the same order as their style elements; a style element whose CSS
	 * fails to parse adds nothing here.
	 */
	private GenericList _stylesheets = new GenericList();
	
	/**
	 * The first svg element in the SVG namespace; it stays null until one is seen, and later svg
	 * elements become ordinary children.
	 */
	private SvgNode _root;
	public SvgNode getRoot () {
		return _root;
	}
	
	
	/**
	 * Elements outside the SVG namespace, or with an unsupported local name, still get a NullNode
	 * so that start and end callbacks stay paired on the stack.
	 */
	public void addElement(RenderingContext rc, SvgInfo info, String current_namespace_uri, String prefix, String local_name, GenericMap attribs, int line_number, int line_position) {
		Node node = null;
		if (Namespaces.SVG.equals(current_namespace_uri)) {
			node = makeNode(info, local_name, attribs);
			if (node==null) {
				Logger.getLogger().info ("encountered unsupported svg element "+local_name);
			}
		}
		if (node==null) {
			node = new NullNode();
		}

		if (node instanceof SvgNode) {
			if (_root==null) {
				SvgNode root = (SvgNode)node;
				root.setIsRoot (true);
				_root = root;
			}
		}


		// Style nodes are never attached to a parent, so tree walks from the root do not reach
		// them; they are still pushed below so their end tag pops them.
		if (node instanceof StyleNode) {
			_style_nodes.push_back(node);
		}
		else if (_node_stack.size()>0) {
			Node parent = _node_stack.peek ();
			parent.addChild(node);
			// Only a direct GNode parent passes its opacity down, and only when the child has none
			// of its own; deeper descendants get it step by step, because each child has already
			// inherited by the time it becomes a parent.
			if (parent instanceof GNode) {
				// we need to propagate the opacity
				if (parent.getHas("opacity") && ! node.getHas("opacity")) {
					node.setAttribute("opacity", parent.getString("opacity"));
				}
			}
		}
		_node_stack.push(node);
	}
	
	/**
	 * The node is finalised while it is still on the stack, after all its children and text have
	 * been added; an unmatched end tag on an empty stack is ignored.
	 */
	public void endElement() {
		if (_node_stack.size()==0) {
			return;
		}
				
		Node node = _node_stack.peek();
		node.finialise ();
		_node_stack.pop();
	}
	
	/**
	 * True only for a single-character string that is a newline, tab, carriage return, space or
	 * no-break space, so a run such as two spaces counts as non-whitespace.
	 */
	private boolean getIsWhitespace (String str) {
		if (str.length()!=1) {
			return false;
		}
		
		char ch = str.charAt(0);
		if ((ch=='\n')||(ch=='\t')||(ch=='\r')||(ch==' ')||(ch=='\u00A0')) {
			return true;
		}
		return false;
	}
	
	/**
	 * Text is only routed to the innermost open element, and only when that element is a text or
	 * tspan node; text inside any other element is dropped.
	 */
	public void characters(RenderingContext rc, String str, int line_number) {
		
		// ignore text which is not part of text or tspan nodes
		if (StringHelper.empty(str)) {
			return;
		}
		
		if (_node_stack.size()==0) {
			return;
		}
		
		Node top = _node_stack.peek();
		if (top instanceof TextNode) {
			addTextToTextNode (rc, str, (TextNode)top);
		}
		
		if (top instanceof TSpanNode) {
			addTextToTSpanNode (rc, str, (TSpanNode)top);
		}
	}
	
	
	/**
	 * Control codes are stripped first and the remainder is split into pieces by ControlCodeUtils;
	 * a lone space or tab becomes one space, a lone CR or LF is dropped, and a lone no-break space
	 * or any longer piece is appended unchanged.
	 */
	public void addTextToTextNode (RenderingContext rc, String str, TextNode textnode) {
		
		if (StringHelper.empty(str)) {
			return;
		}
		
		// remove control codes
		char[] input = str.toCharArray();
		char[] output = new char[input.length];
		// accepted is the count of characters written to output; zero means the text held only
		// control codes, so nothing is appended.
		int accepted = ControlCodeUtils.removeControlCodes(input, input.length, output);
		if (accepted<1) {
			return;
		}
		
		ibex4.utils.StringBuilder buffer_for_clean_control_codes = new ibex4.utils.StringBuilder ();
		GenericList strings = new GenericList();
		ControlCodeUtils.splitIntoStrings(rc, buffer_for_clean_control_codes, output, accepted, strings);
		if (GenericList.empty(strings)) {
			return;
		}
		Iterator itemitr = strings.iterator();
		while (itemitr.hasNext()) {
			String item = (String)itemitr.next();
			if (getIsWhitespace (item)) {
				if ((item.charAt(0)==' ')||(item.charAt(0)=='\t')) {
					textnode.append(" ");
				}
				else {
					if (item.length()==1 && ((item.charAt(0)=='\r') || (item.charAt(0)=='\n'))) {
						// ignore these line breaks
					}
					else {
						textnode.append(item);
					}
				}
			}
			else {
				textnode.append(item);
			}
			
		}
		
		
	}
	
	/**
	 * Returns one past the index of the last non-whitespace piece, clamped to the last index; for
	 * pieces "a", " ", " " the loop stops at 0 and the result is min(2, 1) = 1.
	 */
	private int findLastNonWhiteSpace (GenericList strings) {
		int last_nsw = 0;
		for (last_nsw = strings.size()-1;last_nsw>=0;last_nsw--) {
			String item = (String)strings.getAt(last_nsw);
			if (getIsWhitespace(item)==false) {
				break;
			}
		}
		// If every piece is whitespace the loop ends at -1 and this yields 0, or -1 for an empty
		// list.
		return Math.min (strings.size()-1, last_nsw+1);
	}
	
	/**
	 * Returns the index of the first non-whitespace piece, or the list size when every piece is
	 * whitespace.
	 */
	private int findFirstNonWhiteSpace (GenericList strings) {
		int first_nws = 0;
		for (first_nws = 0;first_nws<strings.size();first_nws++) {
			String item = (String)strings.getAt(first_nws);
			if (getIsWhitespace(item)==false) {
				break;
			}
		}
		return first_nws;
	}
	
	/**
	 * Same cleanup and splitting as for text nodes, but only lone spaces and tabs are rewritten to
	 * one space; lone line breaks are kept here.
	 */
	public void addTextToTSpanNode (RenderingContext rc, String str, TSpanNode node) {
		if (StringHelper.empty(str)) {
			return;
		}
		
		// remove control codes
		char[] input = str.toCharArray();
		char[] output = new char[input.length];
		int accepted = ControlCodeUtils.removeControlCodes(input, input.length, output);
		if (accepted<1) {
			return;
		}
		
		ibex4.utils.StringBuilder buffer_for_clean_control_codes = new ibex4.utils.StringBuilder ();
		GenericList strings = new GenericList();
		ControlCodeUtils.splitIntoStrings(rc, buffer_for_clean_control_codes, output, accepted, strings);
		if (GenericList.empty(strings)) {
			return;
		}

		for (int index = 0;index<strings.size();index++) {
			String item = (String)strings.getAt(index);
			if (getIsWhitespace (item)) {
				if ((item.charAt(0)==' ')||(item.charAt(0)=='\t')) {
					node.append(" ");
				}
				else {
					node.append(item);
				}
			}
			else {
				node.append(item);
			}
		}
		
		

	}
	
	/**
	 * Names are compared case-sensitively, so "Rect" returns null; attributes are applied only
	 * when the name is recognised.
	 */
	private Node makeNode (SvgInfo info, String local_name, GenericMap attribs) {
		Node node = null;
		if ("svg".equals(local_name)) {
			node = new SvgNode ();
		}
		else if ("g".equals(local_name)) {
			node = new GNode ();
		}
		else if ("a".equals(local_name)) {
			node = new ANode ();
		}
		else if ("path".equals(local_name)) {
			node = new PathNode ();
		}
		else if ("switch".equals(local_name)) {
			node = new SwitchNode ();
		}
		else if ("image".equals(local_name)) {
			node = new ImageNode ();
		}
		else if ("polygon".equals(local_name)) {
			node = new PolygonNode ();
		}
		else if ("polyline".equals(local_name)) {
			node = new PolylineNode ();
		}
		else if ("mask".equals(local_name)) {
			node = new MaskNode ();
		}
		else if ("line".equals(local_name)) {
			node = new LineNode ();
		}
		else if ("circle".equals(local_name)) {
			node = new CircleNode ();
		}
		else if ("ellipse".equals(local_name)) {
			node = new EllipseNode ();
		}
		else if ("desc".equals(local_name)) {
			node = new DescNode ();
		}
		else if ("script".equals(local_name)) {
			node = new ScriptNode ();
		}
		else if ("pattern".equals(local_name)) {
			node = new PatternNode ();
		}
		else if ("text".equals(local_name)) {
			node = new TextNode ();
		}
		else if ("use".equals(local_name)) {
			node = new UseNode ();
		}
		else if ("tref".equals(local_name)) {
			node = new TRefNode ();
		}
		else if ("symbol".equals(local_name)) {
			node = new SymbolNode ();
		}
		else if ("defs".equals(local_name)) {
			node = new DefsNode ();
		}
		else if ("tspan".equals(local_name)) {
			node = new TSpanNode ();
		}
		else if ("linearGradient".equals(local_name)) {
			node = new LinearGradientNode ();
		}
		else if ("radialGradient".equals(local_name)) {
			node = new RadialGradientNode ();
		}
		else if ("stop".equals(local_name)) {
			node = new StopNode ();
		}
		else if ("rect".equals(local_name)) {
			node = new RectNode ();
		}
		else if ("clipPath".equals(local_name)) {
			node = new ClipPathNode ();
		}
		else if ("title".equals(local_name)) {
			node = new TitleNode ();
		}
		else if ("metadata".equals(local_name)) {
			node = new MetadataNode ();
		}
		else if ("style".equals(local_name)) {
			node = new StyleNode ();
		}
		else if ("marker".equals(local_name)) {
			node = new MarkerNode ();
		}
		else if ("font".equals(local_name)) {
			node = new FontNode ();
		}
		else if ("font-face".equals(local_name)) {
			node = new FontFaceNode ();
		}
		else if ("missing-glyph".equals(local_name)) {
			node = new MissingGlyphNode ();
		}
		else if ("glyph".equals(local_name)) {
			node = new GlyphNode ();
		}
		
		if (node!=null) {
			node.setAttributesAndInfo(info, attribs);
		}
		return node;
	}
	
	/**
	 * Each style element with non-empty content is parsed in document order, so stylesheet order
	 * follows style-element order.
	 */
	public void setupStyleSheets () {
		if (GenericList.empty(_style_nodes)) {
			return;
		}
		
		Iterator nodeitr = _style_nodes.iterator();
		while (nodeitr.hasNext()) {
			StyleNode node = (StyleNode)nodeitr.next();
			String content = node.getBuffer();
			
			if (content!=null && content.length ()>0) {
				importStyles (content);
			}
		}
	}
	
	/**
	 * A parse failure is logged and the stylesheet skipped, so one bad style block does not stop
	 * the others.
	 */
	private void importStyles (String content) {
		try {
			CssParser parser = new CssParser (null, content.toString ());
			CssStyleSheet ss = parser.getStyleSheet();
			_stylesheets.push_back (ss);
		}
		catch (Exception ex) {
			// Logs the first min(100, length - 1) characters; the caller guarantees a length of at
			// least one, so the end index is never negative.
			Logger.getLogger().info ("Exception parsing CSS "+content.toString ().substring (0, Math.min (100, content.length ()-1))+"...");
			Logger.getLogger().info (ex.getMessage ());
		}
	}
	
	/**
	 * Collects the subtree in pre-order, parent before children and children in insertion order.
	 */
	private void recurseAdding (GenericList all, Node node) {
		if (node==null) {
			return;
		}
		
		all.push_back (node);
		GenericList children = node.getChildren ();
		if (GenericList.empty(children)==false) {
			Iterator childitr = children.iterator ();
			Node child;
			while (childitr.hasNext ()) {
				child = (Node)childitr.next ();
				recurseAdding (all, child);
			}
		}
	}
	
	/**
	 * Walks every node reachable from the root; nothing happens when no svg root was ever created.
	 */
	public void applyStyles () {
		GenericList all = new GenericList();
		recurseAdding (all, _root);
		if (all.empty()) {
			return;
		}
		
		Iterator nodeitr = all.iterator();
		while (nodeitr.hasNext()) {
			Node node = (Node)nodeitr.next();
			if (node instanceof StyleNode) {
				// ignore
			}
			else {
				// The inline style attribute is expanded before stylesheet rules are applied to
				// the same node.
				node.expandStyleAttributeIfNotDone (); // from the style attribute
				applyCss (node);  // from the stylesheet stylenode
			}
		}
	}
	
	/**
	 * Gathers matching selectors from every stylesheet, sorts them with CssMatchComparer and
	 * applies their declarations in that sorted order.
	 */
	private void applyCss (Node node) {
		String node_type_name = node.getTypeName();
		String node_class_name = node.getString("class");
		// An empty class is treated as null, so a class selector cannot match a node whose class
		// attribute is empty.
		if (StringHelper.empty(node_class_name)) {
			node_class_name = null;
		}

		GenericList matching = new GenericList ();
		Iterator ssitr = _stylesheets.iterator ();
		while (ssitr.hasNext ()) {
			CssStyleSheet ss = (CssStyleSheet)ssitr.next ();
			Iterator statementitr = ss.getStatements().iterator ();
			while (statementitr.hasNext ()) {
				CssStatement statement = (CssStatement)statementitr.next ();
				applyCss (statement, node, node_type_name, node_class_name, matching);
			}
		}
		
		if (GenericList.empty (matching)) {
			return;
		}

		// order the matches before applying their declarations
		matching.Sort (new CssMatchComparer ());

		Iterator matchitr = matching.iterator ();
		while (matchitr.hasNext ()) {
			CssMatch match = (CssMatch)matchitr.next ();
			Iterator declitr = match.set.getDeclarations ().iterator ();
			while (declitr.hasNext ()) {
				CssDeclaration decl = (CssDeclaration)declitr.next ();
				String property = decl.getProperty();
				CssValueList list = decl.getValue ();
				// Only the first value of each declaration is used, and it is read as a CssString;
				// declarations with no values or a null value are skipped.
				if (list.getValues () != null && list.getValues ().size () > 0) {
					CssString css_str = (CssString)list.getValues().getAt(0);
					String value = css_str.getValue();
					if (value != null) {
						node.setAttributeFromCss (property, value);
					}
				}
			}
		}
	}
	
	/**
	 * Statements other than rule sets are ignored; each matching selector adds its own CssMatch,
	 * so one rule set can be added more than once for a node.
	 */
	private void applyCss (CssStatement statement, Node node, String node_type_name, String node_class_name, GenericList matching) {
		if (statement instanceof CssRuleSet) {
			CssRuleSet rule_set = (CssRuleSet)statement;

			Iterator selitr = rule_set.getSelectors().iterator ();
			while (selitr.hasNext ()) {
				CssSelector sel = (CssSelector)selitr.next ();
				String selector_value = sel.getValue();
				if (getNodeMatchesSelector (node, node_type_name, node_class_name, selector_value)) {
					CssMatch mat = new CssMatch ();
					mat.selector = selector_value;
					mat.set = rule_set;
					matching.push_back (mat);
				}
			}
		}
	}
	
	/**
	 * Depth-first, parent before children, returning the first text node in document order whose
	 * id equals the one given; a null root returns null.
	 */
	private TextNode findTextNodeRecursing (Node ptr, String specified) {
		if (ptr==null) {
			return null;
		}

		if (ptr instanceof TextNode) {
			String id = ptr.getString("id");
			if (id!=null && id.equals (specified)) {
				return (TextNode)ptr;
			}
		}
		
		Iterator nodeitr = ptr.getChildren().iterator ();
		while (nodeitr.hasNext ()) {
			Node node = (Node)nodeitr.next ();
			TextNode found = findTextNodeRecursing (node, specified);
			if (found!=null) {
				return found;
			}
		}
		
		return null;
	}
	
	public TextNode findTextNode (String id) {
		return findTextNodeRecursing (_root, id);
	}

	private Node findGradientRecursing (Node ptr, String specified) {
		if (ptr==null) {
			return null;
		}

		// Either a linear or a radial gradient can match; other node types with the same id are
		// skipped but their children are still searched.
		if (ptr instanceof LinearGradientNode) {
			String id = ptr.getString("id");
			if (id!=null && id.equals (specified)) {
				return ptr;
			}
		}
		else if (ptr instanceof RadialGradientNode) {
			String id = ptr.getString("id");
			if (id!=null && id.equals (specified)) {
				return ptr;
			}
		}
		
		Iterator nodeitr = ptr.getChildren().iterator ();
		while (nodeitr.hasNext ()) {
			Node node = (Node)nodeitr.next ();
			Node found = findGradientRecursing (node, specified);
			if (found!=null) {
				return found;
			}
		}
		
		return null;
	}
	
	public Node findGradient (String id) {
		return findGradientRecursing (_root, id);
	}
	
	private ClipPathNode findClipPathRecursing (Node ptr, String specified) {
		if (ptr==null) {
			return null;
		}

		if (ptr instanceof ClipPathNode) {
			String id = ptr.getString("id");
			if (id!=null && id.equals (specified)) {
				return (ClipPathNode)ptr;
			}
		}

		Iterator nodeitr = ptr.getChildren().iterator ();
		while (nodeitr.hasNext ()) {
			Node node = (Node)nodeitr.next ();
			ClipPathNode found = findClipPathRecursing (node, specified);
			if (found!=null) {
				return found;
			}
		}
		
		return null;
	}

	private MarkerNode findMarkerRecursing (Node ptr, String specified) {
		if (ptr==null) {
			return null;
		}

		if (ptr instanceof MarkerNode) {
			String id = ptr.getString("id");
			if (id!=null && id.equals (specified)) {
				return (MarkerNode)ptr;
			}
		}

		Iterator nodeitr = ptr.getChildren().iterator ();
		while (nodeitr.hasNext ()) {
			Node node = (Node)nodeitr.next ();
			MarkerNode found = findMarkerRecursing (node, specified);
			if (found!=null) {
				return found;
			}
		}
		
		return null;
	}

	
	/**
	 * Unlike the other searches this matches a node of any type, returning the first in document
	 * order whose id equals the one given.
	 */
	private Node findUsedNodeRecursing (Node ptr, String specified) {
		if (ptr==null) {
			return null;
		}

		String id = ptr.getString("id");
		if (id!=null && id.equals (specified)) {
			return ptr;
		}
		
		Iterator nodeitr = ptr.getChildren().iterator ();
		while (nodeitr.hasNext ()) {
			Node node = (Node)nodeitr.next ();
			Node found = findUsedNodeRecursing (node, specified);
			if (found!=null) {
				return found;
			}
		}
		
		return null;
	}
	
	public ClipPathNode findClipPath (String id) {
		return findClipPathRecursing (_root, id);
	}
	
	public MarkerNode findMarker (String id) {
		return findMarkerRecursing (_root, id);
	}

	public Node findUsedNode (String id) {
		return findUsedNodeRecursing (_root,id);
	}

	/**
	 * Matches descendant selectors from right to left, so for "g .red" the parts are type g and
	 * class red; a rect with class red must match the last part itself, then the walk climbs
	 * parents until one is a g, returning true once both parts are found.
	 */
	private boolean getNodeMatchesSelector (Node node, String node_type_name, String node_class_name, String selector_value) {
		Node ptr = node;
		int index = 0;

		// the selector is matched backwards, from the node up through its ancestors
		int terms_found = 0;

		SelectorPart[] parts = getPartsOfSelector (selector_value);
		
		if (parts==null || parts.length==0) {
			return false;
		}

		// start from the last part of the selector
		index = parts.length - 1;

		while (index<=parts.length-1 && index>=0) {	
			if (getNodeMatchesSet (ptr, node_type_name, node_class_name, parts[index])) {
				terms_found++;
				index--;
			}
			else {
				// The last part must match the node itself; a failure on later parts only moves
				// the walk up to the next ancestor.
				if (index==parts.length-1) {
					return false;
				}
			}

			Node next = ptr.getParentNode();
			
			if (parts.length==terms_found) {
				return true;
			}

			if (next==null) {
				return false;
			}
			
			// Ancestors use their raw class attribute, without the empty-to-null step applied to
			// the starting node.
			ptr = ptr.getParentNode ();
			node_class_name = ptr.getString("class");
			node_type_name = ptr.getTypeName ();
		}
		return false;
	}
	
	/**
	 * Splits on spaces into parts; each part takes a type and class around the first dot,
	 * otherwise a type and id around the first hash, otherwise a type only, and a leading dot or
	 * hash leaves the type null.
	 */
	public static SelectorPart[] getPartsOfSelector (String selector_value){
		SelectorPart[] parts;
		
		if (selector_value==null || selector_value.length()==0) {
			return new SelectorPart[0];
		}

		String[] sets = StringHelper.Split(selector_value, ' ');
		if (sets==null || sets.length==0) {
			return new SelectorPart[0];
		}
		
		parts = new SelectorPart[sets.length];
		for (int i =0;i<parts.length;i++) {
			parts[i] = new SelectorPart ();
		}

		for (int index = 0;index<sets.length;index++) {
			String set = sets[index];
			// Dot is checked before hash, so "rect.red" gives type rect and class red, while
			// "g#a.b" gives type "g#a" and class "b".
			if (set.indexOf (".")>-1) {
				int pos = set.indexOf(".");
				if (pos==0) {
					parts[index].type_name = null;
					parts[index].class_name = StringHelper.removeLeading (set,".");
				}
				else {
					parts[index].type_name = StringHelper.sub (set, 0, pos);
					parts[index].class_name = StringHelper.sub (set, pos+1);
				}
			}	
			else {
				if (set.indexOf ("#")>-1) {
					int pos = set.indexOf("#");
					if (pos==0) {
						parts[index].type_name = null;
						parts[index].id = StringHelper.removeLeading(set,"#");
					} 
					else {
						parts[index].type_name = StringHelper.sub (set, 0, pos);
						parts[index].id = StringHelper.sub (set, pos+1);
					}
				}
				else {
					parts[index].type_name = set;
				}
			}
		}		
		return parts;
	}
	
	
	/**
	 * Every non-null field of the part must equal the node's value, so a part with all fields null
	 * matches any node.
	 */
	private boolean getNodeMatchesSet (Node node, String node_type_name, String node_class_name, SelectorPart part) {
		if (part==null) {
			return false;
		}
		
		if (part.class_name != null) {
			if (part.class_name.equals(node_class_name) == false) {
				return false;
			}
		}
		
		if (part.type_name != null) {
			if (part.type_name.equals(node_type_name)==false) {
				return false;
			}
		}
		
		if (part.id !=null) {
			if (part.id.equals(node.getString("id"))==false) {
				return false;
			}
		}
		
		return true;
		
	}
	
	/**
	 * Only the xml-stylesheet instruction is recognised; any other instruction is ignored.
	 */
	public void handleProcessingInstuction (String name, String value) {
		// xml-stylesheet
		if ("xml-stylesheet".equals (name)) {
			handleExternalStylesheetProcessingInstuction (value);
		}
	}

	public void handleExternalStylesheetProcessingInstuction (String value) {
		Logger.getLogger().info ("external stylesheets are not currently supported in SVG images");
	}

	
	
}
