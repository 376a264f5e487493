package ibex4.creation;

import ibex4.bidi.BidiTypeResolver;
import ibex4.collections.GenericList;
import ibex4.formattingobjects.BlockOrInlineLevelNode;
import ibex4.formattingobjects.FormattingObject;
import ibex4.formattingobjects.inline.InlineLevelNode;
import ibex4.formattingobjects.inline.PCDATA;
import ibex4.formattingobjects.inline.PCDATA_BidiControlCode;
import ibex4.formattingobjects.inline.PCDATA_LineBreak;
import ibex4.formattingobjects.inline.PCDATA_WordBreak;
import ibex4.formattingobjects.inline.PCDATA_WordJoiner;
import ibex4.formattingobjects.inline.PCDATA_ZeroWidthSpace;
import ibex4.interfaces.AnObjectWhichShouldBeEmpty;
import ibex4.interfaces.ITextDestination;
import ibex4.renderer.RenderingContext;
import ibex4.utils.helpers.StringHelper;
import ibex4.xml.ControlCodeUtils;
import ibex4.xml.XMLContext;

import java.util.Iterator;

public class CharacterProcessor {

	public static int MAX_CHAR_VALUE = 0x20000;
	
	public static boolean getIsHighSurrogate(int ch)
    {	
			return (ch >= 0xD800 && ch <= 0xDBFF);	
    } 
    
	public static boolean getIsLowSurrogate(int ch)
    {
            return (ch >= 0xDC00 && ch <= 0xDFFF);
    } 

	/**
	 * Caller must pass a high then a low surrogate; nothing is checked. Example: 0xD83D, 0xDE00
	 * gives 0x3D*0x400 + 0x200 + 0x10000 = 0x1F600.
	 */
	public static int getSurrogateValue(char high_surrogate, char low_surrogate)
    {
            return (high_surrogate - 0xD800) * 0x400 + (low_surrogate - 0xDC00) + 0x10000;
    } 
	

    /**
     * 
     * Returns true only if the unicode character is one of three languages, Korean, Chinese, or Japanese.
     */
    private static boolean get_is_korean(char code_point)
    {   
    	// Despite the name, this also matches Chinese and Japanese ranges; only single char values
    	// are tested, so supplementary ideographs never match.
    	if (code_point >= 0xac00 && code_point <= 0xd7af) //Korean unified hangul syllables
    		return true;
    	else if (code_point >= 0x4e00 && code_point <= 0x9fff) //Chinese CJK unified ideographs
    		return true;
    	else if (code_point >= 0x3400 && code_point <= 0x4dbf) //Chinese CJK unified ideographs exension A
    		return true;
    	else if (code_point >= 0xf900 && code_point <= 0xfaff) //Chinese CJK compatibility ideographs
    		return true;
    	else if (code_point >= 0x2e80 && code_point <= 0x2eff) //Chinese CJK radicals supplement
    		return true;
    	else if (code_point >= 0x3000 && code_point <= 0x303f) //General Japanese: CJK symbols and punctuation
    		return true;
    	else if (code_point >= 0x31c0 && code_point <= 0x31ef) //General Japanese: CJK strokes
    		return true;
    	else if (code_point >= 0x2ff0 && code_point <= 0x2fff) //General Japanese? Ideographic description characters
    		return true;
    	else
    		return false;
    }
	
	private static boolean getNeedsBidiOrShaping(RenderingContext rc, String text)
	{		
		BidiTypeResolver resolver = rc.getBidiTypeResolver();

		for (int i=0; i<text.length(); i++)
		{			
			int ch = (int)text.charAt(i);

			// Both halves of a pair are skipped, so characters above the BMP never set the bidi
			// flag.
			if (getIsHighSurrogate(ch))
				continue;	//We can be sure that a valid low surrogate is not RequiresBidiOrShaping. But we can't know the actual value of the surrogate pair without the low surrogate.
			if (i > 0 && getIsHighSurrogate(text.charAt(i-1))) //If the last character was a high surrogate, don't use it.
				continue;
			
			if (resolver.getRequiresBidiOrShaping(ch))
				return true;
		}
		return false;
	}		

	/**
	 * Returns how many PCDATA nodes were created; line breaks, spaces, zero-width spaces, word
	 * joiners and bidi control codes are added but not counted.
	 */
	public static int characters(RenderingContext rc, XMLContext context, String str)
	{
		int pcdata_elements_created = 0;

		if (StringHelper.empty(str))
			return pcdata_elements_created;
		
		ibex4.utils.StringBuilder buffer_for_clean_control_codes = new ibex4.utils.StringBuilder();
		GenericList list_for_clean_control_codes = new GenericList();

		context.getFOStack();

		ITextDestination td = context.peekTextDestination();
		
		if (td == null)
		{
			// With no destination on the stack, the nearest one above is used instead.
			td = context.getTextDestinationAbove(null);
		}

		if (td == null)
		{
			//No text can be inserted here. Do nothing.
			return pcdata_elements_created;
		}

		FormattingObject node = (FormattingObject) td;

		if (!node.getAllowsText())
		{
			//Don't do anything.
			return pcdata_elements_created;
		}

		if (node instanceof	AnObjectWhichShouldBeEmpty)
			return pcdata_elements_created;

		if (!node.getCanContainCharacterData())
			return pcdata_elements_created;

		if (!(node instanceof ITextDestination))
			return pcdata_elements_created;

		ITextDestination text_destination = (ITextDestination) node;

        //First almost trivial step: remove the control codes that should not be included.
        char[] input = str.toCharArray();
        // The treatment steps alternate between the two buffers, so after collapse the text lives
        // in input again; the call order must keep this alternation. Each step returns the new
        // length, and zero means nothing is left to add.
        char[] output = new char[input.length];

		int accepted = ControlCodeUtils.removeControlCodes(input, input.length, output);

		if (accepted == 0)
			return pcdata_elements_created;			

		accepted = ControlCodeUtils.applyWhitespaceTreatment(output, accepted, input, text_destination.getWhitespaceTreatment());

		if (accepted == 0)
			return pcdata_elements_created;
		
		accepted = ControlCodeUtils.applyLinefeedTreatment(input, accepted, output, text_destination.getLinefeedTreatment());
		
		if (accepted == 0)
			return pcdata_elements_created;
		
		// Only the value 1 turns on collapsing; any other value keeps whitespace as is.
		boolean collapse_whitespace = text_destination.getWhitespaceCollapse() == 1;
		
		accepted = ControlCodeUtils.applyWhitespaceCollapse(output, accepted, input, collapse_whitespace);

		if (accepted == 0)
			return pcdata_elements_created;
		
		ControlCodeUtils.splitIntoStrings(rc, buffer_for_clean_control_codes, input, accepted, list_for_clean_control_codes);

		context.peek();

		BidiTypeResolver resolver = rc.getBidiTypeResolver();

		for (Iterator new_stringitr = list_for_clean_control_codes.iterator(); new_stringitr.hasNext();)
		{
			String new_string = (String)new_stringitr.next();

			// The flag only ever moves from false to true here, so once set the scan is skipped
			// for later strings.
			if (rc.Settings.DisableBIDI == false)
			{
				if (rc.getBidiProcessingOrShapingRequired() == false)
				{					
					if (getNeedsBidiOrShaping(rc, new_string) == true)
						rc.setBidiProcessingOrShapingRequired(true);
				}
			}

			boolean skip_second_space = false;

			if (collapse_whitespace == true)
			{
				//XHTML lines *except those containing only a BR* collapse space into 1 space.
				//BidiReferenceElements are treated as if they contain space, so we need to find the last actual element of the line which might be a pcdata.

				Object o = text_destination.getLastChild();

				// Null when the destination has no children yet, in which case no space is
				// dropped.
				BlockOrInlineLevelNode last = (BlockOrInlineLevelNode)o;

				// When collapsing, a single space right after a word break other than a bidi
				// control code is dropped, so two adjacent spaces do not produce two breaks.
				if (last != null && last instanceof PCDATA_WordBreak)
				{
					//Bidi control codes can be safely ignored for lines like these:
					//<bidi:child bidi:text-direction="rtl" ... 
					//"  Hi"
					if (last instanceof PCDATA_BidiControlCode == false)
						skip_second_space = true;
				}
			}

			InlineLevelNode newnode = null;
			boolean space_skipped = false;

			// Single-character strings get dedicated node types; a lone carriage return, and any
			// single character not matched below, falls through to a plain PCDATA.
			if (new_string.length() == 1 && new_string.charAt(0) != '\r') //Only explicit types will be returned, not directionals. Check newline char first because that's commonly used in the HR tag.
			{
				if (new_string.charAt(0) == '\n')
					newnode = new PCDATA_LineBreak(rc);
				else if (new_string.charAt(0) == (char)0x2028) //0x2028 is caught as a bidi boundary neutral, and never given back as a type!
					newnode = new PCDATA_LineBreak(rc);
				else if (new_string.charAt(0) == (char)0x2029) //0x2029 is caught as a bidi boundary neutral, and never given back as a type!
					newnode = new PCDATA_LineBreak(rc);
				else if (new_string.charAt(0) == ' ')
				{
					if (skip_second_space == true)
						space_skipped = true;
					else
					{
						PCDATA_WordBreak nn = new PCDATA_WordBreak(rc);
						nn.appendCharacter(' ', 18);
						newnode = nn;
					}
				}
				else if (new_string.charAt(0) == (char)0x200B) //Zero-width space has a Bidi type of boundary neutral, but we never get it back; we have to specify it ourselves.
				{
					PCDATA_ZeroWidthSpace nn = new PCDATA_ZeroWidthSpace(rc);
					nn.appendCharacter((char)0x200B, resolver.getType(0x200B));
					newnode = nn;
				}
				else if (new_string.charAt(0) == (char)0x2060) //WORD JOINER
				{
					PCDATA_WordJoiner nn = new PCDATA_WordJoiner(rc);
					nn.appendCharacter((char)0x2060, resolver.getType(0x2060));
					newnode = nn;
				}
				else if (new_string.charAt(0) >= (char)0x202A && new_string.charAt(0) <= (char)0x202E)
				{
					PCDATA_BidiControlCode nn = new PCDATA_BidiControlCode(rc);
					nn.appendCharacter(new_string.charAt(0), resolver.getType(new_string.charAt(0)));
					newnode = nn;
				}
			}

			// A dropped space adds no node at all for this string.
			if (newnode == null && new_string.length() > 0)
			{
				if (space_skipped == false)
				{
					String temp = new_string;

					if (rc.Settings.EnableKoreanLineWrapping)
					{															
						// Each leading CJK-range character becomes its own PCDATA followed by a
						// zero-width space, giving a break point between them; these are pushed at
						// once, so they come before the remainder node.
						while (temp.length() > 0 && get_is_korean(temp.charAt(0)))
						{
							PCDATA pck = new PCDATA(rc);
							String small = temp.substring(0, 1);
							pck.append(small, resolver);

							temp = temp.substring(2); //skip the Korean character and the following Bidi boundary neutral character
						
							pck.setProperties_ZOrder_Parent(null, context, true);
							text_destination.push_back(pck);
							pcdata_elements_created++;


							PCDATA_ZeroWidthSpace nn = new PCDATA_ZeroWidthSpace(rc);
							nn.appendCharacter((char)0x200B, resolver.getType(0x200B));											

							nn.setProperties_ZOrder_Parent(null, context, true);
							text_destination.push_back(nn);
						}						
					}
                    
					// Whatever follows the first non-matching character stays together in one
					// PCDATA.
					if (temp.length() > 0)
					{
						PCDATA pc = new PCDATA(rc);
						pc.append(temp, resolver);
						newnode = pc;
						pcdata_elements_created++;
					}
				}
			}

			if (newnode != null)
			{
				// Properties are set before push_back, matching the order used for the nodes
				// pushed above.
				newnode.setProperties_ZOrder_Parent(null, context, true);
				text_destination.push_back(newnode);
			}
		}
		return pcdata_elements_created;				
	}
}
