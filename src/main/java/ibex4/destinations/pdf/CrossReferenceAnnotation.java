package ibex4.destinations.pdf;

import ibex4.collections.GenericList;
import ibex4.destinations.pdf.primitives.IndirectReference;
import ibex4.destinations.pdf.primitives.PrimitiveArrayOfFloats;
import ibex4.destinations.pdf.primitives.PrimitiveArrayOfInts;
import ibex4.destinations.pdf.primitives.PrimitiveFactory;
import ibex4.interfaces.IWriteableAsPDF;
import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

/**
 * Builds either a Link or a FileAttachment annotation, depending on where the cached
 * internal-destination points.
 */
public class CrossReferenceAnnotation extends Annotation implements IWriteableAsPDF {
	private String _internal_destination;
	private boolean _internal_destination_property_exists;

	public CrossReferenceAnnotation(final int number) {
		super(number);
	}
	
    /**
     * This must run before makePDFObjects. A null source or a missing property leaves both fields
     * at their defaults, which makePDFObjects reports as "no attribute".
     */
    public void cachePropertiesOfSourceObject(final RenderingContext rc,final ObjectWithAttributes source) {
        // property 155 is internal-destination
        if (source!=null && source.getHasProperty((short) 155)) {
        	// The flag is kept apart from the value because the property can exist yet give a null
        	// string. The two cases are logged differently later.
        	_internal_destination_property_exists=true;
        	_internal_destination=(source.get((short) 155)).getString(source);
        } 
    }//end cachePropertiesOfSourceObject

	public void makePDFObjects(final RenderingContext rc,final GenericList objs) {
		super.setFieldsInBaseClass(rc);
		boolean link_to_embedded_file=false;
		if (_internal_destination_property_exists) {
			// A destination naming an embedded file becomes an attachment rather than a link.
			if (_internal_destination!=null && rc.getIdIsEmbeddedFile(_internal_destination)) {
				link_to_embedded_file=true;
			}
		}
		if (link_to_embedded_file) {
			this.addEntry(Names.SUBTYPE,Names.FILEATTACHMENT);
			this.addEntry(Names.NAME,Names.GRAPH);
			PDFDictionary file_spec=rc.getEmbeddedFileNumber(_internal_destination);
			// The file specification is referenced indirectly through FS, not inlined.
			this.addEntry(Names.FS, new IndirectReference(file_spec));
		}
		else {
			this.addEntry(Names.SUBTYPE,Names.LINK);
		}//end if
		// All zeros means zero width, so no border is drawn unless LinkShowBorders is set.
		int[] border=new int[3];
		final PrimitiveArrayOfFloats px=new PrimitiveArrayOfFloats(this.getCorners());
		addEntry(Names.RECT,px);
		String url=_internal_destination;
		if (url==null) {
			if (_internal_destination_property_exists) {
				Logger.getLogger().warning("element has empty internal-destination attribute");
			}
			else {
				Logger.getLogger().warning("element has no internal-destination attribute");
			}
			// This placeholder keeps the annotation in the output even without a destination.
			url="X";
		}//end if
		if (rc.Settings.LinkShowBorders) {
			border[0]=0;
			// The third entry is the border width, and a width of 1 makes the border visible.
			border[1]=0;
			border[2]=1;
		}//end if
		// After the fallback above, this fails only when the property yields an empty string. In
		// that case nothing is pushed and no annotation is written.
		if (url!=null && url.length()>0) {
			PrimitiveArrayOfInts pi=new PrimitiveArrayOfInts(border);
			addEntry(Names.BORDER,pi);
			addEntry(Names.DEST,PrimitiveFactory.makeString (url,rc.getDocument(),this));
			objs.push_back(new RenderedObject(rc,this));
		}//end if
	}//end makePDFOBjects()
	

	
}//end class

/*
Attribute			Type	Table value
Occurs 	PDF Ref.
Type				Name								(Optional, deprecated PDF 1.4)
The type of PDF object that this dictionary describes;
must be Annot for an annotation dictionary.	sect shared A7
Subtype				Name								(Required)
The type of annotation that this dictionary describes. The following table shows the names of
annotation types supported in PDF and a reference to the section of this manual that describes
the type.	Annotation Types and
their entries
Rect				Rectangle							(Required)
The annotation rectangle, defining the location of the annotation on the page in default user space
units.	Values in the
column below A are
applicable for all
annotation types.
Contents			Text string							(Optional)
The textual content to be displayed for the annotation or, if this type of annotation does not
display text, an alternate description of the annotation's contents in human-readable form. This
information is used for accessibility to assist users in interpreting the contents of the page. In
either case, the text is stored as a PDF text string.	sect shared A7
Name				Name								(Optional)
The annotation name, a text string uniquely identifying it among all the annotations on its page.	sect shared A7
Modified			Date								(Optional; PDF 1.1)
The date and time when the annotation was most recently modified. The preferred format is a
date string as described in Section 3.8.2, "Dates," but viewer applications should be prepared to
accept and display a string in any format.	Optional for
markup annotations.
Flags				Integer								(Optional)
A set of flags specifying various characteristics of the annotation (see Section 6.2, "Flags in All
Annotation Types").	sect shared A7
Border				Array								(Optional)
An array specifying the annotation's border characteristics (see below). The border, described
below, is specified as a single-valued array of three numbers, HCR: the horizontal corner radius
(HCR), vertical corner radius (VCR), and border width, all measured in default user space units.
If the corner radii HCR and VCR are both zero, the border is drawn as a simple rectangle with
sharp corners. If the width is zero, no border is drawn. Figure 6.2 illustrates this procedure. The
dash array is also drawn as a single-valued array D, and its default value is the value [3] 0.1 If
the array is longer than three elements, the excess elements are ignored but can be preserved
(see Section 3.12.3, "Preserving the Contents of PDF Content Streams").	sect shared A7
Border
0,0,1
Border 2, 2, 1

*/
