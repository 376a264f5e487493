/*
 * Collects PDF name objects as public static final constants, so the PDF writer can put dictionary
 * keys and values such as Type, Subtype, Length or Filter by referring to a shared field instead
 * of building a new Name each time. Each constant is created once, when the class loads, and holds
 * the exact case-sensitive text given to its constructor. Some different fields hold the same
 * text, and several pairs differ only in letter case, so pick a constant by its text rather than
 * by its field name.
 */
package ibex4.destinations.pdf;

import ibex4.destinations.pdf.primitives.Name;

/// <summary>
/// These are the PDF names used in the document. Not all of them get written.
/// They include other PDF reserved words as well.
/// </summary>
public class Names {
   /**
    * A and AA are the action key and the additional-actions key; PDF names are case-sensitive, so
    * short names like these must be written exactly as spelled.
    */
   public final static Name A = new Name("A");
   public final static Name AA = new Name("AA");
   public final static Name AUTHOR = new Name("Author");
   public final static Name ANNOT = new Name("Annot");
   public final static Name ANNOTS = new Name("Annots");
   public final static Name ANTIALIAS = new Name("AntiAlias");
   public final static Name ACTION = new Name("Action");
   /**
    * This is a filter name for hex-encoded stream data, used as a value of a Filter entry in the
    * same way as FLATEDECODE and DCTDECODE.
    */
   public final static Name ASCIIHexDecode = new Name("ASCIIHexDecode");
   public final static Name B = new Name("B");
   public final static Name BLEED_BOX = new Name("BleedBox");
   public final static Name BORDER = new Name("Border");
   public final static Name BOUNDS = new Name("Bounds");
   /**
    * Some fields carry a NAME_ prefix and others do not, with no difference in kind, so search for
    * both spellings before adding a new constant.
    */
   public final static Name NAME_BASEFONT = new Name("BaseFont");
   public final static Name BBOX = new Name("BBox");
   /**
    * NAME_BITSPERCOMPONENT and BITS_PER_COMPONENT further down hold the same text as separate
    * instances, and either produces the same key in the output.
    */
   public final static Name NAME_BITSPERCOMPONENT = new Name("BitsPerComponent");
   public final static Name CATALOG = new Name("Catalog");
   /**
    * CA and ca differ only in case: in an ExtGState dictionary CA sets the constant alpha for
    * stroking and ca the alpha for non-stroking operations, so swapping them changes which paint
    * becomes transparent.
    */
   public final static Name CA = new Name("CA");
   public final static Name CS = new Name("CS");
   public final static Name ca = new Name("ca");
   /**
    * In an exponential interpolation function, C0 and C1 are the colour arrays at the start and at
    * the end of the Domain.
    */
   public final static Name C0 = new Name("C0");
   public final static Name C1 = new Name("C1");
   public final static Name CAPHEIGHT = new Name("CapHeight");
   public final static Name COLORSPACE = new Name("ColorSpace");
   public final static Name CONTENTS = new Name("Contents");
   /**
    * Count is used both by the page tree and by outline dictionaries; for an outline entry a
    * negative value marks a closed item.
    */
   public final static Name NAME_COUNT = new Name("Count");
   public final static Name CREATOR = new Name("Creator");
   public final static Name COORDS = new Name("Coords");
   public final static Name CREATIONDATE = new Name("CreationDate");
   /**
    * CIDSystemInfo, CIDFontType2 and CIDToGIDMap describe a composite font built on a TrueType
    * program, and they go with TYPE0, IDENTITYH, DESCENDANTFONTS and FONTFILE2.
    */
   public final static Name CIDSYSTEMINFO = new Name("CIDSystemInfo");
   public final static Name CIDFONTTYPE2 = new Name("CIDFontType2");
   public final static Name CIDTOGIDMAP = new Name("CIDToGIDMap");
   public final static Name CENTER_WINDOW = new Name("CenterWindow");
   public final static Name D = new Name("D");
   public final static Name DESTOUTPUTPROFILE = new Name("DestOutputProfile");
   public final static Name DCTDECODE = new Name("DCTDecode");
   public final static Name DECODE = new Name("Decode");
   public final static Name DECODEPARMS = new Name("DecodeParms");
   public final static Name DESCENT = new Name("Descent");
   public final static Name DESC = new Name("Desc");
   public final static Name DEVICECMYK = new Name("DeviceCMYK");
   public final static Name DEVICEGRAY = new Name("DeviceGray");
   public final static Name DEVICERGB = new Name("DeviceRGB");
   public final static Name DEFAULTRGB = new Name("DefaultRGB");
   public final static Name DEST = new Name("Dest");
   public final static Name DESTS = new Name("Dests");
   /**
    * DW is the default glyph width of a CID font and W is its per-glyph width array; the same W
    * text is also held by BORDER_WIDTH.
    */
   public final static Name DW = new Name("DW");
   public final static Name DESCENDANTFONTS = new Name("DescendantFonts");
   public final static Name DISPLAY_DOC_TITLE = new Name("DisplayDocTitle");
   public final static Name DL = new Name("DL");
   public final static Name ENCODING = new Name("Encoding");
   public final static Name ENCODE = new Name("Encode");
   public final static Name EF = new Name("EF");
   public final static Name ENCRYPT = new Name("Encrypt");
   /**
    * ExtGState is the resource category for graphics state parameter dictionaries, which hold
    * entries such as CA, ca, LC, LJ, OP, op and OPM.
    */
   public final static Name EXTGSTATE = new Name("ExtGState");
   public final static Name EXTEND = new Name("Extend");
   public final static Name FLAGS = new Name("Flags");
   public final static Name FLATEDECODE = new Name("FlateDecode");
   public final static Name FIT = new Name("Fit");
   public final static Name FILTER = new Name("Filter");
   public final static Name FILESPEC = new Name("Filespec");
   public final static Name FONT = new Name("Font");
   public final static Name NAME_FONTBBOX = new Name("FontBBox");
   public final static Name FONTDESCRIPTOR = new Name("FontDescriptor");
   public final static Name FONTFILE = new Name("FontFile");
   public final static Name FONTFILE2 = new Name("FontFile2");
   public final static Name FONTNAME = new Name("FontName");
   public final static Name FORM = new Name("Form");
   public final static Name FORMTYPE = new Name("FormType");
   public final static Name FIRSTCHAR = new Name("FirstChar");
   public final static Name FIRST = new Name("First");
   public final static Name FIT_WINDOW = new Name("FitWindow");
   /**
    * GoTo and GoToR are the action types for a jump inside the document and for a jump to another
    * file, and D gives the destination for either.
    */
   public final static Name GOTO = new Name("GoTo");
   public final static Name GRAPH = new Name("Graph");
   public final static Name GROUP = new Name("Group");
   /**
    * GTS_PDFX and GTS_PDFA1 are output intent subtypes; GS_PDFX holds GSPDFX, without the T and
    * the underscore, so it does not produce the same name as GTS_PDFX.
    */
   public final static Name GTS_PDFX = new Name("GTS_PDFX");
   public final static Name GTS_PDFA1 = new Name("GTS_PDFA1");
   public final static Name GTS_PDFXVersion = new Name("GTS_PDFXVersion");
   public final static Name GOTOR = new Name("GoToR");
   public final static Name GS_PDFX = new Name("GSPDFX");
   public final static Name NAME_HEIGHT = new Name("Height");
   public final static Name NAME_ITALICANGLE = new Name("ItalicAngle");
   public final static Name NAME_IMAGE = new Name("Image");
   public final static Name HIDE_TOOLBAR = new Name("HideToolbar");
   public final static Name HIDE_MENUBAR = new Name("HideMenubar");
   public final static Name HIDE_WINDOW_UI = new Name("HideWindowUI");
   public final static Name I = new Name("I");
   /**
    * ICCBased and Indexed are colour space families written as the first element of a colour space
    * array, unlike DEVICERGB, DEVICEGRAY and DEVICECMYK, which stand alone.
    */
   public final static Name ICCBASED = new Name("ICCBased");
   public final static Name INDEXED = new Name("Indexed");
   public final static Name INFO =  new Name("Info");
   public final static Name IMAGEC = new Name("ImageC");
   public final static Name IMAGEB = new Name("ImageB");
   public final static Name IMAGEI = new Name("ImageI");
   /**
    * The hyphen is an ordinary character inside a PDF name; IDENTITY without the suffix is a
    * separate name that is used as the value of CIDToGIDMap.
    */
   public final static Name IDENTITYH = new Name("Identity-H");
   public final static Name IDENTITY = new Name("Identity");
   public final static Name ID = new Name("ID");
   public final static Name KIDS = new Name("Kids");
   public final static Name K = new Name("K");
   public final static Name KEYWORDS = new Name("Keywords");
   public final static Name JAVASCRIPT = new Name("JavaScript");
   public final static Name JS = new Name("JS");
   /**
    * Length is the byte count of a stream's encoded data, and Length1 to Length3 give the section
    * lengths of an embedded font program.
    */
   public final static Name LENGTH = new Name("Length");
   public final static Name LENGTH1 = new Name("Length1");
   public final static Name LENGTH2 = new Name("Length2");
   public final static Name LENGTH3 = new Name("Length3");
   public final static Name NAME_LZWDECODE = new Name("LZWDecode");
   public final static Name LASTCHAR = new Name("LastChar");
   public final static Name LAST = new Name("Last");
   public final static Name LAUNCH = new Name("Launch");
   /**
    * LC and LJ are the line cap and line join entries of a graphics state dictionary.
    */
   public final static Name LC = new Name("LC");
   public final static Name LJ = new Name("LJ");
   public final static Name LINK = new Name("Link");
   /**
    * MediaBox, BleedBox and TrimBox are the page boundary rectangles; each takes a four-number
    * array.
    */
   public final static Name MEDIABOX = new Name("MediaBox");
   public final static Name METADATA = new Name("Metadata");
   public final static Name TRIM_BOX = new Name("TrimBox");
   public final static Name NAME = new Name("Name");
   public final static Name NEXT = new Name("Next");
   public final static Name NAMES = new Name("Names");
   /**
    * Outlines is the Catalog key for the outline tree, and its entries are linked with FIRST,
    * LAST, NEXT, PREV, PARENT and NAME_COUNT as OutlineEntry writes them.
    */
   public final static Name OUTLINES = new Name("Outlines");
   public final static Name OUTPUT_INTENT = new Name("OutputIntent");
   public final static Name OUTPUT_INTENTS = new Name("OutputIntents");
   public final static Name OUTPUT_CONDITION_IDENTIFIER = new Name("OutputConditionIdentifier");
   public final static Name OUTPUT_CONDITION = new Name("OutputCondition");
   public final static Name ORDERING = new Name("Ordering");
   public final static Name O = new Name("O");
   /**
    * OP and op again differ only in case: the field names spell out which one controls stroking
    * overprint and which one controls non-stroking overprint, so the letter case need not be
    * remembered.
    */
   public final static Name OVERPRINT_STROKING = new Name("OP");
   public final static Name OVERPRINT_NON_STROKING = new Name("op");
   public final static Name OVERPRINT_MODE = new Name("OPM");
   public final static Name OPENACTION = new Name("OpenAction");
   public final static Name PARAMS = new Name("Params");
   public final static Name PARENT = new Name("Parent");
   public final static Name PATTERN = new Name("Pattern");
   public final static Name PATTERN_TYPE = new Name("PatternType");
   public final static Name PAINT_TYPE = new Name("PaintType");
   public final static Name PAGE = new Name("Page");
   public final static Name PRODUCER = new Name("Producer");
   public final static Name NAME_PAGES = new Name("Pages");
   public final static Name PREV = new Name("Prev");
   public final static Name PRINT_SCALING = new Name("PrintScaling");
   /**
    * ProcSet takes array values such as PDF, Text, ImageB, ImageC and ImageI, and each of these is
    * also defined here.
    */
   public final static Name PROCSET = new Name("ProcSet");
   public final static Name PDF = new Name("PDF");
   public final static Name P = new Name("P");
   public final static Name PUSHPIN = new Name("PushPin");
   /**
    * PageMode takes one of the values UseNone, UseOutlines, UseThumbs or FullScreen, which are
    * defined further down.
    */
   public final static Name PAGE_MODE = new Name("PageMode");
   public final static Name Q = new Name("Q");
   public final static Name RESOURCES = new Name("Resources");
   public final static Name ROOT = new Name("Root");
   public final static Name RECT = new Name("Rect");
   public final static Name REGISTRY = new Name("Registry");
   public final static Name REGISTRY_NAME = new Name("RegistryName");
   public final static Name R = new Name("R");
   public final static Name RANGE = new Name("Range");
   public final static Name SIZE = new Name("Size");
   public final static Name NAME_STEMV = new Name("StemV");
   public final static Name SUBTYPE = new Name("Subtype");
   public final static Name SUBJECT = new Name("Subject");
   public final static Name SUPPLEMENT = new Name("Supplement");
   public final static Name S = new Name("S");
   public final static Name STRUCTREEROOT = new Name("StructTreeRoot");
   public final static Name SA = new Name("SA");
   public final static Name SMASK = new Name("SMask");
   public final static Name SHADING = new Name("Shading");
   public final static Name SHADING_TYPE = new Name("ShadingType");
   public final static Name TRUETYPE = new Name("TrueType");
   public final static Name T = new Name("T");
   public final static Name TAG = new Name("Tag");
   public final static Name TILING_TYPE = new Name("TilingType");
   public final static Name TYPE = new Name("Type");
   public final static Name TYPE0 = new Name("Type0");
   public final static Name TYPE1 = new Name("Type1");
   public final static Name TITLE = new Name("Title");
   public final static Name TEXT = new Name("Text");
   public final static Name TOUNICODE = new Name("ToUnicode");
   public final static Name TRAPPED = new Name("Trapped");
   public final static Name TRANSPARENCY = new Name("Transparency");
   public final static Name USEOUTLINES = new Name("UseOutlines");
   public final static Name USENONE = new Name("UseNone");
   public final static Name USETHUMBS = new Name("UseThumbs");
   public final static Name FULLSCREEN = new Name("FullScreen");
   public final static Name FUNCTION = new Name("Function");
   public final static Name FUNCTIONS = new Name("Functions");
   public final static Name FUNCTION_TYPE = new Name("FunctionType");
   /**
    * This is a Name with the text False, not the PDF boolean false; the Trapped entry of the
    * information dictionary takes a name like this.
    */
   public final static Name FALSE = new Name("False");
   public final static Name URI = new Name("URI");
   public final static Name U = new Name("U");
   public final static Name V = new Name("V");
   public final static Name VIEWER_PREFERENCES = new Name("ViewerPreferences");
   public final static Name VERTICESPERROW = new Name("VerticesPerRow");
   public final static Name NAME_WINANSIENCODING = new Name("WinAnsiEncoding");
   public final static Name NAME_WIDTH = new Name("Width");
   public final static Name WIDTHS = new Name("Widths");
   public final static Name W = new Name("W");
   /**
    * This has the same text as NAME_WINANSIENCODING, and XOBJECT below has the same text as
    * NAME_XOBJECT; they are separate instances that write the same token.
    */
   public final static Name WINANSIENCODING = new Name("WinAnsiEncoding");
   public final static Name NAME_XOBJECT = new Name("XObject");
   public final static Name XYZ = new Name("XYZ");
   public final static Name XOBJECT = new Name("XObject");
   public final static Name XML = new Name("XML");
   public final static Name XUID = new Name("XUID");
   /**
    * XStep and YStep, further down, are the horizontal and vertical spacing between pattern cells,
    * and they go with TILING_TYPE and PAINT_TYPE.
    */
   public final static Name XSTEP = new Name("XStep");

   public final static Name INTERPOLATE = new Name("Interpolate");

   /** Interactive form (AcroForm) dictionary **/
   //The interactive form dictionary is referenced from the Root dictionary
   public final static Name ACROFORM = new Name("AcroForm");
   /**
    * AS selects which named appearance of a widget is shown, such as CHECKBOX_ON or CHECKBOX_OFF
    * for a checkbox.
    */
   public final static Name AS = new Name("AS");
   public final static Name FIELDS = new Name("Fields");
	
   /**
    * FileAttachment is an annotation subtype; PUSHPIN is one of the icons such an annotation can
    * show, while EF, EMBEDDEDFILE and EMBEDDEDFILES carry the attached data.
    */
   public final static Name FILEATTACHMENT = new Name("FileAttachment");
	
   /**
    * NeedAppearances in the AcroForm dictionary asks the viewer to build field appearances itself
    * instead of relying on the AP streams.
    */
   public final static Name NEED_APPEARANCES = new Name("NeedAppearances");
	
   public final static Name SIG_FLAGS = new Name("SigFlags");

   /** field dictionary values **/
   /** /FT, /Kids, /T, /V, /Ff (appearance as well) **/
   public final static Name SIG = new Name("Sig");
   public final static Name FT = new Name("FT"); // /Tx /Btn /Ch
   public final static Name FT_TEXTBOX = new Name("Tx");
   public final static Name FT_BUTTON = new Name("Btn");
   public final static Name FT_CHOICE = new Name("Ch");
	
   /**
    * DR holds the default resources for form fields and DA the default appearance string that a
    * field's text is drawn with.
    */
   public final static Name DR = new Name("DR");
   public final static Name DA = new Name("DA");
	
   public final static Name DOMAIN = new Name("Domain");

   //The maximum length of the field's text, in characters
   public final static Name MAXLEN = new Name("MaxLen");

   /**
    * Mask gives an image's stencil or colour-key mask, while SMASK gives a soft mask as a separate
    * image.
    */
   public final static Name MASK = new Name("Mask");

   /**
    * Matrix maps the space of a form XObject or a pattern into the space where it is drawn.
    */
   public final static Name MATRIX = new Name("Matrix");

   /**
    * Marked is the flag inside the MarkInfo dictionary that declares the document as tagged, and
    * it goes with STRUCTREEROOT.
    */
   public final static Name MARKED = new Name("Marked");
	
   public final static Name MARKINFO = new Name("MarkInfo");
	
   public final static Name MODIFICATION_DATE = new Name("ModDate");
	
   public final static Name AP = new Name("AP");

   // the normal appearance
   public final static Name N = new Name("N");
	
   public final static Name NONE = new Name("None");
	
   public final static Name WIDGET = new Name("Widget");

   /** /AP stream dictionary **/
   public final static Name MK = new Name("MK");// appearance characteristics
   public final static Name BC = new Name("BC");// border color
   public final static Name BASE = new Name("Base");
   public final static Name BACKGROUND = new Name("Background");
   public final static Name BG = new Name("BG");

   /**
    * BitsPerSample belongs to sampled functions, while BitsPerCoordinate, BitsPerComponent and
    * BitsPerFlag describe the packed vertex data of mesh shadings.
    */
   public final static Name BITS_PER_SAMPLE = new Name("BitsPerSample");
   public final static Name BITS_PER_COORDINATE = new Name("BitsPerCoordinate");
   public final static Name BITS_PER_COMPONENT = new Name("BitsPerComponent");
   public final static Name BITS_PER_FLAG = new Name("BitsPerFlag");

   /*
   **Embedding files
   **
   */

   public final static Name EMBEDDEDFILE = new Name("EmbeddedFile");

   public final static Name EMBEDDEDFILES = new Name("EmbeddedFiles");
	
   public final static Name BS = new Name("BS"); // border styles

   /**
    * F is reused in several dictionaries, for example as the file name in a file specification and
    * as the annotation flags.
    */
   public final static Name F = new Name("F");
	
   public final static Name UF = new Name("UF"); // unicode filename

   public final static Name TU = new Name("TU"); // alternate field name,

   public final static Name FF = new Name("Ff"); // field flags

   public final static Name CHECKBOX_ON = new Name("Yes");// this is the "on" value for a checkbox
   public final static Name CHECKBOX_OFF = new Name("Off");// this is the "off" key for a checkbox

   public final static Name SUBMITFORM = new Name("SubmitForm"); // Submit Form button
   public final static Name RESETFORM = new Name("ResetForm"); // Reset Form button

   /**
    * FS gives the file system of a file specification and URL is the value that names it; URI
    * above is the separate action type for links.
    */
   public final static Name URL = new Name("URL");
   public final static Name FS = new Name("FS");

   /** choice list **/
   public final static Name OPT = new Name("Opt"); // /Opt

   /** border styles **/
   public final static Name BORDER_STYLE = new Name("BS");
   /**
    * BORDER_STYLE_SOLID and BORDER_SUBTYPE both hold S, as S does, and BORDER_STYLE holds BS, as
    * BS does, so choosing one of them only records intent in the calling code.
    */
   public final static Name BORDER_STYLE_SOLID = new Name("S");
   public final static Name BORDER_SUBTYPE = new Name("S");
   /**
    * In a border style dictionary W gives the border width in points.
    */
   public final static Name BORDER_WIDTH = new Name("W");// the border width

   /** tx parameters **/
   public final static Name DV = new Name("DV");
   /**
    * Columns, Predictor and Colors are DecodeParms entries that tell a Flate or LZW decoder how
    * predicted rows are laid out.
    */
   public final static Name COLUMNS = new Name("Columns");
   public final static Name PREDICTOR = new Name("Predictor");
   public final static Name COLORS = new Name("Colors");

   public final static Name ORDER = new Name("Order");
   public final static Name YSTEP = new Name("YStep");
	
}
