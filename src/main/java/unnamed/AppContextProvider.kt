/*
 * Holds the application context for the whole process. The field is lateinit, so calling
 * getContext before attach throws UninitializedPropertyAccessException.
 */
package unnamed

import android.content.Context

/** The application context, attached by the application before anything else runs. */
object AppContextProvider {
    private lateinit var context: Context

    @JvmStatic
    fun attach(context: Context) {
        this.context = context
    }

    @JvmStatic
    fun getContext(): Context = context
}
