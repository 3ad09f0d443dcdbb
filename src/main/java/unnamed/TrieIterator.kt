/*
 * Keeps path, one node per level from the root down to the current leaf array, so stepping within
 * a leaf only masks the index, and crossing a leaf boundary rebuilds the lower part of path. When
 * the index equals size, isLastLeaf leaves path on the final leaf so previous can return its last
 * element without rebuilding.
 */
package unnamed

import java.util.NoSuchElementException

// List iterator over the leaves of a trie of nested arrays, five index bits per level.
internal class TrieIterator<T>(root: Array<Any?>, index: Int, size: Int, rootSize: Int) :
    AbstractListIterator<T>(index, size) {
        private var rootSize: Int
        private var path: Array<Any?>
        private var isLastLeaf: Boolean

    private fun currentElement(): T {
        // The low five bits pick the slot in the leaf, for example index 37 gives slot 5.
        val j = index and 0x1f
        return (path[rootSize - 1] as Array<T>)[j]
    }

    private fun reseatPath(index: Int, startFrom: Int) {
        // h starts at five times the number of levels still to fill and drops by five per level
        // walked.
        var h = (rootSize - startFrom) * 5
        for (i in startFrom until rootSize) {
            val node = path[i - 1] as Array<Any?>
            path[i] = node[MediaAdUtils.extractBits(index, h)]
            h -= 5
        }
    }

    private fun shiftPath(pathLengthToBuild: Int) {
        var j = 0
        while (MediaAdUtils.extractBits(this.index, j) == pathLengthToBuild) {
            j += 5
        }

        if (j > 0) {
            val i = rootSize - 1 - (j/5)

            reseatPath(this.index, i+1)
        }
    }

    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()

        val element = currentElement()
        index++

        if (index == size) isLastLeaf = true
        else shiftPath(0)

        return element
    }

    override fun previous(): T {
        if (!hasPrevious()) throw NoSuchElementException()
        index--

        return if (isLastLeaf) {
            isLastLeaf = false
            currentElement()
        } else {
            shiftPath(31)
            currentElement()
        }
    }

    init {
        this.rootSize = rootSize
        this.path = arrayOfNulls(rootSize)
        // Starting at size, path is built for index size minus one, so the final leaf is already
        // loaded.
        isLastLeaf = index == size
        path[0] = root
        reseatPath(index - if (isLastLeaf) 1 else 0, 1)
    }

}
