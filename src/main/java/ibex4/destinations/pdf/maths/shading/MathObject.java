package ibex4.destinations.pdf.maths.shading;

import ibex4.collections.GenericList;
import ibex4.destinations.pdf.PDFDictionaryWithStream;
import ibex4.destinations.pdf.Transform;
import ibex4.destinations.pdf.primitives.Name;
import ibex4.destinations.pdf.primitives.PrimitiveArrayOfBooleans;
import ibex4.destinations.pdf.primitives.PrimitiveArrayOfFloats;
import ibex4.interfaces.ANamedPDFObject;
import ibex4.utils.helpers.BooleanHelper;
import ibex4.utils.helpers.DoubleHelper;

import java.util.Iterator;

/**
 * Base for pattern objects. Each instance gets a name from the "MA" prefix and a shared static
 * counter.
 */
public abstract class MathObject extends PDFDictionaryWithStream implements
		ANamedPDFObject {

	// Some pre-defined arrays
	protected static float[] ZERO_ONE = { 0.0f, 1.0f };
	
	protected static boolean[] FALSE_FALSE = { false, false };
	protected static boolean[] TRUE_TRUE = { true, true };
	
	private static String PDF_NAME_PREFIX = "MA";
	
	/*
	 * A shading pattern is XObject-like in that it is named by the Pattern entry of a PDF content
	 * stream’s resource dictionary and must therefore have a name.
	 */
	private String _name;

	public MathObject() {
		super(0);
		// Prepare the name for this mathobject
		ibex4.utils.StringBuilder buff = new ibex4.utils.StringBuilder(
				PDF_NAME_PREFIX);
		// The counter runs MA0 up to MA10000, then wraps to 0, so names repeat after 10001
		// objects.
		buff.append(_nameSeed++);

		if (_nameSeed > 10000)
			_nameSeed = 0;

		_name = buff.toString();
	}

	public String getNamedPDFObjectName() {
		return _name;
	}

	/**
	 * Add an array of floats as an entry.
	 * 
	 * @param name
	 * @param values
	 */
	protected void appendArray(Name name, float[] values) {
		if (values == null)
			return;
		addEntry(name, new PrimitiveArrayOfFloats(values));
	}

	/**
	 * Add an array of booleans as an entry.
	 * 
	 * @param name
	 * @param values
	 */
	protected void appendArray(Name name, boolean[] values) {
		if (values == null)
			return;
		addEntry(name, new PrimitiveArrayOfBooleans(values));
	}

	/**
	 * Each element is converted through DoubleHelper and narrowed to float. An empty list still
	 * writes an empty array, while a null list writes nothing.
	 */
	protected void appendArray(Name name, GenericList list) {
		// Anything to do ?
		if (list == null)
			return;

		// Create an array buff
		int vectorSize = list.size();
		// The array is sized from size() before iterating, so the list must not change during this
		// call.
		float[] values = new float[vectorSize];
		// Populate it with the objects of the vector as float values
		float value;
		int i = 0;
		Object obj;
		Iterator objitr = list.iterator();
		while (objitr.hasNext()) {
			obj = objitr.next();
			value = (float) DoubleHelper.doubleFromObject(obj);
			values[i++] = value;
		}
		// Append the array
		appendArray(name, values);

	}

	protected void appendArray(Name name, Transform transform) {
		if (transform == null)
			return;

		// The order m11 m12 m21 m22 dx dy matches the PDF matrix form [a b c d e f].
		float[] values = { transform.m11, transform.m12, transform.m21,
				transform.m22, transform.dx, transform.dy };
		appendArray(name, values);

	}

	/**
	 * An empty list writes an empty boolean array, while a null list writes nothing.
	 */
	protected void appendArrayBoolean(Name name, GenericList list) {
		// Anything to do ?
		if (list == null)
			return;

		// Create an array buff
		int vectorSize = list.size();
		boolean[] values = new boolean[vectorSize];
		// Populate it with the objects of the vector as boolean values
		int i = 0;
		Iterator objitr = list.iterator();
		while (objitr.hasNext()) {
			Object obj = objitr.next();
			values[i++] = BooleanHelper.boolFromObject(obj);
		}
		// Append the array
		appendArray(name, values);

	}

	private static int _nameSeed = 0;

	/**
	 * Cumulative transformation matrix applied in the svg file
	 */
	protected Transform _cumulative_transform_from_svg_base;
	
	/**
	 * Set the cumulative transform from SVG base matrix
	 * 
	 * @param tr
	 */
	public void setCumulativeTransformFromSVGBase(Transform tr) {
		// A new Transform is built from tr and stored, rather than tr itself.
		_cumulative_transform_from_svg_base = new Transform(tr);
	}
	
	public Transform getCumulativeTransformFromSVGBase() {
		return _cumulative_transform_from_svg_base;
	}
	
}
