package ibex4.layout;

/**
 * Placer for wrapper placeholder inlines, using the wrapper placeholder inline behaviour.
 */
public class WrapperPlaceholderInlinePlacer extends AbstractInlinePlacer
{
   /**
    * Constructor for WrapperPlaceholderInlinePlacer.
    */
   public WrapperPlaceholderInlinePlacer()
   {
      // All whitespace handling comes from the wrapper placeholder behaviour.
      super(Behaviours.wrapper_placeholder_inline);
   }
}
