package ibex4.pathcomponents;

/**
 * Hands out the path components. They hold no state of their own, reading their parameters
 * from the path, so one instance of each serves every path.
 */
public class PathComponentFactory
{
	private MoveTo _move_to = new MoveTo();
	private LineTo _line_to = new LineTo();
	private SetWidth _set_width = new SetWidth();

	public PathComponent getMoveTo()
	{
		return _move_to;
	}

	public PathComponent getLineTo()
	{
		return _line_to;
	}

	public PathComponent getSetWidth()
	{
		return _set_width;
	}
}
