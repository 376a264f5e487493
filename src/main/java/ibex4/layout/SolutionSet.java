package ibex4.layout;

import ibex4.collections.GenericList;

/**
 * The candidate solutions for one formatting pass, each a root of a solution tree. Adds no
 * behaviour to GenericList; only the type differs.
 */
public class SolutionSet extends GenericList {

    public SolutionSet() {
        super();
    }

}
