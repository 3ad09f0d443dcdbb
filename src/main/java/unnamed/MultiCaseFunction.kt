/*
 * Dispatches one two-argument callback to one of several behaviours chosen by kind, casting target
 * and both arguments to the types that behaviour expects. Kinds 0 and 1 react to a selected index
 * or a scroll position by restyling SKU views or moving an indicator view. Kind 2 forwards an
 * index to DirectStoreToggleActivity, kind 3 checks a coroutine context element against the
 * collector's context, and kind 4 handles a firmware pick. Kind 5 and every other value delegate
 * to static helpers, and a wrong target or argument type fails with ClassCastException.
 */
package unnamed

import androidx.core.content.ContextCompat as ContextColorCompat
import android.widget.TextView
import co.solvaza.psremote.databinding.DirectStoreSeptV2ViewBinding
import co.solvaza.psremote.ui.selectfirmware.SelectFirmwareActivity
import co.solvaza.psremote.ui.store.nov.DirectStoreNovView
import co.solvaza.psremote.ui.store.sept.DirectStoreSeptV2View
import co.solvaza.psremote.ui.store.toggle.DirectStoreToggleActivity
import kotlin.coroutines.CoroutineContext

/**
 * kind is fixed at construction and picks the branch on every call, so target must be an instance
 * of the class that branch casts it to.
 */
class MultiCaseFunction(val target: Any?, val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val selectedIndex = p1 as Int
                (p2 as Float)
                (target as DirectStoreNovView).skuViews.forEachIndexed { index, skuView ->
                    val textView = skuView as TextView
                    // Only the view whose position equals p1 gets the selected background and
                    // white text, and every other view is reset, so one call restyles all SKU
                    // views; p2 is only cast.
                    val isSelected = selectedIndex == index
                    textView.setBackgroundResource(
                        if (isSelected) ResourceIds.bg_benefit_nov_selected else ResourceIds.bg_benefit_nov
                    )
                    textView.setTextColor(
                        ContextColorCompat.getColor(
                            textView.context,
                            if (isSelected) ResourceColorIds.white else ResourceColorIds.default_item_nov
                        )
                    )
                }
                Unit
            }
            1 -> {
                val position = p1 as Int
                val offset = p2 as Float
                val carouselView = ((target as DirectStoreSeptV2View).getViewBinding() as DirectStoreSeptV2ViewBinding).indicator
                // A zero offset means the position is settled, so the x of f is copied straight
                // from the child at position, and nothing moves if that child does not exist.
                if (offset == 0.0f) {
                    val layout = carouselView.a
                        ?: throw UninitializedPropertyAccessException("lateinit property llUnselectedIndicators has not been initialized")
                    val currentChild = layout.getChildAt(position)
                    if (currentChild != null) {
                        carouselView.f?.x = currentChild.x
                    }
                } else {
                    val layout = carouselView.a
                        ?: throw UninitializedPropertyAccessException("lateinit property llUnselectedIndicators has not been initialized")
                    val currentChild = layout.getChildAt(position)
                    val nextChild = layout.getChildAt(position + 1)
                    // With no child at position, x grows from 0 toward child 1's x, or stays 0 if
                    // child 1 is absent; for example, child 1 at 80 with offset 0.5 gives 40.
                    if (currentChild == null) {
                        val firstChild = layout.getChildAt(1)
                        val firstX = firstChild?.x ?: 0.0f
                        carouselView.f?.x = firstX * offset
                    } else if (nextChild == null) {
                        // With no next child, x shrinks from the current child's x toward 0; for
                        // example, x 200 with offset 0.25 gives 150.
                        carouselView.f?.x = currentChild.x * (1 - offset)
                    } else {
                        // Otherwise x is interpolated between the two children; for example,
                        // current 100, next 160 and offset 0.25 give 115.
                        carouselView.f?.x =
                            currentChild.x + ((nextChild.x - currentChild.x) * offset)
                    }
                }
                Unit
            }
            2 -> {
                val benefitIndex = p1 as Int
                (p2 as Float)
                (target as DirectStoreToggleActivity).updateBenefitSelection(benefitIndex)
                Unit
            }
            3 -> {
                val contextElement = p1 as Int
                val element = p2 as CoroutineContext.Element
                val key = element.key
                val extractedContext = (target as FlowContextCollector).collectContext.get(key)
                // For any key other than ResourceReleaser.KEY, the element must be the same
                // instance that the collector holds; a mismatch returns Int.MIN_VALUE and a match
                // adds one to the running count passed in p1.
                if (key !== ResourceReleaser.KEY) {
                    if (element !== extractedContext) Int.MIN_VALUE else contextElement + 1
                } else {
                    val rawContext = extractedContext as LogSink?
                    // Walk up the parent chain of the emitting job until the collector's job is reached
                    var current: LogSink? = element as LogSink
                    // The loop stops with current equal to rawContext, at a node that is not a
                    // ParentAwareJob, or at null when the parent chain runs out; only a match, or
                    // null against a null rawContext, passes the check below.
                    while (true) {
                        if (current == null) {
                            current = null
                            break
                        }
                        if (current === rawContext || current !is ParentAwareJob) break
                        val parent = CompletableBase.parentHandleUpdater.get(current) as ParentHandle?
                        if (parent == null) {
                            current = null
                            break
                        }
                        current = parent.parent
                    }
                    if (current !== rawContext) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $current, expected child of $rawContext.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'".toString()
                        )
                    }
                    // A null collector element does not add to the count.
                    if (rawContext != null) contextElement + 1 else contextElement
                }
            }
            4 -> {
                (p1 as Int)
                (p2 as FirmwareUiModel)
                val activity = target as SelectFirmwareActivity
                val adsManager = activity.adsManager
                // The ad is requested first; then the event is tracked and selectedFirmware is
                // stored before FirmwareSelectionJob is launched in the view model's scope.
                adsManager.showAd(activity, "select_device_firmware")
                val viewModel = activity.viewModel
                Tracker2.track(FirmwareSelectedEvent(p2.firmware.name))
                viewModel.selectedFirmware = p2.firmware
                Navigator.launch(ViewUtils.getViewModelScope(viewModel), null, FirmwareSelectionJob(viewModel, null), 3)
                Unit
            }
            5 -> {
                val arg0 = p1 as String
                val arg1 = p2 as Map<*, *>
                // Kind 5 and every unmatched kind both take a String and a Map and return whatever
                // the static helper returns.
                com.inmobi.media.Ua.a(target as com.inmobi.media.Ua, arg0, arg1)
            }
            else -> {
                val arg0 = p1 as String
                val arg1 = p2 as Map<*, *>
                com.inmobi.media.V5.a(target as com.inmobi.media.V5, arg0, arg1)
            }
        }
    }
}
