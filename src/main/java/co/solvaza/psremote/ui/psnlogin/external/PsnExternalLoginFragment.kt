/*
 * Runs the external sign-in flow, where the user opens the sign-in website and pastes back an
 * activation link. Text typed into the link field streams into the view model's codeInput. The
 * activate button asks the view model to validate it, and the activation and invalid-link streams
 * then clear the field or set its error. The overrides at the top satisfy the hooks that
 * BasePsnLoginFragment.setupViews calls, so super.setupViews must run first.
 */
package co.solvaza.psremote.ui.psnlogin.external

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import co.solvaza.psremote.R
import co.solvaza.psremote.customview.MonitorTextInputEditText
import co.solvaza.psremote.databinding.FragmentPsnLoginExternalBinding
import unnamed.PsnExternalLoginViewModel
import unnamed.PsnLoginClickListener
import unnamed.PsnLoginSource
import unnamed.collectIn
import unnamed.playVideo

class PsnExternalLoginFragment :
    Hilt_PsnExternalLoginFragment<FragmentPsnLoginExternalBinding>() {

    val viewModel: PsnExternalLoginViewModel by viewModels()

    /**
     * Hooks for BasePsnLoginFragment; the login source lives in the view model, so it survives
     * configuration changes.
     */
    override fun getUiStateFlow() = viewModel.uiState

    override fun getLoginSource() = viewModel.loginSource

    override fun setLoginSource(source: PsnLoginSource) {
        viewModel.loginSource = source
    }

    override fun getLogoView() = binding?.imgBack

    override fun setupViews(savedInstanceState: Bundle?) {
        super.setupViews(savedInstanceState)

        with(binding) {
            // A link with a code already copied is activated; otherwise the sign-in page opens in
            // the browser.
            this?.btnOpenWebsite?.setOnClickListener {
                if (!viewModel.checkNeedActivateFromClipboard()) PsnLoginClickListener(this@PsnExternalLoginFragment, 0).onClick(it)
            }

            this?.edtLink?.editText?.let { editText ->
                editText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    // Every edit updates codeInput and clears any earlier error, so an error stays
                    // only until the user types again.
                    override fun afterTextChanged(s: Editable?) {
                        viewModel.codeInput.value = s?.toString()
                        binding?.edtLink?.error = null
                    }
                })

                (editText as? MonitorTextInputEditText)?.setMonitorListener {
                    binding?.edtLink?.error = null
                }
            }

            this?.btnActivate?.setOnClickListener {
                viewModel.activateLink()
            }
        }

        // On success, setText("") also fires afterTextChanged, so codeInput becomes "" as well.
        viewModel.activationState.collectIn(viewLifecycleOwner.lifecycleScope) {
            if (it) {
                binding?.edtLink?.editText?.setText("")
                binding?.edtLink?.error = null
            }
        }

        // An invalid-link event shows the error only when the field has text. For an empty field
        // the error is cleared instead.
        viewModel.invalidLinkEvent.collectIn(viewLifecycleOwner.lifecycleScope) {
            val link = binding?.edtLink?.editText?.text ?: ""
            if (link.isNotEmpty()) {
                binding?.edtLink?.error = getString(R.string.txt_invalid_activation_url)
            } else {
                binding?.edtLink?.error = null
            }
        }
    }

    /**
     * Started in onStart, so the tutorial video plays again each time the fragment becomes
     * visible.
     */
    override fun onStart() {
        super.onStart()
        binding?.videoView?.playVideo(
            video = R.raw.tutorial_sign_in_sony,
            videoContainer = binding?.videoContainer,
            removeBackground = true
        )
    }
}
