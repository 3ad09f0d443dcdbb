/*
 * binding stores nothing of its own: its getter reads the library's viewBinding on every access.
 */
package co.solvaza.psremote.ui

import androidx.viewbinding.ViewBinding
import co.solvaza.library.views.base.CommonBaseActivity

/**
 * Base of the app's plain screens: the library activity that inflates the binding class [clazz]
 * and calls setupViews, with the binding under the name these screens use.
 */
abstract class BaseActivity<T : ViewBinding>(clazz: Class<*>) : CommonBaseActivity<T>(clazz) {
    val binding: T
        get() = viewBinding
}
