/*
 * Runs whole FO documents through FODocument into an in-memory PDF and inspects each result with
 * PDFBox, covering security, document information, viewer preferences, document JavaScript,
 * embedded files, PDF/A and PDF/X output intents, bookmarks, link annotations, colour output, font
 * encoding and line heights. render wraps three fragments around one fixed A4 page master and
 * returns a loaded PDDocument, which every test closes in a finally block. Several checks measure
 * painted pixels: pages are rendered at 72 dpi, so one pixel is one point, with y counted down
 * from the top rather than up as in PDF space. Two tests change process-wide state, the signing
 * flag and the default time zone, and put it back in a finally block before asserting.
 */
package ibex4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSStream;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentCatalog;
import org.apache.pdfbox.pdmodel.PDDocumentInformation;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.common.filespecification.PDComplexFileSpecification;
import org.apache.pdfbox.pdmodel.encryption.PDEncryption;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionJavaScript;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDNamedDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The document-level jobs: security, document properties, viewer preferences, JavaScript,
 * attachments, PDF/A, PDF/X, bookmarks and links, each read back with PDFBox.
 */
public class DocumentLevelJobsTest
{
    /**
     * A fresh folder for each test, removed afterwards, holds the attachment, image, profile and
     * font files.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * head goes before the layout-master-set, tree (a bookmark-tree) after it.
     */
    static PDDocument render(String head, String tree, String flow) throws Exception
    {
        // Both namespaces are declared on the root, so head can hold ibex: elements as well as fo:
        // ones; the flow sits in a single page sequence using master p.
        String fo = "<fo:root xmlns:fo='http://www.w3.org/1999/XSL/Format' xmlns:ibex='http://www.xmlpdf.com/2003/ibex/Format'>"
            + head + masters() + tree
            + "<fo:page-sequence master-reference='p'><fo:flow flow-name='xsl-region-body'>" + flow
            + "</fo:flow></fo:page-sequence></fo:root>";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The whole PDF is built in memory and parsed back; the caller owns the returned document
        // and must close it.
        new FODocument().generate(new ByteArrayInputStream(fo.getBytes("UTF-8")), out);
        return PDDocument.load(out.toByteArray());
    }

    static String masters()
    {
        // An A4 page, 210 by 297 mm, with a 20 mm margin on every side: at 72 points to the inch
        // the body spans 56.69 to 538.58 points across, and its top lies at 841.89 − 56.69 = 785.2
        // points.
        return "<fo:layout-master-set><fo:simple-page-master master-name='p' page-width='210mm' page-height='297mm' margin='20mm'>"
            + "<fo:region-body/></fo:simple-page-master></fo:layout-master-set>";
    }

    static int pageOf(PDDocument doc, String name) throws Exception
    {
        // PDFBox numbers pages from 0, so 1 is added to give the page as a reader counts it.
        return doc.getDocumentCatalog().findNamedDestinationPage(new PDNamedDestination(name)).retrievePageNumber() + 1;
    }

    String attachmentFile() throws Exception
    {
        // newFile fails if the name already exists, so a test can call this only once; the content
        // is 15 bytes and contains parentheses, which are special in PDF literal strings.
        File f = tmp.newFile("data.txt");
        java.nio.file.Files.write(f.toPath(), "attached (data)".getBytes("UTF-8"));
        return f.getPath();
    }

    @Test
    public void securityEncryptsEveryObjectSoAReaderDecryptsTextInfoScriptAndAttachment() throws Exception
    {
        // One document carries every kind of string the encryption must cover: page text with
        // brackets and a non-ASCII letter, the information title, the open-action script and an
        // embedded file with its description.
        PDDocument doc = render("<ibex:security/><ibex:properties title='Secret title'/><ibex:script>app.alert(\"a (b)\");</ibex:script>"
            + "<ibex:attachments><ibex:attachment src='" + attachmentFile() + "' name='d.txt' description='the (data)'/></ibex:attachments>",
            "", "<fo:block>Secret text (in brackets) Café</fo:block>");
        try {
            // PDFBox decrypts on load with the empty user password, so each later check reads a
            // string only as it decrypts.
            assertTrue(doc.isEncrypted());
            PDEncryption enc = doc.getEncryption();
            assertEquals("Standard", enc.getFilter());
            assertEquals(2, enc.getRevision());
            assertEquals(1, enc.getVersion());
            assertEquals(40, enc.getLength());
            assertEquals(-4, enc.getPermissions());
            // The standard handler derives its key from the document ID, so an encrypted file must
            // carry one.
            assertNotNull(doc.getDocument().getDocumentID());
            String text = new PDFTextStripper().getText(doc);
            assertTrue(text, text.contains("Secret text (in brackets) Café"));
            assertEquals("Secret title", doc.getDocumentInformation().getTitle());
            PDDocumentCatalog catalog = doc.getDocumentCatalog();
            // The script becomes the catalog's open action, with its quotes and brackets intact.
            assertEquals("app.alert(\"a (b)\");", ((PDActionJavaScript) catalog.getOpenAction()).getAction());
            // Embedded files are keyed by the name attribute, not by the source path.
            Map files = catalog.getNames().getEmbeddedFiles().getNames();
            PDComplexFileSpecification spec = (PDComplexFileSpecification) files.get("d.txt");
            assertNotNull(files.keySet().toString(), spec);
            assertEquals("d.txt", spec.getFile());
            assertEquals("the (data)", spec.getFileDescription());
            assertEquals("attached (data)", new String(spec.getEmbeddedFile().toByteArray(), "UTF-8"));
        }
        finally {
            doc.close();
        }
    }

    @Test
    public void signatureFieldOfTheAcroFormIsAWidgetOfTheFirstPageOnly() throws Exception
    {
        // UA2 is static configuration shared by the whole JVM, so it is switched on only around
        // render and reset in finally, leaving later tests unsigned.
        ibex4.config.UA2.SecurityEnableDigitalSigning = true;
        PDDocument doc;
        try {
            // The page break makes a second page, so the test can show the signature sits on the
            // first one only.
            doc = render("", "", "<fo:block>one</fo:block><fo:block break-before='page'>two</fo:block>");
        }
        finally {
            ibex4.config.UA2.SecurityEnableDigitalSigning = false;
        }
        try {
            List fields = doc.getDocumentCatalog().getAcroForm().getFields();
            assertEquals(1, fields.size());
            COSDictionary sig = ((org.apache.pdfbox.pdmodel.interactive.form.PDField) fields.get(0)).getCOSObject();
            assertEquals("Sig", sig.getNameAsString(COSName.FT));
            List annots = doc.getPage(0).getAnnotations();
            assertEquals(1, annots.size());
            // Identity, not equality: the field dictionary itself is the first page's only
            // annotation, with field and widget merged into one object.
            assertTrue(((PDAnnotation) annots.get(0)).getCOSObject() == sig);
            assertTrue(doc.getPage(1).getAnnotations().isEmpty());
        }
        finally {
            doc.close();
        }
    }

    @Test
    public void documentPropertiesAndCustomEntriesFillTheInformationAndSetThePageMode() throws Exception
    {
        // Two custom entries go into the information dictionary under their own names, beside the
        // standard ones.
        PDDocument doc = render("<ibex:properties title='T1' author='A1' subject='S1' keywords='k1 k2' creator='C1' page-mode='fullscreen'>"
            + "<ibex:custom name='Client' value='ACME'/><ibex:custom name='Job' value='42'/></ibex:properties>", "", "<fo:block>x</fo:block>");
        try {
            assertFalse(doc.isEncrypted());
            PDDocumentInformation info = doc.getDocumentInformation();
            assertEquals("T1", info.getTitle());
            assertEquals("A1", info.getAuthor());
            assertEquals("S1", info.getSubject());
            assertEquals("k1 k2", info.getKeywords());
            assertEquals("C1", info.getCreator());
            assertEquals("ACME", info.getCustomMetadataValue("Client"));
            assertEquals("42", info.getCustomMetadataValue("Job"));
            // The producer is filled in although the properties element gives none.
            assertTrue(info.getProducer().length() > 0);
            // page-mode fullscreen is written as the PDF name FullScreen; with no script there is
            // then no open action.
            assertEquals("FullScreen", doc.getDocumentCatalog().getCOSObject().getNameAsString(COSName.PAGE_MODE));
            assertNull(doc.getDocumentCatalog().getOpenAction());
        }
        finally {
            doc.close();
        }
    }

    @Test
    public void viewerPreferencesSetOnlyTheFlagsGivenTrueAndScriptRunsOnOpen() throws Exception
    {
        // hide-menubar is yes rather than true and hide-window-ui is absent, and both keys must
        // stay out of the dictionary, as only the value true sets a flag.
        PDDocument doc = render("<ibex:viewer-preferences hide-toolbar='true' hide-menubar='yes' fit-window='true' center-window='true'"
            + " display-doc-title='true' print-scaling='none'/><ibex:script>app.alert('hi');</ibex:script>", "", "<fo:block>x</fo:block>");
        try {
            COSDictionary vp = (COSDictionary) doc.getDocumentCatalog().getCOSObject().getDictionaryObject(COSName.VIEWER_PREFERENCES);
            assertTrue(vp.getBoolean(COSName.getPDFName("HideToolbar"), false));
            assertFalse(vp.containsKey(COSName.getPDFName("HideMenubar")));
            assertFalse(vp.containsKey(COSName.getPDFName("HideWindowUI")));
            assertTrue(vp.getBoolean(COSName.getPDFName("FitWindow"), false));
            assertTrue(vp.getBoolean(COSName.getPDFName("CenterWindow"), false));
            assertTrue(vp.getBoolean(COSName.getPDFName("DisplayDocTitle"), false));
            // print-scaling none becomes the PDF name None.
            assertEquals("None", vp.getNameAsString(COSName.getPDFName("PrintScaling")));
            assertEquals("app.alert('hi');", ((PDActionJavaScript) doc.getDocumentCatalog().getOpenAction()).getAction());
            // Without a bookmark tree the page mode here is UseNone, against UseOutlines in the
            // bookmark test.
            assertEquals("UseNone", doc.getDocumentCatalog().getCOSObject().getNameAsString(COSName.PAGE_MODE));
        }
        finally {
            doc.close();
        }
    }

    @Test
    public void attachmentsAreEmbeddedSortedByNameAndOneWithoutSourceIsSkipped() throws Exception
    {
        String src = attachmentFile();
        // Three attachments: z.txt with a MIME type, one named only by its source, and one with no
        // src at all, which is left out, leaving two.
        PDDocument doc = render("<ibex:attachments><ibex:attachment src='" + src + "' name='z.txt' mime-type='text/plain' description='last'/>"
            + "<ibex:attachment src='" + src + "' description='named by its source'/><ibex:attachment name='no-source.txt'/></ibex:attachments>",
            "", "<fo:block>x</fo:block>");
        try {
            Map files = doc.getDocumentCatalog().getNames().getEmbeddedFiles().getNames();
            assertEquals(files.keySet().toString(), 2, files.size());
            PDComplexFileSpecification z = (PDComplexFileSpecification) files.get("z.txt");
            assertEquals("last", z.getFileDescription());
            assertEquals("text/plain", z.getEmbeddedFile().getSubtype());
            // 15 is the byte length of attached (data): 8 + 1 + 6.
            assertEquals(15, z.getEmbeddedFile().getSize());
            assertEquals("attached (data)", new String(z.getEmbeddedFile().toByteArray(), "UTF-8"));
            // Without a name attribute the source path serves as the key.
            assertEquals("named by its source", ((PDComplexFileSpecification) files.get(src)).getFileDescription());
            COSArray names = (COSArray) ((COSDictionary) doc.getDocumentCatalog().getNames().getCOSObject()
                .getDictionaryObject(COSName.EMBEDDED_FILES)).getDictionaryObject(COSName.NAMES);
            // The Names array alternates key and file specification, so keys sit at 0 and 2; the
            // temporary path sorts first because it begins with a slash or a drive letter, both
            // below z.
            assertEquals(src, names.getString(0));
            assertEquals("z.txt", names.getString(2));
        }
        finally {
            doc.close();
        }
    }

    @Test
    public void bookmarksNestAndPointAtTheirPagesAndTheDocumentOpensWithThem() throws Exception
    {
        // Five top-level bookmarks: One with child One.Two, one with no destination, one with no
        // title, and Three in bold; block c2 starts a second page.
        PDDocument doc = render("", "<fo:bookmark-tree>"
            + "<fo:bookmark internal-destination='c1'><fo:bookmark-title>One</fo:bookmark-title>"
            + "<fo:bookmark internal-destination='c2' starting-state='hide'><fo:bookmark-title>One.Two</fo:bookmark-title></fo:bookmark></fo:bookmark>"
            + "<fo:bookmark><fo:bookmark-title>No destination</fo:bookmark-title></fo:bookmark>"
            + "<fo:bookmark internal-destination='c1'/>"
            + "<fo:bookmark internal-destination='c2' font-weight='bold'><fo:bookmark-title>Three</fo:bookmark-title></fo:bookmark>"
            + "</fo:bookmark-tree>",
            "<fo:block id='c1'>Chapter one</fo:block><fo:block id='c2' break-before='page'>Chapter two</fo:block>");
        try {
            assertEquals(2, doc.getNumberOfPages());
            assertEquals("UseOutlines", doc.getDocumentCatalog().getCOSObject().getNameAsString(COSName.PAGE_MODE));
            // Only One and Three reach the top level, so the bookmarks lacking a destination or a
            // title are dropped.
            PDOutlineItem one = doc.getDocumentCatalog().getDocumentOutline().getFirstChild();
            assertEquals("One", one.getTitle());
            // c1 lies on page index 0 and c2 on index 1, because of its break-before.
            assertEquals(0, doc.getPages().indexOf(one.findDestinationPage(doc)));
            // One keeps the default starting-state and is open; One.Two is its only child.
            assertTrue(one.isNodeOpen());
            PDOutlineItem two = one.getFirstChild();
            assertEquals("One.Two", two.getTitle());
            assertEquals(1, doc.getPages().indexOf(two.findDestinationPage(doc)));
            assertNull(two.getNextSibling());
            PDOutlineItem three = one.getNextSibling();
            assertEquals("Three", three.getTitle());
            assertEquals(1, doc.getPages().indexOf(three.findDestinationPage(doc)));
            assertTrue(three.isBold());
            assertNull(three.getNextSibling());
        }
        finally {
            doc.close();
        }
    }

    @Test
    public void internalLinksJumpToTheTargetPageAndExternalLinksOpenTheirUri() throws Exception
    {
        // The external URL must keep its brackets through the url() unwrapping and string writing.
        PDDocument doc = render("", "",
            "<fo:block>See <fo:basic-link internal-destination='far'>the far block</fo:basic-link> or "
            + "<fo:basic-link external-destination=\"url('http://example.com/a(b)')\">the site</fo:basic-link></fo:block>"
            + "<fo:block id='far' break-before='page'>Far</fo:block>");
        try {
            List annotations = doc.getPage(0).getAnnotations();
            assertEquals(2, annotations.size());
            PDAnnotationLink internal = null;
            PDAnnotationLink external = null;
            // The links are told apart by action type: a URI action marks the external one,
            // anything else the internal.
            for (int i = 0; i < annotations.size(); i++) {
                PDAnnotationLink link = (PDAnnotationLink) annotations.get(i);
                if (link.getAction() instanceof PDActionURI)
                    external = link;
                else
                    internal = link;
            }
            // The internal link points by name, and pageOf resolves that name to the second page.
            assertEquals("far", ((PDNamedDestination) internal.getDestination()).getNamedDestination());
            assertEquals(2, pageOf(doc, "far"));
            assertEquals("http://example.com/a(b)", ((PDActionURI) external.getAction()).getURI());
            // Both links lie on the first line, the internal one wholly to the left of the
            // external.
            assertTrue(internal.getRectangle().getUpperRightX() <= external.getRectangle().getLowerLeftX());
            // The target page itself carries no link.
            assertTrue(doc.getPage(1).getAnnotations().isEmpty());
        }
        finally {
            doc.close();
        }
    }

    @Test
    public void linkAreasCoverTheLinkedWordsAndTheImageWithItsPaddingAndBorder() throws Exception
    {
        // A solid blue 40 by 20 pixel PNG; the rendered page is searched for exactly this colour
        // to find where the image was painted.
        File png = tmp.newFile("blue.png");
        BufferedImage blue = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++)
            for (int y = 0; y < 20; y++)
                blue.setRGB(x, y, 0x0000ff);
        ImageIO.write(blue, "png", png);
        PDDocument doc = render("", "",
            "<fo:block font-size='20pt' line-height='30pt'>Top <fo:basic-link external-destination=\"url('http://a')\">word</fo:basic-link></fo:block>"
            + "<fo:block><fo:basic-link external-destination=\"url('http://b')\"><fo:external-graphic src='url(" + png.toURI()
            + ")' content-width='40pt' content-height='20pt' padding='5pt' border='2pt solid red'/></fo:basic-link></fo:block>");
        try {
            List annotations = doc.getPage(0).getAnnotations();
            PDRectangle word = null;
            PDRectangle image = null;
            for (int i = 0; i < annotations.size(); i++) {
                PDAnnotationLink link = (PDAnnotationLink) annotations.get(i);
                // Each link is matched to its content by URI: the word's link has the URI given in
                // the first block, the image's the other.
                if (((PDActionURI) link.getAction()).getURI().equals("http://a"))
                    word = link.getRectangle();
                else
                    image = link.getRectangle();
            }
            // the word's area runs from its top down over its ascent and descent (18.5pt in
            // Helvetica at 20pt), so from the region's top less half of the 11.5pt leading
            float regionTop = 297 / 25.4f * 72 - 20 / 25.4f * 72;
            // Worked through: 785.2 − 5.75 = 779.45 points for the word's top, and 779.45 − 18.5 =
            // 760.95 for its bottom, each within half a point.
            assertEquals(regionTop - 5.75f, word.getUpperRightY(), 0.5f);
            assertEquals(18.5f, word.getHeight(), 0.5f);
            // the image's area is the painted image grown by its padding and border (7pt a side)
            BufferedImage page = new PDFRenderer(doc).renderImageWithDPI(0, 72);
            // The bounds start inverted so the first blue pixel sets all four; the scan begins at
            // x 50, inside the 56.69 point margin, and takes only opaque pure blue, so the red
            // border never counts.
            int left = page.getWidth(), right = 0, top = page.getHeight(), bottom = 0;
            for (int x = 50; x < page.getWidth(); x++)
                for (int y = 0; y < page.getHeight(); y++)
                    if (page.getRGB(x, y) == 0xff0000ff) {
                        left = Math.min(left, x);
                        right = Math.max(right, x + 1);
                        top = Math.min(top, y);
                        bottom = Math.max(bottom, y + 1);
                    }
            assertEquals(left - 7, image.getLowerLeftX(), 1f);
            assertEquals(right + 7, image.getUpperRightX(), 1f);
            // Pixel rows count down from the top but PDF y counts up, so the image's top row
            // becomes height − top, plus 7; its bottom row likewise gives height − bottom − 7.
            assertEquals(page.getHeight() - top + 7, image.getUpperRightY(), 1f);
            assertEquals(page.getHeight() - bottom - 7, image.getLowerLeftY(), 1f);
        }
        finally {
            doc.close();
        }
    }

    @Test
    public void pdfaAddsOutputIntentMarkInfoAndTheSuppliedMetadataUpdatedAsAsked() throws Exception
    {
        // The xmpmeta packet inside ibex:pdfa is the supplied metadata; xmp-update-producer false
        // asks that no producer be added to it.
        PDDocument doc = render("<ibex:pdfa output-condition='Screen' xmp-update-producer='false'><x:xmpmeta xmlns:x='adobe:ns:meta/'>"
            + "<rdf:RDF xmlns:rdf='http://www.w3.org/1999/02/22-rdf-syntax-ns#'><rdf:Description rdf:about='' xmlns:dc='http://purl.org/dc/elements/1.1/'>"
            + "<dc:title><rdf:Alt><rdf:li xml:lang='x-default'>XMP title</rdf:li></rdf:Alt></dc:title></rdf:Description></rdf:RDF></x:xmpmeta></ibex:pdfa>"
            + "<ibex:properties title='Info title' author='A'/>", "", "<fo:block>PDF/A text</fo:block>");
        try {
            COSDictionary catalog = doc.getDocumentCatalog().getCOSObject();
            COSDictionary intent = (COSDictionary) ((COSArray) catalog.getDictionaryObject(COSName.OUTPUT_INTENTS)).getObject(0);
            // A PDF/A output intent with the given condition, the identifier Custom and an
            // embedded destination profile stream, plus MarkInfo with Marked true.
            assertEquals("GTS_PDFA1", intent.getNameAsString(COSName.S));
            assertEquals("Screen", intent.getString(COSName.OUTPUT_CONDITION));
            assertEquals("Custom", intent.getString(COSName.OUTPUT_CONDITION_IDENTIFIER));
            assertTrue(intent.getDictionaryObject(COSName.DEST_OUTPUT_PROFILE) instanceof COSStream);
            assertTrue(((COSDictionary) catalog.getDictionaryObject(COSName.MARK_INFO)).getBoolean(COSName.getPDFName("Marked"), false));
            String xmp = new String(doc.getDocumentCatalog().getMetadata().toByteArray(), "UTF-8");
            assertTrue(xmp, xmp.contains("XMP title"));
            // Creation and modification dates are added to the supplied XMP, and its own title is
            // kept.
            assertTrue(xmp, xmp.contains("xmp:CreateDate"));
            assertTrue(xmp, xmp.contains("xmp:ModifyDate"));
            assertFalse(xmp, xmp.contains("Producer"));
            // The information dictionary has no title although properties gave one, while the
            // author stays.
            assertNull(doc.getDocumentInformation().getTitle());
            assertEquals("A", doc.getDocumentInformation().getAuthor());
            assertNotNull(doc.getDocument().getDocumentID());
            assertFalse(doc.isEncrypted());
        }
        finally {
            doc.close();
        }
    }

    @Test
    public void pdfxAddsItsOutputIntentWithTheGivenProfileAndTheRequiredInformation() throws Exception
    {
        File profile = tmp.newFile("cmyk.icc");
        // The profile file holds five bytes, and the test checks that they are embedded unchanged.
        java.nio.file.Files.write(profile.toPath(), new byte[] { 1, 2, 3, 4, 5 });
        PDDocument doc = render("<ibex:pdfx output-condition-identifier='FOGRA39' color-profile-file-name='" + profile.getPath() + "'/>",
            "", "<fo:block>PDF/X text</fo:block>");
        try {
            COSDictionary intent = (COSDictionary) ((COSArray) doc.getDocumentCatalog().getCOSObject()
                .getDictionaryObject(COSName.OUTPUT_INTENTS)).getObject(0);
            assertEquals("GTS_PDFX", intent.getNameAsString(COSName.S));
            assertEquals("FOGRA39", intent.getString(COSName.OUTPUT_CONDITION_IDENTIFIER));
            assertEquals("http://www.color.org", intent.getString(COSName.getPDFName("RegistryName")));
            COSStream stream = (COSStream) intent.getDictionaryObject(COSName.DEST_OUTPUT_PROFILE);
            // N 4 marks a four-component profile.
            assertEquals(4, stream.getInt(COSName.N));
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            java.io.InputStream in = stream.createInputStream();
            // The stream is read through its filters, so the count is of decoded bytes, which must
            // be 5.
            for (int b = in.read(); b >= 0; b = in.read())
                bytes.write(b);
            in.close();
            assertEquals(5, bytes.size());
            PDDocumentInformation info = doc.getDocumentInformation();
            // No title was given, so PDF/X gets a fixed title; Trapped and the version entry are
            // filled in as well.
            assertEquals("required-pdfx-title", info.getTitle());
            assertEquals("False", info.getTrapped());
            assertTrue(info.getCustomMetadataValue("GTS_PDFXVersion").startsWith("PDF/X"));
            assertNotNull(doc.getDocument().getDocumentID());
            assertTrue(new PDFTextStripper().getText(doc).contains("PDF/X text"));
        }
        finally {
            doc.close();
        }
    }

    @Test
    public void aCharacterOutsideTheStandardFontsEncodingIsWrittenAsOneQuestionMark() throws Exception
    {
        // Code point 4E2D lies outside the standard font's encoding; it must become a single
        // question mark, with a and b kept on either side.
        PDDocument doc = render("", "", "<fo:block>a&#x4E2D;b</fo:block>");
        try {
            String text = new PDFTextStripper().getText(doc);
            assertTrue(text, text.contains("a?b"));
        }
        finally {
            doc.close();
        }
    }

    @Test
    public void theBackgroundOfAnInlineBrokenAcrossLinesStopsAtTheLineEnd() throws Exception
    {
        // Fifteen words inside the inline carry it over several justified lines, each taking its
        // own piece of background.
        PDDocument doc = render("", "", "<fo:block text-align='justify'>aa <fo:inline background-color='red' padding='10pt'>"
            + "one two three four five six seven eight nine ten eleven twelve thirteen fourteen fifteen</fo:inline> bb</fo:block>");
        try {
            BufferedImage page = new PDFRenderer(doc).renderImageWithDPI(0, 72);
            int right = 0;
            // right ends as one past the rightmost red pixel anywhere on the page; with the page
            // 595 pixels wide the bound is 595 − 56.69 + 1, about 539.
            for (int x = 0; x < page.getWidth(); x++)
                for (int y = 0; y < page.getHeight(); y++)
                    if (page.getRGB(x, y) == 0xffff0000)
                        right = Math.max(right, x + 1);
            // the region ends 20mm before the page's right edge, and the end padding is not kept
            assertTrue(String.valueOf(right), right <= page.getWidth() - 20 / 25.4f * 72 + 1);
        }
        finally {
            doc.close();
        }
    }

    @Test
    public void pdfxWritesNamedRedAndTheEndsOfAGradientInCmyk() throws Exception
    {
        File profile = tmp.newFile("cmyk.icc");
        // Here the profile file is empty; only the colour conversion is checked.
        PDDocument doc = render("<ibex:pdfx output-condition-identifier='FOGRA39' color-profile-file-name='" + profile.getPath() + "'/>",
            "", "<fo:block color='red'>Red</fo:block><fo:block><fo:instream-foreign-object><svg xmlns='http://www.w3.org/2000/svg' width='100' height='50'>"
            + "<defs><linearGradient id='g'><stop offset='0' stop-color='rgb-icc(255,0,0,cmyk,0,1,1,0)'/>"
            + "<stop offset='1' stop-color='rgb-icc(0,0,255,cmyk,1,1,0,0)'/></linearGradient></defs>"
            + "<rect width='100' height='50' fill='url(#g)'/></svg></fo:instream-foreign-object></fo:block>");
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            java.io.InputStream in = doc.getPage(0).getContents();
            for (int b = in.read(); b >= 0; b = in.read())
                bytes.write(b);
            in.close();
            // Named red is written with the k operator as cyan 0, magenta 1, yellow 1, black 0.
            assertTrue(bytes.toString("ISO-8859-1").contains(" 0 1 1 0 k"));
            COSArray c0 = null;
            List objects = doc.getDocument().getObjects();
            // Every object of the file is scanned for a type 2, exponential interpolation,
            // function, and the last one found is kept; its C0 must be the first stop's CMYK, not
            // its RGB values.
            for (int i = 0; i < objects.size(); i++) {
                Object o = ((org.apache.pdfbox.cos.COSObject) objects.get(i)).getObject();
                if (o instanceof COSDictionary && ((COSDictionary) o).getInt(COSName.FUNCTION_TYPE) == 2)
                    c0 = (COSArray) ((COSDictionary) o).getDictionaryObject(COSName.C0);
            }
            assertNotNull(c0);
            assertTrue(java.util.Arrays.equals(new float[] { 0, 1, 1, 0 }, c0.toFloatArray()));
        }
        finally {
            doc.close();
        }
    }

    @Test
    public void theCreationDateKeepsTheMinutesOfTheTimeZone() throws Exception
    {
        // The default time zone is global to the JVM, so it is saved, changed only while
        // rendering, and restored in finally.
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        PDDocument doc;
        try {
            java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Kolkata"));
            doc = render("", "", "<fo:block>x</fo:block>");
        }
        finally {
            java.util.TimeZone.setDefault(zone);
        }
        try {
            String date = doc.getDocumentInformation().getCOSObject().getString(COSName.CREATION_DATE);
            // Kolkata lies at UTC+5:30, which a PDF date writes as +05'30'.
            assertTrue(date, date.endsWith("+05'30'"));
        }
        finally {
            doc.close();
        }
    }

    /**
     * A Type 1 font as a PFB and PFM pair whose PFM names the Windows character set charSet,
     * gives every code from 32 to 255 a width of 500 and names the face PfmWestern.
     */
    static void writeType1Font(File pfb, File pfm, int charSet) throws Exception
    {
        // The widths table starts at byte 215 and holds 224 little-endian shorts, one for each
        // code from 32 to 255 (255 − 32 + 1), so the file is 663 bytes long.
        java.nio.ByteBuffer metrics = java.nio.ByteBuffer.allocate(215 + 224 * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        metrics.putShort(0, (short) 0x100).putInt(2, metrics.capacity()).putShort(74, (short) 700).put(85, (byte) charSet)
            .putShort(93, (short) 500).put(95, (byte) 32).put(96, (byte) 255)
            .putInt(105, 199).putInt(119, 147).putInt(123, 215)
            .putShort(147, (short) 52).putShort(161, (short) 700).putShort(167, (short) 200);
        byte[] face = "PfmWestern".getBytes("US-ASCII");
        System.arraycopy(face, 0, metrics.array(), 199, face.length);
        for (int i = 0; i < 224; i++)
            metrics.putShort(215 + 2 * i, (short) 500);
        java.nio.file.Files.write(pfm.toPath(), metrics.array());
        ByteArrayOutputStream font = new ByteArrayOutputStream();
        // Three PFB segments: the header line, four zero bytes as the binary part, and
        // cleartomark.
        byte[][] segments = { "%!PS-AdobeFont-1.0: PfmWestern\n".getBytes("US-ASCII"), new byte[4], "cleartomark\n".getBytes("US-ASCII") };
        for (int i = 0; i < segments.length; i++) {
            // Each segment is framed by 0x80, a type byte, 2 for the middle binary one and 1 for
            // the others, and a 4-byte little-endian length; 0x80 followed by 3 closes the file.
            font.write(0x80);
            font.write(i == 1 ? 2 : 1);
            font.write(java.nio.ByteBuffer.allocate(4).order(java.nio.ByteOrder.LITTLE_ENDIAN).putInt(segments[i].length).array());
            font.write(segments[i]);
        }
        font.write(0x80);
        font.write(3);
        java.nio.file.Files.write(pfb.toPath(), font.toByteArray());
    }

    @Test
    public void aType1FontWithTheAnsiCharacterSetTakesItsCodesFromTheWesternCodePage() throws Exception
    {
        File pfb = tmp.newFile("western.pfb");
        File pfm = tmp.newFile("western.pfm");
        writeType1Font(pfb, pfm, 0);
        // The pair is added to the shared font database as PFM Western, not bold, not italic, not
        // TrueType, collection index 0, so the font-family below picks it.
        ibex4.fontdatabase.FontDatabase.instance().addFont("PFM Western", pfb.getPath(), pfm.getPath(), false, false, false, 0);
        // The text mixes characters the Western code page has, the ligature, the dash and ó, with
        // two it lacks, Ł and ź.
        PDDocument doc = render("", "", "<fo:block font-family='PFM Western'>\u0152uvre \u2013 \u0141\u00f3d\u017a</fo:block>");
        try {
            COSDictionary fonts = (COSDictionary) doc.getPage(0).getResources().getCOSObject().getDictionaryObject(COSName.FONT);
            List names = new java.util.ArrayList();
            for (COSName name : fonts.keySet())
                names.add(((COSDictionary) fonts.getDictionaryObject(name)).getNameAsString(COSName.BASE_FONT));
            assertTrue(names.toString(), names.contains("PfmWestern"));
            // the codes the text shows, read from the page whether written as literal or hex strings
            ByteArrayOutputStream shown = new ByteArrayOutputStream();
            // Only strings that are elements of arrays, as a TJ operator takes them, are gathered,
            // so the text must be shown through arrays.
            org.apache.pdfbox.pdfparser.PDFStreamParser parser = new org.apache.pdfbox.pdfparser.PDFStreamParser(doc.getPage(0));
            for (Object token = parser.parseNextToken(); token != null; token = parser.parseNextToken())
                if (token instanceof COSArray)
                    for (int i = 0; i < ((COSArray) token).size(); i++)
                        if (((COSArray) token).getObject(i) instanceof org.apache.pdfbox.cos.COSString)
                            shown.write(((org.apache.pdfbox.cos.COSString) ((COSArray) token).getObject(i)).getBytes());
            // the Western code page has the ligature (8c) and the dash (96) but not the Polish
            // letters, which the Central European one puts at the codes of the pound sign (a3)
            // and of Y with diaeresis (9f)
            String text = shown.toString("ISO-8859-1");
            // ó is f3 in both code pages and passes through unchanged, while each letter the
            // Western code page lacks becomes one question mark.
            assertTrue(text, text.contains("\u008cuvre\u0096?\u00f3d?"));
        }
        finally {
            doc.close();
        }
    }

    @Test
    public void aZapfDingbatsLineIsAsTallAsItsLineHeight() throws Exception
    {
        // The same 100pt glyph twice: first with the default line height, then with line-height
        // 100pt, each on its own coloured background.
        PDDocument doc = render("", "", "<fo:block font-family='ZapfDingbats' font-size='100pt' background-color='red'>4</fo:block>"
            + "<fo:block font-family='ZapfDingbats' font-size='100pt' line-height='100pt' background-color='blue'>4</fo:block>");
        try {
            BufferedImage page = new PDFRenderer(doc).renderImageWithDPI(0, 72);
            int red = 0, blue = 0;
            for (int y = 0; y < page.getHeight(); y++) {
                // One column, 100 pixels from the right edge, is sampled; it lies inside the body
                // and crosses both backgrounds, so counting red and blue rows gives each line's
                // height in points.
                if (page.getRGB(page.getWidth() - 100, y) == 0xffff0000)
                    red++;
                if (page.getRGB(page.getWidth() - 100, y) == 0xff0000ff)
                    blue++;
            }
            // a normal line is 1.2 times the font size, and the descender lies below the baseline
            assertEquals(120, red, 1);
            assertEquals(100, blue, 1);
        }
        finally {
            doc.close();
        }
    }
}
