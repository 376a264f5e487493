/*
 * Tests the public API of the PDF generator from caller-facing behavior: stream ownership, XSLT
 * parameters and base URIs, named and resolved images, fonts, PDF version, page settings,
 * callbacks, temporary files, errors and a signed-manifest variant. Each test builds small FO or
 * XSLT text with the helpers at the top, runs a generate overload into an in-memory or temporary
 * output, and checks the result. Checks either extract text and page counts through the shared
 * helpers or load the bytes with PDFBox. Several tests reuse one document object across runs to
 * show which state carries over, such as callbacks, and which does not, such as parameters or
 * earlier output.
 */
package ibex4;

import static ibex4.DocumentLevelJobsTest.render;
import static ibex4.FODocumentTest.fo;
import static ibex4.FODocumentTest.pages;
import static ibex4.FODocumentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.imageio.ImageIO;
import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.URIResolver;
import javax.xml.transform.stream.StreamSource;

import ibex4.signed.FODocumentSigned;

import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.Base64;

import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FODocumentApiTest
{
    /**
     * JUnit gives each test a fresh folder here and deletes it afterward, so files the tests write
     * never collide between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static InputStream in(String s) throws Exception
    {
        // Encodes as UTF-8 so that non-ASCII text in test strings reaches the parser as the bytes
        // an XML declaration-less document is assumed to use.
        return new ByteArrayInputStream(s.getBytes("UTF-8"));
    }

    static String xsl(String top, String flow)
    {
        // The top fragment goes before the root template, which is where xsl:param and xsl:include
        // must sit; the template then emits the complete FO document that fo() builds around the
        // flow.
        return "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform' xmlns:fo='http://www.w3.org/1999/XSL/Format'>"
            + top + "<xsl:template match='/'>" + fo(flow) + "</xsl:template></xsl:stylesheet>";
    }

    static byte[] png(int w, int h) throws Exception
    {
        // Builds a blank RGB image of the given size and encodes it as PNG, so tests can recognize
        // it later by its width and height alone.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** Sizes of the images drawn on the first page, as "WxH " each. */
    static String images(byte[] pdf) throws Exception
    {
        // Only image XObjects are counted; for example, a page holding one 4 by 3 image yields
        // "4x3 ", with the trailing space kept so callers compare whole strings.
        PDDocument doc = PDDocument.load(pdf);
        try {
            StringBuilder sb = new StringBuilder();
            PDPage page = doc.getPage(0);
            for (COSName name : page.getResources().getXObjectNames()) {
                Object x = page.getResources().getXObject(name);
                if (x instanceof PDImageXObject)
                    sb.append(((PDImageXObject) x).getWidth()).append('x').append(((PDImageXObject) x).getHeight()).append(' ');
            }
            return sb.toString();
        }
        finally {
            doc.close();
        }
    }

    /**
     * Records whether close was called while the bytes stay readable afterward, so tests can check
     * who owns closing the output.
     */
    static class TrackingStream extends ByteArrayOutputStream
    {
        boolean closed;

        public void close()
        {
            closed = true;
        }
    }

    @Test
    public void foStreamToPdfStreamClosesTheOutputOnlyWhenAsked() throws Exception
    {
        FODocument doc = new FODocument();
        TrackingStream open = new TrackingStream();
        // The three-argument form with false must leave the caller's stream open.
        doc.generate(in(fo("<fo:block>kept open</fo:block>")), open, false);
        assertFalse(open.closed);
        assertTrue(text(open.toByteArray()).contains("kept open"));
        assertEquals(1, doc.getPageCount());

        // the same document converts again; the two-argument form closes the stream
        TrackingStream closed = new TrackingStream();
        // Reuses the same document object; the two-argument form closes the stream itself.
        doc.generate(in(fo("<fo:block>one</fo:block><fo:block break-before='page'>two</fo:block>")), closed);
        assertTrue(closed.closed);
        assertEquals(2, pages(closed.toByteArray()));
        // The page count reflects only the latest run: 2 here, not 1 plus 2.
        assertEquals(2, doc.getPageCount());
        String text = text(closed.toByteArray());
        // The second output must not contain text from the first run, so nothing from an earlier
        // conversion leaks into a later one.
        assertTrue(text, text.contains("two") && !text.contains("kept open"));
    }

    @Test
    public void stylesheetParametersReachTheTransform() throws Exception
    {
        String sheet = xsl("<xsl:param name='who' select=\"'nobody'\"/>", "<fo:block>Hello <xsl:value-of select='$who'/></fo:block>");
        Hashtable params = new Hashtable();
        params.put("who", "World");
        TrackingStream out = new TrackingStream();
        // Parameters are passed as a Hashtable of name to value, and the value replaces the
        // stylesheet default 'nobody'; false again keeps the output open.
        new FODocument().generate(in("<a/>"), in(sheet), out, false, params);
        assertFalse(out.closed);
        assertTrue(text(out.toByteArray()).contains("Hello World"));
    }

    @Test
    public void sourceAndTemplatesMakePdfWithAndWithoutParameters() throws Exception
    {
        // The stylesheet is compiled once into Templates and reused for both runs below.
        Templates templates = TransformerFactory.newInstance().newTemplates(new StreamSource(new StringReader(
            xsl("<xsl:param name='p' select=\"'default'\"/>", "<fo:block><xsl:value-of select='/a'/>-<xsl:value-of select='$p'/></fo:block>"))));
        FODocument doc = new FODocument();
        Hashtable params = new Hashtable();
        params.put("p", "given");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Output is "first-given": the value of /a from the input, then the supplied parameter.
        doc.generate(new StreamSource(new StringReader("<a>first</a>")), templates, out, true, params);
        assertTrue(text(out.toByteArray()).contains("first-given"));

        // parameters of one run do not carry over to the next
        out = new ByteArrayOutputStream();
        // A null parameter table is accepted and leaves the stylesheet default in force, giving
        // "second-default".
        doc.generate(new StreamSource(new StringReader("<a>second</a>")), templates, out, true, null);
        assertTrue(text(out.toByteArray()).contains("second-default"));
    }

    @Test
    public void namedImageIsDrawnWhereTheFoNamesIt() throws Exception
    {
        FODocument doc = new FODocument();
        // Registered as "Logo", found as "LOGO" and referenced as "logo" in the FO, so image names
        // are matched without regard to case.
        doc.addNamedImage("Logo", new ByteArrayInputStream(png(4, 3)));
        assertNotNull(doc.getNamedImage("LOGO"));
        assertNull(doc.getNamedImage("other"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The data URI with the ibex-image type selects a registered image by name instead of
        // loading a file.
        doc.generate(in(fo("<fo:block><fo:external-graphic src='url(data:application/ibex-image,logo)'/></fo:block>")), out);
        assertEquals("4x3 ", images(out.toByteArray()));
    }

    @Test
    public void xmlBaseUriResolvesRelativeImages() throws Exception
    {
        File dir = tmp.newFolder("pics");
        Files.write(new File(dir, "pic.png").toPath(), png(5, 2));
        String flow = fo("<fo:block><fo:external-graphic src='pic.png'/></fo:block>");

        // set on the document
        FODocument doc = new FODocument();
        // A folder path with no trailing slash works as a base.
        doc.setBaseURI_XML(dir.getPath());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        doc.generate(in(flow), out);
        assertEquals("5x2 ", images(out.toByteArray()));

        // set in the settings
        doc = new FODocument();
        // The same base given through Settings, here with a trailing slash.
        doc.Settings.BaseURI_XML = dir.getPath() + "/";
        out = new ByteArrayOutputStream();
        doc.generate(in(flow), out);
        assertEquals("5x2 ", images(out.toByteArray()));

        // taken from the FO file's folder
        File foFile = new File(dir, "in.fo");
        File pdf = new File(dir, "out.pdf");
        Files.write(foFile.toPath(), flow.getBytes("UTF-8"));
        // The file-path overload sets no base, yet the relative image is found beside the FO file.
        new FODocument().generate(foFile.getPath(), pdf.getPath());
        assertEquals("5x2 ", images(Files.readAllBytes(pdf.toPath())));

        // a base naming a file stands for its folder
        doc = new FODocument();
        // A base pointing at a file, even one whose content is FO, resolves relative to that
        // file's folder.
        doc.setBaseURI_XML(foFile.getPath());
        out = new ByteArrayOutputStream();
        doc.generate(in(flow), out);
        assertEquals("5x2 ", images(out.toByteArray()));
    }

    @Test
    public void xslAndXmlBaseUrisResolveIncludesAndDocuments() throws Exception
    {
        File xslDir = tmp.newFolder("xsl");
        File xmlDir = tmp.newFolder("xml");
        // The included sheet only defines a variable, so its value appearing in the output proves
        // the include was resolved against the XSL base.
        Files.write(new File(xslDir, "inc.xsl").toPath(),
            "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'><xsl:variable name='inc' select=\"'included'\"/></xsl:stylesheet>".getBytes("UTF-8"));
        Files.write(new File(xmlDir, "data.xml").toPath(), "<d>fromxmldir</d>".getBytes("UTF-8"));
        // document() with a node of the input resolves against the XML base
        String sheet = xsl("<xsl:include href='inc.xsl'/>", "<fo:block><xsl:value-of select='$inc'/>+<xsl:value-of select='document(string(/a/@f), /)/d'/></fo:block>");
        FODocument doc = new FODocument();
        // The XSL base names main.xsl, which is never written; only its folder is used to resolve
        // inc.xsl.
        doc.setBaseURI_XSL(new File(xslDir, "main.xsl").getPath());
        doc.setBaseURI_XML(xmlDir.getPath() + "/");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        doc.generate(in("<a f='data.xml'/>"), in(sheet), out);
        String text = text(out.toByteArray());
        assertTrue(text, text.contains("included+fromxmldir"));

        // the XML base from the settings
        doc = new FODocument();
        doc.setBaseURI_XSL(new File(xslDir, "main.xsl").getPath());
        // Without a trailing slash, the settings form still resolves data.xml inside xmlDir.
        doc.Settings.BaseURI_XML = xmlDir.getPath();
        out = new ByteArrayOutputStream();
        doc.generate(in("<a f='data.xml'/>"), in(sheet), out);
        text = text(out.toByteArray());
        assertTrue(text, text.contains("included+fromxmldir"));
    }

    @Test
    public void forcedPdfVersionIsWrittenInTheHeader() throws Exception
    {
        FODocument doc = new FODocument();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        doc.generate(in(fo("<fo:block>v</fo:block>")), out);
        // The header is read as ISO-8859-1 so bytes map one to one; 1.4 is the version written
        // when none is forced.
        assertTrue(new String(out.toByteArray(), "ISO-8859-1").startsWith("%PDF-1.4"));

        // Surrounding spaces in the version string are ignored, and 1.7 appears both in the header
        // and in PDFBox's parsed version.
        doc.ForcePDFVersion(" 1.7 ");
        out = new ByteArrayOutputStream();
        doc.generate(in(fo("<fo:block>v</fo:block>")), out);
        assertTrue(new String(out.toByteArray(), "ISO-8859-1").startsWith("%PDF-1.7"));
        PDDocument pdf = PDDocument.load(out.toByteArray());
        assertEquals(1.7f, pdf.getVersion(), 0.001f);
        pdf.close();

        // An empty string returns to the default 1.4 header.
        doc.ForcePDFVersion("");
        out = new ByteArrayOutputStream();
        doc.generate(in(fo("<fo:block>v</fo:block>")), out);
        assertTrue(new String(out.toByteArray(), "ISO-8859-1").startsWith("%PDF-1.4"));
    }

    @Test
    public void settingsChangedBeforeTheFirstRunShapeIt() throws Exception
    {
        // The page master gives no page size, so width and height can only come from the settings.
        String noSize = "<fo:root xmlns:fo='http://www.w3.org/1999/XSL/Format'><fo:layout-master-set><fo:simple-page-master master-name='p'>"
            + "<fo:region-body/></fo:simple-page-master></fo:layout-master-set><fo:page-sequence master-reference='p'>"
            + "<fo:flow flow-name='xsl-region-body'>";
        StringBuilder flow = new StringBuilder();
        for (int i = 0; i < 6; i++)
            flow.append("<fo:block break-before='page'>b").append(i).append("</fo:block>");
        FODocument doc = new FODocument();
        doc.Settings.PageWidth = "100mm";
        doc.Settings.PageHeight = "50mm";
        // Six forced page breaks would give six pages; MaxPages 4 stops output at four.
        doc.Settings.MaxPages = 4;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        doc.generate(in(noSize + flow + "</fo:flow></fo:page-sequence></fo:root>"), out);
        assertEquals(4, doc.getPageCount());
        PDDocument pdf = PDDocument.load(out.toByteArray());
        try {
            assertEquals(4, pdf.getNumberOfPages());
            // 100mm is 100 / 25.4 * 72 = 283.46 points, and 50mm is 141.73 points.
            assertEquals(283.46f, pdf.getPage(0).getMediaBox().getWidth(), 0.1f);
            assertEquals(141.73f, pdf.getPage(0).getMediaBox().getHeight(), 0.1f);
        }
        finally {
            pdf.close();
        }
    }

    @Test
    public void temporaryFileManagerNamesTheTransformResultWhichIsDeletedUnlessKept() throws Exception
    {
        final List names = new ArrayList();
        final File dir = tmp.newFolder("temp");
        FODocument doc = new FODocument();
        doc.setTemporaryFileManager(new ITemporaryFileManager() {
            public String getFileName()
            {
                // Hands out t0, t1 and so on inside the test folder, recording every name so the
                // test can inspect those files afterward.
                String name = new File(dir, "t" + names.size()).getPath();
                names.add(name);
                return name;
            }
        });
        String sheet = xsl("", "<fo:block>temp</fo:block>");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        doc.generate(in("<a/>"), in(sheet), out);
        assertTrue(text(out.toByteArray()).contains("temp"));
        assertFalse(names.isEmpty());
        // By default the transform result written to the named file is removed once the PDF is
        // made.
        assertFalse(new File((String) names.get(0)).exists());

        // With KeepFOFile the first named file survives, and its content is the FO produced by the
        // transform.
        doc.Settings.KeepFOFile = true;
        names.clear();
        doc.generate(in("<a/>"), in(sheet), new ByteArrayOutputStream());
        assertTrue(new String(Files.readAllBytes(new File((String) names.get(0)).toPath()), "UTF-8").contains("temp</fo:block>"));
    }

    @Test
    public void progressCallbackReportsRisingPercentagesOnLongDocuments() throws Exception
    {
        final List reports = new ArrayList();
        FODocument doc = new FODocument();
        doc.setProgressCallback(new IProgressCallback() {
            public void Report(float percentage)
            {
                reports.add(new Float(percentage));
            }
        });
        StringBuilder flow = new StringBuilder();
        for (int i = 0; i < 30; i++)
            flow.append("<fo:block break-before='page'>b").append(i).append("</fo:block>");
        // Thirty page-broken blocks make a run long enough for progress to be reported more than
        // once.
        doc.generate(in(fo(flow.toString())), new ByteArrayOutputStream());
        assertFalse(reports.isEmpty());
        float last = 0;
        for (int i = 0; i < reports.size(); i++) {
            float p = ((Float) reports.get(i)).floatValue();
            // Each report must exceed the previous one, starting above zero, and none may pass
            // 100; the list is printed on failure.
            assertTrue(reports.toString(), p > last && p <= 100);
            last = p;
        }
    }

    @Test
    public void pageNumberFormatCallbackFormatsPageNumbersOnEveryRun() throws Exception
    {
        FODocument doc = new FODocument();
        doc.setPageNumberFormatCallback(new IPageNumberFormatCallback() {
            public String Format(String pattern, int number)
            {
                // Receives the format attribute and the number, so page 1 with format 'i' gives
                // "[i1]".
                return "[" + pattern + number + "]";
            }
        });
        // Two runs show the callback stays registered after the first generate.
        for (int run = 0; run < 2; run++) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            doc.generate(in(fo("<fo:block>page <fo:page-number format='i'/></fo:block>")), out);
            assertTrue(text(out.toByteArray()).contains("page [i1]"));
        }
    }

    @Test
    public void uriResolverSuppliesImages() throws Exception
    {
        final byte[] image = png(3, 7);
        final List asked = new ArrayList();
        FODocument doc = new FODocument();
        doc.setURIResolver(new URIResolver() {
            public Source resolve(String href, String base)
            {
                asked.add(href);
                // Returns null for every other href.
                return "virtual:pic".equals(href) ? new StreamSource(new ByteArrayInputStream(image)) : null;
            }
        });
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        doc.generate(in(fo("<fo:block><fo:external-graphic src='virtual:pic'/></fo:block>")), out);
        assertEquals("3x7 ", images(out.toByteArray()));
        // The resolver must be consulted with the exact src value.
        assertTrue(asked.contains("virtual:pic"));
    }

    @Test
    public void fontCallbackSuppliesFamiliesTheDatabaseLacks() throws Exception
    {
        // A TrueType font bundled inside PDFBox serves as the bytes the callback returns.
        final byte[] ttf = PDDocument.class.getResourceAsStream("/org/apache/pdfbox/resources/ttf/LiberationSans-Regular.ttf").readAllBytes();
        final List asked = new ArrayList();
        FODocument doc = new FODocument();
        doc.setFontCallback(new IFontCallback() {
            public byte[] getFont(String fontName)
            {
                asked.add(fontName);
                // Returns null for any other family.
                return "MyFace".equals(fontName) ? ttf : null;
            }
        });
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        doc.generate(in(fo("<fo:block font-family='MyFace'>from callback</fo:block><fo:block font-family='MyFace' font-style='italic'>again</fo:block>"
            + "<fo:block font-family='Helvetica'>known</fo:block>")), out);
        // The callback is asked exactly once for MyFace, although the regular and the italic block
        // both use it, and is not asked for Helvetica.
        assertEquals("[MyFace]", asked.toString());
        PDDocument pdf = PDDocument.load(out.toByteArray());
        try {
            String fonts = "";
            PDPage page = pdf.getPage(0);
            for (COSName name : page.getResources().getFontNames())
                fonts += page.getResources().getFont(name).getName() + (page.getResources().getFont(name).isEmbedded() ? "(embedded) " : " ");
            // The supplied font is embedded under its own name, LiberationSans, while Helvetica
            // still appears.
            assertTrue(fonts, fonts.contains("LiberationSans(embedded)") && fonts.contains("Helvetica"));
        }
        finally {
            pdf.close();
        }
        assertTrue(text(out.toByteArray()).contains("from callback"));
    }

    @Test
    public void badInputGivesRuntimeExceptions() throws Exception
    {
        FODocument doc = new FODocument();
        try {
            // A missing input file surfaces as a RuntimeException wrapping FileNotFoundException.
            doc.generate(new File(tmp.getRoot(), "missing.fo").getPath(), new File(tmp.getRoot(), "x.pdf").getPath());
            fail();
        }
        catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof java.io.FileNotFoundException);
        }
        try {
            // Unclosed FO is reported as IbexException with "error reading XML".
            doc.generate(in("<fo:root xmlns:fo='http://www.w3.org/1999/XSL/Format'><fo:block>"), new ByteArrayOutputStream());
            fail();
        }
        catch (ibex4.exceptions.IbexException e) {
            assertTrue(e.getMessage().contains("error reading XML"));
        }
        try {
            // A truncated stylesheet gives a RuntimeException wrapping the TransformerException.
            doc.generate(in("<a/>"), in("<xsl:stylesheet"), new ByteArrayOutputStream());
            fail();
        }
        catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof javax.xml.transform.TransformerException);
        }
        // with ThrowRuntimeExceptions off a failed transform is only logged
        doc.Settings.ThrowRuntimeExceptions = false;
        // This must return normally; a throw here fails the test.
        doc.generate(in("<a/>"), in("<xsl:stylesheet"), new ByteArrayOutputStream());
    }

    @Test
    public void fontShorthandTakesANumericWeightBeforeTheSize() throws Exception
    {
        // a bare 700 taken as the size would give a word too wide for any page
        FODocument doc = new FODocument();
        // Caps the output so a misread size cannot make the run long.
        doc.Settings.MaxPages = 2;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        doc.generate(in(fo("<fo:block font='700 12pt times'>heavy</fo:block>")), out);
        PDDocument pdf = PDDocument.load(out.toByteArray());
        try {
            String fonts = "";
            PDPage page = pdf.getPage(0);
            for (COSName name : page.getResources().getFontNames())
                fonts += page.getResources().getFont(name).getName() + " ";
            // Weight 700 with family times must select the bold Times face.
            assertTrue(fonts, fonts.contains("Times-Bold "));
        }
        finally {
            pdf.close();
        }
        // A correctly parsed 12pt word fits on a single page.
        assertEquals(1, doc.getPageCount());
    }

    @Test
    public void failedRunsCloseTheOutputAndLeaveNoTransformResult() throws Exception
    {
        TrackingStream out = new TrackingStream();
        try {
            // The two-argument form closes the output even when parsing fails.
            new FODocument().generate(in("<fo:root xmlns:fo='http://www.w3.org/1999/XSL/Format'><fo:block>"), out);
            fail();
        }
        catch (ibex4.exceptions.IbexException e) {
            assertTrue(out.closed);
        }
        final File dir = tmp.newFolder("failed");
        FODocument doc = new FODocument();
        doc.setTemporaryFileManager(new ITemporaryFileManager() {
            public String getFileName()
            {
                return new File(dir, "t").getPath();
            }
        });
        doc.Settings.ThrowRuntimeExceptions = false;
        // The terminating xsl:message aborts the transform; with exceptions turned off the run
        // returns quietly.
        doc.generate(in("<a/>"), in(xsl("", "<xsl:message terminate='yes'>stop</xsl:message>")), new ByteArrayOutputStream());
        // The temporary file named for the failed transform must not remain in the folder.
        assertEquals(0, dir.list().length);
    }

    @Test
    public void pdfaMetadataKeepsAttributeValuesWithAmpersands() throws Exception
    {
        // The CreatorTool attribute holds an escaped ampersand and literal double quotes.
        PDDocument pdf = render("<ibex:pdfa><x:xmpmeta xmlns:x='adobe:ns:meta/'><rdf:RDF xmlns:rdf='http://www.w3.org/1999/02/22-rdf-syntax-ns#'>"
            + "<rdf:Description rdf:about='' xmlns:xmp='http://ns.adobe.com/xap/1.0/' xmp:CreatorTool='R&amp;D \"tool\"'/></rdf:RDF></x:xmpmeta></ibex:pdfa>",
            "", "<fo:block>text</fo:block>");
        try {
            String xmp = new String(pdf.getDocumentCatalog().getMetadata().toByteArray(), "UTF-8");
            // On output, the ampersand stays escaped, the quotes become &quot;, and an
            // xmp:CreateDate is present although the input had none.
            assertTrue(xmp, xmp.contains("R&amp;D &quot;tool&quot;") && xmp.contains("xmp:CreateDate"));
        }
        finally {
            pdf.close();
        }
    }

    static String md5(byte[] bytes) throws Exception
    {
        // Base64 of the MD5 digest is the form the manifest's md5 attributes use.
        return Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(bytes));
    }

    static void keytool(File dir, String... args) throws Exception
    {
        List cmd = new ArrayList();
        // Runs the JDK's own keytool from java.home inside the given folder, so relative keystore
        // names land there.
        cmd.add(new File(System.getProperty("java.home"), "bin/keytool").getPath());
        for (int i = 0; i < args.length; i++)
            cmd.add(args[i]);
        Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
        // Reads all output, which includes stderr because the streams are merged, so the process
        // cannot block on a full pipe before exiting; a nonzero exit fails the test.
        p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
    }

    /**
     * Writes the manifest into dir and runs one signed conversion with dir as the folder the
     * stylesheets are read from. It returns either the PDF's text or the exception message, so
     * each case checks a single string.
     */
    String signedGenerate(File dir, String manifest, String sheetName, String sheet) throws Exception
    {
        File manifestFile = new File(dir, "manifest.xml");
        Files.write(manifestFile.toPath(), manifest.getBytes("UTF-8"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            new FODocumentSigned().generate(manifestFile.getPath(), sheetName, in("<a/>"), in(sheet), out, true, null, dir.getPath(), false);
        }
        catch (RuntimeException e) {
            return e.getMessage();
        }
        return text(out.toByteArray());
    }

    @Test
    public void signedManifestLetsOnlyListedUnchangedStylesheetsThrough() throws Exception
    {
        File dir = tmp.newFolder("signed");
        String sheet = xsl("", "<fo:block>signed run</fo:block>");
        String other = xsl("", "<fo:block>other</fo:block>");
        Files.write(new File(dir, "a.xsl").toPath(), sheet.getBytes("UTF-8"));
        Files.write(new File(dir, "b.xsl").toPath(), other.getBytes("UTF-8"));
        // Digests cover the exact UTF-8 bytes written to a.xsl and b.xsl.
        byte[] a = MessageDigest.getInstance("MD5").digest(sheet.getBytes("UTF-8"));
        byte[] b = MessageDigest.getInstance("MD5").digest(other.getBytes("UTF-8"));
        // the digest over all sheets takes their digests in order of name
        MessageDigest all = MessageDigest.getInstance("MD5");
        all.update(a);
        all.update(b);
        byte[] digest = all.digest();

        // a key of the test's own; its certificate is the resource the signature is checked with
        keytool(dir, "-genkeypair", "-alias", "k", "-keyalg", "DSA", "-keysize", "1024", "-dname", "CN=test", "-validity", "2",
            "-keystore", "ks.p12", "-storetype", "PKCS12", "-storepass", "secret", "-keypass", "secret");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        InputStream ksIn = Files.newInputStream(new File(dir, "ks.p12").toPath());
        ks.load(ksIn, "secret".toCharArray());
        ksIn.close();
        // Signs the combined digest bytes, not the stylesheets themselves, with SHA1withDSA from
        // the SUN provider.
        Signature dsa = Signature.getInstance("SHA1withDSA", "SUN");
        dsa.initSign((PrivateKey) ks.getKey("k", "secret".toCharArray()));
        dsa.update(digest);
        String signature = Base64.getEncoder().encodeToString(dsa.sign());

        // The manifest lists b.xsl before a.xsl, yet the combined digest was taken as a then b, so
        // the listing order does not matter.
        String sheets = "<manifest><signed><stylesheets><stylesheet name='b.xsl' md5='" + md5(other.getBytes("UTF-8"))
            + "'/><stylesheet name='a.xsl' md5='" + md5(sheet.getBytes("UTF-8")) + "'/></stylesheets>";
        String good = sheets + "<sig md5='" + Base64.getEncoder().encodeToString(digest) + "' signature='" + signature + "'/></signed></manifest>";
        // With a valid manifest but no certificate yet on the classpath, the run fails naming
        // /ubl.certificate.
        assertTrue(signedGenerate(dir, good, "a.xsl", sheet).contains("certificate resource /ubl.certificate not found"));

        // Exports the certificate into the folder the test classes load from, which is where the
        // resource /ubl.certificate is looked up.
        File cert = new File(new File(FODocumentApiTest.class.getProtectionDomain().getCodeSource().getLocation().toURI()), "ubl.certificate");
        keytool(dir, "-exportcert", "-alias", "k", "-keystore", "ks.p12", "-storepass", "secret", "-file", cert.getPath());
        try {
            // Naming a.xsl by its full path lets the run through, and the PDF holds the sheet's
            // text.
            assertTrue(signedGenerate(dir, good, new File(dir, "a.xsl").getPath(), sheet).contains("signed run"));
            // A sheet absent from the manifest is refused by name.
            assertTrue(signedGenerate(dir, good, "c.xsl", sheet).contains("'c.xsl' is not in the manifest"));
            // After sign(), the Signature object is reset, so this second call signs empty data
            // and yields a signature that does not match the digest.
            String badSig = good.replace(signature, Base64.getEncoder().encodeToString(dsa.sign()));
            assertTrue(signedGenerate(dir, badSig, "a.xsl", sheet).contains("signature on manifest file is invalid"));
            // The sig md5 is replaced by the digest of the digest, so the recorded overall digest
            // no longer matches the listed sheets.
            String badMd5 = sheets + "<sig md5='" + md5(digest) + "' signature='" + signature + "'/></signed></manifest>";
            assertTrue(signedGenerate(dir, badMd5, "a.xsl", sheet).contains("manifest file has been changed"));
            // b.xsl now holds a.xsl's bytes and no longer matches its listed MD5, and the run
            // naming a.xsl fails on b.xsl, so every listed sheet is checked.
            Files.write(new File(dir, "b.xsl").toPath(), sheet.getBytes("UTF-8"));
            assertTrue(signedGenerate(dir, good, "a.xsl", sheet).contains("stylesheet 'b.xsl' has been changed"));
        }
        finally {
            // Removes the exported certificate from the class output folder so it does not outlast
            // this test.
            cert.delete();
        }
        try {
            // The signed class rejects the plain FO-to-PDF overload with the message checked
            // below.
            new FODocumentSigned().generate(in(fo("<fo:block/>")), new ByteArrayOutputStream());
            fail();
        }
        catch (RuntimeException e) {
            assertEquals("Function not implemented", e.getMessage());
        }
    }
}
