/*
 * Builds the text of a PDF date string once, when the object is constructed, from either the
 * current time or a given DateTime, and writes it as a PDF string inside its containing object.
 * The fields are read through a GregorianCalendar in the default time zone, and only the DateTime
 * constructor appends the offset from UTC.
 */
package ibex4.destinations.pdf.primitives;

import ibex4.destinations.pdf.PDFObject;
import ibex4.destinations.pdf.Run;
import ibex4.renderer.RenderingContext;
import ibex4.utils.Convert;
import ibex4.utils.DateTime;
import ibex4.utils.StringBuilder;
import ibex4.utils.helpers.ByteHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
Write a PDF date string (D:YYYYMMDDHHmmSS)
*/
public class PrimitiveDate extends Primitive {
    protected StringBuilder _contents;

    public PrimitiveDate(PDFObject container) {
	super(container);

	Date date = new Date();
	Calendar cal = new GregorianCalendar();
	cal.setTime(date);
	_contents = new StringBuilder("D:");
	appendZeroFilled(_contents, cal.get(Calendar.YEAR),4);
	// Calendar months count from 0, so March (2) is written as 03.
	appendZeroFilled(_contents, (cal.get(Calendar.MONTH))+1,2);
	appendZeroFilled(_contents, cal.get(Calendar.DAY_OF_MONTH),2);
	appendZeroFilled(_contents, cal.get(Calendar.HOUR_OF_DAY),2);
	appendZeroFilled(_contents, cal.get(Calendar.MINUTE),2);
	appendZeroFilled(_contents, cal.get(Calendar.SECOND),2);
    }

    /**
The timezone offset in hours and minutes is taken from
the calendar's zone and DST offsets
*/
    public PrimitiveDate(PDFObject container, DateTime specified_date) {
	super(container);

	Date date = specified_date.getJavaDate();
	Calendar cal = new GregorianCalendar();
	cal.setTime(date);
	_contents = new StringBuilder("D:");
	appendZeroFilled(_contents, cal.get(Calendar.YEAR),4);
	appendZeroFilled(_contents, (cal.get(Calendar.MONTH))+1,2);
	appendZeroFilled(_contents, cal.get(Calendar.DAY_OF_MONTH),2);
	appendZeroFilled(_contents, cal.get(Calendar.HOUR_OF_DAY),2);
	appendZeroFilled(_contents, cal.get(Calendar.MINUTE),2);
	appendZeroFilled(_contents, cal.get(Calendar.SECOND),2);
	// Both offsets are in milliseconds, and their sum is the total offset from UTC at that
	// instant.
	int ms = cal.get(Calendar.ZONE_OFFSET) +  cal.get(Calendar.DST_OFFSET);

	// Hours and minutes are written separately: +5:30 writes +05'30' and
	// -9:30 writes -09'30'.
	int sec = ms / 1000;
	// For +5:30 the sum is 19800000 ms, which gives 19800 s, 330 min and 5 hours, and 330 % 60
	// leaves the 30 minutes. Integer division truncates toward zero, so a negative offset yields
	// the same magnitudes with a minus sign.
	int min = sec / 60;
	int hours = min / 60;
	if ( ms  >= 0 ) {
	    _contents.append("+");
	} else {
	    _contents.append("-");
	}

	appendZeroFilled(_contents, Math.abs(hours),2);
	_contents.append("'");
	appendZeroFilled(_contents, Math.abs(min) % 60,2);
	_contents.append("'");
    }

    /**
     * Left-pads the converted number with zeros to minLen characters, so year 987 with minLen 4
     * gives 0987. Text that is already minLen characters or longer is appended unchanged.
     */
    private void appendZeroFilled(StringBuilder buff, int baseval, int minLen) {
	String tmp =  Convert.toString(baseval, ByteHelper.NZFormat);


	int diff = minLen - tmp.length();
	for (int i =0; i < diff; i++) {
	    buff.append("0");
	}
	buff.append(tmp);
    }

    /**
     * Writes the raw date text, not escaped letters, through the context's potentially-encrypted
     * string writer for the containing object. Nothing is written when _contents is null.
     */
    public void writeAsPDF(RenderingContext rc) {
	if (_contents!=null) {
	    int font_handle = rc.getFallbackFontHandle();
	    Run textObject = new Run(12.0f, font_handle, 0L);
	    textObject.convertStringToLetters(rc, _contents, font_handle);
	    rc.writePotentiallyEncryptedString(getContainingObject(), _contents);
	}
    }
}
