/*
 * Marker interfaces of the dependency graph, plus an injector whose one method fills
 * MyApplication's injected fields.
 */
package unnamed

import co.solvaza.psremote.MyApplication

/** The application-wide component of the app's dependency graph ([ComponentHolder]). */
interface AppComponent

/** Entry point the workers and services read the application component through. */
interface AppEntryPoint

/** Fills the application's injected fields. */
interface AppInjector {
    fun injectMyApplication(app: MyApplication)
}
