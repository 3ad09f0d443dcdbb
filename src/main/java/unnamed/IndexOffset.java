/*
 * Immutable pair of an int index and a long offset, both set once at construction.
 */
package unnamed;

public final class IndexOffset {
    public final int index;

    public final long offset;

    public IndexOffset(int index, long offset) {
        this.index = index;
        this.offset = offset;
    }
}
