/*
 * Writes a PDF file around the objects the catalog collects. It writes the header, then the
 * closing structures: output intents, the Info dictionary, the encryption and ID entries, the
 * cross-reference section and the trailer. initialise must run first because it stores the
 * RenderingContext that every other method writes through and writes the header. endPDFFile must
 * run last. It queues the remaining objects on the catalog and flushes them so each gets an
 * offset. Then it builds the cross-reference section from those offsets, and the trailer reads
 * that section. The fields carry state from the object-building steps to the trailer.
 */
package ibex4.renderer;

import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.config.UA2;
import ibex4.destinations.pdf.Bytes;
import ibex4.destinations.pdf.Catalog;
import ibex4.destinations.pdf.CrossReferenceSection;
import ibex4.destinations.pdf.EncryptorBase;
import ibex4.destinations.pdf.Names;
import ibex4.destinations.pdf.PDFDictionary;
import ibex4.destinations.pdf.PDFDictionaryWithStream;
import ibex4.destinations.pdf.PDFObject;
import ibex4.destinations.pdf.PDFReal;
import ibex4.destinations.pdf.PDFSignatureField;
import ibex4.destinations.pdf.RenderedObject;
import ibex4.destinations.pdf.StandardSecurityHandlerFactory;
import ibex4.destinations.pdf.primitives.IndirectReference;
import ibex4.destinations.pdf.primitives.IndirectReferenceStub;
import ibex4.destinations.pdf.primitives.Name;
import ibex4.destinations.pdf.primitives.PrimitiveArrayExpandable;
import ibex4.destinations.pdf.primitives.PrimitiveDictionary;
import ibex4.destinations.pdf.primitives.PrimitiveFactory;
import ibex4.destinations.pdf.primitives.PrimitiveInteger;
import ibex4.destinations.pdf.primitives.PrimitiveString;
import ibex4.destinations.pdf.primitives.PrimitiveUnicodeString;
import ibex4.exceptions.IbexException;
import ibex4.interfaces.ILogicalFontRO;
import ibex4.interfaces.IWriteableAsPDF;
import ibex4.logging.Logger;
import ibex4.logical.DocumentBase;
import ibex4.logical.UsedFontCollection;
import ibex4.utils.DictionaryEntry;
import ibex4.utils.UTF8Encoding;
import ibex4.utils.helpers.ByteHelper;
import ibex4.utils.helpers.StringHelper;
import ibex4.versioning.XVersion;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.util.Iterator;

public class Renderer {
	
	/**
	 * Built by crossReferenceTable. The trailer reads it for the Size entry and the startxref
	 * address, so it must exist before trailer runs.
	 */
	private CrossReferenceSection _section;
	/**
	 * Set by makeInfoObject, which endPDFFile always calls before trailer. The trailer writes an
	 * indirect reference to it.
	 */
	private PDFDictionary infoBlock;		
	/**
	 * Only assigned when the document is encrypted. The trailer writes an Encrypt entry only when
	 * this is non-null.
	 */
	private PDFDictionary _encrypt_block;
	/**
	 * Built whenever makeEncryptBlock runs, including ID-only runs. The trailer writes an ID entry
	 * only when this is non-null.
	 */
	private PrimitiveArrayExpandable _idBlock;
	/**
	 * Set by initialise. All output goes through this context, so the other methods need
	 * initialise to have run.
	 */
	protected RenderingContext _rc;
		
	protected void output(String s){
		// Strings are turned into bytes by ByteHelper before reaching the context.
		output(ByteHelper.getBytes(s));
	}
	
	private void output(byte[] bytes){		
		_rc.write(bytes);		
	}
	
	private void output(IWriteableAsPDF wr){
		// The object serialises itself into the context.
		wr.writeAsPDF(_rc);
	}
	
	protected void outputDocumentHeader()
	{
		// Used when there is no context or document. Otherwise the document's own PDF version
		// replaces it.
		String version = "1.3";
		if(_rc != null){
			DocumentBase doc = _rc.getDocument();
			if(doc != null){
				version = doc.getPDFVersion();
			}
		}		
		output("%PDF-" + version + "\n");		
		ibex4.utils.StringBuilder sig = new ibex4.utils.StringBuilder();
		// A second comment line of non-ASCII characters ending in CR LF, following the PDF header
		// convention. It is passed through the UTF8 encoder before writing.
		sig.append("%").append((char)200).append((char)193).append((char)196).append((char)215).append((char)13).append((char)10);
		byte[] bytes = UTF8Encoding.UTF8.GetBytes(sig.toString());
		output(bytes);
	}	
	
	/**
	 * Builds the Info dictionary and queues it on the catalog, taking a new object number from rc.
	 */
	private void makeInfoObject(RenderingContext rc){
		DocumentBase doc = rc.getDocument();			
		
		infoBlock = new PDFDictionary();
		infoBlock.setNumber(rc.getNext());
				
		infoBlock.addEntry(Names.PRODUCER, PrimitiveFactory.makeString(XVersion.getInfoVersion(), doc, infoBlock));
		// The creation and modification dates both come from the same context time, so they are
		// always equal.
		infoBlock.addEntry(Names.CREATIONDATE, PrimitiveFactory.makeDate(doc, infoBlock, rc.getCreationDateTime()));
		infoBlock.addEntry(Names.MODIFICATION_DATE, PrimitiveFactory.makeDate(doc, infoBlock, rc.getCreationDateTime()));
				
		if(doc != null){
			// Each of subject, author, title and keywords is skipped when the context says it was
			// already loaded from metadata. Each is only added when the document value is
			// non-empty.
			if(!rc.getSubjectLoadedFromMetadata()){
				String subject = doc.get((short) 263).getString(doc);
				if(!StringHelper.empty(subject))
				{
					infoBlock.addEntry(Names.SUBJECT, PrimitiveFactory.makeStringUnicode(subject, doc, infoBlock));
				}
			}
						
			if(!rc.getAuthorLoadedFromMetadata()){
				String author = doc.get((short) 264).getSpecifiedWithUnits();
				if(!StringHelper.empty(author))
				{
					infoBlock.addEntry(Names.AUTHOR, PrimitiveFactory.makeStringUnicode(author, doc, infoBlock));
				}
			}
			
			if(!rc.getTitleLoadedFromMetadata()){
				String title = doc.get((short) 266).getSpecifiedWithUnits();			
				if(!StringHelper.empty(title))
				{			
					infoBlock.addEntry(Names.TITLE, PrimitiveFactory.makeStringUnicode(title, doc, infoBlock));
				}
				else if(rc.getCreatingPDFXFile()){
					infoBlock.addEntry(Names.TITLE, PrimitiveFactory.makeStringUnicode("required-pdfx-title", doc, infoBlock));
				}
				else if(rc.getCreatingPDFAFile()){
					infoBlock.addEntry(Names.TITLE, PrimitiveFactory.makeStringUnicode("required-pdfa-title", doc, infoBlock));
				}					
			}
						
			// Unlike the entries above, the creator is taken from the document regardless of
			// metadata flags.
			String tmp = doc.get((short) 267).getString(doc);
			if(!StringHelper.empty(tmp)){
				infoBlock.addEntry(Names.CREATOR, PrimitiveFactory.makeStringUnicode(tmp, doc, infoBlock));
			}

			if(!rc.getKeywordsLoadedFromMetadata()){
				String keywords = doc.get((short) 265).getString(doc);
				if(!StringHelper.empty(keywords)){
					infoBlock.addEntry(Names.KEYWORDS, PrimitiveFactory.makeStringUnicode(keywords, doc, infoBlock));
				}
			}
			
			if(rc.getCreatingPDFXFile()){
				infoBlock.addEntry(Names.TRAPPED, Names.FALSE);				
			}
		}
				
		if(rc.getCreatingPDFXFile()){
			infoBlock.addEntry(Names.GTS_PDFXVersion, new PrimitiveString(infoBlock, rc.Settings.PDFX_VERSION));
		}
			
		// Each custom attribute key becomes an Info key with a Unicode string value. A key that
		// fails to become a Name is logged and skipped, so the remaining attributes are still
		// added.
		GenericMap map = doc.customAttributes();
		if(map != null){
			Iterator entryitr = map.keySet().iterator();
			while(entryitr.hasNext())
				{
				DictionaryEntry entry = new DictionaryEntry();
				entry.Key = entryitr.next();
				entry.Value = map.get(entry.Key);
				
				String key = (String)entry.Key;
				String val = (String)entry.Value;
				try{
					Name name = new Name(key);
					infoBlock.addEntry(name, PrimitiveFactory.makeStringUnicode(val, doc, infoBlock));
				}catch(Exception e){
					Logger.getLogger().info("error adding customer property [" + key + "] " + e.getMessage());
				}
			}
		}
		
		Catalog catalog = rc.getCatalog();
		// The Info object is only written if a catalog exists to queue it on.
		if(catalog != null){
			catalog.addUnwrittenObject(new RenderedObject(rc, infoBlock));
		}
	}
	
	/**
	 * For PDF/X output only, adds an OutputIntents array to the catalog holding one GTS_PDFX
	 * intent. The intent points at an ICC profile stream.
	 */
	private void addPDFXOutputIntents(RenderingContext rc) {	
		if(!rc.getCreatingPDFXFile()){
			return;
		}
				
		Catalog catalog = rc.getCatalog();
		
		if(catalog != null){						
			PDFXInfo info = rc.getPDFXInfo();		
			PrimitiveArrayExpandable intents = new PrimitiveArrayExpandable();
			PrimitiveDictionary output_intents_dictionary = new PrimitiveDictionary();
			output_intents_dictionary.addEntry(Names.TYPE, Names.OUTPUT_INTENT);			
			output_intents_dictionary.addEntry(Names.S, Names.GTS_PDFX);
			output_intents_dictionary.addEntry(Names.INFO, new PrimitiveString(catalog, info.info));
			output_intents_dictionary.addEntry(Names.OUTPUT_CONDITION_IDENTIFIER, new PrimitiveString(catalog, info.outputConditionIdentifier));
			output_intents_dictionary.addEntry(Names.OUTPUT_CONDITION, new PrimitiveString(catalog, info.outputCondition));
			output_intents_dictionary.addEntry(Names.REGISTRY_NAME, new PrimitiveString(catalog, info.registryName));
			
			// The profile stream gets its own object number and an N entry of 4.
			PDFDictionaryWithStream profile = new PDFDictionaryWithStream(rc.getNext());
			profile.addEntry(Names.N, new PrimitiveInteger(4));
			
			String fileName = info.colorProfileFileName;
			
			// With no file name the stream stays empty but is still queued and referenced below.
			if(!StringHelper.empty(fileName)){			
				try{
					ByteArrayOutputStream mem  = new ByteArrayOutputStream();
					byte[] buffer = new byte[1024];
					int bytes = 0;
					FileInputStream fs = new FileInputStream(fileName);
					// Reads the whole profile file in 1024-byte chunks into memory before
					// appending it to the stream.
					while((bytes = fs.read(buffer, 0, buffer.length)) > 0)
					{
						mem.write(buffer, 0, bytes);
					}
					fs.close();
					byte[] uncompressed = mem.toByteArray();
					if(uncompressed != null){
						Logger.getLogger().info("uncompressed size of color profile file is " + uncompressed.length);
					}
					
					profile.append(uncompressed);
				}catch(Exception e){
					Logger.getLogger().severe("failed to read color profile from file " + fileName + " [" + e.getMessage() + "]");
					throw new IbexException(e);
				}
			}
						
			if(profile != null){
				catalog.addUnwrittenObject(new RenderedObject(rc, profile));
				output_intents_dictionary.addEntry(Names.DESTOUTPUTPROFILE, new IndirectReference(profile));
			}
			intents.add(output_intents_dictionary);
			catalog.addEntry(Names.OUTPUT_INTENTS, intents);
		}

	}

	/**
	 * For PDF/A output only, adds an OutputIntents array with one GTS_PDFA1 intent to the catalog.
	 */
	private void addPDFAOutputIntents(RenderingContext rc) {	
		if(!rc.getCreatingPDFAFile()){
			return;
		}
				
		Catalog catalog = rc.getCatalog();
		
		if(catalog != null){						
			PDFAInfo info = rc.getPDFAInfo();		
			PrimitiveArrayExpandable output_indents_array = new PrimitiveArrayExpandable();
			PrimitiveDictionary pdfa_output_intent = new PrimitiveDictionary();
			pdfa_output_intent.addEntry(Names.TYPE, Names.OUTPUT_INTENT);			
			pdfa_output_intent.addEntry(Names.S, Names.GTS_PDFA1);
			
			pdfa_output_intent.addEntry(Names.INFO, new PrimitiveString(catalog, info.info));			
			pdfa_output_intent.addEntry(Names.OUTPUT_CONDITION_IDENTIFIER, new PrimitiveString(catalog, info.outputConditionIdentifier));
			pdfa_output_intent.addEntry(Names.OUTPUT_CONDITION, new PrimitiveString(catalog, info.outputCondition));
			pdfa_output_intent.addEntry(Names.REGISTRY_NAME, new PrimitiveString(catalog, info.registryName));
			
			// With the default colour profile, the intent points at the colour-space stream object
			// the context already numbered, so no new stream is created here.
			if(rc.getUsingDefaultColorProfile()){		
				pdfa_output_intent.addEntry(Names.DESTOUTPUTPROFILE, new IndirectReferenceStub(rc.getColorSpaceStreamObjectNumber()));
			}
			else{			
				PDFDictionaryWithStream profile = new PDFDictionaryWithStream(rc.getNext());
				profile.addEntry(Names.N, new PrimitiveInteger(4));	
				
				// With no profile file name, the new stream is queued empty.
				if(info != null && info.color_profile_file_name != null){
					try{
						ByteArrayOutputStream mem  = new ByteArrayOutputStream();
						byte[] buffer = new byte[1024];
						int bytes = 0;
						FileInputStream fs = new FileInputStream(info.color_profile_file_name);
						while((bytes = fs.read(buffer, 0, buffer.length)) > 0)
						{
							mem.write(buffer, 0, bytes);
						}
						fs.close();
						byte[] uncompressed = mem.toByteArray();
						if(uncompressed != null){
							Logger.getLogger().info("uncompressed size of color profile file is " + uncompressed.length);
						}
						profile.append(uncompressed);
					}catch(Exception e){
						Logger.getLogger().severe("failed to read color profile from file " + info.color_profile_file_name + " [" + e.getMessage() + "]");
						throw new IbexException(e);
					}
				}
							
				catalog.addUnwrittenObject(new RenderedObject(rc, profile));
				pdfa_output_intent.addEntry(Names.DESTOUTPUTPROFILE, new IndirectReference(profile));
			}
			output_indents_array.add(pdfa_output_intent);
			catalog.addEntry(Names.OUTPUT_INTENTS, output_indents_array);
		}

	}
	
    /**
     * Builds the Encrypt dictionary and the two-element ID array. When onlyMakeId is true, only
     * the ID array is built.
     */
    private void makeEncryptBlock(RenderingContext rc, boolean onlyMakeId){
    	EncryptorBase encryptor = rc.getEncryptor();
		
    	if(encryptor == null){//could be specified by caller
    		// Falls back to the standard security handler for this document and stores it on the
    		// context, so the later getEncryptor call below returns it.
    		encryptor = _rc.setEncryptor(StandardSecurityHandlerFactory.getHandler(_rc, _rc.getDocument()));
		}
		
    	if(!onlyMakeId)
    	{
	    	_encrypt_block = new PDFDictionary();
	    	_encrypt_block.addEntry(Names.FILTER, new Name("Standard"));
	        _encrypt_block.addEntry(Names.V, new PrimitiveInteger(encryptor.getV()));
	    	_encrypt_block.addEntry(Names.O, new PrimitiveUnicodeString(encryptor.getO()));
	    	_encrypt_block.addEntry(Names.U, new PrimitiveUnicodeString(encryptor.getU()));
	        _encrypt_block.addEntry(Names.LENGTH, new PrimitiveInteger(encryptor.getKeyLengthBits()));
	        
	        int signed = encryptor.getPEntry();
	        _encrypt_block.addEntry(Names.P, new PrimitiveInteger(signed));
	        _encrypt_block.addEntry(Names.R, new PrimitiveInteger(encryptor.getR()));
	        // The number is assigned after the entries are filled, and the dictionary is then
	        // queued so it is written before the cross-reference table.
	        _encrypt_block.setNumber(rc.getNext());
			
	        rc.getCatalog().addUnwrittenObject(new RenderedObject(rc, _encrypt_block));
    	}		
				
        // Both ID elements are the same document id bytes.
        _idBlock = new PrimitiveArrayExpandable();
        byte[] id = rc.getEncryptor().getDocumentId();
        _idBlock.add(new PrimitiveUnicodeString(id));
        _idBlock.add(new PrimitiveUnicodeString(id));         
    }

	/**
	 * Must be called before any other output, because it stores the context and writes the header.
	 */
	public void initialise(RenderingContext rc) {
		_rc = rc;
		outputDocumentHeader();			
	}
	
	/**
	 * When endOfFile is true, the catalog writes everything it has queued. endPDFFile relies on
	 * this so all objects have offsets before the cross-reference table is built.
	 */
	public	void writeUnwrittenObjects(boolean endOfFile){
		Catalog catalog = _rc.getCatalog();
		catalog.writeUnwrittenObjects(endOfFile);
	}

	/**
	 * The order matters. Output intents, math objects, the AcroForm and the catalog's own objects
	 * are queued first, then Info and Encrypt. writeUnwrittenObjects(true) then gives each object
	 * an offset. crossReferenceTable must follow it, and trailer reads the section it builds.
	 * Finally the catalog's deferred file is deleted.
	 */
	public void endPDFFile() {		
		Catalog catalog = _rc.getCatalog();
			
		addPDFXOutputIntents(_rc);
		addPDFAOutputIntents(_rc);
		addMathObjects(_rc);
		
		if(UA2.SecurityEnableDigitalSigning){
			makeAcroformObject(_rc);
		}
			
		catalog.makePDFObjects(_rc);
		makeInfoObject(_rc);
					
		boolean encrypt = _rc.getDocument().getEncrypted();
		
		// An ID array is needed for encrypted, PDF/X, PDF/A or signed output. Only the encrypted
		// case also gets an Encrypt dictionary. For example, an unencrypted PDF/A file passes
		// onlyMakeId as true.
		if((encrypt ||_rc.getCreatingPDFXFile() || _rc.getCreatingPDFAFile() || UA2.SecurityEnableDigitalSigning)){
			
			boolean onlyMakeDocumentId = !encrypt;			
			makeEncryptBlock(_rc, onlyMakeDocumentId);
		}			
			
		writeUnwrittenObjects(true);
		crossReferenceTable(catalog);
		trailer(catalog);
		catalog.deleteDeferredFile(); 
	}
	
	/**
	 * Fills the section's offset array, indexed by object number, from each written object's
	 * offset. An object whose number is at or beyond the array length is logged and left out.
	 */
	private void crossReferenceTable(Catalog catalog){
    	int number_of_last_written_object = 0;
    	GenericList roc = catalog.getWrittenObjects();
        _section = new CrossReferenceSection(roc.size());

        long[] offsets = _section.getOffsets();        
        Iterator roitr = roc.iterator();
        while(roitr.hasNext()){
        	RenderedObject ro = (RenderedObject)roitr.next();
        	int ono = ro.getObjectNumber();
        	if(ono >= offsets.length){
        		Logger.getLogger().severe("internal error: an object was created but not added to catalog, last written=" + number_of_last_written_object);
        	}
        	else{
	        	offsets[ro.getObjectNumber()] = ro.getOffset();	        	
	        	number_of_last_written_object = ro.getObjectNumber();
        	}
        }
        
        // The start address is taken before the section is written, so startxref in the trailer
        // points at its first byte.
        _section.setStartAddress(_rc.getOffset());
        output(_section);   

	}

	/**
	 * Writes the trailer dictionary (Size, Info, optional Encrypt and ID, Root), then startxref
	 * and the end marker. Any exception is wrapped in IbexException.
	 */
	private void trailer(Catalog catalog) {
		try{
	        _rc.write("trailer\n<<\n");			
			Names.SIZE.writeAsPDF(_rc);
			_rc.write(Bytes.SPACE);			
			PDFReal.getBytes(_rc, _section.getCountOfEntries());
			_rc.write(Bytes.CR);			
			Names.INFO.writeAsPDF(_rc);
			_rc.write(Bytes.SPACE);		
			infoBlock.getReference(_rc);
			_rc.write(Bytes.CR);					
			if(_encrypt_block != null)
			{
				Names.ENCRYPT.writeAsPDF(_rc);
				_rc.space();
				_encrypt_block.getReference(_rc);
				_rc.write(Bytes.CR);
			}
			if(_idBlock != null)
			{
				Names.ID.writeAsPDF(_rc);
				_rc.write(Bytes.SPACE);		
				_idBlock.writeAsPDF(_rc);
				_rc.write(Bytes.CR);
			}
			Names.ROOT.writeAsPDF(_rc);
			_rc.write(Bytes.SPACE);
			catalog.getReference(_rc);
			_rc.write("\n");			
			_rc.write(">>\n");
			_rc.write("startxref\n");
			PDFReal.getBytes(_rc, _section.getStartAddress());
			_rc.write("\n");
			_rc.write("%%EOF\n");
		}catch(Exception e){
			throw new IbexException(e);
		}

	}
	
	/**
	 * Builds an AcroForm whose Fields array holds only the digital signature field. Its default
	 * appearance uses the fallback font at size 0 in gray 0. The AcroForm and the signature field
	 * are both queued on the catalog.
	 */
	public void makeAcroformObject(RenderingContext rc){
		PDFDictionary acroformDictionary = new PDFDictionary();
		acroformDictionary.setNumber(rc.getNext());
		Catalog catalog = rc.getCatalog();
				
		PrimitiveArrayExpandable fieldList = new PrimitiveArrayExpandable();
		PDFSignatureField sig = rc.getDigitalSignatureField();
		fieldList.add(new IndirectReference(sig));
		
		acroformDictionary.addEntry(Names.FIELDS, fieldList);
		PrimitiveDictionary resourcesDictionary = new PrimitiveDictionary();				
		
		ILogicalFontRO fallbackFont = rc.getFont(rc.getFallbackFontHandle());
		ibex4.utils.StringBuilder buff = new ibex4.utils.StringBuilder("/");
		buff.append(fallbackFont.getUniqueName());
		buff.append(" 0 Tf 0 g");
		
		PrimitiveString defaultAppearanceDictionary = new PrimitiveString(acroformDictionary, buff.toString());
		
		UsedFontCollection fontsInFields = rc.getDocument().getFontsUsedInFields();
		// The fallback font is added to the fields' font collection and its unwritten fonts are
		// written first, so the DR Font dictionary can refer to them.
		fontsInFields.addFont(fallbackFont);
		
		fontsInFields.writeUnwrittenFontsToObjectList(rc);
		resourcesDictionary.addEntry(Names.FONT, fontsInFields.makeDictionary(rc));		
		acroformDictionary.addEntry(Names.DR, resourcesDictionary);
		
		PrimitiveString appearance = new PrimitiveString(acroformDictionary, "/" + fallbackFont.getUniqueName() + " 0 Tf 0 g ");
		acroformDictionary.addEntry(Names.DA, defaultAppearanceDictionary);	
		rc.getCatalog().addEntry(Names.ACROFORM, new IndirectReference(acroformDictionary));		
		catalog.addUnwrittenObject(new RenderedObject(rc, acroformDictionary));
		catalog.addUnwrittenObject(new RenderedObject(rc, sig));		
	}
	
	/**
	 * Queues every math object the catalog holds so it is written with the rest of the file. A
	 * null or empty list adds nothing.
	 */
	private void addMathObjects(RenderingContext rc){
		Catalog catalog = rc.getCatalog();
		GenericList mathos = catalog.getMathObjects();
		if(mathos != null && mathos.size() > 0){
			Iterator objitr = mathos.iterator();
			while(objitr.hasNext()){
				PDFObject obj = (PDFObject)objitr.next();
				catalog.addUnwrittenObject(new RenderedObject(rc, obj));
			}
		}
	}
	
	public RenderingContext getRC(){
		return _rc;
	}	
}
