package ibex4.svg.nodes;

/**
 * Container for svg title element
 */
public class TitleNode extends Node {
	public String getTypeName() { return "title"; }
}
