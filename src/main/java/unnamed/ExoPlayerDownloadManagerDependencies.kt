/*
 * Bundles the collaborators needed to build an ExoPlayer download manager. Each one defaults to an
 * application-wide instance or a Default factory object, so a caller or test can replace any
 * single one through the constructor or copy.
 */
package unnamed

import android.content.Context
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource

/**
 * Each omitted default is evaluated when the object is constructed, so RootFactory.components must
 * be ready by then.
 */
data class ExoPlayerDownloadManagerDependencies(
    val context: Context = RootFactory.components.androidComponent.context.applicationContext,
    val videoCachePolicy: VideoCachePolicy = RootFactory.components.applicationComponent.videoCachePolicy,
    val fileCachingFactory: (Any?) -> Any? = DefaultFileCachingFactory,
    val cacheFactory: CacheFactory = DefaultCacheFactory,
    val cacheDataSourceFactoryFactory: (Any?, Any?) -> Any? = DefaultCacheDataSourceFactoryFactory,
    val httpDataSourceFactory: DefaultHttpDataSource.Factory = DefaultHttpDataSource.Factory(),
    val downloadManagerFactory: DownloadManagerFactory = DefaultDownloadManagerFactory,
    val databaseProviderFactory: (Any?) -> Any? = DefaultDatabaseProviderFactory,
    val setCookieHandler: () -> Any? = DefaultSetCookieHandler,
    val fakePrecacheFilesManagerFactory: (Any?) -> Any? = DefaultFakePrecacheFilesManagerFactory,
)
