/*
 * Wraps a raw Hashtable with typed put, get and contains helpers that box primitive keys and
 * values into Integer, Long, Short, Character or Boolean before they reach the table. Readers and
 * writers must agree on the box type: an entry stored under int 5 has an Integer key, so a long or
 * short lookup of 5 does not find it. As a Hashtable, it rejects null keys and null values with
 * NullPointerException.
 */
package ibex4.collections;

import java.util.Hashtable;

public class GenericMap extends Hashtable {

	/**
	 * One instance shared by every caller that refers to it, so entries added through it are seen
	 * by all of them.
	 */
	public static GenericMap EMPTY = new GenericMap();

	public GenericMap() {
	}

	/**
	 * A null map counts the same as one with no entries, so callers can test it without checking
	 * for null first.
	 */
	public static boolean empty(GenericMap other) {
		return other == null || other.size() == 0;
	}

	public GenericMap(GenericMap other) {
		super(other);
	}

	public Object get(int key) {
		return super.get(new Integer(key));
	}

	/**
	 * A missing key yields 0, and a value of any type other than Integer makes the cast throw
	 * ClassCastException.
	 */
	public int getInt(Object key) {
		Integer i = (Integer) get(key);
		if (i == null) {
			return 0;
		}
		return i.intValue();
	}

	/**
	 * Works like getInt: a missing key yields 0, and a value that is not a Long fails the cast,
	 * even an Integer stored by put(String, int).
	 */
	public long getLong(Object key) {
		Long i = (Long) get(key);
		if (i == null) {
			return 0;
		}
		return i.longValue();
	}

	public boolean getBoolean(Object key) {
		Boolean i = (Boolean) get(key);
		if (i == null) {
			return false;
		}
		return i.booleanValue();
	}

	/**
	 * A Short is returned as is, and an Integer is narrowed to its low 16 bits, so 70000 comes
	 * back as 4464. A missing key gives null, which matches neither branch, so it throws
	 * ClassCastException.
	 */
	public short getShort(Object key) {
		Object obj = get(key);

		if (obj instanceof Short) {
			Short i = (Short) get(key);
			return i.shortValue();
		} else if (obj instanceof Integer) {
			Integer i = (Integer) get(key);

			return (short) i.intValue();
		} else {
			throw new ClassCastException();
		}
	}

	/**
	 * Unlike getInt(Object), this method has no null check, so the key must be present.
	 */
	public int getInt(int key) {
		Integer i = (Integer) get(new Integer(key));
		return i.intValue();
	}

	public String getString(Object key) {
		return (String) get(key);
	}

	public String getStringWithInt(int key) {
		return (String) get(new Integer(key));
	}

	public String getStringWithLong(long key) {
		return (String) get(new Long(key));
	}

	public Object getObjectWithShort(short key) {
		return get(new Short(key));
	}

	public Object getObjectShortKey(short key) {
		return get(new Short(key));
	}

	public Object getObjectWithShort(Short key) {
		return get(key);
	}

	public Object getObjectWithInt(int key) {
		return get(new Integer(key));
	}

	public Object getObjectWithChar(char key) {
		return get(new Character(key));
	}

	public boolean contains(int i) {
		return super.containsKey(new Integer(i));
	}

	/**
	 * Hashtable.contains tests values, but this override tests keys, so contains(x) and
	 * containsKey(x) agree for this class.
	 */
	public boolean contains(Object obj) {
		return super.containsKey(obj);
	}

	/**
	 * The value search goes through super.contains because this class's own contains now checks
	 * keys.
	 */
	public boolean containsValue(Object value) {
		return super.contains(value);
	}

	public boolean containsKeyLong(long obj) {
		return super.containsKey(new Long(obj));
	}

	public boolean containsKeyInt(int obj) {
		return super.containsKey(new Integer(obj));
	}

	public boolean containsKeyChar(char ch) {
		return super.containsKey(new Character(ch));
	}

	public void put(int key, int value) {
		super.put(new Integer(key), new Integer(value));
	}

	public void setCharChar(char key, char value) {
		super.put(new Character(key), new Character(value));
	}

	public void setCharObject(char key, Object value) {
		super.put(new Character(key), value);
	}

	public void setIntInt(int key, int value) {
		super.put(new Integer(key), new Integer(value));
	}

	public void setIntObject(int key, Object value) {
		super.put(new Integer(key), value);
	}

	public void setStringString(String key, String value) {
		super.put(key, value);
	}

	public void setStringObject(String key, Object value) {
		super.put(key, value);
	}

	public void setShortObject(Short key, Object value) {
		super.put(key, value);
	}

	public void setShortObject(short key, Object value) {
		super.put(new Short(key), value);
	}

	public void setLongString(long key, String value) {
		super.put(new Long(key), value);
	}

	public void put(long key, String value) {
		super.put(new Long(key), value);
	}

	public void put(String key, long value) {
		super.put(key, new Long(value));
	}

	public void setString(String key, String value) {
		super.put(key, value);
	}

	public void setStringInt(String key, int value) {
		super.put(key, new Integer(value));
	}

	public void setIntString(int key, String value) {
		super.put(new Integer(key), value);
	}

	public void add(int key, String value) {
		super.put(new Integer(key), value);
	}

	public void add(int key, char value) {
		super.put(new Integer(key), new Character(value));
	}

	public void setObject(int key, Object value) {
		super.put(new Integer(key), value);
	}

	public void setObject(long key, Object value) {
		super.put(new Long(key), value);
	}

	public void setObjectObject(Object key, Object value) {
		super.put(key, value);
	}

	public void setObject(Object key, Object value) {
		super.put(key, value);
	}

	public void put(String key, int value) {
		super.put(key, new Integer(value));
	}

	public void put(String key, short value) {
		super.put(key, new Short(value));
	}

	public void put(Object key, int value) {
		super.put(key, new Integer(value));
	}

	public void setObjectShort(Object key, short value) {
		super.put(key, new Short(value));
	}

	public void setObject(Object key, int value) {
		super.put(key, new Integer(value));
	}

	public void setObjectInt(Object key, int value) {
		super.put(key, new Integer(value));
	}

	public void put(int key, Object value) {
		super.put(new Integer(key), value);
	}

	public void add(String key, int value) {
		super.put(key, new Integer(value));
	}

	public void add(char key, char value) {
		super.put(new Character(key), new Character(value));
	}

	/**
	 * The removed value is discarded, and removing a key that is not present changes nothing.
	 */
	public void Remove(String key) {
		super.remove(key);
	}

	public void add(Object key, Object value) {
		super.put(key, value);
	}

	public boolean containsKey(int key) {
		return super.containsKey(new Integer(key));
	}

	public boolean containsKeyShort(short key) {
		return super.containsKey(new Short(key));
	}

	public boolean containsKey(long key) {
		return super.containsKey(new Long(key));
	}

	public Object getObject(int key) {
		return super.get(new Integer(key));
	}

	/**
	 * Both an absent key and a value that is not a Character return default_value, so callers
	 * cannot tell the two cases apart.
	 */
	public char getChar(char key, char default_value) {
		Object found = super.get(new Character(key));
		if (found == null) {
			return default_value;
		}
		if (!(found instanceof Character)) {
			return default_value;
		}
		Character found_char = (Character) found;
		return found_char.charValue();
	}

	public Object getObjectLong(long key) {
		return super.get(new Long(key));
	}

	public Object getObject(String key) {
		return super.get(key);
	}

	public Object getObject(Object key) {
		return super.get(key);
	}

	public boolean empty() {
		return super.size() == 0;
	}

	/**
	 * The Boolean resolves to the inherited put(Object, Object), because no int overload accepts
	 * it. getBoolean reads it back.
	 */
	public void setBoolean(Object key, boolean arg) {
		put(key, new Boolean(arg));
	}

}
