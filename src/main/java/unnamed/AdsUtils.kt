package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.core.view.WindowCompat
import co.solvaza.psremote.R

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView

/**
 * Helpers the screens use around their ads: native ad loading and binding, window and visibility
 * set-up, highlighted texts.
 */
object AdsUtils {

    /** The native ad of [tag], or null for premium users or when none came. */
    @JvmStatic
    suspend fun loadNativeAd(adsManager: AdsManager, billingClientManager: BillingClientManager, tag: String): NativeAd? =
        if (billingClientManager.isPremium) null else adsManager.awaitNativeAd(tag)

    /** True when [context]'s activity is gone or going, so nothing would show an ad in it. */
    @JvmStatic
    fun isDestroyed(context: Context?): Boolean {
        var c = context
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        val activity = c as? Activity ?: return context == null
        return activity.isDestroyed || activity.isFinishing
    }

    /** Registers the layout's asset views, puts the ad's texts into them and registers the ad. */
    @JvmStatic
    fun bindNativeAd(nativeAdView: NativeAdView, nativeAd: NativeAd) {
        nativeAdView.headlineView = nativeAdView.findViewById(R.id.primary)
        nativeAdView.bodyView = nativeAdView.findViewById(R.id.body)
        nativeAdView.callToActionView = nativeAdView.findViewById(R.id.cta)
        (nativeAdView.headlineView as? TextView)?.text = nativeAd.headline
        (nativeAdView.bodyView as? TextView)?.apply {
            text = nativeAd.body
            visibility = if (nativeAd.body.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        }
        (nativeAdView.callToActionView as? TextView)?.apply {
            text = nativeAd.callToAction
            visibility = if (nativeAd.callToAction.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        }
        nativeAdView.registerNativeAd(nativeAd, null)
    }

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Edge to edge: content is drawn behind transparent system bars; screens apply the insets. */
    @JvmStatic
    fun setupWindow(window: Window) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
    }

    /** [text] with every occurrence of each of [words] drawn in [color]. */
    @JvmStatic
    fun highlightWords(text: SpannableString, words: Array<String>, color: Int): SpannableString {
        for (word in words) {
            if (word.isEmpty()) continue
            var start = text.indexOf(word)
            while (start >= 0) {
                text.setSpan(ForegroundColorSpan(color), start, start + word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                start = text.indexOf(word, start + word.length)
            }
        }
        return text
    }

    @JvmStatic
    fun highlight(text: SpannableString, words: Array<String>, color: Int): SpannableString =
        highlightWords(text, words, color)
}

fun Window.setupWindow() = AdsUtils.setupWindow(this)
