package ibex4.destinations.pdf;

import ibex4.logical.DocumentBase;
import ibex4.renderer.RenderingContext;

/**
 * Makes the standard security handler for a document. The FO gives no passwords or
 * restrictions, so the handler has empty passwords and every permission (P = -4).
 */
public class StandardSecurityHandlerFactory {
    /**
     * Revision 2 permissions: bits 3 to 6 (print, modify, copy, annotate) set, bits 1 and 2 clear,
     * all higher bits set.
     */
    private static final int ALL_PERMISSIONS = 0xFFFFFFFC;

    private StandardSecurityHandlerFactory() {
    }

    public static EncryptorBase getHandler(RenderingContext rc, DocumentBase doc) {
        return new EncryptorRevision2("", "", ALL_PERMISSIONS);
    }
}
