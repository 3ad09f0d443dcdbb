/*
 * Hosts the sign-in screen and picks either the in-app or the external sign-in fragment from an
 * intent flag. It records an open event tagged with the calling screen, then sets how the window
 * reacts to the keyboard. On first creation it installs the chosen fragment and hands it the login
 * source as an argument.
 */
package co.solvaza.psremote.ui.psnlogin

import android.os.Bundle
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import co.solvaza.psremote.R
import co.solvaza.psremote.databinding.ActivityPsnLoginBinding
import co.solvaza.psremote.ui.psnlogin.external.PsnExternalLoginFragment
import co.solvaza.psremote.ui.psnlogin.inapp.PsnInAppLoginFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AppPreferences
import unnamed.PsnLoginHost
import unnamed.PsnLoginOpenEvent
import unnamed.PsnLoginSource
import unnamed.trackEvent

@AndroidEntryPoint
class PsnLoginActivity :
    Hilt_PsnLoginActivity<ActivityPsnLoginBinding>(),
    PsnLoginHost {

    @Inject
    lateinit var configStore: AppPreferences

    private var isAlternativeFlow: Boolean = false

    override fun setupViews(savedInstanceState: Bundle?) {
        // Defaults to false, so an intent without the extra gets the in-app flow.
        isAlternativeFlow = intent.getBooleanExtra("EXTRA_IS_ALTERNATIVE_FLOW", false)
        // A missing caller name is logged as "empty".
        val loginFromScreen = intent.getStringExtra("EXTRA_LOGIN_FROM_SCREEN") ?: "empty"
        PsnLoginOpenEvent(loginFromScreen).trackEvent()

        // Set before super.setupViews. The external flow pans the window over the keyboard, and
        // the in-app flow resizes it.
        window.setSoftInputMode(
            if (isAlternativeFlow) {
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            } else {
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            }
        )
        super.setupViews(savedInstanceState)

        // After recreation the fragment manager restores the existing fragment, so it is added
        // only when there is no saved state.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(
                    R.id.container,
                    if (!isAlternativeFlow) {
                        PsnInAppLoginFragment().apply {
                            // Both branches pass the source under ARG_LOGIN_SOURCE, which
                            // BasePsnLoginFragment reads, and default to INSTRUCTION.
                            val passedSource = intent.getSerializableExtra("EXTRA_LOGIN_SOURCE") as? PsnLoginSource
                                ?: PsnLoginSource.INSTRUCTION
                            arguments = bundleOf(
                                "ARG_LOGIN_SOURCE" to passedSource
                            )
                        }
                    } else {
                        PsnExternalLoginFragment().apply {
                            val passedSource = intent.getSerializableExtra("EXTRA_LOGIN_SOURCE") as? PsnLoginSource
                                ?: PsnLoginSource.INSTRUCTION
                            arguments = bundleOf(
                                "ARG_LOGIN_SOURCE" to passedSource
                            )
                        }
                    },
                    null
                )
            }
        }
    }

    override val rootLayout: FrameLayout?
        get() = viewBinding.bannerAdsContainer
}
