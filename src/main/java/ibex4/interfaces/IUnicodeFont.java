/*
 * Maps a Letter to an int and subsets the font using an ObjectNumberer.
 */
package ibex4.interfaces;

import ibex4.destinations.pdf.ObjectNumberer;
import ibex4.formattingobjects.inline.Letter;

public interface IUnicodeFont
{
	int translate(Letter letter);
	void subset(ObjectNumberer onumberer);
}
