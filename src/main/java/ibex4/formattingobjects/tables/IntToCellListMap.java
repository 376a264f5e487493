/*
 * Subclass of GenericMap that adds no state or behaviour of its own.
 */
package ibex4.formattingobjects.tables;

import ibex4.collections.GenericMap;

public class IntToCellListMap extends GenericMap {

	public IntToCellListMap() {
		super();
	}

}
