/*
 * Adds setters to the read-only font view for the unique name, written flag, Windows name and
 * subsetting permission, along with lookups for mark class and anchors.
 */
package ibex4.interfaces;

public interface ILogicalFont extends ILogicalFontRO
{
	void setUniqueName(String unique_name);
	void setWritten(boolean written);
	void setWindowsName(String windows_name);
	void canSubset(boolean can);
	boolean getShouldSubset();



	boolean isMark(int code);
	int getClassOfMark(int code);
	int getYAnchorOfMark(int code);
	int getYAnchorOfBase(int base, int mark);

}
