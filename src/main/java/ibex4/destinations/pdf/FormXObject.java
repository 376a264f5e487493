/*
 * Writes a form XObject as one PDF stream object. The dictionary is filled first, in this order:
 * fonts from the content, a ProcSet, then any recorded resource usage, then the Resources entry.
 * Then the map is written, followed by the possibly compressed content. Entries already present
 * are kept, not replaced. writeAsPDF must run before freeSpace, which drops the resources
 * dictionary.
 */
package ibex4.destinations.pdf;

import ibex4.destinations.pdf.primitives.PrimitiveArrayExpandable;
import ibex4.destinations.pdf.primitives.PrimitiveInteger;
import ibex4.destinations.pdf.primitives.ProcSet;
import ibex4.destinations.pdf.primitives.ResourcesDictionary;
import ibex4.logical.UsedFontCollection;
import ibex4.renderer.RenderingContext;
import ibex4.utils.ResourceUsage;
import ibex4.utils.helpers.ByteHelper;

import java.io.ByteArrayOutputStream;

public abstract class FormXObject extends XObject {
	protected ResourceUsage _resources;
	protected String _fontName;
	protected float _fontSize;
	private ResourcesDictionary _resourcesDictionary;

	public FormXObject(final int number) {
		super(number);
		_resourcesDictionary=new ResourcesDictionary();
	}

	public void setResourceUsage(final ResourceUsage usage) {
		_resources=usage;
	}
	
	public ResourcesDictionary getResourcesDictionary() { return _resourcesDictionary;}
	
	public void setFontName(final String s) { _fontName=s;}
	public void setFontSize(final float s) { _fontSize=s;}
	
	public void addResourcesFromResourceUsage(final RenderingContext rc,final ResourcesDictionary rd)  {
		if (_resources!=null) {
			_resources.updateDictionary(rc,rd);
		}//end if
	}

	public void writeAsPDF(final RenderingContext rc) {
		// Null or empty content is replaced with an empty text block so the stream is never empty.
		if (_content==null || _content.size()==0) {
			_content=new ByteArrayOutputStream();
			// an empty form still needs a valid content stream
			ByteHelper.write(_content,"BT () ET");
		}//end if
		rc.openObject(this.getNumber());
		addEntry(Names.LENGTH,new PrimitiveInteger(_content.size()));
		this.addEntry(Names.SUBTYPE,Names.FORM);
		final PrimitiveArrayExpandable box=new PrimitiveArrayExpandable();
		// A fixed box from -20000 to 20000 on both axes, so in practice the form's drawing is not
		// clipped by its bounding box.
		box.add(new PrimitiveInteger(-20000));
		box.add(new PrimitiveInteger(-20000));
		box.add(new PrimitiveInteger(20000));
		box.add(new PrimitiveInteger(20000));
		addEntry(Names.BBOX,box);
		if (this.getUsesFonts()) {
			final UsedFontCollection usedFonts=new UsedFontCollection();
			usedFonts.addFontsUsedByObject(rc,this);
			if (!usedFonts.isEmpty()) {
				// A Font entry already placed in the dictionary wins over the fonts found in the
				// content.
				if ( !_resourcesDictionary.contains(Names.FONT)) {
					_resourcesDictionary.addEntry(Names.FONT, usedFonts.makeDictionary(rc));
				}
				// Fonts referenced here that have not yet been written are queued for output, so
				// the references resolve.
				usedFonts.writeUnwrittenFontsToObjectList(rc);
			}//end if
		}//end if
		if (!_resourcesDictionary.contains(Names.PROCSET))  {
			final ProcSet procset=_resourcesDictionary.getProcSet();
			procset.add(Names.IMAGEB);
			procset.add(Names.IMAGEC);
			procset.add(Names.IMAGEI);
			// The check follows three additions, so it holds in practice and ProcSet is always
			// added when it was absent.
			if (!procset.isEmpty()) {
				_resourcesDictionary.addEntry(Names.PROCSET,procset);
			}
		}//end if
		// Runs after the font and ProcSet steps, so recorded resource usage can add to the same
		// dictionary.
		this.addResourcesFromResourceUsage(rc,_resourcesDictionary);
		// Resources is added only when missing and non-empty, leaving room for one set earlier.
		if (!this.contains(Names.RESOURCES) && !_resourcesDictionary.getIsEmpty()) {
			addEntry(Names.RESOURCES,_resourcesDictionary);
		}//end if
		final byte[] compressedData=compressIfNeeded (rc,this,_content);
		// The dictionary map has to be written before the stream bytes it describes.
		rc.startMap();
		this.writeOutTheEntriesInTheMap(rc);
		rc.endMap();
		if (_content!=null) {
			rc.startStream();
			rc.writeStreamPotentiallyEncrypted(this,compressedData);
			rc.endStream();
		}
		rc.closeObject();
	}//end writeAsPDF
	
	/**
	 * Releases the resources dictionary; after this call writeAsPDF would fail on the null
	 * dictionary.
	 */
	public void freeSpace() {
		if (_resourcesDictionary!=null) {
			_resourcesDictionary=null;
		}//end if
		super.freeSpace();
	}//end freeSpace
	
}
