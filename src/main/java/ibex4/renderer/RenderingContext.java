/*
 * Carries the shared state of one rendering run and writes PDF syntax to an output stream while
 * counting every byte in a running offset. The write overloads, space, cr, the bracket writers and
 * the object and stream markers all add the byte count returned by ByteHelper to that offset.
 * pushStream and popStream save and restore the stream and its offset together, so nested output
 * starts counting from zero and the outer offset comes back intact. Strings and streams pass
 * through the encryptor when one is set. Beside the writer it keeps registries that layout and
 * rendering fill and later read back: ids to pages, markers, index ranges, change-bar generations,
 * per-flow footnotes and floats, namespace prefixes, font handles and image-to-XObject mappings.
 */
package ibex4.renderer;

import ibex4.DefaultTemporaryFileManager;
import ibex4.IFontCallback;
import ibex4.IPageNumberFormatCallback;
import ibex4.IProgressCallback;
import ibex4.ITemporaryFileManager;
import ibex4.bidi.BidiTypeResolver;
import ibex4.bidi.ShapingWrapper;
import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.constants.Namespaces;
import ibex4.constants.PrecisionLevels;
import ibex4.constants.XMLConstants;
import ibex4.creation.FlowRouting;
import ibex4.destinations.Destination;
import ibex4.destinations.pdf.BitmapImageXObject;
import ibex4.destinations.pdf.Bytes;
import ibex4.destinations.pdf.Catalog;
import ibex4.destinations.pdf.ColorIndependentCodes;
import ibex4.destinations.pdf.EncryptorBase;
import ibex4.destinations.pdf.ImageXObjectFactory;
import ibex4.destinations.pdf.NamedExtendedGraphicsState;
import ibex4.destinations.pdf.Names;
import ibex4.destinations.pdf.ObjectNumberer;
import ibex4.destinations.pdf.PDFDictionary;
import ibex4.destinations.pdf.PDFGroupEntry;
import ibex4.destinations.pdf.PDFObject;
import ibex4.destinations.pdf.PDFSignatureField;
import ibex4.destinations.pdf.PDFTransparencyGroupXObject;
import ibex4.destinations.pdf.XObject;
import ibex4.destinations.pdf.fonts.FontObjectFactory;
import ibex4.destinations.pdf.primitives.IndirectReference;
import ibex4.destinations.pdf.primitives.PrimitiveArrayExpandable;
import ibex4.destinations.pdf.primitives.PrimitiveArrayOfInts;
import ibex4.destinations.pdf.primitives.PrimitiveDictionary;
import ibex4.destinations.pdf.primitives.PrimitiveInteger;
import ibex4.destinations.pdf.primitives.ProcSet;
import ibex4.destinations.pdf.primitives.ResourcesDictionary;
import ibex4.exceptions.IbexException;
import ibex4.fontdatabase.FontDatabaseEntry;
import ibex4.fontdatabase.FontDatabaseMatchResult;
import ibex4.fonts.BoldFontShim;
import ibex4.fonts.FontFactory;
import ibex4.fonts.FontParser;
import ibex4.formatters.FormattingResult;
import ibex4.formattingobjects.AbstractFlowOrStaticContent;
import ibex4.formattingobjects.AbstractPageMaster;
import ibex4.formattingobjects.BlockOrInlineLevelNode;
import ibex4.formattingobjects.BlockWithBlockLevelChildren;
import ibex4.formattingobjects.Declarations;
import ibex4.formattingobjects.EmbeddedFileNode;
import ibex4.formattingobjects.FOBlock;
import ibex4.formattingobjects.FOBookmarkTree;
import ibex4.formattingobjects.FOColorProfile;
import ibex4.formattingobjects.FOLayoutMasterSet;
import ibex4.formattingobjects.FOMarker;
import ibex4.formattingobjects.FOPageSequence;
import ibex4.formattingobjects.FOSimplePageMaster;
import ibex4.formattingobjects.JavascriptNode;
import ibex4.formattingobjects.PDFANode;
import ibex4.formattingobjects.PDFXNode;
import ibex4.formattingobjects.PropertiesNode;
import ibex4.formattingobjects.SecurityNode;
import ibex4.formattingobjects.ViewerPreferencesNode;
import ibex4.formattingobjects.inline.CustomPageNumberCitationBase;
import ibex4.imageloaders.ImageLoader;
import ibex4.indexing.AbstractIndexingObject;
import ibex4.indexing.IndexEntry;
import ibex4.indexing.IndexEntryRangeBegin;
import ibex4.interfaces.ILogicalFont;
import ibex4.interfaces.ILogicalFontRO;
import ibex4.interfaces.IPhysicalFont;
import ibex4.intermediateformat.IntermediateFormat;
import ibex4.intermediateformat.IntermediateFormatHeader;
import ibex4.layout.FloatHelper;
import ibex4.logging.Logger;
import ibex4.logical.DocumentBase;
import ibex4.logical.FODocument_Implementation;
import ibex4.logical.IbexSettings;
import ibex4.logical.LogicalImage;
import ibex4.logical.LogicalPage;
import ibex4.logical.ObjectWithAttributes;
import ibex4.pathcomponents.PathComponentFactory;
import ibex4.properties.NewFactory;
import ibex4.properties.shorthand.ShortHandPropertyExpander;
import ibex4.reading.ps.MultiFlowReader;
import ibex4.regions.SubRegion;
import ibex4.regularex.RegexWrapperFactory;
import ibex4.stackers.AbstractLineStacker;
import ibex4.stackers.LineStackerFontHeight;
import ibex4.stackers.LineStackerLineHeight;
import ibex4.stackers.LineStackerMaxHeight;
import ibex4.utils.DateTime;
import ibex4.utils.DictionaryEntry;
import ibex4.utils.Justifier;
import ibex4.utils.MathHelper;
import ibex4.utils.SegmentListWrapper;
import ibex4.utils.VerticalAlignmentHelperForBlockWithBlockLevelChildren;
import ibex4.utils.VerticalAlignmentHelperForFOBlock;
import ibex4.utils.VerticalAlignmentHelperForSubRegion;
import ibex4.utils.helpers.ByteHelper;
import ibex4.utils.helpers.IntHelper;
import ibex4.utils.helpers.StringHelper;
import ibex4.utils.spaceresolvers.InlineSpaceResolver2;
import ibex4.xml.JavascriptCodeBlock;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Iterator;
import java.util.Stack;

import javax.xml.transform.Source;
import javax.xml.transform.URIResolver;
import javax.xml.transform.stream.StreamSource;

public class RenderingContext {
    /**
     * Counter for getNextObjectNumber. It starts at 1 and is incremented before each return, so
     * the first number handed out is 2. It is separate from the ObjectNumberer that getNext uses.
     */
    private int _object_counter = 1;
    private ibex4.utils.StringBuilder _diagnostics = new ibex4.utils.StringBuilder();
    /**
     * Maps an embedded-file id to the PDFDictionary passed to storeEmbeddedFileId;
     * getIdIsEmbeddedFile and getEmbeddedFileNumber read it.
     */
    private GenericMap _embedded_file_id_to_object_number_map = new GenericMap();
    /**
     * Maps a family name to the FontDatabaseEntry built from font-callback data, so the callback
     * is asked only once for each family that returned data.
     */
    private GenericMap _font_callback_identifiers = new GenericMap();
    private IFontCallback _font_callback;
    private int _block_elements_written;
    private PathComponentFactory _path_component_factory = new PathComponentFactory();
    private FloatHelper _float_helper_instance = new FloatHelper();
    private boolean _markers_are_used;
    private RegexWrapperFactory _regex_wrapper_factory = new RegexWrapperFactory();
    /**
     * Maps a counter name to its CustomNumber; created by the first getCustomNumber call that has
     * a counter name.
     */
    private GenericMap _custom_numbers;
    private boolean _custom_numbers_used;
    private boolean _in_final_bidi_processing;
    private boolean _using_40_bit_enryptor = true;
    /**
     * Maps a handle to its font, the inverse of the next map. getFontHandle(ILogicalFont) fills
     * both maps at once, so a handle always resolves back to the font that produced it.
     */
    private GenericMap _font_handle_to_font_map = new GenericMap();
    private GenericMap _font_object_to_font_handle = new GenericMap();
    private boolean _title_loaded_from_metadata = false;
    private boolean _author_loaded_from_metadata = false;
    private boolean _subject_loaded_from_metadata = false;
    private boolean _keywords_loaded_from_metadata = false;
    private DateTime _creation_date_time;
    private URIResolver _java_uri_resolver;
    private boolean _using_default_color_profile;
    private int _colorspace_main_object_number;
    private int _colorspace_stream_object_number;
    private FormattingResult _last_formatting_result;
    private IProgressCallback _progress_callback;
    private IPageNumberFormatCallback _page_number_format_callback;
    private ITemporaryFileManager _temporary_file_manager = new DefaultTemporaryFileManager();
    private boolean _bidi_processing_or_shaping_required;
    private boolean m_bidi_characters_in_document;
    private int _change_bar_generation_sequence;
    /**
     * Every change-bar generation ever made, in creation order; nothing removes one, so
     * getChangeBarGeneration can still find older generations.
     */
    private GenericList _change_bar_generations = new GenericList();
    private int _pageSequenceCounter;
    /**
     * Maps a table id to its list of TableFragment objects. It is created by the first
     * addTableFragment; until then getTableFragmentsForTableId returns null.
     */
    private GenericMap _fragmentsByTableId;
    /**
     * Paths recorded by addBadImagePath, each stored as both key and value; only membership is
     * ever read.
     */
    private GenericMap _badImagePaths = new GenericMap();
    public IbexSettings Settings;
    /**
     * Next footnote sequence value; the first call to getNextFootnoteSequence returns 101.
     */
    private int _footnoteNumberSequence = 101;
    private boolean _floatsUsed;
    private JavascriptCodeBlock _javascriptCodeBlock;
    private GenericMap _namespace_mappings = new GenericMap();
    private GenericMap _foNamespacePrefixes = new GenericMap();
    private GenericMap _ibexNamespacePrefixes = new GenericMap();
    private int _elementCount;
    private FlowRouting _currentFlowRouting;
    /**
     * Per flow routing lists, created on demand by getPendingFootnotes;
     * anyPendingFootnotesOnAnyRegion scans all of them.
     */
    private PendingFootnoteMap _pendingFootnotesMap = new PendingFootnoteMap();
    /**
     * Same per flow routing pattern for before-floats, read through getPendingBeforeFloats and
     * getAnyPendingBeforeFloatsOnAnyRegion.
     */
    private PendingFootnoteMap _pending_before_floats_map = new PendingFootnoteMap();
    private PendingBlockMap _pendingBlockMap = new PendingBlockMap();
    private FOSimplePageMaster _currentSimplePageMaster;
    private IntermediateFormatHeader _currentPageSequenceHeader;
    private FOPageSequence _currentPageSequence;
    private FOLayoutMasterSet _layoutMasterSet;
    private Declarations _declarations;
    private JavascriptNode _js;
    private GenericList _embedded_files = new GenericList();
    private PropertiesNode _propertiesNode;
    private PDFXNode _pdfxNode;
    private PDFANode _pdfaNode;
    private FOBookmarkTree _bookmarkTree;
    private SecurityNode _securityNode;
    private ViewerPreferencesNode _viewerPreferencesNode;
    private AbstractPageMaster _currentAbstractPageMaster;
    private IntermediateFormat _inter = new IntermediateFormat();
    private NewFactory _factory;
    /**
     * One reusable list each for borders and backgrounds; the getters clear a list before handing
     * it out.
     */
    private SegmentListWrapper _segment_list_for_borders;
    private SegmentListWrapper _segment_list_for_backgrounds;
    private GenericList _imageList = new GenericList();
    private GenericMap _runParameters = new GenericMap();
    /**
     * Maps a LogicalImage to the XObject or PDFTransparencyGroupXObject given to
     * setImageToXObjectMapping; getTransparentImagesUsed scans its values for transparency groups.
     */
    protected GenericMap _logical_image_to_xobject_image_or_transparency_group = new GenericMap();
    /**
     * Maps a logical font to its physical font, filled lazily by getPhysicalFontFromLogicalFont.
     * BoldFontShim keys never appear because the shim is unwrapped before the lookup.
     */
    protected GenericMap _logicalToPhysicalFontMap = new GenericMap();
    /**
     * Maps an index key to its AbstractIndexingObject entries, kept in the order they were added.
     */
    private GenericMap _index = new GenericMap();
    private GenericList _wrapperList = new GenericList();
    private GenericList _wordList = new GenericList();
    private InlineSpaceResolver2 _inlineSpaceResolver2 = new InlineSpaceResolver2();
    private VerticalAlignmentHelperForFOBlock _verticalAlignmentHelperForFOBlock = new VerticalAlignmentHelperForFOBlock();
    private VerticalAlignmentHelperForBlockWithBlockLevelChildren _verticalAlignmentHelperForBlockWithBlockLevelChildren = new VerticalAlignmentHelperForBlockWithBlockLevelChildren();
    private VerticalAlignmentHelperForSubRegion _verticalAlignmentHelperForSubRegion = new VerticalAlignmentHelperForSubRegion();
    private boolean _creating_pdf_x_file = false;
    private boolean _creating_pdf_a_file = false;
    private PDFXInfo _pdf_x_info = new PDFXInfo();
    private PDFAInfo _pdf_a_info = new PDFAInfo();
    private ShorthandExpanderCache _expanderCache = new ShorthandExpanderCache();
    private ShapingWrapper _shapingWrapper = new ShapingWrapper();
    private final AbstractLineStacker m_line_stacker_MaxHeight;
    private AbstractLineStacker m_line_stacker_LineHeight;
    private AbstractLineStacker m_line_stacker_FontHeight;
    private Justifier _justifier = new Justifier();
    private FontParser _fontParser = new FontParser();
    private BidiTypeResolver _bidiTypeResolver = new BidiTypeResolver();
    private GenericMap _colorProfiles = new GenericMap();
    /**
     * Maps a marker class name to the Occurrence records added by addMarkerOccurrence, in the
     * order they were added; getMarker looks the lists up by that name.
     */
    private GenericMap _markers = new GenericMap();
    public static final int DEFAULT_BUFFER_SIZE = 4096;
    private boolean _renderDeferredLines;
    private boolean _disposing;
    private boolean _inAdvance;
    private LogicalPage _currentPage;
    /**
     * Maps an id to the logical page number of the first saveId call for it; later calls never
     * change it.
     */
    private GenericMap _id_to_first_page_object_is_on = new GenericMap();
    /**
     * Maps an id to the page number of the most recent saveId call for it.
     */
    private GenericMap _id_to_last_page_object_is_on = new GenericMap();
    /**
     * Maps an id to the page-sequence object number from its first saveId call; used to find the
     * number format for a citation.
     */
    private GenericMap _idToContainingPageSequenceObjectNumber = new GenericMap();
    /**
     * Maps a page-sequence object number to its format string; only the first format recorded is
     * kept.
     */
    private GenericMap _pageSeqObjectIDToFormat = new GenericMap();
    private FontFactory _fontFactory;
    private static long _sId;
    /**
     * Holds the streams replaced by pushStream. It moves in step with _offsetStack, so each pop
     * restores a stream together with its own offset.
     */
    private Stack _streamStack = new Stack();
    private Stack _offsetStack = new Stack();
    /**
     * Bytes written to _current_stream since it became current; this is the value getOffset
     * returns.
     */
    private long _current_offset;
    private OutputStream _current_stream;
    private EncryptorBase _encryptor;
    private ObjectNumberer _objectNumberer;
    private DocumentBase _document;
    private Catalog m_catalog;
    private Assembler _assembler;
    private Destination _destination;
    /**
     * Takes the next value of the static counter, so each instance gets a distinct number in
     * creation order, starting at 0.
     */
    private long _id = _sId++;
    private PDFSignatureField _sig;
    /**
     * Zero means the handle has not been computed yet. Real handles start at 1, so zero never
     * collides with one.
     */
    private int m_fallbackFontHandle;


/**
 * Stamps the creation time with the current date, then stores the collaborators. Settings is taken
 * from the document, so doc must not be null. The property factory, the two segment lists and the
 * three line stackers are built last and are given this context, after the numberer, encryptor,
 * document, catalog and font factory are assigned.
 */
public RenderingContext(ObjectNumberer on, DocumentBase doc, EncryptorBase enc, Catalog cat, Assembler assembler, FontFactory fontfact) {
    this._creation_date_time = new DateTime();
    this._creation_date_time.setDate(new Date());
    this.setObjectNumberer(on);
    this.setEncryptor(enc);
    _assembler = assembler;
    _document = doc;
    m_catalog = cat;
    _fontFactory = fontfact ;
    this.Settings = doc.Settings;
    this._factory = new NewFactory(this);
    this._segment_list_for_borders = new SegmentListWrapper(this);
    this._segment_list_for_backgrounds = new SegmentListWrapper(this);
    this.m_line_stacker_MaxHeight = new LineStackerMaxHeight(this);
    this.m_line_stacker_FontHeight  = new LineStackerFontHeight(this);
    this.m_line_stacker_LineHeight = new LineStackerLineHeight(this);
  }

/**
 * Saves the current stream and offset, then makes new_stream current with offset 0, so offsets
 * taken while it is current are relative to its start. Each call needs a matching popStream.
 * Returning this allows chained writes.
 */
public RenderingContext pushStream(OutputStream new_stream) {
    this._streamStack.push(this._current_stream);
    this._offsetStack.push(new Long(this._current_offset));
    this._current_stream = new_stream;
    this._current_offset = 0;
    return this;
  }

/**
 * Restores the stream and offset saved by the last pushStream; the count made on the pushed stream
 * is dropped. Calling it without a prior push throws EmptyStackException from Stack.pop.
 */
public void popStream() {
    this._current_stream = (OutputStream) this._streamStack.pop();
    Long tmp = (Long) this._offsetStack.pop();
    this._current_offset = tmp.longValue();
  }

public ObjectNumberer getObjectNumberer() {
    return _objectNumberer;
  }

/**
 * Unlike pushStream, replaces the current stream without saving the old one and resets the offset
 * to 0.
 */
public void setDestinationStream(OutputStream stream) {
    _current_stream = stream;
    _current_offset = 0;
  }

public void initialiseRenderer() {
    this.getDocument().initialiseRenderer();
  }

public RenderingContext setDestination(Destination file) {
    _destination = file;
    return this;
  }

public EncryptorBase setEncryptor(EncryptorBase encryptor) {
    this._encryptor = encryptor;
    return this._encryptor;
  }

private void setObjectNumberer(ObjectNumberer objectNumberer) {
    _objectNumberer = objectNumberer;
  }

/**
 * Every write overload adds the byte count from ByteHelper.write to the offset. Bytes sent to the
 * stream by any other path would leave getOffset behind the real position.
 */
public RenderingContext write(ibex4.utils.StringBuilder buff) {
    _current_offset += ByteHelper.write(_current_stream, buff);
    return this;
  }

public RenderingContext write(int i) {
    _current_offset += ByteHelper.write(_current_stream, i);
    return this;
  }

public RenderingContext write(String str) {
    _current_offset += ByteHelper.write(_current_stream, str);
    return this;
  }

public RenderingContext write(byte[] b) {
    _current_offset += ByteHelper.write(_current_stream, b);
    return this;
  }

public RenderingContext write(long n) {
    _current_offset += ByteHelper.write(_current_stream, n);
    return this;
  }

public RenderingContext write(float n) {
    _current_offset += ByteHelper.write(_current_stream, n);
    return this;
  }

/**
 * The value goes through MathHelper.Round with the given number of decimals before it is written
 * and counted.
 */
public RenderingContext write(float n, int decimals) {
    n = (float) MathHelper.Round(n, decimals);
    _current_offset += ByteHelper.write(_current_stream, n);
    return this;
  }

/**
 * Writes the shared space bytes and counts them like the other writers.
 */
public void space() {
    _current_offset += ByteHelper.write(_current_stream, ColorIndependentCodes.SPACE_BYTES);
  }

public void cr() {
    _current_offset += ByteHelper.write(_current_stream, Bytes.CR);
  }

/**
 * Returns the buffered bytes only when the current stream is a ByteArrayOutputStream; for any
 * other stream it returns an empty array, never null.
 */
public byte[] toArray() {
    if (_current_stream instanceof java.io.ByteArrayOutputStream) {
      return ((ByteArrayOutputStream) _current_stream).toByteArray();
    }
    else {
      return new byte[0];
    }
  }

/**
 * The document renders through this context before the flush. A failing flush is rethrown as a
 * RuntimeException that wraps the cause.
 */
public void terminate() {
    this._document.render();
    try {
      this._current_stream.flush();
    }
    catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

/**
 * Hex-encodes the bytes: each byte becomes two uppercase hex digits, with a leading zero for
 * values below 16. Masking with 0xff first turns a negative byte into 0..255, so the byte -1 gives
 * FF, and the bytes 0x0A and 0xFF give 0AFF. An empty array gives an empty string.
 */
public static String toUnicode(byte[] source) {
    ibex4.utils.StringBuilder buff = new ibex4.utils.StringBuilder();
    for (int i = 0; i < source.length; i++) {
            String tmp = Integer.toHexString(0xff & source[i]);
      if (tmp.length() < 2) {
        buff.append("0");
        }
      buff.append(tmp.toUpperCase());
      }
    return buff.toString();
  }

public void writePotentiallyEncryptedString(PDFObject obj, ibex4.utils.StringBuilder buff) {
    writePotentiallyEncryptedString(obj, buff.toString());

    }

/**
 * With an encryptor, the string is written as a hex string in angle brackets, because encrypted
 * bytes can take any value. Without one, the bytes go out unchanged between round brackets, so str
 * must already be escaped for a literal string; for example a\(b is written as (a\(b).
 */
public void writePotentiallyEncryptedString(PDFObject obj, String str) {
    byte[] bytes = ByteHelper.getBytes(str);
    if (this._encryptor != null) {
        // str holds the escapes of a literal string; the bytes they stand for are encrypted
        bytes = _encryptor.encryptStream(obj, unescapeLiteralString(bytes));
        this.write(Bytes.OPEN_ANGLE);
        this.write(toUnicode(bytes));
        this.write(Bytes.CLOSE_ANGLE);
    }
    else {
        this.write(Bytes.OPEN_ROUND);
        // Written straight through ByteHelper, but still added to the offset so getOffset stays
        // correct.
        _current_offset += ByteHelper.write(_current_stream, bytes);
        this.write(Bytes.CLOSE_ROUND);
    }
  }

/**
 * The bytes a literal string stands for: a backslash before '(', ')' or another backslash is
 * dropped, and one to three octal digits after a backslash give one byte. For example, a\(b\351
 * gives a(b and the byte 233.
 */
private static byte[] unescapeLiteralString(byte[] escaped) {
    ByteArrayOutputStream out = new ByteArrayOutputStream(escaped.length);
    for (int i = 0; i < escaped.length; i++) {
        byte b = escaped[i];
        // A plain byte, or a backslash that is the last byte, is copied unchanged.
        if (b != '\\' || i + 1 == escaped.length) {
            out.write(b);
            continue;
        }
        int value = 0;
        int digits = 0;
        // At most three octal digits are read, so \0123 gives the byte 10 followed by the
        // character 3. \777 gives 511, of which ByteArrayOutputStream.write keeps the low eight
        // bits, 255.
        while (digits < 3 && i + 1 < escaped.length && escaped[i + 1] >= '0' && escaped[i + 1] <= '7') {
            value = value * 8 + (escaped[++i] - '0');
            digits++;
        }
        // When no octal digit follows, the byte after the backslash is written in place of the
        // pair, so \\ gives one backslash and \n gives the letter n.
        out.write(digits > 0 ? value : escaped[++i]);
    }
    return out.toByteArray();
}

public DocumentBase getDocument() {
    return this._document;
  }

public int getNext() {
    return this._objectNumberer.getNext();
  }

public Catalog getCatalog() {
    return this.m_catalog;
  }

public void setCatalog(Catalog value) {
    this.m_catalog = value;
  }

public EncryptorBase getEncryptor() {
    return this._encryptor;
  }

public void writeStreamPotentiallyEncrypted(PDFObject obj, byte[] bytes) {
    if (this._encryptor != null) {
        bytes = _encryptor.encryptStream(obj, bytes);
    }
    _current_offset += ByteHelper.write(_current_stream, bytes);
  }

/**
 * startStream and endStream write the stream keywords with their newlines, and the bytes are
 * counted in the offset like any other write.
 */
public void startStream() {
    this.write("stream\n");
  }

public void endStream() {
    this.write("\nendstream\n");
    }

public void openObject(int number) {
    this.openObject(number, 0);
    }

/**
 * Generation 0 writes "N 0 obj" and any other generation writes "N G obj", each followed by a
 * newline; openObject(12, 3) writes 12 3 obj.
 */
public void openObject(int number, int generation) {
    ibex4.utils.StringBuilder buff = new ibex4.utils.StringBuilder();
    buff.append(number);
      if (generation == 0) {
        buff.append(" 0 obj\n");
      }
      else {
        buff.append(" ").append(generation).append(" obj\n");
      }
    this.write(buff);
    }

public void closeObject() {
    this.write("endobj\n");
    }

public void startMap() {
    this.write(Bytes.MAP);
  }

public void endMap() {
    this.write(Bytes.END_MAP);
    }

public void openSquare() {
    this._current_offset += ByteHelper.write(this._current_stream, Bytes.OPEN_SQ);
  }

public void closeSquare() {
    _current_offset += ByteHelper.write(_current_stream, Bytes.CLOSE_SQ);
  }

public Assembler getAssembler() {
    return _assembler;
  }

public long getOffset() {
    return _current_offset;
  }

/**
 * Loads the image for a url and page once and registers it with the document. The cache key is the
 * url plus -page- plus the page number, so a.pdf with ibex:page="3" uses a.pdf-page-3. The page
 * defaults to 1 and stays 1, with a warning logged, if ibex:page does not parse. On a cache hit
 * only the stored main image is returned, in a new one-element list. A null url gives null;
 * otherwise the loader's list is returned as it is, which may be null or empty.
 */
public GenericList getImage(String url, ObjectWithAttributes containing_fo, int dpi, GenericMap raw_attributes) {
    if (url == null) {
        return null;
      }
    int selectedPage = 1;
    if (raw_attributes != null) {
        if (raw_attributes.contains("ibex:page")) {
            try {
              selectedPage = IntHelper.intFromString((String) raw_attributes.get("ibex:page"));
            }
            catch (Exception ignored) {
              Logger.getLogger().warning(
                  new StringBuffer().append("exception getting page number from ibex:page=\"").append(raw_attributes.get("ibex:page")).append("\"").toString());
            }
          }
      }
    ibex4.utils.StringBuilder urlPlusPageNumber = new ibex4.utils.StringBuilder(url);
    urlPlusPageNumber.append("-page-").append(selectedPage);
    // reuse an image already loaded for this url and page
    LogicalImage existing_image = this._document.getImage(urlPlusPageNumber.toString(), dpi);
    if (existing_image != null) {
        GenericList slist = new GenericList();
        slist.push_back(existing_image);
        return slist;
      }
    ImageLoader loader = new ImageLoader(100.0F, dpi, raw_attributes);

    GenericList list = null;
    // load the image; any entries after the first are soft masks
    list = loader.load(this, containing_fo, url, selectedPage);
    // The first image takes the key as its logical and file name, and every later image takes the
    // key with -smask appended. All of them are added to the document under the same dpi.
    // ibex:anti-alias="false" turns off interpolation on the first image only.
    if (list != null && list.size() > 0) {
        LogicalImage image = (LogicalImage) list.get(0);
        image.setLogicalName(urlPlusPageNumber.toString());
        image.setFileName(urlPlusPageNumber.toString());
        if (raw_attributes != null) {
            if (raw_attributes.contains("ibex:anti-alias")) {
                String value = raw_attributes.getString("ibex:anti-alias");
                if ("false".equals(value)) {
                    image.setInterpolate(false);
                  }
              }
          }
        boolean first = true;
        for (Iterator imgitr = list.iterator(); imgitr.hasNext();) {
            LogicalImage img = (LogicalImage) imgitr.next();
            if (first) {
                first = false;
              }
            else {
                img.setLogicalName(new StringBuffer().append(urlPlusPageNumber.toString()).append("-smask").toString());
                img.setFileName(new StringBuffer().append(urlPlusPageNumber.toString()).append("-smask").toString());
              }
            this._document.addLogicalImage(img, dpi);
          }
      }
    return list;
  }

/**
 * Builds an image from SVG text and names it by url. Unlike the url overload, it does not look for
 * an already loaded image first. A null result means the loader produced nothing, and nothing is
 * registered.
 */
public LogicalImage getImage(ObjectWithAttributes containing_fo, String url, String svg, int dpi) {
    ImageLoader loader = new ImageLoader(100.0F, dpi, null);

    LogicalImage image = loader.loadSVGFromString(this, containing_fo, url, svg);
    if (image != null) {
        image.setLogicalName(url);
        image.setFileName(url);
        this._document.addLogicalImage(image, dpi);
      }
    return image;
  }

/**
 * Returns 1 when there is no document; otherwise returns the document's own value.
 */
public int getDocumentColorSpace() {
    if (this._document == null) {
        return 0x01;
      }
    return this._document.getDocumentColorSpace();
  }

public FontFactory getFontFactory() {
    return _fontFactory;
  }

private void setFontFactory(FontFactory ff) {
    this._fontFactory = ff;
  }

/**
 * The first call for an id fixes its first page and its containing page sequence; later calls only
 * move the last page. For example, calls with pages 4, 5 and 6 leave first 4 and last 6.
 */
public void saveId(String id, int logicalPageNumber, long objectNumberOfContainingPageSequence) {
    if (! this._id_to_first_page_object_is_on.containsKey(id)) {
        this._id_to_first_page_object_is_on.put(id, Integer.valueOf(logicalPageNumber));
        this._id_to_last_page_object_is_on.put(id, Integer.valueOf(logicalPageNumber));
        this._idToContainingPageSequenceObjectNumber.put(id, Long.valueOf(objectNumberOfContainingPageSequence));
      }
    else {
        this._id_to_last_page_object_is_on.put(id, Integer.valueOf(logicalPageNumber));
      }
  }

/**
 * Only the first format recorded for a page sequence is kept; later calls for the same object
 * number return without changing it.
 */
public void recordNumberFormatForPageSequence(long pageSequenceObjectID, String format) {
    if (this._pageSeqObjectIDToFormat.containsKeyLong(pageSequenceObjectID)) {
        return;
      }
    this._pageSeqObjectIDToFormat.setLongString(pageSequenceObjectID, format);
  }

/**
 * Goes from an id to the page sequence that held it when it was first saved, then to that
 * sequence's format. Returns null when the id was never saved.
 */
public String getNumberFormatForPageSequence(String wordid) {
    String format = null;
    if (this._idToContainingPageSequenceObjectNumber.containsKey(wordid)) {
        long page_sequence_ono = this._idToContainingPageSequenceObjectNumber.getLong(wordid);
        format = this._pageSeqObjectIDToFormat.getStringWithLong(page_sequence_ono);
      }
    return format;
  }

/**
 * Starts from "1" and replaces it with the recorded format when the map contains the object
 * number.
 */
public String getNumberFormatForPageSequence(long page_sequence_ono) {
    String format = "1";
    if (this._pageSeqObjectIDToFormat.containsKey(page_sequence_ono)) {
        format = this._pageSeqObjectIDToFormat.getStringWithLong(page_sequence_ono);
      }
    return format;
  }

/**
 * Returns 0 and logs a warning when the id was never passed to saveId, so callers get 0 rather
 * than an exception.
 */
public int getFirstPageNumberForId(String refid) {
    if (this._id_to_first_page_object_is_on.containsKey(refid)) {
        return IntHelper.intFromObject(this._id_to_first_page_object_is_on.get(refid));
      }
    else {
        Logger.getLogger().warning(
            new StringBuffer().append("Cannot find a page number for page-number-citation with ref-id = \"").append(refid).append("\"").toString());
        return 0;
      }
  }

/**
 * Same lookup against the last-page map, again returning 0 with a warning when the id is unknown.
 */
public int getLastPageNumberForId(String refid) {
    if (this._id_to_last_page_object_is_on.containsKey(refid)) {
        return IntHelper.intFromObject(this._id_to_last_page_object_is_on.get(refid));
      }
    else {
        Logger.getLogger().warning(
            new StringBuffer().append("Cannot find a page number for page-number-citation-last with ref-id = \"").append(refid).append("\"").toString());
        return 0;
      }
  }

public boolean getRenderDeferredLines() {
    return this._renderDeferredLines;
  }

public boolean getDisposing() {
    return this._disposing;
  }

public boolean getInAdvanceCall() {
    return this._inAdvance;
  }

public RenderingContext setInAdvanceCall(boolean val) {
    this._inAdvance = val;
    return this;
  }

public void setDisposing(boolean value) {
    this._disposing = value;
  }

public void setRenderDeferredLines(boolean b) {
    this._renderDeferredLines = b;
  }

/**
 * Each call empties the one shared list before returning it, so whatever an earlier caller put
 * there is gone after the next call.
 */
public SegmentListWrapper getBlockToHoldBordersCleared() {
    this._segment_list_for_borders.clear();
    return this._segment_list_for_borders;
  }

public SegmentListWrapper getBlockToHoldBackgroundsCleared() {
    this._segment_list_for_backgrounds.clear();
    return this._segment_list_for_backgrounds;
  }

/**
 * Same reuse rule for the shared image list: it is cleared on every call.
 */
public GenericList getImageListCleared() {
    this._imageList.clear();
    return this._imageList;
  }

public void setCurrentPage(LogicalPage p) {
    this._currentPage = p;
  }

public LogicalPage getLogicalPage() {
    return this._currentPage;
  }

public int getPageNumberLogical() {
    return this._currentPage.getPageNumberLogical();
  }

/**
 * Uses the remainder after division by 2, so a negative odd page number would give -1 and count as
 * even.
 */
public boolean getLogicalPageNumberIsOdd() {
    boolean page_is_odd = (this._currentPage.getPageNumberLogical() % 2) == 1;
    return page_is_odd;
  }

/**
 * True only when the current page's physical number is 1.
 */
public boolean onTargetPage() {
    return (this.getPageNumberPhysical() == 1);
  }

public int getPageNumberPhysical() {
    return this._currentPage.getPageNumberPhysical();
  }

public void writePage(LogicalPage page) {
    this._destination.addLogicalPage(page);
  }

public void disposePage(LogicalPage page) {
    page.Dispose();
  }

/**
 * Prefers the first occurrence on this page whose part is 0 or 2. Failing that, it takes the first
 * occurrence on this page whatever its part, and then the last entry in the prior-page list, which
 * keeps the order occurrences were added. Returns null when both lists are empty.
 */
private FOMarker getFirstStartingWithinPage(int current_page_no, GenericList markers_on_prior_pages, GenericList markers_on_this_page) {
    for (Iterator occitr = markers_on_this_page.iterator(); occitr.hasNext();) {
        Occurrence occ = (Occurrence) occitr.next();
        if (occ.part == 0 || occ.part == 2) {
            return occ.marker;
          }
      }
    if (!GenericList.empty(markers_on_this_page)) {
        Occurrence occ = (Occurrence) markers_on_this_page.first();
        return occ.marker;
      }
    if (!GenericList.empty(markers_on_prior_pages)) {
        Occurrence occ = (Occurrence) markers_on_prior_pages.last();
        return occ.marker;
      }
    return null;
  }

/**
 * Takes the first occurrence on this page regardless of part, else the last prior one, else null.
 */
private FOMarker getFirstIncludingCarryover(int current_page_no, GenericList markers_on_prior_pages, GenericList markers_on_this_page) {
    if (!GenericList.empty(markers_on_this_page)) {
        Occurrence occ = (Occurrence) markers_on_this_page.first();
        return occ.marker;
      }
    if (!GenericList.empty(markers_on_prior_pages)) {
        Occurrence occ = (Occurrence) markers_on_prior_pages.last();
        return occ.marker;
      }
    return null;
  }

/**
 * Scans this page's occurrences from the end for part 0 or 2, then falls back to the last one on
 * this page and then the last prior one.
 */
private FOMarker getLastStartingWithinPage(int current_page_no, GenericList markers_on_prior_pages, GenericList markers_on_this_page) {
    for (Iterator occitr = markers_on_this_page.reversed().iterator(); occitr.hasNext();) {
        Occurrence occ = (Occurrence) occitr.next();
        if (occ.part == 0 || occ.part == 2) {
            return occ.marker;
          }
      }
    if (!GenericList.empty(markers_on_this_page)) {
        Occurrence occ = (Occurrence) markers_on_this_page.last();
        return occ.marker;
      }
    if (!GenericList.empty(markers_on_prior_pages)) {
        Occurrence occ = (Occurrence) markers_on_prior_pages.last();
        return occ.marker;
      }
    return null;
  }

/**
 * Same as getLastStartingWithinPage, except the backward scan accepts part 0 or 3.
 */
private FOMarker getLastEndingWithinPage(int current_page_no, GenericList markers_on_prior_pages, GenericList markers_on_this_page) {
    for (Iterator occitr = markers_on_this_page.reversed().iterator(); occitr.hasNext();) {
        Occurrence occ = (Occurrence) occitr.next();
        if (occ.part == 0 || occ.part == 3) {
            return occ.marker;
          }
      }
    if (!GenericList.empty(markers_on_this_page)) {
        Occurrence occ = (Occurrence) markers_on_this_page.last();
        return occ.marker;
      }
    if (!GenericList.empty(markers_on_prior_pages)) {
        Occurrence occ = (Occurrence) markers_on_prior_pages.last();
        return occ.marker;
      }
    return null;
  }

/**
 * Looks up occurrences under id, which must be the marker class name used by addMarkerOccurrence.
 * Only markers already placed count. They are split into those on the current page and those
 * elsewhere that the boundary admits. An unknown boundary is logged and treated as page. An
 * unknown position selects nothing, so the method returns null, as it does when there are no
 * markers or none for the class.
 */
public FOMarker getMarker(String id, String position, int current_page_no, String boundary, long page_sequence_object_number) {
    if (GenericMap.empty(this._markers)) {
        return null;
      }
    GenericList markers_for_required_id = (GenericList) this._markers.get(id);
    if (GenericList.empty(markers_for_required_id)) {
        return null;
      }
    FOMarker best = null;
    if (!"page-sequence".equals(boundary) && !"page".equals(boundary) && !"document".equals(boundary)) {
        Logger.getLogger().warning(
            new StringBuffer().append("unknown value [").append(boundary).append("] for retrieve-boundary, using page").toString());
        boundary = "page";
      }
    GenericList current_page_list = new GenericList();
    GenericList prior_page_list = new GenericList();
    // Occurrences on the current page are kept whatever the boundary. For other pages, document
    // admits all of them, page admits those whose marker reports being on the current page, and
    // page-sequence admits those with the same page-sequence object number.
    for (Iterator occitr = markers_for_required_id.iterator(); occitr.hasNext();) {
        Occurrence occ = (Occurrence) occitr.next();
        if (occ.marker.getHasBeenPlaced()) {
            if (occ.page_number == current_page_no) {
                current_page_list.push_back(occ);
              }
            else {
                if ("document".equals(boundary)) {
                    prior_page_list.push_back(occ);
                  }
                else if ("page".equals(boundary)) {
                    if (occ.marker.getIsOnPage(current_page_no)) {
                        prior_page_list.push_back(occ);
                      }
                  }
                else if ("page-sequence".equals(boundary)) {
                    if (page_sequence_object_number == occ.marker.getContainingPageSequenceObjectNumber()) {
                        prior_page_list.push_back(occ);
                      }
                  }
              }
          }
      }
    if ("first-starting-within-page".equals(position)) {
        best = getFirstStartingWithinPage(current_page_no, prior_page_list, current_page_list);
      }
    else if ("first-including-carryover".equals(position)) {
        best = getFirstIncludingCarryover(current_page_no, prior_page_list, current_page_list);
      }
    else if ("last-ending-within-page".equals(position)) {
        best = getLastEndingWithinPage(current_page_no, prior_page_list, current_page_list);
      }
    else if ("last-starting-within-page".equals(position)) {
        best = getLastStartingWithinPage(current_page_no, prior_page_list, current_page_list);
      }
    if (best != null) {
        return best;
      }
    return null;
  }

/**
 * Ignores a null or empty name and a null profile, so only named profiles are registered.
 */
public void addColorProfile(String name, FOColorProfile profile) {
    if (name == null || name.length() == 0) {
        return;
      }
    if (profile == null) {
        return;
      }
    this._colorProfiles.put(name, profile);
  }

public Destination getDestination() {
    return _destination;
  }

/**
 * Delegates to the shorthand expander cache, keyed by property id.
 */
public ShortHandPropertyExpander getExpander(int id) {
    return _expanderCache.get(id);
    }

public BidiTypeResolver getBidiTypeResolver () {
    return _bidiTypeResolver;
  }

public FontParser getFontParser() {
    return _fontParser;
  }

public Justifier getJustifier() {
    return _justifier;
  }

public AbstractLineStacker getLineStackerMaxHeight() {

    return this.m_line_stacker_MaxHeight;
  }

public AbstractLineStacker getLineStackerFontHeight() {
    return this.m_line_stacker_FontHeight;
  }

public AbstractLineStacker getLineStackerLineHeight() {
    return this.m_line_stacker_LineHeight;
  }

public ShapingWrapper getShapingWrapper() {
    return _shapingWrapper;
  }

/**
 * On first use, resolves a font for a temporary FOBlock given four properties with the values
 * helvetica, 12pt, normal and normal, and caches its handle. The zero check works because handles
 * start at 1. The font comes from this context's font factory through getFontHandle.
 */
public int getFallbackFontHandle() {
    if (this.m_fallbackFontHandle == 0) {
        FontFactory factory = this.getDocument().getFontFactory();
        ObjectWithAttributes temp = new FOBlock(this);
        temp.addProperty((short) 64, _factory.make((short) 64, "helvetica", PrecisionLevels.NOT_FROM_SHORTHAND));
        temp.addProperty((short) 66, _factory.make((short) 66, "12pt", PrecisionLevels.NOT_FROM_SHORTHAND));
        temp.addProperty((short) 72, _factory.make((short) 72, "normal", PrecisionLevels.NOT_FROM_SHORTHAND));
        temp.addProperty((short) 70, _factory.make((short) 70, "normal", PrecisionLevels.NOT_FROM_SHORTHAND));
        this.m_fallbackFontHandle = getFontHandle(temp);
      }
    return this.m_fallbackFontHandle;
  }

/**
 * Creates the signature field once, using a font resolved from the same four property values
 * through the document's font factory. The field is numbered only if its number is still zero, and
 * later calls return the same field.
 */
public PDFSignatureField getDigitalSignatureField() {
    if (this._sig == null) {
        FontFactory factory = this.getDocument().getFontFactory();
        ObjectWithAttributes temp = new FOBlock(this);
        temp.addProperty((short) 64, _factory.make((short) 64, "helvetica", PrecisionLevels.NOT_FROM_SHORTHAND));
        temp.addProperty((short) 66, _factory.make((short) 66, "12pt", PrecisionLevels.NOT_FROM_SHORTHAND));
        temp.addProperty((short) 72, _factory.make((short) 72, "normal", PrecisionLevels.NOT_FROM_SHORTHAND));
        temp.addProperty((short) 70, _factory.make((short) 70, "normal", PrecisionLevels.NOT_FROM_SHORTHAND));
        ILogicalFont fallbackFont = factory.getFont(temp, -1);
        this._sig = new PDFSignatureField(this, fallbackFont);
        this._sig.setNumberIfZero(this);
      }

    return this._sig;
  }

public boolean getCreatingPDFXFile() {
    return this._creating_pdf_x_file;
  }

public void setCreatingPDFXFile(boolean arg) {
    this._creating_pdf_x_file = arg;
  }

public boolean getCreatingPDFAFile() {
    return this._creating_pdf_a_file;
  }

public void setCreatingPDFAFile(boolean arg) {
    this._creating_pdf_a_file = arg;
  }

public PDFXInfo getPDFXInfo() {
    return this._pdf_x_info;
  }

public PDFAInfo getPDFAInfo() {
    return this._pdf_a_info;
  }

/**
 * The argument only selects the overload. Each overload always returns the same shared helper, so
 * any state a helper holds carries over between callers.
 */
public VerticalAlignmentHelperForFOBlock getVerticalAlignmentHelper(FOBlock item) {
    return this._verticalAlignmentHelperForFOBlock;
  }

public VerticalAlignmentHelperForBlockWithBlockLevelChildren getVerticalAlignmentHelper(BlockWithBlockLevelChildren item) {
    return this._verticalAlignmentHelperForBlockWithBlockLevelChildren;
  }

public VerticalAlignmentHelperForSubRegion getVerticalAlignmentHelper(SubRegion item) {
    return this._verticalAlignmentHelperForSubRegion;
  }

public InlineSpaceResolver2 getInlineSpaceResolver2() {
    return _inlineSpaceResolver2;
  }

public GenericList getWordList() {
    return this._wordList;
  }

public GenericList getWrapperList() {
    return this._wrapperList;
  }

/**
 * On a miss, an empty list is stored under the key before it is returned, so entries added to the
 * returned list stay in the index.
 */
public GenericList getIndexEntriesForIndexKey(String key) {
    GenericList entries = (GenericList) this._index.getObject(key);
    if (entries == null) {
        entries = new GenericList();
        this._index.add(key, entries);
      }
    return entries;
  }

/**
 * Returns null when no catalog is set; otherwise the catalog builds the state using this context.
 */
public NamedExtendedGraphicsState createNewGState(int alphaValue, boolean stroking) {
    if (this.m_catalog != null) {
        return m_catalog.createNewGState(this, alphaValue, stroking);
      }
    else {
        return null;
      }
  }

public void setRunParameter(String paramName, String value) {
    this._runParameters.add(paramName, value);
  }

public String getRunParameter(String paramName) {
    return (String) this._runParameters.getObject(paramName);
  }

/**
 * Acts only on an FODocument_Implementation that has a renderer, calling it with false; other
 * document types do nothing.
 */
public void writeUnwrittenObjects() {
    if (this._document instanceof FODocument_Implementation) {
        FODocument_Implementation fodoc = (FODocument_Implementation) this._document;
        Renderer rend = fodoc.getRenderer();
        if (rend != null) {
            rend.writeUnwrittenObjects(false);
          }
      }
  }

public void writePotentiallyEncryptedStringAsUnicode(PDFObject obj, ibex4.utils.StringBuilder str) {
    writePotentiallyEncryptedStringAsUnicode(obj, str.toString());
    }

/**
 * The two bytes 254 and 255 (FE FF) go in front of the helper's bytes before any encryption, and
 * the result is always written as a hex string. Without an encryptor, a string whose helper bytes
 * are 00 41 is written as <FEFF0041>.
 */
public void writePotentiallyEncryptedStringAsUnicode(PDFObject obj, String str) {
    byte[] bytes = ByteHelper.getBytesBigEndianUnicode(str);
    byte[] tmpBytes = new byte[bytes.length + 2];
    System.arraycopy(bytes, 0, tmpBytes, 2, bytes.length);
    tmpBytes[0] = (byte) 254;
    tmpBytes[1] = (byte) 255;
    bytes = tmpBytes;
    if (this._encryptor != null) {
        bytes = this._encryptor.encryptStream(obj, bytes);
      }
    this.write(Bytes.OPEN_ANGLE);
    this.write(toUnicode(bytes));
    this.write(Bytes.CLOSE_ANGLE);
  }

public NewFactory getFactory() {
    return _factory;
  }

public IntermediateFormat getIntermediateFormat() {
    return _inter;
  }

public void setLayoutMasterSet(FOLayoutMasterSet lms){
    _layoutMasterSet = lms;
  }

public FOLayoutMasterSet getLayoutMasterSet(){
    return _layoutMasterSet;
  }

public void setDeclarations(Declarations lms){
    _declarations = lms;
  }
public Declarations getDeclarations(){
    return _declarations;
  }

public void setJavascriptNode(JavascriptNode lms){
    _js = lms;
  }
public JavascriptNode getJavascriptNode(){
    return _js;
  }

public void setPropertiesNode(PropertiesNode lms){
    _propertiesNode = lms;
  }

public PropertiesNode getPropertiesNode(){
    return _propertiesNode;
  }

public void setSecurityNode(SecurityNode lms){
    _securityNode = lms;
  }
public SecurityNode getSecurityNode(){
    return _securityNode;
  }

public void setViewerPreferencesNode(ViewerPreferencesNode lms){
    _viewerPreferencesNode = lms;
  }

public ViewerPreferencesNode getViewerPreferencesNode(){
    return _viewerPreferencesNode;
    }

public void setPDFXNode(PDFXNode lms){
    _pdfxNode = lms;
  }

public PDFXNode getPDFXNode(){
    return _pdfxNode;
  }

public void setPDFANode(PDFANode lms){
	    _pdfaNode = lms;
	  }

public PDFANode getPDFANode(){
	    return _pdfaNode;
	}

public void setBookmarkTree(FOBookmarkTree lms){
    _bookmarkTree = lms;
  }

public FOBookmarkTree getBookmarkTree(){
    return _bookmarkTree;
  }

public void setCurrentPageSequenceHeader(IntermediateFormatHeader h) {
    this._currentPageSequenceHeader = h;
  }

public IntermediateFormatHeader getCurrentPageSequenceHeader() {
    return this._currentPageSequenceHeader;
  }

/**
 * Returns true as soon as any flow routing has a non-empty footnote list; false when the map is
 * null or every list is empty.
 */
public boolean anyPendingFootnotesOnAnyRegion() {
    if (this._pendingFootnotesMap == null) {
        return false;
      }
    for (Iterator entryitr = _pendingFootnotesMap.keySet().iterator(); entryitr.hasNext();) {
        DictionaryEntry entry = new DictionaryEntry();
        entry.Key = entryitr.next();
        entry.Value = this._pendingFootnotesMap.get(entry.Key);
        GenericList forRegion = (GenericList) entry.Value;
        if (!GenericList.empty(forRegion)) {
            return true;
          }
      }
    return false;
  }

/**
 * Creates and stores an empty list for a flow routing seen for the first time, so callers can add
 * to the returned list directly.
 */
public GenericList getPendingFootnotes(FlowRouting fr) {
    GenericList result;
    result = (GenericList) this._pendingFootnotesMap.getObject(fr);
    if (result == null) {
        result = new GenericList();
        this._pendingFootnotesMap.setObject(fr, result);
      }
    return result;
  }

public FlowRouting getCurrentFlowRouting() {
    return this._currentFlowRouting;
  }

public void setCurrentFlowRouting(FlowRouting fr) {
    this._currentFlowRouting = fr;
  }

public GenericList getPendingBlocks(FlowRouting fr) {
    GenericList result;
    result = (GenericList) this._pendingBlockMap.getObject(fr);
    if (result == null) {
        result = new GenericList();
        this._pendingBlockMap.setObject(fr, result);
      }
    return result;
  }

public void setCurrentPageSequence(FOPageSequence ps) {
    this._currentPageSequence = ps;
  }

public FOPageSequence getCurrentPageSequence() {
    return this._currentPageSequence;
  }

public int getElementCount() {
    return this._elementCount;
  }

public void incrementElementCount() {
    this._elementCount += 1;
  }

/**
 * Takes only attributes whose name starts with XMLConstants.XMLNS: the rest of the name becomes
 * the prefix and the attribute value becomes the namespace. A null map does nothing.
 */
public void addNamespaceMappings(GenericMap attrs) {
    if (attrs != null) {
        for (Iterator entryitr = attrs.keySet().iterator(); entryitr.hasNext();) {
            DictionaryEntry entry = new DictionaryEntry();
            entry.Key = entryitr.next();
            entry.Value = attrs.get(entry.Key);
            String key = (String) entry.Key;
            if (key != null && key.startsWith(XMLConstants.XMLNS)) {
                // keep only the prefix that follows the xmlns marker
                int len = XMLConstants.XMLNS.length();
                key = key.substring(len + 0);
                String value = (String) entry.Value;
                addNamespaceMapping(key, value);
              }
          }
      }
  }

/**
 * Every non-null pair goes into the general mapping. The prefix is also recorded in the FO or IBEX
 * prefix set when the value equals that namespace. Nothing ever removes a prefix from those sets,
 * so a prefix later mapped to another namespace still tests as before.
 */
public void addNamespaceMapping(String ns, String value) {
   if(ns==null || value==null){
        return;
    }
    this._namespace_mappings.setString(ns, value);
    if (Namespaces.FO.equals(value)) {
        this._foNamespacePrefixes.setObject(ns, value);
      }
    else if (Namespaces.IBEX.equals(value)) {
        this._ibexNamespacePrefixes.setObject(ns, value);
      }
  }

public boolean prefixIsFO(String prefix) {
    return this._foNamespacePrefixes.containsKey(prefix);
    }

public boolean prefixIsIbex(String prefix) {
    return this._ibexNamespacePrefixes.containsKey(prefix);
}

public void setJavascriptCodeBlock(JavascriptCodeBlock code) {
    this._javascriptCodeBlock = code;
  }

public JavascriptCodeBlock getJavascriptCodeBlock() {
    return this._javascriptCodeBlock;
  }

/**
 * Returns null while the assembler is forcing a blank page, or when there is no flow routing,
 * reader or flow.
 */
public AbstractFlowOrStaticContent getCurrentFlowOrStaticContent() {
    final Assembler ass = getAssembler();
    if (ass.getForcingBlankPage()) {
        return null;
      }
    FlowRouting fr = ass.getCurrentFlowRouting();
    if (fr != null) {
        MultiFlowReader reader = fr.getMultiFlowReader();
        if (reader != null) {
            AbstractFlowOrStaticContent flow = reader.getFlow();
            if (flow != null) {
                return flow;
              }
          }
      }
    return null;
  }

public boolean getFloatsUsed() {
    return this._floatsUsed;
  }

public void setFloatsUsed(boolean used) {
    this._floatsUsed = used;
  }

/**
 * Returns the current value, then advances it, so the first call gives 101. Once the value reaches
 * Integer.MAX_VALUE it is reset to 0 before being returned, so the sequence wraps to 0 instead of
 * overflowing.
 */
public int getNextFootnoteSequence() {
    if (this._footnoteNumberSequence >= Integer.MAX_VALUE) {
        this._footnoteNumberSequence = 0;
      }
    return this._footnoteNumberSequence++;
    }

public void setSettings(IbexSettings settings) {
    this.Settings = settings;
  }

public int getMinFormattingDepth() {
    return 0;
  }

public void addBadImagePath(String path) {
    if (path != null) {
        this._badImagePaths.add(path, path);
      }
  }

public boolean getIsKnownBadImagePath(String path) {
    return this._badImagePaths.contains(path);
  }

/**
 * Unlike getCurrentFlowOrStaticContent, does no null or blank-page checks, so a current flow
 * routing must exist when this is called.
 */
public MultiFlowReader getCurrentMultiFlowReader() {
    final Assembler ass = getAssembler();
    FlowRouting fr = ass.getCurrentFlowRouting();
    MultiFlowReader reader = fr.getMultiFlowReader();
    return reader;
    }

/**
 * Returns null until the first addTableFragment, and null for a table id that has no fragments.
 */
public GenericList getTableFragmentsForTableId(int table_id) {
    if (_fragmentsByTableId == null) {
        return null;
      }
    return (GenericList) _fragmentsByTableId.getObject(table_id);
  }

/**
 * Fragments are appended under their table id in call order.
 */
public void addTableFragment(int table_id, TableFragment fragment) {
    if (_fragmentsByTableId == null) {
        _fragmentsByTableId = new GenericMap();
      }
    GenericList fragments_for_this_table = (GenericList) _fragmentsByTableId.getObject(table_id);
    if (fragments_for_this_table == null) {
        fragments_for_this_table = new GenericList();
        _fragmentsByTableId.setObject(table_id, fragments_for_this_table);
      }
    fragments_for_this_table.push_back(fragment);
  }

/**
 * Same scan as anyPendingFootnotesOnAnyRegion, run over the before-float lists.
 */
public boolean getAnyPendingBeforeFloatsOnAnyRegion() {
    if (this._pending_before_floats_map == null) {
        return false;
      }
    for (Iterator entryitr = _pending_before_floats_map.keySet().iterator(); entryitr.hasNext();) {
        DictionaryEntry entry = new DictionaryEntry();
        entry.Key = entryitr.next();
        entry.Value = this._pending_before_floats_map.get(entry.Key);
        GenericList forRegion = (GenericList) entry.Value;
        if (!GenericList.empty(forRegion)) {
            return true;
          }
      }
    return false;
  }

/**
 * Same create-on-miss rule as getPendingFootnotes.
 */
public GenericList getPendingBeforeFloats(FlowRouting fr) {
    GenericList result;
    result = (GenericList) this._pending_before_floats_map.getObject(fr);
    if (result == null) {
        result = new GenericList();
        this._pending_before_floats_map.setObject(fr, result);
      }
    return result;
  }

public int getPageSequenceCounter() {
    return this._pageSequenceCounter;
  }

public void incrementPageSequenceCounter() {
    this._pageSequenceCounter += 1;
  }

/**
 * An empty key is ignored. The entry gets the current page sequence's object number and header
 * offset when a page sequence is current.
 */
public void addIndexEntry(String index_key, String index_class, int page_number_physical) {
    if (StringHelper.empty(index_key)) {
        return;
      }
    GenericList entries = getIndexEntriesForIndexKey(index_key);
    IndexEntry entry = new IndexEntry();
    entry.index_key = index_key;
    entry.index_class = index_class;
    entry.page_number_physical = page_number_physical;
    setContainingPageSequenceObjectNumber(entry);
    entries.push_back(entry);
  }

private void setContainingPageSequenceObjectNumber(AbstractIndexingObject entry) {
    // add the page-sequence object number and offset to the index entry
    if (this._currentPageSequence != null) {
        entry.containing_page_sequence_ono = this._currentPageSequence.getObjectNumber();
        entry.containing_page_sequence_header_offset = this._currentPageSequence.getHeaderOffset();
      }
  }

/**
 * Like addIndexEntry, but also records the begin node's id and XML location, so addIndexRangeEnd
 * can close the range by id.
 */
public void addIndexBeginEntry(String index_key, String index_class, BlockOrInlineLevelNode index_range_begin, int page_number_physical) {
    if (StringHelper.empty(index_key)) {
        return;
      }
    GenericList entries = getIndexEntriesForIndexKey(index_key);
    IndexEntryRangeBegin entry = new IndexEntryRangeBegin();
    entry.index_class = index_class;
    entry.index_key = index_key;
    entry.id = index_range_begin.id();
    entry.xml_location = index_range_begin.getXMLLocation();
    entry.page_number_physical_start = page_number_physical;
    setContainingPageSequenceObjectNumber(entry);
    entries.push_back(entry);
  }

/**
 * Reads the ref-id from property 220 of the end node and searches every key's list, in the map's
 * iteration order, for the first IndexEntryRangeBegin with that id. Only that entry gets the end
 * page and is marked closed. When no begin matches, nothing happens and nothing is logged.
 */
public void addIndexRangeEnd(BlockOrInlineLevelNode index_range_end, int page_number_logical, int page_number_physical) {
    String ref_id = index_range_end.get((short) 220).getSpecifiedWithUnits();
    if (StringHelper.empty(ref_id)) {
        Logger.getLogger().info("index-range-end element has empty or missing ref-id attribute");
        return;
      }
    for (Iterator entryitr = this._index.keySet().iterator(); entryitr.hasNext();) {
        DictionaryEntry entry = new DictionaryEntry();
        entry.Key = entryitr.next();
        entry.Value = this._index.get(entry.Key);
        boolean found = false;
        GenericList entries = (GenericList) entry.Value;
        for (Iterator ioitr = entries.iterator(); ioitr.hasNext();) {
            AbstractIndexingObject io = (AbstractIndexingObject) ioitr.next();
            if (!(io instanceof IndexEntryRangeBegin)) {
                continue;
              }
            IndexEntryRangeBegin beginner = (IndexEntryRangeBegin) io;
            if (ref_id.equals(beginner.id)) {
                beginner.page_number_physical_end = page_number_physical;
                beginner.closed = true;
                found = true;
                break;
              }
          }
        if (found) {
            return;
          }
      }
  }

public void setCurrentAbstractPageMaster(AbstractPageMaster master) {
    this._currentAbstractPageMaster = master;
  }

public AbstractPageMaster getCurrentAbstractPageMaster() {
    return _currentAbstractPageMaster;
  }

public void setCurrentSimplePageMaster(FOSimplePageMaster master) {
    this._currentSimplePageMaster = master;
  }

public FOSimplePageMaster getCurrentSimplePageMaster() {
    return this._currentSimplePageMaster;
  }

/**
 * Every call adds a new generation instead of changing one in place. The first gets generation 1
 * holding just this bar; each later one copies the last generation's bars under the next number
 * and adds the new bar. For example, adding A gives 1 {A}, adding B gives 2 {A, B}, and a matching
 * end then gives 3, a copy of 2 with remove applied.
 */
public void addChangeBar(ChangeBar change_bar) {
    if (GenericList.empty(this._change_bar_generations)) {
        this._change_bar_generation_sequence += 1;
        ChangeBarGeneration set = new ChangeBarGeneration();
        set.generation = this._change_bar_generation_sequence;
        set.addBar(change_bar);
        this._change_bar_generations.push_back(set);
      }
    else {
        ChangeBarGeneration copy = this.getCopyOfLastChangeBarSet();
        copy.addBar(change_bar);
        this._change_bar_generations.push_back(copy);
      }
  }

/**
 * Advances the sequence and copies every bar of the last generation into a new one. The copy is
 * not added to the list here. Returns null when the list is empty.
 */
private ChangeBarGeneration getCopyOfLastChangeBarSet() {
    if (GenericList.empty(this._change_bar_generations)) {
        return null;
      }
    ChangeBarGeneration prevailing = (ChangeBarGeneration) this._change_bar_generations.last();
    this._change_bar_generation_sequence += 1;
    ChangeBarGeneration copy_of_prevailing = new ChangeBarGeneration();
    copy_of_prevailing.generation = this._change_bar_generation_sequence;
    copy_of_prevailing.addBars(prevailing);
    return copy_of_prevailing;
  }

/**
 * Logs a warning and returns when no generation exists or the end node's property 318 is empty.
 * Otherwise it pushes a copy of the last generation with remove(end) applied. Property 318 is only
 * checked for emptiness here.
 */
public void removePrevailingChangeBar(ObjectWithAttributes end) {
    if (GenericList.empty(this._change_bar_generations)) {
        Logger.getLogger().warning(
            new StringBuffer().append("found a change-bar-end at ").append(end.getXMLLocation()).append(" cannot find matching change-bar-begin").toString());
        return;
      }
    String end_change_bar_class = end.get((short) 318).getSpecifiedWithUnits();
    if (StringHelper.empty(end_change_bar_class)) {
        Logger.getLogger().warning(
            new StringBuffer().append("found a change-bar-end at ").append(end.getXMLLocation()).append(" with missing or empty change-bar-class").toString());
        return;
      }
    ChangeBarGeneration new_set = this.getCopyOfLastChangeBarSet();
    new_set.remove(end);
    this._change_bar_generations.push_back(new_set);
  }

/**
 * Returns 0 before any change bar exists; otherwise the number of the last generation.
 */
public int getChangeBarPrevailingSetNumber() {
    if (GenericList.empty(this._change_bar_generations)) {
        return 0;
      }
    ChangeBarGeneration set = (ChangeBarGeneration) this._change_bar_generations.last();
    return set.generation;
  }

/**
 * True once any generation has been numbered, since the sequence only grows.
 */
public boolean getChangeBarsUsedInThisDocument() {
    return (this._change_bar_generation_sequence != 0);
  }

public boolean getBidiProcessingOrShapingRequired() {
    return _bidi_processing_or_shaping_required;
    }

public void setBidiProcessingOrShapingRequired(boolean value) {
    this._bidi_processing_or_shaping_required = value;
  }

public ITemporaryFileManager getTemporaryFileManager() {
    return _temporary_file_manager;
  }

/**
 * Rejects null with an IbexException, so getTemporaryFileManager never returns null.
 */
public void setTemporaryFileManager(ITemporaryFileManager manager) {
    if (manager == null) {
        throw new IbexException("cannot set temporary file manager to null");
      }
    this._temporary_file_manager = manager;
  }

public void setLastFormattingResult(FormattingResult result) {
    this._last_formatting_result = result;
  }

public FormattingResult getLastFormattingResult() {
    return _last_formatting_result;
  }

public void setUsingDefaultColorProfile(boolean value) {
    this._using_default_color_profile = value;
  }

public boolean getUsingDefaultColorProfile() {
    return _using_default_color_profile;
  }

public RenderingContext setColorSpaceMainObjectNumber(int value) {
    this._colorspace_main_object_number = value;
    return this;
  }

public int getColorSpaceMainObjectNumber() {
    return _colorspace_main_object_number;
  }

public RenderingContext setColorSpaceStreamObjectNumber(int value) {
    this._colorspace_stream_object_number = value;
    return this;
  }

public int getColorSpaceStreamObjectNumber() {
    return _colorspace_stream_object_number;
  }

public PDFObject getDefaultColorSpace() {
        return m_catalog.getDefaultICCColorSpace();
  }

public PDFObject getDefaultColorSpaceStream() {
        return m_catalog.getDefaultColorSpaceStream();
  }

/**
 * Builds a two-element array of Names.ICCBASED and an indirect reference to the catalog's default
 * color-space stream, so a catalog must be set. getTransparencyGroupForImage uses it as a group's
 * color space outside PDF/X.
 */
public PrimitiveArrayExpandable getPrimitiveReferenceToDefaultColorStream() {
    PrimitiveArrayExpandable reference_to_stream = new PrimitiveArrayExpandable();
    reference_to_stream.add(Names.ICCBASED);
    reference_to_stream.add(new IndirectReference(this.getDefaultColorSpaceStream()));
    return reference_to_stream;
  }

public void setURIResolver(URIResolver resolver) {
    this._java_uri_resolver = resolver;
  }

public URIResolver getURIResolver() {
    return this._java_uri_resolver;
  }

/**
 * Returns null when no resolver is set, when the resolver returns anything but a StreamSource,
 * when that source has no InputStream, or when anything throws. The stream is read to its end one
 * byte at a time and closed even if reading fails.
 */
public byte[] getBytesUsingURIResolver(String url) {
    byte[] result = null;
    if (_java_uri_resolver != null) {
        Source resolved = null;
        try {
            resolved = _java_uri_resolver.resolve(url, null);
            if (resolved != null && resolved instanceof StreamSource) {
                StreamSource ss = (StreamSource) resolved;
                InputStream input_stream = ss.getInputStream();
                if (input_stream != null) {
                    try {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    while (true) {
                        int byt = input_stream.read();
                        if (byt == -1) {
                            break;
                          }
                        baos.write(byt);
                      }
                    result = baos.toByteArray();
                    }
                    finally {
                        input_stream.close();
                    }
                  }
              }
          }
        catch (Exception ex) {
            return null;
          }
      }
    return result;
  }

public DateTime getCreationDateTime() {
    return this._creation_date_time;
    }

public void setTitleLoadedFromMetadata(boolean value) {
    this._title_loaded_from_metadata = value;
  }

public boolean getTitleLoadedFromMetadata() {
    return _title_loaded_from_metadata;
  }

public void setAuthorLoadedFromMetadata(boolean value) {
    this._author_loaded_from_metadata = value;
  }

public boolean getAuthorLoadedFromMetadata() {
    return _author_loaded_from_metadata;
  }

public void setSubjectLoadedFromMetadata(boolean value) {
    this._subject_loaded_from_metadata = value;
  }

public boolean getSubjectLoadedFromMetadata() {
    return _subject_loaded_from_metadata;
  }

public void setKeywordsLoadedFromMetadata(boolean value) {
    this._keywords_loaded_from_metadata = value;
  }

public boolean getKeywordsLoadedFromMetadata() {
    return _keywords_loaded_from_metadata;
    }

/**
 * Returns null for a handle that getFontHandle(ILogicalFont) never handed out.
 */
public ILogicalFont getFont(int font_handle) {
    if (!this._font_handle_to_font_map.containsKeyInt(font_handle)) {
        return null;
      }
    return (ILogicalFont) this._font_handle_to_font_map.getObjectWithInt(font_handle);
  }

/**
 * Passes -1 as the code point to the font factory, unlike the two-argument overload.
 */
public int getFontHandle(ObjectWithAttributes node) {
    ILogicalFont font = this._fontFactory.getFont(node, -1);
    return this.getFontHandle(font);
  }

public int getFontHandle(ObjectWithAttributes node, int code_point) {
    ILogicalFont font = this._fontFactory.getFont(node, code_point);
    return this.getFontHandle(font);
  }

public boolean getUsing40BitEncryptor() {
    return _using_40_bit_enryptor;
  }

public void setUsing40BitEncryptor(boolean value) {
    this._using_40_bit_enryptor = value;
  }

public boolean getInFinalBidiProcessing() {
    return _in_final_bidi_processing;
    }

public void setInFinalBidiProcessing(boolean value) {
    this._in_final_bidi_processing = value;
  }

public boolean getCustomNumbersUsed() {
    return _custom_numbers_used;
  }

/**
 * Needs property 275 as the counter name; without it, logs a warning and returns null. A name seen
 * for the first time gets a new CustomNumber whose initial value and increment flags come from
 * properties 278, 276 and 277 of that first source only. Later sources with the same name get the
 * same object unchanged. An exception while reading those options is logged, and the partly set
 * number is still kept and returned.
 */
public CustomNumber getCustomNumber(CustomPageNumberCitationBase source) {
    if (source == null) {
        return null;
      }
    if (!source.getHasProperty((short) 275)) {
        Logger.getLogger().warning("ibex:custom-counter element is missing the counter-name attribute");
        return null;
      }
    if (this._custom_numbers == null) {
        this._custom_numbers = new GenericMap();
      }
    String name = source.get((short) 275).getString(source);
    CustomNumber cn = (CustomNumber) this._custom_numbers.getObject(name);
    if (cn == null) {
        Logger.getLogger().info(new StringBuffer().append("creating custom number ").append(name).toString());
        cn = new CustomNumber();
        this._custom_numbers.add(name, cn);
        try {
            if (source.getHasProperty((short) 278)) {
                int initial = source.get((short) 278).getInteger(source);
                cn.value = initial;
              }
            if (source.getHasProperty((short) 276)) {
                String incr = source.get((short) 276).getString(source);
                // Only the exact string "true" sets a flag; any other value leaves it false.
                if ("true".equals(incr)) {
                    cn.post_increment = true;
                  }
              }
            if (source.getHasProperty((short) 277)) {
                String incr = source.get((short) 277).getString(source);
                if ("true".equals(incr)) {
                    cn.pre_increment = true;
                  }
              }
          }
        catch(Exception e){
            Logger.getLogger().warning(e);
        }
      }
    return cn;
  }

public void setCustomNumbersUsed(boolean value) {
    this._custom_numbers_used = value;
    }

public ChangeBarGeneration getChangeBarGeneration(int generation) {
    if (GenericList.empty(this._change_bar_generations)) {
        return null;
      }
    for (Iterator setitr = this._change_bar_generations.iterator(); setitr.hasNext();) {
        ChangeBarGeneration set = (ChangeBarGeneration) setitr.next();
        if (set.generation == generation) {
            return set;
          }
      }
    return null;
  }

/**
 * Clears the block lists of every generation, older ones included.
 */
public void clearChangeBarBlockLists() {
    if (GenericList.empty(this._change_bar_generations)) {
        return;
      }
    for (Iterator generationitr = this._change_bar_generations.iterator(); generationitr.hasNext();) {
        ChangeBarGeneration generation = (ChangeBarGeneration) generationitr.next();
        generation.clearChangeBarBlockLists();
      }
  }

/**
 * Records where a marker appears, keyed by its class name from property 163; a marker with no
 * class name is not recorded. The occurrence also stores the container's part, which getMarker's
 * selection helpers test.
 */
public void addMarkerOccurrence(ObjectWithAttributes container, FOMarker marker, int page_number) {
    String marker_class_name = marker.get((short) 163).getSpecifiedWithUnits();
    if (StringHelper.empty(marker_class_name)) {
        return;
      }
    GenericList list_for_this_class_name = null;
    if (false == GenericMap.empty(this._markers)) {
        list_for_this_class_name = (GenericList) this._markers.get(marker_class_name);
      }
    if (list_for_this_class_name == null) {
        list_for_this_class_name = new GenericList();
        this._markers.put(marker_class_name, list_for_this_class_name);
      }
    Occurrence occur = new Occurrence();
    occur.class_name = marker_class_name;
    occur.marker = marker;
    occur.page_number = page_number;
    occur.part = container.getPart();
    list_for_this_class_name.push_back(occur);
  }

public RegexWrapperFactory getRegexWrapperFactory() {
    return this._regex_wrapper_factory;
    }

public boolean getMarkersAreUsedInThisDocument() {
    return this._markers_are_used;
    }

public RenderingContext setMarkersAreUsedInThisDocument(boolean value) {
    this._markers_are_used = value;
    return this;
  }

/**
 * A font not seen before gets the next handle, the map size plus one, so handles run 1, 2, 3 in
 * first-use order. The same font object always maps back to its first handle.
 */
public int getFontHandle(ILogicalFont font) {
    int handle = 0;
    if (this._font_object_to_font_handle.containsKey(font)) {
        handle = this._font_object_to_font_handle.getShort(font);
      }
    else {
        handle = this._font_object_to_font_handle.size() + 1; // add 1 to start counting from 1 not 0
        this._font_object_to_font_handle.setObjectInt(font, handle);
        this._font_handle_to_font_map.setIntObject(handle, font);
      }
    return handle;
  }

/**
 * True when any image is mapped to a transparency group; false for an empty map or when every
 * mapping is a plain XObject.
 */
public boolean getTransparentImagesUsed() {
    if (GenericMap.empty(this._logical_image_to_xobject_image_or_transparency_group)) {
        return false;
      }
    for (Iterator entryitr = this._logical_image_to_xobject_image_or_transparency_group.keySet().iterator(); entryitr.hasNext();) {
        DictionaryEntry entry = new DictionaryEntry();
        entry.Key = entryitr.next();
        entry.Value = this._logical_image_to_xobject_image_or_transparency_group.get(entry.Key);
        if (entry.Value instanceof PDFTransparencyGroupXObject) {
            return true;
          }
      }
    return false;
  }
    public FloatHelper getFloatHelper() {
        return _float_helper_instance;
    }

    public PathComponentFactory getPathComponentFactory() {
        return this._path_component_factory;
    }

    public void setProgressCallback(IProgressCallback callback) {
        this._progress_callback = callback;
    }

    public void setPageNumberFormatCallback(IPageNumberFormatCallback callback) {
        this._page_number_format_callback = callback;
    }

    public IPageNumberFormatCallback getPageNumberFormatCallback() {
        return this._page_number_format_callback;
    }

    public IProgressCallback getProgressCallback() {
        return this._progress_callback;
}

    public void setFontCallback(IFontCallback callback) {
        this._font_callback = callback;
    }

    public IFontCallback getFontCallback() {
        return this._font_callback;
    }

    /**
     * Asks the font callback for the data of a family that the font database lacks. The entry
     * made from the data is kept under the family name, so its variants share one loaded font.
     * Null when there is no callback or it gives no data.
     */
    public FontDatabaseMatchResult getFontFromCallback(String font_name, String requested_name) {
        if (this._font_callback == null || font_name == null) {
            return null;
        }
        // The cache is keyed by font_name while the callback is asked with requested_name; each
        // call wraps the shared entry in a new result.
        FontDatabaseEntry entry = (FontDatabaseEntry) this._font_callback_identifiers.get(font_name);
        if (entry == null) {
            byte[] data = this._font_callback.getFont(requested_name);
            // Missing or empty data is not cached, so the callback is asked again on the next
            // request for that family.
            if (data == null || data.length == 0) {
                return null;
            }
            entry = new FontDatabaseEntry(4);
            entry.name = font_name;
            entry.font_data = data;
            this._font_callback_identifiers.put(font_name, entry);
        }
        FontDatabaseMatchResult result = new FontDatabaseMatchResult();
        result.entry = entry;
        return result;
    }


    public boolean getBidiCharactersInDocument() {
        return this.m_bidi_characters_in_document;
    }

    public void setCharactersInDocument(boolean value) {
        this.m_bidi_characters_in_document = value;
    }

    /**
     * Returns at once if the flag is already set. Otherwise it scans text up to the first
     * character the resolver says needs bidi or shaping and sets the flag. Only
     * setCharactersInDocument can clear it.
     */
    public void setBidiCharactersFoundFlag(String text) {
        if (this.m_bidi_characters_in_document) {
            return;
        }
        if (StringHelper.empty(text)) {
            return;
        }
        BidiTypeResolver btr = getBidiTypeResolver();
        if (btr == null) {
            return;
        }
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (btr.getRequiresBidiOrShaping(ch)) {
                this.m_bidi_characters_in_document = true;
                break;
            }
        }
    }

    public void incrementBlockElementWrittenCount() {
        _block_elements_written++;
    }

    public int getBlockElementsWrittenCount() {
        return _block_elements_written;
    }

    public void addAttachment(EmbeddedFileNode node) {
        if (node != null) {
            this._embedded_files.push_back(node);
        }
    }

    public GenericList getEmbeddedFiles() {
        return this._embedded_files;
    }

    public void storeEmbeddedFileId(String id, PDFDictionary file) {
        this._embedded_file_id_to_object_number_map.setStringObject(id, file);
    }

    /**
     * True only for ids passed to storeEmbeddedFileId.
     */
    public boolean getIdIsEmbeddedFile(String id) {
        if(_embedded_file_id_to_object_number_map == null){
            return false;
        }
        if (this._embedded_file_id_to_object_number_map.containsKey(id)) {
            return true;
        }
        return false;
    }

    /**
     * Returns null for an id that was never stored.
     */
    public PDFDictionary getEmbeddedFileNumber(String id) {
        if(_embedded_file_id_to_object_number_map == null){
            return null;
        }
        if(!_embedded_file_id_to_object_number_map.containsKey(id)){
            return null;
        }
        PDFDictionary value = (PDFDictionary)this._embedded_file_id_to_object_number_map.getObject(id);
        return value;
    }

    /**
     * Appends the text and a newline to the diagnostics buffer.
     */
    public void diagnostic(String str) {
        this._diagnostics.append(str).append("\n");
    }

    public ibex4.utils.StringBuilder getDiagnostics() {
        return _diagnostics;
    }

    /**
     * Increments before returning, so with the counter starting at 1 the first call gives 2, and
     * getLastAllocatedObjectNumber then returns 2.
     */
    public int getNextObjectNumber(){
        if(this._object_counter > Integer.MAX_VALUE){
            this._object_counter = 0;
        }
        this._object_counter++;
        return this._object_counter;
    }

    public int getLastAllocatedObjectNumber(){
        return this._object_counter;
    }

    public GenericMap getImageToXObjectMap() {
        return this._logical_image_to_xobject_image_or_transparency_group;
    }

    public GenericMap getLogicalFonts() {
        return this._logicalToPhysicalFontMap;
    }

    /**
     * Resolves the handle through getFont, then delegates to the font overload.
     */
    public IPhysicalFont getPhysicalFontFromLogicalFont(RenderingContext rc, int font_handle) {
        ILogicalFont font = this.getFont(font_handle);
        return this.getPhysicalFontFromLogicalFont(rc, font);
    }

    /**
     * A BoldFontShim is replaced by its real font before the lookup, so a shim and its font share
     * one physical font. The physical font is created by FontObjectFactory with rc on first use
     * and cached under the logical font.
     */
    public IPhysicalFont getPhysicalFontFromLogicalFont(RenderingContext rc, ILogicalFontRO font) {
        if (font instanceof BoldFontShim) {
           BoldFontShim bfs = (BoldFontShim) font;
           font = bfs.getRealFont();
        }
        IPhysicalFont result;
        result = (IPhysicalFont)this._logicalToPhysicalFontMap.getObject(font);
        if (result != null) {
            return result;
          }

        result= FontObjectFactory.create(rc, font);
        _logicalToPhysicalFontMap.setObject(font, result);
        return result;
    }

    /**
     * Creates and numbers the XObject only when the image has none, then drops the image's data.
     * Later calls leave the existing XObject as it is.
     */
    public void createImageXObjectIfNeeded(LogicalImage image) {
        XObject image_xobject = image.getXObject();
        if (image_xobject == null) {
            image_xobject = ImageXObjectFactory.create(this, image);
            image_xobject.setNumberIfZero(this.getObjectNumberer());
            image.setData(null);
            image.setXObject(image_xobject);
          }
    }

    public void setImageToXObjectMapping(LogicalImage image, XObject image_or_group) {
        this._logical_image_to_xobject_image_or_transparency_group.setObject(image, image_or_group);
    }

    /**
     * Returns the group already mapped to this image. Otherwise it builds a new form XObject that
     * draws the image and returns it without storing it, so later calls find it only after
     * setImageToXObjectMapping. If this image is mapped to a plain XObject, the cast fails. The
     * image must already have its XObject, for example from createImageXObjectIfNeeded, because
     * that object's name is used.
     */
    public PDFTransparencyGroupXObject getTransparencyGroupForImage(LogicalImage image) {
        PDFTransparencyGroupXObject group = null;
        group = (PDFTransparencyGroupXObject) this._logical_image_to_xobject_image_or_transparency_group.getObject(image);
        if (group!=null) {
            return group;
        }
        group = new PDFTransparencyGroupXObject(this.getObjectNumberer().getNext());

        // Add name, type depth and matrix

        int[] matrix_ints = new int[]{
          1,
          0,
          0,
          1,
          0,
          0
      };
        // The matrix 1 0 0 1 0 0 is the identity, so the form draws in its own unscaled space.
        PrimitiveArrayOfInts ints = new PrimitiveArrayOfInts(matrix_ints);
        PDFGroupEntry group_entry = new PDFGroupEntry();
        group_entry.addEntry(Names.S, Names.TRANSPARENCY);
        // PDF/X output uses DeviceCMYK as the group's color space; other output refers to the
        // default ICC stream.
        if (this.getCreatingPDFXFile()) {
            group_entry.addEntry(Names.CS,Names.DEVICECMYK);
        }
        else {
            group_entry.addEntry(Names.CS, this.getPrimitiveReferenceToDefaultColorStream());
        }
        XObject image_x_object = image.getXObject();
        group.setImageXObject(image_x_object);
        // Add Resources

        ResourcesDictionary group_resources = new ResourcesDictionary();
        ProcSet proc_set = group_resources.getProcSet();

        int[] bbox_ints = new int[]{0, 0, 1, 1};
        // The box is 0 0 width height, with the image size scaled by 0.001 and truncated by the
        // int cast; a width of 595999 gives 595.
        bbox_ints[2] = (int) (image.getWidthMpsF() * 0.001F);
        bbox_ints[3] = (int) (image.getHeightMps() * 0.001F);
        PrimitiveArrayOfInts bbox = new PrimitiveArrayOfInts(bbox_ints);
        group.addEntry(Names.MATRIX, ints).addEntry(Names.TYPE, Names.XOBJECT).addEntry(Names.SUBTYPE, Names.FORM).
            addEntry(Names.FORMTYPE, new PrimitiveInteger(1)).
            addEntry(Names.BBOX, bbox).
            addEntry(Names.RESOURCES, group_resources);
        group.addEntry(Names.GROUP, group_entry);


        PrimitiveDictionary xobject_dict = new PrimitiveDictionary();
        // The proc set names the three image procedure sets.
        proc_set.add(Names.IMAGEC).add(Names.IMAGEB).add(Names.IMAGEI);
        group_resources.addEntry(Names.PROCSET , proc_set);

        // Add XObject for image, or SMask for image
        xobject_dict.addEntry(image_x_object.getName(), new IndirectReference(image_x_object));
        // Extra objects of a bitmap image that are themselves bitmap XObjects are listed too,
        // under their own names, so the form's resources can reach them.
        if (image_x_object instanceof BitmapImageXObject) {
            BitmapImageXObject xo = (BitmapImageXObject)image_x_object;
            GenericList additionals = xo.getAdditionalObjects();
            if (false == GenericList.empty(additionals)) {
                for(Iterator titr = additionals.iterator(); titr.hasNext();) {
                    Object t = titr.next();
                    if(t instanceof BitmapImageXObject){
                        BitmapImageXObject sub = (BitmapImageXObject) t;
                        xobject_dict.addEntry(sub.getName(),new IndirectReference(sub));
                    }
                }

            }
          }
        // The form's content is /Name Do with the image's name, which draws the image through the
        // XObject dictionary filled above.
        group_resources.addEntry(Names.NAME_XOBJECT,xobject_dict);
        // Add Do.

        group.append("/").append(image_x_object.getName().getValue()).append(" Do");

        return group;
    }



}
