package ibex4.destinations.pdf;

import ibex4.collections.GenericList;
import ibex4.color.FOColour;
import ibex4.color.PDFColorFactory;
import ibex4.interfaces.IPhysicalFont;
import ibex4.logical.PointPath;
import ibex4.logical.XY;
import ibex4.pathcomponents.PathComponent;
import ibex4.renderer.RenderingContext;

import java.util.Iterator;

/**
 * Writes the operators of a page's content stream. Lengths come in millipoints and are written
 * in points; offsets measured downwards become negative y. Every drawn object saves and restores
 * the graphics state around itself, so no state carries from one object to the next.
 */
public class TextState extends ColorIndependentCodes {
	/**
	 * The width of the stroke that thickens the glyphs of a simulated bold font, per point of
	 * font size.
	 */
	private static final float BOLD_STROKE_PER_POINT = 0.03f;

	private boolean _cmyk;

	/**
	 * Set while the font selected last is a simulated bold one, whose glyph outlines are also
	 * stroked, so that the stroke takes the text colour too.
	 */
	private boolean _simulated_bold;

	public TextState() {
	}

	/**
	 * Colour space 2 is CMYK (PDF/X); any other value is RGB.
	 */
	public TextState(int document_color_space) {
		_cmyk = (document_color_space == 2);
	}

	public byte[] getSetNonStrokingGrayBytes() {
		return _cmyk ? SET_NON_STROKING_CMYK : SET_FILL_GRAY_BYTES_RGB;
	}

	public byte[] getSetStrokingGrayBytes() {
		return _cmyk ? SET_STROKING_CMYK : SET_STROKE_GRAY_BYTES_RGB;
	}

	public byte[] getSetNonStrokingColorBytes() {
		return _cmyk ? SET_NON_STROKING_CMYK : SET_NON_STROKING_RGB;
	}

	public byte[] getSetStrokingColorBytes() {
		return _cmyk ? SET_STROKING_CMYK : SET_STROKING_RGB_CR;
	}

	public void pushGraphicsState(RenderingContext rc) {
		rc.write(PUSH_GRAPHICS_STACK_BYTES);
		rc.cr();
	}

	public void popGraphicsState(RenderingContext rc) {
		rc.write(POP_GRAPHICS_STACK_BYTES_CR);
	}

	/**
	 * Nothing is cached between objects, so there is nothing to forget; the graphics state itself
	 * is restored by the pop that ends each object.
	 */
	public void reset(RenderingContext rc) {
	}

	/**
	 * Concatenates t to the current matrix ("a b c d e f cm", the move in points).
	 */
	public void translate(RenderingContext rc, Transform t) {
		if (t == null) return;
		Transform fixed = new Transform(t);
		fixed.fixupExponents();
		PDFReal.getBytes(rc, fixed.m11);
		rc.space();
		PDFReal.getBytes(rc, fixed.m12);
		rc.space();
		PDFReal.getBytes(rc, fixed.m21);
		rc.space();
		PDFReal.getBytes(rc, fixed.m22);
		rc.space();
		PDFReal.getBytesFromMps(rc, fixed.dx);
		rc.space();
		PDFReal.getBytesFromMps(rc, fixed.dy);
		rc.space();
		rc.write(CM_TRANSLATE);
		rc.cr();
	}

	public void beginText(RenderingContext rc) {
		rc.write(BEGIN_TEXT);
		rc.cr();
	}

	public void endText(RenderingContext rc) {
		rc.write(END_TEXT);
		_simulated_bold = false;
	}

	/**
	 * Selects the font by its resource name. A simulated bold font is filled and stroked with a
	 * line a little wider than hairline; the caller's restore of the graphics state ends it.
	 */
	public void setFont(RenderingContext rc, IPhysicalFont font, float size, boolean simulate_bold) {
		if (font == null) return;
		_simulated_bold = simulate_bold;
		rc.write("/").write(font.getUniqueName()).write(" ");
		PDFReal.getBytes(rc, size);
		rc.space();
		rc.write(SET_FONT_BYTES);
		rc.cr();
		if (simulate_bold) {
			rc.write("2 Tr ");
			PDFReal.getBytes(rc, size * BOLD_STROKE_PER_POINT);
			rc.space();
			rc.write(SET_STROKE_WIDTH_BYTES);
			rc.cr();
		}
	}

	public void setNonStrokingColor(RenderingContext rc, FOColour color) {
		if (color == null || color.getIsTransparent()) return;
		PDFColorFactory.insertColorInstruction(rc, color, getSetNonStrokingColorBytes());
		rc.cr();
		if (_simulated_bold) {
			PDFColorFactory.insertColorInstruction(rc, color, getSetStrokingColorBytes());
			rc.cr();
		}
	}

	public void setHorizontalScaling(RenderingContext rc, float percent) {
		PDFReal.getBytes(rc, percent);
		rc.space();
		rc.write(SET_HORIZONTAL_SCALING_BYTES);
		rc.cr();
	}

	/**
	 * Sets the text matrix to a move to (x, y) in points; inverted flips the y axis back for text
	 * drawn in a flipped space.
	 */
	public void textMoveTo(RenderingContext rc, float x, float y, boolean inverted) {
		rc.write(inverted ? TM_PREFIX_BYTES_INVERTED : TM_PREFIX_BYTES);
		rc.space();
		PDFReal.getBytes(rc, x);
		rc.space();
		PDFReal.getBytes(rc, y);
		rc.space();
		rc.write(TM_TRANSLATE);
		rc.cr();
	}

	/**
	 * A gap inside a TJ array, in thousandths of the font size; a positive gap moves right, which
	 * TJ writes as a negative number.
	 */
	public void offsetBetweenWords(RenderingContext rc, float offset) {
		rc.space();
		PDFReal.getBytes(rc, -offset, 3);
		rc.space();
	}

	/**
	 * Ends the TJ array that the runs wrote.
	 */
	public void outputKerned(RenderingContext rc) {
		rc.space();
		rc.write(OUTPUT_KERNED_BYTES_CR);
	}

	/**
	 * A rectangle from its left and top offsets, filled with color (nothing for a transparent or
	 * missing colour).
	 */
	public void graphicsFilledRectangle(RenderingContext rc, int x, int y, int width, int height, FOColour color) {
		if (color == null || color.getIsTransparent()) return;
		pushGraphicsState(rc);
		setNonStrokingColor(rc, color);
		rectangle(rc, x, -(y + height), width, height);
		rc.write(FILL_BYTES);
		rc.cr();
		popGraphicsState(rc);
	}

	private void rectangle(RenderingContext rc, int x, int bottom, int width, int height) {
		PDFReal.getBytesFromMps(rc, x);
		rc.space();
		PDFReal.getBytesFromMps(rc, bottom);
		rc.space();
		PDFReal.getBytesFromMps(rc, width);
		rc.space();
		PDFReal.getBytesFromMps(rc, height);
		rc.space();
		rc.write(RECTANGLE_BYTES);
		rc.space();
	}

	/**
	 * Clips to the rectangle with the given left and top offsets and size, taken through t to the
	 * page's space, so that the clip holds whatever transform later objects use.
	 */
	public void clipRectangle(RenderingContext rc, Transform t, int left, int top, int width, int height,
			boolean even_odd) {
		XY[] corners = new XY[] { new XY(left, -top), new XY(left + width, -top),
				new XY(left + width, -top - height), new XY(left, -top - height) };
		for (int i = 0; i < corners.length; i++) {
			if (t != null) t.transformPoint(corners[i]);
			PDFReal.getBytesFromMps(rc, corners[i].ax);
			rc.space();
			PDFReal.getBytesFromMps(rc, corners[i].ay);
			rc.space();
			rc.write(i == 0 ? GRAPHICS_MOVE_BYTES : GRAPHICS_DO_LINE_BYTES);
			rc.cr();
		}
		rc.write(CLOSE_PATH_BYTES);
		rc.space();
		rc.write(even_odd ? CLIP_STAR_AND_END_BYTES : CLIP_AND_END_BYTES);
		rc.cr();
	}

	public void moveTo(RenderingContext rc, int x, int y) {
		PDFReal.getBytesFromMps(rc, x);
		rc.space();
		PDFReal.getBytesFromMps(rc, y);
		rc.space();
		rc.write(GRAPHICS_MOVE_BYTES);
		rc.cr();
	}

	public void lineTo(RenderingContext rc, int x, int y) {
		PDFReal.getBytesFromMps(rc, x);
		rc.space();
		PDFReal.getBytesFromMps(rc, y);
		rc.space();
		rc.write(GRAPHICS_DO_LINE_BYTES);
		rc.cr();
	}

	public void setStrokeWidth(RenderingContext rc, int width) {
		PDFReal.getBytesFromMps(rc, width);
		rc.space();
		rc.write(SET_STROKE_WIDTH_BYTES);
		rc.cr();
	}

	/**
	 * Plays the path back: each component writes its operator with its parameters. The path is
	 * placed by transform when there is one, and kept in its own graphics state unless it is a
	 * clipping path that must stay in force.
	 */
	public void renderGraphicsPath(RenderingContext rc, PointPath path, Transform transform) {
		if (path == null) return;
		boolean push = path.getPushGraphicsState() || transform != null;
		if (push) {
			pushGraphicsState(rc);
		}
		if (transform != null) {
			translate(rc, transform);
		}
		path.resetParams();
		GenericList components = path.getComponents();
		if (components != null) {
			Iterator componentitr = components.iterator();
			while (componentitr.hasNext()) {
				PathComponent component = (PathComponent) componentitr.next();
				component.execute(rc, path, this);
			}
		}
		if (push) {
			popGraphicsState(rc);
		}
	}

	/**
	 * A filled bar under, over or through text: centred offset millipoints below the baseline,
	 * which lies ascender below the top of the run.
	 */
	private void decorationBar(RenderingContext rc, int ascender, int start, int offset, int width,
			int thickness, FOColour color) {
		pushGraphicsState(rc);
		setNonStrokingColor(rc, color);
		int bottom = -(ascender + offset) - thickness / 2;
		rectangle(rc, start, bottom, width, thickness);
		rc.write(FILL_BYTES);
		rc.cr();
		popGraphicsState(rc);
	}

	public void handleUnderline(RenderingContext rc, int ascender, int start, int offset, int width,
			int thickness, FOColour color) {
		decorationBar(rc, ascender, start, offset, width, thickness, color);
	}

	public void handleOverline(RenderingContext rc, int ascender, int start, int offset, int width,
			int thickness, FOColour color) {
		decorationBar(rc, ascender, start, offset, width, thickness, color);
	}

	/**
	 * offset is the height of the line above the baseline.
	 */
	public void handleStrikethrough(RenderingContext rc, int ascender, int start, float font_size, int offset,
			int width, int thickness, FOColour color) {
		decorationBar(rc, ascender, start, -offset, width, thickness, color);
	}
}
