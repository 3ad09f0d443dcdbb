/*
 * Wraps an InputStream and first serves bytes already held in an array between pos and limit, then
 * reads from the wrapped stream. When the buffered bytes run out, or on close, the array is handed
 * once to the releaser and the field is set to null; from then on every call goes straight to the
 * source. While buffered bytes remain, mark and reset do nothing and markSupported returns false,
 * so a caller cannot rewind into the buffered region.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class BufferedRewindStream extends InputStream {
    /**
     * Non-null while buffered bytes remain to be served; null means pure pass-through.
     */
    public byte[] buffer;
    public final BufferReleaser releaser;
    public final InputStream source;
    public final int limit;
    /**
     * Index of the next buffered byte to return. Bytes at limit and beyond are never served from
     * the array.
     */
    public int pos;
    public BufferedRewindStream(BufferReleaser bufferReleaser, InputStream inputStream, byte[] buffer, int pos, int limit) {
        this.releaser = bufferReleaser;
        this.source = inputStream;
        this.buffer = buffer;
        this.pos = pos;
        this.limit = limit;
    }
    @Override
    public final int available() throws IOException {
        byte[] data = this.buffer;
        // Counts only the buffered bytes, even if the source has more available.
        return data != null ? this.limit - this.pos : this.source.available();
    }
    @Override
    public final void close() throws IOException {
        releaseBuffer();
        this.source.close();
    }
    /**
     * Sets the field to null before calling the releaser, so a second call, such as close after
     * the buffer is exhausted, does nothing. With a null releaser the array is simply dropped.
     */
    public final void releaseBuffer() {
        byte[] data = this.buffer;
        if (data != null) {
            this.buffer = null;
            BufferReleaser bufferReleaser = this.releaser;
            if (bufferReleaser != null) {
                bufferReleaser.release(data);
            }
        }
    }
    @Override
    public final void mark(int readLimit) {
        if (this.buffer == null) {
            this.source.mark(readLimit);
        }
    }
    @Override
    public final boolean markSupported() {
        return this.buffer == null && this.source.markSupported();
    }
    @Override
    public final int read(byte[] target) throws IOException {
        return read(target, 0, target.length);
    }
    @Override
    public final int read(byte[] target, int offset, int length) throws IOException {
        byte[] data = this.buffer;
        if (data == null) {
            return this.source.read(target, offset, length);
        }
        int start = this.pos;
        int end = this.limit;
        int remaining = end - start;
        // A single call never mixes buffered and source bytes. Example: with pos 10, limit 14 and
        // length 8, it copies 4 bytes, returns 4 and releases the buffer, so the next read goes to
        // the source.
        if (length > remaining) {
            length = remaining;
        }
        System.arraycopy(data, start, target, offset, length);
        int newPos = this.pos + length;
        this.pos = newPos;
        if (newPos >= end) {
            releaseBuffer();
        }
        return length;
    }
    @Override
    public final void reset() throws IOException {
        if (this.buffer == null) {
            this.source.reset();
        }
    }
    @Override
    public final long skip(long count) throws IOException {
        long buffered;
        if (this.buffer != null) {
            int current = this.pos;
            buffered = this.limit - current;
            // Example: with pos 10, limit 14 and count 3, pos moves to 13 and 3 is returned. With
            // count 4, the buffer is released and 4 is returned without touching the source. With
            // count 10, the buffer is released, 6 more are skipped on the source, and the result
            // is 4 plus whatever the source skipped.
            if (buffered > count) {
                this.pos = current + ((int) count);
                return count;
            }
            releaseBuffer();
            count -= buffered;
        } else {
            buffered = 0;
        }
        return count > 0 ? buffered + this.source.skip(count) : buffered;
    }
    @Override
    public final int read() throws IOException {
        byte[] data = this.buffer;
        if (data == null) {
            return this.source.read();
        }
        int current = this.pos;
        int next = current + 1;
        this.pos = next;
        // Masks the byte to the 0..255 range that InputStream.read must return.
        int value = data[current] & 255;
        if (next >= this.limit) {
            releaseBuffer();
        }
        return value;
    }
}
