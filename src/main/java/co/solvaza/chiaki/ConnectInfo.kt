package co.solvaza.chiaki

import android.os.Parcel
import android.os.Parcelable

/**
 * What a stream session needs to reach a registered console: its address, the keys from
 * registration and the video profile. Put into the play screen's Intent as a Parcelable.
 */
class ConnectInfo(
    val ps5: Boolean,
    val host: String,
    val registKey: ByteArray,
    val morning: ByteArray,
    val videoProfile: ConnectVideoProfile,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (ps5) 1 else 0)
        dest.writeString(host)
        dest.writeByteArray(registKey)
        dest.writeByteArray(morning)
        videoProfile.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<ConnectInfo> {
        override fun createFromParcel(source: Parcel) = ConnectInfo(
            source.readInt() != 0,
            source.readString()!!,
            source.createByteArray()!!,
            source.createByteArray()!!,
            ConnectVideoProfile.createFromParcel(source),
        )

        override fun newArray(size: Int) = arrayOfNulls<ConnectInfo>(size)
    }
}
