/*
 * A writer that accepts any node and produces no output at all.
 */
package ibex4.svg.nodewriters;

import ibex4.svg.SvgRenderer;
import ibex4.svg.nodes.Node;

public class NullNodeWriter extends NodeWriter
{
	public void write(final SvgRenderer r, final Node node, final int z_index, final boolean first_pass)
	{
		return;
	}
}
