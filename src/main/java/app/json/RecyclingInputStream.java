/*
 * Serves the bytes already held in a buffer, from start up to end, before reading from the wrapped
 * stream. Once those bytes are read or skipped, the buffer goes back to the IOContext, and each
 * call then passes straight through to in. While the buffer is held, mark and reset do nothing and
 * markSupported reports false.
 */
package app.json;

import java.io.IOException;
import java.io.InputStream;

public final class RecyclingInputStream extends InputStream {
	public byte[] buffer;
	public final InputStream in;
	public final IOContext context;
	public final int end;
	public int pointer;

	public RecyclingInputStream(IOContext context, InputStream input, byte[] buffer, int start, int end) {
		this.context = context;
		this.in = input;
		this.buffer = buffer;
		this.pointer = start;
		this.end = end;
	}

	@Override
	public final int available() throws IOException {
		// While buffered bytes remain, only those are counted, not the bytes in the wrapped
		// stream.
		if (buffer != null) return end - pointer;
		return in.available();
	}

	@Override
	public final void close() throws IOException {
		releaseBuffer();
		in.close();
	}

	public final void releaseBuffer() {
		byte[] released = this.buffer;
        // The field is cleared before the buffer is handed on, so a second call does nothing and
        // the buffer is released at most once.
        if (released == null) return;
        this.buffer = null;
        IOContext ctx = this.context;
        if (ctx == null) return;
        ctx.releaseByteBuffer(released);
	}

	@Override
	public final void mark(int limit) {
		if (buffer == null) in.mark(limit);
	}

	@Override
	public final boolean markSupported() {
		if (buffer == null && in.markSupported()) return true;
		return false;
	}

	@Override
	public final int read() throws IOException {
		if (buffer != null) {
			// The buffer is released as soon as its last byte is read, so the next read goes
			// straight to in.
			int value = buffer[pointer++] & 255;
            if (pointer < end) return value;
            releaseBuffer();
            return value;
        }
		return in.read();
	}

	@Override
	public final int read(byte[] bytes) throws IOException {
		return read(bytes, 0, bytes.length);
	}

	@Override
	public final int read(byte[] bytes, int offset, int len) throws IOException {
		if (buffer != null) {
			int remaining = end - pointer;
            // A single read never mixes buffered and stream bytes. For example, with 3 bytes left
            // and len 10, only 3 bytes are copied and 3 is returned.
            if (len > remaining) len = remaining;
            System.arraycopy(buffer, pointer, bytes, offset, len);
            pointer += len;
            if (pointer >= end) releaseBuffer();
            return len;
        }
		return in.read(bytes, offset, len);
	}

	@Override
	public final void reset() throws IOException {
		if (buffer == null) {
			in.reset();
		}
	}

	@Override
	public final long skip(long n) throws IOException {
		long buffered = 0;
		if (buffer != null) {
			// Example: with 5 bytes buffered and n = 8, the buffer is released and 3 more are
			// skipped in in, returning in's count plus 5. When n equals the buffered count, the
			// buffer is also released.
			buffered = (long) end - ((long) pointer);
			if (buffered > n) {
				pointer += (int) n;
				return n;
			}
			releaseBuffer();
			n -= buffered;
		}
		if (n > 0) return in.skip(n) + buffered;
		return buffered;
	}
}
