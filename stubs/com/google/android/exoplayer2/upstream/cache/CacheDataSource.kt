// Stand-in for ExoPlayer 2's CacheDataSource (com.google.android.exoplayer2.upstream.cache), which is
// not served. Only its factory's setters, named by unnamed.CacheDataSourceFactoryFactory; each returns
// the factory.
package com.google.android.exoplayer2.upstream.cache

import com.google.android.exoplayer2.upstream.DataSink
import com.google.android.exoplayer2.upstream.DataSource

class CacheDataSource {
    class Factory : DataSource.Factory {
        /**
         * These setters ignore their arguments in this stub, unlike ExoPlayer, which keeps them
         * for the data sources the factory creates.
         */
        fun setCache(cache: Cache): Factory = this

        fun setUpstreamDataSourceFactory(factory: DataSource.Factory?): Factory = this

        fun setCacheWriteDataSinkFactory(factory: DataSink.Factory?): Factory = this
    }
}
