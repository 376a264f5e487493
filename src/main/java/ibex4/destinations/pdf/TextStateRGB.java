package ibex4.destinations.pdf;

/**
 * A text state that always writes RGB colour operators.
 */
public class TextStateRGB extends TextState {

	public TextStateRGB() {
		super(1);
	}
}
