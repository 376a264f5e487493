/*
 * Keeps the chain of formatting objects and areas currently open during layout as a stack, with
 * the bottom at index 0 of a GenericList and the top at its end. Nearly all lookups walk from the
 * top down and return the nearest enclosing object of a wanted type, or null; getPageViewportArea
 * alone walks from the bottom. push and pop also keep a running count of FOTableFooter entries, so
 * getInsideTableFooter needs no scan. getMatrixUpTo and getMatrixFromTo fold each node's offsets
 * and rotation, bottom to top, into one TransformMatrix for a slice of the stack.
 */
package ibex4.collections;

import ibex4.destinations.pdf.Transform;
import ibex4.formattingobjects.BlockLevelNode;
import ibex4.formattingobjects.FOBlock;
import ibex4.formattingobjects.FOLine;
import ibex4.formattingobjects.FOWrapper_Placeholder_BlockLevel;
import ibex4.formattingobjects.tables.FOTable;
import ibex4.formattingobjects.tables.FOTableBody;
import ibex4.formattingobjects.tables.FOTableFooter;
import ibex4.formattingobjects.tables.FOTableRow;
import ibex4.interfaces.AReferenceArea;
import ibex4.interfaces.ITextDestination;
import ibex4.logical.ObjectWithAttributes;
import ibex4.logical.PageViewportArea;
import ibex4.regions.FORegion;
import ibex4.regions.NormalFlowReferenceArea;
import ibex4.regions.SpanReferenceArea;
import ibex4.regions.SubRegion;
import ibex4.utils.TypeHelper;

import java.util.Iterator;

public class AreaStack implements Cloneable
{

	public AreaStack()
	{
	}

	/**
	 * Returns a new list holding the same element references, so pushing onto or popping it leaves
	 * this stack untouched.
	 */
	public GenericList getImplStackCopy()
	{
		return new GenericList(_impl);
	}

	/**
	 * Rebuilds a stack from the bottom count entries of other, so count must not exceed
	 * other.size() or getAt throws; push recounts footers along the way.
	 */
	public AreaStack(
		AreaStack other, int count)
	{
        GenericList other_list = other.getAsList();
		for (int i = 0; i < count; ++i)
		{
			push((ObjectWithAttributes)other_list.getAt(i));
		}
	}

	/**
	 * Copies the bottom count entries as the two-argument form does, then pushes push_this_last on
	 * top, e.g. count 2 over [page, region, block] with a line gives [page, region, line].
	 */
	public AreaStack(
		AreaStack other, int count, ObjectWithAttributes push_this_last)
	{
        GenericList other_list = other.getAsList();
		for (int i = 0; i < count; ++i)
		{
			push((ObjectWithAttributes)other_list.getAt(i));
		}
		push(push_this_last);
	}

	public AreaStack(ObjectWithAttributes one)
	{
		push(one);
	}

	public AreaStack(ObjectWithAttributes one, ObjectWithAttributes two)
	{
		push(one).push(two);
	}

	public AreaStack(ObjectWithAttributes one, ObjectWithAttributes two, ObjectWithAttributes three)
	{
		push(one).push(two).push(three);
	}

	/**
	 * super.clone copies _footer_count but shares the _impl reference, so the list is replaced
	 * with a shallow copy; the two stacks then push and pop independently while sharing the
	 * element objects.
	 */
	public Object clone()
	{
		AreaStack the_clone = null;
		try
		{
			the_clone = (AreaStack)super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new RuntimeException(e);
		}
		the_clone._impl = new GenericList(this._impl);
		return the_clone;
	}

	/**
	 * Returns this so that calls chain, as the constructors do.
	 */
	public AreaStack push(ObjectWithAttributes area)
	{
		if (area instanceof FOTableFooter)
			_footer_count++;

		_impl.push_back(area);
		return this;
	}

	/**
	 * Number of FOTableFooter entries on the stack; only push and pop update it, so edits made
	 * through getAsList are not counted.
	 */
	private int _footer_count;

	public int size()
	{
		return _impl.size();
	}

	/**
	 * On an empty stack remove_last yields null, which fails the instanceof test, so the count
	 * stays put and null is returned.
	 */
	public ObjectWithAttributes pop()
	{
		Object top = _impl.remove_last();
		if (top instanceof FOTableFooter)
			_footer_count--;
		return (ObjectWithAttributes)top;
	}

//TODO, limit access to this somehow.
	public GenericList getAsList()
	{
		return _impl;
	}

	public FORegion getRegion()
	{
		for (int i = _impl.size() - 1; i >= 0; --i)
		{
			if (_impl.get(i) instanceof FORegion)
				return (FORegion)_impl.get(i);
		}
		return null;
	}

	public FOTable getTable()
	{
		for (int i = _impl.size() - 1; i >= 0; --i)
		{
			if (_impl.get(i) instanceof FOTable)
				return (FOTable)_impl.get(i);
		}
		return null;
	}

	public FOTableBody getTableBody()
	{
		for (int i = _impl.size() - 1; i >= 0; --i)
		{
			if (_impl.get(i) instanceof FOTableBody)
				return (FOTableBody)_impl.get(i);
		}
		return null;
	}

	public FOTableRow getTableRow()
	{
		for (int i = _impl.size() - 1; i >= 0; --i)
		{
			if (_impl.get(i) instanceof FOTableRow)
				return (FOTableRow)_impl.get(i);
		}
		return null;
	}

	/**
	 * Returns whichever of a BlockLevelNode or an FORegion lies nearest the top; an object of both
	 * types is returned through the first test.
	 */
	public ObjectWithAttributes getBlockLevelNodeOrRegion()
	{
		for (int i = _impl.size() - 1; i >= 0; --i)
		{
			if (_impl.get(i) instanceof BlockLevelNode)
				return (BlockLevelNode)_impl.get(i);
			if (_impl.get(i) instanceof FORegion)
				return (FORegion)_impl.get(i);
		}
		return null;
	}

	public BlockLevelNode getBlockLevelNode()
	{
		for (int i = _impl.size() - 1; i >= 0; --i)
		{
			if (_impl.get(i) instanceof BlockLevelNode)
				return (BlockLevelNode)_impl.get(i);
		}
		return null;
	}

	/**
	 * Nearest FOBlock that is not an FOWrapper_Placeholder_BlockLevel, so placeholder wrappers are
	 * passed over on the way down.
	 */
	public FOBlock getBlockNotWrapper()
	{
		for (int i = _impl.size() - 1; i >= 0; --i)
		{
			if (_impl.get(i) instanceof FOBlock && !(_impl.get(i) instanceof FOWrapper_Placeholder_BlockLevel))
				return (FOBlock)_impl.get(i);
		}
		return null;
	}

	public ObjectWithAttributes getReferenceArea()
	{
		for (int i = _impl.size() - 1; i >= 0; --i)
		{
			if (_impl.get(i) instanceof AReferenceArea)
                return (ObjectWithAttributes) _impl.get(i);
        }
		return null;
	}

	public SpanReferenceArea getSpanReferenceArea()
	{
		for (int i = _impl.size() - 1; i >= 0; --i)
		{
			if (_impl.get(i) instanceof SpanReferenceArea)
				return (SpanReferenceArea)_impl.get(i);
		}
		return null;
	}

	public NormalFlowReferenceArea getNormalFlowReferenceArea()
	{
		for (int i = _impl.size() - 1; i >= 0; --i)
		{
			if (_impl.get(i) instanceof NormalFlowReferenceArea)
				return (NormalFlowReferenceArea)_impl.get(i);
		}
		return null;
	}

	public SubRegion getSubRegion()
	{
		for (int i = _impl.size() - 1; i >= 0; --i)
		{
			if (_impl.get(i) instanceof SubRegion)
				return (SubRegion)_impl.get(i);
		}
		return null;
	}

	public FOLine getLine()
	{
		for (int i = _impl.size() - 1; i >= 0; --i)
		{
			if (_impl.get(i) instanceof FOLine)
				return (FOLine)_impl.get(i);
		}
		return null;
	}

   	/**
   	 * Top of the stack, or null when it is empty, since last() returns null on an empty list.
   	 */
   	public ObjectWithAttributes peek()
	{
		return (ObjectWithAttributes) _impl.last();
	}

	private GenericList _impl = new GenericList();


// get the Matrix for all nodes from the bottom of the stack
// up to and including the specified reference area.
	public TransformMatrix getMatrixUpTo(ObjectWithAttributes containing_reference_area)
	{
		// Stays null for an empty stack; otherwise the first node's allocation translation becomes
		// the running matrix and is then modified in place.
		TransformMatrix result = null;

		TransformMatrix current = null; // TODO, instead grab the matrix for the page
		TransformMatrix node_matrix;

		for (Iterator nodeitr = _impl.iterator(); nodeitr.hasNext();)
		{
			ObjectWithAttributes node = (ObjectWithAttributes)nodeitr.next();

			// Each node contributes two factors: a translation by its allocation offsets, then its
			// content transform.
			node_matrix = new TransformMatrix();
			node_matrix.a = 1f;
			node_matrix.b = 0f;
			node_matrix.c = 0f;
			node_matrix.d = 1f;
			node_matrix.e = node.allocation_offset_left_edge;
			node_matrix.f = node.allocation_offset_top_edge;
			if (current == null)
				current = node_matrix;
			else
				current.multiplyInPlace(node_matrix);

			node_matrix = new TransformMatrix();
			// Unrotated content is a plain translation by the content offsets; rotated content
			// uses the content origin offset as its translation, e.g. 90 degrees gives a and d of
			// about 0, b of 1 and c of -1.
			if (node.content_rotation_ccw_degrees == 0)
			{
				node_matrix.a = 1f;
				node_matrix.b = 0f;
				node_matrix.c = 0f;
				node_matrix.d = 1f;
				node_matrix.e = node.content_offset_left_edge;
				node_matrix.f = node.content_offset_top_edge;
			}
			else
			{
				// rotate the content about its origin offset
				double radians = Transform.degreeToRadian(node.content_rotation_ccw_degrees);
				double cos = Math.cos(radians);
				double sin = Math.sin(radians);
				node_matrix.a = (float)cos;
				node_matrix.b = (float)sin;
				node_matrix.c = (float)(-sin);
				node_matrix.d = (float)cos;
				node_matrix.e = node.content_origin_offset_x;
				node_matrix.f = node.content_origin_offset_y;
			}
			current.multiplyInPlace(node_matrix);

			// Compared by identity only after the node's own factors are applied, so the reference
			// area is included; if it is not on the stack, every node is composed.
			if (TypeHelper.ReferenceEquals(node, containing_reference_area))
				break;
		}

		result = current;

		return result;
	}

	// get the Matrix for the nodes from the specified reference area
	// (optionally including it) up to and including parent.
	public TransformMatrix getMatrixFromTo(
		ObjectWithAttributes containing_reference_area,
		boolean include_reference_area,
		ObjectWithAttributes parent)
	{
		TransformMatrix result = null;

		// Starts from identity, so the result is never null: if containing_reference_area is not
		// on the stack, no node is composed and identity comes back.
		TransformMatrix current = new TransformMatrix(1f, 0f, 0f, 1f, 0f, 0f); // TODO, instead grab the matrix for the page
		TransformMatrix node_matrix;
		// One matrix object is reused; all six of its fields are rewritten before each multiply.
		node_matrix = new TransformMatrix();

		boolean started = false;

		for (Iterator nodeitr = _impl.iterator(); nodeitr.hasNext();)
		{
			ObjectWithAttributes node = (ObjectWithAttributes)nodeitr.next();

			// Nodes below the reference area are skipped; the reference area itself is skipped too
			// unless include_reference_area is set.
			if (started == false)
			{
				if (TypeHelper.ReferenceEquals(node, containing_reference_area))
				{
					started = true;

					if (!include_reference_area)
						continue;
				}
				else
					continue;
			}

			node_matrix.a = 1f;
			node_matrix.b = 0f;
			node_matrix.c = 0f;
			node_matrix.d = 1f;
			node_matrix.e = node.allocation_offset_left_edge;
			node_matrix.f = node.allocation_offset_top_edge;

			current.multiplyInPlace(node_matrix);

			if (node.content_rotation_ccw_degrees == 0)
			{
				node_matrix.a = 1f;
				node_matrix.b = 0f;
				node_matrix.c = 0f;
				node_matrix.d = 1f;
				node_matrix.e = node.content_offset_left_edge;
				node_matrix.f = node.content_offset_top_edge;
			}
			else
			{
				// rotate the content about its origin offset
				double radians = Transform.degreeToRadian(node.content_rotation_ccw_degrees);
				double cos = Math.cos(radians);
				double sin = Math.sin(radians);
				node_matrix.a = (float)cos;
				node_matrix.b = (float)sin;
				node_matrix.c = (float)(-sin);
				node_matrix.d = (float)cos;
				node_matrix.e = node.content_origin_offset_x;
				node_matrix.f = node.content_origin_offset_y;
			}
			current.multiplyInPlace(node_matrix);

			// Stops after composing parent; if parent is absent or lies below the start,
			// composition runs to the top.
			if (TypeHelper.ReferenceEquals(node, parent))
				break;
		}

		result = current;

		return result;
	}

	/**
	 * Unlike the other lookups, this scans from the bottom and returns the outermost
	 * PageViewportArea.
	 */
	public PageViewportArea getPageViewportArea()
	{
		for (int i = 0; i < _impl.size(); ++i)
			if (_impl.get(i) instanceof PageViewportArea)
				return (PageViewportArea)_impl.get(i);
		return null;
	}

	public boolean getInsideTableFooter()
	{
		return _footer_count > 0;
	}

	/**
	 * Returns the nearest ITextDestination strictly below target, found by identity; the target
	 * itself is never returned because the flag is set after its own check. A null target gives
	 * the topmost ITextDestination. Example: bottom-to-top [A, B, T], with A and T text
	 * destinations and target T, yields A; a target not on the stack yields null.
	 */
	public ITextDestination getTextDestinationAbove(ObjectWithAttributes target)
	{
		boolean found_target = target == null;
		for (int i = _impl.size() - 1; i >= 0; --i)
		{
			if (found_target && _impl.get(i) instanceof ITextDestination)
				return (ITextDestination)_impl.get(i);

			if (target == null || _impl.get(i) == target)
				found_target = true;
		}
		return null;
	}

	public ITextDestination getTextDestination()
	{
		for (int i = _impl.size() - 1; i >= 0; --i)
		{
			if (_impl.get(i) instanceof ITextDestination)
				return (ITextDestination)_impl.get(i);
		}
		return null;
	}
}
