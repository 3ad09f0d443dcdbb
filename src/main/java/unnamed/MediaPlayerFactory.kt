/*
 * Collects the media dependencies: a source factory built on the app graph's download manager, the
 * default load-control factory and the application context.
 */
package unnamed

import android.content.Context

class MediaPlayerFactory(context: Context) {
    val mediaSourceFactory: MediaSourceFactoryProvider
    val loadControlFactory: () -> Any?
    val appContext: Context = context.applicationContext

    init {
        // The cast throws ClassCastException if the container's downloadManager value is not a
        // MediaDownloadManager.
        val cacheProvider = AppGraph.instance.container.get().downloadManager.value as MediaDownloadManager

        mediaSourceFactory = MediaSourceFactoryProvider(cacheProvider)
        loadControlFactory = LoadControlFactory.DEFAULT
    }

}
