package ibex4.renderer;

/**
 * The output intent of a PDF/A file, as the pdfa element gives it.
 */
public class PDFAInfo
{
	public String color_profile_file_name;
	public String registryName;
	public String info;
	public String outputConditionIdentifier;
	public String outputCondition;
}
