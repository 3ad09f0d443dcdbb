/*
 * Opens a file for an asset and wraps it in a handle, with its three arguments being the asset, a
 * downloader and an optional cache store. It first uses a non-empty file named after the asset in
 * the cache's video directory. Otherwise it asks TempFileDownloader for the temporary file. Any
 * exception is logged and produces null instead of a handle.
 */
package unnamed

import java.io.File
import java.io.RandomAccessFile

// Function reference to createRandomAccessFile
class RandomAccessFileCreator(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionRef(arity, owner, name, signature, flags), TriFunction {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val asset = o as VideoAssetEntry
        val downloader = o1 as TempFileDownloader
        val tempFileObject = o2 as FileCacheStore?
        val randomAccessFile = try {
            var finalFile: File? = null

            // 1. Try to use a non-empty file from the cache directory
            if (tempFileObject != null) {
                // A null cache store, directory or filename skips straight to the fallback.
                val directory = tempFileObject.cacheFiles.videoDirectory as File?
                val filename = asset.filename

                if (directory != null && filename != null) {
                    val tempFile = File(directory, filename)
                    // A zero-length file is treated as if it were absent.
                    if (tempFile.exists() && tempFile.length() > 0) {
                        finalFile = tempFile
                    }
                }
            }

            if (finalFile != null && finalFile.exists()) {
                // In "rwd" mode, every write to the file's content is synchronously written to the
                // storage device.
                RandomAccessFile(finalFile, "rwd")
            } else {
                // 2. Fall back to the temporary download file, created if missing
                val permanentFile = TempFileDownloader.getTempFile(asset.directory, asset.filename)
                // If getTempFile returns null, the result is null with no error logged.
                if (permanentFile != null) RandomAccessFile(permanentFile, "rwd") else null
            }
        } catch (e: Exception) {
            ErrorLog.log(e.toString(), null)
            null
        }

        // 3. Create the wrapper
        return randomAccessFile?.let { RandomAccessFileHandle(it) }
    }

    companion object {
        val FACTORY = RandomAccessFileCreator(3, VideoFileFunctions::class.java, "createRandomAccessFile", "createRandomAccessFile(Lcom/chartboost/sdk/internal/video/VideoAsset;Lcom/chartboost/sdk/internal/video/TempFileDownloadHelper;Lcom/chartboost/sdk/internal/Libraries/FileCache;)Lcom/chartboost/sdk/internal/utils/RandomAccessFileWrapper;", 1)
    }
}
