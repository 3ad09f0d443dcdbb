/*
 * Supplies one shared function object that turns a Context into a DefaultDatabaseProvider over a
 * version-1 helper for a fixed database file name. The function-reference base keeps the owner
 * class, name and signature that identify it.
 */
package unnamed

import android.content.Context
import com.google.android.exoplayer2.database.DefaultDatabaseProvider
import kotlin.jvm.internal.FunctionReferenceImpl

class DatabaseProviderFactory(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function1<Context, Any?> {

    /**
     * Each call builds a new helper and provider, and nothing is cached between calls.
     */
    override fun invoke(context: Context): DefaultDatabaseProvider {
        val helper = ExoDatabaseHelper(context, "chartboost_exoplayer.db", null, 1)
        return DefaultDatabaseProvider(helper)
    }

    companion object {
        @JvmField
        val INSTANCE: DatabaseProviderFactory = DatabaseProviderFactory(
            1,
            MediaComponents::class.java,
            "databaseProvider",
            "databaseProvider(Landroid/content/Context;)Lcom/google/android/exoplayer2/database/DatabaseProvider;",
            1
        )
    }
}
