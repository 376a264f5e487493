package ibex4.parser2;

import ibex4.constants.Ids;
import ibex4.exceptions.IbexException;
import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.properties.Len;
import ibex4.properties.Property;
import ibex4.regularex.RegexWrapper;
import ibex4.utils.Convert;
import ibex4.utils.helpers.ByteHelper;
import ibex4.utils.helpers.StringHelper;

/*
Unit ids:
0 - no units
1 - mm
2 - cm
3 - pt
4 - inches
5 - ems
6 - picas
7 - number
8 - pixels
9 - table width
10 - string carrying a unit suffix
11 - string
*/


public
class
Token
{
	/**
	 * The parse loop sets this for types 0, 1 and 8. Operator tokens leave it false.
	 */
	public  boolean is_operand;
	/**
	 * Matches "-3", "2", "2." and ".5", but not "+2" or "1e3".
	 */
	private static RegexWrapper _reNumbers = new RegexWrapper("^(-?\\d+(\\.\\d*)?|\\.\\d+)$");

	// our node type
	public int type;

	// the node string
	public String chars;

	// the parsed value
	public float value;

	public int units=0;



	public
	Token()
	{
	}

	public 
	Token(int atype)
	{
		type = atype;
	}

	public
	Token(int kind, String str)
	{
		type = kind;
		chars = str;
	}

	public
	Token(int kind, int unitsId, String str)
	{
		type = kind;
		chars = str;
		units=unitsId;
	}

	public
	Token(int kind, int unitsId, String str, float scalar)
	{
		type = kind;
		units=unitsId;
		chars = str;
		value = scalar;
	}

	public
	static
	float
	parseToFloat(String source)
	{

		// A null or unparseable source yields 0. The parse error is only logged as a warning.
		if (source == null)
			return 0;

		source = source.trim().toLowerCase();

		double result = 0;
		try
		{
			result = Convert.ToDouble(source, ByteHelper.NZFormat);
		}
		catch (Exception ex)
		{
			Logger.getLogger().warning("error converting '" + source + "' to double value", ex);
		}

		return (float) result;
	}

	private
	void
	convertFromString()
	{
		// Only units 10 (a string carrying a unit suffix) is converted. Every other unit returns
		// unchanged.
		if (units != 10)
			return;
			
		if (StringHelper.empty(chars))
		{
			units=5;
			value=0;
		}

		// an em needs a font size that this token does not hold, so its number stays in points
		removeUnitsAndSetValue("em", 3);
		removeUnitsAndSetValue("cm", 2);
		removeUnitsAndSetValue("in", 4);
		removeUnitsAndSetValue("mm", 1);
		removeUnitsAndSetValue("pc", 6);
		removeUnitsAndSetValue("pt", 3);
		removeUnitsAndSetValue("px", 8);
	}
	
	private
	void
	removeUnitsAndSetValue(String ending, int unitsId)
	{
		// If the number fails to parse, chars stays stripped and units is unchanged.
		if (chars.endsWith(ending))
		{
			try
			{
				chars = chars.substring(0, chars.length()-ending.length());
				value=Convert.ToSingle(chars,ByteHelper.NZFormat);
				units=unitsId;
			}
			catch(Exception ignore)
			{
				// nothing to do, just return
				return;
			}
		}
	}

	// Conversions are done by force, assuming other programmer checks
	public
	void
	convertUnitsTo(int dest)
	{
		// strings carrying a unit suffix are parsed first
		if (units == 10)
			convertFromString();
			
		// first convert units not yet in cm or pt
		switch (units)
		{
			case 5: // ems to points
				value=value*0.001f;
				units=3;
				break;
			case 1: // divide by 10 for cm;
				value /= 10.0f;
				units = 2;
				break;
			case 6: // picas to points, 12 points each
				value *= 12.0f;
				units = 3;
				break;
			case 4: // 72 convert to points
				value *= 72.0f;
				units = 3;
				break;
			case 8: // pixels to points, 0.75 points each
				value *= 0.75f;
				units = 3;
				break;
		}

		// then cm or pt is the only specified mesure
		switch (units)
		{
			case 2: // cm
				switch (dest)
				{
					case 1: // mm
						value *= 10.0f;
						break;
					case 2: // cm
						break;
					case 3: // pt
						// 1 cm is about 28.35 pt, since 72 / 2.54 ≈ 28.35.
						value *= 28.34467f;
						break;
					case 4: // inches
						value /= 2.54f;
						break;
					case 5: // ems
						value *= 28344.67f;
						break;
					case 6: // picas
						value *= 2.3620558f;
						break;
					case 8: // pixels
						value *= 37.795277f;
						break;
					
					default:
						throw new IbexException("Cannot convert units");
				}
				break;
			case 3: // pt
				switch (dest)
				{
					case 1: // mm
						value *= 0.35277778f;
						break;
					case 2: // cm
						value *= 0.035277776f;
						break;
					case 3: // pt
						break;
					case 4: // inches
						value *= 0.013888889f; // 1/72
						break;
					case 5: // ems
						value *= 1000.0f;
						break;
					case 6: // picas
						value *= 0.083333336f;
						break;
					case 8: // pixels
						value /= 0.75f;
						break;
					default:
						throw new IbexException("Cannot convert units");
				}
				break;
			default:
				throw new IbexException("Cannot convert units");
		}
		// the value has been converted to the dest units	
		units = dest;
	}

	// used to determine if the next token terminates a function call
	private
	static boolean
	getArgCountIsZero(ShiftReduceParser parser, int state)
	{
		// Looks two tokens ahead and then restores the offset. It returns true when the second
		// token is ')', as in "from-parent()". The lookahead tokens still pass through make, and
		// then they are discarded.
		int save_offset = parser.getOffset();

		parser.getNextToken(state);
		Token t2 = parser.getNextToken(state);

		parser.restoreOffset(save_offset);

		if (t2 instanceof CloseBracketToken)
			return true;
		return false;
	}

	static
	public
	Token
	make(ShiftReduceParser parser, int state, String str)
	{
		// first is length identifiers
		if (str.endsWith("cm"))
			return new Token(0, 2, str, parseToFloat(str.substring(0, str.length() - ("cm".length()))));

		if (str.endsWith("mm"))
    		return new Token(0, 1, str, parseToFloat(str.substring(0, str.length() - ("mm".length()))));
    
   		if (str.endsWith("px"))
    		return new Token(0, 8, str, parseToFloat(str.substring(0, str.length() - ("px".length()))));

		if (str.endsWith("pt"))
			return new Token(0, 3, str, parseToFloat(str.substring(0, str.length() - ("pt".length()))));

		// checked before "in" so that "min" is not taken as inches
		if ("min".equals(str))
			return new Function_Min();

		if (str.endsWith("in"))
			return new Token(0, 4, str, parseToFloat(str.substring(0, str.length() - ("in".length()))));
	
		if (str.endsWith("pc"))
			return new Token(0, 6, str, parseToFloat(str.substring(0, str.length() - ("pc".length()))));
			
		// Percent values are taken of the length of the property being parsed
		if (str.endsWith("%"))
		{
			// fetch the length of the property being parsed
			Property prop = parser.getPropertyBeingParsed();
			ObjectWithAttributes container = parser.getContainer();
			Len len = prop.getPercentageOf(container);
			int suffix = 0;
			str = str.substring(0, str.length() - 1 + suffix);
			float scalar = (parseToFloat(str) * len.value ) / 100.0f;
			return new Token(0, len.units, str, (int) scalar);
		}

		// is it a number?
		if (_reNumbers.getIsMatch(str))
		{
			// "3." and ".5" go through ToSingle, while "3" goes through ToInt32.
			if (str.indexOf(".") > -1)
				return new Token(0, 7, str, Convert.ToSingle(str, ByteHelper.NZFormat));
			else
				return new Token(0, 7, str, Convert.ToInt32(str, ByteHelper.NZFormat));
		}



		// Ems are computed from the font size of the evaluation context
		if (str.endsWith("em"))
		{
			Property prop = parser.getPropertyBeingParsed();
			
			float fs = 0;
			ObjectWithAttributes subject = null;
			if (Ids.names[66].equals(prop.getName())) // font-size
			{
				// font size itself is relative to the parent's font size
				subject = parser.getContainer().getParent();
			}
			else
			{
				// for any other property, the font size is the font size of the subject
				subject =  parser.getContainer();
			}

			// get the font size
			fs = subject.get((short) 66).getPts(subject);
			// A zero font size yields 0pt instead of a length derived from it.
			if (fs == 0)
			{
				Logger.getLogger().severe("Cannot evaluate '" + str + "' because attribute evaluation context font size is zero");
				return new Token(0, 3, str, 0);
			}
			
			// compute the length for the length property
			int suffix = 0;
			str = str.substring(0, str.length() - 2 + suffix);
			// getPts gives points. For example, "1.5em" with a 12pt font gives 18pt, and any
			// fraction is truncated by the int cast.
			float  scalar = parseToFloat(str) * fs;
			return new Token(0, 3, str, (int) scalar);
		}

		// signs and symbols
		if ("-".equals(str))
		{
			// State 0 means no operand precedes this token, so the sign is unary.
			if (state == 0)
				return  new Operator_UnaryMinus();
			else
				return new Operator_BinaryMinus();
		}

		if ("+".equals(str))
		{
			if (state == 0)
				return  new Operator_UnaryPlus();
			else
				return new Operator_BinaryPlus();
		}

		if ("*".equals(str))
			return new Operator_Times();

		if ("div".equals(str))
			return new Operator_Divide();

		if ("/".equals(str))
			return new Operator_Divide();

		if ("mod".equals(str))
			return new Operator_Mod();

		if ("(".equals(str))
			return new OpenBracketToken();

		if (")".equals(str))
			return new CloseBracketToken();

		if (",".equals(str))
			return new CommaToken();

		Token tk = (Token) null;
		if (tk != null)
			return tk;

		// "inherited-property-value" and "inherited-property-value()"
		if ("inherited-property-value".equals(str))
		{
			// no-argument form when a closing bracket follows
			if (getArgCountIsZero(parser, state))
				return new Function_InheritedPropertyValue_NoArgs();
			else
				return new Function_InheritedPropertyValue_OneArg();
		}

		if ("from-table-column".equals(str))
		{
			// no-argument form when a closing bracket follows
			if (getArgCountIsZero(parser, state))
				return new Function_FromTableColumn_NoArgs();
			else
				return new Function_FromTableColumn_OneArg();
		}
																									
		if ("max".equals(str))
			return new Function_Max();

		if ("round".equals(str))
			return new Function_Round();

		if ("label-end".equals(str))
			return new Function_LabelEnd();

		if ("body-start".equals(str))
			return new Function_BodyStart();

    	if ("abs".equals(str))
      		return new Function_Abs();

    	if ("floor".equals(str))
      		return new Function_Floor();

    	if ("ceiling".equals(str))
      		return new Function_Ceiling();

    	if ("folio-even".equals(str))
      		return new Function_FolioEven();

    	if ("folio-odd".equals(str))
      		return new Function_FolioOdd();

    	if ("available".equals(str))
      		return new Function_Available();

		if ("from-parent".equals(str))
		{
			// no-argument form when a closing bracket follows
			if (getArgCountIsZero(parser, state))
				return new Function_FromParent_NoArgs();
			else
				return new Function_FromParent_OneArg();
		}

		if ("from-nearest-specified-value".equals(str))
		{
			// no-argument form when a closing bracket follows
			if (getArgCountIsZero(parser, state))
				return new Function_FromNearestSpecifiedValue_NoArgs();
			else
				return new Function_FromNearestSpecifiedValue_OneArg();
		}


		// looks up known identifiers in the Ids table
		if (Ids.nameToId.getObject(str) != null)
		{
			return new Token(8, str);
		}

		// strip surrounding apostrophes
		if (str.length() > 2 && str.startsWith("'") && str.endsWith("'"))
		{
			str = str.substring(1, str.length() - 2 + 1);
		}

		if (Ids.nameToId.getObject(str) != null)
		{
			return new Token(8, str);
		}

		// do no know anything about the token
		return new Token(1, str);
	}

}
