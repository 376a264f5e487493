/*
 * Checks FODocument's layout by turning small XSL-FO documents, built as strings, into in-memory
 * PDFs and reading them back with PDFBox. A test reads the result in one of three ways: the
 * upright text of every page (pages), the glyph positions and fonts on one page (words, through
 * Reader), or pixel colours from a page rendered at 72 dpi, where one pixel is one point (image).
 * The string builders fix page size and margins, so expected positions can be worked out in
 * points, with millimetres converted by 72/25.4. Each test builds and reads its own document, and
 * the tests share no state.
 */
package ibex4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;
import org.junit.Test;

/**
 * The layout jobs: what the FO asks for, laid out through FODocument and read back from the PDF.
 */
public class LayoutJobsTest
{
    /** Reads the upright text only, leaving out the rotated evaluation notice; keeps each run's glyph positions. */
    static class Reader extends PDFTextStripper
    {
        /**
         * runs and positions are parallel lists. Entry i of runs is a string passed to writeString
         * and entry i of positions is that string's glyph list, so glyph can turn a character
         * offset within a run into an index into its glyphs.
         */
        List runs = new ArrayList();
        List positions = new ArrayList();

        /**
         * Declared only because PDFTextStripper's constructor throws IOException; the two lists
         * start empty.
         */
        Reader() throws IOException
        {
        }

        protected void processTextPosition(TextPosition t)
        {
            // getDir() is the glyph's direction in degrees. Glyphs at any other angle are dropped
            // here, so they reach neither writeString, the lists, nor the text that getText
            // returns.
            if (t.getDir() == 0) super.processTextPosition(t);
        }

        protected void writeString(String text, List glyphs) throws IOException
        {
            // Each call adds one entry to each list, which keeps runs and positions the same
            // length and in step.
            runs.add(text);
            positions.add(glyphs);
            // Passing the string on keeps getText's output intact, and pages depends on that
            // output.
            super.writeString(text, glyphs);
        }

        /** The glyph at the given offset into the word, wherever the word stands in a run. */
        TextPosition glyph(String word, int offset)
        {
            for (int i = 0; i < runs.size(); i++) {
                // The first run containing the word wins, and within it the first occurrence, so a
                // word that appears twice resolves to its earliest place. Adding the offset to the
                // string index assumes one TextPosition per character of the run.
                int at = ((String) runs.get(i)).indexOf(word);
                if (at >= 0) return (TextPosition) ((List) positions.get(i)).get(at + offset);
            }
            // Fails the calling test, listing every recorded run so the report shows what text the
            // page actually held.
            throw new AssertionError(word + " not in " + runs);
        }

        float x(String word)
        {
            // X of the word's first glyph, in points from the page's left edge, in the
            // direction-adjusted coordinates PDFBox reports for upright text.
            return glyph(word, 0).getXDirAdj();
        }

        float end(String word)
        {
            // The last character is at word.length() - 1; its left edge plus its width gives the
            // right edge of the whole word. The text-align='end' test, for example, compares
            // end("Right") with 95mm.
            TextPosition t = glyph(word, word.length() - 1);
            return t.getXDirAdj() + t.getWidthDirAdj();
        }
    }

    static byte[] pdf(String fo) throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The FO is encoded as UTF-8 bytes and the whole PDF is collected in memory; nothing is
        // written to disk.
        new FODocument().generate(new ByteArrayInputStream(fo.getBytes("UTF-8")), out);
        return out.toByteArray();
    }

    /** The text of each page, upright text only, lines joined by '|'. */
    static String[] pages(byte[] pdf) throws Exception
    {
        PDDocument doc = PDDocument.load(pdf);
        try {
            // One slot per page of the document, so the array length is the page count that tests
            // assert on.
            String[] pages = new String[doc.getNumberOfPages()];
            for (int i = 0; i < pages.length; i++) {
                // A fresh stripper for each page, limited by the 1-based start and end page, gives
                // each page's text on its own.
                Reader r = new Reader();
                r.setStartPage(i + 1);
                r.setEndPage(i + 1);
                // After trimming, each newline together with any whitespace around it becomes a
                // single '|', so "A\n  B\n" becomes "A|B". A page with no upright text at all
                // comes out as "", which the odd/even break test relies on.
                pages[i] = r.getText(doc).trim().replaceAll("\\s*\\n\\s*", "|");
            }
            return pages;
        }
        finally {
            // Closed in finally so the document is released even when getText throws.
            doc.close();
        }
    }

    /**
     * Fills one Reader with the runs and glyphs of a single 1-based page and returns it after the
     * document is closed. Callers read only what the Reader recorded.
     */
    static Reader words(byte[] pdf, int page) throws Exception
    {
        PDDocument doc = PDDocument.load(pdf);
        try {
            Reader r = new Reader();
            r.setStartPage(page);
            r.setEndPage(page);
            r.getText(doc);
            return r;
        }
        finally {
            doc.close();
        }
    }

    /** A document of 100mm by 80mm pages; masters and page sequences as given. */
    static String doc(String masters, String sequences)
    {
        // Wraps any masters in the fo namespace's layout-master-set and puts the page sequences
        // after it, in the order given; the page size comes from the masters themselves.
        return "<fo:root xmlns:fo='http://www.w3.org/1999/XSL/Format'><fo:layout-master-set>" + masters
            + "</fo:layout-master-set>" + sequences + "</fo:root>";
    }

    static String master(String name, String regions)
    {
        // Every master built here shares one geometry: 5mm margins leave a 90mm by 70mm area,
        // whose left edge lies 5mm (about 14.2pt) from the page's left edge. Several assertions
        // depend on that edge.
        return "<fo:simple-page-master master-name='" + name + "' page-width='100mm' page-height='80mm' margin='5mm'>"
            + regions + "</fo:simple-page-master>";
    }

    static String small(String flow)
    {
        // One master named "p" with a bare region-body and a single sequence whose flow fills it,
        // so the flow text starts at the 5mm margin.
        return doc(master("p", "<fo:region-body/>"), "<fo:page-sequence master-reference='p'><fo:flow flow-name='xsl-region-body'>"
            + flow + "</fo:flow></fo:page-sequence>");
    }

    static String blocks(String prefix, int n)
    {
        StringBuffer b = new StringBuffer();
        // Numbered from 1, so blocks("P", 3) gives P1, P2 and P3, each in its own block and so on
        // its own line.
        for (int i = 1; i <= n; i++) b.append("<fo:block>" + prefix + i + "</fo:block>");
        return b.toString();
    }

    @Test
    public void conditionalPageMastersGiveFirstOddEvenPagesTheirHeadersAndNumbers() throws Exception
    {
        // %s is the region-before's region-name, so each master sends a different static-content
        // to its header; the body's 12mm margin keeps the flow clear of all four side regions.
        String regions = "<fo:region-body margin='12mm'/><fo:region-before region-name='%s' extent='10mm'/>"
            + "<fo:region-after extent='10mm'/><fo:region-start extent='10mm'/><fo:region-end extent='10mm'/>";
        // The alternatives are listed first, then odd, then even, and each page takes the first
        // that matches. Page 1 therefore gets "first" even though it is also odd.
        String masters = master("first", String.format(regions, "b-first")) + master("odd", String.format(regions, "b-odd"))
            + master("even", String.format(regions, "b-even"))
            + "<fo:page-sequence-master master-name='s'><fo:repeatable-page-master-alternatives>"
            + "<fo:conditional-page-master-reference master-reference='first' page-position='first'/>"
            + "<fo:conditional-page-master-reference master-reference='odd' odd-or-even='odd'/>"
            + "<fo:conditional-page-master-reference master-reference='even' odd-or-even='even'/>"
            + "</fo:repeatable-page-master-alternatives></fo:page-sequence-master>";
        String seq = "<fo:page-sequence master-reference='s'>"
            + "<fo:static-content flow-name='b-first'><fo:block>FIRST</fo:block></fo:static-content>"
            + "<fo:static-content flow-name='b-odd'><fo:block>ODD</fo:block></fo:static-content>"
            + "<fo:static-content flow-name='b-even'><fo:block>EVEN</fo:block></fo:static-content>"
            + "<fo:static-content flow-name='xsl-region-after'><fo:block>Page <fo:page-number/> of <fo:page-number-citation ref-id='end'/></fo:block></fo:static-content>"
            + "<fo:static-content flow-name='xsl-region-start' font-size='6pt'><fo:block>west</fo:block></fo:static-content>"
            + "<fo:static-content flow-name='xsl-region-end' font-size='6pt'><fo:block>east</fo:block></fo:static-content>"
            + "<fo:flow flow-name='xsl-region-body'><fo:block>One</fo:block><fo:block break-before='page'>Two</fo:block>"
            + "<fo:block break-before='page'>Three</fo:block><fo:block break-before='page' id='end'>Four</fo:block></fo:flow></fo:page-sequence>";
        // The three forced page breaks before Two, Three and Four make four pages, one body block
        // on each.
        String[] p = pages(pdf(doc(masters, seq)));
        assertEquals(4, p.length);
        // Page 1 takes the first master, then the pages go even, odd, even by their numbers 2, 3
        // and 4.
        String[] header = { "FIRST", "EVEN", "ODD", "EVEN" };
        String[] body = { "One", "Two", "Three", "Four" };
        for (int i = 0; i < 4; i++) {
            // The header must be the page's whole first line: the '|' after it stops a longer line
            // that merely starts with the same word from passing.
            assertTrue(p[i], p[i].startsWith(header[i] + "|"));
            // The citation points at the block with id 'end', which lies on page 4, so every
            // footer reads "of 4".
            assertTrue(p[i], p[i].contains("Page " + (i + 1) + " of 4"));
            assertTrue(p[i], p[i].contains(body[i]) && p[i].contains("west") && p[i].contains("east"));
        }
    }

    @Test
    public void pageSequencesNumberFormatBlankPagesCitationsAndRepeatLimits() throws Exception
    {
        // Master r goes body once, then wide at most once (maximum-repeats='1'), then blank for
        // every later page. Only the blank master has the rb region, so only pages drawn on it
        // show a header.
        String masters = master("body", "<fo:region-body/>") + master("blank", "<fo:region-body/><fo:region-before region-name='rb' extent='10mm'/>")
            + master("wide", "<fo:region-body/>")
            + "<fo:page-sequence-master master-name='s'><fo:repeatable-page-master-alternatives>"
            + "<fo:conditional-page-master-reference master-reference='blank' blank-or-not-blank='blank'/>"
            + "<fo:conditional-page-master-reference master-reference='body'/></fo:repeatable-page-master-alternatives></fo:page-sequence-master>"
            + "<fo:page-sequence-master master-name='r'><fo:single-page-master-reference master-reference='body'/>"
            + "<fo:repeatable-page-master-reference master-reference='wide' maximum-repeats='1'/>"
            + "<fo:repeatable-page-master-reference master-reference='blank'/></fo:page-sequence-master>";
        // The first sequence starts at 5 in lower-case roman. Its single page is v, an odd count,
        // so force-page-count='even' adds page vi. That page is blank, matches the blank
        // alternative and shows "BLANK vi".
        String seqs = "<fo:page-sequence master-reference='s' initial-page-number='5' format='i' force-page-count='even'>"
            + "<fo:static-content flow-name='rb'><fo:block>BLANK <fo:page-number/></fo:block></fo:static-content>"
            + "<fo:flow flow-name='xsl-region-body'><fo:block id='a'>Alpha <fo:page-number/></fo:block></fo:flow></fo:page-sequence>"
            + "<fo:page-sequence master-reference='r' initial-page-number='auto-odd'>"
            + "<fo:static-content flow-name='rb'><fo:block>ON BLANK MASTER</fo:block></fo:static-content><fo:flow flow-name='xsl-region-body'>"
            + "<fo:block id='b'>Beta <fo:page-number/> cites <fo:page-number-citation ref-id='a'/> last <fo:page-number-citation-last ref-id='c'/></fo:block>"
            + "<fo:block id='c'><fo:block>Gamma</fo:block><fo:block break-before='page'>Delta</fo:block><fo:block break-before='page'>Eps <fo:page-number/></fo:block></fo:block>"
            + "</fo:flow></fo:page-sequence>";
        // Five pages: Alpha on v, the blank vi, then Beta with Gamma on 7, Delta on 8 and Eps on
        // 9.
        String[] p = pages(pdf(doc(masters, seqs)));
        assertEquals(5, p.length);
        assertEquals("Alpha v", p[0]);
        assertEquals("BLANK vi", p[1]);
        // Page 7 uses master "body", which has no rb region, so there is no header. Block c runs
        // from 7 to 9, so the last-page citation gives 9, and the citation of a gives v in the
        // first sequence's format.
        assertEquals("Beta 7 cites v last 9|Gamma", p[2]);
        assertEquals("Delta", p[3]);
        // Page 9 is the third of master r, so it is drawn on "blank" and shows that master's rb
        // static content, although the page itself carries text.
        assertTrue(p[4], p[4].contains("ON BLANK MASTER") && p[4].contains("Eps 9"));
    }

    @Test
    public void pagePositionLastAndOnlyPickTheirMastersInEverySequence() throws Exception
    {
        // The body's 10mm top margin leaves room under the 8mm header. About 60mm of body height
        // holds roughly a dozen of the 20 lines, so the first sequence takes two pages.
        String regions = "<fo:region-body margin-top='10mm'/><fo:region-before region-name='%s' extent='8mm'/>";
        String masters = master("rest", String.format(regions, "hr")) + master("last", String.format(regions, "hl"))
            + master("only", String.format(regions, "ho"))
            + "<fo:page-sequence-master master-name='s'><fo:repeatable-page-master-alternatives>"
            // an alternative for blank pages alone does not stand in the way of the last page's
            + "<fo:conditional-page-master-reference master-reference='rest' blank-or-not-blank='blank'/>"
            + "<fo:conditional-page-master-reference master-reference='only' page-position='only'/>"
            + "<fo:conditional-page-master-reference master-reference='last' page-position='last'/>"
            + "<fo:conditional-page-master-reference master-reference='rest'/></fo:repeatable-page-master-alternatives></fo:page-sequence-master>";
        String statics = "<fo:static-content flow-name='hr'><fo:block>REST</fo:block></fo:static-content>"
            + "<fo:static-content flow-name='hl'><fo:block>LAST</fo:block></fo:static-content>"
            + "<fo:static-content flow-name='ho'><fo:block>ONLY</fo:block></fo:static-content>";
        // The same statics are repeated in each sequence, because static-content belongs to its
        // page sequence.
        String seqs = "<fo:page-sequence master-reference='s'>" + statics + "<fo:flow flow-name='xsl-region-body'>" + blocks("P", 20)
            + "</fo:flow></fo:page-sequence><fo:page-sequence master-reference='s'>" + statics
            + "<fo:flow flow-name='xsl-region-body'><fo:block>Alone</fo:block></fo:flow></fo:page-sequence>";
        String[] p = pages(pdf(doc(masters, seqs)));
        // Two pages from the 20 blocks and one from Alone.
        assertEquals(3, p.length);
        // Page 1 is neither the only nor the last page, so the catch-all rest master applies, even
        // though rest also appears as a blank-only alternative earlier in the list.
        assertTrue(p[0], p[0].startsWith("REST|P1|"));
        assertTrue(p[1], p[1].startsWith("LAST|") && p[1].endsWith("|P20"));
        // A one-page sequence matches 'only', which comes before 'last' in the list, so ONLY wins
        // over LAST.
        assertEquals("ONLY|Alone", p[2]);
    }

    @Test
    public void blocksAndInlinesSetTheirTextInTheStandardFonts() throws Exception
    {
        String flow = "<fo:block>Plain <fo:inline font-weight='bold'>Bold</fo:inline> <fo:inline font-style='italic'>Slant</fo:inline></fo:block>"
            + "<fo:block font-family='Times' font-size='8pt'>Times <fo:inline font-weight='bold' font-style='italic'>Both</fo:inline></fo:block>"
            + "<fo:block font-family='Courier' text-transform='uppercase'>mono</fo:block>"
            + "<fo:block text-align='end'>Right</fo:block><fo:block text-indent='10mm'>Indented</fo:block>";
        byte[] pdf = pdf(small(flow));
        // text-transform gives MONO although the source says mono; inline boundaries leave the
        // words on one line, joined by spaces.
        assertEquals("Plain Bold Slant|Times Both|MONO|Right|Indented", pages(pdf)[0]);
        Reader w = words(pdf, 1);
        String[] word = { "Plain", "Bold", "Slant", "Times", "Both", "MONO" };
        // Expected standard-font name and size for each word, in order. Unset properties fall back
        // to Helvetica at 12pt; Times at 8pt is inherited by its bold italic inline.
        String[] font = { "Helvetica@12", "Helvetica-Bold@12", "Helvetica-Oblique@12", "Times-Roman@8", "Times-BoldItalic@8", "Courier@12" };
        for (int i = 0; i < word.length; i++) {
            TextPosition t = w.glyph(word[i], 0);
            // The size is rounded so that a font size reported as 11.999 still compares as 12.
            assertEquals(font[i], t.getFont().getName() + "@" + Math.round(t.getFontSizeInPt()));
        }
        // 10mm is about 28.35pt; both blocks start at the same region edge, so the difference is
        // the indent alone.
        assertEquals(10 * 72 / 25.4f, w.x("Indented") - w.x("Plain"), 0.5f);
        // The region's right edge is the 5mm margin plus the 90mm width, or 95mm (about 269.3pt),
        // and right-aligned text must end there.
        assertEquals(95 * 72 / 25.4f, w.end("Right"), 1f);
    }

    @Test
    public void tableRepeatsHeaderAndFooterOnEachPageWithSpansAndProportionalColumns() throws Exception
    {
        StringBuffer rows = new StringBuffer();
        for (int i = 1; i <= 30; i++) {
            rows.append("<fo:table-row><fo:table-cell border='1pt solid black'><fo:block>A" + i
                + "</fo:block></fo:table-cell><fo:table-cell border='1pt solid black'><fo:block>B" + i + "</fo:block></fo:table-cell></fo:table-row>");
        }
        // Fixed layout splits the 90mm width in the ratio 1:2, into 30mm and 60mm. The body opens
        // with TALL spanning two rows beside R1 and R2, followed by 30 rows A1..A30.
        String table = "<fo:table border-collapse='collapse' table-layout='fixed' width='90mm'>"
            + "<fo:table-column column-width='proportional-column-width(1)'/><fo:table-column column-width='proportional-column-width(2)'/>"
            + "<fo:table-header><fo:table-row><fo:table-cell><fo:block>HEAD</fo:block></fo:table-cell><fo:table-cell><fo:block>H2</fo:block></fo:table-cell></fo:table-row></fo:table-header>"
            + "<fo:table-footer><fo:table-row><fo:table-cell number-columns-spanned='2'><fo:block>FOOT</fo:block></fo:table-cell></fo:table-row></fo:table-footer>"
            + "<fo:table-body><fo:table-row><fo:table-cell number-rows-spanned='2'><fo:block>TALL</fo:block></fo:table-cell>"
            + "<fo:table-cell><fo:block>R1</fo:block></fo:table-cell></fo:table-row><fo:table-row><fo:table-cell><fo:block>R2</fo:block></fo:table-cell></fo:table-row>"
            + rows + "</fo:table-body></fo:table>";
        byte[] pdf = pdf(small(table));
        String[] p = pages(pdf);
        // 32 body rows plus a header and footer repeated on every page cannot fit one 70mm page.
        assertTrue(p.length > 1);
        assertTrue(p[0], p[0].startsWith("HEAD H2|TALL R1|R2|A1 B1"));
        // next steps through A1..A30 in order as each page is scanned, so it reaches 31 only if
        // every row appears once, in sequence, with none skipped or moved between pages.
        int next = 1;
        for (int i = 0; i < p.length; i++) {
            assertTrue(p[i], p[i].startsWith("HEAD H2|"));
            // Each page must end with the footer row. FOOT spans both columns, so it is a line of
            // its own.
            assertTrue(p[i], p[i].endsWith("|FOOT"));
            while (next <= 30 && p[i].contains("A" + next + " B" + next)) next++;
        }
        assertEquals(31, next);
        // Page 1 is where both TALL and R1 stand, so both column-start checks can use it.
        Reader w = words(pdf, 1);
        // 90mm in the ratio 1:2: the second column starts 30mm (85pt) after the first
        assertEquals(85f, w.x("H2") - w.x("HEAD"), 2f);
        assertEquals(85f, w.x("R1") - w.x("TALL"), 2f);
    }

    @Test
    public void listsLeadersAndFootnotes() throws Exception
    {
        // The label ends at label-end() and the body starts at body-start(), which here is the
        // list's start plus the 20mm provisional distance.
        String flow = "<fo:list-block provisional-distance-between-starts='20mm'>"
            + "<fo:list-item><fo:list-item-label end-indent='label-end()'><fo:block>1.</fo:block></fo:list-item-label>"
            + "<fo:list-item-body start-indent='body-start()'><fo:block>First</fo:block></fo:list-item-body></fo:list-item>"
            + "<fo:list-item><fo:list-item-label end-indent='label-end()'><fo:block>2.</fo:block></fo:list-item-label>"
            + "<fo:list-item-body start-indent='body-start()'><fo:block>Second</fo:block></fo:list-item-body></fo:list-item></fo:list-block>"
            + "<fo:block text-align-last='justify'>Chapter<fo:leader leader-pattern='dots'/>12</fo:block>"
            + "<fo:block>Noted<fo:footnote><fo:inline>*</fo:inline><fo:footnote-body><fo:block>THE NOTE</fo:block></fo:footnote-body></fo:footnote> text</fo:block>"
            + "<fo:block>After</fo:block>";
        byte[] pdf = pdf(small(flow));
        String[] p = pages(pdf);
        assertEquals(1, p.length);
        // The leader must give at least 20 dots, with an optional space before 12. The footnote
        // body comes last on the page, after After, while its citation star stays in the text.
        assertTrue(p[0], p[0].matches("1\\. First\\|2\\. Second\\|Chapter\\.{20,} ?12\\|Noted\\* text\\|After\\|THE NOTE"));
        Reader w = words(pdf, 1);
        assertEquals(w.x("First"), w.x("Second"), 0.1f);
        // 20mm is about 56.7pt, measured from the label's first glyph to the body's first glyph.
        assertEquals(20 * 72 / 25.4f, w.x("First") - w.x("1."), 1f);
    }

    @Test
    public void floatsAndEmptyWrappersStandInTheFlowOrBesideTheText() throws Exception
    {
        String flow = "<fo:block>Before</fo:block>"
            + "<fo:float float='before'><fo:block>FLOW FLOAT</fo:block></fo:float>"
            + "<fo:float float='start'><fo:block>SIDE</fo:block></fo:float>"
            + "<fo:block>Wrapped<fo:float float='end'><fo:block>RIGHT</fo:block></fo:float></fo:block>"
            + "<fo:block break-before='page'>Next</fo:block><fo:wrapper id='w'/><fo:block>cites <fo:page-number-citation ref-id='w'/></fo:block>";
        byte[] pdf = pdf(small(flow));
        String[] p = pages(pdf);
        assertTrue(p[0], p[0].contains("FLOW FLOAT"));
        // Exactly two lines on page 2; the floats stay on page 1.
        assertEquals("Next|cites 2", p[1]);
        Reader w = words(pdf, 1);
        // A start float sits to the left of the text that runs beside it, and an end float to its
        // right.
        assertTrue(w.x("SIDE") < w.x("Wrapped"));
        assertTrue(w.x("Wrapped") < w.x("RIGHT"));
        // a side float is as wide as its content's border box: 40mm, 1mm padding and 1pt borders a side
        String box = "'><fo:block-container width='40mm' margin='0' border='1pt solid red' padding='1mm'><fo:block>BOX</fo:block>"
            + "</fo:block-container></fo:float><fo:block>Text beside</fo:block>";
        w = words(pdf(small("<fo:float float='start" + box)), 1);
        // The box's outer width is 40mm plus 2mm of padding, or 42mm, plus 2pt of border, all
        // added to the 5mm region edge: (47 * 72 / 25.4) + 2, about 135.2pt.
        assertEquals((5 + 42) * 72 / 25.4f + 2, w.x("Text"), 0.5f);
        // at the end, it ends on the region's end edge, 90mm less its width further on
        assertEquals((90 - 42) * 72 / 25.4f - 2, words(pdf(small("<fo:float float='end" + box)), 1).x("BOX") - w.x("BOX"), 0.5f);
    }

    @Test
    public void markersAreRetrievedIntoHeadersPerPage() throws Exception
    {
        StringBuffer flow = new StringBuffer();
        for (int i = 1; i <= 3; i++) {
            // Each chapter starts a page. Its first block carries marker First i and the block
            // after it carries Last i, so a page holds two markers of class c.
            flow.append("<fo:block break-before='page'><fo:marker marker-class-name='c'>First" + i + "</fo:marker>Chapter " + i
                + "</fo:block><fo:block><fo:marker marker-class-name='c'>Last" + i + "</fo:marker>More</fo:block>");
        }
        // Forty more lines after chapter 3 spill onto pages that carry no marker of their own.
        flow.append("<fo:block>" + blocks("Long ", 40) + "</fo:block>");
        String regions = "<fo:region-body margin-top='10mm' margin-bottom='10mm'/><fo:region-before extent='8mm'/><fo:region-after extent='8mm'/>";
        // The header retrieves the first marker starting on the page and the footer the last
        // marker ending on it. The second sequence compares the default boundary with the document
        // boundary.
        String seq = "<fo:page-sequence master-reference='p'>"
            + "<fo:static-content flow-name='xsl-region-before'><fo:block>H:<fo:retrieve-marker retrieve-class-name='c' retrieve-position='first-starting-within-page'/></fo:block></fo:static-content>"
            + "<fo:static-content flow-name='xsl-region-after'><fo:block>F:<fo:retrieve-marker retrieve-class-name='c' retrieve-position='last-ending-within-page'/></fo:block></fo:static-content>"
            + "<fo:flow flow-name='xsl-region-body'>" + flow + "</fo:flow></fo:page-sequence>"
            + "<fo:page-sequence master-reference='p'><fo:static-content flow-name='xsl-region-before'><fo:block>S:"
            + "<fo:retrieve-marker retrieve-class-name='c' retrieve-position='first-including-carryover'/> D:"
            + "<fo:retrieve-marker retrieve-class-name='c' retrieve-position='first-including-carryover' retrieve-boundary='document'/>"
            + "</fo:block></fo:static-content><fo:flow flow-name='xsl-region-body'><fo:block>Next</fo:block></fo:flow></fo:page-sequence>";
        String[] p = pages(pdf(doc(master("p", regions), seq)));
        // Three chapter pages, at least one overflow page and the second sequence's page.
        assertTrue(p.length > 4);
        // the search for a marker stops at the page sequence unless the boundary is the document
        assertEquals("S: D:Last3|Next", p[p.length - 1]);
        for (int i = 1; i <= 3; i++) {
            // Chapter page i shows First i in its header and Last i in its footer, followed by the
            // body's first line.
            assertTrue(p[i - 1], p[i - 1].startsWith("H:First" + i + "|F:Last" + i + "|Chapter " + i));
        }
        // a page with no marker of its own carries over the last one before it
        assertTrue(p[3], p[3].startsWith("H:Last3|F:Last3|"));
    }

    @Test
    public void columnsFillInTurnAndSpanAllCrossesThem() throws Exception
    {
        // A 150mm by 100mm page with 5mm margins leaves a 140mm wide body, split into two columns
        // by a 10mm gap.
        String masters = "<fo:simple-page-master master-name='p' page-width='150mm' page-height='100mm' margin='5mm'>"
            + "<fo:region-body column-count='2' column-gap='10mm'/></fo:simple-page-master>";
        String seq = "<fo:page-sequence master-reference='p'><fo:flow flow-name='xsl-region-body'>"
            + "<fo:block span='all'>TITLE</fo:block>" + blocks("P", 10) + "<fo:block span='all'>ACROSS</fo:block>"
            + "<fo:block>Q1</fo:block><fo:block break-before='column'>Q2</fo:block></fo:flow></fo:page-sequence>";
        byte[] pdf = pdf(doc(masters, seq));
        String[] p = pages(pdf);
        assertEquals(1, p.length);
        // Everything fits on one page. Q1 and Q2 share a line in the extracted text because they
        // stand side by side after the column break.
        assertEquals("TITLE|P1|P2|P3|P4|P5|P6|P7|P8|P9|P10|ACROSS|Q1 Q2", p[0]);
        Reader w = words(pdf, 1);
        float second = w.x("TITLE") + 75 * 72 / 25.4f; // 140mm less a 10mm gap: columns of 65mm, the second at 75mm
        // The ten blocks between the two spanning titles are balanced into the two columns: P1-P5
        // in the first and P6-P10 in the second.
        for (int i = 1; i <= 5; i++) {
            assertEquals(w.x("TITLE"), w.x("P" + i), 0.1f);
            assertEquals(second, w.x("P" + (i + 5)), 1f);
        }
        assertEquals(second, w.x("Q2"), 1f);
        // A span='all' block starts at the body's left edge, the same place as TITLE.
        assertEquals(w.x("TITLE"), w.x("ACROSS"), 0.1f);
    }

    @Test
    public void indexCitesThePagesOfKeysAndRanges() throws Exception
    {
        // Pages: 1 Apple; 2 Apple again and Pear; 3, 4 and 5 are the plum range; 6 Fig, with range
        // r2 beginning after it; 7 Fig ends, with r2 closing after it.
        String body = "<fo:block index-key='apple'>Apple</fo:block>"
            + "<fo:block break-before='page' index-key='apple'>Apple again</fo:block><fo:block index-key='pear'>Pear</fo:block>"
            + "<fo:block break-before='page'><fo:index-range-begin id='r1' index-key='plum'/>Plum starts</fo:block>"
            + "<fo:block break-before='page'>Plum goes on</fo:block>"
            + "<fo:block break-before='page'>Plum <fo:index-range-end ref-id='r1'/>ends</fo:block>"
            + "<fo:block break-before='page'>Fig</fo:block><fo:index-range-begin id='r2' index-key='fig'/>"
            + "<fo:block break-before='page'>Fig ends</fo:block><fo:index-range-end ref-id='r2'/>";
        // Only plum's list asks for sequential numbers to be merged, so fig's pages 6 and 7 stay
        // separate.
        String index = "<fo:block>apple: <fo:index-page-citation-list><fo:index-key-reference ref-index-key='apple'/></fo:index-page-citation-list></fo:block>"
            + "<fo:block>pear: <fo:index-page-citation-list><fo:index-key-reference ref-index-key='pear'/></fo:index-page-citation-list></fo:block>"
            + "<fo:block>plum: <fo:index-page-citation-list merge-sequential-page-numbers='merge'><fo:index-key-reference ref-index-key='plum'/></fo:index-page-citation-list></fo:block>"
            + "<fo:block>fig: <fo:index-page-citation-list><fo:index-key-reference ref-index-key='fig'/></fo:index-page-citation-list></fo:block>";
        String seqs = "<fo:page-sequence master-reference='p'><fo:flow flow-name='xsl-region-body'>" + body + "</fo:flow></fo:page-sequence>"
            + "<fo:page-sequence master-reference='p'><fo:flow flow-name='xsl-region-body'>" + index + "</fo:flow></fo:page-sequence>";
        String[] p = pages(pdf(doc(master("p", "<fo:region-body/>"), seqs)));
        // Seven body pages plus one index page.
        assertEquals(8, p.length);
        // apple appears on pages 1 and 2, each cited once. The plum range covers 3, 4 and 5,
        // merged to 3-5.
        assertEquals("apple: 1, 2|pear: 2|plum: 3-5|fig: 6, 7", p[7]);
        // the number takes the properties of its index-key-reference
        index = "<fo:block>pear <fo:index-page-citation-list><fo:index-key-reference ref-index-key='pear' font-weight='bold'/></fo:index-page-citation-list></fo:block>";
        seqs = "<fo:page-sequence master-reference='p'><fo:flow flow-name='xsl-region-body'>" + body + "</fo:flow></fo:page-sequence>"
            + "<fo:page-sequence master-reference='p'><fo:flow flow-name='xsl-region-body'>" + index + "</fo:flow></fo:page-sequence>";
        // On page 8 the only run holding a "2" is the pear line, so the first glyph found is the
        // cited number, which must be set bold.
        assertEquals("Helvetica-Bold", words(pdf(doc(master("p", "<fo:region-body/>"), seqs)), 8).glyph("2", 0).getFont().getName());
    }

    @Test
    public void changeBarMarksOnlyTheChangedLines() throws Exception
    {
        // At 20pt, each line is about 24pt high. Only the middle block lies between the begin and
        // end of change-bar class c.
        String flow = "<fo:block font-size='20pt'>Plain</fo:block>"
            + "<fo:change-bar-begin change-bar-class='c' change-bar-style='solid' change-bar-color='red' change-bar-width='3pt' change-bar-offset='2mm'/>"
            + "<fo:block font-size='20pt'>Changed</fo:block><fo:change-bar-end change-bar-class='c'/><fo:block font-size='20pt'>Plain</fo:block>";
        PDDocument doc = PDDocument.load(pdf(small(flow)));
        BufferedImage img;
        try {
            // Page index 0 at 72 dpi, so image pixels line up with PDF points.
            img = new PDFRenderer(doc).renderImageWithDPI(0, 72);
        }
        finally {
            doc.close();
        }
        // the region starts at 5mm (14pt); lines are about 24pt high
        assertFalse(redRow(img, 24));
        // y 48 falls within the second line, which runs from about 38 to 62 under the 14pt region
        // top.
        assertTrue(redRow(img, 48));
        assertFalse(redRow(img, 72));
    }

    @Test
    public void bordersLieBetweenTheAllocationEdgeAndTheBackground() throws Exception
    {
        // the cell's red in the rgb-icc() form, drawn in its sRGB fallback
        String box = "border-left='4pt solid black' border-top='4pt solid black' background-color=";
        // The block's 10pt margin-left puts its left edge at 30pt from the page. Its 4pt left and
        // top borders sit outside its red background.
        String flow = "<fo:block margin-left='10pt' " + box + "'red'>x</fo:block>"
            + "<fo:table border-collapse='separate' table-layout='fixed' width='60pt' margin-left='10pt' space-before='20pt'>"
            + "<fo:table-column column-width='60pt'/><fo:table-body><fo:table-row><fo:table-cell " + box
            + "'rgb-icc(255,0,0,press,0,1,1,0)'><fo:block>y</fo:block></fo:table-cell></fo:table-row></fo:table-body></fo:table>";
        // 200pt square page with 20pt margins, so the region starts 20pt in on each side.
        String masters = "<fo:simple-page-master master-name='p' page-width='200pt' page-height='200pt' margin='20pt'><fo:region-body/></fo:simple-page-master>";
        PDDocument doc = PDDocument.load(pdf(doc(masters, "<fo:page-sequence master-reference='p'><fo:flow flow-name='xsl-region-body'>" + flow + "</fo:flow></fo:page-sequence>")));
        BufferedImage img;
        try {
            img = new PDFRenderer(doc).renderImageWithDPI(0, 72);
        }
        finally {
            doc.close();
        }
        // the block's area starts at 30pt across and 20pt down; the table's 20pt below the block
        int[] tops = { 20, 20 + 4 + 14 + 20 };
        for (int i = 0; i < tops.length; i++) {
            int top = tops[i];
            // x 32 lies inside the 4pt left border (30 to 34), so it must be pure black.
            assertEquals(0x000000, img.getRGB(32, top + 8) & 0xffffff);
            // x 36 is past the border, on the background. The 0xf0f0f0 mask keeps each channel's
            // high nibble, so red must be at least 0xf0 and green and blue below 0x10.
            assertEquals(0xf00000, img.getRGB(36, top + 8) & 0xf0f0f0);
            assertEquals(0x000000, img.getRGB(50, top + 2) & 0xffffff);
            // y top+2 lies in the 4pt top border and top+6 just below it, on the background.
            assertEquals(0xf00000, img.getRGB(50, top + 6) & 0xf0f0f0);
            // x 28 lies left of the border's outer edge, in bare page that must stay white.
            assertEquals(0xffffff, img.getRGB(28, top + 8) & 0xffffff);
        }
    }

    /** A page rendered at 72 dpi, one pixel a point. */
    static BufferedImage image(byte[] pdf, int page) throws Exception
    {
        PDDocument doc = PDDocument.load(pdf);
        try {
            // page is 1-based like the other helpers, so it is turned into PDFRenderer's 0-based
            // index.
            return new PDFRenderer(doc).renderImageWithDPI(page - 1, 72);
        }
        finally {
            doc.close();
        }
    }

    /** Each channel within 3 of the expected colour's, for the renderer's rounding. */
    static void assertRGB(int expected, int rgb)
    {
        for (int shift = 0; shift < 24; shift += 8) {
            // Checks blue, green and red in turn, each as an 8-bit field. For example, expected
            // 0x0b0b0b passes against 0x0d0c0a, because every channel differs by 2 or less.
            assertTrue(Integer.toHexString(rgb & 0xffffff), Math.abs(((expected >> shift) & 0xff) - ((rgb >> shift) & 0xff)) <= 3);
        }
    }

    /** Pages of 200pt square with 20pt margins; the region-body's attributes as given. */
    static String square(String body, String flow)
    {
        // body is pasted into the region-body tag as raw attributes, so "" gives a plain 160pt
        // square region starting at 20pt.
        return doc("<fo:simple-page-master master-name='p' page-width='200pt' page-height='200pt' margin='20pt'><fo:region-body " + body
            + "/></fo:simple-page-master>", "<fo:page-sequence master-reference='p'><fo:flow flow-name='xsl-region-body'>" + flow
            + "</fo:flow></fo:page-sequence>");
    }

    @Test
    public void shadedBordersAndBackgroundImagesInThePadding() throws Exception
    {
        // inset darkens the top and lightens the bottom of the colour itself, outset the reverse; in
        // the #rgb and rgb() forms
        BufferedImage tile = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
        // A solid green 20 by 20 tile, so any pixel the image covers reads 0x00ff00.
        for (int x = 0; x < 20; x++) for (int y = 0; y < 20; y++) tile.setRGB(x, y, 0x00ff00);
        File png = File.createTempFile("tile", ".png");
        // The PNG is a real file because the FO refers to it by its file URI; it is deleted when
        // the JVM exits.
        png.deleteOnExit();
        ImageIO.write(tile, "png", png);
        String flow = "<fo:block border='8pt inset #202020' padding='10pt'>x</fo:block>"
            + "<fo:block border='8pt outset rgb(32,32,32)' padding='10pt'>x</fo:block>"
            + "<fo:block margin-left='30pt' margin-right='30pt' border='2pt solid black' padding='20pt' background-image='url(" + png.toURI()
            + ")' background-repeat='no-repeat' background-position-horizontal='100%' background-position-vertical='100%'>x</fo:block>";
        // First block 20 to 70.4, second 70.4 to 120.8; each has an 8pt border, 10pt padding and
        // one 14.4pt line.
        BufferedImage img = image(pdf(square("", flow)), 1);
        // the first block's border runs from 20 to 20 + 8 + 10 + 14.4 + 10 + 8, the second's below it
        assertRGB(0x0b0b0b, img.getRGB(100, 24));
        // y 67 is in the first block's bottom border (62.4 to 70.4) and y 75 in the second's top
        // border (70.4 to 78.4), so inset and outset give opposite shades on either side of the
        // join.
        assertRGB(0x5b5b5b, img.getRGB(100, 67));
        assertRGB(0x5b5b5b, img.getRGB(100, 75));
        assertRGB(0x0b0b0b, img.getRGB(100, 117));
        // the third block's padding rectangle runs across from 52 to 148 and down to 177: at 100%
        // the image of 15pt lies in its bottom right corner, beyond the content rectangle
        assertRGB(0x00ff00, img.getRGB(134, 163));
        assertRGB(0x00ff00, img.getRGB(147, 176));
        // (131, 160) lies above and left of the image but still in the padding, so it keeps the
        // page's white.
        assertRGB(0xffffff, img.getRGB(131, 160));
    }

    @Test
    public void separateCellSpanningColumnsEndsWithTheColumnsItSpans() throws Exception
    {
        String cell = "<fo:table-cell background-color='%s' number-columns-spanned='%d'><fo:block>c</fo:block></fo:table-cell>";
        // Fixed 150pt width with three 50pt columns from number-columns-repeated; 6pt separation
        // between cells. Row 1: red then blue spanning two columns; row 2: red, lime, blue.
        String flow = "<fo:table table-layout='fixed' width='150pt' border-collapse='separate' border-separation='6pt'>"
            + "<fo:table-column column-width='50pt' number-columns-repeated='3'/><fo:table-body>"
            + "<fo:table-row>" + String.format(cell, "red", 1) + String.format(cell, "blue", 2) + "</fo:table-row>"
            + "<fo:table-row>" + String.format(cell, "red", 1) + String.format(cell, "lime", 1) + String.format(cell, "blue", 1)
            + "</fo:table-row></fo:table-body></fo:table>";
        BufferedImage img = image(pdf(square("", flow)), 1);
        // columns at 20, 70 and 120: half the separation inside each inner edge, none at the table's
        // edges; the spanning cell covers the gap between its columns and ends where the table does
        int[] row = { 27, 47 };
        // At x 120, the boundary between columns 2 and 3, the spanning cell in row 1 covers the
        // gap; row 2 has separate cells there, so white shows.
        assertRGB(0x0000ff, img.getRGB(120, row[0]));
        assertRGB(0xffffff, img.getRGB(120, row[1]));
        for (int i = 0; i < 2; i++) {
            // x 70 is the boundary between columns 1 and 2, a gap in both rows. x 169 is just
            // inside the table's right edge at 170, which the last blue cell reaches because no
            // separation lies on the outer edge.
            assertRGB(0xffffff, img.getRGB(70, row[i]));
            assertRGB(0x0000ff, img.getRGB(169, row[i]));
        }
    }

    @Test
    public void tableCaptionHasItsOwnPaddingBackgroundAndBorders() throws Exception
    {
        // The caption has 10pt padding, a yellow background and a 4pt blue bottom border; the
        // table below it holds a single cell, TC.
        String flow = "<fo:table-and-caption><fo:table-caption background-color='yellow' padding='10pt' border-bottom='4pt solid blue'>"
            + "<fo:block>CAP</fo:block></fo:table-caption><fo:table table-layout='fixed' width='100pt'><fo:table-column column-width='100pt'/>"
            + "<fo:table-body><fo:table-row><fo:table-cell><fo:block>TC</fo:block></fo:table-cell></fo:table-row></fo:table-body></fo:table></fo:table-and-caption>";
        byte[] pdf = pdf(square("", flow));
        BufferedImage img = image(pdf, 1);
        // the caption's padding runs down from 20 to 54.4, its border to 58.4; the table's line below it
        assertRGB(0xffff00, img.getRGB(100, 24));
        assertRGB(0x0000ff, img.getRGB(100, 56));
        Reader w = words(pdf, 1);
        // From CAP's baseline to TC's: the caption's 10pt bottom padding, its 4pt border and one
        // 14.4pt line.
        assertEquals(10 + 4 + 14.4f, w.glyph("TC", 0).getYDirAdj() - w.glyph("CAP", 0).getYDirAdj(), 0.5f);
    }

    @Test
    public void tableAndCaptionWithoutItsCaptionSetsTheTable() throws Exception
    {
        // caption-side is set, but there is no caption, so only the table's text must come out.
        String flow = "<fo:table-and-caption caption-side='start'><fo:table table-layout='fixed' width='100pt'><fo:table-column column-width='100pt'/>"
            + "<fo:table-body><fo:table-row><fo:table-cell><fo:block>TC</fo:block></fo:table-cell></fo:table-row></fo:table-body></fo:table></fo:table-and-caption>";
        assertEquals("TC", pages(pdf(square("", flow)))[0]);
    }

    @Test
    public void autoLayoutColumnIsAtLeastAsWideAsItsImage() throws Exception
    {
        File png = File.createTempFile("wide", ".png");
        png.deleteOnExit();
        // An 80 by 40 image, shown 60pt wide by content-width; its cell starts at the region's
        // 20pt edge.
        ImageIO.write(new BufferedImage(80, 40, BufferedImage.TYPE_INT_RGB), "png", png);
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < 12; i++) text.append("many words ");
        // The 24 words of the second cell would take up all spare width unless the first column is
        // kept at least as wide as the image.
        String flow = "<fo:table><fo:table-body><fo:table-row><fo:table-cell><fo:block><fo:external-graphic src='url(" + png.toURI()
            + ")' content-width='60pt'/></fo:block></fo:table-cell><fo:table-cell><fo:block>" + text
            + "</fo:block></fo:table-cell></fo:table-row></fo:table-body></fo:table>";
        // the image runs from 20 to 80: the text's column starts after it
        assertTrue(words(pdf(square("", flow)), 1).x("many") >= 80f);
    }

    @Test
    public void autoLayoutColumnHoldsTheBordersAndPaddingOfNestedBlocks() throws Exception
    {
        // Each nested block adds 2pt of border and 10pt of padding per side, so two of them put
        // 24pt between XX's end and the first cell's outer edge.
        String box = "<fo:block margin='0pt' border='2pt solid red' padding='10pt'>";
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < 12; i++) text.append("many words ");
        // Both blocks are opened by box and closed by the two end tags after XX, so XX sits inside
        // the inner one.
        String flow = "<fo:table><fo:table-body><fo:table-row><fo:table-cell>" + box + box + "XX</fo:block></fo:block></fo:table-cell>"
            + "<fo:table-cell><fo:block>" + text + "</fo:block></fo:table-cell></fo:table-row></fo:table-body></fo:table>";
        Reader w = words(pdf(square("", flow)), 1);
        // the two blocks end 24pt after XX: the text's column starts after them
        assertTrue(w.x("many") + " after " + w.end("XX"), w.x("many") >= w.end("XX") + 24);
    }

    @Test
    public void rotatedRegionBodyKeepsItsContentInsideItsPadding() throws Exception
    {
        // 20pt of padding inside the 20pt margin puts the region's content rectangle 40pt from the
        // page's edges, and the block is laid out turned a quarter within it.
        BufferedImage img = image(pdf(square("reference-orientation='90' padding='20pt'", "<fo:block background-color='blue'>x</fo:block>")), 1);
        // turned a quarter, the block runs up the content rectangle's left edge, 40pt in from the page's
        assertRGB(0x0000ff, img.getRGB(47, 100));
        // x 25 lies in the region's padding, which the block must not paint.
        assertRGB(0xffffff, img.getRGB(25, 100));
    }

    @Test
    public void columnsAndFootnotesLieInsideTheRegionBodysBordersAndPadding() throws Exception
    {
        // The footnote's body must land at the bottom of the region's content area, and the column
        // break sends B to the second column.
        String flow = "<fo:block>A<fo:footnote><fo:inline>*</fo:inline><fo:footnote-body><fo:block>NOTE</fo:block></fo:footnote-body>"
            + "</fo:footnote></fo:block><fo:block break-before='column'>B</fo:block>";
        // 2pt border plus 10pt padding inside the 20pt margin: content from 32 to 168, 136 wide;
        // less the 20pt gap that leaves two columns of 58, the second starting at 32 + 58 + 20 =
        // 110.
        Reader w = words(pdf(square("column-count='2' column-gap='20pt' border='2pt solid black' padding='10pt'", flow)), 1);
        // the content rectangle runs from 32 to 168 both ways: two columns of 58 with a gap of 20
        assertEquals(32f, w.x("A"), 0.5f);
        assertEquals(110f, w.x("B"), 0.5f);
        float baseline = w.glyph("NOTE", 0).getYDirAdj();
        // The note's baseline must fall within the last 13pt above the content bottom at 168, not
        // in the padding or border below it.
        assertTrue("" + baseline, baseline > 155 && baseline < 168);
    }

    @Test
    public void middlePartOfABlockSplitOverThreePagesHasNeitherBordersNorPadding() throws Exception
    {
        // 24 one-line blocks with a 4pt border and 6pt padding overflow the 160pt region onto
        // three pages.
        String flow = "<fo:block border='4pt solid red' padding='6pt' background-color='blue'>" + blocks("Line ", 24) + "</fo:block>";
        byte[] pdf = pdf(square("", flow));
        // Three pages prove there is a middle part whose edges the test can inspect.
        assertEquals(3, pages(pdf).length);
        BufferedImage img = image(pdf, 2);
        // the background fills the region from its top and stops at its bottom, 180
        assertRGB(0x0000ff, img.getRGB(100, 21));
        assertRGB(0xffffff, img.getRGB(100, 184));
        assertTrue(pages(pdf)[1].startsWith("Line 10|"));
    }

    static boolean redRow(BufferedImage img, int y)
    {
        // Scans only the first 14 pixel columns, the left page margin in front of the region's
        // 14pt edge, where the change bar is drawn. Red above 200 and green below 80 count as red;
        // blue is not checked.
        for (int x = 0; x < 14; x++) {
            int rgb = img.getRGB(x, y);
            if (((rgb >> 16) & 0xff) > 200 && ((rgb >> 8) & 0xff) < 80) return true;
        }
        return false;
    }

    @Test
    public void rightToLeftTextIsReorderedAndAlignedToTheRight() throws Exception
    {
        // The override reverses the characters of "abc def" outright. The two rl-tb blocks are
        // aligned to the right, and the full stop at the end of "ab cd." comes out at the left.
        String flow = "<fo:block><fo:bidi-override direction='rtl' unicode-bidi='bidi-override'>abc def</fo:bidi-override></fo:block>"
            + "<fo:block writing-mode='rl-tb'>Right</fo:block><fo:block>Left</fo:block><fo:block writing-mode='rl-tb'>ab cd.</fo:block>";
        byte[] pdf = pdf(small(flow));
        assertEquals("fed cba|Right|Left|.ab cd", pages(pdf)[0]);
        Reader w = words(pdf, 1);
        // The page is 100mm, about 283pt, wide, so a start of beyond 200 means Right is pushed to
        // the right edge. Left, in the default mode, starts at the 14pt margin.
        assertTrue(w.x("Right") > 200);
        assertTrue(w.x("Left") < 20);
        // the word split by the reordering stays on the line's baseline
        assertEquals(w.glyph(".ab", 0).getYDirAdj(), w.glyph("cd", 0).getYDirAdj(), 0.1f);
    }

    @Test
    public void rightToLeftPagePutsRegionStartOnTheRight() throws Exception
    {
        // In rl-tb, start is on the right and end on the left, but margin-left and margin-right
        // keep their absolute sides: the body's margin-left 30 starts it at 50.
        String master = "<fo:simple-page-master master-name='p' page-width='200pt' page-height='200pt' margin='20pt' writing-mode='rl-tb'>"
            + "<fo:region-body margin-left='30pt' margin-right='50pt' margin-top='20pt'/><fo:region-before extent='20pt'/>"
            + "<fo:region-start extent='50pt'/><fo:region-end extent='30pt'/></fo:simple-page-master>";
        String seq = "<fo:page-sequence master-reference='p'><fo:static-content flow-name='xsl-region-before'><fo:block>H</fo:block></fo:static-content>"
            + "<fo:static-content flow-name='xsl-region-start'><fo:block text-align='left'>S</fo:block></fo:static-content>"
            + "<fo:static-content flow-name='xsl-region-end'><fo:block text-align='left'>E</fo:block></fo:static-content>"
            + "<fo:flow flow-name='xsl-region-body'><fo:block text-align='left'>B</fo:block></fo:flow></fo:page-sequence>";
        Reader w = words(pdf(doc(master, seq)), 1);
        // start on the right (130 to 180), end on the left (20 to 50), before between them, ending at 130
        assertEquals(130f, w.x("S"), 0.5f);
        assertEquals(20f, w.x("E"), 0.5f);
        assertEquals(50f, w.x("B"), 0.5f);
        // The before region lies between the end and start regions, so its right-aligned H ends at
        // 130, where the start region begins.
        assertEquals(130f, w.end("H"), 0.5f);
    }

    @Test
    public void conditionalSpaceBeforeIsDiscardedAtAPageTopUnlessRetained() throws Exception
    {
        // A and B each start a page with 30pt of space-before that is discarded by default; C asks
        // for its space to be retained.
        String flow = "<fo:block space-before='30pt'>A</fo:block><fo:block break-before='page' space-before='30pt'>B</fo:block>"
            + "<fo:block break-before='page' space-before='30pt' space-before.conditionality='retain'>C</fo:block>";
        byte[] pdf = pdf(square("", flow));
        String[] top = { "A", "B", "C" };
        float[] y = { 0, 0, 30 };
        for (int i = 0; i < top.length; i++) {
            // Each top glyph's y is compared with A's on page 1: 0 for A and B, 30 for C, whose
            // retained space pushes it down.
            assertEquals(top[i], y[i], words(pdf, i + 1).glyph(top[i], 0).getYDirAdj() - words(pdf, 1).glyph("A", 0).getYDirAdj(), 0.1f);
        }
    }

    @Test
    public void keepsAndBreaksDecideWhereBlocksStartAPage() throws Exception
    {
        // 12 fillers and a line fill the page; the 14th line goes over
        String[] p = pages(pdf(small(blocks("F", 12) + "<fo:block keep-with-next='always'>HEAD</fo:block><fo:block>BODY</fo:block>")));
        // HEAD would be the 13th line and fits, but BODY would not; keep-with-next drags HEAD over
        // with it.
        assertTrue(p[1], p[1].startsWith("HEAD|BODY"));
        p = pages(pdf(small(blocks("F", 12) + "<fo:block>HEAD</fo:block><fo:block>BODY</fo:block>")));
        // Without the keep, HEAD stays as the last line of page 1.
        assertTrue(p[0], p[0].endsWith("|HEAD"));
        p = pages(pdf(small(blocks("F", 11) + "<fo:block keep-together.within-page='always'>T1<fo:block>T2</fo:block><fo:block>T3</fo:block></fo:block>")));
        // 11 fillers plus 3 lines kept together make 14, which do not fit, so all three move to
        // page 2.
        assertEquals("T1|T2|T3", p[1]);
        p = pages(pdf(small(blocks("F", 11) + "<fo:block>T1</fo:block><fo:block keep-with-previous='always'>T2</fo:block>")));
        // 11 fillers plus T1 and T2 make 13, which fits, so keep-with-previous has nothing to
        // move.
        assertTrue(p[0], p[0].endsWith("|F11|T1|T2"));
        // a zero-height block before a break does not hide the break
        p = pages(pdf(small("<fo:block>x</fo:block><fo:block/><fo:block break-before='page'>y</fo:block>"
            + "<fo:block break-after='page'>z</fo:block><fo:block>w</fo:block>")));
        // The forced break-before and break-after give three pages, even with an empty block just
        // before the break.
        assertEquals(3, p.length);
        assertEquals("y|z", p[1]);
        assertEquals("w", p[2]);
        // a forced break wins over the orphans keep of the single line before it
        p = pages(pdf(small("<fo:block>One</fo:block><fo:block>Two <fo:block break-before='page'>Three</fo:block></fo:block>")));
        // The break inside the second block wins, so Two stays on page 1 and Three starts page 2.
        assertEquals(2, p.length);
        assertEquals("One|Two", p[0]);
        // a is on page 1. odd-page skips to 3, leaving 2 blank; even-page goes to 4; the second
        // even-page must skip 5 to reach 6.
        p = pages(pdf(small("<fo:block>a</fo:block><fo:block break-before='odd-page'>odd</fo:block><fo:block break-before='even-page'>even</fo:block>"
            + "<fo:block break-before='even-page'>even2</fo:block>")));
        assertEquals(6, p.length);
        assertEquals("odd", p[2]);
        assertEquals("even", p[3]);
        // The skipped page 5 has no upright text, so its extracted text is empty.
        assertEquals("", p[4]);
        assertEquals("even2", p[5]);
        // the page number, restarted by the second sequence, decides the parity
        String s1 = "<fo:page-sequence master-reference='p' force-page-count='no-force'><fo:flow flow-name='xsl-region-body'>"
            + "<fo:block>a</fo:block><fo:block break-before='page'>b</fo:block><fo:block break-before='page'>c</fo:block>"
            + "<fo:block break-before='page'>d</fo:block><fo:block break-before='page'>e</fo:block></fo:flow></fo:page-sequence>";
        // s1 with no-force takes pages 1-5; s2 restarts at 1, so S1 is page 6 (number 1) and S2
        // page 7 (number 2).
        String s2 = "<fo:page-sequence master-reference='p' initial-page-number='1'><fo:flow flow-name='xsl-region-body'>"
            + "<fo:block>S1</fo:block><fo:block break-before='page'>S2</fo:block><fo:block break-before='odd-page'>S3</fo:block>"
            + "<fo:block break-before='even-page'>S4</fo:block><fo:block break-before='odd-page'>S5</fo:block></fo:flow></fo:page-sequence>";
        p = pages(pdf(doc(master("p", "<fo:region-body/>"), s1 + s2)));
        // S3 at number 3 is odd, S4 at 4 is even and S5 at 5 is odd, so none of the breaks needs a
        // blank page: 10 pages in all.
        assertEquals(10, p.length);
        assertEquals("S3", p[7]);
        assertEquals("S4", p[8]);
        assertEquals("S5", p[9]);
    }

    @Test
    public void widowsAndOrphansKeepLinesOfAParagraphTogether() throws Exception
    {
        // Eleven lines made by preserved linefeeds inside one block; the closing tag is part of
        // the string so each test can supply its own opening tag.
        String lines = "L1&#10;L2&#10;L3&#10;L4&#10;L5&#10;L6&#10;L7&#10;L8&#10;L9&#10;L10&#10;L11</fo:block>";
        // 13 lines fill a page: 3 fillers and 10 lines would leave 1 widow, 12 fillers and 1 line 1 orphan
        String[] p = pages(pdf(small(blocks("F", 3) + "<fo:block linefeed-treatment='preserve'>" + lines)));
        // With the default of two widows, L10 goes over with L11.
        assertEquals("L10|L11", p[1]);
        p = pages(pdf(small(blocks("F", 3) + "<fo:block linefeed-treatment='preserve' widows='1'>" + lines)));
        // widows='1' lets L11 stand alone on page 2.
        assertEquals("L11", p[1]);
        p = pages(pdf(small(blocks("F", 12) + "<fo:block linefeed-treatment='preserve'>" + lines)));
        // With the default of two orphans, L1 cannot stand alone, so the whole paragraph starts
        // page 2.
        assertTrue(p[1], p[1].startsWith("L1|"));
        p = pages(pdf(small(blocks("F", 12) + "<fo:block linefeed-treatment='preserve' orphans='1'>" + lines)));
        // orphans='1' leaves L1 as the last line of page 1.
        assertTrue(p[0], p[0].endsWith("|F12|L1"));
    }

    @Test
    public void longTextRunsOverManyPagesWithNothingLostOrReordered() throws Exception
    {
        StringBuffer text = new StringBuffer();
        // 1500 words, w1 to w1500, enough for more than ten pages at this size.
        for (int i = 1; i <= 1500; i++) text.append(" w" + i);
        String seq = "<fo:page-sequence master-reference='p'><fo:static-content flow-name='xsl-region-after'>"
            + "<fo:block>- <fo:page-number/> -</fo:block></fo:static-content><fo:flow flow-name='xsl-region-body'>"
            + "<fo:block text-align='justify'>" + text + "</fo:block></fo:flow></fo:page-sequence>";
        String[] p = pages(pdf(doc(master("p", "<fo:region-body margin-bottom='10mm'/><fo:region-after extent='8mm'/>"), seq)));
        assertTrue(p.length > 10);
        int next = 1;
        for (int i = 0; i < p.length; i++) {
            // The footer line comes first in each page's extracted text and gives that page's
            // 1-based number.
            assertTrue(p[i], p[i].startsWith("- " + (i + 1) + " -|"));
            // Drops the footer up to the first '|' and splits on runs of '|' or spaces, so line
            // ends and justified spacing both separate words; each word must be the next w in
            // order.
            String[] w = p[i].substring(p[i].indexOf('|') + 1).split("[| ]+");
            for (int j = 0; j < w.length; j++) assertEquals("w" + next++, w[j]);
        }
        // 1501 means every word appeared exactly once, in order, across all pages.
        assertEquals(1501, next);
    }

    @Test
    public void elementOfAnotherNamespaceInAPageMasterLeavesTheRegionsAfterItToThatMaster() throws Exception
    {
        // x:note, in a namespace outside FO, comes before the regions; region-body and
        // region-before after it must still apply to the master.
        String master = "<fo:simple-page-master master-name='p' page-width='100mm' page-height='80mm' margin='5mm' xmlns:x='urn:x'>"
            + "<x:note>n</x:note><fo:region-body margin-top='10mm'/><fo:region-before extent='8mm'/></fo:simple-page-master>";
        String seq = "<fo:page-sequence master-reference='p'><fo:static-content flow-name='xsl-region-before'><fo:block>HEAD</fo:block>"
            + "</fo:static-content><fo:flow flow-name='xsl-region-body'><fo:block>Body</fo:block></fo:flow></fo:page-sequence>";
        // HEAD in the before region and Body in the flow both appear, proving that both regions
        // after the foreign element were kept.
        assertEquals("HEAD|Body", pages(pdf(doc(master, seq)))[0]);
    }
}
