// Stand-in for ExoPlayer 2's DataSource (com.google.android.exoplayer2.upstream), which is not
// served. Only its factory type, named by unnamed.CacheDataSourceFactoryFactory.
package com.google.android.exoplayer2.upstream

interface DataSource {
    interface Factory
}
