/*
 * Builds ad request and impression components once, at construction, and hands them to a new
 * builder on every create() call. Both AdRequestFactory and ImpressionNotifier draw on the same
 * lazily created view model. Executors, trackers, storage and an event name resolver come from the
 * default ModuleHolder's service registry. create() invokes the stored factory each time it is
 * called, so each call gets its own AdComponentBuilder. The shared components and the atomic
 * reference from lazyAtomicReference are passed to every builder.
 */
package unnamed

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference

internal class AdComponentHolder(adType: ImpressionStatus, factory: Function0<*>, scope: Pipeline) {
    /**
     * The constructor parameter must actually be an AbstractLambda; create() casts it back to
     * Function0 in order to invoke it.
     */
    val factory: AbstractLambda = factory as AbstractLambda
    val scope: Pipeline

    val container = ModuleHolder.DEFAULT
    val adRequestFactory: AdRequestFactory
    val adRequestHandler: ImpressionNotifier
    val requestProvider: DelayedCallRunner
    val lazyAtomicReference: LazyValue
    val scheduler: ScheduledExecutorService
    val lifecycle: AdTracker
    val storage: AdStorage
    val session: EventNameResolver

    init {
        this.scope = scope
        // The view model's value is read twice below, once for the request parts and once for the
        // impression parts.
        val lazyViewModel = Lazies.create(ComputeTask(11, this, adType))
        val requestViewModel = lazyViewModel.value as ViewModelImpl
        val requestComponents = requestViewModel.components
        // Privacy, consent and ad unit state are unwrapped through .value here, so the factory
        // receives the values they hold at construction time.
        adRequestFactory = AdRequestFactory(
            requestViewModel.adType,
            requestComponents.resourceProviderWrapper,
            requestComponents.configProvider,
            requestComponents.appInfo,
            requestViewModel.privacyState.value as PrivacyState,
            requestViewModel.consentState.value as ConsentState,
            requestViewModel.adUnitState.value as AdUnitState,
            requestViewModel.scope,
            requestViewModel.eventTracking.tracker
        )
        val impressionViewModel = lazyViewModel.value as ViewModelImpl
        val impressionComponents = impressionViewModel.components
        adRequestHandler = ImpressionNotifier(
            impressionViewModel.adType,
            impressionComponents.configProvider,
            impressionComponents.resourceProviderWrapper,
            impressionComponents.appInfo,
            impressionViewModel.impressionCounter.value as ImpressionCounter,
            impressionViewModel.viewabilityState.value as ViewabilityState,
            impressionViewModel.omidVideoTracker.value as OmidVideoTracker,
            impressionViewModel.clickTracker.value as ClickTracker,
            impressionViewModel.results.viewModel.value as ResultViewModel,
            impressionViewModel.webViewBridge.value as WebViewBridge2,
            impressionViewModel.displayState.value as AdDisplayState,
            impressionViewModel.scope,
            impressionViewModel.eventTracking.tracker,
            impressionComponents.adContext
        )
        requestProvider = container.serviceRegistry.requestComponents.requestProvider
        lazyAtomicReference = Lazies.create(AtomicReferenceFactory(this, 17))
        val registry = container.serviceRegistry
        scheduler = registry.executors.scheduler
        lifecycle = registry.adTrackers.tracker
        storage = registry.requestComponents.lazyStorage.value as AdStorage
        // A new ComponentModule is wrapped around the request components only to read its lazy
        // EventNameResolver straight away.
        session = (ComponentModule(registry.requestComponents).lazyEventNameResolver as LazyValue).value as EventNameResolver
    }

    /**
     * The event tracker is looked up again on each call, while every other argument was fixed in
     * init.
     */
    fun create(): Any? {
        val builder = (factory as Function0<*>).invoke() as AdComponentBuilder
        val atomicRef = lazyAtomicReference.value as AtomicReference<*>
        val eventTracker = container.serviceRegistry.trackingComponents.eventTracker
        return builder.invokeWithState(
            adRequestFactory = adRequestFactory,
            adRequestHandler = adRequestHandler,
            requestProvider = requestProvider,
            atomicRef = atomicRef,
            scheduler = scheduler,
            session = session ,
            lifecycle = lifecycle,
            storage = storage,
            eventTracker = eventTracker

        )
    }
}
