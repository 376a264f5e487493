/*
 * Table footer: a header-or-footer body that differs only in the name it gives for error messages.
 */
package ibex4.formattingobjects.tables;

import ibex4.renderer.RenderingContext;

/**
 * FOM for fo:table-footer
 */

@SuppressWarnings("CloneableImplementsClone")
public class FOTableFooter extends FOTableHeaderOrFooter implements Cloneable {

    public FOTableFooter(RenderingContext rc) {
	super(rc);
    }

    @Override
    public String getDescriptionForErrorMessages() {
	return "table-footer";
    }
}
