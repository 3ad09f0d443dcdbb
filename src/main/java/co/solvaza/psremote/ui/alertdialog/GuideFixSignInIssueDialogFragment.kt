/*
 * Shows a sign-in help dialog that can't be cancelled. It turns part of txtDetail1 into a blue,
 * underlined, clickable span wired to a DsCallback. btnOk gets a ClickHandler, and the content
 * scroll view gets a runnable posted after setup.
 */
package co.solvaza.psremote.ui.alertdialog

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import co.solvaza.psremote.databinding.FragmentGuideFixSignInIssueBinding
import co.solvaza.psremote.ui.BaseDialogFragment
import unnamed.ClickHandler
import unnamed.DsCallback
import unnamed.SwitchingRunnable
import unnamed.UnderlinedClickableSpan

class GuideFixSignInIssueDialogFragment :
    BaseDialogFragment<FragmentGuideFixSignInIssueBinding>(FragmentGuideFixSignInIssueBinding::class.java) {
    override fun setupViews(savedInstanceState: Bundle?) {
        isCancelable = false
        binding?.apply {
            // Drops the first eight characters, the scheme part, so the match is against the bare
            // host text as it appears in txtDetail1.
            val linkText = "https://playstation.com".substring(8)
            val onLinkClick = DsCallback(this@GuideFixSignInIssueDialogFragment, 11)
            val spannable = SpannableString(txtDetail1.text)
            val linkSpan = UnderlinedClickableSpan(onLinkClick, Color.BLUE)
            // The span covers exactly the first occurrence of linkText, from start to start plus
            // its length.
            val start = spannable.indexOf(linkText)
            spannable.setSpan(linkSpan, start, linkText.length + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            txtDetail1.text = spannable
            // LinkMovementMethod is needed for taps on the clickable span to reach it.
            txtDetail1.movementMethod = LinkMovementMethod.getInstance()

            btnOk.setOnClickListener(ClickHandler(this@GuideFixSignInIssueDialogFragment, 21))
        }

        binding?.apply {
            // Posting to the scroll view delays the runnable until the view has been laid out.
            contentScrollView.post(
                SwitchingRunnable(20, this@GuideFixSignInIssueDialogFragment, contentScrollView)
            )
        }
    }
}
