package ibex4.utils;

import ibex4.formattingobjects.tables.FOTableCell;

import java.util.Comparator;

/**
 * Orders table cells by their lowest zero-based column number, so cells sort left to right. The
 * same reference or a null argument compares as equal, and a non-FOTableCell argument throws
 * ClassCastException.
 */
public class CellByStartColumnComparer implements Comparator
{
    public int compare(Object o1, Object o2)
    {
        if(o1 == o2)
        {
            return 0;
        }
        int result = 0;
        
        FOTableCell hp1 = (FOTableCell)o1;
        FOTableCell hp2 = (FOTableCell)o2;
        
        if(null == hp1 || null == hp2)
        {
            return result;
        }
        // Plain subtraction of two column indices; for example, columns 3 and 1 give 2, so the
        // first cell sorts after.
        result = hp1.getColumnNumberLowestZeroBased() - hp2.getColumnNumberLowestZeroBased();
        return result;
    }
}
