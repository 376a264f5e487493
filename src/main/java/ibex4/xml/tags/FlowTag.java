package ibex4.xml.tags;

import ibex4.collections.GenericMap;
import ibex4.constants.Ids;
import ibex4.exceptions.IbexException;
import ibex4.formattingobjects.FOFlow;
import ibex4.formattingobjects.FOPageSequence;
import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;
import ibex4.utils.helpers.StringHelper;
import ibex4.xml.XMLContext;

/**
 <TITLE>
   &lt;flow&gt;	Marks the start of the content of a page sequence
 </TITLE>
 <USAGE>
    &lt;flow&gt; ... &lt;/flow&gt;
 </USAGE>
 <DESCRIPTION>
 The flow found in a fo:page-sequence is what is the basis for page area
 generation.
<br>
This sets {@link FOPageSequence#setAnyFlowsOutput}.

@warning Only the first flow of a page sequence is used; any further flows are skipped with a warning.
</DESCRIPTION>
**/
public class FlowTag extends Tag {

    /**
     * A flow must sit directly on a page-sequence, or an IbexException is thrown. Only the first
     * flow of a page-sequence is built.
     */
    public void start(RenderingContext rc, XMLContext context, GenericMap attrs) {
	ObjectWithAttributes top = context.peek();
        if (top instanceof FOPageSequence == false) {
            throw new IbexException(context.getXMLLocation() + " " +
                "Found a " + "flow" + " element not inside a " + 
		"page-sequence" + " element");
        }
        FOPageSequence pageSequence = (FOPageSequence)top;
        // Any later flow is skipped with all of its content and pushes nothing, so the matching
        // end sees the page-sequence still on top.
        if (pageSequence.getFlowElementCount() > 0) {
            Logger.getLogger().warning(
"A page sequence with master-reference '" 
+ pageSequence.get((short) 182).getString(pageSequence)
+ "' contains more than one fo:flow.  The XSL-FO standard requires that a fo:page-sequence contain exactly one fo:flow. All but the first one are ignored");
            context.current_itr.skipRestOfCurrentElement();
            return;
        }
        // The flow is counted before the flow-name check, so a first flow that has no name still
        // counts.
        pageSequence.incrementFlowElementCount();
 	String name = attrs.getString("flow-name");
        // A missing or empty flow-name is fatal.
        if (StringHelper.empty(name)) throw new IbexException("flow has no flow-name attribute ");
	FOFlow flow = new FOFlow(rc);
	flow.setProperties_ZOrder_Parent(attrs, context, true);

	// report non-inherited properties set on the flow
	for (short i=0; i < 344;i++) {
	// This one property index is exempt from the report.
	if (i == 178) { // OK
		continue;
	}
	// A non-inherited property set on the flow is only reported. It is not removed.
	if (!Ids.inherited[i]) { // not inherited
		if (flow.getHasProperty(i)) {
			Logger.getLogger().info("property "+ Ids.names[i] + " is not applicable to a fo:flow");
		}
	}
	}		
	context.push(flow);
	pageSequence.setAnyFlowsOutput(true);
	// The assembler then directs content to the region named by flow-name.
	context.assembler.setCurrentRegionName(name);
    }
}
