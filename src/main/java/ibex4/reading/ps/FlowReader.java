package ibex4.reading.ps;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.constants.Ids;
import ibex4.creation.CharacterProcessor;
import ibex4.exceptions.IbexException;
import ibex4.formattingobjects.AbstractFlowOrStaticContent;
import ibex4.formattingobjects.FOFlow;
import ibex4.formattingobjects.FormattingObject;
import ibex4.interfaces.ITextGoesInParentBlock;
import ibex4.intermediateformat.IFIterator;
import ibex4.intermediateformat.IntermediateFormatHeader;
import ibex4.logging.Logger;
import ibex4.logical.FODocument_Implementation;
import ibex4.logical.LogicalPage;
import ibex4.logical.ObjectWithAttributes;
import ibex4.reading.XMLEvent;
import ibex4.regions.FORegion;
import ibex4.renderer.RenderingContext;
import ibex4.utils.helpers.StringHelper;
import ibex4.xml.ElementHandler;
import ibex4.xml.XMLContext;

import java.util.Iterator;

public class FlowReader {
	/**
	 * Class-wide counter starting at 1; each instance takes the next value.
	 */
	private static int __id = 1;
	@SuppressWarnings("unused")
	private int id = __id++;
	protected RenderingContext _rc;
	protected IFIterator _itr;
	/**
	 * Subclasses also go through this context, so stacks built here never reach the
	 * RenderingContext.
	 */
	protected XMLContext _context = new XMLContext(); /// the xml context is stored against the flow reader only, not against the RenderingContext
	private int _element_starts_read;
	private ElementHandler _elementHandler;
	
	private static final int MIN_ROWS_TO_FORMAT = 20; 

	public FlowReader(RenderingContext renderingContext,IntermediateFormatHeader header) {
		_rc = renderingContext;
		_context.assembler=renderingContext.getAssembler();
		_context.document=(FODocument_Implementation)renderingContext.getDocument();
		// createIterator is overridable and runs inside this constructor, so _rc must already be
		// assigned above.
		_itr = createIterator(header);
		_context.current_itr=_itr;
		_elementHandler = new ElementHandler((FODocument_Implementation)_rc.getDocument());
	}

	public void close() {
		if(_itr!=null){_itr.close();}
	}
	public IFIterator createIterator(IntermediateFormatHeader header) {
		return _rc.getIntermediateFormat().getFlowIterator(header);
	}

	/**
	 * Leaves _rc and _itr null. A subclass using this must assign them itself, or advance reads
	 * nothing and close does nothing.
	 */
	public FlowReader(RenderingContext renderingContext) {
	}
	
	public void initialiseStacks(ObjectWithAttributes[] stackbase) {
		if (stackbase!=null) {
			for(int i=0;i<stackbase.length;i++) {
				_context.push(stackbase[i]);
			}
		}
	}
	
	public void updateStackForNewPage(ObjectWithAttributes[] stackbase) {
		// empty both stacks, rebuild them from the new stack base, then put back
		// every entry that is neither a logical page nor a region
		
		GenericList elements_from_wrapper_stack = new GenericList();
		GenericList elements_from_main_stack = new GenericList();

		// Popping reverses order, so both lists hold entries top-first.
		while (_context.getMainStackSize()>0) {
			elements_from_main_stack.push_back(_context.popMainStackOnly());
		}
		while (_context.getWrapperStackSize()>0) {
			elements_from_wrapper_stack.push_back(_context.popWrapperStackOnly());
		}
		
		this.initialiseStacks(stackbase);
		
		int i;
		// logical pages and regions come from the new stack base
		for(i=elements_from_main_stack.size()-1;i>=0;i--) {
			Object item = elements_from_main_stack.getAt(i);
			if (item instanceof LogicalPage) {
				/* do nothing : keep the logical page from the new stack base */
			} else if (item instanceof FORegion) {
				/* do nothing : keep the region from the new stack base */
			} else if (item instanceof AbstractFlowOrStaticContent){
				AbstractFlowOrStaticContent afosc = (AbstractFlowOrStaticContent) item;
				/* refresh the parent as well */
				afosc.setParent(_context.getContainingRegion());
				_context.pushMainStackOnly((ObjectWithAttributes)item);
			} else {
				_context.pushMainStackOnly((ObjectWithAttributes)item);
			}
		}

		// push any non-region or page nodes back on the stack
		for(int i2=elements_from_wrapper_stack.size()-1;i2>=0;i2--) {
			Object item = elements_from_wrapper_stack.getAt(i2);
			if (item instanceof LogicalPage) {
				/* do nothing : keep the existing logical page */
			} else if (item instanceof FORegion) {
				/* do nothing : keep the existing region */
			} else {
				_context.pushWrapperStackOnly((ObjectWithAttributes)item);				
			}
		}
		
	}
	
	public boolean getHaveReadEnough(int countRequested, int countRead ) {
		// For example, 20 requested and 20 read gives true.
		return countRead>=countRequested;		
	}
	
	public boolean getHaveReadEnoughAndCanStop(int countRequested, int countRead,XMLContext context ) {
		// The context is not consulted, so this matches getHaveReadEnough.
		if ( countRead < countRequested ) {return false;}
		return true;
	}
	
	public AbstractFlowOrStaticContent initialise(AbstractFlowOrStaticContent currentFlow) {
		// The read consumes the first event whatever it is. Null is returned if it is not a flow
		// or the iterator is absent.
		if(_itr!=null && _itr.read() && "flow".equals(_itr.getName())) {
			GenericMap attrs=_itr.getAttributes();
			// Counted even when an existing flow is passed in and no new node is built.
			_rc.getCurrentPageSequence().incrementFlowElementCount();
			String name=attrs.getString("flow-name");
			if(StringHelper.empty(name))
				throw new IbexException("flow has no flow-name attribute ");
			if(currentFlow == null) {
				//here we put our just read fo:flow on the stack
				currentFlow = new FOFlow(_rc);
				currentFlow.setProperties_ZOrder_Parent(attrs,_context,true);
				
				// report properties that are not applicable to the element
				for(short i=0;i<344;i++) {
					if (i!=178) {
						if (!Ids.inherited[i]) {
							if (currentFlow.getHasProperty(i)) {
								Logger.getLogger().info("property "+Ids.names[i]+" is not applicable to a fo:flow");
							}
						}
					}
				}
				_rc.getCurrentPageSequence().setAnyFlowsOutput(true);
				_context.push(currentFlow);
			}
			return currentFlow;
		}
		return null;
	}

	public int advance(RenderingContext rc,int desiredElements) {
		int count_of_elements_and_text_read=0;
		XMLEvent ev = new XMLEvent();
		ev.context=_context;
		_context.flow_reader=this;
		int pcdata_elements_created=0;
		// Stops when the count is reached or the iterator runs dry. A desiredElements of 0 or less
		// returns 0 without reading.
		while (_itr!=null && !getHaveReadEnoughAndCanStop(desiredElements,count_of_elements_and_text_read, _context)) {
			if (_itr.read()) {
				int type = _itr.getType();
				switch (type) {
					case 0: // start element
						_element_starts_read++;
						_context.xml_depth++;
						_context.setLocalName(_itr.getName());
						count_of_elements_and_text_read++;
						rc.incrementElementCount();
						_elementHandler.startElement(rc,_itr.getNamespaceURI(), _context, _itr.getAttributes());
						break;
					case 1: // end element
						_context.xml_depth--;
						_context.setLocalName(_itr.getName());
						_elementHandler.endElement(rc,_context,null);
						break;
					case 2: // text; not counted as an element
						pcdata_elements_created = characters(rc,_context, _itr.getCharacters());
						// A text event adds to the count only when it produced two or more pcdata
						// elements. One or none adds nothing.
						if (pcdata_elements_created>1) {
							count_of_elements_and_text_read+=pcdata_elements_created;
						}
						break;
					default:
						break;
						
					
				}
			} else {
				break;
			}
		}
		return count_of_elements_and_text_read;
	}
	
	/**
	 * Returns 0 inside a skipped element, when the top is not a FormattingObject, or when it refuses
	 * text and does not pass it to a parent.
	 */
	private int characters(RenderingContext rc, XMLContext context, String text) {
		Object top = context.peek();
		int pcdata_elements_created=0;
		if (_elementHandler.getIsSkipping()) {
			return 0;
		}
		if (top instanceof FormattingObject) {
			FormattingObject topnode=(FormattingObject)top;
			if (topnode.getAllowsText()) {
				pcdata_elements_created = CharacterProcessor.characters(rc, context, text);
			} else {
				// the only time it's acceptable to look higher up the 
				// stack is if this node is telling its parent to deal
				// with the text like fo:block-container does: it enforces
				// an extra level of object separation not required by the 
				// spec.
				if (top instanceof ITextGoesInParentBlock) {
					topnode = (FormattingObject) context.getTextDestinationAbove(topnode);
					if (topnode!=null) {
						if (topnode.getAllowsText()) {
							// The ancestor found only gates the call. CharacterProcessor still
							// receives the same context.
							pcdata_elements_created = CharacterProcessor.characters(rc, context, text);
						}
					}
				}
			}
		}
		return pcdata_elements_created;
	}

	/**
	 * Reads the secondary iterator to its end with no element limit, against the caller's context.
	 */
	public void advance(RenderingContext rc,XMLContext use_this_context,IFIterator secondary_iterator, boolean skip_opening_element) {
		if (secondary_iterator == null) {
			return;
		}
		
		IFIterator old_iterator = use_this_context.current_itr;
		// Handlers that read current_itr see the secondary iterator until the original is put back
		// below.
		use_this_context.current_itr=secondary_iterator;
		IFIterator itr = secondary_iterator;
		
		while (itr.read()) {
			int type = itr.getType();
			switch (type) {
				case 0: // start element
					use_this_context.xml_depth++;
					use_this_context.setLocalName(itr.getName());
					rc.incrementElementCount();
					// The skipped start still raises xml_depth and the element count. Its matching
					// end element still reaches endElement.
					if (skip_opening_element) {
						skip_opening_element = false;
						break;
					}
					_elementHandler.startElement(rc,itr.getNamespaceURI(), use_this_context, itr.getAttributes());
					break;
				case 1: // end element
					use_this_context.xml_depth--;
					use_this_context.setLocalName(itr.getName());
					_elementHandler.endElement(rc,use_this_context,null);
					break;
				case 2: // text
					characters(rc,use_this_context, itr.getCharacters());
					break;
				default:
					break;
			}
		}
		use_this_context.current_itr=old_iterator;
		return;
	}

	/**
	 * Handlers run against a fresh context seeded from a copy of the area stack, in the copy's
	 * iteration order.
	 */
	public void advanceWithNewContext(RenderingContext rc,IFIterator secondary_iterator, boolean skip_opening_element, AreaStack stack) {
		if (secondary_iterator == null) {
			return;
		}
		
		XMLContext new_context = new XMLContext();
		new_context.current_itr = secondary_iterator;

		// Set by advance(int) to this reader, so it is null if advance has not yet run.
		new_context.flow_reader=_context.flow_reader;
		
		if (stack!=null) {
			for (Iterator objitr=stack.getImplStackCopy().iterator();objitr.hasNext();) {
				ObjectWithAttributes obj=(ObjectWithAttributes)objitr.next();
				new_context.push(obj);
			}
		}
		
		IFIterator itr = secondary_iterator;
		
		while (itr.read()) {
			int type = itr.getType();
			switch (type) {
				case 0: // start element
					new_context.xml_depth++;
					new_context.setLocalName(itr.getName());
					if (skip_opening_element) {
						skip_opening_element = false;
						break;
					}
					_elementHandler.startElement(rc,itr.getNamespaceURI(), new_context, itr.getAttributes());
					break;
				case 1: // end element
					new_context.setLocalName(itr.getName());
					_elementHandler.endElement(rc,new_context,null);
					break;
				case 2: // text
					characters(rc,new_context, itr.getCharacters());
					break;
				default:
					break;
			}
		}
		return;
	}

	public int getElementStartsRead() {
		return _element_starts_read;
	}

	public void resetElementsStartsReadCount() {
		_element_starts_read = 0;
	}
}
