/*
 * Group writer; the base getGraphicsPath returns null for it, so children carry all drawing.
 */
package ibex4.svg.nodewriters;

public class GNodeWriter extends NodeWriter {}
