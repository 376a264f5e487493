package ibex4.xml;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.formattingobjects.AbstractFlowOrStaticContent;
import ibex4.formattingobjects.FOBlock;
import ibex4.formattingobjects.FOIndexKeyReference;
import ibex4.formattingobjects.FOIndexPageCitationList;
import ibex4.formattingobjects.FOListBlock;
import ibex4.formattingobjects.FOStaticContent;
import ibex4.formattingobjects.inline.FOInline;
import ibex4.formattingobjects.tables.FOTable;
import ibex4.formattingobjects.tables.FOTableBody;
import ibex4.formattingobjects.tables.FOTableHeaderOrFooter;
import ibex4.formattingobjects.tables.FOTableRow;
import ibex4.interfaces.AReferenceArea;
import ibex4.interfaces.ITextDestination;
import ibex4.intermediateformat.IFIterator;
import ibex4.logical.FODocument_Implementation;
import ibex4.logical.ObjectWithAttributes;
import ibex4.properties.Property;
import ibex4.reading.ps.FlowReader;
import ibex4.regions.FORegion;
import ibex4.renderer.Assembler;

import java.util.Iterator;

/**
 * <p>
 * Description: A class to encapsulate the running data for the 'engine' which
 * performs the rendering.
 * </p>
 * <p>
 * Intended to be passed, by reference, into the render method for each tag.
 * </p>
 */

public class XMLContext {

	private String _local_name;
	/**
	 * Both the namespace manager and the parser context are built on this one name table, so they
	 * share the same name lookup.
	 */
	private NameTable _nt = new NameTable();
	private XmlParserContext _xmlParserContext;

	/*
	 * convenience pointers to other objects...
	 */

	public Assembler assembler;

	public FODocument_Implementation document;

	// The stack on which all the Formatting Objects
	// that have not closed yet are stored
	private AreaStack _main_stack = new AreaStack();
	/**
	 * Gets every object added by push() and restoreInlineAndWrappers, plus wrappers added by
	 * pushWrapper and pushWrapperStackOnly. pop() removes one entry from each stack, so the two
	 * stacks must be kept in step by whoever pushes.
	 */
	private AreaStack _stack_with_wrappers = new AreaStack();

	/**
	 * The inlines currently wrapping the content, pushed and popped together
	 * with the wrapper stack.
	 */

	private AreaStack _prevailing_inlines = new AreaStack();

	// raw XML passed through while caching
	public boolean caching;
	/**
	 * Stays null until cacheReset() is first called; cacheAddElement and cacheEndElement assume it
	 * already exists.
	 */
	public ibex4.utils.StringBuilder cache;

	public boolean skippingInstreamForeignObject;

	public FlowReader flow_reader;

	/**
	 * May be null, in which case getXMLLocation returns no text.
	 */
	public IFIterator current_itr;
	public int xml_depth;

	/**
	 * Constructor.
	 */
	public XMLContext() {
		XmlNamespaceManager nsmgr;

		nsmgr = new XmlNamespaceManager(this._nt);
		// The fo prefix is registered up front so the parser context can resolve fo: names through
		// this manager.
		nsmgr.AddNamespace("fo", "http://www.w3.org/1999/XSL/Format");
		this._xmlParserContext = new XmlParserContext(this._nt,
				nsmgr, null, 1);

	}

	/**
	 * Constructor.
	 */
	public XMLContext(int depth) {

	}

	/**
	 * Get the top of the main stack without popping.
	 * 
	 * @return the top of the main stack, or null if it is empty
	 */
	public ObjectWithAttributes peek() {
		// An empty stack gives null here rather than calling peek() on it.
		if (_main_stack.size() == 0) {
			return null;
		}
		return _main_stack.peek();
	}

	/**
	 * @return the depth of the main stack
	 */
	public int getMainStackSize() {
		return _main_stack.size();
	}

	/**
	 * @return the depth of the wrapper stack
	 */
	public int getWrapperStackSize() {
		return _stack_with_wrappers.size();
	}

	/**
	 * Push an object onto the stack.
	 * 
	 * @param e
	 *            Ibex node
	 */
	public void push(ObjectWithAttributes e) {
		// Goes onto both stacks, so it must be undone with pop(), which also removes one entry
		// from each.
		_main_stack.push(e);
		_stack_with_wrappers.push(e);
	}

	/**
	 * push node to main stack only
	 */
	public void pushMainStackOnly(ObjectWithAttributes e) {
		_main_stack.push(e);
	}

	/**
	 * @param inline
	 * @param wrappers
	 */
	public void restoreInlineAndWrappers(ObjectWithAttributes inline,
			GenericList wrappers) {
		// The inline goes on both stacks, but the wrappers go on the wrapper stack only. None of
		// them is added to the prevailing inlines.
		_main_stack.push(inline);
		_stack_with_wrappers.push(inline);
		if (false == GenericList.empty(wrappers)) {
			// Pushing the reversed list leaves the first wrapper on top. For example, wrappers [A,
			// B, C] are pushed as C, B, A, so A ends up on top.
			Iterator eitr = wrappers.reversed().iterator();
			while (eitr.hasNext()) {
				ObjectWithAttributes e = (ObjectWithAttributes) eitr.next();
				_stack_with_wrappers.push(e);
			}
		}
	}

	/**
	 * Push an inline Formatting Object onto the stack that is keeping track of
	 * the TEWSCs and their wrappers.
	 * 
	 * @param e
	 *            Ibex node
	 */
	public void pushWrapper(ObjectWithAttributes e) {
		// Only FOInline wrappers are also tracked as prevailing inlines. popWrapper makes the same
		// type test, so the two stacks stay matched.
		_stack_with_wrappers.push(e);
		if (e instanceof FOInline) {
			_prevailing_inlines.push(e);
		}
	}

	/**
	 * push object only to wrapper stack
	 */
	public void pushWrapperStackOnly(final ObjectWithAttributes e) {
		// Skips the prevailing inlines even for an FOInline. Pair it with popWrapperStackOnly,
		// because popWrapper would also pop a prevailing inline whenever the popped entry is an
		// FOInline.
		_stack_with_wrappers.push(e);
	}

	/**
	 * remove the top inline from the stack keeping track of TEWSCs and their
	 * wrappers
	 * 
	 * @return popped FOInline object or null if it isn't an FOInline
	 */
	public ObjectWithAttributes popWrapper() {
		// The type of the popped wrapper decides whether a prevailing inline is popped too; a
		// non-inline wrapper yields null.
		final ObjectWithAttributes top = _stack_with_wrappers.pop();

		if (top instanceof FOInline) {
			return _prevailing_inlines.pop();
		}
		return null;
	}

	/**
	 * @return a stack of prevailing inlines
	 */
	public AreaStack getPrevailingInlines() {
		// Returns the live stack, not a copy, so changes made by the caller affect this context.
		return this._prevailing_inlines;
	}

	/**
	 * Get the top of the stack keeping track of TEWSCs and wrappers.
	 * 
	 * @return the top of the wrapper stack, or null if it is empty
	 */
	public ObjectWithAttributes peekWrapperStack() {
		if (_stack_with_wrappers.size() == 0) {
			return null;
		}
		return _stack_with_wrappers.peek();
	}

	/**
	 * Remove the top object from both the main stack and the wrapper stack.
	 * 
	 * @return the object popped from the main stack
	 */
	public ObjectWithAttributes pop() {
		// Only matches entries added through push(), since it removes exactly one entry from each
		// stack.
		final ObjectWithAttributes top = _main_stack.pop();
		_stack_with_wrappers.pop();
		return top;
	}

	/**
	 * Get the top of the main stack if it is a text destination.
	 * 
	 * @return the top of the main stack, or null if it is empty or not a text
	 *         destination
	 */
	public ITextDestination peekTextDestination() {
		Object top;

		if (_main_stack.size() == 0) {
			return null;
		}

		top = _main_stack.peek();

		if (top instanceof ITextDestination) {
			return (ITextDestination) top;
		}

		return null;

	}

	/**
	 * Get the text destination above a given object on the stack.
	 * 
	 * @param target
	 *            the node to look above in the stack
	 * @return the top text destination in the stack above target
	 */
	public ITextDestination getTextDestinationAbove(
			final ObjectWithAttributes target) {
		return _main_stack.getTextDestinationAbove(target);
	}

	/**
	 * Get the current top of the stack of text destinations
	 * 
	 * @return the top of the stack of text destination objects
	 */
	public ITextDestination getTextDestination() {
		return _main_stack.getTextDestination();
	}

	/**
	 * Get the location in the source XML.
	 * 
	 * @return a human-readable location description
	 */
	public String getXMLLocation() {
		final ibex4.utils.StringBuilder buff = new ibex4.utils.StringBuilder();
		if (this.current_itr != null) {
			buff.append("line ").append(this.current_itr.getLineNumber()).append(
					" pos ").append(this.current_itr.getLinePosition());
		}

		return buff.toString();
	}

	/**
	 * @param arg
	 */
	public void setLocalName(String arg) {
		this._local_name = arg;
	}

	/**
	 * @return the local name
	 */
	public String getLocalName() {
		return _local_name;
	}

	/**
	 * Pass through content in the source XML to the cache, adding a new
	 * element.
	 * 
	 * @param elementName
	 *            the name of the element
	 * @param attrs
	 *            a list of atributes of the element
	 */
	public void cacheAddElement(final String elementName, final GenericMap attrs) {
		// Only '&' is escaped in attribute values. A value containing a double quote is written
		// between single quotes instead. For example, a&"b becomes key='a&amp;"b'.
		this.cache.append("<").append(elementName);

		for (Iterator itr = attrs.keySet().iterator(); itr.hasNext();) {
			final String key = (String) itr.next();
			String value = (String) attrs.get(key);
			if (value != null) {
				value = value.replaceAll("&", "&amp;");
			}

			char delim = '"';
			if (value != null && value.indexOf('"') > -1) {
				delim = '\'';
			}

			this.cache.append(" ").append(key).append("=").append(delim).append(
					value).append(delim);
		}

		this.cache.append(">");
	}

	/**
	 * Pass through content in the source XML to the cache, ending an element
	 * 
	 * @param elementName
	 *            the name of the element to end
	 */
	public void cacheEndElement(final String elementName) {
		this.cache.append("</").append(elementName);
		this.cache.append(">");
	}

	/**
	 * Reset the cache of 'raw' XML input.
	 */
	public void cacheReset() {
		// The buffer is created lazily on the first reset; later resets empty it and keep the same
		// object.
		if (this.cache == null) {
			this.cache = new ibex4.utils.StringBuilder();
		} else {
			this.cache.setLength(0);
		}
	}

	/**
	 * @return this object's reference to the main stack
	 */
	public AreaStack getAreaStack() {
		return this._main_stack;
	}

	/**
	 * Get a copy of the main node stack, ordered from the top of the stack
	 * downwards.
	 * 
	 * @return the stack copy
	 */
	public GenericList getStackForIteration() {
		// Reversing the copied array puts the top of the stack first, so every search below
		// returns the nearest enclosing object. A new list is built on each call.
		final GenericList temp = new GenericList();
		final Object[] items = this._main_stack.getImplStackCopy().toArray();
		for (int i = items.length - 1; i >= 0; i--) {
			temp.add(items[i]);
		}
		return temp;
	}

	/**
	 * Return the value of the property from the nearest enclosing object on the
	 * stack which has it.
	 * 
	 * @param id
	 *            the id of the attribute to get
	 * @return the property value, if present on any layer on the stack, else
	 *         null
	 */
	public Property getAttributeGoingBackUpStack(final short id) {
		// getHasProperty is tested first, so a layer without the property is skipped and does not
		// end the search with null.
		for (Iterator eitr = getStackForIteration().iterator(); eitr.hasNext();) {
			final ObjectWithAttributes e = (ObjectWithAttributes) eitr.next();
			if (e.getHasProperty(id)) {
				return e.internalGet(id);
			}
		}
		return null;
	}

	/**
	 * Get the nearest enclosing region on the stack, or null if there isn't
	 * one.
	 * 
	 * @return a region containing the current object
	 */
	public FORegion getContainingRegion() {
		for (Iterator eitr = getStackForIteration().iterator(); eitr.hasNext();) {
			final ObjectWithAttributes e = (ObjectWithAttributes) eitr.next();
			if (e instanceof FORegion) {
				return (FORegion) e;
			}
		}
		return null;
	}

	/**
	 * Get the nearest enclosing reference area on the stack, or null if there
	 * isn't one.
	 * 
	 * @return the nearest enclosing reference area
	 */
	public ObjectWithAttributes getContainingReferenceArea() {
		// Matches by interface, so any class implementing AReferenceArea qualifies.
		for (Iterator eitr = getStackForIteration().iterator(); eitr.hasNext();) {
			final ObjectWithAttributes e = (ObjectWithAttributes) eitr.next();
			if (e instanceof AReferenceArea) {
				return e;
			}
		}
		return null;
	}

	/**
	 * Get the nearest enclosing table header or table footer on the stack, or
	 * null if there isn't one.
	 */
	public FOTableHeaderOrFooter getContainingTableHeaderOrFooter() {
		for (Iterator eitr = getStackForIteration().iterator(); eitr.hasNext();) {
			final ObjectWithAttributes e = (ObjectWithAttributes) eitr.next();
			if (e instanceof FOTableHeaderOrFooter) {
				return (FOTableHeaderOrFooter) e;
			}
		}
		return null;
	}

	/**
	 * @return the row within which this node is enclosed
	 */
	public FOTableRow getContainingTableRow() {
		for (Iterator eitr = getStackForIteration().iterator(); eitr.hasNext();) {
			final ObjectWithAttributes e = (ObjectWithAttributes) eitr.next();
			if (e instanceof FOTableRow) {
				return (FOTableRow) e;
			}
		}
		return null;
	}

	/**
	 * Get the closest containing fo:table-body
	 */
	public FOTableBody getContainingTableBody() {
		for (Iterator eitr = getStackForIteration().iterator(); eitr.hasNext();) {
			final ObjectWithAttributes e = (ObjectWithAttributes) eitr.next();
			if (e instanceof FOTableBody) {
				return (FOTableBody) e;
			}
		}
		return null;
	}

	/**
	 * Get the closest containing fo:list-block
	 */
	public FOListBlock getContainingListBlock() {
		for (Iterator eitr = getStackForIteration().iterator(); eitr.hasNext();) {
			final ObjectWithAttributes e = (ObjectWithAttributes) eitr.next();
			if (e instanceof FOListBlock) {
				return (FOListBlock) e;
			}
		}
		return null;
	}

	/**
	 * Get the closest containing fo:block
	 */
	public FOBlock getContainingBlock() {
		for (Iterator eitr = getStackForIteration().iterator(); eitr.hasNext();) {
			final ObjectWithAttributes e = (ObjectWithAttributes) eitr.next();
			if (e instanceof FOBlock) {
				return (FOBlock) e;
			}
		}
		return null;
	}

	/**
	 * @return nearest enclosing table, or null if there is no enclosing table
	 */
	public FOTable getContainingTable() {
		for (Iterator eitr = getStackForIteration().iterator(); eitr.hasNext();) {
			final ObjectWithAttributes e = (ObjectWithAttributes) eitr.next();
			if (e instanceof FOTable) {
				return (FOTable) e;
			}
		}
		return null;
	}

	/**
	 * Get the closest containing fo:static-content
	 * 
	 * @return nearest enclosing static-content, or null if there is no
	 *         enclosing static-content.
	 */
	public FOStaticContent getContainingStaticContent() {
		for (Iterator eitr = getStackForIteration().iterator(); eitr.hasNext();) {
			final ObjectWithAttributes e = (ObjectWithAttributes) eitr.next();
			if (e instanceof FOStaticContent) {
				return (FOStaticContent) e;
			}
		}
		return null;
	}

	/**
	 * Get the closest containing fo:flow or fo:static-content, or null if there
	 * isn't one
	 */
	public AbstractFlowOrStaticContent getContainingFlowOrStaticContent() {
		for (Iterator eitr = getStackForIteration().iterator(); eitr.hasNext();) {
			final ObjectWithAttributes e = (ObjectWithAttributes) eitr.next();
			if (e instanceof AbstractFlowOrStaticContent) {
				return (AbstractFlowOrStaticContent) e;
			}
		}
		return null;
	}

	/**
	 * Get the closest containing index page citation list, or null if there
	 * isn't one
	 */
	public FOIndexPageCitationList getContainingIndexPageCitationList() {
		for (Iterator eitr = getStackForIteration().iterator(); eitr.hasNext();) {
			final ObjectWithAttributes e = (ObjectWithAttributes) eitr.next();
			if (e instanceof FOIndexPageCitationList) {
				return (FOIndexPageCitationList) e;
			}
		}
		return null;
	}

	/**
	 * Get the closest containing index key reference, or null if there isn't
	 * one
	 */
	public FOIndexKeyReference getContainingIndexKeyReference() {
		for (Iterator eitr = getStackForIteration().iterator(); eitr.hasNext();) {
			final ObjectWithAttributes e = (ObjectWithAttributes) eitr.next();
			if (e instanceof FOIndexKeyReference) {
				return (FOIndexKeyReference) e;
			}
		}
		return null;
	}

	/**
	 * Get the nearest enclosing object of any of the types given, or null if
	 * there isn't one.
	 * 
	 * @param requiredTypes
	 *            list of classes
	 * @return the nearest matching object, or null
	 */
	public ObjectWithAttributes getGoingBackUpStack(
			final Class[] requiredTypes) {
		// Matches on exact class equality: a subclass of a listed type does not match, unlike the
		// instanceof searches above.
		for (Iterator eitr = getStackForIteration().iterator(); eitr.hasNext();) {
			final ObjectWithAttributes e = (ObjectWithAttributes) eitr.next();
			final Class et = e.getClass();
			for (int i = 0; i < requiredTypes.length; i++) {
				if (et.equals(requiredTypes[i])) {
					return e;
				}
			}
		}
		return null;
	}

	/**
	 * Get the nearest enclosing object of any of the "good" types given, or
	 * null if there isn't one, or blocked by a "bad" type being encountered
	 * first.
	 */
	public ObjectWithAttributes getGoingBackUpStack(
			final Class[] requiredTypes, final Class[] failTypes) {
		for (Iterator eitr = getStackForIteration().iterator(); eitr.hasNext();) {
			final ObjectWithAttributes e = (ObjectWithAttributes) eitr.next();
			final Class et = e.getClass();
			// Required types are tested before fail types on each object, so a class listed in
			// both is returned. A fail type met first ends the search even if a required type lies
			// further down.
			for (int i = 0; i < requiredTypes.length; i++) {
				if (et.equals(requiredTypes[i])) {
					return e;
				}
			}
			for (int i = 0; i < failTypes.length; i++) {
				if (et.equals(failTypes[i])) {
					return null;
				}
			}
		}
		return null;
	}

	/**
	 * @return this object's reference to the main stack
	 */
	public AreaStack getFOStack() {
		// Returns the same stack as getAreaStack().
		return this._main_stack;
	}

	/**
	 * Counterpart of pushMainStackOnly; the wrapper stack is left untouched.
	 */
	public ObjectWithAttributes popMainStackOnly() {

		final ObjectWithAttributes top = _main_stack.pop();
		return top;
	}

	/**
	 * Counterpart of pushWrapperStackOnly; the prevailing inlines are left untouched.
	 */
	public ObjectWithAttributes popWrapperStackOnly() {

		final ObjectWithAttributes top = _stack_with_wrappers.pop();

		return top;
	}
}
