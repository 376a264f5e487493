/*
 * Wraps an AreaStack and counts how many FOTableHeader objects are on it, so callers can tell
 * whether the traversal is inside a table header. push and pop change the counter as headers enter
 * and leave. Popping an empty stack returns null and resets the counter to zero.
 */
package ibex4.visitors;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.formattingobjects.tables.FOTableHeader;
import ibex4.logical.ObjectWithAttributes;

public class AreaStackWithTableHeaderCounter 
{
	private AreaStack _impl = null;
	
	public AreaStackWithTableHeaderCounter ()
	{
		_impl = new AreaStack ();
	}
	
	public GenericList getImplStackCopy ()
	{
		return _impl.getImplStackCopy ();
	}
	
	/**
	 * Number of FOTableHeader entries on the stack. Each nested header adds one, so the count
	 * stays above zero until the outermost header is popped.
	 */
	private int _header_depth_counter;
	public void push (ObjectWithAttributes target)
	{
		if (target != null)
		{
			if (target instanceof FOTableHeader)
			{
				_header_depth_counter++;
			}
		}
		_impl.push (target);
	}
	public boolean getInsideATableHeader ()
	{
		return _header_depth_counter > 0;
	}

	public ObjectWithAttributes peek ()
	{
		return _impl.peek ();
	}

	public int size ()
	{
		return _impl.size ();
	}
	
	public ObjectWithAttributes pop ()
	{

		if (_impl.size () == 0)
		{
			_header_depth_counter = 0;
			return null;
		}

		Object popper = _impl.pop ();

		if (popper instanceof FOTableHeader)
		{
			_header_depth_counter--;
		}
		return (ObjectWithAttributes) popper;
	}
}
