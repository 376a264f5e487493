/*
 * Returns true for null, for tables with collapsed borders and for any other object, and returns
 * false for table cells and for tables whose borders are not collapsed. The area stack is not
 * consulted.
 */
package ibex4.destinations.pdf.writers;

import ibex4.collections.AreaStack;
import ibex4.formattingobjects.tables.FOTable;
import ibex4.formattingobjects.tables.FOTableCell;
import ibex4.logical.ObjectWithAttributes;

public class  BorderEval  {

   private BorderEval() {
   }

   public static boolean getIsBackgroundOnly(AreaStack stack, ObjectWithAttributes candidate) {
      if ( candidate==null ) {
	  return true;
      }
      if ( candidate instanceof FOTableCell ) {
	  //cells are a special case
	  return false;
      }
      if ( candidate instanceof FOTable ) {
	  FOTable table = (FOTable) candidate;
	  if ( !(table.getBordersAreCollapsed() ) ) {
	      return false;
	  }
      }

      return true;
   }
}
