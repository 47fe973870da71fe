/*
 * File helpers: recursive deletion over a bottom-up FileTreeWalk, plus whole-file text reading and
 * writing in Charsets.DEFAULT. Writing goes through writeChunked, which encodes short strings at
 * once and long ones in chunks of 8192 chars. Reading and writing close their stream on the
 * success path, and pass it to closeFinally together with the error on the failure path.
 */
package filewalk;

import analytics.Analytics;
import base.UtilityBase;
import benefit.Charsets;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import reactive.ReactiveFlow;

public abstract class FileUtils extends UtilityBase {
    /**
     * Returns false if any file could neither be deleted nor was already gone, yet keeps going so
     * the remaining files are still tried. Because the walk is bottom-up, a directory is deleted
     * only after its contents.
     */
    public static boolean deleteRecursively(File file) {
        boolean success = true;
        FileTreeIterator it = new FileTreeIterator(new FileTreeWalk(file));
        while (true) {
            while (it.hasNext()) {
                File f = (File)it.next();
                // A file that has already vanished counts as success.
                if (f.delete() || !f.exists()) {
                    if (success) {
                        continue;
                    }
                }
                success = false;
            }
            return success;
        }
    }

    public static String readText(File file) throws IOException {
        Charset charset = Charsets.DEFAULT;
        InputStreamReader reader = new InputStreamReader(new FileInputStream(file), charset);
        String text;

        try {
            text = Analytics.readFully(reader);
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                // The error is rethrown after closeFinally receives the reader, so the caller
                // still sees the original failure.
                ReactiveFlow.closeFinally(reader, error);
            }
        }
        // This runs only on success, since the error path has already thrown.
        reader.close();
        return text;
    }

    public static void writeText(File file, String text) throws IOException {
        Charset charset = Charsets.DEFAULT;
        FileOutputStream stream = new FileOutputStream(file);

        try {
            writeChunked(stream, text, charset);
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                ReactiveFlow.closeFinally(stream, error);
            }
        }
        stream.close();
    }

    public static final void writeChunked(FileOutputStream stream, String s, Charset charset) throws IOException {
        // Strings under 16384 chars are encoded in one getBytes call.
        if (s.length() < 16384) {
            byte[] bytes = s.getBytes(charset);
            stream.write(bytes);
        } else {
            // Encode in chunks; a char left unencoded at the end of a chunk is carried into the next one.
            int offset = 0;

            int end;
            CharsetEncoder newEncoder = charset.newEncoder();
            CodingErrorAction action = CodingErrorAction.REPLACE;
            // REPLACE makes malformed or unmappable input come out as the replacement bytes
            // instead of raising an error.
            CharsetEncoder encoder = newEncoder.onMalformedInput(action).onUnmappableCharacter(action);

            CharBuffer inBuffer = CharBuffer.allocate(8192);

            // The output buffer fits the worst case for a full chunk. With a maxBytesPerChar of
            // 3.0, it is 8192 × 3 = 24576 bytes.
            int encodedBytesPerChar = (int) (float) Math.ceil(encoder.maxBytesPerChar());
            ByteBuffer outBuffer = ByteBuffer.allocate(
                    8192 * encodedBytesPerChar
            );

            for (int start = 0; start < s.length(); start = end) {
                // A carried char shortens the chunk. For 20000 chars, the first chunk takes 8192;
                // if one char is carried, the next takes 8191 after it.
                int c = Math.min(8192 - offset, s.length() - start);
                end = start + c;
                char[] chars = inBuffer.array();
                s.getChars(start, end, chars, offset);
                ((Buffer)inBuffer).limit(c + offset);
                // Only the last chunk passes true, which lets the encoder handle a char still
                // pending at the very end.
                boolean endOfInput = end == s.length();

                // Underflow means the encoder consumed all it could; any other result stops the
                // loop after the check call.
                boolean condition = encoder.encode(inBuffer, outBuffer, endOfInput).isUnderflow();
                if (!condition) {
                    okio.a_2.A("Check failed.");
                    break;
                }
                stream.write(outBuffer.array(), 0, outBuffer.position());
                if (inBuffer.position() != inBuffer.limit()) {
                    // An offset of 1 makes the next getChars write after the carried char at index
                    // 0.
                    offset = 1;
                    inBuffer.put(0, inBuffer.get());
                } else {
                    offset = 0;
                }

                ((Buffer)inBuffer).clear();
                ((Buffer)outBuffer).clear();
            }
        }

    }

    protected FileUtils() {
        super(0);
    }
}
