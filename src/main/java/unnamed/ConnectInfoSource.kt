package unnamed

import co.solvaza.chiaki.ConnectInfo
import co.solvaza.chiaki.ConnectVideoProfile

public abstract class ConnectInfoSource {
    public abstract fun getHost(): String

    public abstract fun getPsnAccountId(): String

    public abstract fun getNickname(): String

    public abstract fun getRegistInfo(): RegisteredHost?

    public abstract fun isRemote(): Boolean

    /**
     * Returns null when the host has no registration, because the host and regist keys come only
     * from it.
     */
    public fun toConnectInfo(videoProfile: ConnectVideoProfile): ConnectInfo? = this.getRegistInfo()?.let {
        ConnectInfo(this.isRemote(), this.getHost(), it.hostKey, it.registKey, videoProfile)
    }
}
