/*
 * In-app login screen. It hosts a WebView, clears its cookies and loads the URLs the view model
 * emits. The login source and UI state are kept in a fragment-scoped view model, so they survive
 * configuration changes. Login-state collection is tied to the view lifecycle, so it stops when
 * the view is destroyed.
 */
package co.solvaza.psremote.ui.psnlogin.inapp

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.CookieManager
import android.widget.ImageView
import androidx.fragment.app.viewModels
import co.solvaza.psremote.databinding.FragmentPsnLoginInappBinding
import unnamed.CookiesClearedCallback
import unnamed.PsnLoginSource
import unnamed.LoginStateCollector
import unnamed.LoginWebViewClient
import unnamed.PsnInAppLoginViewModel
import unnamed.ClickDispatcher
import unnamed.collectIn
import androidx.lifecycle.lifecycleScope
import unnamed.launchCollect
import unnamed.lifecycleCoroutineScope

class PsnInAppLoginFragment : Hilt_PsnInAppLoginFragment<FragmentPsnLoginInappBinding>() {
    /**
     * Delegates to the view model, so a source set before recreation is still returned afterwards.
     */
    override fun getLoginSource(): PsnLoginSource = viewModel.loginSource
    /**
     * Null whenever the binding is null, for example before the view is created.
     */
    override fun getLogoView(): ImageView?
                    = this.binding?.imgBack

    override fun getUiStateFlow() = viewModel.uiState

    override fun setLoginSource(source: PsnLoginSource) {
        viewModel.loginSource = source
    }

    val viewModel: PsnInAppLoginViewModel by viewModels()


    @SuppressLint("SetJavaScriptEnabled")
    override fun setupViews(savedInstanceState: Bundle?) {
        super.setupViews(savedInstanceState)
        binding?.let {
            // Login pages need JavaScript.
            it.webView.settings.javaScriptEnabled = true
            it.webView.webViewClient = LoginWebViewClient(this)
            CookieManager.getInstance().apply {
                // Clears every cookie and passes the WebView and the fragment to the completion
                // callback, so the callback can act on the view once clearing ends.
                this.removeAllCookies(CookiesClearedCallback(this, it.webView, this@PsnInAppLoginFragment))
            }
            it.btnCreateAccount.setOnClickListener(ClickDispatcher(this, 11))
        }


        // Each emitted URL is loaded while the view is alive. If the binding is already gone, the
        // load is skipped.
        viewModel.pageToLoad.collectIn(viewLifecycleOwner.lifecycleScope) { binding?.webView?.loadUrl(it) }

        viewModel.loginState.launchCollect(viewLifecycleOwner.lifecycleCoroutineScope(), LoginStateCollector(this, null))
    }

}
