package ibex4.interfaces;

import ibex4.collections.AreaStack;
import ibex4.collections.TransformationStack;
import ibex4.destinations.WriterAdapter;

/**
 * Writes one kind of object to the PDF.
 */
public interface IPDFWriter
{
	void write(WriterAdapter adapter, AreaStack stack, TransformationStack tstack, Object obj, boolean add_objects, int pass_type);
}
