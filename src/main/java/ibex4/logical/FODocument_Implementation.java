/*
 * Turns XML or XSL-FO input into a PDF written to a caller's stream, using the document's
 * rendering context. Each public generate overload funnels into one of two private generateStreams
 * methods. If there is no stylesheet, the input is read directly as FO. With an XSLT stream or
 * precompiled Templates, the transform result goes to a temporary file, which is then read back.
 * Both paths end in commonCreationAndClose, which builds the intermediate form, creates the PDF,
 * terminates the context, and then closes the output and removes the temporary file. The class
 * also keeps a case-insensitive map of named image bytes and forwards callbacks to the rendering
 * context when one exists.
 */
package ibex4.logical;

import ibex4.DefaultTemporaryFileManager;
import ibex4.IFontCallback;
import ibex4.IPageNumberFormatCallback;
import ibex4.IProgressCallback;
import ibex4.ITemporaryFileManager;
import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.creation.PDFCreator;
import ibex4.destinations.DestinationManager;
import ibex4.fonts.FontFactory;
import ibex4.logging.Logger;
import ibex4.renderer.Renderer;
import ibex4.renderer.RenderingContext;
import ibex4.utils.helpers.IOHelper;
import ibex4.utils.helpers.StringHelper;
import ibex4.xml.IntermediateFormatCreator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Iterator;

import javax.xml.XMLConstants;
import javax.xml.transform.Source;
import javax.xml.transform.SourceLocator;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.URIResolver;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Document base that adds PDF generation from XML/XSL-FO input,
 * optionally through an XSLT transform.
 */
public abstract class FODocument_Implementation extends DocumentBase
{

	public FODocument_Implementation(FontFactory font_factory, DestinationManager destination_manager)
	{
		super(font_factory, destination_manager);
	}


	/*****************************************************************************
	 PRIVATE DATA FOR RENDERED OUTPUT
	 */
	// Named images
	private GenericMap _namedImages = new GenericMap();

	// The rendition of the output, as opposed to the formatting thereof
	protected Renderer _renderer = new Renderer();

	/**
	 * Try to detect something about the caller, and use that to stake out
	 * a root.
	 */
	private void tryAndSetBaseURI_XML(InputStream input_stream)
	{
		// A null stream returns before any base URI is recorded.
		if (input_stream == null)
			return;
		boolean setFromParameters = true;
		if (setFromParameters)
		{
			RenderingContext rc = getRC();
			if (rc != null)
			{
				// This run parameter is set by generate(String, String). The file name is rooted
				// if it is relative, then stripped of its file name, so the XML base becomes the
				// input file's directory.
				String xfn = rc.getRunParameter("xml-file-name");
				if (xfn != null)
				{
					if (!IOHelper.isPathRooted(xfn))
						xfn = IOHelper.makeRooted(xfn);
					xfn = IOHelper.stripFileNameLeavingPath(xfn);
					setBaseURI_XML(xfn, false);
				}
			}
		}
	}

	/**
	 * Generate the PDF directly from an XSL-FO stream, without an XSLT transform.
	 */
	private void generateStreams(InputStream input_stream, OutputStream output_stream, boolean close_output_stream)
	{
		// When the settings give no XML base URI, one is derived from the run parameter. Otherwise
		// the configured value is pushed onto the inherited base URI list.
		if (StringHelper.empty(m_rc.Settings.BaseURI_XML))
			tryAndSetBaseURI_XML(input_stream);
		else
			_baseURI_XML.push_back(m_rc.Settings.BaseURI_XML);
		// A null stylesheet selects the branch that reads the input directly as FO, with no
		// transform.
		generateStreams(input_stream /*xml*/, null /*xsl*/, output_stream, close_output_stream, null /*params*/);
	}

	public void generate(String xml_file_name, String pdf_file_name)
	{
		RenderingContext rc = getRC();
		// Recording the input file name lets tryAndSetBaseURI_XML derive a base directory when
		// BaseURI_XML is empty.
		if (rc != null)
			rc.setRunParameter("xml-file-name", xml_file_name);
		setBaseURI_XML_IfPathIsRooted(xml_file_name);
		try
		{
			FileInputStream xmlstream = new FileInputStream(xml_file_name);
			try
			{
				FileOutputStream PDFstream = new FileOutputStream(pdf_file_name);
				// The PDF stream is not closed here. Passing true hands its closing to
				// commonCreationAndClose.
				generateStreams(xmlstream, PDFstream, true);
			} finally
			{
				// The input stream is closed here on every exit path, including a failure.
				xmlstream.close();
			}
		} catch (Exception ex)
		{
			// Any failure, checked or unchecked, reaches the caller wrapped in a RuntimeException.
			throw new RuntimeException(ex);
		}
	}


	public void generate(InputStream input_stream, OutputStream output_stream, boolean close_output_stream)
	{
		generateStreams(input_stream, output_stream, close_output_stream);
	}


	public void generate(InputStream xml_stream, InputStream xsl_stream, OutputStream output_stream, boolean close_output_stream)
	{
		// A null xsl_stream takes the same no-transform branch, but skips the base URI setup done
		// by the three-argument overload.
		generateStreams(xml_stream, xsl_stream, output_stream, close_output_stream, null);
	}

	public void generate(
			InputStream xml_stream,
			InputStream xsl_stream,
			OutputStream PDFstream,
			boolean close_output_stream,
			Hashtable localised_parameters)
	{
		generateStreams(xml_stream, xsl_stream, PDFstream, close_output_stream, localised_parameters /*params*/);
	}

	public void generate(
			Source xml_source, Templates templates,
			OutputStream PDFstream,
			boolean close_output_stream,
			Hashtable localised_parameters)
	{
		generateStreams(xml_source, templates, PDFstream, close_output_stream, localised_parameters /*params*/);
	}

	/**
	 * Render the generated document to the output stream.
	 */
	public void render()
	{
		// Finishes the PDF file on the renderer owned by this document.
		_renderer.endPDFFile();
	}

	public void initialiseRenderer()
	{
		_renderer.initialise(getRC());
	}

	public Renderer getRenderer()
	{
		return _renderer;
	}

	public void addNamedImage(String key, InputStream image)
	{
		// A null key or stream is logged and ignored, and nothing is stored.
		if (key == null || image == null)
		{
			Logger.getLogger().severe("cannot call addNamedImage with null key or stream");
			return;
		}
		byte[] bytes = null;
		ByteArrayOutputStream mem = new ByteArrayOutputStream();
		// The stream is drained in 64 KiB chunks until read returns zero or -1. For example, a
		// 150,000-byte image takes three reads of data: 65536, 65536 and 18928 bytes.
		final int BUFFER_SIZE = 65536;
		byte[] buffer = new byte[BUFFER_SIZE];
		int bytes_read = 0;
		try
		{
			bytes_read = image.read(buffer, 0, BUFFER_SIZE);
			while (bytes_read > 0)
			{
				mem.write(buffer, 0, bytes_read);
				bytes_read = image.read(buffer, 0, BUFFER_SIZE);
			}
			bytes = mem.toByteArray();
			// An empty stream stores nothing. The key is lowercased, so "Logo" and "logo" refer to
			// the same entry.
			if (bytes != null && bytes.length > 0)
				_namedImages.put(key.toLowerCase(), bytes);
		} catch (java.io.IOException ex)
		{
			// On a read error the message is logged and no image is stored. This method never
			// closes the caller's stream.
			Logger.getLogger().severe("IOException reading image " + ex.getMessage());
		}
	}

	public void addNamedImage(String key, byte[] image)
	{
		if (key == null || image == null)
		{
			Logger.getLogger().severe("cannot call addNamedImage with null key or stream");
			return;
		}
		// Unlike the stream overload, this one stores even an empty array.
		_namedImages.put(key.toLowerCase(), image);
	}

	/**
	 * Get the image bytes registered under a key; keys are matched case-insensitively.
	 * Returns null if the key is null or no image was registered for it.
	 */
	public byte[] getNamedImage(String key)
	{
		if (key == null)
			return null;
		return (byte[]) _namedImages.get(key.toLowerCase());
	}

	/**
	 * Return the number of pages created.
	 */
	public int getPageCount()
	{
		return getPagesCreated();
	}

	public void ForcePDFVersion(String value)
	{
		super.ForcePDFVersion(value);
	}

	/**
	 * Generate the PDF.
	 */
	private void generateStreams(
			InputStream xml_stream, InputStream xsl_stream,
			OutputStream output_stream,
			boolean close_output_stream,
			Hashtable localised_parameters)
	{
		RenderingContext rc = getRC();
		// The output stream must be registered on the context before the renderer is initialised.
		rc.setDestinationStream(output_stream);
		rc.initialiseRenderer();
		getRC().getAssembler();
		IntermediateFormatCreator intermediate_format_creator = null;
		File tempFile = null;
		String xsl_swap_file_name = null;

		if (xsl_stream == null)
		{
			// No stylesheet means the XML stream is parsed directly as XSL-FO.
			intermediate_format_creator = new IntermediateFormatCreator(this, xml_stream);
		} else
		{             // the XSLT transform is written to a temporary file, which is then read
			Logger.getLogger().info("doing XSLT transform");
			try
			{
				ITemporaryFileManager fileMgr = rc.getTemporaryFileManager();
				// The temporary file name comes from the context's manager. If that manager
				// returns null, a default manager supplies the name.
				xsl_swap_file_name = fileMgr.getFileName();
				if (xsl_swap_file_name == null)
				{
					DefaultTemporaryFileManager defMgr = new DefaultTemporaryFileManager();
					xsl_swap_file_name = defMgr.getFileName();
				}
				{
					String msgname = xsl_swap_file_name;
					// This flag changes only the log text here, not whether the file is deleted.
					if (rc.Settings.DeleteTempFilesOnExit)
						msgname += " (will be deleted)";
					Logger.getLogger().info("doing XSLT transform to temp file " + msgname);
				}
				// The stylesheet's system id is the directory of the XSL base, qualified. This
				// lets relative includes and imports resolve against it.
				String xslBaseURL = rc.getDocument().getBaseUri_XSL();
				if (!IOHelper.isPathRooted(xslBaseURL))
					xslBaseURL = IOHelper.makeRooted(xslBaseURL);
				xslBaseURL = IOHelper.stripFileNameLeavingPath(xslBaseURL);
				xslBaseURL = IOHelper.makeQualified(xslBaseURL);
				StreamSource xslDoc = new StreamSource(xsl_stream, xslBaseURL);
				String xmlBaseURL = null;
				// The configured XML base is added to the document's base list. The last entry in
				// that list then becomes the source's system id.
				setBaseURI_XML(rc.Settings.BaseURI_XML);
				GenericList set = rc.getDocument().getBaseUri_XML();
				StreamSource xmlDoc = null;
				if (set == null || set.size() < 1)
				{
					xmlDoc = new StreamSource(xml_stream);
				} else
				{
					// Both branches pick the last entry. For example, a list ["a/", "b/"] yields
					// "b/", and a one-entry list yields that entry. An empty or null list gives
					// the source no system id.
					if (set.size() == 1)
						xmlBaseURL = (String) set.getAt(0);
					else
					{
						String value = (String) set.getAt(set.size() - 1);
						xmlBaseURL = value;
					}
				}
				if (xmlDoc == null)
				{
					if (xmlBaseURL == null)
						xmlDoc = new StreamSource(xml_stream);
					else
					{
						if (!IOHelper.isPathRooted(xmlBaseURL))
							xmlBaseURL = IOHelper.makeRooted(xmlBaseURL);
						xmlBaseURL = IOHelper.stripFileNameLeavingPath(xmlBaseURL);
						xmlBaseURL = IOHelper.makeQualified(xmlBaseURL);
						xmlDoc = new StreamSource(xml_stream, xmlBaseURL);
					}
				}

				TransformerFactory factory = TransformerFactory.newInstance();
				// An empty value for ACCESS_EXTERNAL_DTD denies the transformer factory access to
				// any external DTD.
				factory.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
				Transformer xformer = factory.newTransformer(xslDoc);
				if (localised_parameters != null && localised_parameters.size() > 0)
				{
					Iterator itr = localised_parameters.keySet().iterator();
					while (itr.hasNext())
					{
						String key = (String) itr.next();
						// Parameters with a null key or a null value are skipped and never passed
						// to the transformer.
						if (key != null)
						{
							Object value = localised_parameters.get(key);
							if (value != null)
								xformer.setParameter(key, value);
						}
					}
				}
				FileOutputStream out_file = new FileOutputStream(xsl_swap_file_name);
				// If the transform fails, the partial output file is deleted unless KeepFOFile is
				// set. If it succeeds, the file stays so it can be read back as the FO input.
				boolean transformed = false;
				try
				{
					xformer.transform(xmlDoc, new StreamResult(out_file));
					transformed = true;
				} finally
				{
					out_file.close();
					if (!transformed && !rc.Settings.KeepFOFile)
						new File(xsl_swap_file_name).delete();
				}
				// The FO is read back from the temporary file, not from memory.
				intermediate_format_creator = new IntermediateFormatCreator(this, new FileInputStream(xsl_swap_file_name));
				Logger.getLogger().info("XSLT transform completed");
			} catch (javax.xml.transform.TransformerException ex)
			{
				// Every failure is logged. If ThrowRuntimeExceptions is set, the exception is
				// rethrown wrapped. Otherwise the method returns without reaching
				// commonCreationAndClose, so no PDF is created.
				Logger.getLogger().severe("XSLT Transformation failed " + ex.getMessage());
				SourceLocator sl = ex.getLocator();
				if (sl != null)
					Logger.getLogger().severe("system id of exception locator is [" + sl.getSystemId() + "],line [" + sl.getLineNumber() + "]");
				if (rc.Settings.ThrowRuntimeExceptions)
					throw new RuntimeException(ex);
				return;
			} catch (java.io.IOException ex)
			{
				Logger.getLogger().severe("XSLT Transformation failed " + ex.getMessage());
				if (rc.Settings.ThrowRuntimeExceptions)
					throw new RuntimeException(ex);
				return;
			} catch (java.lang.RuntimeException ex)
			{
				Logger.getLogger().severe("XSLT Transformation failed " + ex.getMessage());
				if (rc.Settings.ThrowRuntimeExceptions)
					throw new RuntimeException(ex);
				return;
			}
		}
		// Both callers pass a null fo_stream.
		commonCreationAndClose(rc, intermediate_format_creator, close_output_stream, output_stream, xsl_swap_file_name, null); // fo_stream
	}

	/**
	 * Generate the PDF from a source transformed by precompiled templates.
	 */
	private void generateStreams(
			Source xml_source, Templates templates,
			OutputStream output_stream,
			boolean close_output_stream,
			Hashtable localised_parameters)
	{
		// Same pipeline as the stream overload, except the stylesheet is precompiled and the
		// source is supplied ready-made. No base URI adjustment is done here.
		RenderingContext rc = getRC();
		rc.setDestinationStream(output_stream);
		rc.initialiseRenderer();
		getRC().getAssembler();
		IntermediateFormatCreator intermediate_format_creator = null;
		File tempFile = null;
		String xsl_swap_file_name = null;

		// the XSLT transform is written to a temporary file, which is then read
		Logger.getLogger().info("doing XSLT transform");
		try
		{
			ITemporaryFileManager fileMgr = rc.getTemporaryFileManager();
			xsl_swap_file_name = fileMgr.getFileName();
			if (xsl_swap_file_name == null)
			{
				DefaultTemporaryFileManager defMgr = new DefaultTemporaryFileManager();
				xsl_swap_file_name = defMgr.getFileName();
			}
			{
				String msgname = xsl_swap_file_name;
				if (rc.Settings.DeleteTempFilesOnExit)
					msgname += " (will be deleted)";
				Logger.getLogger().info("doing XSLT transform to temp file " + msgname);
			}
			String xmlBaseURL = null;
			rc.getDocument().getBaseUri_XML();

			// Each call gets a fresh Transformer from the shared Templates, so parameters set
			// below affect only this run.
			Transformer xformer = templates.newTransformer();
			if (localised_parameters != null && localised_parameters.size() > 0)
			{
				Iterator itr = localised_parameters.keySet().iterator();
				while (itr.hasNext())
				{
					String key = (String) itr.next();
					if (key != null)
					{
						Object value = localised_parameters.get(key);
						if (value != null)
							xformer.setParameter(key, value);
					}
				}
			}
			FileOutputStream out_file = new FileOutputStream(xsl_swap_file_name);
			boolean transformed = false;
			try
			{
				xformer.transform(xml_source, new StreamResult(out_file));
				transformed = true;
			} finally
			{
				out_file.close();
				if (!transformed && !rc.Settings.KeepFOFile)
					new File(xsl_swap_file_name).delete();
			}
			intermediate_format_creator = new IntermediateFormatCreator(this, new FileInputStream(xsl_swap_file_name));
			Logger.getLogger().info("XSLT transform completed");
		} catch (javax.xml.transform.TransformerException ex)
		{
			Logger.getLogger().severe("XSLT Transformation failed " + ex.getMessage());
			SourceLocator sl = ex.getLocator();
			if (sl != null)
				Logger.getLogger().severe("system id of exception locator is [" + sl.getSystemId() + "],line [" + sl.getLineNumber() + "]");
			if (rc.Settings.ThrowRuntimeExceptions)
				throw new RuntimeException(ex);
			return;
		} catch (java.io.IOException ex)
		{
			Logger.getLogger().severe("XSLT Transformation failed " + ex.getMessage());
			if (rc.Settings.ThrowRuntimeExceptions)
				throw new RuntimeException(ex);
			return;
		} catch (java.lang.RuntimeException ex)
		{
			Logger.getLogger().severe("XSLT Transformation failed " + ex.getMessage());
			if (rc.Settings.ThrowRuntimeExceptions)
				throw new RuntimeException(ex);
			return;
		}
		commonCreationAndClose(rc, intermediate_format_creator, close_output_stream, output_stream, xsl_swap_file_name, null); // fo_stream
	}


	private void commonCreationAndClose(
			RenderingContext rc,
			IntermediateFormatCreator intermediate_format_creator,
			boolean close_output_stream,
			OutputStream output_stream,
			String xsl_swap_file_name,
			OutputStream fo_stream)
	{
		PDFCreator pdf_creator = new PDFCreator();
		try
		{
			// The order matters. The FO is read into intermediate form first, then the PDF is
			// created from it, and only then is the context terminated.
			intermediate_format_creator.readXMLIntoIntermediateForm(rc);
			// When TrueType embedding is off, subsetting is forced off as well. This writes into
			// the shared settings, so the change persists for later runs on the same context.
			if (!rc.Settings.EmbedTrueTypeFonts)
				rc.Settings.SubsetFonts = false;
			pdf_creator.createDocument(rc);
			rc.terminate();
		} finally
		{
			// Cleanup runs in finally, even when creation throws. Errors while closing are
			// swallowed, so they never hide the original exception.
			if (output_stream != null && close_output_stream)
			{
				try
				{
					output_stream.close();
				} catch (Exception e)
				{                    // noop
				}
			}
			// A swap file name exists only when an XSLT transform ran, so the direct FO path skips
			// this block.
			if (xsl_swap_file_name != null)
			{
				if (fo_stream != null)
				{
					try
					{
						fo_stream.close();
					} catch (Exception e)
					{
						// noop
					}
					fo_stream = null;
				}
				try
				{
					// delete the temporary if we used it
					if (rc.Settings.KeepFOFile)
					{
						Logger.getLogger().info("did not delete transformation result ");
						Logger.getLogger().info(xsl_swap_file_name);
					}
					else
						IOHelper.deleteFile(xsl_swap_file_name);
				} catch (Exception e)
				{
					// noop
				}
			}
			// The PDF creator's own temporary file is cleaned up on every exit from this method.
			pdf_creator.deleteTempFile(rc);
		}
	}

	public void setTemporaryFileManager(ITemporaryFileManager value)
	{
		// When no rendering context exists, this setter, like the four below it, does nothing.
		if (m_rc != null)
			m_rc.setTemporaryFileManager(value);
	}

	public void setProgressCallback(IProgressCallback cb)
	{
		if (m_rc != null)
			m_rc.setProgressCallback(cb);
	}

	public void setPageNumberFormatCallback(IPageNumberFormatCallback cb)
	{
		if (m_rc != null)
			m_rc.setPageNumberFormatCallback(cb);
	}

	public void setURIResolver(URIResolver value)
	{
		if (m_rc != null)
			m_rc.setURIResolver(value);
	}

	public void setFontCallback(IFontCallback cb)
	{
		if (m_rc != null)
			m_rc.setFontCallback(cb);
	}

}
