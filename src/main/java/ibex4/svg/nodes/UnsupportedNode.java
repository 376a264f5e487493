/*
 * Abstract node base that adds nothing to Node.
 */
package ibex4.svg.nodes;

public abstract class UnsupportedNode extends Node {
}
