package unnamed

import dramerex.a1
import dramerex.a41
import dramerex.af2
import dramerex.cv0
import dramerex.d1
import dramerex.e12
import dramerex.f12
import dramerex.g1
import dramerex.h1
import dramerex.i22
import dramerex.i7
import dramerex.j82
import dramerex.jb2
import dramerex.lh1
import dramerex.n1
import dramerex.o6
import dramerex.ow2
import dramerex.q53
import dramerex.qr2
import dramerex.s62
import dramerex.t62
import dramerex.tt0

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.R

import com.google.gson.JsonElement
import com.google.gson.JsonObject

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Logs the given values as a verbose message if logging is enabled.
 *
 * @param tag    The component tag.
 * @param values The values to log.
 */
fun logVerbose(tag: String?, vararg values: Any?) {
  // Verbose output is gated at INFO rather than VERBOSE. With the default level of 4, which is
  // Log.INFO, verbose messages are still written.
  if (!loggingEnabled) return

  if (logLevel <= Log.INFO) {
    val message = concatArgs(*values)
    Log.v(buildTag(tag), message)
  }
}

/**
 * Logs the debug message if logging is enabled.
 *
 * @param message The debug message to log.
 */
fun logDebug(message: String?) {
  if (!loggingEnabled) return
  if (message == null) return

  if (logLevel <= Log.DEBUG) {
    Log.d(buildTag("CSJ_VIDEO_MEDIA"), message)
  }
}

/**
 * Logs the error message if logging is enabled.
 *
 * @param tag     The component tag.
 * @param message The log message.
 */
fun logError(tag: String?, message: String?) {
  if (!loggingEnabled) return
  if (message == null) return

  if (logLevel <= Log.ERROR) {
    Log.e(buildTag(tag), message)
  }
}

/**
 * Logs the error message and throwable if logging is enabled.
 *
 * @param tag The component tag.
 * @param m   The log message.
 * @param t   The throwable associated with the log message.
 */
fun logErrorThrowable(tag: String?, m: String?, t: Throwable?) {
  if (!loggingEnabled) return

  if (logLevel <= Log.ERROR) {
    Log.e(buildTag(tag), m, t)
  }
}

/**
 * Logs the debug message and throwable if logging is enabled.
 *
 * @param message   The log message.
 * @param throwable The throwable associated with the log message.
 */
fun logDebugThrowable(message: String?, throwable: Throwable?) {
  if (!loggingEnabled) return

  if (logLevel <= Log.DEBUG) {
    Log.d(buildTag("CSJ_VIDEO_MEDIA"), message, throwable)
  }
}

/**
 * Logs the given information string if logging is enabled.
 *
 * @param tag The component tag.
 * @param m   The information string to log
 */
fun logInfo(tag: String?, m: String?) {
  if (!loggingEnabled) return
  if (m == null) return

  if (logLevel <= Log.INFO) {
    Log.i(buildTag(tag), m)
  }
}

/**
 * Builds a tag for logging purposes by combining a tag prefix and a component tag.
 *
 * @param componentTag The component-specific tag to be included in the logging tag.
 * @return The combined logging tag.
 */
fun buildTag(componentTag: String?): String? {
  // With no prefix set, the component tag is returned unchanged, and that may be null.
  if (TextUtils.isEmpty(tagPrefix)) {
    return componentTag
  }
  // With prefix "P" and tag "X", the tag has the form "[P]-[X]". concatArgs then appends a
  // trailing space to it.
  return concatArgs(StringJoins.build(StringBuilder("["), tagPrefix, "]-[", componentTag, "]"))
}

/**
 * Describes the content being shown.
 *
 * @param name        The name of the content being displayed.
 * @param description A text description about the content being shown.
 * @return A human-readable description starting with the name followed by the description.
 */
fun describeShowing(name: String, description: String?): String {
  return "Ads is showing $name $description"
}

var loggingEnabled = false
/**
 * This is compared against the android.util.Log priority constants. A message is written only when
 * its priority is at least this value.
 */
var logLevel: Int = 4
var tagPrefix: String = ""

/**
 * Returns the orientation value based on the given string.
 *
 * @param orientation The orientation string ("portrait" or "landscape").
 * @return The orientation value as an integer.
 */
fun parseOrientation(orientation: String): Int {
  // Orientation matching is exact and case-sensitive. Any other string, including "Portrait",
  // gives -1.
  return when (orientation) {
    "landscape" -> 6
    "portrait" -> 7
    else -> -1
  }
}

/**
 * Converts a JSON object to an ad response.
 *
 * @param json       The JSON object to convert.
 * @param responseId The identifier passed on to the ad response.
 * @return The ad response object, or null if the JSON could not be parsed.
 */
fun parseAdResponse(json: JsonObject, responseId: Int): h1? {
  try {
    // Every field starts with a default, so any key left out of the JSON still produces a complete
    // response object.
    var impressionType = d1.FORMAT_DEFAULT

    // Initialize all values to defaults.
    var activeView = ""
    val adapters = ArrayList<String>()
    var adData = JsonObject()
    var adapterResponseInfoKey = ""
    var adLoadUrls = ArrayList<Uri>()
    var adNetworkClassName = ""
    val adSizes = ArrayList<n1>()
    var adSourceName = ""
    var adSourceId = ""
    var adSourceInstanceName = ""
    var adSourceInstanceId = ""
    var adType = o6.UNKNOWN
    var allocationId = ""
    var allowPubOwnedAdView = false
    var allowPubRenderedAttribution = false
    // Bundle.EMPTY is a shared immutable bundle, so it must be replaced rather than written into.
    var analyticsEventNameToParametersMap: Bundle = Bundle.EMPTY
    var bidResponse = ""
    var bufferClickUrlAsReadyToPing = false
    var cacheHitUrls = ArrayList<Uri>()

    var clickUrls = ArrayList<Uri>()
    var contentUrl: String? = null
    val containerSizes = ArrayList<n1>()
    var debugDialogString = ""
    var debugSignals = JsonObject()
    var extras = JsonObject()
    var fillUrls = ArrayList<Uri>()
    var forceDisableHardwareAcceleration = false
    var id = ""
    var impUrls = ArrayList<Uri>()
    var adDetails: a41? = null
    var omidSettings = t62(s62.UNKNOWN, j82.NONE, false, "", "")
    // -1 is the same value parseOrientation returns for an unrecognized string, so an absent key
    // and a bad value look the same.
    var orientation = -1
    var isClosableAreaDisabled = false
    var isCollapsible = false
    var isCustomCloseBlocked = false
    var enableOmid = false
    var isScrollAware = false
    var manualTrackingUrls = ArrayList<Uri>()
    var nofillUrls = ArrayList<Uri>()
    var parallelKey: String? = null
    var presentationUrls = ArrayList<Uri>()
    // Millisecond fields stay zero when the key is absent, and they are read as Int values. For
    // example, 1500 becomes 1.5 seconds.
    var presentationErrorTimeout = Duration.ZERO
    var presentationErrorUrls = ArrayList<Uri>()
    var qdata = ""
    var recursiveRequestParameters = JsonObject()
    val renderers = ArrayList<String>()
    var renderSerially = false
    var renderTestLabel = false
    var renderTimeout = Duration.ZERO
    var rewards: qr2? = null
    var backendQueryId = ""

    var requestId = ""
    var transactionId = ""
    var validFromTimestamp = ""
    var videoCompleteUrls = ArrayList<Uri>()
    var videoRewardUrls = ArrayList<Uri>()
    var videoStartUrls = ArrayList<Uri>()
    var rtbNativeRequiredAssets = JsonObject()
    var ruleLineExternalId = ""
    var nativeRequiredAssetViewability = false
    var safeBrowsingSettings = ow2()
    var showableImpressionType = g1.FORMAT_DEFAULT
    var testModeEnabled = false
    var useThirdPartyContainerHeight = false
    var watermark = ""
    var offlineAdConfig: i22? = null
    var playPrewarmOptions: jb2? = null
    var networkPingConfig: e12? = null
    var preloadSortValue = 0.0
    var preloadSortType = af2.FIFO
    var isAnalyticsLoggingEnabled = false
    var isAdapterOnlyThirdPartyImpression = false
    var hasSlots = false
    var flowControl = false

    var postClickLifecycleMonitoringDuration = Duration.ZERO
    var adEventValue: i7? = null

    // Keys are applied in entry order. A repeated key keeps its last value for scalar fields but
    // appends again for list fields.
    val jsonAdResponseEntrySet = json.entrySet()
    for (jsonAdResponseEntry in jsonAdResponseEntrySet) {
      val key = jsonAdResponseEntry.key
      val value = jsonAdResponseEntry.value

      when (key) {
        "active_view" -> activeView = value.toString()
        "adapters" -> value.addStringsTo(adapters)
        "data" -> adData = value.asJsonObject
        "adapter_response_info_key" -> adapterResponseInfoKey = value.asString
        "ad_load_urls" -> value.addUrisTo(adLoadUrls)
        "ad_network_class_name" -> adNetworkClassName = value.asString
        "ad_sizes" -> value.addAdSizesTo(adSizes)
        "ad_source_name" -> adSourceName = value.asString
        "ad_source_id" -> adSourceId = value.asString
        "ad_source_instance_name" -> adSourceInstanceName = value.asString
        "ad_source_instance_id" -> adSourceInstanceId = value.asString
        "ad_type" -> adType = AdTypes.fromName(value.asString.uppercase())
        "ad_event_value" -> adEventValue = AdEventValues.parse(value.asJsonObject)
        "allocation_id" -> allocationId = value.asString
        "allow_pub_owned_ad_view" -> allowPubOwnedAdView = value.asBoolean
        "allow_pub_rendered_attribution" -> allowPubRenderedAttribution =
          value.asBoolean

        "analytics_event_name_to_parameters_map" -> analyticsEventNameToParametersMap =
          lh1.b(value.asJsonObject)

        "bid_response" -> bidResponse = value.asString
        "buffer_click_url_as_ready_to_ping" -> {
          bufferClickUrlAsReadyToPing = value.asBoolean
        }

        "cache_hit_urls" -> value.addUrisTo(cacheHitUrls)
        "native_required_asset_viewability" -> nativeRequiredAssetViewability =
          value.asBoolean

        "click_urls" -> value.addUrisTo(clickUrls)
        "content_url" -> contentUrl = value.asString
        "container_sizes" -> value.addAdSizesTo(containerSizes)
        "debug_dialog_string" -> debugDialogString = value.asString
        "debug_signals" -> debugSignals = value.asJsonObject
        "extras" -> extras = value.asJsonObject
        "fill_urls" -> value.addUrisTo(fillUrls)
        "force_disable_hardware_acceleration" -> forceDisableHardwareAcceleration =
          value.asBoolean

        "id" -> id = value.asString
        "imp_urls" -> value.addUrisTo(impUrls)
        "impression_type" -> impressionType =
          ImpressionTypes.fromValue(value.asInt)

        "ad" -> {
          val ad = Converters.parseAd(value.asJsonObject)
          adDetails = ad
          // hasSlots is set when the ad object carries a non-empty slots array.
          val adInfo = ad.c
          val slots = if (adInfo != null) lh1.d(adInfo, "slots") else null
          // A missing or empty "slots" array leaves hasSlots false.
          hasSlots = slots != null && slots.size() > 0
        }

        "request_id" -> requestId = value.asString
        "omid_settings" -> {
          val omidJson = value.asJsonObject
          // A missing "media_type" reads as -1, which maps to UNKNOWN, like any value other than 0
          // or 1.
          val mediaType = when (lh1.a(omidJson, "media_type", -1)) {
            0 -> s62.DISPLAY
            1 -> s62.VIDEO
            else -> s62.UNKNOWN
          }
          // Only DISPLAY uses no interaction type. VIDEO and UNKNOWN both get JAVASCRIPT.
          val interactionType = when (mediaType) {
            s62.DISPLAY -> j82.NONE
            else -> j82.JAVASCRIPT
          }
          omidSettings = t62(
            mediaType,
            interactionType,
            lh1.a(omidJson, "javascript_session_service_enabled", true),
            lh1.a(omidJson, "omid_partner_name", ""),
            lh1.a(omidJson, "omid_html", ""),
          )
        }
        "orientation" -> orientation = parseOrientation(value.asString)
        "is_closable_area_disabled" -> isClosableAreaDisabled = value.asBoolean
        "is_collapsible" -> isCollapsible = value.asBoolean
        "is_custom_close_blocked" -> isCustomCloseBlocked = value.asBoolean
        "enable_omid" -> enableOmid = value.asBoolean
        "is_scroll_aware" -> isScrollAware = value.asBoolean
        "manual_tracking_urls" -> value.addUrisTo(manualTrackingUrls)
        "nofill_urls" -> value.addUrisTo(nofillUrls)
        "parallel_key" -> parallelKey = value.asString
        "presentation_error_timeout_ms" -> presentationErrorTimeout =
          value.asInt.toDuration(DurationUnit.MILLISECONDS)
        "presentation_error_urls" -> value.addUrisTo(presentationErrorUrls)
        "presentation_urls" -> value.addUrisTo(presentationUrls)
        "qdata" -> qdata = value.asString
        "recursive_request_parameters" -> recursiveRequestParameters =
          value.asJsonObject

        "renderers" -> value.addStringsTo(renderers)
        "render_serially" -> renderSerially = value.asBoolean
        "render_test_label" -> renderTestLabel = value.asBoolean
        "render_timeout_ms" -> renderTimeout =
          value.asInt.toDuration(DurationUnit.MILLISECONDS)

        "rewards" -> rewards = RewardParsers.parseRewards(value)
        "backend_query_id" -> backendQueryId = value.asString
        "transaction_id" -> transactionId = value.asString
        "valid_from_timestamp" -> validFromTimestamp = value.asString
        "video_complete_urls" -> value.addUrisTo(videoCompleteUrls)
        "video_start_urls" -> value.addUrisTo(videoStartUrls)
        "video_reward_urls" -> value.addUrisTo(videoRewardUrls)
        "rtb_native_required_assets" -> rtbNativeRequiredAssets =
          value.asJsonObject

        "rule_line_external_id" -> ruleLineExternalId = value.asString
        "safe_browsing" -> safeBrowsingSettings = Converters.parseSafeBrowsing(value.asJsonObject)
        "showable_impression_type" -> showableImpressionType =
          ShowableImpressionTypes.fromValue(value.asInt)

        "test_mode_enabled" -> testModeEnabled = value.asBoolean
        "use_third_party_container_height" -> useThirdPartyContainerHeight =
          value.asBoolean

        "watermark" -> watermark = value.asString
        "network_ping_config" -> {
          // Anything other than an object holding a "ping_strategy" object sets the config to
          // null, overwriting any earlier value instead of failing the parse.
          networkPingConfig = if (value.isJsonObject && value.asJsonObject.has("ping_strategy") &&
            value.asJsonObject.get("ping_strategy").isJsonObject
          ) {
            val strategyJson = value.asJsonObject.get("ping_strategy").asJsonObject
            // Defaults when a field is missing: max_attempts 1, initial_backoff_ms 0,
            // buffer_after_max_attempts false.
            e12(
              f12(
                lh1.a(strategyJson, "max_attempts", 1),
                lh1.a(strategyJson, "initial_backoff_ms", 0),
                lh1.a(strategyJson, "buffer_after_max_attempts", false),
                lh1.c(strategyJson, "backoff_multiplier"),
              )
            )
          } else {
            null
          }
        }
        "offline_ad_config" -> offlineAdConfig = AdConfigParsers.parseOfflineAdConfig(value.asJsonObject)
        "play_prewarm_options" -> {
          val optionsJson = value.asJsonObject
          playPrewarmOptions = jb2(
            lh1.a(optionsJson, "enable_prewarming", false),
            lh1.a(optionsJson, "prefetch_url", ""),
            lh1.a(optionsJson, "skip_offline_notification_flow", false),
          )
        }
        "preload_sort_value" -> preloadSortValue = value.asDouble
        "preload_sort_type" -> preloadSortType =
          PreloadSortTypes.fromValue(value.asInt)

        "is_analytics_logging_enabled" -> isAnalyticsLoggingEnabled = value.asBoolean
        "adapter_only_third_party_impression" -> isAdapterOnlyThirdPartyImpression =
          value.asBoolean

        "flow_control" -> flowControl = value.asBoolean
        "post_click_lifecycle_monitoring_duration_ms" -> postClickLifecycleMonitoringDuration =
          value.asInt.toDuration(DurationUnit.MILLISECONDS)

        else -> tt0.a(a1(key))
      }
    }

    // Third-party SDK callback impressions, and native ads with adapter-only third-party
    // impressions, use the third-party SDK callback showable impression type.
    if (impressionType == d1.THIRD_PARTY_SDK_CALLBACK || (adType == o6.NATIVE &&
          isAdapterOnlyThirdPartyImpression)
    ) {
      showableImpressionType = g1.THIRD_PARTY_SDK_CALLBACK
    }

    // Resolve the adapter class names against the ad data.
    adapters.replaceAll { resolveClassName(adData, it) }
    return h1(
      activeView,
      adapters,
      adData,
      adapterResponseInfoKey,
      adLoadUrls,
      adNetworkClassName,
      adSizes,
      adSourceName,
      adSourceId,
      adSourceInstanceName,
      adSourceInstanceId,
      adType,
      adEventValue,
      allocationId,
      allowPubOwnedAdView,
      allowPubRenderedAttribution,
      analyticsEventNameToParametersMap,
      bidResponse,
      bufferClickUrlAsReadyToPing,
      cacheHitUrls,
      nativeRequiredAssetViewability,
      clickUrls,
      responseId,
      contentUrl,
      containerSizes,
      debugDialogString,
      debugSignals,
      extras,
      fillUrls,
      forceDisableHardwareAcceleration,
      id,
      impressionType,
      impUrls,
      adDetails,
      requestId,
      orientation,
      isClosableAreaDisabled,
      isCollapsible,
      isCustomCloseBlocked,
      enableOmid,
      isScrollAware,
      manualTrackingUrls,
      nofillUrls,
      omidSettings,
      parallelKey,
      presentationUrls,
      presentationErrorTimeout,
      presentationErrorUrls,
      qdata,
      recursiveRequestParameters,
      renderers,
      renderSerially,
      renderTestLabel,
      renderTimeout,
      backendQueryId,
      videoRewardUrls,
      transactionId,
      validFromTimestamp,
      videoCompleteUrls,
      videoStartUrls,
      rewards,
      rtbNativeRequiredAssets,
      ruleLineExternalId,
      safeBrowsingSettings,
      isAnalyticsLoggingEnabled,
      showableImpressionType,
      testModeEnabled,
      useThirdPartyContainerHeight,
      watermark,
      offlineAdConfig,
      playPrewarmOptions,
      networkPingConfig,
      preloadSortValue,
      preloadSortType,
      hasSlots,
      flowControl,
      postClickLifecycleMonitoringDuration,
      0,
    )
  } catch (e: Exception) {
    // Any parse failure ends in null, including a wrong JSON type for a key or an exception thrown
    // by a nested parser. One bad field discards the whole response.
    val errorMessages = ErrorReports.capture(e, e).messages
    // Falls back to the exception class name when there is no message, so the recorded list never
    // gets a null entry.
    errorMessages.add(e.message ?: e.javaClass.name)
    return null
  }
}

/**
 * Resolves the class name based on the given parameters.
 *
 * @param adapterData The adapter data that may carry a class name.
 * @param className   The original class name.
 * @return The resolved class name.
 */
fun resolveClassName(
  adapterData: JsonObject,
  className: String
): String {
  var resultClassName = className

  // Only class names listed in h1.z0 are replaced. All other names are returned as given.
  if (h1.z0.contains(className)) {
    // Use the class name supplied in the adapter data, if any.
    try {
      if (adapterData != null) {
        val jsonGetResult = adapterData.get("class_name")
        // If "class_name" is missing, get returns null and the call throws. The catch then keeps
        // the original name, and a non-string value falls back the same way.
        resultClassName = jsonGetResult.asString
      }
    } catch (e: Exception) {
      // The adapter data has no usable class name, keep the original class name.
    }
  }

  return resultClassName
}

/** Parses each element of this JSON array as a URI and adds it to [uris]. */
private inline fun JsonElement.addUrisTo(uris: ArrayList<Uri>) {
  for (uriStr in asJsonArray) {
    val uri = Uri.parse(uriStr.asString)
    // Uri.parse returns a non-null Uri. Any non-string element makes asString throw, and that
    // throw aborts the whole response parse.
    if (uri != null) {
      uris.add(uri)
    }
  }
}

/** Adds each string element of this JSON array to [strings]. */
private inline fun JsonElement.addStringsTo(strings: ArrayList<String>) {
  for (element in asJsonArray) {
    val string = element.asString
    if (string != null) {
      strings.add(string)
    }
  }
}

/** Parses each object element of this JSON array as an ad size and adds it to [sizes]. */
private inline fun JsonElement.addAdSizesTo(sizes: ArrayList<n1>) {
  for (element in asJsonArray) {
    // A non-object element in the array makes asJsonObject throw, which also aborts the whole
    // response parse.
    val size = AdConfigParsers.parseAdSize(element.asJsonObject)
    if (size != null) {
      sizes.add(size)
    }
  }
}

fun concatWithNumber(text: String?, number: Int): String {
  return StringJoins.join(number, text)
}

/** Stores the latency in whole milliseconds under the metric's key. */
fun putLatency(json: JsonObject, metric: cv0, latency: q53) {
  // The metric key is the string form of metric.a(). Writing a second latency for the same metric
  // replaces the first.
  json.addProperty(metric.a().toString(), latency.a.inWholeMilliseconds)
}

fun TypeNode.asSimpleType(): SimpleTypeNode {
  val unwrapped = unwrap()
  // Throws IllegalStateException when the unwrapped type is not a simple type, for example a
  // flexible type.
  return unwrapped as? SimpleTypeNode ?: error("This is should be simple type: $this")
}

fun currentThreadId(): Long {
  return Thread.currentThread().id
}

/** Halves both floats packed into the high and low 32 bits of [packed]. */
fun halvePackedFloats(packed: Long): Long {
  // Unpacks the high 32 bits as x and the low 32 bits as y, each read as raw IEEE-754 float bits.
  // For example, a high word holding 4.0f comes back holding 2.0f.
  val x = Float.fromBits((packed shr 32).toInt()) / 2.0f
  val y = Float.fromBits((packed and 0xffffffffL).toInt()) / 2.0f
  val xBits = x.toRawBits().toLong()
  // The low word is masked to 32 bits before the OR, so a negative y does not sign-extend over the
  // x bits in the high word.
  return (y.toRawBits().toLong() and 0xffffffffL) or (xBits shl 32)
}

fun placementKey(placementName: String, adFormat: AdFormat): String {
  return "${placementName}_${adFormat.label}"
}

/** Returns the five bits of [value] starting at bit [shift]. */
fun fiveBitsAt(value: Int, shift: Int): Int {
  // Masks to five bits, so the result is always in 0..31. For example, value 0b1011_0100 with
  // shift 2 gives 0b01101, which is 13.
  return (value shr shift) and 0x1f
}

fun SimpleTypeNode.replaceArgumentsAndAttributes(
  newArguments: List<*> = arguments,
  newAttributes: TypeAttributeSet = attributes,
): SimpleTypeNode {
  // Returns the same instance when nothing changes, so callers can compare identities.
  if (newArguments.isEmpty() && newAttributes === attributes) {
    return this
  }
  if (newArguments.isEmpty()) {
    return replaceAttributes(newAttributes)
  }
  // Error types are rebuilt with their own constructor, so their error kind and format parameters
  // are kept.
  if (this is ErrorTypeNode) {
    return ErrorTypeNode(errorConstructor, errorScope, errorKind, newArguments, markedNullable, *formatParams)
  }
  return TypeFactory.simpleType(newAttributes, typeConstructor, newArguments, isMarkedNullable)
}

fun TypeNode.replaceArgumentsAndAnnotations(
  newArguments: List<*>,
  newAnnotations: AnnotationsNode = annotations,
): TypeNode {
  // && binds tighter than ||, so a change in annotations alone is enough to rebuild the type. New
  // arguments count only when they are non-empty and not the current list.
  if (newArguments.isNotEmpty() && newArguments !== arguments || newAnnotations !== annotations) {
    // Empty annotation lists are replaced by the shared empty annotations.
    val newAttributes = Converters.toAttributes(
      attributes,
      if (newAnnotations is AnnotationList && newAnnotations.isEmpty()) TypeFactory.emptyAnnotations else newAnnotations,
    )
    val unwrapped = unwrap()
    // For a flexible type, both bounds are rewritten with the same arguments and attributes, so
    // they stay consistent.
    return when (unwrapped) {
      is FlexibleTypeNode -> TypeFactory.flexibleType(
        unwrapped.lowerBound.replaceArgumentsAndAttributes(newArguments, newAttributes),
        unwrapped.upperBound.replaceArgumentsAndAttributes(newArguments, newAttributes),
      )
      is SimpleTypeNode -> unwrapped.replaceArgumentsAndAttributes(newArguments, newAttributes)
      else -> throw NoWhenBranchMatchedException()
    }
  }
  return this
}

fun View.setViewModelStoreOwnerTag(owner: ViewModelStoreOwner?) {
  setTag(R.id.view_tree_view_model_store_owner, owner)
}

/**
 * Joins the string forms of the given values, each followed by a space.
 *
 * @param values The values to join; null values are written as " null ".
 * @return The joined string, or an empty string when there are no values.
 */
fun concatArgs(vararg values: Any?): String {
  // With no values the result is an empty string. Otherwise each value is followed by a space: for
  // example, ("a", null) gives "a  null  ".
  if (values.isEmpty()) {
    return ""
  }
  val builder = StringBuilder()
  for (value in values) {
    if (value != null) {
      builder.append(value.toString())
    } else {
      builder.append(" null ")
    }
    builder.append(" ")
  }
  return builder.toString()
}
