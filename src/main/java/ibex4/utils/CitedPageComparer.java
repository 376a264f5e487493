/*
 * Orders CitedPage objects by physical page number, smaller first; equal numbers compare as 0.
 * Comparing with < and > rather than subtracting cannot overflow.
 */
package ibex4.utils;

import ibex4.indexing.CitedPage;

import java.util.Comparator;

/**
 * Orders cited pages by their physical page number, ascending.
 */
public class CitedPageComparer implements Comparator
{
    public int compare(Object o1, Object o2)
    {
        CitedPage p1 = (CitedPage) o1;
        CitedPage p2 = (CitedPage) o2;
        if (p1.page_number_physical < p2.page_number_physical)
        {
            return -1;
        }
        if (p1.page_number_physical > p2.page_number_physical)
        {
            return 1;
        }
        return 0;
    }
}
