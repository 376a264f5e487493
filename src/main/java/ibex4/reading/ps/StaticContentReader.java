/*
 * Reads static content from the intermediate format: the iterator comes from the static-content
 * source, initialise consumes the opening static-content element and pushes an FOStaticContent
 * onto this reader's own XML context, and getHaveReadEnough always answers false.
 */
package ibex4.reading.ps;

import ibex4.collections.GenericMap;
import ibex4.constants.Ids;
import ibex4.formattingobjects.AbstractFlowOrStaticContent;
import ibex4.formattingobjects.FOStaticContent;
import ibex4.intermediateformat.IFIterator;
import ibex4.intermediateformat.IntermediateFormatHeader;
import ibex4.logging.Logger;
import ibex4.renderer.RenderingContext;
import ibex4.utils.helpers.StringHelper;

public class StaticContentReader extends FlowReader {
	public StaticContentReader(RenderingContext rc,IntermediateFormatHeader header) {
		super(rc,header);
	}
	
	/**
	 * The FlowReader constructor calls this before this class's constructor body runs, so it may
	 * rely only on _rc, which is already set.
	 */
	public IFIterator createIterator(IntermediateFormatHeader header) {
		return _rc.getIntermediateFormat().getStaticContentIterator(header);
	}
	public AbstractFlowOrStaticContent initialise(AbstractFlowOrStaticContent currentFlow) {
		// One event is read either way; a non-static-content event is consumed and null is
		// returned.
		if(_itr!=null && _itr.read() && "static-content".equals(_itr.getName())) {
			GenericMap attrs=_itr.getAttributes();
			String name=attrs.getString("flow-name");
			if(StringHelper.empty(name))
				throw new RuntimeException("static-content at line "+_itr.getLineNumber()+" has no "+"flow-name"+" attribute ");
			if(currentFlow == null) {
				currentFlow = new FOStaticContent(_rc);
				currentFlow.setProperties_ZOrder_Parent(attrs,_context,true);
				// report properties that are not applicable to the element
				for(short i=0;i<344;i++) {
					if (i!=178) {
						if (!Ids.inherited[i]) {
							if (currentFlow.getHasProperty(i)) {
								Logger.getLogger().info("property "+Ids.names[i]+" is not applicable to a static-content");
							}
						}
					}
				}
				_context.push(currentFlow);
			}
			return currentFlow;
		}
		return null;
	}
	public boolean getHaveReadEnough(int countRequested, int countRead ) {
		return false; // always read all the static content.
	}
}
