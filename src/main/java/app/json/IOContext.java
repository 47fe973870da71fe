/*
 * Holds the per-parse buffers and the source object. When a read buffer is released, it is stored
 * in the first slot of context.a.
 */
package app.json;

public final class IOContext {
	public final i0.a_2 context;
	public final Object source;
	public char[] charBuffer;
	public int count;
	public byte[] readBuffer;
	public char[] outputChars;
	public byte[] writeBuffer;
	public final boolean managed;

	public IOContext(i0.a_2 context, Object source, boolean managed) {
		this.context = context;
		this.source = source;
		this.managed = managed;
	}

	public final void releaseByteBuffer(byte[] buffer) {
		if (buffer != null) {
			// A different array that is shorter than readBuffer is refused and left unreleased.
			// The same array, or one at least as long, is accepted. When buffer differs from
			// readBuffer, readBuffer must be non-null.
			if (buffer != this.readBuffer && buffer.length < this.readBuffer.length) {
				okio.a_2.j("Trying to release buffer smaller than original");
				return;
			}
			this.readBuffer = null;
			this.context.a[0] = buffer;
		}
	}
}
