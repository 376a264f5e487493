/*
 * Writer for desc nodes, taking all its behavior from NullNodeWriter.
 */
package ibex4.svg.nodewriters;

public class DescNodeWriter extends NullNodeWriter {}
