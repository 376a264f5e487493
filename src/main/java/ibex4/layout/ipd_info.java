package ibex4.layout;

/**
 * Holds a requested inline-progression-dimension and whether the user specified it.
 */

public class ipd_info
{
   /**
    * A value of zero with the flag false means no width was requested.
    */
   public int requested_ipd = 0;    
   public boolean ipd_specified_by_user = false;
}
