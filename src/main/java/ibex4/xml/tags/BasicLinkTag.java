/*
 * Handles a basic-link element. start builds the link node from the tag's attributes, warns when
 * both checked destination properties are missing, and pushes the node onto the wrapper stack; end
 * pops it, so each start must pair with one end.
 */
package ibex4.xml.tags;

import ibex4.collections.GenericMap;
import ibex4.formattingobjects.FOBasicLink;
import ibex4.formattingobjects.inline.FOInline;
import ibex4.logging.Logger;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

public class BasicLinkTag extends Tag {

        public void start(
          final RenderingContext rc,
          final XMLContext context,
          final GenericMap attrs){
              FOBasicLink basic_link = new FOBasicLink(rc);

              basic_link.setProperties_ZOrder_Parent(
                attrs,
                context,
                true);

              if(
                false == basic_link.getHasProperty((short) 154)
                &&
                false == basic_link.getHasProperty((short) 155)
              ){

                  Logger.getLogger().warning(
                    context.getXMLLocation() +
                    " a basic-link must have either an" +
                    " external-destination attribute or an internal-destination attribute."
                  );
              }
              // pushWrapper leaves the main stack, and so the current text destination, unchanged;
              // an FOInline is also recorded as a prevailing inline.
              context.pushWrapper(basic_link);
        }

        public void end(
          final RenderingContext rc,
          final XMLContext context){

          FOInline owner;

          owner = (FOInline)context.peekWrapperStack();

          // Undoes start: pops the wrapper stack, and the prevailing-inline stack when the top was
          // an FOInline.
          context.popWrapper();
        }
}
