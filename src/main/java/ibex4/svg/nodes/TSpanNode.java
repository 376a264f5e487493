/*
 * Holds one run of text in a growable buffer, along with a length and an insertion point that
 * layout code computes and stores here. The two whitespace methods are meant to run over sibling
 * spans in order, each returning the state that the next span needs.
 */
package ibex4.svg.nodes;

import ibex4.svg.SvgPoint;
import ibex4.svg.properties.NumericProperty;
import ibex4.utils.helpers.CharHelper;

/**
 * Container for svg tspan element
 */
public class TSpanNode extends Node {
	private float _length_mps;
	private SvgPoint _insertio_point;
	private ibex4.utils.StringBuilder _buffer = new ibex4.utils.StringBuilder();
	public NumericProperty forced_length = null;
	
	public boolean empty() { return _buffer == null || _buffer.length() == 0; }
	
	public void setCalculatedLengthMps(float length_mps) {  _length_mps = length_mps; }
	public float getCalculatedLengthMps() { return _length_mps; }
	
	public void setCalculatedInsertionPoint(float text_insert_point_x, float text_insert_point_y) {
		_insertio_point = new SvgPoint(text_insert_point_x, text_insert_point_y);
	}
	public SvgPoint getInsertionPoint() { return _insertio_point; }
	
	public void append(String str) {
		_buffer.append(str);	
	}
	public String getBuffer() {
		return _buffer.toString();	
	}
	/**
	 * Returns true when the buffer ends up empty because it was all whitespace, so the next span
	 * must be stripped too. Returns false once a non-whitespace character is reached.
	 */
	public boolean removeLeadingSpaces() {
		if (_buffer == null) return true;	// done with leading spaces
		while (_buffer.length() > 0) {
			char target = _buffer.get(0);
			if (CharHelper.IsWhiteSpace(target)) {
				_buffer.Remove(0, 1);
			} else {
				return false;	// done with leading spaces
			}
		}
		return true;	// done with leading spaces
	}
	/**
	 * Keeps only the first whitespace character of each run, and the flag carries across spans.
	 * E.g. "a  b" with false gives "a b" and returns false; " x " with true gives "x " and returns
	 * true.
	 */
	public boolean removeConsecutiveSpaces(boolean previous_was_space) {
		if (empty()) { return previous_was_space; }
		ibex4.utils.StringBuilder retained = new ibex4.utils.StringBuilder();
		for (int i = 0; i < _buffer.length(); i++) {
			char target = _buffer.get(i);
			if (CharHelper.IsWhiteSpace(target)) {
				if (!previous_was_space) { retained.append(target); previous_was_space = true; }
			} else {
				previous_was_space = false;
				retained.append(target);
			}
		}
		_buffer = retained;
		return previous_was_space;
	}
	
	public String getTypeName() { return "tspan"; }
}
