package ibex4.layout;

import ibex4.collections.GenericList;

/**
 * The candidate solutions for splitting one element, and the one chosen among them.
 */
public class SolutionTree {

    public GenericList solutions = new GenericList();

    public Solution best;

}
