/*
 * Shows a yes/no suggestion dialog that can't be cancelled. Its text comes from a string resource
 * rendered as HTML, and both buttons get a SignInSuggestClickHandler, with code 0 for txtNo and 1
 * for btnYes.
 */
package co.solvaza.psremote.ui.alertdialog

import android.os.Bundle
import co.solvaza.psremote.databinding.FragmentAlternativeSignInSuggestBinding
import co.solvaza.psremote.ui.BaseDialogFragment
import unnamed.HtmlConverter
import unnamed.SignInSuggestClickHandler
import unnamed.StringIds

class AlternativeSignInSuggestDialogFragment :
    BaseDialogFragment<FragmentAlternativeSignInSuggestBinding>(FragmentAlternativeSignInSuggestBinding::class.java) {
    override fun setupViews(savedInstanceState: Bundle?) {
        isCancelable = false
        binding?.apply {
            // The resource is parsed as HTML with flag 0, so markup in the string shows as styled
            // text rather than raw tags.
            txtContent.text = HtmlConverter.fromHtml(
                getString(StringIds.suggest_sign_in_alternative), 0
            )
            txtNo.setOnClickListener(
                SignInSuggestClickHandler(
                    this@AlternativeSignInSuggestDialogFragment, 0
                )
            )
            btnYes.setOnClickListener(
                SignInSuggestClickHandler(
                    this@AlternativeSignInSuggestDialogFragment, 1
                )
            )
        }
    }
}
