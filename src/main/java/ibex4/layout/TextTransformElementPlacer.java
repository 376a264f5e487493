package ibex4.layout;

import ibex4.collections.AreaStack;
import ibex4.formattingobjects.inline.InlineLevelNode;
import ibex4.formattingobjects.inline.PCDATA;

/**
 * Base placer that applies text transforms to placed text.
 */
public abstract class TextTransformElementPlacer extends AbstractInlinePlacer
{
   /**
    * Constructor for TextTransformElementPlacer.
    * @param beh
    */
   public TextTransformElementPlacer(PlacerBehaviour beh)
   {
      super(beh);
   }

   /**
    * Only PCDATA is transformed. Other inline nodes and the stack are left untouched.
    */
   protected void applyTextTransform(AreaStack stack, InlineLevelNode inlineArea)
   {
      if(inlineArea instanceof PCDATA)
      {
         PCDATA word = (PCDATA)inlineArea;
         word.applyTextTransform();
      }
   }
}
