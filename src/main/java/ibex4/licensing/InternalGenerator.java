/*
 * Checks a license file and decides whether this build may run under it. findLicense, inherited
 * from OldGenerator, supplies the file, and validate reads it as UTF-8 and takes the first
 * `<license .../>` element. It records the licensed user from that element's email and number
 * attributes, then compares the element's MD4 hex hash with the signature value found elsewhere in
 * the file, ignoring case. Next it gets a free-upgrades cutoff from the element and requires it to
 * fall after the built-in release date. Every failure except UpgradeRequiredException comes out as
 * a RuntimeException.
 */
package ibex4.licensing;

import ibex4.exceptions.IbexException;
import ibex4.exceptions.UpgradeRequiredException;
import ibex4.regularex.RegexResult;
import ibex4.regularex.RegexWrapper;
import ibex4.utils.MD4;
import ibex4.utils.helpers.ByteHelper;
import ibex4.utils.helpers.StreamHelper;

import java.io.FileInputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import system.globalization.NumberFormatInfo;

public class InternalGenerator extends OldGenerator {
    /**
     * Read by fixed positions 0-4, 5-7 and 8-10 here and in OldGenerator, so it must keep the
     * yyyy-MM-dd layout.
     */
    static final String RELEASE_DATE = "2017-08-20";
    private static String EXACT_DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Builds the user text "email[number]" from the tag, using the text between each attribute's
     * opening quote and the next quote. A missing or empty attribute is simply left out, so a tag
     * with neither gives an empty string, not null.
     */
    private void setLicensedUserFrom(String tag) {
        // The shared static user is written only when still null, so a user already set by an
        // accepted runtime key is kept.
        if (_licensedUser != null)
            return;
        ibex4.utils.StringBuilder buff = new ibex4.utils.StringBuilder();
        if (tag == null || tag.length() == 0)
            return;
        String TARGET = "email='";
        int start = tag.indexOf(TARGET);
        if (start != -1) {
            start = start + TARGET.length();
            int end = tag.indexOf("'", start);
            if (end != -1) {
                if (end > start) {
                    // end-start+start equals end, so this is just the text between the quotes.
                    buff.append(tag.substring(start, end-start+start));
                }
            }
        }

        String NUMBER = "number='";
        start = tag.indexOf(NUMBER);
        if (start != -1) {
            start = start + NUMBER.length();
            int end = tag.indexOf("'", start);
            if (end != -1) {
                if (end > start) {
                    buff.append("[")
                        .append(tag.substring(start, end-start+start))
                        .append("]");
                }
            }
        }
        
        // Assigned even when empty, in which case getLicensedUser returns "" rather than
        // "unlicensed".
        _licensedUser = buff.toString();

    }


    public void validate() {
        try {
            String START = "<license ";
            String END = "/>";
            String SIG_START = "signature value='";
            String SIG_END = "'/>";
            FileInputStream fis = findLicense();
            // findLicense returns null when neither the user-set location nor the default file
            // exists.
            if(fis == null) {
                String location = Generator.getLicenseFileLocation();
                throw new RuntimeException("license file not found, looked at " + location);
            }
            byte[] license = StreamHelper.readAllBytesFromStream(fis);

            String str = new String(license, "utf-8");

            int start = str.indexOf(START);
            if (start >= 0) {
            } else {
                throw new RuntimeException("license file is not in valid format(1)");
            }
            // Searching from start makes the closing "/>" the one belonging to the license
            // element.
            int end = str.indexOf(END, start);
            if (end >= 0) {
            } else {
                throw new RuntimeException("license file is not in valid format(2)");
            }

            // The length expression reduces to end + END.length(), so the tag runs through the
            // closing "/>"; the signature must match the hash of exactly this text.
            String tag = str.substring(start, end + END.length() - start+start);

            //Pull out the user information
            setLicensedUserFrom(tag);

            // The signature is searched from the start of the file, so it may sit before or after
            // the license element. Its value ends at the first quote that is directly followed by
            // "/>".
            start = str.indexOf(SIG_START);
            if (start >= 0) {
            } else {
                throw new RuntimeException("license file is not in valid format(3)");
            }
            end = str.indexOf(SIG_END, start);
            if (end >= 0) {
            } else {
                throw new RuntimeException("license file is not in valid format(4)");
            }
            
            // The arithmetic reduces to substring(start + SIG_START.length(), end), the text
            // inside the quotes.
            String signature = str.substring(start + SIG_START.length(), end - (start + SIG_START.length())
                    + (start + SIG_START.length()));

            String hash = new MD4().GetHexHashFromString(tag);
            boolean valid = false;
            // If no hash is produced, valid stays false and the license is rejected.
            if (hash != null) {
                hash = hash.toUpperCase();
                if (signature == null) {
                
                } else {
                    signature = signature.toUpperCase();

                    // Both sides are upper-cased, so hex digits match whatever case the file uses.
                    valid = hash.equals(signature);
                }
            }

            if (!valid) {
                throw new RuntimeException("license is not valid");
            }


            
            //find the date until which free upgrades are allowed
            RegexWrapper regFreeUpgrades = new RegexWrapper("free-upgrades-until='(\\d\\d\\d\\d-\\d\\d-\\d\\d)'");
            RegexWrapper regIssueDate = new RegexWrapper("issue-date='(\\d\\d\\d\\d-\\d\\d-\\d\\d)'");

            

            // Starts as the current time. Only the free-upgrades branch replaces it; in the
            // issue-date branch strFreeUntil holds the issue date, which is used only in the error
            // message.
            Date freeUntil = new Date();
            NumberFormatInfo format = ByteHelper.NZFormat;
            RegexResult result;
            String strFreeUntil = null;

            // Any failure inside, including a tag with neither date, is replaced by one generic
            // IbexException, which loses the original cause.
            try {
                if ( regFreeUpgrades.getIsMatch(tag)) {
                    result = regFreeUpgrades.execute(tag);
                    strFreeUntil = result.value(0, 1);
                    
                    // The calendar is seeded with now, so the time of day is kept and only year,
                    // month and day are overwritten. The month is taken from positions 5-7 and
                    // reduced by one because Calendar months start at 0; for example, "03" becomes
                    // 2.
                    Calendar cal = new GregorianCalendar();
                    cal.setTime(freeUntil);
                    int year = Integer.parseInt(strFreeUntil.substring(0, 4));
                    cal.set(cal.YEAR, year);
                    int month = Integer.parseInt(strFreeUntil.substring(5,7));
                    month--;  //Java calendar months zero based
                    cal.set(cal.MONTH, month);
                    int day = Integer.parseInt(strFreeUntil.substring(8,10));
                    cal.set(cal.DAY_OF_MONTH, day);
                    freeUntil = cal.getTime();                
                } else if (regIssueDate.getIsMatch(tag) ) {
                    result = regIssueDate.execute(tag);
                    strFreeUntil = result.value(0, 1);
                } else {
                    throw new IbexException("Cannot determine license issue date from license file, please contact support@licensing.example");
                }
            } catch(Exception e) {
                throw new IbexException("Cannot determine license issue date from license file, please contact support@licensing.example");
            }

            Date versionReleaseDate = new Date();
            // The release date is built the same way as freeUntil, keeping the current time of
            // day.
            Calendar cal = new GregorianCalendar();
            cal.setTime(versionReleaseDate);
            int year = Integer.parseInt(InternalGenerator.RELEASE_DATE.substring(0, 4));
            cal.set(cal.YEAR, year);
            int month = Integer.parseInt(InternalGenerator.RELEASE_DATE.substring(5,7));
            month--;  //Java calendar months zero based
            cal.set(cal.MONTH, month);
            int day = Integer.parseInt(InternalGenerator.RELEASE_DATE.substring(8,10));
            cal.set(cal.DAY_OF_MONTH, day);
            versionReleaseDate = cal.getTime();
                
            // The cutoff must be strictly after the release moment, or an upgrade is required.
            if (freeUntil.after(versionReleaseDate)) {
            } else {
                String msg =
                    "Your license allows free upgrades until " + strFreeUntil
                    + ", this version of Ibex was released on " + RELEASE_DATE + 
                    ".  You must upgrade your license to run this version.";                    
                throw new UpgradeRequiredException(msg);
            }

        } catch (UpgradeRequiredException u) {
            // Rethrown unchanged so callers can tell an upgrade failure apart. Every other
            // exception is wrapped, with its message prefixed.
            throw u;
        } catch (Exception e) {
            throw new RuntimeException("error validating license: " + e.getMessage());
        }

    }
}
