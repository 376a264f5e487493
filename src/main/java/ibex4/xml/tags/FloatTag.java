package ibex4.xml.tags;

import ibex4.collections.GenericMap;
import ibex4.formattingobjects.AbstractFlowOrStaticContent;
import ibex4.formattingobjects.BlockOrInlineLevelNode;
import ibex4.formattingobjects.FOBlock;
import ibex4.formattingobjects.FOFloatBase;
import ibex4.formattingobjects.FOFloat_Before;
import ibex4.formattingobjects.FOFloat_Side;
import ibex4.formattingobjects.FOFlow;
import ibex4.formattingobjects.FOStaticContent;
import ibex4.formattingobjects.inline.FOFloatAnchor_InlineLevel;
import ibex4.formattingobjects.inline.InlineLevelNode;
import ibex4.interfaces.IFloatAnchor;
import ibex4.interfaces.IPushbackBlockChild;
import ibex4.interfaces.IPushbackInlineChild;
import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.logical.XSLClass;
import ibex4.regions.FORegion;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

/***
 <TITLE>
   &lt;float&gt;	Specify an float as a side or marginal float region
 </TITLE>

 <USAGE>
 &lt;float float="left"&gt;  .... &lt;/float&gt;
 </USAGE>
 <DESCRIPTION>
 Attributes:<br>
   float has these possible values:
   <ul>
	<li> before
	<li> start
	<li> left
	<li> right
	<li> end
	<li> inside
	<li> outside
   </ul>
   If no attributes are given the value is "none"<br>

 When the float is directly inside a flow, an extra block holding the float anchor
 is created and added to the containing region.  When the float is inside a block
 level node which cannot hold inline children, an extra block holding the anchor is
 inserted at the place of the float.

 <ul>
   <li> float="none", or any float inside static-content: generate a block with xsl-class {@link ibex4.logical.XSLClass#UNDEFINED}
   <li> float="before": generate a block with xsl-class {@link ibex4.logical.XSLClass#XSL_BEFORE_FLOAT}
   <li> float="left", "start", "right", "end", "inside" or "outside": generate a side float attached to an anchor
   <li> any other value is treated like "left"
 </ul>

 </DESCRIPTION>
  **/
public class FloatTag extends TagForElementsWhichCanBeBlockOrInline {


    /**
     * Chooses the output from the float value. "none" and "before" become a plain block; every
     * other value becomes a side float tied to an anchor. Inside static-content the value is
     * forced to "none".
     */
    public void start(RenderingContext rc, XMLContext context, GenericMap attrs) {
        String float_value = "none";
        // The float attribute is read only when there are attributes at all. With none, the value
        // stays "none".
        if (!GenericMap.empty(attrs)) {
            float_value = attrs.getString("float");
        }
        FOStaticContent sc = context.getContainingStaticContent();
        if (sc != null) {
            Logger.getLogger().info("float element at "
                    + context.getXMLLocation()
                    + " cannot be contained in static-content element");
            // The element is still processed here, but as an unclassed block rather than a float.
            float_value = "none";
        }
        // Both block cases return before any anchor or float exists, so nothing is pushed onto the
        // context beyond the block.
        if ("none".equals(float_value)) {
            generateBlockWithClass(rc, context, attrs, XSLClass.UNDEFINED);
            return;
        } else if ("before".equals(float_value)) {
            generateBlockWithClass(rc, context, attrs, XSLClass.XSL_BEFORE_FLOAT);
            return;
        } else {
            IFloatAnchor anchor = null;
            // Where the anchor goes depends on what sits on top of the context stack.
            ObjectWithAttributes top_of_stack = context.peek();
            if (top_of_stack instanceof FOFlow) {
                // create a FOBlock holding the anchor and add it to the region as an unpositioned normal block
                FOBlock holder = new FOBlock(rc);
                FOFloatAnchor_InlineLevel anc = new FOFloatAnchor_InlineLevel(rc);
                // The holder gets null attributes, so the float's own attributes do not style it.
                holder.setProperties_ZOrder_Parent(null, context, true);
                holder.push_back(anc);
                anc.setParent(holder);
                FORegion region = context.getContainingRegion();
                // With no containing region the holder is not stored anywhere, but its anchor is
                // still used below.
                if (region != null) region.addUnpositionedNormalBlock(holder);
                anchor = anc;
            } else if (top_of_stack instanceof BlockOrInlineLevelNode) {
                BlockOrInlineLevelNode top_of_stack_block_or_inline = (BlockOrInlineLevelNode) context.peek();
                // When the parent can take inline children but is not IPushbackInlineChild, no
                // anchor is made and the float is dropped at the null check below.
                if (top_of_stack_block_or_inline.getCanContainInlineLevelChildren()) {
                    if (top_of_stack_block_or_inline instanceof IPushbackInlineChild) {
                        IPushbackInlineChild push = (IPushbackInlineChild) top_of_stack_block_or_inline;
                        InlineLevelNode new_anchor = new FOFloatAnchor_InlineLevel(rc);
                        new_anchor.setProperties_ZOrder_Parent(attrs, context, true);
                        push.push_back(new_anchor);
                        anchor = (IFloatAnchor) new_anchor;
                    }
                } else if (top_of_stack_block_or_inline instanceof IPushbackBlockChild) {
                    // create a FOBlock and add as child
                    IPushbackBlockChild push = (IPushbackBlockChild) top_of_stack_block_or_inline;
                    // A parent that takes only block children gets the anchor wrapped in a new
                    // holder block.
                    FOBlock holder = new FOBlock(rc);
                    anchor = new FOFloatAnchor_InlineLevel(rc);
                    holder.setProperties_ZOrder_Parent(null, context, true);
                    FOFloatAnchor_InlineLevel anc = new FOFloatAnchor_InlineLevel(rc);
                    anc.setParent(holder);
                    anc.setProperties_ZOrder_Parent(attrs, context, false);
                    holder.push_back(anc);
                    anchor = anc;
                    push.push_back(holder);
                }
            }
            // Without an anchor no float is created and nothing is pushed onto the context.
            if (anchor == null) return;
            FOFloatBase flot = null;
            // "left" and "start" share one side code, and "right" and "end" share another. An
            // unknown value takes the "left" code but keeps its own string.
            if ("left".equals(float_value) || "start".equals(float_value)) {
                flot = new FOFloat_Side(rc,1,float_value);
            } else if ("right".equals(float_value) || "end".equals(float_value)) {
                flot = new FOFloat_Side(rc,2,float_value);
            } else if ("inside".equals(float_value)) {
                flot = new FOFloat_Side(rc,4,float_value);
            } else if ("outside".equals(float_value)) {
                flot = new FOFloat_Side(rc,5,float_value);
            } else if ("before".equals(float_value)) {
                flot = new FOFloat_Before(rc,float_value);
            } else { // assume "left"
                flot= new FOFloat_Side(rc,1,float_value);
            }

            if (flot != null && context != null) {
                //  Put inherited attributes on this float.  Since it is represented in the XML as a block
                //  it won't get inherited attributes so we put them on here
                AbstractFlowOrStaticContent flow = context.getContainingFlowOrStaticContent();
                if (flow != null) {
                    flot.appendInheritedAttributes(flow);
                }
            }
            flot.setProperties_ZOrder_Parent(attrs, context, false);
            // This raises the z-index by one over the value it has after the properties are
            // applied. For example, 0 becomes 1.
            flot.z_index++; // Floats are above normal text
            // The anchor and the float point at each other, so each can reach the other.
            anchor.setFloat(flot);
            flot.setAnchor(anchor);
            // The float's parent is the containing reference area, not the anchor's holder.
            ObjectWithAttributes dad = context.getContainingReferenceArea();
            flot.setParent(dad);
            // The float is pushed so that the element's children are added to it.
            context.push(flot);
            rc.setFloatsUsed(true);
        }
    }

    /**
     * Builds a block carrying the float's attributes and the given xsl-class. It is attached
     * through the superclass and pushed to receive the children.
     */
    private void generateBlockWithClass(RenderingContext rc, XMLContext context, GenericMap attrs, final String xsl_class) {
        FOBlock block = new FOBlock(rc);
        block.setProperties_ZOrder_Parent(attrs, context, true);
        block.xsl_class = xsl_class;
        super.attachChildObjectToParent(context, block);
        context.push(block);
    }
}
