/*
 * Keeps entries in a TreeMap ordered by ascending Integer key, with helpers that box int keys and
 * values.
 */
package ibex4.collections;

import java.util.TreeMap;

public class IbexSortedList extends TreeMap {

	public void put(int key, Object value) {
		super.put(new Integer(key), value);
	}

	public void add(int key, Object value) {
		super.put(new Integer(key), value);
	}

	/**
	 * The string is parsed as a decimal int, so "12" lands at key 12, and text that is not numeric
	 * throws NumberFormatException.
	 */
	public void add(String key, Object value) {
		super.put(new Integer(key), value);
	}

	public Object get(int key) {
		return super.get(new Integer(key));
	}

	public boolean containsKey(int value) {
		return containsKey(new Integer(value));
	}

	public static boolean empty(IbexSortedList other) {
		return other == null || other.size() == 0;
	}

	public void add(int key, int value) {
		super.put(new Integer(key), new Integer(value));
	}
}
