package ibex4.licensing;

/**
 * Where the licence check looks for the licence file. The default is xmlpdf.lic in the working
 * directory; a location set here is looked at first.
 */
public class Generator {

    private static String _licenseFileLocation = "xmlpdf.lic";
    private static boolean _locationWasSetByUser = false;

    public static String getLicenseFileLocation() {
        return _licenseFileLocation;
    }

    public static void setLicenseFileLocation(String location) {
        _licenseFileLocation = location;
        _locationWasSetByUser = true;
    }

    public static boolean getLocationWasSetByUser() {
        return _locationWasSetByUser;
    }
}
