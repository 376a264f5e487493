/*
 * Looks up a property id on an ancestor of the parser's current container and pushes a token built
 * from it onto the operand stack. Subclasses call evaluateSpecifiedId. It walks up the parent
 * chain, skipping any ancestor that holds the same Property instance the parser is working on. It
 * then has the chosen ancestor's property parse itself, if needed, and turns the property's
 * specified text into a token through makeTokenFromProperty.
 */
package ibex4.parser2;

import ibex4.logical.ObjectWithAttributes;
import ibex4.properties.Property;

public abstract class TokenWithIdEvaluation extends Operator
{
  public TokenWithIdEvaluation(int intype, int classif, int aprecedence, String text)
  {
    super(intype, classif, aprecedence, text);
  }

  protected void evaluateSpecifiedId( ShiftReduceParser parser, OperandStack operands, short id, boolean use_parent_where_attribute_exists )
  {
    Property property_on_parent;
    ObjectWithAttributes container = parser.getContainer();
    // With no container there is no parent chain, so the operand stack is left unchanged.
    if( container == null ) return;
    ObjectWithAttributes parent = container.getParent();

    if( use_parent_where_attribute_exists )
    {
      // Stops at the first ancestor that has the id and does not hold the property being parsed;
      // if none qualifies, parent ends as null and nothing is pushed.
      while( parent != null )
      {
        if( parent.getHasThisInstanceOfAProperty( parser.getPropertyBeingParsed() ) )
          parent = parent.getParent();
        else if( parent.getHasProperty( id ) )
          break;
        else
          parent = parent.getParent();
      }
    }
    else
    {
      // Without the flag, the nearest ancestor not holding the property being parsed is used,
      // whether or not it has the id.
      while( parent != null && parent.getHasThisInstanceOfAProperty( parser.getPropertyBeingParsed() ) )
        parent = parent.getParent();
    }
    if( parent == null ) return;

    property_on_parent = parent.get( id );
    // Parsing the parent's property first makes sure its specified-with-units text is ready before
    // it is read below.
    property_on_parent.parseIfRequired( parent );

    parser.getPropertyBeingParsed();
    String specified_on_parent = property_on_parent.getSpecifiedWithUnits();

    Token result = makeTokenFromProperty(  property_on_parent, container, specified_on_parent );
    operands.push( result );
  }
}
