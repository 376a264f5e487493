/*
 * Supplies fixed metrics for the Courier-Oblique standard font from tables that a static block
 * builds when the class loads: one width per WinAnsi code, plus an ascender and a descender.
 * getWidthOf and getSupportsCodePoint read the same static widths array after the same 32..255
 * range test. A code the block leaves at 0 therefore has width 0 and is reported unsupported.
 * Every width the block sets is 600, so all supported codes share one advance. CourierBoldOblique
 * extends this class and inherits its widths, Windows name and italic flag, replacing only the
 * base font name, the unique name and the bold flag.
 */
package ibex4.fonts.generated;

/**
 * Built-in metrics for Courier-Oblique; nothing is read from disk. Codes are WinAnsi codes, and codes
 * left at 0 count as unsupported.
 */
public class CourierOblique extends LogicalStandardFont {

    /**
     * The inclusive code range that both lookups accept. These fields get their values before the
     * static block below runs, because static initializers run in textual order.
     */
    private static int mincharCode = 32;
    private static int maxcharCode = 255;

    /**
     * Vertical metrics in AFM units, thousandths of the font size. As static fields they hold one
     * value shared by every instance and by CourierBoldOblique.
     */
    public static  int ASCENDER = 629;
    public static  int DESCENDER = -157;
    public static  int XHEIGHT = 426;
    public static  int CAPHEIGHT = 562;

    public int getAscender(){
        return ASCENDER;
    }

    public int getDescender(){
        return DESCENDER;
    }

    /**
     * Looks up the width by ch; glyphIndex is not read. Codes below 32 or above 255 give 0.
     */
    public int getWidthOf(int ch, int glyphIndex, float size){
        // Negative codes and codes above 255 would index outside widths, so they stop here. Codes
        // 0 to 31 are inside the array but also stop here, giving 0.
        if(ch < mincharCode || ch > maxcharCode)
            return 0;

        // Scales the AFM width by size and truncates toward zero: code 65 at size 10.5 gives 600 *
        // 10.5 = 6300, and size 0 gives 0 for every code.
        return (int) (widths[ch] * size);
    }

    public String getBaseFont() {
        return "Courier-Oblique";
    } 

    /**
     * These declarations must stay above the static blocks.
     */
    private static int[] widths = new int[256];

    static 
    {
		// Codes are set in no numeric order. Any code not named here, such as 127, keeps the 0 of
		// the new array, and that 0 is what marks it unsupported. A code listed twice would keep
		// its later value.
		widths[32] = 600; 
		widths[33] = 600; 
		widths[34] = 600; 
		widths[35] = 600; 
		widths[36] = 600; 
		widths[37] = 600; 
		widths[38] = 600; 
		widths[146] = 600; 
		widths[40] = 600; 
		widths[41] = 600; 
		widths[42] = 600; 
		widths[43] = 600; 
		widths[44] = 600; 
		widths[45] = 600; 
		widths[46] = 600; 
		widths[47] = 600; 
		widths[48] = 600; 
		widths[49] = 600; 
		widths[50] = 600; 
		widths[51] = 600; 
		widths[52] = 600; 
		widths[53] = 600; 
		widths[54] = 600; 
		widths[55] = 600; 
		widths[56] = 600; 
		widths[57] = 600; 
		widths[58] = 600; 
		widths[59] = 600; 
		widths[60] = 600; 
		widths[61] = 600; 
		widths[62] = 600; 
		widths[63] = 600; 
		widths[64] = 600; 
		widths[65] = 600; 
		widths[66] = 600; 
		widths[67] = 600; 
		widths[68] = 600; 
		widths[69] = 600; 
		widths[70] = 600; 
		widths[71] = 600; 
		widths[72] = 600; 
		widths[73] = 600; 
		widths[74] = 600; 
		widths[75] = 600; 
		widths[76] = 600; 
		widths[77] = 600; 
		widths[78] = 600; 
		widths[79] = 600; 
		widths[80] = 600; 
		widths[81] = 600; 
		widths[82] = 600; 
		widths[83] = 600; 
		widths[84] = 600; 
		widths[85] = 600; 
		widths[86] = 600; 
		widths[87] = 600; 
		widths[88] = 600; 
		widths[89] = 600; 
		widths[90] = 600; 
		widths[91] = 600; 
		widths[92] = 600; 
		widths[93] = 600; 
		widths[94] = 600; 
		widths[95] = 600; 
		widths[145] = 600; 
		widths[97] = 600; 
		widths[98] = 600; 
		widths[99] = 600; 
		widths[100] = 600; 
		widths[101] = 600; 
		widths[102] = 600; 
		widths[103] = 600; 
		widths[104] = 600; 
		widths[105] = 600; 
		widths[106] = 600; 
		widths[107] = 600; 
		widths[108] = 600; 
		widths[109] = 600; 
		widths[110] = 600; 
		widths[111] = 600; 
		widths[112] = 600; 
		widths[113] = 600; 
		widths[114] = 600; 
		widths[115] = 600; 
		widths[116] = 600; 
		widths[117] = 600; 
		widths[118] = 600; 
		widths[119] = 600; 
		widths[120] = 600; 
		widths[121] = 600; 
		widths[122] = 600; 
		widths[123] = 600; 
		widths[124] = 600; 
		widths[125] = 600; 
		widths[126] = 600; 
		widths[161] = 600; 
		widths[162] = 600; 
		widths[163] = 600; 
		widths[165] = 600; 
		widths[131] = 600; 
		widths[167] = 600; 
		widths[164] = 600; 
		widths[39] = 600; 
		widths[147] = 600; 
		widths[171] = 600; 
		widths[139] = 600; 
		widths[155] = 600; 
		widths[150] = 600; 
		widths[134] = 600; 
		widths[135] = 600; 
		widths[183] = 600; 
		widths[182] = 600; 
		widths[149] = 600; 
		widths[130] = 600; 
		widths[132] = 600; 
		widths[148] = 600; 
		widths[187] = 600; 
		widths[133] = 600; 
		widths[137] = 600; 
		widths[191] = 600; 
		widths[96] = 600; 
		widths[180] = 600; 
		widths[136] = 600; 
		widths[152] = 600; 
		widths[175] = 600; 
		widths[168] = 600; 
		widths[184] = 600; 
		widths[151] = 600; 
		widths[198] = 600; 
		widths[170] = 600; 
		widths[216] = 600; 
		widths[140] = 600; 
		widths[186] = 600; 
		widths[230] = 600; 
		widths[248] = 600; 
		widths[156] = 600; 
		widths[223] = 600; 
		widths[207] = 600; 
		widths[233] = 600; 
		widths[159] = 600; 
		widths[247] = 600; 
		widths[221] = 600; 
		widths[194] = 600; 
		widths[225] = 600; 
		widths[219] = 600; 
		widths[253] = 600; 
		widths[234] = 600; 
		widths[220] = 600; 
		widths[218] = 600; 
		widths[203] = 600; 
		widths[169] = 600; 
		widths[229] = 600; 
		widths[224] = 600; 
		widths[227] = 600; 
		widths[154] = 600; 
		widths[237] = 600; 
		widths[251] = 600; 
		widths[226] = 600; 
		widths[231] = 600; 
		widths[222] = 600; 
		widths[179] = 600; 
		widths[210] = 600; 
		widths[192] = 600; 
		widths[215] = 600; 
		widths[250] = 600; 
		widths[255] = 600; 
		widths[238] = 600; 
		widths[202] = 600; 
		widths[228] = 600; 
		widths[235] = 600; 
		widths[205] = 600; 
		widths[177] = 600; 
		widths[166] = 600; 
		widths[174] = 600; 
		widths[200] = 600; 
		widths[142] = 600; 
		widths[208] = 600; 
		widths[199] = 600; 
		widths[193] = 600; 
		widths[196] = 600; 
		widths[232] = 600; 
		widths[211] = 600; 
		widths[243] = 600; 
		widths[239] = 600; 
		widths[212] = 600; 
		widths[217] = 600; 
		widths[254] = 600; 
		widths[178] = 600; 
		widths[214] = 600; 
		widths[181] = 600; 
		widths[236] = 600; 
		widths[190] = 600; 
		widths[153] = 600; 
		widths[204] = 600; 
		widths[189] = 600; 
		widths[244] = 600; 
		widths[241] = 600; 
		widths[201] = 600; 
		widths[188] = 600; 
		widths[138] = 600; 
		widths[176] = 600; 
		widths[242] = 600; 
		widths[249] = 600; 
		widths[209] = 600; 
		widths[245] = 600; 
		widths[195] = 600; 
		widths[197] = 600; 
		widths[213] = 600; 
		widths[206] = 600; 
		widths[172] = 600; 
		widths[246] = 600; 
		widths[252] = 600; 
		widths[240] = 600; 
		widths[158] = 600; 
		widths[185] = 600; 
		widths[128] = 600; 
    }

	public CourierOblique(){
		super();
		// CourierBoldOblique's constructor runs this one first through super() and then replaces
		// the unique name set here.
		setUniqueName("CoOb");
	}

	/**
	 * CourierBoldOblique does not override this, so both fonts report the same Windows name.
	 */
	public String getWindowsName(){
		return "courier new";
	}

    /**
     * The range test runs first, so widths is never indexed outside 0..255.
     */
    public boolean getSupportsCodePoint(int code_point) {
        // Code 127 passes the range test but widths[127] is 0, so it is unsupported. Code 300
        // fails the range test and is never looked up.
        return ((code_point >= mincharCode) && (code_point <= maxcharCode) && (widths[code_point] != 0));
    }

    /**
     * CourierBoldOblique overrides this to return true; the italic flag below passes to it
     * unchanged.
     */
    public boolean getWindowsIsBold() {
        return false;
    }

    public boolean getWindowsIsItalic() {
        return true;
    }
}
