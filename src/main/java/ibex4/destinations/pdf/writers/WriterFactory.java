/*
 * A static dispatcher that sends each layout object to the writer it reports through getWriter.
 * The three collection methods walk a list, an enumerable or an iterator. Each one pushes every
 * attribute-bearing item onto the area stack around its write, so the writer can read it as its
 * context, then pops it. write skips null and hidden objects and logs a warning when an object has
 * no writer. The shared writer instances at the end are created once and reused.
 */
package ibex4.destinations.pdf.writers;

import ibex4.collections.AreaStack;
import ibex4.collections.GenericList;
import ibex4.collections.TransformationStack;
import ibex4.destinations.WriterAdapter;
import ibex4.interfaces.IPDFWritable;
import ibex4.interfaces.IPDFWriter;
import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;

import java.util.Iterator;

import system.IEnumerable;

public class WriterFactory {
	
	/**
	 * The private constructor leaves the class usable only through its static members.
	 */
	private WriterFactory() {
	}
	
	public static void writeGenericList(WriterAdapter adapter, AreaStack stack, 
			TransformationStack tstack,GenericList collection, boolean add_objects, int pass_type) {
		// An empty or absent list writes nothing.
		if( GenericList.empty(collection) ) {
			return;
		}
		Iterator object_to_writeitr = collection.iterator();
		while( object_to_writeitr.hasNext() ) {
			Object object_to_write = object_to_writeitr.next();
			if( object_to_write instanceof ObjectWithAttributes ) {
				stack.push((ObjectWithAttributes)object_to_write);
			}
			write(adapter,stack,tstack,object_to_write,add_objects,pass_type);
			// The pop repeats the push's type test, which keeps the area stack balanced for items
			// without attributes.
			if( object_to_write instanceof ObjectWithAttributes ) {
				stack.pop();
			}
		}
	}
	public static void writeEnumerable(WriterAdapter adapter, AreaStack stack, 
			 TransformationStack tstack,IEnumerable collection, boolean add_objects, int pass_type) {
		if( collection == null ) {
			return;
		}
		Iterator object_to_writeitr = collection.iterator();
		while( object_to_writeitr.hasNext() ) {
			Object object_to_write = object_to_writeitr.next();
			if( object_to_write instanceof ObjectWithAttributes ) {
				stack.push((ObjectWithAttributes)object_to_write);
			}
			write(adapter,stack,tstack,object_to_write,add_objects,pass_type);
			if( object_to_write instanceof ObjectWithAttributes ) {
				stack.pop();
			}
		}
	}
	public static void writeEnumerator(WriterAdapter adapter, AreaStack stack, 
			TransformationStack tstack,Iterator enumerator, boolean add_objects, int pass_type) {
		// A null iterator writes nothing, matching the null handling of the other two walkers.
		if( enumerator == null ) {
			return;
		}
		while( enumerator.hasNext() ) {
			Object object_to_write = enumerator.next();
			if( object_to_write instanceof ObjectWithAttributes ) {
				stack.push((ObjectWithAttributes)object_to_write);
			}
			write(adapter,stack,tstack,object_to_write,add_objects,pass_type);
			if( object_to_write instanceof ObjectWithAttributes ) {
				stack.pop();
			}
		}
	}
	
	public static void write(WriterAdapter adapter, AreaStack stack, 
			TransformationStack tstack,Object object_to_write, boolean add_objects, int pass_type) {
		// Callers such as the region writer pass child areas without null checks, so a null is
		// skipped silently.
		if( object_to_write == null ) {
			return;
		}
	
		if( object_to_write instanceof IPDFWritable ) {
			IPDFWritable writeable =(IPDFWritable)object_to_write;
			IPDFWriter writer = writeable.getWriter();
			if( writer != null ) {
				if( object_to_write instanceof ObjectWithAttributes ) {
					ObjectWithAttributes casted = (ObjectWithAttributes)object_to_write;
					/* property 223 is visibility; hidden objects are not written */
					if( casted.getHasProperty((short) 223) ) {
						String vis = casted.get((short) 223).getString(casted);
						// Only the exact value "hidden" suppresses writing; any other value, or no
						// value, lets the object through.
						if( "hidden".equals(vis) ) {
							return;
						}
					}
				}
				writer.write(adapter,stack,tstack,object_to_write,add_objects,pass_type);
				// Returning here means the warning below is logged only when the object is not
				// writable or reports no writer.
				return;
			}
		}
		Logger.getLogger().warning(new StringBuffer().append("no writer found for object of class ").append(object_to_write.getClass().getName()).toString());
	}
	
	/**
	 * Single shared instances, created when the class loads and reused for every word, word break
	 * and marker written.
	 */
	public static final IPDFWriter wordWriter = new PDFFOWordWriter();
	public static final IPDFWriter wordBreakWriter = new PDFFOWordBreakWriter();
	public static final IPDFWriter inlineStartMarkerWriter = new PDFInlineStartMarkerWriter();
	public static final IPDFWriter continuationStartMarkerWriter = new PDFInlineContinuationMarkerWriter();
}
