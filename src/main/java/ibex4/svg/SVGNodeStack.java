/*
 * Last-in, first-out stack of SVG nodes backed by a GenericList whose end is the top.
 */
package ibex4.svg;

import ibex4.collections.GenericList;
import ibex4.svg.nodes.Node;

public class SVGNodeStack
{
    private GenericList _impl = new GenericList();

    public int size()
    {
        return GenericList.size(_impl);
    }

    public void push(Node node)
    {
        _impl.push_back((Object)node);
    }

    public Node peek()
    {
        // An empty stack makes peek and pop return null instead of throwing, so callers must check
        // the result.
        if (size() < 1)
        {
            return null;
        }

        return (Node)_impl.get(_impl.size()-1);
    }

    public Node pop()
    {
        if (size() < 1)
        {
            return null;
        }

        // The top element is read by index before remove_last drops it, so it is still returned.
        Node node = (Node)_impl.get(_impl.size()-1);

        _impl.remove_last();

        return node;
    }
}
