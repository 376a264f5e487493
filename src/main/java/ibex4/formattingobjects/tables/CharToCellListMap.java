/*
 * A GenericMap subclass with no members of its own; only its type differs.
 */
package ibex4.formattingobjects.tables;

import ibex4.collections.GenericMap;

public class CharToCellListMap extends GenericMap {

}
