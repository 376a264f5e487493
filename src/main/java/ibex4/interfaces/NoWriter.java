/*
 * Implements IPDFWriter with a write method that does nothing.
 */
package ibex4.interfaces;

import ibex4.collections.AreaStack;
import ibex4.collections.TransformationStack;
import ibex4.destinations.WriterAdapter;

public class NoWriter implements IPDFWriter
{
	/**
	 * Ignores every argument and returns at once, so it can stand wherever a writer is required.
	 */
	public void write(WriterAdapter wa, AreaStack astk, TransformationStack tstk, Object id, boolean for_real, int id_type)
	{
	}
}
