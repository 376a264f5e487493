/*
 * Fetches raw bytes for an image or other resource named by a URL string. Both methods first ask
 * the context's URI resolver. They then dispatch by form: HTTP, HTTPS or file URLs, resource:
 * names, data URLs, existing local paths, and finally each base URI of the current document.
 * Failures are logged as warnings rather than thrown, and the result is null when nothing was
 * loaded.
 */
package ibex4.imageloaders;

import ibex4.collections.GenericList;
import ibex4.collections.GenericMap;
import ibex4.constants.RE;
import ibex4.logging.Logger;
import ibex4.logical.DocumentBase;
import ibex4.regularex.RegexWrapper;
import ibex4.renderer.RenderingContext;
import ibex4.utils.helpers.IOHelper;

import java.util.Iterator;

public class DataLoader {
	/**
	 * Set from the loader after each call that completes without an exception; after an exception
	 * it keeps the previous call's value.
	 */
	protected String _lastMimeType;

	public static String RESOURCE_PREFIX="resource:";
	public static final String DATA_URL_INMEMORY_PREFIX="data:application/ibex-image,";
	public static final String DATA_URL_IMAGE_INLINE_PREFIX="data:image/";
	public static final String DATA_URL_INLINE_PREFIX="data:";


	/**
	 * A non-null result from the URI resolver wins and skips every other source.
	 */
	public byte [] getImageDataFromURL( RenderingContext rc, String fileName ) {
		String url = fileName;

		byte [] ms = null;
		LanguageSpecificImageLoader lsim =new LanguageSpecificImageLoader();
		try {
			ms = rc.getBytesUsingURIResolver(url);
			if(ms==null) {
				RegexWrapper regexQualified_HTTP_OR_HTTPS_OR_FILE = rc.getRegexWrapperFactory().make(RE.qualifiedURL_HTTP_OR_HTTPS_OR_FILE);
				if (regexQualified_HTTP_OR_HTTPS_OR_FILE.getIsMatch(url)) {
					ms=lsim.loadFromHttpOrHttps(rc,url);
				} else {
					if (url.startsWith(RESOURCE_PREFIX)) {
						ms=lsim.loadFromResource(url);
					} else if (url!=null && url.startsWith(DATA_URL_INMEMORY_PREFIX)) {
						ms=lsim.loadFromMemory(rc,url);
					} else if (url!=null && url.startsWith(DATA_URL_IMAGE_INLINE_PREFIX)) {
						ms=lsim.loadFromInline(rc,url);
					} else if (IOHelper.FileExists(url)) {
						ms = lsim.loadLocalFile( rc, url );
					} else {
					    // Base URIs are tried in document order. A repeated URI is skipped via the
					    // map, a throwing attempt is ignored, and the first non-null result stops
					    // the loop. locationsTried is passed only to loadFromBaseURI and is read
					    // afterwards for the report.
					    boolean resourceLocated=false;
						// we'll now have to look for the resource relative to the base URI (if we have one)
						GenericList locationsTried = new GenericList();
						DocumentBase doc=rc.getDocument();
						if (doc!=null) {
							GenericList uris=doc.getBaseUri_XML();
							GenericMap unique=new GenericMap();
							Iterator uriitr=uris.iterator();
							while (uriitr.hasNext()) {
								String uri=(String)uriitr.next();
								if (!unique.containsKey(uri)) {
									unique.setObjectObject(uri,uri);
									try {
										ms=lsim.loadFromBaseURI(rc,locationsTried,uri,url);
										if (ms!=null) {
											resourceLocated=true;
											break;
										}
									} catch (Exception e) {
										//continue
									}
								}
							}
							
						}
						// Each tried location is logged once, even if several base URIs produced
						// the same one.
						if (!resourceLocated) {
						    Logger.getLogger().warning("Could not load image '"+url+"'");
							GenericMap unique=new GenericMap();
							Iterator stritr=locationsTried.iterator();
							while (stritr.hasNext()) {
								String str=(String)stritr.next();
								if (!unique.containsKey(str)) {
								    Logger.getLogger().warning("image not found at "+str);
									unique.setObjectObject(str,str);
								}
							}
						}
					}
				}
			}
			// Read even when every source failed, so it reflects the loader's state after the last
			// attempt.
			_lastMimeType=lsim.getLastMimeType();
		} catch (Exception e) {
			Logger.getLogger().warning("Failed to load image from '"+fileName+"' error is ["+e.getMessage()+"]",e);
		}
		return ms;
	}

	/**
	 * Follows the same order as getImageDataFromURL but adds a generic data: branch. Neither the
	 * base URIs nor the logged locations are de-duplicated.
	 */
	public byte [] getAnyDataFromURL( RenderingContext rc, String fileName ) {
		String url = fileName;

		byte [] ms = null;
		LanguageSpecificImageLoader lsim =new LanguageSpecificImageLoader();
		try {
			ms = rc.getBytesUsingURIResolver(url);
			if(ms==null) {
				RegexWrapper regexQualified_HTTP_OR_HTTPS_OR_FILE = rc.getRegexWrapperFactory().make(RE.qualifiedURL_HTTP_OR_HTTPS_OR_FILE);
				if (regexQualified_HTTP_OR_HTTPS_OR_FILE.getIsMatch(url)) {
					ms=lsim.loadFromHttpOrHttps(rc,url);
				} else {
					if (url.startsWith(RESOURCE_PREFIX)) {
						ms=lsim.loadFromResource(url);
					} else if (url!=null && url.startsWith(DATA_URL_INMEMORY_PREFIX)) {
						ms=lsim.loadFromMemory(rc,url);
					} else if (url!=null && url.startsWith(DATA_URL_IMAGE_INLINE_PREFIX)) {
						ms=lsim.loadFromInline(rc,url);
					} else if (url!=null && url.startsWith(DATA_URL_INLINE_PREFIX)) {
						ms=lsim.loadAnyTypeFromInline(rc,url);
					} else if (IOHelper.FileExists(url)) {
						ms = lsim.loadLocalFile( rc, url );
					} else {
					    boolean resourceLocated=false;
						// we'll now have to look for the resource relative to the base URI (if we have one)
						GenericList locationsTried = new GenericList();
						DocumentBase doc=rc.getDocument();
						if (doc!=null) {
							GenericList uris=doc.getBaseUri_XML();
							Iterator uriitr=uris.iterator();
							while (uriitr.hasNext()) {
								String uri=(String)uriitr.next();
								try {
									// Unlike the image variant, a base URI listed twice is tried
									// twice, and its locations are logged twice.
									ms=lsim.loadFromBaseURI(rc,locationsTried,uri,url);
									if (ms!=null) {
										resourceLocated=true;
										break;
									}
								} catch (Exception e) {
									//continue
								}
							}
							
						}
						if (!resourceLocated) {
						    Logger.getLogger().warning("Could not load image '"+url+"'");
							Iterator stritr=locationsTried.iterator();
							while (stritr.hasNext()) {
								String str=(String)stritr.next();
								Logger.getLogger().warning("image not found at "+str);
							}
						}
					}
				}
			}
			_lastMimeType=lsim.getLastMimeType();
		} catch (Exception e) {
			Logger.getLogger().warning("Failed to load image from '"+fileName+"' error is ["+e.getMessage()+"]",e);
		}
		return ms;
	}
}
