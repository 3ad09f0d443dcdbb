package co.solvaza.psremote.ui.psnlogin

import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import co.solvaza.library.views.base.CommonBaseFragment
import javax.inject.Inject
import unnamed.AppPreferences
import unnamed.PsnLoginSource
import unnamed.aT0
import unnamed.observeIn
import unnamed.uq1

abstract class BasePsnLoginFragment<V : uq1>(
    bindingClass: Class<V>
) :
    CommonBaseFragment<V>(bindingClass) {

    @Inject
    lateinit var preferences: AppPreferences
    abstract fun getUiStateFlow(): aT0<*>
    abstract fun getLoginSource(): PsnLoginSource
    abstract fun setLoginSource(source: PsnLoginSource)

    abstract fun getLogoView(): ImageView?

    override fun onViewReady(savedInstanceState: Bundle?) {
        // The key must match the one PsnLoginActivity writes. A missing or wrongly typed argument
        // falls back to INSTRUCTION.
        val passedSource = arguments?.getSerializable("ARG_LOGIN_SOURCE") as? PsnLoginSource
        setLoginSource(passedSource ?: PsnLoginSource.INSTRUCTION)

        getUiStateFlow().observeIn(viewLifecycleOwner.lifecycleScope) {
        }

        // Going through the dispatcher lets any registered back callbacks run before the activity
        // handles back.
        getLogoView()?.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }
}
