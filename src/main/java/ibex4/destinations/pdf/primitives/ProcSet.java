package ibex4.destinations.pdf.primitives;

/**
 * The ProcSet array of a resources dictionary. A name is held only once.
 */
public class ProcSet extends PrimitiveArrayExpandable {

    public ProcSet add(Name name) {
	if (name != null && !_values.contains(name)) _values.push_back(name);
	return this;
    }
}
