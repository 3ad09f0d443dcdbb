package unnamed

import android.util.Log
import co.solvaza.chiaki.ChiakiInit
import co.solvaza.chiaki.CreateError
import co.solvaza.chiaki.DiscoveryHost
import co.solvaza.chiaki.DiscoveryService
import co.solvaza.chiaki.DiscoveryServiceOptions
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import java.util.Collections

/** Discovered hosts without an id or address can't be matched or reached, so they are left out. */
object HostMapper : Function<List<DiscoveryHost>, List<DiscoveryHost>> {
    override fun apply(hosts: List<DiscoveryHost>) = hosts.filter { it.hostId != null && it.hostAddr != null }
}

class DiscoveryManager {

    private val isEnabledSubject = BehaviorSubject.create<Boolean>().apply { onNext(true) }
    var enabled = true

    val disposable = CompositeDisposable()
    private val compositeDisposable = disposable
    var discoveryService: DiscoveryService? = null

    private val hostListSubject: Subject<List<DiscoveryHost>> =
        BehaviorSubject.create<List<DiscoveryHost>>()
            .apply { onNext(emptyList()) }
            .toSerialized()

    /**
     * Synchronized because both the main-thread subscriber and the caller of setDiscoveryEnabled
     * modify it.
     */
    private val _discoveredHostList = Collections.synchronizedList(ArrayList<DiscoveryHost>())
    private val discoveredHosts: MutableList<DiscoveryHost> = _discoveredHostList

    /** The hosts of the latest discovery answer. */
    val hosts: List<DiscoveryHost> get() = synchronized(_discoveredHostList) { _discoveredHostList.toList() }

    /** Every discovery update, the current list first. */
    val discoveredHostsObservable: Observable<List<DiscoveryHost>> get() = hostListSubject.hide()

    // Results from the discovery service are processed and handed to the main thread
    private val hostListPublisher: BehaviorSubject<List<DiscoveryHost>> =
        BehaviorSubject.create<List<DiscoveryHost>>().also { publisher ->
            val subscription = publisher.hide()
                .observeOn(Schedulers.io())
                .map(HostMapper)
                .filter { enabled || it.isEmpty() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { hosts ->
                    _discoveredHostList.clear()
                    // The filter drops non-empty mapped results while enabled is false, so a disable stops
                    // this list from refilling. The list is replaced wholesale, never merged.
                    _discoveredHostList.addAll(hosts)
                    hostListSubject.onNext(hosts)
                }
            // The pipeline stays subscribed until compositeDisposable is disposed.
            compositeDisposable.add(subscription)
        }
    private var hostListSubscription: io.reactivex.rxjava3.disposables.Disposable? = null

    /**
     * Property initializers run in declaration order, so this block must stay below
     * hostListPublisher, which discovery results are sent to.
     */
    init {
        setDiscoveryEnabled(true)
    }

    /**
     * Wakes a registered console in standby: the wake-up packet carries the registration key read
     * as a hexadecimal number. Sent on a background thread; nothing is sent without a registration.
     */
    fun wakeup(source: ConnectInfoSource) {
        val registKey = source.registInfo?.registKey ?: return
        val credential = String(registKey).trimEnd('\u0000').toULongOrNull(16)?.toLong() ?: return
        if (source.host.isEmpty()) return
        Schedulers.io().scheduleDirect { DiscoveryService.wakeup(source.host, credential, source.isRemote) }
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
                            ChiakiInit.discoveryAddress,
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
