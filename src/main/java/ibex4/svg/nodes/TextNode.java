/*
 * Represents the svg text element, whose text is stored as tspan children; append wraps each
 * string in a new span. normalise applies whitespace rules across those spans in two passes.
 */
package ibex4.svg.nodes;

import ibex4.collections.GenericList;
import ibex4.collections.ListSelectorIsTspan;
import ibex4.interfaces.IReadOnlyList;

import java.util.Iterator;

/**
 * Container for svg text element
 */
public class TextNode extends Node {
	public boolean getSupportsTransform() { return true; }
	public boolean getSupportsChildren() { return true; }
	public void append(String str) {
		TSpanNode node = new TSpanNode();
		node.append(str);
		super.addChild(node);
	}
	public void finialise() { }
	/**
	 * E.g. spans "  ", " a  ", " b": pass one drops the first span and trims the second to "a  ".
	 * Pass two gives "a " and "b", because the trailing space carries into the next span.
	 */
	public void normalise() {
		GenericList children = getChildren();
		if (GenericList.empty(children)) { return; }
		boolean processing_leading_spaces = true;
		boolean previous_was_space = true;		// NB: init leading to true removes leading spaces
		IReadOnlyList tspans = children.subset(new ListSelectorIsTspan());
		if (GenericList.empty(tspans)) { return; }
		GenericList non_empty_tspans = new GenericList();
		Iterator tspanitr = tspans.iterator();
		while (tspanitr.hasNext()) {
			TSpanNode tspan = (TSpanNode) tspanitr.next();
			if (processing_leading_spaces) {
				processing_leading_spaces = tspan.removeLeadingSpaces();
				if (!tspan.empty()) { non_empty_tspans.push_back(tspan); }
			} else {
				non_empty_tspans.push_back(tspan);
			}
		}
		// From here the child list holds only the kept spans, which is why the casts below hold.
		children.clear();
		children.add_range(non_empty_tspans);
		non_empty_tspans.clear();
		Iterator tspanitr1 = children.iterator();
		while (tspanitr1.hasNext()) {
			TSpanNode tspan = (TSpanNode) tspanitr1.next();
			previous_was_space = tspan.removeConsecutiveSpaces(previous_was_space);
			if (!tspan.empty()) { non_empty_tspans.push_back(tspan); }
		}
		children.clear();
		children.add_range(non_empty_tspans);
	}
	public String getTypeName() { return "text"; }	
}
