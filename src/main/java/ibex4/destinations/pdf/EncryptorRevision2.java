package ibex4.destinations.pdf;

import ibex4.licensing.RC4;
import ibex4.utils.helpers.ByteHelper;

/**
 * The standard security handler, revision 2: RC4 with a 40-bit key made with MD5 from the
 * passwords, the permissions and the document ID (ISO 32000-1, 7.6.3).
 */
public class EncryptorRevision2 extends EncryptorBase {
    private static final byte[] PADDING = {
        (byte) 0x28, (byte) 0xBF, (byte) 0x4E, (byte) 0x5E, (byte) 0x4E, (byte) 0x75, (byte) 0x8A, (byte) 0x41,
        (byte) 0x64, (byte) 0x00, (byte) 0x4E, (byte) 0x56, (byte) 0xFF, (byte) 0xFA, (byte) 0x01, (byte) 0x08,
        (byte) 0x2E, (byte) 0x2E, (byte) 0x00, (byte) 0xB6, (byte) 0xD0, (byte) 0x68, (byte) 0x3E, (byte) 0x80,
        (byte) 0x2F, (byte) 0x0C, (byte) 0xA9, (byte) 0xFE, (byte) 0x64, (byte) 0x53, (byte) 0x69, (byte) 0x7A };

    private static final int KEY_LENGTH_BYTES = 5;

    private String _userPassword;
    private String _ownerPassword;
    private int _permissions;
    private byte[] _o;
    private byte[] _u;
    private byte[] _key;

    /**
     * An empty owner password takes the user password, as the standard asks.
     */
    public EncryptorRevision2(String userPassword, String ownerPassword, int permissions) {
        _userPassword = userPassword == null ? "" : userPassword;
        _ownerPassword = (ownerPassword == null || ownerPassword.length() == 0) ? _userPassword : ownerPassword;
        _permissions = permissions;
    }

    public int getV() {
        return 1;
    }

    public int getR() {
        return 2;
    }

    public int getKeyLengthBits() {
        return KEY_LENGTH_BYTES * 8;
    }

    public int getPEntry() {
        return _permissions;
    }

    public byte[] getO() {
        if (_o == null) {
            // algorithm 3: RC4 of the padded user password under the owner password's hash
            byte[] hash = md5(pad(_ownerPassword));
            byte[] ownerKey = new byte[KEY_LENGTH_BYTES];
            System.arraycopy(hash, 0, ownerKey, 0, KEY_LENGTH_BYTES);
            _o = rc4(ownerKey, pad(_userPassword));
        }
        return _o;
    }

    public byte[] getU() {
        if (_u == null) {
            // algorithm 4: the padding string encrypted with the file key
            _u = rc4(getKey(), PADDING);
        }
        return _u;
    }

    /**
     * Algorithm 2: MD5 of the padded user password, O, P (low byte first) and the first ID.
     */
    private byte[] getKey() {
        if (_key == null) {
            byte[] o = getO();
            byte[] id = getDocumentId();
            byte[] input = new byte[32 + o.length + 4 + id.length];
            System.arraycopy(pad(_userPassword), 0, input, 0, 32);
            System.arraycopy(o, 0, input, 32, o.length);
            int p = _permissions;
            input[32 + o.length] = (byte) (p & 0xff);
            input[33 + o.length] = (byte) ((p >> 8) & 0xff);
            input[34 + o.length] = (byte) ((p >> 16) & 0xff);
            input[35 + o.length] = (byte) ((p >> 24) & 0xff);
            System.arraycopy(id, 0, input, 36 + o.length, id.length);
            byte[] hash = md5(input);
            _key = new byte[KEY_LENGTH_BYTES];
            System.arraycopy(hash, 0, _key, 0, KEY_LENGTH_BYTES);
        }
        return _key;
    }

    /**
     * Algorithm 1: the object key is MD5 of the file key, the object number (3 bytes) and the
     * generation 0 (2 bytes), cut to 10 bytes.
     */
    public byte[] encryptStream(PDFObject obj, byte[] bytes) {
        if (bytes == null) return null;
        int number = obj == null ? 0 : obj.getNumber();
        byte[] key = getKey();
        byte[] input = new byte[key.length + 5];
        System.arraycopy(key, 0, input, 0, key.length);
        input[key.length] = (byte) (number & 0xff);
        input[key.length + 1] = (byte) ((number >> 8) & 0xff);
        input[key.length + 2] = (byte) ((number >> 16) & 0xff);
        input[key.length + 3] = 0;
        input[key.length + 4] = 0;
        byte[] hash = md5(input);
        byte[] objectKey = new byte[Math.min(key.length + 5, 16)];
        System.arraycopy(hash, 0, objectKey, 0, objectKey.length);
        return rc4(objectKey, bytes);
    }

    private static byte[] pad(String password) {
        byte[] pw = ByteHelper.getBytes(password);
        byte[] result = new byte[32];
        int n = Math.min(pw.length, 32);
        System.arraycopy(pw, 0, result, 0, n);
        System.arraycopy(PADDING, 0, result, n, 32 - n);
        return result;
    }

    private static byte[] rc4(byte[] key, byte[] data) {
        byte[] result = new byte[data.length];
        System.arraycopy(data, 0, result, 0, data.length);
        RC4 rc4 = new RC4();
        RC4.rc4_key state = new RC4.rc4_key();
        rc4.prepare_key(key, key.length, state);
        rc4.encrypt(result, result.length, state);
        return result;
    }
}
