package ibex4.parser2;

import ibex4.collections.GenericMap;
import ibex4.constants.Ids;
import ibex4.exceptions.ParseFailedException;
import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.parser.ParserBase;
import ibex4.properties.Property;
import ibex4.properties.bases.GenericProperty;
import ibex4.regularex.RegexWrapper;
import ibex4.utils.Convert;
import ibex4.utils.helpers.ByteHelper;
import ibex4.utils.helpers.StringHelper;

/**
 * Shift-reduce evaluator for property expressions. Operands go on _operands and operators on
 * _operators. A static decision table, indexed by the classification of the stack top and of the
 * incoming operator, chooses what happens next. Each instance holds per-parse state, so one
 * instance must not parse two expressions at once.
 */
public
class ShiftReduceParser
	extends ParserBase
{

	/**
	 * Characters that end a token, including the space. A '-' stops being special when the text
	 * before it is a registered keyword prefix.
	 */
	private static final String SPECIAL = "-+/* (),";

	public char[] _expression;

	private int _offset;
	private Token _current;
	private GenericMap _common_expressions;
	private OperandStack _operands;
	private OperatorStack _operators;
	private Property _property_being_parsed;
	private ObjectWithAttributes _container;

	/**
	 * These are shared by every instance and filled under _lock by the first constructor to find
	 * them empty.
	 */
	private static GenericMap _static_keywords = new GenericMap();
	private static DecisionTable _static_decision_table = new DecisionTable();
	private static byte [] _lock = new byte[0];


	public
	ShiftReduceParser()
	{
		_common_expressions = new GenericMap();
		_common_expressions.put("0", new GenericProperty(2, "0"));
		_common_expressions.put("1", new GenericProperty(2, "1"));
		_common_expressions.put("0pt", new GenericProperty(14, "0"));
		_common_expressions.put("2pt", new GenericProperty(14, "2"));
		_common_expressions.put("0%", new GenericProperty(7, "0"));

		_operands = new OperandStack();
		_operators = new OperatorStack();

		synchronized (_lock)
		{
			// The size check fills the keywords only once. The decision table below is rewritten
			// with the same values on every construction.
			if (_static_keywords.size() == 0)
			{
				// Each hyphenated name registers its leading prefixes, so the tokenizer keeps
				// reading across '-'. For example, "a-b-c" registers "a" and "a-b" but never the
				// full name, because the loop stops before the last part.
				for (int i = 0; i < Ids.names.length; i++)
				{
					String s = Ids.names[i];
					if (s != null && s.indexOf("-") > -1)
					{
						String[] parts = RegexWrapper.Split(s, "-");
						ibex4.utils.StringBuilder tmp = new ibex4.utils.StringBuilder();
						for (int p = 0; p < parts.length - 1; p++)
						{
							if (p > 0)
								tmp.append("-");
							tmp.append(parts[p]);
							String word = tmp.toString();
							_static_keywords.setString(word, word);
						}
					}
				}

				// getNextToken consults only the keys of this map, so each prefix here lets a
				// longer hyphenated word stay one token.
				_static_keywords.setString("inherited-property-value", "inherited-property-value");
				_static_keywords.setString("inherited-property", "inherited-property-value");
				_static_keywords.setString("inherited", "inherited-property-value");
				_static_keywords.setString("from-table-column", "from-table-column");
				_static_keywords.setString("from-table", "from-table-column");
				_static_keywords.setString("from", "from-table-column");
				_static_keywords.setString("from-nearest-specified", "from-nearest-specified-value");
				_static_keywords.setString("from-nearest", "from-nearest-specified-value");

				_static_keywords.setString("label","label-start-and-end");
				_static_keywords.setString("body","body-start-and-end");

				_static_keywords.setString("proportional-column-width", "proportional-column-width" );
				_static_keywords.setString("proportional-column", "proportional-column-width" );
				_static_keywords.setString("proportional", "proportional-column-width" );

				_static_keywords.setString("folio", "folio-odd");
				_static_keywords.setString("folio", "folio-even");
			}

			// this is the main decision table
			_static_decision_table.set(1, 1, 1); _static_decision_table.set(1, 2, 3); _static_decision_table.set(1, 3, 3); _static_decision_table.set(1, 4, 1); _static_decision_table.set(1, 5, 2); _static_decision_table.set(1, 6, 3); 
			// Entries are (top classification, incoming classification, decision). parse treats 1
			// as shift, 2 as reduce, 3 as a precedence comparison and 4 as the comma-aware check.
			// A result of 0 fails the parse.
			_static_decision_table.set(1, 8, 2); _static_decision_table.set(1, 7, 2); _static_decision_table.set(2, 2, 2); _static_decision_table.set(2, 3, 2); 
			_static_decision_table.set(2, 5, 2); _static_decision_table.set(2, 6, 2); 
			_static_decision_table.set(2, 8, 2); _static_decision_table.set(2, 7, 2); 		_static_decision_table.set(3, 1, 1); _static_decision_table.set(3, 2, 3); _static_decision_table.set(3, 3, 4); 
			_static_decision_table.set(3, 4, 1); _static_decision_table.set(3, 5, 2); _static_decision_table.set(3, 6, 3); _static_decision_table.set(3, 8, 2); 
			_static_decision_table.set(3, 7, 2); _static_decision_table.set(4, 1, 1); _static_decision_table.set(4, 2, 1); _static_decision_table.set(4, 3, 1); 
			_static_decision_table.set(4, 4, 1); _static_decision_table.set(4, 5, 2); _static_decision_table.set(4, 6, 1); _static_decision_table.set(4, 8, 2); 
			_static_decision_table.set(4, 7, 5); _static_decision_table.set(5, 1, 2); _static_decision_table.set(5, 2, 2); _static_decision_table.set(5, 3, 2); 
			_static_decision_table.set(5, 4, 2); _static_decision_table.set(5, 5, 2); _static_decision_table.set(5, 6, 2); _static_decision_table.set(5, 8, 2); 		_static_decision_table.set(6, 1, 1); _static_decision_table.set(6, 2, 1); _static_decision_table.set(6, 3, 1); 
			_static_decision_table.set(6, 4, 1); _static_decision_table.set(6, 5, 1); _static_decision_table.set(6, 6, 1); _static_decision_table.set(6, 8, 2); 
			_static_decision_table.set(7, 1, 2); _static_decision_table.set(7, 2, 2); _static_decision_table.set(7, 3, 2); _static_decision_table.set(7, 4, 2); 
			_static_decision_table.set(7, 5, 2); _static_decision_table.set(7, 6, 2); _static_decision_table.set(7, 8, 2); 
		}
	}

	
	public
	Token 
	additiveExpression()
	{
		return null;
	}


	/**
	 * A unitless (0) or plain-number (7) operand takes the other's units without changing its
	 * value. Otherwise t2 is converted into t1's units, which throws IbexException for pairs
	 * convertUnitsTo cannot handle. Null or equal units change nothing.
	 */
	public
	void
	makeUnitsSame(Token t1, Token t2)
	{
		if (t1==null || t2==null)
			return;
		// the same, nothing to do
		if (t1.units == t2.units)
			return;
		// find master
		Token master = t1;
		if (t1.units==0 || t1.units==7) // dealing with no units or numbers
			t1.units=t2.units;
		else
		if (t2.units==0 || t2.units==7)
			t2.units=t1.units;
		else // need to convert second to master
			t2.convertUnitsTo(t1.units);
	}
	
	public
	int
	getOffset()
	{
		return _offset;
	}

	/**
	 * Lets a lookahead rewind the tokenizer to an offset saved with getOffset.
	 */
	public
	void
	restoreOffset(int value)
	{
		_offset = value;
	}


	/**
	 * Reads one token from _expression at _offset and leaves _offset just past it. Leading spaces
	 * and tabs are skipped. state is passed through so Token.make can choose between unary and
	 * binary +/-.
	 */
	public
	Token
	getNextToken(int state)
	{
		int start = _offset;
		while (_offset < _expression.length)
		{
			if (_offset - start == 1)
			{
				// a break is needed here to stop tokens like ( ) operators eating other tokens
				if (_expression[start] == '(')
					return new OpenBracketToken();
				if (_expression[start] == ')')
					return new CloseBracketToken();
			}

			if (_offset >= _expression.length)
				break;
			
			char c = _expression[_offset];
			boolean special = false;
			if (SPECIAL.indexOf(c) >= 0)
				special = true;
				
			// catch identifiers that contain '-', like from-parent
			if (c == '-')
			{
				// first test is the keyword prior to the '-'
				String sofar = new String(_expression, start, _offset - start);
				if (_static_keywords.containsKey(sofar) )
				{
					special = false;
				}
				
				// a leading apostrophe is skipped when testing for a keyword,
				// so that quoted keywords are not broken at the '-'
				else
				if (sofar.length() > 1 && sofar.startsWith("'"))
				{
					sofar = sofar.substring(1);
					if (_static_keywords.containsKey(sofar))
					{
						special = false;
					}
				}
				 
			}
			
			// break if not white-space
			if (!special)
				_offset++;
			else
			if (c != ' ' && c != '\t') // white-space may be eaten, but not at the start of a token..
			{
				// A special character at the start of a token becomes a one-character token on its
				// own, such as "*" or "(".
				if (_offset - start == 0) // make sure char is always eaten
					_offset = _offset + 1;
				break;
			}
			else // the character is white-space
			{
				// Whitespace after token text ends the token but is not consumed, so the next call
				// skips it.
				if (_offset > start) // the token contains stuff, stop for white-space
					break;
				// the token is empty, no way to force a break without separating all tokens...
				start = start + 1; // eat white-space
				_offset = _offset + 1;
			}
		}
		// This is reached when only whitespace, or nothing, remains.
		if (_offset == start) // no string for the token
			return new EofToken();
		String str = new String( _expression, start, _offset - start);
		return Token.make(this, state, str);
	}
	
	public
	Property
	getPropertyBeingParsed()
	{
		return _property_being_parsed;
	}

	public
	ObjectWithAttributes
	getContainer()
	{
		return _container;
	}

	// a terminal token is just pushed onto the operator
	// stack, so the next one can be examined
	private
	void
	shift()
	{
		_operators.push((Operator) _current);
	}

	// sorts out the top (and topish) operators
	// on the stack
	private
	void
	reduce(boolean check_current)
	{
		// check to see if the next operator relates to the
		// current bracket rather than the stack.
		if (check_current && _current instanceof CloseBracketToken)
		{
			reduceCloseBracket();
			return;
		}

		// Only reduce(true) can return before this check, and only through the close-bracket path.
		if ( _operators.size() < 1)
			throw new RuntimeException("not enough operators on stack");

		// nomally, the top of the _operators stack is evaluated
		Operator top = _operators.pop();

		// if the top is a close bracket, and the current is
		// eof, then we are reducing a "blank" ie. eof.
		if (check_current && _current instanceof EofToken && top instanceof CloseBracketToken)
		{
			reduceCloseBracket();
			return;
		}

		// nothing to evaluate
		if (top.classification == 8)
			return;

		// a normal evaluation.
		top.evaluate(this, _operands);
	}
	

	// sorts out out a matched pair of brackets
	private
	void
	reduceCloseBracket()
	{
		// run down the stack until the open braket
		while ( !(_operators.peek() instanceof OpenBracketToken))
		{
			Operator top = _operators.pop();
			
			// TODO: allow "[]()"
			if (top.classification == 8)
				return;

			// evaluate the operator on the stack
			top.evaluate(this, _operands);
		}

		// pop the open bracket; if the stack is then empty
		// the brackets belong to no-one
		_operators.pop();
		if (_operators.empty())
		{
			return;
		}
		_operators.peek();
	}

	// make precedence and associativity decisions
	private
	void
	precedenceAssociativity()
	{
		if (_current instanceof CommaToken)
			precedenceAssociativity_Comma();
		else
			precedence();
	}

	// handle comma's specially
	private
	void
	precedenceAssociativity_Comma()
	{
		// A comma only reduces a top of classification 3, the same classification that resets
		// parse's state to 0.
		Operator top = _operators.peek();
		if (top.classification == 3)
			reduce( false );
	}
	// figure out precedence and comparison
	private
	void
	precedence()
	{
		Operator top = _operators.peek();
		// operator-operator, compare precedences
		if ( !(_current instanceof Operator) )
			throw new ParseFailedException(new String(_expression));
		Operator current_op = (Operator) _current;
		if (top.precedence < current_op.precedence)
			shift();
		else
		if (top.precedence > current_op.precedence)
		{
			reduce(false);
			int next = _operators.empty() ? 1 : _static_decision_table.get(_operators.peek().classification, current_op.classification);
			if (next == 3 || next == 4)
				precedence();
			else
				shift();
		}
		else
		{
			reduce(false);
			shift();
		}
	}

	public
	void
	parse( ObjectWithAttributes container, Property property, String expr)
	{
		// Both stacks are cleared so a failed earlier parse leaves nothing behind.
		_operands.clear();
		_operators.clear();
		_property_being_parsed = property;


		// Null, empty and blank input all write type 4 with an empty string.
		if (expr == null || expr.length() == 0)
		{
			_property_being_parsed.set(4, "");
			return;
		}


		// blank expressions map to an empty string
		if (StringHelper.empty(expr))
		{
			_property_being_parsed.set(4, "");
			return;
		}


		// Normalise the input: drop \n, \r and \t, and collapse runs of spaces into one. For
		// example, "1pt \t+\n 2pt" becomes "1pt + 2pt".
		char [] buffer = new char[expr.length()];
		int accepted = 0;

		for (int i = 0; i < expr.length(); i++)
		{
			char ch = expr.charAt(i);

			// cut out newlines, carriage returns and tabs
			if (ch == '\n' || ch == '\r' || ch == '\t')
				continue;

			// cut out multiple successives spaces..
			if (ch == ' ')
			{
				if (accepted == 0 ||
					(accepted > 0 && buffer[accepted - 1] != ' '))
				{
					buffer[accepted] = ch;
					accepted++;
				}
			}
			else
			{
				buffer[accepted] = ch;
				accepted++;
			}
		}

		// The buffer is trimmed so that _expression.length bounds the tokenizer.
		if (accepted < buffer.length)
		{
			char[] saved = buffer;
			buffer = new char[accepted];
			System.arraycopy(saved, 0, buffer, 0, accepted);
		}

		// this is used by getNextToken
		_expression = buffer;

		// Input made only of tabs and newlines is empty at this point.
		if (StringHelper.empty(_expression))
		{
			_property_being_parsed.set(4, "");
			return;
		}

		// common expressions
		Property quick = (Property) _common_expressions.get( expr );
		if (quick != null)
		{
			_property_being_parsed.setFrom(quick);
			return;
		}

		// These are set only after the shortcuts. Token.make reads the container for % and em
		// values.
		_offset = 0;
		_container = container;

		boolean ended = false;
		int		state = 0;

		try
		{

			while ( !ended )
			{
				_current = getNextToken(state);

				// Unknown tokens (type 1) become type 8. Types 0 and 8 are pushed as operands.
				if (_current.type == 1)
				{
					_current.type = 8;
					_current.is_operand = true;
				}
				else
				if (_current.type == 0 || _current.type == 8)
				{
					_current.is_operand = true;
				}	

				if (_current.is_operand)
				{
					_operands.push(_current);
				}
				else // an operator
				{
					if ( _operators.empty())
					{
						shift();
					}
					else
					{
						Operator top = _operators.peek();
						Operator current_op = (Operator) _current;

						int top_op = top.classification;
						int new_op = current_op.classification;

						int decision = _static_decision_table.get(top_op, new_op);

						if (decision == 0)
							throw new ParseFailedException("unable to parse " + new String(_expression) + " (decision table empty)" );

						// the decision table does the job normally
						if (decision == 1)
							shift();
					    else
						if (decision == 2)
						{
							reduce(true);
							// a comma ends its whole argument, down to the open bracket
							while (_current instanceof CommaToken && !_operators.empty() &&
								_static_decision_table.get(_operators.peek().classification, new_op) == 2)
								reduce(true);
						}
						else
						if (decision == 3)
							precedence();
					   	else
						if (decision == 4)
							precedenceAssociativity();
					}
				}

				// In state 0 an operand is expected, so '-' and '+' become unary. After an operand
				// they are binary until an operator of classification 3 or 6. For example, in "-2
				// - 1" the first '-' is unary and the second is binary.
				switch (state)
				{
				case 0:
					if (_current.is_operand)
						state = 1;
					break;
				case 1:
					if (_current instanceof Operator)
					{
						Operator current_op = (Operator) _current;
						if (current_op.classification == 3 ||
							current_op.classification == 6)
							state = 0;
					}
					break;
				};

				// The Eof token has already gone through operator handling above, so it can
				// trigger a final reduce.
				if (_current instanceof EofToken)
					ended = true;
			}

			if (ended)
			{
				// empies out the operator stack to build a single root
				// largest operand node.
				while (_operators.size() > 0)
					reduce(false);
			}

			// when the size is 0, this means no operands.
			// when the size is 1, perfect, it should be the only one left.
			// when the size is 2, the two are added.
			// anything else, we have an internal problem.
			if ( _operands.size() > 1)
			{
				// Two leftover operands, such as from "1pt 2pt", are combined by pushing a
				// BinaryPlus.
				if ( _operands.size() != 2)
					throw new RuntimeException("more than one operand left on stack");
				_operators.push(new Operator_BinaryPlus());
				reduce(false);
			}

			if ( _operands.size() < 1 )
				throw new RuntimeException("no operands left on stack");

			Token result = _operands.peek();

			// The result units choose the property type id. Unitless values and plain numbers both
			// write 6. Points go through setPts with a "pt" suffix.
			switch( result.units )
			{
			case 0: // no units
				_property_being_parsed.set(6, Convert.toString(result.value, ByteHelper.NZFormat) );
				break;
			case 1: // mm
				_property_being_parsed.set(16, Convert.toString(result.value, ByteHelper.NZFormat));
				break;
			case 2: // cm
				_property_being_parsed.set(12, Convert.toString(result.value, ByteHelper.NZFormat));
				break;
			case 3: // pt
				_property_being_parsed.setPts(Convert.toString(result.value, ByteHelper.NZFormat) + "pt");
				break;
			case 4: // inches
				_property_being_parsed.set(9, Convert.toString(result.value, ByteHelper.NZFormat));
				break;
			case 5: // ems
				_property_being_parsed.set(15, Convert.toString(result.value, ByteHelper.NZFormat));
				break;
			case 6: // picas
				_property_being_parsed.set(10, Convert.toString(result.value, ByteHelper.NZFormat));
				break;
			case 7: // just a number
				_property_being_parsed.set(6, Convert.toString(result.value, ByteHelper.NZFormat) );
				break;
			case 8: // pixels
				_property_being_parsed.set(11, Convert.toString(result.value, ByteHelper.NZFormat));
				break;
			case 9: // table width
				_property_being_parsed.set(13, Convert.toString(result.value, ByteHelper.NZFormat));
				break;
			case 10: // string
				_property_being_parsed.set(4, result.chars);
				break;
			case 11: // string
				_property_being_parsed.set(21, result.chars);
				break;
			default:
				Logger.getLogger().severe("Failed to set property, missing units in case statement result.= " + result.units);
				break;
			}
		}
		catch (Exception e)
		{
			// No exception escapes parse. Failures are only logged at info level, and the property
			// is assigned only if the final switch is reached.
			Logger.getLogger().info("error parsing expression " + expr + " [" + e.getMessage() + "]");
		}
	}

}
