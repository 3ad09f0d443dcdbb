/*
 * Room database at version 1 with one table per entity, each reached through its DAO. INSTANCE is
 * volatile, so a value one thread stores is seen by the others, and @JvmField makes it a plain
 * static field for Java.
 */
package co.solvaza.psremote.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.ManualHost
import unnamed.ManualHostDao
import unnamed.RegisteredHost
import unnamed.RegisteredHostDao

/**
 * The app's database ("AndroidPSRemote"): registered consoles and hosts added by address.
 * AppDatabase_Impl is its implementation.
 */
@Database(entities = [RegisteredHost::class, ManualHost::class], version = 1)
abstract class AppDatabase : RoomDatabase() {
    abstract fun manualHostDao(): ManualHostDao

    abstract fun registeredHostDao(): RegisteredHostDao

    companion object {
        @Volatile
        @JvmField
        var INSTANCE: AppDatabase? = null
    }
}
