/*
 * Parses a TrueType font, or one font of a collection, held in the byte buffer inherited from
 * LowLevelFile, and turns its table fields into Java values and metric arrays. Every read method
 * moves the shared cursor m_offset to a table offset taken from m_tableDirectory, so
 * readTableDirectory must run before any table reader. Several readers depend on earlier ones:
 * readMaxp and readHhea must precede readHmtx; readHmtx must precede readLoca, readCmap and
 * readPostTable, which index m_metricsHorizontal; readHead must precede readLoca; and
 * initialiseAnsiWidths must precede readCmap when ANSI codes are supplied. The same class also
 * builds an output font, through setCapacity, moveToHeadStart, appendFrom, calculateTableChecksums
 * and writeHeaders, writing at the cursor.
 */
package ibex4.fonts;

import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.exceptions.IbexException;
import ibex4.exceptions.NoSuchTableException;
import ibex4.fonts.truetype.tables.CMap;
import ibex4.fonts.truetype.tables.CMapEncoding;
import ibex4.fonts.truetype.tables.GPOSTable;
import ibex4.fonts.truetype.tables.HeadTable;
import ibex4.fonts.truetype.tables.HorizontalHeaderTable;
import ibex4.fonts.truetype.tables.KerningSubTable;
import ibex4.fonts.truetype.tables.KerningTable;
import ibex4.fonts.truetype.tables.LocaTable;
import ibex4.fonts.truetype.tables.Lookup;
import ibex4.fonts.truetype.tables.MAXPTable;
import ibex4.fonts.truetype.tables.NameTable;
import ibex4.fonts.truetype.tables.OS2Table;
import ibex4.fonts.truetype.tables.PCLTTable;
import ibex4.fonts.truetype.tables.PostTable;
import ibex4.fonts.truetype.tables.TableDirectory;
import ibex4.fonts.truetype.tables.TableDirectoryEntry;
import ibex4.logging.Logger;
import ibex4.renderer.RenderingContext;
import ibex4.utils.helpers.IntHelper;

import java.util.Iterator;

/*
 * TTFileInMemory
 * Represents the binary file containing the truetype font
 *
 * main role is to convert ttf specific types into java primitives
 */
public class TTFileInMemory extends LowLevelFile
{
    // -------------------------------
    // --- ttc collection related data
    // -------------------------------
    private long m_numFontsInCollection;
    /**
     * One start offset per font in a collection file, filled by readTTCCollectionTable and read
     * back through the 1-based getCollectionOffset.
     */
    private long[] m_collectionOffsets;
    /**
     * 256 widths indexed by single-byte character code; created by initialiseAnsiWidths with the
     * glyph 0 width in every slot, then overwritten for codes that format 4 cmap parsing can
     * resolve to a glyph.
     */
    private int[] m_ansiWidths;

    /**
     * Character code to advance width in font units, filled while cmap subtables are parsed, only
     * for glyph IDs that have an entry in m_metricsHorizontal.
     */
    private GenericMap  m_widthsForCharacterCode = new GenericMap();
    /**
     * Tracks the lowest and highest character code seen in cmap parsing, with firstChar equal to
     * -1 treated as not yet set; readFormat4CMAP replaces it on each call, while readFormat12CMAP
     * creates it only when it is null.
     */
    private ControlData m_controlData;
    private String m_fileName;

    /**
     * Set by readCmap from platform 3 subtables: true for encoding 0, false for encoding 1, so the
     * last such subtable in record order decides the value.
     */
    private boolean m_isSymbolFont;
    /**
     * One GlyphMetric per glyph ID, carrying the advance width, the left side bearing, the glyph
     * offset from loca and the Unicode values that map to the glyph.
     */
    private GlyphMetric[] m_metricsHorizontal;

    private GenericMap  _gsubInputToOutputGlyphIndexMap = new GenericMap();

    /**
     * Name ID 6 selects the PostScript name record in readNameTable.
     */
    private static final int NAMEID_postTableSCRIPT_NAME = 6;
    /**
     * Highest glyph name index in a version 2.0 post table that refers to the standard Macintosh
     * name ordering; larger indices select Pascal strings stored after the index array.
     */
    public static final int GLYPHS_IN_MAC_STANDARD_ORDER = 257;

    /**
     * Public so callers can inspect it; getOffsetForTable throws NoSuchTableException for a table
     * that is absent, which is why readOS2 and readPclt check tableExists first and readGPOSTable
     * catches the exception.
     */
    public TableDirectory m_tableDirectory = new TableDirectory();
    private KerningTable  m_kerningTable;

    private HeadTable           m_headTable;
    private MAXPTable           m_maxpTable;
    private LocaTable           m_locaTable;
    private NameTable           m_nameTable;
    private HorizontalHeaderTable m_horizontalHeaderTable;
    /**
     * Stays null unless readGPOSTable finds a GPOS table; mark-to-base lookups and the IDs of mark
     * glyphs accumulate in it.
     */
    public GPOSTable    m_GPOSTable;
    private PCLTTable   m_pcltTable;
    private PostTable   m_postTable;
    private OS2Table    m_os2Table;

    private static boolean  debug = false;
    private boolean         m_isAdobeRoman = false;

    /**
     * Returns the raw hhea ascender in font units, without conversion to PDF units, or 0 before
     * readHhea has run.
     */
    public int getHHEA_Ascender()
    {
        if (m_horizontalHeaderTable == null)
            return 0;        
        return m_horizontalHeaderTable.ascender;
    }

    /**
     * Returns the raw hhea descender in font units, normally negative, or 0 before readHhea has
     * run.
     */
    public int getHHEA_Descender()
    {
        if (m_horizontalHeaderTable == null)
            return 0;
        return m_horizontalHeaderTable.descender;
    }


    public void setIsAdobeRoman(boolean isAdobeRoman)
    {
        m_isAdobeRoman = isAdobeRoman;
    }


    public TableDirectoryEntry addDirectoryEntry(String name)
    {
        return m_tableDirectory.addDirectoryEntry(name);
    }


    public boolean getIsAdobeRoman()
    {
        return m_isAdobeRoman;
    }

    /**
     * Glyph 0 is the .notdef glyph in TrueType, so its advance width serves as the fallback width;
     * the result is 0 until readHmtx has filled the metrics.
     */
    public int getWidthOfNoDefCharacter()
    {
        if ( m_metricsHorizontal!=null && m_metricsHorizontal.length>0)
           return m_metricsHorizontal[0].getWidth();
        return 0;
    }

    public GlyphMetric[] getMetrics()
    {
        return m_metricsHorizontal;
    }

    public NameTable getNameTable()
    {
        return m_nameTable;
    }

    public boolean tableExists(String name)
    {
        return m_tableDirectory.tableExists(name);
    }


    /**
     * Scaling is delegated to the head table, which holds unitsPerEm; before readHead has run the
     * value is returned unchanged in font units.
     */
    public int convertToPDFUnits(int value)
    {
        if (m_headTable != null)
            return m_headTable.convertTTFToPDF(value);
        return value;
    }


    public TableDirectoryEntry getTable(String name)
    {
        return m_tableDirectory.getEntry(name);
    }

    public HeadTable getHeadTable()
    {
        return m_headTable;
    }

    public HorizontalHeaderTable getHorizontalHeaderTable()
    {
        return m_horizontalHeaderTable;
    }

    /**
     * Replaces the buffer with a new zero-filled array of the given size, discarding any loaded
     * font data; the output path calls it before appendFrom copies tables in. An OutOfMemoryError
     * propagates to the caller unchanged.
     */
    public void setCapacity(int capacity)
    {
        try
        {
           _data = new byte[capacity];
        }
        catch(OutOfMemoryError e)
        {
           throw e;
        }
    }

    public int getCapacity()
    {
        if ( _data == null)
           return 0;
        return _data.length;
    }

    public String getFileName()
    {
        return m_fileName;
    }

    /**
     * The file name is stored before loading so getFileName reports it even when loading fails.
     * Any exception, including the IbexException for empty data, is logged and then wrapped in a
     * new IbexException; on success the cursor is reset to the start of the buffer.
     */
    public void load(RenderingContext context, String fileName)
    {
        m_fileName = fileName;
        try
        {
            super.loadData(context, fileName);
            if (_data == null || _data.length == 0)
            {            
                throw new IbexException("Failed to load font data for " + fileName);
            }
            m_offset = 0;
        }
        catch (Exception e)
        {
            Logger.getLogger().warning( e );
            throw new IbexException ( e );
        }
    }
    
    /**
     * Same flow as the file overload but from bytes already in memory; m_fileName is left as it
     * was.
     */
    public void load(RenderingContext context, byte[] font_data)
    {
        try
        {
            super.loadData(context, font_data);
            if (_data == null || _data.length == 0)
            {
                throw new IbexException("Failed to load font data for in memory font");                
            }
            m_offset = 0;
        }
        catch (Exception e)
        {
            Logger.getLogger().warning(e);
            throw new IbexException (e);
        }
    }


    /**
     * start_offset is 0 for a single font file, or a value from getCollectionOffset for a font
     * inside a collection. After the 4-byte sfnt version come the table count and the three binary
     * search fields, then one 16-byte record per table holding tag, checksum, offset and length.
     */
    public TableDirectory readTableDirectory(int start_offset)
    {
        m_offset = start_offset;
        m_offset += 4; // scaler type / version
        m_tableDirectory.setNumTablesRead(readUnsignedShort());
        m_tableDirectory.searchRange = readUnsignedShort();
        m_tableDirectory.entrySelector = readUnsignedShort();
        m_tableDirectory.rangeShift = readUnsignedShort();
        TableDirectoryEntry entry;
        for (int i = 0; i < m_tableDirectory.getNumTables(); i++)
        {
            String name = read4ByteAnsiString();
            entry = m_tableDirectory.addDirectoryEntry(name);
            entry.setTag(name);
            entry.setChecksum(readUnsignedLong());
            entry.setOffsetOfTable(readUnsignedLong());
            entry.setLength(readUnsignedLong());
        }
        if (debug)
        {
        }
        return m_tableDirectory;
    }

    /**
     * Only numGlyphs is kept; it sits right after the 4-byte version. Throws NoSuchTableException
     * through getOffsetForTable when the font has no maxp table.
     */
    public void readMaxp()
    {
        m_maxpTable = new MAXPTable();
        m_offset = m_tableDirectory.getOffsetForTable("maxp");
        m_offset += 4;  //version
        m_maxpTable.numberOfGlyphs = readUnsignedShort();
    }

    public int getNumberOfGlyphs()
    {
        if (m_maxpTable == null)
            return 0;
        return m_maxpTable.numberOfGlyphs;
    }

    /**
     * Walks the fixed head layout: unitsPerEm sits at byte 18, after version, fontRevision,
     * checkSumAdjustment, magicNumber and flags; the two 8-byte dates follow, then the bounding
     * box, macStyle, lowestRecPPEM, fontDirectionHint and indexToLocFormat.
     */
    public void readHead()
    {
        m_headTable = new HeadTable();
        m_offset = m_tableDirectory.getOffsetForTable("head");
        m_offset += 4; // read dword - version );
        m_offset += 4; // read dword - fontRevision );
        m_offset += 4; // read dword - checkSumAjustment );
        m_offset += 4; // read dword - magicNumber );
        m_offset += 2; // flags
        m_headTable.setUnitsPerEM(readUnsignedShort());
        m_offset += 8; // dateCreated
        m_offset += 8; // dateModified
        m_headTable.xMin = readShort();
        m_headTable.yMin = readShort();
        m_headTable.xMax = readShort();
        m_headTable.yMax = readShort();
        m_headTable.macStyle = readUnsignedShort();
        m_headTable.smallestReadablePX = readUnsignedShort();
        m_offset += 2; // fontDirectionHint, not used
        // Any nonzero indexToLocFormat is treated as the long loca format 1; only 0 selects the
        // short format that readLoca doubles.
        int tmp = readShort();
        if (tmp == 0) m_headTable.formatOfLocaTable = 0;
        else          m_headTable.formatOfLocaTable = 1;
    }


    /**
     * Ascender and descender are read as signed values; after xMaxExtent, 16 bytes are skipped
     * (three caret fields, four reserved shorts and metricDataFormat) to reach numberOfHMetrics.
     */
    public void readHhea()
    {
        m_horizontalHeaderTable = new HorizontalHeaderTable();
        m_offset = m_tableDirectory.getOffsetForTable("hhea");
        m_offset += 4; // version
        m_horizontalHeaderTable.ascender            = readShort();
        m_horizontalHeaderTable.descender           = readShort();
        m_horizontalHeaderTable.lineGap             = readFWord();
        m_horizontalHeaderTable.advanceWidthMax     = readFWord();
        m_horizontalHeaderTable.minLeftSideBearing  = readFWord();
        m_horizontalHeaderTable.minRightSideBearing = readFWord();
        m_horizontalHeaderTable.xMaxExtent          = readFWord();
        m_offset += 2; // caretSlopeRise
        m_offset += 2; // caretSlopeRun
        m_offset += 2; // caretOffset
        m_offset += 2; // reserved
        m_offset += 2; // reserved
        m_offset += 2; // reserved
        m_offset += 2; // reserved
        m_offset += 2; // metricDataFormat
        m_horizontalHeaderTable.numberOfHMetrics = readUnsignedShort();
    }

    /**
     * Reads from m_horizontalHeaderTable and the maxp glyph count, so readHhea and readMaxp must
     * have run; each metric record is 4 bytes, an unsigned advance width followed by a signed left
     * side bearing.
     */
    public void readHmtx(HorizontalHeaderTable hhea)
    {
        int numberOfGlyphs = getNumberOfGlyphs();
        m_offset = m_tableDirectory.getOffsetForTable("hmtx");
        // The array is sized to the larger of the two counts so every glyph ID has an entry. For
        // example, numberOfHMetrics 3 and 5 glyphs give 5 entries, where entries 3 and 4 copy the
        // width and bearing of entry 2.
        int nMetrics = Math.max(m_horizontalHeaderTable.numberOfHMetrics, numberOfGlyphs);
        m_metricsHorizontal = new GlyphMetric[nMetrics];
        for(int i=0;i<m_metricsHorizontal.length;i++)
        {
        	m_metricsHorizontal[i]= new GlyphMetric();
        }
        
        int glyphIndex = 0;
        int last_width = 0;
        int last_lsb = 0;
        for (; glyphIndex<m_horizontalHeaderTable.numberOfHMetrics;glyphIndex++)
        {
            last_width = readUnsignedFWord();
            last_lsb   = readFWord();
            m_metricsHorizontal[glyphIndex].setWidth(last_width);
            m_metricsHorizontal[glyphIndex].setLSB(last_lsb);
        }
        
        // remaining glyphs repeat the last metric
        for (; glyphIndex<m_metricsHorizontal.length;glyphIndex++)
        {
        	m_metricsHorizontal[glyphIndex].setWidth(last_width);
        	m_metricsHorizontal[glyphIndex].setLSB(last_lsb);
        }
    }


    /**
     * The cursor must sit on a format 0 cmap subtable; 4 bytes are skipped, then each of the 256
     * byte codes is mapped to the glyph index byte read at its position.
     */
    public GenericMap readFormat0()
    {
        GenericMap results =  new GenericMap();
        m_offset += 2; // FormatID
        m_offset += 2; // length
        for (int i = 0; i < 256; i++)
            results.put(i, readUnsignedByte());
        return results;
    }


    /**
     * Glyph IDs outside the metrics array are ignored, so a cmap entry pointing past the glyph
     * count is dropped rather than causing an index error.
     */
    void updateListOfUnicodesForGlpyh(int glyphIndex,int unicodeCode)
    {
        if (glyphIndex >= 0 && glyphIndex < m_metricsHorizontal.length)
        {
            m_metricsHorizontal[glyphIndex].addUnicode(unicodeCode);
        }
    }

    /**
     * ansiCodesForUnicodeValue maps a Unicode value to a list of single-byte codes, and each
     * listed code gets the glyph's width. Glyph 0 is skipped so such codes keep the .notdef
     * default; m_ansiWidths must already exist, and each listed code must be in the range 0 to
     * 255.
     */
    void Format4_UpdateAnsiCodesForUnicodeValue(GenericMap ansiCodesForUnicodeValue,int glyphIndex,int unicodeCode)
    {
        GenericList v = (GenericList) ansiCodesForUnicodeValue.get(unicodeCode);
        if (v != null)
        {
            Iterator itr = v.iterator();
            while (itr.hasNext())
            {
                int characterCode = IntHelper.intFromObject(itr.next());
                if (glyphIndex > 0 && glyphIndex < m_metricsHorizontal.length)
                {
                    m_ansiWidths[characterCode] = m_metricsHorizontal[glyphIndex].getWidth();
                }
            }
        }
    }

	/**
	 * Every font is marked embeddable, whether or not the table exists. When it is present, fsType
	 * sits at byte 8 after version, xAvgCharWidth and the weight and width classes; the subscript
	 * and superscript Y offsets each follow three skipped shorts, and the strikeout size and
	 * position come directly after.
	 */
	public void readOS2()
    {
        m_os2Table = new OS2Table();
        if (!m_tableDirectory.tableExists("OS/2"))
        {
            m_os2Table.embeddable = true;
        }
        else
        {
            m_offset = m_tableDirectory.getOffsetForTable("OS/2");
            m_offset += 2; // version
            m_offset += 2; // xAvgCharWidth
            m_offset += 2;  //usWeightClass
            m_offset += 2;  //usWidthClass
            readShort(); // fsType, ignored: every font is treated as embeddable
            m_os2Table.embeddable = true;
            m_offset += 2; //ySubscriptXSize
            m_offset += 2; //ySubscriptYSize
            m_offset += 2; //ySubscriptXOffset
            m_os2Table.ySubscriptYOffset = readShort();

            m_offset += 2; //ySuperscriptXSize
            m_offset += 2; //ySuperscriptYSize
            m_offset += 2; //ySuperscriptXOffset

            m_os2Table.ySuperscriptYOffset = readShort();
            m_os2Table.yStrikeoutSize = readShort();
            m_os2Table.yStrikeoutPosition = readShort();
        }
    }

    /**
     * True after any call to readOS2, even for a font without an OS/2 table, because an OS2Table
     * object is created in both branches.
     */
    public boolean loadedOS2Table()
    {
        return (m_os2Table != null);
    }

    public int getOS2YSuperscriptYOffset()
    {
        if (m_os2Table == null) return 0;
        return m_os2Table.ySuperscriptYOffset;
    }

    public int getOS2YSubscriptYOffset()
    {
        if (m_os2Table == null) return 0;
        return m_os2Table.ySubscriptYOffset;
    }

    public int getOS2YStrikeoutSize()
    {
        if (m_os2Table == null) return 0;
        return m_os2Table.yStrikeoutSize;
    }


    public int getOS2YStrikeoutPosition()
    {
        if (m_os2Table == null) return 0;
        return m_os2Table.yStrikeoutPosition;
    }


    /**
     * Reads numGlyphs + 1 offsets, because the extra final entry marks where the last glyph's data
     * ends. Needs readHead for the format, and readMaxp and readHmtx for the glyph count and the
     * metric array.
     */
    public void readLoca()
    {
        int numberOfGlyphs = getNumberOfGlyphs();
        m_offset = m_tableDirectory.getOffsetForTable("loca");
        int glyphIndex = 0;
        int glyphOffset;
        for (glyphIndex = 0; glyphIndex < numberOfGlyphs + 1; glyphIndex++)
        {
            glyphOffset = 0;
            if (m_headTable.formatOfLocaTable == 1)
            {
                glyphOffset = (int) readUnsignedLong();
            }
            else
            {
                glyphOffset = readUnsignedShort();
                // For example, a stored short value of 0x0040 becomes byte offset 128.
                glyphOffset *= 2; // short format stores offset / 2
            }
            // The entries for real glyphs go onto their metrics; the final entry, at index
            // numGlyphs, becomes the loca end-of-table value.
            if (glyphIndex < numberOfGlyphs)
            {
                m_metricsHorizontal[glyphIndex].setOffset(glyphOffset);
            }
            else
            {
                m_locaTable = new LocaTable();
                m_locaTable.setEndOfTable(glyphOffset);
            }
        }
    }

    /**
     * Scans the 12-byte name records until nameID 6 is found; a string's position is the table
     * start plus the storage offset from the header plus the record's own offset. If no record
     * matches, fontName stays as NameTable leaves it.
     */
    public void readNameTable()
    {
        m_nameTable = new NameTable();
        m_offset = m_tableDirectory.getOffsetForTable("name");
        int startOfTable = m_offset;
        m_offset += 2; // format
        int nNameRecords = readUnsignedShort();
        int offsetToStrings = readUnsignedShort();
        int platform;
        int nameID;
        int stringlength;
        boolean found = false;
        int i = 0;
        while (!found && i < nNameRecords)
        {
            platform = readUnsignedShort();
            readUnsignedShort(); // encoding
            readUnsignedShort(); // language
            nameID = readUnsignedShort();
            stringlength = readUnsignedShort();
            int offsetToThisString = readUnsignedShort();
            if (nameID != NAMEID_postTableSCRIPT_NAME)
            {
                i++;
                continue;
            }
            // The cursor jumps into string storage, which is why the loop stops right after
            // reading the string instead of trying to read another record.
            m_offset = startOfTable + offsetToStrings + offsetToThisString;
            // Platforms 0 and 3 store names as UTF-16 big-endian and are read as Unicode; other
            // platforms are read as single-byte strings.
            if (platform == 0 || platform == 3)
                m_nameTable.fontName = readUnicodeString(stringlength);
            else
                m_nameTable.fontName = readString(stringlength);
            found = true;
            break;
        }
    }

    /**
     * Returns null when the font has no PCLT table and none was read before. xHeight is at byte 10
     * and capHeight at byte 16, and serifStyle is read at byte 52 after the symbol set, typeface
     * and 16 further skipped bytes.
     */
    public PCLTTable readPclt()
    {
        if (m_tableDirectory.tableExists("PCLT"))
        {
            m_pcltTable = new PCLTTable();
            m_offset = m_tableDirectory.getOffsetForTable("PCLT");
            m_offset += 4; // version
            m_offset += 4; // fontNumber
            m_offset += 2; // pitch
            m_pcltTable.xHeight = readUnsignedShort();
            m_offset += 2; // style
            m_offset += 2; // typeFamily
            m_pcltTable.capHeight = readUnsignedShort();
            m_offset += 2; // symbolSet
            m_offset += 16; // typeface
            m_offset += 8;
            m_offset += 6;
            m_offset += 1;
            m_offset += 1;
            m_pcltTable.serifStyle = readByte();
        }
        return m_pcltTable;
    }

    public PCLTTable getPCLT()
    {
        return m_pcltTable;
    }

    /**
     * The 32-bit version decides the layout after the 32 bytes of common header: version 1.0 needs
     * nothing more, while version 2.0 carries a glyph count, one name index per glyph and then the
     * Pascal strings.
     */
    public void readPostTable()
    {
        /* The "post" table contains the following structure:
        *
        *    Fixed    Version number, in the format of a fixed (32 bit)
        *             value.  Valid values are 1.0, 2.0, and 3.0
        *
        *    Fixed    Italic angle in degrees. If the font is not italic,
        *             this shall be zero.
        *
        *    short    Underline position, measured from the baseline in
        *             FUnits. This value shall be negative for fonts with
        *             underlines below the baseline.
        *
        *    short    Underline thickness, measured in FUnits.
        *
        *    ULONG    Boolean value, set to zero if the font is not
        *             monospaced (i.e. the characters in the font have
        *             different widths), or set to a non-zero value if the
        *             font is monospaced (i.e. the characters in the font
        *             have the same escapement width).
        */
        m_postTable = new PostTable();
        m_offset = m_tableDirectory.getOffsetForTable("post");
        // The version is compared as a 16.16 fixed value, so 0x00010000 is 1.0 and 0x00020000 is
        // 2.0.
        long format = readLong();
        m_postTable.italicAngle = readFixed1616();
        m_postTable.underlinePosition = readShort();
        m_postTable.underlineThickness = readShort();
        // Nonzero means the font is monospaced.
        m_postTable.fixedPitch = readUnsignedLong();
        m_offset += 4; // read dword -  postTablePostName.minMemType42);
        m_offset += 4; // read dword -  postTablePostName.maxMemType42);
        m_offset += 4; // read dword -  postTablePostName.minMemType1);
        m_offset += 4; // read dword -  postTablePostName.maxMemType1);
        if (format == 0x00010000)
        {
        }
        else if (format == 0x00020000)
        {
            int nGlyphs = readUnsignedShort();
            int[] glyphNameIndex = new int[nGlyphs];

            int stringsInPascalFormat = 0;
            for (int glyphIndex = 0; glyphIndex < nGlyphs; glyphIndex++)
            {
                glyphNameIndex[glyphIndex] = readUnsignedShort();
                // Each index above 257 refers to one Pascal string, so this count tells how many
                // length-prefixed strings follow the index array.
                if (glyphNameIndex[glyphIndex] > GLYPHS_IN_MAC_STANDARD_ORDER)
                    stringsInPascalFormat++;
            }
            String[] pascalStrings = new String[stringsInPascalFormat];
            for (int i = 0; i < pascalStrings.length; i++)
            {
                // Each Pascal string is one length byte followed by that many bytes.
                int len = readUnsignedByte();
                pascalStrings[i]= readString(len);
            }
            int index;
            for (int glyphIndex = 0; glyphIndex < nGlyphs; glyphIndex++)
            {
                index = glyphNameIndex[glyphIndex];

                if (index >= 0 && index <= GLYPHS_IN_MAC_STANDARD_ORDER && glyphIndex < m_metricsHorizontal.length)
                {
                    // index into the standard Macintosh glyph names
                }
                else
                {
                    // Indices from 258 to 32767 map into the Pascal strings by subtracting 258;
                    // for example, index 260 selects the third string.
                    if (index <= 32767 && glyphIndex < m_metricsHorizontal.length)
                    {
                        // index into the pascal strings read above
                        index -= GLYPHS_IN_MAC_STANDARD_ORDER + 1;
                    }
                }
            }
        }
    }

    /**
     * Each subtable starts with a 6-byte header of version, length and coverage, and its format
     * comes from KerningSubTable.getFormat. Format 0 pairs are stored flat, three ints per pair
     * (left glyph, right glyph, value), so pair 2 occupies data[6] to data[8]. Subtables in any
     * other format are skipped by jumping to their start plus their length.
     */
    public void readKerningTable()
    {
        m_kerningTable = new KerningTable();
        m_offset = m_tableDirectory.getOffsetForTable("kern");
        m_offset += 2; // version
        m_kerningTable.nTables = readUnsignedShort();
        m_kerningTable.subTables = new KerningSubTable[m_kerningTable.nTables];
        for (int i = 0; i < m_kerningTable.subTables.length; i++)
        {
            int subtable_start = m_offset;
            m_kerningTable.subTables[i] = new KerningSubTable();
            m_kerningTable.subTables[i].version   = readUnsignedShort();
            m_kerningTable.subTables[i].length    = readUnsignedShort();
            m_kerningTable.subTables[i].coverage  = readUnsignedShort();
            KerningSubTable sub = m_kerningTable.subTables[i];
            if (sub.getFormat() == 0)
            {
                sub.nPairs = readUnsignedShort();
                m_offset += 2; // searchRange
                m_offset += 2; // entrySelector
                m_offset += 2; // rangeShift
                sub.allocateSpaceForPairs(sub.nPairs);
                for (int j = 0; j < sub.nPairs; j++)
                {
                    int offset = j * 3;
                    sub.data[offset + 0] = readUnsignedShort();
                    sub.data[offset + 1] = readUnsignedShort();
                    sub.data[offset + 2] = readFWord();
                }
            }
            else
            {
                m_offset = subtable_start + sub.length;
            }
        }
    }

    /**
     * An FWORD is a signed 16-bit quantity in font units.
     */
    int readFWord()
    {
        return readShort();
    }


    public TableDirectoryEntry getTableDirectoryEntry(String name)
    {
        return  m_tableDirectory.getEntry(name);
    }


    public void moveToHeadStart()
    {
        m_offset = calculateHeadStart();
    }

    /**
     * The 12-byte offset table plus one 16-byte directory record per table gives the first byte
     * after the headers; for example, 10 tables give 12 + 160 = 172.
     */
    public int calculateHeadStart()
    {
        int pos = 12;
        pos += m_tableDirectory.getNumTables()*16;
        return pos;
    }

    /**
     * Copies raw bytes from another font's buffer to the current write cursor and advances it; the
     * buffer must already be large enough through setCapacity, or System.arraycopy throws
     * IndexOutOfBoundsException.
     */
    public void appendFrom(TTFileInMemory source, int sourceOffset,int len)
    {
        System.arraycopy(source._data,sourceOffset,_data,m_offset,len);
        m_offset += len;
    }


    public int getTableCount()
    {
        return m_tableDirectory.getTableCount();
    }

    public void calculateTableChecksums()
    {
        m_tableDirectory.calculateTableChecksums(this);
    }


    /**
     * Adds big-endian 32-bit words, keeping the sum in 32 bits. For example, 0xFFFFFFF0 + 0x20 =
     * 0x100000010 wraps to 0x10. A len that is not a multiple of 4 still reads the whole final
     * word, and the loop stops early if fewer than four bytes remain in the buffer.
     */
    public long calculateChecksum(int start,int len)
    {
        long sum = 0;
        int i=0;
        for (;i<len && start+i+3<_data.length;i+=4)
        {
            // big-endian unsigned 32 bit word
            long l = ((long) (_data[start+i] & 0xff) <<24);
            l += ((_data[start+i+1] & 0xff)<<16);
            l += ((_data[start+i+2] & 0xff)<<8);
            l += (_data[start+i+3] & 0xff);
            sum += l;
            if (sum > 0x0ffffffffl)
               sum -= 0x100000000l;
        }
        return sum;
    }

    public void writeHeaders()
    {
        m_tableDirectory.write(this);
    }


    /**
     * m_locaTable is set only by readLoca, so this must not be called before it.
     */
    public int getLocaTable_EndOfTable()
    {
        return m_locaTable.getEndOfTable();
    }

    public String getFontName()
    {
        // Returns null before readNameTable has run.
        if (m_nameTable == null)
            return null;
        return m_nameTable.fontName;
    }


    public KerningTable getKerningTable()
    {
        return m_kerningTable;
    }

    public PostTable getPostTable()
    {
        return m_postTable;
    }
    
    /**
     * Entered with the cursor on the length field, just after readCmap consumed the format. The
     * glyph ID array size is the length minus 16 header bytes minus 8 bytes per segment, halved:
     * for example, length 64 and 4 segments give (64 - 16 - 32) / 2 = 8. A negative result is
     * clamped to 0.
     */
    void readFormat4CMAP(GenericMap unicodeCodeToGlyphIndex,GenericMap glyphIndexToUnicode,GenericMap ansiCodesForUnicodeValue,int encodingID)
    {
        m_controlData = new ControlData();
        int cmapTableLength = readUnsignedShort();
        m_offset += 2; // language
        int segCountX2      = readUnsignedShort();
        readUnsignedShort(); // searchRange
        readUnsignedShort(); // entrySelector
        readUnsignedShort(); // rangeShift
        int segCount = segCountX2 / 2;
        int numGlyphIds = Math.max(0, (cmapTableLength - (16 + 8 * segCount)) / 2);

        int endCounts[] = new int[segCount];
        int startCounts[] = new int[segCount];
        int idDelta[] = new int[segCount];
        int idRangeOffset[] = new int[segCount];
        int glyphIdArray[] = new int[numGlyphIds];

        for (int i = 0; i < segCount; i++)
        {
            endCounts[i] = readUnsignedShort();
        }
        m_offset += 2; // reservedPad
        for (int i = 0; i < segCount; i++)
        {
            startCounts[i] = readUnsignedShort();
        }
        for (int i = 0; i < segCount; i++)
        {
            idDelta[i] = readUnsignedShort();
        }
        // This address is recorded because each idRangeOffset is measured from the position of its
        // own entry in the idRangeOffset array.
        int addressOfIdRangeOffset = m_offset;
        for (int i = 0; i < segCount; i++)
        {
            idRangeOffset[i] = readUnsignedShort();
        }
        for (int i = 0; i < numGlyphIds; i++)
            glyphIdArray[i] = readUnsignedShort();
        int characterCode;
        int glyphIdx;
        for (int segment = 0; segment < segCount; segment++)
        {
            for (characterCode = startCounts[segment]; characterCode <= endCounts[segment]; characterCode++)
            {
                // Code 0xFFFF only terminates the final segment and is never mapped.
                if (characterCode == 0xffff) continue;
                if (characterCode > m_controlData.lastChar)
                    m_controlData.lastChar = characterCode;
                if (m_controlData.firstChar == -1)
                    m_controlData.firstChar = characterCode;
                else if (characterCode < m_controlData.firstChar)
                    m_controlData.firstChar = characterCode;
                // Traced example: addressOfIdRangeOffset 100 and segment 1 give posInRO 102; with
                // idRangeOffset 6 and the code 2 past startCode, the glyph ID is read at 102 + 6 +
                // 4 = 112. A zero there means no glyph; otherwise idDelta is added.
                if (idRangeOffset[segment] != 0)
                {
                    int startCode = startCounts[segment];
                    int offsetFromStartCode = characterCode - startCode;
                    int posInRO = addressOfIdRangeOffset + 2 * segment;
                    int pos = posInRO + idRangeOffset[segment] + offsetFromStartCode * 2;
                    m_offset = pos;

                    int value = readUnsignedShort();
                    if (value == 0)
                    {
                        glyphIdx = 0;
                    }
                    else
                    {
                        // The value and idDelta are both read unsigned, so taking the result
                        // modulo 65536 wraps a negative delta the same way the masked branch below
                        // does.
                        glyphIdx = (idDelta[segment] + value) % 65536;
                    }
                }
                else
                {
                    // For example, idDelta 0xFFFE, meaning -2, plus code 0x41 gives 0x1003F, and
                    // masking leaves glyph 0x3F.
                    glyphIdx = (characterCode + idDelta[segment]) & 0xffff;
                }

                // In a symbol subtable (encoding 0), codes at or above 0xF000 are shifted down, so
                // 0xF041 is stored under 0x41; lower codes give a negative result and keep their
                // own value. glyphIndexToUnicode and the width map still receive the unshifted
                // code.
                if (encodingID == 0)
                {
                    // symbol fonts map into the 0xF000 range
                    int newcode = (characterCode - 0xf000);
                    if (newcode < 0) newcode = characterCode;
                    unicodeCodeToGlyphIndex.put(newcode, glyphIdx);
                }
                else
                {
					unicodeCodeToGlyphIndex.put(characterCode, glyphIdx);
                }
               
                glyphIndexToUnicode.setIntInt(glyphIdx,characterCode);

                updateListOfUnicodesForGlpyh(glyphIdx, characterCode);
                Format4_UpdateAnsiCodesForUnicodeValue(ansiCodesForUnicodeValue, glyphIdx, characterCode);
                if (glyphIdx >= 0 && glyphIdx < m_metricsHorizontal.length)
                {
                    m_widthsForCharacterCode.put(characterCode,m_metricsHorizontal[glyphIdx].getWidth());
                }
            }
        }
    }


    private void readFormat0(GenericMap unicodeCodeToGlyphNumber,GenericMap glyphIndexToUnicode)

    {
        readUnsignedShort(); // Format
        readUnsignedShort(); // Length
    }

    /**
     * All encoding records, 8 bytes each, are read first, with relative offsets made absolute by
     * adding the cmap start; then subtables are parsed in record order. Only platform 3 is used:
     * encodings 0 and 1 with format 4, and encoding 10 with format 4 or 12. Every parse adds into
     * the same maps.
     */
    public CMap readCmap(GenericMap unicodeCodeToGlyphNumber,GenericMap glyphIndexToUnicode,GenericMap ansiCodesForUnicodeValue)
    {
        CMap cmap = new CMap();
        m_offset = m_tableDirectory.getOffsetForTable("cmap");
        cmap.offset = m_offset;
        m_offset += 2; // version
        cmap.nTables = readUnsignedShort();
        cmap.encodings = new CMapEncoding[cmap.nTables];
        int i;
        for (i = 0; i < cmap.nTables; i++)
        {
            cmap.encodings[i] = new CMapEncoding();
            cmap.encodings[i].platformID = readUnsignedShort();
            cmap.encodings[i].encodingID = readUnsignedShort();
            cmap.encodings[i].relativeOffset = (int) readUnsignedLong();
            cmap.encodings[i].absoluteOffset = cmap.encodings[i].relativeOffset + cmap.offset;
        }
        for (i = 0; i < cmap.nTables; i++)
        {
            CMapEncoding encoding = cmap.encodings[i];
            if (encoding.platformID == 3)  // microsoft encoding
            {
              if (encoding.encodingID == 1 || encoding.encodingID == 0)
              {
                 if(encoding.encodingID == 0)
                 {
                     m_isSymbolFont = true;
                 }
                 else
                 {
                     m_isSymbolFont = false;
                 }
                 m_offset = encoding.absoluteOffset;
                 int format = readUnsignedShort();
                 if (format == 4 )
                 {
                     readFormat4CMAP(unicodeCodeToGlyphNumber, glyphIndexToUnicode, ansiCodesForUnicodeValue, encoding.encodingID);
                 }
              }
              else if (encoding.encodingID== 10)
              {
                 m_offset = encoding.absoluteOffset;
                 int format = readUnsignedShort();
                 if (format == 4 )
                 {
                     readFormat4CMAP(unicodeCodeToGlyphNumber, glyphIndexToUnicode, ansiCodesForUnicodeValue,encoding.encodingID);
                 }
                 else if ( format == 12 )
			     {
			        readFormat12CMAP(unicodeCodeToGlyphNumber, glyphIndexToUnicode, ansiCodesForUnicodeValue,encoding.encodingID);
			     }
              }
            }
        }
        return cmap;
    }

	/**
	 * Like the other OS/2-based getters, this converts to PDF units, and the value is 0 before
	 * readOS2 has run or when the font has no OS/2 table.
	 */
	public int getStrikeoutThickness()
    {
    	return convertToPDFUnits( getOS2YStrikeoutSize());
    }

    public int getStrikeoutOffset()
    {
        return convertToPDFUnits(getOS2YStrikeoutPosition());
    }

    /**
     * Without a post table, the fixed -105 is returned as it is, with no unit conversion.
     */
    public int getUnderlineOffset()
    {
        if ( m_postTable == null)
        	return -105;
        return   convertToPDFUnits(m_postTable.underlinePosition);
    }

    public int getUnderlineThickness()
    {
        // 1024 / 14 is integer division, giving 73, returned without unit conversion.
        if ( m_postTable == null)
        	return ( 1024/14);
        return   convertToPDFUnits(m_postTable.underlineThickness);
    }

    public int getSuperscriptOffset()
    {
        return convertToPDFUnits(getOS2YSuperscriptYOffset());
    }

    public int getSubscriptOffset()
    {
        return convertToPDFUnits(getOS2YSubscriptYOffset());
    }

    public int getOverlineOffset()
    {
    	// Always returns 73 (1024 / 14 in integer division), with nothing read from the font.
    	return ( 1024/14);
    }

    
    /**
     * 0 when no cmap subtable has been parsed, and also 0 for a format 4 subtable holding only the
     * 0xFFFF terminator.
     */
    public int getLastChar()
    {
        if (m_controlData != null)
            return m_controlData.lastChar;
        return 0;
    }

    public int getFirstChar()
    {
        if (m_controlData != null)
            return m_controlData.firstChar;
        return 0;
    }

    public int[] getAnsiWidths()
    {
        return m_ansiWidths;
    }

    /**
     * Must run after readHmtx so the .notdef width is known (otherwise every slot is 0), and
     * before readCmap, whose format 4 parsing writes into this array.
     */
    public void initialiseAnsiWidths()
    {
        m_ansiWidths  = new int[256];
        
        int noDefWidth = getWidthOfNoDefCharacter();

        for (int i = 0; i < m_ansiWidths.length; i++)
            m_ansiWidths[i] = noDefWidth;
    }

    public GenericMap getWidthsByCharacterCode()
    {
        return m_widthsForCharacterCode;
    }


    /**
     * Entered just after the format field: a reserved short, a 32-bit length and a language field
     * come before numGroups. Each 12-byte group maps startCharCode to endCharCode onto consecutive
     * glyphs from startGlyphID. ANSI widths are not updated on this path.
     */
    void readFormat12CMAP(GenericMap unicodeCodeToGlyphIndex,GenericMap glyphIndexToUnicode,GenericMap ansiCodesForUnicodeValue,int encodingID)
    {
       if (m_controlData == null) m_controlData= new ControlData();
       readUnsignedShort(); // reserved
       readUnsignedLong(); // length
       readUnsignedLong(); // language
       long ngroups = readUnsignedLong();
       // each group record occupies 12 bytes
       long maxGroups = Math.max(0, (_data.length - m_offset) / 12);
       if (ngroups > maxGroups)
           ngroups = maxGroups;
       for (long group_no = 0; group_no < ngroups; group_no++)
       {
             long startCharCode = readUnsignedLong();
             long endCharCode = readUnsignedLong();
             long startGlyphID =  readUnsignedLong();
           // character codes beyond the Unicode range are not mapped
           long lastCharCode = Math.min(endCharCode, 0x10FFFFL);
           for ( long charCode = startCharCode; charCode <= lastCharCode; charCode++)
           {
               if (charCode > m_controlData.lastChar)
               {
                   m_controlData.lastChar = (int)charCode;
               }
               if (m_controlData.firstChar == -1)
                   m_controlData.firstChar = (int)charCode;
               else if (charCode < m_controlData.firstChar)
                   m_controlData.firstChar = (int)charCode;

               // glyphs in a group are sequential from startGlyphID
               long glyphIdx = startGlyphID + (charCode - startCharCode);
               unicodeCodeToGlyphIndex.put((int)charCode,(int)glyphIdx);
               glyphIndexToUnicode.setIntInt((int)glyphIdx,(int)charCode);
               updateListOfUnicodesForGlpyh((int)glyphIdx, (int)charCode);
               if (glyphIdx >= 0 && glyphIdx < m_metricsHorizontal.length)
               {
                   m_widthsForCharacterCode.put((int)charCode,m_metricsHorizontal[(int)glyphIdx].getWidth());
               }
           }
       }
    }



    /**
     * A collection file starts with a 4-byte tag and a 4-byte version, then the font count and one
     * 32-bit offset per font; each offset is later passed to readTableDirectory.
     */
    public void readTTCCollectionTable()
    {
        m_offset      =     0;
        m_offset += 4; // ttcTag
        m_offset += 4; // version
        m_numFontsInCollection = readUnsignedLong();
        m_collectionOffsets  = new long[(int)m_numFontsInCollection];
        for (int i=0;i<m_numFontsInCollection;i++)
           m_collectionOffsets[i] = readUnsignedLong();
    }

    /**
     * The index is 1-based: 1 returns the first font's offset, and 0 or any value above the count
     * throws. Requires readTTCCollectionTable to have run first.
     */
    public long getCollectionOffset(int ttc_collection_index)
    {
        if (ttc_collection_index <1 || ttc_collection_index>m_collectionOffsets.length)
        {
            throw new IbexException("invalid ttc_collection_index reading TTC file");
        }
        return m_collectionOffsets[ttc_collection_index-1];
    }

    public boolean getWindowsIsBold()
    {
        if (m_headTable == null)
            return false;
        return m_headTable.getWindowsIsBold();
    }

    public boolean getWindowsIsItalic()
    {
        if (m_headTable == null)
            return false;
        return m_headTable.getWindowsIsItalic();
    }

    public boolean getIsSymbolFont()
    {
        return m_isSymbolFont;
    }

    /**
     * Each base record holds classCount anchor offsets relative to the start of the BaseArray. All
     * offsets are read before any anchor is resolved, because readAnchorTable moves the shared
     * cursor.
     */
    private BaseArray readBaseArray(int offset,int classCount)
    {
        m_offset = offset;
        BaseArray ba = new BaseArray();
        ba.BaseCount = readUnsignedShort();
        ba.BaseRecords = new BaseRecord[ba.BaseCount];
        for (int i=0;i<ba.BaseCount;i++)
        {
            ba.BaseRecords[i] = new BaseRecord();
            ba.BaseRecords[i].AnchorTables = new AnchorTable[classCount];
            ba.BaseRecords[i].AnchorTableOffsets = new int[classCount];
            for(int at=0;at<classCount;at++)
            {
                ba.BaseRecords[i].AnchorTableOffsets[at] = readOffset();
            }
        }
        for (int i=0;i<ba.BaseCount;i++)
        {
            for(int at=0;at<classCount;at++)
            {
                ba.BaseRecords[i].AnchorTables[at] = readAnchorTable(offset + ba.BaseRecords[i].AnchorTableOffsets[at]);
            }
        }
        return ba;
    }

    /**
     * Formats 1, 2 and 3 all start with X and Y after the format field, and only those two
     * coordinates are read; any other format is logged, and its coordinates stay as AnchorTable
     * sets them.
     */
    private AnchorTable readAnchorTable(int offset)
    {
        m_offset = offset;
        AnchorTable at = new AnchorTable();
        at.AnchorFormat = readUnsignedShort();
        if (at.AnchorFormat == 1)
        {
            at.XCoordinate = readShort();
            at.YCoordinate = readShort();
        }
        else if (at.AnchorFormat == 2)
        {
            at.XCoordinate = readShort();
            at.YCoordinate = readShort();
        }
        else if (at.AnchorFormat == 3)
        {
            at.XCoordinate = readShort();
            at.YCoordinate = readShort();
        }
        else
        {
         Logger.getLogger().info("font reader did not handle mark array anchor format " + at.AnchorFormat);
        }
        return at;
    }

    /**
     * Each mark record is a class followed by an anchor offset relative to the MarkArray start; as
     * in readBaseArray, anchors are resolved only after every record has been read.
     */
    private MarkArray  readMarkArray(int offset)
    {
        m_offset = offset;
        MarkArray ma = new MarkArray();
        ma.MarkCount = readUnsignedShort();
        ma.AnchorTableOffset = new int[ma.MarkCount];
        ma.Classs = new int[ma.MarkCount];
        ma.AnchorTables = new AnchorTable[ma.MarkCount];
        for (int i=0;i<ma.MarkCount;i++)
        {
            ma.Classs[i] = readUnsignedShort();
            ma.AnchorTableOffset[i] = readOffset();
        }
        for (int i=0;i<ma.MarkCount;i++)
        {
            ma.AnchorTables[i] = readAnchorTable(offset + ma.AnchorTableOffset[i]);
        }
        return ma;
    }


    /**
     * Format 1 lists glyph IDs and format 2 lists glyph ranges; any other format is logged and
     * returns null, which the instanceof checks in readGPOSLookupTable match with neither branch.
     */
    private CoverageTable  readCoverageTable(int offset)
    {
        m_offset = offset;
        int coverageFormat = readUnsignedShort();
        if (coverageFormat ==1)
        {
           CoverageTableFormat1 ct = new CoverageTableFormat1();
           ct.GlyphCount = readUnsignedShort();
           ct.GlyphArray = new int[ct.GlyphCount];
           for(int i=0;i<ct.GlyphCount;i++)
               ct.GlyphArray[i] = readUnsignedShort();
           return ct;
        }
        else if (coverageFormat ==2)
        {
          CoverageTableFormat2 ct = new CoverageTableFormat2();
          ct.RangeCount = readUnsignedShort();
          ct.RangeRecords = new RangeRecord[ct.RangeCount];
          for (int i=0;i<ct.RangeCount;i++)
          {
            ct.RangeRecords[i] = new RangeRecord();
            ct.RangeRecords[i].StartGlyphID = readUnsignedShort();
            ct.RangeRecords[i].EndGlyphID = readUnsignedShort();
            ct.RangeRecords[i].StartCoverageIndex = readUnsignedShort();
          }
          return ct;
        }
        else
        {
            Logger.getLogger().info("found unexpected CoverageTableFormat " + coverageFormat);
        }
        return null;
    }


    /**
     * Each subtable is read in the mark-to-base layout: format, then mark coverage, base coverage,
     * class count, mark array and base array, with every offset relative to the subtable start.
     * Every glyph covered by the mark coverage is entered in mark_ids with its own ID as both key
     * and value, and each subtable is appended to lookups. m_GPOSTable must already exist.
     */
    private void readGPOSLookupTable(int offset,int subtable_count,int[] subtable_offsets)
    {
        int store = m_offset;
		for (int st = 0; st < subtable_count; st++)
        {
            int table_offset = offset + subtable_offsets[st];
            m_offset  = table_offset;
            Lookup lookup = new Lookup();
            lookup.PosFormat = readUnsignedShort();
            lookup.MarkCoverage = readOffset();
            lookup.BaseCoverage = readOffset();
            lookup.ClassCount     =   readUnsignedShort();
            lookup.MarkArrayOffset = readOffset();
            lookup.BaseArrayOffset = readOffset();
            lookup.MarkGlyphsCoverageTable = readCoverageTable(table_offset + lookup.MarkCoverage);
            lookup.BaseGlyphsCoverageTable = readCoverageTable(table_offset + lookup.BaseCoverage);
            lookup.MarkGlyphsArray   =readMarkArray(table_offset + lookup.MarkArrayOffset);
            lookup.BaseGlyphsArray   =readBaseArray(table_offset + lookup.BaseArrayOffset,lookup.ClassCount);
            if (lookup.MarkGlyphsCoverageTable instanceof  CoverageTableFormat1)
            {
                CoverageTableFormat1 ct = (CoverageTableFormat1)lookup.MarkGlyphsCoverageTable;
                for(int i=0;i<ct.GlyphCount;i++)
                  m_GPOSTable.mark_ids.setIntInt(ct.GlyphArray[i],ct.GlyphArray[i]);

            }
            else if (lookup.MarkGlyphsCoverageTable instanceof  CoverageTableFormat2)
            {
                CoverageTableFormat2 ct = (CoverageTableFormat2)lookup.MarkGlyphsCoverageTable;
                for (int rr =0;rr<ct.RangeCount;rr++)
                {
                    RangeRecord rec = ct.RangeRecords[rr];
                    // The range is inclusive, so StartGlyphID 10 and EndGlyphID 12 register marks
                    // 10, 11 and 12.
                    for(int i=rec.StartGlyphID;i<=rec.EndGlyphID;i++)
                    m_GPOSTable.mark_ids.setIntInt(i,i);
                }
            }
            m_GPOSTable.lookups.push_back(lookup);
        }
    }

    /**
     * LookupList offsets are relative to the list start, and subtable offsets are relative to
     * their lookup's start. Only mark-to-base lookups and extension lookups that wrap them are
     * parsed; the subtables of other lookup types are passed over.
     */
    private void readGPOSLookupListTable(int offset)
    {
        m_offset = offset;
        int LookupCount = readUnsignedShort();
        int[] offsets = new int[LookupCount];
        for (int i=0;i<LookupCount;i++)
        {
            offsets[i] = readOffset();
        }
        int[] lookup_type  = new int[LookupCount];
        int[] lookup_flag = new int[LookupCount];
        int[] sub_table_count = new int[LookupCount];
        for (int i=0;i<LookupCount;i++)
        {
            int beginning_of_lookup_table = offset + offsets[i];
            m_offset = beginning_of_lookup_table;
            lookup_type[i] = readUnsignedShort();
            lookup_flag[i] = readUnsignedShort();
            sub_table_count[i] = readUnsignedShort();
            int[] subtable_offsets = new int[sub_table_count[i]];
            for (int st=0;st<sub_table_count[i];st++)
            {
                subtable_offsets[st] = readOffset();
            }
            if (lookup_type[i] == LookupType.MarkToBase)
            {
                // The cursor is saved and restored because readGPOSLookupTable moves it through
                // nested tables.
                int store = m_offset;
                readGPOSLookupTable(beginning_of_lookup_table,sub_table_count[i],subtable_offsets);
                m_offset = store;
            }
            else if (lookup_type[i] == LookupType.ExtensionPositioning)
            {
                int store = m_offset;
                for (int st=0;st<sub_table_count[i];st++)
                {
                    int extension_start = beginning_of_lookup_table + subtable_offsets[st];
                    m_offset = extension_start;
                    // An extension subtable holds format 1, the wrapped lookup type and a 32-bit
                    // offset measured from the extension subtable's own start.
                    int PosFormat = readUnsignedShort();
                    if (PosFormat !=1)
                    {
                      Logger.getLogger().info("error reading lookup table 9 from font");
                      continue;
                    }
                    int ExtensionLookupType = readUnsignedShort();

                    long ExtensionOffset = readLong();
                    if (ExtensionLookupType == LookupType.MarkToBase)
                    {
                        // The wrapped subtable is passed as a single subtable at relative offset 0
                        // from its absolute start, extension_start + ExtensionOffset.
                        int[] fake_offsets = new int[1];
                        fake_offsets[0] = 0;
                        readGPOSLookupTable((int)(extension_start + ExtensionOffset),1,fake_offsets);
                    }
                }
                m_offset = store;
            }
        }
    }

    /**
     * A font without GPOS returns here and leaves m_GPOSTable null. The header holds the version
     * and the ScriptList, FeatureList and LookupList offsets, plus a 32-bit FeatureVariations
     * offset in version 1.1; only the LookupList is followed.
     */
    public void readGPOSTable()
    {
        int gpos_table_offset = -1;
        try
        {
          gpos_table_offset = m_tableDirectory.getOffsetForTable("GPOS");
          m_offset = gpos_table_offset;
        }
        catch (NoSuchTableException e)
        {
            return;
        }
        
        m_GPOSTable = new GPOSTable();
        m_GPOSTable.MajorVersion = readShort();
        m_GPOSTable.MinorVersion = readShort();
        m_GPOSTable.ScriptList = readUnsignedShort();
        m_GPOSTable.FeatureList = readUnsignedShort();
        m_GPOSTable.LookupList  = readUnsignedShort();
        if ( m_GPOSTable.MajorVersion==1 && m_GPOSTable.MinorVersion==1 )
        {
            m_GPOSTable.FeatureVariations = readUnsignedLong();
        }
        readGPOSLookupListTable(gpos_table_offset + m_GPOSTable.LookupList);
    }
}
