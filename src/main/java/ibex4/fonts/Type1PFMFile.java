/*
 * Reads a Windows PFM font metrics file and exposes its metrics, widths and kerning for rendering.
 * load hands the file to the inherited loadData. parseHeader then walks the fixed header by moving
 * the shared m_offset cursor, reading the fields it keeps and stepping past the rest. It then
 * jumps to the extended metrics, extent table and pair-kerning table through offsets found in the
 * header, and because every loader reuses that one cursor, each sets m_offset itself before
 * reading. The getters only return what parsing stored, so they give zeros or nulls until
 * parseHeader has run, and translate maps code points through a code page chosen by the header's
 * character set.
 */
package ibex4.fonts;

import ibex4.constants.UnicodeToAnsiTranslator;
import ibex4.logging.Logger;
import ibex4.renderer.RenderingContext;

public class Type1PFMFile extends LowLevelFile {
    /**
     * Where the pair-kerning table starts; 0 means the file has none and no kerning is loaded.
     */
    private int _dfPairKernTableOffset;
    private int _etmKernPairs;
    /**
     * Kerning amounts for every byte pair, indexed by first code times 256 plus second code; stays
     * null when no pairs were loaded, which getKerningX treats as zero kerning.
     */
    private short[] _kerningData;
    private int _dfMaxWidth;
    private int _etmSlant;
    private int _etmCapHeight;
    private int _firstChar;
    private int _lastChar;
    private int _ascender;
    private int _etmLowerCaseDescent;
    private String _font_name;
    /**
     * One width per code from _firstChar to _lastChar, so entry i belongs to code _firstChar + i.
     */
    private int[] _extentTable;
    private int _etmStrikeOutOffset;
    private int _etmStrikeOutWidth;
    private int _etmSubScript;
    private int _etmSuperScript;
    private int _etmUnderlineOffset;
    private int _etmUnderlineWidth;
    private int _etmOverlineOffset = 0;
    private int _dfCharSet = 0;

    /**
     * Returns this so a caller can chain parseHeader, which reads the data loaded here and so must
     * come after it.
     */
    public Type1PFMFile load(RenderingContext rc, String file_name){
        super.loadData(rc, file_name);
        return this;
    }

    public int getStrikeoutOffset() {
        return this._etmStrikeOutOffset;
    }

    public int getStrikeoutThickness() {
        return this._etmStrikeOutWidth;
    }

    public int getSubscriptOffset() {
        return _etmSubScript;
    }

    public int getSuperscriptOffset() {
        return this._etmSuperScript;
    }

    public String getFontName() {
        return _font_name;
    }

    public void parseHeader() {
        // Header fields sit at fixed positions, so parsing starts from the beginning; skipped
        // fields are passed over by adding their byte size to the cursor, while the read calls
        // advance it themselves.
        this.m_offset = 0;

        readType1WORD(); // dfVersion
        readType1DWORD(); // dfSize
        m_offset += 60; // dfCopyright
        m_offset += 2; // dfType
        m_offset += 2;  // dfPoints
        m_offset += 2;  // dfVertRes
        m_offset += 2;  // dfHorizRes
        int dfAscent = readType1WORD();
        _ascender = dfAscent;
        m_offset += 2; // dfInternalLeading
        m_offset += 2; // dfExternalLeading
        readByte(); // dfItalic
        m_offset++; // dfUnderline
        m_offset++; // dfStrikeOut
        m_offset += 2; // dfWeight;

        _dfCharSet = readByte();

        m_offset += 2; // dfPixWidth

        m_offset += 2; // dfPixHeight
        m_offset ++; // dfPitchAndFamily
        m_offset += 2; // dfAvgWidth

        _dfMaxWidth = readType1WORD();
        // The first and last codes bound the extent table size and give the index base used by
        // every width lookup.
        _firstChar = readUnsignedByte();
        _lastChar = readUnsignedByte();
        m_offset ++; // dfDefaultChar
        m_offset ++; // dfBreakChar
        m_offset += 2; // dfWidthBytes

        m_offset += 4; // dfDevice
        int offsetToFaceNameBuffer = readType1DWORD();
        // The face name lies elsewhere in the file, so the cursor is saved and restored; without
        // the restore every later header field would be read from the wrong place.
        int save = this.m_offset;
        this.m_offset = offsetToFaceNameBuffer;
        _font_name = readZeroTerminatedString();
        this.m_offset = save;
        m_offset += 4; // dfBitsPointer
        m_offset += 4; // dfBitsOffset
        readType1WORD(); // dfReserved
        final int dfExtMetricsOffset = readType1DWORD();
        int dfExtentTable = readType1DWORD();
        m_offset += 4; // dfOriginTable

        _dfPairKernTableOffset = readType1DWORD();

        readType1DWORD(); // dfTrackKernTableOffset
        readType1DWORD(); // dfDriverInfo

        // Extended metrics load first because they set _etmKernPairs, which the kerning check
        // below tests; the extent table needs _firstChar and _lastChar, read above.
        loadExtMetrics(dfExtMetricsOffset);
        loadExtentTable(dfExtentTable);
        // Kerning is loaded only when the file has both a table offset and a pair count above
        // zero; otherwise _kerningData stays null.
        if (_dfPairKernTableOffset != 0) {
            if (_etmKernPairs > 0){
                 loadKerningTable();
            }
        }
    }

    private void loadKerningTable() {
        this.m_offset = _dfPairKernTableOffset;
        // 65536 entries cover every pair of byte codes.
        _kerningData = new short[256 * 256];
        // The stored pair count is skipped; the loop uses the count from the extended metrics
        // instead.
        readType1SHORT(); // number of pairs

        // Each record is two unsigned bytes and a signed amount; e.g. codes 65 and 86 with amount
        // -70 store -70 at 65*256+86 = 16726. A repeated pair overwrites the earlier amount, and
        // pairs naming code 0 are dropped.
        for (int i = 0; i < _etmKernPairs; i++) {
            final int char1 = this.readUnsignedByte();
            final int char2 = this.readUnsignedByte();
            final int kpKernAmount = this.readType1SHORT();

            // NOT supporting kerning for characters above 255
            if ((char1 > 0) && (char1 < 256) && (char2 > 0) && (char2 < 256)) {
                this._kerningData[(char1 << 8) + char2] = (short) kpKernAmount;
            }
        }
    }

    private void loadExtMetrics(int offset) {
        // With no extended metrics all etm values keep their default 0, including the kern pair
        // count, so no kerning table is read.
        if (offset == 0) return;

        this.m_offset = offset;
        readType1SHORT(); // etmSize
        m_offset+=2; // etmPointSize
        m_offset+=2; // etmOrientation
        m_offset+=2; // etmMasterHeight
        m_offset+=2; // etmMinScale
        m_offset+=2; // etmMaxScale
        m_offset+=2; // etmMasterUnits
        _etmCapHeight = readType1SHORT(); // etmCapHeight
        m_offset+=2; // etmXHeight
        m_offset+=2; // etmLowerCaseAscent
        _etmLowerCaseDescent = readType1SHORT(); // etmLowerCaseDescent
        _etmSlant = readType1SHORT(); // etmSlant
        _etmSuperScript = readType1SHORT(); // etmSuperScript
        _etmSubScript = readType1SHORT(); // etmSubScript
        m_offset+=2; // etmSuperScriptSize
        m_offset+=2; // etmSubScriptSize
        _etmUnderlineOffset = readType1SHORT(); // etmUnderlineOffset
        _etmUnderlineWidth = readType1SHORT(); // etmUnderlineWidth

        m_offset+=2; // etmDoubleUpperUnderlineOffset
        m_offset+=2; // etmDoubleLowerUnderlineOffset
        m_offset+=2; // etmDoubleUpperUnderlineWidth
        m_offset+=2; // etmDoubleLowerUnderlineWidth

        _etmStrikeOutOffset = readType1SHORT(); // etmStrikeOutOffset
        _etmStrikeOutWidth = readType1SHORT(); // etmStrikeOutWidth

        // Decides how many records loadKerningTable reads.
        _etmKernPairs = readType1WORD(); // etmKernPairs

        m_offset += 2; // etmKernTracks
    }

    private void loadExtentTable(int offset) {
        // With no extent table, _extentTable stays null, so width lookups return 0 and no code
        // point counts as supported.
        if (offset == 0) return;
        this.m_offset = offset;

        // E.g. first 32 and last 255 give 224 entries; a last code below the first code minus one
        // gives a negative size and the allocation throws.
        int nchars = _lastChar - _firstChar + 1;
        _extentTable = new int[nchars];
        for (int i = 0; i < nchars; i++){
            _extentTable[i] = readType1SHORT();
        }
    }

    public int getWidthOf(int code_point, float font_size) {
        // The width is the table value scaled by font_size and truncated: with first 32, code 65
        // reads index 33, and a width of 667 at size 0.01 gives 6. Codes outside the range give 0.
        if (this._extentTable == null) return 0;
        int index = code_point - _firstChar;
        if ((index >= 0) && (index < _extentTable.length))
            return (int) (_extentTable[index] * font_size);
        else return 0;
    }

    public boolean getSupportsCodePoint(int code_point) {
        // Only the range is tested, so a code inside it counts as supported even if its width is
        // 0.
        if (this._extentTable == null) return false;
        int index = code_point - _firstChar;
        if ((index >= 0) && (index < _extentTable.length))
            return true;
        else return false;
    }

    public int getAscender() {
        return this._ascender;
    }

    public int getDescender() {
        return _etmLowerCaseDescent;
    }

    public int getCapHeight() {
        return _etmCapHeight;
    }

    public float getItalicAngle() {
        // The slant is divided by ten, e.g. -120 gives -12.0.
        return _etmSlant / 10.0f;
    }

    public int getMinWidth() {
        return 1;
    }

    public int getMaxWidth() {
        return _dfMaxWidth;
    }

    public int[] getWidths() {
        // Returns the stored array itself, so writes by a caller change later widths; null when no
        // extent table was read.
        return _extentTable;
    }

    public int getFirstChar() {
        return _firstChar;
    }

    public int getLastChar() {
        return _lastChar;
    }

    public int getWidthOfNoDefCharacter() {
        // Entry 0 is the width of _firstChar.
        if ((_extentTable != null) && (_extentTable.length > 0))
            return _extentTable[0];
        else return 0;
    }

    public int getUnderlineThickness() {
        return _etmUnderlineWidth;
    }

    public int getUnderlineOffset() {
        // The sign is flipped from the stored value, e.g. 100 becomes -100.
        return -_etmUnderlineOffset;
    }

    public int getOverlineOffset() {
        // Nothing in this class assigns the field after its initializer, so this always returns 0.
        return _etmOverlineOffset;
    }

    public int getKerningX(int c1, int c2) {
        if (_kerningData != null) {
            // Uses the same index scheme as loadKerningTable; indexes outside the table give 0.
            int index = (c1 << 8) + c2;
            if ((index >= 0) && (index < _kerningData.length))
                return _kerningData[index];
            else return 0;
        } else return 0;
    }
    /**
     * Unknown sets are logged as severe and then mapped the same way as set 238.
     */
    public int translate(int code_point){
        // cases are Windows character set identifiers
        switch (_dfCharSet){
            // The cast keeps only the low 16 bits of the code point, e.g. 0x1F600 becomes 0xF600.
            case 0: // ANSI
            case 1: // DEFAULT
                return UnicodeToAnsiTranslator.translate((char) code_point);
            case 2: // SYMBOL
                return CodePage42.getGlyphIndex(code_point);
            case 161: // GREEK
                return CodePage1253.getGlyphIndex(code_point);
            case 162: // TURKISH
                return CodePage1254.getGlyphIndex(code_point);
            case 163: // VIETNAMESE
                return CodePage1258.getGlyphIndex(code_point);
            case 177: // HEBREW
                return CodePage1255.getGlyphIndex(code_point);
            case 178: // ARABIC
                return CodePage1256.getGlyphIndex(code_point);
            case 186: // BALTIC
                return CodePage1257.getGlyphIndex(code_point);
            case 204: // RUSSIAN
                return CodePage1251.getGlyphIndex(code_point);
            case 222: // THAI
                return CodePage874.getGlyphIndex(code_point);
            case 238: // EASTEUROPE
                return CodePage1250.getGlyphIndex(code_point);
            default:
                // This is logged on every call, not once per font.
                Logger.getLogger().severe("no code table found for character set " + _dfCharSet);
                return CodePage1250.getGlyphIndex(code_point);
        }
    }
}
