/*
 * Adds no members, so title nodes get NullNodeWriter's behaviour unchanged.
 */
package ibex4.svg.nodewriters;

public class TitleNodeWriter extends NullNodeWriter
{
}
