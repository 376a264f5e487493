/*
 * Logs each event of one flow until read returns false: start tags with their line number and byte
 * offset, end tags, and character data in brackets.
 */
package ibex4.intermediateformat;

import ibex4.logging.Logger;

/**
 * Logs the events of one flow, for diagnostics.
 */
public class Dumpiterator extends FlowIterator {

	public Dumpiterator(IntermediateFormat inter, long offset, String temp_file_name) {
		super(inter, offset, temp_file_name);
	}

	public void dump() {
		while (read()) {
			switch (getType()) {
			case 0:
				Logger.getLogger().info("<" + getName() + "> line " + getLineNumber() + " @ " + getOffsetOfCurrentElement());
				break;
			case 1:
				Logger.getLogger().info("</" + getName() + ">");
				break;
			case 2:
				Logger.getLogger().info("[" + getCharacters() + "]");
				break;
			default:
				break;
			}
		}
		// A second close is ignored, since read already closed the iterator.
		close();
	}
}
