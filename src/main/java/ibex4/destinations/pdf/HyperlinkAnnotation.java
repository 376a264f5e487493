package ibex4.destinations.pdf;

import ibex4.collections.GenericList;
import ibex4.destinations.pdf.primitives.IndirectReference;
import ibex4.destinations.pdf.primitives.PrimitiveArrayOfFloats;
import ibex4.destinations.pdf.primitives.PrimitiveArrayOfInts;
import ibex4.destinations.pdf.primitives.PrimitiveFactory;
import ibex4.destinations.pdf.primitives.PrimitiveString;
import ibex4.formattingobjects.inline.FOExternalGraphic;
import ibex4.formattingobjects.inline.PCDATA;
import ibex4.interfaces.IWriteableAsPDF;
import ibex4.logging.Logger;
import ibex4.logical.ObjectWithAttributes;
import ibex4.regularex.RegexResult;
import ibex4.regularex.RegexWrapper;
import ibex4.renderer.RenderingContext;

/**
 * A Link annotation with a URI action for a word or image inside a basic-link, or with a jump to
 * the named destination when the basic-link has an internal-destination and no external one.
 */
public class HyperlinkAnnotation extends Annotation implements IWriteableAsPDF {
	private boolean _source_is_pcdata_or_image;
	private String _url;
	private boolean _inside_basic_link;
	private boolean _internal_destination;

	public HyperlinkAnnotation(int _number) {
		super(_number);
	}
	
    /**
     * Any other source type leaves the flags false. makePDFObjects then writes the annotation with
     * no action.
     */
    public void cachePropertiesOfSourceObject(final RenderingContext rc,final ObjectWithAttributes source) {
    	if (source instanceof PCDATA) {
    		this.cachePropertiesOfSourceObject_PCDATA(rc,(PCDATA)source);
    	}
    	else if (source instanceof FOExternalGraphic) {
    		this.cachePropertiesOfSourceObject_Image(rc,(FOExternalGraphic)source);
    	}
    } //end cachePropertiesOfSourceObject	
    

    private void cachePropertiesOfSourceObject_Image (final RenderingContext rc,final FOExternalGraphic source) {
		_source_is_pcdata_or_image=true;
		if (source.getInsideABasicLink()) {
			_inside_basic_link=true;
			String destination;
			// property 154 is external-destination, 155 is internal-destination
	        destination=(source.get((short) 154)).getString(source);
	        if (destination==null) {	    		
	        	destination=(source.get((short) 155)).getString(source);
	        	_internal_destination=destination!=null;
	        }//end if
	    	// Leading and trailing whitespace is removed before matching against the url()
	    	// patterns.
	    	if (destination!=null) destination=destination.trim();
	    	_url=_internal_destination ? destination : this.getUrl(rc,destination);
		}
    }//end cachePropertiesOfSourceObject_Image
    

    private void cachePropertiesOfSourceObject_PCDATA (final RenderingContext rc,final PCDATA source) {
		_source_is_pcdata_or_image=true;
		final PCDATA word=(PCDATA)source;
		if (word.getInsideABasicLink()) {
			_inside_basic_link=true;
			String destination;
			// property 154 is external-destination, 155 is internal-destination
	        destination=(source.get((short) 154)).getString(source);
	        if (destination==null) {	    		
	        	destination=(source.get((short) 155)).getString(source);
	        	_internal_destination=destination!=null;
	        }//end if
	    	if (destination!=null) destination=destination.trim();
	    	_url=_internal_destination ? destination : this.getUrl(rc,destination);
		}
    }//end cachePropertiesOfSourceObject_PCDATA

    
	private String getUrl(final RenderingContext rc,final String destination)  {
		if (destination==null) {
			// A null destination gives an empty value, so the link gets no action.
			return "";
		}//end if
		final RegexWrapper rdouble=rc.getRegexWrapperFactory().make ("(url\\(\\\"(.+)\\\"\\))");
		if (rdouble.getIsMatch(destination))  {
			final RegexResult result=rdouble.execute (destination);
			// A malformed match gives " ". Being non-empty, it still produces a URI action.
			if (result.nomatch() || result.groupCount(0)<3) {
				Logger.getLogger().warning("external-destination has value '"+destination+"' which is not in the required format url()");
				return " ";
			}//end if
			// Group 2 is the text inside the quotes. Group 1 is the whole url(...).
			return result.value(0,2);
		} //end if
		final RegexWrapper rsingle=rc.getRegexWrapperFactory().make ("(url\\(\\'(.+)\\'\\))");
		if (rsingle.getIsMatch(destination))  {
			final RegexResult result=rsingle.execute (destination);
			if (result.nomatch() || result.groupCount(0)<3) {
				Logger.getLogger().warning("external-destination has value '"+destination+"' which is not in the required format url()");
				return " ";
			}//end if
			return result.value(0,2);
		} //end if
		final RegexWrapper rno=rc.getRegexWrapperFactory().make("(url\\((.+)\\))");

		if (rno.getIsMatch(destination))  {
			final RegexResult result=rno.execute (destination);
			if (result.nomatch() || result.groupCount(0)<3) {
				Logger.getLogger().warning("external-destination has value '"+destination+"' which is not in the required format url()");
				return " ";
			} //end if
			return result.value(0,2);
		} //end if
		Logger.getLogger().warning("external-destination has value '"+destination+"' which is not in the required format url()");
		return destination;
    } //end getUrl
	
	
	public void makePDFObjects(final RenderingContext rc,final GenericList return_these_objects) {
		super.setFieldsInBaseClass(rc);
		this.addEntry(Names.SUBTYPE,Names.LINK);
		int[] border=new int[3];
		float[] corners=new float[4];
		final PrimitiveArrayOfFloats px=new PrimitiveArrayOfFloats(this.getCorners());
		addEntry(Names.RECT,px);
		String url="";
		boolean remote=true;
		if (_source_is_pcdata_or_image && _inside_basic_link)  {
			url=_url;
		} //end if
		final String destination=url;
		boolean showBorder=false;
		if (showBorder)  {
			border[2]=1;
			border[1]=1;
			border[0]=1;
		}//end if
		// url is empty when the source was not a word or image inside a basic-link. Then only
		// Subtype and Rect are written, with no Border or action.
		if (_internal_destination && url.length()>0) {
			addEntry(Names.BORDER,new PrimitiveArrayOfInts(border));
			addEntry(Names.DEST,PrimitiveFactory.makeString(url,rc.getDocument(),this));
		}//end if
		else if (url!=null && url.length()>0) {
			PrimitiveArrayOfInts pi=new PrimitiveArrayOfInts(border);
			addEntry(Names.BORDER,pi);
			// The action dictionary gets its own object number. It is pushed before the annotation
			// and referenced from A.
			final PDFDictionary urlDict=new PDFDictionary(rc.getNext());
			if (remote) {
				urlDict.addEntry(Names.S, Names.URI);
				urlDict.addEntry(Names.URI,PrimitiveFactory.makeString(url,rc.getDocument(),urlDict));
				return_these_objects.push_back(new RenderedObject(rc,urlDict));
			}//end if
			else {
				final PDFDictionary fileSpecObject=new PDFDictionary(rc.getNext());
				fileSpecObject.addEntry(Names.TYPE,Names.FILESPEC);
				fileSpecObject.addEntry(Names.F,new PrimitiveString(fileSpecObject,destination));
				return_these_objects.push_back(new RenderedObject(rc,fileSpecObject));
				final PDFDictionary actionObject=urlDict;
				actionObject.addEntry(Names.F,new IndirectReference(fileSpecObject));
				actionObject.addEntry(Names.S,Names.LAUNCH);
				return_these_objects.push_back(new RenderedObject(rc,urlDict));
			} //end if
			addEntry(Names.A,new IndirectReference(urlDict));
		}//end if
		// The annotation is always pushed, even when it has no action.
		return_these_objects.push_back(new RenderedObject(rc,this));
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
