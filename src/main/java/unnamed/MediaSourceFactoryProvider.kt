/*
 * Builds a DefaultMediaSourceFactory from the holder's cache data source factory; the holder must
 * be a CachingDataHolder, or the cast throws.
 */
package unnamed

import com.google.android.exoplayer2.source.DefaultMediaSourceFactory

class MediaSourceFactoryProvider(private val holder: MediaDataHolder) : Function0<DefaultMediaSourceFactory> {
    override fun invoke(): DefaultMediaSourceFactory =
        DefaultMediaSourceFactory((holder as CachingDataHolder).cacheDataSourceFactory)
}
