/*
 * Holds a list of colours and a list of positions as two separate lists.
 */
package ibex4.svg;

import ibex4.collections.GenericList;

public class SvgColorBlend
{
    public GenericList colors = new GenericList();
    public GenericList positions = new GenericList();
}
