/*
 * Runs one of two jobs chosen by its constructor. Given a MediaView, it rebuilds that view's media
 * API. Given an L key, it downloads the image at the key's address into a Bitmap and reports the
 * outcome through M.a.c. The kind field records which constructor was used, and run() casts target
 * back to the matching type. Redirects are handled by hand and move the request to the new address
 * instead of reporting.
 */
package com.facebook.ads

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory
import com.facebook.internal.L
import com.facebook.internal.M
import com.facebook.internal.P
import com.facebook.internal.Z
import com.facebook.p
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import unnamed.Zb

/**
 * Implementation of Runnable that cover multiples use cases,
 * ask MediaView for its MediaViewApi and download images into memory
 */
class d : Runnable {
    /**
     * 0 means the MediaView job and 1 means the download job; any value other than 0 is treated as
     * a download.
     */
    private val kind: Int
    private val target: Any?

    constructor(mediaView: MediaView?) {
        kind = 0
        target = mediaView
    }

    constructor(key: L) {
        kind = 1
        target = key
    }

    override fun run() {
        when (kind) {
            0 -> {
                // The old children and component API are dropped before a fresh API is loaded,
                // attached, and then initialized with the view's stored constructor parameters.
                val mediaView = target as MediaView
                mediaView.removeAllViews()
                mediaView.mAdComponentViewApi = null
                mediaView.mMediaViewApi =
                    DynamicLoaderFactory.makeLoader(mediaView.mConstructorParams.context)
                        .createMediaViewApi()
                mediaView.attachAdComponentViewApi(mediaView.mMediaViewApi)
                mediaView.mMediaViewApi.initialize(mediaView.mConstructorParams, mediaView)
            }

            else -> download(target as L)
        }
    }

    private fun download(key: L) {
        var stream: InputStream? = null
        var bitmap: Bitmap? = null
        var error: Exception? = null
        var callback = true
        var connection: HttpURLConnection? = null
        try {
            connection = URL(key.a.toString()).openConnection() as HttpURLConnection
            // Automatic following is off, so 301 and 302 reach the branch below, where the
            // redirect is recorded and may be re-queued.
            connection.instanceFollowRedirects = false
            when (connection.responseCode) {
                200 -> {
                    stream = P.B(connection)
                    bitmap = BitmapFactory.decodeStream(stream)
                }

                301, 302 -> {
                    // On a redirect, no callback is made for this key, even when P.J rejects the
                    // location or nothing is re-queued.
                    callback = false
                    try {
                        val location = connection.getHeaderField("location")
                        if (!P.J(location)) {
                            val redirectUri = Uri.parse(location)
                            Z.a(
                                key.a,
                                redirectUri
                            )
                            // Re-queue a still active request under the redirected address
                            val pendingRequest = M.d(key)
                            if (pendingRequest != null && !pendingRequest.c) {
                                val redirectKey = L(redirectUri, key.b)
                                M.b(pendingRequest.a, redirectKey, M.d, Zb(redirectKey, false))
                            }
                        }
                    } catch (e: IOException) {
                        error = e
                    }
                }

                else -> {
                    // Any other status turns the error body into the reported error, and the
                    // bitmap stays null.
                    stream = connection.errorStream
                    val sb = readErrorText(stream)
                    error = p(sb)
                }
            }
        } catch (e: IOException) {
            error = e
        } finally {
            P.e(stream)
            P.k(connection)
        }
        // A 200 whose body does not decode reports both error and bitmap as null.
        if (callback) {
            M.a.c(key, error, bitmap, false)
        }
    }

    /**
     * Reads the stream in 128-char chunks until read returns -1 or 0. A null stream, which
     * errorStream gives when there is no body, yields a fixed message instead.
     */
    private fun readErrorText(err: InputStream?): String {
        val builder = StringBuilder()
        err?.let {
            val reader = InputStreamReader(it)
            val buffer = CharArray(128)
            var read: Int

            do {
                read = reader.read(buffer, 0, buffer.size)
                if (read <= 0) {
                    break
                }

                builder.append(buffer, 0, read)
            } while (true)
            P.e(reader)
        } ?: builder.append("Unexpected error while downloading an image.")

        return builder.toString()
    }


}
