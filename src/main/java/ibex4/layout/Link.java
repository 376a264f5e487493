/*
 * Abstract holder for the shared constant MAX, set to 9999.
 */
package ibex4.layout;

public abstract class Link {
    public final static int MAX = 9999;
}
