/*
 * Anchor writer; the base getGraphicsPath returns null for it, so it draws no path of its own.
 */
package ibex4.svg.nodewriters;

public class ANodeWriter extends NodeWriter {
}
