/*
 * Handles a character element: start builds the node, appends one character read from a string
 * property (or warns when that value is null or empty), adds the node to the current text
 * destination, then pushes it onto both stacks.
 */
package ibex4.xml.tags;

import ibex4.collections.GenericMap;
import ibex4.constants.Ids;
import ibex4.formattingobjects.inline.FOCharacter;
import ibex4.logging.Logger;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

public class CharacterTag extends Tag{

	public void start(
			final RenderingContext rc,
			final XMLContext context,
			final GenericMap attrs){
		final FOCharacter character_element = new FOCharacter(rc);

		character_element.setProperties_ZOrder_Parent(
				attrs, context,
				true
		);

		final String ch = character_element.get((short) 116).getString(character_element);

		if(ch == null || ch.length() == 0){
			Logger.getLogger().warning(
					"A character element at " +
					character_element.getXMLLocation() +
					" has no " + Ids.names[116] +
					" attribute"
			);
		}
		else{
			// Only the first char is used; a value of "ab" appends just 'a'.
			character_element.appendCharacter(ch.charAt(0),
					rc.getBidiTypeResolver());
		}

		appendInlineToCurrentTextDestination(context, character_element);

		context.push(character_element);
	}
}
