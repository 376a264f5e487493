/*
 * Builds a lookup table that maps every 16-bit code from 0 to 0xFFFF to a numeric bidirectional
 * class, then answers per-character questions from it. The constructor first marks every entry 1.
 * It then runs the class helpers, and each helper writes one fixed number through set or setRange,
 * so for a code named twice the later write wins. After construction the table is only read:
 * getType is its single reader, and getRequiresBidiOrShaping, getIsArabic and
 * getIsArabicNotANumeral all classify a character from its getType value. Codes above 0xFFFF are
 * never stored, so they all report 19.
 */
package ibex4.bidi;

import ibex4.xml.ControlCodeUtils;

public class BidiTypeResolver
{
	/**
	 * Highest code the table holds; the array gets MAX_INDEX + 1 = 65536 entries so that index
	 * 0xFFFF exists, and every write and lookup is checked against this bound before touching the
	 * array.
	 */
	private static final int MAX_INDEX = 0xFFFF;

	/**
	 * One class number per code, indexed directly by code value; filled once in the constructor
	 * and afterwards read only by getType, so queries never change it.
	 */
	private int[] _values = new int[MAX_INDEX + 1];

	/**
	 * Writes one entry, but only for codes 0 through 0xFFFE; any other code, such as the values
	 * passed to setR(0x10808) or setBN(0xE0001), is dropped without an error.
	 */
	private void set(int code, int type)
	{
		if (code >= 0 && code < MAX_INDEX)
			_values[code] = type;
	}

	/**
	 * Writes every code from code1 to code2 inclusive and stops at MAX_INDEX, so setR(0x05C5,
	 * 0x05CF) writes 11 entries, a range wholly above 0xFFFF writes none, and code1 greater than
	 * code2 writes nothing.
	 */
	private void setRange(int code1, int code2, int type)
	{
		for (int i = code1; i <= code2 && i <= MAX_INDEX; ++i)
			_values[i] = type;
	}

    // Strong right-to-left
	private void setR(int code)
	{
		set(code, 4);
	}

	/**
	 * Each class has a single-code helper and a range helper passing the same number: LRE 2, LRO
	 * 3, R 4, AL 5, RLE 6, RLO 7, PDF 8, EN 9, ES 10, ET 11, AN 12, CS 13, NSM 14, BN 15, B 16, S
	 * 17, WS 18, ON 19, with 1 as the default L. The query methods below test these same literals,
	 * so renumbering a class means changing every switch and comparison too.
	 */
	private void setR(int code1, int code2)
	{
		setRange(code1, code2, 4);
	}

    // European Numbers
    private void setEN(int code)
	{
		set(code, 9);
	}

    private void setEN(int code1, int code2)
	{
		setRange(code1, code2, 9);
	}

    // Eur num separator
    private void setES(int code)
	{
		set(code, 10);
	}

    private void setES(int code1, int code2)
	{
		setRange(code1, code2, 10);
	}

    // Eur num terminator
    private void setET(int code)
	{
		set(code, 11);
	}

    private void setET(int code1, int code2)
	{
		setRange(code1, code2, 11);
	}

    // Other neutrals
    private void setON(int code)
	{
		set(code, 19);
	}

    private void setON(int code1, int code2)
	{
		setRange(code1, code2, 19);
	}

    // Arabic Num
    private void setAN(int code)
	{
		set(code, 12);
	}

    private void setAN(int code1, int code2)
	{
		setRange(code1, code2, 12);
	}

    // Common num separator
    private void setCS(int code)
	{
		set(code, 13);
	}

    private void setCS(int code1, int code2)
	{
		setRange(code1, code2, 13);
	}

    // Paragraph Separator
    private void setB(int code)
	{
		set(code, 16);
	}

    private void setB(int code1, int code2)
	{
		setRange(code1, code2, 16);
	}

    // Segment Separator
    private void setS(int code)
	{
		set(code, 17);
	}

    private void setS(int code1, int code2)
	{
		setRange(code1, code2, 17);
	}

    // Whitespace
    private void setWS(int code)
	{
		set(code, 18);
	}

    private void setWS(int code1, int code2)
	{
		setRange(code1, code2, 18);
	}

    // Boundary Neutral
    private void setBN(int code)
	{
		set(code, 15);
	}

    private void setBN(int code1, int code2)
	{
		setRange(code1, code2, 15);
	}

    // Non Spacing Mark
    private void setNSM(int code)
	{
		set(code, 14);
	}

    private void setNSM(int code1, int code2)
	{
		setRange(code1, code2, 14);
	}

    // Arabic Letters
    private void setAL(int code)
	{
		set(code, 5);
	}

    private void setAL(int code1, int code2)
	{
		setRange(code1, code2, 5);
	}

    // LRO
    private void setLRO(int code)
	{
		set(code, 3);
	}

    // LRE
    private void setLRE(int code)
	{
		set(code, 2);
	}

    // RLO
    private void setRLO(int code)
	{
		set(code, 7);
	}

    // RLE
    private void setRLE(int code)
	{
		set(code, 6);
	}

    // PDF
    private void setPDF(int code)
	{
		set(code, 8);
	}

	/**
	 * Entries are written by position, so the groups below can be reordered only while no two of
	 * them name the same code; where two do, the call that runs last decides the class. A code
	 * that no call names stays 1, for example 0x0041.
	 */
	public BidiTypeResolver()
	{
		// every code point defaults to L; the calls below override it
		for (int i = 0; i <= MAX_INDEX; ++i)
			_values[i] = 1;

		// Right-to-left entries get 4. The single codes 0x0590, 0x05A2, 0x05BA, 0x05BE, 0x05C0 and
		// 0x05C3 fill the gaps between the NSM ranges set later, e.g. 0x05A2 sits between
		// 0x0591-0x05A1 and 0x05A3-0x05B9, so the two lists interleave without overwriting each
		// other.
		setR(0x0590);
		setR(0x05A2);
		setR(0x05BA);
		setR(0x05BE);
		setR(0x05C0);
		setR(0x05C3);
		setR(0x05C5, 0x05CF);
		setR(0x05D0, 0x05EA);
		setR(0x05EB, 0x05EF);
		setR(0x05F0, 0x05F2);
		setR(0x05F3, 0x05F4);
		setR(0x05F5, 0x05FF);
		setR(0x07C0, 0x08FF);
		setR(0x200F); // RLM
		setR(0xFB1D);
		setR(0xFB1F, 0xFB28);
		setR(0xFB2A, 0xFB36);
		setR(0xFB37);
		setR(0xFB38, 0xFB3C);
		setR(0xFB3D);
		setR(0xFB3E);
		setR(0xFB3F);
		setR(0xFB40, 0xFB41);
		setR(0xFB42);
		setR(0xFB43, 0xFB44);
		setR(0xFB45);
		setR(0xFB46, 0xFB4F);
		// From here to the end of this group every code is above 0xFFFF, so these calls write
		// nothing and getType returns 19 for those codes rather than 4.
		setR(0x10800, 0x10805);
		setR(0x10806, 0x10807);
		setR(0x10808);
		setR(0x10809);
		setR(0x1080A, 0x10835);
		setR(0x10836);
		setR(0x10837, 0x10838);
		setR(0x10839, 0x1083B);
		setR(0x1083C);
		setR(0x1083D, 0x1083E);
		setR(0x1083F);
		setR(0x10840, 0x10FFF);

        // Digit codes get 9. Codes 0x0660-0x0669 are not here; they get 12 in the AN group, and
        // getIsArabic accepts 12 but not 9, so 0x0661 counts as Arabic while 0x06F0 does not.
        setEN(0x0030, 0x0039);
        setEN(0x00B2, 0x00B3);
        setEN(0x00B9);
        setEN(0x06F0, 0x06F9);
        setEN(0x2070);
        setEN(0x2074, 0x2079);
        setEN(0x2080, 0x2089);
        setEN(0x2460, 0x249B);
        setEN(0x24EA);
        setEN(0xFF10, 0xFF19);
        // 0x1D7CE and above lie past the table, so this call writes nothing and those codes read
        // as 19.
        setEN(0x1D7CE, 0x1D7FF);

        // Only the slash and its fullwidth form get 10; plus and minus go to the terminator group
        // just below instead, so getType('+') returns 11.
        setES(0x002F);
        setES(0xFF0F);

        setET(0x0023); // hash
        setET(0x0024); // dollar
        setET(0x0025); // percent
        setET(0x002B); // plus
        setET(0x002D); // minus
        setET(0x00A2, 0x00A5); // cents, poundsterling, yen
        setET(0x00B0); // degree
        setET(0x00B1); // plus-minus
        setET(0x066A); // arabic percent
        setET(0x09F2, 0x09F3);
        setET(0x0AF1); // rupee
        setET(0x0BF9); // rupee
        setET(0x0E3F); // baht
        setET(0x17DB);
        setET(0x2030, 0x2034);
        setET(0x207A, 0x207B);
        setET(0x208A, 0x208B);
        setET(0x20A0, 0x20B1);
        setET(0x212E);
        setET(0x2212, 0x2213);
        setET(0xFB29);
        setET(0xFE5F);
        setET(0xFE62);
        setET(0xFE63);
        setET(0xFE69);
        setET(0xFE6A);
        setET(0xFF03);
        setET(0xFF04);
        setET(0xFF05);
        setET(0xFF0B);
        setET(0xFF0D);
        setET(0xFFE0, 0xFFE1);
        setET(0xFFE5, 0xFFE6);

        // 12 is accepted by getRequiresBidiOrShaping and getIsArabic but rejected by
        // getIsArabicNotANumeral. 0x066A, between these two ranges, keeps the 11 set in the group
        // above.
        setAN(0x0660, 0x0669);
        setAN(0x066B, 0x066C);

        // Comma, full stop, colon and their variants get 13; 0x00A0 joins them here rather than
        // the whitespace group, and 0x060C lands in the gap the AL group leaves between 0x060B and
        // 0x060D.
        setCS(0x002C);
        setCS(0x002E);
        setCS(0x003A); // colon
        setCS(0x00A0); // no-break space
        setCS(0x060C); // arabic comma
        setCS(0xFE50);
        setCS(0xFE52); // small full stop
        setCS(0xFE55); // small colon
        setCS(0xFF0C);
        setCS(0xFF0E); // fullwidth full stop
        setCS(0xFF1A); // fullwidth colon

        // 16 marks these codes; 0x2029 is here while 0x2028 goes to the whitespace group with 18.
        setB(0x000A);
        setB(0x000D);
        setB(0x001C, 0x001E); // file, group, and record sep
        setB(0x0085);
        setB(0x2029);

        // 17 covers these three codes only; 0x001C-0x001E just above are 16, so 0x001F is the one
        // separator in that run given 17.
        setS(0x0009); // horizontal tab
        setS(0x000B); // vertical tab
        setS(0x001F); // unit sep

        // Form feed is given 18 here, while 0x000B, set just above, is 17.
        setWS(0x000C); // form feed
        setWS(0x0020);
        setWS(0x1680);
        setWS(0x180E);
        setWS(0x2000, 0x200A);
        setWS(0x2028); // line sep
        setWS(0x202F);
        setWS(0x205F);
        setWS(0x3000);

        // From here to the BN group everything writes 19, the same number getType returns for
        // codes outside the table; a code this list skips reads as 1, not 19.
        setON(0x0021, 0x0022); // exclamation, quotes
        setON(0x0026, 0x0027); // ampersand, apostrophe
        setON(0x0028); // left paren
        setON(0x0029); // right paren
        setON(0x002A); // asterisk
        setON(0x003B); // semicolon
        setON(0x003C, 0x003E); // less, equal, greater
        setON(0x003F, 0x0040); // question, at
        setON(0x005B); // left bracket
        setON(0x005C); // backslash
        setON(0x005D); // right bracket
        setON(0x005E); // circonflex
        setON(0x005F); // underscore
        setON(0x0060); // accent
        setON(0x007B); // lbrace
        setON(0x007C); // vertical line
        setON(0x007D); // rbrace
        setON(0x007E); // tilde
        setON(0x00A1); // inverted !
        setON(0x00A6, 0x00A7);
        setON(0x00A8);
        setON(0x00A9);
        setON(0x00AB);
        setON(0x00AC);
        setON(0x00AD);
        setON(0x00AE);
        setON(0x00AF);
        setON(0x00B4);
        setON(0x00B6);
        setON(0x00B7);
        setON(0x00B8);
        setON(0x00BB);
        setON(0x00BC, 0x00BE);
        setON(0x00BF);
        setON(0x00D7); // multiplication sign
        setON(0x00F7);
        setON(0x02B9, 0x02BA);
        setON(0x02C2, 0x02C5);
        setON(0x02C6, 0x02CF);
        setON(0x02D2, 0x02DF);
        setON(0x02E5, 0x02ED);
        setON(0x02EF, 0x02FF);
        setON(0x0374, 0x0375);
        setON(0x037E);
        setON(0x0384, 0x0385);
        setON(0x0387);
        setON(0x03F6);
        setON(0x058A);
        setON(0x060E, 0x060F);
        setON(0x06E9);
        setON(0x0BF3, 0x0BF8);
        setON(0x0BFA);
        setON(0x0F3A);
        setON(0x0F3B);
        setON(0x0F3C);
        setON(0x0F3D);
        setON(0x169B);
        setON(0x169C);
        setON(0x17F0, 0x17F9);
        setON(0x1800, 0x1805);
        setON(0x1806);
        setON(0x1807, 0x180A);
        setON(0x1940);
        setON(0x1944, 0x1945);
        setON(0x19E0, 0x19FF);
        setON(0x1FBD);
        setON(0x1FBF, 0x1FC1);
        setON(0x1FCD, 0x1FCF);
        setON(0x1FDD, 0x1FDF);
        setON(0x1FED, 0x1FEF);
        setON(0x1FFD, 0x1FFE);

        setON(0x2010, 0x2015); // hyphen
        setON(0x2016, 0x2017); // dbl verts
        setON(0x2018); // left quote
        setON(0x2019); // right quote (also apostrophe)
        setON(0x201A); // base quote
        setON(0x201B, 0x201C); // dbl quote thingies
        setON(0x201D); // right dbl quote
        setON(0x201E); // low dbl quote
        setON(0x201F);
        setON(0x2020, 0x2027); // daggers
        setON(0x2035, 0x2038); // primes
        setON(0x2039); // left single quote
        setON(0x203A); // right single quote
        setON(0x203B, 0x203E);
        setON(0x203F, 0x2040);
        setON(0x2041, 0x2043);
        setON(0x2044); // fraction slash
        setON(0x2045); // left bracket quill
        setON(0x2046); // right bracket quill
        setON(0x2047, 0x2051);
        setON(0x2052);
        setON(0x2053); // tilde
        setON(0x2054);
        setON(0x2057);

        setON(0x207C);
        setON(0x207D);
        setON(0x207E);
        setON(0x208C);
        setON(0x208D); // subscript left parens
        setON(0x208E); // subscript right parens

        setON(0x2100, 0x2101);
        setON(0x2103, 0x2106);
        setON(0x2108, 0x2109);
        setON(0x2114);
        setON(0x2116, 0x2118);
        setON(0x211E, 0x2123);
        setON(0x2125);
        setON(0x2127);
        setON(0x2129);
        setON(0x2132);
        setON(0x213A, 0x213B);
        setON(0x2140, 0x2144);
        setON(0x214A);
        setON(0x214B);
        setON(0x2153, 0x215F);

        setON(0x2190, 0x2194);
        setON(0x2195, 0x2199);
        setON(0x219A, 0x219B);
        setON(0x219C, 0x219F);
        setON(0x21A0);
        setON(0x21A1, 0x21A2);
        setON(0x21A3);
        setON(0x21A4, 0x21A5);
        setON(0x21A6);
        setON(0x21A7, 0x21AD);
        setON(0x21AE);
        setON(0x21AF, 0x21CD);
        setON(0x21CE, 0x21CF);
        setON(0x21D0, 0x21D1);
        setON(0x21D2);
        setON(0x21D3);
        setON(0x21D4);
        setON(0x21D5, 0x21F3);
        setON(0x21F4, 0x2211);
        setON(0x2214, 0x22FF);
        setON(0x2300, 0x2307);
        setON(0x2308, 0x230B);
        setON(0x230C, 0x231F);
        setON(0x2320, 0x2321);
        setON(0x2322, 0x2328);
        setON(0x2329); // left angle bracket
        setON(0x232A); // right angle bracket
        setON(0x232B, 0x2335);
        setON(0x237B);
        setON(0x237C);
        setON(0x237D, 0x2394);
        setON(0x2396, 0x239A);
        setON(0x239B, 0x23B3);
        setON(0x23B4);
        setON(0x23B5);
        setON(0x23B6);
        setON(0x23B7, 0x23D0);
        setON(0x2400, 0x2426);
        setON(0x2440, 0x244A);
        setON(0x24EB, 0x24FF);
        setON(0x2500, 0x25B6);
        setON(0x25B7);
        setON(0x25B8, 0x25C0);
        setON(0x25C1);
        setON(0x25C2, 0x25F7);
        setON(0x25F8, 0x25FF);
        setON(0x2600, 0x2617);
        setON(0x2619, 0x266E);
        setON(0x266F);
        setON(0x2670, 0x267D);
        setON(0x2680, 0x2691);
        setON(0x26A0, 0x26A1);

        setON(0x2701, 0x2704);
        setON(0x2706, 0x2709);
        setON(0x270C, 0x2727);
        setON(0x2729, 0x274B);
        setON(0x274D);
        setON(0x274F, 0x2752);
        setON(0x2756);
        setON(0x2758, 0x275E);
        setON(0x2761, 0x2767);
        setON(0x2768);
        setON(0x2769);
        setON(0x276A);
        setON(0x276B);
        setON(0x276C);
        setON(0x276D);
        setON(0x276E);
        setON(0x276F);
        setON(0x2770);
        setON(0x2771);
        setON(0x2772);
        setON(0x2773);
        setON(0x2774);
        setON(0x2775);
        setON(0x2776, 0x2793);
        setON(0x2794);
        setON(0x2798, 0x27AF);
        setON(0x27B1, 0x27BE);
        setON(0x27D0, 0x27E5);
        setON(0x27E6);
        setON(0x27E7);
        setON(0x27E8);
        setON(0x27E9);
        setON(0x27EA);
        setON(0x27EB);
        setON(0x27F0, 0x27FF);
        setON(0x2800, 0x28FF); // braille
        setON(0x2900, 0x2982);
        setON(0x2983);
        setON(0x2984);
        setON(0x2985);
        setON(0x2986);
        setON(0x2987);
        setON(0x2988);
        setON(0x2989);
        setON(0x298A);
        setON(0x298B);
        setON(0x298C);
        setON(0x298D);
        setON(0x298E);
        setON(0x298F);
        setON(0x2990);
        setON(0x2991);
        setON(0x2992);
        setON(0x2993);
        setON(0x2994);
        setON(0x2995);
        setON(0x2996);
        setON(0x2997);
        setON(0x2998);
        setON(0x2999, 0x29D7);
        setON(0x29D8);
        setON(0x29D9);
        setON(0x29DA);
        setON(0x29DB);
        setON(0x29DC, 0x29FB);
        setON(0x29FC);
        setON(0x29FD);
        setON(0x29FE, 0x2AFF);
        setON(0x2B00, 0x2B0D);

        setON(0x2E80, 0x2E99);
        setON(0x2E9B, 0x2EF3);
        setON(0x2F00, 0x2FD5);
        setON(0x2FF0, 0x2FFB);
        setON(0x3001, 0x3003);
        setON(0x3004);
        setON(0x3008);
        setON(0x3009);
        setON(0x300A);
        setON(0x300B);
        setON(0x300C);
        setON(0x300D);
        setON(0x300E);
        setON(0x300F);
        setON(0x3010);
        setON(0x3011);
        setON(0x3012, 0x3013);
        setON(0x3014);
        setON(0x3015);
        setON(0x3016);
        setON(0x3017);
        setON(0x3018);
        setON(0x3019);
        setON(0x301A);
        setON(0x301B);
        setON(0x301C);
        setON(0x301D);
        setON(0x301E, 0x301F);
        setON(0x3020);
        setON(0x3030);
        setON(0x3036, 0x3037);
        setON(0x303D);
        setON(0x303E, 0x303F);
        setON(0x309B, 0x309C);
        setON(0x30A0);
        setON(0x30FB);

        setON(0x321D, 0x321E);
        setON(0x3250);
        setON(0x3251, 0x325F);
        setON(0x327C, 0x327D);
        setON(0x32B1, 0x32BF);
        setON(0x32CC, 0x32CF);

        setON(0x3377, 0x337A);
        setON(0x33DE, 0x33DF);
        setON(0x33FF);
        setON(0x4DC0, 0x4DFF); // yijing hexagram
        setON(0xA490, 0xA4C6);
        setON(0xFD3E);
        setON(0xFD3F);
        setON(0xFDFD);

        setON(0xFE30);
        setON(0xFE31, 0xFE32);
        setON(0xFE33, 0xFE34);
        setON(0xFE35);
        setON(0xFE36);
        setON(0xFE37);
        setON(0xFE38);
        setON(0xFE39);
        setON(0xFE3A);
        setON(0xFE3B);
        setON(0xFE3C);
        setON(0xFE3D);
        setON(0xFE3E);
        setON(0xFE3F);
        setON(0xFE40);
        setON(0xFE41);
        setON(0xFE42);
        setON(0xFE43);
        setON(0xFE44);
        setON(0xFE45, 0xFE46);
        setON(0xFE47);
        setON(0xFE48);
        setON(0xFE49, 0xFE4C);
        setON(0xFE4D, 0xFE4F);
        setON(0xFE51);
        setON(0xFE54);
        setON(0xFE56, 0xFE57);
        setON(0xFE58);
        setON(0xFE59);
        setON(0xFE5A);
        setON(0xFE5B);
        setON(0xFE5C);
        setON(0xFE5D);
        setON(0xFE5E);
        setON(0xFE60, 0xFE61);
        setON(0xFE64, 0xFE66);
        setON(0xFE68);
        setON(0xFE6B);

        setON(0xFF01, 0xFF02);
        setON(0xFF06, 0xFF07);
        setON(0xFF08);
        setON(0xFF09);
        setON(0xFF0A);
        setON(0xFF1B);
        setON(0xFF1C, 0xFF1E);
        setON(0xFF1F, 0xFF20);
        setON(0xFF3B);
        setON(0xFF3C);
        setON(0xFF3D);
        setON(0xFF3E);
        setON(0xFF3F);
        setON(0xFF40);
        setON(0xFF5B);
        setON(0xFF5C);
        setON(0xFF5D);
        setON(0xFF5E);
        setON(0xFF5F);
        setON(0xFF60);
        setON(0xFF61);
        setON(0xFF62);
        setON(0xFF63);
        setON(0xFF64);
        setON(0xFF65);
        setON(0xFFE2);
        setON(0xFFE3);
        setON(0xFFE4);
        setON(0xFFE8);
        setON(0xFFE9, 0xFFEC);
        setON(0xFFED, 0xFFEE);
        setON(0xFFFC, 0xFFFD);

        // Both calls target codes above 0xFFFF and write nothing; getType already yields 19 for
        // those codes through its out-of-range branch.
        setON(0x10101);
        setON(0x1D300, 0x1D356);

        // 15 covers the control codes the B, S and WS groups left unclaimed: 0x0000-0x0008 stop
        // before the tab at 0x0009, and 0x007F-0x0084 and 0x0086-0x009F skip 0x0085, which is 16.
        setBN(0x0000, 0x0008);
        setBN(0x000E, 0x001B);
        setBN(0x007F, 0x0084);
        setBN(0x0086, 0x009F);
        setBN(0x070F);
        setBN(0x200B);
        setBN(0x200C, 0x200D);
        setBN(0x2060, 0x2063);
        setBN(0x206A, 0x206F);
        setBN(0xFEFF);
        setBN(0xFFF9, 0xFFFB);
        // 0x1D173 and the remaining codes in this group exceed 0xFFFF, so these three calls write
        // nothing.
        setBN(0x1D173, 0x1D17A);
        setBN(0xE0001);
        setBN(0xE0020, 0xE007F);

        // 14 is the one class the Arabic tests recheck by code: an NSM entry counts as Arabic only
        // from 0x0610 to 0x06ED, so 0x064B does and 0x0591 does not.
        setNSM(0x0300, 0x0357);
        setNSM(0x035D, 0x036F);
        setNSM(0x0483, 0x0486);
        setNSM(0x0488, 0x0489);
        setNSM(0x0591, 0x05A1);
        setNSM(0x05A3, 0x05B9);
        setNSM(0x05BB, 0x05BD);
        setNSM(0x05BF);
        setNSM(0x05C1, 0x05C2);
        setNSM(0x05C4);
        setNSM(0x0610, 0x0615);
        setNSM(0x064B, 0x0658);
        setNSM(0x0670);
        setNSM(0x06D6, 0x06DC);
        setNSM(0x06DE);
        setNSM(0x06DF, 0x06E4);
        setNSM(0x06E7, 0x06E8);
        setNSM(0x06EA, 0x06ED);
        setNSM(0x0711);
        setNSM(0x0730, 0x074A);
        setNSM(0x07A6, 0x07B0);
        setNSM(0x0901, 0x0902);
        setNSM(0x093C);
        setNSM(0x0941, 0x0948);
        setNSM(0x094D);
        setNSM(0x0951, 0x0954);
        setNSM(0x0962, 0x0963);
        setNSM(0x0981);
        setNSM(0x09BC);
        setNSM(0x09C1, 0x09C4);
        setNSM(0x09CD);
        setNSM(0x09E2, 0x09E3);
        setNSM(0x0A01, 0x0A02);
        setNSM(0x0A3C);
        setNSM(0x0A41, 0x0A42);
        setNSM(0x0A47, 0x0A48);
        setNSM(0x0A4B, 0x0A4D);
        setNSM(0x0A70, 0x0A71);
        setNSM(0x0A81, 0x0A82);
        setNSM(0x0ABC);
        setNSM(0x0AC1, 0x0AC5);
        setNSM(0x0AC7, 0x0AC8);
        setNSM(0x0ACD);
        setNSM(0x0AE2, 0x0AE3);
        setNSM(0x0B01);
        setNSM(0x0B3C);
        setNSM(0x0B3F);
        setNSM(0x0B41, 0x0B43);
        setNSM(0x0B4D);
        setNSM(0x0B56);
        setNSM(0x0B82);
        setNSM(0x0BC0);
        setNSM(0x0BCD);
        setNSM(0x0C3E, 0x0C40);
        setNSM(0x0C46, 0x0C48);
        setNSM(0x0C4A, 0x0C4D);
        setNSM(0x0C55, 0x0C56);
        setNSM(0x0CBC);
        setNSM(0x0CCC, 0x0CCD);
        setNSM(0x0D41, 0x0D43);
        setNSM(0x0D4D);
        setNSM(0x0DCA);
        setNSM(0x0DD2, 0x0DD4);
        setNSM(0x0DD6);
        setNSM(0x0E31);
        setNSM(0x0E34, 0x0E3A);
        setNSM(0x0E47, 0x0E4E);
        setNSM(0x0EB1);
        setNSM(0x0EB4, 0x0EB9);
        setNSM(0x0EBB, 0x0EBC);
        setNSM(0x0EC8, 0x0ECD);
        setNSM(0x0F18, 0x0F19);
        setNSM(0x0F35);
        setNSM(0x0F37);
        setNSM(0x0F39);
        setNSM(0x0F71, 0x0F7E);
        setNSM(0x0F80, 0x0F84);
        setNSM(0x0F86, 0x0F87);
        setNSM(0x0F90, 0x0F97);
        setNSM(0x0F99, 0x0FBC);
        setNSM(0x0FC6);
        setNSM(0x102D, 0x1030);
        setNSM(0x1032);
        setNSM(0x1036, 0x1037);
        setNSM(0x1039);
        setNSM(0x1058, 0x1059);
        setNSM(0x1712, 0x1714);
        setNSM(0x1732, 0x1734);
        setNSM(0x1752, 0x1753);
        setNSM(0x1772, 0x1773);
        setNSM(0x17B7, 0x17BD);
        setNSM(0x17C6);
        setNSM(0x17C9, 0x17D3);
        setNSM(0x17DD);
        setNSM(0x180B, 0x180D);
        setNSM(0x18A9);
        setNSM(0x1920, 0x1922);
        setNSM(0x1927, 0x1928);
        setNSM(0x1929, 0x192B);
        setNSM(0x1932);
        setNSM(0x1939, 0x193B);
        setNSM(0x20D0, 0x20DC);
        setNSM(0x20DD, 0x20E0);
        setNSM(0x20E1);
        setNSM(0x20E2, 0x20E4);
        setNSM(0x20E5, 0x20EA);
        setNSM(0x302A, 0x302F);
        setNSM(0x3099, 0x309A);
        setNSM(0xFB1E);
        setNSM(0xFE00, 0xFE0F);
        setNSM(0xFE20, 0xFE23);
        // These last five calls name codes above 0xFFFF and write nothing, leaving those codes at
        // 19 through getType.
        setNSM(0x1D167, 0x1D169);
        setNSM(0x1D17B, 0x1D182);
        setNSM(0x1D185, 0x1D18B);
        setNSM(0x1D1AA, 0x1D1AD);
        setNSM(0xE0100, 0xE01EF);

        // Entries here get 5, which both Arabic tests accept. 0x0604-0x060B stops before 0x060C,
        // which the CS group made 13, and 0x060D resumes right after it.
        setAL(0x0600, 0x0603); // arabic number signs
        setAL(0x0604, 0x060B);
        setAL(0x060D);
        setAL(0x0616, 0x061A);
        setAL(0x061B);
        setAL(0x061C, 0x061E);
        setAL(0x061F);
        setAL(0x0620);
        setAL(0x0621, 0x063A);
        setAL(0x063B, 0x063F);
        setAL(0x0640);
        setAL(0x0641, 0x064A);
        setAL(0x0659, 0x065F);
        setAL(0x066D);
        setAL(0x066E, 0x066F);
        setAL(0x0671, 0x06D3);
        setAL(0x06D4);
        setAL(0x06D5);
        setAL(0x06DD);
        setAL(0x06E5, 0x06E6);
        setAL(0x06EE, 0x06EF);
        setAL(0x06FA, 0x06FC);
        setAL(0x06FD, 0x06FE);
        setAL(0x06FF);
        setAL(0x0700, 0x070D);
        setAL(0x070E);
        setAL(0x0710);
        setAL(0x0712, 0x072F);
        setAL(0x074B, 0x074C);
        setAL(0x074D, 0x074F);
        setAL(0x0750, 0x077F); // arabic supplement
        setAL(0x0780, 0x07A5);
        setAL(0x07B1);
        setAL(0x07B2, 0x07BF);
        setAL(0xFB50, 0xFBB1); // arabic forms a
        setAL(0xFBB2, 0xFBD2);
        setAL(0xFBD3, 0xFD3D);
        setAL(0xFD40, 0xFD4F);
        setAL(0xFD50, 0xFD8F);
        setAL(0xFD90, 0xFD91);
        setAL(0xFD92, 0xFDC7);
        setAL(0xFDC8, 0xFDCF);
        setAL(0xFDF0, 0xFDFB);
        setAL(0xFDFC);
        setAL(0xFDFE, 0xFDFF);
        setAL(0xFE70, 0xFE74); // arabic forms b
        setAL(0xFE75);
        setAL(0xFE76, 0xFEFC);
        setAL(0xFEFD, 0xFEFE);

        // The explicit controls each get their own number, 2, 3, 6, 7 and 8; of these, only 6 and
        // 7 make getRequiresBidiOrShaping return true from the table alone.
        setLRO(0x202D); // LRO
        setRLO(0x202E); // RLO
        setLRE(0x202A); // LRE
        setRLE(0x202B); // RLE
        setPDF(0x202C); // PDF
	}

    /**
     * Reads the class straight from the table for 0 through 0xFFFF and returns 19 for anything
     * else, so a negative value or any code above 0xFFFF, such as 0x10800, comes back as 19
     * without an array access.
     */
    public int getType(int ch)
	{
		if (ch >= 0 && ch <= MAX_INDEX)
			return _values[ch];
		else
			return 19; // ON
	}

	/**
	 * Tests the char against fixed ranges without consulting the table, returning false when no
	 * range matches. Because the parameter is a char, only 16-bit codes can be passed. The answer
	 * is independent of getType: 0x3000 is true here though its class is 18.
	 */
	public boolean isChinese(char ch)
	{
        if (ch >= 0x2E80 && ch <= 0x2EFF)
            return true; // Radicals Supplement
        if (ch >= 0x2F00 && ch <= 0x2FDF)
            return true; // Kangxi Radicals
        if (ch >= 0x3000 && ch <= 0x303F)
            return true; // CJK Symbols And Punctuation
        if (ch >= 0x31C0 && ch <= 0x31EF)
            return true; // Strokes
        if (ch >= 0x3200 && ch <= 0x32FF)
            return true; // Enclosed CJK Letters And Months
        if (ch >= 0x3300 && ch <= 0x33FF)
            return true; // CJK Compatibility
        if (ch >= 0x3400 && ch <= 0x4DBF)
            return true; // CJK Ext A
        if (ch >= 0x4E00 && ch <= 0x9FFF)
            return true; // CJK
        if (ch >= 0xF900 && ch <= 0xFAFF)
            return true; // CJK compat ideographs
        if (ch >= 0xFE30 && ch <= 0xFE4F)
            return true; // CJK compat forms

		return false;
	}

	/**
	 * Answers in two stages. A class of 4, 5, 6, 7 or 12 returns true at once; otherwise
	 * ControlCodeUtils.getLanguage decides. For example, 0x0661 is 12 and returns true in the
	 * first switch, while 0x0041 is 1 and depends entirely on the second.
	 */
	public boolean getRequiresBidiOrShaping(int ch)
	{
		switch (getType(ch))
		{
        // Classes 2, 3, 8 and 9 are not listed, so codes of those classes fall through to the
        // language check like any other.
        case 4: // R
        case 5: // AL
        case 6: // RLE
        case 7: // RLO
        case 12: // AN
			return true;
		}

		// A getLanguage result other than these four values ends at return false.
		switch (ControlCodeUtils.getLanguage(ch))
		{
        case 6:
        case 9:
        case 10:
        case 11:
			return true;
		}

		return false;
	}

    /**
     * True for class 5 or 12, or for class 14 inside 0x0610-0x06ED. For example, 0x0661 (12) gives
     * true, 0x06F0 (9) gives false, and 0x0300 (14, outside the range) gives false.
     */
    public boolean getIsArabic(int ch)
	{
		int bt = getType(ch);

        if (5 == bt || 12 == bt)
			return true;

		// The range check keeps class-14 marks outside 0x0610-0x06ED, such as 0x0591, from
		// counting as Arabic.
		if (14 == bt)
			if (ch >= 0x0610 && ch <= 0x06ED)
				return true;

		return false;
	}

    /**
     * Same test as getIsArabic except that class 12 is not accepted, so 0x0661 returns false here
     * but true there; codes of class 5 and marks in range give the same answer in both.
     */
    public boolean getIsArabicNotANumeral(int ch)
	{
		int bt = getType(ch);

		if (5 == bt)
			return true;

		if (14 == bt)
			if (ch >= 0x0610 && ch <= 0x06ED)
				return true;

		return false;
	}
}
