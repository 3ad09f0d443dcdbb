/*
 * Describes a directory walk from root, with a direction, callbacks and a depth limit, as a lazy
 * Sequence. Each iterator() call builds a fresh DirectoryWalkIterator over these settings.
 */
package unnamed

import java.io.File
import java.io.IOException

import kotlin.io.FileWalkDirection
import kotlin.sequences.Sequence

class DirectoryWalkSequence(
    val root: File,
    val direction: FileWalkDirection = FileWalkDirection.TOP_DOWN,
    val onEnter: (File) -> Boolean,
    val onLeave: (File) -> Unit,
    val onFail: (File, IOException) -> Unit,
    val maxDepth: Int = Int.MAX_VALUE
) : Sequence<File> {
    override fun iterator() = DirectoryWalkIterator(this)
}
