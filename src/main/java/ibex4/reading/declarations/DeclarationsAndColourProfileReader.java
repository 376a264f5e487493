/*
 * Handlers for fo:declarations and fo:color-profile each build their node, read its attributes
 * against the current context, record it in the rendering context and push it. Pushing makes the
 * node the parent that nested elements find at the top of the context.
 */
package ibex4.reading.declarations;

import ibex4.formattingobjects.Declarations;
import ibex4.formattingobjects.FOColorProfile;
import ibex4.intermediateformat.IFIterator;
import ibex4.intermediateformat.IntermediateFormat;
import ibex4.reading.XMLEvent;
import ibex4.reading.XMLEventHandler;
import ibex4.reading.XMLEventReader;
import ibex4.renderer.RenderingContext;

/**
 * Reads fo:declarations and the color profiles it declares.
 */
public class DeclarationsAndColourProfileReader extends XMLEventReader {

	public DeclarationsAndColourProfileReader() {
		_eventMap.add("declarations", new DeclarationsEventHandler());
		_eventMap.add("color-profile", new ColorProfileEventHandler());
	}

	@Override
	protected IFIterator getIterator(IntermediateFormat iform) {
		return iform.getDeclarationsIterator();
	}

	private static class DeclarationsEventHandler extends XMLEventHandler {
		public void OnStart(RenderingContext rc, XMLEvent evnt) {
			Declarations declarations = new Declarations(rc);
			declarations.createProperties(evnt.context, evnt.attrs);
			rc.setDeclarations(declarations);
			evnt.context.push(declarations);
		}
	}

	/**
	 * The profile is known by its color-profile-name, to the declarations and to rc.
	 */
	private static class ColorProfileEventHandler extends XMLEventHandler {
		public void OnStart(RenderingContext rc, XMLEvent evnt) {
			String name = evnt.attrs.getString("color-profile-name");
			FOColorProfile profile = new FOColorProfile(rc);
			// Properties are read before the push, so createProperties sees the parent at the top
			// of the context, not the profile itself.
			profile.createProperties(evnt.context, evnt.attrs);
			// The declarations receive the profile only when they are its direct parent. Elsewhere
			// the profile is still registered with rc and pushed.
			if (evnt.context.peek() instanceof Declarations) {
				((Declarations) evnt.context.peek()).addColorProfile(name, profile);
			}
			rc.addColorProfile(name, profile);
			evnt.context.push(profile);
		}
	}
}
