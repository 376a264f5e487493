package ibex4.logical;

import ibex4.collections.GenericList;
import ibex4.color.FOColour;
import ibex4.color.PDFColorFactory;
import ibex4.destinations.pdf.TextState;
import ibex4.pathcomponents.PathComponent;
import ibex4.pathcomponents.PathComponentFactory;
import ibex4.renderer.RenderingContext;

/**
 * A graphics path held as an ordered list of path components with their integer parameters in
 * millipoints, y growing upward. A writer plays it back by calling execute on each component in
 * order; each component reads its own parameters with getParam. Calls chain, as in
 * path.moveTo(0, 0).lineTo(1000, 0).stroke().
 */
public class PointPath
{
	private RenderingContext _rc;
	private GenericList _components = new GenericList();
	private GenericList _params = new GenericList();
	private int _next_param = 0;
	private boolean _push_graphics_state = true;

	public PointPath(RenderingContext rc)
	{
		_rc = rc;
	}

	private PathComponentFactory getFactory()
	{
		if (_rc != null)
			return _rc.getPathComponentFactory();
		return new PathComponentFactory();
	}

	/**
	 * A clipping path must stay in force after it is drawn, so it is not wrapped in its own
	 * save and restore of the graphics state.
	 */
	public PointPath dontPushGraphicsState()
	{
		_push_graphics_state = false;
		return this;
	}

	public boolean getPushGraphicsState()
	{
		return _push_graphics_state;
	}

	public PointPath moveTo(int x, int y)
	{
		_components.push_back(getFactory().getMoveTo());
		_params.push_back(x);
		_params.push_back(y);
		return this;
	}

	public PointPath lineTo(int x, int y)
	{
		_components.push_back(getFactory().getLineTo());
		_params.push_back(x);
		_params.push_back(y);
		return this;
	}

	public PointPath setWidth(int width)
	{
		_components.push_back(getFactory().getSetWidth());
		_params.push_back(width);
		return this;
	}

	/**
	 * A closed rectangle from its top left corner; the bottom is top - height.
	 */
	public PointPath rect(int left, int top, int width, int height)
	{
		moveTo(left, top);
		lineTo(left + width, top);
		lineTo(left + width, top - height);
		lineTo(left, top - height);
		_components.push_back(new Operator("h\n"));
		return this;
	}

	/**
	 * Uses the current path as the clipping path and ends it without painting.
	 */
	public PointPath clip()
	{
		_components.push_back(new Operator("W n\n"));
		return this;
	}

	public PointPath closeAndClip()
	{
		_components.push_back(new Operator("h W n\n"));
		return this;
	}

	public PointPath stroke()
	{
		_components.push_back(new Operator("S\n"));
		return this;
	}

	public PointPath setStrokingColor(RenderingContext rc, FOColour color)
	{
		_components.push_back(new StrokingColor(color));
		return this;
	}

	/**
	 * The components in the order they were added.
	 */
	public GenericList getComponents()
	{
		return _components;
	}

	/**
	 * The next parameter; each call moves on by one.
	 */
	public int getParam()
	{
		return _params.getInt(_next_param++);
	}

	/**
	 * Starts the parameters again from the first, so the path can be played back again.
	 */
	public void resetParams()
	{
		_next_param = 0;
	}

	/**
	 * Writes a fixed PDF path operator.
	 */
	private static class Operator extends PathComponent
	{
		private String _operator;

		Operator(String operator)
		{
			_operator = operator;
		}

		public void execute(RenderingContext rc, PointPath path, TextState templatestate)
		{
			rc.write(_operator);
		}
	}

	/**
	 * Sets the stroking colour: RG for an RGB document, K for a CMYK one.
	 */
	private static class StrokingColor extends PathComponent
	{
		private FOColour _color;

		StrokingColor(FOColour color)
		{
			_color = color;
		}

		public void execute(RenderingContext rc, PointPath path, TextState templatestate)
		{
			if (_color == null)
				return;
			String instruction = rc.getDocumentColorSpace() == 2 ? " K\n" : " RG\n";
			PDFColorFactory.insertColorInstruction(rc, _color, instruction.getBytes());
		}
	}
}
