/*
 * Handles a bidi-override element. start sets up the inline, pushes it as a wrapper, inserts the
 * bidi start characters and flags the rendering context for bidi processing or shaping; end
 * inserts the matching end characters, then pops the wrapper.
 */
package ibex4.xml.tags;

import ibex4.collections.GenericMap;
import ibex4.formattingobjects.inline.FOBidiOverride;
import ibex4.formattingobjects.inline.FOInline;
import ibex4.renderer.RenderingContext;
import ibex4.xml.XMLContext;

public class BidiOverrideTag extends TagWithBidiFunctions {

        public void start(
          final RenderingContext rc,
          final XMLContext context,
          final GenericMap attrs){

              FOInline inline = new FOBidiOverride(rc);
              inline.setProperties_ZOrder_Parent(
                attrs,
                context,
                true
              );

              context.pushWrapper(inline);

              insertBidiStartCharacters(rc, context, inline);

              rc.setBidiProcessingOrShapingRequired(true);
      }

      public void end(
        final RenderingContext rc,
        final XMLContext context){
              // Must run before popWrapper, while the override is still on top of the wrapper
              // stack.
              FOInline owner = (FOInline)context.peekWrapperStack();
              insertBidiEndCharacters(rc, context, owner);
              context.popWrapper();
      }
}
