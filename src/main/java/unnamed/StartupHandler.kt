/*
 * Runs one of three unrelated actions through a single three-argument function, picked by the kind
 * given at construction; each branch casts target and payload to the objects it needs. Kind 0 runs
 * after a remote-config reload on a BaseApplication. When reloading is requested, it checks the
 * app's signing-certificate hashes against an encrypted allow-list, posts an alert, sets analytics
 * properties, logs first open once and may start a background task. It then always reloads config,
 * sets the crash-report user id, forwards event settings by reflection and calls the payload
 * callback. Kind 1 starts a drag once touch slop is passed, and any other kind applies a resolved
 * typeface span to a text range.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Typeface
import android.os.Build
import android.provider.Settings
import android.text.Spannable
import android.util.Base64
import co.solvaza.library.views.BaseApplication
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.HashMap
import java.util.Locale
import kotlin.jvm.internal.Lambda
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Arity 3 matches the three invoke parameters; every cast below on target, payload and p1–p3
 * throws ClassCastException when a caller pairs a kind with the wrong objects.
 */
class StartupHandler(val kind: Int, val target: Any, val payload: Any?) : Lambda<Any>(3), Function3<Any?, Any?, Any?, Any> {

    /**
     * The result is Unit for every kind, so callers get nothing back; side effects are the whole
     * output.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            0 -> {
                // Kind 0 reads only p3 and needs it to be a non-null Boolean.
                val isShouldReloadRemoteConfig = p3 as Boolean
                BrowserUtils.logDebug("reloadRemoteConfig $isShouldReloadRemoteConfig")
                (target as BaseApplication).apply {
                    // Store data is loaded on every call, whether or not the reload flag is set.
                    loadStoreAndIapData()

                    if (isShouldReloadRemoteConfig) {

                        currentActivity?.let { checkForceUpdate(it, 1) }

                        // One raw key string supplies both the AES key and the IV below.
                        val rawKey = getRawKey()

                        val rawConfig = ConfigSeeds.signatureConfig.second.toString()
                        // A parse failure leaves config null, which skips the whole signature
                        // check.
                        val config: RemoteConfig3? = kotlin.runCatching {
                            Gson().fromJson<RemoteConfig3>(
                                rawConfig,
                                object : TypeToken<RemoteConfig3>() {}.type
                            )
                        }.onFailure { throwable ->
                            throwable.printStackTrace()
                        }.getOrNull()

                        // Compares the hashes of the app's signing certificates with the decrypted allowed ones
                        if (config?.isEnabled == true) {
                            val currentPackageName = packageName
                            // Any failure while reading package info yields an empty list, so no
                            // hash can match and the mismatch branch runs.
                            val signatureHashList = runCatching {
                                val packageManager = getPackageManager()

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    val packageInfo = packageManager.getPackageInfo(currentPackageName, PackageManager.GET_SIGNING_CERTIFICATES)
                                    val signingInfo = packageInfo.signingInfo

                                    if (signingInfo != null) {
                                        // With several signers the current signer set is hashed;
                                        // with a single signer the rotation history is hashed, so
                                        // a hash of any past certificate in that history can
                                        // match.
                                        if (signingInfo.hasMultipleSigners()) {
                                            signingInfo.apkContentsSigners.map {
                                                hashOf(it)
                                            }
                                        } else {
                                            signingInfo.signingCertificateHistory?.map {
                                                hashOf(it)
                                            } ?: emptyList()
                                        }
                                    } else {
                                        emptyList()
                                    }
                                } else {

                                    // Before API 28 only the deprecated signatures field is
                                    // available.
                                    @Suppress("DEPRECATION")
                                    val packageInfo = packageManager.getPackageInfo(currentPackageName, PackageManager.GET_SIGNATURES)

                                    @Suppress("DEPRECATION")
                                    packageInfo.signatures?.map {
                                        hashOf(it)
                                    } ?: emptyList()
                                }
                            }.getOrElse {
                                emptyList()
                            }

                            // Each allow-list token is Base64-decoded and AES/CBC-decrypted; a
                            // token that fails at any step becomes null, and a null entry never
                            // equals a certificate hash in the match below.
                            val decryptedSignatureHashList = config.signatures.map { token ->
                                val encrypted = Base64.decode(token, Base64.DEFAULT)
                                try {
                                    val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                                    // If rawKey is shorter than 16 characters this substring
                                    // throws and a fallback is used; building the key spec or
                                    // initializing the cipher then fails, and the outer catch maps
                                    // the token to null.
                                    val key = runCatching {
                                        rawKey.substring(0, 16)
                                    }.onFailure { throwable ->
                                        throwable.printStackTrace()
                                    }.getOrDefault("")
                                    val keySpec = runCatching {
                                        // Bytes are taken as UTF-8, so 16 ASCII characters give a
                                        // 16-byte AES-128 key.
                                        SecretKeySpec(key.toByteArray(StandardCharsets.UTF_8), "AES")
                                    }.onFailure { throwable ->
                                        throwable.printStackTrace()
                                    }.getOrNull()
                                    val iv = runCatching {
                                        // The IV is the last 16 characters: a 32-character rawKey
                                        // uses characters 0–15 as key and 16–31 as IV, while a
                                        // 16-character rawKey uses the same text for both.
                                        rawKey.substring(rawKey.length - 16, rawKey.length)
                                    }.onFailure { throwable ->
                                        throwable.printStackTrace()
                                    }.getOrDefault("")
                                    cipher.init(Cipher.DECRYPT_MODE, keySpec, IvParameterSpec(iv.toByteArray(StandardCharsets.UTF_8)))
                                    // The plaintext is compared as text with the strings hashOf
                                    // produces.
                                    String(cipher.doFinal(encrypted), StandardCharsets.UTF_8)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    null
                                }
                            }

                            // Both sides are lowercased with Locale.ROOT, so the comparison
                            // ignores case; the first device hash found in the decrypted list
                            // counts as the match.
                            val matchedSignature = signatureHashList.firstOrNull { signature ->
                                decryptedSignatureHashList.any { it?.lowercase(Locale.ROOT) == signature.lowercase(Locale.ROOT) }
                            }

                            if (matchedSignature != null) {

                                // ANDROID_ID is uppercased in the default locale; any exception
                                // leaves it null, and then the analytics user id is not set.
                                val adId = try {
                                    @SuppressLint("HardwareIds") val ssid = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                                    ssid?.uppercase(Locale.getDefault())
                                } catch (e: Exception) {
                                    null
                                }

                                if (adId != null) {
                                    AnalyticsTracker.instance?.let { manager ->
                                        manager.firebaseAnalytics.setUserId(adId)
                                    }
                                }

                                // On a match a NO_ACTION message is still posted, so observers of
                                // alertMessages get a value in both outcomes.
                                TagUtils.getInstance().alertMessages.postValue(
                                    AlertMessage().apply {
                                        title = ""
                                        content = ""
                                        type = ActionType.NO_ACTION
                                    }
                                )
                            } else {
                                // The action text is lowercased and looked up by enum value; an
                                // unknown value or any exception falls back to NO_ACTION.
                                val actionType = runCatching {
                                    val actionKey = config.action.lowercase()
                                    ActionType.values().firstOrNull { it.value == actionKey } ?: ActionType.NO_ACTION
                                }.onFailure { ex ->
                                    ex.printStackTrace()
                                }.getOrDefault(ActionType.NO_ACTION)
                                TagUtils.getInstance().alertMessages.postValue(
                                    AlertMessage().apply {
                                        type = actionType
                                        // Missing title or content fall back to string resources.
                                        title = config.title ?: getString(DefaultStrings.string_warning)
                                        content = config.content ?: getString(DefaultStrings.string_content_update)
                                    }
                                )
                            }
                        }

                        // The fetched flag is saved after the check, whatever its outcome, but
                        // only on the reload path.
                        lazyHelper.value.let { store ->
                            store.save(true, store.configFetchedKey)
                        }

                        val userSegment = ConfigSeeds.userSegmentName.second

                        AnalyticsTracker.instance?.let { manager ->
                            BrowserUtils.logDebug("user_segment_name: $userSegment")
                            // The same segment value goes to analytics here and, if present, to
                            // the reflected class below.
                            manager.firebaseAnalytics.setUserProperty("user_segment_name", userSegment)
                        }

                        // The class is looked up by name at runtime; if it or an instance is
                        // missing, nothing is called and nothing fails.
                        ClassNames.findClass("com.velrilia.appsflyer.AppsFlyerEventManager")?.let { clazz ->
                            ClassNames.instanceOf(clazz)?.let { instance ->
                                ReflectionHelper.functionsOf(clazz).firstOrNull {
                                    it.name == "addUserSegmentName"
                                }?.call(instance, userSegment)
                            }
                        }

                        val preferences: SharedPreferences = BrowserUtils.getPreferences(lazyHelper.value.context)
                        // First open is logged once; the flag is written only after the event is
                        // sent, so a crash between the two can log it again on the next run.
                        val isLoggedFirstOpen = preferences.getBoolean("LOG_FIRST_OPEN", false)

                        if (!isLoggedFirstOpen) {
                            BrowserUtils.logTagged("Logging first_open", "CUSTOM_LOG")
                            AnalyticsTracker.logEvent(
                                AnalyticsEvent("vulcan_first_open", mapOf("FA_conversion" to "1"))
                            )
                            lazyHelper.value.save(true, "LOG_FIRST_OPEN")
                        }

                        val isStartupTaskEnabled = ConfigSeeds.startupTaskEnabled.second

                        if (isStartupTaskEnabled) {
                            // AppTask runs on the io scheduler and AppConsumer gets its result on
                            // the main thread.
                            val source = Observable.just(Unit).map(AppTask(this, false))
                            val subscribed = source.subscribeOn(Schedulers.io())
                            val observed = subscribed.observeOn(AndroidSchedulers.mainThread())
                            observed.subscribe(AppConsumer(this, 10))
                        }

                        // The threshold must be a Number; any other value throws here, outside any
                        // catch.
                        AnalyticsTracker.instance?.let { manager ->
                            manager.threshold = ConfigSeeds.analyticsThreshold.let { it.second as Number }.toFloat()
                        }
                    }

                    // Remote config is loaded and event 19 is published even when the reload flag
                    // is false.
                    loadRemoteConfig()
                    QuotaEventSource.rxBus.onNext(AppEvent(19))

                    val adId = try {
                        @SuppressLint("HardwareIds") val ssid = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                        ssid?.uppercase(Locale.getDefault())
                    } catch (e: Exception) {
                        null
                    }

                    if (adId != null) {
                        // Crashlytics gets the same uppercased ANDROID_ID that analytics used on
                        // the match path.
                        FirebaseCrashlytics.getInstance().setUserId(adId)
                    }

                    runCatching {
                        // An empty setting is replaced with "{}" so Gson yields an empty map
                        // instead of null.
                        val eventTracking = ConfigSeeds.eventMoreConfig
                            .second
                            .let { if (it.isEmpty()) "{}" else it }
                            .let { Gson().fromJson<HashMap<*, *>>(it, object : TypeToken<HashMap<*, *>>() {}.type) }

                        ClassNames.trackingManager?.let { obj ->
                            val clazzName = obj.className

                            // Only one class name is handled; any other name maps to null, and
                            // addEventMore is not called.
                            if (ClassNames.isClassAvailable(clazzName)) {
                                when (clazzName) {
                                    "com.velrilia.adjust.AdjustEventTrackingManager" -> {
                                        // The receiver is the companion object instance, not a new
                                        // object; failures in this block are caught and only
                                        // printed.
                                        ClassNames.findClass(clazzName)?.let { clazz ->
                                            ReflectionHelper.companionOf(clazz)?.objectInstance
                                        }
                                    }

                                    else -> {
                                        null
                                    }
                                }?.let { instance ->
                                    ClassNames.callMethod(instance::class, "addEventMore", instance, eventTracking)
                                }
                            }
                        }
                    }.onFailure { throwable ->
                        throwable.printStackTrace()
                    }

                    (payload as ReloadCallback?)?.invoke(isShouldReloadRemoteConfig)
                }
            }
            1 -> {
                // For kind 1, p1 is the down change, p2 the change that crossed touch slop and p3
                // the packed overshoot past slop.
                val down = p1 as PointerChange
                val slopChange = p2 as PointerChange
                val overSlop = (p3 as PackedOffset).packedValue
                val node = target as DragNode

                // No drag starts unless the node's canDrag predicate accepts the down event.
                if ((node.canDrag as (Any?) -> Any?).invoke(down) as Boolean) {
                    if (!node.isListening) {
                        // The channel is created once, with capacity Int.MAX_VALUE, and
                        // isListening keeps a second event loop from being launched for the same
                        // node.
                        if (node.eventChannel == null) {
                            node.eventChannel = ChannelFactory.create(Int.MAX_VALUE, 6, null)
                        }
                        node.isListening = true
                        CoroutineLauncher.launch(node.coroutineScope, null, DragEventLoop(node, null), 3)
                    }

                    // The down event is fed to the velocity tracker before the start event is
                    // sent.
                    VelocityTracking.track(payload as MotionTracker, down)

                    // Subtracting the overshoot moves the start back to where slop was crossed: a
                    // position of (50,0) with an overshoot of (8,0) gives (42,0).
                    val dragOffset = PackedOffset.minus(slopChange.position, overSlop)

                    // If the channel is still null, the start event is dropped.
                    node.eventChannel?.push(DragStartEvent(dragOffset))
                }
            }
            else -> {
                // In the remaining kind, p1 is the span style, p2 and p3 are the start and end of
                // the text range.
                val spanStyle = p1 as SpanSpec
                val start = (p2 as Number).toInt()
                val end = (p3 as Number).toInt()

                val spanFontFamily = spanStyle.fontFamily
                val fontWeight = spanStyle.fontWeight ?: TextWeight.DEFAULT
                // Missing style and synthesis values default to 0 and 65535 before resolution.
                val spanFontStyle = spanStyle.fontStyle?.value ?: 0
                val spanFontSynthesis = spanStyle.fontSynthesis?.value ?: 65535

                val fontFamily = (payload as FontResolverHolder).resolver as FontResolverState
                val result = (fontFamily.loader as FontLoader).resolve(spanFontFamily, fontWeight, spanFontStyle, spanFontSynthesis)

                // A result that is not immutable is wrapped with the previous result and stored as
                // the new lastResult, so each resolution chains to the one before; an immutable
                // result is used as is.
                val typeface = if (result !is ImmutableFontResult) {
                    ResolvedFont(result, fontFamily.lastResult).also { fontFamily.lastResult = it }.typeface as Typeface
                } else {
                    result.value as Typeface
                }

                (target as Spannable).setSpan(
                    FontSpan(typeface, 1),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        // Every branch falls through to this single return.
        return Unit
    }

    /**
     * "SHA" selects SHA-1, so a 20-byte digest Base64-encodes to 28 characters; DEFAULT encoding
     * appends a newline, which trim removes so the text can equal the decrypted entries.
     */
    private fun hashOf(signature: Signature): String {
        val messageDigest = MessageDigest.getInstance("SHA")
        messageDigest.update(signature.toByteArray())
        return String(
            Base64.encode(messageDigest.digest(), Base64.DEFAULT),
            StandardCharsets.UTF_8
        ).trim()
    }
}
