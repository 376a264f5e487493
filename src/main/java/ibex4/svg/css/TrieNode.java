/*
 * Trie node keyed by character, holding its children in a GenericMap and an optional token string;
 * the node has a value exactly when that string is non-null.
 */
package ibex4.svg.css;

import ibex4.collections.GenericMap;
import ibex4.exceptions.IbexSvgException;

public class TrieNode implements ITrieNode
{
	private GenericMap _children;

	// the associated token with this character
	private String value = null;

	public TrieNode(int capacity)
	{
		if (capacity < 1)
			_children = new GenericMap();
		else
			_children = new GenericMap();
	}

	public ITrieNode get(char key)
	{
		if (!_children.containsKey(key))
			return null;
		return (ITrieNode) _children.get(key);
	}
	
	public void set(char key, TrieNode node)
	{
		_children.put(key, node);
	}

	public String getValue()
	{
		return value;
	}

	/**
	 * A value can be set only once and a second call throws, so two entries ending on the same
	 * path cannot both be stored.
	 */
	public void setValue(String newvalue)
	{
		if (value != null)
			throw new IbexSvgException("Trie path collision: the value for TrieNode<"
					+ newvalue.getClass().getName() + "> has already been assigned.");
		value = newvalue;
	}

	public boolean getHasValue()
	{
		return value != null;
	}

	public boolean contains(char key)
	{
		return _children.containsKey(key);
	}
}
