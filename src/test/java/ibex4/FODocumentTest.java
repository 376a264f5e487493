package ibex4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FODocumentTest
{
    static final String PAGE_MASTERS =
        "<fo:layout-master-set><fo:simple-page-master master-name='p' page-width='210mm' page-height='297mm' margin='20mm'>"
        + "<fo:region-body/></fo:simple-page-master></fo:layout-master-set>";

    static String fo(String flow)
    {
        return "<fo:root xmlns:fo='http://www.w3.org/1999/XSL/Format'>" + PAGE_MASTERS
            + "<fo:page-sequence master-reference='p'><fo:flow flow-name='xsl-region-body'>" + flow
            + "</fo:flow></fo:page-sequence></fo:root>";
    }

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

    @Test
    public void foFileBecomesOnePagePdfWhoseTextReadsBack() throws Exception
    {
        File in = tmp.newFile("in.fo");
        File out = new File(tmp.getRoot(), "out.pdf");
        java.nio.file.Files.write(in.toPath(), fo("<fo:block>Hello first block</fo:block><fo:block>Second block</fo:block>").getBytes("UTF-8"));
        FODocument doc = new FODocument();
        doc.generate(in.getPath(), out.getPath());
        byte[] pdf = java.nio.file.Files.readAllBytes(out.toPath());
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
        String xsl = "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform' xmlns:fo='http://www.w3.org/1999/XSL/Format'>"
            + "<xsl:template match='/lines'>" + fo("<xsl:for-each select='line'><fo:block><xsl:value-of select='.'/></fo:block></xsl:for-each>")
            + "</xsl:template></xsl:stylesheet>";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new FODocument().generate(new ByteArrayInputStream(xml.getBytes("UTF-8")), new ByteArrayInputStream(xsl.getBytes("UTF-8")), out);
        String text = text(out.toByteArray());
        assertTrue(text, text.contains("From XSLT"));
    }
}
