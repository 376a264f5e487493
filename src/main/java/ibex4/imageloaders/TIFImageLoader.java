/*
 * Detects TIFF data by its leading byte-order marker and converts one page of it into an image
 * another loader can handle. Load decodes the chosen page with the first ImageIO reader registered
 * for the tiff format and re-encodes it as JPEG or PNG according to rc.Settings.TIFFAsJPEGNotPNG.
 * It replaces this loader's _data with those bytes and returns whatever the JPEG or PNG loader
 * produces for them. Once a reader has been obtained, it is disposed and its input stream closed
 * in a finally block on every exit.
 */
package ibex4.imageloaders;

import ibex4.collections.GenericList;
import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

public class TIFImageLoader extends BaseImageLoader {
    private static int FIRST_PAGE_INDEX=0;
    /**
     * The two byte-order markers a TIFF file can begin with; supports accepts a stream that
     * partialMatch finds matching either one.
     */
    protected static final byte[] II = new byte[] { (byte) 'I',
            (byte) 'I' };

    protected static final byte[] MM = new byte[] { (byte) 'M',
            (byte) 'M' };

    public TIFImageLoader(final byte[] data, final String the_file_name) {
        super(data, the_file_name);
    }

    public static boolean supports(final byte[] stream) {
        return (BaseImageLoader.partialMatch(II, stream) ||
                BaseImageLoader.partialMatch(MM, stream));
    }

    public GenericList Load(final RenderingContext rc,
            final ObjectWithAttributes containing_fo,
            final boolean convertPNGToJPEG,
            final int selected_page_number) {
        final boolean usePNG = !rc.Settings.TIFFAsJPEGNotPNG;
        int width = 0;
        int height = 0;
        BaseImageLoader sub_loader = null;
        ImageReader image_reader = null;
        // Page numbers below 1 are clamped to 1, the first page.
        int selected_page_number_interior = selected_page_number;
        // For example, 0 or -5 becomes 1, which reads image index 0 below.
        if (selected_page_number_interior < 1) {
            selected_page_number_interior = 1;
        }
        try {
            // With no tiff reader registered the page cannot be decoded, so Load logs and returns
            // null instead of throwing.
            final Iterator rs = ImageIO.getImageReadersByFormatName("tiff");
            if (!rs.hasNext()) {
                Logger.getLogger().severe(
                        "no image reader for tiff, TIFF image support is not installed?");
                return null;
            }
            image_reader = (ImageReader)rs.next();
            final ByteArrayInputStream bais = new ByteArrayInputStream(this._data);
            final ImageInputStream input_stream =
                ImageIO.createImageInputStream(bais);
            image_reader.setInput(input_stream);
            // getNumImages(true) lets the reader scan the whole stream to count pages; the count
            // is used here only for the log message.
            Logger.getLogger().info("TIFF file " + this.getFileName() +
                    " contains " +
                    image_reader.getNumImages(true) +
                    " pages");
            // Pages are one-based for callers and zero-based for ImageReader, so page 3 reads
            // index 2; a page past the last one is not checked here.
            final BufferedImage buffered_image = image_reader.read(selected_page_number_interior-1);
            if (null == buffered_image) {
                Logger.getLogger().warning("Cannot read page " + selected_page_number_interior +
                        " of image");
                return null;
            }
            height = buffered_image.getHeight();
            width = buffered_image.getWidth();
            final ByteArrayOutputStream the_jpeg = new ByteArrayOutputStream();
            // Overwriting _data means this loader's bytes are the re-encoded image from here on;
            // the stream named the_jpeg holds PNG bytes in the else branch.
            if (rc.Settings.TIFFAsJPEGNotPNG) {
                ImageIO.write(buffered_image, "jpeg", the_jpeg);
                this._data = the_jpeg.toByteArray();
                sub_loader = new JPEGImageLoader(this._data, null);
            } else {
                ImageIO.write(buffered_image, "png", the_jpeg);
                this._data = the_jpeg.toByteArray();
                sub_loader = new PNGImageLoader(this._data, null);
            }
            // The sub-loader gets no file name, page 0 and convertPNGToJPEG false, since its data
            // is already a single page in the chosen format.
            return sub_loader.Load(rc, containing_fo, false, 0);
        } catch (final IOException e) {
            throw new RuntimeException(e);
        } finally {
            if (image_reader != null) {
                // The input is fetched before dispose so the stream can still be closed after the
                // reader has released its resources.
                final Object input = image_reader.getInput();
                image_reader.dispose();
                if (input instanceof ImageInputStream) {
                    try {
                        ((ImageInputStream) input).close();
                    } catch (final IOException e) {
                        Logger.getLogger().warning("Cannot close TIFF input stream");
                    }
                }
            }
        }
    }
}
