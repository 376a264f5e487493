package ibex4.fonts.generated;

/**
 * Built-in metrics for Courier-BoldOblique: the widths and kerning pairs of Courier-Oblique, whose
 * AFM file they match; only the name and the weight differ.
 */
public class CourierBoldOblique extends CourierOblique {

	public CourierBoldOblique(){
		super();
		setUniqueName("CoBO");
	}

    public String getBaseFont() {
        return "Courier-BoldOblique";
    }

    public boolean getWindowsIsBold() {
        return true;
    }
}
