/*
 * Picks a border creator for a source object: table cells get BorderCreator_Cells_ClippedLines and
 * every other source, null included, gets BorderCreator_ClippedLines.
 */
package ibex4.utils.creators;

import ibex4.formattingobjects.tables.FOTableCell;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;
import ibex4.utils.SegmentListWrapper;

public abstract class BorderCreatorFactory {
  public static BorderCreator create(RenderingContext rc, ObjectWithAttributes source, SegmentListWrapper block) {
    if (source instanceof FOTableCell) {
      return new BorderCreator_Cells_ClippedLines(rc, source, block);
    }
    return new BorderCreator_ClippedLines(rc, source, block);
  }
}
