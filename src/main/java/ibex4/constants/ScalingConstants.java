package ibex4.constants;

/**
 * The scaling keywords of content-width and content-height.
 */
public class ScalingConstants {
	public static final String SCALE_TO_FIT = "scale-to-fit";
	public static final String SCALE_DOWN_TO_FIT = "scale-down-to-fit";
	public static final String SCALE_UP_TO_FIT = "scale-up-to-fit";
}
