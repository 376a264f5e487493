package ibex4.destinations.pdf.primitives;

/**
 * The array of references held by a Kids entry.
 */
public class ListOfIndirectReferences extends PrimitiveArrayExpandable {

    public ListOfIndirectReferences add(IndirectReference ref) {
	super.add(ref);
	return this;
    }
}
