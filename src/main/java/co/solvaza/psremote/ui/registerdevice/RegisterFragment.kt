/*
 * Registration form screen. It reads the source, firmware and host from its arguments into the
 * view model, and shows the IP field only for manual entry. It then binds collectors for each
 * view-model flow to the view lifecycle and attaches input and click listeners. It also focuses
 * the first visible field. An Rx result stream is subscribed on the main thread and held in a
 * CompositeDisposable that is cleared on each setup. showAdThen runs a continuation either
 * directly or after an ad closes.
 */
package co.solvaza.psremote.ui.registerdevice

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import co.solvaza.psremote.databinding.FragmentRegisterBinding
import unnamed.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import javax.inject.Inject
import unnamed.AdsManager
import unnamed.BillingClientManager
import unnamed.ConditionCallback
import unnamed.ConnectionStateCollector
import unnamed.ConsumeClickListener
import unnamed.ErrorEventsCollector
import unnamed.Firmware
import unnamed.InputFocusListener
import unnamed.InputStateCollector
import unnamed.InputTextWatcher
import unnamed.MessageEventsCollector
import unnamed.NavigationEventsCollector
import unnamed.RegistEventsCollector
import unnamed.RegistStateCollector
import unnamed.RegisterClickListener
import unnamed.RegisterEditorActionListener
import unnamed.RegisterFragmentRunnable
import unnamed.RegisterResultConsumer
import unnamed.RegisterSource
import unnamed.StringIds
import unnamed.UiStateCollector
import unnamed.collectWithLifecycle

class RegisterFragment : Hilt_RegisterFragment<FragmentRegisterBinding>() {

    val viewModel: RegisterDeviceViewModel by viewModels()

    @Inject
    lateinit var billingClientManager: BillingClientManager

    @Inject
    lateinit var adsManager: AdsManager

    var pendingFlag = false
    /**
     * Holds the result-stream subscription of the current view only.
     */
    val disposables = CompositeDisposable()

    override fun setupViews(savedInstanceState: Bundle?) {
        // Without a source argument, the screen falls back to manual mode.
        viewModel.registerSource = (arguments?.getSerializable("source") as? RegisterSource) ?: RegisterSource.Manually
        (arguments?.getSerializable("firmware") as? Firmware)?.let {
            // Firmware is updated only when the argument is present, so the view model's existing
            // value stays otherwise.
            viewModel.updateFirmware(it)
        }
        val source = viewModel.registerSource
        binding?.let {
            // The IP field and its label appear only in manual mode. Other sources register by
            // number only.
            it.edtLayoutIp.visibility = if (RegisterSource.Manually == source) View.VISIBLE else View.GONE
            it.txtIp.visibility = if (RegisterSource.Manually == source) View.VISIBLE else View.GONE
            it.txtInstruction.text = if (RegisterSource.Manually == source) {
                getString(StringIds.manually_add_device_message)
            } else {
                getString(StringIds.enter_register_number_message)
            }

            it.edtLayoutRegisterNumber.setOnEditorActionListener(RegisterEditorActionListener(this))
        }
        (arguments?.getString("regist_host") ?: "").let { hostNameOrIp ->
            if (hostNameOrIp.isNotEmpty()) {
                viewModel.updateIp(hostNameOrIp)
            }
        }

        // Each collector runs only while the view lifecycle is active, and is released with the
        // view.
        viewModel.tutorialStep.collectWithLifecycle(viewLifecycleOwner, UiStateCollector(this, null))
        viewModel.registerState.collectWithLifecycle(viewLifecycleOwner, RegistStateCollector(this, null))
        viewModel.registerEvents.collectWithLifecycle(viewLifecycleOwner, RegistEventsCollector(this, null))
        viewModel.uiEvents.collectWithLifecycle(viewLifecycleOwner, ErrorEventsCollector(this, null))
        viewModel.formState.collectWithLifecycle(viewLifecycleOwner, InputStateCollector(this, null))
        viewModel.connectionEvents.collectWithLifecycle(viewLifecycleOwner, ConnectionStateCollector(this, null))
        viewModel.canSubmit.collectWithLifecycle(viewLifecycleOwner, MessageEventsCollector(this, null))
        viewModel.navigationEvents.collectWithLifecycle(viewLifecycleOwner, NavigationEventsCollector(this, null))

        binding?.let {
            // The integer arguments select which action each shared listener class performs.
            it.imgBack.setOnClickListener(RegisterClickListener(this, 0))
            it.edtLayoutRegisterNumber.addTextChangedListener(InputTextWatcher(this, 0))
            it.edtLayoutIp.addTextChangedListener(InputTextWatcher(this, 1))
            it.btnRegister.setOnClickListener(RegisterClickListener(this, 1))
            it.edtLayoutRegisterNumber.setOnFocusChangeListener(InputFocusListener(this, 0))
            it.edtLayoutIp.setOnFocusChangeListener(InputFocusListener(this, 1))
            // Consumes clicks on the root, so taps do not reach views underneath.
            it.root.setOnClickListener(ConsumeClickListener())
        }
        // Posted so the focus request runs after layout. The IP field is preferred when it is
        // visible.
        if (binding?.edtLayoutIp?.visibility == View.VISIBLE) {
            binding?.edtLayoutIp?.post(RegisterFragmentRunnable(this, 0))
        } else if (binding?.edtLayoutRegisterNumber?.visibility == View.VISIBLE) {
            binding?.edtLayoutRegisterNumber?.post(RegisterFragmentRunnable(this, 1))
        }
        // With ON_ERROR_MISSING, an error from the stream goes to RxJava's global error handler
        // instead of this fragment.
        val observer = LambdaObserver(RegisterResultConsumer(this, 18), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        // Results are delivered on the main thread, so the consumer can touch views.
        viewModel.resultStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
        // The previous view's subscription is released, so only this view's stays in disposables.
        disposables.clear()
        disposables.add(observer)
    }

    fun focusInput() {
        // Posted to the root, so it runs after any layout that is pending.
        binding?.root?.post(RegisterFragmentRunnable(this, 2))
    }

    fun showAdThen(screenName: String, onAdClosed: () -> Unit) {
        // Premium users skip ads, and the continuation runs at once.
        if (billingClientManager.isPremium) {
                    onAdClosed()
                } else if (!adsManager.show(
                activity,
                screenName,
                ConditionCallback(2, onAdClosed)
            )
        ) {
            // When show returns false, no ad was shown, so the continuation runs here. Otherwise
            // the ad callback runs it.
            onAdClosed()
        }
    }

    override fun onStart() {
        super.onStart()
        // Focuses again on every start, including a return from the background.
        focusInput()
    }
}
