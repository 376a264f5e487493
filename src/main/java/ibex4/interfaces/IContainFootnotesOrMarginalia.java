/*
 * Lets a container collect footnotes and marginalia, delete a single footnote or clear them all,
 * and then, during rendering, copy each collection into its footnote or margin region.
 */
package ibex4.interfaces;

import ibex4.formattingobjects.FOFootnote;
import ibex4.formattingobjects.FOMarginalia;
import ibex4.regions.FORegion;
import ibex4.renderer.RenderingContext;

public interface IContainFootnotesOrMarginalia
{
	void addFootnote(FOFootnote footnote);
	void deleteFootnote(FOFootnote footnote);
	void addMarginalia(FOMarginalia marginalia);
	void copyFootnotesToFootnoteRegion(RenderingContext cntxt, FORegion prgn_footnote);
	void copyMarginaliaToMarginaliaRegion(RenderingContext cntxt, FORegion prgn_margin);
	void clearFootnotes();
}
