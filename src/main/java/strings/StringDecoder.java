package strings;

/**
 * The app's hidden strings, looked up by key. They are not decoded in this project: each key reads
 * as its own number, so keys stay distinct without their text.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(long key) {
        return String.valueOf(key);
    }
}
