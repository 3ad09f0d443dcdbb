/*
 * Holds the Application for the dependency graph; ActivityOwnerHelper.provideApplication hands it
 * back to the providers.
 */
package unnamed

import android.app.Application

/** The application the graph is built for; providers read their context from it. */
class AppModule(@JvmField val application: Application)

object ActivityOwnerHelper {
    @JvmStatic
    fun provideApplication(module: AppModule): Application = module.application
}
