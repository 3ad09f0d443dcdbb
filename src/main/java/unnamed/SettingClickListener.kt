/*
 * Handles clicks on rows of the settings screen, with the action code fixed at construction
 * choosing what happens on the host SettingActivity. Codes 0, 1, 9, 10 and every unmatched value
 * start another screen and log any exception from that start. The rest compose a support mail,
 * open the store listing, share a store link, open the privacy or terms page, offer premium to
 * unsubscribed users, or show an interstitial and close the activity. Nothing is kept between
 * clicks.
 */
package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import co.solvaza.psremote.R
import co.solvaza.psremote.ui.discovery.DiscoveryActivity
import co.solvaza.psremote.ui.language.SelectLanguageActivity
import co.solvaza.psremote.ui.profile.ProfileSettingActivity
import co.solvaza.psremote.ui.setting.SettingActivity
import co.solvaza.psremote.ui.setting.subscription.ManageSubscriptionsActivity
import co.solvaza.psremote.ui.streamingsetting.StreamingSettingActivity
import com.google.gson.Gson
import java.util.Locale

@Suppress("unused_parameter")
class SettingClickListener(val activity: SettingActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val b = activity

        when (action) {
            (0) -> {
                try {
                    val intent = Intent(b, SelectLanguageActivity::class.java)
                    // Marks SETTING as the launch source for the language screen.
                    intent.putExtra("EXTRA_OPEN_FROM", "SETTING")
                    b.startActivity(intent)
                } catch (e: Exception) {
                    BrowserUtils.logException(e)
                }
            }
            (1) -> {
                try {
                    b.startActivity(Intent(b, ManageSubscriptionsActivity::class.java))
                } catch (e: Exception) {
                    BrowserUtils.logException(e)
                }
            }
            (2) -> {
                val supportMail = b.getString(SupportMailStrings.default_support_email)
                val title = b.getString(SupportMailStrings.default_send_mail_title)
                val subject =
                    b.getString(SupportMailStrings.default_send_mail_subject_format, BrowserUtils.getAppName(b))
                // The version name, package name, OS release and device ID gathered here fill the
                // footer format below, after the app name.
                val versionName = b.packageManager.getPackageInfo(b.packageName, 0).versionName
                // Upper-cased Android ID, or null when it cannot be read
                val deviceId: String? = try {
                    // A missing setting yields null through the safe call, and a thrown exception
                    // is caught; both end in the same fallback.
                    Settings.Secure.getString(b.contentResolver, "android_id")
                        ?.uppercase(Locale.getDefault())
                } catch (e: Exception) {
                    null
                }
                val footer = b.getString(
                    SupportMailStrings.default_send_mail_footer_format,
                    BrowserUtils.getAppName(b),
                    versionName,
                    b.packageName,
                    Build.VERSION.RELEASE,
                    deviceId ?: "IMEI"
                )
                try {
                    val intent = Intent(Intent.ACTION_SENDTO)
                    // ACTION_SENDTO with a bare mailto: URI keeps the chooser to apps that handle
                    // mailto links, with recipient and subject passed as extras.
                    intent.data = Uri.parse("mailto:")
                    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(supportMail.toString()))
                    intent.putExtra(Intent.EXTRA_SUBJECT, subject.toString())
                    intent.putExtra(
                        Intent.EXTRA_TEXT,
                        "\n\n\n\n\n" + footer.toString()
                    )
                    b.startActivity(Intent.createChooser(intent, title))
                    // The log line joins the subject, Gson's JSON for null (the text null) and the
                    // footer with ||| separators.
                    BrowserUtils.log(
                        "Support_data",
                        "Support data : $subject ||| ${Gson().toJson(null as Any?)} ||| $footer"
                    )
                } catch (e: ActivityNotFoundException) {
                    // Only ActivityNotFoundException is caught here; it shows the no-email-clients
                    // message.
                    BrowserUtils.showMessage(b, b.getString(R.string.no_email_clients_message))
                }
            }
            (3) -> {
                val uri = Uri.parse("market://details?id=" + b.packageName)
                // Without a store app, the store's web page opens instead (SwitchFunction case 19's
                // work; that merged class is not built).
                BrowserUtils.openUri(b, uri) {
                    BrowserUtils.openUri(b, Uri.parse("https://play.google.com/store/apps/details?id=" + b.packageName), null)
                }
            }
            (4) -> {
                val intent = Intent().setAction(Intent.ACTION_SEND)
                // The calling package is stored under both the AndroidX key and the older
                // support-library key.
                intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", b.packageName)
                intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", b.packageName)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                // Walks from b through ContextWrapper base contexts until an Activity is found,
                // then stores its component name under both calling-activity keys; a wrapper with
                // no base, or any other context, ends the walk without them. Since b is already an
                // Activity, the first pass records it.
                var atom_ref: Context = b
                MAIN@ while (true) {
                    when (atom_ref) {
                        is Activity -> {
                            intent.putExtra(
                                "androidx.core.app.EXTRA_CALLING_ACTIVITY", atom_ref.componentName,
                            )
                            intent.putExtra(
                                "android.support.v4.app.EXTRA_CALLING_ACTIVITY",
                                atom_ref.componentName,
                            )
                            break@MAIN
                        }
                        is ContextWrapper -> {
                            val base = (atom_ref as? ContextWrapper)?.baseContext
                            if (base != null) {
                                atom_ref = base
                                continue@MAIN
                            } else {
                                break@MAIN
                            }
                        }
                        else -> {
                            break@MAIN
                        }
                    }
                }
                val type = ("text/plain")
                intent.type = type
                val body = ("http://play.google.com/store/apps/details?id=" + b.packageName)
                intent.putExtra(Intent.EXTRA_TEXT, body as CharSequence)
                val title = b.getString(R.string.app_name)
                intent.setAction(Intent.ACTION_SEND)
                // Removing any stream extra, clip data and the read-URI grant leaves a plain-text
                // share of the store link; the mask keeps the other flags, such as
                // FLAG_ACTIVITY_NEW_DOCUMENT.
                intent.removeExtra(Intent.EXTRA_STREAM)
                intent.clipData = null
                intent.flags =
                    (intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION.inv())

                b.startActivity(Intent.createChooser(intent, title))
            }
            (5) -> {
                val pp = b.getString(R.string.open_privacy_url)
                BrowserUtils.openUrl(b, "http://company.example/privacy-policy/", pp)
            }
            (6) -> {
                val term = b.getString(R.string.open_term_and_conditions)
                BrowserUtils.openUrl(b, "http://company.example/terms-of-use/", term)
            }
            (7) -> {
                // Subscribed users get no response from this row; others see the offer with the
                // current day from the time manager.
                val userState = b.billingClientManager.isUserSubscribed
                if (!userState) {
                    Navigator.showDsCondition(b, "PremiumIcon", false, true, b.timeManager.currentDsDay(), hashMapOf())
                }
            }
            (8) -> {
                // finish() follows the interstitial request in the same click, closing the
                // settings screen.
                b.adsManager.showInterstitial(b, "back_btn")
                b.finish()
            }
            (9) -> {
                // Logs an analytics event named for the target screen before starting it, as the
                // device and profile branches also do.
                AnalyticsTracker.logEvent(AnalyticsEvent("Streaming"))
                try {
                    b.startActivity(Intent(b, StreamingSettingActivity::class.java))
                } catch (e: Exception) {
                    BrowserUtils.logException(e)
                }
            }
            (10) -> {
                AnalyticsTracker.logEvent(AnalyticsEvent("Device"))
                try {
                    val intent = Intent(b, DiscoveryActivity::class.java)
                    intent.putExtra("EXTRA_AS_DEVICE_MANAGEMENT", true)
                    b.startActivity(intent)
                } catch (e: Exception) {
                    BrowserUtils.logException(e)
                }
            }
            else -> {
                // Any action not matched above, including negatives and values above 10, opens the
                // profile screen.
                AnalyticsTracker.logEvent(AnalyticsEvent("Profile"))
                try {
                    b.startActivity(Intent(b, ProfileSettingActivity::class.java))
                } catch (e: Exception) {
                    BrowserUtils.logException(e)
                }
            }
        }
    }
}
