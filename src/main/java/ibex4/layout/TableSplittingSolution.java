/*
 * Table splitting solution that, when the block being split is a table with fixed headers, walks
 * that table's own header with the visitor before the base class walks the inherited header and
 * footer.
 */
package ibex4.layout;

import ibex4.formattingobjects.tables.FOTableHeader;
import ibex4.formattingobjects.tables.FOTableWithFixedHeaders;
import ibex4.interfaces.IVisitor;
import ibex4.logical.ObjectWithAttributes;

public class TableSplittingSolution extends BlockSplittingSolution
{
   public TableSplittingSolution(ObjectWithAttributes splitee)
   {
      super(splitee);
   }

   /**
    * Walks the header of the table, then the inherited header and footer
    * 
    * @param visitor
    */
   protected void visitHeaderAndFooter(IVisitor visitor)
   {
      ObjectWithAttributes splitee = getBlockBeingSplit();
      // Any other splitee gets only the base walk.
      if (splitee instanceof FOTableWithFixedHeaders)
      {
         FOTableWithFixedHeaders table = (FOTableWithFixedHeaders)splitee;
         FOTableHeader header = table.getHeader();
         if (header != null)
            header.accept(visitor);
      }
      super.visitHeaderAndFooter(visitor);
   }

}
