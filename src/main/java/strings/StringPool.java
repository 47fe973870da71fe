package strings;

/**
 * The app's store of hidden strings, looked up by key. The strings are not decoded in this
 * project: every key reads as an empty string.
 */
public final class StringPool {
    private StringPool() {
    }

    public static String get(long key) {
        return "";
    }
}
