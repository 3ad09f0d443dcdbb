/*
 * Runs one deferred action per instance. run() switches on kind, casts target and argument to the
 * types that action needs, and then either forwards them to a library routine or does the work
 * inline. Kind 9 posts a new kind 10 instance onto the login button's activity UI thread. Kind 16
 * reads a text field, classifies its text by FieldRule keywords, and merges the result into a
 * shared keyed map before handing it to an executor. Instances hold no mutable state, so target
 * and argument must match the kind or the casts fail.
 */
package unnamed

import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.webkit.WebView
import android.widget.EditText
import androidx.media3.ui.PlayerView
import co.solvaza.psremote.databinding.ActivityPlayBinding
import co.solvaza.psremote.ui.PsBaseActivity
import co.solvaza.psremote.ui.play.PlayActivity
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.mediation.MaxAd
import com.facebook.login.widget.LoginButton
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.drm.OfflineLicenseHelper
import com.google.android.exoplayer2.util.NetworkTypeObserver
import com.google.common.util.concurrent.SettableFuture
import com.google.firebase.firestore.LoadBundleTask
import com.google.firebase.firestore.LoadBundleTaskProgress
import com.google.firebase.firestore.OnProgressListener
import com.google.firebase.firestore.bundle.BundleMetadata
import com.google.firebase.firestore.local.LocalStore
import com.google.protobuf.ByteString
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import java.util.Locale

// Runs one of several deferred actions, chosen by kind, on target with argument.
class DispatchRunnable3(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {
    /**
     * Non-null casts, as in kinds 4, 9, 16, 19, 21, 22, 25, 27, 28 and the else branch, throw when
     * the object is null or of another type. Nullable casts pass null on to the called routine.
     */
    override fun run() {

        // Kinds 0 to 28 each have a branch. Any other value, negative ones included, falls to the
        // else branch, which opens a dialog.
        when (kind) {
            0 -> com.inmobi.media.J5.a(this.target as Int?, this.argument as Context?)

            1 -> com.inmobi.media.J5.b(this.target as WindowInsets?, this.argument as Context?)
            2 -> com.inmobi.media.Jj.a(this.target as Intent?, this.argument as Context?)


            3 -> JobInfoSchedulerService.a(
                this.target as JobInfoSchedulerService?,
                this.argument as JobParameters?
            )
            4 -> {
                // Places the cursor after the last character of the given string, so "abc" puts it
                // at 3. setSelection throws IndexOutOfBoundsException when that length exceeds the
                // field's current text, so the string must not be longer than the field's text.
                val length = (this.argument as String).length
                (this.target as EditText).setSelection(length)
            }
            5 -> LevelPlayNativeAd.e(this.target as LevelPlayNativeAd?, this.argument as IronSourceError?)
            6 -> LoadBundleTask.a(
                this.target as LoadBundleTask?,
                this.argument as OnProgressListener<LoadBundleTaskProgress>?
            )
            7 -> LocalStore.g(this.target as LocalStore?, this.argument as BundleMetadata?)
            8 -> LocalStore.r(
                this.target as LocalStore?,
                this.argument as ByteString?
            )


            9 -> {
                val applicationId = this.target as String
                val loginButton = this.argument as LoginButton
                val settings = com.facebook.internal.B.f(applicationId, false)
                // The value is computed on the calling thread. Only the view update goes to the UI
                // thread, through a kind 10 instance that carries the button and that value.
                loginButton.getActivity().runOnUiThread(
                    DispatchRunnable3(
                        10,
                        loginButton, settings
                    )
                )
            }


            10 -> {
                val loginButton = this.target as LoginButton
                // Nothing happens when the value is null, when its c field is not true, or when
                // the button is no longer VISIBLE by the time this runs.
                val settings = this.argument as com.facebook.internal.y?
                if (settings?.c == true && loginButton.visibility == View.VISIBLE) {
                    loginButton.b(settings.b)
                }
            }

            11 -> {
                WebViewHelper.PendingCall.execute(
                    this.target as WebView?,
                    this.argument as WebViewHelper.PendingCall?
                )
            }


            12 -> MaxFullscreenAdImpl.n(this.target as MaxFullscreenAdImpl?, this.argument as Long?)
            13 -> MaxFullscreenAdImpl.b.e(this.target as MaxFullscreenAdImpl.b?, this.argument as MaxAd?)
            14 -> MaxFullscreenAdImpl.b.f(
                this.target as MaxFullscreenAdImpl.b?,
                this.argument as com.applovin.impl.c3?
            )
            15 -> MediationServiceImpl.b.a(this.target as MediationServiceImpl.b?, this.argument as MaxAd?)


            // Collects user data typed into a text field, hashes it and stores it.
            16 -> {
                // Kind 16 acts only on an EditText. Any other View leaves the branch with no
                // effect.
                val view = this.target as View
                val observer = this.argument as TextFieldObserver
                if (view is EditText) {
                    val str = view.getText().toString()
                    val trim = str.trim().lowercase(Locale.getDefault())
                    // Empty text, text over 100 characters, and text this observer has already
                    // handled all end the run. Each distinct normalized value is therefore
                    // processed once per observer.
                    if (trim.isEmpty() || observer.processedTexts.contains(trim) || trim.length > 100) {
                        return
                    } else {
                        observer.processedTexts.add(trim)
                        val hashMap = HashMap<String, String>()
                        val arrayList2 = ArrayList<String>()
                        // Labels for keyword matching come from the field's hint, tag, content
                        // description and resource entry name.
                        arrayList2.add(ViewHierarchy.hintOf(view))
                        val tag = view.getTag()
                        if (tag != null) {
                            arrayList2.add(tag.toString())
                        }
                        val contentDescription = view.getContentDescription()
                        if (contentDescription != null) {
                            arrayList2.add(contentDescription.toString())
                        }
                        try {
                            if (view.getId() != View.NO_ID) {
                                val resourceName = view.getResources().getResourceName(view.getId())
                                // Resource names have the form package:type/entry, so a two-part
                                // split yields the entry; "app:id/email" gives "email". A
                                // NotFoundException for an id with no resource name is ignored.
                                val strArr =
                                    Regex("/").split(resourceName, 0).toTypedArray()
                                if (strArr.size == 2) {
                                    arrayList2.add(strArr[1])
                                }
                            }
                        } catch (unused: Resources.NotFoundException) {
                        }

                        val arrayList: ArrayList<String> = ArrayList<String>()
                        for (str2 in arrayList2) {
                            // Empty labels and labels longer than 100 characters are dropped, and
                            // the rest are lowercased for matching.
                            if (str2.length > 0 && str2.length <= 100) {
                                val lowerCase = str2.lowercase(Locale.getDefault())
                                arrayList.add(lowerCase)
                            }
                        }
                        // Sibling texts are collected lazily, at most once per run, and only when
                        // some rule fails to match the field's own labels.
                        var arrayList3: ArrayList<String>? = null
                        // Iterates a copy of the rule set, so the loop works on a snapshot of
                        // FieldRule.rules.
                        for (rule in HashSet(FieldRule.rules)) {
                            val str3: String =
                                if ("r2" == rule.name) Regex("[^\\d.]").replace(trim, "") else trim
                            // A rule with an empty pattern skips the regex test. Otherwise the
                            // pattern must be found somewhere in the value; it does not have to
                            // match the whole value.
                            if (rule.pattern.length > 0 && !Regex(rule.pattern).containsMatchIn(str3)) {
                                continue
                            }
                            // A keyword hit on the field's own labels records the value and moves
                            // on to the next rule without looking at siblings.
                            if (TextMatcher.matchesAny(
                                    arrayList,
                                    ArrayList(rule.keywords)
                                )
                            ) {
                                UserDataMaps.putValue(
                                    hashMap,
                                    rule.name,
                                    str3
                                )
                                continue
                            }
                            if (arrayList3 == null) {
                                arrayList3 = ArrayList<String>()
                                // Only a parent that is a ViewGroup is searched. The field itself
                                // is excluded by identity, so its own text cannot count as a
                                // sibling match.
                                val parent = view.getParent()
                                var viewGroup: ViewGroup? = null
                                if (parent is ViewGroup) {
                                    viewGroup = parent
                                }
                                if (viewGroup != null) {
                                    for (view2 in ViewHierarchy.childrenOf(viewGroup)) {
                                        if (view !== view2) {
                                            arrayList3.addAll(TextMatcher.textsOf(view2))
                                        }
                                    }
                                }
                            }
                            // The rule also matches when one of its keywords appears among the
                            // texts of the field's siblings.
                            if (TextMatcher.matchesAny(
                                    arrayList3,
                                    ArrayList(rule.keywords)
                                )
                            ) {
                                UserDataMaps.putValue(hashMap, rule.name, str3)
                            }
                        }
                        if (!com.facebook.appevents.r.c.get()) {
                            com.facebook.appevents.r.a.a()
                        }
                        val hashedUserData = com.facebook.appevents.r.e
                        val iterator = (hashMap).entries.iterator()
                        while (iterator.hasNext()) {
                            val entry = iterator.next()
                            val key = entry.key
                            val str5 = entry.value
                            // Trims every character up to and including space, which covers
                            // control characters, and then lowercases.
                            val obj = str5.trim { it <= ' ' }
                            val str6 = obj.trim { it <= ' ' }.lowercase(Locale.getDefault())
                            var str4: String = str6
                            // Each key gets its own normalization. em must match
                            // Patterns.EMAIL_ADDRESS or is cleared. ph keeps only digits, so "+1
                            // (555) 010" becomes "1555010". ge keeps the first letter, so "male"
                            // becomes "m", and anything other than f or m is cleared.
                            if ("em" == key) {
                                if (!Patterns.EMAIL_ADDRESS.matcher(str6).matches()) {
                                    Log.e(
                                        "r",
                                        "Setting email failure: this is not a valid email address"
                                    )
                                    str4 = ""
                                }
                            } else {
                                if ("ph" == key) {
                                    str4 = Regex("[^0-9]").replace(str6, "")
                                } else if ("ge" == key) {
                                    str4 = if (str6.length > 0) str6.substring(0, 1) else ""
                                    if ("f" != str4 && "m" != str4) {
                                        Log.e(
                                            "r",
                                            "Setting gender failure: the supported value for gender is f or m"
                                        )
                                        str4 = ""
                                    }
                                }
                            }
                            // The normalized value goes through P.V, and that result, not the raw
                            // text, is what is stored in the shared map below.
                            val hashedParam = com.facebook.internal.P.V(
                                str4
                            )
                            // Each key holds a comma-separated list, and a new value is appended
                            // to it. When the list already holds five or more entries, only
                            // entries 1 to 4 are kept before the new one, so "a,b,c,d,e" plus x
                            // becomes "b,c,d,e,x".
                            if (hashedUserData.containsKey(key)) {
                                val str7 = hashedUserData[key]
                                val strArr2 = (if (str7 != null) Regex(",").split(
                                    str7,
                                    0
                                ).toTypedArray() else arrayOf<String>())
                                val hashSet = mutableSetOf(*strArr2)
                                // A value already in the list returns from run. Later keys in this
                                // map are then not merged, and nothing is sent on this pass.
                                if (hashSet.contains(hashedParam)) {
                                    return
                                }
                                val sb = StringBuilder()
                                if (strArr2.size == 0) {
                                    sb.append(hashedParam)
                                } else if (strArr2.size >= 5) {
                                    for (i in 1 until 5) {
                                        sb.append(strArr2[i]).append(",")
                                        if (i == 4) {
                                            sb.append(hashedParam)
                                            hashSet.remove(strArr2[0])
                                        }
                                    }
                                } else {
                                    sb.append(str7).append(",").append(hashedParam)
                                }
                                hashedUserData[key] = sb.toString()
                            } else {
                                hashedUserData[key] = hashedParam
                            }
                        }
                        // The whole shared map, not just this field's keys, is passed to P.N. The
                        // result is handed to the executor from v.d() inside a kind 2
                        // ValueRunnable.
                        val hashedParam2 = com.facebook.internal.P.N(hashedUserData)
                        com.facebook.v.d().execute(ValueRunnable(hashedParam2, 2))
                    }
                }
            }

            17 -> com.ironsource.Nd.h(this.target as com.ironsource.Nd?, this.argument as IronSourceError?)
            18 -> NetworkTypeObserver.a(
                this.target as NetworkTypeObserver?,
                this.argument as NetworkTypeObserver.Listener?
            )
            19 -> {
                // Reads the state from the target when this runs, not when the runnable was
                // created, and hands it to the callback.
                val state = (this.target as androidx.media3.common.util.a).c()
                (this.argument as StateCallback).onStateChanged(state)
            }
            20 -> OfflineLicenseHelper.d(
                this.target as OfflineLicenseHelper?,
                this.argument as SettableFuture<Void?>?
            )


            21 -> {
                val applicationId = this.target as String
                val event = this.argument as com.facebook.appevents.e
                // Reports the single event as a one-element list under CUSTOM_APP_EVENTS for the
                // given application id.
                SetUtils.reportAppEvents(
                    AppEventActivityType.CUSTOM_APP_EVENTS,
                    applicationId,
                    listOf(event)
                )
            }

            // Resumes the continuation with Unit on the given dispatcher, which may be null.
            22 -> (this.target as PendingContinuationImpl).resumeOn(this.argument as TaskDispatcher?, Unit)
            23 -> com.ironsource.Pd.b(
                this.target as com.ironsource.Pd?,
                this.argument as com.ironsource.O9?
            )

            24 -> com.ironsource.Pd.c(
                this.target as com.ironsource.Pd?,
                this.argument as IronSourceError?
            )


            25 -> {
                val activity = this.target as PlayActivity
                // Shows the banner inside the binding's bannerAdsContainer with placement
                // "banner_others". The activity supplies both the ads manager and the context.
                val adsManager = activity.psAdsManager
                val bannerAdsContainer = (this.argument as ActivityPlayBinding).bannerAdsContainer
                adsManager.showBanner(
                    activity,
                    bannerAdsContainer,
                    LazyFactory(29),
                    "banner_others"
                )
            }

            26 -> PlayerView.a(this.target as PlayerView?, this.argument as Bitmap?)


            27 -> {
                val registry = this.target as ListenerRegistry
                val workId = this.argument as WorkId
                // Listeners are called while holding registry.lock, so code that changes the list
                // under the same lock cannot run in the meantime. Each listener receives workId
                // with false.
                synchronized(registry.lock) {
                    for (listener in registry.listeners) {
                        listener.onExecuted(workId, false)
                    }
                }
            }

            28 -> {
                val loader = this.target as MediaLoadingPeriod
                val icyHeaders = loader.icyHeaders
                val positionMap = this.argument as PositionMap

                // When ICY headers are present, the position map is replaced by an unseekable map
                // built with the same value that durationUnknown is tested against. The duration
                // still comes from the position map.
                loader.seekMap =
                    if (icyHeaders == null) positionMap else UnseekablePositionMap(-9223372036854775807L)
                loader.durationUs = positionMap.getDurationUs()
                // Duration is unknown only when the loader has no known length and the map reports
                // that same value. In that case streamType becomes 7; otherwise it is 1.
                loader.durationUnknown =
                    !loader.hasKnownLength && positionMap.getDurationUs() == -9223372036854775807L
                loader.streamType = if (loader.durationUnknown) 7 else 1
                // A prepared loader reports the refreshed duration and seekability to its
                // listener. An unprepared one tries to finish preparing instead.
                if (loader.prepared) {
                    loader.listener.onSourceInfoRefreshed(
                        loader.durationUs,
                        positionMap.isSeekable(),
                        loader.durationUnknown
                    )
                } else {
                    loader.maybeFinishPrepare()
                }
            }


            else -> {
                // The dialog is flagged as at-launch only when the argument is exactly "AtLaunch".
                // The current time comes from the activity's timeManage.
                val state = this.argument as String
                val atLaunch = state == "AtLaunch"
                val activity = this.target as PsBaseActivity<*, *>
                activity.showDsConditionDialog(
                    state,
                    atLaunch,
                    true,
                    activity.timeManage.now()
                )
            }

        }
    }
}
