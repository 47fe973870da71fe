/*
 * Base type for JSON writers. It holds a closed flag, character escapes, a bitmask of enabled
 * WriteFeature values and a GeneratorContext. It declares the writes subclasses implement,
 * covering structure (start and end of objects and arrays, field names) and values (strings,
 * numbers, booleans, null and raw text). Errors are raised through fail, which throws a
 * WriteException without a throws clause.
 */
package json;

import jsoncontext.GeneratorContext;
import jsoncore.WriteException;
import jsoncore.WriteFeature;
import jsonescape.CharEscapes;
import jsonio.Node;

import java.io.Closeable;
import java.io.Flushable;

public abstract class GeneratorBase implements Closeable, Flushable {
    public boolean closed;
    public CharEscapes charEscapes;
    /**
     * A bitmask of WriteFeature mask bits, tested by isEnabled.
     */
    public int features;
    public GeneratorContext ioContext;

    static {
        // Reading the masks here makes WriteFeature initialize along with this class.
        int numbersAsStringsMask = WriteFeature.WRITE_NUMBERS_AS_STRINGS.mask;
        int escapeNonAsciiMask = WriteFeature.ESCAPE_NON_ASCII.mask;
        int strictDuplicateDetectionMask = WriteFeature.STRICT_DUPLICATE_DETECTION.mask;
    }

    public static void fail(final String s) {
        // sneakyThrow throws the WriteException itself, so the outer throw is never reached and
        // only satisfies the compiler. The exception leaves fail whether or not WriteException is
        // checked.
        throw sneakyThrow(new WriteException(s, null, null));
    }

    public final boolean isEnabled(final WriteFeature jsonWriteFeature) {
        // True when any bit of the feature's mask is set. For example, features 0b0110 with mask
        // 0b0100 gives true, and with mask 0b1000 gives false.
        return (this.features & jsonWriteFeature.mask) != 0;
    }

    public abstract void writeBoolean(final boolean value);

    public abstract void writeEndArray();

    public abstract void writeEndObject();

    public abstract void writeFieldName(final String value);

    public abstract void writeNull();

    public abstract void writeNumber(final double value);

    public abstract void writeNumber(final long value);

    public abstract void writeRaw(final char value);

    public abstract void writeRaw(final String value);

    public abstract void writeRaw(final char[] cbuf, final int len);

    public abstract void writeString(final Node node);

    public abstract void writeString(final String value);

    public abstract void writeStringField(final String fieldName, final String value);

    public abstract void writeStartArray();

    public abstract void writeStartObject();

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no ClassCastException occurs and the original
        // throwable propagates unchanged.
        throw (T) thrown;
    }
}
