/*
 * Iterator over exactly one element: the first next returns it and later calls throw
 * NoSuchElementException, and removal is never supported.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class SingleOrArrayIterator implements Iterator, KMappedMarker {

    public final int kind;
    /**
     * True while the element is still unread, despite the name; it starts true and next clears it.
     */
    public boolean consumed;
    public final Object value;

    public SingleOrArrayIterator(final Object arg, final int kind2) {
        kind = kind2;
        value = arg;
        consumed = true;
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0:
                return consumed;
        }
        return consumed;
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0:
                if (!consumed) {
                    throw new NoSuchElementException();
                }
                consumed = false;
                // Kind 0 yields the value field of the wrapped SingleValue; any other kind yields
                // the stored object itself.
                return ((SingleValue)value).value;
        }
        if (!consumed) {
            throw new NoSuchElementException();
        }
        consumed = false;
        return value;
    }

    @Override
    public final void remove() {
        switch (kind) {
            case 0:
                // Only the message differs between kinds.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
        throw new UnsupportedOperationException();
    }
}
