/*
 * Shows the signed-in profile and handles sign-out. bindViews fills the greeting, console icon and
 * ID text from ProfileViewModel streams, and initViews wires the back and logout buttons. Logout
 * takes two steps: tapping the row shows a confirmation dialog, and the logout itself runs only in
 * onConfirm.
 */
package co.solvaza.psremote.ui.profile

import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import co.solvaza.psremote.R
import co.solvaza.psremote.databinding.ActivityProfileSettingBinding
import co.solvaza.psremote.ui.alertdialog.LogoutAlertDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AppPreferences
import unnamed.ConfirmListener
import unnamed.ProfileViewModel
import unnamed.observeIn

@AndroidEntryPoint
class ProfileSettingActivity :
    Hilt_ProfileSettingActivity<ActivityProfileSettingBinding>(),
    ConfirmListener {

    @Inject
    lateinit var preferences: AppPreferences
    private val viewModel: ProfileViewModel by viewModels()

    override fun setupViews(savedInstanceState: Bundle?) {
        super.setupViews(savedInstanceState)

        // Init views
        initViews()

        // Bind views
        bindViews()
    }

    private fun initViews() {
        viewBinding.imgBack.setOnClickListener {
            finish()
        }
        // onLogoutClicked runs before the dialog is shown; the actual logout waits for onConfirm.
        viewBinding.layoutLogout.setOnClickListener {
            viewModel.onLogoutClicked()
            LogoutAlertDialogFragment().show(supportFragmentManager, "LogoutAlertDialogFragment")
        }
    }

    private fun bindViews() {
        viewModel.userName.observeIn(lifecycleScope) {
            // An empty name falls back to the generic welcome text instead of formatting an empty
            // name into the greeting.
            viewBinding.txtPsNickName.text = if (it.isEmpty()) {
                getString(R.string.welcome_back)
            } else {
                getString(R.string.welcome_user, it)
            }
        }

        viewModel.consoleInfo.observeIn(lifecycleScope) {
            // The console icon is visible only while there is no console info.
            viewBinding.ps4Icon.isVisible = it == null
        }

        viewModel.psnId.observeIn(lifecycleScope) {
            viewBinding.txtPsnId.text =
                if (it == null) {
                    getString(R.string.none)
                } else {
                    getString(R.string.psId_user, it)
                }
        }
    }

    /**
     * ConfirmListener callback; this is the only place in the shown code where logout is called.
     */
    override fun onConfirm() {
        viewModel.logout()
    }

    /**
     * Supplies the container that the base activity uses for banner ads.
     */
    override val rootLayout: FrameLayout?
        get() = viewBinding.bannerAdsContainer

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
