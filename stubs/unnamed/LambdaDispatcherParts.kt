// Stand-ins for third-party library types named by library cases of the merged
// unnamed.LambdaDispatcher: a callable holder (case 21), kotlin-reflect's type renderer (26, the
// KTypeImpl text form) and Room's connection owner/connection pair (19). Only the members those
// cases use; the app never builds those cases.
package unnamed

import java.util.concurrent.Callable

open class CallableHolder(@JvmField val callable: Callable<*>?)

interface TypeRenderer {
    fun render(withNullability: Boolean): String
}

open class DbConnection

open class DatabaseOwner {
    @JvmField var connection: DbConnection? = null
}
