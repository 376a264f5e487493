/*
 * Renders FO through FODocument and takes the PDF apart with PDFBox: the fonts of text runs, raw
 * content-stream operators, image XObjects with their filters, colour spaces and soft masks, and
 * the pixels of the page rendered at 72 dpi. image(), write() and graphic() build inputs in the
 * temporary folder. words(), drawn() and inked() read results back. render() returns an open
 * PDDocument that the caller must close, except when it is handed straight to picture(), which
 * closes it. Most SVG tests place a small rect at the origin so that the inked box starts at the
 * drawing's origin.
 */
package ibex4;

import static ibex4.FODocumentTest.fo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.WritableRaster;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import ibex4.exceptions.IbexException;
import ibex4.fontdatabase.FontDatabase;

import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSStream;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDTrueTypeFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.graphics.form.PDFormXObject;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The font and image jobs: the standard 14 fonts, TrueType fonts from the font database, and
 * images (JPEG, PNG, GIF, BMP, TIFF, SVG) inline and as backgrounds, read back with PDFBox.
 */
public class FontsAndImagesJobsTest
{
    /**
     * Holds the image, SVG and text files each test writes; they are deleted afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Takes the FODocument from the caller so that a test can change its Settings first. The whole
     * PDF is buffered and reloaded, and the returned document is owned by the caller.
     */
    static PDDocument render(FODocument doc, String flow) throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        doc.generate(new ByteArrayInputStream(fo(flow).getBytes("UTF-8")), out);
        return PDDocument.load(out.toByteArray());
    }

    /**
     * Each word on the first page, with the positions of its glyphs.
     */
    static Map<String, List<TextPosition>> words(PDDocument doc) throws Exception
    {
        // Keyed by the run's text, so when the same text appears twice only the last run's
        // positions remain.
        final Map<String, List<TextPosition>> words = new HashMap<String, List<TextPosition>>();
        PDFTextStripper stripper = new PDFTextStripper() {
            protected void writeString(String text, List<TextPosition> positions)
            {
                words.put(text, positions);
            }
        };
        stripper.setEndPage(1);
        stripper.getText(doc);
        return words;
    }

    static String fontOf(Map<String, List<TextPosition>> words, String word)
    {
        // Fails with the list of found runs when the word is absent, then reports the font of the
        // word's first glyph.
        assertTrue(word + " in " + words.keySet(), words.containsKey(word));
        return words.get(word).get(0).getFont().getName();
    }

    /**
     * True when the second glyph of the word starts before the first one's advance ends.
     */
    static boolean kerned(List<TextPosition> word)
    {
        // For example, if A is 8.0 wide and V starts 7.2 after it, then 7.2 < 7.9, so the pair
        // counts as kerned. The 0.1 margin keeps rounding from counting as kerning.
        return word.get(1).getXDirAdj() - word.get(0).getXDirAdj() < word.get(0).getWidthDirAdj() - 0.1f;
    }

    static String content(PDDocument doc) throws Exception
    {
        // ISO-8859-1 maps every byte to one char, so binary bytes in the stream survive and the
        // regexes can scan the operators.
        return new String(doc.getPage(0).getContents().readAllBytes(), "ISO-8859-1");
    }

    /**
     * The images drawn on the first page in order, each as {image, width, height} in points.
     */
    static List<Object[]> drawn(PDDocument doc) throws Exception
    {
        PDResources res = doc.getPage(0).getResources();
        List<Object[]> list = new ArrayList<Object[]>();
        // Matches only a scale-only cm matrix directly followed by Do. Group 1 is the width, group
        // 2 the height and group 3 the XObject name. Images drawn with translation, rotation or
        // negative factors in that same cm are not counted.
        Matcher m = Pattern.compile("([\\d.]+) 0 0 ([\\d.]+) 0 0 cm\\s*/(\\S+) Do").matcher(content(doc));
        while (m.find())
            list.add(new Object[] {res.getXObject(COSName.getPDFName(m.group(3))), Float.valueOf(m.group(1)), Float.valueOf(m.group(2))});
        return list;
    }

    static void assertSize(Object[] drawn, double w, double h)
    {
        // The sizes come from text in the content stream, so a hundredth of a point is enough
        // tolerance.
        assertEquals(w, ((Float) drawn[1]).doubleValue(), 0.01);
        assertEquals(h, ((Float) drawn[2]).doubleValue(), 0.01);
    }

    static boolean near(int rgb, int r, int g, int b)
    {
        // Each channel may differ by up to 39, which absorbs JPEG loss and anti-aliasing. For
        // example, 0xF00A05 counts as red: 15, 10 and 5 away.
        return Math.abs((rgb >> 16 & 0xff) - r) < 40 && Math.abs((rgb >> 8 & 0xff) - g) < 40 && Math.abs((rgb & 0xff) - b) < 40;
    }

    /**
     * A 40 x 20 image of the given type, red on the left half and blue on the right (alpha 128 on
     * the right where the type has alpha), written in the given format.
     */
    String image(String name, int type, String format) throws Exception
    {
        BufferedImage img = new BufferedImage(40, 20, type);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.RED);
        g.fillRect(0, 0, 20, 20);
        g.setColor(new Color(0, 0, 255, img.getColorModel().hasAlpha() ? 128 : 255));
        // Src replaces pixels instead of blending, so the right half really stores alpha 128
        // rather than blue mixed over red.
        g.setComposite(java.awt.AlphaComposite.Src);
        g.fillRect(20, 0, 20, 20);
        g.dispose();
        File f = new File(tmp.getRoot(), name);
        // ImageIO.write returns false when no writer suits the format and image type, so the
        // assertion catches a file that was never written.
        assertTrue(ImageIO.write(img, format, f));
        return f.getPath();
    }

    String write(String name, byte[] data) throws Exception
    {
        File f = new File(tmp.getRoot(), name);
        Files.write(f.toPath(), data);
        return f.getPath();
    }

    static String graphic(String src, String attrs)
    {
        // The src value is single-quoted and attrs are pasted in as they stand, so both must be
        // free of apostrophes.
        return "<fo:block>x<fo:external-graphic src='" + src + "' " + attrs + "/></fo:block>";
    }

    @Test
    public void standardFontsFollowFamilyWeightAndStyleWithAfmKerningAndAMissingFamilyFallsBackToHelvetica() throws Exception
    {
        // Each block tests one rule: weight, style, quoting, unknown families, lists, the symbolic
        // fonts and the generic names.
        PDDocument doc = render(new FODocument(), "<fo:block font-family='Helvetica'>AV Wa</fo:block>"
            + "<fo:block font-family='Helvetica' font-weight='700'>Bold</fo:block>"
            + "<fo:block font-family='\"Times\"' font-style='italic'>Italic</fo:block>"
            + "<fo:block font-family='Courier' font-weight='bold' font-style='oblique'>Both</fo:block>"
            + "<fo:block font-family='Times' font-weight='600'>Semibold</fo:block>"
            + "<fo:block font-family='NoSuchFamily' font-weight='bold'>Missing</fo:block>"
            + "<fo:block font-family='NoSuchFontFamily, Times'>Listed</fo:block>"
            + "<fo:block font-family=\"'Missing Font', Courier\" font-weight='bold'>Quoted</fo:block>"
            + "<fo:block font-family='Symbol'>abg</fo:block><fo:block font-family='ZapfDingbats'>4</fo:block>"
            + "<fo:block font-family='serif'>Generic</fo:block><fo:block font-family='monospace'>Mono</fo:block>");
        try {
            Map<String, List<TextPosition>> words = words(doc);
            assertEquals("Helvetica", fontOf(words, "AV"));
            assertEquals("Helvetica-Bold", fontOf(words, "Bold"));
            assertEquals("Times-Italic", fontOf(words, "Italic"));
            assertEquals("Courier-BoldOblique", fontOf(words, "Both"));
            // Weight 600 is not taken as bold here: the result is the roman face.
            assertEquals("Times-Roman", fontOf(words, "Semibold"));
            // An unknown family falls back to the default family but still keeps the requested
            // bold.
            assertEquals("Helvetica-Bold", fontOf(words, "Missing"));
            // an unknown family in a list gives way to the next one
            assertEquals("Times-Roman", fontOf(words, "Listed"));
            assertEquals("Courier-Bold", fontOf(words, "Quoted"));
            // the generic families, as ibexconfig.xml substitutes them
            assertEquals("Times-Roman", fontOf(words, "Generic"));
            assertEquals("Courier", fontOf(words, "Mono"));
            // the symbolic fonts take their own codes
            assertEquals("Symbol", fontOf(words, "\u03b1\u03b2\u03b3"));
            assertEquals("ZapfDingbats", fontOf(words, "\u2714"));
            String content = content(doc);
            // Helvetica's AFM pairs: A V -70, W a -40
            assertTrue(content, content.contains("[(A) 70(V) -278 (W) 40(a)] TJ"));
            // 12pt Helvetica: the baseline lies its ascender (718) below the line's top
            assertTrue(content, content.contains("1 0 0 1 0 -8.616 Tm"));
            PDFont helvetica = doc.getPage(0).getResources().getFont(COSName.getPDFName("Helv"));
            // A standard font is referenced by name with WinAnsiEncoding and has no font program
            // in the file.
            assertEquals("WinAnsiEncoding", helvetica.getCOSObject().getNameAsString(COSName.ENCODING));
            assertFalse(helvetica.isEmbedded());
        }
        finally {
            doc.close();
        }
    }

    @Test
    public void trueTypeFamilyIsEmbeddedAsKernedSubsetCompositeFontWhoseGreekAndCyrillicReadBack() throws Exception
    {
        PDDocument doc = render(new FODocument(), "<fo:block font-family='DejaVu Sans'>AV Ελληνικά Кириллица</fo:block>"
            + "<fo:block font-family='Liberation Serif' font-weight='bold' font-style='italic'>Serif</fo:block>"
            + "<fo:block font-family=\"Helvetica, 'DejaVu Sans'\">Latin \u03a9\u03bc\u03ad\u03b3\u03b1</fo:block>");
        try {
            String text = new PDFTextStripper().getText(doc);
            assertTrue(text, text.contains("AV Ελληνικά Кириллица"));
            Map<String, List<TextPosition>> words = words(doc);
            // A six-capital tag plus '+' marks a subset font.
            assertTrue(fontOf(words, "Кириллица").matches("[A-Z]{6}\\+DejaVuSans"));
            assertTrue(fontOf(words, "Serif").matches("[A-Z]{6}\\+LiberationSerif-BoldItalic"));
            assertTrue(kerned(words.get("AV")));
            // a listed family that lacks a character gives it to the next one
            assertEquals("Helvetica", fontOf(words, "Latin"));
            assertTrue(fontOf(words, "\u03a9\u03bc\u03ad\u03b3\u03b1").endsWith("+DejaVuSans"));
            PDType0Font font = (PDType0Font) words.get("Serif").get(0).getFont();
            assertTrue(font.isEmbedded());
            assertFalse(font.isDamaged());
            // Identity-H with a CIDFontType2 descendant addresses glyphs by CID. The ToUnicode map
            // is what lets the Greek and Cyrillic text read back.
            assertEquals("Identity-H", font.getCOSObject().getNameAsString(COSName.ENCODING));
            assertNotNull(font.getCOSObject().getDictionaryObject(COSName.TO_UNICODE));
            assertEquals("CIDFontType2", font.getDescendantFont().getCOSObject().getNameAsString(COSName.SUBTYPE));
            COSStream file = (COSStream) font.getDescendantFont().getFontDescriptor().getFontFile2().getCOSObject();
            // The embedded program must be under a quarter of the font file on disk, which only a
            // subset reaches.
            assertTrue(file.getInt(COSName.LENGTH1) < new File("/usr/share/fonts/truetype/liberation/LiberationSerif-BoldItalic.ttf").length() / 4);
        }
        finally {
            doc.close();
        }
    }

    @Test
    public void familyAddedToTheFontDatabaseUnderACapitalisedNameKeepsEachStyleAndDrawsAMissingBoldFake() throws Exception
    {
        String dir = "/usr/share/fonts/truetype/liberation/";
        // Registers two files under one family and no bold file. The lower-case name in the second
        // block checks that lookup ignores case.
        FontDatabase.instance().addFont("J4 Narrow", dir + "LiberationSansNarrow-Regular.ttf", null, false, false, true, 0);
        FontDatabase.instance().addFont("J4 Narrow", dir + "LiberationSansNarrow-Italic.ttf", null, false, true, true, 0);
        PDDocument doc = render(new FODocument(), "<fo:block font-family='J4 Narrow'>Upright</fo:block>"
            + "<fo:block font-family='j4 narrow' font-style='italic'>Sloped</fo:block>"
            + "<fo:block font-family='J4 Narrow' font-weight='bold'>Heavy</fo:block>");
        try {
            Map<String, List<TextPosition>> words = words(doc);
            assertTrue(fontOf(words, "Upright").endsWith("+LiberationSansNarrow"));
            assertTrue(fontOf(words, "Sloped").endsWith("+LiberationSansNarrow-Italic"));
            // Bold is requested, but the regular file is used and emboldened with a text render
            // mode instead.
            assertTrue(fontOf(words, "Heavy").endsWith("+LiberationSansNarrow"));
            // the regular font stroked as well as filled
            String content = content(doc);
            assertTrue(content, content.contains("2 Tr "));
        }
        finally {
            doc.close();
        }
    }

    @Test
    public void trueTypeFontIsEmbeddedWholeOrNotAtAllAsTheSettingsSayAndItsTextReadsBack() throws Exception
    {
        String flow = "<fo:block font-family='Liberation Sans'>Caf\u00e9 \u20ac \u201cq\u201d</fo:block>";
        FODocument fo = new FODocument();
        // With subsetting off, the whole font is embedded: the name has no tag and the program
        // exceeds 100000 bytes.
        fo.Settings.SubsetFonts = false;
        PDDocument doc = render(fo, flow);
        try {
            assertTrue(new PDFTextStripper().getText(doc).contains("Caf\u00e9 \u20ac \u201cq\u201d"));
            // The euro sign stands apart between spaces, so it forms its own run.
            PDType0Font font = (PDType0Font) words(doc).get("\u20ac").get(0).getFont();
            assertEquals("LiberationSans", font.getName());
            COSStream file = (COSStream) font.getDescendantFont().getFontDescriptor().getFontFile2().getCOSObject();
            assertTrue(file.getInt(COSName.LENGTH1) > 100000);
        }
        finally {
            doc.close();
        }
        fo = new FODocument();
        // With embedding off, a simple TrueType font with WinAnsiEncoding is used. The é, the euro
        // sign and the curly quotes all have WinAnsi codes, so the text still reads back.
        fo.Settings.EmbedTrueTypeFonts = false;
        doc = render(fo, flow);
        try {
            String text = new PDFTextStripper().getText(doc);
            assertTrue(text, text.contains("Caf\u00e9 \u20ac \u201cq\u201d"));
            PDFont font = words(doc).get("\u20ac").get(0).getFont();
            assertEquals("LiberationSans", font.getName());
            assertTrue(font instanceof PDTrueTypeFont);
            assertFalse(font.isEmbedded());
            assertEquals("WinAnsiEncoding", font.getCOSObject().getNameAsString(COSName.ENCODING));
        }
        finally {
            doc.close();
        }
    }

    @Test
    public void jpegPassesThroughAsDctAndGifBmpTiffBecomeFlateImagesOfTheirPixels() throws Exception
    {
        String jpeg = image("a.jpg", BufferedImage.TYPE_INT_RGB, "jpg");
        PDDocument doc = render(new FODocument(), graphic(jpeg, "") + graphic(image("a.gif", BufferedImage.TYPE_INT_RGB, "gif"), "")
            + graphic(image("a.bmp", BufferedImage.TYPE_INT_RGB, "bmp"), "") + graphic(image("a.tif", BufferedImage.TYPE_INT_RGB, "tiff"), ""));
        try {
            List<Object[]> drawn = drawn(doc);
            assertEquals(4, drawn.size());
            PDImageXObject dct = (PDImageXObject) drawn.get(0)[0];
            assertEquals(COSName.DCT_DECODE, dct.getCOSObject().getDictionaryObject(COSName.FILTER));
            // The raw stream equals the file byte for byte, so the JPEG is copied without being
            // decoded.
            assertTrue(java.util.Arrays.equals(Files.readAllBytes(new File(jpeg).toPath()), dct.getCOSObject().createRawInputStream().readAllBytes()));
            for (int i = 0; i < 4; i++) {
                PDImageXObject x = (PDImageXObject) drawn.get(i)[0];
                // The first image is the DCT one, so it is skipped here.
                if (i > 0)
                    assertEquals(COSName.FLATE_DECODE, x.getCOSObject().getDictionaryObject(COSName.FILTER));
                assertEquals(40, x.getWidth());
                assertEquals(20, x.getHeight());
                // no resolution in the file: 96 dpi
                assertSize(drawn.get(i), 30, 15);
                // The two pixels sit in the red left half and the blue right half of the picture
                // that image() draws.
                assertTrue(near(x.getImage().getRGB(5, 10), 255, 0, 0));
                assertTrue(near(x.getImage().getRGB(35, 10), 0, 0, 255));
            }
        }
        finally {
            doc.close();
        }
    }

    @Test
    public void pngAlphaBecomesAnSMaskGrayAndPaletteKeepTheirColourSpaceAndInterlacedRowsAreUndone() throws Exception
    {
        String rgb = image("rgb.png", BufferedImage.TYPE_INT_RGB, "png");
        File interlaced = tmp.newFile("il.png");
        ImageWriter writer = ImageIO.getImageWritersByFormatName("png").next();
        ImageWriteParam param = writer.getDefaultWriteParam();
        // The ImageIO PNG writer interlaces its output in MODE_DEFAULT, which is what this test
        // needs.
        param.setProgressiveMode(ImageWriteParam.MODE_DEFAULT);
        ImageOutputStream ios = ImageIO.createImageOutputStream(interlaced);
        writer.setOutput(ios);
        writer.write(null, new IIOImage(ImageIO.read(new File(rgb)), null, null), param);
        ios.close();
        ComponentColorModel grayAlpha = new ComponentColorModel(ColorSpace.getInstance(ColorSpace.CS_GRAY), true, false, Transparency.TRANSLUCENT, DataBuffer.TYPE_BYTE);
        WritableRaster raster = grayAlpha.createCompatibleWritableRaster(40, 20);
        // Gray level 100 everywhere; opaque on the left half and fully transparent on the right
        // half.
        for (int x = 0; x < 40; x++)
            for (int y = 0; y < 20; y++)
                raster.setPixel(x, y, new int[] {100, x < 20 ? 255 : 0});
        File ga = tmp.newFile("ga.png");
        ImageIO.write(new BufferedImage(grayAlpha, raster, false, null), "png", ga);
        PDDocument doc = render(new FODocument(), graphic(rgb, "") + graphic(interlaced.getPath(), "")
            + graphic(image("argb.png", BufferedImage.TYPE_INT_ARGB, "png"), "") + graphic(ga.getPath(), "")
            + graphic(image("gray.png", BufferedImage.TYPE_BYTE_GRAY, "png"), "") + graphic(image("pal.png", BufferedImage.TYPE_BYTE_INDEXED, "png"), ""));
        try {
            List<Object[]> drawn = drawn(doc);
            assertEquals(6, drawn.size());
            // Expected colour spaces in drawing order: RGB, interlaced RGB, RGB with alpha, gray
            // with alpha, 8-bit gray and palette.
            String[] spaces = {"ICCBased", "ICCBased", "ICCBased", "ICCBased", "DeviceGray", "Indexed"};
            for (int i = 0; i < 6; i++) {
                PDImageXObject x = (PDImageXObject) drawn.get(i)[0];
                assertEquals(COSName.FLATE_DECODE, x.getCOSObject().getDictionaryObject(COSName.FILTER));
                assertEquals(spaces[i], x.getColorSpace().getName());
                // alpha, and only alpha, gives a soft mask
                assertEquals(i == 2 || i == 3, x.getSoftMask() != null);
            }
            // Index 1 is the interlaced image. Checking the last row as well shows the rows were
            // put back in their places.
            PDImageXObject plain = (PDImageXObject) drawn.get(1)[0];
            assertTrue(near(plain.getImage().getRGB(5, 10), 255, 0, 0));
            assertTrue(near(plain.getImage().getRGB(35, 19), 0, 0, 255));
            PDImageXObject argb = (PDImageXObject) drawn.get(2)[0];
            assertTrue(near(argb.getImage().getRGB(35, 10), 0, 0, 255));
            assertEquals("DeviceGray", argb.getSoftMask().getColorSpace().getName());
            // The mask samples are the alpha that image() wrote: 255 on the left and 128 on the
            // right.
            assertEquals(255, argb.getSoftMask().getImage().getRaster().getSample(5, 10, 0));
            assertEquals(128, argb.getSoftMask().getImage().getRaster().getSample(35, 10, 0));
            // the gray samples as they are, not lightened through a linear gray space
            PDImageXObject gray = (PDImageXObject) drawn.get(3)[0];
            assertTrue(near(gray.getImage().getRGB(5, 10), 100, 100, 100));
            // The right half was written with alpha 0, so its mask sample is 0.
            assertEquals(0, gray.getSoftMask().getImage().getRaster().getSample(35, 10, 0));
            assertTrue(near(((PDImageXObject) drawn.get(5)[0]).getImage().getRGB(5, 10), 255, 0, 0));
        }
        finally {
            doc.close();
        }
    }

    @Test
    public void imageSizeComesFromTheFilesResolutionOrTheDpiPropertyAndScalesToContentSizes() throws Exception
    {
        String jpeg = image("a.jpg", BufferedImage.TYPE_INT_RGB, "jpg");
        byte[] bmp = Files.readAllBytes(new File(image("a.bmp", BufferedImage.TYPE_INT_RGB, "bmp")).toPath());
        // 11811 x 5906 pixels a metre: 300 x 150 dpi
        ByteBuffer.wrap(bmp).order(ByteOrder.LITTLE_ENDIAN).putInt(38, 11811).putInt(42, 5906);
        byte[] png = Files.readAllBytes(new File(image("a.png", BufferedImage.TYPE_INT_ARGB, "png")).toPath());
        // A 21-byte pHYs chunk: the length 9, the type, x and y pixels per unit, unit 1 (metre),
        // then a CRC.
        ByteBuffer phys = ByteBuffer.allocate(21).putInt(9).put("pHYs".getBytes("US-ASCII")).putInt(11811).putInt(5906).put((byte) 1);
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        // The CRC covers the type and data only, the 13 bytes after the length field.
        crc.update(phys.array(), 4, 13);
        phys.putInt((int) crc.getValue());
        ByteArrayOutputStream withPhys = new ByteArrayOutputStream();
        // 33 bytes are the 8-byte signature plus the 25-byte IHDR chunk, so pHYs goes in right
        // after IHDR, ahead of the image data.
        withPhys.write(png, 0, 33);
        withPhys.write(phys.array());
        withPhys.write(png, 33, png.length - 33);
        PDDocument doc = render(new FODocument(), graphic(write("dpi.bmp", bmp), "") + graphic(write("dpi.png", withPhys.toByteArray()), "")
            + graphic(jpeg, "dpi='144'") + graphic(jpeg, "content-width='60pt'")
            + graphic(jpeg, "content-width='60pt' content-height='60pt'")
            + graphic(jpeg, "content-width='60pt' content-height='60pt' scaling='non-uniform'")
            + graphic(jpeg, "content-width='200%'")
            + graphic(jpeg, "width='100pt' height='50pt' content-width='scale-to-fit' content-height='scale-to-fit'"));
        try {
            List<Object[]> drawn = drawn(doc);
            assertEquals(8, drawn.size());
            // 40 x 20 pixels at 300 x 150 dpi
            assertSize(drawn.get(0), 9.6, 9.6);
            assertSize(drawn.get(1), 9.6, 9.6);
            // At dpi 144: 40 x 72 / 144 = 20 and 20 x 72 / 144 = 10.
            assertSize(drawn.get(2), 20, 10);
            // Only the width is given, so the height follows the 2:1 ratio, 60 x 30. Giving both
            // at 60 with uniform scaling also fits to 60 x 30.
            assertSize(drawn.get(3), 60, 30);
            assertSize(drawn.get(4), 60, 30);
            // Non-uniform scaling fills both given sizes.
            assertSize(drawn.get(5), 60, 60);
            // 200% of the intrinsic 30 x 15 is 60 x 30.
            assertSize(drawn.get(6), 60, 30);
            // Scaling to fit a 100 x 50 viewport takes min(100/30, 50/15) = 3.33, so 30 x 15
            // becomes 100 x 50.
            assertSize(drawn.get(7), 100, 50);
        }
        finally {
            doc.close();
        }
    }

    /**
     * The first page drawn at 72 dpi, so that a pixel is a point.
     */
    static BufferedImage picture(PDDocument doc) throws Exception
    {
        try {
            return new org.apache.pdfbox.rendering.PDFRenderer(doc).renderImageWithDPI(0, 72);
        }
        finally {
            doc.close();
        }
    }

    /**
     * {left, top, right, bottom} of what is not white, right of the evaluation notice.
     */
    static int[] inked(BufferedImage img)
    {
        // The box starts inverted, so a blank page returns left > right. Columns below 40 are
        // never examined.
        int[] box = { img.getWidth(), img.getHeight(), 0, 0 };
        for (int y = 0; y < img.getHeight(); y++)
            for (int x = 40; x < img.getWidth(); x++)
                if ((img.getRGB(x, y) & 0xffffff) != 0xffffff) {
                    box[0] = Math.min(box[0], x);
                    box[1] = Math.min(box[1], y);
                    box[2] = Math.max(box[2], x);
                    box[3] = Math.max(box[3], y);
                }
        return box;
    }

    @Test
    public void imageIsPlacedInItsViewportByTextAndDisplayAlignAndClippedFromItsTopLeft() throws Exception
    {
        // 20 x 20 pixels, red above and blue below
        BufferedImage img = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.RED);
        g.fillRect(0, 0, 20, 10);
        g.setColor(Color.BLUE);
        g.fillRect(0, 10, 20, 10);
        g.dispose();
        File f = new File(tmp.getRoot(), "tb.png");
        ImageIO.write(img, "png", f);
        // The 20-pixel image is 15pt at 96 dpi, centred in a 60pt lime viewport.
        BufferedImage page = picture(render(new FODocument(), "<fo:block>" + "<fo:external-graphic src='" + f.getPath()
            + "' width='60pt' height='60pt' text-align='center' display-align='center' background-color='lime'/></fo:block>"));
        int[] box = inked(page);
        // The inked box is the lime viewport, so it is 60pt wide.
        assertEquals(60, box[2] - box[0] + 1, 1);
        int cx = (box[0] + box[2]) / 2, cy = (box[1] + box[3]) / 2;
        // Five points above and below the centre fall in the two 7.5pt halves of the centred
        // image.
        assertTrue(near(page.getRGB(cx, cy - 5), 255, 0, 0));
        assertTrue(near(page.getRGB(cx, cy + 5), 0, 0, 255));
        // Near the viewport's bottom-left corner, only the background lies outside the image.
        assertTrue(near(page.getRGB(box[0] + 5, box[3] - 5), 0, 255, 0));
        // drawn 40pt high in a 20pt viewport: the top (red) half shows, for SVG too
        String svg = "<fo:instream-foreign-object width='20pt' height='20pt' content-height='40pt' overflow='hidden'>"
            + "<svg xmlns='http://www.w3.org/2000/svg' width='20' height='20'><rect width='20' height='10' fill='red'/>"
            + "<rect y='10' width='20' height='10' fill='blue'/></svg></fo:instream-foreign-object>";
        String[] clipped = { "<fo:external-graphic src='" + f.getPath() + "' width='20pt' height='20pt' content-height='40pt' overflow='hidden'/>", svg };
        for (int i = 0; i < clipped.length; i++) {
            page = picture(render(new FODocument(), "<fo:block>" + clipped[i] + "</fo:block>"));
            box = inked(page);
            // The box is the 20pt viewport, and both its top and bottom are red, so only the upper
            // half of the 40pt picture shows.
            assertEquals(clipped[i], 20, box[3] - box[1] + 1, 1);
            assertTrue(clipped[i], near(page.getRGB(box[0] + 10, box[1] + 3), 255, 0, 0));
            assertTrue(clipped[i], near(page.getRGB(box[0] + 10, box[3] - 3), 255, 0, 0));
        }
    }

    @Test
    public void ibexMaskLetsTheBackgroundShowWhereTheImagesColoursFallInItsRange() throws Exception
    {
        // red-min 250 puts the red half's 255 in the mask range, so the lime background shows
        // there, while the blue half stays drawn.
        BufferedImage page = picture(render(new FODocument(), "<fo:block><fo:external-graphic src='" + image("m.png", BufferedImage.TYPE_INT_RGB, "png")
            + "' background-color='lime'><ibex:mask xmlns:ibex='http://www.xmlpdf.com/2003/ibex/Format' red-min='250'/></fo:external-graphic></fo:block>"));
        int[] box = inked(page);
        int cy = (box[1] + box[3]) / 2;
        // the red half masked out, the blue half drawn
        assertTrue(near(page.getRGB(box[0] + 5, cy), 0, 255, 0));
        assertTrue(near(page.getRGB(box[2] - 5, cy), 0, 0, 255));
    }

    @Test
    public void svgFileAndInstreamSvgBecomeFormXObjectsWithTheirText() throws Exception
    {
        String svg = write("a.svg", ("<svg xmlns='http://www.w3.org/2000/svg' width='100' height='50'><rect width='50' height='50' fill='red'/>"
            + "<text x='5' y='45' font-size='12'>FromFile</text></svg>").getBytes("UTF-8"));
        // a stream input has no base URI
        PDDocument doc = render(new FODocument(), graphic(svg, "")
            + "<fo:block>y<fo:instream-foreign-object><svg xmlns='http://www.w3.org/2000/svg' width='60' height='30'>"
            + "<rect width='60' height='30' fill='green'/><text x='2' y='20' font-size='10'>Inline</text></svg></fo:instream-foreign-object></fo:block>");
        try {
            String text = new PDFTextStripper().getText(doc);
            assertTrue(text, text.contains("FromFile"));
            assertTrue(text, text.contains("Inline"));
            // Counts form XObjects on page 1; one comes from the SVG file and one from the inline
            // SVG.
            int forms = 0;
            PDResources res = doc.getPage(0).getResources();
            for (COSName name : res.getXObjectNames())
                if (res.getXObject(name) instanceof PDFormXObject)
                    forms++;
            assertEquals(2, forms);
        }
        finally {
            doc.close();
        }
    }

    @Test
    public void svgRectWithOneCornerRadiusRoundsItsCornersWithItBothWays() throws Exception
    {
        // Each case gives just one radius, which must be used for both axes.
        String[] radius = { "rx='10'", "ry='10'" };
        for (int i = 0; i < radius.length; i++) {
            BufferedImage page = picture(render(new FODocument(), "<fo:block><fo:instream-foreign-object>"
                + "<svg xmlns='http://www.w3.org/2000/svg' width='40pt' height='40pt' viewBox='0 0 40 40'>"
                + "<rect width='40' height='40' " + radius[i] + " fill='red'/></svg></fo:instream-foreign-object></fo:block>"));
            int[] box = inked(page);
            assertEquals(radius[i], 40, box[2] - box[0] + 1, 1);
            assertTrue(radius[i], near(page.getRGB(box[0] + 20, box[1] + 20), 255, 0, 0));
            // The middle of the top edge is filled, while both corners are cut away by the
            // rounding.
            assertTrue(radius[i], near(page.getRGB(box[0] + 20, box[1] + 1), 255, 0, 0));
            assertTrue(radius[i], near(page.getRGB(box[0] + 1, box[1] + 1), 255, 255, 255));
            assertTrue(radius[i], near(page.getRGB(box[2] - 1, box[3] - 1), 255, 255, 255));
        }
    }

    @Test
    public void svgGradientsTakeSvgsDefaultsAndPercentagesOfTheBoundingBox() throws Exception
    {
        String stops = "<stop offset='0%' stop-color='white'/><stop offset='50%' stop-color='red'/><stop offset='100%' stop-color='black'/>";
        BufferedImage page = picture(render(new FODocument(), "<fo:block><fo:instream-foreign-object>"
            + "<svg xmlns='http://www.w3.org/2000/svg' width='150pt' height='40pt' viewBox='0 0 150 40'>"
            + "<linearGradient id='l'><stop offset='0' stop-color='red'/><stop offset='1' stop-color='blue'/></linearGradient>"
            + "<radialGradient id='p' cx='50%' cy='50%' r='50%'>" + stops + "</radialGradient><radialGradient id='d'>" + stops + "</radialGradient>"
            + "<rect width='40' height='40' fill='url(#l)'/><rect x='55' width='40' height='40' fill='url(#p)'/>"
            + "<rect x='110' width='40' height='40' fill='url(#d)'/></svg></fo:instream-foreign-object></fo:block>"));
        int[] box = inked(page);
        assertEquals(150, box[2] - box[0] + 1, 1);
        int y = box[1] + 20;
        // The linear gradient with no coordinates runs left to right across the first rect.
        assertTrue(near(page.getRGB(box[0] + 2, y), 255, 0, 0));
        assertTrue(near(page.getRGB(box[0] + 38, y), 0, 0, 255));
        // x starts at the centre of the second rect (55 + 20) and then moves to the third (110 +
        // 20); the next step, 185, ends the loop. Explicit 50% values and the defaults must give
        // the same circle.
        for (int x = box[0] + 75; x < box[2]; x += 55) {
            assertTrue(near(page.getRGB(x, y), 255, 255, 255));
            // A radius of 20 puts the 50% red stop 10 from the centre, and the black 100% stop
            // near the edge at 19.
            assertTrue(near(page.getRGB(x + 10, y), 255, 0, 0));
            assertTrue(near(page.getRGB(x - 19, y), 0, 0, 0));
        }
    }

    @Test
    public void svgTypeSelectorsNestedViewBoxSvgsAndStartMarkersAreDrawnAsSvgSays() throws Exception
    {
        BufferedImage page = picture(render(new FODocument(), "<fo:block><fo:instream-foreign-object>"
            + "<svg xmlns='http://www.w3.org/2000/svg' width='130pt' height='50pt' viewBox='0 0 130 50'>"
            + "<style type='text/css'>ellipse { fill: lime }</style><defs><marker id='m' markerWidth='10' markerHeight='10' refY='5'"
            + " orient='auto' markerUnits='userSpaceOnUse'><path d='M0,0 L10,5 L0,10 z' fill='red'/></marker></defs>"
            + "<rect width='2' height='2'/><ellipse cx='20' cy='20' rx='20' ry='10'/>"
            + "<svg x='40' width='40' height='40' viewBox='0 0 10 10'><rect x='0' y='0' width='10' height='10' fill='blue'/></svg>"
            + "<line x1='100' y1='10' x2='125' y2='10' stroke='black' marker-start='url(#m)'/>"
            + "<path d='M100,35 L125,35' stroke='black' marker-start='url(#m)'/></svg></fo:instream-foreign-object></fo:block>"));
        int[] box = inked(page);
        // The type selector fills the ellipse lime even though the ellipse has no fill attribute.
        assertTrue(near(page.getRGB(box[0] + 20, box[1] + 20), 0, 255, 0));
        // the nested svg's viewBox fitted into its box at x = 40
        assertTrue(near(page.getRGB(box[0] + 60, box[1] + 20), 0, 0, 255));
        // the start markers point along the line and the path, not back from them
        assertTrue(near(page.getRGB(box[0] + 102, box[1] + 8), 255, 0, 0));
        assertTrue(near(page.getRGB(box[0] + 102, box[1] + 33), 255, 0, 0));
    }

    @Test
    public void svgTrefTextTakesItsTextsStyleAndABlankTransformIsTheIdentityInABalancedForm() throws Exception
    {
        PDDocument doc = render(new FODocument(), "<fo:block><fo:instream-foreign-object>"
            + "<svg xmlns='http://www.w3.org/2000/svg' xmlns:xlink='http://www.w3.org/1999/xlink' width='200' height='60'>"
            + "<defs><text id='t'>Referenced</text></defs><text x='5' y='20' font-size='20'><tref xlink:href='#t'/></text>"
            + "<text x='5' y='50' font-size='20'>Related</text><rect width='2' height='2' transform=' '/></svg>"
            + "</fo:instream-foreign-object></fo:block>");
        try {
            Map<String, List<TextPosition>> words = words(doc);
            assertTrue(words.keySet().toString(), words.containsKey("Referenced"));
            // Both words start with R at size 20, so equal widths show the tref text took its
            // parent's font size.
            assertEquals(words.get("Related").get(0).getWidthDirAdj(), words.get("Referenced").get(0).getWidthDirAdj(), 0.01);
            // every q in the form has its Q
            PDResources res = doc.getPage(0).getResources();
            for (COSName name : res.getXObjectNames()) {
                String[] ops = new String(((PDFormXObject) res.getXObject(name)).getContents().readAllBytes(), "ISO-8859-1").split("\\s+");
                int depth = 0;
                // Adds one for each q and subtracts one for each Q, so a balanced form ends at
                // depth 0.
                for (int i = 0; i < ops.length; i++)
                    depth += ops[i].equals("q") ? 1 : ops[i].equals("Q") ? -1 : 0;
                assertEquals(0, depth);
            }
        }
        finally {
            doc.close();
        }
    }

    @Test
    public void svgFileWithAnExternalEntityInItsDoctypeIsDrawnWithoutTheEntitysFile() throws Exception
    {
        String part = write("part.txt", "Included".getBytes("UTF-8"));
        String svg = write("entity.svg", ("<?xml version='1.0'?><!DOCTYPE svg [<!ENTITY part SYSTEM '" + new File(part).toURI() + "'>]>"
            + "<svg xmlns='http://www.w3.org/2000/svg' width='200' height='50'><text x='5' y='20' font-size='12'>Start&part;</text>"
            + "<text x='5' y='40' font-size='12'>After</text></svg>").getBytes("UTF-8"));
        PDDocument doc = render(new FODocument(), graphic(svg, ""));
        try {
            String text = new PDFTextStripper().getText(doc);
            assertTrue(text, text.contains("Start"));
            assertTrue(text, text.contains("After"));
            // The entity is left unresolved: the text around it is drawn, but the referenced
            // file's text is not.
            assertFalse(text, text.contains("Included"));
        }
        finally {
            doc.close();
        }
    }

    @Test
    public void svgCommentsInsideASelectorOrAValueAreLeftOutOfTheStyle() throws Exception
    {
        BufferedImage page = picture(render(new FODocument(), "<fo:block><fo:instream-foreign-object>"
            + "<svg xmlns='http://www.w3.org/2000/svg' width='100pt' height='40pt' viewBox='0 0 100 40'>"
            + "<style type='text/css'>rect /* shapes */ { fill: lime } circle { fill: blue /* brand */; }</style>"
            + "<rect width='40' height='40'/><circle cx='80' cy='20' r='20'/></svg>"
            + "</fo:instream-foreign-object></fo:block>"));
        int[] box = inked(page);
        // The rect must be lime and the circle blue, so neither comment broke its rule.
        assertTrue(near(page.getRGB(box[0] + 20, box[1] + 20), 0, 255, 0));
        assertTrue(near(page.getRGB(box[0] + 80, box[1] + 20), 0, 0, 255));
    }

    @Test
    public void svgStyleSheetWithAnUnclosedMediaBlockIsReportedAsEndingEarly() throws Exception
    {
        final List<String> messages = new ArrayList<String>();
        java.util.logging.Handler handler = new java.util.logging.Handler() {
            public void publish(java.util.logging.LogRecord record)
            {
                messages.add(record.getMessage());
            }
            public void flush() {}
            public void close() {}
        };
        // Records ibex4 log messages during rendering. The handler is removed in finally so it
        // does not stay on the logger for later tests.
        java.util.logging.Logger.getLogger("ibex4").addHandler(handler);
        try {
            picture(render(new FODocument(), "<fo:block><fo:instream-foreign-object>"
                + "<svg xmlns='http://www.w3.org/2000/svg' width='40pt' height='40pt' viewBox='0 0 40 40'>"
                + "<style type='text/css'>@media print { rect { fill: lime }</style>"
                + "<rect width='40' height='40' fill='red'/></svg></fo:instream-foreign-object></fo:block>"));
        }
        finally {
            java.util.logging.Logger.getLogger("ibex4").removeHandler(handler);
        }
        // The exact message text must match.
        assertTrue(messages.toString(), messages.contains("Unexpected end of file"));
    }

    @Test
    public void svgMarkerOutsideDefsIsDrawnOnlyAtItsHostShape() throws Exception
    {
        BufferedImage page = picture(render(new FODocument(), "<fo:block><fo:instream-foreign-object>"
            + "<svg xmlns='http://www.w3.org/2000/svg' width='100pt' height='40pt' viewBox='0 0 100 40'>"
            + "<marker id='m' markerWidth='10' markerHeight='10' markerUnits='userSpaceOnUse'>"
            + "<rect width='10' height='10' fill='blue'/></marker><rect width='2' height='2'/>"
            + "<line x1='50' y1='20' x2='80' y2='20' stroke='black' marker-end='url(#m)'/></svg>"
            + "</fo:instream-foreign-object></fo:block>"));
        int[] box = inked(page);
        // With no refX or refY, the marker's rect covers 80 to 90 and 20 to 30 from the line's
        // end, so (85, 25) is blue.
        assertTrue(near(page.getRGB(box[0] + 85, box[1] + 25), 0, 0, 255));
        // (6, 6) is white, so the marker was not also drawn at the origin where it is declared.
        assertTrue(near(page.getRGB(box[0] + 6, box[1] + 6), 255, 255, 255));
    }

    @Test
    public void svgUsedTwiceWithASizeOnlyOnTheFirstUseKeepsItsOwnSizeForTheSecond() throws Exception
    {
        BufferedImage page = picture(render(new FODocument(), "<fo:block><fo:instream-foreign-object>"
            + "<svg xmlns='http://www.w3.org/2000/svg' xmlns:xlink='http://www.w3.org/1999/xlink' width='100pt' height='40pt' viewBox='0 0 100 40'>"
            + "<defs><svg id='s' width='10' height='10' viewBox='0 0 10 10'><rect width='10' height='10' fill='red'/></svg></defs>"
            + "<use xlink:href='#s' width='40' height='40'/><use xlink:href='#s' x='60'/></svg>"
            + "</fo:instream-foreign-object></fo:block>"));
        int[] box = inked(page);
        // The first use is 40 wide and the second, at x 60, keeps 10. So (65, 5) is red and (75,
        // 20) is blank.
        assertTrue(near(page.getRGB(box[0] + 35, box[1] + 35), 255, 0, 0));
        assertTrue(near(page.getRGB(box[0] + 65, box[1] + 5), 255, 0, 0));
        assertTrue(near(page.getRGB(box[0] + 75, box[1] + 20), 255, 255, 255));
    }

    @Test
    public void svgGradientOnAnArcWiderThanItsRadiiSpansTheArcsBox() throws Exception
    {
        BufferedImage page = picture(render(new FODocument(), "<fo:block><fo:instream-foreign-object>"
            + "<svg xmlns='http://www.w3.org/2000/svg' width='80pt' height='40pt' viewBox='0 0 80 40'>"
            + "<linearGradient id='l'><stop offset='0' stop-color='red'/><stop offset='1' stop-color='blue'/></linearGradient>"
            + "<path d='M0,40 A10,10 0 0 1 80,40 Z' fill='url(#l)'/></svg></fo:instream-foreign-object></fo:block>"));
        // Radii of 10 cannot span the 80-unit chord, so they are scaled up to 40 and the arc
        // becomes a half circle filling the 80 x 40 box.
        int[] box = inked(page);
        assertEquals(80, box[2] - box[0] + 1, 1);
        int y = box[3] - 3;
        // The gradient spans that whole box, so the middle mixes red and blue and the right end is
        // blue.
        assertTrue(near(page.getRGB(box[0] + 40, y), 128, 0, 128));
        assertTrue(near(page.getRGB(box[2] - 3, y), 0, 0, 255));
    }

    @Test
    public void backgroundImageInUrlFormIsDrawnOnceOrRepeatedAcrossTheBlock() throws Exception
    {
        String jpeg = image("a.jpg", BufferedImage.TYPE_INT_RGB, "jpg");
        PDDocument doc = render(new FODocument(), "<fo:block background-image=\"url('" + jpeg + "')\" background-repeat='no-repeat'>once</fo:block>");
        try {
            assertEquals(1, drawn(doc).size());
        }
        finally {
            doc.close();
        }
        doc = render(new FODocument(), "<fo:block background-image='url(" + jpeg + ")'>repeated</fo:block>");
        try {
            // 30pt tiles across a 170mm block
            assertEquals(17, drawn(doc).size());
        }
        finally {
            doc.close();
        }
    }

    @Test
    public void missingOrUnknownImageIsLeftOutButABrokenPngStopsTheDocument() throws Exception
    {
        PDDocument doc = render(new FODocument(), "<fo:block>before <fo:external-graphic src='" + new File(tmp.getRoot(), "none.png").getPath()
            + "'/> middle <fo:external-graphic src='" + write("bad.png", "not an image".getBytes("UTF-8")) + "'/> after</fo:block>");
        try {
            // Both failed images are dropped and the text around them still flows.
            assertTrue(new PDFTextStripper().getText(doc).contains("before middle after"));
            assertFalse(doc.getPage(0).getResources().getXObjectNames().iterator().hasNext());
        }
        finally {
            doc.close();
        }
        byte[] png = Files.readAllBytes(new File(image("a.png", BufferedImage.TYPE_INT_RGB, "png")).toPath());
        try {
            render(new FODocument(), graphic(write("cut.png", java.util.Arrays.copyOf(png, 60)), ""));
            // fail throws an AssertionError, which the catch below does not take, so accepting the
            // file fails the test.
            fail("a truncated PNG was accepted");
        }
        catch (IbexException e) {
            // The cut file keeps only its first 60 bytes, and it must stop the document with an
            // IbexException that names the format.
            assertTrue(e.getMessage(), e.getMessage().contains("PNG"));
        }
    }
}
