/*
 * Hosts one TouchpadView and feeds its state into the base fragment's stream in place of the
 * fragment's own subject. Touch-downs on the pad count against the play-mode quota. A tooltip
 * points at the pad until it is dismissed once, which is remembered in preferences.
 */
package co.solvaza.psremote.ui.touchcontrols

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import co.solvaza.psremote.databinding.FragmentTouchpadOnlyBinding

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import unnamed.AppPreferences
import co.solvaza.psremote.ui.play.PlayViewModel
import unnamed.ThemeProvider
import unnamed.makeTooltip

@AndroidEntryPoint
class TouchpadOnlyFragment : Hilt_TouchpadOnlyFragment() {
    private var _binding: FragmentTouchpadOnlyBinding? = null
    /**
     * Throws if read before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var _preferences: AppPreferences

    @Inject
    lateinit var _quotaManger: ThemeProvider

    override val viewModel: PlayViewModel by activityViewModels()

    override val preferences: AppPreferences
        get() = _preferences

    override val quotaManager: ThemeProvider
        get() = _quotaManger

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTouchpadOnlyBinding.inflate(inflater, container, false)

        // From here on, observeControllerState follows the touchpad view's own state instead of
        // the fragment's controllerStateSubject.
        controllerStateStreams.onNext(binding.touchpadView.getControllerState())

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val touchpadView = binding.touchpadView
        val onTooltipDismissed = { preferences.touchpadTooltipSeen = true }
        // 创建显示一次的 touchpad tooltip
        lifecycleScope.launchWhenStarted {
            if (!preferences.touchpadTooltipSeen) {
                // Draws the pad image with no finger down so the tooltip has a visible target.
                // This is turned off on dismissal or on the first press.
                touchpadView.forceDraw = true
                makeTooltip(this@TouchpadOnlyFragment, "触摸板", touchpadView, Gravity.CENTER) {
                    onTooltipDismissed()
                    touchpadView.forceDraw = false
                }.show()
            }
        }

        // Only touch-downs reach the quota. Up and move changes pass as motion input, which is
        // never counted.
        touchpadView.stateChangedCallback = { touchDown ->
            tryConsumeQuota(!touchDown)
        }

        touchpadView.beginPressedCallback = {
            binding.touchpadView.forceDraw = false
        }
    }

    /** Shows the touchpad (true) or hides it. */
    fun updateVisibility(visible: Boolean) {
        // Does nothing before the view exists.
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
