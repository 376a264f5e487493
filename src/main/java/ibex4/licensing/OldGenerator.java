/*
 * Keeps license state for the whole process in static fields and offers two ways to set it.
 * checkLicense runs InternalGenerator.validate once under a lock. setRuntimeKey checks a key
 * string and, when the key passes, marks the license both validated and runtime-licensed, so a
 * later checkLicense returns at once. findLicense looks first at a location the user set through
 * Generator, then at a fixed file name, and logs the places it tried when nothing is found.
 * getLicensedUser reports the user recorded by either route, or "unlicensed".
 */
package ibex4.licensing;

import ibex4.collections.GenericList;
import ibex4.exceptions.IncorrectEditionKeyException;
import ibex4.exceptions.UpgradeRequiredException;
import ibex4.logging.Logger;
import ibex4.utils.helpers.ByteHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;

public class OldGenerator {

    /**
     * Holds the last key passed to setRuntimeKey, including keys that are later rejected.
     */
    protected static String _secret = null;
    /**
     * A zero-length array used only as the monitor that serializes checkLicense.
     */
    private static byte[] _lock = new byte[0];
    /**
     * Once true, checkLicense skips validation entirely.
     */
    private static boolean _validated = false;
    protected static String _licensedUser;

    /**
     * @return true if a valid runtime key has been set
     */
    public static boolean getRuntimeLicensed()
    {
        return _runtimeLicensed;
    }

    private static boolean _runtimeLicensed = false;

    
    public static String getLicensedUser() {
        if (_licensedUser == null) return "unlicensed";
        return _licensedUser;
    }
    
    public static void checkLicense() {

        // validate throws on failure before _validated is set, so the next call tries again.
        synchronized(_lock) {
            //validation runs once, serialized across threads
            if (_validated) {
                return;
            }
    
            InternalGenerator g = new InternalGenerator();
            g.validate();
            _validated = true;
        }
    }

    /**
     * The key's first 32 characters are key material, and the rest must equal a check string
     * derived from them. Keys starting "000" also carry an 8-digit yyyyMMdd upgrade cutoff at
     * positions 3-11.
     */
    public static void setRuntimeKey(String full) {
        _secret = full;
        // _secret is already stored before this rejection, so the rejected key remains in the
        // field.
        if (_secret != null && _secret.startsWith("001")) {
            throw new IncorrectEditionKeyException("Cannot use an Ibex standard edition key with professional edition assemblies");
        }

        try {
            if (_secret != null) {

                // Keys shorter than 32 characters are ignored silently, leaving licensed state
                // unchanged.
                if ( _secret.length() < 32) return;
                
                if (full.startsWith("000") || full.startsWith("001")) {
                    String until_str_year = full.substring(3, 7);
                    String until_str_month = full.substring(7,9);
                    String until_str_day = full.substring(9,11);
                    int until_int_year = Integer.parseInt(until_str_year);
                    int until_int_month = Integer.parseInt(until_str_month);
                    until_int_month--;  //Java calendar months zero based
                    int until_int_day = Integer.parseInt(until_str_day);
                    // Built from the original digit text, so the message shows the month as
                    // written in the key rather than the zero-based value.
                    String until_str = until_str_year + "-" + until_str_month + "-" + until_str_day;
                    GregorianCalendar until_gc = new GregorianCalendar();
                    until_gc.set(until_int_year, until_int_month, until_int_day, 0, 0, 0);

                    Date until = until_gc.getTime();
                    
                    String build_str_year = InternalGenerator.RELEASE_DATE.substring(0, 4);
                    String build_str_month = InternalGenerator.RELEASE_DATE.substring(5,7);
                    String build_str_day = InternalGenerator.RELEASE_DATE.substring(8,10);

                    int build_int_year = Integer.parseInt(build_str_year);
                    int build_int_month = Integer.parseInt(build_str_month);
                    build_int_month--;  //Java calendar months zero based
                    int build_int_day = Integer.parseInt(build_str_day);

                    String build_str = build_str_year + "-" + build_str_month + "-" + build_str_day;
                    GregorianCalendar build_gc = new GregorianCalendar();
                    build_gc.set(build_int_year, build_int_month, build_int_day, 0, 0, 0);

                    Date build = build_gc.getTime();
                    

                    //throw error if this build is newer than licensed free upgrade until date.
                    if (until.before(build)) {
                        String msg =
                            "Your license allows free upgrades until " + until_str
                            + ", this version of Ibex was released on " + InternalGenerator.RELEASE_DATE + 
                            ".  You must upgrade your license to run this version.";
                        throw new UpgradeRequiredException(msg);
                    }

                }

                
                // first32 supplies the key bytes; rest is the expected check text.
                String first32 = _secret.substring(0, 32);
                String rest = _secret.substring(32);

                byte [] first = new byte[16];
                byte [] second = new byte[16];
                byte [] value = new byte[full.length() - first.length - second.length];


                byte [] hashBytes = ByteHelper.getBytes(first32);

                // The first 16 bytes become the RC4 key, and bytes 16-31 are the data encrypted
                // with it.
                System.arraycopy(hashBytes, 0, first, 0, first.length);
                if (hashBytes.length > 16) {
                    System.arraycopy(hashBytes, 16, second, 0, second.length);
                }
                if (hashBytes.length > 32) {
                    System.arraycopy(hashBytes, 32, value, 0, hashBytes.length - 32);
                }
                
                
                RC4.rc4_key check = new RC4.rc4_key();
                
                RC4 checker = new RC4();
                checker.prepare_key(first, first.length, check);
                // second is encrypted in place. Its Base64 text, upper-cased, must equal rest
                // upper-cased, so the comparison ignores case.
                checker.encrypt(second, second.length, check);

                char [] chars = new char[second.length];
                for (int i = 0; i < second.length; i++) {
                    chars[i] = (char) second[i];
                }
                
                String check2string = new String(ibex4.licensing.Base64.encode(second));
                if (check2string != null) {
                    check2string = check2string.toUpperCase();
                }
                
                boolean valid = false;
                if (rest != null) {
                    rest = rest.toUpperCase();
                }

                
                valid = check2string.equals(rest);
                
                // A mismatch returns quietly, with no error and no licensed state.
                if (!valid) return;

                _validated = true;
                _runtimeLicensed = true;
                // The licensed user is shown as the first 16 key characters.
                _licensedUser = _secret.substring(0, 16);
            }
        } catch (Exception ex) {
            // Every failure here, including UpgradeRequiredException and bad date digits, reaches
            // the caller wrapped in RuntimeException.
            throw new RuntimeException(ex);
        }
    }


    /**
     * Returns an open stream on the first existing file, or null after logging the places tried.
     */
    protected FileInputStream findLicense() {

        FileInputStream stream = null;
        String loc = "";
        GenericList locationsTried = new GenericList();

        if (Generator.getLocationWasSetByUser()) {
            loc = Generator.getLicenseFileLocation();
            if (loc != null) {
                // The lower-cased location is written back to Generator, but this lookup still
                // uses the original text in loc.
                Generator.setLicenseFileLocation(loc.toLowerCase());
            }
            //Check location given by user
            if (!locationsTried.contains(loc)) {
                File file = new File(loc);
                if (file.exists()) {
                    try {
                        stream = new FileInputStream(loc);
                    } catch (FileNotFoundException ex) {
                        stream = null;
                    }
                    // If opening fails, this returns null at once without trying the default file.
                    return stream;
                }
                locationsTried.add("LicenseFileLocation=" + loc);
            }

        }

        //Check default setting
        loc = Generator.getLicenseFileLocation(); 
        if (loc != null) {
            Generator.setLicenseFileLocation(loc.toLowerCase());
        }
        // The default check ignores Generator's location and only looks for this name relative to
        // the working directory.
        loc = "xmlpdf.lic";
        if (!locationsTried.contains(loc)) {
            File file = new File(loc);
            if (file.exists()) {
                try {
                    stream = new FileInputStream(loc);
                } catch (FileNotFoundException ex) {
                    stream = null;
                }
                return stream;
            }
            locationsTried.add("LicenseFileLocation=" + loc);
        }
        if (stream == null) {
            StringBuffer msg = new StringBuffer();
            msg.append("checked for production license in these locations: ");
            Iterator itr = locationsTried.iterator();
            while(itr.hasNext()) {
                msg.append(itr.next());
                msg.append(" ");
            }
            
            // Reached only when no file was found; it logs the list of places tried.
            Logger.getLogger().config(msg.toString()).info("production license not found, running in evaluation mode");
        }
        return stream;
    }

}
