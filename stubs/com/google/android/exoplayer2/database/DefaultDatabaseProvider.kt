// Stand-in for ExoPlayer 2's DefaultDatabaseProvider (com.google.android.exoplayer2.database), which
// is not served. Named by unnamed.DatabaseProviderFactory: a provider over an open helper.
package com.google.android.exoplayer2.database

import android.database.sqlite.SQLiteOpenHelper

class DefaultDatabaseProvider(private val openHelper: SQLiteOpenHelper)
