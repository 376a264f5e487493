package ibex4.destinations.pdf.primitives;

/**
 * The Resources dictionary of a page or form. Its ProcSet array is made on first request and is
 * added as an entry by the caller.
 */
public class ResourcesDictionary extends PrimitiveDictionary {
    private ProcSet _procSet;

    public ProcSet getProcSet() {
	if (_procSet == null) _procSet = new ProcSet();
	return _procSet;
    }
}
