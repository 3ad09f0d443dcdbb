package unnamed

import android.util.Log
import co.solvaza.chiaki.CreateError
import co.solvaza.chiaki.DiscoveryService
import co.solvaza.chiaki.DiscoveryServiceOptions
import java.net.InetSocketAddress
import java.util.Collections

class PurchaseManager(private val deviceRepository: DatabaseErrorHandler) {

    private val isEnabledSubject = BehaviorSubject<Boolean>().apply { onNext(true) }
    var enabled = true

    private val compositeDisposable = DisposableSet()
    var discoveryService: DiscoveryService? = null

    private val hostListSubject: SerializedSubject<List<HostInfo>> =
        BehaviorSubject<List<HostInfo>>()
            .apply { onNext(emptyList()) }
            .toSerialized()

    /**
     * Synchronized because both the main-thread subscriber and the caller of setDiscoveryEnabled
     * modify it.
     */
    private val _discoveredHostList = Collections.synchronizedList(ArrayList<HostInfo>())
    private val discoveredHosts: MutableList<HostInfo> = _discoveredHostList

    // Results from the discovery service are processed and handed to the main thread
    private val hostListPublisher: BehaviorSubject<List<HostInfo>> =
        BehaviorSubject<List<HostInfo>>().also { publisher ->
            val subscription = publisher.hide()
                .observeOn(SchedulerHolder.background)
                .map(HostMapper)
                .filter { enabled }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { hosts ->
                    _discoveredHostList.clear()
                    // The filter drops mapped results while enabled is false, so a disable stops
                    // this list from refilling. The list is replaced wholesale, never merged.
                    _discoveredHostList.addAll(hosts)
                    hostListSubject.onNext(hosts)
                }
            // The pipeline stays subscribed until compositeDisposable is disposed.
            compositeDisposable.add(subscription)
        }
    private var hostListSubscription: Callback? = null

    /**
     * Property initializers run in declaration order, so this block must stay below
     * hostListPublisher, which discovery results are sent to.
     */
    init {
        setDiscoveryEnabled(true)
    }

    fun setDiscoveryEnabled(enabled: Boolean) {
        this.enabled = enabled
        isEnabledSubject.onNext(enabled)

        if (this.enabled) {
            // Repeated enable calls keep the existing service. A new one starts from an empty host
            // list that is pushed to subscribers.
            if (this.discoveryService == null) {
                discoveredHosts.clear()
                hostListPublisher.onNext(emptyList())
                try {
                    val mDiscoveryService = DiscoveryService(
                        DiscoveryServiceOptions(
                            16L,
                            3L,
                            500L,
                            InetSocketAddress("255.255.255.255", 987),
                            null
                        ),
                        hostListPublisher::onNext
                    )
                    // If construction throws CreateError, discoveryService stays null and the next
                    // enable call tries again.
                    this.discoveryService = mDiscoveryService
                } catch (e: CreateError) {
                    Log.e("DiscoveryManager", "Failed to start Discovery Service: $e")
                }
            }
        } else {
            this.discoveryService?.let { service ->
                service.dispose()
                this.discoveryService = null

                if (!this.enabled) {
                    hostListPublisher.onNext(emptyList())
                }
            }
        }
    }
}
