package ibex4.svg.nodewriters;

/**
 * Enumeration of where a marker should go.
 * 
 */

public class marker_position
{
    /**
     * Plain int constants 0 to 2; the values do not combine as flags.
     */
    public static final int
        start = 0,         // Vertex 1.
        mid = 1,           // Interior vertex
        end = 2;           // Final vertex
}
