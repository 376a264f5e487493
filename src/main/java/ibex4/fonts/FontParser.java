/*
 * Parses a shorthand font value such as "italic bold 12pt/14pt Arial" into size, line-height,
 * style, variant, weight and family strings. The results sit in instance fields read through the
 * getters, so parseFontAttribute must run first. A regex splits the value into tokens, and the
 * first size-like token divides style, variant and weight tokens before it from line-height and
 * family tokens after it; values it cannot place are logged. Each result is cached per input
 * string in this parser, and the static setFontSubstitution methods forward a name mapping to
 * FontDatabase.
 */
package ibex4.fonts;

import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.fontdatabase.FontDatabase;
import ibex4.logging.Logger;
import ibex4.properties.generated.FontFamilyProperty;
import ibex4.properties.generated.FontSelectionStrategyProperty;
import ibex4.properties.generated.FontSizeAdjustProperty;
import ibex4.properties.generated.FontSizeProperty;
import ibex4.properties.generated.FontStyleProperty;
import ibex4.properties.generated.FontVariantProperty;
import ibex4.properties.generated.FontWeightProperty;
import ibex4.regularex.RegexResult;
import ibex4.regularex.RegexWrapper;
import ibex4.renderer.RenderingContext;

import java.util.ArrayList;
import java.util.Iterator;

// This class represents a parsed font attribute value
// values that cannot be understood are logged as warnings to the Logger
// parsed results are cached per font string
public class FontParser {
	/**
	 * Starts empty, and only getStandardFontNameSubtitutions hands it out.
	 */
	private static GenericMap _standardNameSubstitutions;
	
	static
	{
		_standardNameSubstitutions = new GenericMap();
		
		// this will ensure our static class is pulled into memory
		FontDatabase.instance();
	}
	
	/**
	 * Only xmlName and fontName reach the database, and weight and style are not passed on;
	 * nothing happens if either name is null.
	 */
	public static void setFontSubstitution(String xmlName, String fontName, String weight, String style)
	{
		if (xmlName != null && fontName !=null)
		{
			FontDatabase.instance().setFontSubstitution(xmlName, fontName);
		}
	}

	/**
	 * Each overload delegates to the four-argument form with "normal" weight and style, so
	 * overRide and weight have no effect.
	 */
	public static void setFontSubstitution(String xmlName, String fontName, String weight, String style, boolean overRide)
	{
		setFontSubstitution(xmlName, fontName, "normal","normal");
	}
	
	public static void setFontSubstitution(String xmlName, String fontName, String weight)
	{
		setFontSubstitution(xmlName, fontName, "normal","normal");
	}
	
	public static void setFontSubstitution(String xmlName, String fontName)
	{
		setFontSubstitution(xmlName, fontName, "normal","normal");
	}
	
	public static void setFontSubstitution(String xmlName, String fontName, boolean overRide)
	{
		setFontSubstitution(xmlName, fontName, "normal","normal");
	}
	

    private String _size;    
    private String _font;
    private String _family;
    private String _selectionStrategy;
    private String _sizeAdjust;
    private String _stretch;
    private String _style;
    private String _variant;
    private String _weight;
    private String _lineHeight;

    public String getSize() 
    {        
            return _size;    
    }    
    public String getFamily() 
    {        
        return _family;    
    }    
    public String getSelectionStrategy() 
    {        
        return _selectionStrategy;    
    }    
    public String getSizeAdjust() 
    {        
        return _sizeAdjust;    
    }    
    public String getStretch() 
    {        
        return _stretch;    
    }    
    public String getStyle() 
    {        
        return _style;    
    }    
    public String getVariant() 
    {        
        return _variant;    
    }    
    public String getLineHeight() 
    {        
        return _lineHeight;    
    }
    public String getWeight() 
    {        
        return _weight;    
    }    
    
    
    
	/**
	 * Grows by one entry for each distinct font string this parser sees.
	 */
	private GenericMap _parseCache = new GenericMap();
	
    public void parseFontAttribute(RenderingContext rc, String font) 
    {
		// A hit restores the cached fields but resets selection strategy and size adjust to their
		// defaults and stretch to null, because those are not cached.
		FontParserResult cached = (FontParserResult)_parseCache.get(font);
		if (cached != null)
		{
			_selectionStrategy = FontSelectionStrategyProperty.getDefault(rc);
			_sizeAdjust = FontSizeAdjustProperty.getDefault(rc);
			_stretch = null;
			_size = cached.size;
			_family = cached.family;
			_style = cached.style;
			_variant = cached.variant;
			_weight = cached.weight;
			_lineHeight = cached.lineHeight;
			return;
		}
        
        _font = font;
        // These defaults stay for any part the value leaves out.
        _size = FontSizeProperty.getDefault(rc);
        _family = FontFamilyProperty.getDefault(rc);
        _style = FontStyleProperty.getDefault(rc);
        _variant = FontVariantProperty.getDefault(rc);
        _weight = FontWeightProperty.getDefault(rc);
        _lineHeight = null;

        // A token is either an unquoted run of letters, digits, '_', '.' or '-' with an optional
        // leading '/' (a line height) and '%', or a quoted string with its quotes removed. Spaces
        // and commas only separate tokens.
        RegexWrapper reg = rc.getRegexWrapperFactory().make("(/?[a-z_\\.\\-A-Z0-9]+%?)|(?:\"([^\"]*)\")|(?:'([^']*)')");
        RegexWrapper sizer = rc.getRegexWrapperFactory().make("^xx\\-small$|^x\\-small$|^small$|^medium$|^large$|^x\\-large$|^xx\\-large$|^larger$|^smaller$|^\\d+em$|^\\d+pt$|^\\d+pc$|^\\d+%|^\\d+$|^[\\d|\\.]+pt$");
        RegexWrapper leader = rc.getRegexWrapperFactory().make("^/\\d+pt|^/\\d+%");
        RegexWrapper styler = rc.getRegexWrapperFactory().make("^oblique$|^italic$|^backslant$|^roman$");
        RegexWrapper varianter = rc.getRegexWrapperFactory().make("^small-caps$");
        RegexWrapper weighter = rc.getRegexWrapperFactory().make("^bold$|^bolder$|^lighter$|^100$|^200$|^300$|^400$|^500$|^600$|^700$|^800$|^900$|^inherit$");

        // break the font string into tokens    
        RegexResult result = reg.execute(_font);
        ArrayList parts = new ArrayList();

        // Repeated tokens are kept once, e.g. "bold bold 12pt Arial" keeps a single bold. An
        // unquoted family of several words splits into words, so Times New Roman yields Times, New
        // and Roman, while a quoted one stays whole.
        for (int m = 0; m < result.matchCount(); m++)
        {
            for(int g = 1; g < result.groupCount(m);g++)
            {
                String value = result.value(m, g);
                if ( (value != null) && (value.length() > 0) && (parts.contains(value) == false))
                {
                    parts.add(value);
                }
            }
        }
        
        GenericList unmatched = new GenericList();

        // search for the required token, the font size
        //
        String[] strings = new String[parts.size()];
        strings = (String[])parts.toArray(strings);

        // The first token that matches sizer, other than a numeric weight with a size after it, is
        // the size. Tokens before it set style, variant or weight; tokens after it give
        // line-height or family.
        int sizeOffset = -1;

        for(int i = 0; i < strings.length; i++)
        {
            if (sizer.getIsMatch( strings[i]))
            {
                // A bare number matches both sizer and weighter. In "700 12pt Arial" the 700 is
                // skipped because 12pt follows, so 700 becomes the weight and 12pt the size; in
                // "700 Arial" the 700 is the size.
                if (weighter.getIsMatch(strings[i]) && hasLaterSize(sizer, strings, i))
                {
                    continue;
                }
                sizeOffset = i;
                _size = strings[i];
				break;
            }
        }

        if (sizeOffset == -1)
        {
            // With no size, sizeOffset stays -1, the loop before the size does nothing, and every
            // token is read as family: "bold Arial" yields family "bold,Arial".
            Logger.getLogger().warning(new StringBuffer().append("could not find a font size in value '").append(_font).append("', using 12pt").toString());
            _size = "12pt";
        }

		for (int index = 0; index < sizeOffset; index++)
		{
			int matchCount = 0;
			String s = strings[index];
			// "normal" is accepted without changing anything.
			if ("normal".equals(s))
			{
				continue;
			}
			
			if (index != sizeOffset)
			{
				if ( varianter.getIsMatch(s))
				{
					_variant = s;
					matchCount = matchCount + 1;
				}
			}

			if (styler.getIsMatch(s))
			{
				_style = s;
				matchCount = matchCount + 1;
			}

			if (weighter.getIsMatch(s))
			{
				_weight = s;
				matchCount = matchCount + 1;
			}
			

			// Tokens before the size that fit no pattern are only logged and never become family.
			if (matchCount == 0)
			{
				unmatched.push_back(s);
			}
		}

		for (Iterator itr = unmatched.iterator(); itr.hasNext();)
		{
			String s = (String)itr.next();
			Logger.getLogger().warning(new StringBuffer().append("problem parsing font attribute '").append(_font).append("' did not understand the value '").append(s).append("'").toString());
		}
		unmatched.clear();

        for(int index = sizeOffset+1; index < (strings.length); index++)
        {
            String s = strings[index];

            // The slash is dropped, so token "/14pt" gives line height 14pt; "12pt/14pt" splits
            // into the two tokens 12pt and /14pt.
            if (leader.getIsMatch(s))
            {
                _lineHeight = s.substring(1);
            }
            else
            {
                unmatched.push_back(s);
            }
        }

        // whatever matches beyond the size and AFTER that is the font family
        //
        ibex4.utils.StringBuilder buff = new ibex4.utils.StringBuilder();
		// The remaining tokens are joined with commas, e.g. Arial and serif give "Arial,serif".
		for (Iterator itr = unmatched.iterator(); itr.hasNext();)
        {
			String s = (String)itr.next();
            if (buff.length() > 0)
            {
                buff.append(",");
            }

            buff.append(s);
        }
        _family = buff.toString();
        if (_family == null  || _family.length() == 0)
        {
            Logger.getLogger().warning(new StringBuffer().append("Cannot find font family in '").append(_font).append("' using Helvetica").toString());
            _family = "helvetica";
        }
		
		cached = new FontParserResult();
		cached.weight = _weight;
		cached.family = _family;
		cached.size = _size;
		cached.style = _style;
		cached.variant = _variant;
		cached.lineHeight = _lineHeight;
		// The raw string is the key, so values that differ only in spacing or case are parsed and
		// cached separately.
		_parseCache.add(font,cached);
    }

	/**
	 * True when any token after from matches sizer; this decides whether a numeric token is a
	 * weight or the size.
	 */
	private static boolean hasLaterSize(RegexWrapper sizer, String[] strings, int from)
	{
		for (int j = from + 1; j < strings.length; j++)
		{
			if (sizer.getIsMatch(strings[j]))
			{
				return true;
			}
		}
		return false;
	}

	public static GenericMap getStandardFontNameSubtitutions()
	{
		return _standardNameSubstitutions;
	}

}
