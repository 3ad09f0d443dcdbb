/*
 * Receives calls from JavaScript running in a web view and turns each one into a native reply
 * string. dispatchNativeEvent looks up the function name in NativeCommand.byName. Screen-setting
 * queries are answered at once as JSON or formatted text, read from the active click callback of
 * webViewHost. Action commands are handed to uiPost as tasks that carry this bridge, an index and
 * sometimes the JSON arguments, and they return a fixed success text straight away. webViewHost
 * must be set before any query can return more than an empty string. Script warnings are only
 * logged.
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject

class WebViewBridge2(
    val uiPost: DelayedCallRunner,
    val urlParser: DismissActionParser,
) {
    var density = 0f
    var webView: WebContentHolder? = null
    /**
     * Every screen-settings query reads through this host, and each one returns an empty string
     * while it is null.
     */
    var webViewHost: ImpressionNotifier? = null

    /**
     * Logs a warning sent from the script. A null data object logs the fallback text. A data
     * object without a "message" key makes getString throw, and that case ends in the catch. The
     * warning-level log is written only when a host is attached, on both the normal and the
     * failing path.
     */
    fun onJsWarning(data: JSONObject?) {
        ErrorLog.log("Javascript warning occurred", null)
        try {
            // getString throws when the key is missing, so the Elvis default covers only a null
            // data object.
            val message = data?.getString("message") ?: "Missing message argument"
            ErrorLog.log("JS->Native Warning message: $message", null)
            if (webViewHost != null) {
                ErrorLog.logWarning("WebView warning occurred closing the webview $message", null)
            }
        } catch (e: Exception) {
            if (webViewHost != null) {
                ErrorLog.logWarning("WebView warning occurred closing the webview Warning message is empty", null)
            }
        }
    }

    /**
     * Logs the level text followed directly by the message and returns the message. For example,
     * level "WARN: " with message "x" logs "WARN: x". A null data object gives an empty message,
     * but a missing key throws JSONException to the caller.
     */
    @Throws(JSONException::class)
    private fun logWithPrefix(
        data: JSONObject?,
        level: String,
    ): String {
        val message = data?.getString("message") ?: ""
        ErrorLog.log("$level$message", null)
        return message
    }

    /**
     * Returns the string handed back to JavaScript. A query command returns its payload, or an
     * empty string when there is no host or no active click callback. Every other command posts
     * its work through uiPost.launchNow and returns the success text at once, so that text does
     * not report how the posted task turns out.
     */
    fun dispatchNativeEvent(
        args: JSONObject?,
        functionName: String,
    ): String {
        // The lookup uses the exact name string. A miss logs an error and returns a plain error
        // text instead of throwing, and nothing is posted.
        val templateEvent = NativeCommand.byName[functionName]
        if (templateEvent == null) {
            ErrorLog.logError("Native event unknown: $functionName", null)
            return "Function name not recognized."
        }
        // The command name is used only in the log lines of this method.
        val name = templateEvent.commandName
        ErrorLog.log("TEMPLATE EVENT: $name", null)
        return when (templateEvent) {
            NativeCommand.SCREEN_SETTINGS_OFFSET -> {
                ErrorLog.log("JavaScript to native $name callback triggered.", null)
                // Copying the mutable property into a local lets the null check smart-cast, and
                // the same host is used for the whole branch.
                val webViewHost2 = webViewHost
                if (webViewHost2 != null) {
                    val clickCallback = webViewHost2.activeClickCallback
                    if (clickCallback != null) {
                        val variables = clickCallback.webContent.variables
                        // The object from ViewFinder.create() is filled key by key and then
                        // serialised as the reply.
                        val json = ViewFinder.create()
                        // Each paired value is written as "first/second"
                        val joined = variables.pairValues.map { (key, value) -> key to "${value.first}/${value.second}" }
                        // Paired entries come after the plain strings. So for a key found in both,
                        // the "first/second" text is the one left in the JSON. For example, plain
                        // "a" -> "x" and paired "a" -> (1, 2) end as "a" -> "1/2".
                        for ((key, value) in variables.stringValues + joined) {
                            // A JSONException on one key is logged and skipped, so the other keys
                            // are still written.
                            try {
                                json.put(key, value)
                            } catch (e: JSONException) {
                                ErrorLog.logWarning("put ($key)$e", null)
                            }
                        }
                        json.toString()
                    } else {
                        ""
                    }
                } else {
                    ""
                }
            }
            NativeCommand.SCREEN_SETTINGS_MAX_SIZE -> {
                ErrorLog.log("JavaScript to native $name callback triggered.", null)
                val webViewHost3 = webViewHost
                if (webViewHost3 != null) {
                    val clickCallback2 = webViewHost3.activeClickCallback
                    if (clickCallback2 != null) {
                        val settings2 = clickCallback2.webContent.screenSettings
                        // Replies with an object that holds the maximum width and height from the
                        // screen settings.
                        ViewFinder.create(
                            JsonField("width", 20, settings2.maxWidth, false),
                            JsonField("height", 20, settings2.maxHeight, false),
                        ).toString()
                    } else {
                        ""
                    }
                } else {
                    ""
                }
            }
            NativeCommand.SCREEN_SETTINGS_MIN_SIZE -> {
                ErrorLog.log("JavaScript to native $name callback triggered.", null)
                val webViewHost4 = webViewHost
                if (webViewHost4 != null) {
                    val clickCallback3 = webViewHost4.activeClickCallback
                    if (clickCallback3 != null) {
                        val settings3 = clickCallback3.webContent.screenSettings
                        // Same shape as the maximum-size reply, but filled from the minimum
                        // values.
                        ViewFinder.create(
                            JsonField("width", 20, settings3.minWidth, false),
                            JsonField("height", 20, settings3.minHeight, false),
                        ).toString()
                    } else {
                        ""
                    }
                } else {
                    ""
                }
            }
            NativeCommand.SCREEN_SETTINGS_WEBVIEW_OFFSET -> {
                ErrorLog.log("JavaScript to native $name callback triggered.", null)
                val webViewHost5 = webViewHost
                if (webViewHost5 != null) {
                    val clickCallback4 = webViewHost5.activeClickCallback
                    if (clickCallback4 != null) {
                        val settings4 = clickCallback4.webContent.screenSettings
                        // The settings are refreshed before the four offsets are read. The offsets
                        // are passed to ScreenSettings.format in left, top, right, bottom order.
                        settings4.refresh()
                        ScreenSettings.format(
                            settings4.offsetLeft,
                            settings4.offsetTop,
                            settings4.offsetRight,
                            settings4.offsetBottom,
                        )
                    } else {
                        ""
                    }
                } else {
                    ""
                }
            }
            NativeCommand.SCREEN_SETTINGS_WEBVIEW_INSET -> {
                ErrorLog.log("JavaScript to native $name callback triggered.", null)
                val webViewHost6 = webViewHost
                if (webViewHost6 != null) {
                    val clickCallback5 = webViewHost6.activeClickCallback
                    if (clickCallback5 != null) {
                        val settings5 = clickCallback5.webContent.screenSettings
                        // Same steps as the offset branch, but the inset values are read after the
                        // refresh.
                        settings5.refresh()
                        ScreenSettings.format(
                            settings5.insetLeft,
                            settings5.insetTop,
                            settings5.insetRight,
                            settings5.insetBottom,
                        )
                    } else {
                        ""
                    }
                } else {
                    ""
                }
            }
            NativeCommand.SCREEN_SETTINGS -> {
                ErrorLog.log("JavaScript to native $name callback triggered.", null)
                val webViewHost7 = webViewHost
                if (webViewHost7 != null) {
                    val clickCallback6 = webViewHost7.activeClickCallback
                    if (clickCallback6 != null) {
                        val settings6 = clickCallback6.webContent.screenSettings
                        val str = "error"
                        // The reply holds allowOrientationChange as given and forceOrientation
                        // converted to text.
                        val yw = JsonField("allowOrientationChange", 20, settings6.allowOrientationChange, false)
                        val forceOrientation = settings6.forceOrientation
                        // Maps the orientation code to text: -1 gives "none", 0 gives "landscape"
                        // and 1 gives "portrait". Any other value, such as 5, gives "error".
                        val str2 = when (forceOrientation) {
                            -1 -> "none"
                            0 -> "landscape"
                            1 -> "portrait"
                            else -> str
                        }
                        val yws = yw
                        val yw2 = JsonField("forceOrientation", 20, str2, false)
                        val create = ViewFinder.create(yws, yw2)
                        create.toString()
                    } else {
                        ""
                    }
                } else {
                    ""
                }
            }
            NativeCommand.SET_COMPLETED -> {
                // ObjectTask receives this bridge, the raw args and an index. IndexedTask receives
                // only the bridge and an index. Each class has its own numbering, so SET_COMPLETED
                // is ObjectTask 8 while DOWNLOAD_STATUS is IndexedTask 8.
                uiPost.launchNow(ObjectTask(this, args, 8))
                "Native function successfully called."
            }
            NativeCommand.ON_UI_LOADED -> {
                uiPost.launchNow(IndexedTask(this, 11))
                "Native function successfully called."
            }
            NativeCommand.ON_MRAID_UI_LOADED -> {
                uiPost.launchNow(IndexedTask(this, 12))
                "Native function successfully called."
            }
            NativeCommand.ON_MRAID_UI_UNLOADED -> {
                uiPost.launchNow(IndexedTask(this, 13))
                "Native function successfully called."
            }
            NativeCommand.ON_MRAID_UI_LOADING -> {
                uiPost.launchNow(IndexedTask(this, 14))
                "Native function successfully called."
            }
            NativeCommand.ON_MRAID_UI_CLOSED -> {
                uiPost.launchNow(IndexedTask(this, 15))
                "Native function successfully called."
            }
            NativeCommand.ON_USER_INTERACTION -> {
                // This command posts the shared ReloadTask.INSTANCE, which gets neither this
                // bridge nor the arguments.
                uiPost.launchNow(ReloadTask.INSTANCE)
                "Native function successfully called."
            }
            NativeCommand.WEB_VIEW_ANY_PAGE_CLOSED -> {
                // Page-lifecycle commands forward args, so the task receives whatever JSON the
                // script sent, including null.
                uiPost.launchNow(ObjectTask(this, args, 0))
                "Native function successfully called."
            }
            NativeCommand.WEB_VIEW_ROOT_PAGE_LOADED -> {
                uiPost.launchNow(ObjectTask(this, args, 1))
                "Native function successfully called."
            }
            NativeCommand.MRAID_USE_CUSTOM_CLOSE -> {
                // The same number 0 appears both here as IndexedTask 0 and as ObjectTask 0 for
                // WEB_VIEW_ANY_PAGE_CLOSED, because the two task classes number separately.
                uiPost.launchNow(IndexedTask(this, 0))
                "Native function successfully called."
            }
            NativeCommand.MRAID_RESIZE -> {
                // The resize, expand, open, play and execute commands all pass args along, as
                // ObjectTask indexes 2 to 7 in that order.
                uiPost.launchNow(ObjectTask(this, args, 2))
                "Native function successfully called."
            }
            NativeCommand.MRAID_EXPAND -> {
                uiPost.launchNow(ObjectTask(this, args, 3))
                "Native function successfully called."
            }
            NativeCommand.MRAID_OPEN -> {
                uiPost.launchNow(ObjectTask(this, args, 4))
                "Native function successfully called."
            }
            NativeCommand.MRAID_PLAY_VIDEO_AUDIO -> {
                uiPost.launchNow(ObjectTask(this, args, 5))
                "Native function successfully called."
            }
            NativeCommand.MRAID_PLAY_VIDEO_VIDEO -> {
                uiPost.launchNow(ObjectTask(this, args, 6))
                "Native function successfully called."
            }
            NativeCommand.MRAID_EXECUTE -> {
                uiPost.launchNow(ObjectTask(this, args, 7))
                "Native function successfully called."
            }
            NativeCommand.NUMBER -> {
                // The number, contact, calendar, picture, purchase, video and email commands send
                // no arguments; they use IndexedTask indexes 1 to 7 in that order.
                uiPost.launchNow(IndexedTask(this, 1))
                "Native function successfully called."
            }
            NativeCommand.CONTACT -> {
                uiPost.launchNow(IndexedTask(this, 2))
                "Native function successfully called."
            }
            NativeCommand.CALENDAR -> {
                uiPost.launchNow(IndexedTask(this, 3))
                "Native function successfully called."
            }
            NativeCommand.STORE_PICTURE -> {
                uiPost.launchNow(IndexedTask(this, 4))
                "Native function successfully called."
            }
            NativeCommand.IN_APP_PURCHASE -> {
                uiPost.launchNow(IndexedTask(this, 5))
                "Native function successfully called."
            }
            NativeCommand.VIDEO -> {
                uiPost.launchNow(IndexedTask(this, 6))
                "Native function successfully called."
            }
            NativeCommand.EMAIL -> {
                uiPost.launchNow(IndexedTask(this, 7))
                "Native function successfully called."
            }
            NativeCommand.ORIENTATION_ALLOW_CHANGE -> {
                // Both orientation commands pass args along, as ObjectTask indexes 9 and 10.
                uiPost.launchNow(ObjectTask(this, args, 9))
                "Native function successfully called."
            }
            NativeCommand.ORIENTATION_FORCE -> {
                uiPost.launchNow(ObjectTask(this, args, 10))
                "Native function successfully called."
            }
            NativeCommand.DOWNLOAD_STATUS -> {
                // The download-status, web-message and closure commands use IndexedTask indexes 8
                // to 10 and carry no arguments.
                uiPost.launchNow(IndexedTask(this, 8))
                "Native function successfully called."
            }
            NativeCommand.WEB_MESSAGE -> {
                uiPost.launchNow(IndexedTask(this, 9))
                "Native function successfully called."
            }
            NativeCommand.WEBVIEW_CLOSURE -> {
                uiPost.launchNow(IndexedTask(this, 10))
                "Native function successfully called."
            }
            else -> "Native function successfully called."
        }
    }
}
