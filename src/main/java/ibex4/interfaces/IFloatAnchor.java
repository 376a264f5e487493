package ibex4.interfaces;

import ibex4.formattingobjects.FOFloatBase;

/**
 * The place in the content that a float is anchored to.
 */
public interface IFloatAnchor
{
	FOFloatBase getFloat();
	void setFloat(FOFloatBase flot);
	boolean getIsPlaced();
}
