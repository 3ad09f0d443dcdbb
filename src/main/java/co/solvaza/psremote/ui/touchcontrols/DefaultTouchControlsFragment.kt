package co.solvaza.psremote.ui.touchcontrols

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import co.solvaza.chiaki.ControllerState
import co.solvaza.psremote.R
import co.solvaza.psremote.databinding.FragmentControlsBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AdsManager
import unnamed.AppPreferences
import unnamed.BillingClientManager
import unnamed.CombineLatestSource
import unnamed.StreamViewModel
import unnamed.ThemeProvider
import unnamed.TouchControlsState
import unnamed.TouchpadTooltipShower
import unnamed.launchCollect
import unnamed.launchCollectEvents

/**
 * Touch-control screen: each on-screen control feeds presses and stick moves into the shared
 * controller state, and the whole set fades in or out with the view model's reveal state.
 */
@AndroidEntryPoint
internal class DefaultTouchControlsFragment : Hilt_DefaultTouchControlsFragment() {

    /**
     * Set in onCreateView; the !! uses below assume the view has been created.
     */
    private var binding: FragmentControlsBinding? = null

    @Inject
    lateinit var remoteSession: AdsManager

    @Inject
    lateinit var _quotaManager: ThemeProvider

    @Inject
    lateinit var billingClientManager: BillingClientManager

    @Inject
    lateinit var _preferences: AppPreferences

    override val viewModel: StreamViewModel by activityViewModels()

    override val preferences: AppPreferences
        get() = _preferences

    override val quotaManager: ThemeProvider
        get() = _quotaManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching because the fragment framework adds the returned root to the
        // container itself.
        return FragmentControlsBinding.bind(
            inflater.inflate(
                R.layout.fragment_controls,
                container,
                false
            )
        ).also {
            this.binding = it
            val touchPadView = it.touchpadView
            // The touchpad is optional in the layout. With it, the published state is the
            // controller state combined with `or` with the touchpad state; without it, the
            // controller state is published unchanged.
            if (touchPadView != null) {
                CombineLatestSource.combineLatest(
                    this.controllerStateSubject,
                    touchPadView.controllerState,
                ) { state, touchpadState -> state or touchpadState }
                    .also { s ->
                        this.stateSubject.onNext(s)
                    }
            } else {
                this.stateSubject.onNext(this.controllerStateSubject)
            }
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle so the observer is removed when the view is destroyed rather
        // than living as long as the fragment.
        this.billingClientManager.isPurchased.observe(
            this.viewLifecycleOwner, {
                this.onPurchased(it)
            }
        )
        this.binding!!.apply {
            this.touchpadView?.apply {
                val onTooltipPressed: (Boolean) -> Unit =
                    this@DefaultTouchControlsFragment::onControllerStateChange
                // launchWhenStarted suspends the tooltip flow while the fragment is below STARTED
                // and cancels it when the lifecycle is destroyed.
                this@DefaultTouchControlsFragment.lifecycleScope.launchWhenStarted {
                    TouchpadTooltipShower(
                        this@DefaultTouchControlsFragment,
                        onTooltipPressed,
                        this@apply,
                    )
                        .launchIn(this)
                }
                // Touchpad updates pass through stateWithTouchpad before being stored.
                this@apply.setStateChangedCallback {
                    this@DefaultTouchControlsFragment.stateWithTouchpad(it)
                        .also { s -> this@DefaultTouchControlsFragment.updateState(s) }
                }
                this.setBeginPressedCallback(this@DefaultTouchControlsFragment::onControllerStateChange)
            }

            dpadView.setStateChangeCallback(this@DefaultTouchControlsFragment::dpadStateChanged)

            faceButtonsView.setButtonPressedCallback(this@DefaultTouchControlsFragment::faceButtonPressed)
            l1l2ButtonView.setButtonPressedCallback(this@DefaultTouchControlsFragment::l1l2ButtonPressed)
            r1r2ButtonView.setButtonPressedCallback(this@DefaultTouchControlsFragment::r1r2ButtonPressed)
            optionsButtonView.setButtonPressedCallback(
                this@DefaultTouchControlsFragment.buttonPressed(
                    ControllerState.BUTTON_OPTIONS
                )
            )
            shareButtonView.setButtonPressedCallback(
                this@DefaultTouchControlsFragment.buttonPressed(
                    ControllerState.BUTTON_SHARE
                )
            )
            psButtonView.setButtonPressedCallback(
                this@DefaultTouchControlsFragment.buttonPressed(
                    ControllerState.BUTTON_PS
                )
            )
            btnToggleBottomBar.setOnClickListener {
                this@DefaultTouchControlsFragment.viewModel.toggRevealTouchControls()
            }
            btnSetting.setOnClickListener {
                this@DefaultTouchControlsFragment.launchSettingActivity()
            }
            // Shared by both sticks to map a stick offset onto the controller's axis range.
            val stickAxisValue = { value: Int ->
                value.coerceIn(Short.MIN_VALUE.toInt(), Short.MAX_VALUE.toInt()).toShort()
            }
            leftAnalogStickView.apply {
                // The first argument is ignored. Offsets are clamped, not wrapped: x = 40000
                // becomes 32767 and -40000 becomes -32768.
                setStateChangedCallback { _, x, y ->
                    this@DefaultTouchControlsFragment.updateState {
                        it.copy(leftX = stickAxisValue(x), leftY = stickAxisValue(y))
                    }
                }
                setBeginPressedCallback(this@DefaultTouchControlsFragment::leftAnalogStickPressed)
                setBeginDoublePressedCallback(this@DefaultTouchControlsFragment::leftAnalogStickDoublePressed)
                // On release only the shared state handler runs; the stick-specific press handlers
                // are not called.
                setEndPressedCallback(this@DefaultTouchControlsFragment::onControllerStateChange)
            }

            rightAnalogStickView.apply {
                setStateChangedCallback { _, x, y ->
                    this@DefaultTouchControlsFragment.updateState {
                        it.copy(rightX = stickAxisValue(x), rightY = stickAxisValue(y))
                    }
                }
                setBeginPressedCallback(this@DefaultTouchControlsFragment::rightAnalogStickPressed)
                setBeginDoublePressedCallback(this@DefaultTouchControlsFragment::rightAnalogStickDoublePressed)
                setEndPressedCallback(this@DefaultTouchControlsFragment::onControllerStateChange)
            }

            bottomHiddenBar.apply {
                visibility =
                    if (viewModel.touchControlsState == TouchControlsState.CLOSE) View.INVISIBLE else View.VISIBLE
                this.post {
                    fadeIn(this, true)
                }
            }

            btnToggleBottomBar.setImageResource(
                if (viewModel.touchControlsState == TouchControlsState.CLOSE) {
                    R.drawable.ic_more_with_circle
                } else {
                    R.drawable.ic_close
                }
            )
            // The current reveal state is applied without animation so the controls open already
            // in place; later changes come through revealState and fade.
            setControlsVisible(viewModel.isRevealed.value, false)
        }
        viewModel.isRevealed.launchCollect(viewLifecycleOwner) {
            this.rxStateObservable.onNext(it)
        }

        viewModel.revealState.launchCollectEvents(viewLifecycleOwner) {
            // A null event falls back to a default IsRevealed().
            val bottomTouchVisibleState =
                it ?: RevealState.IsRevealed()
            onBottomTouchControlStateChanged(bottomTouchVisibleState)
        }
    }

    /**
     * Order: bar animation, then the shared state-change handler, then the stick-specific one. The
     * other three stick handlers keep the same order.
     */
    private fun leftAnalogStickPressed(pressed: Boolean) {
        this.hiddenBarAnimator(pressed, false, false)
        this.onControllerStateChange(pressed)
        this.onPressLeftAnalog(pressed)
    }

    private fun rightAnalogStickPressed(pressed: Boolean) {
        this.hiddenBarAnimator(pressed, false, false)
        this.onControllerStateChange(pressed)
        this.onPressRightAnalog(pressed)
    }

    private fun leftAnalogStickDoublePressed(pressed: Boolean) {
        this.hiddenBarAnimator(pressed, false, false)
        this.onControllerStateChange(pressed)
        this.onDoublePressLeftAnalog(pressed)
    }

    private fun rightAnalogStickDoublePressed(pressed: Boolean) {
        this.hiddenBarAnimator(pressed, false, false)
        this.onControllerStateChange(pressed)
        this.onDoublePressRightAnalog(pressed)
    }


    private fun onBottomTouchControlStateChanged(bottomTouchVisibleState: RevealState) {
        setControlsVisible(bottomTouchVisibleState.isReveal, true)
    }

    /**
     * INVISIBLE keeps the view's layout space, so the surrounding controls do not shift.
     */
    fun fadeOut(view: View, animate: Boolean) {
        if (!animate) {
            view.alpha = 0.0f
            view.visibility = View.INVISIBLE
        } else {
            // withEndAction is skipped if the animation is cancelled, for example by a fadeIn
            // started on the same view, so a reversed fade does not end hidden.
            view.animate().alpha(0.0f).withEndAction { view.visibility = View.INVISIBLE }.start()
        }
    }

    fun fadeIn(view: View, animate: Boolean) {
        if (!animate) {
            view.visibility = View.VISIBLE
            view.alpha = 1.0f
        } else {
            // Made VISIBLE as the fade starts, so the alpha change is seen from whatever alpha the
            // previous fade left.
            view.animate().withStartAction { view.visibility = View.VISIBLE }.alpha(1.0f).start()
        }
    }

    // true hides the on-screen controls, false shows them again
    fun setControlsVisible(
        isVisible: Boolean,
        animate: Boolean,
    ) {
        // Both branches act on the same eight views; keep them in step when adding a control.
        when (isVisible) {
            true -> {
                fadeOut(binding!!.l1l2ButtonView, animate)
                fadeOut(binding!!.r1r2ButtonView, animate)
                fadeOut(binding!!.dpadView, animate)
                fadeOut(binding!!.faceButtonsView, animate)
                fadeOut(binding!!.leftAnalogStickView, animate)
                fadeOut(binding!!.rightAnalogStickView, animate)
                fadeOut(binding!!.bottomHiddenBar, animate)
                fadeOut(binding!!.btnToggleBottomBar, animate)

            }

            false -> {
                fadeIn(binding!!.l1l2ButtonView, animate)
                fadeIn(binding!!.r1r2ButtonView, animate)
                fadeIn(binding!!.dpadView, animate)
                fadeIn(binding!!.faceButtonsView, animate)
                fadeIn(binding!!.leftAnalogStickView, animate)
                fadeIn(binding!!.rightAnalogStickView, animate)
                fadeIn(binding!!.bottomHiddenBar, animate)
                fadeIn(binding!!.btnToggleBottomBar, animate)

            }
        }
    }
}
