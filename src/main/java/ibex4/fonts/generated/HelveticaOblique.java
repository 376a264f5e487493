package ibex4.fonts.generated;

/**
 * Built-in metrics for Helvetica-Oblique: the widths and kerning pairs of Helvetica, whose AFM file they
 * match; only the name and the slant differ.
 */
public class HelveticaOblique extends Helvetica {

	public HelveticaOblique(){
		super();
		setUniqueName("HeOb");
	}

    public String getBaseFont() {
        return "Helvetica-Oblique";
    }

    public boolean getWindowsIsItalic() {
        return true;
    }
}
