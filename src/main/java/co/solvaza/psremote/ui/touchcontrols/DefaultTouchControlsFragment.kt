/*
 * Turns touches on the on-screen controller views into changes of a shared ControllerState, which
 * is then passed on through setControllerState. In onCreateView, controllerStateSubject is
 * published to controllerStateStreams, either alone or merged with the touchpad's own state. A
 * touch-down first passes through onControllerStateChange or checkDualSenseTouch, which ask
 * tryConsumeQuota. The inputBlocked flag set there makes updateState drop changes until the finger
 * lifts. Control visibility follows the view model's isRevealed and revealState flows, and whether
 * the bottom bar is open comes from viewModel.touchControlsState.
 */
package co.solvaza.psremote.ui.touchcontrols

import android.content.Intent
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
import co.solvaza.psremote.ui.play.PlayViewModel
import co.solvaza.psremote.ui.setting.SettingActivity
import unnamed.ButtonPressCallback
import unnamed.FaceButton
import unnamed.L1L2Button
import unnamed.LatestValueSubject
import unnamed.PadDirection
import unnamed.R1R2Button
import unnamed.ThemeProvider
import unnamed.TouchControlsState
import unnamed.TouchpadTooltipShower
import unnamed.launchCollect

@AndroidEntryPoint
class DefaultTouchControlsFragment : Hilt_DefaultTouchControlsFragment() {

    /**
     * Set in onCreateView and read with !! in onViewCreated and setControlsVisible, so those may
     * only run after onCreateView.
     */
    private var binding: FragmentControlsBinding? = null

    @Inject
    lateinit var adsManager: AdsManager

    @Inject
    lateinit var _quotaManager: ThemeProvider

    @Inject
    lateinit var billingClientManager: BillingClientManager

    @Inject
    lateinit var _preferences: AppPreferences

    /**
     * Scoped to the host activity, so other fragments of that activity share this instance.
     */
    override val viewModel: PlayViewModel by activityViewModels()

    override val preferences: AppPreferences
        get() = _preferences

    override val quotaManager: ThemeProvider
        get() = _quotaManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with attachToRoot false: the container attaches the returned root itself.
        return FragmentControlsBinding.bind(
            inflater.inflate(
                R.layout.fragment_controls,
                container,
                false
            )
        ).also {
            this.binding = it
            val touchPadView = it.touchpadView
            // touchpadView is nullable in the binding, so this layout may come without a touchpad.
            if (touchPadView != null) {
                // Each new value from either source is combined with ControllerState's or
                // operator. The merged source is what gets published, so consumers read one stream
                // in both branches.
                CombineLatestSource.combineLatest(
                    this.controllerStateSubject,
                    touchPadView.getControllerState(),
                ) { state, touchpadState -> state or touchpadState }
                    .also { s ->
                        this.controllerStateStreams.onNext(s)
                    }
            } else {
                this.controllerStateStreams.onNext(this.controllerStateSubject)
            }
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle; each premium value is stored in isPurchased through
        // onPurchased.
        this.billingClientManager.premiumState.observe(
            this.viewLifecycleOwner, {
                this.onPurchased(it)
            }
        )
        // Safe to dereference here because onCreateView has just assigned binding.
        this.binding!!.apply {
            this.touchpadView?.apply {
                val onTooltipPressed: (Boolean) -> Unit =
                    this@DefaultTouchControlsFragment::onControllerStateChange
                // launchWhenStarted suspends the block while the fragment is below STARTED. The
                // tooltip shower gets onControllerStateChange as its press handler.
                this@DefaultTouchControlsFragment.lifecycleScope.launchWhenStarted {
                    TouchpadTooltipShower(
                        this@DefaultTouchControlsFragment,
                        onTooltipPressed,
                        this@apply,
                    )
                        .launchIn(this)
                }
                // Receives the touchpad's touch-down flag; see stateWithTouchpad for how it is
                // counted.
                this@apply.stateChangedCallback = {
                    this@DefaultTouchControlsFragment.stateWithTouchpad(it)
                }
                // A touchpad press runs the same quota check as other controls, which sets
                // inputBlocked.
                this.beginPressedCallback = { this@DefaultTouchControlsFragment.onControllerStateChange(true) }
            }

            dpadView.setStateChangeCallback(this@DefaultTouchControlsFragment::dpadStateChanged)

            faceButtonsView.buttonPressedCallback = this@DefaultTouchControlsFragment::faceButtonPressed
            l1l2ButtonView.buttonPressedCallback = this@DefaultTouchControlsFragment::l1l2ButtonPressed
            r1r2ButtonView.buttonPressedCallback = this@DefaultTouchControlsFragment::r1r2ButtonPressed
            // buttonPressed builds one callback per button code here, and that callback is reused
            // for every press.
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
                // Only asks the view model to toggle; this click changes no view directly.
                this@DefaultTouchControlsFragment.viewModel.toggRevealTouchControls()
            }
            btnSetting.setOnClickListener {
                this@DefaultTouchControlsFragment.launchSettingActivity()
            }
            // Shared by both sticks to map a stick offset onto the controller's axis range.
            val stickAxisValue = { value: Int ->
                value.coerceIn(Short.MIN_VALUE.toInt(), Short.MAX_VALUE.toInt()).toShort()
            }
            // x and y are clamped into the Short range, e.g. 40000 becomes 32767 and -40000
            // becomes -32768. The first callback argument is ignored.
            leftAnalogStickView.apply {
                setStateChangedCallback { _, x, y ->
                    this@DefaultTouchControlsFragment.updateState {
                        it.copy(leftX = stickAxisValue(x), leftY = stickAxisValue(y))
                    }
                }
                setBeginPressedCallback(this@DefaultTouchControlsFragment::leftAnalogStickPressed)
                setBeginDoublePressedCallback(this@DefaultTouchControlsFragment::leftAnalogStickDoublePressed)
                // Finger lift goes to onControllerStateChange(false), which clears L3/R3 and
                // unblocks input.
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
                // Visibility is set at once so the first frame is right. The posted call then runs
                // after the view is attached: an open bar fades in with animation, a closed one is
                // set to alpha 0 without animation.
                visibility =
                    if (viewModel.touchControlsState == TouchControlsState.CLOSE) View.INVISIBLE else View.VISIBLE
                this.post {
                    if (viewModel.touchControlsState == TouchControlsState.CLOSE) fadeOut(this, false) else fadeIn(this, true)
                }
            }

            btnToggleBottomBar.setImageResource(
                if (viewModel.touchControlsState == TouchControlsState.CLOSE) {
                    R.drawable.ic_more_with_circle
                } else {
                    R.drawable.ic_close
                }
            )
            // Applies the current reveal state without animation, so a recreated view matches it.
            setControlsVisible(viewModel.isRevealed.value, false)
        }
        // Forwards every reveal value to rxStateObservable for as long as the view lives.
        viewModel.isRevealed.launchCollect(viewLifecycleOwner) {
            this.rxStateObservable.onNext(it)
        }

        viewModel.revealState.launchCollect(viewLifecycleOwner) {
            val bottomTouchVisibleState =
                it ?: RevealState.IsRevealed()
            onBottomTouchControlStateChanged(bottomTouchVisibleState)
        }
    }

    /**
     * All four stick handlers keep the same order: close an open bottom bar, then run the quota
     * check, then do the stick action. Because of that order, the double-press handlers read an
     * inputBlocked that was set by this very touch.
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


    /**
     * A BottomBar state only fades the bar and swaps the toggle icon. Any other state shows or
     * hides all controls with animation, using its isReveal.
     */
    private fun onBottomTouchControlStateChanged(bottomTouchVisibleState: RevealState) {
        if (bottomTouchVisibleState is RevealState.BottomBar) {
            // The bottom bar opens and closes on its own; the other controls stay as they are.
            binding?.apply {
                if (bottomTouchVisibleState.open) fadeIn(bottomHiddenBar, true) else fadeOut(bottomHiddenBar, true)
                btnToggleBottomBar.setImageResource(if (bottomTouchVisibleState.open) R.drawable.ic_close else R.drawable.ic_more_with_circle)
            }
            return
        }
        setControlsVisible(bottomTouchVisibleState.isReveal, true)
    }

    /**
     * Without animation the view is hidden at once. With animation it becomes INVISIBLE only in
     * the end action, so it still takes up layout space and stays visible until the fade finishes.
     */
    fun fadeOut(view: View, animate: Boolean) {
        if (!animate) {
            view.alpha = 0.0f
            view.visibility = View.INVISIBLE
        } else {
            view.animate().alpha(0.0f).withEndAction { view.visibility = View.INVISIBLE }.start()
        }
    }

    /**
     * When animated, the view is made VISIBLE as the animation starts, so the fade toward alpha 1
     * can be seen.
     */
    fun fadeIn(view: View, animate: Boolean) {
        if (!animate) {
            view.visibility = View.VISIBLE
            view.alpha = 1.0f
        } else {
            view.animate().withStartAction { view.visibility = View.VISIBLE }.alpha(1.0f).start()
        }
    }

    // true hides the on-screen controls, false shows them again
    fun setControlsVisible(
        isVisible: Boolean,
        animate: Boolean,
    ) {
        // Hiding covers all eight views. Showing brings back seven, since the bottom bar returns
        // only in the OPEN state.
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
                // The bottom bar comes back only when it was open.
                if (viewModel.touchControlsState == TouchControlsState.OPEN) fadeIn(binding!!.bottomHiddenBar, animate)
                fadeIn(binding!!.btnToggleBottomBar, animate)

            }
        }
    }

    // --- controller input ---

    /** Emits whether the controls are hidden to reveal the stream. */
    val rxStateObservable = LatestValueSubject<Boolean>()

    /** True while the touch that is going on was refused by the action quota. */
    private var inputBlocked = false

    /**
     * Written only by onPurchased, from the premiumState observer.
     */
    var isPurchased = false
        private set

    private fun onPurchased(purchased: Boolean) {
        isPurchased = purchased
    }

    /**
     * A touch on a control began (true) or ended (false). A touch-down counts one action against
     * the quota; while it is refused, the touch changes nothing. The end also lets go of L3/R3.
     */
    fun onControllerStateChange(pressed: Boolean) {
        // A touch-down stores the quota result in inputBlocked, so a refused touch blocks
        // updateState until release.
        if (pressed) {
            inputBlocked = tryConsumeQuota(false)
        } else {
            // Clears only the L3 and R3 bits, e.g. CROSS|L3 becomes CROSS. This runs through
            // updateState before inputBlocked is reset, so when the touch was blocked the clear is
            // dropped.
            updateState { it.copy(buttons = it.buttons and (ControllerState.BUTTON_L3 or ControllerState.BUTTON_R3).inv()) }
            inputBlocked = false
        }
    }

    /** True when a button press is refused by the action quota (nothing is sent for it then). */
    fun checkDualSenseTouch(pressed: Boolean): Boolean = pressed && tryConsumeQuota(false)

    /** The touchpad was touched (true) or moved/lifted: only a touch-down counts against the quota. */
    private fun stateWithTouchpad(touchDown: Boolean) {
        // Passes the inverse of touchDown and keeps no result, so touchpad events never set
        // inputBlocked.
        tryConsumeQuota(!touchDown)
    }

    fun updateState(state: ControllerState) {
        // While a touch is blocked, every change that goes through updateState is discarded.
        if (inputBlocked) return
        setControllerState(state)
    }

    /**
     * The transform gets a copy of the current state, so it cannot change that state in place. Its
     * result still passes the inputBlocked check.
     */
    fun updateState(transform: (ControllerState) -> ControllerState) = updateState(transform(controllerState.copy()))

    /**
     * Returns a new callback on every call.
     */
    fun buttonPressed(buttonCode: UInt): (Boolean) -> Unit = ButtonPressCallback(this, buttonCode)

    /**
     * Maps each FaceButton to its state bit (CIRCLE to BUTTON_MOON, SQUARE to BUTTON_BOX, TRIANGLE
     * to BUTTON_PYRAMID). It builds a callback and calls it right away.
     */
    private fun faceButtonPressed(pressed: Boolean, button: FaceButton) = buttonPressed(
        when (button) {
            FaceButton.CROSS -> ControllerState.BUTTON_CROSS
            FaceButton.CIRCLE -> ControllerState.BUTTON_MOON
            FaceButton.SQUARE -> ControllerState.BUTTON_BOX
            FaceButton.TRIANGLE -> ControllerState.BUTTON_PYRAMID
        }
    )(pressed)

    /**
     * L1 is a digital button. L2 writes l2State through setControllerState, so only
     * checkDualSenseTouch can stop it. Example: a refused press sends nothing, while a release
     * always sets l2State to 0 because checkDualSenseTouch(false) is false.
     */
    private fun l1l2ButtonPressed(pressed: Boolean, button: L1L2Button) {
        if (button == L1L2Button.L1) {
            buttonPressed(ControllerState.BUTTON_L1)(pressed)
        } else if (!checkDualSenseTouch(pressed)) {
            // L2 is an analog trigger: pressed is full pull.
            setControllerState(controllerState.copy(l2State = if (pressed) 255U else 0U))
        }
    }

    private fun r1r2ButtonPressed(pressed: Boolean, button: R1R2Button) {
        if (button == R1R2Button.R1) {
            buttonPressed(ControllerState.BUTTON_R1)(pressed)
        } else if (!checkDualSenseTouch(pressed)) {
            setControllerState(controllerState.copy(r2State = if (pressed) 255U else 0U))
        }
    }

    /**
     * The previous d-pad direction, or null when released; it tells a fresh touch-down apart from
     * a slide.
     */
    private var lastDirection: DPadView.Direction? = null

    private fun dpadStateChanged(direction: DPadView.Direction?) {
        val dPadDirection = direction?.let {
            when (it) {
                DPadView.Direction.LEFT -> PadDirection.Left
                DPadView.Direction.RIGHT -> PadDirection.Right
                DPadView.Direction.UP -> PadDirection.Up
                DPadView.Direction.DOWN -> PadDirection.Down
                DPadView.Direction.LEFT_UP -> PadDirection.LeftUp
                DPadView.Direction.RIGHT_UP -> PadDirection.RightUp
                DPadView.Direction.LEFT_DOWN -> PadDirection.LeftDown
                DPadView.Direction.RIGHT_DOWN -> PadDirection.RightDown
            }
        }
        // handlePadButton runs for every non-null direction, before and regardless of the quota
        // check.
        if (dPadDirection != null) {
            viewModel.handlePadButton(dPadDirection)
        }
        // Example: null→UP runs the check; UP→LEFT_UP skips it; LEFT_UP→null is always applied.
        val wasPressed = lastDirection != null
        lastDirection = direction
        // Only a new touch-down counts against the quota; a refused one sends nothing.
        if (!wasPressed && checkDualSenseTouch(direction != null)) {
            // Resetting here makes the next event count as a fresh touch-down again.
            lastDirection = null
            return
        }
        val oldState = controllerState
        val newState = oldState.copy()
        // ANDing the four inverted bits clears every d-pad bit while keeping the other buttons.
        val dPadMask = (ControllerState.BUTTON_DPAD_LEFT.inv() and ControllerState.BUTTON_DPAD_RIGHT.inv() and
            ControllerState.BUTTON_DPAD_UP.inv() and ControllerState.BUTTON_DPAD_DOWN.inv())
        val dPadValue = when (lastDirection) {
            null -> 0u
            DPadView.Direction.UP -> ControllerState.BUTTON_DPAD_UP
            DPadView.Direction.DOWN -> ControllerState.BUTTON_DPAD_DOWN
            DPadView.Direction.LEFT -> ControllerState.BUTTON_DPAD_LEFT
            DPadView.Direction.RIGHT -> ControllerState.BUTTON_DPAD_RIGHT
            DPadView.Direction.LEFT_UP -> ControllerState.BUTTON_DPAD_LEFT or ControllerState.BUTTON_DPAD_UP
            DPadView.Direction.LEFT_DOWN -> ControllerState.BUTTON_DPAD_LEFT or ControllerState.BUTTON_DPAD_DOWN
            DPadView.Direction.RIGHT_UP -> ControllerState.BUTTON_DPAD_RIGHT or ControllerState.BUTTON_DPAD_UP
            DPadView.Direction.RIGHT_DOWN -> ControllerState.BUTTON_DPAD_RIGHT or ControllerState.BUTTON_DPAD_DOWN
        }
        // Example: CROSS|DPAD_DOWN with LEFT_UP becomes CROSS|DPAD_LEFT|DPAD_UP.
        newState.buttons = oldState.buttons.and(dPadMask).or(dPadValue)
        // Goes straight to setControllerState, so inputBlocked does not apply to the d-pad.
        setControllerState(newState)
    }

    /** A press on a control closes an open bottom bar. */
    private fun hiddenBarAnimator(pressed: Boolean, animate: Boolean, force: Boolean) {
        // Only a press toggles; a release never changes the bar.
        if (pressed && viewModel.touchControlsState == TouchControlsState.OPEN) {
            viewModel.toggRevealTouchControls()
        }
    }

    private fun onPressLeftAnalog(pressed: Boolean) = Unit

    private fun onPressRightAnalog(pressed: Boolean) = Unit

    /** A double press on a stick is L3 (R3 for the right one), held until the finger lifts. */
    private fun onDoublePressLeftAnalog(pressed: Boolean) {
        // inputBlocked was set moments before by this touch's own onControllerStateChange call.
        if (!inputBlocked) buttonPressed(ControllerState.BUTTON_L3)(pressed)
    }

    private fun onDoublePressRightAnalog(pressed: Boolean) {
        if (!inputBlocked) buttonPressed(ControllerState.BUTTON_R3)(pressed)
    }

    /** Opens the settings hub; its back button returns to play. */
    private fun launchSettingActivity() {
        startActivity(Intent(requireContext(), SettingActivity::class.java))
    }
}
