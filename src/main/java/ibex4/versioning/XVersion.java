/*
 * Builds a product version string once when the class loads, then adds a suffix to it the first
 * time GetEvaluation runs the license check. The static initializer puts together the product
 * name, the version, the revision number taken from the revision keyword string, and the edition
 * markers into _infoVersion. GetEvaluation holds a lock, runs the check once and caches the result
 * in _evaluation. So getInfoVersion returns the base string until GetEvaluation has completed
 * once, and the string with the suffix after that.
 */
package ibex4.versioning;

import ibex4.exceptions.UpgradeRequiredException;
import ibex4.licensing.OldGenerator;

public class XVersion 
{
	
	private static String m_buildIndependentVersion = "4.9.0.15";
    
    private static String _infoVersion = "";
   
    public static final String BUILD_RELEASE_DATE = "2017-08-20";
    private static final String BUILD_SVN = "$LastChangedRevision: 8438 $";    
    private static final String BUILD_SVN_PREFIX = "$LastChangedRevision: ";
    
    static 
	{
	    ibex4.utils.StringBuilder buff = new ibex4.utils.StringBuilder ("Ibex PDF Creator ");
	    buff.append (m_buildIndependentVersion );   
	    
			        
	    // The revision is used only when the keyword string still begins with the expected prefix.
	    // Otherwise the info string has no "/revision" part.
	    if (BUILD_SVN != null && BUILD_SVN.startsWith (BUILD_SVN_PREFIX) == true)
	    {
	        int start = BUILD_SVN_PREFIX.length ();
	        // len reaches the end of the string, so tmp is the whole text after the prefix, number
	        // and trailing marker included.
	        int len = BUILD_SVN.length () - BUILD_SVN_PREFIX.length (); 
	        String tmp = BUILD_SVN.substring (start, start + len);
	            
	        if (tmp != null)
	        {
		    	// Removing the last two characters strips the trailing space and dollar sign. A
		    	// remainder of two characters or fewer adds no revision at all.
		    	if (tmp.length () > 2)
		        {
			        // "$LastChangedRevision: 1534 $"
			        tmp = tmp.substring (0, tmp.length () - 2); // "1534"
		          
			        buff.append ("/");
			        buff.append(tmp);
		        }
	        }
	    }		
	    buff.append (" [JAVA]");
		buff.append ("P");  
	        
	    _infoVersion = buff.toString ();    	      	   
    }        
    
    /**
     * Returns a string with the product name, the version, the SVN revision
     * and the edition flags.
     */
    public static String getInfoVersion () 
    {
        return _infoVersion;
    }
    
    public static String GetVersionNumber ()
    {
    	return m_buildIndependentVersion;
    }
    
    /**
     * Returns current version as string without the SVN revision.
     */
    public static String GetBuildIndependentVersion () 
    {
        return m_buildIndependentVersion;
    }

    private static boolean _evaluation = true;
    private static boolean _checkedLicense = false;
	
    /**
     * Zero-length array used only as the monitor for the one-time license check.
     */
    private static byte[] _lock = new byte[0];
    /** <code>true</code> if running in evaluation mode, <code>false</code> otherwise. */
    public static boolean GetEvaluation ()
    {
    	synchronized (_lock)
    	{
    		if (_checkedLicense == false)
    		{
    			try
    			{
    				// _evaluation is cleared before the check. A check that returns normally
    				// therefore means licensed, and any exception other than
    				// UpgradeRequiredException sets it back to true.
    				_evaluation = false;
    				OldGenerator.checkLicense();
        		}
    			catch (UpgradeRequiredException ex)
    			{
    				// UpgradeRequiredException reaches the caller with _checkedLicense still
    				// false, so the next call runs the check again.
    				throw ex;
    			}
    			catch (Exception ex)
    			{
    				_evaluation = true;
        		}
    			
        		// Set for both outcomes, so the suffix below is added only once and later calls
        		// just return the cached flag.
        		_checkedLicense = true;
    			
    			if (_evaluation)
        		{
    				_infoVersion = _infoVersion + "/Evaluation";
        		}
    			else
    			{
    				// A licensed run adds "/R" only when runtime licensing is reported. Otherwise
    				// the string is left as built.
    				if (OldGenerator.getRuntimeLicensed())
    				{
    		            _infoVersion = _infoVersion + "/R";
    				}
    			}
        	}
    	}       
        return _evaluation;
    }
}
