/*
 * A cell list subtype that adds no members of its own.
 */
package ibex4.destinations.pdf.writers;

import ibex4.formattingobjects.tables.CellList;

public class UpperCellList extends CellList {

	
}
