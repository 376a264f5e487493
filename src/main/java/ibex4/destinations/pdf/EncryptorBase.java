package ibex4.destinations.pdf;

import ibex4.exceptions.IbexException;
import ibex4.utils.helpers.ByteHelper;

import java.security.MessageDigest;

/**
 * A security handler: it gives the values of the /Encrypt dictionary and the document ID, and
 * encrypts the strings and streams of each object with that object's key.
 */
public abstract class EncryptorBase {
    private byte[] _documentId;

    public abstract int getV();

    public abstract int getR();

    public abstract byte[] getO();

    public abstract byte[] getU();

    public abstract int getKeyLengthBits();

    /**
     * The permission flags as the signed 32-bit integer written in the P entry.
     */
    public abstract int getPEntry();

    /**
     * Returns an encrypted copy of bytes; the input array is left unchanged.
     */
    public abstract byte[] encryptStream(PDFObject obj, byte[] bytes);

    /**
     * The first element of the trailer's ID array, made once from the time and a counter.
     */
    public byte[] getDocumentId() {
        if (_documentId == null) {
            String seed = System.currentTimeMillis() + " " + System.nanoTime() + " " + System.identityHashCode(this);
            _documentId = md5(ByteHelper.getBytes(seed));
        }
        return _documentId;
    }

    protected static byte[] md5(byte[] data) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return md.digest(data);
        } catch (Exception e) {
            throw new IbexException(e);
        }
    }
}
