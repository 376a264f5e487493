/*
 * PCDATA placer for fo:character that swaps in the shared focharacter behaviour.
 */
package ibex4.layout;

public class FOCharacterPlacer extends PCDATAPlacer
{
    public FOCharacterPlacer()
    {
        behaviour = Behaviours.focharacter;
    }
}
