package ibex4.fonts.generated;

/**
 * Built-in metrics for Helvetica-BoldOblique: the widths and kerning pairs of HelveticaBold, whose AFM file they
 * match; only the name and the slant differ.
 */
public class HelveticaBoldOblique extends HelveticaBold {

	public HelveticaBoldOblique(){
		super();
		setUniqueName("HeBO");
	}

    public String getBaseFont() {
        return "Helvetica-BoldOblique";
    }

    public boolean getWindowsIsItalic() {
        return true;
    }
}
