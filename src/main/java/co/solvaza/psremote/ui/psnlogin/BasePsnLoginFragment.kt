/*
 * Common base for the sign-in fragments. Subclasses expose their view model's UI state, login
 * source and back logo through the abstract hooks. setupViews reads the login source from the
 * fragment arguments, keeps the UI state flow collected and wires the logo as a back button.
 */
package co.solvaza.psremote.ui.psnlogin

import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import co.solvaza.library.views.base.CommonBaseFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import unnamed.AdsManager
import unnamed.AppPreferences
import unnamed.PsnLoginSource
import unnamed.observeIn
import androidx.viewbinding.ViewBinding

abstract class BasePsnLoginFragment<V : ViewBinding>(
    bindingClass: Class<V>
) :
    CommonBaseFragment<V>(bindingClass) {

    @Inject
    lateinit var preferences: AppPreferences

    @Inject
    lateinit var adsManager: AdsManager
    abstract fun getUiStateFlow(): StateFlow<*>
    abstract fun getLoginSource(): PsnLoginSource
    abstract fun setLoginSource(source: PsnLoginSource)

    abstract fun getLogoView(): ImageView?

    override fun setupViews(savedInstanceState: Bundle?) {
        // Uses the same key that PsnLoginActivity writes; a missing or wrongly typed argument
        // falls back to INSTRUCTION.
        val passedSource = arguments?.getSerializable("ARG_LOGIN_SOURCE") as? PsnLoginSource
        setLoginSource(passedSource ?: PsnLoginSource.INSTRUCTION)

        // The collector ignores every state; it only keeps the flow collected while the view
        // exists.
        getUiStateFlow().observeIn(viewLifecycleOwner.lifecycleScope) {
        }

        // Routes the logo tap through the back dispatcher, so any registered back callbacks still
        // run.
        getLogoView()?.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }
}
