/*
 * Supplies fixed metrics for the ZapfDingbats standard font: a static table of per-code glyph
 * widths plus constant ascender and descender values, filled once when the class loads and shared
 * by every instance. getWidthOf and getSupportsCodePoint both check the same 32..254 range and
 * read the same table, so a code gets a nonzero width exactly when it is reported as supported.
 * The constructor only sets the unique name, and no metrics are read from a font file.
 */
package ibex4.fonts.generated;

public class ZapfDingbats 
extends LogicalStandardFont
{
  private static int mincharCode=32;
  private static int maxcharCode=254;
  
  /**
   * Sized 255 so that maxcharCode 254 is the last valid index. Slots never assigned below, such as
   * 0..31, 127, 142..160 and 240, keep Java's default of 0, which marks the code as absent.
   */
  private static int[] widths=new int[255];
  /**
   * Returned unchanged by getAscender and getDescender, and never multiplied by a scale the way
   * widths are.
   */
  private static int ASCENDER=600;
  private static int DESCENDER=-200;
  
  /**
   * Runs once when the class loads, before any constructor, so the table is complete before the
   * first width query.
   */
  static
  {
    widths[32]=278;
    widths[33]=974;
    widths[34]=961;
    widths[35]=974;
    widths[36]=980;
    widths[37]=719;
    widths[38]=789;
    widths[39]=790;
    widths[40]=791;
    widths[41]=690;
    widths[42]=960;
    widths[43]=939;
    widths[44]=549;
    widths[45]=855;
    widths[46]=911;
    widths[47]=933;
    widths[48]=911;
    widths[49]=945;
    widths[50]=974;
    widths[51]=755;
    widths[52]=846;
    widths[53]=762;
    widths[54]=761;
    widths[55]=571;
    widths[56]=677;
    widths[57]=763;
    widths[58]=760;
    widths[59]=759;
    widths[60]=754;
    widths[61]=494;
    widths[62]=552;
    widths[63]=537;
    widths[64]=577;
    widths[65]=692;
    widths[66]=786;
    widths[67]=788;
    widths[68]=788;
    widths[69]=790;
    widths[70]=793;
    widths[71]=794;
    widths[72]=816;
    widths[73]=823;
    widths[74]=789;
    widths[75]=841;
    widths[76]=823;
    widths[77]=833;
    widths[78]=816;
    widths[79]=831;
    widths[80]=923;
    widths[81]=744;
    widths[82]=723;
    widths[83]=749;
    widths[84]=790;
    widths[85]=792;
    widths[86]=695;
    widths[87]=776;
    widths[88]=768;
    widths[89]=792;
    widths[90]=759;
    widths[91]=707;
    widths[92]=708;
    widths[93]=682;
    widths[94]=701;
    widths[95]=826;
    widths[96]=815;
    widths[97]=789;
    widths[98]=789;
    widths[99]=707;
    widths[100]=687;
    widths[101]=696;
    widths[102]=689;
    widths[103]=786;
    widths[104]=787;
    widths[105]=713;
    widths[106]=791;
    widths[107]=785;
    widths[108]=791;
    widths[109]=873;
    widths[110]=761;
    widths[111]=762;
    widths[112]=762;
    widths[113]=759;
    widths[114]=759;
    widths[115]=892;
    widths[116]=892;
    widths[117]=788;
    widths[118]=784;
    widths[119]=438;
    widths[120]=138;
    widths[121]=277;
    widths[122]=415;
    widths[123]=392;
    widths[124]=392;
    widths[125]=668;
    widths[126]=668;
    widths[128]=390;
    widths[129]=390;
    widths[130]=317;
    widths[131]=317;
    widths[132]=276;
    widths[133]=276;
    widths[134]=509;
    widths[135]=509;
    widths[136]=410;
    widths[137]=410;
    widths[138]=234;
    widths[139]=234;
    widths[140]=334;
    widths[141]=334;
    widths[161]=732;
    widths[162]=544;
    widths[163]=544;
    widths[164]=910;
    widths[165]=667;
    widths[166]=760;
    widths[167]=760;
    widths[168]=776;
    widths[169]=595;
    widths[170]=694;
    widths[171]=626;
    widths[172]=788;
    widths[173]=788;
    widths[174]=788;
    widths[175]=788;
    widths[176]=788;
    widths[177]=788;
    widths[178]=788;
    widths[179]=788;
    widths[180]=788;
    widths[181]=788;
    widths[182]=788;
    widths[183]=788;
    widths[184]=788;
    widths[185]=788;
    widths[186]=788;
    widths[187]=788;
    widths[188]=788;
    widths[189]=788;
    widths[190]=788;
    widths[191]=788;
    widths[192]=788;
    widths[193]=788;
    widths[194]=788;
    widths[195]=788;
    widths[196]=788;
    widths[197]=788;
    widths[198]=788;
    widths[199]=788;
    widths[200]=788;
    widths[201]=788;
    widths[202]=788;
    widths[203]=788;
    widths[204]=788;
    widths[205]=788;
    widths[206]=788;
    widths[207]=788;
    widths[208]=788;
    widths[209]=788;
    widths[210]=788;
    widths[211]=788;
    widths[212]=894;
    widths[213]=838;
    widths[214]=1016;
    widths[215]=458;
    widths[216]=748;
    widths[217]=924;
    widths[218]=748;
    widths[219]=918;
    widths[220]=927;
    widths[221]=928;
    widths[222]=928;
    widths[223]=834;
    widths[224]=873;
    widths[225]=828;
    widths[226]=924;
    widths[227]=924;
    widths[228]=917;
    widths[229]=930;
    widths[230]=931;
    widths[231]=463;
    widths[232]=883;
    widths[233]=836;
    widths[234]=836;
    widths[235]=867;
    widths[236]=867;
    widths[237]=696;
    widths[238]=696;
    widths[239]=874;
    widths[241]=874;
    widths[242]=760;
    widths[243]=946;
    widths[244]=771;
    widths[245]=865;
    widths[246]=771;
    widths[247]=888;
    widths[248]=967;
    widths[249]=888;
    widths[250]=831;
    widths[251]=873;
    widths[252]=927;
    widths[253]=970;
    widths[254]=918;
  }
  
public int getAscender() {
	return ASCENDER;
}

public int getDescender() {
return DESCENDER;
}
public ZapfDingbats()
{
  setUniqueName("ZaDb");
	
}
  
  @Override
  public int getWidthOf(int charOrGlyphCode, int previous_glyph_index, float scale)
  {
    // The range check stops negative codes and codes above 254 from indexing past the array; they
    // get width 0 instead of an exception.
    if (charOrGlyphCode >= mincharCode && charOrGlyphCode <= maxcharCode)
    {
      // The width depends only on the code and the scale. The cast truncates: code 33 with scale
      // 0.012 gives 974 * 0.012 = 11.688, which is returned as 11.
      return (int)(widths[charOrGlyphCode] * scale);
    }
    return 0;
  }
  
  @Override
  public String getBaseFont()
  {
    return "ZapfDingbats";
  }
  
  @Override
  public String getWindowsName()
  {
    return "ZapfDingbats";
  }
  
  @Override
  public boolean getSupportsCodePoint(int code_point)
  {
 	// A code inside the range whose table entry is zero, such as 127, is reported as unsupported,
 	// which matches the 0 width that getWidthOf returns for it.
 	return code_point >= mincharCode && code_point <= maxcharCode && widths[code_point] != 0;
  }
  
  @Override
  public boolean getWindowsIsBold()
  {
  	return false;
  }
  
  @Override
  public boolean getWindowsIsItalic()
  {
  	return false;
  }
}
