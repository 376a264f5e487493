/*
 * Renders small FO documents to PDF through FODocument and checks the output by reading it back
 * with PDFBox. fo() wraps flow markup in a one-page-master document, and pdf() runs it through the
 * stream overload of generate. text(), pages() and at() each load the bytes into a fresh
 * PDDocument and close it in a finally block. at() measures y downward from the page top, so a
 * larger y means lower on the page. The layout tests therefore compare positions against each
 * other rather than against fixed coordinates.
 */
package ibex4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FODocumentTest
{
    /**
     * One A4 page master named 'p' with 20mm margins, which leaves a 170mm wide body. Every
     * document built by fo() refers to it by that name, so master-name and master-reference must
     * change together.
     */
    static final String PAGE_MASTERS =
        "<fo:layout-master-set><fo:simple-page-master master-name='p' page-width='210mm' page-height='297mm' margin='20mm'>"
        + "<fo:region-body/></fo:simple-page-master></fo:layout-master-set>";

    /**
     * The caller's markup is pasted in unescaped, so it must already be well-formed. It may hold
     * XSLT elements, as the stylesheet test relies on.
     */
    static String fo(String flow)
    {
        return "<fo:root xmlns:fo='http://www.w3.org/1999/XSL/Format'>" + PAGE_MASTERS
            + "<fo:page-sequence master-reference='p'><fo:flow flow-name='xsl-region-body'>" + flow
            + "</fo:flow></fo:page-sequence></fo:root>";
    }

    /**
     * Gives each test its own directory, which is deleted after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static String text(byte[] pdf) throws Exception
    {
        PDDocument doc = PDDocument.load(pdf);
        try {
            return new PDFTextStripper().getText(doc);
        }
        finally {
            doc.close();
        }
    }

    static int pages(byte[] pdf) throws Exception
    {
        PDDocument doc = PDDocument.load(pdf);
        try {
            return doc.getNumberOfPages();
        }
        finally {
            doc.close();
        }
    }

    /**
     * Encodes as UTF-8 so that non-ASCII text in the markup survives, and collects the whole PDF
     * in memory.
     */
    static byte[] pdf(String fo) throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new FODocument().generate(new ByteArrayInputStream(fo.getBytes("UTF-8")), out);
        return out.toByteArray();
    }

    /** Where the first glyph of word stands on page 1: {x, y} in points from the top left. */
    static float[] at(byte[] pdf, final String word) throws Exception
    {
        // A one-element array carries the result out, because the anonymous stripper can only
        // capture effectively final locals.
        final float[][] found = new float[1][];
        PDDocument doc = PDDocument.load(pdf);
        try {
            PDFTextStripper stripper = new PDFTextStripper() {
                // Called once per text run. The word's offset inside the run is used as an index
                // into positions, which assumes one position per character of the run.
                protected void writeString(String text, List<TextPosition> positions) throws IOException
                {
                    int i = text.indexOf(word);
                    // Keeps only the first match, so a word that appears twice reports its first
                    // occurrence.
                    if (i >= 0 && found[0] == null) {
                        found[0] = new float[] {positions.get(i).getXDirAdj(), positions.get(i).getYDirAdj()};
                    }
                }
            };
            // Stops extraction after page 1, so a word that only appears later counts as missing.
            stripper.setEndPage(1);
            stripper.getText(doc);
        }
        finally {
            doc.close();
        }
        if (found[0] == null) {
            throw new AssertionError("no '" + word + "' in " + text(pdf));
        }
        return found[0];
    }

    @Test
    public void foFileBecomesOnePagePdfWhoseTextReadsBack() throws Exception
    {
        File in = tmp.newFile("in.fo");
        File out = new File(tmp.getRoot(), "out.pdf");
        // Writes the FO file and then uses the path-string overload of generate, unlike the other
        // tests.
        java.nio.file.Files.write(in.toPath(), fo("<fo:block>Hello first block</fo:block><fo:block>Second block</fo:block>").getBytes("UTF-8"));
        FODocument doc = new FODocument();
        doc.generate(in.getPath(), out.getPath());
        byte[] pdf = java.nio.file.Files.readAllBytes(out.toPath());
        // Checks the page count both in the PDF and as FODocument reports it after generate.
        assertEquals(1, pages(pdf));
        assertEquals(1, doc.getPageCount());
        String text = text(pdf);
        assertTrue(text, text.contains("Hello first block"));
        assertTrue(text, text.contains("Second block"));
    }

    @Test
    public void xmlAndStylesheetBecomePdf() throws Exception
    {
        String xml = "<lines><line>From XSLT</line></lines>";
        // The template for /lines emits the whole fo:root as a literal result, with one block per
        // line element.
        String xsl = "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform' xmlns:fo='http://www.w3.org/1999/XSL/Format'>"
            + "<xsl:template match='/lines'>" + fo("<xsl:for-each select='line'><fo:block><xsl:value-of select='.'/></fo:block></xsl:for-each>")
            + "</xsl:template></xsl:stylesheet>";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new FODocument().generate(new ByteArrayInputStream(xml.getBytes("UTF-8")), new ByteArrayInputStream(xsl.getBytes("UTF-8")), out);
        String text = text(out.toByteArray());
        assertTrue(text, text.contains("From XSLT"));
    }

    @Test
    public void tableBesideASideFloatMovesJustBelowTheFloat() throws Exception
    {
        String[] sides = {"left", "right"};
        for (int i = 0; i < sides.length; i++) {
            // Three blocks make the float taller than the Anchor line, so the table would start
            // beside the float unless it is pushed down past it.
            byte[] pdf = pdf(fo("<fo:block>Intro</fo:block><fo:block><fo:float float='" + sides[i] + "'><fo:block-container width='40mm'>"
                + "<fo:block>F1</fo:block><fo:block>F2</fo:block><fo:block>F3</fo:block></fo:block-container></fo:float>Anchor</fo:block>"
                + "<fo:table width='100%'><fo:table-body><fo:table-row><fo:table-cell><fo:block>Cell</fo:block></fo:table-cell></fo:table-row></fo:table-body></fo:table>"));
            float f3 = at(pdf, "F3")[1];
            float cell = at(pdf, "Cell")[1];
            // Since y grows downward, Cell must sit below F3 but less than 20pt lower. For
            // example, with F3 at 150, Cell must fall between 150 and 170.
            assertTrue(sides[i] + ": F3 at " + f3 + ", Cell at " + cell, cell > f3 && cell < f3 + 20);
        }
    }

    @Test
    public void cellThatStartsAndEndsARowLeavesTheNextCellToANewRow() throws Exception
    {
        // The cells have no table-row. Beta both starts and ends a row, so Alpha is left alone in
        // its row and Gamma must open a new one.
        byte[] pdf = pdf(fo("<fo:table><fo:table-body><fo:table-cell><fo:block>Alpha</fo:block></fo:table-cell>"
            + "<fo:table-cell starts-row='true' ends-row='true'><fo:block>Beta</fo:block></fo:table-cell>"
            + "<fo:table-cell><fo:block>Gamma</fo:block></fo:table-cell></fo:table-body></fo:table>"));
        // Gamma shares Alpha's x, so it is in the first column; being lower than Beta puts it on a
        // later row.
        assertEquals(at(pdf, "Alpha")[0], at(pdf, "Gamma")[0], 0.1);
        assertTrue(at(pdf, "Gamma")[1] > at(pdf, "Beta")[1]);
    }

    @Test
    public void columnsWithoutACellWidthShareTheRestOfTheTable() throws Exception
    {
        // A1 spans both rows, so B2 lands in column two and C2 and D2 fill the unsized columns
        // three and four. If the table fills the 170mm body, those two share 110mm, about 156pt
        // each, well past the 50pt the assertion asks.
        byte[] pdf = pdf(fo("<fo:table><fo:table-body><fo:table-row>"
            + "<fo:table-cell width='30mm' number-rows-spanned='2'><fo:block>A1</fo:block></fo:table-cell>"
            + "<fo:table-cell width='30mm'><fo:block>B1</fo:block></fo:table-cell></fo:table-row><fo:table-row>"
            + "<fo:table-cell><fo:block>B2</fo:block></fo:table-cell><fo:table-cell><fo:block>C2</fo:block></fo:table-cell>"
            + "<fo:table-cell><fo:block>D2</fo:block></fo:table-cell></fo:table-row></fo:table-body></fo:table>"));
        assertTrue(text(pdf), at(pdf, "D2")[0] > at(pdf, "C2")[0] + 50);
    }

    @Test
    public void svgWhoseAttributeHoldsAQuoteIsDrawn() throws Exception
    {
        // The &quot; entities give a font-family value wrapped in literal double quotes; the SVG
        // text must still be drawn and extractable.
        byte[] pdf = pdf(fo("<fo:block>Before <fo:instream-foreign-object><svg xmlns='http://www.w3.org/2000/svg' width='100' height='40'>"
            + "<text x='5' y='20' font-family='&quot;DejaVu Sans&quot;' font-size='12'>Drawn</text></svg></fo:instream-foreign-object></fo:block>"));
        String text = text(pdf);
        assertTrue(text, text.contains("Drawn"));
    }

    @Test
    public void blankLineSurvivesIgnoreIfBeforeLinefeed() throws Exception
    {
        // Linefeeds are preserved, so the doubled linefeed leaves an empty line between six and
        // seven.
        byte[] pdf = pdf(fo("<fo:block linefeed-treatment='preserve' white-space-treatment='ignore-if-before-linefeed'>five\nsix\n\nseven</fo:block>"));
        float line = at(pdf, "six")[1] - at(pdf, "five")[1];
        // For example, with 14.4pt lines the gap from six to seven must exceed 21.6pt. That only
        // holds if the empty line still takes up its height.
        assertTrue(text(pdf), at(pdf, "seven")[1] - at(pdf, "six")[1] > 1.5 * line);
    }
}
