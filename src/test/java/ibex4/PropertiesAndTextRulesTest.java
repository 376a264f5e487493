/*
 * Renders small XSL-FO documents to an in-memory PDF with FODocument.generate, reads the text back
 * with PDFBox, and checks positions, sizes, fonts and page numbers against values worked out from
 * the property rules. The helpers fo and masters build the markup, runs renders it and turns each
 * piece of text into a Run, and find and texts look runs up or print them. assertMarginLefts
 * batches many margin-left cases into one rendering. Some tests also rasterize page one at 72 DPI,
 * where one pixel is one point, to check colors and rule positions. Each test renders its own
 * document, and no state is shared between tests.
 */
package ibex4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;
import org.junit.Test;

/**
 * The rules every job rests on: property values (units, percentages, inheritance, shorthands,
 * relative properties, expressions), text handling, and the XML that goes into the intermediate
 * format. Positions are read back from the PDF: an A4 page with 20mm margins puts the content
 * between x = 56.69 and x = 538.58.
 */
public class PropertiesAndTextRulesTest
{
    /**
     * 20mm at 72/25.4 points per millimetre is 56.69pt, which is the left margin edge.
     */
    static final float LEFT = 56.69f;
    /**
     * The page is 210mm wide, which is 595.28pt, and the right margin of 56.69pt is taken off
     * that: 595.28 - 56.69 = 538.58, so the content width is 481.89pt.
     */
    static final float RIGHT = 538.58f;

    /** One run of text as PDFBox found it: its string, start x, end x, baseline y, font size. */
    static class Run
    {
        /**
         * The glyphs kept after filtering, joined in order; the tests treat a run as one
         * space-separated word, or as adjacent text with no space between, such as "x3x4x5".
         */
        String text;
        float x, end, y, size;
        /**
         * The PDF font name of the first kept glyph, such as "Helvetica-BoldOblique" or
         * "Times-BoldItalic".
         */
        String font;
        /**
         * The 1-based page number reported by the stripper while the run was being written.
         */
        int page;
    }

    /**
     * pageAttrs goes onto both the page master and its region-body, so a writing-mode given here
     * applies to both; an empty string gives a plain A4 page with 20mm margins named 'p'.
     */
    static String masters(String pageAttrs)
    {
        return "<fo:layout-master-set><fo:simple-page-master master-name='p' page-width='210mm' page-height='297mm' margin='20mm' "
            + pageAttrs + "><fo:region-body " + pageAttrs + "/></fo:simple-page-master></fo:layout-master-set>";
    }

    /**
     * Wraps the flow content in a root with one page-sequence on master 'p', so every helper-built
     * document has exactly one flow in the body region.
     */
    static String fo(String flow)
    {
        return "<fo:root xmlns:fo='http://www.w3.org/1999/XSL/Format'>" + masters("")
            + "<fo:page-sequence master-reference='p'><fo:flow flow-name='xsl-region-body'>" + flow
            + "</fo:flow></fo:page-sequence></fo:root>";
    }

    /** Renders the document and returns its text runs, leaving out the evaluation notice at the top. */
    static List runs(String document) throws Exception
    {
        // The whole PDF is kept in memory and then loaded back, so no files are written.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new FODocument().generate(new ByteArrayInputStream(document.getBytes("UTF-8")), out);
        PDDocument doc = PDDocument.load(out.toByteArray());
        final List result = new ArrayList();
        try {
            // writeString is overridden to capture glyph positions instead of text output; getText
            // still drives the page walk and calls it for each piece of text.
            PDFTextStripper stripper = new PDFTextStripper() {
                protected void writeString(String text, List<TextPosition> positions) throws IOException
                {
                    // the notice runs down the left edge and may join the last line of text
                    List kept = new ArrayList();
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < positions.size(); i++) {
                        TextPosition p = positions.get(i);
                        // A glyph is kept only when both its y and its x are at least 20, so a
                        // mixed run keeps only its body glyphs and the notice's glyphs are
                        // dropped.
                        if (p.getYDirAdj() >= 20 && p.getXDirAdj() >= 20) {
                            kept.add(p);
                            sb.append(p.getUnicode());
                        }
                    }
                    // A run made only of dropped glyphs produces no Run at all.
                    if (kept.isEmpty()) {
                        return;
                    }
                    TextPosition first = (TextPosition) kept.get(0);
                    TextPosition last = (TextPosition) kept.get(kept.size() - 1);
                    Run r = new Run();
                    r.text = sb.toString();
                    r.x = first.getXDirAdj();
                    // The end is the right edge of the last kept glyph, which is its x plus its
                    // width.
                    r.end = last.getXDirAdj() + last.getWidthDirAdj();
                    // The y is measured downward from the top of the page at the baseline, so a
                    // later line has the larger y, and "later minus earlier" gives a positive line
                    // distance.
                    r.y = first.getYDirAdj();
                    r.size = first.getFontSizeInPt();
                    r.font = first.getFont().getName();
                    r.page = getCurrentPageNo();
                    result.add(r);
                }
            };
            // The returned string is ignored; the runs come from the writeString override.
            stripper.getText(doc);
        }
        finally {
            // The document is closed even when a stripper call throws, and the collected runs stay
            // valid because they hold only copied numbers and strings.
            doc.close();
        }
        return result;
    }

    /**
     * Returns the first run whose text equals the argument exactly, so a word that was joined with
     * its neighbours cannot be found by its own text alone.
     */
    static Run find(List runs, String text)
    {
        for (int i = 0; i < runs.size(); i++) {
            Run r = (Run) runs.get(i);
            if (r.text.equals(text)) {
                return r;
            }
        }
        // The failure message lists every run, which shows how the text was actually split.
        throw new AssertionError("no run '" + text + "' in " + texts(runs));
    }

    /**
     * Brackets each run's text in order, as in "[a][b]"; it is used both in failure messages and
     * as the value that whole documents are compared against.
     */
    static String texts(List runs)
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < runs.size(); i++) {
            sb.append('[').append(((Run) runs.get(i)).text).append(']');
        }
        return sb.toString();
    }

    /**
     * Each word is the prefix plus its index, followed by a space: words("j", 3) gives "j0 j1 j2 "
     * with a trailing space.
     */
    static String words(String prefix, int count)
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(prefix).append(i).append(' ');
        }
        return sb.toString();
    }

    /** Each value becomes the margin-left of a block whose text is its index; checks the offsets. */
    static void assertMarginLefts(String[] values, float[] expected, String outer) throws Exception
    {
        // The outer attributes set the font size and the base indent that em, percentages and the
        // property functions are resolved against.
        StringBuilder flow = new StringBuilder("<fo:block " + outer + ">");
        for (int i = 0; i < values.length; i++) {
            flow.append("<fo:block margin-left='").append(values[i]).append("'>t").append(i).append("</fo:block>");
        }
        flow.append("</fo:block>");
        List runs = runs(fo(flow.toString()));
        for (int i = 0; i < values.length; i++) {
            // The value string is used as the assertion message, so a failure names the expression
            // that went wrong; each offset is measured from the left content edge, with a
            // tolerance of 0.1pt.
            assertEquals(values[i], expected[i], find(runs, "t" + i).x - LEFT, 0.1f);
        }
    }

    @Test
    public void unitsAndPercentagesBecomePoints() throws Exception
    {
        // With font-size 10pt: 96px gives 72, so there are 96 px to the inch; 2em gives 20; 10%
        // gives 48.19, a tenth of the 481.89pt content width; and the bare 12 is read as 12pt.
        assertMarginLefts(new String[] {"10pt", "96px", "10mm", "1cm", "1in", "2pc", "2em", "10%", "12"},
            new float[] {10, 72, 28.35f, 28.35f, 72, 24, 20, 48.19f, 12}, "font-size='10pt'");
        List runs = runs(fo("<fo:block font-size='20pt'><fo:block font-size='1.5em'>em</fo:block>"
            + "<fo:block font-size='50%'>pct</fo:block><fo:block font-size='large'>large</fo:block></fo:block>"));
        // A relative font size is taken from the parent's 20pt: 1.5em is 30 and 50% is 10, while
        // the keyword large is expected to give 14.
        assertEquals(30f, find(runs, "em").size, 0.01f);
        assertEquals(10f, find(runs, "pct").size, 0.01f);
        assertEquals(14f, find(runs, "large").size, 0.01f);
        // padding percentages of a block straight in the flow refer to the region's width too
        List pads = runs(fo("<fo:block margin-left='0pt' padding-left='10%'>pl</fo:block><fo:block padding-top='10%'>pt</fo:block>"));
        assertEquals(48.19f, find(pads, "pl").x - LEFT, 0.1f);
        // The pt block's baseline sits one 14.4pt line (1.2 × 12pt) below pl's, plus its
        // padding-top of 48.19, so the vertical percentage also uses the width.
        assertEquals(14.4f + 48.19f, find(pads, "pt").y - find(pads, "pl").y, 0.1f);
    }

    @Test
    public void expressionsAndFunctionsEvaluate() throws Exception
    {
        // Worked values: 10px + 1in = 7.5 + 72 = 79.5; 1cm + 8px = 28.35 + 6 = 34.35; 10pt mod 3pt
        // = 1; 20pt mod 7pt * 2 = 6 × 2 = 12. The font-size functions see the outer 20pt, so
        // from-parent(font-size) + 10pt is 30 and inherited-property-value(font-size) * 2 is 40.
        assertMarginLefts(new String[] {
                "1in + 10pt", "(1in + 10pt) * 2", "2 * 3pt + 4pt", "4pt + 2 * 3pt", "-(2pt - 12pt)",
                "1in + 2pc", "2pc + 1in", "10mm + 1cm", "72pt div 2", "10px + 1in", "1cm + 8px",
                "max(10pt, 1in)", "min(10pt, 1in)", "abs(-36pt)",
                "round(10.6)*1pt", "floor(10.6)*1pt", "ceiling(10.2)*1pt",
                "10pt mod 3pt", "20pt mod 7pt * 2",
                "from-parent(font-size) + 10pt", "from-nearest-specified-value(font-size)",
                "inherited-property-value(font-size) * 2"},
            new float[] {82, 164, 10, 10, 10, 96, 96, 56.69f, 36, 79.5f, 34.35f, 72, 10, 36, 11, 10, 11, 1, 12,
                30, 20, 40},
            "font-size='20pt' margin-left='0pt'");
        List runs = runs(fo("<fo:block margin-left='10pt' font-size='20pt'><fo:block margin-left='from-parent()'>fp</fo:block>"
            + "<fo:block font-size='inherited-property-value()'>ipv</fo:block></fo:block>"));
        // from-parent() with no argument takes the parent's margin-left of 10pt, and this adds to
        // the 10pt indent the child inherits, giving 20.
        assertEquals(20f, find(runs, "fp").x - LEFT, 0.1f);
        assertEquals(20f, find(runs, "ipv").size, 0.01f);
    }

    @Test
    public void lowerOperatorsAfterHigherOnesStillGoLeftToRight() throws Exception
    {
        // The chains are evaluated left to right with multiplication binding tighter: 10 - (2×3) +
        // 1 = 5; (-2×3) + 10 = 4; max(1 + 6, 4) = 7.
        assertMarginLefts(new String[] {"10pt - 2pt * 3 + 1pt", "-2pt * 3 + 10pt", "max(1pt + 2pt * 3, 4pt)"},
            new float[] {5, 4, 7}, "margin-left='0pt'");
    }

    @Test
    public void unknownLengthFallsBackToZero() throws Exception
    {
        // The unparsable margin leaves the block at the left content edge, which is an offset of
        // 0.
        assertEquals(LEFT, find(runs(fo("<fo:block margin-left='wide'>wide</fo:block>")), "wide").x, 0.1f);
    }

    @Test
    public void inheritanceAndShorthands() throws Exception
    {
        List runs = runs(fo("<fo:block font-size='20pt' margin-left='30pt' font-weight='bold' font-style='italic'>"
            + "<fo:block>child</fo:block><fo:block margin-left='inherit'>inh</fo:block></fo:block>"
            + "<fo:block margin='10pt 20pt 30pt 40pt'>four</fo:block><fo:block>next</fo:block>"
            + "<fo:block margin='10pt' margin-left='50pt'>specific</fo:block>"
            + "<fo:block margin-left='50pt' margin='10pt'>specific2</fo:block>"
            + "<fo:block margin-left='0pt' border='2pt solid red' padding='5pt'>boxed</fo:block>"
            + "<fo:block margin-left='10pt' border-left='4pt solid blue' padding-left='6pt'>side</fo:block>"
            + "<fo:block font='italic bold 14pt Times'>font</fo:block>"
            + "<fo:block><fo:block margin-left='inherit'>inh0</fo:block></fo:block>"
            + "<fo:block font='14pt/30pt Times'>lh1</fo:block><fo:block font='14pt/30pt Times'>lh2</fo:block>"
            + "<fo:block font='10pt Times'>lh3</fo:block><fo:block font='10pt Times'>lh4</fo:block>"));
        // The parent sets a margin-left of 30pt and bold italic 20pt text, and the child sets none
        // of these itself.
        Run child = find(runs, "child");
        // font properties inherit; the margin does not, but the start-indent it makes does
        assertEquals("Helvetica-BoldOblique", child.font);
        assertEquals(20f, child.size, 0.01f);
        assertEquals(30f, child.x - LEFT, 0.1f);
        // 'inherit' copies the parent's 30pt margin, and this sits on top of the 30pt start-indent
        // already inherited, giving 60.
        assertEquals(60f, find(runs, "inh").x - LEFT, 0.1f);
        Run four = find(runs, "four");
        assertEquals(40f, four.x - LEFT, 0.1f);
        // The next baseline is one 14.4pt line plus four's 30pt bottom margin below four's
        // baseline.
        assertEquals(14.4f + 30, find(runs, "next").y - four.y, 0.1f);
        // the specific property wins over the shorthand, in either order
        assertEquals(50f, find(runs, "specific").x - LEFT, 0.1f);
        assertEquals(50f, find(runs, "specific2").x - LEFT, 0.1f);
        // The text starts after the 2pt border and the 5pt padding: 2 + 5 = 7.
        assertEquals(7f, find(runs, "boxed").x - LEFT, 0.1f);
        // The offset is margin 10 + border 4 + padding 6 = 20.
        assertEquals(20f, find(runs, "side").x - LEFT, 0.1f);
        Run font = find(runs, "font");
        assertEquals("Times-BoldItalic", font.font);
        assertEquals(14f, font.size, 0.01f);
        // 'inherit' takes the parent's value, here the initial one
        assertEquals(LEFT, find(runs, "inh0").x, 0.1f);
        // the font shorthand's line height applies to its own block only
        assertEquals(30f, find(runs, "lh2").y - find(runs, "lh1").y, 0.1f);
        // A 10pt font shorthand gives the default line height of 1.2 × 10 = 12, so the 30pt from
        // lh1 and lh2 does not carry over to the next block.
        assertEquals(12f, find(runs, "lh4").y - find(runs, "lh3").y, 0.1f);
    }

    @Test
    public void relativePropertiesFollowTheWritingMode() throws Exception
    {
        // The same flow is rendered twice, once left to right and once right to left, so each case
        // is checked against both edges.
        String flow = "<fo:block start-indent='50pt'>indent</fo:block>"
            + "<fo:block margin='0pt' padding-start='10pt' border-start-width='5pt' border-start-style='solid'>padded</fo:block>"
            + "<fo:block margin='0pt' padding-left='20pt'>left</fo:block>"
            + "<fo:block margin-left='30pt'>ml</fo:block><fo:block margin-right='30pt'>mr</fo:block>"
            + "<fo:block text-align='end'>ending</fo:block>"
            + "<fo:block text-align='justify' text-indent='30pt'>" + words("j", 40) + "LAST</fo:block>";
        List lr = runs(fo(flow));
        assertEquals(50f, find(lr, "indent").x - LEFT, 0.1f);
        // The start padding of 10 and the 5pt start border add up to 15.
        assertEquals(15f, find(lr, "padded").x - LEFT, 0.1f);
        assertEquals(20f, find(lr, "left").x - LEFT, 0.1f);
        assertEquals(30f, find(lr, "ml").x - LEFT, 0.1f);
        // A right margin does not move the left edge in lr-tb.
        assertEquals(LEFT, find(lr, "mr").x, 0.1f);
        assertEquals(RIGHT, find(lr, "ending").end, 0.1f);
        // in rl-tb the start side, and the right margin with it, is on the right
        List rl = runs("<fo:root xmlns:fo='http://www.w3.org/1999/XSL/Format'>" + masters("writing-mode='rl-tb'")
            + "<fo:page-sequence master-reference='p' writing-mode='rl-tb'><fo:flow flow-name='xsl-region-body'>" + flow
            + "</fo:flow></fo:page-sequence></fo:root>");
        // In rl-tb the distances are taken from the right edge: RIGHT minus a run's end.
        assertEquals(50f, RIGHT - find(rl, "indent").end, 0.1f);
        assertEquals(15f, RIGHT - find(rl, "padded").end, 0.1f);
        // An absolute left padding or margin lies on the end side here, so the text stays flush
        // against the right edge.
        assertEquals(RIGHT, find(rl, "left").end, 0.1f);
        assertEquals(RIGHT, find(rl, "ml").end, 0.1f);
        assertEquals(30f, RIGHT - find(rl, "mr").end, 0.1f);
        assertEquals(LEFT, find(rl, "ending").x, 0.1f);
        // a justified paragraph's indent is on the start side, and its last line is not stretched
        float firstEnd = 0, lastStart = RIGHT;
        // The runs on the first line and the last line are picked by an exact match of their
        // baseline y, since every run on one line shares its baseline.
        for (int i = 0; i < rl.size(); i++) {
            Run r = (Run) rl.get(i);
            if (r.y == find(rl, "j0").y) {
                firstEnd = Math.max(firstEnd, r.end);
            }
            if (r.y == find(rl, "LAST").y) {
                lastStart = Math.min(lastStart, r.x);
            }
        }
        // In rl-tb the text-indent of 30pt shows as a gap between the first line's rightmost end
        // and the right edge.
        assertEquals(30f, RIGHT - firstEnd, 0.1f);
        // The last line is not spread out to the left edge; the 100pt margin tells a short line
        // apart from a stretched one.
        assertTrue(lastStart > LEFT + 100);
    }

    @Test
    public void badValuesAreLoggedAndFallBack() throws Exception
    {
        List runs = runs(fo("<fo:block margin-left='(1pt'>unbalanced</fo:block>"
            + "<fo:block margin-left='10pt div 0'>byzero</fo:block>"
            + "<fo:block font-size='huge'>badsize</fo:block>"
            + "<fo:block color='notacolor' text-align='sideways'>badcolor</fo:block>"));
        // An unbalanced parenthesis is expected to give an offset of 0.
        assertEquals(LEFT, find(runs, "unbalanced").x, 0.1f);
        // A division by zero is expected to leave an offset of 10pt rather than 0.
        assertEquals(10f, find(runs, "byzero").x - LEFT, 0.1f);
        // An unknown size keyword leaves the default size of 12pt.
        assertEquals(12f, find(runs, "badsize").size, 0.01f);
        // A bad color and a bad text-align do not move the block; it stays start-aligned at the
        // left edge.
        assertEquals(LEFT, find(runs, "badcolor").x, 0.1f);
    }

    @Test
    public void whiteSpaceAndLinefeeds() throws Exception
    {
        List runs = runs(fo("<fo:block>a    b</fo:block>"
            + "<fo:block white-space-collapse='false'>c    d</fo:block>"
            + "<fo:block linefeed-treatment='preserve'>one\ntwo</fo:block>"
            + "<fo:block>three\nfour</fo:block>"
            + "<fo:block white-space-treatment='preserve' white-space-collapse='false'>   lead</fo:block>"
            + "<fo:block white-space='pre'>  pre   x\npre2</fo:block>"
            + "<fo:block>x1 <fo:inline> x2</fo:inline>  x3<fo:inline font-weight='bold'>x4</fo:inline>x5</fo:block>"
            + "<fo:block wrap-option='no-wrap'>" + words("clip", 60) + "</fo:block>"
            + "<fo:block wrap-option='no-wrap' overflow='visible'>" + words("show", 60) + "</fo:block>"));
        // This is the width of one space in 12pt Helvetica: 0.278 em × 12 = 3.336.
        float space = 3.336f;
        assertEquals(find(runs, "a").end + space, find(runs, "b").x, 0.1f);
        // With white-space-collapse false, all four spaces are kept, which gives 4 × 3.336 between
        // c and d.
        assertEquals(find(runs, "c").end + 4 * space, find(runs, "d").x, 0.1f);
        assertEquals(LEFT, find(runs, "two").x, 0.1f);
        assertEquals(14.4f, find(runs, "two").y - find(runs, "one").y, 0.1f);
        // By default a linefeed is treated as a space, so three and four share one line.
        assertEquals(find(runs, "three").y, find(runs, "four").y, 0.1f);
        assertEquals(3 * space, find(runs, "lead").x - LEFT, 0.1f);
        assertEquals(2 * space, find(runs, "pre").x - LEFT, 0.1f);
        // white-space='pre' keeps the two leading spaces, the three inner spaces and the line
        // break.
        assertEquals(find(runs, "pre").end + 3 * space, find(runs, "x").x, 0.1f);
        assertEquals(LEFT, find(runs, "pre2").x, 0.1f);
        // spaces collapse across inline boundaries
        assertEquals(find(runs, "x1").end + space, find(runs, "x2").x, 0.1f);
        // The space before " x2" inside the inline and the two spaces after it each collapse to a
        // single space, while x3, x4 and x5 have no spaces between them and come out as one run.
        assertEquals(find(runs, "x2").end + space, find(runs, "x3x4x5").x, 0.1f);
        // an unwrapped line is clipped at the end edge unless its overflow is visible
        float clipEnd = 0;
        // Every reported clip word has to be on the first line, and none may reach past the right
        // edge.
        for (int i = 0; i < runs.size(); i++) {
            Run r = (Run) runs.get(i);
            if (r.text.startsWith("clip")) {
                assertEquals(find(runs, "clip0").y, r.y, 0.01f);
                clipEnd = Math.max(clipEnd, r.end);
            }
        }
        assertTrue(clipEnd <= RIGHT);
        assertEquals(find(runs, "show0").y, find(runs, "show59").y, 0.01f);
        // With overflow visible the 60 words run on past the page itself, which is 595pt wide, so
        // the last one starts beyond 2 × RIGHT.
        assertTrue(find(runs, "show59").x > 2 * RIGHT);
    }

    @Test
    public void whiteSpaceVerticalAlignAndBackgroundShorthands() throws Exception
    {
        String document = fo("<fo:block white-space='nowrap'>" + words("nw", 60) + "</fo:block>"
            + "<fo:block>base <fo:inline vertical-align='0pt'>len</fo:inline></fo:block>"
            + "<fo:block background='darkred'>bg</fo:block>");
        List runs = runs(document);
        for (int i = 0; i < runs.size(); i++) {
            Run r = (Run) runs.get(i);
            // The nowrap value keeps all 60 words on one line, like wrap-option no-wrap.
            if (r.text.startsWith("nw")) {
                assertEquals(find(runs, "nw0").y, r.y, 0.01f);
            }
        }
        // a length only adjusts the alignment; it does not shift the baseline
        assertEquals(find(runs, "base").y, find(runs, "len").y, 0.1f);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new FODocument().generate(new ByteArrayInputStream(document.getBytes("UTF-8")), out);
        PDDocument doc = PDDocument.load(out.toByteArray());
        try {
            // Page one is rendered at 72 DPI, so pixel coordinates equal PDF points measured from
            // the top.
            BufferedImage img = new PDFRenderer(doc).renderImageWithDPI(0, 72);
            // The pixel 2pt above bg's baseline at x = 300 lies inside the block's background; the
            // alpha is masked off, and darkred is 0x8b0000.
            assertEquals(0x8b0000, img.getRGB(300, Math.round(find(runs, "bg").y) - 2) & 0xffffff);
        }
        finally {
            doc.close();
        }
    }

    @Test
    public void alignmentIndentAndLineHeight() throws Exception
    {
        String words = words("word", 20);
        List runs = runs(fo("<fo:block text-align='center'>centered</fo:block>"
            + "<fo:block text-align='end'>ended</fo:block>"
            + "<fo:block text-indent='20pt'>indented</fo:block>"
            + "<fo:block text-align='justify'>" + words + "LAST</fo:block>"
            + "<fo:block text-align='justify' text-align-last='end'>" + words + "FINAL</fo:block>"
            + "<fo:block line-height='30pt'>h30</fo:block><fo:block line-height='30pt'>h30b</fo:block><fo:block line-height='2'>h2</fo:block>"
            + "<fo:block line-height='200%'>h200</fo:block><fo:block>after</fo:block>"));
        Run centered = find(runs, "centered");
        // Centering puts the run's midpoint at (56.69 + 538.58) / 2 = 297.635.
        assertEquals((LEFT + RIGHT) / 2, (centered.x + centered.end) / 2, 0.1f);
        assertEquals(RIGHT, find(runs, "ended").end, 0.1f);
        assertEquals(20f, find(runs, "indented").x - LEFT, 0.1f);
        Run last = find(runs, "LAST");
        float fullLineEnd = 0;
        // Only the justified word runs on lines above LAST count, and the rightmost of them must
        // end exactly at the right edge.
        for (int i = 0; i < runs.size(); i++) {
            Run r = (Run) runs.get(i);
            if (r.text.startsWith("word") && r.y < last.y) {
                fullLineEnd = Math.max(fullLineEnd, r.end);
            }
        }
        assertEquals(RIGHT, fullLineEnd, 0.1f);
        // The last line keeps its natural width and is not stretched.
        assertTrue(last.end < RIGHT - 100);
        assertEquals(RIGHT, find(runs, "FINAL").end, 0.1f);
        Run h2 = find(runs, "h2");
        // line-height 2 and 200% both give 2 × 12 = 24, so baselines 24 apart.
        assertEquals(24f, find(runs, "h200").y - h2.y, 0.1f);
        assertEquals(30f, find(runs, "h30b").y - find(runs, "h30").y, 0.1f);
        // The gap of 19.2 equals 24 - 6 + 1.2: the baseline of h200 sits 6pt (half of 24 - 12)
        // below its line top, and that of after sits 1.2pt (half of 14.4 - 12) below the next
        // line's top.
        assertEquals(24f - 4.8f, find(runs, "after").y - find(runs, "h200").y, 0.1f);
    }

    @Test
    public void lineStackingStrategiesShiftsAndInlinePadding() throws Exception
    {
        List runs = runs(fo("<fo:block>top</fo:block>"
            + "<fo:block line-stacking-strategy='font-height'>fh <fo:inline font-size='24pt'>BIG</fo:inline></fo:block>"
            + "<fo:block>mid</fo:block>"
            + "<fo:block line-height-shift-adjustment='disregard-shifts'>base <fo:inline baseline-shift='super' font-size='8pt'>sup</fo:inline></fo:block>"
            + "<fo:block>low</fo:block>"
            + "<fo:block>A <fo:inline padding-left='10pt' padding-right='6pt' background-color='yellow'>pad</fo:inline>x</fo:block>"));
        // font-height gives each line the block's line height and keeps every word on its baseline
        Run fh = find(runs, "fh");
        // A 14.4pt step shows that fh's line keeps the 12pt block's line height even with the 24pt
        // BIG on it.
        assertEquals(14.4f, fh.y - find(runs, "top").y, 0.1f);
        assertEquals(fh.y, find(runs, "BIG").y, 0.1f);
        assertEquals(14.4f, find(runs, "mid").y - fh.y, 0.1f);
        // a disregarded shift leaves the line's height alone but still raises the word
        Run base = find(runs, "base");
        // sup's baseline lies more than 2pt above base's.
        assertTrue(base.y - find(runs, "sup").y > 2);
        assertEquals(14.4f, find(runs, "low").y - base.y, 0.1f);
        // an inline's left and right padding is room before and after its content
        Run pad = find(runs, "pad");
        // pad starts after A, one space and its 10pt padding-left.
        assertEquals(find(runs, "A").end + 3.336f + 10, pad.x, 0.1f);
        assertEquals(pad.end + 6, find(runs, "x").x, 0.1f);
    }

    @Test
    public void transformLetterSpacingAndSoftHyphens() throws Exception
    {
        // The block-container narrows the hyphenated block to 60pt, so only two of the four-letter
        // syllables fit on a line.
        List runs = runs(fo("<fo:block text-transform='uppercase'>upper stra\u00dfe</fo:block>"
            + "<fo:block text-transform='capitalize'>cap this</fo:block>"
            + "<fo:block letter-spacing='5pt'>ab</fo:block>"
            + "<fo:block letter-spacing='5pt' text-align='end'>cd</fo:block>"
            + "<fo:block-container width='60pt'><fo:block hyphenate='true'>aaaa&#xAD;bbbb&#xAD;cccc&#xAD;dddd</fo:block></fo:block-container>"));
        find(runs, "UPPER");
        // The sharp s is expected to stay a single character under uppercase.
        find(runs, "STRA\u00dfE");
        find(runs, "This");
        // the spacing goes before each letter, once
        assertEquals(5f, find(runs, "a").x - LEFT, 0.1f);
        // The 5pt spacing comes before each letter: a starts 5pt in, and b starts 5pt after a
        // ends.
        assertEquals(find(runs, "a").end + 5, find(runs, "b").x, 0.1f);
        // End alignment puts d flush with the right edge, within 0.2, so no spacing is left after
        // the last letter.
        assertEquals(RIGHT, find(runs, "d").end, 0.2f);
        assertEquals(LEFT, find(runs, "ccccdddd").x, 0.1f);
        // The soft hyphen shows as "-" where the line breaks, while the unused soft hyphens leave
        // the syllables joined, as in "ccccdddd".
        find(runs, "aaaabbbb-");
    }

    @Test
    public void leaderRulesAndDotsSitOnTheBaselineOfTheirLine() throws Exception
    {
        String document = fo("<fo:block text-align-last='justify'>Rule<fo:leader leader-pattern='rule' rule-thickness='2pt'/>34</fo:block>"
            + "<fo:block text-align-last='justify'>Double<fo:leader leader-pattern='rule' rule-style='double' rule-thickness='3pt'/>56</fo:block>"
            + "<fo:block text-align-last='justify' font-size='20pt'>Big <fo:inline font-size='10pt'>Small<fo:leader leader-pattern='rule' rule-style='dashed' rule-thickness='1pt'/>78</fo:inline></fo:block>"
            + "<fo:block text-align-last='justify' line-height='2'>Tall<fo:leader leader-pattern='dots'/>9</fo:block>");
        List runs = runs(document);
        float tall = -1;
        // tall is set from the run starting with Tall before the dot leader run is reached on the
        // same line, and each dot run must sit within 0.5pt of that baseline.
        for (int i = 0; i < runs.size(); i++) {
            Run r = (Run) runs.get(i);
            if (r.text.startsWith("Tall")) {
                tall = r.y;
            }
            if (r.text.indexOf("...") >= 0) {
                assertEquals(texts(runs), tall, r.y, 0.5f);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new FODocument().generate(new ByteArrayInputStream(document.getBytes("UTF-8")), out);
        PDDocument doc = PDDocument.load(out.toByteArray());
        BufferedImage img;
        try {
            img = new PDFRenderer(doc).renderImageWithDPI(0, 72);
        }
        finally {
            doc.close();
        }
        String[] words = { "Rule", "Double", "Big" };
        int[] thickness = { 2, 3, 1 };
        for (int i = 0; i < words.length; i++) {
            // For each rule line the scan covers column 301 from 8pt above to 3pt below the word's
            // baseline and finds the first and last dark rows.
            int baseline = Math.round(find(runs, words[i]).y);
            int top = -1, bottom = -1;
            for (int y = baseline - 8; y <= baseline + 3; y++) {
                // a column the dashes cover too
                if ((img.getRGB(301, y) & 0xff) < 128) {
                    if (top < 0) top = y;
                    bottom = y;
                }
            }
            // The rule must lie above its baseline and start no higher than its thickness plus
            // 1pt, and top ≥ 0 means that some dark pixel was found.
            assertTrue(words[i] + " rule at " + top + " to " + bottom + ", baseline " + baseline, top >= baseline - thickness[i] - 1 && bottom <= baseline && top >= 0);
        }
    }

    @Test
    public void pageNumberFormatsAndCharacters() throws Exception
    {
        // Each pair holds a format and a starting page number; no-force stops extra pages from
        // being added, so each sequence has one page.
        String[][] seqs = {{"i", "4"}, {"I", "9"}, {"E", "21"}, {"1", "12345"}};
        StringBuilder doc = new StringBuilder("<fo:root xmlns:fo='http://www.w3.org/1999/XSL/Format'>" + masters(""));
        for (int i = 0; i < seqs.length; i++) {
            doc.append("<fo:page-sequence master-reference='p' force-page-count='no-force' format='").append(seqs[i][0])
                .append("' initial-page-number='").append(seqs[i][1])
                .append("'><fo:flow flow-name='xsl-region-body'><fo:block>n[<fo:page-number/>]<fo:character character='Q'/></fo:block></fo:flow></fo:page-sequence>");
        }
        List runs = runs(doc.append("</fo:root>").toString());
        // The whole document is compared, so nothing but the body text may survive the notice
        // filter: 4 gives iv, 9 gives IX, 21 in format E gives TWENTY-ONE, and 12345 stays as it
        // is.
        assertEquals("[n[iv]Q][n[IX]Q][n[TWENTY-ONE]Q][n[12345]Q]", texts(runs));
    }

    @Test
    public void xmlMarkupReachesTheIntermediateFormat() throws Exception
    {
        // The FO namespace is bound to the prefix f, and an internal DTD subset defines the entity
        // me.
        List runs = runs("<?xml version='1.0' encoding='UTF-8'?><!DOCTYPE root [ <!ENTITY me 'Entity'> ]>"
            + "<f:root xmlns:f='http://www.w3.org/1999/XSL/Format' xmlns:x='urn:other'>"
            + masters("").replace("fo:", "f:")
            + "<f:page-sequence master-reference='p'><f:flow flow-name='xsl-region-body'>"
            + "<f:block x:foo='bar' id='a&amp;&lt;b'>&me; <f:inline font-weight='bold'>bold</f:inline> tail<x:thing>foreign</x:thing> end</f:block>"
            + "<f:block font-family='&quot;Courier&quot;'>quoted</f:block>"
            + "<f:block>amp[&amp;]ref[&#65;&#x42;&#233;]<![CDATA[cdata[<x>&]]]><!-- comment -->after<?pi data?>pi</f:block>"
            + "<f:block>see[<f:page-number-citation ref-id='a&amp;&lt;b'/>]</f:block>"
            + "</f:flow></f:page-sequence></f:root>");
        // The foreign element's text "foreign" is absent; the character references give A, B and
        // é; the CDATA is kept literally; and the comment and processing instruction vanish,
        // joining after and pi into one run. The citation resolves the escaped id to page 1.
        assertEquals("[Entity][bold][tail][end][quoted][amp[&]ref[ABé]cdata[<x>&]afterpi][see[1]]", texts(runs));
        assertEquals("Helvetica-Bold", find(runs, "bold").font);
        assertEquals("Courier", find(runs, "quoted").font);
    }

    @Test
    public void longDocumentWithManySections() throws Exception
    {
        StringBuilder doc = new StringBuilder("<fo:root xmlns:fo='http://www.w3.org/1999/XSL/Format'>" + masters(""));
        // The document has 20 sequences of 40 blocks each, 800 lines in all; 40 × 14.4 = 576pt
        // fits into the 728.5pt body height, so each sequence fills exactly one page.
        for (int s = 0; s < 20; s++) {
            doc.append("<fo:page-sequence master-reference='p' force-page-count='no-force'><fo:flow flow-name='xsl-region-body'>");
            for (int b = 0; b < 40; b++) {
                doc.append("<fo:block>s").append(s).append('b').append(b).append("</fo:block>");
            }
            doc.append("</fo:flow></fo:page-sequence>");
        }
        List runs = runs(doc.append("</fo:root>").toString());
        assertEquals(800, runs.size());
        assertEquals(1, find(runs, "s0b0").page);
        assertEquals(2, find(runs, "s1b0").page);
        // The last block of the twentieth sequence lands on page 20.
        assertEquals(20, find(runs, "s19b39").page);
    }
}
