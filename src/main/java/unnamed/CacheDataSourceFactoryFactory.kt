/*
 * Builds a CacheDataSource.Factory that reads from the given cache and uses the given HTTP factory
 * upstream. The null write sink factory keeps fetched data from being written into the cache.
 */
package unnamed

import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource

object CacheDataSourceFactoryFactory :
    Function2<Cache, HttpDataSource.Factory, CacheDataSource.Factory> {
    override fun invoke(p0: Cache, p1: HttpDataSource.Factory): CacheDataSource.Factory {
        return CacheDataSource.Factory()
            .setCache(p0)
            .setUpstreamDataSourceFactory(p1)
            .setCacheWriteDataSinkFactory(null)
    }
}
