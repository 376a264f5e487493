package ibex4.licensing;

/**
 * The RC4 stream cipher. prepare_key sets a key's state from the key bytes; encrypt then XORs
 * the key stream into the data in place, so the same call also decrypts.
 */
public class RC4 {

    /**
     * The cipher state: a permutation of 0..255 and two indexes.
     */
    public static class rc4_key {
        public int[] state = new int[256];
        public int x;
        public int y;
    }

    public void prepare_key(byte[] key_data, int key_data_len, rc4_key key) {
        int[] state = key.state;
        for (int i = 0; i < 256; i++) {
            state[i] = i;
        }
        key.x = 0;
        key.y = 0;
        int j = 0;
        for (int i = 0; i < 256; i++) {
            j = (j + state[i] + (key_data[i % key_data_len] & 0xff)) & 0xff;
            int swap = state[i];
            state[i] = state[j];
            state[j] = swap;
        }
    }

    public void encrypt(byte[] buffer, int buffer_len, rc4_key key) {
        int[] state = key.state;
        int x = key.x;
        int y = key.y;
        for (int i = 0; i < buffer_len; i++) {
            x = (x + 1) & 0xff;
            y = (y + state[x]) & 0xff;
            int swap = state[x];
            state[x] = state[y];
            state[y] = swap;
            buffer[i] ^= (byte) state[(state[x] + state[y]) & 0xff];
        }
        key.x = x;
        key.y = y;
    }
}
