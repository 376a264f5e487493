package ibex4.layout;

/**
 * Text placer using the scaling-value-citation behaviour; all logic comes from the base class.
 */
public class ScalingValueCitationPlacer extends TextTransformElementPlacer
{
    public ScalingValueCitationPlacer()
    {
        super(Behaviours.scalingvaluecitation);
    }
}
