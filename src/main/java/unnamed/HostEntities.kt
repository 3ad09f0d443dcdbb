/*
 * Room tables for registered consoles and for hosts added by address, plus a MAC address packed
 * into a Long. ServerMac folds up to six bytes big-endian into the Long and unpacks them again for
 * the byte and text forms. RegisteredHost copies a RegistHost field by field and wraps its MAC.
 * Its key getters give an empty array when the stored key is null. Deleting a registered row
 * leaves its manual hosts in place, with their link set to null.
 */
package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import co.solvaza.chiaki.RegistHost
import co.solvaza.chiaki.Target

/**
 * A console MAC address held in the low 48 bits, stored as an integer column.
 */
@JvmInline
value class ServerMac(val value: Long) {
    /**
     * Masking with 0xff keeps a negative byte from sign-extending. Bytes past the sixth are
     * dropped, and fewer give a smaller value: [0x01, 0x02] folds to 0x0102, which is 258.
     */
    constructor(data: ByteArray) : this(
        data.take(6).fold(0L) { acc, b -> (acc shl 8) or (b.toLong() and 0xff) }
    )

    /**
     * Index 0 takes the highest of the six bytes, so 0x0102 gives 00 00 00 00 01 02.
     */
    val data: ByteArray
        get() = ByteArray(6) { ((value shr (8 * (5 - it))) and 0xff).toByte() }

    /**
     * That example prints as "00:00:00:00:01:02", in lowercase hex.
     */
    override fun toString() = data.joinToString(":") { "%02x".format(it) }
}

@Entity(tableName = "registered_host")
data class RegisteredHost(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val target: Target,
    @ColumnInfo(name = "ap_ssid") val apSsid: String?,
    @ColumnInfo(name = "ap_bssid") val apBssid: String?,
    @ColumnInfo(name = "ap_key") val apKey: String?,
    @ColumnInfo(name = "ap_name") val apName: String?,
    @ColumnInfo(name = "server_mac") val serverMac: ServerMac,
    @ColumnInfo(name = "server_nickname") val serverNickname: String?,
    @ColumnInfo(name = "rp_regist_key") val rpRegistKey: ByteArray?,
    @ColumnInfo(name = "rp_key_type") val rpKeyType: Int,
    @ColumnInfo(name = "rp_key") val rpKey: ByteArray?,
) {
    constructor(registHost: RegistHost) : this(
        target = registHost.target,
        apSsid = registHost.apSsid,
        apBssid = registHost.apBssid,
        apKey = registHost.apKey,
        apName = registHost.apName,
        serverMac = ServerMac(registHost.serverMac),
        serverNickname = registHost.serverNickname,
        rpRegistKey = registHost.rpRegistKey,
        rpKeyType = registHost.rpKeyType,
        rpKey = registHost.rpKey,
    )

    /** The registration key a session logs in with. */
    val registKey: ByteArray get() = rpRegistKey ?: ByteArray(0)

    /** The key a session is encrypted with. */
    val hostKey: ByteArray get() = rpKey ?: ByteArray(0)
}

@Entity(
    tableName = "manual_host",
    foreignKeys = [ForeignKey(
        entity = RegisteredHost::class,
        parentColumns = ["id"],
        childColumns = ["registered_host"],
        onDelete = ForeignKey.SET_NULL,
    )],
)
data class ManualHost(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "registered_host", index = true) val registeredHost: Long?,
    val host: String?,
)
