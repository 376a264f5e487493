/*
 * Table header: a header-or-footer body that differs only in the name it gives for error messages.
 */
package ibex4.formattingobjects.tables;

import ibex4.renderer.RenderingContext;

/**
 * FOM for fo:table-header
 */
@SuppressWarnings("CloneableImplementsClone")
public class FOTableHeader extends FOTableHeaderOrFooter implements Cloneable {

    public FOTableHeader(RenderingContext rc) {
	super(rc);
    }

    @Override
    public String getDescriptionForErrorMessages() {
	return "table-header";
    }
}
