/*
 * An immutable list held in a single array of at most 32 elements. Each changing operation copies
 * the array and returns a new leaf. Once a 33rd element is needed, it returns a
 * PersistentVectorRoot with a separate tail array instead. Bulk adds that would exceed 32 elements
 * go through MutableListBuilder. Removing the only element returns the shared EMPTY leaf.
 */
package unnamed

class PersistentVectorLeaf(val elements: Array<Any?>) : PersistentList<Any?>() {
    override val size: Int get() = elements.size

    override fun get(index: Int): Any? {
        checkElementIndex(index, size)
        return elements[index]
    }

    override fun indexOf(element: Any?): Int = elements.indexOf(element)
    override fun lastIndexOf(element: Any?): Int = elements.lastIndexOf(element)

    override fun add(element: Any?): ImmutableList<Any?> {
        val s = size
        val a = elements
        // Below 32 elements the copy grows by one slot; for example, size 5 gives a 6-slot array
        // with the new element at index 5.
        if (s < 32) {
            val os = a.copyOf(s + 1)
            os[s] = element
            return PersistentVectorLeaf(os)
        }
        // Leaf is full: keep it as the root and start a new tail with the element
        val os = arrayOfNulls<Any?>(32)
        os[0] = element
        return PersistentVectorRoot(a, s + 1, 0, os)
    }

    override fun add(index: Int, element: Any?): ImmutableList<Any?> {
        checkPositionIndex(index, size)
        // Inserting at the end reuses add, so the full-leaf case is written only once.
        if (index === size) return add(element)
        val s = size
        val a = elements
        if (s < 32) {
            val os = arrayOfNulls<Any?>(s + 1)
            a.copyInto(os, 0, 0, index)
            a.copyInto(os, index + 1, index, s)
            os[index] = element
            return PersistentVectorLeaf(os)
        }
        // For a full leaf, the elements from index onward shift right and the old a[31] falls off.
        // It then becomes the first element of the new tail; for example, inserting at 0 moves
        // a[0..30] to 1..31.
        val os = a.copyOf(a.size)
        a.copyInto(os, index + 1, index, s - 1)
        os[index] = element
        return PersistentVectorRoot(
            os,
            s + 1,
            0,
            arrayOfNulls<Any?>(32).apply {
                this[0] = a[31]
            })

    }

    override fun addAll(collection: Collection<Any?>): ImmutableList<Any?> {
        // The result stays a leaf only if it fits in 32 elements: 30 + 2 stays a leaf, while 30 +
        // 3 goes through the builder.
        if (size + collection.size <= 32) {
            val os = elements.copyOf(size + collection.size)
            var i = size
            for (element in collection) {
                os[i] = element
                i++
            }
            return PersistentVectorLeaf(os)
        } else {
            val b = builder()
            b.addAll(collection)
            return b.build()
        }
    }

    override fun set(index: Int, element: Any?): ImmutableList<Any?> {
        checkElementIndex(index, size)
        return PersistentVectorLeaf( elements.copyOf(elements.size).apply{
            this[index] = element
        })
    }

    override fun removeAt(index: Int): ImmutableList<Any?> {
        checkElementIndex(index, size)
        // Removing the only element returns the shared EMPTY instead of a new zero-length leaf.
        return if (size === 1) EMPTY
        else elements.copyOf(size - 1).apply {
            // move all element of list to leftward from the index
            elements.copyInto(this, index, index + 1, elements.size)
        }.let(::PersistentVectorLeaf)
    }

    // Drops every element matching the predicate; the array is copied on the first match only
    override fun filter(predicate: (Any?) -> Boolean): ImmutableList<Any?> {
        val size = size
        var o = size
        var copied = false
        var os: Array<Any?> = elements
        elements.forEachIndexed { index, element ->
            if (predicate(element)) {
                if (!copied) {
                    os = elements.copyOf(elements.size)
                    copied = true
                    // o becomes the write slot at the first match, so each later kept element
                    // overwrites a dropped position.
                    o = index
                }
            } else if (copied) {
                os[o++] = element
            }
        }
        // o is the count of kept elements: if it equals size nothing matched and this is returned
        // unchanged, and 0 means every element was dropped.
        return when (o) {
            size -> this
            0 -> EMPTY
            else -> PersistentVectorLeaf(os.copyOfRange(0, o))
        }
    }

    override fun builder() = MutableListBuilder(this, null, elements, 0)
    override fun listIterator(index: Int): ListIterator<Any?> {
        checkPositionIndex(index, size)
        return PersistentVectorListIterator(elements, index, size)
    }

    companion object{
        val EMPTY = PersistentVectorLeaf(emptyArray<Any?>())
    }
}
