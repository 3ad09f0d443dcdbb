package unnamed

import co.solvaza.chiaki.ConnectInfo
import co.solvaza.chiaki.ConnectVideoProfile
import co.solvaza.chiaki.DiscoveryHost

/**
 * A console the app can connect to: a discovered one or one added by address, with its
 * registration when there is one. [isRemote] is true for a PS5.
 */
public abstract class ConnectInfoSource {
    public abstract val host: String

    /** The console's id, matched against discovered hosts' hostId. */
    public abstract val psnAccountId: String

    public abstract val nickname: String

    public abstract val registInfo: RegisteredHost?

    public abstract val isRemote: Boolean

    public fun isPs5(): Boolean = isRemote

    /**
     * Returns null when the host has no registration, because the host and regist keys come only
     * from it.
     */
    public fun toConnectInfo(videoProfile: ConnectVideoProfile): ConnectInfo? = this.registInfo?.let {
        ConnectInfo(this.isRemote, this.host, it.registKey, it.hostKey, videoProfile)
    }

    public fun createConnectInfo(videoProfile: ConnectVideoProfile): ConnectInfo? = toConnectInfo(videoProfile)

    public fun address(): String = host

    public fun registered(): RegisteredHost? = registInfo

    /** The console model as discovery reports it ("PS4"/"PS5"), or null when not discovered. */
    public open fun modelName(): String? = null
}

/** A host that answered discovery, with its registration when the app has one. */
public class DiscoveredDisplayEntry(override val registInfo: RegisteredHost?, public val discoveredHost: DiscoveryHost) :
    ConnectInfoSource() {
    override val host: String get() = discoveredHost.hostAddr ?: ""
    override val psnAccountId: String get() = discoveredHost.hostId ?: ""
    override val nickname: String get() = discoveredHost.hostName ?: registInfo?.serverNickname ?: host
    override val isRemote: Boolean get() = discoveredHost.isPS5
    override fun modelName(): String? = discoveredHost.hostType
}

/** A host added by address, with its registration when the app has one. */
public class ManualDisplayEntry(override val registInfo: RegisteredHost?, public val manualHost: ManualHost) :
    ConnectInfoSource() {
    override val host: String get() = manualHost.host ?: ""
    override val psnAccountId: String get() = registInfo?.serverMac?.let { HostKeys.idOf(it) } ?: ""
    override val nickname: String get() = registInfo?.serverNickname ?: host
    override val isRemote: Boolean get() = registInfo?.target?.isPS5 ?: false
}

/** A registered console that is neither discovered now nor tied to an address. */
public class RegisteredDisplayEntry(override val registInfo: RegisteredHost) : ConnectInfoSource() {
    override val host: String get() = ""
    override val psnAccountId: String get() = HostKeys.idOf(registInfo.serverMac)
    override val nickname: String get() = registInfo.serverNickname ?: psnAccountId
    override val isRemote: Boolean get() = registInfo.target.isPS5
}

public object HostKeys {
    /** A discovered host's id is its MAC as 12 upper-case hex digits. */
    public fun idOf(mac: ServerMac): String = mac.data.joinToString("") { "%02X".format(it) }

    /** The MAC a discovered host's id stands for, or null when the id isn't one. */
    public fun macOf(host: DiscoveryHost): ServerMac? =
        host.hostId?.takeIf { it.length == 12 && it.all { c -> c.isLetterOrDigit() } }
            ?.let { id -> runCatching { ServerMac(id.toLong(16)) }.getOrNull() }

    /**
     * Discovered hosts with their registration (matched by MAC), then registered manual hosts;
     * a manual entry wins over a discovered one with the same address (CombineFunction.mergeMatches).
     */
    public fun mergeMatches(
        manualList: List<ManualHost>,
        registeredHosts: List<RegisteredHost>,
        discoveredHosts: List<DiscoveryHost>,
    ): List<ConnectInfoSource> {
        val byMac = registeredHosts.associateBy { it.serverMac }
        val byId = registeredHosts.associateBy { it.id }
        val discoveredEntries = discoveredHosts.map { host ->
            DiscoveredDisplayEntry(macOf(host)?.let { byMac[it] }, host)
        }.distinctBy { it.address() }
        // Manual hosts without a registration are dropped by the filter below. For duplicate
        // addresses, distinctBy keeps the first one.
        val manualEntries = manualList.map { host ->
            ManualDisplayEntry(host.registeredHost?.let { byId[it] }, host)
        }.filter { it.registered() != null }.distinctBy { it.address() }
        val discoveredOnly = discoveredEntries.filter { entry -> manualEntries.none { entry.address() == it.address() } }
        return discoveredOnly + manualEntries
    }

    /** Device management: every manual host, then registered consoles that no manual host names. */
    public fun devices(
        manualList: List<ManualHost>,
        registeredHosts: List<RegisteredHost>,
        discoveredHosts: List<DiscoveryHost>,
    ): List<ConnectInfoSource> {
        val byId = registeredHosts.associateBy { it.id }
        val manualEntries = manualList.map { ManualDisplayEntry(it.registeredHost?.let { id -> byId[id] }, it) }
        val linked = manualList.mapNotNull { it.registeredHost }.toSet()
        val others = registeredHosts.filter { it.id !in linked }.map { registered ->
            discoveredHosts.firstOrNull { macOf(it) == registered.serverMac }?.let { DiscoveredDisplayEntry(registered, it) }
                ?: RegisteredDisplayEntry(registered)
        }
        return manualEntries + others
    }
}
