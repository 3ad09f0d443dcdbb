package unnamed

import java.io.FileDescriptor
import java.io.RandomAccessFile

// random access file with a file descriptor
class RandomAccessFileHandle(@JvmField val randomAccessFile: RandomAccessFile) {
    /**
     * Captured once at construction and tied to the lifetime of randomAccessFile.
     */
    @JvmField
    val fileDescriptor: FileDescriptor = randomAccessFile.fd
}
