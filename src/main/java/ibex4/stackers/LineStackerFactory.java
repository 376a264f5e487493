/*
 * Picks the line stacker for a line from the string value of its property 108. Each of the three
 * recognised strategy names maps to the matching stacker held by the rendering context. Any other
 * value, including a missing one, logs a warning and falls back to the max-height stacker.
 */
package ibex4.stackers;

import ibex4.constants.Ids;
import ibex4.formattingobjects.FOLine;
import ibex4.logging.Logger;
import ibex4.renderer.RenderingContext;

public abstract class LineStackerFactory {

    public static AbstractLineStacker make(final RenderingContext rc, final FOLine line) {
        final String strategy = line.get((short) 108).getString(line);

        if ("font-height".equals(strategy)) {
            return rc.getLineStackerFontHeight();
        }
        else if ("line-height".equals(strategy)) {
            return rc.getLineStackerLineHeight();
        }
        else if ("max-height".equals(strategy)) {
            return rc.getLineStackerMaxHeight();
        }
        else {
            Logger.getLogger().warning("element has invalid value for " + Ids.names[108] + " '" + strategy + "' should be one of (" + "font-height" + "," + "line-height" + "," + "max-height" + "), using " + "max-height");
            return rc.getLineStackerMaxHeight();
        }
    }
}
