package ibex4.formattingobjects.tables;

/**
 * A cell spanning more rows than have been read so far, with the count of rows it still covers.
 */
public class PendingRowspan
{
	public FOTableCell cell;
	public int rows_pending;
}
