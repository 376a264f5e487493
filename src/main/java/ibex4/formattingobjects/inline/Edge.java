/*
 * Pairs an inline with the marker where it starts, plus a flag that starts false.
 */
package ibex4.formattingobjects.inline;

public class Edge
{
    public Edge(FOInline inline, InlineMarker start_marker)
    {
        this.inline = inline;
        this.start_marker = start_marker;
    }
    public InlineMarker start_marker;
    public boolean activated;
    public FOInline inline;
}
