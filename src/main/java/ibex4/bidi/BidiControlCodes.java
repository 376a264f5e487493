package ibex4.bidi;

/**
 * The invisible characters that only steer the bidirectional algorithm: the marks, embeddings,
 * overrides and isolates. They take part in the algorithm but are not drawn.
 */
public class BidiControlCodes
{
	public static final int ALM = 0x061C;
	public static final int LRM = 0x200E;
	public static final int RLM = 0x200F;
	public static final int LRE = 0x202A;
	public static final int RLE = 0x202B;
	public static final int PDF = 0x202C;
	public static final int LRO = 0x202D;
	public static final int RLO = 0x202E;
	public static final int LRI = 0x2066;
	public static final int RLI = 0x2067;
	public static final int FSI = 0x2068;
	public static final int PDI = 0x2069;

	public static boolean getIsControlCode(int code_point)
	{
		switch (code_point)
		{
		case ALM:
		case LRM:
		case RLM:
		case LRE:
		case RLE:
		case PDF:
		case LRO:
		case RLO:
		case LRI:
		case RLI:
		case FSI:
		case PDI:
			return true;
		}
		return false;
	}
}
