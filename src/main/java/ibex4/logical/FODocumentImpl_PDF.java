/*
 * Every generate overload here calls beginRun and then passes its arguments unchanged to the
 * inherited overload of the same shape. beginRun swaps in a fresh rendering context built from the
 * current settings, keeping the callbacks, base URIs and any forced PDF version. It also clears
 * the images, custom attributes and page count, so the inherited conversion starts from an empty
 * state.
 */
package ibex4.logical;

import ibex4.destinations.DestinationManager_PDF;
import ibex4.fonts.FontFactory;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;

import javax.xml.transform.Source;
import javax.xml.transform.Templates;

/**
 * The document that FODocument holds: XSL-FO formatted to PDF, with its own font factory and the
 * PDF destination. Each generate call is one conversion, so the document can be used again.
 */
public class FODocumentImpl_PDF extends FODocument_Implementation
{
	public FODocumentImpl_PDF()
	{
		super(new FontFactory(), new DestinationManager_PDF());
	}

	public void generate(String xml_file_name, String pdf_file_name)
	{
		// beginRun runs before the conversion so that the conversion uses the settings as they
		// stand now, not the context the previous run used.
		beginRun();
		super.generate(xml_file_name, pdf_file_name);
	}

	public void generate(InputStream input_stream, OutputStream output_stream, boolean close_output_stream)
	{
		beginRun();
		super.generate(input_stream, output_stream, close_output_stream);
	}

	public void generate(InputStream xml_stream, InputStream xsl_stream, OutputStream output_stream, boolean close_output_stream)
	{
		beginRun();
		super.generate(xml_stream, xsl_stream, output_stream, close_output_stream);
	}

	public void generate(InputStream xml_stream, InputStream xsl_stream, OutputStream output_stream,
			boolean close_output_stream, Hashtable localised_parameters)
	{
		beginRun();
		super.generate(xml_stream, xsl_stream, output_stream, close_output_stream, localised_parameters);
	}

	public void generate(Source xml_source, Templates templates, OutputStream output_stream,
			boolean close_output_stream, Hashtable localised_parameters)
	{
		beginRun();
		super.generate(xml_source, templates, output_stream, close_output_stream, localised_parameters);
	}
}
