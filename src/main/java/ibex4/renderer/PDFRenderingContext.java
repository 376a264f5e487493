/*
 * Extends RenderingContext with caches that map logical fonts to physical PDF font objects and
 * logical images to their PDF XObjects, creating each PDF object on first request. Fonts can be
 * looked up by handle or by font object. A bold shim is resolved to the font it wraps, so both
 * share one physical font. Image XObjects are created once per image, and
 * getTransparencyGroupForImage wraps an image XObject in a form XObject that carries a
 * transparency group.
 */
package ibex4.renderer;

import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.destinations.pdf.BitmapImageXObject;
import ibex4.destinations.pdf.Catalog;
import ibex4.destinations.pdf.EncryptorRevision2;
import ibex4.destinations.pdf.ImageXObjectFactory;
import ibex4.destinations.pdf.Names;
import ibex4.destinations.pdf.ObjectNumberer;
import ibex4.destinations.pdf.PDFGroupEntry;
import ibex4.destinations.pdf.PDFTransparencyGroupXObject;
import ibex4.destinations.pdf.XObject;
import ibex4.destinations.pdf.fonts.FontObjectFactory;
import ibex4.destinations.pdf.primitives.IndirectReference;
import ibex4.destinations.pdf.primitives.PrimitiveArrayOfInts;
import ibex4.destinations.pdf.primitives.PrimitiveDictionary;
import ibex4.destinations.pdf.primitives.PrimitiveInteger;
import ibex4.destinations.pdf.primitives.ProcSet;
import ibex4.destinations.pdf.primitives.ResourcesDictionary;
import ibex4.fonts.BoldFontShim;
import ibex4.fonts.FontFactory;
import ibex4.interfaces.ILogicalFont;
import ibex4.interfaces.ILogicalFontRO;
import ibex4.interfaces.IPhysicalFont;
import ibex4.logical.DocumentBase;
import ibex4.logical.LogicalImage;

import java.util.Iterator;

/**
 * PDFRenderingContext mixes together the "Rendering Context" of the image-layout stage
 * and the creation of the PDF objects.
* */
public class PDFRenderingContext extends RenderingContext {

	public PDFRenderingContext(ObjectNumberer on, DocumentBase doc, EncryptorRevision2 encryptor,  Catalog cat,Assembler assembler, FontFactory fontfact ) {
		super (on, doc, encryptor,cat,assembler, fontfact);
	}
	public GenericMap getImageToXObjectMap(){ 
		return _logical_image_to_xobject_image_or_transparency_group;
	}

	public GenericMap getLogicalFonts() {
		return _logicalToPhysicalFontMap;
	}

	public IPhysicalFont getPhysicalFontFromLogicalFont(RenderingContext rc, short font_handle) {
		IPhysicalFont result; 
		ILogicalFont font = getFont(font_handle);
		result = getPhysicalFontFromLogicalFont(rc, font);
		return result;
	}

	/**
	 * Looks up the cache first and creates and stores a physical font on a miss, so later calls
	 * for the same logical font return the same object.
	 */
	public IPhysicalFont getPhysicalFontFromLogicalFont(RenderingContext rc, ILogicalFontRO font) {
		IPhysicalFont result; 
		if (font instanceof BoldFontShim) {
			BoldFontShim bfs = (BoldFontShim) font;
			font = bfs.getRealFont();
		}
		result=(IPhysicalFont) _logicalToPhysicalFontMap.getObject(font);
		if (result != null) {
			return result;
		}
		result=FontObjectFactory.create(rc, font);
		_logicalToPhysicalFontMap.setObject(font, result);
		return result;
	}

	/**
	 * Builds the XObject only when the image has none yet, gives it an object number if it has
	 * none, and stores it back on the image.
	 */
	public void createImageXObjectIfNeeded(LogicalImage image) {
		XObject image_xobject = image.getXObject();
		if (image_xobject  == null) {
			image_xobject = ImageXObjectFactory.create(this,image);
			image_xobject.setNumberIfZero(getObjectNumberer());
			image.setData(null);/** allow the GarbageCollector to reclaim the BitmapData stored in the LogicalImage */
			image.setXObject(image_xobject);
		}
	}

	public void setImageToXObjectMapping(LogicalImage image,XObject image_or_group) {
		_logical_image_to_xobject_image_or_transparency_group.setObject(image, image_or_group);
	}

	/**
	 * Returns a group already mapped to this image; otherwise builds a new one with a fresh object
	 * number. The new group is not stored here; only setImageToXObjectMapping adds entries, so
	 * repeated calls without it build new groups.
	 */
	public PDFTransparencyGroupXObject getTransparencyGroupForImage(LogicalImage image) {
		PDFTransparencyGroupXObject group = null;
		group = (PDFTransparencyGroupXObject) _logical_image_to_xobject_image_or_transparency_group.getObject(image);
		if (group != null) {
			return group;
		}
		group = new PDFTransparencyGroupXObject( getObjectNumberer().getNext());
		// Identity transformation matrix for the form.
		int matrix_ints[] = {1,0,0,1,0,0};
		PrimitiveArrayOfInts ints = new PrimitiveArrayOfInts(matrix_ints);
		PDFGroupEntry group_entry = new PDFGroupEntry();
		group_entry.addEntry(Names.S, Names.TRANSPARENCY);
		// The group's colour space is DeviceCMYK when a PDF/X file is being created, otherwise a
		// reference to the default colour stream.
		if (getCreatingPDFXFile()) {
			group_entry.addEntry(Names.CS, Names.DEVICECMYK);
		} else {
			group_entry.addEntry(Names.CS, getPrimitiveReferenceToDefaultColorStream());
		}
		XObject image_x_object = image.getXObject();
		group.setImageXObject(image_x_object);
		ResourcesDictionary group_resources = new ResourcesDictionary();
		ProcSet proc_set = group_resources.getProcSet();
		int bbox_ints[] = {0,0,1,1};
		// The bounding box is scaled by 0.001, so a width of 72000 becomes 72.
		bbox_ints[2] = (int)(image.getWidthMpsF() * 0.001f);
		bbox_ints[3] =(int) (image.getHeightMps() * 0.001f);
		PrimitiveArrayOfInts bbox = new PrimitiveArrayOfInts(bbox_ints);
		group.addEntry(Names.MATRIX,ints).
		addEntry(Names.TYPE, Names.XOBJECT).
		addEntry(Names.SUBTYPE, Names.FORM).
		addEntry(Names.FORMTYPE, new PrimitiveInteger(1)).
		addEntry(Names.BBOX,bbox ).
		addEntry(Names.RESOURCES, group_resources);
		group.addEntry(Names.GROUP, group_entry);
		PrimitiveDictionary xobject_dict = new PrimitiveDictionary();
		proc_set.add(Names.IMAGEC).add(Names.IMAGEB).add(Names.IMAGEI);
		group_resources.addEntry(Names.PROCSET,proc_set );
		xobject_dict.addEntry(image_x_object.getName(), new IndirectReference(image_x_object));
		// Any extra bitmap XObjects attached to the image are also listed in the group's XObject
		// resources, so they can be resolved by name.
		if (image_x_object instanceof BitmapImageXObject) {
			BitmapImageXObject xo = (BitmapImageXObject) image_x_object;
			GenericList additionals = xo.getAdditionalObjects();
			if (! GenericList.empty(additionals)) {
				Iterator titr = additionals.iterator();
				while (titr.hasNext()) {
					Object t =  titr.next();
					if (t instanceof BitmapImageXObject) {
						BitmapImageXObject sub = (BitmapImageXObject) t;
						xobject_dict.addEntry(sub.getName(), new IndirectReference(sub));
					}
				}
			}
		}
		group_resources.addEntry(Names.NAME_XOBJECT,xobject_dict );
		// The group's content stream paints the image by its resource name with the Do operator.
		group.append("/").append(image_x_object.getName().getValue()).append(" Do");
		return group;
	}


}
