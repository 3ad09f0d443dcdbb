/*
 * Splash base activity that makes onCreate final, so subclasses set up their screen through
 * setupViews instead.
 */
package co.solvaza.library.views.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding

abstract class BaseSplashActivity<T : ViewBinding> : CommonBaseActivity<T> {
    protected constructor(clazz: Class<*>) : super(clazz)

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
