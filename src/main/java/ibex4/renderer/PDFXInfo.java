package ibex4.renderer;

/**
 * The output intent of a PDF/X file, as the pdfx element gives it.
 */
public class PDFXInfo
{
	public String colorProfileFileName;
	public String registryName;
	public String info;
	public String outputConditionIdentifier;
	public String outputCondition;
}
