// Stand-in for ExoPlayer 2's Cache (com.google.android.exoplayer2.upstream.cache), which is not
// served. Named by unnamed.CacheDataSourceFactoryFactory; no member is used.
package com.google.android.exoplayer2.upstream.cache

interface Cache
